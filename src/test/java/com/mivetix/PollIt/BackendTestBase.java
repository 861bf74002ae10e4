/*
 * Base class for the backend-facing Robolectric tests. @Before starts a server and routes HTTP
 * through it, and @After drains the main looper before stopping it. The static helpers drive the
 * app for subclasses. waitFor, tapAt and follow advance the paused main looper, so activities,
 * posted callbacks and replies from background threads run in step with the test. signIn stores
 * the user in PollCatPreferences directly.
 */
package com.mivetix.PollIt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import pollit.backend.BackendServer;

/**
 * Starts a fresh backend stand-in for each test and points the JVM's proxy setting at it, as the
 * README's launcher does, so the app's own HTTP calls reach it whatever host they name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class BackendTestBase {

    protected BackendServer backend;

    @Before
    public void startBackend() {
        // Frames run only as the clock advances, so endless view animations cannot hold idle().
        ShadowChoreographer.setPaused(true);
        // The host's part at install: the manifest's permissions are granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Started with port 0; the port actually used is read back through getPort.
        backend = BackendServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.getPort()));
    }

    @After
    public void stopBackend() throws InterruptedException {
        // Replies still in flight post their results within this test, not into the next one.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        backend.stop();
    }

    /** Runs the main looper (and its clock) until the condition holds, while app threads work. */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is 20 s of wall-clock time, independent of the looper clock, which advances
        // 50 ms per round.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A finger's tap where the view shows, as the receiver that holds it (a list, the window) gets it. */
    protected static void tapAt(View receiver, View in) {
        int[] at = new int[2], origin = new int[2];
        in.getLocationInWindow(at);
        receiver.getLocationInWindow(origin);
        // 5 px inside the view's top-left corner, relative to the receiver: a view at (100, 200)
        // in a receiver at (0, 50) gives (105, 155).
        float x = at[0] - origin[0] + 5, y = at[1] - origin[1] + 5;
        long t = SystemClock.uptimeMillis();
        receiver.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 40 ms after the down, and both share down time t, so they form one gesture.
        receiver.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Sends one query to user.php through the app's own client, as the app does. */
    protected static String query(String q) {
        return ApiClient.requestUser(q);
    }

    /** Creates an account through the stand-in and stores it as SaveUserRunnable does after a login. */
    protected static long signIn(String name) {
        query("query=createUser&userName=" + name + "&password=pw");
        // The first four characters of the login reply are dropped before the id is parsed.
        long id = Long.parseLong(query("query=login&userName=" + name + "&password=pw").substring(4));
        RuntimeEnvironment.getApplication().getSharedPreferences("PollCatPreferences", 0).edit()
                .putLong("userID", id).putString("username", name).commit();
        return id;
    }

    /** Waits for the activity to start another one, checks its class and starts it as the host would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        // peek leaves the intent queued, so the getNextStartedActivity below returns the same one.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails if the app started a different activity than the one expected.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
