/*
 * Binds an attachment card whose root is a MaterialCardView, exposing its image, its file name and
 * size texts, an icon container and three icon views. inflate builds the card and passes its root
 * to bind. bind finds seven children by id in order and constructs the binding only when all are
 * present; the first missing one is named in a NullPointerException. The root is reachable only
 * through getRoot, with no public field of its own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.welleno.android.calderstewart.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewAttachmentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView attachmentDismissIcon;

  @NonNull
  public final AppCompatImageView attachmentDownloadIcon;

  @NonNull
  public final AppCompatTextView attachmentFileName;

  @NonNull
  public final AppCompatTextView attachmentFileSize;

  @NonNull
  public final AppCompatImageView attachmentImage;

  @NonNull
  public final AppCompatImageView attachmentOpenIcon;

  /**
   * Found by its own id; the three icon fields are found by their own ids too, regardless of where
   * they sit in the tree.
   */
  @NonNull
  public final LinearLayout iconContainer;

  /**
   * Private; bind calls it only after all seven lookups returned non-null views.
   */
  private ViewAttachmentBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView attachmentDismissIcon,
      @NonNull AppCompatImageView attachmentDownloadIcon,
      @NonNull AppCompatTextView attachmentFileName, @NonNull AppCompatTextView attachmentFileSize,
      @NonNull AppCompatImageView attachmentImage,
      @NonNull AppCompatImageView attachmentOpenIcon, @NonNull LinearLayout iconContainer) {
    this.rootView = rootView;
    this.attachmentDismissIcon = attachmentDismissIcon;
    this.attachmentDownloadIcon = attachmentDownloadIcon;
    this.attachmentFileName = attachmentFileName;
    this.attachmentFileSize = attachmentFileSize;
    this.attachmentImage = attachmentImage;
    this.attachmentOpenIcon = attachmentOpenIcon;
    this.iconContainer = iconContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater only derives layout params from parent; the view is added
    // below only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAttachmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup: a root that is not a ViewGroup makes findChildViewById return null, so
      // the error names attachment_dismiss_icon rather than a failed cast.
      id = R.id.attachment_dismiss_icon;
      AppCompatImageView attachmentDismissIcon = ViewBindings.findChildViewById(rootView, id);
      if (attachmentDismissIcon == null) {
        break missingId;
      }

      id = R.id.attachment_download_icon;
      AppCompatImageView attachmentDownloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (attachmentDownloadIcon == null) {
        break missingId;
      }

      id = R.id.attachment_file_name;
      AppCompatTextView attachmentFileName = ViewBindings.findChildViewById(rootView, id);
      if (attachmentFileName == null) {
        break missingId;
      }

      id = R.id.attachment_file_size;
      AppCompatTextView attachmentFileSize = ViewBindings.findChildViewById(rootView, id);
      if (attachmentFileSize == null) {
        break missingId;
      }

      id = R.id.attachment_image;
      AppCompatImageView attachmentImage = ViewBindings.findChildViewById(rootView, id);
      if (attachmentImage == null) {
        break missingId;
      }

      id = R.id.attachment_open_icon;
      AppCompatImageView attachmentOpenIcon = ViewBindings.findChildViewById(rootView, id);
      if (attachmentOpenIcon == null) {
        break missingId;
      }

      id = R.id.icon_container;
      LinearLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      // The cast to MaterialCardView happens only here, after every child is found, so a root of
      // another type with all children present throws ClassCastException at this point.
      return new ViewAttachmentBinding((MaterialCardView) rootView, attachmentDismissIcon,
          attachmentDownloadIcon, attachmentFileName, attachmentFileSize, attachmentImage,
          attachmentOpenIcon, iconContainer);
    }
    // For example, a missing icon_container, checked last, gives a message ending in
    // "id/icon_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
