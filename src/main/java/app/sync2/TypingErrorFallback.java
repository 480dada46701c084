/*
 * Supplies the item that typingEvents emits in place of an error: a ConversationTypingUIModel
 * built with no arguments, after which onErrorReturn completes the stream.
 */
package app.sync2;

import com.welleno.android.core.data.model.ui.inbox.ConversationTypingUIModel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class TypingErrorFallback extends Lambda<ConversationTypingUIModel> implements Function1<Throwable, ConversationTypingUIModel> {

    public static final TypingErrorFallback INSTANCE = new TypingErrorFallback();

    TypingErrorFallback() {
        super(1);
    }

    @Override
    public final ConversationTypingUIModel invoke(Throwable it) {
        return new ConversationTypingUIModel();
    }
}
