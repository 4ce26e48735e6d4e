/*
 * A single-method test on int ids, so it can be written as a lambda.
 */
package unnamed;

/** Tells whether an id is valid. */
public interface IdPredicate {
    boolean isValid(int id);
}
