/*
 * Opens one chunk file of a pack slice as an InputStream. It asks the service obtained from the
 * connection provider for a future of a file descriptor, blocks until that future completes, and
 * wraps the descriptor in a stream that closes it when the stream is closed. Each failure path
 * rethrows as ChunkOpenException tagged with the session id.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.InputStream;
import java.util.concurrent.ExecutionException;

/** Class used to open chunk files */
public final class ChunkFileOpener {

  public final ConnectionProvider<ChunkService> serviceFuture;

  public ChunkFileOpener(ConnectionProvider<ChunkService> serviceFuture) {
    this.serviceFuture = serviceFuture;
  }

  /** Returns an {@link InputStream} with the chunk file descriptor opened. */
  public final InputStream openChunk(
      int sessionId, String packName, String sliceId, int chunkNumber) {
    ChunkFuture<ParcelFileDescriptor> chunkFuture =
        serviceFuture.get().openChunk(sessionId, packName, sliceId, chunkNumber);
    try {
      // Blocks the calling thread until the future completes; an interruption or a failed future
      // ends up in the catch blocks below.
      ParcelFileDescriptor descriptor = TaskAwaiter.await(chunkFuture);
      // A null descriptor, or one with no underlying file descriptor, is reported as corrupt
      // instead of being opened.
      if (descriptor == null || descriptor.getFileDescriptor() == null) {
        throw new ChunkOpenException(
            String.format(
                "Corrupted ParcelFileDescriptor, session %s packName %s sliceId %s, chunkNumber %s",
                sessionId, packName, sliceId, chunkNumber),
            sessionId);
      }
      return new ParcelFileDescriptor.AutoCloseInputStream(descriptor);
    } catch (ExecutionException e) {
      throw new ChunkOpenException(
          String.format(
              "Error opening chunk file, session %s packName %s sliceId %s, chunkNumber %s",
              sessionId, packName, sliceId, chunkNumber),
          e,
          sessionId);
    } catch (InterruptedException e) {
      throw new ChunkOpenException(
          "Extractor was interrupted while waiting for chunk file.", e, sessionId);
    }
  }
}
