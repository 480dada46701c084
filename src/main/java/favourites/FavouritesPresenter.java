/*
 * Inbox presenter limited to favourite conversations. The list comes from the data manager's
 * favourite-items stream, refresh events trigger a favourites refresh, and sync responses come
 * from the favourites sync. Each of these calls goes through the injected SyncManager.
 */
package favourites;

import com.welleno.android.core.data.model.ui.InboxItem;
import com.welleno.android.core.data.model.ui.SyncResponse;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

import app.sync.SyncManager;
import app.inbox.InboxPresenter;
import refresh.RefreshEvent;

public final class FavouritesPresenter extends InboxPresenter {

    private final SyncManager dataManager;

    public FavouritesPresenter(SyncManager dataManager) {
        super();
        this.dataManager = dataManager;
    }

    @Override
    public void detachView() {
        // Both disposable groups are cleared before the base detaches, so no subscription outlives
        // the view.
        getViewDisposables().clear();
        getEventDisposables().clear();
        super.detachView();
    }

    @Override
    public Flowable<SyncResponse> loadForEvent(RefreshEvent<String> event) {
        // BUFFER keeps every emission of the observable when downstream is slower.
        Flowable<SyncResponse> flowable = getDataManager().refreshFavouriteConversations().toFlowable(BackpressureStrategy.BUFFER);
        return flowable;
    }

    @Override
    public SyncManager getDataManager() {
        return dataManager;
    }

    @Override
    public Flowable<List<InboxItem>> getConversationsFlow() {
        // The unchecked double cast hands on the same list object, so nothing is copied.
        Flowable<List<InboxItem.Conversation>> favourites = getDataManager().observeFavouriteItems();

        // Each list of conversations is passed on as a list of inbox items
        Flowable<List<InboxItem>> mapped = favourites.map(it -> (List<InboxItem>) (List) it);
        return mapped;
    }

    @Override
    public Observable<SyncResponse> getSyncResponses() {
        return getDataManager().syncFavouriteConversations();
    }
}
