/*
 * Binds a feature-post screen whose root is a CoordinatorLayout: an app bar with toolbar, a
 * scrolling options area with titles, footnotes, a toggle and several Flow groups, a preview
 * carousel and a stepper. inflate builds the layout and hands the root to bind. bind fetches
 * eighteen child views by id in a fixed order and constructs the binding only if all are present.
 * The first absent id ends the search and is reported by name in a NullPointerException; views
 * after it are not looked up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.ListSeparator;
import com.welleno.android.core.ui.StepperView;
import com.welleno.android.core.ui.Toggle;
import com.welleno.android.ui.widget.coreui.GenericListItemView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFeaturePostBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Not a child view: bind fills it with the root itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final GenericListItemView coverImageButton;

  /**
   * Flow is a ConstraintLayout virtual-layout helper; it sits in the view tree, so bind finds it
   * by id like any other child.
   */
  @NonNull
  public final Flow durationItems;

  @NonNull
  public final ListSeparator durationTitle;

  @NonNull
  public final AppCompatTextView featureDays;

  @NonNull
  public final AppCompatTextView featureFootnote;

  @NonNull
  public final Flow featureHorizontalFlow;

  @NonNull
  public final AppCompatTextView featurePostFootnote;

  @NonNull
  public final ListSeparator featurePostTitle;

  @NonNull
  public final Toggle featurePostToggle;

  @NonNull
  public final Flow featuredCarouselItems;

  @NonNull
  public final Flow featuredLayoutItems;

  @NonNull
  public final ListSeparator layoutTitle;

  @NonNull
  public final NestedScrollView optionsContainer;

  @NonNull
  public final RecyclerView previewCarousel;

  @NonNull
  public final ListSeparator previewTitle;

  @NonNull
  public final StepperView stepper;

  @NonNull
  public final Toolbar toolbar;

  private FragmentFeaturePostBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout coordinator,
      @NonNull GenericListItemView coverImageButton, @NonNull Flow durationItems,
      @NonNull ListSeparator durationTitle, @NonNull AppCompatTextView featureDays,
      @NonNull AppCompatTextView featureFootnote, @NonNull Flow featureHorizontalFlow,
      @NonNull AppCompatTextView featurePostFootnote, @NonNull ListSeparator featurePostTitle,
      @NonNull Toggle featurePostToggle, @NonNull Flow featuredCarouselItems,
      @NonNull Flow featuredLayoutItems, @NonNull ListSeparator layoutTitle,
      @NonNull NestedScrollView optionsContainer, @NonNull RecyclerView previewCarousel,
      @NonNull ListSeparator previewTitle, @NonNull StepperView stepper, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.coverImageButton = coverImageButton;
    this.durationItems = durationItems;
    this.durationTitle = durationTitle;
    this.featureDays = featureDays;
    this.featureFootnote = featureFootnote;
    this.featureHorizontalFlow = featureHorizontalFlow;
    this.featurePostFootnote = featurePostFootnote;
    this.featurePostTitle = featurePostTitle;
    this.featurePostToggle = featurePostToggle;
    this.featuredCarouselItems = featuredCarouselItems;
    this.featuredLayoutItems = featuredLayoutItems;
    this.layoutTitle = layoutTitle;
    this.optionsContainer = optionsContainer;
    this.previewCarousel = previewCarousel;
    this.previewTitle = previewTitle;
    this.stepper = stepper;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeaturePostBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater only derives layout params from parent; adding the view is
    // left to the attachToParent check below.
    View root = inflater.inflate(R.layout.fragment_feature_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeaturePostBinding bind(@NonNull View rootView) {
    // id is reassigned before each search so that, on a break, it names the missing view; the
    // compiler accepts its use after the block because the first statement inside assigns it
    // before any break.
    int id;
    missingId: {
      id = R.id.appbar;
      // The app bar is searched for among the root's descendants; if the root is not a ViewGroup
      // this returns null and the error names appbar instead of failing a cast.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Reached only after appbar is found; a root of another ViewGroup type throws
      // ClassCastException here instead of the missing-view exception.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.cover_image_button;
      GenericListItemView coverImageButton = ViewBindings.findChildViewById(rootView, id);
      if (coverImageButton == null) {
        break missingId;
      }

      id = R.id.duration_items;
      // Each call walks the tree again from the root's children, so the total lookup work grows
      // with the number of required ids times the size of the tree.
      Flow durationItems = ViewBindings.findChildViewById(rootView, id);
      if (durationItems == null) {
        break missingId;
      }

      id = R.id.duration_title;
      ListSeparator durationTitle = ViewBindings.findChildViewById(rootView, id);
      if (durationTitle == null) {
        break missingId;
      }

      id = R.id.feature_days;
      AppCompatTextView featureDays = ViewBindings.findChildViewById(rootView, id);
      if (featureDays == null) {
        break missingId;
      }

      id = R.id.feature_footnote;
      AppCompatTextView featureFootnote = ViewBindings.findChildViewById(rootView, id);
      if (featureFootnote == null) {
        break missingId;
      }

      id = R.id.feature_horizontal_flow;
      Flow featureHorizontalFlow = ViewBindings.findChildViewById(rootView, id);
      if (featureHorizontalFlow == null) {
        break missingId;
      }

      id = R.id.feature_post_footnote;
      AppCompatTextView featurePostFootnote = ViewBindings.findChildViewById(rootView, id);
      if (featurePostFootnote == null) {
        break missingId;
      }

      id = R.id.feature_post_title;
      ListSeparator featurePostTitle = ViewBindings.findChildViewById(rootView, id);
      if (featurePostTitle == null) {
        break missingId;
      }

      id = R.id.feature_post_toggle;
      Toggle featurePostToggle = ViewBindings.findChildViewById(rootView, id);
      if (featurePostToggle == null) {
        break missingId;
      }

      id = R.id.featured_carousel_items;
      Flow featuredCarouselItems = ViewBindings.findChildViewById(rootView, id);
      if (featuredCarouselItems == null) {
        break missingId;
      }

      id = R.id.featured_layout_items;
      Flow featuredLayoutItems = ViewBindings.findChildViewById(rootView, id);
      if (featuredLayoutItems == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ListSeparator layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.options_container;
      // Views placed inside this scroll view are still found by the other lookups, because the
      // search goes through all descendants and not only direct children.
      NestedScrollView optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.preview_carousel;
      // bind only locates the RecyclerView; no adapter or layout manager is attached here.
      RecyclerView previewCarousel = ViewBindings.findChildViewById(rootView, id);
      if (previewCarousel == null) {
        break missingId;
      }

      id = R.id.preview_title;
      ListSeparator previewTitle = ViewBindings.findChildViewById(rootView, id);
      if (previewTitle == null) {
        break missingId;
      }

      id = R.id.stepper;
      StepperView stepper = ViewBindings.findChildViewById(rootView, id);
      if (stepper == null) {
        break missingId;
      }

      // Checked last: when only the toolbar is absent, all seventeen earlier lookups succeed
      // before the break.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The second cast of rootView cannot fail, because the same cast already succeeded when
      // coordinator was assigned.
      return new FragmentFeaturePostBinding((CoordinatorLayout) rootView, appBar, coordinator,
          coverImageButton, durationItems, durationTitle, featureDays, featureFootnote,
          featureHorizontalFlow, featurePostFootnote, featurePostTitle, featurePostToggle,
          featuredCarouselItems, featuredLayoutItems, layoutTitle, optionsContainer, previewCarousel,
          previewTitle, stepper, toolbar);
    }
    // Turns the integer id into its package:type/entry name; for example, a missing stepper gives
    // a message ending in "id/stepper".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
