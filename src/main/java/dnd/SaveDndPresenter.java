package dnd;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.model.entity.account.Account;
import com.welleno.android.core.data.model.entity.account.DoNotDisturb;
import com.welleno.android.core.data.model.remote.account.DoNotDisturbResource;
import com.welleno.android.core.data.model.remote.account.UpdateAccountResource;
import com.welleno.android.ui.base.BasePresenter;

import org.joda.time.DateTime;

import java.util.List;

import app.sync.SyncManager;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

/**
 * Saves the user's quiet time: do not disturb on or off, its daily window, the time zone it is
 * read in, and snoozes (a do-not-disturb entry between two dates). Each save reports onSuccess or
 * onError to the attached view; a new save of the same kind does not cancel an earlier one.
 */
public final class SaveDndPresenter extends BasePresenter<SaveDndView> {
    private final SyncManager dataManager;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public SaveDndPresenter(SyncManager dataManager) {
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
    }

    public final SyncManager getDataManager() {
        return dataManager;
    }

    @Override
    public void detachView() {
        disposables.clear();
        super.detachView();
    }

    public final void setDndEnabled(boolean enabled) {
        run(dataManager.updateAccountResource(UpdateAccountResource.enableDnd(enabled)));
    }

    public final void saveTimeZone(String timeZone) {
        Intrinsics.checkNotNullParameter(timeZone, "timeZone");
        run(dataManager.updateAccountResource(UpdateAccountResource.timezone(timeZone)));
    }

    /**
     * The daily window, as times of day ("HH:mm"). The account's existing window is changed;
     * without one a new window is created.
     */
    public final void save(String startTime, String endTime) {
        run(Observable.defer(() -> {
            DoNotDisturb window = find(dataManager.getCurrentAccount(), false);
            return dataManager.updateDoNotDisturb(new DoNotDisturbResource(window != null ? window.getId() : null,
                    null, startTime, null, endTime, window != null ? window.getRepeat() : null));
        }));
    }

    /**
     * A snooze from start to end. An active snooze is moved to the new dates; otherwise a new one
     * is created.
     */
    public final void saveDnd(DateTime start, DateTime end) {
        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(end, "end");
        run(Observable.defer(() -> {
            DoNotDisturb snooze = find(dataManager.getCurrentAccount(), true);
            return dataManager.updateDoNotDisturb(new DoNotDisturbResource(snooze != null ? snooze.getId() : null,
                    DateTimeConverter.dateToTimestamp(start), null, DateTimeConverter.dateToTimestamp(end), null, null));
        }));
    }

    /**
     * Ends the active snooze now. Without an active snooze there is nothing to save and the view
     * hears onSuccess at once.
     */
    public final void turnOff() {
        run(Observable.defer(() -> {
            DoNotDisturb snooze = find(dataManager.getCurrentAccount(), true);
            if (snooze == null) {
                return Observable.just(Boolean.TRUE);
            }
            return dataManager.updateDoNotDisturb(new DoNotDisturbResource(snooze.getId(),
                    DateTimeConverter.dateToTimestamp(snooze.getStartDate()), null,
                    DateTimeConverter.dateToTimestamp(DateTime.now()), null, null));
        }));
    }

    /**
     * The account's active snooze (dates, not yet ended) or, for snooze false, its daily window
     * (times). Null when there is none.
     */
    private static DoNotDisturb find(Account account, boolean snooze) {
        List<DoNotDisturb> entries = account != null ? account.getDoNotDisturbs() : null;
        if (entries == null) {
            return null;
        }
        for (DoNotDisturb entry : entries) {
            if (snooze ? entry.hasStartAndEndDate() && entry.getEndDate().isAfterNow() : entry.hasStartAndEndTime()) {
                return entry;
            }
        }
        return null;
    }

    private void run(Observable<?> save) {
        disposables.add(save.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            SaveDndView view = getView();
            if (view != null) {
                view.onSuccess();
            }
        }, error -> {
            SaveDndView view = getView();
            if (view != null) {
                view.onError(error);
            }
        }));
    }
}
