/*
 * Looks up three card views and two title texts under a root view and keeps them in public fields.
 * bind searches for each view in a fixed order and stops at the first one missing, throwing an
 * error that names its resource. inflate attaches the layout to a non-null parent and binds the
 * parent, so the parent is the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import app.ui.support.ResourceIds;
import app.ui.support.ResourceLayouts;

public final class CardListItemBinding implements ViewBinding {
    private final View rootView;

    /**
     * Only the first and third cards have a title field. The second card is reachable only as a
     * card.
     */
    public final MaterialCardView firstCard;

    public final AppCompatTextView firstTitle;

    public final MaterialCardView secondCard;

    public final MaterialCardView thirdCard;

    public final AppCompatTextView thirdTitle;

    /**
     * Private, so every instance comes from bind with all five views present.
     */
    private CardListItemBinding(final View rootView, final MaterialCardView firstCard,
            final AppCompatTextView firstTitle, final MaterialCardView secondCard,
            final MaterialCardView thirdCard, final AppCompatTextView thirdTitle) {
        this.rootView = rootView;
        this.firstCard = firstCard;
        this.firstTitle = firstTitle;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.thirdTitle = thirdTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Five lookups are nested, so each one runs only if every earlier one succeeded. The id
     * variable still holds the failing id when the loop falls through. For example, if the second
     * card is missing, the lookups for the third card and third title never run, and the message
     * names the second card's resource. A view of the wrong type throws ClassCastException at its
     * cast.
     */
    public static CardListItemBinding bind(View view) {
        int id;
        id = ResourceIds.cardListFirstCard;
        final MaterialCardView firstCard = (MaterialCardView)ViewBindings.findChildViewById(view, id);
        if(firstCard != null) {
            id = ResourceIds.cardListFirstTitle;
            final AppCompatTextView firstTitle = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
            if(firstTitle != null) {
                id = ResourceIds.cardListSecondCard;
                final MaterialCardView secondCard = (MaterialCardView)ViewBindings.findChildViewById(view, id);
                if(secondCard != null) {
                    id = ResourceIds.cardListThirdCard;
                    final MaterialCardView thirdCard = (MaterialCardView)ViewBindings.findChildViewById(view, id);
                    if(thirdCard != null) {
                        id = ResourceIds.cardListThirdTitle;
                        final AppCompatTextView thirdTitle = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                        if(thirdTitle != null) {
                            return new CardListItemBinding(view,firstCard,firstTitle,secondCard,thirdCard,thirdTitle);
                        }
                    }
                }
            }
        }
        // Runs only when a lookup returned null. getResourceName turns the stored id into a
        // readable name for the message.
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * A null parent throws before inflating. The two-argument inflate attaches the layout to the
     * parent, and the parent is then bound.
     */
    public static CardListItemBinding inflate(final LayoutInflater inflater, final ViewGroup parent) {
        if(parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(ResourceLayouts.cardListItem,parent);
        return bind(parent);
    }
}
