package unnamed;

/** Supplies a new future result on every get. */
public interface TaskSupplier<S> extends InstanceProvider<TaskFuture<S>> {
}
