/*
 * Implementers expose the wrapped certificate bytes and an int hash of them.
 */
package unnamed;

/** A signing certificate's data: its bytes, wrapped, and their hash. */
public interface CertData {
    ObjectWrapper getWrapper();

    int getCertHashCode();
}
