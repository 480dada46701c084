/*
 * Binds one quick-link entry whose LinearLayout root holds a card, an image and a caption, so a
 * caller can set them without id lookups. inflate creates the entry under an optional parent and
 * passes it to bind. bind checks the three children in order and stops at the first missing one
 * with a NullPointerException naming that id. The root is stored twice, behind getRoot and as
 * container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.image.BlinkImageViewImpl;

public final class HubQuicklinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MaterialCardView quickLinkCard;

  @NonNull
  public final BlinkImageViewImpl quickLinkImage;

  @NonNull
  public final TextView quickLinkText;

  private HubQuicklinkBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull MaterialCardView quickLinkCard, @NonNull BlinkImageViewImpl quickLinkImage,
      @NonNull TextView quickLinkText) {
    this.rootView = rootView;
    this.container = container;
    this.quickLinkCard = quickLinkCard;
    this.quickLinkImage = quickLinkImage;
    this.quickLinkText = quickLinkText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HubQuicklinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hub_quicklink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HubQuicklinkBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when all children exist.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.quick_link_card;
      MaterialCardView quickLinkCard = ViewBindings.findChildViewById(rootView, id);
      if (quickLinkCard == null) {
        break missingId;
      }

      id = R.id.quick_link_image;
      BlinkImageViewImpl quickLinkImage = ViewBindings.findChildViewById(rootView, id);
      if (quickLinkImage == null) {
        break missingId;
      }

      id = R.id.quick_link_text;
      TextView quickLinkText = ViewBindings.findChildViewById(rootView, id);
      if (quickLinkText == null) {
        break missingId;
      }

      return new HubQuicklinkBinding((LinearLayout) rootView, container,
          quickLinkCard, quickLinkImage, quickLinkText);
    }
    // Example: with quick_link_card found and quick_link_image absent, id is R.id.quick_link_image
    // and the text lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
