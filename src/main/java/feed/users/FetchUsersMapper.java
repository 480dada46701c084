/*
 * Builds the users request for one event, used by FeedUsersPresenter's switchMap. It calls the
 * presenter's fetchUsers with the event id, wraps each emitted list as a success UiModel through
 * UsersToResult, and turns any failure into an error UiModel.
 */
package feed.users;

import com.welleno.android.core.data.model.ui.feed.FeedUser;

import io.reactivex.Flowable;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.reactivestreams.Publisher;

import app.ui.state.UiModel;

final class FetchUsersMapper extends Lambda<Publisher<? extends UiModel<? extends List<? extends FeedUser>>>> implements Function1<FeedUsersUiEvent, Publisher<? extends UiModel<? extends List<? extends FeedUser>>>> {
    final FeedUsersPresenter presenter;

    @Override
    public final Publisher<UiModel<List<FeedUser>>> invoke(FeedUsersUiEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Flowable users = presenter.fetchUsers(it.getEventId());
        Function1 toResult = new UsersToResult(presenter);
        Flowable mapped = users.map(o -> toResult.invoke(o));

        Function1 onError = ErrorToUsersResult.INSTANCE;
        // onErrorReturn emits the error model and then completes only this inner stream. The outer
        // event stream stays alive, so later events still start new fetches.
        Flowable handled = mapped.onErrorReturn(o -> onError.invoke(o));
        return (Publisher)handled;
    }

    FetchUsersMapper(FeedUsersPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
