/*
 * Builds a fresh publisher from the data manager's syncServices stream for each ServicesUiEvent.
 * Sync responses carry nothing the screen reads, so each is reduced to an empty model, and the
 * presenter acts only on the error model that replaces a failure.
 */
package linkedaccounts;

import io.reactivex.Flowable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.reactivestreams.Publisher;
import app.ui.state.UiModel;

/**
 * Every ServicesUiEvent maps to syncServices. Each SyncResponse becomes an empty model, a
 * Throwable becomes UiModel.error, and UiModel.loading() is passed to d0.
 */
final class ServiceSyncLoader extends Lambda<Publisher<? extends UiModel<? extends Object>>> implements Function1<ServicesUiEvent, Publisher<? extends UiModel<? extends Object>>> {
    final LinkedAccountsPresenter presenter;

    @Override
    public final Publisher<? extends UiModel<Object>> invoke(ServicesUiEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        final Flowable syncServices = presenter.getDataManager().syncServices();
        final Function1 successMapper = ServiceSyncSuccessMapper.instance;
        final Flowable mapped = syncServices.map(o -> mapSuccess(successMapper, o));
        final Function1 errorMapper = ServiceSyncErrorMapper.instance;
        // onErrorReturn follows map, so a failure in either the sync call or the mapper completes
        // the stream with a single error model instead of an error signal. This keeps the
        // presenter's merged flatMap alive for later events.
        return mapped.onErrorReturn(o -> mapError(errorMapper, o)).startWith(UiModel.Companion.loading());
    }

    ServiceSyncLoader(LinkedAccountsPresenter linkedAccountsPresenter) {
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
