/*
 * Binds the phone-number confirmation screen: inflate builds the layout from
 * activity_confirm_number and passes its root, a CoordinatorLayout, to bind. bind resolves
 * fourteen child views by id one after another and constructs the binding only when every one is
 * found, reusing the root as the coordinatorLayout field. The first absent view stops the process
 * with a NullPointerException that names its resource, so the binding never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.Button;
import com.welleno.android.core.ui.EditText;
import com.welleno.android.ui.widget.DividerText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConfirmNumberBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView confirmSubtitle;

  @NonNull
  public final TextView confirmTitle;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * EditText and Button here are the types imported from com.welleno.android.core.ui, not
   * android.widget. A plain widget with the same id fails the cast.
   */
  @NonNull
  public final EditText countryCodeInput;

  /**
   * Bound as a plain FrameLayout; any content placed inside it is not tracked by this binding.
   */
  @NonNull
  public final FrameLayout countryPickerFragment;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final EditText mobileNumberInput;

  @NonNull
  public final DividerText orDivider;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button useEmailButton;

  /**
   * Last in the lookup order, so it is checked only after all other children were found.
   */
  @NonNull
  public final RelativeLayout waiting;

  private ConfirmNumberBinding(@NonNull final CoordinatorLayout root,
      @NonNull final AppBarLayout appbar, @NonNull final TextView confirmSubtitle,
      @NonNull final TextView confirmTitle, @NonNull final CoordinatorLayout coordinatorLayout,
      @NonNull final EditText countryCodeInput, @NonNull final FrameLayout countryPickerFragment,
      @NonNull final Guideline guideline, @NonNull final ConstraintLayout main,
      @NonNull final EditText mobileNumberInput, @NonNull final DividerText orDivider,
      @NonNull final NestedScrollView scrollView, @NonNull final Button signInButton,
      @NonNull final Toolbar toolbar, @NonNull final Button useEmailButton,
      @NonNull final RelativeLayout waiting) {
    this.root = root;
    this.appbar = appbar;
    this.confirmSubtitle = confirmSubtitle;
    this.confirmTitle = confirmTitle;
    this.coordinatorLayout = coordinatorLayout;
    this.countryCodeInput = countryCodeInput;
    this.countryPickerFragment = countryPickerFragment;
    this.guideline = guideline;
    this.main = main;
    this.mobileNumberInput = mobileNumberInput;
    this.orDivider = orDivider;
    this.scrollView = scrollView;
    this.signInButton = signInButton;
    this.toolbar = toolbar;
    this.useEmailButton = useEmailButton;
    this.waiting = waiting;
  }

  /**
   * Returns the same CoordinatorLayout that bind received, which is also the coordinatorLayout
   * field.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConfirmNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the returned view the layout root; adding it to
    // parent afterward gives the same attachment while bind still receives the root. parent must
    // not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_confirm_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Accepts a view inflated elsewhere, as long as its root and descendants match the
   * activity_confirm_number structure.
   */
  @NonNull
  public static ConfirmNumberBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup sets id before searching, so on a break id still names the view that was absent.
    // Order decides which missing view is reported first: with both appbar and toolbar absent, the
    // message names appbar.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches below rootView, skipping rootView itself; a view found with a
      // different class throws ClassCastException rather than breaking out.
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.confirm_subtitle;
      TextView confirmSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmSubtitle == null) {
        break missingId;
      }

      id = R.id.confirm_title;
      TextView confirmTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmTitle == null) {
        break missingId;
      }

      // The root is not searched for but cast directly, so a layout whose root is not a
      // CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.country_code_input;
      EditText countryCodeInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (countryCodeInput == null) {
        break missingId;
      }

      id = R.id.country_picker_fragment;
      FrameLayout countryPickerFragment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (countryPickerFragment == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.mobile_number_input;
      EditText mobileNumberInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberInput == null) {
        break missingId;
      }

      id = R.id.or_divider;
      DividerText orDivider = (DividerText) ViewBindings.findChildViewById(rootView, id);
      if (orDivider == null) {
        break missingId;
      }

      // This id comes from com.google.android.material.R, not the app R imported above.
      id = com.google.android.material.R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      Button signInButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.use_email_button;
      Button useEmailButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (useEmailButton == null) {
        break missingId;
      }

      id = R.id.waiting;
      RelativeLayout waiting = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (waiting == null) {
        break missingId;
      }

      return new ConfirmNumberBinding((CoordinatorLayout) rootView, appbar, confirmSubtitle,
          confirmTitle, coordinatorLayout, countryCodeInput, countryPickerFragment, guideline,
          main, mobileNumberInput, orDivider, scrollView, signInButton, toolbar, useEmailButton,
          waiting);
    }
    // getResourceName maps the int id to its package:type/name string for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
