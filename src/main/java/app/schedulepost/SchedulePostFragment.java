/*
 * Runs a bottom-sheet screen where the user picks when a post is delivered and, optionally, when
 * it is dismissed automatically, and writes the choice back into the post item.
 * Companion.newInstance hands in the post, a result callback and display flags. onViewCreated then
 * seeds the two date pickers and wires the toggles and the done action. Every picker change,
 * toggle change or reseed goes through refreshState, which first validates the dates and then
 * rebuilds the post's schedule, so postItem always reflects the current controls. The toolbar done
 * item, the navigation icon and the back press all end in onDoneClicked. It either passes the item
 * to the callback and pops the sheet, or shows an error dialog whose OK reseeds the dates through
 * checkStartDate.
 */
package app.schedulepost;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import app.branding.BrandingStyler;
import logging.Logger;
import app.navigation.host.FragmentCallbacks;
import app.tint.ViewExtensionsKt;
import app.ui.shared.BindingHolder;
import app.util.DateUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.feed.PostSettings;
import com.welleno.android.core.data.model.ui.feed.ShareBoxPostItem;
import com.welleno.android.core.ui.DateTimeSelectorListItem;
import com.welleno.android.core.ui.ListSeparator;
import com.welleno.android.core.ui.Toggle;
import com.welleno.android.ui.base.ActivityHost;
import com.welleno.android.ui.widget.coreui.GenericListItemView;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.ReadableInstant;

import app.binding.SchedulePostBinding;

public final class SchedulePostFragment extends HiltBaseSheetFragment
        implements FragmentCallbacks, BindingHolder<SchedulePostBinding> {

    /**
     * Returned by getScreenName as this screen's name.
     */
    private final String fragmentTag = "SchedulePostFragment";

    public static final Companion Companion = new Companion(null);

    /**
     * Post being edited; its PostSettings object is changed in place, and a null value makes
     * onViewCreated close the sheet.
     */
    private ShareBoxPostItem postItem;
    private Function1<? super ShareBoxPostItem, Unit> updateCallback;
    /**
     * Obtained in onCreate and released when the view is destroyed or when done succeeds.
     */
    private Integer requestCode;
    private boolean showMenu = true;
    private boolean showToggle = true;
    /**
     * Fallback done title used when setDoneTitle gets null.
     */
    private int doneTitleRes = R.string.done;

    @Override
    public String getScreenName() {
        return this.fragmentTag;
    }


    private static final String TAG = Reflection.getOrCreateKotlinClass(SchedulePostFragment.class).getSimpleName();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Fields are assigned directly rather than through arguments, so a fragment rebuilt later
         * through the no-argument constructor has a null postItem and pops itself in
         * onViewCreated.
         */
        public final SchedulePostFragment newInstance(
                ShareBoxPostItem postItem,
                Function1<? super ShareBoxPostItem, Unit> updateCallback,
                boolean showMenu,
                int doneTitleRes,
                boolean showToggle
        ) {
            SchedulePostFragment fragment = new SchedulePostFragment();
            fragment.postItem = postItem;
            fragment.updateCallback = updateCallback;
            fragment.showMenu = showMenu;
            fragment.doneTitleRes = doneTitleRes;
            fragment.showToggle = showToggle;
            return fragment;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.requestCode = obtainRequestCode();
        configureSheet();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        SchedulePostBinding inflate = SchedulePostBinding.inflate(layoutInflater, viewGroup, false);
        return ((SchedulePostBinding) bindBinding(inflate)).getRoot();
    }


    @Override
    public void onDestroyView() {
        Integer num = this.requestCode;
        if (num != null) {
            releaseRequestCode(num.intValue(), false);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        Toolbar toolbar = getBinding().toolbar;
        BrandingStyler branding = getBranding();
        // Styles the toolbar and status bar with the brand colours on each resume.
        BrandingStyler.styleToolbarDefaults$default(branding, toolbar, 0, 0, 6, null);
        ActivityHost.ActivityHostHelper.Companion.setStatusBarColourDefaults(this, getBranding().getPrimaryDarkColor(), true);
    }


    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Without a post there is nothing to edit, so the sheet closes before any binding setup.
        if (this.postItem == null) {
            getParentFragmentManager().popBackStack();
            return;
        }
        setupNavigation();
        // Runs before setupToolbarMenu, so the refreshState it triggers happens before the done
        // item exists, and setDoneTitle then finds no item.
        setupDateSelectors();
        if (this.showMenu) {
            setupToolbarMenu();
        }
    }

    /**
     * Earliest start accepted: now plus five minutes, snapped to a five-minute step by
     * roundToMinutes; for example 10:02 becomes 10:07 before rounding.
     */
    private final DateTime minStartTime() {
        DateTime deliveryTime = DateTime.now().plusMinutes(5);
        return DateUtilsKt.roundToMinutes(deliveryTime, 5);
    }

    /**
     * Runs when the error dialog is dismissed and repairs the dates based on whether the start is
     * still too early.
     */
    private final void checkStartDate() {
        Object settings;
        ShareBoxPostItem shareBoxPostItem = this.postItem;
        if (shareBoxPostItem != null) {
            settings = shareBoxPostItem.getPostSettings();
        } else {
            settings = null;
        }
        PostSettings postSettings = (PostSettings) settings;

        DateTime minTime = minStartTime();
        DateTime selectedTime = getBinding().scheduleStart.getCurrentDate();
        // A start that is not strictly after the minimum drops the saved schedule, so
        // setupDateSelectors reseeds the start from now plus thirty minutes.
        if (!selectedTime.isAfter(minTime)) {
            if (postSettings != null) {
                postSettings.setSchedule(null);
            }
            setupDateSelectors();
        } else {
            // Otherwise the start stays and the end is moved to exactly one day later; for example
            // a start at 09:00 gives an end at 09:00 the next day.
            DateTimeSelectorListItem dateTimeSelectorListItem = getBinding().scheduleEnd;
            DateTime to = selectedTime.plus(Days.ONE);
            if (to == null) {
                DateTime deliveryTime = DateTime.now().plus(Days.ONE);
                to = deliveryTime;
            }
            dateTimeSelectorListItem.setCurrentDate(to);
            refreshState();


        }
        // Both error flags are cleared after the reseed or refresh above, so the pickers show no
        // error until the next validation.
        getBinding().scheduleStart.setError(false);
        getBinding().scheduleEnd.setError(false);
    }

    /**
     * Fills the pickers from the saved schedule, converted to the device zone, or from defaults.
     * It then wires the listeners and calls refreshState so the post matches what is shown.
     */
    private final void setupDateSelectors() {
        Object settings;
        ShareBoxPostItem shareBoxPostItem = this.postItem;
        if (shareBoxPostItem != null) {
            settings = shareBoxPostItem.getPostSettings();
        } else {
            settings = null;
        }
        PostSettings postSettings = (PostSettings) settings;
        // Default start: now plus thirty minutes, snapped to five minutes; for example 14:03
        // becomes 14:33 before rounding.
        DateTime deliveryTime = DateTime.now().plusMinutes(30);
        DateTime roundToMinutes = DateUtilsKt.roundToMinutes(deliveryTime, 5);

        // Start from the saved schedule if there is one, shown in the local zone
        PostSettings.Schedule schedule;
        DateTime from;
        DateTime savedStart;
        if (postSettings != null && (schedule = postSettings.getSchedule()) != null
                && (from = schedule.getFrom()) != null) {
            savedStart = from.withZone(DateTimeZone.getDefault());
        } else {
            savedStart = null;
        }
        DateTime startDate = savedStart == null ? roundToMinutes : savedStart;

        PostSettings.Schedule endSchedule;
        DateTime to;
        DateTime endDate;
        // The saved end is used only if present. Otherwise the end is the saved start plus one
        // day, or the default start plus one day when no start was saved either.
        if (postSettings == null || (endSchedule = postSettings.getSchedule()) == null || (to = endSchedule.getTo()) == null
                || (endDate = to.withZone(DateTimeZone.getDefault())) == null) {
            DateTime dateTime = null;
            if (savedStart != null) {
                dateTime = savedStart.plusDays(1);
            }
            endDate = dateTime == null ? roundToMinutes.plusDays(1) : dateTime;
        }
        setupScheduleToggle(postSettings);
        // Dates are set before the picker listeners and toggle state are wired, and refreshState
        // runs last so validation sees the final values.
        getBinding().scheduleStart.setCurrentDate(startDate);
        DateTimeSelectorListItem dateTimeSelectorListItem = getBinding().scheduleEnd;
        dateTimeSelectorListItem.setCurrentDate(endDate);
        setupEndToggleListener(postSettings);
        updateEndVisibility();
        refreshState();
    }

    /**
     * With showToggle false, the toggle, its title and its subtitle are hidden and no listener is
     * attached, so the toggle never changes the schedule.
     */
    private final void setupScheduleToggle(PostSettings postSettings) {
        Toggle toggle = getBinding().schedulePostToggle;
        Toggle schedulePostToggle = toggle;
        ViewExtensionsKt.setVisibleOrGone(schedulePostToggle, this.showToggle);
        ListSeparator listSeparator = getBinding().schedulePostTitle;
        ListSeparator schedulePostTitle = listSeparator;
        ViewExtensionsKt.setVisibleOrGone(schedulePostTitle, this.showToggle);
        AppCompatTextView appCompatTextView = getBinding().schedulePostSubtitle;
        AppCompatTextView schedulePostSubtitle = appCompatTextView;
        ViewExtensionsKt.setVisibleOrGone(schedulePostSubtitle, this.showToggle);
        Toggle toggle2 = getBinding().schedulePostToggle;
        Toggle schedulePostToggle2 = toggle2;
        ViewExtensionsKt.setVisibleOrGone(schedulePostToggle2, this.showToggle);
        if (this.showToggle) {
            getBinding().schedulePostToggle.setToggleListener(new SchedulePostToggleListener(postSettings, this));
        }
    }


    /**
     * Shows or hides the delivery and dismiss sections together. The end picker itself is not
     * touched here; its visibility follows the dismiss toggle.
     */
    private final void setDeliveryTimeVisibility(boolean z) {
        ListSeparator listSeparator = getBinding().deliveryTimeTitle;
        ListSeparator deliveryTimeTitle = listSeparator;
        ViewExtensionsKt.setVisibleOrGone(deliveryTimeTitle, z);

        AppCompatTextView appCompatTextView = getBinding().deliveryTimeSubtitle;
        AppCompatTextView deliveryTimeSubtitle = appCompatTextView;
        ViewExtensionsKt.setVisibleOrGone(deliveryTimeSubtitle, z);

        AppCompatTextView appCompatTextView2 = getBinding().deliveryTimeSelectorTitle;
        AppCompatTextView deliveryTimeSelectorTitle = appCompatTextView2;
        ViewExtensionsKt.setVisibleOrGone(deliveryTimeSelectorTitle, z);

        DateTimeSelectorListItem dateTimeSelectorListItem = getBinding().scheduleStart;
        DateTimeSelectorListItem scheduleStart = dateTimeSelectorListItem;
        ViewExtensionsKt.setVisibleOrGone(scheduleStart, z);

        ListSeparator listSeparator2 = getBinding().dismissTimeTitle;
        ListSeparator dismissTimeTitle = listSeparator2;
        ViewExtensionsKt.setVisibleOrGone(dismissTimeTitle, z);

        AppCompatTextView appCompatTextView3 = getBinding().dismissTimeSubtitle;
        AppCompatTextView dismissTimeSubtitle = appCompatTextView3;
        ViewExtensionsKt.setVisibleOrGone(dismissTimeSubtitle, z);

        GenericListItemView automaticallyDismiss = getBinding().automaticallyDismiss;
        GenericListItemView automaticallyDismiss2 = automaticallyDismiss;
        ViewExtensionsKt.setVisibleOrGone(automaticallyDismiss2, z);
    }

    private final void setupEndToggleListener(PostSettings postSettings) {
        DateTimeSelectorListItem dateTimeSelectorListItem = getBinding().scheduleStart;
        FragmentManager childFragmentManager = getChildFragmentManager();
        // Each picker callback revalidates and rewrites the schedule after the user picks a value.
        dateTimeSelectorListItem.setPickerClickListeners(childFragmentManager, () -> {
            revalidate(this);
            return Unit.INSTANCE;
        });

        DateTimeSelectorListItem scheduleEnd = getBinding().scheduleEnd;
        FragmentManager childFragmentManager2 = getChildFragmentManager();
        scheduleEnd.setPickerClickListeners(childFragmentManager2, () -> {
            revalidate(this);
            return Unit.INSTANCE;
        });

        GenericListItemView genericListItemView = getBinding().automaticallyDismiss;
        PostSettings.Schedule schedule = postSettings != null ? postSettings.getSchedule() : null;
        DateTime to = schedule != null ? schedule.getTo() : null;

        SchedulePostFragment schedulePostFragment = this;
        // The dismiss toggle starts on only when the saved schedule already has an end time.
        genericListItemView.setToggle(to != null, (button, checked) -> onEndToggleChanged(schedulePostFragment, button, checked));
    }

    /**
     * Fades the end picker and its title with the dismiss toggle. refreshState then adds or
     * removes the end in the stored schedule.
     */
    private static void onEndToggleChanged(
            SchedulePostFragment schedulePostFragment,
            CompoundButton compoundButton,
            boolean z
    ) {
        DateTimeSelectorListItem dateTimeSelectorListItem = ((SchedulePostBinding) schedulePostFragment.getBinding()).scheduleEnd;
        DateTimeSelectorListItem scheduleEnd = dateTimeSelectorListItem;
        ViewExtensionsKt.fadeVisibility(scheduleEnd, z);
        AppCompatTextView appCompatTextView = ((SchedulePostBinding) schedulePostFragment.getBinding()).dismissTimeSelectorTitle;
        AppCompatTextView dismissTimeSelectorTitle = appCompatTextView;
        ViewExtensionsKt.fadeVisibility(dismissTimeSelectorTitle, z);

        schedulePostFragment.refreshState();
    }

    /**
     * Sets error flags only; the flags are later read by updatePostSettings and onDoneClicked. The
     * start is in error unless strictly after minStartTime; for example a start equal to the
     * minimum is an error.
     */
    private final void validateDates() {
        DateTime minTime = minStartTime();
        ReadableInstant currentDate = getBinding().scheduleStart.getCurrentDate();

        boolean isBeforeMin = !currentDate.isAfter(minTime);
        getBinding().scheduleStart.setError(isBeforeMin);
        // The end has to come strictly after the start
        DateTime dateTime = getBinding().scheduleEnd.getCurrentDate();
        DateTime r1 = dateTime;
        boolean isError = r1.isBefore(currentDate) || r1.isEqual(currentDate);
        getBinding().scheduleEnd.setError(isError);
    }

    /**
     * Validation must run first, because updatePostSettings reads scheduleEnd.isError() to decide
     * whether to keep the end.
     */
    private final void refreshState() {
        validateDates();
        updatePostSettings();
    }

    /**
     * Rebuilds the schedule from the controls: start in UTC, plus an end only when dismissal is on
     * and the end passed validation.
     */
    private final void updatePostSettings() {
        ShareBoxPostItem shareBoxPostItem = this.postItem;
        if (shareBoxPostItem == null) {
            Logger.AppLog.error("Post item was null null");
            return;
        }
        PostSettings postSettings = shareBoxPostItem.getPostSettings();

        // getToggleValue may be non-true, including null, and areEqual treats that as off.
        boolean handleAutomaticDismiss = Intrinsics.areEqual(getBinding().automaticallyDismiss.getToggleValue(), Boolean.TRUE) && !getBinding().scheduleEnd.isError();
        DateTimeSelectorListItem dateTimeSelectorListItem = getBinding().scheduleEnd;
        DateTimeSelectorListItem scheduleEnd = dateTimeSelectorListItem;


        Toggle schedulePostToggle = getBinding().schedulePostToggle;
        boolean isChecked = schedulePostToggle.isChecked();

        // Dates are stored in UTC; a checked toggle means the post is not scheduled
        PostSettings.Schedule schedule = null;
        if (!isChecked) {
            schedule = new PostSettings.Schedule(getBinding().scheduleStart.getCurrentDate().withZone(DateTimeZone.UTC), handleAutomaticDismiss ? scheduleEnd.getCurrentDate().withZone(DateTimeZone.UTC) : null);
        }
        // A checked toggle stores a null schedule, which replaces any saved one.
        postSettings.setSchedule(schedule);
        shareBoxPostItem.setPostSettings(postSettings);
        this.postItem = shareBoxPostItem;
    }


    /**
     * Replaces the navigation icon with the inflated menu. The done title is applied right after
     * inflation so the item exists when setDoneTitle looks for it.
     */
    private final void setupToolbarMenu() {
        getBinding().toolbar.setNavigationIcon(null);
        getBinding().toolbar.inflateMenu(R.menu.menu_post_options);
        setDoneTitle((Integer) null);
        SchedulePostFragment schedulePostFragment = this;
        getBinding().toolbar.setOnMenuItemClickListener(item -> onToolbarMenuItemClick(schedulePostFragment, item));
    }

    private static boolean onToolbarMenuItemClick(SchedulePostFragment schedulePostFragment, MenuItem it) {
        if (it.getItemId() == R.id.action_done) {
            schedulePostFragment.onDoneClicked();
            return true;
        }
        return false;
    }


    /**
     * Does nothing until the menu holds action_done. A null argument falls back to doneTitleRes,
     * and the item is re-tinted on each call.
     */
    final void setDoneTitle(Integer num) {
        Menu menu = getBinding().toolbar.getMenu();
        if (menu != null) {
            MenuItem findItem = menu.findItem(R.id.action_done);
            if (findItem != null) {
                BrandingStyler.tintMenuItemDefault(getBranding(), findItem, 0, 2, null);
                MenuItem menuItem = findItem;

                MenuItem menuItem2 = menuItem;
                int intValue = num == null ? this.doneTitleRes : num.intValue();
                menuItem2.setTitle(intValue);
            }
        }
    }

    /**
     * Relies on the error flags from the last refreshState rather than validating again. Errors
     * only block closing while the post is being scheduled, that is, while the toggle is
     * unchecked.
     */
    private final void onDoneClicked() {
        // An end error counts only when automatic dismissal is on.
        boolean endInvalid = Intrinsics.areEqual(getBinding().automaticallyDismiss.getToggleValue(), Boolean.TRUE) && getBinding().scheduleEnd.isError();
        boolean shouldShowError = !getBinding().schedulePostToggle.isChecked()
                && (endInvalid || getBinding().scheduleStart.isError());

        if (!shouldShowError) {
            ShareBoxPostItem item = this.postItem;
            if (item != null) {
                Function1<? super ShareBoxPostItem, Unit> function1 = this.updateCallback;
                if (function1 != null) {
                    function1.invoke(item);
                }
            }


            Integer num = this.requestCode;
            if (num != null) {
                // The request code is released and the back handler is cleared after popping, so a
                // later back press does not run this path again.
                releaseRequestCode(num.intValue(), false);
            }
            getParentFragmentManager().popBackStack();
            setBackPressedHandler((Function0) null);
            return;
        }

        // When both dates are in error, the start message is shown.
        int errorText = getBinding().scheduleStart.isError() ? R.string.schedule_error_message_start : R.string.schedule_error_message_end;


        SchedulePostFragment schedulePostFragment = this;
        trackDialog(new MaterialAlertDialogBuilder(requireContext()).setMessage(errorText).setPositiveButton(R.string.ok, (dialog, which) -> onErrorDialogOk(schedulePostFragment, dialog, which)).show());
    }

    private static void onErrorDialogOk(SchedulePostFragment schedulePostFragment, DialogInterface dialog, int which) {
        schedulePostFragment.checkStartDate();
    }

    private final void updateEndVisibility() {
        DateTimeSelectorListItem dateTimeSelectorListItem = getBinding().scheduleEnd;
        DateTimeSelectorListItem scheduleEnd = dateTimeSelectorListItem;
        // Visibility here is set instantly on setup; later changes fade through
        // onEndToggleChanged.
        boolean isChecked = Intrinsics.areEqual(getBinding().automaticallyDismiss.getToggleValue(), Boolean.TRUE);
        ViewExtensionsKt.setVisibleOrGone(scheduleEnd, isChecked);
        AppCompatTextView dismissTimeSelectorTitle = getBinding().dismissTimeSelectorTitle;
        boolean isChecked2 = Intrinsics.areEqual(getBinding().automaticallyDismiss.getToggleValue(), Boolean.TRUE);
        ViewExtensionsKt.setVisibleOrGone(dismissTimeSelectorTitle, isChecked2);
    }

    private final void setupNavigation() {
        // The back press is routed to the same done logic and returns true to the handler.
        setBackPressedHandler(() -> {
            onDone(this);
            return Boolean.TRUE;
        });
        SchedulePostFragment schedulePostFragment = this;
        getBinding().toolbar.setNavigationOnClickListener(view -> onNavigationClicked(schedulePostFragment, view));
    }

    private static void onNavigationClicked(SchedulePostFragment schedulePostFragment, View it) {
        schedulePostFragment.onDoneClicked();
    }


    @Override
    public void showDialog(int i, int i2, Function0<Unit> function0, Integer num) {
        FragmentCallbacks.DefaultImpls.showDialog(this, i, i2, function0, num);
    }

    @Override
    public SchedulePostBinding getBinding() {
        return (SchedulePostBinding) BindingHolder.DefaultImpls.requireBinding(this);
    }

    @Override
    public SchedulePostBinding getBindingOrNull() {
        return (SchedulePostBinding) BindingHolder.DefaultImpls.getBindingFromView(this);
    }

    public ViewBinding bindBinding(ViewBinding viewBinding) {
        return bindBindingTyped((SchedulePostBinding) viewBinding);
    }

    @Override
    public boolean handleBackPress() {
        return FragmentCallbacks.DefaultImpls.handleBackPress(this);
    }

    @Override
    public void openFragment(Fragment fragment) {
        FragmentCallbacks.DefaultImpls.openFragment(this, fragment);
    }

    @Override
    public navigation.NavigationHost getNavigationHost() {
        return FragmentCallbacks.DefaultImpls.getNavigationHost(this);
    }

    @Override
    public boolean isNavigable() {
        return FragmentCallbacks.DefaultImpls.isNavigable(this);
    }

    @Override
    public void closeScreen() {
        FragmentCallbacks.DefaultImpls.closeScreen(this);
    }

    @Override
    public void popToRoot() {
        FragmentCallbacks.DefaultImpls.popToRoot(this);
    }

    public SchedulePostBinding bindBindingTyped(SchedulePostBinding schedulePostBinding) {
        return (SchedulePostBinding) BindingHolder.DefaultImpls.bindTag(this, schedulePostBinding);
    }

    /**
     * These static helpers let the toggle listener and the lambdas reach private state and
     * methods.
     */
    public static final void setShowToggle$p(SchedulePostFragment $this, boolean z) {
        $this.showToggle = z;
    }

    public static final void setDoneTitleRes$p(SchedulePostFragment $this, int i) {
        $this.doneTitleRes = i;
    }

    public static final void setDoneTitleValue$p(SchedulePostFragment $this, Integer num) {
        $this.setDoneTitle(num);
    }

    public static final void setPostItem$p(SchedulePostFragment $this, ShareBoxPostItem postItem) {
        $this.postItem = postItem;
    }

    public static final void setShowMenu$p(SchedulePostFragment $this, boolean z) {
        $this.showMenu = z;
    }

    public static final void setUpdateCallback$p(SchedulePostFragment $this, Function1 function1) {
        $this.updateCallback = function1;
    }

    public static final void refreshDeliveryTimeVisibility(SchedulePostFragment $this, boolean visible) {
        $this.setDeliveryTimeVisibility(visible);
    }

    public static final void revalidate(SchedulePostFragment $this) {
        $this.refreshState();
    }

    public static final void onDone(SchedulePostFragment $this) {
        $this.onDoneClicked();
    }
}
