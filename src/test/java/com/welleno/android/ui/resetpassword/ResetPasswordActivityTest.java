package com.welleno.android.ui.resetpassword;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import java.io.IOException;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import start.AppStart;
import stubserver.StubServer;

/** J12: the reset screen, already open, reads the reset link it is handed next. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = AppStart.server();
    }

    @After
    public void settleTextWork() {
        AppStart.settleTextWork();
    }

    private static Intent link(String fragment) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(server.baseUrl() + "#/" + fragment));
    }

    @Test
    public void aSecondLinkIsReadInsteadOfTheFirst() {
        ActivityController<ResetPasswordActivity> reset = Robolectric.buildActivity(ResetPasswordActivity.class,
                link("password?email=dan@example.com&token=first")).setup();
        assertFalse(reset.get().isFinishing());

        // The second link has no token, so the screen says it is invalid and closes.
        reset.newIntent(link("password?email=dan@example.com"));
        assertTrue(reset.get().isFinishing());
    }
}
