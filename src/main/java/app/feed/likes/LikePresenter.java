/*
 * Supplies the users who liked a feed comment, given the comment's event id, by mapping
 * SyncManager streams. fetchUsers converts each emitted list of reaction entities into FeedUser
 * items and keeps their order. syncUsers ignores what the sync returns and emits an ApiResource
 * whose data is a new Object, which only signals that a sync step finished.
 */
package app.feed.likes;

import app.sync.SyncManager;

import com.welleno.android.core.data.model.entity.feed.ReactionEntity;
import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.feed.FeedUser;

import feed.users.FeedUsersPresenter;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LikePresenter extends FeedUsersPresenter
{
    /**
     * Source of both the comment-like reactions and the sync call, supplied through the
     * constructor and checked for null there.
     */
    private final SyncManager dataManager;

    public LikePresenter(final SyncManager dataManager) {
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
    }

    @Override
    public Flowable<List<FeedUser>> fetchUsers(final String eventId) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        final Function1 usersMapper = FeedUsersMapper.INSTANCE;
        final Flowable users = this.dataManager.getFeedCommentLikes(eventId).map(o -> usersMapper.invoke(o));
        Intrinsics.checkNotNullExpressionValue(users, "dataManager.getFeedComme\u2026map { it.toFeedUser() } }");
        return users;
    }

    @Override
    public Flowable<ApiResource<Object>> syncUsers(final String eventId) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        final Function1 syncMapper = SyncResponseMapper.INSTANCE;
        final Flowable syncResult = this.dataManager.syncFeedCommentLikes(eventId).map(o -> syncMapper.invoke(o));
        Intrinsics.checkNotNullExpressionValue(syncResult, "dataManager.syncFeedComm\u2026iResource(data = Any()) }");
        return syncResult;
    }

    /**
     * Converts a list of ReactionEntity into FeedUser through toFeedUser. map reaches it through
     * the Object overload below.
     */
    static final class FeedUsersMapper extends Lambda implements Function1
    {
        public static final FeedUsersMapper INSTANCE = new FeedUsersMapper();

        FeedUsersMapper() {
            super(1);
        }

        public final List<FeedUser> invoke(final List<ReactionEntity> list) {
            Intrinsics.checkNotNullParameter(list, "it");
            final Iterable<ReactionEntity> iterable = list;
            // The input is a List, so the capacity equals its size. For example, 3 reactions give
            // capacity 3 and 3 FeedUser items in the same order, and an empty list gives an empty
            // result.
            final Collection<FeedUser> collection = new ArrayList<FeedUser>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            final Iterator<ReactionEntity> iterator = iterable.iterator();
            while (iterator.hasNext()) {
                collection.add(iterator.next().toFeedUser());
            }
            return (List<FeedUser>)collection;
        }

        @Override
        public Object invoke(final Object o) {
            // Casts its argument to List, so the source stream must emit lists.
            return invoke((List)o);
        }
    }

    /**
     * Replaces every SyncResponse with the same fixed shape of result.
     */
    static final class SyncResponseMapper extends Lambda<ApiResource<Object>> implements Function1<SyncResponse, ApiResource<Object>>
    {
        public static final SyncResponseMapper INSTANCE = new SyncResponseMapper();

        SyncResponseMapper() {
            super(1);
        }

        @Override
        public final ApiResource<Object> invoke(final SyncResponse syncResponse) {
            Intrinsics.checkNotNullParameter(syncResponse, "it");
            // Data is a fresh Object, the second argument is null, and meta is a new
            // ApiResource.Meta.
            return new ApiResource<Object>(new Object(), null, new ApiResource.Meta());
        }
    }
}
