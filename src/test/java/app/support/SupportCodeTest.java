/*
 * Checks the small support classes one by one under Robolectric, which supplies the Android main
 * looper, Matrix and Scroller. Each test builds its own objects. The only shared state is the
 * static RxPlugins hooks, which resetHooks clears after every test so that one test's hook cannot
 * leak into the next.
 */
package app.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Scroller;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.cache.Executors2;
import app.cache.LruCache;
import app.cache.Memoizer;
import app.cache.MultiClassKey;
import app.dialog.FlingCalculator;
import app.gl.ExternalTextureRenderer;
import app.gl.FrameSlot;
import app.rx.RxPlugins;
import app.rx2.AppendOnlyLinkedArrayList;
import app.rx2.EmptyListCallable;
import app.rx2.ErrorHolder;
import app.rx2.MathUtils;
import app.rx2.NotificationHelper;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.observers.TestObserver;
import network.ListenerHolder;

@RunWith(RobolectricTestRunner.class)
public class SupportCodeTest {
    @After
    public void resetHooks() {
        RxPlugins.onObservableAssembly = null;
        RxPlugins.onSubscribe = null;
        RxPlugins.onErrorHandler = null;
    }

    @Test
    public void lruCacheEvictsTheLeastRecentlyUsedAndReportsIt() {
        List<String> evicted = new ArrayList<>();
        // Capacity 2; the eviction hook records each key=item pair the cache reports.
        LruCache<String, String> cache = new LruCache<String, String>(2) {
            @Override
            public void onItemEvicted(String key, String item) {
                evicted.add(key + "=" + item);
            }
        };
        cache.put("a", "1");
        cache.put("b", "2");
        // Reading a makes b the least recently used, so adding c evicts b rather than a.
        cache.get("a");
        cache.put("c", "3");
        assertEquals(List.of("b=2"), evicted);
        assertNull(cache.get("b"));
        // Putting a new value under an existing key returns the old value and also reports the old
        // pair through onItemEvicted.
        assertEquals("1", cache.put("a", "4"));
        assertEquals(List.of("b=2", "a=1"), evicted);
        assertEquals("3", cache.remove("c"));
        // After c is removed, currentSize counts the one remaining entry.
        assertEquals(1, cache.currentSize);
        cache.evictAll();
        assertNull(cache.get("a"));

        // With capacity 1, the test expects a put to be reported as evicted at once, to return
        // null and to store nothing.
        LruCache<String, String> tiny = new LruCache<String, String>(1) {
            @Override
            public void onItemEvicted(String key, String item) {
                evicted.add("too big " + key);
            }
        };
        assertNull(tiny.put("x", "y"));
        assertTrue(evicted.contains("too big x"));
        assertNull(tiny.get("x"));

        // Even after a null value under n, the cache holds at most two entries: after r, p has
        // been evicted and r is present.
        LruCache<String, String> withNull = new LruCache<>(2);
        withNull.put("n", null);
        withNull.put("p", "1");
        withNull.put("q", "2");
        withNull.put("r", "3");
        assertEquals(2, withNull.currentSize);
        assertNull(withNull.get("p"));
        assertEquals("3", withNull.get("r"));
    }

    @Test
    public void memoizerComputesOnceOnFirstUseAndRefusesNull() {
        AtomicInteger calls = new AtomicInteger();
        // memoize must not call the supplier until the first get.
        Memoizer.Provider<String> value = Memoizer.memoize(() -> "v" + calls.incrementAndGet());
        assertEquals(0, calls.get());
        assertEquals("v1", value.get());
        assertEquals("v1", value.get());
        assertEquals(1, calls.get());
        try {
            // A supplier that returns null makes get throw NullPointerException instead of caching
            // null.
            Memoizer.memoize(() -> null).get();
            fail();
        } catch (NullPointerException expected) {
            // a provider may not give null
        }
    }

    @Test
    public void multiClassKeysAreEqualOnlyForTheSameClasses() {
        // Keys compare their classes by position, and a slot may hold null.
        MultiClassKey key = new MultiClassKey(String.class, Integer.class, null);
        assertEquals(key, new MultiClassKey(String.class, Integer.class, null));
        assertEquals(key.hashCode(), new MultiClassKey(String.class, Integer.class, null).hashCode());
        assertNotEquals(key, new MultiClassKey(String.class, Integer.class, Long.class));
        // The same classes in another order give a different key.
        assertNotEquals(key, new MultiClassKey(Integer.class, String.class, null));
        // set fills an empty key, after which it equals a key built with the same classes.
        MultiClassKey reused = new MultiClassKey();
        reused.set(String.class, Integer.class, Long.class);
        assertEquals(new MultiClassKey(String.class, Integer.class, Long.class), reused);
    }

    @Test
    public void executorsRunHereOrOnTheMainThread() throws Exception {
        List<String> ran = new ArrayList<>();
        // The direct executor runs the task on the calling thread before execute returns.
        Executors2.getDirectExecutor().execute(() -> ran.add("direct"));
        assertEquals(List.of("direct"), ran);
        Thread worker = new Thread(() -> Executors2.getMainThreadExecutor().execute(
                () -> ran.add(Looper.myLooper() == Looper.getMainLooper() ? "main" : "other")));
        worker.start();
        // The main-thread task is only queued, because Robolectric's main looper runs nothing
        // until idle; so the list still holds one entry after join.
        worker.join();
        assertEquals(1, ran.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("direct", "main"), ran);
    }

    @Test
    public void rxPluginsApplyTheHooksAndWrapUndeliverableErrors() {
        Observable<Integer> source = Observable.just(1);
        // The assembly hook replaces the source, so blockingFirst sees 2 instead of 1.
        RxPlugins.onObservableAssembly = o -> Observable.just(2);
        assertEquals(Integer.valueOf(2), RxPlugins.onAssembly(source).blockingFirst());
        TestObserver<Integer> observer = new TestObserver<>();
        TestObserver<Integer> replaced = new TestObserver<>();
        // The subscribe hook can swap the observer that actually subscribes.
        RxPlugins.onSubscribe = (o, s) -> replaced;
        assertSame(replaced, RxPlugins.onSubscribe(source, observer));

        List<Throwable> handled = new ArrayList<>();
        RxPlugins.onErrorHandler = handled::add;
        IOException io = new IOException("lost");
        // An IOException counts as undeliverable and reaches the handler wrapped; an
        // IllegalStateException counts as a bug and is passed on unwrapped.
        RxPlugins.onError(io);
        IllegalStateException bug = new IllegalStateException("bug");
        RxPlugins.onError(bug);
        assertTrue(handled.get(0) instanceof UndeliverableException);
        assertSame(io, handled.get(0).getCause());
        assertSame(bug, handled.get(1));
        try {
            // callFunction rethrows a checked exception from the function wrapped in a
            // RuntimeException.
            RxPlugins.callFunction(x -> {
                throw new IOException("checked");
            }, 1);
            fail();
        } catch (RuntimeException wrapped) {
            assertTrue(wrapped.getCause() instanceof IOException);
        }
    }

    @Test
    public void appendOnlyListReplaysItsNotificationsUntilATerminalOne() throws Exception {
        // Node capacity is 2, so the three offers spill into a second node and replay has to cross
        // the link.
        AppendOnlyLinkedArrayList<Object> list = new AppendOnlyLinkedArrayList<>(2);
        list.offer(1);
        list.offer(2);
        list.offer(3);
        TestObserver<Object> open = new TestObserver<>();
        open.onSubscribe(Disposable.class.cast(io.reactivex.disposables.Disposables.empty()));
        // containsMatch replays every stored value to the observer and returns false when none of
        // them is terminal.
        assertFalse(list.containsMatch(open));
        open.assertValues(1, 2, 3).assertNotComplete();

        // Replay stops at COMPLETE, so 4 is never delivered and containsMatch returns true.
        list.offer(NotificationHelper.COMPLETE);
        list.offer(4);
        TestObserver<Object> done = new TestObserver<>();
        done.onSubscribe(io.reactivex.disposables.Disposables.empty());
        assertTrue(list.containsMatch(done));
        done.assertValues(1, 2, 3).assertComplete();

        // Replacing the first slot with an error makes replay end there, before any value is
        // delivered.
        list.setFirst(NotificationHelper.error(new IOException("x")));
        TestObserver<Object> failed = new TestObserver<>();
        failed.onSubscribe(io.reactivex.disposables.Disposables.empty());
        assertTrue(list.containsMatch(failed));
        failed.assertError(IOException.class).assertNoValues();

        ErrorHolder errors = new ErrorHolder();
        assertTrue(errors.addThrowable(new IOException("a")));
        assertTrue(errors.addThrowable(new IOException("b")));
        // Two errors terminate as a CompositeException; after terminate, addThrowable refuses any
        // more.
        Throwable all = errors.terminate();
        assertTrue(all instanceof CompositeException);
        assertEquals(2, ((CompositeException) all).getExceptions().size());
        assertFalse(errors.addThrowable(new IOException("c")));

        // nextPowerOfTwo rounds up and leaves an exact power unchanged: 5 gives 8, and 8 gives 8.
        assertEquals(8, MathUtils.nextPowerOfTwo(5));
        assertEquals(8, MathUtils.nextPowerOfTwo(8));
        List<Object> empty = EmptyListCallable.INSTANCE.call();
        assertTrue(empty.isEmpty());
        // Each call returns a fresh list, so callers can fill it without sharing.
        assertNotSame(empty, EmptyListCallable.INSTANCE.apply("x"));
    }

    @Test
    public void externalTextureRendererAppliesTheFramesRotationAndDataOnlyForANewFrame() {
        ExternalTextureRenderer renderer = new ExternalTextureRenderer();
        assertTrue(renderer.createSurfaceTexture() != null);
        float[] identity = new float[16];
        android.opengl.Matrix.setIdentityM(identity, 0);
        FrameSlot slot = new FrameSlot();
        // Index 0 gets timestamp 5, a zero rotation recorded at 5, and the slot to draw.
        renderer.timestamps.add(0, 5L);
        renderer.transformTracker.rotationSource.add(5, new float[]{0f, 0f, 0f});
        renderer.frames.add(0, slot);

        // frameAvailable is still clear, so this draw leaves the MVP matrix all zeros and takes no
        // frame.
        renderer.drawFrame(identity, true);
        assertArrayEquals(new float[16], renderer.mvpMatrix, 0f);
        assertNull(renderer.quadRenderer.currentFrame);

        // Setting the flag makes the next draw take the slot and, with zero rotation, a texture
        // matrix equal to identity.
        renderer.frameAvailable.set(true);
        renderer.drawFrame(identity, true);
        assertSame(slot, renderer.quadRenderer.currentFrame);
        assertArrayEquals(identity, renderer.textureMatrix, 1e-6f);
        float[] scale = new float[16];
        android.opengl.Matrix.setIdentityM(scale, 0);
        android.opengl.Matrix.scaleM(scale, 0, 2f, 2f, 1f);
        // A later draw with a scale matrix and false leaves the MVP matrix equal to the scale
        // matrix, and the flag clear.
        renderer.drawFrame(scale, false);
        assertArrayEquals(scale, renderer.mvpMatrix, 1e-6f);
        assertFalse(renderer.frameAvailable.get());
    }

    @Test
    public void listenerHolderNotifiesItsListenerIfAny() {
        AtomicInteger events = new AtomicInteger();
        ListenerHolder holder = new ListenerHolder() {
        };
        // With no listener set, notifyListener does nothing and does not throw.
        holder.notifyListener();
        holder.listener = events::incrementAndGet;
        holder.notifyListener();
        assertEquals(1, events.get());
    }

    @Test
    public void fasterFlingsGoFartherAndLastLonger() {
        FlingCalculator fling = new FlingCalculator(RuntimeEnvironment.getApplication());
        double slow = fling.splineFlingDistance(1000);
        double fast = fling.splineFlingDistance(4000);
        assertTrue(fast > slow);
        // Distance depends only on speed: -1000 gives the same result as 1000.
        assertEquals(slow, fling.splineFlingDistance(-1000), 1e-9);
        // splineFlingDuration takes a distance, and the longer fling takes more time.
        assertTrue(fling.splineFlingDuration(fast) > fling.splineFlingDuration(slow));
        Scroller scroller = new Scroller(RuntimeEnvironment.getApplication());
        // A platform Scroller flung at the same velocity of 1000 must agree on the duration to
        // within 1 ms.
        scroller.fling(0, 0, 1000, 0, 0, Integer.MAX_VALUE, 0, 0);
        assertEquals(scroller.getDuration(), fling.splineFlingDuration(slow), 1);
    }
}
