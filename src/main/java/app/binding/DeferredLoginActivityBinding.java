/*
 * Binds the deferred login activity layout, whose root is a CoordinatorLayout, and exposes its
 * views as final fields. The no-parent inflate delegates to the three-argument form, which
 * inflates the layout and passes the root to bind. bind verifies eleven child views in order and
 * only then calls the private constructor, so a returned binding never holds a null view. An
 * absent child aborts with a NullPointerException naming the resource of the first missing one in
 * that order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.Button;

public final class DeferredLoginActivityBinding implements ViewBinding {
  public final @NonNull AppBarLayout appBar;

  public final @NonNull AppCompatTextView bottomText;

  /**
   * This field is not looked up: bind casts the root itself, so this field and getRoot() refer to
   * the same CoordinatorLayout.
   */
  public final @NonNull CoordinatorLayout coordinator;

  public final @NonNull Guideline guideline;

  public final @NonNull Guideline guideline2;

  public final @NonNull ConstraintLayout main;

  public final @NonNull TextView resend;

  public final @NonNull NestedScrollView scrollView;

  public final @NonNull Button signInButton;

  public final @NonNull TextView title;

  public final @NonNull Toolbar toolbar;

  public final @NonNull RelativeLayout waiting;

  private final @NonNull CoordinatorLayout rootView;

  private DeferredLoginActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatTextView bottomText,
      @NonNull CoordinatorLayout coordinator, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull ConstraintLayout main, @NonNull TextView resend,
      @NonNull NestedScrollView scrollView, @NonNull Button signInButton, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout waiting) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomText = bottomText;
    this.coordinator = coordinator;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.main = main;
    this.resend = resend;
    this.scrollView = scrollView;
    this.signInButton = signInButton;
    this.title = title;
    this.toolbar = toolbar;
    this.waiting = waiting;
  }

  @Override
  public @NonNull CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and attachToParent false, the root gets no layout params from any container
   * and is left detached for the caller to place.
   */
  public static @NonNull DeferredLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull DeferredLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the root is added by addView
    // below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_deferred_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull DeferredLoginActivityBinding bind(@NonNull View rootView) {
    // The first missing required view leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottom_text;
      AppCompatTextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      // The root is cast only after appbar and bottom_text are found. If either is absent, a wrong
      // root type surfaces as a missing-view error; ClassCastException appears only once both
      // exist.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.resend;
      TextView resend = ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }

      id = com.google.android.material.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = com.google.firebase.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.waiting;
      RelativeLayout waiting = ViewBindings.findChildViewById(rootView, id);
      if (waiting == null) {
        break missingId;
      }

      // Every local passed here was checked non-null above, which matches the constructor's
      // @NonNull contract.
      return new DeferredLoginActivityBinding((CoordinatorLayout) rootView, appBar, bottomText,
          coordinator, guideline, guideline2, main, resend, scrollView, signInButton, title, toolbar,
          waiting);
    }
    // For example, if every view but toolbar is found, id was last set to R.id.toolbar, so the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
