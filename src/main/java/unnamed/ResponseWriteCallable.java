/*
 * Writes the source's response bytes into a shared message writer after any pending write on the
 * source has finished. It returns null whether or not a response exists, and a parse failure
 * reported as InvalidProtocolException is swallowed.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import com.google.protobuf.ExtensionRegistry;

/**
 * Waits for the source's pending work, then writes the response bytes into the writer.
 */
public final class ResponseWriteCallable implements Callable {
    public final ResponseSource source;
    public final ResponseMessage.Writer writer;

    public ResponseWriteCallable(ResponseSource source, ResponseMessage.Writer writer) {
        this.source = source;
        this.writer = writer;
    }

    public final Void performWrite() throws InterruptedException, ExecutionException {
        // Waiting first keeps this write after the earlier pending one; if that one failed, the
        // ExecutionException propagates and nothing is written.
        if (source.getPendingWrite() != null) {
            source.getPendingWrite().get();
        }
        Response response = source.getResponse();
        if (response != null) {
            try {
                // Locks on the writer so that callables sharing it cannot interleave their writes.
                synchronized(writer) {
                    byte[] res = response.getBytes();
                    writer.write(res, 0, res.length, ExtensionRegistry.getEmptyRegistry());
                }
            } catch (InvalidProtocolException e) {
                // Ignored.
            }
        }
        return null;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        return performWrite();
    }
}
