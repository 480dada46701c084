/*
 * Renders special-event rows. The message's additional data is parsed into RichData, and the
 * specialEvent code picks a title string and builds an HTML sentence around the rich content. That
 * sentence is shown through the SpannedTextBinder display.
 */
package app.inbox.binders;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.entity.message.AdditionalData;
import com.welleno.android.core.data.model.entity.message.RichData;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import app.inbox.holders.MessageHolder;
import app.inbox.holders.MessageWithTitleViews;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import com.github.salomonbrys.kotson.GsonBuilderKt;

/**
 * A trait that binds special event messages (confetti and tea round).
 */
public interface RichMessageBinder extends
    ContextHolder,
    SpannedTextBinder,
    GsonProvider {
    final class Helpers {
        /**
         * Static route to SpannedTextBinder's showSpanned that bypasses any override of
         * showSpanned on the binder.
         */
        public static void bindSpanned(
            RichMessageBinder binder,
            MessageHolder viewHolder,
            Spanned message
        ) {
            app.inbox.binders.SpannedTextBinder.DefaultImpls.showSpanned(binder, viewHolder, message);
        }

        /**
         * RichData is parsed only when AdditionalData yields non-null data. A specialEvent value
         * that matches neither case leaves the title and the text unchanged.
         */
        public static void bindRichText(
            RichMessageBinder binder,
            MessageWithTitleViews viewHolder,
            ConversationItem message,
            int specialEvent
        ) {
            AdditionalData additionalData = new AdditionalData(message.getAdditionalData());
            Gson gson = binder.getGson();
            String data = additionalData.getData();
            RichData richData = null;
            if (data != null) {
                Type type = new TypeToken<RichData>() {}.getType();
                Type rawType;
                if (type instanceof ParameterizedType
                        && GsonBuilderKt.isWildcard((ParameterizedType) type)) {
                    rawType = ((ParameterizedType) type).getRawType();
                } else {
                    rawType = GsonBuilderKt.removeTypeWildcards(type);
                }
                richData = gson.fromJson(data, rawType);
            }
            switch (specialEvent) {
                case 544:
                    viewHolder.getTitle().setText(R.string.tearound);
                    // The content is stripped of quotes and HTML-escaped before it goes between
                    // the two localized halves, so markup inside it shows as text and only the
                    // wrapper is bold.
                    binder.showSpanned(viewHolder, Html.fromHtml(binder
                        .getContext()
                        .getString(R.string.tearound_message_1) + " <b>" + TextUtils.htmlEncode(String.valueOf(richData != null
                        ? richData.stripQuotesFromContent() : null)) + "</b> " + binder
                        .getContext()
                        .getString(R.string.tearound_message_2)));
                    break;
                case 543:
                    viewHolder.getTitle().setText(R.string.confetti);
                    // Same shape as the case above, but the bold content comes first, followed by
                    // one localized trailer.
                    binder.showSpanned(viewHolder, Html.fromHtml(
                        "<b>" + TextUtils.htmlEncode(String.valueOf(richData != null ? richData.stripQuotesFromContent() : null)) + "</b> " + binder
                            .getContext()
                            .getString(R.string.confetti_message)));
                    break;
            }
        }
    }
}
