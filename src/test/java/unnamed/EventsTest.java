/*
 * Tests for event plumbing: a listener set that wraps each task callback in its own event class
 * and sends it to every registered listener, a keyed event bus, and a runnable that acts only
 * once. They also cover a handler for play and stop commands, per-throwable suppression records,
 * and two id checks backed by separate registries. Listeners run through Runnable::run, so
 * delivery is synchronous and the order of recorded events can be asserted.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class EventsTest {
    @Test
    public void listenerSetDeliversEachEventAsItsType() {
        List<ListenerAction> first = new ArrayList<>(), second = new ArrayList<>();
        // Both listeners must receive equal event lists.
        ListenerSet set = new ListenerSet(Set.of(new DispatchedTask<JobEvent>(first::add, Runnable::run),
                new DispatchedTask<JobEvent>(second::add, Runnable::run)));
        TaskEvent<Job, ?> task = new TaskEvent<>(new Job("sync"), 1);
        Exception cause = new Exception();
        set.onStarted(task);
        set.onFailed(task, cause);
        set.onFinished(task);
        set.onCancelled(task);
        assertEquals(first, second);
        // One event per callback, its class matching the callback, in call order.
        assertEquals(List.of(StartedEvent.class, FailedEvent.class, FinishedEvent.class, CancelledEvent.class),
                first.stream().map(Object::getClass).toList());
        // The failed event keeps the exception object itself, and every event keeps the task it
        // came from.
        assertSame(cause, ((FailedEvent) first.get(1)).throwable);
        assertSame(task, ((JobEventBase) first.get(3)).taskEvent);
    }

    @Test
    public void liveEventBusKeepsOneHolderPerKey() {
        LiveEventBus bus = LiveEventBus.getInstance();
        LiveEventBus.Observer<String> event = bus.getEvent("key", String.class);
        // The holder is looked up by key alone, so asking again with another type returns the same
        // object.
        assertSame(event, bus.getEvent("key", Object.class));
        assertNotSame(event, bus.getEvent("other", String.class));
    }

    @Test
    public void onceRunnableWritesOnlyOnce() {
        List<List<String>> written = new ArrayList<>();
        OnceRunnable once = new OnceRunnable(new ItemSource(List.of("a")), written::add);
        once.run();
        // The second run writes nothing.
        once.run();
        assertEquals(List.of(List.of("a")), written);
    }

    @Test
    public void playStateHandlerLetsStopWin() {
        List<Boolean> states = new ArrayList<>();
        // A mutable map holding both start and stop: start is applied first and stop second, so
        // the view ends up stopped.
        Map<String, String> both = new HashMap<>(Map.of("start", "", "stop", ""));
        new PlayStateHandler().handle((PlayableView) states::add, both);
        // start alone turns the view on, whatever its value.
        new PlayStateHandler().handle((PlayableView) states::add, Map.of("start", "no"));
        assertEquals(List.of(true, false, true), states);
    }

    @Test
    public void suppressionIsRecordedPerThrowable() {
        SuppressionAwareThrowable strategy = new SuppressionAwareThrowable();
        Throwable main = new Exception(), other = new Exception();
        strategy.addSuppression(main, other);
        // The suppressed list is kept per main throwable.
        assertEquals(List.of(other), strategy.suppressedStore.get(main));
        // A throwable cannot suppress itself, and null is refused.
        assertThrows(IllegalArgumentException.class, () -> strategy.addSuppression(main, main));
        assertThrows(NullPointerException.class, () -> strategy.addSuppression(main, null));
    }

    @Test
    public void idPredicatesAskTheirRegistries() {
        ResourceRegistry.INSTANCE.register(5, "res");
        ValidatorRegistry.INSTANCE.register(6, "validator");
        // IdValidator consults only the resource registry and ValidIdChecker only the validator
        // registry, so each accepts just its own id.
        assertTrue(IdValidator.INSTANCE.isValid(5));
        assertFalse(IdValidator.INSTANCE.isValid(6));
        assertTrue(ValidIdChecker.INSTANCE.isValid(6));
        assertFalse(ValidIdChecker.INSTANCE.isValid(5));
    }
}
