/*
 * Robolectric tests for the link handling, sign-in, one-time code, invite code, password reset,
 * registration and debug menu flows of the running app, each against the server that AppStart
 * provides. Activities are built with Robolectric.buildActivity either from an intent the app's
 * own factories build or from the intent a previous screen started, so each step reads the next
 * intent with started and opens it, chaining screens by hand. One-time codes, authorization codes
 * and reset tokens are read back from the server object, and the sync manager is queried to
 * confirm the sign-in state. The server is shared by all tests in the class, and
 * AppStart.settleTextWork runs after each test.
 */
package start.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static start.AppStart.holds;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.debugmenu.DebugMenuDialog;
import app.registration.RegisterAccountFragment;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.welleno.android.BlinkApplication;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.EditText;
import com.welleno.android.ui.forgotpassword.ForgotPasswordActivity;
import com.welleno.android.ui.forgotpassword.OpenMailActivity;
import com.welleno.android.ui.loader.BrowsableActivity;
import com.welleno.android.ui.login.ConfirmNumberActivity;
import com.welleno.android.ui.login.DeferredLoginActivity;
import com.welleno.android.ui.login.LoginActivity;
import com.welleno.android.ui.login.OneTimePasswordActivity;
import com.welleno.android.ui.login.WelcomeActivity;
import com.welleno.android.ui.login.importcode.InviteCodeActivity;
import com.welleno.android.ui.main.MainActivity;
import com.welleno.android.ui.registration.RegistrationActivity;
import com.welleno.android.ui.resetpassword.ResetPasswordActivity;
import com.welleno.android.ui.widget.CodeInputView;
import com.welleno.android.core.data.model.remote.login.LoginMethods;

import cropper.CropperFragment;
import io.reactivex.plugins.RxJavaPlugins;
import cropper.PhotoSourceDialog;

import profile.ProfilePhotoFragment;
import registration.ConfirmRegistrationFragment;
import registration.NameFragment;
import registration.SetPasswordFragment;
import waitlist.WaitingListFragment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import start.AppStart;
import stubserver.StubServer;

/**
 * J2 links, J4 welcome, J5 email login, J6 phone login, J7 one-time code, J8 deferred login, J9 invite code,
 * J10 Google sign-in, J11 forgot password, J12 reset password, J13 registration, J14 debug menu: each from the launcher or
 * from the intent the app builds, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsStartTest {
    /**
     * Set once in startServer and read by the link helpers and by every code and token lookup.
     */
    private static StubServer server;

    @After
    public void settleTextWork() {
        AppStart.settleTextWork();
    }

    @BeforeClass
    public static void startServer() throws IOException {
        server = AppStart.server();
    }

    private static BlinkApplication app() {
        return ApplicationProvider.getApplicationContext();
    }

    /** The welcome screen the launcher sends a logged-out user to. */
    private static WelcomeActivity welcome() {
        // The main screen is not used further; only the intent it starts for the welcome screen
        // is, and setup takes that activity to resumed.
        MainActivity main = AppStart.launch().get();
        return Robolectric.buildActivity(WelcomeActivity.class, started(main, WelcomeActivity.class)).setup().get();
    }

    /** The email login screen, reached from the welcome screen. */
    private static LoginActivity loginScreen() {
        WelcomeActivity welcome = welcome();
        // The has-account link leads to the phone number screen first; its use-email button then
        // starts the email login.
        welcome.findViewById(R.ViewIds.has_account_text).performClick();
        ConfirmNumberActivity confirm = open(ConfirmNumberActivity.class, started(welcome, ConfirmNumberActivity.class));
        confirm.findViewById(R.id.use_email_button).performClick();
        return open(LoginActivity.class, started(confirm, LoginActivity.class));
    }

    /** Types the code the stand-in server sent to the identifier, then waits for the screen that follows. */
    private static Intent enterCode(OneTimePasswordActivity otp, String identifier, Class<?> next) {
        ((CodeInputView) otp.findViewById(R.ViewIds.code_input_text)).setCode(server.lastOneTimeCode(identifier));
        // Setting the whole code submits it; the identifier must be the one the server keyed the
        // code under, which may be an email, a phone number or an import code.
        return started(otp, next);
    }

    /** Waits for the activity to start that screen and gives its intent (other started intents are passed over). */
    private static Intent started(Activity activity, Class<?> screen) {
        // Reads the activity's started intents one by one; every intent read before the match, and
        // the match itself, is consumed, so a second call for the same screen waits for a new
        // start. Only explicit intents are compared, by class name. If none arrives before
        // AppStart.until gives up, the assertion fails with the screen's simple name.
        Intent[] found = new Intent[1];
        AppStart.until(() -> {
            for (Intent next = AppStart.nextStarted(activity); next != null; next = AppStart.nextStarted(activity)) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        assertNotNull(screen.getSimpleName() + " started", found[0]);
        return found[0];
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs the activity through create, start, post-create and resume and makes it
        // visible, so the returned screen is ready for clicks.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The cast is to the app's own EditText class, so the id must name one of those views.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The route travels in the URI fragment after the hash, for example the base URL followed by
     * "#/verify?email=...&token=...".
     */
    private static Intent link(String fragment) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(server.baseUrl() + "#/" + fragment));
    }

    /** A dynamic link (Play services present, stubs/lib) wraps the app's link in its "link" query parameter. */
    private static Intent dynamicLink(String fragment) {
        // appendQueryParameter encodes the inner link, hash included, so the route survives as the
        // value of the link parameter.
        Uri wrapped = Uri.parse(server.baseUrl() + "/").buildUpon().appendQueryParameter("link", server.baseUrl() + "#/" + fragment).build();
        return new Intent(Intent.ACTION_VIEW, wrapped);
    }

    @Test
    public void j2AVerifyLinkSignsIn() {
        // Hana signs in by one-time code: asking for one mails her the link that carries it.
        List<Object> answers = new ArrayList<>();
        // The lookup is awaited so that the server has issued the code before the link is built
        // from it.
        app().syncManager.getLoginMethods("hana@example.com", false).subscribe(answers::add, answers::add);
        assertTrue(AppStart.until(() -> !answers.isEmpty()));
        BrowsableActivity browsable = open(BrowsableActivity.class,
                link("verify?email=hana@example.com&token=" + server.lastOneTimeCode("hana@example.com")));

        OneTimePasswordActivity otp = open(OneTimePasswordActivity.class, started(browsable, OneTimePasswordActivity.class));
        // The link screen only forwards: after starting the code screen it finishes itself.
        assertTrue(browsable.isFinishing());
        // The code screen signs in from the token it was handed, with no typing, and starts the
        // main screen.
        started(otp, MainActivity.class);
        assertTrue(app().syncManager.isSignedIn());
    }

    @Test
    public void j2AVerifyLinkOpensTheDeferredLogin() {
        Intent view = dynamicLink("verify?email=anna@example.com&token=123456");
        BrowsableActivity browsable = open(BrowsableActivity.class, view);

        // Through a dynamic link, the deferred login screen gets the unwrapped inner link
        // unchanged under the deferredlogin extra.
        assertEquals(server.baseUrl() + "#/verify?email=anna@example.com&token=123456", started(browsable, DeferredLoginActivity.class).getStringExtra("deferredlogin"));
    }

    @Test
    public void j2ALoginLinkOpensTheLoginScreenItNames() {
        BrowsableActivity browsable = open(BrowsableActivity.class, dynamicLink("login?usernameFormat=email"));

        // Only the start of the email login screen is checked.
        started(browsable, LoginActivity.class);
    }

    @Test
    public void j2AManagerLinkOpensTheChatWithTheManager() {
        List<Object> answers = new ArrayList<>();
        app().syncManager.loginWithPassword("ben@example.com", "password2").subscribe(answers::add, answers::add);
        assertTrue(AppStart.until(() -> !answers.isEmpty()));
        // The link screen starts the main screen, which is then built from that intent so it
        // follows the inbox/manager route.
        MainActivity main = open(MainActivity.class, started(open(BrowsableActivity.class, link("inbox/manager")), MainActivity.class));

        // Anna is Ben's line manager: their direct chat opens, titled with her name.
        assertTrue(AppStart.until(() -> main.findViewById(R.id.partial_toolbar) != null && main.findViewById(R.id.partial_toolbar).isShown()
                && holds(main.findViewById(R.id.partial_toolbar), "Anna Adams")));
    }

    @Test
    public void j2APostLinkToAPostOutsideOnesTeamsSaysItCouldNotLoad() {
        List<Object> answers = new ArrayList<>();
        app().syncManager.loginWithPassword("anna@example.com", "password1").subscribe(answers::add, answers::add);
        assertTrue(AppStart.until(() -> !answers.isEmpty()));
        // The record week post is to Operations, a private team Anna is not in: the server answers 404.
        MainActivity main = open(MainActivity.class, started(open(BrowsableActivity.class, link("home/40000000-0000-4000-8000-000000000003")), MainActivity.class));

        // The message may be anywhere in the window, so the decor view is searched.
        assertTrue("the post screen says so", AppStart.until(() -> holds(main.getWindow().getDecorView(), "Could not load the post")));
        // An adapter count of zero means no placeholder row is left; the next line checks that no
        // unsupported-comment row appeared either.
        assertTrue("no row says it is still loading", AppStart.until(() -> ((RecyclerView) main.findViewById(R.id.feed_comments_recycler)).getAdapter().getItemCount() == 0));
        assertFalse(holds(main.getWindow().getDecorView(), "Update the app to see this comment"));
    }

    @Test
    public void j4WelcomeOffersPhoneSignIn() {
        WelcomeActivity welcome = welcome();
        welcome.findViewById(R.ViewIds.has_account_text).performClick();
        started(welcome, ConfirmNumberActivity.class);
    }

    @Test
    public void j5AnEmailAndItsPasswordSignIn() {
        LoginActivity login = loginScreen();

        login.binding.emailInput.setText("anna@example.com");
        // The first click submits only the email, so the server can say which sign-in method
        // applies.
        login.binding.signInButton.performClick();
        // Anna signs in with a password: the email is locked and the password asked for.
        assertTrue("password asked", AppStart.until(() -> !login.binding.emailInput.isEditTextEnabled()));
        login.binding.passwordInput.setText("password1");
        // The second click submits the email and the password together.
        login.binding.signInButton.performClick();

        started(login, MainActivity.class);
        assertTrue(app().syncManager.isSignedIn());
    }

    /**
     * The GB region is set so the national numbers typed below are expected to map to the +44
     * numbers the server keys codes by.
     */
    @Test
    @Config(qualifiers = "en-rGB")
    public void j6APhoneNumberGetsItsOneTimeCode() {
        // The previous code, which may be null, is kept so that a newly sent one can be told
        // apart.
        String before = server.lastOneTimeCode("+447700900001");
        ConfirmNumberActivity confirm = open(ConfirmNumberActivity.class,
                ConfirmNumberActivity.Companion.createIntent(app(), null, null));
        // No account has this number: the screen says so.
        type(confirm, R.id.mobile_number_input, "7700900999");
        confirm.findViewById(R.id.sign_in_button).performClick();
        // The error is looked for on the number field itself, as the mobile_registration_error
        // string.
        assertTrue(AppStart.until(() -> holds(confirm.findViewById(R.id.mobile_number_input), confirm.getString(R.string.mobile_registration_error))));

        // Anna signs in with a password by email; by her number she gets a code by text.
        type(confirm, R.id.mobile_number_input, "7700900001");
        confirm.findViewById(R.id.sign_in_button).performClick();

        started(confirm, OneTimePasswordActivity.class);
        String code = server.lastOneTimeCode("+447700900001");
        assertTrue("code sent", code != null && !code.equals(before));
    }

    @Test
    public void j7TheOneTimeCodeSignsInAndLeadsToTheProfileSetUp() {
        OneTimePasswordActivity otp = open(OneTimePasswordActivity.class,
                OneTimePasswordActivity.factory.createIntent(app(), "+447700900005"));
        String before = server.lastOneTimeCode("+447700900005");
        otp.findViewById(R.ViewIds.resend).performClick();
        // Resend must yield a code different from the one before; a first code after none also
        // passes, since before may be null.
        assertTrue("code resent", AppStart.until(() -> {
            String code = server.lastOneTimeCode("+447700900005");
            return code != null && !code.equals(before);
        }));

        ((CodeInputView) otp.findViewById(R.ViewIds.code_input_text)).setCode(server.lastOneTimeCode("+447700900005"));

        // Eve's account is imported: she sets up her profile before home.
        started(otp, RegistrationActivity.class);
        assertTrue(app().syncManager.isSignedIn());
    }

    /** J7: a digit typed on a full cell goes to the next cell, which shows it, and the code as shown signs in. */
    @Test
    public void j7ADigitTypedOnAFullCellShowsInTheNextCell() {
        OneTimePasswordActivity otp = open(OneTimePasswordActivity.class,
                OneTimePasswordActivity.factory.createIntent(app(), "+447700900003"));
        String before = server.lastOneTimeCode("+447700900003");
        otp.findViewById(R.ViewIds.resend).performClick();
        assertTrue("code sent", AppStart.until(() -> server.lastOneTimeCode("+447700900003") != null
                && !server.lastOneTimeCode("+447700900003").equals(before)));
        String code = server.lastOneTimeCode("+447700900003");
        CodeInputView input = otp.findViewById(R.ViewIds.code_input_text);

        // Cara mistypes the third digit, then types it again on the second cell.
        char wrong = (char) ('0' + (code.charAt(2) - '0' + 1) % 10);
        // The third digit is replaced by the next digit modulo 10, so it always differs: a 9
        // becomes 0, a 4 becomes 5.
        String typed = code.substring(0, 2) + wrong + code.substring(3);
        // The code is taken to be six digits, one per cell; each cell gets its character through
        // its own input connection, as a keyboard would send it.
        for (int i = 0; i < 6; i++) {
            input.getEditTexts().get(i).onCreateInputConnection(new EditorInfo()).commitText(typed.substring(i, i + 1), 1);
        }
        // The correct third digit is committed while the second cell, already full, holds the
        // connection; the assertion below shows it lands in the third cell in place of the wrong
        // digit.
        input.getEditTexts().get(1).onCreateInputConnection(new EditorInfo()).commitText(code.substring(2, 3), 1);

        assertEquals(code.substring(2, 3), input.getEditTexts().get(2).getText().toString());
        // The corrected six-digit code submits and leads to the main screen.
        started(otp, MainActivity.class);
        assertTrue(app().syncManager.isSignedIn());
    }

    @Test
    public void j8ALinksOneUseCodeSignsIn() {
        // The server issues a single-use authorization code for the account, carried by the verify
        // route as its token.
        String code = server.issueAuthorizationCode("ben@example.com");
        DeferredLoginActivity deferred = open(DeferredLoginActivity.class,
                DeferredLoginActivity.launcher.createIntent(app(), Uri.parse(server.baseUrl() + "#/verify?token=" + code)));

        started(deferred, MainActivity.class);
        assertTrue(app().syncManager.isSignedIn());
    }

    @Test
    public void j9AnInviteCodeSendsTheOneTimeCode() {
        WelcomeActivity welcome = welcome();
        // The QR button asks for the camera; the denial is delivered by calling
        // onRequestPermissionsResult with the request code Robolectric recorded for that request.
        welcome.findViewById(R.ViewIds.qr_button).performClick();
        // The user refuses the camera: the code is typed in instead.
        int request = shadowOf(welcome).getLastRequestedPermission().requestCode;
        welcome.onRequestPermissionsResult(request, new String[]{"android.permission.CAMERA"},
                new int[]{PackageManager.PERMISSION_DENIED});
        // After the denial the welcome screen starts the invite code screen.
        InviteCodeActivity invite = open(InviteCodeActivity.class, started(welcome, InviteCodeActivity.class));
        String before = server.lastOneTimeCode("+447700900005");

        type(invite, R.id.invite_code_input, "EVE-IMPORT-2025");
        invite.findViewById(R.id.continue_button).performClick();

        OneTimePasswordActivity otp = open(OneTimePasswordActivity.class, started(invite, OneTimePasswordActivity.class));
        // The new code is checked under the phone number, while enterCode below reads it under the
        // import code itself.
        String code = server.lastOneTimeCode("+447700900005");
        assertTrue("code sent", code != null && !code.equals(before));

        // The code screen signs in with the import code; Eve then sets up her profile.
        RegistrationActivity registration = open(RegistrationActivity.class, enterCode(otp, "EVE-IMPORT-2025", RegistrationActivity.class));
        assertTrue(app().syncManager.isSignedIn());
        // Her organisation set both her names: the name step asks for neither and lets her go on.
        View name = step(registration, NameFragment.class);
        assertFalse(name.findViewById(R.id.first_name).isShown() || name.findViewById(R.id.last_name).isShown());
        assertTrue("continue enabled", name.findViewById(R.id.continue_button).isEnabled());
        name.findViewById(R.id.continue_button).performClick();
        // Continuing from the name step leads to the password step.
        step(registration, SetPasswordFragment.class);
    }

    @Test
    public void j10GoogleSignsIn() {
        // The device's Google account, which Google's sign-in (its stand-in, stubs/lib) signs in.
        shadowOf(AccountManager.get(app())).addAccount(new Account("hana@example.com", "com.google"));
        LoginActivity login = loginScreen();
        login.binding.emailInput.setText("hana@example.com");
        login.binding.signInButton.performClick();
        // clickText both finds and clicks the provider row, so polling stops once the click has
        // happened.
        assertTrue("Google offered", AppStart.until(() -> clickText(login.binding.providerList, "Google")));
        assertEquals("no password asked of an account without one", View.GONE, login.binding.passwordInput.getVisibility());

        // Drains activities started for result until one targets the sign-in activity; any others
        // read on the way are consumed.
        ShadowActivity.IntentForResult[] signIn = new ShadowActivity.IntentForResult[1];
        assertTrue("Google's sign-in opened", AppStart.until(() -> {
            for (signIn[0] = shadowOf(login).getNextStartedActivityForResult(); signIn[0] != null;
                    signIn[0] = shadowOf(login).getNextStartedActivityForResult()) {
                if (new ComponentName(login, GoogleSignIn.SignInActivity.class).equals(signIn[0].intent.getComponent())) {
                    return true;
                }
            }
            return false;
        }));
        // The sign-in activity is built from a copy of the intent and run through setup; the
        // result code and data it set are then handed back to the login screen as if it had
        // returned.
        Activity google = open(GoogleSignIn.SignInActivity.class, new Intent(signIn[0].intent));
        shadowOf(login).receiveResult(signIn[0].intent, shadowOf(google).getResultCode(), shadowOf(google).getResultIntent());

        started(login, MainActivity.class);
        assertTrue(app().syncManager.isSignedIn());
    }

    @Test
    public void j11ForgotPasswordSendsTheResetMail() {
        ForgotPasswordActivity forgot = open(ForgotPasswordActivity.class, ForgotPasswordActivity.Companion.createIntent(app(), null));
        type(forgot, R.ViewIds.email_input, "nobody@example.com");
        forgot.findViewById(R.ViewIds.continue_button).performClick();
        // An unknown address must show the email_not_found string on the email field, and the
        // screen stays.
        assertTrue("no such account", AppStart.until(() -> holds(forgot.findViewById(R.ViewIds.email_input), forgot.getString(R.string.email_not_found))));

        type(forgot, R.ViewIds.email_input, "cara@example.com");
        forgot.findViewById(R.ViewIds.continue_button).performClick();

        // A known address moves on to the open-mail screen and leaves a reset token on the server.
        started(forgot, OpenMailActivity.class);
        assertNotNull(server.lastPasswordResetToken("cara@example.com"));
    }

    @Test
    public void j12AResetLinkSetsThePassword() {
        List<Object> answers = new ArrayList<>();
        // The reset request makes the server issue a token, which is read back to build the
        // password link.
        app().syncManager.resetPassword("dan@example.com").subscribe(answers::add, answers::add);
        assertTrue(AppStart.until(() -> !answers.isEmpty()));
        String token = server.lastPasswordResetToken("dan@example.com");
        BrowsableActivity browsable = open(BrowsableActivity.class, link("password?email=dan@example.com&token=" + token));
        Intent resetLink = started(browsable, ResetPasswordActivity.class);
        // The same intent is kept so the screen can be opened a second time below.
        ResetPasswordActivity reset = open(ResetPasswordActivity.class, resetLink);

        // Dan keeps his seeded password, so that other tests can still sign in with it.
        type(reset, R.id.new_password_input, "password4");
        type(reset, R.id.confirm_password_input, "password4");
        reset.findViewById(R.id.save).performClick();

        // Saving leads back to the welcome screen, and the server then holds no token for the
        // address.
        started(reset, WelcomeActivity.class);
        assertNull("token spent", server.lastPasswordResetToken("dan@example.com"));

        // The link is spent: opened again, it says so.
        ResetPasswordActivity again = open(ResetPasswordActivity.class, resetLink);
        type(again, R.id.new_password_input, "password4");
        type(again, R.id.confirm_password_input, "password4");
        again.findViewById(R.id.save).performClick();
        assertTrue(AppStart.until(() -> holds(again.findViewById(R.id.new_password_input), again.getString(R.string.token_expired))));
    }

    /** J12: a reset link without its token says once that it is invalid and closes, and nothing crashes. */
    @Test
    public void j12AResetLinkWithoutItsTokenCloses() {
        List<Throwable> errors = new ArrayList<>();
        // Errors RxJava routes to its global handler are collected instead of being thrown, so
        // they show in the assertion message; the finally block puts back the default handler for
        // later tests.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            BrowsableActivity browsable = open(BrowsableActivity.class, link("password?email=dan@example.com"));
            ResetPasswordActivity reset = open(ResetPasswordActivity.class, started(browsable, ResetPasswordActivity.class));

            // The screen must already be finishing right after setup.
            assertTrue(reset.isFinishing());
            assertEquals(1, ShadowToast.shownToastCount());
            assertTrue(String.valueOf(errors), errors.isEmpty());
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void j13ANewAccountSetsUpItsProfileAndSignsInAgain() throws ReflectiveOperationException {
        // System.nanoTime makes the address unique per run, so no account exists for it and the
        // login screen opens sign-up, even after earlier tests on the same server.
        String email = "zoe" + System.nanoTime() + "@example.com";
        LoginActivity login = loginScreen();
        login.binding.emailInput.setText(email);
        login.binding.signInButton.performClick();
        // No account has this email: the login screen opens the sign-up.
        RegistrationActivity signUp = open(RegistrationActivity.class, started(login, RegistrationActivity.class));
        // Creating the account leads to the code screen; the code sent to the new address signs in
        // and returns to the registration steps.
        step(signUp, RegisterAccountFragment.class).findViewById(R.id.create_account).performClick();
        OneTimePasswordActivity otp = open(OneTimePasswordActivity.class, started(signUp, OneTimePasswordActivity.class));
        RegistrationActivity registration = open(RegistrationActivity.class, enterCode(otp, email, RegistrationActivity.class));

        View name = step(registration, NameFragment.class);
        ((EditText) name.findViewById(R.id.first_name)).setText("Zoe");
        ((EditText) name.findViewById(R.id.last_name)).setText("Zimmer");
        name.findViewById(R.id.continue_button).performClick();
        // The password step is continued without typing anything into it.
        step(registration, SetPasswordFragment.class).findViewById(R.id.continue_button).performClick();
        View terms = step(registration, ConfirmRegistrationFragment.class);
        // The terms the user is asked to accept are linked from the step.
        assertEquals(1, ((TextView) terms.findViewById(R.id.terms_and_conditions)).getUrls().length);
        terms.findViewById(R.id.continue_button).performClick();

        // The photo step takes a photo from the gallery through the cropper, and saves it.
        View photo = step(registration, ProfilePhotoFragment.class);
        shadowOf(app()).grantPermissions("android.permission.CAMERA");
        AppStart.touch(registration, photo.findViewById(R.id.upload_photo));
        pickCroppedPhoto(registration);
        // The cropper replaced the step while it showed: the step's view is made anew.
        assertTrue("the photo picked", AppStart.until(() -> holds(registration.getWindow().getDecorView(), registration.getString(R.string.looks_great))));
        // The step is looked up again because its view was recreated; a second tap on the same
        // button completes the set-up and starts the main screen.
        AppStart.touch(registration, step(registration, ProfilePhotoFragment.class).findViewById(R.id.upload_photo));
        started(registration, MainActivity.class);
        List<LoginMethods> methods = new ArrayList<>();
        // Only a success consumer is given; the login methods fetched for the address must report
        // the account as confirmed.
        app().syncManager.getLoginMethods(email, false).subscribe(methods::add);
        assertTrue("account confirmed", AppStart.until(() -> !methods.isEmpty()) && methods.get(0).isConfirmed());

        // Signed out, Zoe signs in again with the code the login screen has sent her.
        List<Object> answers = new ArrayList<>();
        // The wait ends only once an answer has arrived and the sync manager no longer reports a
        // session.
        app().syncManager.logout().subscribe(answers::add, answers::add);
        assertTrue(AppStart.until(() -> !answers.isEmpty() && !app().syncManager.isSignedIn()));
        // A fresh login screen built from its own intent, not reached through the welcome flow.
        LoginActivity again = open(LoginActivity.class, LoginActivity.Companion.buildIntent(app(), null, false));
        again.binding.emailInput.setText(email);
        again.binding.signInButton.performClick();
        // The code screen the login screen starts is opened, and the code read for the address
        // leads to the main screen.
        enterCode(open(OneTimePasswordActivity.class, started(again, OneTimePasswordActivity.class)), email, MainActivity.class);
        assertTrue(app().syncManager.isSignedIn());
    }

    /** J13: turned while it asks for the name, the profile set-up keeps the email it was opened for. */
    @Test
    public void j13TheNameStepKeepsTheEmailWhenTheScreenIsTurned() {
        ActivityController<RegistrationActivity> registration = Robolectric.buildActivity(RegistrationActivity.class,
                RegistrationActivity.createIntent(app(), "zoe@example.com")).setup();
        step(registration.get(), NameFragment.class);

        // recreate destroys and rebuilds the activity through the controller, as a rotation would;
        // get then returns the new instance.
        registration.recreate();

        step(registration.get(), NameFragment.class);
        // The new instance's registration manager must still hold the address from the original
        // intent.
        assertEquals("zoe@example.com", registration.get().getRegistrationManager().getEmail());
    }

    @Test
    public void j13TheWaitingListsBackArrowLeaves() {
        RegistrationActivity waiting = waitingList();
        ViewGroup bar = step(waiting, WaitingListFragment.class).findViewById(R.id.registration_toolbar);
        // The toolbar's navigation button is taken to be its ImageButton child; if there are
        // several, the last one wins.
        View arrow = null;
        for (int i = 0; i < bar.getChildCount(); i++) {
            arrow = bar.getChildAt(i) instanceof ImageButton ? bar.getChildAt(i) : arrow;
        }

        AppStart.touch(waiting, arrow);

        assertTrue(AppStart.until(waiting::isFinishing));
    }

    @Test
    public void j13TheWaitingListsBlogButtonOpensTheBlog() {
        RegistrationActivity waiting = waitingList();

        AppStart.touch(waiting, step(waiting, WaitingListFragment.class).findViewById(R.id.blog_button));

        Intent[] browser = new Intent[1];
        // The first intent started after the touch must be a VIEW intent for the blog address.
        assertTrue("a browser started", AppStart.until(() -> (browser[0] = AppStart.nextStarted(waiting)) != null));
        assertEquals(Intent.ACTION_VIEW, browser[0].getAction());
        assertEquals("https://company.example/blog", browser[0].getDataString());
    }

    /** Wally is on the waiting list: his address, typed key by key on the login screen, opens it. */
    private static RegistrationActivity waitingList() {
        LoginActivity login = loginScreen();
        // The field is touched first, then the address is committed one character at a time
        // through an input connection, as a keyboard would, so per-key text handling runs.
        TextView field = login.binding.emailInput.getEditText();
        AppStart.touch(login, field);
        InputConnection keys = field.onCreateInputConnection(new EditorInfo());
        for (char key : "wally@example.com".toCharArray()) {
            keys.commitText(String.valueOf(key), 1);
        }
        AppStart.touch(login, login.binding.signInButton);
        return open(RegistrationActivity.class, started(login, RegistrationActivity.class));
    }

    /** Picks "Gallery" in the photo step's source sheet, answers the picker with a photo and crops it once the cropper shows it. */
    private static void pickCroppedPhoto(RegistrationActivity registration) throws ReflectiveOperationException {
        AppStart.freshFileProviders();
        DialogFragment[] sheet = new DialogFragment[1];
        // The source sheet is a child of the photo step, found by the step's TAG and then the
        // sheet's TAG; it counts only once its dialog exists.
        assertTrue("sources offered", AppStart.until(() -> {
            sheet[0] = (DialogFragment) registration.getSupportFragmentManager().findFragmentByTag(ProfilePhotoFragment.TAG)
                    .getChildFragmentManager().findFragmentByTag(PhotoSourceDialog.TAG);
            return sheet[0] != null && sheet[0].getDialog() != null;
        }));
        // The Gallery option is clicked in the sheet dialog's window.
        assertTrue(clickText(sheet[0].getDialog().getWindow().getDecorView(), "Gallery"));
        // Requests started before the document picker are skipped until an OPEN_DOCUMENT intent is
        // found.
        ShadowActivity.IntentForResult picker = shadowOf(registration).getNextStartedActivityForResult();
        while (!Intent.ACTION_OPEN_DOCUMENT.equals(picker.intent.getAction())) {
            picker = shadowOf(registration).getNextStartedActivityForResult();
        }
        // A blank 120 by 120 PNG is registered as the content behind a content URI, so the app's
        // reads of that URI get its bytes; the picker's result then hands that URI back.
        Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://gallery.example/images/portrait.png");
        shadowOf(registration.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(registration).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // Done crops the photo the cropper has loaded (a tap before it shows does nothing).
        CropperFragment[] cropper = new CropperFragment[1];
        // The cropper is found by its TAG in the activity's manager and counts as ready once its
        // image view reports a whole-image rectangle, that is, once it has loaded the photo.
        assertTrue("the cropper shows the photo", AppStart.until(() -> {
            cropper[0] = (CropperFragment) registration.getSupportFragmentManager().findFragmentByTag(CropperFragment.TAG);
            return cropper[0] != null && cropper[0].getBinding().cropImageView.getWholeImageRect() != null;
        }));
        AppStart.touch(registration, cropper[0].getBinding().done);
    }

    /** The view of the registration step once the screen shows it. */
    private static View step(RegistrationActivity registration, Class<?> fragment) {
        // Steps are tagged by their fragment class name; a step counts once it is resumed and has
        // a view. The returned view belongs to that instance, so after a recreation a new lookup
        // is needed.
        androidx.fragment.app.Fragment[] shown = new androidx.fragment.app.Fragment[1];
        assertTrue(fragment.getSimpleName() + " shown", AppStart.until(() -> {
            shown[0] = registration.getSupportFragmentManager().findFragmentByTag(fragment.getName());
            return shown[0] != null && shown[0].isResumed() && shown[0].getView() != null;
        }));
        return shown[0].getView();
    }

    @Test
    public void j14TheDebugMenuSwitchesTheServer() {
        InviteCodeActivity invite = open(InviteCodeActivity.class, InviteCodeActivity.LAUNCHER.createIntent(app()));
        // Typing the word into the invite field opens the debug menu dialog, which is found by its
        // TAG.
        type(invite, R.id.invite_code_input, "debugmenu");
        assertTrue(AppStart.until(() -> invite.getSupportFragmentManager().findFragmentByTag(DebugMenuDialog.TAG) != null));
        DialogFragment menu = (DialogFragment) invite.getSupportFragmentManager().findFragmentByTag(DebugMenuDialog.TAG);

        // Picking Staging must change both the selected config and the environment id, and dismiss
        // the dialog, after which getDialog returns null.
        assertTrue(clickText(menu.getDialog().getWindow().getDecorView(), "Staging"));

        assertEquals("Staging", app().syncManager.getConfigManager().getSelectedConfig());
        assertEquals("Staging", app().syncManager.getEnvironmentIdOrThrow());
        assertTrue("menu closed", AppStart.until(() -> menu.getDialog() == null));
    }

    /** Clicks the clickable view that holds the text. */
    private static boolean clickText(View view, String text) {
        // Depth first, for each child: if this group is clickable and the child holds the text, as
        // AppStart.holds decides, the group itself is clicked and its click result returned;
        // otherwise the search goes down into the child. A view is never clicked for its own text,
        // only as the clickable parent of a matching child, and a view that is not a group gives
        // false.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (view.isClickable() && holds(group.getChildAt(i), text)) {
                    return view.performClick();
                }
                if (clickText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

}
