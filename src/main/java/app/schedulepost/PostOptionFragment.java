/*
 * Shows a post's options screen, where toggles edit the post's settings in place and rows open the
 * feature and schedule screens through the event bus. Factory.create fills in the post, the update
 * callback and whether featuring is offered before the fragment is shown, and onViewCreated reads
 * these to bind the views. The feature and schedule screens hand back a replacement post through
 * callbacks that swap postItem, and onResume redraws the row subtitles from it. Done, the
 * navigation icon and back all run saveAndDismiss, which passes the current post to the update
 * callback, pops this screen and reports a result when a request code is set.
 */
package app.schedulepost;

import android.content.Context;
import android.text.TextUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ui.shared.BindingHolder;

import app.branding.BrandingStyler;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.feed.PostSettings;
import com.welleno.android.core.data.model.ui.feed.ShareBoxPostItem;
import com.welleno.android.core.ui.ListSeparator;
import com.welleno.android.core.ui.Toggle;
import com.welleno.android.ui.base.ActivityHost;
import com.welleno.android.ui.widget.coreui.GenericListItemView;

import app.binding.PostOptionsBinding;

import app.util.DateFormatter;

import app.tint.ViewExtensionsKt;

import app.altefen.feature.FeaturePostAction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import androidx.viewbinding.ViewBinding;
import timber.log.Timber;

public final class PostOptionFragment extends HiltBaseFragment implements BindingHolder<PostOptionsBinding> {
  /**
   * A single Kotlin-style companion; its marker constructor only forwards to the private one.
   */
  public static final Factory Companion = new Factory(null);
  private static final String TAG = PostOptionFragment.class.getName();

  private final String screenName = "PostOptionFragment";
  private Disposable eventSubscription;
  private ShareBoxPostItem postItem = new ShareBoxPostItem();

  /**
   * Receives the post when the screen is saved; Factory.create sets it.
   */
  private Function1<? super ShareBoxPostItem, Unit> updateCallback;
  private boolean canFeature;
  private boolean canPinTop;
  /**
   * Read from getRequestCode in onCreate; when it is null, saveAndDismiss reports no fragment
   * result.
   */
  private Integer requestCode;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestCode = getRequestCode();
    initFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");

    // attachBinding registers the binding so later getBinding calls return it, and the cast
    // narrows the returned ViewBinding back to PostOptionsBinding.
    CoordinatorLayout root = ((PostOptionsBinding) attachBinding(PostOptionsBinding.inflate(inflater, container, false))).getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai\u2026nding()\n            .root");
    return root;
  }

  @Override
  public void onDestroyView() {
    if (eventSubscription != null) {
      eventSubscription.dispose();
    }
    super.onDestroyView();
  }

  @Override
  public void onResume() {
    super.onResume();
    Toolbar toolbar = getBinding().toolbar;
    BrandingStyler.styleToolbar$default(getBranding(), toolbar, 0, 0, 6, null);
    ActivityHost.ActivityHostHelper.Companion.setStatusBarColourDefaults(this, getBranding().getDefaultStatusBarColor(), true);

    // This is the only call to updateSubtitles, so a postItem replaced by the feature or schedule
    // callbacks shows up on the next resume.
    updateSubtitles();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);

    GenericListItemView featurePost = getBinding().featurePost;
    Intrinsics.checkNotNullExpressionValue(featurePost, "binding.featurePost");
    // canFeature is set by Factory.create before the view exists, so here the feature row is
    // hidden when featuring is not offered.
    ViewExtensionsKt.setVisibleOrGone(featurePost, canFeature);
    setupToolbar();
    bindSettings();

    // Back press saves the options and closes the screen.
    setBackPressedHandler(new Function0<Boolean>() {
      @Override
      public Boolean invoke() {
        saveAndDismiss();
        return true;
      }
    });
  }

  private void bindSettings() {
    PostSettings postSettings = postItem.getPostSettings();

    // Each toggle shows the inverse of its setting, and its listener inverts again on change; for
    // example, allowComments true leaves the toggle unchecked, and checking it calls
    // setAllowComments(false).
    getBinding().commentsToggle.setChecked(!postSettings.getAllowComments());
    getBinding().commentsToggle.setToggleListener(new AllowCommentsListener(postSettings));
    getBinding().notifyToggle.setChecked(!postSettings.getShouldNotify());
    getBinding().notifyToggle.setToggleListener(new NotifyListener(postSettings));
    // The lambdas go through static helpers that take the fragment explicitly and null-check it.
    getBinding().featurePost.setOnClickListener(view -> onPostSettingsClick(PostOptionFragment.this, view));
    getBinding().schedulePost.setOnClickListener(view -> onSchedulePostClick(PostOptionFragment.this, view));

    bindPinTop();
  }

  private void bindPinTop() {
    PostSettings postSettings = postItem.getPostSettings();

    // Without pin permission, the pin toggle, description and separator keep the visibility they
    // have in the layout.
    if (!canPinTop) {
      return;
    }
    Toggle pinToggle = getBinding().pinToggle;
    Intrinsics.checkNotNullExpressionValue(pinToggle, "binding.pinToggle");
    ViewExtensionsKt.setVisibleOrGone(pinToggle, true);
    AppCompatTextView pinTopDescription = getBinding().pinTopDescription;
    Intrinsics.checkNotNullExpressionValue(pinTopDescription, "binding.pinTopDescription");
    ViewExtensionsKt.setVisibleOrGone(pinTopDescription, true);
    ListSeparator pinTopSeparator = getBinding().pinTopSeparator;
    Intrinsics.checkNotNullExpressionValue(pinTopSeparator, "binding.pinTopSeparator");
    ViewExtensionsKt.setVisibleOrGone(pinTopSeparator, true);

    getBinding().pinToggle.setChecked(!postSettings.getShouldNotify());
    getBinding().pinToggle.setToggleListener(new PinTopListener(postSettings));
  }

  private static final void onPostSettingsClick(PostOptionFragment this_, View view) {
    Intrinsics.checkNotNullParameter(this_, "this$0");
    this_.showPostSettings();
  }

  private static final void onSchedulePostClick(PostOptionFragment this_, View view) {
    Intrinsics.checkNotNullParameter(this_, "this$0");
    this_.showSchedulePost();
  }

  private void updateSubtitles() {
    // Both rows follow the same pattern: show the value in the interactive colour when it is set
    // and the view is present, otherwise fall back to the static subtitle in the text colour.
    PostSettings.Feature feature = postItem.getPostSettings().getFeature();

    Integer interactiveColor = R.color.interactive;
    Integer textColor = R.color.text;
    boolean featureShown = false;
    if (feature != null) {
      int days = feature.getDays();
      PostOptionsBinding binding = getBindingOrNull();
      if (binding != null && binding.featurePost != null) {
        GenericListItemView featurePost = binding.featurePost;
        Intrinsics.checkNotNullExpressionValue(featurePost, "featurePost");
        // The plural form is chosen by days and the same number is formatted in; for example, days
        // = 3 picks the form for 3 and inserts 3.
        featurePost.setSubtitle(
            getResources().getQuantityString(R.plurals.featured_post_subtitle, days, Integer.valueOf(days)), 
            TextUtils.TruncateAt.END,
            interactiveColor,
            null,
            null);
        featureShown = true;
      }
    }
    // Without a feature, or if it could not be shown, show the default subtitle.
    if (!featureShown) {
      // If the binding is gone, this lookup fails too, and no feature subtitle is written.
      PostOptionsBinding binding = getBindingOrNull();
      if (binding != null && binding.featurePost != null) {
        GenericListItemView featurePost = binding.featurePost;
        Intrinsics.checkNotNullExpressionValue(featurePost, "featurePost");
        featurePost.setSubtitle(R.string.feature_post_subtitle, textColor, null);
      }
    }

    PostSettings.Schedule schedule = postItem.getPostSettings().getSchedule();
    if (schedule != null) {
      DateTime from = schedule.getFrom();
      if (from != null) {
        PostOptionsBinding binding = getBindingOrNull();
        boolean scheduleShown = false;
        if (binding != null && binding.schedulePost != null) {
          GenericListItemView schedulePost = binding.schedulePost;
          Intrinsics.checkNotNullExpressionValue(schedulePost, "schedulePost");
          Object[] objArr = new Object[1];
          
          DateFormatter dateFormatter = DateFormatter.INSTANCE;
          // The stored time is moved to the device's default zone before formatting; for example,
          // 09:00 UTC shows as 11:00 on a UTC+2 device.
          DateTime withZone = from.withZone(DateTimeZone.getDefault());
          Context requireContext = PostOptionFragment.this.requireContext();
          Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
          objArr[0] = dateFormatter.formatDayAndTime(withZone, requireContext);
          schedulePost.setSubtitle(
              PostOptionFragment.this.getString(R.string.scheduled_for_subtitle, objArr), TextUtils.TruncateAt.END, interactiveColor, 
              null, 
              null);
          scheduleShown = true;
        }
        // Returning here skips the default schedule subtitle below; every other path, including a
        // schedule without a start time, reaches it.
        if (scheduleShown) {
          return;
        }
      }
    }

    PostOptionsBinding binding = getBindingOrNull();
    if (binding != null && binding.schedulePost != null) {
      GenericListItemView schedulePost = binding.schedulePost;
      Intrinsics.checkNotNullExpressionValue(schedulePost, "schedulePost");
      schedulePost.setSubtitle(R.string.schedule_post_subtitle, textColor, null);
    }
  }

  private void setupToolbar() {
    // Called once from onViewCreated, so the menu is inflated once per view.
    getBinding().toolbar.inflateMenu(R.menu.menu_post_options);
    Menu menu = getBinding().toolbar.getMenu();
    if (menu != null) {
      MenuItem actionDone = menu.findItem(R.id.action_done);
      if (actionDone != null) {
        BrandingStyler.tintMenuItemDefault(getBranding(), actionDone, 0, 2, null);
      }
    }
    getBinding().toolbar.setOnMenuItemClickListener(item -> onMenuItemClick(PostOptionFragment.this, item));
    // The navigation icon saves as well, just like back and done.
    getBinding().toolbar.setNavigationOnClickListener(view -> saveAndDismiss());
  }

  private static final boolean onMenuItemClick(PostOptionFragment this_, MenuItem item) {
    Intrinsics.checkNotNullParameter(this_, "this$0");
    // Only the done item is consumed; returning false reports other items as not handled.
    if (item.getItemId() == R.id.action_done) {
      this_.saveAndDismiss();
      return true;
    }

    return false;
  }

  private void saveAndDismiss() {
    Timber.i("Done");
    // Clearing the handler first means a back press during the pop no longer re-enters this
    // method, so the callback runs once.
    setBackPressedHandler(null);
    if (updateCallback != null) {
      Function1<? super ShareBoxPostItem, Unit> function1 = updateCallback;
      // Passes the current postItem, which the feature or schedule callbacks may have replaced
      // since the screen opened.
      function1.invoke(postItem);
    }
    getParentFragmentManager().popBackStack();

    if (requestCode != null) {
      // Runs after the pop is requested; FragmentManager pops asynchronously, so this screen may
      // still be attached here.
      notifyFragmentResult(requestCode.intValue(), false);
    }
  }

  private void showPostSettings() {
    // An updated post sent back through this callback replaces postItem via updatePostItem; the
    // subtitles change on the next onResume.
    getRxEventBus().post(new FeaturePostAction(postItem, new Function1<ShareBoxPostItem, Unit>() {
      public final void update(ShareBoxPostItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        updatePostItem(PostOptionFragment.this, it);
      }

      @Override
      public Unit invoke(ShareBoxPostItem shareBoxPostItem) {
        update(shareBoxPostItem);
        return Unit.INSTANCE;
      }
    }, true, true, false));
  }

  private void showSchedulePost() {
    // Mask 16 (0x10) makes the constructor ignore the false just before it and set
    // allowRemoveSchedule to true; showAsDialog is false and the done label is R.string.done.
    getRxEventBus().post(new SchedulePostAction(postItem, new Function1<ShareBoxPostItem, Unit>() {
      public final void update(ShareBoxPostItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        updatePostItem(PostOptionFragment.this, it);
      }

      @Override
      public Unit invoke(ShareBoxPostItem shareBoxPostItem) {
        update(shareBoxPostItem);
        return Unit.INSTANCE;
      }
    }, false, R.string.done, false, 16, null));
  }

  private void onPostItemUpdated(ShareBoxPostItem it) {
    // Replaces the reference only; views are not rebound here.
    setPostItem(it);
  }

  private void setPostItem(ShareBoxPostItem it) {
    postItem = it;
  }

  public static final String getTagName() {
    return TAG;
  }

  /**
   * A static entry to the private saveAndDismiss for callers outside this class.
   */
  public static final void saveAndDismissFrom(PostOptionFragment this_) {
    this_.saveAndDismiss();
  }

  /**
   * A route from the anonymous callbacks to the private onPostItemUpdated.
   */
  public static final void updatePostItem(PostOptionFragment this_,
      ShareBoxPostItem it) {
    this_.onPostItemUpdated(it);
  }

  public static final void initCanFeature(PostOptionFragment instance, boolean canFeature) {
    instance.canFeature = canFeature;
  }

  public static final void initPostItem(PostOptionFragment instance,
      ShareBoxPostItem postItem) {
    instance.setPostItem(postItem);
  }

  public static final void initUpdateCallback(PostOptionFragment instance,
      Function1<? super ShareBoxPostItem, Unit> updateCallback) {
    instance.updateCallback = updateCallback;
  }

  /**
   * The cast throws ClassCastException for any other ViewBinding type.
   */
  public ViewBinding attachBinding(ViewBinding binding) {
    return attachTypedBinding((PostOptionsBinding) binding);
  }

  public PostOptionsBinding attachTypedBinding(PostOptionsBinding binding) {
    // Delegates to the interface's default implementation, because Java classes do not inherit
    // Kotlin interface bodies.
    return BindingHolder.DefaultImpls.attachTypedBinding(this, binding);
  }

  @Override
  public String getScreenName() {
    return screenName;
  }

  @Override
  public PostOptionsBinding getBinding() {
    return BindingHolder.DefaultImpls.getBinding(this);
  }

  @Override
  public PostOptionsBinding getBindingOrNull() {
    return BindingHolder.DefaultImpls.getBindingOrNull(this);
  }

  public static final class Factory {
    /**
     * A null postItem or updateCallback throws before any instance is made; the three setters fill
     * the fields that onViewCreated reads.
     */
    public final PostOptionFragment create(ShareBoxPostItem postItem,
        Function1<? super ShareBoxPostItem, Unit> updateCallback, boolean canFeature) {
      Intrinsics.checkNotNullParameter(postItem, "postItem");
      Intrinsics.checkNotNullParameter(updateCallback, "updateCallback");

      PostOptionFragment instance = new PostOptionFragment();
      initPostItem(instance, postItem);
      initUpdateCallback(instance, updateCallback);
      initCanFeature(instance, canFeature);
      return instance;
    }

    private Factory() {
    }

    public Factory(DefaultConstructorMarker marker) {
      this();
    }

    public final String getFragmentTag() {
      return PostOptionFragment.getTagName();
    }
  }
}
