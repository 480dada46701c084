package managerpicker;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

/**
 * Posted on the event bus to open the line manager picker from the profile editor. One shared
 * instance.
 */
public final class ManagerPickerNavigationAction implements NavigationAction {
    public static final ManagerPickerNavigationAction INSTANCE = new ManagerPickerNavigationAction();

    private ManagerPickerNavigationAction() {
    }
}
