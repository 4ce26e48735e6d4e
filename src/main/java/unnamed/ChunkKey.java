/*
 * Holds a session id and pack name pair; the three-argument constructor keeps only those two
 * values and ignores its byte array.
 */
package unnamed;

public class ChunkKey {

    public int sessionId;
    public String packName;

    public ChunkKey(int sessionId, String packName) {
        this.sessionId = sessionId;
        this.packName = packName;
    }

    public ChunkKey(int sessionId, String packName, byte[] bytes) {
        this(sessionId, packName);
    }
}
