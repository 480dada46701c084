/*
 * Two-line text item that also exposes a cardkit CardView.
 */
package app.inbox.holders;

import com.welleno.android.ui.conversation.cardkit.CardView;

public interface CardTextViews extends TwoLineTextViews {

    CardView getCard();
}
