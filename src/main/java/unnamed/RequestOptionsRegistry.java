/*
 * The constructor is package-private, so code outside this package gets a registry only through
 * Builder.build().
 */
package unnamed;

/** The loader-wide request settings, fixed when the loader is built. */
public final class RequestOptionsRegistry {
  RequestOptionsRegistry(Builder builder) {
  }

  /** Collects the settings before the loader is built. */
  public static final class Builder {
    public RequestOptionsRegistry build() {
      return new RequestOptionsRegistry(this);
    }
  }
}
