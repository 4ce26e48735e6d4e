/*
 * get returns a T; whether it is new or shared depends on the implementation.
 */
package unnamed;

/** Provides instances of T. */
public interface InstanceProvider<T> {
    T get();
}
