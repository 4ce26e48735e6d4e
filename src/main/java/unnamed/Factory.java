package unnamed;

/** A provider that builds its value from other providers. */
public interface Factory<T> extends InstanceProvider<T> {
}
