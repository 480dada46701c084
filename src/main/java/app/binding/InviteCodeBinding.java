/*
 * Gives typed access to the invite code screen: app bar, toolbar, scroll area, code input,
 * continue and scan buttons, QR explainer, divider, guideline, titles and a waiting overlay. One
 * inflate overload fills in a null parent and no attach, and both build
 * R.layout.activity_invite_code and pass the root to bind. bind looks up fifteen children in a
 * fixed order, stops at the first one that is absent, and fills coordinator from the root itself.
 * All fields are final and set once, so the binding does not change after bind returns.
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
import com.welleno.android.core.ui.SideExplainer;
import com.welleno.android.ui.widget.DividerText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InviteCodeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * The same object as rootView, filled by casting the root rather than by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * Button and EditText here are the app's own core.ui types, not android.widget ones, so calls on
   * these fields use that API.
   */
  @NonNull
  public final Button continueButton;

  @NonNull
  public final Button debugText;

  @NonNull
  public final DividerText divider;

  /**
   * A ConstraintLayout Guideline, held here like any other view so callers can change its position
   * at run time.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final EditText inviteCodeInput;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final SideExplainer qrExplainer;

  @NonNull
  public final Button scanCodeButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A RelativeLayout held as a whole, so callers can show or hide the group it contains as one
   * view.
   */
  @NonNull
  public final RelativeLayout waiting;

  @NonNull
  public final TextView welcomeTitle;

  /**
   * Private; the seventeen arguments arrive from bind, which calls this only after every lookup
   * has succeeded.
   */
  private InviteCodeBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CoordinatorLayout coordinator, @NonNull FrameLayout contentContainer,
      @NonNull Button continueButton, @NonNull Button debugText, @NonNull DividerText divider,
      @NonNull Guideline guideline, @NonNull EditText inviteCodeInput, @NonNull ConstraintLayout main,
      @NonNull SideExplainer qrExplainer, @NonNull Button scanCodeButton,
      @NonNull NestedScrollView scrollView, @NonNull TextView subtitle, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout waiting, @NonNull TextView welcomeTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.contentContainer = contentContainer;
    this.continueButton = continueButton;
    this.debugText = debugText;
    this.divider = divider;
    this.guideline = guideline;
    this.inviteCodeInput = inviteCodeInput;
    this.main = main;
    this.qrExplainer = qrExplainer;
    this.scanCodeButton = scanCodeButton;
    this.scrollView = scrollView;
    this.subtitle = subtitle;
    this.toolbar = toolbar;
    this.waiting = waiting;
    this.welcomeTitle = welcomeTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout_ attributes are not applied; the returned
    // view is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, inflation uses it for layout params only; attaching happens through
    // addView below and only when asked.
    View root = inflater.inflate(R.layout.activity_invite_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteCodeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Fifteen lookups run inside this block; the first null breaks out with id still set to the
    // failed id, and the code after the block turns that into the error.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The cast runs between lookups without setting id, so a root that is not a
      // CoordinatorLayout raises ClassCastException instead of the missing-view message.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.debug_text;
      Button debugText = ViewBindings.findChildViewById(rootView, id);
      if (debugText == null) {
        break missingId;
      }

      id = R.id.divider;
      DividerText divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.invite_code_input;
      EditText inviteCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeInput == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.qr_explainer;
      SideExplainer qrExplainer = ViewBindings.findChildViewById(rootView, id);
      if (qrExplainer == null) {
        break missingId;
      }

      id = R.id.scan_code_button;
      Button scanCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (scanCodeButton == null) {
        break missingId;
      }

      // This id comes from the material library's R class rather than the app's, so the layout's
      // scroll view must use that same integer id.
      id = com.google.android.material.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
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

      id = R.id.welcome_title;
      TextView welcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen views were found; rootView and coordinator get the same
      // object.
      return new InviteCodeBinding((CoordinatorLayout) rootView, appbar, coordinator,
          contentContainer, continueButton, debugText, divider, guideline, inviteCodeInput, main,
          qrExplainer, scanCodeButton, scrollView, subtitle, toolbar, waiting, welcomeTitle);
    }
    // For example, a layout without the waiting overlay gives a message ending in id/waiting,
    // since id was set to R.id.waiting just before that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
