/*
 * Renders markdown-style rich text for a message. The item's additional-data JSON is parsed into
 * RichData, converted to a Spanned using the binder's link handler, and then handed back to that
 * same handler to place into the message view.
 */
package app.inbox.binders;

import android.text.Spanned;
import android.text.method.LinkMovementMethod;

import com.github.salomonbrys.kotson.GsonBuilderKt;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welleno.android.core.data.model.entity.message.AdditionalData;
import com.welleno.android.core.data.model.entity.message.RichData;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.inbox.holders.MessageViews;
import ui.markdown.MarkdownRenderer;
import app.editor.spans.MarkdownHelper;

public interface RichTextBinder extends GsonProvider {

    void bindRichText(MessageViews viewHolder, ConversationItem message);

    /**
     * Used both to build the Spanned and to set it on the view, so one handler serves conversion
     * and display.
     */
    MarkdownRenderer getLinkHandler();

    final class DefaultImpls {

        public static void bindRichText(RichTextBinder binder, MessageViews viewHolder, ConversationItem message) {
            AdditionalData ad = new AdditionalData(message.getAdditionalData());
            Gson gson = binder.gson();
            String json = ad.getData();
            RichData data;
            if (json != null) {
                // Resolve the generic type the way Kotson's typeToken does
                Type type = new TypeToken<RichData>() {}.getType();
                Type rawType;
                // RichData is written without type arguments, so its token is a plain Class and
                // the else branch runs.
                if (type instanceof ParameterizedType && GsonBuilderKt.isWildcard((ParameterizedType) type)) {
                    rawType = ((ParameterizedType) type).getRawType();
                } else {
                    rawType = GsonBuilderKt.removeTypeWildcards(type);
                }
                data = gson.fromJson(json, rawType);
            } else {
                data = null;
            }
            // A null JSON string, a null parse or a null conversion leaves the text view as it
            // was.
            if (data != null) {
                Spanned spanned = MarkdownHelper.toSpanned(data, binder.getLinkHandler());
                if (spanned != null) {
                    // LinkMovementMethod is set so link spans in the text react to taps.
                    viewHolder.getMessage().setMovementMethod(LinkMovementMethod.getInstance());
                    binder.getLinkHandler().setMarkdown(viewHolder.getMessage(), spanned);
                }
            }
        }
    }
}
