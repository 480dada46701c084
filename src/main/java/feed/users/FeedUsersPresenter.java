/*
 * Turns UI event streams into loading and syncing work for a list of feed users; subclasses supply
 * the data through fetchUsers and syncUsers. Each bind method passes the events through a
 * transformer that maps each event to a request, turns results and errors into UiModel values, and
 * delivers on the Android main thread. A consumer then sends successes to showUsers and errors to
 * onError on the view. One subscription per stream is kept, replaced on rebinding and disposed in
 * detachView.
 */
package feed.users;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.ui.feed.FeedUser;
import com.welleno.android.ui.base.BasePresenter;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.reactivestreams.Publisher;

import app.ui.state.UiModel;

public abstract class FeedUsersPresenter extends BasePresenter<FeedUsersView> {
    /**
     * Current users subscription; null until the first bind while ready.
     */
    private Disposable usersDisposable;
    /**
     * Current sync subscription; null until the first bind while ready.
     */
    private Disposable syncDisposable;

    public abstract Flowable<List<FeedUser>> fetchUsers(String eventId);
    public abstract Flowable<ApiResource<Object>> syncUsers(String eventId);

    @Override
    public void detachView() {
        // Disposing stops any fetch or sync still running. The consumers also check for a null
        // view.
        if (usersDisposable != null) usersDisposable.dispose();
        if (syncDisposable != null) syncDisposable.dispose();
        super.detachView();
    }

    public final void bindUserEvents(Flowable<FeedUsersUiEvent> events) {
        Intrinsics.checkNotNullParameter(events, "events");
        // If isReady() is false the events are ignored, and any earlier subscription stays in
        // place.
        if (!isReady()) {
            return;
        }

        // Rebinding disposes the old subscription, so only one users stream ever feeds the view.
        if (usersDisposable != null) usersDisposable.dispose();
        usersDisposable = composeUsers(events).subscribe(usersConsumer());
    }

    public final void bindSyncEvents(Flowable<FeedUsersUiEvent> events) {
        Intrinsics.checkNotNullParameter(events, "events");
        if (!isReady()) {
            return;
        }

        if (syncDisposable != null) syncDisposable.dispose();
        syncDisposable = composeSync(events).subscribe(syncConsumer());
    }

    final UiModel<List<FeedUser>> wrapUsers(List<? extends FeedUser> list) {
        // The cast only narrows the wildcard type; the same list is passed to success.
        return UiModel.Companion.success((List<FeedUser>) list);
    }

    private final Flowable<UiModel<List<FeedUser>>> composeUsers(Flowable<FeedUsersUiEvent> flowable) {
        Flowable<UiModel<List<FeedUser>>> composed = flowable.compose(this.usersTransformer());
        Intrinsics.checkNotNullExpressionValue(composed, "events.compose(feedUsersTransformer)");
        return composed;
    }

    private final Consumer<UiModel<List<FeedUser>>> usersConsumer() {
        return new Consumer<UiModel<List<FeedUser>>>() {
            @Override
            public final void accept(UiModel<List<FeedUser>> it) {
                FeedUsersView view;
                // A success with null items shows nothing. A failure with no error attached is
                // also dropped.
                if (it.getSuccess()) {
                    List<FeedUser> data = (List) it.getItems();
                    if (data != null) {
                        view = (FeedUsersView) FeedUsersPresenter.this.getView();
                        if (view != null) {
                            view.showUsers(data);
                        }
                    }
                } else if (it.getError() != null) {
                    Throwable error = it.getError();
                    view = (FeedUsersView) FeedUsersPresenter.this.getView();
                    if (view != null) {
                        view.onError(error);
                    }
                }
            }
        };
    }

    private final FlowableTransformer<FeedUsersUiEvent, UiModel<List<FeedUser>>> usersTransformer() {
        return new FlowableTransformer<FeedUsersUiEvent, UiModel<List<FeedUser>>>() {
            @Override
            public final Publisher<UiModel<List<FeedUser>>> apply(Flowable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                Function1 mapper = new FetchUsersMapper(FeedUsersPresenter.this);
                // switchMap drops the previous fetch when a new event arrives. For example, if
                // events for A then B come quickly, A's pending result never reaches the view.
                return it.switchMap(event -> (Publisher) mapper.invoke(event)).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    private final Consumer<UiModel<Object>> syncConsumer() {
        return new Consumer<UiModel<Object>>() {
            @Override
            public final void accept(UiModel<Object> it) {
                // Successful syncs cause no UI update; only errors are reported.
                Throwable err = it.getError();
                FeedUsersView view;
                if (err != null) {
                    view = (FeedUsersView) FeedUsersPresenter.this.getView();
                    if (view != null) {
                        view.onError(err);
                    }
                }

            }
        };
    }

    private final FlowableTransformer<FeedUsersUiEvent, UiModel<Object>> syncTransformer() {
        return new FlowableTransformer<FeedUsersUiEvent, UiModel<Object>>() {
            @Override
            public final Publisher<UiModel<Object>> apply(Flowable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                Function1 mapper = new SyncMapper(FeedUsersPresenter.this);
                // flatMap lets every sync run, even overlapping ones. Two quick events start two
                // syncs, and each error is reported on its own.
                return it.flatMap(event -> (Publisher) mapper.invoke(event)).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    private final Flowable<UiModel<Object>> composeSync(Flowable<FeedUsersUiEvent> flowable) {
        Flowable<UiModel<Object>> composed = flowable.compose(this.syncTransformer());
        Intrinsics.checkNotNullExpressionValue(composed, "events.compose(syncFeedUsersTransformer)");
        return composed;
    }
}
