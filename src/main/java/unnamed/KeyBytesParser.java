/*
 * Contract for turning serialized key bytes into a ParsedKey and reporting a version number.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface KeyBytesParser {
    int getVersion();

    public abstract ParsedKey parseKey(byte[] keySerialized) throws GeneralSecurityException;
}
