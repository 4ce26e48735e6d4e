package unnamed;

/** A component of the dependency graph. */
public interface Component {
}
