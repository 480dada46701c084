/*
 * Binds a post options screen: an app bar, a toolbar, a scrolling options area, three toggles, two
 * list item rows, two separators and a description text, all beneath a CoordinatorLayout root.
 * inflate creates the screen and passes its root to bind, and bind may also be used on a root
 * inflated elsewhere. bind looks up the eleven children one after another and constructs the
 * binding only when all are present. The first absent child ends the search, and its resource name
 * is thrown in a NullPointerException. The root is held twice, as getRoot's value and as
 * container.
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
import com.welleno.android.core.ui.ListSeparator;
import com.welleno.android.core.ui.Toggle;
import com.welleno.android.ui.widget.coreui.GenericListItemView;

public final class PostOptionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ListSeparator advancedSettings;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toggle commentsToggle;

  @NonNull
  public final GenericListItemView featurePost;

  @NonNull
  public final Toggle notifyToggle;

  @NonNull
  public final NestedScrollView optionsContainer;

  @NonNull
  public final Toggle pinToggle;

  @NonNull
  public final AppCompatTextView pinTopDescription;

  @NonNull
  public final ListSeparator pinTopSeparator;

  /**
   * The same object as rootView, since bind passes the one root for both.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final GenericListItemView schedulePost;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The arguments follow the order of bind's lookups, with container slotted in where the root
   * cast happens.
   */
  private PostOptionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ListSeparator advancedSettings, @NonNull AppBarLayout appBar,
      @NonNull Toggle commentsToggle, @NonNull GenericListItemView featurePost,
      @NonNull Toggle notifyToggle, @NonNull NestedScrollView optionsContainer,
      @NonNull Toggle pinToggle, @NonNull AppCompatTextView pinTopDescription,
      @NonNull ListSeparator pinTopSeparator, @NonNull CoordinatorLayout container,
      @NonNull GenericListItemView schedulePost, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.advancedSettings = advancedSettings;
    this.appBar = appBar;
    this.commentsToggle = commentsToggle;
    this.featurePost = featurePost;
    this.notifyToggle = notifyToggle;
    this.optionsContainer = optionsContainer;
    this.pinToggle = pinToggle;
    this.pinTopDescription = pinTopDescription;
    this.pinTopSeparator = pinTopSeparator;
    this.container = container;
    this.schedulePost = schedulePost;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without attaching the view. With attachToParent true, a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_post_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostOptionsBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order. The first missing child is the only one named, even when
      // several are absent.
      id = R.id.advanced_settings;
      ListSeparator advancedSettings = ViewBindings.findChildViewById(rootView, id);
      if (advancedSettings == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.comments_toggle;
      Toggle commentsToggle = ViewBindings.findChildViewById(rootView, id);
      if (commentsToggle == null) {
        break missingId;
      }

      id = R.id.feature_post;
      GenericListItemView featurePost = ViewBindings.findChildViewById(rootView, id);
      if (featurePost == null) {
        break missingId;
      }

      id = R.id.notify_toggle;
      Toggle notifyToggle = ViewBindings.findChildViewById(rootView, id);
      if (notifyToggle == null) {
        break missingId;
      }

      id = R.id.options_container;
      NestedScrollView optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.pin_toggle;
      Toggle pinToggle = ViewBindings.findChildViewById(rootView, id);
      if (pinToggle == null) {
        break missingId;
      }

      id = R.id.pin_top_description;
      AppCompatTextView pinTopDescription = ViewBindings.findChildViewById(rootView, id);
      if (pinTopDescription == null) {
        break missingId;
      }

      id = R.id.pin_top_separator;
      ListSeparator pinTopSeparator = ViewBindings.findChildViewById(rootView, id);
      if (pinTopSeparator == null) {
        break missingId;
      }

      // This cast comes after nine successful lookups, so any missing child among those is
      // reported before a root that is not a CoordinatorLayout fails with ClassCastException.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.schedule_post;
      GenericListItemView schedulePost = ViewBindings.findChildViewById(rootView, id);
      if (schedulePost == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new PostOptionsBinding((CoordinatorLayout) rootView, advancedSettings, appBar,
          commentsToggle, featurePost, notifyToggle, optionsContainer, pinToggle, pinTopDescription,
          pinTopSeparator, container, schedulePost, toolbar);
    }
    // Example: if every view up to pin_top_separator is found but schedule_post is absent, id
    // holds R.id.schedule_post and toolbar is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
