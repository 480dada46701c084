/*
 * Binds a toolbar view tree whose root is an AppBarLayout, finding its subtitle, title,
 * subheadline, back button and right button by id. Only bind is offered, so callers must pass in
 * an already inflated view. bind returns a complete binding or throws naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.welleno.android.calderstewart.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout root;

  @NonNull
  public final TextView appBarSubtitle;

  @NonNull
  public final AppCompatTextView appBarTitle;

  @NonNull
  public final TextView appBarTitleSubheadline;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final MaterialButton rightButton;

  private ToolbarBinding(@NonNull AppBarLayout root, @NonNull TextView appBarSubtitle,
      @NonNull AppCompatTextView appBarTitle, @NonNull TextView appBarTitleSubheadline,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageButton backButton,
      @NonNull MaterialButton rightButton) {
    this.root = root;
    this.appBarSubtitle = appBarSubtitle;
    this.appBarTitle = appBarTitle;
    this.appBarTitleSubheadline = appBarTitleSubheadline;
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.rightButton = rightButton;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return root;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set for the error below.
    int id;
    // id is set before each lookup, so a break reports the first missing view in the order
    // subtitle, title, subheadline, back button, right button.
    missingId: {
      id = R.id.app_bar_subtitle;
      TextView appBarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (appBarSubtitle == null) {
        break missingId;
      }

      id = R.id.app_bar_title;
      AppCompatTextView appBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (appBarTitle == null) {
        break missingId;
      }

      id = R.id.app_bar_title_subheadline;
      TextView appBarTitleSubheadline = ViewBindings.findChildViewById(rootView, id);
      if (appBarTitleSubheadline == null) {
        break missingId;
      }

      // The root is cast only after the first three lookups, so a missing title view is reported
      // before a wrong root type would fail with ClassCastException.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.right_button;
      MaterialButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // rootView goes in twice, once as root and once as appBarLayout.
      return new ToolbarBinding((AppBarLayout) rootView, appBarSubtitle, appBarTitle, appBarTitleSubheadline,
          appBarLayout, backButton, rightButton);
    }
    // Maps the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
