/*
 * Dialog that hosts the biometric screen, with brand-coloured system bars and a cancel that
 * depends on the mode. The factory stores the mode and a cancel callback before the dialog is
 * shown. onCreate then fetches the BrandingStyler through a Hilt entry point on the application
 * context, colours the status bar with its primary dark colour and applies the navigation bar
 * theme. Most SystemUiHost methods delegate to the interface's shared defaults, passing this
 * dialog. In Application mode, cancel runs the callback and leaves the dialog open; in other modes
 * it cancels normally and clears the mode and callback.
 */
package app.biometric;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import app.biometrics.Mode;
import app.branding.BrandingStyler;
import app.systemui.StatusBarHost;
import app.systemui.SystemUiHost;
import dagger.hilt.EntryPoints;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BiometricProtectDialog extends Dialog implements SystemUiHost {
    public static final BiometricProtectDialogFactory factory = new BiometricProtectDialogFactory((DefaultConstructorMarker) null);
    public BrandingStyler brandingService;
    private Function0<Unit> cancelCallback;
    private Mode mode;
    /**
     * Despite the name, this holds the status bar colour value. setStatusBarColorValue writes it
     * and getStatusBarColor returns it.
     */
    private int styleRes;

    public interface BrandingEntryPoint {
        BrandingStyler getBrandingService();
    }

    public static final class BiometricProtectDialogFactory {
        private BiometricProtectDialogFactory() {
        }

        /**
         * The mode must be non-null. The callback may be null, in which case an Application-mode
         * cancel does nothing.
         */
        public final BiometricProtectDialog create(Context context, int i, Mode mode, Function0<Unit> function0) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(mode, "mode");
            BiometricProtectDialog biometricProtectDialog = new BiometricProtectDialog(context, i);
            biometricProtectDialog.mode = mode;
            biometricProtectDialog.cancelCallback = function0;
            return biometricProtectDialog;
        }

        public BiometricProtectDialogFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public void applyDarkNavigationBar() {
        SystemUiHost.SystemUiDefaults.setLightNavigationBar(this);
    }

    public void applyDialogWindow() {
        SystemUiHost.SystemUiDefaults.applyNavigationBarTheme(this);
    }

    @Override
    public void applyLightNavigationBar() {
        SystemUiHost.SystemUiDefaults.setDarkNavigationBar(this);
    }

    @Override
    public Context getContext2() {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        return context;
    }

    @Override
    public BrandingStyler getColorResolver() {
        BrandingStyler brandingStyler = this.brandingService;
        if (brandingStyler != null) {
            return brandingStyler;
        }
        // Throws until onCreate has assigned the branding service, and the return null after it is
        // never reached.
        Intrinsics.throwUninitializedPropertyAccessException("brandingService");
        return null;
    }

    @Override
    public Window getWindow2() {
        return SystemUiHost.SystemUiDefaults.requireWindow(this);
    }

    @Override
    public Window getWindowOrNull() {
        // Returns the window as it is, without the requireWindow check that getWindow2 applies.
        return getWindow();
    }

    @Override
    public void onImmersiveModeEntered() {
        SystemUiHost.SystemUiDefaults.resetNavigationBar(this);
    }

    public void setBrandingService(BrandingStyler brandingStyler) {
        Intrinsics.checkNotNullParameter(brandingStyler, "<set-?>");
        this.brandingService = brandingStyler;
    }

    @Override
    public void setDarkStatusBar(View view) {
        SystemUiHost.SystemUiDefaults.setLightStatusBarFlagCompat(this, view);
    }

    @Override
    public void setLightStatusBar(View view) {
        SystemUiHost.SystemUiDefaults.setLightStatusBarFlag(this, view);
    }

    @Override
    public void setStatusBarColorValue(int i) {
        this.styleRes = i;
    }

    @Override
    public void setWindowFlag(int i, boolean z) {
        SystemUiHost.SystemUiDefaults.updateWindowFlags(this, i, z);
    }

    @Override
    public void cancel() {
        // In application mode the dialog is not cancelled; the callback decides what happens instead.
        if (Intrinsics.areEqual(this.mode, Mode.Application.INSTANCE)) {
            Function0<Unit> function0 = this.cancelCallback;
            if (function0 != null) {
                function0.invoke();
            }
        } else {
            super.cancel();
            // With both fields cleared, any later cancel call takes this normal path, because mode
            // no longer equals Application.
            this.mode = null;
            this.cancelCallback = null;
        }
    }

    @Override
    public int getStatusBarColor() {
        return this.styleRes;
    }

    public BiometricProtectDialog(Context context, int i) {
        super(context, i);
        // The context check comes after super because Java requires the super call first.
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fetches the branding service from the application context's Hilt components; every
        // branding read before this line throws.
        Object obj = EntryPoints.get(getContext().getApplicationContext(), BrandingEntryPoint.class);
        Intrinsics.checkNotNullExpressionValue(obj, "get(context.applicationC…ogEntryPoint::class.java)");
        setBrandingService(((BrandingEntryPoint) obj).getBrandingService());
        StatusBarHost.StatusBarDefaults.setStatusBarColour$default(this, getColorResolver().getPrimaryDarkColor(), false, 2, (Object) null);
        applyDialogWindow();
    }

    @Override
    public void setStatusBarColour(int i, boolean z) {
        SystemUiHost.SystemUiDefaults.setStatusBarColour(this, i, z);
    }
}
