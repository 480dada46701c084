/*
 * Builds the stream for one code. It calls validateImportCode on the presenter's SyncManager, maps
 * each response to a success model with ValidateCodeMapper and maps a failure to an error model
 * with ValidateCodeErrorMapper.
 */
package com.welleno.android.ui.login.importcode;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;

final class ValidateCodeFlatMapper extends Lambda<ObservableSource<? extends UiModel<? extends ValidateCodeUiModel>>> implements Function1<String, ObservableSource<? extends UiModel<? extends ValidateCodeUiModel>>> {
    final ImportCodePresenter presenter;

    ValidateCodeFlatMapper(ImportCodePresenter importCodePresenter) {
        super(1);
        this.presenter = importCodePresenter;
    }

    @Override
    public final ObservableSource<? extends UiModel<ValidateCodeUiModel>> invoke(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        Observable observeImportCode = this.presenter.getDataManager().validateImportCode(code);
        Function1 responseMapper = new ValidateCodeMapper(code);
        // startWith puts a loading model first, so each code yields loading, then its mapped
        // results. onErrorReturn comes after map, so an exception thrown while mapping also
        // becomes an error model instead of ending the outer stream.
        Observable startWith = observeImportCode.map(obj -> mapResponse(responseMapper, obj))
                .onErrorReturn(obj -> mapError(ValidateCodeErrorMapper.INSTANCE, obj))
                .startWith(UiModel.factory.loading());
        return startWith;
    }

    private static final UiModel mapResponse(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (UiModel) function1.invoke(obj);
    }

    private static final UiModel mapError(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (UiModel) function1.invoke(obj);
    }
}
