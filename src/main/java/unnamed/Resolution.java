package unnamed;

/** A resolution that overrides the grouping of an argument's candidates. */
public final class Resolution {
}
