/*
 * Produces the services-list publisher for each ServicesUiEvent by subscribing to
 * observeLinkedAccountServices on the presenter's data manager, which is read at call time. One
 * instance serves all events of a composed stream, and the presenter's flatMap merges the
 * resulting publishers.
 */
package linkedaccounts;

import io.reactivex.Flowable;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import integration.model.LinkedAccountService;
import org.reactivestreams.Publisher;
import app.ui.state.UiModel;

/**
 * Every ServicesUiEvent maps to observeLinkedAccountServices. Each list becomes UiModel.success, a Throwable
 * becomes UiModel.error, and UiModel.loading() is passed to d0.
 */
final class ServicesLoader extends Lambda<Publisher<? extends UiModel<? extends List<? extends LinkedAccountService>>>> implements Function1<ServicesUiEvent, Publisher<? extends UiModel<? extends List<? extends LinkedAccountService>>>> {
    final LinkedAccountsPresenter presenter;

    @Override
    public final Publisher<? extends UiModel<List<LinkedAccountService>>> invoke(ServicesUiEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        final Flowable observeLinkedAccountServices = presenter.getDataManager().observeLinkedAccountServices();
        final Function1 successMapper = ServicesSuccessMapper.instance;
        final Flowable mapped = observeLinkedAccountServices.map(o -> mapSuccess(successMapper, o));
        final Function1 errorMapper = ServicesErrorMapper.instance;
        // The loading model is prepended after error handling, so it is emitted first even if the
        // source fails at once. onErrorReturn turns a failure into a final error model, so the
        // upstream flatMap survives for later events.
        return mapped.onErrorReturn(o -> mapError(errorMapper, o)).startWith(UiModel.Companion.loading());
    }

    ServicesLoader(LinkedAccountsPresenter linkedAccountsPresenter) {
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
