/*
 * Binds a search card item whose root is a custom SearchCardView holding a header background, a
 * title, a button text, two image views and a list container. inflate builds the tree and passes
 * it to bind, which looks up six children in a fixed order and throws on the first id it cannot
 * find. The root appears both as the private rootView and as the public searchCard, so they are
 * one object.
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

import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.search.connectedservices.SearchCardView;
import com.welleno.android.ui.widget.image.BlinkImageViewImpl;

public final class SearchCardItemBinding implements ViewBinding {
  @NonNull
  private final SearchCardView rootView;

  @NonNull
  public final LinearLayout cardList;

  @NonNull
  public final View headerBackground;

  /**
   * The same object as rootView, made public with its SearchCardView type.
   */
  @NonNull
  public final SearchCardView searchCard;

  @NonNull
  public final TextView searchCardButton;

  @NonNull
  public final BlinkImageViewImpl searchCardIcon;

  @NonNull
  public final BlinkImageViewImpl searchCardOpenIcon;

  @NonNull
  public final TextView searchCardTitle;

  private SearchCardItemBinding(@NonNull SearchCardView rootView, @NonNull LinearLayout cardList,
      @NonNull View headerBackground, @NonNull SearchCardView searchCard,
      @NonNull TextView searchCardButton, @NonNull BlinkImageViewImpl searchCardIcon,
      @NonNull BlinkImageViewImpl searchCardOpenIcon, @NonNull TextView searchCardTitle) {
    this.rootView = rootView;
    this.cardList = cardList;
    this.headerBackground = headerBackground;
    this.searchCard = searchCard;
    this.searchCardButton = searchCardButton;
    this.searchCardIcon = searchCardIcon;
    this.searchCardOpenIcon = searchCardOpenIcon;
    this.searchCardTitle = searchCardTitle;
  }

  @Override
  @NonNull
  public SearchCardView getRoot() {
    return rootView;
  }

  /**
   * Attach is false in the inflate call so that the card's own root is returned. If attachToParent
   * is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static SearchCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCardItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.card_list;
      LinearLayout cardList = ViewBindings.findChildViewById(rootView, id);
      if (cardList == null) {
        break missingId;
      }

      // Typed as plain View, so any view class carrying this id satisfies the lookup.
      id = R.id.header_background;
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      // The root is cast between lookups, so if the root is not a SearchCardView,
      // ClassCastException is thrown even when a later child is also missing.
      SearchCardView searchCard = (SearchCardView) rootView;

      id = R.id.search_card_button;
      TextView searchCardButton = ViewBindings.findChildViewById(rootView, id);
      if (searchCardButton == null) {
        break missingId;
      }

      // The two icons share a type but have different ids; each is looked up and null-checked on
      // its own.
      id = R.id.search_card_icon;
      BlinkImageViewImpl searchCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchCardIcon == null) {
        break missingId;
      }

      id = R.id.search_card_open_icon;
      BlinkImageViewImpl searchCardOpenIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchCardOpenIcon == null) {
        break missingId;
      }

      id = R.id.search_card_title;
      TextView searchCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchCardTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as searchCard.
      return new SearchCardItemBinding((SearchCardView) rootView, cardList, headerBackground,
          searchCard, searchCardButton, searchCardIcon, searchCardOpenIcon, searchCardTitle);
    }
    // Reached only on a break, with id holding the lookup that failed; for example, a missing
    // title reports R.id.search_card_title's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
