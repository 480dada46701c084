/*
 * Reports the outcome of downloads run as background jobs by listening to the event bus.
 * checkStatus subscribes to DownloadEvents for one id and stops after the first failed or started
 * event. It then records the result with the sync manager and posts a matching DownloadState back
 * on the bus. Its subscriptions are gathered in one composite. start links the id relay to
 * checkStatus, disposing any earlier link first.
 */
package download;

import android.net.Uri;

import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.core.data.work.jobs.download.DownloadEvent;

import analytics.ClientType;
import analytics.DownloadStatus;

import app.sync.SyncManager;
import app.sync.EventBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

public final class JobDownloadTracker implements DownloadTracker {

    private final SyncManager dataManager;
    private final EventBus rxEventBus;

    private final PublishRelay<Long> idSubject;
    private final CompositeDisposable disposables;
    private Disposable pollSubscription;

    public JobDownloadTracker(SyncManager dataManager, EventBus rxEventBus) {
        this.dataManager = dataManager;
        this.rxEventBus = rxEventBus;
        this.idSubject = PublishRelay.create();
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void start() {
        // Disposing the old link keeps repeated start calls from invoking checkStatus twice for
        // the same id.
        if (pollSubscription != null) {
            pollSubscription.dispose();
        }
        pollSubscription = idSubject.subscribe(it -> checkStatus(it, true));
    }

    @Override
    public void checkStatus(long id, boolean withDelay) {
        // Events are filtered to this id through JobIdFilter. takeUntil still delivers the failed
        // or started event that matches its predicate and then completes, so each call handles at
        // most one outcome. Other event types for the id reach the subscriber but fall through
        // both branches.
        disposables.add(
                rxEventBus.ofType(DownloadEvent.class)
                        .filter(new JobIdFilter(id)::invoke)
                        .takeUntil(event -> event instanceof DownloadEvent.DownloadFailedEvent
                                || event instanceof DownloadEvent.DownloadStartedEvent)
                        .delay(withDelay ? 500 : 0, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .subscribe(state -> {
                            // A failure is recorded with the error's message and the code 7. The
                            // partial file is then removed, and a Failed state carrying only the
                            // id is posted.
                            if (state instanceof DownloadEvent.DownloadFailedEvent) {
                                DownloadEvent.DownloadFailedEvent downloadFailedEvent = (DownloadEvent.DownloadFailedEvent) state;
                                dataManager.trackClientStatus(ClientType.App.INSTANCE, new DownloadStatus.Failed(
                                        null,
                                        null,
                                        null,
                                        downloadFailedEvent.getError().getMessage(),
                                        7,
                                        null
                                ));
                                // A FileProvider content uri, or the bare path (FileUtilsKt.getUriForPath).
                                Uri partial = downloadFailedEvent.getUri();
                                // Content uris are deleted through the content resolver. Any other
                                // uri is treated as a filesystem path, with its whole string used
                                // as the path.
                                if ("content".equals(partial.getScheme())) {
                                    dataManager.getContext().getContentResolver().delete(partial, null, null);
                                } else {
                                    new File(partial.toString()).delete();
                                }
                                rxEventBus.post(new DownloadState.Failed(
                                        state.getId(),
                                        null,
                                        null,
                                        null)
                                );
                            } else if (state instanceof DownloadEvent.DownloadStartedEvent) {
                                // A DownloadStartedEvent is recorded as Complete and posted as
                                // Completed with the event's uri and mime type.
                                dataManager.trackClientStatus(ClientType.App.INSTANCE, (DownloadStatus) DownloadStatus.Complete.INSTANCE);

                                DownloadEvent.DownloadStartedEvent downloadStartedEvent = (DownloadEvent.DownloadStartedEvent) state;
                                rxEventBus.post(new DownloadState.Completed(downloadStartedEvent.getUri(), downloadStartedEvent.getMimeType(), state.getId()));
                            }
                        })
        );
    }
}
