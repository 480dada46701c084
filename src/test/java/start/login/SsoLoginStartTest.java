/*
 * Drives a single sign-on login from app launch, under Robolectric. Each screen is built from the
 * intent the previous one started, which started() waits for. The test types an email, waits for
 * the connector fragment's web view, and fetches the page that view loaded without following
 * redirects. It hands the redirect target to the web view client as a browser would, then expects
 * the one-time password screen, the main screen and a signed-in sync manager. The server starts
 * once before the class's tests.
 */
package start.login;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.account.link.ConnectorWebViewFragment;
import com.welleno.android.BlinkApplication;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.login.ConfirmNumberActivity;
import com.welleno.android.ui.login.LoginActivity;
import com.welleno.android.ui.login.OneTimePasswordActivity;
import com.welleno.android.ui.login.WelcomeActivity;
import com.welleno.android.ui.main.MainActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.AppStart;

/** J10 single sign-on: an account that signs in only by SAML goes through the connector's web view. */
@RunWith(RobolectricTestRunner.class)
public class SsoLoginStartTest {

    @After
    public void settleTextWork() {
        AppStart.settleTextWork();
    }

    @BeforeClass
    public static void startServer() throws IOException {
        AppStart.server();
    }

    /** Waits for the activity to start that screen and gives its intent (other started intents are passed over). */
    private static Intent started(Activity activity, Class<?> screen) {
        // A one-element array, because the polling lambda can only capture effectively final
        // locals; it stores the match here.
        Intent[] found = new Intent[1];
        AppStart.until(() -> {
            for (Intent next = AppStart.nextStarted(activity); next != null; next = AppStart.nextStarted(activity)) {
                // Intents without a component are skipped rather than dereferenced.
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        // If polling gives up, found[0] stays null and this fails with the screen's simple name.
        assertNotNull(screen.getSimpleName() + " started", found[0]);
        return found[0];
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs the activity through create, start and resume, so its views exist on
        // return.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void j10SsoConnectorLogin() throws IOException {
        WelcomeActivity welcome = open(WelcomeActivity.class, started(AppStart.launch().get(), WelcomeActivity.class));
        welcome.findViewById(R.ViewIds.has_account_text).performClick();
        ConfirmNumberActivity confirm = open(ConfirmNumberActivity.class, started(welcome, ConfirmNumberActivity.class));
        confirm.findViewById(R.id.use_email_button).performClick();
        LoginActivity login = open(LoginActivity.class, started(confirm, LoginActivity.class));

        login.binding.emailInput.setText("gus@example.com");
        login.binding.signInButton.performClick();
        // SAML is Gus's only method: the connector opens at once on the identity provider's page.
        Fragment[] shown = new Fragment[1];
        // The fragment can be found before its view is created, so both must be non-null before
        // the web view is read.
        assertTrue("connector shown", AppStart.until(() -> {
            shown[0] = login.getSupportFragmentManager().findFragmentByTag(ConnectorWebViewFragment.TAG);
            return shown[0] != null && shown[0].getView() != null;
        }));
        WebView webView = shown[0].getView().findViewById(R.id.web_view);
        String page = shadowOf(webView).getLastLoadedUrl();

        // The browser's part: the provider answers with a redirect to the app's verify link.
        HttpURLConnection provider = (HttpURLConnection) new URL(page).openConnection();
        // Without this, the connection would follow the redirect and the Location header with the
        // verify link could not be read.
        provider.setInstanceFollowRedirects(false);
        String verify = provider.getHeaderField("Location");
        provider.disconnect();
        // True means the client handles the verify link itself instead of loading it in the web
        // view.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, verify));

        OneTimePasswordActivity otp = open(OneTimePasswordActivity.class, started(login, OneTimePasswordActivity.class));
        started(otp, MainActivity.class);
        // Sign-in state is checked on the application's sync manager, not in the UI.
        assertTrue(((BlinkApplication) ApplicationProvider.getApplicationContext()).syncManager.isSignedIn());
    }
}
