package unnamed;

/** What a resolver binds one argument to. */
public interface Binding {
}
