/*
 * Callbacks a directory list view receives: one carries the items to show, the other carries the
 * failure instead.
 */
package directory.sync;

import com.welleno.android.core.data.model.ui.directory.DirectoryItem;
import com.welleno.android.ui.base.BaseView;

import java.util.List;

public interface DirectoryListDisplay extends BaseView {
    void showUsersError(Throwable throwable);

    void showUsers(List<? extends DirectoryItem> list);
}
