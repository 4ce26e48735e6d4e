package unnamed;

/** A provider of values that a module supplies. */
public interface Supplier<T> extends InstanceProvider<T> {
}
