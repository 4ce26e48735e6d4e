package unnamed;

/** Provides the connected service. */
public interface ConnectionProvider<T> extends InstanceProvider<T> {
}
