/*
 * Untyped: apply takes and returns Object, so callers cast the results themselves.
 */
package unnamed;

/** Turns one result into another. */
public interface ResultTransformer {
    Object apply(Object input);
}
