/*
 * When called, combines three futures into one ResponseBundle, casting each result to its expected
 * type.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public final class ResponseCallable implements Callable {
    public final ResultFuture configFuture;
    public final ResultFuture jsonFuture;
    public final ResultFuture metaFuture;

    public ResponseCallable(ResultFuture configFuture, ResultFuture jsonFuture, ResultFuture metaFuture) {
        this.configFuture = configFuture;
        this.jsonFuture = jsonFuture;
        this.metaFuture = metaFuture;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        // The futures are awaited in the order config, JSON, meta. call() propagates
        // InterruptedException and ExecutionException from these waits, and a result of the wrong
        // type fails its cast.
        return new ResponseBundle((ResponseConfig) configFuture.get(), (JSONObject) jsonFuture.get(), (ResponseMeta) metaFuture.get());
    }
}
