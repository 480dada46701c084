/*
 * Binds the registration fragment layout under a CoordinatorLayout root. bind finds the
 * create-account button, email field, provider list, titles, scroll view and the other views by id
 * and stores them as final fields. The toolbar is an included layout, so its view is handed to
 * RegistrationToolbarBinding.bind and kept as a nested binding rather than a View. inflate
 * produces the layout root and passes it to bind, which either returns a complete binding or
 * throws naming the first missing id.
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

import com.google.android.flexbox.FlexboxLayout;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.Button;
import com.welleno.android.core.ui.EditText;
import com.welleno.android.ui.widget.DividerText;

public final class RegisterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The root itself under a second name, not a separate child.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final Button createAccountButton;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * Nested binding for the included toolbar; its own views are reached through this object.
   */
  @NonNull
  public final RegistrationToolbarBinding partialToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FlexboxLayout providerList;

  @NonNull
  public final TextView registerSubtitle;

  @NonNull
  public final TextView registerTitle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final DividerText signInWithContainer;

  private RegisterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull Button createAccountButton,
      @NonNull EditText emailInput, @NonNull Guideline guideline,
      @NonNull ConstraintLayout mainLayout, @NonNull RegistrationToolbarBinding partialToolbar,
      @NonNull ProgressBar progressBar, @NonNull FlexboxLayout providerList,
      @NonNull TextView registerSubtitle, @NonNull TextView registerTitle,
      @NonNull NestedScrollView scrollView, @NonNull DividerText signInWithContainer) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.createAccountButton = createAccountButton;
    this.emailInput = emailInput;
    this.guideline = guideline;
    this.mainLayout = mainLayout;
    this.partialToolbar = partialToolbar;
    this.progressBar = progressBar;
    this.providerList = providerList;
    this.registerSubtitle = registerSubtitle;
    this.registerTitle = registerTitle;
    this.scrollView = scrollView;
    this.signInWithContainer = signInWithContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the root gets matching layout params, with attachToRoot false so the
    // returned view is the layout root. addView below attaches it only on request and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set for the error below.
    int id;
    // The root cast runs before any id is assigned, so a root that is not a CoordinatorLayout
    // fails with ClassCastException before any lookup. After that, id is set ahead of each lookup
    // so a break names the first missing view.
    missingId: {
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.create_account;
      Button createAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (createAccountButton == null) {
        break missingId;
      }

      id = R.id.email_input;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The main layout is found by id beneath the root, so it is a child of the
      // CoordinatorLayout, not the root itself.
      id = R.id.main;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.partial_toolbar;
      View partialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (partialToolbar == null) {
        break missingId;
      }
      // The include is bound here, before the remaining lookups, so anything that call throws ends
      // this bind before the later views are searched.
      RegistrationToolbarBinding binding_partialToolbar = RegistrationToolbarBinding.bind(partialToolbar);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.provider_list;
      FlexboxLayout providerList = ViewBindings.findChildViewById(rootView, id);
      if (providerList == null) {
        break missingId;
      }

      id = R.id.register_subtitle;
      TextView registerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (registerSubtitle == null) {
        break missingId;
      }

      id = R.id.register_title;
      TextView registerTitle = ViewBindings.findChildViewById(rootView, id);
      if (registerTitle == null) {
        break missingId;
      }

      id = com.google.android.material.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sign_in_with_container;
      DividerText signInWithContainer = ViewBindings.findChildViewById(rootView, id);
      if (signInWithContainer == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The same root is passed both as rootView
      // and as coordinatorLayout.
      return new RegisterBinding((CoordinatorLayout) rootView, coordinatorLayout,
          createAccountButton, emailInput, guideline, mainLayout, binding_partialToolbar,
          progressBar, providerList, registerSubtitle, registerTitle, scrollView,
          signInWithContainer);
    }
    // Resolves the failed id to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
