/*
 * Unit tests for the ad layer's small pieces: ad unit id mapping by config, experiment headers
 * read from system properties, listener forwarders, and binder proxies and stubs checked against a
 * recording fake binder. They also cover a hand-built parcel read by a creator and future-based
 * helpers for timeouts, fallbacks and file descriptor streams. Flags is a process-wide singleton,
 * so each test that sets a flag sets it back at the end. Listeners run with Runnable::run as their
 * executor, so every callback happens inline and the order recorded in a list can be asserted
 * exactly.
 */
package unnamed;

import static org.junit.Assert.*;

import android.net.Uri;
import android.os.Binder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.view.MotionEvent;
import android.webkit.JsPromptResult;
import com.google.android.gms.ads.internal.util.zzap;
import com.google.android.gms.ads.internal.util.zzas;
import com.google.android.gms.ads.internal.zzj;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import android.os.RemoteException;
import com.google.android.gms.ads.internal.util.zzag;
import com.google.android.gms.common.api.Scope;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowJsPromptResult;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void adUnitMatcherTakesFirstMappingThatIncludesAndDoesNotExclude() throws Exception {
        // The first mapping's include string appears in none of the ids tried, so only the second
        // and third mappings ever decide.
        JSONObject config = new JSONObject("{m:[{including:['('],effective_ad_unit_id:'bad'},"
                + "{including:['ca-'],excluding:['ca-x'],effective_ad_unit_id:'e1'},"
                + "{including:['ca-'],effective_ad_unit_id:'e2'}]}");
        // With the feature flag still off, the matcher returns an empty string whatever the config
        // says.
        assertEquals("", AdUnitMatcher.findEffectiveAdUnitId(config, "ca-1", "m"));
        Flags.getInstance().set(AdsFlags.EFFECTIVE_AD_UNIT_ENABLED, true);
        // ca-1 contains ca- and not ca-x, so the second mapping wins before the third is looked
        // at.
        assertEquals("e1", AdUnitMatcher.findEffectiveAdUnitId(config, "ca-1", "m"));
        // ca-x is excluded by the second mapping and falls through to the third, which has no
        // exclusions.
        assertEquals("e2", AdUnitMatcher.findEffectiveAdUnitId(config, "ca-x", "m"));
        // An id that matches no mapping gives the empty string, not null.
        assertEquals("", AdUnitMatcher.findEffectiveAdUnitId(config, "b", "m"));
        Flags.getInstance().set(AdsFlags.EFFECTIVE_AD_UNIT_ENABLED, false);
    }

    @Test
    public void experimentHeadersNeedKeysAndTheMinimumSdk() throws Exception {
        System.setProperty("h1", "v");
        // Splitting h1,,h2 keeps the empty middle key, and keys with no system property set get an
        // empty value, as the expected map shows.
        Flags.getInstance().set(AdsFlags.EXPERIMENT_HEADER_KEYS, "h1,,h2");
        Map<String, Object> headers = ((ExperimentHeaders) ExperimentHeadersCallable.INSTANCE.call()).headers;
        assertEquals(Map.of("h1", "v", "", "", "h2", ""), headers);
        // A minimum SDK above the running one turns the headers off entirely.
        Flags.getInstance().set(AdsFlags.MIN_SDK_VERSION, 99);
        assertTrue(((ExperimentHeaders) ExperimentHeadersCallable.INSTANCE.call()).headers.isEmpty());
        Flags.getInstance().set(AdsFlags.MIN_SDK_VERSION, 0);
        Flags.getInstance().set(AdsFlags.EXPERIMENT_HEADER_KEYS, "");
    }

    @Test
    public void forwardersReachTheirListenersAndOnlyLogRemoteExceptions() throws Exception {
        List<Object> got = new ArrayList<>();
        // Runnable::run makes the dispatcher call its listener on the calling thread, so got fills
        // in call order.
        AdFailureDispatcher local = new AdFailureDispatcher(Set.of(new DispatchedTask<AdFailureListener>(got::add, Runnable::run)));
        InstreamAdLoadCallback remote = new InstreamAdLoadCallback() {
            public android.os.IBinder asBinder() { return null; }
            public void onAdLoaded(InstreamAdRemote ad) {}
            public void onAdFailedToLoad(int code) { got.add(code); }
            // Throws so the test proves that the forwarder catches the RemoteException instead of
            // letting it escape onAdFailed.
            public void onAdFailedWithError(AdErrorInfo e) throws RemoteException { throw new RemoteException(); }
        };
        AdErrorInfo error = new AdErrorInfo(3, "no fill");
        // The local listener must receive the error object first, and then the remote gets its
        // code 3 through onAdFailedToLoad.
        new AdEventForwarder(local, remote).onAdFailed(error);
        // This init listener throws on failure; the call must still return normally and add
        // nothing to got.
        new CallbackAdapter(null, new InitializationListener() {
            public void onInitializationSucceeded() { got.add("ok"); }
            public void onInitializationFailed(String m) throws RemoteException { throw new RemoteException(m); }
        }).onInitializationFailed("x");
        new ContextInjector(RuntimeEnvironment.getApplication()).invoke((ContextAwareListener) got::add);
        CustomTemplateAdRemote ad = new CustomTemplateAdRemote() {};
        new CustomTemplateForwarder(new CustomTemplateAdLoader(a -> got.add(a.remote))).onTemplateAdLoaded(ad);
        // Four entries in this order: the error from the local dispatcher, the code from the
        // remote, the application context, then the template ad unwrapped from the loader's
        // argument.
        assertEquals(List.of(error, 3, RuntimeEnvironment.getApplication(), ad), got);
        Completer<Object> completer = new Completer<>();
        // Connection result 8 has to complete the completer exceptionally rather than normally.
        new ConnectionFailureListener(new ConnectionOwner(), completer).onConnectionFailed(new ConnectionResult(8));
        assertTrue(completer.isCompletedExceptionally());
    }

    /**
     * Each transaction must carry the interface token; its code and the value decoded by read are
     * then recorded in got. An empty success reply is written so that the proxy's exception check
     * passes.
     */
    static final class Remote extends Binder {
        final List<Object> got = new ArrayList<>();
        final String token;
        final Function<Parcel, Object> read;

        Remote(String token, Function<Parcel, Object> read) {
            // All tokens share one package prefix, so tests pass only the interface's own name.
            this.token = "com.google.android.gms.ads." + token;
            this.read = read;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // A transaction whose token differs fails here instead of being recorded.
            data.enforceInterface(token);
            got.add(code);
            got.add(read.apply(data));
            reply.writeNoException();
            return true;
        }
    }

    @Test
    public void proxiesSendTokenArgumentsAndCode() {
        // Reads one int per call: 7 for onAdFailedToLoad, and for onAdFailedWithError the 1 that
        // precedes a non-null parcelable, which the measurement check below also expects.
        Remote instream = new Remote("internal.instream.client.IInstreamAdLoadCallback", Parcel::readInt);
        InstreamAdLoadCallbackProxy proxy = new InstreamAdLoadCallbackProxy(instream);
        proxy.onAdFailedToLoad(7);
        proxy.onAdFailedWithError(new AdErrorInfo(5, "m"));
        Remote urls = new Remote("internal.query.IUpdateUrlsCallback", Parcel::readString);
        new UpdateUrlsCallbackProxy(urls).onError("e");
        ObjectWrapper wrapper = new ObjectWrapper("ctx");
        // The whole argument list is folded into one boolean: the wrapper as a strong binder, the
        // non-null marker 1, then the Uri read back by its creator.
        Remote measurement = new Remote("measurement.IMeasurementManager",
                p -> p.readStrongBinder() == wrapper && p.readInt() == 1 && Uri.parse("u").equals(Uri.CREATOR.createFromParcel(p)));
        new MeasurementManagerProxy(measurement).register(wrapper, new MeasurementRequest(Uri.parse("u")));
        // Transaction codes per call: onAdFailedToLoad is 2, onAdFailedWithError is 3, onError is
        // 2 and register is 2.
        assertEquals(List.of(2, 7, 3, 1), instream.got);
        assertEquals(List.of(2, "e"), urls.got);
        assertEquals(List.of(2, true), measurement.got);
    }

    @Test
    public void stubsAnswerTheirCodes() throws Exception {
        // An array so that the anonymous stub can count its calls.
        int[] presented = new int[1];
        AppOpenPresentationCallbackStub appOpen = new AppOpenPresentationCallbackStub() {
            public void onAdPresented() { presented[0]++; }
        };
        Parcel data = Parcel.obtain(), reply = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.internal.appopen.client.IAppOpenAdPresentationCallback");
        // Code 1 with the right token calls onAdPresented and reports the transaction as handled.
        assertTrue(appOpen.transact(1, data, reply, 0));
        // An unknown code is not handled and must not call the method again, so the count stays at
        // 1.
        assertFalse(appOpen.transact(2, data, reply, 0));
        assertEquals(1, presented[0]);
        ObjectWrapper wrapper = new ObjectWrapper("cert");
        CertDataStub cert = new CertDataStub() {
            public ObjectWrapper getWrapper() { return wrapper; }
            public int getCertHashCode() { return 42; }
        };
        data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.common.internal.ICertData");
        // Code 2 answers getCertHashCode: the reply holds an exception header, which readException
        // checks, followed by the int.
        cert.transact(2, data, reply, 0);
        reply.readException();
        assertEquals(42, reply.readInt());
        // Code 1 answers getWrapper into a fresh reply, because the first reply has already been
        // read past its int.
        cert.transact(1, data, reply = Parcel.obtain(), 0);
        reply.readException();
        assertSame(wrapper, reply.readStrongBinder());
    }

    @Test
    public void scopeCreatorReadsKnownFieldsAndSkipsOthers() {
        // Builds by hand a parcel in the layout the creator reads: a header and a total length,
        // then fields each headed by an int whose low 16 bits give the field id and whose high
        // bits give the byte size. For example, 4 << 16 | 1 gives field 1 four bytes.
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(0xFFFF4F45);
        parcel.writeInt(0);
        parcel.writeInt(4 << 16 | 3);
        // The creator does not keep field 3, so its value 99 is skipped using the size in the
        // field's header.
        parcel.writeInt(99);
        parcel.writeInt(4 << 16 | 1);
        parcel.writeInt(2);
        int start = parcel.dataPosition();
        // This field header carries no size; the length goes in the following int and is patched
        // in once the string is written.
        parcel.writeInt(0xFFFF0002);
        parcel.writeInt(0);
        parcel.writeString("email");
        int end = parcel.dataPosition();
        parcel.setDataPosition(start + 4);
        // The length of field 2 excludes its own header and length ints, hence the 8.
        parcel.writeInt(end - start - 8);
        parcel.setDataPosition(4);
        // The total length likewise excludes the leading header and length ints, so it is end - 8.
        parcel.writeInt(end - 8);
        // Rewinding to 0 lets the creator start reading from the header.
        parcel.setDataPosition(0);
        Scope scope = (Scope) new ScopeCreator().createFromParcel(parcel);
        assertEquals(2, scope.versionCode);
        assertEquals("email", scope.scopeUri);
    }

    @Test
    public void adInfoMapperFillsTheAdInfo() throws Exception {
        zzag info = (zzag) new AdInfoMapper(RuntimeEnvironment.getApplication(), new AdConfig("cfg"), new RequestInfo("unit"))
                .apply(new AdResponse("i", new JSONObject("{a:1}")));
        // The mapper takes response info and details from the response, the config value from
        // AdConfig and the unit from RequestInfo; joining them checks all four in one assertion.
        assertEquals("i {\"a\":1} cfg unit", String.join(" ", info.responseInfo, info.details, info.configValue, info.adUnitId));
    }

    @Test
    public void tasksCombineWaitAndFallBack() throws Exception {
        ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
        TaskFuture<SignalsResult> never = new TaskFuture<>(), failed = new TaskFuture<>();
        failed.completeExceptionally(new Exception());
        SignalsResult done = new SignalsResult();
        TaskSupplier<SignalsResult> signals = new ContextualSupplier(c -> done, new TaskRunner(Runnable::run), null);
        // A zero timeout still yields done, because the inline runner has completed it by the time
        // get is called.
        assertSame(done, new TimeoutSupplier<>(signals, 0, timer).get().get());
        // A future that never completes gives null after its 10 ms limit instead of blocking.
        assertNull(new TimeoutSupplier<>(() -> never, 10, timer).get().get());
        // Timing out also cancels the inner future, so waiting on never afterwards throws
        // CancellationException rather than waiting 5 s.
        assertThrows(java.util.concurrent.CancellationException.class, () -> never.get(5, java.util.concurrent.TimeUnit.SECONDS));
        // A failed future also falls back to null, here with a negative timeout.
        assertNull(new TimeoutSupplier<>(() -> failed, -1, timer).get().get());
        assertTrue(new AdFetchProvider(null, new ResultExecutor(Runnable::run)).fetch().get() instanceof FetchedSignal);
        ResultFuture<Object> json = new ResultFuture<>(), other = new ResultFuture<>();
        json.complete(new JSONObject());
        other.complete(null);
        // Of the three futures only json holds a JSONObject, and the bundle's json must be that
        // same object.
        assertSame(json.get(), ((ResponseBundle) new ResponseCallable(other, json, other).call()).json);
        ResponseMessage.Writer writer = new ResponseMessage.Writer();
        new ResponseWriteCallable(new ResponseSource() {
            public TaskFuture<Object> getPendingWrite() { return other; }
            public Response getResponse() { return () -> new byte[] {1, 2}; }
        }, writer).call();
        // With the pending write already complete, the callable copies the response's bytes into
        // the writer unchanged.
        assertArrayEquals(new byte[] {1, 2}, writer.bytes.toByteArray());
        InstreamAdRemote ad = () -> null;
        InstreamCallbackFunction load = new InstreamCallbackFunction(null, new InstreamAdConfig());
        // The service calls onAdLoaded straight away, and the function's future must complete with
        // that same ad.
        assertSame(ad, load.apply((InstreamAdService) (config, callback) -> callback.onAdLoaded(ad)).get());
    }

    @Test
    public void streamsOpenTheirDescriptorsOrReportErrors() throws Exception {
        File file = File.createTempFile("chunk", "");
        Files.write(file.toPath(), new byte[] {9});
        // A mutable list: the opener's function removes and returns the head on each call, so the
        // first open gets the null result and the second gets the descriptor.
        List<ChunkFuture<ParcelFileDescriptor>> chunks = new ArrayList<>(List.of(new ChunkFuture<>(), new ChunkFuture<>()));
        chunks.get(0).complete(null);
        chunks.get(1).complete(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
        ChunkFileOpener opener = new ChunkFileOpener(() -> (session, pack, slice, chunk) -> chunks.remove(0));
        // A null descriptor makes openChunk throw a ChunkOpenException that carries the session id
        // 4 it was given.
        assertEquals(4, assertThrows(ChunkOpenException.class, () -> opener.openChunk(4, "p", "s", 0)).sessionId);
        // The second open reads the file's single byte, 9.
        assertEquals(9, opener.openChunk(4, "p", "s", 1).read());
        List<Object> got = new ArrayList<>();
        FileDescriptorCallback callback = new FileDescriptorCallback(new StreamSink(new StreamSink.Listener() {
            public void onStreamReady(InputStream stream) { got.add(stream); }
            public void onStreamError(zzas error) { got.add(error.getMessage() + error.errorCode); }
        }));
        // Failure comes first, and the listener gets an error whose message and code join as
        // gone3. Success then hands over a stream on the same file.
        callback.onFailure(new zzap("gone", 3));
        callback.onSuccess(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
        assertEquals("gone3", got.get(0));
        assertEquals(9, ((InputStream) got.get(1)).read());
        zzj host = new zzj();
        host.touchListener = got::add;
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0);
        // The forwarder passes the event to the host's touch listener and returns false, leaving
        // the touch unconsumed.
        assertFalse(new TouchForwarder(host).onTouch(null, touch));
        assertSame(touch, got.get(2));
        JsPromptResult prompt = ShadowJsPromptResult.newInstance();
        // Clicking the dialog button must cancel the JavaScript prompt.
        new PromptCancelListener(prompt).onClick(null, 0);
        assertTrue(((ShadowJsPromptResult) Shadow.extract(prompt)).wasCancelled());
    }
}
