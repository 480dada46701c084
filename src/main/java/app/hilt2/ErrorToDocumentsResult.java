/*
 * Turns a failure of the document query into an error UiModel, so onErrorReturn can pass it on as
 * an ordinary value; one shared INSTANCE serves every call because the class holds no state.
 */
package app.hilt2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.conversation.ConversationContent;
import kotlin.jvm.functions.Function1;
import app.ui.state.UiModel;

import java.util.List;

final class ErrorToDocumentsResult extends Lambda<UiModel<? extends List<? extends ConversationContent>>> implements Function1<Throwable, UiModel<? extends List<? extends ConversationContent>>> {
    @Override
    public final UiModel<List<ConversationContent>> invoke(final Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "it");
        return UiModel.Companion.error(throwable);
    }

    public static final ErrorToDocumentsResult INSTANCE;

    static {
        INSTANCE = new ErrorToDocumentsResult();
    }

    ErrorToDocumentsResult() {
        super(1);
    }
}
