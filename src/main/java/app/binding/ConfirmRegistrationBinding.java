/*
 * Gives typed access to the registration confirmation screen's views: a CoordinatorLayout root, a
 * continue button, a privacy subtitle, a scroll view, terms text, a waiting overlay and a nested
 * toolbar binding. inflate creates the layout detached, optionally adds it to the parent, then
 * calls bind, which resolves every child by id and throws NullPointerException naming the first
 * one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.Button;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConfirmRegistrationBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  /**
   * Holds the same object as rootView, so bind exposes the root under a second name rather than
   * looking up a child.
   */
  public final CoordinatorLayout container;

  public final Button continueButton;

  /**
   * A nested binding built over the included toolbar view, not a plain View.
   */
  public final RegistrationToolbarBinding toolbar;

  public final TextView privacySubtitle;

  public final NestedScrollView scrollView;

  public final AppCompatTextView termsAndConditions;

  public final RelativeLayout waiting;

  private ConfirmRegistrationBinding(CoordinatorLayout rootView,
      CoordinatorLayout container, Button continueButton,
      RegistrationToolbarBinding toolbar, TextView privacySubtitle,
      NestedScrollView scrollView, AppCompatTextView termsAndConditions,
      RelativeLayout waiting) {
    this.rootView = rootView;
    this.container = container;
    this.continueButton = continueButton;
    this.toolbar = toolbar;
    this.privacySubtitle = privacySubtitle;
    this.scrollView = scrollView;
    this.termsAndConditions = termsAndConditions;
    this.waiting = waiting;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Checks children in the order continue button, toolbar, privacy subtitle, scroll view, terms,
   * waiting. id is updated before each lookup, so the exception reports the first missing one. For
   * example, if both the toolbar and the waiting view are absent, only the toolbar's id is
   * reported, because the block exits at its check.
   */
  public static ConfirmRegistrationBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.partial_toolbar;
      View partialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (partialToolbar == null) {
        break missingId;
      }
      // The toolbar view is bound with its own binding class, and any failure inside that bind
      // leaves this method directly rather than through the missing-id path below.
      RegistrationToolbarBinding binding_toolbar = RegistrationToolbarBinding.bind(partialToolbar);

      id = R.id.privacy_subtitle;
      TextView privacySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (privacySubtitle == null) {
        break missingId;
      }

      id = com.google.android.material.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions;
      AppCompatTextView termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      id = R.id.waiting;
      RelativeLayout waiting = ViewBindings.findChildViewById(rootView, id);
      if (waiting == null) {
        break missingId;
      }

      return new ConfirmRegistrationBinding((CoordinatorLayout) rootView, container, continueButton,
          binding_toolbar, privacySubtitle, scrollView, termsAndConditions, waiting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ConfirmRegistrationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params, and the view is
    // added by hand only when asked. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_confirm_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
