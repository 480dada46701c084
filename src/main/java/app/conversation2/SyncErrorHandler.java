package app.conversation2;

import app.function.Function1;

import app.collections.Lambda;
import app.collections.Intrinsics;

/**
 * Retry predicate for message syncs. It always answers true and marks the presenter's load as
 * initial again.
 */
final class SyncErrorHandler extends Lambda implements Function1<Throwable, Boolean> {
    final MessagesPresenter presenter;

    @Override
    public final Boolean invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");

        MessagesPresenter.access$setInitialLoad$p(presenter, true);
        return Boolean.TRUE;
    }

    SyncErrorHandler(MessagesPresenter messagesPresenter) {
        super(1);
        presenter = messagesPresenter;
    }
}
