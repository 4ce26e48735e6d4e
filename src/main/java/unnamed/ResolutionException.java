/*
 * A checked exception that carries only a message, with no cause.
 */
package unnamed;

/** A call could not be resolved. */
public class ResolutionException extends Exception {
    public ResolutionException(String message) {
        super(message);
    }
}
