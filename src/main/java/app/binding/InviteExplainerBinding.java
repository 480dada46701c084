/*
 * Binds the invite explainer layout, whose RelativeLayout root holds an image, a title, a subtitle
 * and two text actions. bind casts the root first, then finds each child by id. It throws a
 * NullPointerException with the resource name of the first one missing. inflate only prepares the
 * root for bind.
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

import com.welleno.android.calderstewart.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout <code>view_invite_explainer.xml</code>.
 */
public final class InviteExplainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Same object as root, exposed publicly under this name.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptySubtitle;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final TextView inviteButton;

  @NonNull
  public final TextView later;

  private InviteExplainerBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout container,
      @NonNull ImageView emptyImage, @NonNull TextView emptySubtitle,
      @NonNull TextView emptyTitle, @NonNull TextView inviteButton, @NonNull TextView later) {
    this.root = root;
    this.container = container;
    this.emptyImage = emptyImage;
    this.emptySubtitle = emptySubtitle;
    this.emptyTitle = emptyTitle;
    this.inviteButton = inviteButton;
    this.later = later;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static InviteExplainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the layout root; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_invite_explainer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteExplainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a RelativeLayout throws ClassCastException
      // before any id is checked. The root is cast because findChildViewById never returns
      // rootView itself.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.empty_image;
      ImageView emptyImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_subtitle;
      TextView emptySubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptySubtitle == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TextView emptyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      // Declared as TextView, so any TextView subclass with this id binds here.
      id = R.id.invite_button;
      TextView inviteButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.later;
      TextView later = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (later == null) {
        break missingId;
      }

      return new InviteExplainerBinding((RelativeLayout) rootView, container, emptyImage,
          emptySubtitle, emptyTitle, inviteButton, later);
    }
    // id holds the last id assigned before the break; for example, if later is missing, id is
    // R.id.later and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
