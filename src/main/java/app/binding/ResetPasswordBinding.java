/*
 * Binds activity_reset_password, whose root is a CoordinatorLayout. bind looks up seven required
 * children in a fixed order and nests a PasswordResetToolbarBinding for the top bar. It builds the
 * binding only when every lookup succeeds. Both inflate overloads end in bind. A labelled block
 * lets any failed lookup jump straight to one error path that names the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.Button;
import com.welleno.android.core.ui.EditText;

/**
 * Holds typed references to the views of activity_reset_password: the new password, its
 * confirmation and the save button.
 */
public final class ResetPasswordBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  /**
   * This is a nested binding over the top_bar view, not a view itself. Its toolbar comes from
   * PasswordResetToolbarBinding.bind.
   */
  public final PasswordResetToolbarBinding topBar;

  public final TextView welcomeTitle;

  public final TextView welcomeSubtitle;

  public final EditText newPasswordInput;

  public final EditText confirmPasswordInput;

  public final Button save;

  public final ProgressBar progressBar;

  private ResetPasswordBinding(CoordinatorLayout rootView, PasswordResetToolbarBinding topBar,
      TextView welcomeTitle, TextView welcomeSubtitle, EditText newPasswordInput,
      EditText confirmPasswordInput, Button save, ProgressBar progressBar) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.welcomeTitle = welcomeTitle;
    this.welcomeSubtitle = welcomeSubtitle;
    this.newPasswordInput = newPasswordInput;
    this.confirmPasswordInput = confirmPasswordInput;
    this.save = save;
    this.progressBar = progressBar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ResetPasswordBinding inflate(LayoutInflater inflater) {
    // With a null parent the layout is inflated on its own and is never attached.
    return inflate(inflater, null, false);
  }

  public static ResetPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ResetPasswordBinding bind(View rootView) {
    // id is reassigned before each lookup, so after a break it names the view that was missing.
    // For example, if only save is absent, id is R.id.save and the message names that resource.
    int id;
    missingId: {
      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // This nested bind can throw on its own before the remaining lookups run. It throws
      // ClassCastException if top_bar is not an AppBarLayout, or NullPointerException if top_bar
      // has no toolbar child. Either way the failure bypasses the missingId path.
      PasswordResetToolbarBinding bindingTopBar = PasswordResetToolbarBinding.bind(topBar);

      id = R.id.welcome_title;
      TextView welcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitle == null) {
        break missingId;
      }

      id = R.id.welcome_subtitle;
      TextView welcomeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeSubtitle == null) {
        break missingId;
      }

      id = R.id.new_password_input;
      EditText newPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInput == null) {
        break missingId;
      }

      id = R.id.confirm_password_input;
      EditText confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups pass. A wrong root type therefore shows up
      // as ClassCastException only when every child exists.
      return new ResetPasswordBinding((CoordinatorLayout) rootView, bindingTopBar, welcomeTitle,
          welcomeSubtitle, newPasswordInput, confirmPasswordInput, save, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
