/*
 * Starts the app's server once for the class, builds an EmptyActivity for each test, and checks
 * two of its behaviours. One is how the outcome of a permission request is reported to its
 * callback, the other how limitFontScale clamps a configuration's font scale. Permission results
 * are collected in heard in the order the callbacks fire.
 */
package com.welleno.android.ui.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.AppStart;

/** The rules BaseActivity gives every screen: the permission answers and the font-scale cap. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityRulesTest {
    private static final String CAMERA = Manifest.permission.CAMERA;

    private EmptyActivity activity;
    private final List<PermissionResult> heard = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws IOException {
        AppStart.server();
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(EmptyActivity.class).setup().get();
    }

    /**
     * Requests CAMERA with a callback that appends each result to heard. When the permission is
     * already granted the result is heard at once; otherwise only after onRequestPermissionsResult
     * is called.
     */
    private void request() {
        activity.requestPermissions(result -> {
            heard.add(result);
            return Unit.INSTANCE;
        }, CAMERA);
    }

    @Test
    public void permissionAnswersAreOkDenyOrNever() {
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        request();
        assertEquals(List.of(PermissionResult.OK), heard);

        shadowOf(activity.getApplication()).denyPermissions(CAMERA);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        request();
        // The result is delivered by hand with code 102; a denial while the rationale flag is true
        // is reported as DENY.
        activity.onRequestPermissionsResult(102, new String[] {CAMERA}, new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, false);
        request();
        // The same denial with the rationale flag false is reported as NEVER, the state Android
        // uses for a permission the user has refused to be asked for again.
        activity.onRequestPermissionsResult(102, new String[] {CAMERA}, new int[] {PackageManager.PERMISSION_DENIED});

        assertEquals(List.of(PermissionResult.OK, PermissionResult.DENY, PermissionResult.NEVER), heard);
    }

    @Test
    public void fontScaleIsCappedAtTwo() {
        Configuration large = new Configuration(activity.getResources().getConfiguration());
        large.fontScale = 2.5f;
        // limitFontScale edits the configuration in place: 2.5 becomes 2.0, while 1.5, below the
        // cap, is left as it is.
        activity.limitFontScale(large);
        assertEquals(2.0f, large.fontScale, 0f);

        Configuration normal = new Configuration(activity.getResources().getConfiguration());
        normal.fontScale = 1.5f;
        activity.limitFontScale(normal);
        assertEquals(1.5f, normal.fontScale, 0f);
    }
}
