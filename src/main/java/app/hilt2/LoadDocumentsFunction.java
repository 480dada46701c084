/*
 * Maps one MediaUiAction to the document stream of its conversation, as the flatMap step of
 * DocumentsPresenter's document pipeline. Each emitted list becomes a success UiModel through
 * WrapDocumentsFunction, and a failure becomes a final error UiModel through
 * ErrorToDocumentsResult.
 */
package app.hilt2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.conversation.ConversationContent;
import app.conversation.media.MediaUiAction;
import kotlin.jvm.functions.Function1;
import org.reactivestreams.Publisher;
import app.ui.state.UiModel;

import io.reactivex.Flowable;

import java.util.List;

final class LoadDocumentsFunction extends Lambda<Publisher<? extends UiModel<? extends List<? extends ConversationContent>>>> implements Function1<MediaUiAction, Publisher<? extends UiModel<? extends List<? extends ConversationContent>>>> {
    /**
     * The presenter whose dataManager supplies the query.
     */
    final DocumentsPresenter this$0;

    LoadDocumentsFunction(final DocumentsPresenter documentsPresenter) {
        super(1);
        this.this$0 = documentsPresenter;
    }

    @Override
    public final Publisher<? extends UiModel<List<ConversationContent>>> invoke(final MediaUiAction mediaUiAction) {
        Intrinsics.checkNotNullParameter(mediaUiAction, "it");
        final Flowable<List<ConversationContent>> listSettings = DocumentsPresenter.access$getDataManager$p(this.this$0).observeDocuments(mediaUiAction.getConversationId());
        final Function1 function1 = WrapDocumentsFunction.INSTANCE;
        final Function1 function2 = ErrorToDocumentsResult.INSTANCE;
        // onErrorReturn sits on this inner stream, so one failed query ends only this stream and
        // leaves the presenter's outer subscription alive.
        final Flowable z = listSettings.map(o -> wrapDocuments(function1, o)).onErrorReturn(o -> wrapError(function2, o));
        return z;
    }

    private static final UiModel wrapDocuments(final Function1 function1,
    final Object o) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (UiModel)function1.invoke(o);
    }

    private static final UiModel wrapError(final Function1 function1, final Object o) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (UiModel)function1.invoke(o);
    }
}
