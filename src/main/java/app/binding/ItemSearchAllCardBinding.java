/*
 * Gives typed access to the views of an inflated card layout holding a title, a nested list and a
 * clickable row with its own text. inflate creates the card and calls bind, which can also be
 * given an existing card view. bind finds the four child views in order and returns the binding
 * only if all exist; otherwise it throws and names the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welleno.android.calderstewart.R;

public final class ItemSearchAllCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView innerList;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final LinearLayout showMore;

  @NonNull
  public final TextView title;

  private ItemSearchAllCardBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView innerList, @NonNull TextView moreText, @NonNull LinearLayout showMore,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.innerList = innerList;
    this.moreText = moreText;
    this.showMore = showMore;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAllCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added only when asked, so bind always receives the
    // card itself.
    View root = inflater.inflate(R.layout.item_search_all_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAllCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves id pointing at the lookup that failed, so only the first missing view is
    // reported.
    missingId: {
      id = R.ViewIds.inner_list;
      RecyclerView innerList = ViewBindings.findChildViewById(rootView, id);
      if (innerList == null) {
        break missingId;
      }

      id = R.ViewIds.more_text;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.ViewIds.show_more;
      LinearLayout showMore = ViewBindings.findChildViewById(rootView, id);
      if (showMore == null) {
        break missingId;
      }

      // The title id is taken from the com.google.firebase package; only its integer value has to
      // match the view in this layout.
      id = com.google.firebase.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException after all four
      // child views were found.
      return new ItemSearchAllCardBinding((MaterialCardView) rootView, innerList, moreText,
          showMore, title);
    }
    // Turns the failing integer id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
