package app.hilt2;

import app.collections.Lambda;
import app.conversation.ConversationContent;
import app.function.Function1;
import app.ui.state.UiModel;

import java.util.List;

/**
 * Stateless shared instance that wraps each emitted document list as a success model.
 */
final class WrapDocumentsFunction extends Lambda implements Function1<List<ConversationContent>, UiModel<List<ConversationContent>>> {
    public static final WrapDocumentsFunction INSTANCE = new WrapDocumentsFunction();

    WrapDocumentsFunction() {
        super(1);
    }

    public final UiModel<List<ConversationContent>> invoke(List<ConversationContent> it) {
       return UiModel.Companion.success(it);
    }
}
