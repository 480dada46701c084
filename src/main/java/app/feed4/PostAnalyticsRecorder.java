/*
 * Sends feed analytics through SyncManager: a single post per clicked event, and batches of seen
 * posts from which duplicates are removed. recordEvents sends only the events not yet in
 * recordedEvents and adds them to that set when a response arrives, so events whose request failed
 * go out again if they are passed in again. The set lives in memory for as long as the recorder
 * does.
 */
package app.feed4;

import android.annotation.SuppressLint;

import app.sync.SyncManager;
import app.sync2.FeedEventRepository;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.feed.FeedSeen;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import logging.Logger;

public final class PostAnalyticsRecorder {
    private final SyncManager dataManager;
    // Events already sent successfully, so they are not sent again
    private final Set<FeedSeen> recordedEvents;

    public PostAnalyticsRecorder(SyncManager dataManager) {
        this.dataManager = dataManager;
        // A LinkedHashSet keeps insertion order, and the duplicate check relies on FeedSeen
        // equality.
        this.recordedEvents = new LinkedHashSet<>();
    }

    @SuppressLint("CheckResult")
    public final void loadEvent(String eventId) {
        // One request per call, with no duplicate check; a failure is only logged.
        Observable<ApiResource<Object>> postEventClicked = this.dataManager.postEventClicked(eventId);
        postEventClicked.subscribe(
                resource -> Logger.AppLog.info("Recorded post analytics"),
                e -> Logger.AppLog.error(e, "Failed to post analytics"),
                () -> Logger.AppLog.info("Post analytics stream complete"));
    }

    @SuppressLint("CheckResult")
    public final void recordEvents(Set<FeedSeen> events) {
        List<FeedSeen> list = new ArrayList<>();
        for (FeedSeen it : events) {
            if (!this.recordedEvents.contains(it)) {
                list.add(it);
            }
        }
        // When every event has already been recorded, no request is sent.
        if (list.isEmpty()) {
            Logger.AppLog.debug("Nothing to record.");
            return;
        }
        // Only the filtered list is sent, so events already recorded are not posted again.
        Observable<ApiResource<Object>> recordFeedSeen = FeedEventRepository.DefaultImpls.recordFeedSeen$default(this.dataManager, list, false, 2, null);
        recordFeedSeen.subscribe(
                resource -> {
                    // Events are marked as recorded only on a response; after an error nothing is
                    // added, so they can be sent again.
                    this.recordedEvents.addAll(list);
                    Logger.AppLog.info("Recorded post analytics");
                },
                e -> Logger.AppLog.error(e, "Failed to post analytics"),
                () -> Logger.AppLog.info("Post analytics stream complete"));
    }
}
