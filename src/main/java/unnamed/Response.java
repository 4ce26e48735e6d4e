/*
 * A response is exposed only as its raw bytes.
 */
package unnamed;

/** A response as bytes. */
public interface Response {
    byte[] getBytes();
}
