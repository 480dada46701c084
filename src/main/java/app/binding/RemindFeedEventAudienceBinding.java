/*
 * Binds a screen made of a CoordinatorLayout root with an app bar, an illustration explainer, a
 * scrollable options container and a toolbar. inflate creates the root detached and optionally
 * attaches it. bind finds each child by id in a fixed order and throws a NullPointerException
 * naming the first id that is absent. The root is cast and kept as both root and coordinator.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.coreui.IlloExplainer;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout <code>fragment_remind_feed_event_audience.xml</code>.
 */
public final class RemindFeedEventAudienceBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Same instance as the private root.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final IlloExplainer illoExplainer;

  @NonNull
  public final NestedScrollView optionsContainer;

  @NonNull
  public final Toolbar toolbar;

  private RemindFeedEventAudienceBinding(@NonNull CoordinatorLayout root,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout coordinator,
      @NonNull IlloExplainer illoExplainer, @NonNull NestedScrollView optionsContainer,
      @NonNull Toolbar toolbar) {
    this.root = root;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.illoExplainer = illoExplainer;
    this.optionsContainer = optionsContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static RemindFeedEventAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the layout root, not the parent; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_remind_feed_event_audience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemindFeedEventAudienceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Cast rather than found, because findChildViewById searches only descendants. A root that
      // is not a CoordinatorLayout throws ClassCastException here, after appbar was already found.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.illo_explainer;
      IlloExplainer illoExplainer = (IlloExplainer) ViewBindings.findChildViewById(rootView, id);
      if (illoExplainer == null) {
        break missingId;
      }

      id = R.id.options_container;
      NestedScrollView optionsContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      // The search covers the whole tree under the root, so the toolbar is found wherever it sits,
      // including inside the app bar.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new RemindFeedEventAudienceBinding((CoordinatorLayout) rootView, appBar, coordinator,
          illoExplainer, optionsContainer, toolbar);
    }
    // On any break, id names the failed lookup, for example R.id.options_container when the scroll
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
