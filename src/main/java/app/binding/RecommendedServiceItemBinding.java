/*
 * Gives typed access to one recommended service row: an avatar icon, title and description texts,
 * and add and more info buttons in a LinearLayout. inflate builds the item_recommended_service
 * layout and passes the root to bind. bind looks up five children by id in a fixed order and fails
 * on the first one that is absent. The ids come from three R classes: the imported material one
 * for add, the app's for description and more_info, and firebase's for icon and title.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.R;
import com.welleno.android.ui.widget.image.AvatarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecommendedServiceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton add;

  @NonNull
  public final TextView description;

  /**
   * AvatarView is the app's own image widget type, found under the icon id like any other child.
   */
  @NonNull
  public final AvatarView icon;

  @NonNull
  public final AppCompatButton moreInfo;

  @NonNull
  public final TextView title;

  private RecommendedServiceItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton add, @NonNull TextView description, @NonNull AvatarView icon,
      @NonNull AppCompatButton moreInfo, @NonNull TextView title) {
    this.rootView = rootView;
    this.add = add;
    this.description = description;
    this.icon = icon;
    this.moreInfo = moreInfo;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendedServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the app's R, written out in full because the R imported above is a
    // library one.
    View root = inflater.inflate(
        com.welleno.android.calderstewart.R.layout.item_recommended_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendedServiceItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Lookups run add, description, icon, more info, then title; the first null breaks out with id
    // naming that view.
    missingId: {
      id = R.id.add;
      AppCompatButton add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = com.welleno.android.calderstewart.R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // This id is read from the firebase library's R class, so the row's avatar must use that
      // same integer id for the lookup to succeed.
      id = com.google.firebase.R.id.icon;
      AvatarView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.welleno.android.calderstewart.R.id.more_info;
      AppCompatButton moreInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo == null) {
        break missingId;
      }

      id = com.google.firebase.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups, so a missing child is reported before
      // a wrong root type.
      return new RecommendedServiceItemBinding((LinearLayout) rootView, add, description, icon,
          moreInfo, title);
    }
    // For example, a row missing its more info button gives a message ending in id/more_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
