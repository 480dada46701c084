package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.sync.ConfigManager;
import com.welleno.android.ui.main.MainActivity;
import stubserver.StubServer;

/**
 * Starts the program the way a device does: the stand-in server on 127.0.0.1, the server setting pointed
 * at it, then (by Robolectric, from the manifest) the application, and the launcher activity. The jobs'
 * tests begin here; call server() from a @BeforeClass so that the application reads the setting.
 */
public final class AppStart {
    private static StubServer server;

    private AppStart() {
    }

    public static synchronized StubServer server() throws IOException {
        System.setProperty("javax.net.ssl.trustStoreType", "JKS");
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty(ConfigManager.SERVER_SETTING, server.baseUrl());
        // The server's Google OAuth client id, for which Google sign-in makes the server auth code.
        System.setProperty(ConfigManager.GOOGLE_CLIENT_ID_SETTING, "stand-in-server.apps.example");
        return server;
    }

    /** The launcher, created, started and resumed. */
    public static ActivityController<MainActivity> launch() {
        freshWorkManager();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * On a device each start of the app is a new process, whose WorkManager starts anew with the application; here the
     * tests share one class loader, which keeps the WorkManager of an earlier test's application: forget it.
     */
    private static void freshWorkManager() {
        androidx.work.impl.WorkManagerImpl kept = androidx.work.impl.WorkManagerImpl.getInstance();
        if (kept == null || kept.getApplicationContext() == androidx.test.core.app.ApplicationProvider.getApplicationContext()) {
            return;
        }
        try {
            for (String instance : new String[] {"sDefaultInstance", "sDelegatedInstance"}) {
                java.lang.reflect.Field field = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(instance);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (20 seconds at most); the app's work runs on its own threads. */
    public static boolean until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /**
     * Lets the app's text measuring that still runs (markdown posts set their text when it ends) finish and set its
     * text while this test's app lives; left over, it reached the next test's start, whose app was not yet made.
     */
    public static void settleTextWork() {
        java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) app.tint.TextViewExtKt.getPrecomputeExecutor();
        until(() -> pool.getActiveCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The app's windows go as with its process, so that what its other threads hand on later lays out no view
        // at the next test's start (a frame measuring text there found no application yet).
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        for (View window : new java.util.ArrayList<>(windows.getWindowViews())) {
            if (windows.getWindowViews().contains(window)) { // closing a popup can close the one it anchors
                windows.removeView(window, true);
            }
        }
    }

    /** A finger's tap (down, up) through the window at the middle of the view, scrolled into sight first: it reaches whichever view lies there. */
    public static void touch(Activity activity, View view) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The classes of the activities the activity has started so far, in order (the intents are consumed). */
    public static java.util.List<String> startedActivities(Activity activity) {
        java.util.List<String> started = new java.util.ArrayList<>();
        for (Intent next = nextStarted(activity); next != null; next = nextStarted(activity)) {
            started.add(next.getComponent() != null ? next.getComponent().getClassName() : String.valueOf(next));
        }
        return started;
    }

    /**
     * Each test has its own data folder, but FileProvider keeps the folders of the first test that used an
     * authority for as long as its class loader lives, which Robolectric shares between test classes of one
     * configuration: forget them, so that a provider's files resolve against this test's folders.
     */
    public static void freshFileProviders() throws ReflectiveOperationException {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** Whether the view or one inside it is a text view showing exactly the text. */
    public static boolean holds(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The stand-in server's records (its store is package-private). */
    public static Object field(Object target, String name) {
        try {
            java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
