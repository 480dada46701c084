/*
 * Callbacks the presenter uses to push a loaded user list, or a load or sync failure, to the
 * screen.
 */
package feed.users;

import com.welleno.android.core.data.model.ui.feed.FeedUser;
import com.welleno.android.ui.base.BaseView;

import java.util.List;

public interface FeedUsersView extends BaseView {
    void showUsers(List<? extends FeedUser> users);
    void onError(Throwable throwable);
}
