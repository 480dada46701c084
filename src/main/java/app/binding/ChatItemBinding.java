/*
 * Holds typed references to the views of the chat list item layout. inflate builds item_chat and
 * hands its root to bind, which looks up six child views by id and returns a binding holding them,
 * with the root ConstraintLayout also exposed as layout. A missing child aborts with a
 * NullPointerException naming its resource, so callers get a complete binding or none.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.R;
import com.welleno.android.ui.inbox.chat.widget.MessagePreviewTextView;
import com.welleno.android.ui.inbox.chat.widget.TimePositionTextView;
import com.welleno.android.ui.widget.image.AvatarView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AvatarView icon;

  @NonNull
  public final MessagePreviewTextView latest;

  @NonNull
  public final AppCompatImageView leftChat;

  @NonNull
  public final TextView message;

  @NonNull
  public final TimePositionTextView time;

  @NonNull
  public final ImageView unread;

  private ChatItemBinding(@NonNull final ConstraintLayout root,
      @NonNull final ConstraintLayout layout, @NonNull final AvatarView icon,
      @NonNull final MessagePreviewTextView latest, @NonNull final AppCompatImageView leftChat,
      @NonNull final TextView message, @NonNull final TimePositionTextView time,
      @NonNull final ImageView unread) {
    this.root = root;
    this.layout = layout;
    this.icon = icon;
    this.latest = latest;
    this.leftChat = leftChat;
    this.message = message;
    this.time = time;
    this.unread = unread;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the item's own root rather than parent, which
    // bind needs; the view is attached by hand afterward. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(com.welleno.android.calderstewart.R.layout.item_chat, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in this order and the first null breaks out of the block, leaving id set to that
    // view's id for the message below. The root itself is cast, not looked up, so a wrong root
    // type throws ClassCastException instead.
    missingId: {
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // Unqualified R here is the imported com.google.firebase.R; the other ids are qualified with
      // their own R class.
      id = R.id.icon;
      // findChildViewById searches rootView's descendants, not rootView itself; a child of the
      // wrong class fails the cast rather than returning null.
      AvatarView icon = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.welleno.android.calderstewart.R.id.latest;
      MessagePreviewTextView latest =
          (MessagePreviewTextView) ViewBindings.findChildViewById(rootView, id);
      if (latest == null) {
        break missingId;
      }

      id = com.welleno.android.calderstewart.R.id.left_chat;
      AppCompatImageView leftChat = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftChat == null) {
        break missingId;
      }

      id = com.google.android.material.R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.time;
      TimePositionTextView time = (TimePositionTextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = com.welleno.android.calderstewart.R.id.unread;
      ImageView unread = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (unread == null) {
        break missingId;
      }

      return new ChatItemBinding((ConstraintLayout) rootView, layout, icon, latest, leftChat,
          message, time, unread);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
