/*
 * Builds the publisher for one linked-accounts request. Each call reads the presenter's data
 * manager, wraps every list and any failure in a UiModel through the shared mappers, and puts a
 * loading model first. The presenter flatMaps its request events through one instance, so each
 * event gets its own independent stream.
 */
package linkedaccounts;

import io.reactivex.Flowable;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import integration.model.LinkedAccount;
import org.reactivestreams.Publisher;
import app.ui.state.UiModel;

/**
 * Turns one LinkedAccountUiEvent into the data manager's observeLinkedAccounts stream. Each list becomes
 * UiModel.success, a Throwable becomes UiModel.error, and UiModel.loading() is passed to d0 on the
 * result.
 */
final class LinkedAccountsLoader extends Lambda<Publisher<? extends UiModel<? extends List<? extends LinkedAccount>>>> implements Function1<LinkedAccountUiEvent, Publisher<? extends UiModel<? extends List<? extends LinkedAccount>>>> {
    final LinkedAccountsPresenter presenter;

    @Override
    public final Publisher<? extends UiModel<List<LinkedAccount>>> invoke(LinkedAccountUiEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        final Flowable observeLinkedAccounts = presenter.getDataManager().observeLinkedAccounts();
        final Function1 successMapper = LinkedAccountsSuccessMapper.instance;
        final Flowable mapped = observeLinkedAccounts.map(o -> mapSuccess(successMapper, o));
        final Function1 errorMapper = LinkedAccountsErrorMapper.instance;
        // onErrorReturn comes after map, so an exception from the success mapper also becomes an
        // error model. startWith wraps everything, so subscribers see loading first, then zero or
        // more success models, then at most one error model followed by normal completion, which
        // keeps the presenter's flatMap alive.
        return mapped.onErrorReturn(o -> mapError(errorMapper, o)).startWith(UiModel.Companion.loading());
    }

    LinkedAccountsLoader(LinkedAccountsPresenter linkedAccountsPresenter) {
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
