/*
 * Binds the open-mail screen: a CoordinatorLayout root, a guideline, a main ConstraintLayout, two
 * buttons, a progress bar, a scroll view, two welcome texts, and an included toolbar that gets its
 * own nested binding. Both inflate overloads end in bind, which resolves children in a fixed order
 * and throws on the first missing id. The included toolbar is found as a plain view and then
 * handed to PasswordResetToolbarBinding.bind, so this binding holds that nested binding rather
 * than the raw view. The root is stored twice, as rootView and as coordinator.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.Button;

public final class OpenMailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same object as rootView; bind assigns it from the single cast of the root.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final Button openMail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button resendEmail;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * A nested binding over the included toolbar; its child views are reached through it, not
   * through fields of this class.
   */
  @NonNull
  public final PasswordResetToolbarBinding top;

  @NonNull
  public final TextView welcomeSubtitle;

  @NonNull
  public final TextView welcomeTitle;

  private OpenMailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull Guideline guideline,
      @NonNull ConstraintLayout main, @NonNull Button openMail,
      @NonNull ProgressBar progressBar, @NonNull Button resendEmail,
      @NonNull NestedScrollView scrollView, @NonNull PasswordResetToolbarBinding top,
      @NonNull TextView welcomeSubtitle, @NonNull TextView welcomeTitle) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.guideline = guideline;
    this.main = main;
    this.openMail = openMail;
    this.progressBar = progressBar;
    this.resendEmail = resendEmail;
    this.scrollView = scrollView;
    this.top = top;
    this.welcomeSubtitle = welcomeSubtitle;
    this.welcomeTitle = welcomeTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Has no parent, so the root gets no LayoutParams from a parent and is never attached; this
   * suits a root view that is handed to a window by the caller.
   */
  @NonNull
  public static OpenMailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it; attach
   * is false in the inflate call so that the layout's own root comes back.
   */
  @NonNull
  public static OpenMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_open_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenMailBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // The cast comes before any lookup, so id is still unassigned here; no break can run before
      // its first assignment. A root of the wrong type throws ClassCastException before any child
      // is checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.open_mail;
      Button openMail = ViewBindings.findChildViewById(rootView, id);
      if (openMail == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resend_email;
      Button resendEmail = ViewBindings.findChildViewById(rootView, id);
      if (resendEmail == null) {
        break missingId;
      }

      // Both the scrollView and top ids come from library R classes, so the layout's views must
      // carry those id values to be matched.
      id = com.google.android.material.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = com.google.firebase.R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // The raw view is only used to build this nested binding, and the nested binding is what top
      // stores. Any failure inside PasswordResetToolbarBinding.bind surfaces from here.
      PasswordResetToolbarBinding binding_top = PasswordResetToolbarBinding.bind(top);

      // If this or a later view is missing, the nested toolbar binding built just above is thrown
      // away with the error.
      id = R.id.welcome_subtitle;
      TextView welcomeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeSubtitle == null) {
        break missingId;
      }

      id = R.id.welcome_title;
      TextView welcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitle == null) {
        break missingId;
      }

      // rootView and coordinator receive the same view, and top receives the nested binding, not
      // the raw include view.
      return new OpenMailBinding((CoordinatorLayout) rootView, coordinator, guideline, main,
          openMail, progressBar, resendEmail, scrollView, binding_top, welcomeSubtitle, welcomeTitle
      );
    }
    // Reached only through a break, never when the nested toolbar bind throws; for example, a
    // missing progress bar reports R.id.progress_bar's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
