/*
 * Gives typed access to the views of an inflated one-time-password layout so callers read fields
 * instead of searching the view tree. Both inflate methods create the layout's root and pass it to
 * bind, and a caller that already has a root view can call bind directly. bind searches for each
 * required view in a fixed order, then either builds the object from all of them or throws an
 * exception naming the first id it could not find. Every reference is final and set once in the
 * private constructor, so a binding never changes which views it points to.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.Button;
import com.welleno.android.ui.widget.CodeInputView;

public final class ActivityOneTimePasswordBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind stores this same object in coordinator
   * as well.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CodeInputView codeInputText;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final Button resend;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout waiting;

  /**
   * Private so instances come only from bind, which passes either the root itself or references it
   * has already checked for null.
   */
  private ActivityOneTimePasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CodeInputView codeInputText,
      @NonNull CoordinatorLayout coordinator, @NonNull ConstraintLayout main,
      @NonNull Button resend, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView subtitle, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout waiting) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.codeInputText = codeInputText;
    this.coordinator = coordinator;
    this.main = main;
    this.resend = resend;
    this.scrollView = scrollView;
    this.subtitle = subtitle;
    this.title = title;
    this.toolbar = toolbar;
    this.waiting = waiting;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOneTimePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without a parent's layout parameters
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOneTimePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the view is added by hand below, so a non-null parent still
    // supplies layout parameters while bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_one_time_password, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; a null parent reaching this line
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOneTimePasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id just tried, so the
    // code after the block reports the first missing view in lookup order. For example, if appbar
    // is found but code_input_text is not, the message names code_input_text and no later view is
    // searched.
    missingId: {
      id = R.ViewIds.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.ViewIds.code_input_text;
      CodeInputView codeInputText = ViewBindings.findChildViewById(rootView, id);
      if (codeInputText == null) {
        break missingId;
      }

      // The coordinator field is the root itself, cast rather than searched for; a root of any
      // other type throws ClassCastException here, before the remaining lookups run.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.ViewIds.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.ViewIds.resend;
      Button resend = ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }

      // This id constant comes from the com.google.android.material package; the search compares
      // only its integer value with the ids in the inflated layout.
      id = com.google.android.material.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.ViewIds.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = com.google.firebase.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.ViewIds.waiting;
      RelativeLayout waiting = ViewBindings.findChildViewById(rootView, id);
      if (waiting == null) {
        break missingId;
      }

      return new ActivityOneTimePasswordBinding((CoordinatorLayout) rootView, appBar, codeInputText,
          coordinator, main, resend, scrollView, subtitle, title, toolbar, waiting);
    }
    // Reached only through a break; getResourceName turns the integer id into its full resource
    // name for the message and throws Resources.NotFoundException if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
