/*
 * Subclasses resolve a call's arguments against its candidates and restore state; invalidate runs
 * invalidationListener when one is set and does nothing while it is null.
 */
package unnamed;

/** Resolves a call's candidates against its arguments; tells its listener when to resolve again. */
public abstract class BaseResolver {
    public Runnable invalidationListener;

    public abstract ResolvedCall resolve(Argument[] arguments, CandidateSet candidateSet)
            throws ResolutionException;

    /** Takes back the state that a resolved call carried. */
    public abstract void restore(Object state);

    public final void invalidate() {
        if (invalidationListener != null) {
            invalidationListener.run();
        }
    }
}
