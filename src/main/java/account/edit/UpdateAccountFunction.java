/*
 * Turns one UpdateAccountResource into the update request's UiModel stream. It emits a loading
 * model first, then an empty model for each item the data manager's call emits, or one error model
 * if the call fails.
 */
package account.edit;

import com.welleno.android.core.data.model.remote.account.UpdateAccountResource;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.ui.state.UiModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UpdateAccountFunction extends Lambda<ObservableSource<? extends UiModel<? extends Object>>> implements Function1<UpdateAccountResource, ObservableSource<? extends UiModel<? extends Object>>> {
    /**
     * Used to reach the presenter's data manager on each invoke.
     */
    final AccountEditPresenter $presenter;

    UpdateAccountFunction(AccountEditPresenter accountEditPresenter) {
        super(1);
        this.$presenter = accountEditPresenter;
    }

    /**
     * startWith puts the loading model ahead of the request. onErrorReturn replaces a failure with
     * one error model and ends the stream, so errors never reach the outer flatMap as stream
     * errors.
     */
    @Override
    public final ObservableSource<? extends UiModel<Object>> invoke(UpdateAccountResource resource) {
        Intrinsics.checkNotNullParameter(resource, "resource");
        Observable observableUpdateAccount = this.$presenter.getDataManager().updateAccount(resource);
        Function1 updateSuccessMapper = UpdateSuccessMapper.INSTANCE;
        Observable observableMap = observableUpdateAccount.map(obj -> invoke$lambda$0(updateSuccessMapper, obj));
        Function1 updateErrorMapper = UpdateErrorMapper.INSTANCE;
        return observableMap.onErrorReturn(obj -> invoke$lambda$1(updateErrorMapper, obj)).startWith(UiModel.Companion.loading());
    }

    private static final UiModel invoke$lambda$0(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return (UiModel) tmp0.invoke(p0);
    }

    private static final UiModel invoke$lambda$1(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return (UiModel) tmp0.invoke(p0);
    }
}
