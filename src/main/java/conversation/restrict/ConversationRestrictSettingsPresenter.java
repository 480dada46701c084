/*
 * Presenter for the restrict-settings screen that sends a conversation's restricted flag through
 * the sync manager and reports the outcome to the view. Loading the conversation comes from the
 * inherited ConversationDetailPresenter. Each update subscription is kept in a
 * CompositeDisposable, which is cleared when a new update starts and when the view detaches.
 * Callbacks are switched to the main thread and skipped when no view is attached.
 */
package conversation.restrict;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.conversation.ConversationUpdateResource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import kotlin.jvm.internal.Intrinsics;
import app.conversation.detail.ConversationDetailPresenter;
import logging.Logger;
import app.sync.SyncManager;

public final class ConversationRestrictSettingsPresenter extends ConversationDetailPresenter<ConversationRestrictSettingsView> {
    private final SyncManager dataManager;
    /**
     * Holds only the current update subscription; clear() disposes it but leaves the container
     * usable for later requests.
     */
    private final CompositeDisposable disposables;

    public ConversationRestrictSettingsPresenter(SyncManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        // Disposing the running update before the base detach stops its result from arriving after
        // the view is gone.
        this.disposables.clear();
        super.detachView();
    }

    public final void updateRestriction(String conversationId, boolean restricted) {
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        // Requests made while the base presenter reports it is not ready are dropped silently,
        // with no error shown.
        if (!isReady()) {
            return;
        }
        // Only one update request is kept running at a time.
        this.disposables.clear();
        // Results are observed on the Android main thread because the callbacks touch views; a
        // success calls onRestrictionUpdated, which makes the fragment navigate back.
        this.disposables.add(getDataManager().updateConversation(conversationId, ConversationUpdateResource.Companion.restrict(restricted)).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<ApiResource<Object>>() {
            @Override
            public void onNext(ApiResource<Object> objectApiResource) {
                Intrinsics.checkNotNullParameter(objectApiResource, "objectApiResource");
                ConversationRestrictSettingsView view = ConversationRestrictSettingsPresenter.this.getView();
                // The view can be detached by the time a result arrives, so callbacks are skipped
                // when getView() returns null.
                if (view != null) {
                    view.onRestrictionUpdated();
                }
            }

            @Override
            public void onError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                ConversationRestrictSettingsView view = ConversationRestrictSettingsPresenter.this.getView();
                if (view != null) {
                    view.showUpdateError();
                }
            }

            @Override
            public void onComplete() {
                // Completion only logs; the view is told of success in onNext.
                Logger.Companion.log("Completed updating conversation");
            }
        }));
    }

    @Override
    public SyncManager getDataManager() {
        return this.dataManager;
    }
}
