/*
 * Bundles the four parts of a resolution in public final fields; the statuses array is stored as
 * passed, so its elements can still change.
 */
package unnamed;

/** A resolved call: its candidates, bindings, grouping and the status of each argument. */
public final class ResolvedCall {
    public final CandidateSet candidates;
    public final CallTargets targets;
    public final CallState state;
    public final Status[] statuses;

    public ResolvedCall(CandidateSet candidates, CallTargets targets, CallState state, Status[] statuses) {
        this.candidates = candidates;
        this.targets = targets;
        this.state = state;
        this.statuses = statuses;
    }
}
