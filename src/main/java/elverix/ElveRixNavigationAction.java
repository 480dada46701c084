package elverix;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

public final class ElveRixNavigationAction implements NavigationAction {

    /**
     * Carries no state. The private constructor keeps this the only instance, so it stands for
     * every request to open the job picker.
     */
    public static final ElveRixNavigationAction INSTANCE = new ElveRixNavigationAction();

    private ElveRixNavigationAction() {
        /* no-op */
    }
}
