/*
 * Keeps a local, paged copy of each feed event's audience in step with the server. observeAudience
 * streams the stored rows for one event from the audience DAO on the io scheduler. syncAudience
 * gives syncAppPagination a pagination key for the event, FetchAudiencePage to request a page from
 * the authenticated service, and AudienceResponseHandler to store the reply. Storing a reply
 * updates the pagination record, converts the resources, and in one transaction deletes the
 * event's dirty rows and inserts the converted ones. invalidateAudience sets the dirty markers on
 * pagination and audience rows.
 */
package app.sync2;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.feed.model.FeedAudience;
import app.pagination.Pagination;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.feed.FeedAudienceResource;
import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.remote.AuthenticatedService;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The DAO access, transaction, pagination and service calls all come from inherited members. The
 * nested DefaultImpls holds the bodies.
 */
public interface FeedAudienceSyncer extends PaginationRepository, ApiServiceProvider {

    final class DefaultImpls {
        public static Flowable<List<FeedAudience>> observeAudience(FeedAudienceSyncer $self, String eventId) {
            Intrinsics.checkNotNullParameter(eventId, "eventId");
            // subscribeOn moves the DAO query's subscription onto the io scheduler; the thread
            // results are observed on is left to the caller.
            Flowable<List<FeedAudience>> subscribeOn = $self.feedAudienceDao().getAudience(eventId).subscribeOn(Schedulers.io());
            Intrinsics.checkNotNullExpressionValue(subscribeOn, "feedAudienceDao.getAudie\u2026scribeOn(Schedulers.io())");
            return subscribeOn;
        }

        public static void invalidateAudience(FeedAudienceSyncer $self) {
            // Takes no eventId: the pagination call gets a fixed string and the DAO call gets no
            // argument, so this marking is not tied to one event.
            $self.markPaginationTableDirty("feed_audience_id_");
            $self.feedAudienceDao().markFeedAudienceDirty();
        }

        public static Flowable<SyncResponse> syncAudience(FeedAudienceSyncer $self, String eventId) {
            Intrinsics.checkNotNullParameter(eventId, "eventId");
            // The fetch and handler objects capture this provider and eventId, and
            // syncAppPagination decides when and how often each runs.
            return $self.syncAppPagination(Pagination.KEYS.feedAudienceKey(eventId), new FetchAudiencePage($self, eventId), new AudienceResponseHandler($self, eventId));
        }

        private static Flowable<SyncResponse> saveAudienceResponse(FeedAudienceSyncer $self, Pagination pagination, String eventId, ApiResource<List<FeedAudienceResource>> apiResource) {
            // This runs before and outside the transaction below, so whatever it records is not
            // undone if that transaction fails.
            $self.updatePaginationFromResponse(pagination, apiResource);
            List<FeedAudience> users = FeedAudience.Companion.fromResources(apiResource.getData(), eventId);
            // deleteDirtyFor and insert share one transaction, so they commit together or not at
            // all.
            $self.runInTransaction(new SaveAudienceTransaction($self, eventId, users));
            // Success is returned only after the transaction returns. An exception from it escapes
            // this method instead of becoming a failed Flowable.
            Flowable<SyncResponse> just = Flowable.just(SyncResponse.Success.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(just, "just(SyncResponse.Success)");
            return just;
        }

        public static final class FetchAudiencePage extends Lambda<Observable<ApiResource<List<FeedAudienceResource>>>> implements Function1<Pagination, Observable<ApiResource<List<FeedAudienceResource>>>> {
            final String $eventId;
            final FeedAudienceSyncer this$0;

            FetchAudiencePage(FeedAudienceSyncer feedAudienceSyncer, String str) {
                super(1);
                this.this$0 = feedAudienceSyncer;
                this.$eventId = str;
            }

            @Override
            public final Observable<ApiResource<List<FeedAudienceResource>>> invoke(Pagination pagination) {
                // Requests the page given by pagination.getNextPage() for the captured event;
                // local rows are not changed until the handler runs.
                Intrinsics.checkNotNullParameter(pagination, "pagination");
                // mask 4: the last optional argument takes its default
                return AuthenticatedService.DefaultImpls.getFeedEventAudience$default(this.this$0.getAuthenticatedService(), this.$eventId, pagination.getNextPage(), null, 4, null);
            }
        }

        public static final class AudienceResponseHandler extends Lambda<Flowable<SyncResponse>> implements Function2<Pagination, ApiResource<List<FeedAudienceResource>>, Flowable<SyncResponse>> {
            final String $eventId;
            final FeedAudienceSyncer this$0;

            AudienceResponseHandler(FeedAudienceSyncer feedAudienceSyncer, String str) {
                super(2);
                this.this$0 = feedAudienceSyncer;
                this.$eventId = str;
            }

            public final Flowable<SyncResponse> handleResponse(Pagination pagination, ApiResource<List<FeedAudienceResource>> apiResource) {
                Intrinsics.checkNotNullParameter(pagination, "pagination");
                Intrinsics.checkNotNullParameter(apiResource, "apiResource");
                // Passes the captured eventId on to FeedAudience.fromResources and deleteDirtyFor
                // through the save step.
                return DefaultImpls.handleAudienceResponse(this.this$0, pagination, this.$eventId, apiResource);
            }

            @Override
            public Flowable<SyncResponse> invoke(Pagination pagination, ApiResource<List<FeedAudienceResource>> apiResource) {
                return handleResponse(pagination, apiResource);
            }
        }

        public static final class SaveAudienceTransaction extends Lambda<Unit> implements Function0<Unit> {
            final List<FeedAudience> $users;
            final String $eventId;
            final FeedAudienceSyncer this$0;

            SaveAudienceTransaction(FeedAudienceSyncer feedAudienceSyncer, String str, List<FeedAudience> list) {
                super(0);
                this.this$0 = feedAudienceSyncer;
                this.$eventId = str;
                this.$users = list;
            }

            @Override
            public Unit invoke() {
                replaceAudience();
                return Unit.INSTANCE;
            }

            /**
             * The delete runs before the insert, so the new rows are written after the event's
             * dirty rows are removed.
             */
            public final void replaceAudience() {
                this.this$0.feedAudienceDao().deleteDirtyFor(this.$eventId);
                this.this$0.feedAudienceDao().insert(this.$users);
            }
        }

        /**
         * With the raw Flowable and ApiResource types, passing apiResource on to
         * saveAudienceResponse is an unchecked conversion.
         */
        public static final Flowable handleAudienceResponse(FeedAudienceSyncer $self, Pagination pagination, String eventId, ApiResource apiResource) {
            return saveAudienceResponse($self, pagination, eventId, apiResource);
        }
    }
}
