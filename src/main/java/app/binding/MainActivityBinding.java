/*
 * Binds the main activity layout: a RelativeLayout root holding bottom navigation, a content
 * FrameLayout, an explainer FrameLayout and a top snackbar section. The one-argument inflate
 * forwards to the three-argument form, which inflates the layout and calls bind. bind casts the
 * root first, then resolves the four children in order. The topsnack view is wrapped in a
 * SnackbarTopBinding, and the first absent id makes it throw.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welleno.android.calderstewart.R;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout explainerView;

  /**
   * A nested binding built from the child with id topsnack. Its own views are reached through this
   * object rather than through fields here.
   */
  @NonNull
  public final SnackbarTopBinding topsnack;

  private MainActivityBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull BottomNavigationView bottomNavigation, @NonNull FrameLayout contentContainer,
      @NonNull FrameLayout explainerView, @NonNull SnackbarTopBinding topsnack) {
    this.rootView = rootView;
    this.container = container;
    this.bottomNavigation = bottomNavigation;
    this.contentContainer = contentContainer;
    this.explainerView = explainerView;
    this.topsnack = topsnack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Forwards with a null parent and attach false, so the root gets no parent layout params and is
   * never added to a view group.
   */
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any id is assigned. A wrong root type therefore fails with
      // ClassCastException rather than through the missingId path.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.explainer_view;
      FrameLayout explainerView = ViewBindings.findChildViewById(rootView, id);
      if (explainerView == null) {
        break missingId;
      }

      id = R.id.topsnack;
      // Looked up as a plain View, because its typed access comes from SnackbarTopBinding.bind on
      // the next step rather than from a cast here.
      View topsnack = ViewBindings.findChildViewById(rootView, id);
      if (topsnack == null) {
        break missingId;
      }
      SnackbarTopBinding binding_topsnack = SnackbarTopBinding.bind(topsnack);

      return new MainActivityBinding((RelativeLayout) rootView, container, bottomNavigation, contentContainer, explainerView, binding_topsnack);
    }
    // id holds the last id assigned before the break. For example, if bottom_navigation and
    // content_container are found but explainer_view is not, the message names explainer_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
