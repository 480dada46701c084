/*
 * Binds the invite-people screen, a CoordinatorLayout root with an app bar, a title, a back
 * button, a floating action button, and a scrolling list that holds a container. inflate builds
 * the tree from the layout and passes it to bind, which resolves each id in a fixed order and
 * throws on the first one it cannot find. The root itself is exposed twice, as the private
 * rootView and the public coordinator, so both fields point to the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welleno.android.calderstewart.R;

public final class InvitePeopleBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView appBarTitle;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageButton backButton;

  /**
   * The same object as rootView, made public so callers can reach the root with its
   * CoordinatorLayout type without calling getRoot.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout inviteContainer;

  @NonNull
  public final NestedScrollView inviteList;

  private InvitePeopleBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView appBarTitle,
      @NonNull AppBarLayout appbar, @NonNull ImageButton backButton,
      @NonNull CoordinatorLayout coordinator, @NonNull FloatingActionButton fab,
      @NonNull LinearLayout inviteContainer, @NonNull NestedScrollView inviteList) {
    this.rootView = rootView;
    this.appBarTitle = appBarTitle;
    this.appbar = appbar;
    this.backButton = backButton;
    this.coordinator = coordinator;
    this.fab = fab;
    this.inviteContainer = inviteContainer;
    this.inviteList = inviteList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Attach is always false in the inflate call, so the returned root is the layout's own root;
   * when attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static InvitePeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_invite_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is title, app bar, back button, root cast, fab, container, then list; the first
   * failure decides which id the error reports.
   */
  @NonNull
  public static InvitePeopleBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.app_bar_title;
      TextView appBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (appBarTitle == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // This cast is not guarded by a null check. If the root is not a CoordinatorLayout,
      // ClassCastException is thrown here, even if a later view is also missing.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.invite_container;
      LinearLayout inviteContainer = ViewBindings.findChildViewById(rootView, id);
      if (inviteContainer == null) {
        break missingId;
      }

      id = R.id.invite_list;
      NestedScrollView inviteList = ViewBindings.findChildViewById(rootView, id);
      if (inviteList == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as coordinator, so the two fields
      // always share one view.
      return new InvitePeopleBinding((CoordinatorLayout) rootView, appBarTitle, appbar, backButton,
          coordinator, fab, inviteContainer, inviteList);
    }
    // Reached only on a break; for example, a missing fab reports the resource name of R.id.fab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
