/*
 * Puts prepared text into a message view, with mention spans whose link taps become
 * CustomTabsAction events. The default methods forward to DefaultImpls; showText has no default
 * wrapper and is called directly on DefaultImpls.
 */
package app.inbox.binders;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;

import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import customtabs.CustomTabsAction;
import app.tint.TextViewExtKt;
import app.inbox.holders.MessageHolder;
import com.jakewharton.rxrelay2.PublishRelay;
import kotlin.Unit;

public interface SpannedTextBinder extends DisposableHolder {

    default void showSpanned(MessageHolder viewHolder, Spanned spanned) {
        DefaultImpls.showSpanned(this, viewHolder, spanned);
    }

    default void bindMentions(MessageHolder viewHolder, ConversationItem message, PublishRelay<CustomTabsAction> clickRelay) {
        DefaultImpls.bindMentions(this, viewHolder, message, clickRelay);
    }

    final class DefaultImpls {

        public static void showSpanned(SpannedTextBinder binder, MessageHolder viewHolder, Spanned spanned) {
            // Null input is ignored and the view keeps its previous text; showText does the same,
            // and so does bindMentions for a null spannable.
            if (spanned != null) {
                TextViewExtKt.setTextPrecomputed(viewHolder.getMessage(), spanned);
            }
        }

        public static void showText(SpannedTextBinder binder, MessageHolder viewHolder, CharSequence text) {
            if (text != null) {
                TextViewExtKt.setTextPrecomputed(viewHolder.getMessage(), text);
            }
        }

        public static void bindMentions(SpannedTextBinder binder, MessageHolder viewHolder, ConversationItem message,
                                        PublishRelay<CustomTabsAction> clickRelay) {
            // The movement method is set before the text so that mention and link spans respond to
            // taps.
            viewHolder.getMessage().setMovementMethod(LinkMovementMethod.getInstance());

            // The user id comes from the binder's disposables holder and is passed to the item's
            // mention builder together with the view's context.
            int userId = binder.getDisposables().getUserId();
            Context context = viewHolder.getMessage().getContext();
            Spannable spannable = message.getSpannableWithMentions(userId, context, url -> {
                // A null relay drops taps silently; otherwise the URL string is parsed into a Uri
                // and wrapped in a CustomTabsAction.
                if (clickRelay != null) {
                    clickRelay.accept(new CustomTabsAction(Uri.parse(url), null, 2, null));
                }
                return Unit.INSTANCE;
            });

            if (spannable != null) {
                TextViewExtKt.setTextPrecomputed(viewHolder.getMessage(), spannable);
            }
        }
    }
}
