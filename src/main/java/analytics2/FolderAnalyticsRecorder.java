/*
 * Folder ids passed to recordFolderOpened are stamped with the current time, batched, and each
 * non-empty batch is sent through the sync manager's putFoldersSeen. The three singleton logger
 * callbacks report errors, completion and results. The constructor builds the pipeline, so ids can
 * be recorded as soon as an instance exists.
 */
package analytics2;

import android.annotation.SuppressLint;

import logging.Logger;
import com.jakewharton.rxrelay2.PublishRelay;
import app.sync.SyncManager;
import app.util.DateUtilsKt;

import com.welleno.android.core.data.model.remote.folder.FolderOpened;

import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

/**
 * An event aggregator that batches up folder opened events to be sent to the server. Uses an interval buffer
 * with a max item count to send up to 30 folder opened events per 6 second period.
 * When the server call is made, the recorded folders are cleared.
 */
public final class FolderAnalyticsRecorder {
    private final PublishRelay<String> folderIdSubject;
    private final List<FolderOpened> openedFolders;
    private final SyncManager dataManager;
    private Disposable subscription;

    public FolderAnalyticsRecorder(SyncManager dataManager) {
        this.dataManager = dataManager;
        folderIdSubject = PublishRelay.create();
        // The list is synchronized because entries are added on the thread that feeds the relay,
        // while clear runs on the thread where the timed buffer emits.
        openedFolders = Collections.synchronizedList(new ArrayList<>());
        setupPipeline();
    }

    public void recordFolderOpened(String id) {
        folderIdSubject.accept(id);
    }

    private void setupPipeline() {
        // Disposing any earlier subscription keeps a second setup from leaving two subscribers
        // that each post every batch.
        if (subscription != null) {
            subscription.dispose();
        }

        // A batch closes after 6 seconds or at 30 items, whichever comes first. For example, 45
        // ids in one burst post as a batch of 30 at once, then 15 when the window ends.
        int maxBufferSize = 30;
        long timespan = 6;
        // Quiet windows make the timed buffer emit empty lists, which the filter drops so no empty
        // post is made.
        subscription =
                folderIdSubject
                        .map(id -> {
                            FolderOpened f = new FolderOpened(id, DateUtilsKt.toDateTimeString(DateTime.now()));
                            openedFolders.add(f);

                            return f;
                        })
                        .buffer(timespan, TimeUnit.SECONDS, maxBufferSize)
                        .filter(l -> !l.isEmpty())
                        .subscribeOn(Schedulers.io())
                        .subscribe(l -> {
                            Logger.INSTANCE.info("Recording folder analytics for: " + l);
                            postAndClear(l);
                        });
    }

    private void postAndClear(List<FolderOpened> l) {
        postFolders(l);
        // The shared list is emptied straight after the post call, whatever the post later
        // reports.
        openedFolders.clear();
    }

    @SuppressLint("CheckResult")
    private void postFolders(List<FolderOpened> folders) {
        // Arguments follow subscribeBy's order: error handler, completion handler, then next-item
        // handler. The returned Disposable is not kept, hence the lint suppression.
        SubscribersKt.subscribeBy(
                dataManager.putFoldersSeen(folders),
                PostFailureLogger.INSTANCE,
                CompletionLogger.INSTANCE,
                SuccessLogger.INSTANCE);
    }
}
