/*
 * Identifies cached source data by the pair of a source key and a signature; two keys match only
 * if both parts match.
 */
package unnamed;


import java.security.MessageDigest;

/** The disk cache key of original source data: its source key and signature. */
public final class DataCacheKey implements Key {
  public final Key sourceKey;
  public final Key signature;

  public DataCacheKey(Key sourceKey, Key signature) {
    this.sourceKey = sourceKey;
    this.signature = signature;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof DataCacheKey) {
      DataCacheKey other = (DataCacheKey) o;
      return sourceKey.equals(other.sourceKey) && signature.equals(other.signature);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Both parts must be non-null, since equals and hashCode call them directly.
    return 31 * sourceKey.hashCode() + signature.hashCode();
  }

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    // The digest depends on this order, source key before signature.
    sourceKey.updateDigest(messageDigest);
    signature.updateDigest(messageDigest);
  }
}
