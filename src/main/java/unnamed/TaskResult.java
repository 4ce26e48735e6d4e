/*
 * Holds either a value or a throwable: each constructor sets one field and leaves the other null.
 */
package unnamed;

/** The value of a task, or the error it failed with. */
public final class TaskResult<V> {
  public final V value;
  public final Throwable exception;

  public TaskResult(V value) {
    this.value = value;
    this.exception = null;
  }

  /**
   * A non-null exception is the only way to tell a failure, because a success may itself carry a
   * null value.
   */
  public TaskResult(Throwable exception) {
    this.value = null;
    this.exception = exception;
  }

  public V getValue() {
    return value;
  }

  public Throwable getException() {
    return exception;
  }
}
