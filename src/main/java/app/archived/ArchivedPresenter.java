/*
 * Presenter for the archived list, built on InboxPresenter but fed by the archived variants of
 * SyncManager. Refreshes take the first archived refresh result, the list stream is the observed
 * archived items passed through ConversationListMapper, and sync responses come from syncArchived.
 */
package app.archived;

import com.welleno.android.core.data.model.ui.InboxItem;
import com.welleno.android.core.data.model.ui.SyncResponse;

import app.inbox.InboxPresenter;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

import kotlin.jvm.functions.Function1;

import refresh.RefreshEvent;

import app.sync.SyncManager;

public final class ArchivedPresenter extends InboxPresenter {
    private final SyncManager dataManager;

    public ArchivedPresenter(SyncManager syncManager) {
        super();
        this.dataManager = syncManager;
    }

    private static final List mapConversations(Function1 function1, Object obj) {
        return (List) function1.invoke(obj);
    }

    @Override
    public void detachView() {
        // View and event disposables are cleared before the base detach, so no subscription
        // outlives the view.
        getViewDisposables().clear();
        getEventDisposables().clear();
        super.detachView();
    }

    @Override
    public Flowable<SyncResponse> loadForEvent(RefreshEvent<String> refreshEvent) {
        // The refresh event's contents are ignored; firstElement makes each refresh emit at most
        // one response and then complete, and an empty source completes with nothing.
        Flowable<SyncResponse> h = getDataManager().refreshArchivedConversations().firstElement().toFlowable();
        return h;
    }

    @Override
    public SyncManager getDataManager() {
        return this.dataManager;
    }

    @Override
    public Flowable<List<InboxItem>> getConversationsFlow() {
        Flowable archived = getDataManager().observeArchivedItems();
        Function1 function1 = ConversationListMapper.INSTANCE;
        // The mapper only retypes each emitted list; elements are neither copied nor filtered.
        Flowable mapped = archived.map(obj -> mapConversations(function1, obj));
        return mapped;
    }

    @Override
    public Observable<SyncResponse> getSyncResponses() {
        return getDataManager().syncArchived();
    }
}
