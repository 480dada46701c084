/*
 * Supplies the audience data sources that FeedUsersPresenter's shared pipeline calls. For an event
 * it reads the audience list from SyncManager and maps it to FeedUser items, and it starts an
 * audience sync whose response is reduced to a plain ApiResource. The base class decides when
 * these run and wraps their results in UiModel values.
 */
package feed.users;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.ui.feed.FeedUser;

import app.sync.SyncManager;

import io.reactivex.Flowable;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FeedAudiencePresenter extends FeedUsersPresenter {
    /**
     * The only collaborator, used for both reading and syncing; it is set once in the constructor.
     */
    private final SyncManager dataManager;

    public FeedAudiencePresenter(SyncManager dataManager) {
        super();
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");

        this.dataManager = dataManager;
    }

    @Override
    public Flowable<List<FeedUser>> fetchUsers(String eventId) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Flowable users = dataManager.getFeedAudience(eventId);
        Function1 toFeedUsers = ToFeedUsers.INSTANCE;
        // ToFeedUsers converts each emitted list of audience records item by item. The cast
        // restores the List type that the raw Function1 loses.
        Flowable<List<FeedUser>> mapped = users.map(o -> (List) toFeedUsers.invoke(o));
        Intrinsics.checkNotNullExpressionValue(mapped, "dataManager.getFeedAudie…map { it.toFeedUser() } }");
        return mapped;
    }

    @Override
    public Flowable<ApiResource<Object>> syncUsers(String eventId) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Flowable sync = dataManager.syncFeedAudience(eventId);
        Function1 toSyncResult = ToSyncResult.INSTANCE;
        // The screen uses none of the sync response, so ToSyncResult swaps each response for an
        // ApiResource holding a new Object.
        Flowable<ApiResource<Object>> mapped = sync.map(o -> (ApiResource) toSyncResult.invoke(o));
        Intrinsics.checkNotNullExpressionValue(mapped, "dataManager.syncFeedAudi…iResource(data = Any()) }");
        return mapped;
    }
}
