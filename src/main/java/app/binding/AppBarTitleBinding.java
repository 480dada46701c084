/*
 * Binds an already inflated AppBarLayout and keeps typed references to its title, subtitle, back
 * button and search button, with the root itself exposed again as `appBar`. `bind` is the only
 * factory and takes a view the caller has already created. It either returns a holder in which
 * every field is set or throws a NullPointerException naming the first required view it could not
 * find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.calderstewart.R;

public final class AppBarTitleBinding implements ViewBinding {
  private final AppBarLayout rootView;

  public final TextView subtitle;

  public final TextView title;

  /**
   * This is the same object as the root, cast to AppBarLayout.
   */
  public final AppBarLayout appBar;

  public final ImageButton backButton;

  public final ImageButton searchButton;

  private AppBarTitleBinding(final AppBarLayout rootView, final TextView subtitle,
      final TextView title, final AppBarLayout appBar, final ImageButton backButton,
      final ImageButton searchButton) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
    this.appBar = appBar;
    this.backButton = backButton;
    this.searchButton = searchButton;
  }

  @Override
  public AppBarLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order subtitle, title, back button, search button, and each one overwrites
   * `id` first. The first missing view is therefore the one reported, and the views after it are
   * never searched.
   */
  public static AppBarTitleBinding bind(final View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.app_bar_subtitle);
      if (subtitle == null) {
        break missingId;
      }
      id = R.id.app_bar_title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.app_bar_title);
      if (title == null) {
        break missingId;
      }
      // The root is cast only after the subtitle and title lookups succeed. A wrong root type that
      // is also missing one of those views reports the missing view rather than a
      // ClassCastException.
      AppBarLayout appBar = (AppBarLayout) rootView;
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, R.id.back_button);
      if (backButton == null) {
        break missingId;
      }
      // This ID comes from the Material library's resource class rather than the app's, so the
      // layout's search button must carry that library ID to be found.
      id = com.google.android.material.R.id.search_button;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, com.google.android.material.R.id.search_button);
      if (searchButton == null) {
        break missingId;
      }
      return new AppBarTitleBinding((AppBarLayout) rootView, subtitle, title, appBar, backButton, searchButton);
    }
    // `getResourceName` resolves the ID left in `id` into its resource name, which tells the
    // maintainer which child the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
