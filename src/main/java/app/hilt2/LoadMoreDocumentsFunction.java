/*
 * Maps one load-more request to a dataManager sync of its conversation for DocumentsPresenter's
 * load-more pipeline. Each SyncResponse becomes a complete UiModel through SyncResponseToResult,
 * and a failure becomes an error UiModel through ErrorToLoadMoreResult.
 */
package app.hilt2;

import com.welleno.android.core.data.model.ui.SyncResponse;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.conversation.media.MediaUiAction;
import kotlin.jvm.functions.Function1;
import org.reactivestreams.Publisher;
import app.ui.state.UiModel;

import io.reactivex.Flowable;

final class LoadMoreDocumentsFunction extends Lambda<Publisher<? extends UiModel<? extends Object>>> implements Function1<MediaUiAction, Publisher<? extends UiModel<? extends Object>>> {
    final DocumentsPresenter this$0;

    LoadMoreDocumentsFunction(final DocumentsPresenter documentsPresenter) {
        super(1);
        this.this$0 = documentsPresenter;
    }

    @Override
    public final Publisher<? extends UiModel<Object>> invoke(final MediaUiAction mediaUiAction) {
        Intrinsics.checkNotNullParameter(mediaUiAction, "it");
        final Flowable<SyncResponse> z = DocumentsPresenter.access$getDataManager$p(this.this$0).syncDocuments(mediaUiAction.getConversationId());
        final Function1 function1 = SyncResponseToResult.INSTANCE;
        final Function1 function2 = ErrorToLoadMoreResult.INSTANCE;
        // Errors are caught per request, so a failed sync does not end the outer stream and later
        // load-more requests still run.
        final Flowable z2 = z.map(o -> wrapResponse(function1, o)).onErrorReturn(o -> wrapError(function2, o));
        return z2;
    }

    private static final UiModel wrapResponse(final Function1 function1, final Object o) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (UiModel) function1.invoke(o);
    }

    private static final UiModel wrapError(final Function1 function1, final Object o) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (UiModel)function1.invoke(o);
    }
}
