/*
 * Binds the schedule-post screen layout, whose root is a CoordinatorLayout, and exposes its
 * toolbar, option rows and date-time selectors as final fields. inflate builds the layout and
 * passes the root to bind, which resolves fifteen required children in a fixed order and only then
 * calls the private constructor. If any child is absent, bind stops at the first one and throws a
 * NullPointerException carrying that child's resource name. No partly filled binding is ever
 * returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.DateTimeSelectorListItem;
import com.welleno.android.core.ui.ListSeparator;
import com.welleno.android.core.ui.Toggle;
import com.welleno.android.ui.widget.coreui.GenericListItemView;

/**
 * A view binding for the SchedulePost page
 */
public final class SchedulePostBinding implements ViewBinding {
  public final @NonNull AppBarLayout appBar;

  public final @NonNull GenericListItemView automaticallyDismiss;

  /**
   * This is the same view as getRoot(): bind assigns the cast root here instead of searching for a
   * child.
   */
  public final @NonNull CoordinatorLayout coordinator;

  public final @NonNull AppCompatTextView deliveryTimeSelectorTitle;

  public final @NonNull AppCompatTextView deliveryTimeSubtitle;

  public final @NonNull ListSeparator deliveryTimeTitle;

  public final @NonNull AppCompatTextView dismissTimeSelectorTitle;

  public final @NonNull AppCompatTextView dismissTimeSubtitle;

  public final @NonNull ListSeparator dismissTimeTitle;

  public final @NonNull NestedScrollView optionsContainer;

  /**
   * scheduleStart and scheduleEnd share the DateTimeSelectorListItem type, so code that reads one
   * in place of the other still compiles. bind tells them apart only by the ids schedule_start and
   * schedule_end.
   */
  public final @NonNull DateTimeSelectorListItem scheduleEnd;

  public final @NonNull AppCompatTextView schedulePostSubtitle;

  public final @NonNull ListSeparator schedulePostTitle;

  public final @NonNull Toggle schedulePostToggle;

  public final @NonNull DateTimeSelectorListItem scheduleStart;

  public final @NonNull Toolbar toolbar;

  /**
   * Returned by getRoot(); it is the view passed to bind, cast to CoordinatorLayout.
   */
  private final @NonNull CoordinatorLayout rootView;

  private SchedulePostBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull GenericListItemView automaticallyDismiss, @NonNull CoordinatorLayout coordinator,
      @NonNull AppCompatTextView deliveryTimeSelectorTitle,
      @NonNull AppCompatTextView deliveryTimeSubtitle, @NonNull ListSeparator deliveryTimeTitle,
      @NonNull AppCompatTextView dismissTimeSelectorTitle,
      @NonNull AppCompatTextView dismissTimeSubtitle, @NonNull ListSeparator dismissTimeTitle,
      @NonNull NestedScrollView optionsContainer, @NonNull DateTimeSelectorListItem scheduleEnd,
      @NonNull AppCompatTextView schedulePostSubtitle, @NonNull ListSeparator schedulePostTitle,
      @NonNull Toggle schedulePostToggle, @NonNull DateTimeSelectorListItem scheduleStart,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.automaticallyDismiss = automaticallyDismiss;
    this.coordinator = coordinator;
    this.deliveryTimeSelectorTitle = deliveryTimeSelectorTitle;
    this.deliveryTimeSubtitle = deliveryTimeSubtitle;
    this.deliveryTimeTitle = deliveryTimeTitle;
    this.dismissTimeSelectorTitle = dismissTimeSelectorTitle;
    this.dismissTimeSubtitle = dismissTimeSubtitle;
    this.dismissTimeTitle = dismissTimeTitle;
    this.optionsContainer = optionsContainer;
    this.scheduleEnd = scheduleEnd;
    this.schedulePostSubtitle = schedulePostSubtitle;
    this.schedulePostTitle = schedulePostTitle;
    this.schedulePostToggle = schedulePostToggle;
    this.scheduleStart = scheduleStart;
    this.toolbar = toolbar;
  }

  @Override
  public @NonNull CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so the parent only shapes the layout params. When attachToParent
   * is true, the root is added with addView, which needs a non-null parent or fails with a
   * NullPointerException.
   */
  public static @NonNull SchedulePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_schedule_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a hierarchy inflated elsewhere. The view passed must be a CoordinatorLayout,
   * which the cast checks once appbar and automatically_dismiss are found.
   */
  public static @NonNull SchedulePostBinding bind(@NonNull View rootView) {
    // The first missing required view leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.automatically_dismiss;
      GenericListItemView automaticallyDismiss = ViewBindings.findChildViewById(rootView, id);
      if (automaticallyDismiss == null) {
        break missingId;
      }

      // The cast is placed third in the order. If appbar or automatically_dismiss is absent, the
      // caller sees a missing-view error even when the root type is also wrong.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      // Lookups follow the alphabetical order of the field names. When several views are missing,
      // only the first in this sequence is reported.
      id = R.id.delivery_time_selector_title;
      AppCompatTextView deliveryTimeSelectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeSelectorTitle == null) {
        break missingId;
      }

      id = R.id.delivery_time_subtitle;
      AppCompatTextView deliveryTimeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeSubtitle == null) {
        break missingId;
      }

      id = R.id.delivery_time_title;
      ListSeparator deliveryTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeTitle == null) {
        break missingId;
      }

      id = R.id.dismiss_time_selector_title;
      AppCompatTextView dismissTimeSelectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (dismissTimeSelectorTitle == null) {
        break missingId;
      }

      id = R.id.dismiss_time_subtitle;
      AppCompatTextView dismissTimeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (dismissTimeSubtitle == null) {
        break missingId;
      }

      id = R.id.dismiss_time_title;
      ListSeparator dismissTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (dismissTimeTitle == null) {
        break missingId;
      }

      id = R.id.options_container;
      NestedScrollView optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.schedule_end;
      DateTimeSelectorListItem scheduleEnd = ViewBindings.findChildViewById(rootView, id);
      if (scheduleEnd == null) {
        break missingId;
      }

      id = R.id.schedule_post_subtitle;
      AppCompatTextView schedulePostSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (schedulePostSubtitle == null) {
        break missingId;
      }

      id = R.id.schedule_post_title;
      ListSeparator schedulePostTitle = ViewBindings.findChildViewById(rootView, id);
      if (schedulePostTitle == null) {
        break missingId;
      }

      id = R.id.schedule_post_toggle;
      Toggle schedulePostToggle = ViewBindings.findChildViewById(rootView, id);
      if (schedulePostToggle == null) {
        break missingId;
      }

      id = R.id.schedule_start;
      DateTimeSelectorListItem scheduleStart = ViewBindings.findChildViewById(rootView, id);
      if (scheduleStart == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as coordinator, so both fields hold the
      // same object.
      return new SchedulePostBinding((CoordinatorLayout) rootView, appBar, automaticallyDismiss,
          coordinator, deliveryTimeSelectorTitle, deliveryTimeSubtitle, deliveryTimeTitle,
          dismissTimeSelectorTitle, dismissTimeSubtitle, dismissTimeTitle, optionsContainer,
          scheduleEnd, schedulePostSubtitle, schedulePostTitle, schedulePostToggle, scheduleStart,
          toolbar);
    }
    // For example, if the layout lacks only schedule_start, thirteen lookups succeed and id is
    // left at R.id.schedule_start. The message ends in that entry name, and toolbar is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
