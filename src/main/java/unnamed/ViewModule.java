package unnamed;

/** A module of the dependency graph. */
public class ViewModule {
}
