/*
 * Wraps a Throwable in an error UiModel, so a failed request becomes an ordinary emission instead
 * of ending the stream. TypingRequestMapper uses it through onErrorReturn.
 */
package com.welleno.android.ui.base.reply;

import app.ui.state.UiModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ErrorResultMapper extends Lambda<UiModel<? extends Object>> implements Function1<Throwable, UiModel<? extends Object>> {
    public static final ErrorResultMapper INSTANCE = new ErrorResultMapper();

    ErrorResultMapper() {
        super(1);
    }

    @Override
    public final UiModel<Object> invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return UiModel.Companion.error(it);
    }
}
