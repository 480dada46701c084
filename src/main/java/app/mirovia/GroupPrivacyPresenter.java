/*
 * Extends the shared group detail presenter with saving a group's feed posting restriction.
 * updateFeedPostingRestriction asks the SyncManager to store the new value, moves the outcome to
 * the main thread and narrows it to exactly one result or an error. Success tells the attached
 * view to close the screen, and failure hands the error to showUpdateError. Each handler first
 * checks that a view is still attached, and the subscription goes into the base class's disposable
 * container.
 */
package app.mirovia;

import app.sync.SyncManager;
import groupdetail.GroupDetailPresenter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.group.GroupDataResource;
import com.welleno.android.core.data.model.ui.groups.FeedPostingRestriction;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public final class GroupPrivacyPresenter extends GroupDetailPresenter<GroupPrivacyView> {
    /**
     * Kept so getDataManager can return the same SyncManager that was passed to the base class.
     */
    private final SyncManager dataManager10;

    public GroupPrivacyPresenter(SyncManager dataManager) {
        super(dataManager);
        dataManager10 = dataManager;
    }

    /**
     * Adapts the Kotlin success handler to the RxJava Consumer that subscribe expects; the next
     * method does the same for the error handler.
     */
    private static final void updateFeedPostingRestriction$lambda$0(Function1 callback, Object o) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(o);
    }

    private static final void updateFeedPostingRestriction$lambda$1(Function1 callback, Object o) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(o);
    }

    public final void updateFeedPostingRestriction(String groupId, FeedPostingRestriction feedPostingRestriction) {
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        Intrinsics.checkNotNullParameter(feedPostingRestriction, "restriction");
        // When the base presenter is not ready, the call returns without saving and without
        // calling either handler, so the view keeps the row it already checked.
        if (!isReady()) {
            return;
        }
        CompositeDisposable disposables = getDisposables();
        // singleOrError fails with NoSuchElementException if the stream is empty and with
        // IllegalArgumentException if it has more than one item; both go to the error handler.
        Single single = getDataManager().loadGroupForPosting(groupId, feedPostingRestriction).observeOn(AndroidSchedulers.mainThread()).singleOrError();

        // Closes the screen once the restriction was saved.
        final class UpdateSuccessHandler extends Lambda implements Function1 {
            UpdateSuccessHandler() {
                super(1);
            }

            public final void onResult(ApiResource<GroupDataResource> apiResource) {
                // The view is null after detachView, and then the result is dropped.
                GroupPrivacyView view = GroupPrivacyPresenter.this.getView();
                if (view != null) {
                    view.closeScreen();
                }
            }

            @Override
            public Object invoke(Object o) {
                onResult((ApiResource) o);
                return Unit.INSTANCE;
            }
        }
        Function1 onSuccess = new UpdateSuccessHandler();
        Consumer consumer = o -> updateFeedPostingRestriction$lambda$0(onSuccess, o);

        // Hands a failed update to the view.
        final class UpdateErrorHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((Throwable) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable error) {
                GroupPrivacyView view = GroupPrivacyPresenter.this.getView();
                if (view != null) {
                    Intrinsics.checkNotNullExpressionValue(error, "error");
                    view.showUpdateError(error);
                }
            }

            UpdateErrorHandler() {
                super(1);
            }
        }
        Function1 onError = new UpdateErrorHandler();
        // The subscription is added to the base class's disposables rather than held here.
        disposables.add(single.subscribe(consumer, o -> updateFeedPostingRestriction$lambda$1(onError, o)));
    }

    @Override
    public SyncManager getDataManager() {
        return this.dataManager10;
    }
}
