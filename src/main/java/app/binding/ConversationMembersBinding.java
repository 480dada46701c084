/*
 * Gives typed access to the views of the conversation members screen, so callers can use the app
 * bar texts, buttons, list and floating button without looking each one up. inflate builds
 * R.layout.fragment_conversation_members and passes the root to bind. bind finds each required
 * child by id in a fixed order and stops at the first one that is absent. All fields are final and
 * are set once by the private constructor, which only bind calls, so a returned binding always
 * holds non-null views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welleno.android.calderstewart.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConversationMembersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView appBarSubtitle;

  @NonNull
  public final TextView appBarTitle;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final RelativeLayout listContainer;

  @NonNull
  public final ImageButton searchButton;

  /**
   * Not looked up by id: bind casts the root view itself into this field.
   */
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Private, so the only way to get an instance is through bind, which reaches this call only
   * after every lookup has returned a view.
   */
  private ConversationMembersBinding(@NonNull FrameLayout rootView,
      @NonNull TextView appBarSubtitle, @NonNull TextView appBarTitle,
      @NonNull AppBarLayout appbar, @NonNull ImageButton backButton,
      @NonNull CoordinatorLayout container, @NonNull FloatingActionButton fab,
      @NonNull RecyclerView itemList, @NonNull RelativeLayout listContainer,
      @NonNull ImageButton searchButton, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.appBarSubtitle = appBarSubtitle;
    this.appBarTitle = appBarTitle;
    this.appbar = appbar;
    this.backButton = backButton;
    this.container = container;
    this.fab = fab;
    this.itemList = itemList;
    this.listContainer = listContainer;
    this.searchButton = searchButton;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so a non-null parent only supplies layout params; when
    // attachToParent is true the root is added by hand afterwards, and binding runs in both cases.
    View root = inflater.inflate(R.layout.fragment_conversation_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationMembersBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Each lookup that returns null breaks out of this block with id still holding the failed id,
    // and the code after the block reports it; the return inside is reached only when all nine
    // lookups succeed.
    missingId: {
      id = R.id.app_bar_subtitle;
      TextView appBarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (appBarSubtitle == null) {
        break missingId;
      }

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

      // This id is read from the material library's R class, not the app's, so the layout's view
      // must carry that same integer id for the lookup to find it.
      id = com.google.android.material.R.id.container;
      CoordinatorLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.list_container;
      RelativeLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = com.google.android.material.R.id.search_button;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // No lookup here, so a root that is not a FrameLayout fails with ClassCastException rather
      // than the missing-view message.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new ConversationMembersBinding((FrameLayout) rootView, appBarSubtitle, appBarTitle,
          appbar, backButton, container, fab, itemList, listContainer, searchButton, rootLayout);
    }
    // Turns the failing integer id into its full resource name, in the form package:id/name, so
    // the message says which view the layout lacks; for example, a layout without the fab ends
    // with id/fab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
