/*
 * Gives typed access to the views of the login screen, rooted at a CoordinatorLayout. Two inflate
 * overloads create the layout, the shorter one with no parent, and both hand the new root to bind.
 * bind casts the root and looks up sixteen required children in a fixed order. It throws
 * NullPointerException with the resource name of the first one missing, so a returned binding
 * holds only non-null views. The root also appears as the container field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.Button;
import com.welleno.android.core.ui.EditText;
import com.welleno.android.ui.widget.DividerText;

/**
 * All fields are final and filled only through bind, so they describe the tree as it was when bind
 * ran.
 */
public final class LoginActivityBinding implements ViewBinding {
  private final CoordinatorLayout root;

  public final AppBarLayout appBar;

  /**
   * Same object as root; bind casts it from the given view instead of searching for it.
   */
  public final CoordinatorLayout container;

  public final FrameLayout contentContainer;

  /**
   * Declared as the imported Button type, so the view under this id must be that class. A
   * different class fails with ClassCastException when the lookup result is assigned.
   */
  public final Button debugText;

  public final EditText emailInput;

  public final Button forgotPassword;

  /**
   * A ConstraintLayout guideline is still treated as required, so removing it from the layout
   * makes bind throw.
   */
  public final Guideline guideline;

  public final ConstraintLayout mainLayout;

  public final DividerText orDivider;

  public final EditText passwordInput;

  public final FlexboxLayout providerList;

  public final NestedScrollView scrollView;

  public final Button signInButton;

  public final TextView subtitle;

  public final Toolbar toolbar;

  public final Button usePhoneButton;

  public final TextView welcomeTitle;

  private LoginActivityBinding(CoordinatorLayout root, AppBarLayout appBar,
      CoordinatorLayout container, FrameLayout contentContainer, Button debugText,
      EditText emailInput, Button forgotPassword, Guideline guideline,
      ConstraintLayout mainLayout, DividerText orDivider, EditText passwordInput,
      FlexboxLayout providerList, NestedScrollView scrollView, Button signInButton,
      TextView subtitle, Toolbar toolbar, Button usePhoneButton, TextView welcomeTitle) {
    this.root = root;
    this.appBar = appBar;
    this.container = container;
    this.contentContainer = contentContainer;
    this.debugText = debugText;
    this.emailInput = emailInput;
    this.forgotPassword = forgotPassword;
    this.guideline = guideline;
    this.mainLayout = mainLayout;
    this.orDivider = orDivider;
    this.passwordInput = passwordInput;
    this.providerList = providerList;
    this.scrollView = scrollView;
    this.signInButton = signInButton;
    this.subtitle = subtitle;
    this.toolbar = toolbar;
    this.usePhoneButton = usePhoneButton;
    this.welcomeTitle = welcomeTitle;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * The app bar is checked before the root cast, so a layout missing it reports
   * NullPointerException even if the root type is also wrong. Otherwise a root that is not a
   * CoordinatorLayout fails with ClassCastException before the remaining fifteen lookups. Each
   * lookup searches the descendants of view for the given id and returns null when none has it.
   */
  public static LoginActivityBinding bind(View view) {
    int id;
    AppBarLayout appBar = ViewBindings.findChildViewById(view, R.id.appbar);
    if (appBar == null) {
      id = R.id.appbar;
      // Resolving the name gives a readable message such as package:id/appbar. It throws
      // Resources.NotFoundException instead if the id is unknown to these resources.
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    CoordinatorLayout container = (CoordinatorLayout) view;
    FrameLayout contentContainer = ViewBindings.findChildViewById(view, R.id.content_container);
    if (contentContainer == null) {
      id = R.id.content_container;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    Button debugText = ViewBindings.findChildViewById(view, R.id.debug_text);
    if (debugText == null) {
      id = R.id.debug_text;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    EditText emailInput = ViewBindings.findChildViewById(view, R.id.email_input);
    if (emailInput == null) {
      id = R.id.email_input;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    Button forgotPassword = ViewBindings.findChildViewById(view, R.id.forgot_password);
    if (forgotPassword == null) {
      id = R.id.forgot_password;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    Guideline guideline = ViewBindings.findChildViewById(view, R.id.guideline);
    if (guideline == null) {
      id = R.id.guideline;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    ConstraintLayout mainLayout = ViewBindings.findChildViewById(view, R.id.main);
    if (mainLayout == null) {
      id = R.id.main;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    DividerText orDivider = ViewBindings.findChildViewById(view, R.id.or_divider);
    if (orDivider == null) {
      id = R.id.or_divider;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    EditText passwordInput = ViewBindings.findChildViewById(view, R.id.password_input);
    if (passwordInput == null) {
      id = R.id.password_input;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    FlexboxLayout providerList = ViewBindings.findChildViewById(view, R.id.provider_list);
    if (providerList == null) {
      id = R.id.provider_list;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    // This id comes from a library R class; only its numeric value matters, so the layout must
    // declare the scroll view with it.
    NestedScrollView scrollView = ViewBindings.findChildViewById(view, com.google.android.material.R.id.scrollView);
    if (scrollView == null) {
      id = com.google.android.material.R.id.scrollView;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    Button signInButton = ViewBindings.findChildViewById(view, R.id.sign_in_button);
    if (signInButton == null) {
      id = R.id.sign_in_button;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    TextView subtitle = ViewBindings.findChildViewById(view, R.id.subtitle);
    if (subtitle == null) {
      id = R.id.subtitle;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
    if (toolbar == null) {
      id = R.id.toolbar;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    Button usePhoneButton = ViewBindings.findChildViewById(view, R.id.use_phone_button);
    if (usePhoneButton == null) {
      id = R.id.use_phone_button;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    TextView welcomeTitle = ViewBindings.findChildViewById(view, R.id.welcome_title);
    if (welcomeTitle == null) {
      id = R.id.welcome_title;
      String idName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }
    // The root is cast a second time here; the same object is passed as both root and container.
    return new LoginActivityBinding((CoordinatorLayout) view, appBar, container, contentContainer, debugText, emailInput, forgotPassword, guideline, mainLayout, orDivider, passwordInput, providerList, scrollView, signInButton, subtitle, toolbar, usePhoneButton, welcomeTitle);
  }

  /**
   * parent supplies layout params for the inflated root without attaching it. attachToParent true
   * then adds it through addView, which throws NullPointerException when parent is null.
   */
  public static LoginActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  /**
   * With no parent, LayoutInflater drops the layout params of the XML root and nothing is
   * attached. The caller must place getRoot() into a hierarchy itself.
   */
  public static LoginActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
