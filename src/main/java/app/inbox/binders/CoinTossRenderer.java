/*
 * Coin toss rows are bound by reading the message's additional data into RichData with the
 * binder's Gson. A fixed title and coin image are set, then an HTML line is built from the
 * tosser's content and the landed side. The text passes from showSpanned to bindMessageText and
 * then to the DefaultImpls helper, which sets it on the message view. An implementer can override
 * either default method to change where the text goes.
 */
package app.inbox.binders;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.github.salomonbrys.kotson.GsonBuilderKt;
import com.google.gson.reflect.TypeToken;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.entity.message.AdditionalData;
import com.welleno.android.core.data.model.entity.message.RichData;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.inbox.holders.MessageHolder;
import app.inbox.holders.MessageWithImageViews;
import app.tint.TextViewExtKt;

/**
 * Binds a coin toss message: a title, the coin, and who tossed it with the side it landed on
 * (the rich data's answer, 0 being heads).
 */
public interface CoinTossRenderer extends ContextHolder, GsonProvider {

    /**
     * This is an override point: by default it only forwards to bindMessageText.
     */
    default void showSpanned(MessageHolder holder, Spanned spanned) {
        bindMessageText(holder, spanned);
    }

    default void bindMessageText(MessageHolder holder, Spanned spanned) {
        DefaultImpls.bindMessageText(this, holder, spanned);
    }

    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static void bindCoinToss(CoinTossRenderer binder, MessageWithImageViews view, ConversationItem item) {
            String json = new AdditionalData(item.getAdditionalData()).getData();
            RichData richData = null;
            if (json != null) {
                Type type = new TypeToken<RichData>() {}.getType();
                // RichData is a plain class, so its type is not a ParameterizedType and the
                // removeTypeWildcards branch supplies the type.
                Type rawType = type instanceof ParameterizedType && GsonBuilderKt.isWildcard((ParameterizedType) type)
                        ? ((ParameterizedType) type).getRawType()
                        : GsonBuilderKt.removeTypeWildcards(type);
                richData = binder.getGson().fromJson(json, rawType);
            }
            // Heads is shown only when data exists, parses and reports heads. No data, or JSON
            // that parses to null, falls back to the tails string.
            boolean heads = richData != null && richData.isHeads();
            view.getTitle().setText(R.string.coin_toss);
            view.getImageView().setImageResource(R.drawable.ic_super_coin);
            String content = richData != null ? richData.stripQuotesFromContent() : null;
            String side = binder.getContext().getString(heads ? R.string.coin_toss_heads : R.string.coin_toss_tails);
            // Both parts are HTML-escaped before fromHtml, so markup in the message shows as
            // literal text and only the added b tag takes effect. For example, content "A & B"
            // becomes "<b>A &amp; B</b> " followed by the escaped side.
            binder.showSpanned(view, Html.fromHtml(content != null
                    ? "<b>" + TextUtils.htmlEncode(content) + "</b> " + TextUtils.htmlEncode(side)
                    : TextUtils.htmlEncode(side)));
        }

        /**
         * A null text leaves the view as it is.
         */
        public static void bindMessageText(CoinTossRenderer binder, MessageHolder holder, Spanned spanned) {
            if (spanned != null) {
                TextViewExtKt.setTextPrecomputed(holder.getMessage(), spanned);
            }
        }
    }
}
