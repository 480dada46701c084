/*
 * Binds the user status screen, rooted at a CoordinatorLayout, to typed fields for its app bar,
 * title, back button, avatar, text input with description, update button and status list item.
 * inflate builds the layout detached, optionally attaches it, and calls bind. bind looks up eight
 * children by id in a fixed order, casting the root partway through. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.EditText;
import com.welleno.android.ui.widget.coreui.GenericListItemView;
import com.welleno.android.ui.widget.image.AvatarView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserStatusBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final TextView appBarTitle;

  public final AppBarLayout appBar;

  public final AvatarView avatar;

  public final ImageButton backButton;

  /**
   * Same object as rootView, obtained by casting the root rather than by id.
   */
  public final CoordinatorLayout coordinator;

  public final EditText input;

  public final MaterialTextView inputDescription;

  public final MaterialButton update;

  public final GenericListItemView userStatus;

  private UserStatusBinding(CoordinatorLayout rootView, TextView appBarTitle,
      AppBarLayout appBar, AvatarView avatar, ImageButton backButton,
      CoordinatorLayout coordinator, EditText input,
      MaterialTextView inputDescription, MaterialButton update,
      GenericListItemView userStatus) {
    this.rootView = rootView;
    this.appBarTitle = appBarTitle;
    this.appBar = appBar;
    this.avatar = avatar;
    this.backButton = backButton;
    this.coordinator = coordinator;
    this.input = input;
    this.inputDescription = inputDescription;
    this.update = update;
    this.userStatus = userStatus;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static UserStatusBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so the layout's own CoordinatorLayout is returned; parent may
    // be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_user_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserStatusBinding bind(View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      // The first missing id ends the search: if both avatar and update were absent, only avatar
      // would be named, since it is checked earlier.
      id = R.id.app_bar_title;
      TextView appBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (appBarTitle == null) {
        break missingId;
      }

      // The id is appbar while the field is appBar; the lookup follows the layout id, not the
      // field name.
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The cast sits between the back_button and input lookups, so a root of a different layout
      // type fails with ClassCastException only after the first four children are found.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.input_description;
      MaterialTextView inputDescription = ViewBindings.findChildViewById(rootView, id);
      if (inputDescription == null) {
        break missingId;
      }

      id = R.id.update;
      MaterialButton update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      id = R.id.user_status;
      // This is the last check; reaching the return means all eight children were found.
      GenericListItemView userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      return new UserStatusBinding((CoordinatorLayout) rootView, appBarTitle, appBar, avatar,
          backButton, coordinator, input, inputDescription, update, userStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
