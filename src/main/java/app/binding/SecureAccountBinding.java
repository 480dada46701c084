/*
 * Binds the activity_secure_account layout. Either inflate overload builds the tree and passes its
 * root to bind, which fetches thirteen required descendants by ID in field order and hands them,
 * together with the root, to the private constructor. The root CoordinatorLayout is stored both
 * privately, for getRoot, and as the public container field. If any lookup returns null, bind
 * stops at that view and throws with its resource name, so it never returns a partially filled
 * binding.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.Button;
import com.welleno.android.core.ui.EditText;

public final class SecureAccountBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView confirmSubtitle;

  @NonNull
  public final TextView confirmTitle;

  /**
   * Not looked up by ID: bind fills it by casting the root view, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final EditText countryCodeInput;

  @NonNull
  public final FrameLayout countryPickerFragment;

  @NonNull
  public final Guideline guideline;

  /**
   * Found by R.id.main among the root's descendants, so it is a different view from container and
   * the root.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final EditText mobileNumberInput;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout waiting;

  private SecureAccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Barrier barrier,
      @NonNull TextView confirmSubtitle, @NonNull TextView confirmTitle,
      @NonNull CoordinatorLayout container, @NonNull EditText countryCodeInput,
      @NonNull FrameLayout countryPickerFragment, @NonNull Guideline guideline,
      @NonNull ConstraintLayout main, @NonNull EditText mobileNumberInput,
      @NonNull NestedScrollView scrollView, @NonNull Button signInButton, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout waiting) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.barrier = barrier;
    this.confirmSubtitle = confirmSubtitle;
    this.confirmTitle = confirmTitle;
    this.container = container;
    this.countryCodeInput = countryCodeInput;
    this.countryPickerFragment = countryPickerFragment;
    this.guideline = guideline;
    this.main = main;
    this.mobileNumberInput = mobileNumberInput;
    this.scrollView = scrollView;
    this.signInButton = signInButton;
    this.toolbar = toolbar;
    this.waiting = waiting;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecureAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecureAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, which bind requires. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_secure_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecureAccountBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break out of missingId the thrown
    // message names the first missing view.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The barrier ID, like scrollView's below, is taken from the Material library's R class
      // rather than the app's.
      id = com.google.android.material.R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.confirm_subtitle;
      TextView confirmSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmSubtitle == null) {
        break missingId;
      }

      id = R.id.confirm_title;
      TextView confirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmTitle == null) {
        break missingId;
      }

      // The root is assigned by cast rather than searched for, because findChildViewById only
      // examines descendants. A root of any other class throws ClassCastException here.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.country_code_input;
      EditText countryCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeInput == null) {
        break missingId;
      }

      id = R.id.country_picker_fragment;
      FrameLayout countryPickerFragment = ViewBindings.findChildViewById(rootView, id);
      if (countryPickerFragment == null) {
        break missingId;
      }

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

      id = R.id.mobile_number_input;
      EditText mobileNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberInput == null) {
        break missingId;
      }

      id = com.google.android.material.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      // Button and EditText here are the imported core UI classes, not the android.widget ones. A
      // view with the right ID but a different class fails the generic cast with
      // ClassCastException.
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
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

      // Argument order must follow the constructor's parameter list. Several neighbours share a
      // type (the two TextViews, the two EditTexts), so a swap would still compile.
      return new SecureAccountBinding((CoordinatorLayout) rootView, appbar, barrier, confirmSubtitle,
          confirmTitle, container, countryCodeInput, countryPickerFragment, guideline, main,
          mobileNumberInput, scrollView, signInButton, toolbar, waiting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
