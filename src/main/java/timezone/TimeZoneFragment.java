/*
 * Lets the user filter a list of time zones by search text and pick one. Both typing and picking
 * become TimeZoneUiEvent values on the uiEvents relay, which onViewCreated hands to
 * TimeZonePresenter.bind. The presenter is attached with this fragment as its view, and results
 * are drawn through showTimeZones, setLoading and onError. A pick is also kept in selectedTimeZone
 * and the arguments bundle, and is saved through SaveDndPresenter.saveTimeZone. One
 * CompositeDisposable holds all subscriptions and is cleared in onDestroyView.
 */
package timezone;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.shared.BindingHolder;
import app.branding.BrandingStyler;
import dnd.SaveDndPresenter;
import dnd.SaveDndView;
import app.tint.ViewExtensionsKt;
import logging.Logger;
import app.navigation.host.FragmentCallbacks;
import navigation.NavigationHost;

import com.google.android.material.appbar.AppBarLayout;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.binding.TimeZoneBinding;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.jakewharton.rxrelay2.PublishRelay;

public final class TimeZoneFragment extends InjectableFragment implements TimeZoneView, SaveDndView, FragmentCallbacks, BindingHolder<TimeZoneBinding> {
  private static final String TAG = TimeZoneFragment.class.getName();

  /**
   * Argument key for the chosen zone's display name; it is read when the view is created and
   * rewritten on each pick, so the value outlives recreation of the fragment.
   */
  private static final String ARG_TIME_ZONE = "timeZone";

  /**
   * Null until it is set by the factory, the arguments or a pick; every UiEvent carries it as the
   * selected id.
   */
  private String selectedTimeZone;

  private final String screenName = "TimeZoneFragment";

  /**
   * Clearing it in onDestroyView matters because setupSearch subscribes again for each new view;
   * without the clear, handlers would pile up.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();

  @Inject
  public TimeZonePresenter timeZonePresenter;

  @Inject
  public TimeZoneAdapter timeZoneAdapter;

  @Inject
  public SaveDndPresenter saveDndPresenter;

  /**
   * Created once per fragment instance, so it outlives individual views and is bound to the
   * presenter again on each onViewCreated.
   */
  private final PublishRelay<TimeZoneUiEvent> uiEvents;

  public TimeZoneFragment() {
    PublishRelay<TimeZoneUiEvent> create = PublishRelay.create();
    Intrinsics.checkNotNullExpressionValue(create, "create<TimeZoneUiEvent>()");
    uiEvents = create;
  }

  private static final void onClearClick(TimeZoneFragment this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.clearSearch();
  }

  /**
   * RxTextView.textChanges emits the field's current text as soon as it is subscribed, which
   * happens here, before the presenter is bound.
   */
  private final void setupSearch() {
    getBinding().dndBackButton.setOnClickListener(view -> onBackClick(this, view));

    CompositeDisposable compositeDisposable = disposables;
    Observable<TimeZoneItem> observer = getTimeZoneAdapter().getSelectionSubject();
    Function1<TimeZoneItem, Unit> onSelected = new Function1<TimeZoneItem, Unit>() {
      @Override
      public Unit invoke(TimeZoneItem timeZone) {
        String display = timeZone.getDisplayName();
        // The pick is stored in both the field and the arguments, so onViewCreated can restore it
        // when the view is rebuilt.
        selectedTimeZone = display;
        if (getArguments() != null) {
          getArguments().putString(ARG_TIME_ZONE, display);
        }
        PublishRelay<TimeZoneUiEvent> relay2 = uiEvents;
        // Sends the current search text again, lowercased like the text-change path, together with
        // the new selection.
        String statename = getBinding().search.getEditableText().toString();
        String string = statename.toLowerCase();
        Intrinsics.checkNotNullExpressionValue(string, "this as java.lang.String).toLowerCase()");
        TimeZoneUiEvent timeZoneUiEvent = new TimeZoneUiEvent(string, selectedTimeZone);
        relay2.accept(timeZoneUiEvent);
        // What is saved is the display name, not the offset.
        getSaveDndPresenter().saveTimeZone(display);
        return Unit.INSTANCE;
      }
    };
    compositeDisposable.add(observer.subscribe(o -> invokeTimeZoneSelected(onSelected, o)));

    CompositeDisposable compositeDisposable1 = this.disposables;
    EditText editText = getBinding().search;
    Intrinsics.checkNotNullExpressionValue(editText, "binding.search");
    Observable<CharSequence> observer1 = RxTextView.textChanges(editText);
    Function1<CharSequence, Unit> onQueryChanged = new Function1<CharSequence, Unit>() {
      @Override
      public Unit invoke(CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
        // Empty text shows the search icon and hides the clear button; any text hides the icon and
        // shows the clear button.
        boolean isEmpty = charSequence.length() == 0;
        AppCompatImageButton it = getBinding().searchIcon;
        Intrinsics.checkNotNullExpressionValue(it, "binding.searchIcon");
        ViewExtensionsKt.setVisibleOrGone(it, isEmpty);
        AppCompatImageButton close = getBinding().close;
        Intrinsics.checkNotNullExpressionValue(close, "binding.close");
        ViewExtensionsKt.setVisibleOrInvisible(close, !isEmpty);
        PublishRelay<TimeZoneUiEvent> relay2 = uiEvents;
        String statename = charSequence.toString();
        // toLowerCase uses the default locale, so "Europe/Berl" becomes "europe/berl" before it is
        // sent.
        String string = statename.toLowerCase();
        Intrinsics.checkNotNullExpressionValue(string, "this as java.lang.String).toLowerCase()");
        TimeZoneUiEvent timeZoneUiEvent = new TimeZoneUiEvent(string, selectedTimeZone);
        relay2.accept(timeZoneUiEvent);
        return Unit.INSTANCE;
      }
    };
    compositeDisposable1.add(observer1.subscribe(o -> invokeQueryChanged(onQueryChanged, o)));

    getBinding().searchIcon.setOnClickListener(view -> onSearchIconClick(this, view));
  }

  private static final void onBackClick(TimeZoneFragment this$0, View view) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.getParentFragmentManager().popBackStack();
  }

  /**
   * Lets the Rx subscribe lambdas call the Function1 handlers defined in setupSearch.
   */
  private static final void invokeTimeZoneSelected(Function1 tmp0, Object p0) {
    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
    tmp0.invoke(p0);
  }

  private static final void invokeQueryChanged(Function1 tmp0, Object p0) {
    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
    tmp0.invoke(p0);
  }

  private static final void onSearchIconClick(TimeZoneFragment this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.getBinding().search.requestFocus();
    this$0.showKeyboard();
  }

  @Override
  public void showTimeZones(List<? extends TimeZoneListItem> timeZones) {
    Intrinsics.checkNotNullParameter(timeZones, "timeZones");
    // Replaces the whole list and redraws every row, with no diffing.
    getTimeZoneAdapter().setItems(timeZones);
    getTimeZoneAdapter().notifyDataSetChanged();
  }

  @Override
  public void setLoading(boolean timeZones) {
    // The indicator is hidden as INVISIBLE, not GONE, so it keeps its layout space.
    getBinding().progress.progressIndicator.setVisibility(timeZones ? View.VISIBLE : View.INVISIBLE);
    getBinding().progress.progressIndicator.setEnabled(timeZones);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    TimeZoneBinding inflate = TimeZoneBinding.inflate(inflater, container, false);
    Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
    RelativeLayout root = bindViewBinding(inflate).getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai…nding()\n            .root");
    return root;
  }

  @Override
  public void onDestroyView() {
    // clear() is used rather than dispose() so the container stays usable for the next view's
    // setupSearch; after dispose(), later adds would be disposed at once.
    disposables.clear();
    getTimeZonePresenter().detachView();
    super.onDestroyView();
  }

  @Override
  public void onError(Throwable error) {
    Intrinsics.checkNotNullParameter(error, "error");
    Logger.AppLog.e(error, "Error getting timezones or saving, exit?");
  }

  @Override
  public void onResume() {
    super.onResume();
    BrandingStyler brandingStyler = getBrandingStyler();
    AppBarLayout appBarLayout = getBinding().dndAppbar;
    Intrinsics.checkNotNullExpressionValue(appBarLayout, "binding.dndAppbar");
    // Reapplied on every resume, using the styler's default for its optional parameter.
    BrandingStyler.styleAppBar$default(brandingStyler, appBarLayout, 0, 2, null);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    Bundle args = getArguments();
    // Arguments fill the field only when it is still empty, so a value from the factory or a pick
    // wins; after recreation the field is null and the argument restores it.
    if (selectedTimeZone == null && args != null) {
      selectedTimeZone = args.getString(ARG_TIME_ZONE);
    }
    // When the host cannot navigate, the back button is hidden.
    if (!isLoaded()) {
      setBackButtonVisible(false);
    }
    getTimeZonePresenter().attachView(this);
    getSaveDndPresenter().attachView(this);
    getBinding().timeZoneList.setHasFixedSize(true);
    // getContext() here returns the Hilt-wrapped context.
    getBinding().timeZoneList.setLayoutManager(new LinearLayoutManager(getContext()));
    getBinding().timeZoneList.setAdapter(getTimeZoneAdapter());
    getBinding().timeZoneList.setNestedScrollingEnabled(true);
    // setupSearch runs after the list is set up; the relay is bound next, and the explicit event
    // then supplies the first state: an empty query and the current selection.
    setupSearch();
    getTimeZonePresenter().bind(uiEvents);
    uiEvents.accept(new TimeZoneUiEvent("", selectedTimeZone));

    getBinding().close.setOnClickListener(clearIt -> onClearClick(this, clearIt));
  }


  public final void clearSearch() {
    // Clearing the field also fires the text-change handler, which emits its own empty-query event
    // as well.
    getBinding().search.getEditableText().clear();
    uiEvents.accept(new TimeZoneUiEvent("", selectedTimeZone));
  }

  @Override
  public void showDialog(int titleRes, int messageRes, Function0<Unit> onPositive, Integer positiveRes) {
    FragmentCallbacks.DefaultImpls.showDialog(this, titleRes, messageRes, onPositive, positiveRes);
  }

  public TimeZoneBinding bindViewBinding(TimeZoneBinding binding) {
    return BindingHolder.DefaultImpls.bindViewBinding(this, binding);
  }


  /**
   * Gives the same answer as isNavigable().
   */
  public boolean isLoaded() {
    return isNavigable();
  }


  public void navigateTo(Fragment fragment) {
    openFragment(fragment);
  }

  @Override
  public NavigationHost getNavigationHost() {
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
  public String getScreenName() {
    return screenName;
  }

  @Override
  public void onSuccess() {
    Logger.AppLog.d("Successfully updated");
  }

  @Override
  public TimeZoneBinding getBinding() {
    return BindingHolder.DefaultImpls.getBinding(this);
  }

  @Override
  public TimeZoneBinding getBindingOrNull() {
    return BindingHolder.DefaultImpls.getBindingOrNull(this);
  }

  /**
   * Injected fields stay null until inject() runs in onAttach; before that, these getters throw
   * UninitializedPropertyAccessException rather than return null.
   */
  public final SaveDndPresenter getSaveDndPresenter() {
    SaveDndPresenter saveDndPresenter = this.saveDndPresenter;
    if (saveDndPresenter != null) {
      return saveDndPresenter;
    }
    Intrinsics.throwUninitializedPropertyAccessException("saveDndPresenter");
    return null;
  }

  public final TimeZoneAdapter getTimeZoneAdapter() {
    TimeZoneAdapter timeZoneAdapter = this.timeZoneAdapter;
    if (timeZoneAdapter != null) {
      return timeZoneAdapter;
    }
    Intrinsics.throwUninitializedPropertyAccessException("timeZoneAdapter");
    return null;
  }

  public final TimeZonePresenter getTimeZonePresenter() {
    TimeZonePresenter timeZonePresenter = this.timeZonePresenter;
    if (timeZonePresenter != null) {
      return timeZonePresenter;
    }
    Intrinsics.throwUninitializedPropertyAccessException("timeZonePresenter");
    return null;
  }

  /**
   * Creates the fragment; the tag it reports is the fragment's class name.
   */
  public static final class Factory {

    private Factory() {}

    public Factory(DefaultConstructorMarker marker) {
      this();
    }

    public final String getFragmentTag() {
      return TAG;
    }

    /**
     * timeZone must be non-null. It is written into the new instance's field and arguments.
     */
    public final TimeZoneFragment newInstance(String timeZone) {
      Intrinsics.checkNotNullParameter(timeZone, "timeZone");
      // The zone is set in both the field and the arguments, so it is present before the view
      // exists and is restored after recreation.
      TimeZoneFragment fragment = new TimeZoneFragment();
      fragment.selectedTimeZone = timeZone;
      Bundle args = new Bundle();
      args.putString(ARG_TIME_ZONE, timeZone);
      fragment.setArguments(args);
      return fragment;
    }
  }

  /**
   * Shared instance used to create the fragment and to get its tag.
   */
  public static final Factory factory = new Factory(null);

  @Override
  public void closeScreen() {
    FragmentCallbacks.DefaultImpls.closeScreen(this);
  }
}
