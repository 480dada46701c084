/*
 * Turns one typing event into a request that posts typing for that conversation and reports the
 * result as a UiModel. A success is mapped to an empty UiModel by ApiResourceMapper, and a failure
 * to an error UiModel by ErrorResultMapper. A failed post therefore becomes a value, and the outer
 * typing stream keeps running.
 */
package com.welleno.android.ui.base.reply;

import app.ui.state.UiModel;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TypingRequestMapper extends Lambda<ObservableSource<? extends UiModel<? extends Object>>> implements Function1<String, ObservableSource<? extends UiModel<? extends Object>>> {
    final ReplyPresenter presenter;

    TypingRequestMapper(ReplyPresenter replyPresenter) {
        super(1);
        this.presenter = replyPresenter;
    }

    private static UiModel mapSuccess(Function1 function1, Object object) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (UiModel)function1.invoke(object);
    }

    private static UiModel mapError(Function1 function1, Object object) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (UiModel)function1.invoke(object);
    }

    @Override
    public final ObservableSource<? extends UiModel<Object>> invoke(String id) {
        Intrinsics.checkNotNullParameter(id, "it");

        // The event string is the conversation id the typing state is posted to.
        Observable deleted = ReplyPresenter.getDataManager(presenter).postTyping(id);
        ApiResourceMapper apiResourceMapper = ApiResourceMapper.INSTANCE;
        Observable mappedResponse = deleted.map(o -> mapSuccess(apiResourceMapper, o));
        ErrorResultMapper errorResultMapper = ErrorResultMapper.INSTANCE;
        // Without onErrorReturn, one failed post would pass through flatMap and end the whole
        // typing subscription.
        return mappedResponse.onErrorReturn(o -> mapError(errorResultMapper, o));
    }
}
