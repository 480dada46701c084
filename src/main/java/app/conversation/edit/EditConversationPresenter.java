/*
 * Presenter for the edit screen that reuses ConversationDetailPresenter for loading and adds
 * saving of a conversation's name and purpose through SyncManager.updateConversation. The result
 * of each save goes to the attached view: success calls onConversationUpdated and failure calls
 * onError.
 */
package app.conversation.edit;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.conversation.ConversationUpdateResource;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import app.conversation.detail.ConversationDetailPresenter;
import app.conversation.detail.ConversationDetailView;
import app.sync.SyncManager;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class EditConversationPresenter extends ConversationDetailPresenter<EditConversationView> {
    private final SyncManager dataManager;
    /**
     * Kept separate from the parent's subscriptions and holds at most the one update in flight;
     * cleared in detachView.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public SyncManager getDataManager() {
        return this.dataManager;
    }

    public EditConversationPresenter(SyncManager dataManager) {
        super(dataManager);
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
    }

    @Override
    public void detachView() {
        this.disposables.clear();
        super.detachView();
    }

    public final void updateConversation(String conversationId, String name, String purpose) {
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        Intrinsics.checkNotNullParameter(name, "name");
        // Saves nothing while isReady returns false, and reports nothing to the view in that case.
        if (!isReady()) {
            return;
        }
        // Clearing first disposes an earlier save that is still running, so only the latest
        // request's outcome reaches the view.
        this.disposables.clear();
        this.disposables.add(getDataManager().updateConversation(conversationId, ConversationUpdateResource.Companion.details(name, purpose))
                .subscribeWith(new DisposableObserver<ApiResource<Object>>() {
            @Override
            public void onNext(ApiResource<Object> objectApiResource) {
                Intrinsics.checkNotNullParameter(objectApiResource, "objectApiResource");
                // The view may have been detached by the time the response arrives, hence the null
                // checks in both callbacks.
                EditConversationView view = EditConversationPresenter.this.getView();
                if (view != null) {
                    view.onConversationUpdated();
                }
            }

            @Override
            public void onError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                ConversationDetailView view = EditConversationPresenter.this.getView();
                if (view != null) {
                    view.onError(e);
                }
            }

            @Override
            public void onComplete() {
                // Only logged; onNext is what closes the screen.
                Timber.i("Completed updating conversation");
            }
        }));
    }
}
