package departmentpicker;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

/**
 * Posted on the event bus to open the department picker from the profile editor. One shared
 * instance.
 */
public final class DepartmentPickerNavigationAction implements NavigationAction {
    public static final DepartmentPickerNavigationAction INSTANCE = new DepartmentPickerNavigationAction();

    private DepartmentPickerNavigationAction() {
    }
}
