package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONObject;

public final class ResponseCallable implements Callable {
    public final ResultFuture firstFuture;
    public final ResultFuture jsonFuture;
    public final ResultFuture thirdFuture;

    public ResponseCallable(ResultFuture firstFuture, ResultFuture jsonFuture, ResultFuture thirdFuture) {
        this.firstFuture = firstFuture;
        this.jsonFuture = jsonFuture;
        this.thirdFuture = thirdFuture;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        Future first = this.firstFuture;
        Future json = this.jsonFuture;
        Future third = this.thirdFuture;
        return new ResponseBundle((ResponseConfig) first.get(), (JSONObject) json.get(), (ResponseMeta) third.get());
    }
}
