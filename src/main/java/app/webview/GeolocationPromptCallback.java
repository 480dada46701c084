/*
 * Answers a WebView geolocation prompt for one origin from the result of a location permission
 * request, as a Kotlin one-argument function whose invoke casts its argument to PermissionResult.
 * OK grants access; NEVER denies it and shows a snackbar that points to app settings; any other
 * result denies without a message. The snackbar and its settings action reach the client's
 * container view and fragment through the client's static accessors.
 */
package app.webview;

import android.content.Context;
import android.view.View;
import android.webkit.GeolocationPermissions;

import kotlin.Unit;

import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.base.PermissionResult;

import app.util.ApplicationContextKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class GeolocationPromptCallback extends Lambda implements Function1 {
    final GeolocationPermissions.Callback callback;
    final String origin;
    final WebViewChromeClient client;

    GeolocationPromptCallback(GeolocationPermissions.Callback callback, String origin, WebViewChromeClient client) {
        super(1);
        this.callback = callback;
        this.origin = origin;
        this.client = client;
    }

    @Override
    public Object invoke(Object obj) {
        onPermissionResult((PermissionResult) obj);
        return Unit.INSTANCE;
    }

    public final void onPermissionResult(PermissionResult permissionResult) {
        // A null result throws here, before any answer reaches WebView.
        Intrinsics.checkNotNullParameter(permissionResult, "accepted");
        switch (permissionResult) {
            case OK:
                // The arguments are origin, allow and retain, so access is granted and remembered
                // for this origin.
                this.callback.invoke(this.origin, true, true);
                break;
            case NEVER: {
                // Denied without retaining, so WebView can prompt again for this origin later.
                this.callback.invoke(this.origin, false, false);
                Context context = WebViewChromeClient.getContainer(this.client).getContext();
                int messageRes = R.string.location_permission_required;
                Context context2 = WebViewChromeClient.getContainer(this.client).getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "container.context");
                // The message is formatted with the app name, and -1 is Snackbar.LENGTH_SHORT.
                Snackbar.make(WebViewChromeClient.getContainer(this.client), context.getString(messageRes, new Object[]{ApplicationContextKt.asBuildConfigApplication(context2).getAppName()}), -1).setAction(R.string.settings, new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        GeolocationPromptCallback.openSettings(client, view);
                    }
                }).show();
                break;
            }
            default:
                this.callback.invoke(this.origin, false, false);
                break;
        }
    }

    /**
     * Target of the snackbar's settings action; it opens the app's settings page through the
     * client's fragment.
     */
    private static final void openSettings(WebViewChromeClient webViewChromeClient, View view) {
        Intrinsics.checkNotNullParameter(webViewChromeClient, "this$0");
        WebViewChromeClient.getBaseFragment(webViewChromeClient).openAppSettings();
    }
}
