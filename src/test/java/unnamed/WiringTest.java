/*
 * Exercises the app's wiring on the plain JVM in three groups. Two builders refuse to build until
 * their required parts are set, and factories build a new value from their providers on each get.
 * A provider dispatches to a listener set, another splits a shared flag into keys, and a map
 * builder keeps each key's first position. Executors are Runnable::run, so every task runs inline
 * and its effect is visible before the assertions.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.ContextWrapper;
import com.bumptech.glide.load.DataSource;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import org.junit.Test;

public class WiringTest {
    @Test
    public void appComponentBuilderNeedsEveryPart() {
        // A ContextWrapper with no base is enough, because the test only compares it by identity.
        Context context = new ContextWrapper(null);
        AppComponentBuilder builder = new AppComponentBuilder(new ComponentParent());
        builder.name("app").config(new AppConfig());
        // Name and config alone are not enough: build throws, and its message names the missing
        // Context type.
        Exception e = assertThrows(IllegalStateException.class, builder::build);
        assertEquals("android.content.Context must be set", e.getMessage());
        AppComponentImpl app = (AppComponentImpl) builder.context(context).build();
        assertSame(context, app.context);
        assertEquals("app", app.name);
    }

    @Test
    public void componentBuilderNeedsItsRequiredModules() {
        ComponentBuilder builder = new ComponentBuilder(new ComponentParent());
        AppModule app = new AppModule();
        builder.appModule(app).dataModule(new DataModule()).scopeModule(new ScopeModule());
        // App, data and scope modules are not enough: get throws until a network module is also
        // set.
        assertThrows(IllegalStateException.class, builder::get);
        // A null view module is accepted, and the component keeps it as null.
        builder.networkModule(new NetworkModule()).viewModule(null);
        ComponentImpl component = (ComponentImpl) builder.get();
        assertSame(app, component.appModule);
        assertNull(component.viewModule);
    }

    @Test
    public void factoriesBuildFreshValuesFromTheirProviders() {
        // Runs each task at once on the calling thread.
        Executor executor = Runnable::run;
        ExecutorBackedFactory tasks = ExecutorBackedFactory.create(() -> DataSource.DATA_DISK_CACHE, () -> executor);
        DispatchedTask<?> task = (DispatchedTask<?>) tasks.get();
        assertSame(DataSource.DATA_DISK_CACHE, task.listener);
        // Each get builds a new task rather than handing back the previous one.
        assertNotSame(task, tasks.get());
        assertEquals("n", ((KeyedValue) new KeyedValueFactory(() -> "n", () -> null).get()).name);
        AsyncStringSource text = (AsyncStringSource) StringExecutorFactory.create(TaskFuture::new, () -> executor).get();
        assertSame(executor, text.executor);
        AdRequestSource request = (AdRequestSource) AdRequestFactory.create(() -> "a", () -> "b",
                SignalCollector::new, ClockSource::new, () -> new RequestInfo("unit")).get();
        // The request joins the strings from the first two providers with the unit id from the
        // last: "a" + "b" + " " + "unit" = "ab unit".
        assertEquals("ab unit", request.firstString + request.secondString + " " + request.requestInfo.adUnitId);
        DispatchedTask<?> overlay = (DispatchedTask<?>) OverlayPresenterProvider.create(new OverlayModule(),
                () -> null, () -> null, () -> new ItemSource(List.of("x")), () -> null).get();
        assertEquals(List.of("x"), ((OverlayPresenter) overlay.listener).itemSource.items);
        // The executor comes from ThreadPools.executor rather than from any provider. Every
        // provider except the item source gives null, and a presenter is still expected.
        assertSame(ThreadPools.executor, overlay.executor);
        // The provided set is expected to be unmodifiable, so add throws.
        assertThrows(UnsupportedOperationException.class,
                () -> ((Set<Object>) EmptySetProvider.create(new ProvidersModule()).get()).add(1));
    }

    @Test
    public void listenerSetProviderDispatchesToTheCurrentListeners() {
        AdEventListener listener = new AdEventListener() {};
        Object[] reached = new Object[1];
        ListenerSetProvider provider = ListenerSetProvider.create(
                () -> Set.of(new ExecutorBoundListener<>(listener, Runnable::run)));
        ((ListenerDispatcher) provider.get()).dispatch(l -> reached[0] = l);
        assertSame(listener, reached[0]);
    }

    @Test
    public void stringListProviderGivesTheConfiguredKeys() {
        // Flags.getInstance() is shared between tests, so the key list "a,b" (expected as ["a",
        // "b"]) is reset after the check.
        Flags.getInstance().set(AdsFlags.EXPERIMENT_HEADER_KEYS, "a,b");
        assertEquals(List.of("a", "b"), StringListProvider.create().get());
        Flags.getInstance().set(AdsFlags.EXPERIMENT_HEADER_KEYS, "");
    }

    @Test
    public void providerMapBuilderKeepsFirstPositions() {
        ProviderMapBuilder<String, Integer, Object> builder = new ProviderMapBuilder<>(2);
        InstanceProvider<Integer> two = () -> 2;
        // Putting "a" again replaces its provider with two but keeps "a" in first place, so the
        // keys stay in the order a, b.
        builder.put("a", () -> 1).put("b", () -> 3).put("a", two);
        assertEquals(List.of("a", "b"), List.copyOf(builder.providers.keySet()));
        assertSame(two, builder.providers.get("a"));
        // A null key is rejected with NullPointerException.
        assertThrows(NullPointerException.class, () -> builder.put(null, two));
    }
}
