package app.inbox.binders;

import android.view.View;

import com.github.salomonbrys.kotson.GsonBuilderKt;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.welleno.android.core.data.model.entity.message.AdditionalData;
import com.welleno.android.core.data.model.entity.message.CardsData;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.inbox.holders.CardTextViews;

/**
 * Binds a single card message: the text before the card, the card's sections and the text after
 * it. A text the payload does not carry is hidden.
 */
public interface CardsRenderer extends GsonProvider {

    final class DefaultImpls {
        private DefaultImpls() {
        }

        /**
         * A payload that does not parse leaves the row as it was.
         */
        public static void bindSingleCard(CardsRenderer binder, CardTextViews holder, ConversationItem item, boolean expanded) {
            String json = new AdditionalData(item.getAdditionalData()).getData();
            if (json == null) {
                return;
            }
            Type type = new TypeToken<CardsData>() {}.getType();
            Type rawType = type instanceof ParameterizedType && GsonBuilderKt.isWildcard((ParameterizedType) type)
                    ? ((ParameterizedType) type).getRawType()
                    : GsonBuilderKt.removeTypeWildcards(type);
            CardsData cardsData;
            try {
                cardsData = binder.getGson().fromJson(json, rawType);
            } catch (JsonParseException e) {
                return;
            }
            if (cardsData == null) {
                return;
            }
            bindText(holder.getSecondaryText(), cardsData.getPreText());
            bindText(holder.getPrimaryText(), cardsData.getPostText());
            // A "cards" list of one (ConversationItem.isSingleCard) is its one card.
            holder.getCard().bindSections((cardsData.getCard() != null ? cardsData.getCard() : cardsData.getCards().get(0)).getSections(), expanded);
        }

        private static void bindText(android.widget.TextView view, String text) {
            view.setText(text);
            view.setVisibility(text != null ? View.VISIBLE : View.GONE);
        }
    }
}
