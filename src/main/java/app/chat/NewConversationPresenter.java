/*
 * Starts a chat from the recipients picked in the UI. submitSelection takes one of three routes:
 * it opens an existing direct chat, sends a connection request for a lone recipient who has none,
 * or creates a conversation from the subject, every chip and the current user. Creation runs
 * through the SyncManager and is delivered on the main thread, and results reach the view only
 * while isReady() holds. Connection results arrive through the observer from
 * createConnectionObserver, which opens the returned direct chat or reports an error.
 */
package app.chat;

import com.welleno.android.core.data.model.remote.conversation.create.CreateConversation;
import com.welleno.android.core.data.model.remote.conversation.create.UserIdentifier;
import com.welleno.android.core.data.model.ui.base.PickerItem;
import com.welleno.android.core.data.model.ui.directory.DirectoryItem;
import com.welleno.android.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

import app.sync.SyncManager;

import app.conversation.Conversation;

import kotlin.jvm.internal.Intrinsics;

import app.connectionrequest.ConnectionRequestPresenter;

import logging.Logger;

public final class NewConversationPresenter extends BasePresenter<NewConversationView> implements ConnectionRequestPresenter<NewConversationView> {
    private final SyncManager dataManager;
    /**
     * Holds the value for ConnectionRequestPresenter through the getDisposable2 and setDisposable2
     * pair; nothing else in this class touches it.
     */
    private Disposable disposable;

    /**
     * Collects the subscription made by each createConversation call.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public SyncManager getDataManager() {
        return this.dataManager;
    }

    @Override
    public Disposable getDisposable2() {
        return this.disposable;
    }

    @Override
    public void setDisposable2(Disposable disposable) {
        this.disposable = disposable;
    }

    public NewConversationPresenter(SyncManager dataManager) {
        // Fails fast on a null SyncManager, before the field is set.
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
    }

    private final void createConversation(CreateConversation conversation) {
        // observeOn moves onNext, onError and onComplete onto the Android main thread, so the view
        // is touched only from there.
        this.compositeDisposable.add(getDataManager().createConversation(conversation).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Conversation>() {
            @Override
            public void onError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                // Errors are dropped when the presenter is not ready.
                if (NewConversationPresenter.this.isReady()) {
                    NewConversationPresenter.this.getView().showError(e);
                }
            }

            @Override
            public void onNext(Conversation conversation) {
                Intrinsics.checkNotNullParameter(conversation, "conversation");
                if (NewConversationPresenter.this.isReady()) {
                    NewConversationPresenter.this.getView().showConversation(conversation);
                }
            }

            @Override
            public void onComplete() {
                // Completion only logs; the view was already updated in onNext.
                Logger.AppLog.info("Successfully created conversation");
            }
        }));
    }

    private final CreateConversation buildConversation(String subject, List<PickerItem> chips) {
        CreateConversation createConversation = new CreateConversation();
        createConversation.setSubject(subject);
        // Each chip adds its id in order. For chips A and B the users are [A, B, current user];
        // with no chips only the current user is sent.
        ArrayList arrayList = new ArrayList();
        for (PickerItem pickerItem : chips) {
            arrayList.add(new UserIdentifier(pickerItem.getId()));
        }
        // The list always ends with the current user, so it has chips.size() + 1 entries.
        arrayList.add(new UserIdentifier(getDataManager().getCurrentUserId()));
        createConversation.setUsers(arrayList);
        return createConversation;
    }

    public final void submitSelection(String subject, List<PickerItem> chips) {
        Intrinsics.checkNotNullParameter(chips, "chips");
        // When the presenter is not ready the call does nothing.
        if (isReady()) {
            // A single recipient without a subject opens the existing direct chat when there is one
            if (chips.size() == 1 && (subject == null || subject.length() == 0)) {
                PickerItem pickerItem = chips.get(0);
                final String directChatId = pickerItem.getDirectChatId();
                // A null or empty direct chat id sends a connection request for the chip's user id
                // instead.
                if (directChatId != null && directChatId.length() > 0) {
                    NewConversationView view = getView();
                    // A null view makes this a silent no-op.
                    if (view != null) {
                        // Only the id is filled in; every other field is null, false or zero.
                        view.showConversation(new Conversation(directChatId, null, null, null, null, false, null, null, null, null, null, false, false, false, false, null, null, false, null, 0, 0, null, null, null, null, null, null, null, null, null, null));
                    }
                } else {
                    sendConnectionRequest(pickerItem.getId());
                }
            } else {
                createConversation(buildConversation(subject, chips));
            }
        }
    }

    @Override
    public DisposableObserver<DirectoryItem.ContactItem> createConnectionObserver() {
        return new DisposableObserver<DirectoryItem.ContactItem>() {
            @Override
            public void onError(Throwable error) {
                Intrinsics.checkNotNullParameter(error, "error");
                NewConversationView view = NewConversationPresenter.this.getView();
                if (view != null) {
                    view.onConnectionError(error);
                }
            }

            @Override
            public void onComplete() {
                Logger.AppLog.info("Connection stream complete.");
            }

            @Override
            public void onNext(DirectoryItem.ContactItem user) {
                Intrinsics.checkNotNullParameter(user, "user");
                final String directChatId = user.getDirectChatId();
                // Any non-null id, even an empty one, opens a conversation here; submitSelection
                // instead requires a non-empty id.
                if (directChatId != null) {
                    NewConversationView view = NewConversationPresenter.this.getView();
                    if (view != null) {
                        view.showConversation(new Conversation(directChatId, null, null, null, null, false, null, null, null, null, null, false, false, false, false, null, null, false, null, 0, 0, null, null, null, null, null, null, null, null, null, null));
                        return;
                    }
                    // Returns whether or not a view was present, so the error below is only for a
                    // missing id.
                    return;
                }
                NewConversationView view2 = NewConversationPresenter.this.getView();
                if (view2 != null) {
                    // A contact with no direct chat id is reported as an error.
                    view2.showError(new Throwable("Connecting to user didn't result in a directChatId?"));
                }
            }
        };
    }

    @Override
    public void sendConnectionRequest(String userId) {
        // This is the route submitSelection takes when a lone recipient has no direct chat id yet.
        ConnectionRequestPresenter.DefaultImpls.sendConnectionRequest(this, userId);
    }
}
