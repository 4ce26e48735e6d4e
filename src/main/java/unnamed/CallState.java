/*
 * Holds the per-argument grouping exactly as given: the arrays are stored without copying, so
 * changes their owner makes to them show through.
 */
package unnamed;

/** How a call's candidates were grouped by argument. */
public final class CallState {
    public final int[] flags;
    public final CandidateSet[] groups;
    public final int[] kinds;
    public final int[][][] levels;
    public final CandidateSet unassigned;

    public CallState(int[] flags, CandidateSet[] groups, int[] kinds, int[][][] levels,
            CandidateSet unassigned) {
        this.flags = flags;
        this.groups = groups;
        this.kinds = kinds;
        this.levels = levels;
        this.unassigned = unassigned;
    }
}
