/*
 * Lets a presenter that owns a SyncManager and two result consumers send partial updates to a feed
 * event. Each public helper wraps one field (schedule, feature schedule, recipients or post type)
 * in an UpdateFeedEventResource and passes it to sendUpdate. sendUpdate runs the request off the
 * main thread and delivers either the event's refreshed model or the error to the implementer's
 * consumers on the main thread.
 */
package feed.audience;

import android.annotation.SuppressLint;

import com.welleno.android.core.data.model.remote.feed.DeliverySchedule;
import com.welleno.android.core.data.model.remote.feed.PreviewFeatureSchedule;
import com.welleno.android.core.data.model.remote.feed.UpdateFeedEventResource;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;
import com.welleno.android.ui.base.BaseView;
import com.welleno.android.ui.base.ViewContainer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.sync.SyncManager;

public interface FeedEventUpdater<T extends BaseView> extends ViewContainer<T> {

    Consumer<Throwable> getErrorConsumer();

    SyncManager getDataManager();

    Consumer<FeedEventModel> getSuccessConsumer();

    public static final class FeedEventUpdates {
        public static <T extends BaseView> void updateSchedule(FeedEventUpdater<T> updater, String eventId, DeliverySchedule schedule) {
            sendUpdate(updater, eventId, UpdateFeedEventResource.Companion.schedule(schedule));
        }

        public static <T extends BaseView> void updateFeatureSchedule(FeedEventUpdater<T> updater, String eventId, PreviewFeatureSchedule schedule) {
            sendUpdate(updater, eventId, UpdateFeedEventResource.Companion.featureSchedule(schedule));
        }

        public static <T extends BaseView> void updateRecipients(FeedEventUpdater<T> updater, String eventId, List<String> recipients) {
            sendUpdate(updater, eventId, UpdateFeedEventResource.Companion.recipients(recipients));
        }

        public static <T extends BaseView> void updatePostType(FeedEventUpdater<T> updater, String eventId, String postTypeId) {
            sendUpdate(updater, eventId, UpdateFeedEventResource.Companion.postType(postTypeId));
        }

        @SuppressLint("CheckResult")
        private static <T extends BaseView> void sendUpdate(FeedEventUpdater<T> updater, String eventId, UpdateFeedEventResource eventResource) {
            updater.getDataManager().updateFeedEvent(eventId, eventResource)
                    .flatMap(response -> updater.getDataManager().observeFeedEvent(eventId).take(1).toObservable())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(updater.getSuccessConsumer(), updater.getErrorConsumer());
        }
    }
}
