/*
 * Gives typed access to the views of the activity_choose_import layout: app bar, toolbar, scroll
 * view, subtitle and four buttons. The one-argument inflate delegates to the three-argument form
 * with no parent, which inflates the layout and then calls bind. bind checks each required child
 * in turn and constructs the binding only when all are found. The root LinearLayout is both
 * getRoot's result and the container field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.Button;

public final class ChooseImportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button enterOrScanButton;

  @NonNull
  public final Button hasAccountText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button useEmailButton;

  @NonNull
  public final Button usePhoneButton;

  private ChooseImportBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout container, @NonNull Button enterOrScanButton,
      @NonNull Button hasAccountText, @NonNull NestedScrollView scrollView,
      @NonNull TextView subtitle, @NonNull Toolbar toolbar, @NonNull Button useEmailButton,
      @NonNull Button usePhoneButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.container = container;
    this.enterOrScanButton = enterOrScanButton;
    this.hasAccountText = hasAccountText;
    this.scrollView = scrollView;
    this.subtitle = subtitle;
    this.toolbar = toolbar;
    this.useEmailButton = useEmailButton;
    this.usePhoneButton = usePhoneButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseImportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and no parent layout params are generated; the caller
    // places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_choose_import, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseImportBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name it.
    int id;
    // Lookups run in a fixed order and id is updated before each one, so the first missing view
    // decides which id the exception below reports.
    missingId: {
      // The appbar resource id supplies the appBar field.
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The root is reused as container, and the cast fails if the bound view is not a
      // LinearLayout. This cast happens only after appbar is found, so a missing appbar is
      // reported first.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.enter_or_scan_button;
      Button enterOrScanButton = ViewBindings.findChildViewById(rootView, id);
      if (enterOrScanButton == null) {
        break missingId;
      }

      id = R.id.has_account_text;
      Button hasAccountText = ViewBindings.findChildViewById(rootView, id);
      if (hasAccountText == null) {
        break missingId;
      }

      // The scrollView id is resolved from the Material library's R class rather than the app's,
      // so the layout must use that same id.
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

      id = R.id.use_email_button;
      Button useEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (useEmailButton == null) {
        break missingId;
      }

      id = R.id.use_phone_button;
      Button usePhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (usePhoneButton == null) {
        break missingId;
      }

      return new ChooseImportBinding((LinearLayout) rootView, appBar, container, enterOrScanButton,
          hasAccountText, scrollView, subtitle, toolbar, useEmailButton, usePhoneButton);
    }
    // Example: a layout lacking use_phone_button passes the first seven checks and breaks with id
    // equal to R.id.use_phone_button. That resource name then ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
