/*
 * Binds an already inflated offline-state layout, a RelativeLayout holding an image and two text
 * views, to typed fields. There is no inflate method, so callers must inflate the layout
 * themselves and call bind, which fails with a NullPointerException naming the first child id it
 * cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welleno.android.calderstewart.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConversationOfflineStateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView gandalf;

  @NonNull
  public final TextView offlineDescription;

  @NonNull
  public final TextView offlineTitle;

  private ConversationOfflineStateBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull ImageView gandalf, @NonNull TextView offlineDescription,
      @NonNull TextView offlineTitle) {
    this.rootView = rootView;
    this.container = container;
    this.gandalf = gandalf;
    this.offlineDescription = offlineDescription;
    this.offlineTitle = offlineTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationOfflineStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // rather than the missing-view error.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.gandalf;
      ImageView gandalf = ViewBindings.findChildViewById(rootView, id);
      if (gandalf == null) {
        break missingId;
      }

      id = R.id.offline_description;
      TextView offlineDescription = ViewBindings.findChildViewById(rootView, id);
      if (offlineDescription == null) {
        break missingId;
      }

      id = R.id.offline_title;
      TextView offlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (offlineTitle == null) {
        break missingId;
      }

      // container doubles as the root, so getRoot and the container field return the same view.
      return new ConversationOfflineStateBinding(container, container, gandalf, offlineDescription,
          offlineTitle);
    }
    // id still holds the id of the lookup that broke out; for example, when only offline_title is
    // absent, the message ends with "id/offline_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
