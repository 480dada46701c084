/*
 * Sends an invite for selected users to a conversation and reports back to the attached
 * InviteMemberView. inviteMembers turns user ids into a recipient resource and asks SyncManager to
 * add it. The outcome is delivered on the main thread: each emission calls onMembersAdded, and an
 * error calls showError. Only one request is tracked at a time, and detaching the view drops it.
 */
package app.invite;

import com.welleno.android.core.data.model.remote.conversation.ConversationRecipientResource;
import com.welleno.android.ui.base.BasePresenter;
import com.welleno.android.ui.base.GroupPresenter;

import logging.Logger;
import app.sync.SyncManager;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter to support adding members to a conversation.
 */
public final class InviteMemberPresenter extends BasePresenter<InviteMemberView> implements GroupPresenter<InviteMemberView> {
    private final SyncManager dataManager;
    /**
     * Holds at most the one in-flight addRecipient subscription; it is cleared on each new invite
     * and on detach.
     */
    private final CompositeDisposable disposables;

    public InviteMemberPresenter(SyncManager dataManager) {
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        // Disposing first stops a pending request from calling back once the view is detached.
        disposables.clear();
        super.detachView();
    }

    public final void inviteMembers(String conversationId, List<String> userIds) {
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        Intrinsics.checkNotNullParameter(userIds, "userIds");
        // Returns without making a request when BasePresenter's isReady reports false.
        if (!isReady()) {
            return;
        }

        // Each id becomes a UserIdentifier and the other two recipient lists stay empty. Example:
        // ids ["u1"] give one UserIdentifier and two empty lists.
        ArrayList recipients = new ArrayList<>();
        for (String userId : userIds) {
            recipients.add(new ConversationRecipientResource.UserIdentifier(userId));
        }
        ConversationRecipientResource recipientResource = new ConversationRecipientResource(recipients, kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList());

        // Clearing disposes any earlier invite still running, so only the latest request can
        // report back.
        disposables.clear();
        // Results are observed on the main thread because both callbacks touch the view.
        disposables.add(
                getDataManager().addRecipient(conversationId, recipientResource)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Object>() {
                            @Override
                            public void onNext(Object any) {
                                Intrinsics.checkNotNullParameter(any, "any");
                                // The view may have detached meanwhile; with a null view the
                                // result is dropped.
                                InviteMemberView view = getView();
                                if (view != null) {
                                    view.onMembersAdded();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Intrinsics.checkNotNullParameter(e, "e");
                                InviteMemberView view = getView();
                                if (view != null) {
                                    view.showError(e);
                                }
                            }

                            @Override
                            public void onComplete() {
                                // The view hears of success only through onNext; completion just
                                // logs.
                                Logger.app.info("Successfully added members to conversation");
                            }
                        })
        );
    }

    @Override
    public SyncManager getDataManager() {
        return dataManager;
    }
}
