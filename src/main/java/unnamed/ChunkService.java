/*
 * openChunk returns at once with a future that later yields the chunk's file descriptor.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

/** The service that opens the chunk files of a download. */
public interface ChunkService {
    ChunkFuture<ParcelFileDescriptor> openChunk(int sessionId, String packName, String sliceId, int chunkNumber);
}
