/*
 * Keeps one feed event's analytics in step with the server and exposes it beside the event itself.
 * observeFeedEvent joins the two local DAO streams into pairs. syncFeedEventAnalytics fetches the
 * analytics resource, and FeedEventAnalyticsSync turns each response into a stored row and a
 * success signal. Fetching the event itself is delegated to the implementing class through
 * syncFeedEventById.
 */
package app.sync2;

import com.welleno.android.core.data.local.dao.FeedEventAnalyticsDao;
import com.welleno.android.core.data.local.dao.FeedEventDao;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import kotlin.Pair;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.feed.FeedEventAnalyticsResource;
import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;

import app.feed.model.FeedEventAnalytics;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.functions.BiFunction;
import io.reactivex.rxkotlin.Flowables;

import org.reactivestreams.Publisher;

public interface FeedEventAnalyticsRepository extends ApiServiceProvider, PaginationRepository, DaoProvider {

    // What the default bodies ask of the implementing class.
    FeedEventDao feedEventDao();

    FeedEventAnalyticsDao feedEventAnalyticsDao();

    Flowable<SyncResponse> syncFeedEventById(String feedEventId);

    final class FeedEventRepositoryHelper {
        /**
         * Nothing is emitted until both the analytics and the event streams have emitted once;
         * from then on, every change in either stream yields a new pair of the latest two values.
         */
        public static Flowable<Pair<FeedEventAnalytics, FeedEventModel>> observeFeedEvent(FeedEventAnalyticsRepository repository, String eventId) {
            Intrinsics.checkNotNullParameter(eventId, "eventId");
            Flowables flowables = Flowables.INSTANCE;
            Flowable<FeedEventAnalytics> feedEventAnalytics = repository.feedEventAnalyticsDao().getAnalytics(eventId);
            Flowable<FeedEventModel> feedEvent = repository.feedEventDao().getFeedEvent(eventId);
            // Untyped combiner that casts its first argument to the analytics and its second to
            // the event, matching the order of the sources passed to combineLatest.
            BiFunction combineFunction = new BiFunction() {
                @Override
                public final Object apply(Object t1, Object t2) {
                    Intrinsics.checkParameterIsNotNull(t1, "t1");
                    Intrinsics.checkParameterIsNotNull(t2, "t2");
                    return new Pair<FeedEventAnalytics, FeedEventModel>((FeedEventAnalytics)t1, (FeedEventModel)t2);
                }
            };
            Flowable<Pair<FeedEventAnalytics, FeedEventModel>> combineLatest = Flowable.combineLatest(feedEventAnalytics, feedEvent, combineFunction);
            Intrinsics.checkExpressionValueIsNotNull(combineLatest, "Flowable.combineLatest(s…ombineFunction(t1, t2) })");
            return combineLatest;
        }

        public static Flowable<SyncResponse> syncFeedEvent(FeedEventAnalyticsRepository repository, String eventId) {
            Intrinsics.checkNotNullParameter(eventId, "eventId");
            return repository.syncFeedEventById(eventId);
        }

        public static Flowable<SyncResponse> syncFeedEventAnalytics(final FeedEventAnalyticsRepository repository, final String eventId) {
            Intrinsics.checkNotNullParameter(eventId, "eventId");
            // The service call comes back as an Observable and is turned into a Flowable with a
            // BUFFER strategy, so values that arrive faster than they are consumed are queued
            // rather than dropped.
            Flowable<ApiResource<FeedEventAnalyticsResource>> flowable = repository.getAuthenticatedService().getFeedEventAnalytics(eventId).toFlowable(BackpressureStrategy.BUFFER);
            FeedEventAnalyticsSync analyticsMapper = new FeedEventAnalyticsSync(repository);
            // Each response is mapped to its own inner publisher and merged, so the returned
            // stream emits one success for each stored response.
            return flowable.flatMap(resource -> invokeMapper(analyticsMapper, resource));
        }


        /**
         * Stateful mapper holding the repository; it converts the response data, inserts the
         * result and then signals success, so the success is emitted only after the insert call
         * returns.
         */
        private static class FeedEventAnalyticsSync extends Lambda<Publisher<? extends SyncResponse>> implements Function1<ApiResource<FeedEventAnalyticsResource>, Publisher<? extends SyncResponse>> {

            private final FeedEventAnalyticsRepository repository;

            FeedEventAnalyticsSync(FeedEventAnalyticsRepository repository) {
                super(1);
                this.repository = repository;
            }

            @Override
            public final Publisher<? extends SyncResponse> invoke(final ApiResource<FeedEventAnalyticsResource> apiResource) {
                Intrinsics.checkNotNullParameter(apiResource, "it");
                FeedEventAnalytics analytics = FeedEventAnalytics.Companion.fromResource(apiResource.getData());
                repository.feedEventAnalyticsDao().insert(analytics);
                return Flowable.just(SyncResponse.Success.INSTANCE);
            }
        }

        /**
         * Calls the mapper and casts its result to a Publisher so that it fits flatMap's expected
         * type.
         */
        private static Publisher invokeMapper(final Function1 mapper, final Object value) {
            Intrinsics.checkNotNullParameter(mapper, "$tmp0");
            return (Publisher) mapper.invoke(value);
        }

    }

}
