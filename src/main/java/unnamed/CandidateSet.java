/*
 * Copies the candidates on construction, which keeps the set fixed in length and order. Candidate
 * does not override equals, so two sets are equal only when they hold the very same Candidate
 * objects in the same places.
 */
package unnamed;

import java.util.Arrays;

/** The candidates of a call; equal when they hold the same candidates in the same order. */
public final class CandidateSet {
    public final int length;
    private final Candidate[] candidates;

    public CandidateSet(Candidate... candidates) {
        this.candidates = candidates.clone();
        this.length = candidates.length;
    }

    public Candidate getCandidate(int index) {
        return candidates[index];
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CandidateSet
                && Arrays.equals(candidates, ((CandidateSet) other).candidates);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(candidates);
    }
}
