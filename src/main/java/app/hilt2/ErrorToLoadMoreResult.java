/*
 * Wraps a failed sync's Throwable as an error UiModel, which lets the load-more stream keep
 * running and pass the error on to onLoadMoreResult.
 */
package app.hilt2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.ui.state.UiModel;

final class ErrorToLoadMoreResult extends Lambda<UiModel<? extends Object>> implements Function1<Throwable, UiModel<? extends Object>> {
    @Override
    public final UiModel<Object> invoke(final Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "it");
        return UiModel.Companion.error(throwable);
    }

    public static final ErrorToLoadMoreResult INSTANCE = new ErrorToLoadMoreResult();

    ErrorToLoadMoreResult() {
        super(1);
    }
}
