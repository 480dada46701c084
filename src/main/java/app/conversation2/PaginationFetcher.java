/*
 * Fetches pagination state for one conversation and direction. MessagesPresenter creates one
 * fetcher per direction in paginationTransformer and flat-maps each PaginationUiEvent through it,
 * so every event starts a separate fetch whose results arrive on the Android main thread, where
 * createPaginationConsumer updates the presenter's flags.
 */
package app.conversation2;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.reactivestreams.Publisher;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import app.pagination.Pagination;

import app.ui.state.PaginationUiEvent;

final class PaginationFetcher extends Lambda<Publisher<? extends Pagination>> implements Function1<PaginationUiEvent, Publisher<? extends Pagination>> {
    final MessagesPresenter presenter;
    final int direction;

    PaginationFetcher(MessagesPresenter messagesPresenter, int direction) {
        super(1);
        presenter = messagesPresenter;
        this.direction = direction;
    }

    @Override
    public final Publisher<? extends Pagination> invoke(PaginationUiEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");

        // The key is built from the event's conversation id and the direction fixed when the
        // fetcher was created.
        return presenter.getDataManager()
                .fetchPagination(Pagination.Keys.paginationKey$default(Pagination.KEYS, it.getConversationId(), direction, null, null, 12, null))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
