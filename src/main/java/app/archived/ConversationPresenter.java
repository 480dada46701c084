/*
 * Each action starts a sync manager call and adds the resulting subscription to one shared
 * composite. Only the archive action reports back to the view, on the main thread. The read and
 * unread results are only logged. The last two methods forward to markUnread and markRead under
 * the selection toolbar's names.
 */
package app.archived;

import com.welleno.android.core.data.model.remote.conversation.ConversationUpdateResource;
import com.welleno.android.ui.base.BasePresenter;

import app.sync.SyncManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.internal.Intrinsics;
import logging.AppLog;

/**
 * The actions on one conversation of a list: archive / un-archive (the view then offers an undo)
 * and mark read / unread. The data manager updates the local state first, so the lists follow
 * through their database streams.
 */
public final class ConversationPresenter extends BasePresenter<ConversationView> {
    private final SyncManager dataManager;
    /**
     * Collects every subscription that the actions below start.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ConversationPresenter(SyncManager dataManager) {
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
    }

    public final SyncManager getDataManager() {
        return this.dataManager;
    }

    public final void setConversationArchived(final String conversationId, final boolean archived) {
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        // With archived true an archived update is sent, and with false an active one. One call
        // therefore covers both archiving and un-archiving.
        ConversationUpdateResource update = archived ? ConversationUpdateResource.archived() : ConversationUpdateResource.active();
        // observeOn moves the result onto the main thread before the subscriber runs, so
        // showConversationState runs on the UI thread.
        this.disposables.add(this.dataManager.updateConversation(conversationId, update)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The view can be null, for example when none is attached. In that case the
                    // result is dropped.
                    ConversationView view = getView();
                    if (view != null) {
                        view.showConversationState(conversationId, archived);
                    }
                }, error -> AppLog.INSTANCE.error(error, "Error updating archived state of %s", conversationId)));
    }

    public final void markRead(String conversationId) {
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        // read(null) builds the read update. No observeOn is used here, so the log callbacks run
        // on whichever thread the update completes on.
        this.disposables.add(this.dataManager.updateConversation(conversationId, ConversationUpdateResource.Companion.read(null))
                .subscribe(result -> AppLog.INSTANCE.info("Marked %s read", conversationId),
                        error -> AppLog.INSTANCE.error(error, "Error marking %s read", conversationId)));
    }

    public final void markUnread(String conversationId) {
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        // Marking a conversation unread uses its own data manager call instead of an update
        // resource.
        this.disposables.add(this.dataManager.markConversationUnread(conversationId)
                .subscribe(result -> AppLog.INSTANCE.info("Marked %s unread", conversationId),
                        error -> AppLog.INSTANCE.error(error, "Error marking %s unread", conversationId)));
    }

    /** The selection toolbar's name for {@link #markUnread}. */
    public final void markConversationUnread(String conversationId) {
        markUnread(conversationId);
    }

    /** The selection toolbar's name for {@link #markRead}: reading a conversation ends its unread state. */
    public final void unsubscribeFromConversation(String conversationId) {
        // The toolbar's unsubscribe choice ends up as a read update for the conversation.
        markRead(conversationId);
    }
}
