/*
 * Binds the new-password screen, rooted at a CoordinatorLayout, to typed fields for its password
 * input, continue button, titles, scroll view and layout parts. inflate builds the layout
 * detached, optionally attaches it to the parent, then calls bind. bind casts the root and checks
 * eight ids in a fixed order, wrapping the registration_top view in a RegistrationToolbarBinding.
 * It throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.Button;
import com.welleno.android.core.ui.EditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewPasswordBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final CoordinatorLayout coordinator;

  public final Button continueButton;

  public final Guideline guideline;

  public final ConstraintLayout mainLayout;

  public final EditText passwordInput;

  public final TextView passwordSubtitle;

  public final TextView passwordTitle;

  /**
   * Nested binding for the toolbar view found under id registration_top.
   */
  public final RegistrationToolbarBinding registrationTop;

  public final NestedScrollView scrollView;

  private NewPasswordBinding(CoordinatorLayout rootView,
      CoordinatorLayout coordinator, Button continueButton,
      Guideline guideline, ConstraintLayout mainLayout,
      EditText passwordInput, TextView passwordSubtitle,
      TextView passwordTitle, RegistrationToolbarBinding registrationTop,
      NestedScrollView scrollView) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.continueButton = continueButton;
    this.guideline = guideline;
    this.mainLayout = mainLayout;
    this.passwordInput = passwordInput;
    this.passwordSubtitle = passwordSubtitle;
    this.passwordTitle = passwordTitle;
    this.registrationTop = registrationTop;
    this.scrollView = scrollView;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static NewPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false to inflate and adding the root afterwards returns the layout's own root either
    // way; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_new_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewPasswordBinding bind(View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another layout type fails with
      // ClassCastException even if all children exist.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      // Order matters for errors: with both continue_button and password_input missing, the thrown
      // message names continue_button, the first one checked.
      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.password_input;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_subtitle;
      TextView passwordSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (passwordSubtitle == null) {
        break missingId;
      }

      id = R.id.password_title;
      TextView passwordTitle = ViewBindings.findChildViewById(rootView, id);
      if (passwordTitle == null) {
        break missingId;
      }

      id = R.id.registration_top;
      View registrationTop = ViewBindings.findChildViewById(rootView, id);
      if (registrationTop == null) {
        break missingId;
      }
      // The toolbar's own children are checked by RegistrationToolbarBinding.bind, which is
      // reached only once every earlier lookup here has succeeded.
      RegistrationToolbarBinding bindingRegistrationTop = RegistrationToolbarBinding.bind(registrationTop);

      // Resolved through the Material library's R class, so the layout's scroll view must carry
      // that library-defined id.
      id = com.google.android.material.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new NewPasswordBinding((CoordinatorLayout) rootView, coordinator, continueButton,
          guideline, mainLayout, passwordInput, passwordSubtitle, passwordTitle,
          bindingRegistrationTop, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
