/*
 * Lets a test wait until a presenter's asynchronous answers have been appended to its list,
 * polling the main looper. It fails the test after ten seconds, and on interruption it returns
 * without checking.
 */
package com.welleno.android.ui.login;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;

/** Waits for a presenter's answers from the stand-in server, running the main looper meanwhile. */
public final class Await {
    private Await() {
    }

    public static void answers(List<?> heard, int count) {
        // Ten seconds from now; once past this, the loop stops and the check below fails.
        long end = System.currentTimeMillis() + 10_000;
        while (heard.size() < count && System.currentTimeMillis() < end) {
            // Answers are posted to the main looper, and under Robolectric they run only when the
            // looper is idled.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Gives the network threads time to finish between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns at once, skipping the final check.
                Thread.currentThread().interrupt();
                return;
            }
        }
        // One last idle delivers any answer posted after the final check of the loop.
        shadowOf(Looper.getMainLooper()).idle();
        if (heard.size() < count) {
            fail("timed out, heard " + heard);
        }
    }
}
