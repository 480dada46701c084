/*
 * Navigation action holding a callback to run when dismissal is chosen; equals isn't overridden,
 * so instances compare by identity.
 */
package app.navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import com.welleno.android.core.data.model.ui.base.NavigationAction;

public final class ConfirmDismissAction implements NavigationAction {
    private final Function0<Unit> onDismissClicked;


    public ConfirmDismissAction(Function0<Unit> onDismissClicked) {
        this.onDismissClicked = onDismissClicked;
        // The field is set before the check, but a null callback still makes the constructor
        // throw, so no instance escapes holding null.
        Intrinsics.checkNotNullParameter(onDismissClicked, "onDismissClicked");
    }

    public final Function0<Unit> getOnDismissClicked() {
        return this.onDismissClicked;
    }

}
