/*
 * Immutable pair of the menu action a user picked and the feed card it was picked on, with value
 * equality over both fields.
 */
package app.feed.cardmenu;

import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;

import kotlin.jvm.internal.Intrinsics;
import app.feed.sheets.MenuAction;

public final class CardMenuActionClick {
    private final MenuAction action;
    private final FeedEventModel card;

    /**
     * Rejects a null action or a null card through Kotlin's parameter checks before storing them.
     */
    public CardMenuActionClick(MenuAction action, FeedEventModel card) {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(card, "card");
        this.action = action;
        this.card = card;
    }

    public final MenuAction getAction() {
        return this.action;
    }

    public final FeedEventModel getCard() {
        return this.card;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CardMenuActionClick)) {
            return false;
        } else {
            CardMenuActionClick click = (CardMenuActionClick) other;
            if (!Intrinsics.areEqual(this.action, click.action)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.card, click.card);
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines the two hashes as action*31 + card. For example, hashes 2 and 5 give 2*31+5 =
        // 67.
        return this.action.hashCode() * 31 + this.card.hashCode();
    }

    @Override
    public String toString() {
        MenuAction action = this.action;
        FeedEventModel card = this.card;
        return "CardMenuActionClick(action=" + action + ", card=" + card + ")";
    }
}
