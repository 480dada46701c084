/*
 * Wraps each loaded user list in a success UiModel through the presenter's wrapUsers.
 * FetchUsersMapper applies it to every fetch emission.
 */
package feed.users;

import com.welleno.android.core.data.model.ui.feed.FeedUser;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;

final class UsersToResult extends Lambda<UiModel<? extends List<? extends FeedUser>>>
        implements Function1<List<? extends FeedUser>, UiModel<? extends List<? extends FeedUser>>> {
    /**
     * Held only to reach wrapUsers, which has package access on FeedUsersPresenter.
     */
    final FeedUsersPresenter presenter;

    @Override
    public final UiModel<List<FeedUser>> invoke(List<? extends FeedUser> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return this.presenter.wrapUsers(it);
    }

    UsersToResult(FeedUsersPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
