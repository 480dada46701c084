/*
 * Callbacks the presenter uses to show a loaded group, an error or a finished update.
 */
package ui.groups.edit;

import com.welleno.android.core.data.model.ui.groups.GroupItem;
import com.welleno.android.ui.base.BaseView;

public interface EditGroupView extends BaseView {
    void showGroup(GroupItem group);
    void showError(Throwable throwable);
    void onGroupUpdated();
}
