/*
 * Robolectric tests that launch the main activity and check where it sends the user. With no
 * session it starts the welcome activity. After a password login through the application's sync
 * manager, it stays put and builds its content container. The server starts once for the class
 * before any test runs, and pending text work is settled after each test so that it does not carry
 * into the next.
 */
package start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.welleno.android.BlinkApplication;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.login.WelcomeActivity;
import com.welleno.android.ui.main.MainActivity;

import java.io.IOException;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1: the application and its launcher, logged out and logged in, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void settleTextWork() {
        AppStart.settleTextWork();
    }

    @BeforeClass
    public static void startServer() throws IOException {
        AppStart.server();
    }

    @Test
    public void aLoggedOutUserIsSentToTheWelcomeScreen() {
        MainActivity main = AppStart.launch().get();

        assertTrue(AppStart.startedActivities(main).contains(WelcomeActivity.class.getName()));
    }

    @Test
    public void aLoggedInUserStaysOnTheTabs() {
        BlinkApplication app = ApplicationProvider.getApplicationContext();
        java.util.List<Object> answers = new java.util.ArrayList<>();
        // Both the success value and any error land in the same list, so the wait below ends
        // either way, and the first entry tells which one it was.
        app.syncManager.loginWithPassword("anna@example.com", "password1").subscribe(answers::add, answers::add);
        assertTrue("logged in", AppStart.until(() -> !answers.isEmpty()) && !(answers.get(0) instanceof Throwable));

        MainActivity main = AppStart.launch().get();

        assertTrue(AppStart.until(() -> main.findViewById(R.id.content_container) != null));
        assertFalse("no welcome screen for a valid session",
                AppStart.startedActivities(main).contains(WelcomeActivity.class.getName()));
    }
}
