/*
 * One callback receives the task's outcome as a single value of type T.
 */
package unnamed;

/** Told the value or the error of a task. */
public interface ResultListener<T> {
  void onResult(T result);
}
