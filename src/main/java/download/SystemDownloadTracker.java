/*
 * Follows downloads handed to the Android DownloadManager by polling. queryStatus reads the
 * manager's row for an id and turns it into a DownloadState, and checkStatus runs that query on
 * the io scheduler and acts on the result. A running, pending or paused download re-emits its id
 * on the relay. The subscription made in start then calls checkStatus again with the 500 ms delay,
 * so polling continues until the download completes, fails or disappears. A PublishRelay drops
 * values that have no subscriber, so start must have been called for that loop to run.
 */
package download;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;

import analytics.ClientType;
import analytics.DownloadStatus;

import app.sync.SyncManager;
import app.sync.EventBus;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static android.app.DownloadManager.STATUS_FAILED;
import static android.app.DownloadManager.STATUS_PAUSED;
import static android.app.DownloadManager.STATUS_PENDING;
import static android.app.DownloadManager.STATUS_RUNNING;
import static android.app.DownloadManager.STATUS_SUCCESSFUL;
import static io.reactivex.Observable.defer;
import static io.reactivex.Observable.just;
import timber.log.Timber;

public final class SystemDownloadTracker implements DownloadTracker {
    private final DownloadManager downloadManager;
    private final SyncManager dataManager;
    private final EventBus rxEventBus;

    private final PublishRelay<Long> idSubject;
    private final CompositeDisposable disposables;
    private Disposable pollSubscription;

    public SystemDownloadTracker(
        DownloadManager manager,
        SyncManager dataManager,
        EventBus rxEventBus
    ) {
        this.downloadManager = manager;
        this.dataManager = dataManager;
        this.rxEventBus = rxEventBus;
        this.idSubject = PublishRelay.create();
        this.disposables = new CompositeDisposable();
    }

    private boolean isInProgress(int status) {
        // Only these three statuses keep the polling loop alive.
        return status == STATUS_RUNNING || status == STATUS_PENDING || status == STATUS_PAUSED;
    }

    private Observable<DownloadState> queryStatus(long id) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(id);
        Cursor cursor = downloadManager.query(query);

        // A null cursor, or an empty one that the finally block still closes, ends in NotFound
        // below.
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    try {
                        // getColumnIndexOrThrow throws IllegalArgumentException for a missing
                        // column, and the catch below turns that into NotFound.
                        int columnIndexStatus = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS);
                        int columnCountDownloaded = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                        int columnCountTotal = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                        int columnLocalUri = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI);
                        int columnMediaType = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_MEDIA_TYPE);
                        int columnReason = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON);

                        final int status = cursor.getInt(columnIndexStatus);

                        final long bytesDownloaded = cursor.getLong(columnCountDownloaded);
                        final long totalSize = cursor.getLong(columnCountTotal);

                        final int progress;
                        // Multiplying before dividing in long arithmetic keeps precision:
                        // 2,500,000 of 10,000,000 bytes gives 25. A total of zero or less gives 0
                        // instead of dividing.
                        if (totalSize > 0) {
                            progress = (int) (bytesDownloaded * 100L / totalSize);
                        } else {
                            progress = 0;
                        }

                        final String localPath = cursor.getString(columnLocalUri);

                        if (status == STATUS_SUCCESSFUL) {
                            final String mediaType = cursor.getString(columnMediaType);

                            // Uses the local uri from the row when it is present; otherwise asks
                            // the manager for the downloaded file's uri.
                            return localPath != null
                                ? just(new DownloadState.Completed(Uri.parse(localPath), mediaType, id))
                                : just(new DownloadState.Completed(downloadManager.getUriForDownloadedFile(id), mediaType, id));
                        } else {
                            final int reason = cursor.getInt(columnReason);

                            if (status == STATUS_FAILED) {
                                // The partial file at the local uri is deleted before the failure
                                // is reported.
                                if (localPath != null) {
                                    new File(Uri.parse(localPath).getPath()).delete();
                                }

                                return just(new DownloadState.Failed(
                                    id,
                                    status,
                                    progress,
                                    reason)
                                );
                            } else {
                                // Any status other than successful or failed lands here, including
                                // values that isInProgress rejects; checkStatus drops those
                                // without posting or polling again.
                                return just(new DownloadState.InProgress(id, status, progress, reason));
                            }
                        }
                    } catch (IllegalArgumentException e) {
                        Timber.e(e, "Column for DownloadManager did not exist.");
                        return just(new DownloadState.NotFound(id));
                    }
                }
            } finally {
                cursor.close();
            }
        }

        return just(new DownloadState.NotFound(id));
    }

    @Override
    public void start() {
        if (pollSubscription != null) {
            pollSubscription.dispose();
        }
        pollSubscription = idSubject.subscribe(it -> checkStatus(it, true));
    }

    @Override
    public void checkStatus(long id, boolean withDelay) {
        // A one-element array lets the lambdas share the disposable created at subscription.
        final Disposable[] subscription = new Disposable[1];
        // defer runs queryStatus anew at each subscription, on the io scheduler. The optional 500
        // ms delay holds back the resulting state, not the query itself.
        defer(() -> queryStatus(id))
                .delay(withDelay ? 500 : 0, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> {
                    subscription[0] = d;
                    disposables.add(d);
                })
                .doFinally(() -> disposables.delete(subscription[0]))
                .subscribe(state -> {
                    if (state instanceof DownloadState.InProgress) {
                        // Each poll of an active download posts a fresh InProgress, so bus
                        // listeners see repeated progress updates.
                        if (isInProgress(((DownloadState.InProgress) state).getStatus())) {
                            idSubject.accept(state.getDownloadId());
                            rxEventBus.post(state);
                        }
                    } else if (state instanceof DownloadState.Failed) {
                        // The status, progress and reason from the row are forwarded along with
                        // the code 8.
                        dataManager.trackClientStatus(ClientType.Android.INSTANCE, new DownloadStatus.Failed(
                            ((DownloadState.Failed) state).getStatus(),
                            ((DownloadState.Failed) state).getProgress(),
                            ((DownloadState.Failed) state).getReason(),
                            null,
                            8,
                            null
                        ));
                        rxEventBus.post(state);
                    } else if (state instanceof DownloadState.NotFound) {
                        dataManager.trackClientStatus(ClientType.Android.INSTANCE, (DownloadStatus) DownloadStatus.NotFound.INSTANCE);
                        rxEventBus.post(state);
                        Timber.e("Download lost in the ether :O");
                    } else if (state instanceof DownloadState.Completed) {
                        dataManager.trackClientStatus(ClientType.Android.INSTANCE, (DownloadStatus) DownloadStatus.Complete.INSTANCE);
                        rxEventBus.post(state);
                    } else if (state instanceof DownloadState.Started) {
                        // Started is recorded and its id queued for polling, but it is not posted
                        // on the bus.
                        dataManager.trackClientStatus(ClientType.Android.INSTANCE, (DownloadStatus) DownloadStatus.Started.INSTANCE);
                        idSubject.accept(state.getDownloadId());
                    }
                });
    }
}
