/*
 * Wraps each list from the document query as a success UiModel, which onDocumentsResult passes to
 * showItems; a single stateless INSTANCE is shared.
 */
package app.hilt2;

import kotlin.jvm.internal.Lambda;
import app.conversation.ConversationContent;
import kotlin.jvm.functions.Function1;
import app.ui.state.UiModel;

import java.util.List;

final class WrapDocumentsFunction extends Lambda<UiModel<List<ConversationContent>>> implements Function1<List<ConversationContent>, UiModel<List<ConversationContent>>> {
    public static final WrapDocumentsFunction INSTANCE = new WrapDocumentsFunction();

    WrapDocumentsFunction() {
        super(1);
    }

    public final UiModel<List<ConversationContent>> invoke(List<ConversationContent> it) {
       return UiModel.Companion.success(it);
    }
}
