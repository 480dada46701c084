/*
 * Holds direct references to the views of the large chat list item so callers can reach them
 * without repeated lookups. inflate builds the layout and hands its root to bind. bind checks each
 * required child in a fixed order and either returns a fully populated instance or throws, naming
 * the first absent id. Every field is final and set once in the private constructor, which only
 * bind calls, so a returned binding has every view present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.firebase.R;
import com.welleno.android.ui.inbox.chat.widget.MessagePreviewTextView;
import com.welleno.android.ui.inbox.chat.widget.TimePositionTextView;
import com.welleno.android.ui.widget.image.AvatarView;

public final class ChatLargeItemBinding implements ViewBinding {
  /**
   * This is the same object as the root, because bind casts the root view itself rather than
   * looking it up. As a result, container and getRoot() return one view.
   */
  public final @NonNull RelativeLayout container;

  public final @NonNull AvatarView icon;

  public final @NonNull MessagePreviewTextView latest;

  public final @NonNull AppCompatImageView leftChat;

  public final @NonNull TextView message;

  public final @NonNull LinearLayout rightSide;

  public final @NonNull TimePositionTextView time;

  public final @NonNull ImageView unread;

  private final @NonNull RelativeLayout rootView;

  private ChatLargeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull AvatarView icon,
      @NonNull MessagePreviewTextView latest, @NonNull AppCompatImageView leftChat,
      @NonNull TextView message, @NonNull LinearLayout rightSide,
      @NonNull TimePositionTextView time, @NonNull ImageView unread) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.latest = latest;
    this.leftChat = leftChat;
    this.message = message;
    this.rightSide = rightSide;
    this.time = time;
    this.unread = unread;
  }

  @Override
  public @NonNull RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false even when a parent is given, so the parent only supplies
   * layout params. Attaching is then done by addView when attachToParent is true. That call needs
   * a non-null parent, or it fails with a NullPointerException.
   */
  public static @NonNull ChatLargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.welleno.android.calderstewart.R.layout.item_chat_large,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull ChatLargeItemBinding bind(@NonNull View rootView) {
    // The first missing required view leaves the block with its id set.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than with a missing-view error.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.icon;
      // Lookups run in declaration order, so if both icon and latest are absent, the error names
      // icon only.
      AvatarView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.welleno.android.calderstewart.R.id.latest;
      MessagePreviewTextView latest = ViewBindings.findChildViewById(rootView, id);
      if (latest == null) {
        break missingId;
      }

      id = com.welleno.android.calderstewart.R.id.left_chat;
      AppCompatImageView leftChat = ViewBindings.findChildViewById(rootView, id);
      if (leftChat == null) {
        break missingId;
      }

      id = com.google.android.material.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.right_side;
      LinearLayout rightSide = ViewBindings.findChildViewById(rootView, id);
      if (rightSide == null) {
        break missingId;
      }

      id = R.id.time;
      TimePositionTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = com.welleno.android.calderstewart.R.id.unread;
      ImageView unread = ViewBindings.findChildViewById(rootView, id);
      if (unread == null) {
        break missingId;
      }

      return new ChatLargeItemBinding((RelativeLayout) rootView, container, icon, latest, leftChat,
          message, rightSide, time, unread);
    }
    // getResourceName yields the full package:type/entry form of the id. For example, the name
    // ends in id/unread when only unread is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
