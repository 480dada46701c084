/*
 * Shows and edits the account's do-not-disturb settings: an on/off switch, a start time, an end
 * time and a time zone row. When the view is created, it attaches DoNotDisturbPresenter and
 * SaveDndPresenter. DoNotDisturbPresenter loads the account and calls showAccount, and
 * SaveDndPresenter receives each edit. Tapping a time chip opens a MaterialTimePicker, which sends
 * the confirmed time into startRelay or endRelay; the subscriptions made in observeTimes store
 * that time in dndStartTime or dndEndTime and then save both times together. The switch writes
 * through setDndEnabled, and the time zone row either opens TimeZoneFragment or posts a
 * TimeZoneAction, depending on isDetachedFromUi.
 */
package app.dnd;

import android.text.TextUtils;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.entity.account.Account;
import com.welleno.android.core.data.model.entity.account.DoNotDisturb;
import com.welleno.android.core.ui.Chip;
import com.welleno.android.ui.widget.coreui.GenericListItemView;

import app.binding.DndBinding;
import app.branding.BrandingStyler;
import app.navigation.host.FragmentCallbacks;
import app.navigation.host.NavigationHostFragment;
import app.ui.shared.BindingHolder;
import app.tint.ResourcesKt;
import org.joda.time.LocalTime;
import app.util.DateFormatter;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;

import dnd.SaveDndPresenter;
import dnd.SaveDndView;

import timezone.TimeZoneFragment;
import timezone.TimeZoneAction;
import com.jakewharton.rxrelay2.PublishRelay;
import timber.log.Timber;

/**
 * Acts as the view for both presenters, as its own navigation callbacks and as the holder of the
 * DndBinding; the FragmentCallbacks methods at the end forward to that interface's default
 * implementations.
 */
public final class DoNotDisturbFragment extends InjectableFragment implements DoNotDisturbView, SaveDndView, FragmentCallbacks, BindingHolder<DndBinding> {
  /**
   * Assigned from outside after construction, as DoNotDisturbInjections does; it is read through
   * getPresenter, which throws while the field is still null.
   */
  public DoNotDisturbPresenter presenter;

  public SaveDndPresenter saveDndPresenter;

  public static final Companion COMPANION = new Companion((DefaultConstructorMarker) null);

  private static final String TAG = DoNotDisturbFragment.class.getName();

  private final String screenName;

  /**
   * Both relays are created in the constructor, so they live as long as the fragment; only their
   * subscriptions are tied to a view and are cleared in onDestroyView.
   */
  private final PublishRelay<DateTime> startRelay;

  private final PublishRelay<DateTime> endRelay;

  /**
   * Holds the last known start time, taken from the account in showAccount or from the picker; it
   * stays null until one of those sets it, and the picker then opens at the current time.
   */
  private DateTime dndStartTime;

  private DateTime dndEndTime;

  /**
   * Holds the relay subscriptions of the current view. onDestroyView clears it rather than
   * disposing it, so it can take new subscriptions when the view is created again.
   */
  private final CompositeDisposable disposables;

  public DoNotDisturbFragment() {
    super();
    screenName = "DoNotDisturbFragment";
    PublishRelay<DateTime> relay = PublishRelay.create();
    Intrinsics.checkNotNullExpressionValue(relay, "create<DateTime>()");
    startRelay = relay;
    PublishRelay<DateTime> relay2 = PublishRelay.create();
    Intrinsics.checkNotNullExpressionValue(relay2, "create<DateTime>()");
    endRelay = relay2;
    disposables = new CompositeDisposable();
  }

  /**
   * Throws an uninitialized-property exception while the field is unset, so it must not be called
   * before injection has assigned it; InjectableFragment runs injection in onAttach.
   */
  public final DoNotDisturbPresenter getPresenter() {
    DoNotDisturbPresenter doNotDisturbPresenter = presenter;
    if (doNotDisturbPresenter != null) {
      return doNotDisturbPresenter;
    }
    Intrinsics.throwUninitializedPropertyAccessException("doNotDisturbPresenter");
    return null;
  }

  /**
   * Same rule as getPresenter, applied to saveDndPresenter.
   */
  public final SaveDndPresenter getSavePresenter() {
    SaveDndPresenter saveDndPresenter2 = saveDndPresenter;
    if (saveDndPresenter2 != null) {
      return saveDndPresenter2;
    }
    Intrinsics.throwUninitializedPropertyAccessException("saveDndPresenter");
    return null;
  }

  /**
   * When detached from the UI there is no navigation icon, only a Later menu item. Otherwise a
   * navigation icon click navigates back.
   */
  private final void setupToolbar() {
    if (isDetachedFromUi()) {
      getBinding().toolbar.setNavigationIcon(null);
      setupMenu();
    } else {
      getBinding().toolbar.setNavigationOnClickListener(new View.OnClickListener() {
        public final void onClick(View it) {
          onNavigationClicked(DoNotDisturbFragment.this,it);
        }
      });
    }
  }

  private final void setupClickListeners() {
    getBinding().timeZone.setOnClickListener(new View.OnClickListener() {
      public final void onClick(View it) {
        onTimeZoneClicked(DoNotDisturbFragment.this,it);
      }
    });
    getBinding().dndTo.setOnClickListener(new View.OnClickListener() {
      public final void onClick(View it) {
        onEndTimeClicked(DoNotDisturbFragment.this,it);
      }
    });
    getBinding().dndFrom.setOnClickListener(new View.OnClickListener() {
      public final void onClick(View it) {
        onStartTimeClicked(DoNotDisturbFragment.this,it);
      }
    });
  }

  /**
   * Subscribes to both relays, so each confirmed time runs StartTimeChange or EndTimeChange, which
   * store the time and save. This runs from onViewCreated, so every new view adds a pair of
   * subscriptions. Without the clear in onDestroyView, a recreated view would save several times
   * for each pick.
   */
  private final void observeTimes() {
    CompositeDisposable compositeDisposable = disposables;
    Disposable[] disposableArray = new Disposable[2];
    Observable<DateTime> start = startRelay;

    Function1 startTimeChange = new StartTimeChange();
    disposableArray[0] = start.subscribe(new Consumer() {
      public final void accept(Object it) {
        invokeStartTimeChange(startTimeChange, it);
      }
    });
    Observable<DateTime> end = endRelay;
    Function1 endTimeChange = new EndTimeChange();
    disposableArray[1] = end.subscribe(new Consumer() {
      public final void accept(Object it) {
        invokeEndTimeChange(endTimeChange, it);
      }
    });
    compositeDisposable.addAll((Disposable[])disposableArray);
  }

  private final void setupMenu() {
    getBinding().toolbar.addMenuProvider(new MenuProvider(){
      @Override
      public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
        // The menu is cleared first so it holds only the Later item; the value 2 passed to
        // setShowAsAction is MenuItem.SHOW_AS_ACTION_ALWAYS.
        menu.clear();
        menu.add(0, R.id.action_later, 0, R.string.later_nounderline).setShowAsAction(2);
      }

      @Override
      public void onPrepareMenu(Menu menu) {
        MenuProvider.super.onPrepareMenu(menu);
      }

      @Override
      public boolean onMenuItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        // Later navigates back the same way the navigation icon does; any other item returns false
        // and is left to other handlers.
        if (menuItem.getItemId() == R.id.action_later) {
          onLaterMenuItemSelected(DoNotDisturbFragment.this);
          return true;
        }
        return false;
      }

      @Override
      public void onMenuClosed(Menu menu) {
        MenuProvider.super.onMenuClosed(menu);
      }
    });
  }

  /**
   * When detached from the UI, the screen is closed through the FragmentCallbacks default;
   * otherwise the parent fragment manager pops its back stack.
   */
  private final void navigateBack() {
    if (isDetachedFromUi()) {
      closeScreen();
    } else {
      getParentFragmentManager().popBackStack();
    }
  }

  /**
   * The picker opens at the stored time if there is one, else at LocalTime.now(). A confirmed time
   * goes to the relay passed in.
   */
  private final void showTimePicker(PublishRelay<DateTime> relay, DateTime currentEventTime) {
    LocalTime localTime;
    if (currentEventTime != null) {
      LocalTime localTime2 = currentEventTime.toLocalTime();
      localTime = localTime2 != null ? localTime2 : LocalTime.now();
    } else {
      localTime = LocalTime.now();
    }
    // Only the hour and minute reach the picker; the seconds and the date of the stored time are
    // not used.
    MaterialTimePicker.Builder builder = new MaterialTimePicker.Builder().setHour(localTime.getHourOfDay()).setMinute(localTime.getMinuteOfHour());
    Intrinsics.checkNotNullExpressionValue(builder, "Builder()\n            .s\u2026e(localTime.minuteOfHour)");
    MaterialTimePicker timePicker = builder.build();
    Intrinsics.checkNotNullExpressionValue(timePicker, "builder.build()");
    timePicker.addOnPositiveButtonClickListener(new View.OnClickListener() {
      public final void onClick(View it) {
        onTimePicked(relay,timePicker,it);
      }
    });
    timePicker.show(getChildFragmentManager(), "DND_TIME_PICKER");
  }

  @Override
  public void onDestroyView() {
    // Both presenters drop this view and the relay subscriptions are cleared before the view goes,
    // so no account result or picked time reaches a binding that no longer exists.
    getPresenter().detachView();
    getSavePresenter().detachView();
    disposables.clear();
    super.onDestroyView();
  }

  @Override
  public void onError(Throwable t) {
    Intrinsics.checkNotNullParameter(t, "t");
    // The error is only logged; the screen keeps whatever it showed before.
    Timber.e(t, "Error getting account");
  }

  @Override
  public void onResume() {
    super.onResume();
    AppBarLayout appbar = getBinding().appbar;
    Intrinsics.checkNotNullExpressionValue(appbar, "binding.appbar");
    // The app bar is styled on every resume, not just once when the view is created.
    BrandingStyler.styleAppBar$default(getBranding(), appbar, 0, 2, null);
  }

  @Override
  public void onSuccess() {
    Timber.d("Successfully updated");
  }

  /**
   * Loading state has no visible effect on this screen.
   */
  @Override
  public void setLoading(boolean loading) {
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    if (!isDetachedFromUi()) {
      setBackButtonVisible(false);
    }
    // attachView runs before loadAccount because the presenter hands results to getView().
    // SaveDndPresenter is attached before any click or relay subscription exists that could call
    // save. The toolbar, listeners and subscriptions are then set up again for each new view.
    this.getPresenter().attachView(this);
    this.getPresenter().loadAccount();
    this.getSavePresenter().attachView(this);
    this.getBinding().toolbar.setTitle(R.string.do_not_disturb);
    this.setupToolbar();
    this.setupClickListeners();
    this.observeTimes();
  }

  private final String formatTime(DateTime dateTime) {
    String string = DateFormatter.TIME_FORMATTER_NO_ZONE.print(dateTime);
    // A null result becomes an empty string, so save always receives non-null text.
    return string == null ? new String() : string;
  }

  /**
   * When detached from the UI this pushes the time zone screen; otherwise it posts the current
   * title as a TimeZoneAction.
   */
  public final void submitTimeZone() {
    final String timeZoneString = String.valueOf(getBinding().timeZone.getTitleText());
    if (isDetachedFromUi()) {
      this.pushFragment(TimeZoneFragment.factory.newInstance(timeZoneString));
    } else {
      getRxEventBus().post(new TimeZoneAction(timeZoneString));
    }
  }

  /**
   * Opens the picker at the stored start time; a confirmed pick reaches StartTimeChange through
   * startRelay.
   */
  public final void pickStartTime() {
    showTimePicker(startRelay, dndStartTime);
  }

  /**
   * Opens the picker at the stored end time; a confirmed pick reaches EndTimeChange through
   * endRelay.
   */
  public final void pickEndTime() {
    showTimePicker(endRelay, dndEndTime);
  }

  public final void toggleDoNotDisturb() {
    // The switch is inverted, so the value sent is the negation of its state; for example, turning
    // the switch off sends setDndEnabled(true).
    getSavePresenter().setDndEnabled(!getBinding().toggle.isChecked());
    getBinding().toggle.setOnCheckedChangeListener(null);
  }

  /**
   * The static helpers below let the anonymous listeners reach private instance methods through an
   * explicit fragment reference.
   */
  private static final void onTimeZoneClicked(DoNotDisturbFragment this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.submitTimeZone();
  }

  private static final void onNavigationClicked(DoNotDisturbFragment this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.navigateBack();
  }

  private static final void onEndTimeClicked(DoNotDisturbFragment this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.pickEndTime();
  }

  private static final void onStartTimeClicked(DoNotDisturbFragment this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.pickStartTime();
  }

  private static final void invokeStartTimeChange(Function1 tmp0, Object it) {
    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
    tmp0.invoke(it);
  }

  private static final void invokeEndTimeChange(Function1 tmp0, Object it) {
    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
    tmp0.invoke(it);
  }

  private static final void onTimePicked(PublishRelay $relay, MaterialTimePicker $timePicker, View it) {
    Intrinsics.checkNotNullParameter($relay, "$relay");
    Intrinsics.checkNotNullParameter($timePicker, "$timePicker");
    // new LocalTime() is the current time, so only the hour and minute come from the picker, while
    // the seconds and milliseconds stay those of now. toDateTime(DateTime.now()) then places the
    // time on today's date. For example, picking 22:30 at 09:15:42.500 gives today at
    // 22:30:42.500.
    $relay.accept(new LocalTime().withHourOfDay($timePicker.getHour()).withMinuteOfHour($timePicker.getMinute()).toDateTime(DateTime.now()));
  }

  @Override
  public void showAccount(Account account) {
    Intrinsics.checkNotNullParameter(account, "account");
    Boolean bool = account.getDoNotDisturbEnabled();
    // A null flag counts as off.
    boolean dndEnabled = bool != null ? bool : false;
    // The switch is shown checked when do-not-disturb is off.
    getBinding().toggle.setChecked(!((boolean)dndEnabled));
    getBinding().toggle.setOnCheckedChangeListener(new MaterialCardView.OnCheckedChangeListener() {
      public final void onCheckedChanged(MaterialCardView card, boolean checked) {
        DoNotDisturbFragment.onCheckedChanged(DoNotDisturbFragment.this, card, checked);
      }
    });
    View view = this.getBinding().dndToTitle;
    Resources resources = this.getResources();
    Intrinsics.checkNotNullExpressionValue(resources, "resources");
    // All four time views get the alpha that ResourcesKt.getFloatForMode returns for the enabled
    // flag; below that, only the two chips and the time zone row are also enabled or disabled.
    view.setAlpha(ResourcesKt.getFloatForMode(resources, dndEnabled));
    View dndTo = this.getBinding().dndTo;
    Resources resources1 = this.getResources();
    Intrinsics.checkNotNullExpressionValue(resources1, "resources");
    dndTo.setAlpha(ResourcesKt.getFloatForMode(resources1, dndEnabled));
    View dndFromTitle = this.getBinding().dndFromTitle;
    Resources resources2 = this.getResources();
    Intrinsics.checkNotNullExpressionValue(resources2, "resources");
    dndFromTitle.setAlpha(ResourcesKt.getFloatForMode(resources2, dndEnabled));
    View dndFrom = this.getBinding().dndFrom;
    Resources resources3 = this.getResources();
    Intrinsics.checkNotNullExpressionValue(resources3, "resources");
    dndFrom.setAlpha(ResourcesKt.getFloatForMode(resources3, dndEnabled));
    this.getBinding().dndFrom.setEnabled(dndEnabled);
    this.getBinding().dndTo.setEnabled(dndEnabled);
    this.getBinding().timeZone.setEnabled(dndEnabled);
    List<DoNotDisturb> doNotDisturbList = account.getDoNotDisturbs();
    (this.getBinding().timeZone).setSubtitle(account.getTimezone(), TextUtils.TruncateAt.END, null, null, null);
    // A null list leaves both chips and the stored times unchanged. Each entry overwrites what
    // came before, so with several entries the last non-null start and the last non-null end win,
    // and the two may come from different entries.
    if (doNotDisturbList != null) {
      for (DoNotDisturb doNotDisturb : doNotDisturbList) {
        LocalTime endTime = doNotDisturb.getEndTime();
        if (endTime != null) {
          // The stored LocalTime is placed on today's date in the default zone and kept for the
          // picker and for saving; the chip shows it formatted by
          // DateFormatter.formatTimeLowercase.
          dndEndTime = endTime.toDateTime(DateTime.now());
          Chip chip2 = this.getBinding().dndTo;
          Context endContext = this.requireContext().getApplicationContext();
          Intrinsics.checkNotNullExpressionValue(endContext, "requireContext().applicationContext");
          chip2.setTitle(DateFormatter.formatTimeLowercase(endContext, dndEndTime));
        }
        LocalTime startTime = doNotDisturb.getStartTime();
        if (startTime != null) {
          dndStartTime = startTime.toDateTime(DateTime.now());
          Chip chip = this.getBinding().dndFrom;
          Context startContext = this.requireContext().getApplicationContext();
          Intrinsics.checkNotNullExpressionValue(startContext, "requireContext().applicationContext");
          chip.setTitle(DateFormatter.formatTimeLowercase(startContext, dndStartTime));
        }
      }
    }
  }

  private static final void onCheckedChanged(DoNotDisturbFragment this$0, MaterialCardView card, boolean checked) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.toggleDoNotDisturb();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    DndBinding binding = DndBinding.inflate(inflater, container, false);
    Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
    // wrapBinding stores the binding through BindingHolder.bindTag, and getBinding reads it back
    // through requireBinding, so getBinding depends on this step having run.
    CoordinatorLayout root = ((DndBinding)this.wrapBinding(binding)).getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai\u2026nding()\n            .root");
    return root;
  }

  /**
   * These static entry points let the menu provider and the time-change classes reach private
   * members.
   */
  public static final void onLaterMenuItemSelected(DoNotDisturbFragment receiver) {
    receiver.navigateBack();
  }

  public static final String formatDateTime(DoNotDisturbFragment receiver, DateTime dateTime) {
    return receiver.formatTime(dateTime);
  }

  /**
   * Runs for each time from endRelay: it stores the new end, then saves the start and end
   * together, so every save carries both times even when only one of them changed.
   */
  public final class EndTimeChange extends Lambda<Unit> implements Function1<DateTime, Unit> {
    @Override
    public final Unit invoke(DateTime it) {
      DoNotDisturbFragment.setEndTime(DoNotDisturbFragment.this, it);
      DoNotDisturbFragment.this.getSavePresenter().save(formatDateTime(DoNotDisturbFragment.this, getStartTime(DoNotDisturbFragment.this)), formatDateTime(DoNotDisturbFragment.this, getEndTime(DoNotDisturbFragment.this)));
      return Unit.INSTANCE;
    }

    public EndTimeChange() {
      super(1);
    }
  }

  /**
   * Mirrors EndTimeChange, but stores the new start time before saving both times.
   */
  public final class StartTimeChange extends Lambda<Unit> implements Function1<DateTime, Unit> {
    @Override
    public final Unit invoke(DateTime it) {
      DoNotDisturbFragment.setStartTime(DoNotDisturbFragment.this, it);
      DoNotDisturbFragment.this.getSavePresenter().save(formatDateTime(DoNotDisturbFragment.this, getStartTime(DoNotDisturbFragment.this)), formatDateTime(DoNotDisturbFragment.this, getEndTime(DoNotDisturbFragment.this)));
      return Unit.INSTANCE;
    }

    public StartTimeChange() {
      super(1);
    }
  }

  public DndBinding getBinding() {
    return (DndBinding)BindingHolder.DefaultImpls.requireBinding(this);
  }

  public DndBinding getBindingOrNull() {
    return (DndBinding)BindingHolder.DefaultImpls.getBindingFromView(this);
  }

  public ViewBinding wrapBinding(ViewBinding receiver) {
    return (ViewBinding)this.bindBinding((DndBinding)receiver);
  }

  public DndBinding bindBinding(DndBinding it) {
    return (DndBinding)BindingHolder.DefaultImpls.bindTag(this, it);
  }

  public static final String getTAG() {
    return TAG;
  }

  public static final DateTime getStartTime(DoNotDisturbFragment receiver) {
    return receiver.dndStartTime;
  }

  public static final void setStartTime(DoNotDisturbFragment receiver, DateTime time) {
    receiver.dndStartTime = time;
  }

  public static final DateTime getEndTime(DoNotDisturbFragment receiver) {
    return receiver.dndEndTime;
  }

  public static final void setEndTime(DoNotDisturbFragment receiver, DateTime time) {
    receiver.dndEndTime = time;
  }

  /**
   * Holds the tag and a factory; newInstance takes no arguments and sets no arguments bundle.
   */
  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final String getTag() {
      return TAG;
    }

    public final DoNotDisturbFragment newInstance() {
      return new DoNotDisturbFragment();
    }
  }

  public void closeScreen() {
    FragmentCallbacks.DefaultImpls.closeScreen(this);
  }

  @Override
  public String getScreenName() {
    return screenName;
  }

  /**
   * Returns isNavigable(); this one flag decides the toolbar setup, back navigation and what a
   * time zone click does.
   */
  public boolean isDetachedFromUi() {
    return isNavigable();
  }

  public NavigationHostFragment getNavigator() {
    return (NavigationHostFragment) getNavigationHost();
  }

  /**
   * pushFragment and runWithAuthCheck simply forward to openFragment and showDialog.
   */
  public void pushFragment(Fragment fragment) {
    openFragment(fragment);
  }

  public void runWithAuthCheck(int titleResId, int messageResId, Function0<Unit> callback, Integer postAuthErrorCode) {
    showDialog(titleResId, messageResId, callback, postAuthErrorCode);
  }

  // ------------------------------------------------------------ FragmentCallbacks

  @Override
  public navigation.NavigationHost getNavigationHost() {
    // Each method in this group delegates to the matching FragmentCallbacks default implementation
    // and adds nothing of its own.
    return FragmentCallbacks.DefaultImpls.getNavigationHost(this);
  }

  @Override
  public boolean isNavigable() {
    return FragmentCallbacks.DefaultImpls.isNavigable(this);
  }

  @Override
  public void openFragment(Fragment fragment) {
    FragmentCallbacks.DefaultImpls.openFragment(this, fragment);
  }

  @Override
  public boolean handleBackPress() {
    return FragmentCallbacks.DefaultImpls.handleBackPress(this);
  }

  @Override
  public void popToRoot() {
    FragmentCallbacks.DefaultImpls.popToRoot(this);
  }

  @Override
  public void showDialog(int titleRes, int messageRes, Function0<Unit> onPositive, Integer positiveRes) {
    FragmentCallbacks.DefaultImpls.showDialog(this, titleRes, messageRes, onPositive, positiveRes);
  }
}
