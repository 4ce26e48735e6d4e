/*
 * Stores the factory and the loader-wide default options in public final fields exactly as given,
 * so a null factory stays null here.
 */
package unnamed;

/** Hands out request managers, made by the given factory or the default one when it is null. */
public class RequestManagerRetriever {
  public final RequestManagerFactory factory;
  public final RequestOptionsRegistry defaultOptions;

  public RequestManagerRetriever(RequestManagerFactory factory,
      RequestOptionsRegistry defaultOptions) {
    this.factory = factory;
    this.defaultOptions = defaultOptions;
  }

  /** Makes the request managers. */
  public interface RequestManagerFactory {
  }
}
