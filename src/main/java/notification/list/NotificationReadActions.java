package notification.list;

import com.welleno.android.core.data.work.jobs.notification.MarkNotificationReadJob;
import com.welleno.android.core.data.work.jobs.notification.MarkNotificationsReadJob;

import org.joda.time.DateTime;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import refresh.RefreshPresenter;
import timber.log.Timber;

/**
 * Marking notifications read: one by id, or all up to now. The server is asked first; when that
 * fails, a background job carries the same request out later.
 */
public interface NotificationReadActions<V extends NotificationCenterView> extends RefreshPresenter<V, String> {
    /** Marks the notification of the given id read. */
    void markAsRead(String id);

    CompositeDisposable getDisposables();

    final class NotificationReadHelper {
        private NotificationReadHelper() {
        }

        public static <V extends NotificationCenterView> void markReadById(final NotificationReadActions<V> $this, final String id) {
            $this.getDisposables().add($this.getDataManager().markNotificationRead(id).subscribe(
                    result -> Timber.d("Marked notification %s read", id),
                    error -> {
                        Timber.w(error, "Error marking notification read");
                        $this.getDataManager().scheduleWork(new MarkNotificationReadJob(id));
                    }));
        }

        /**
         * Marks every notification read as of now; the view says so once the server has taken it.
         */
        public static <V extends NotificationCenterView> void markAllRead(final NotificationReadActions<V> $this) {
            final DateTime now = DateTime.now();
            $this.getDisposables().add($this.getDataManager().refreshNotificationCentre(now)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> {
                                V view = $this.getView();
                                if (view != null) {
                                    view.showMarkedAsRead();
                                }
                            },
                            error -> {
                                Timber.w(error, "Error marking notifications read");
                                $this.getDataManager().scheduleWork(new MarkNotificationsReadJob(now));
                            }));
        }
    }
}
