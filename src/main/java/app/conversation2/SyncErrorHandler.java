/*
 * Retry predicate given to retryWhenFlowable for each silent sync: on any error it sets the
 * presenter's isInitialLoad back to true and returns true.
 */
package app.conversation2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class SyncErrorHandler extends Lambda<Boolean> implements Function1<Throwable, Boolean> {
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
