/*
 * Dismisses a dialog only when it is currently showing, so a hidden dialog is left untouched.
 */
package app.editor.spans;

import android.app.Dialog;

import kotlin.jvm.internal.Intrinsics;

public final class DialogExtensionsKt {

    public static final void dismissIfShowing(Dialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "<this>");
        if(!dialog.isShowing()) {
            return;
        }
        dialog.dismiss();
    }
}
