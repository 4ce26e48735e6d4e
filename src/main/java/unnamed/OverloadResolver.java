/*
 * Splits a candidate set among the given arguments and builds a resolved call from the groups.
 * Each candidate goes to the argument that reports the highest support level for any of its
 * entries. A candidate with no level above 0 goes to an extra unassigned group. Subclasses turn
 * the groups into bindings through createTargets. Indices marked with setSkipFlag lose their
 * binding, and the result bundles the bindings, a CallState of the groups and one status per
 * argument.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.Arrays;
import java.util.Map;

public abstract class OverloadResolver
extends BaseResolver {
    /**
     * Per-argument maps keyed by candidate group, looked up in resolve after the bindings are
     * built.
     */
    public final SparseArray<Map<CandidateSet, Resolution>> overrideMaps = new SparseArray();
    /**
     * Argument indices whose binding is dropped; changes go through setSkipFlag.
     */
    public final SparseBooleanArray skipFlags = new SparseBooleanArray();

    /**
     * Receives one candidate group and one level array per argument, each trimmed to its filled
     * length. It must return at least one slot per argument, because resolve indexes the result by
     * argument.
     */
    public abstract Binding[] createTargets(Argument[] arguments, CandidateSet[] candidateSets, int[][][] levels);

    @Override
    public final ResolvedCall resolve(Argument[] arguments, CandidateSet candidateSet) throws ResolutionException {
        // One group per argument, plus a last group for unassigned candidates. Each group starts
        // sized to the full candidate count and is trimmed later.
        int[] groupCounts = new int[arguments.length + 1];
        int groupCount = arguments.length + 1;
        Candidate[][] groupedCandidates = new Candidate[groupCount][];
        int[][][] groupedLevels = new int[arguments.length + 1][][];
        for (int group = 0; group < groupCount; ++group) {
            int size = candidateSet.length;
            groupedCandidates[group] = new Candidate[size];
            groupedLevels[group] = new int[size][];
        }
        int[] kinds = new int[arguments.length];
        for (int index = 0; index < arguments.length; ++index) {
            kinds[index] = arguments[index].kind();
        }
        for (int index = 0; index < candidateSet.length; ++index) {
            Candidate candidate = candidateSet.getCandidate(index);
            // Assign the candidate to the argument with the highest support level; the extra group collects the rest.
            int bestArgument = arguments.length;
            int bestLevel = 0;
            search:
            for (int argumentIndex = 0; argumentIndex < arguments.length; ++argumentIndex) {
                Argument argument = arguments[argumentIndex];
                for (int position = 0; position < candidate.length; ++position) {
                    // Only the low two bits count when choosing, so levels run 0 to 3, and a 3
                    // ends the search at once. Only a strictly higher level switches arguments, so
                    // ties keep the earlier one. Example: level 1 from argument 0 and level 2 from
                    // argument 1 assigns the candidate to argument 1.
                    int level = argument.levelOf(candidate.getArgument(position)) & 3;
                    if (level > bestLevel) {
                        bestArgument = argumentIndex;
                        if (level == 3) {
                            break search;
                        }
                        bestLevel = level;
                    }
                }
            }
            int[] levels;
            if (bestArgument == arguments.length) {
                // Unassigned candidates get all-zero levels. An assigned candidate gets the chosen
                // argument's full, unmasked level for each of its entries.
                levels = new int[candidate.length];
            } else {
                Argument argument = arguments[bestArgument];
                levels = new int[candidate.length];
                for (int position = 0; position < candidate.length; ++position) {
                    levels[position] = argument.levelOf(candidate.getArgument(position));
                }
            }
            // Candidates keep their original order within each group.
            int slot = groupCounts[bestArgument];
            groupedCandidates[bestArgument][slot] = candidate;
            groupedLevels[bestArgument][slot] = levels;
            groupCounts[bestArgument]++;
        }
        CandidateSet[] candidateSetArray = new CandidateSet[arguments.length];
        int[] flags = new int[arguments.length];
        for (int index = 0; index < arguments.length; ++index) {
            int count = groupCounts[index];
            // Copying to the used count means createTargets sees only filled slots.
            candidateSetArray[index] = new CandidateSet(Arrays.copyOf(groupedCandidates[index], count));
            groupedLevels[index] = Arrays.copyOf(groupedLevels[index], count);
            flags[index] = arguments[index].flags();
        }
        int unassignedCount = groupCounts[arguments.length];
        CandidateSet unassigned = new CandidateSet(Arrays.copyOf(groupedCandidates[arguments.length], unassignedCount));
        Binding[] bindingArray = this.createTargets(arguments, candidateSetArray, groupedLevels);
        for (int index = 0; index < arguments.length; ++index) {
            // A skipped index always ends up with a null binding, whatever createTargets produced
            // for it.
            if (this.skipFlags.get(index)) {
                bindingArray[index] = null;
                continue;
            }
            CandidateSet candidates = candidateSetArray[index];
            Map<CandidateSet, Resolution> overrides = this.overrideMaps.get(index);
            Resolution resolution = overrides != null ? overrides.get(candidates) : null;
            if (resolution == null) continue;
            throw new NoSuchMethodError();
        }
        CallState callState = new CallState(flags, candidateSetArray, kinds, groupedLevels, unassigned);
        Status[] statusArray = new Status[arguments.length];
        for (int index = 0; index < arguments.length; ++index) {
            // An argument with no binding gets a null status; every other argument starts at
            // Status.DEFAULT.
            statusArray[index] = bindingArray[index] != null ? Status.DEFAULT : null;
        }
        CallTargets callTargets = new CallTargets(bindingArray);
        return new ResolvedCall(candidateSet, callTargets, callState, statusArray);
    }

    @Override
    public final void restore(Object object) {
        object = (CallState)object;
    }

    public final void setSkipFlag(int index, boolean skip) {
        // invalidate runs only when the flag actually changes, so setting the same value twice
        // does nothing.
        boolean current = this.skipFlags.get(index);
        if (current == skip) {
            return;
        }
        this.skipFlags.put(index, skip);
        this.invalidate();
    }
}
