/*
 * Maps each LinkedAccountUiEvent to a fresh subscription of the data manager's syncAccounts stream
 * for the presenter's account-sync pipeline. Responses become empty models that handleSyncResult
 * ignores, so only failures reach the view.
 */
package linkedaccounts;

import io.reactivex.Flowable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.reactivestreams.Publisher;
import app.ui.state.UiModel;

/**
 * Every LinkedAccountUiEvent maps to syncAccounts. Each SyncResponse becomes an empty model, a
 * Throwable becomes UiModel.error, and UiModel.loading() is passed to d0.
 */
final class SyncLoader extends Lambda<Publisher<? extends UiModel<? extends Object>>> implements Function1<LinkedAccountUiEvent, Publisher<? extends UiModel<? extends Object>>> {
    final LinkedAccountsPresenter presenter;

    @Override
    public final Publisher<? extends UiModel<Object>> invoke(LinkedAccountUiEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        final Flowable syncAccounts = presenter.getDataManager().syncAccounts();
        final Function1 successMapper = SyncSuccessMapper.instance;
        final Flowable mapped = syncAccounts.map(o -> mapSuccess(successMapper, o));
        final Function1 errorMapper = SyncErrorMapper.instance;
        // Subscribers get a loading model, then one empty model per response, then at most one
        // error model followed by normal completion. Without the error mapping, a sync failure
        // would terminate the presenter's flatMap and stop all later syncs.
        return mapped.onErrorReturn(o -> mapError(errorMapper, o)).startWith(UiModel.Companion.loading());
    }

    SyncLoader(LinkedAccountsPresenter linkedAccountsPresenter) {
        super(1);
        presenter = linkedAccountsPresenter;
    }

    private static final UiModel mapSuccess(Function1 $tmp0, Object p1) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        return (UiModel) $tmp0.invoke(p1);
    }

    private static final UiModel mapError(Function1 $tmp0, Object p1) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        return (UiModel) $tmp0.invoke(p1);
    }
}
