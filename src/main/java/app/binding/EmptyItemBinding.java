/*
 * Binds the empty-state item layout, a RelativeLayout root holding an image, a title and a
 * subtitle, to final fields. inflate builds the tree and passes it to bind, which checks each
 * child in order and throws on the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.calderstewart.R;

public final class EmptyItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chatImage;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private EmptyItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView chatImage,
      @NonNull RelativeLayout container, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.chatImage = chatImage;
    this.container = container;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * parent only supplies LayoutParams because attach is false; if attachToParent is true, parent
   * must not be null, since addView is called on it.
   */
  @NonNull
  public static EmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // On break, id still holds the id of the lookup that failed, and that id is named in the
    // exception below.
    missingId: {
      id = R.id.chat_img;
      ImageView chatImage = ViewBindings.findChildViewById(rootView, id);
      if (chatImage == null) {
        break missingId;
      }

      // container needs no null check because it is the root itself, the same object as rootView.
      // A root that is not a RelativeLayout throws ClassCastException here, before subtitle and
      // title are looked up.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The title id comes from a library R class, so the layout's title view must use that id
      // value to be found.
      id = com.google.firebase.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new EmptyItemBinding((RelativeLayout) rootView, chatImage, container, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
