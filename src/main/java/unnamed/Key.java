/*
 * Feeds a key's identity into a digest, from which cache file names are made.
 */
package unnamed;

import java.security.MessageDigest;

/** Names a cached item; equal keys must feed the same bytes to the digest. */
public interface Key {
  void updateDigest(MessageDigest md);
}
