package app.hilt2;

import app.collections.Intrinsics;
import app.collections.Lambda;
import app.function.Function1;
import app.ui.state.UiModel;

/**
 * Turns a failed load-more into an error model, which onLoadMoreResult passes to the view's
 * onError.
 */
final class ErrorToLoadMoreResult extends Lambda<UiModel<? extends Object>> implements Function1<Throwable, UiModel<? extends Object>> {
    @Override
    public final UiModel<Object> invoke(final Throwable throwable) {
        Intrinsics.f(throwable, "it");
        return UiModel.Companion.error(throwable);
    }

    public static final ErrorToLoadMoreResult INSTANCE = new ErrorToLoadMoreResult();

    ErrorToLoadMoreResult() {
        super(1);
    }
}
