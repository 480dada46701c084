/*
 * Collects which feed posts became visible and reports them in batches through the host's
 * PostAnalyticsRecorder. startTracking turns each id from the visible-ids relay into a timestamped
 * FeedSeen, adds it to the host's pending set, and buffers the results before recording them.
 * Recorded entries are then removed from the pending set. When the stream is disposed through the
 * host's disposables, anything still pending is flushed once on the io scheduler. The host must
 * supply a mutable pending set, which both paths share.
 */
package app.feed4;

import android.annotation.SuppressLint;

import app.di.providers.HasNavigator;
import app.util.DateUtilsKt;

import com.welleno.android.core.data.model.remote.feed.FeedSeen;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

import logging.Logger;

import org.joda.time.DateTime;

import com.jakewharton.rxrelay2.PublishRelay;

public interface PostAnalyticsHost extends HasNavigator {

    PostAnalyticsRecorder getPostAnalytics();

    CompositeDisposable getDisposables();

    PublishRelay<String> getVisibleIds();

    Set<FeedSeen> getPendingSeen();

    final class PostAnalyticsHelper {
        @SuppressLint({"CheckResult"})
        private static void flushPendingSeen(PostAnalyticsHost host) {
            // With nothing pending, no flush is scheduled.
            if (host.getPendingSeen().isEmpty()) {
                return;
            }
            // Emits the live pending set itself, not a snapshot, so the check inside the lambda
            // sees its state at flush time.
            Observable<Set<FeedSeen>> just = Observable.just(host.getPendingSeen()).subscribeOn(Schedulers.io());
            just.subscribe(set -> {
                if (!set.isEmpty()) {
                    Logger.AppLog.info("Dispose Recording post analytics for: " + set);
                    recordAndClear(host, set);
                }
            });
        }

        private static void recordAndClear(PostAnalyticsHost host, Set<FeedSeen> set) {
            // The snapshot makes recording and removal act on the same entries even if more ids
            // arrive in between.
            Set<FeedSeen> copy = CollectionsKt.toSet(set);
            host.getPostAnalytics().recordEvents(copy);
            // This removes only the pending entries that are in set.
            host.getPendingSeen().removeAll(copy);
        }

        public static void startTracking(PostAnalyticsHost host) {
            CompositeDisposable disposables = host.getDisposables();
            // Whatever is still pending when the stream is disposed gets flushed
            Observable<String> doOnDispose = host.getVisibleIds().doOnDispose(() -> flushPendingSeen(host));
            Observable<FeedSeen> map = doOnDispose.map(it -> {
                DateTime now = DateTime.now();
                String dateTimeString = DateUtilsKt.toDateTimeString(now);
                FeedSeen feedSeen = new FeedSeen(it, dateTimeString);
                host.getPendingSeen().add(feedSeen);
                return feedSeen;
            });
            // Emits after 30 items or at the end of each 6-second window: 45 ids within 2 seconds
            // give a list of 30 at once and the other 15 at the 6-second mark.
            Observable<List<FeedSeen>> buffer = map.buffer(6L, TimeUnit.SECONDS, 30);
            // Quiet windows still emit empty lists, and they are dropped here.
            Observable<List<FeedSeen>> filter = buffer.filter(it -> !it.isEmpty());
            Observable<List<FeedSeen>> subscribeOn = filter.subscribeOn(Schedulers.io());
            // Adding the subscription to the host's disposables means that disposing them triggers
            // the flush at doOnDispose.
            disposables.add(subscribeOn.subscribe(it -> {
                Logger.AppLog.info("Recording post analytics for: " + it);
                recordAndClear(host, CollectionsKt.toSet(it));
            }));
        }
    }
}
