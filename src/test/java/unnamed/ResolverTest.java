package unnamed;

import static org.junit.Assert.*;

import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResolverTest {
    static Argument argument(int kind, String supported) {
        return new Argument() {
            public int kind() {
                return kind;
            }

            public int levelOf(Object item) {
                return supported.indexOf((String) item) + 1 | 4;
            }

            public int flags() {
                return kind * 10;
            }
        };
    }

    static OverloadResolver resolver() {
        return new OverloadResolver() {
            public Binding[] createTargets(Argument[] arguments, CandidateSet[] sets, int[][][] levels) {
                Binding[] bindings = new Binding[arguments.length];
                for (int i = 0; i < bindings.length; i++) if (sets[i].length > 0) bindings[i] = new Binding() {};
                return bindings;
            }
        };
    }

    @Test
    public void resolveGroupsCandidatesByBestArgument() throws Exception {
        Candidate a = new Candidate("a"), b = new Candidate("b"), c = new Candidate("c"), z = new Candidate("z");
        Argument[] arguments = {argument(1, "ba"), argument(2, "ab")};
        OverloadResolver resolver = resolver();
        ResolvedCall call = resolver.resolve(arguments, new CandidateSet(a, b, z, c));
        assertEquals(new CandidateSet(a), call.state.groups[0]);
        assertEquals(new CandidateSet(b), call.state.groups[1]);
        assertEquals(new CandidateSet(z, c), call.state.unassigned);
        assertEquals(6, call.state.levels[0][0][0]);
        assertArrayEquals(new int[] {10, 20}, call.state.flags);
        assertArrayEquals(new Status[] {Status.DEFAULT, Status.DEFAULT}, call.statuses);

        int[] invalidated = new int[1];
        resolver.invalidationListener = () -> invalidated[0]++;
        resolver.setSkipFlag(1, true);
        resolver.setSkipFlag(1, true);
        assertEquals(1, invalidated[0]);
        call = resolver.resolve(arguments, new CandidateSet(a, b));
        assertNull(call.targets.bindings[1]);
        assertNull(call.statuses[1]);

        resolver.overrideMaps.put(0, Map.of(new CandidateSet(a), new Resolution()));
        assertThrows(NoSuchMethodError.class, () -> resolver.resolve(arguments, new CandidateSet(a, b)));
    }
}
