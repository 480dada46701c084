/*
 * Binds a reply-preview content layout that is inflated straight into a caller-supplied parent
 * instead of having its own root, so the parent itself becomes the binding's root. inflate adds
 * the layout's children to that parent and then runs bind on the parent. bind searches for
 * thirteen required views in order, including three ConstraintLayout barriers, and builds the
 * binding only when all are present. Because the root is typed as a plain View, bind makes no type
 * demand on it, unlike the bindings whose root is cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.cardkit.widget.AttachmentView;
import com.welleno.android.ui.widget.image.BlinkImageViewImpl;

public final class MessageReplyContentBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view bind was given, not a view created from
   * this layout.
   */
  private final @NonNull View rootView;

  public final @NonNull AttachmentView attachment;

  public final @NonNull Barrier barrier;

  public final @NonNull TextView forwardedMessageInfo;

  public final @NonNull Barrier photoBarrier;

  public final @NonNull ImageView photoIcon;

  public final @NonNull BlinkImageViewImpl photoThumb;

  public final @NonNull ImageView replyCloseButton;

  public final @NonNull TextView replyFromName;

  public final @NonNull AppCompatTextView replyMessage;

  public final @NonNull TextView replyShowMoreButton;

  public final @NonNull TextView replyTime;

  public final @NonNull ImageView replyTypeIcon;

  public final @NonNull Barrier showMoreBarrier;

  private MessageReplyContentBinding(@NonNull View rootView, @NonNull AttachmentView attachment,
      @NonNull Barrier barrier, @NonNull TextView forwardedMessageInfo,
      @NonNull Barrier photoBarrier, @NonNull ImageView photoIcon,
      @NonNull BlinkImageViewImpl photoThumb, @NonNull ImageView replyCloseButton,
      @NonNull TextView replyFromName, @NonNull AppCompatTextView replyMessage,
      @NonNull TextView replyShowMoreButton, @NonNull TextView replyTime,
      @NonNull ImageView replyTypeIcon, @NonNull Barrier showMoreBarrier) {
    this.rootView = rootView;
    this.attachment = attachment;
    this.barrier = barrier;
    this.forwardedMessageInfo = forwardedMessageInfo;
    this.photoBarrier = photoBarrier;
    this.photoIcon = photoIcon;
    this.photoThumb = photoThumb;
    this.replyCloseButton = replyCloseButton;
    this.replyFromName = replyFromName;
    this.replyMessage = replyMessage;
    this.replyShowMoreButton = replyShowMoreButton;
    this.replyTime = replyTime;
    this.replyTypeIcon = replyTypeIcon;
    this.showMoreBarrier = showMoreBarrier;
  }

  @Override
  public @NonNull View getRoot() {
    return rootView;
  }

  /**
   * There is no attachToParent flag: the content must live inside parent, so it is always
   * attached.
   */
  public static @NonNull MessageReplyContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime. A null parent is therefore rejected
    // here, before any inflation, with a NullPointerException whose message is just parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate attaches the inflated views to it and
    // returns parent itself. That return value is ignored and parent is bound directly.
    inflater.inflate(R.layout.view_message_reply_content, parent);
    return bind(parent);
  }

  /**
   * Can be called on any view that already contains these ids, such as a parent that was inflated
   * into earlier; it does not inflate anything itself.
   */
  public static @NonNull MessageReplyContentBinding bind(@NonNull View rootView) {
    // The first missing required view leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.attachment_view;
      AttachmentView attachment = ViewBindings.findChildViewById(rootView, id);
      if (attachment == null) {
        break missingId;
      }

      // Three barriers are required (barrier, photo_barrier and show_more_barrier). A layout that
      // drops any of them makes bind throw.
      id = com.google.android.material.R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.forwarded_message_info;
      TextView forwardedMessageInfo = ViewBindings.findChildViewById(rootView, id);
      if (forwardedMessageInfo == null) {
        break missingId;
      }

      id = R.id.photo_barrier;
      Barrier photoBarrier = ViewBindings.findChildViewById(rootView, id);
      if (photoBarrier == null) {
        break missingId;
      }

      id = R.id.photo_icon;
      ImageView photoIcon = ViewBindings.findChildViewById(rootView, id);
      if (photoIcon == null) {
        break missingId;
      }

      id = R.id.photo_thumb;
      BlinkImageViewImpl photoThumb = ViewBindings.findChildViewById(rootView, id);
      if (photoThumb == null) {
        break missingId;
      }

      id = R.id.reply_close_button;
      ImageView replyCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (replyCloseButton == null) {
        break missingId;
      }

      id = R.id.reply_from_name;
      TextView replyFromName = ViewBindings.findChildViewById(rootView, id);
      if (replyFromName == null) {
        break missingId;
      }

      id = R.id.reply_message;
      AppCompatTextView replyMessage = ViewBindings.findChildViewById(rootView, id);
      if (replyMessage == null) {
        break missingId;
      }

      id = R.id.reply_show_more_button;
      TextView replyShowMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (replyShowMoreButton == null) {
        break missingId;
      }

      id = R.id.reply_time;
      TextView replyTime = ViewBindings.findChildViewById(rootView, id);
      if (replyTime == null) {
        break missingId;
      }

      id = R.id.reply_type_icon;
      ImageView replyTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (replyTypeIcon == null) {
        break missingId;
      }

      id = R.id.show_more_barrier;
      Barrier showMoreBarrier = ViewBindings.findChildViewById(rootView, id);
      if (showMoreBarrier == null) {
        break missingId;
      }

      return new MessageReplyContentBinding(rootView, attachment, barrier, forwardedMessageInfo,
          photoBarrier, photoIcon, photoThumb, replyCloseButton, replyFromName, replyMessage,
          replyShowMoreButton, replyTime, replyTypeIcon, showMoreBarrier);
    }
    // If only show_more_barrier is missing, all twelve earlier lookups succeed, and the message
    // names show_more_barrier, the last id assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
