/*
 * Binds an already-present reply bar whose LinearLayout root holds four image buttons, an avatar,
 * a mentions-aware text field and a send button. bind is the only way to create an instance. It
 * looks up seven children by id in a fixed order, uses the root itself as container, and passes
 * everything to the private constructor. The first absent id aborts the search with a
 * NullPointerException naming that id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.image.AvatarView;

public final class ReplyBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton addMediaButton;

  @NonNull
  public final AppCompatImageButton cameraButton;

  @NonNull
  public final AppCompatImageButton confirmButton;

  @NonNull
  public final AppCompatImageButton galleryButton;

  @NonNull
  public final AvatarView icon;

  /**
   * The same LinearLayout as rootView, exposed publicly, while getRoot() returns it through the
   * ViewBinding contract.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MentionsEditText replyAreaText;

  @NonNull
  public final AppCompatImageButton sendButton;

  private ReplyBarBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton addMediaButton, @NonNull AppCompatImageButton cameraButton,
      @NonNull AppCompatImageButton confirmButton, @NonNull AppCompatImageButton galleryButton,
      @NonNull AvatarView icon, @NonNull LinearLayout container,
      @NonNull MentionsEditText replyAreaText, @NonNull AppCompatImageButton sendButton) {
    this.rootView = rootView;
    this.addMediaButton = addMediaButton;
    this.cameraButton = cameraButton;
    this.confirmButton = confirmButton;
    this.galleryButton = galleryButton;
    this.icon = icon;
    this.container = container;
    this.replyAreaText = replyAreaText;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no inflate method, callers must pass a view that already holds this layout, such as one
   * placed within another screen's layout. The root must be a LinearLayout.
   */
  @NonNull
  public static ReplyBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Five of the children share the AppCompatImageButton type. Each lookup assigns its own id
      // first, so a failure still reports the specific button that was missing.
      id = R.id.add_media_button;
      AppCompatImageButton addMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (addMediaButton == null) {
        break missingId;
      }

      id = R.id.camera_button;
      AppCompatImageButton cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      AppCompatImageButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.gallery_button;
      AppCompatImageButton galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      // The icon id comes from the Firebase library's R class. The view found there must still be
      // an AvatarView for the assignment to succeed.
      id = com.google.firebase.R.id.icon;
      AvatarView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Taken by cast after the icon lookup and before the reply area lookup. Position in this
      // sequence does not matter, since the cast searches nothing.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.reply_area_text;
      MentionsEditText replyAreaText = ViewBindings.findChildViewById(rootView, id);
      if (replyAreaText == null) {
        break missingId;
      }

      id = R.id.send_button;
      AppCompatImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // Argument order matches the constructor. Several arguments share a type, so a reordering
      // would compile but wire the wrong buttons to the wrong fields.
      return new ReplyBarBinding((LinearLayout) rootView, addMediaButton, cameraButton, confirmButton, galleryButton, icon, container, replyAreaText, sendButton);
    }
    // Reached only through a break. getResourceName turns the stored id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
