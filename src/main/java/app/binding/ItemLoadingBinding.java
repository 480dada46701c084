/*
 * Binds the loading list-item layout. inflate builds it, and bind finds the empty-state subtitle
 * and progress bar below a RelativeLayout root and keeps them as final fields. container is the
 * root itself, and bind either returns a complete binding or throws naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.calderstewart.R;

public final class ItemLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptySubtitle;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RelativeLayout container;

  private ItemLoadingBinding(@NonNull RelativeLayout rootView, @NonNull TextView emptySubtitle,
      @NonNull ProgressBar loadingBar, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.emptySubtitle = emptySubtitle;
    this.loadingBar = loadingBar;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below when requested, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set for the error below.
    int id;
    // id is updated before each of the two lookups, so a break reports which one was absent.
    missingId: {
      id = R.id.empty_subtitle;
      TextView emptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emptySubtitle == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a missing child is reported before a wrong root
      // type fails with ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      return new ItemLoadingBinding((RelativeLayout) rootView, emptySubtitle, loadingBar,
          container);
    }
    // Turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
