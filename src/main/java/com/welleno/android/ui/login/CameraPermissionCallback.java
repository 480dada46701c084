/*
 * Handles the result of the camera permission request made from WelcomeActivity. On OK it opens
 * the barcode scanner, on NEVER or DENY it opens manual invite-code entry instead, and for any
 * other result it closes the welcome screen. It is a one-argument Kotlin function object, so it
 * can be passed wherever a Function1 permission callback is expected.
 */
package com.welleno.android.ui.login;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import logging.Logger;

import com.welleno.android.ui.base.PermissionResult;
import com.welleno.android.ui.login.importcode.InviteCodeActivity;
import com.welleno.android.ui.login.importcode.barcodescanner.BarcodeCaptureActivity;

import kotlin.Unit;

final class CameraPermissionCallback extends Lambda implements Function1 {
    final WelcomeActivity activity;

    public final void onPermissionResult(PermissionResult accepted) {
      Intrinsics.checkNotNullParameter(accepted, "accepted");
      if (accepted == PermissionResult.OK) {
        Logger.AppLog.log("Got permission.");
        WelcomeActivity welcomeActivity = activity;
        welcomeActivity.startActivity(BarcodeCaptureActivity.Companion.createIntentWithDefaults(BarcodeCaptureActivity.Companion, welcomeActivity, false, false, 6, null));
      } else if (accepted == PermissionResult.NEVER || accepted == PermissionResult.DENY) {
        WelcomeActivity welcomeActivity2 = activity;
        welcomeActivity2.startActivity(InviteCodeActivity.LAUNCHER.createIntent(welcomeActivity2));
      } else {
        // Reached for every PermissionResult value other than OK, NEVER and DENY.
        activity.finish();
      }
    }

    CameraPermissionCallback(WelcomeActivity welcomeActivity) {
        super(1);
        this.activity = welcomeActivity;
    }

    @Override
    public Object invoke(Object p1) {
        // The cast throws ClassCastException for anything but a PermissionResult, and Unit is
        // returned to meet the Function1 contract.
        onPermissionResult((PermissionResult) p1);
        return Unit.INSTANCE;
    }
}
