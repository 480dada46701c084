/*
 * A dialog that shows the time left on the current snooze and lets the user pick a new length with
 * radio buttons. onCreateDialog inflates the binding, attaches both presenters, asks
 * SnoozePresenter for the current snooze and starts listening to the radio group. renderSnooze
 * shows the remaining time and re-marks the matching option. Each user pick goes through
 * HoursSelected to SaveDndPresenter, and its onSuccess closes the dialog. disposables holds the
 * single radio subscription; it is cleared whenever options are re-marked and when the view is
 * destroyed.
 */
package snooze;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.Snooze;
import dnd.SaveDndPresenter;
import dnd.SaveDndView;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.joda.time.DateTime;
import app.binding.SnoozeBinding;
import com.jakewharton.rxbinding3.widget.RxRadioGroup;
import timber.log.Timber;

public final class SnoozeDialogFragment extends InjectableFragment implements SnoozeView, SaveDndView {
    public static final Companion Companion = new Companion();
    private static final String TAG = SnoozeDialogFragment.class.getName();
    /**
     * Set by injection during attach. getSaveDndPresenter throws if it is read before that.
     */
    public SaveDndPresenter saveDndPresenter;
    /**
     * Set by injection during attach. getSnoozePresenter throws if it is read before that.
     */
    public SnoozePresenter snoozePresenter;
    /**
     * Assigned in onCreateDialog. Each read before then throws an uninitialized-property
     * exception.
     */
    private SnoozeBinding binding;
    /**
     * Holds at most one radio-group subscription, because subscribeToRadioChanges clears it before
     * adding.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public final void dismissDialog() {
        this.dismiss();
    }

    /**
     * Checking a radio button here fires checkedChanges, so callers must remove the listener first
     * or the selection would be saved again. For example, 6 checks the six-hour option, 0 checks
     * the twenty-minute option, and 4 checks off.
     */
    private final void selectRadioForHours(int hours) {
        Timber.d("Setting current hours %s", hours);
        SnoozeBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        RadioGroup radioGroup = binding.radioGroup;
        Intrinsics.checkNotNullExpressionValue(radioGroup, "binding.radioGroup");
        // Hour counts without their own option select "off"
        switch (hours) {
            case 0:
                radioGroup.check(R.id.twenty_minutes);
                return;
            case 1:
                radioGroup.check(R.id.one_hour);
                return;
            case 2:
                radioGroup.check(R.id.two_hours);
                return;
            case 3:
            case 4:
            case 5:
            default:
                radioGroup.check(com.google.android.material.R.id.off);
                return;
            case 6:
                radioGroup.check(R.id.six_hours);
                return;
            case 12:
                radioGroup.check(R.id.twelve_hours);
                return;
            case 24:
                radioGroup.check(R.id.twenty_four_hours);
        }
    }

    /**
     * skipInitialValue drops the id that is already checked when subscribing, so only later
     * changes reach HoursSelected.
     */
    private final void subscribeToRadioChanges(SnoozeBinding binding) {
        this.disposables.clear();
        CompositeDisposable disposables = this.disposables;
        RadioGroup radioGroup = binding.radioGroup;
        Intrinsics.checkNotNullExpressionValue(radioGroup, "binding.radioGroup");
        Observable observable = RxRadioGroup.checkedChanges(radioGroup).skipInitialValue();
        Function1 hoursHandler = new HoursSelected();
        disposables.add(observable.subscribe(o -> hoursHandler.invoke(o)));
    }

    @Override
    public void onDestroyView() {
        // The subscription is cleared before the presenters detach, so a late radio event cannot
        // call a presenter that no longer has a view.
        this.disposables.clear();
        this.getSnoozePresenter().detachView();
        this.getSaveDndPresenter().detachView();
        super.onDestroyView();
    }

    @Override
    public void onError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        // A failed save is only logged, and the dialog stays open.
        Timber.e(throwable, "Error saving");
    }

    @Override
    public void onSuccess() {
        // A successful save closes the dialog.
        this.dismissDialog();
        Timber.d("Saved successfully");
    }

    @Override
    public void renderSnooze(Snooze snooze) {
        Intrinsics.checkNotNullParameter(snooze, "snooze");
        SnoozeBinding binding;
        if (snooze.isActive()) {
            String remaining = "";
            if (snooze.getHoursRemaining() != 0) {
                // The hours text is added only when at least one hour remains. For example, 2
                // hours and 15 minutes gives the hours plural followed directly by the minutes
                // plural; 0 hours gives only the minutes text.
                remaining = String.valueOf(remaining + this.getResources().getQuantityString(R.plurals.hours_remaining, snooze.getHoursRemaining(), snooze.getHoursRemaining()));
            }

            remaining = remaining + this.getResources().getQuantityString(R.plurals.minutes_remaining, snooze.getMinutesRemaining(), snooze.getMinutesRemaining());
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            binding.snoozeLeft.setText(remaining);
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            binding.snoozeLeft.setVisibility(View.VISIBLE);
        } else {
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            // An inactive snooze hides the remaining-time label entirely.
            binding.snoozeLeft.setVisibility(View.GONE);
        }

        // The current snooze is marked with the choices unheard, so showing it saves nothing and keeps the dialog open.
        this.disposables.clear();
        this.selectRadioForHours(snooze.getActiveHours());
        // The binding passed here is the same field value checked above, so the fresh subscription
        // watches the dialog's own radio group.
        this.subscribeToRadioChanges(binding);
    }

    @Override
    public void showProgress(boolean inProgress) {
        // Progress is only logged; nothing in the dialog changes.
        Timber.d("inProgress saving Snooze " + inProgress);
    }

    public final SaveDndPresenter getSaveDndPresenter() {
        SaveDndPresenter presenter = this.saveDndPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("saveDndPresenter");
        }

        return presenter;
    }

    public final SnoozePresenter getSnoozePresenter() {
        SnoozePresenter presenter = this.snoozePresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("snoozePresenter");
        }

        return presenter;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(this.getActivity());
        // The binding is inflated with no parent because the builder takes its root view as the
        // dialog content.
        SnoozeBinding inflated = SnoozeBinding.inflate(inflater, null, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.f\u2026m(activity), null, false)");
        this.binding = inflated;
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.requireContext());
        SnoozeBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        builder.setView((View) binding.getRoot());
        // Both presenters are attached before subscribeToSnooze, because that call does nothing
        // unless its presenter is ready.
        this.getSnoozePresenter().attachView(this);
        this.getSaveDndPresenter().attachView(this);
        this.getSnoozePresenter().subscribeToSnooze();
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        binding.cancel.setOnClickListener(view -> dismissDialog());
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // Radio listening starts at once, so a pick made before the current snooze loads is still
        // saved.
        this.subscribeToRadioChanges(binding);
        AlertDialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
        return dialog;
    }

    public static final String access$getTAG$cp() {
        return TAG;
    }

    /**
     * newInstance returns a new fragment with no arguments. getTAG returns the class's full name.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getTAG() {
            return SnoozeDialogFragment.access$getTAG$cp();
        }

        public final SnoozeDialogFragment newInstance() {
            return new SnoozeDialogFragment();
        }
    }

    /**
     * Maps the checked radio id to a save. The off option turns the snooze off, and each timed
     * option saves a window from now to now plus its length. For example, picking one hour at
     * 10:00 saves 10:00 to 11:00. A null or unknown id does nothing.
     */
    private final class HoursSelected extends Lambda implements Function1 {
        HoursSelected() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            // The untyped Function1 entry casts the value to the checked id and returns Unit.
            this.invoke((Integer) value);
            return Unit.INSTANCE;
        }

        public final void invoke(Integer it) {
            // Read once, so the start and end of each window come from the same instant.
            DateTime now = DateTime.now();
            if (it != null && it == com.google.android.material.R.id.off) {
                Timber.d("Off");
                SnoozeDialogFragment.this.getSaveDndPresenter().turnOff();
            } else if (it != null && it == R.id.twenty_minutes) {
                SaveDndPresenter presenter = SnoozeDialogFragment.this.getSaveDndPresenter();
                Intrinsics.checkNotNullExpressionValue(now, "now");
                DateTime end = now.plusMinutes(20);
                Intrinsics.checkNotNullExpressionValue(end, "now.plusMinutes(20)");
                presenter.saveDnd(now, end);
            } else if (it != null && it == R.id.one_hour) {
                SaveDndPresenter presenter = SnoozeDialogFragment.this.getSaveDndPresenter();
                Intrinsics.checkNotNullExpressionValue(now, "now");
                DateTime end = now.plusHours(1);
                Intrinsics.checkNotNullExpressionValue(end, "now.plusHours(1)");
                presenter.saveDnd(now, end);
            } else if (it != null && it == R.id.two_hours) {
                SaveDndPresenter presenter = SnoozeDialogFragment.this.getSaveDndPresenter();
                Intrinsics.checkNotNullExpressionValue(now, "now");
                DateTime end = now.plusHours(2);
                Intrinsics.checkNotNullExpressionValue(end, "now.plusHours(2)");
                presenter.saveDnd(now, end);
            } else if (it != null && it == R.id.six_hours) {
                SaveDndPresenter presenter = SnoozeDialogFragment.this.getSaveDndPresenter();
                Intrinsics.checkNotNullExpressionValue(now, "now");
                DateTime end = now.plusHours(6);
                Intrinsics.checkNotNullExpressionValue(end, "now.plusHours(6)");
                presenter.saveDnd(now, end);
            } else if (it != null && it == R.id.twelve_hours) {
                SaveDndPresenter presenter = SnoozeDialogFragment.this.getSaveDndPresenter();
                Intrinsics.checkNotNullExpressionValue(now, "now");
                DateTime end = now.plusHours(12);
                Intrinsics.checkNotNullExpressionValue(end, "now.plusHours(12)");
                presenter.saveDnd(now, end);
            } else if (it != null && it == R.id.twenty_four_hours) {
                SaveDndPresenter presenter = SnoozeDialogFragment.this.getSaveDndPresenter();
                Intrinsics.checkNotNullExpressionValue(now, "now");
                DateTime end = now.plusHours(24);
                Intrinsics.checkNotNullExpressionValue(end, "now.plusHours(24)");
                presenter.saveDnd(now, end);
            }

        }
    }
}
