/*
 * Renders a link-card conversation item. The item's additional-data string is wrapped in
 * AdditionalData, and its inner JSON is parsed into CardData with the binder's Gson. The first
 * section of the card supplies the title, subtitle and image. bindLinkCard then passes the holder
 * to bindView, which forwards to ItemRenderer's default implementation, so the shared item
 * rendering runs after the card fields are set.
 */
package app.inbox.binders;

import android.text.TextUtils;
import android.widget.TextView;

import com.github.salomonbrys.kotson.GsonBuilderKt;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welleno.android.core.data.model.entity.message.AdditionalData;
import com.welleno.android.core.data.model.entity.message.Card;
import com.welleno.android.core.data.model.entity.message.CardData;
import com.welleno.android.core.data.model.entity.message.Section;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import app.tint.ViewExtensionsKt;
import app.inbox.holders.BlinkImageItemViews;
import app.inbox.holders.DisposableItemView;
import imageloader.ImageLoader;
import kotlin.text.StringsKt;

public interface CardMessageBinder extends ContextHolder, ItemStreamProvider<ConversationItem>, ItemRenderer, GsonProvider {

    /**
     * Static helpers that take the binder as their first argument, so implementers can delegate to
     * shared logic.
     */
    final class DefaultImpls {

        public static void bindLinkCard(CardMessageBinder binder, BlinkImageItemViews viewHolder, ConversationItem message) {
            AdditionalData ad = new AdditionalData(message.getAdditionalData());
            Gson gson = binder.gson();
            String json = ad.getData();
            CardData data;
            if (json != null) {
                // Resolve the generic type the way Kotson's typeToken does
                Type type = new TypeToken<CardData>() {}.getType();
                Type rawType;
                // CardData is written without type arguments, so its token is a plain Class rather
                // than a ParameterizedType, and the else branch runs; a null JSON string skips
                // parsing entirely.
                if (type instanceof ParameterizedType && GsonBuilderKt.isWildcard((ParameterizedType) type)) {
                    rawType = ((ParameterizedType) type).getRawType();
                } else {
                    rawType = GsonBuilderKt.removeTypeWildcards(type);
                }
                data = gson.fromJson(json, rawType);
            } else {
                data = null;
            }

            Card card;
            List<Section> sections;
            Section cardContent;
            // Any link in this chain may be null, and an empty section list is allowed; each of
            // these leaves cardContent null. Only section 0 is used, so a card with three sections
            // shows just the first.
            if (data != null && (card = data.getCard()) != null && (sections = card.getSections()) != null
                    && !sections.isEmpty()) {
                cardContent = sections.get(0);
            } else {
                cardContent = null;
            }

            TextView title = viewHolder.getTitle();
            // A null or empty title clears the view instead of keeping a recycled row's old text;
            // otherwise surrounding whitespace is trimmed.
            if (TextUtils.isEmpty(cardContent != null ? cardContent.getTitle() : null)) {
                title.setText("");
            } else {
                title.setText(cardContent.getTitle().trim());
            }

            String subtitle = cardContent != null ? cardContent.getSubtitle() : null;
            // Visibility tests isBlank while the text tests isEmpty, so a subtitle of only spaces
            // is hidden yet still set, trimmed to empty.
            ViewExtensionsKt.setVisibleOrGone(viewHolder.getSubtitle(), subtitle != null && !StringsKt.isBlank(subtitle));
            viewHolder.getSubtitle().setText(TextUtils.isEmpty(subtitle) ? "" : subtitle.trim());

            // Without an image URL the image view is hidden instead of loaded.
            if ((cardContent != null ? cardContent.getImageUrl() : null) != null) {
                ImageLoader.ImageLoaderCore.load(viewHolder.getImage().createImageLoader(), cardContent.getImageUrl(), null, 2, null);
            } else {
                viewHolder.getImage().hide();
            }

            binder.bindView(viewHolder, message);
        }

        public static void bindView(CardMessageBinder binder, DisposableItemView view, ConversationItem conversationItem) {
            ItemRenderer.DefaultImpls.bindView(binder, view, conversationItem);
        }
    }
}
