/*
 * Binds the fragment_launchpad_documents layout. inflate builds the view tree and passes its root
 * to bind, which fetches twelve required descendants by ID in a fixed order and hands them, plus
 * the root under two names, to the private constructor. A lookup that returns null ends the
 * labelled block, and bind throws with that view's resource name, so a binding never holds a
 * missing view. rootView and main reference the same CoordinatorLayout, so getRoot() and main are
 * interchangeable.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welleno.android.calderstewart.R;

public final class LaunchpadDocumentsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView chatImg;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout documentsError;

  @NonNull
  public final RecyclerView folderRecycler;

  @NonNull
  public final AppBarLayout hubAppbar;

  @NonNull
  public final CollapsingToolbarLayout hubCollapsingToolbar;

  @NonNull
  public final Toolbar hubToolbar;

  @NonNull
  public final AppCompatButton retry;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final TextView title;

  @NonNull
  public final View toolbarHeightView;

  /**
   * The same object as rootView; bind assigns it by casting the root instead of searching for it.
   */
  @NonNull
  public final CoordinatorLayout main;

  private LaunchpadDocumentsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView chatImg, @NonNull RelativeLayout container,
      @NonNull RelativeLayout documentsError, @NonNull RecyclerView folderRecycler,
      @NonNull AppBarLayout hubAppbar, @NonNull CollapsingToolbarLayout hubCollapsingToolbar,
      @NonNull Toolbar hubToolbar, @NonNull AppCompatButton retry, @NonNull TextView subtitle,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull TextView title,
      @NonNull View toolbarHeightView, @NonNull CoordinatorLayout main) {
    this.rootView = rootView;
    this.chatImg = chatImg;
    this.container = container;
    this.documentsError = documentsError;
    this.folderRecycler = folderRecycler;
    this.hubAppbar = hubAppbar;
    this.hubCollapsingToolbar = hubCollapsingToolbar;
    this.hubToolbar = hubToolbar;
    this.retry = retry;
    this.subtitle = subtitle;
    this.swipeToRefresh = swipeToRefresh;
    this.title = title;
    this.toolbarHeightView = toolbarHeightView;
    this.main = main;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaunchpadDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root for bind, and attaching is done by hand
    // afterwards. That step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_launchpad_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaunchpadDocumentsBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so the exception below reports the ID of the first view
    // not found. Once one view is missing, the views after it are not checked.
    int id;
    missingId: {
      id = R.id.chat_img;
      ImageView chatImg = ViewBindings.findChildViewById(rootView, id);
      if (chatImg == null) {
        break missingId;
      }

      // This ID constant comes from the Material library's R class, not the app's, so container is
      // whichever descendant carries that library-defined ID.
      id = com.google.android.material.R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.documents_error;
      RelativeLayout documentsError = ViewBindings.findChildViewById(rootView, id);
      if (documentsError == null) {
        break missingId;
      }

      id = R.id.folder_recycler;
      RecyclerView folderRecycler = ViewBindings.findChildViewById(rootView, id);
      if (folderRecycler == null) {
        break missingId;
      }

      id = R.id.hub_appbar;
      AppBarLayout hubAppbar = ViewBindings.findChildViewById(rootView, id);
      if (hubAppbar == null) {
        break missingId;
      }

      id = R.id.hub_collapsing_toolbar;
      CollapsingToolbarLayout hubCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (hubCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.hub_toolbar;
      Toolbar hubToolbar = ViewBindings.findChildViewById(rootView, id);
      if (hubToolbar == null) {
        break missingId;
      }

      id = R.id.retry;
      AppCompatButton retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // Likewise, the title ID is read from the Firebase library's R class.
      id = com.google.firebase.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_height_view;
      View toolbarHeightView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeightView == null) {
        break missingId;
      }

      // findChildViewById only searches the root's descendants, so the root itself is taken
      // directly. The cast fails with ClassCastException if the layout's root is not a
      // CoordinatorLayout.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      // The constructor receives the same root object as its first and last arguments. Argument
      // order must match the parameter list exactly, because several neighbours share a type (two
      // RelativeLayouts, two TextViews) and a swap would still compile.
      return new LaunchpadDocumentsBinding((CoordinatorLayout) rootView, chatImg, container,
          documentsError, folderRecycler, hubAppbar, hubCollapsingToolbar, hubToolbar, retry,
          subtitle, swipeToRefresh, title, toolbarHeightView, main);
    }
    // Reached only by a break. getResourceName turns the numeric ID into its package:id/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
