/*
 * Binds the notification list item layout, a RelativeLayout root with an avatar, a title, a
 * subtitle and an unread dot. inflate builds the row and hands its root to bind. bind resolves the
 * four children in order and returns a binding only when each one is present; otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.image.ShapeableAvatarView;

public final class NotificationItemBinding implements ViewBinding {
  public final @NonNull ShapeableAvatarView avatar;

  public final @NonNull TextView subtitle;

  public final @NonNull TextView title;

  public final @NonNull AppCompatImageView unreadDot;

  /**
   * Returned by getRoot(); it is set from the view passed to bind.
   */
  private final @NonNull RelativeLayout rootView;

  private NotificationItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableAvatarView avatar, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull AppCompatImageView unreadDot) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.subtitle = subtitle;
    this.title = title;
    this.unreadDot = unreadDot;
  }

  @Override
  public @NonNull RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent lets the inflated row take layout params suited to that parent without being
   * attached. Set attachToParent to true only with a non-null parent.
   */
  public static @NonNull NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull NotificationItemBinding bind(@NonNull View rootView) {
    // The first missing required view leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.avatar;
      ShapeableAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = com.google.firebase.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unread_dot;
      AppCompatImageView unreadDot = ViewBindings.findChildViewById(rootView, id);
      if (unreadDot == null) {
        break missingId;
      }

      // The root cast comes after every lookup. A root that is not a RelativeLayout but has all
      // four children therefore fails here with ClassCastException, not with a missing-view
      // message.
      return new NotificationItemBinding((RelativeLayout) rootView, avatar, subtitle, title,
          unreadDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
