/*
 * Binds the message list item layout, whose root is a ConstraintLayout. inflate builds
 * item_message and bind resolves seven children in order, from the barrier to the time view,
 * constructing the binding only when all are present. A missing child ends bind with a
 * NullPointerException carrying the resource name of that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.R;
import com.welleno.android.ui.inbox.chat.widget.MessagePreviewTextView;
import com.welleno.android.ui.inbox.chat.widget.TimePositionTextView;
import com.welleno.android.ui.widget.image.AvatarView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View border;

  @NonNull
  public final AppCompatTextView conversationTitle;

  @NonNull
  public final AvatarView icon;

  @NonNull
  public final MessagePreviewTextView message;

  @NonNull
  public final TextView messageAuthor;

  @NonNull
  public final TimePositionTextView time;

  private MessageItemBinding(@NonNull final ConstraintLayout root, @NonNull final Barrier barrier,
      @NonNull final View border, @NonNull final AppCompatTextView conversationTitle,
      @NonNull final AvatarView icon, @NonNull final MessagePreviewTextView message,
      @NonNull final TextView messageAuthor, @NonNull final TimePositionTextView time) {
    this.root = root;
    this.barrier = barrier;
    this.border = border;
    this.conversationTitle = conversationTitle;
    this.icon = icon;
    this.message = message;
    this.messageAuthor = messageAuthor;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the item root; with attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(com.welleno.android.calderstewart.R.layout.item_message,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id is updated before every search, so a break leaves it naming the missing view; the first
    // miss in this order is the one reported.
    missingId: {
      // Unqualified R here is the imported com.google.android.material.R; the other ids name their
      // R class explicitly.
      id = R.id.barrier;
      // findChildViewById searches only below rootView; a found view of another class throws
      // ClassCastException instead of breaking out.
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = com.welleno.android.calderstewart.R.id.border;
      // border is kept as a plain View, so any view class with this id passes.
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = com.welleno.android.calderstewart.R.id.conversation_title;
      AppCompatTextView conversationTitle =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (conversationTitle == null) {
        break missingId;
      }

      // The icon and time ids come from com.google.firebase.R, a different class from the one used
      // for message.
      id = com.google.firebase.R.id.icon;
      AvatarView icon = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      MessagePreviewTextView message =
          (MessagePreviewTextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = com.welleno.android.calderstewart.R.id.message_author;
      TextView messageAuthor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageAuthor == null) {
        break missingId;
      }

      id = com.google.firebase.R.id.time;
      TimePositionTextView time = (TimePositionTextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // rootView is cast only here, so a root that is not a ConstraintLayout throws
      // ClassCastException after all seven lookups have succeeded.
      return new MessageItemBinding((ConstraintLayout) rootView, barrier, border,
          conversationTitle, icon, message, messageAuthor, time);
    }
    // getResourceName converts id into package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
