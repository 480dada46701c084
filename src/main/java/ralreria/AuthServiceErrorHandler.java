/*
 * Acts as the error callback that AuthDescriptionPresenter wraps for both of its load streams. It
 * looks up the presenter's current view and passes it the Throwable.
 */
package ralreria;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * Error callback for both AuthDescriptionPresenter streams. If the view has detached, the error is dropped
 * silently.
 */
public final class AuthServiceErrorHandler extends Lambda implements Function1 {
    /**
     * Holds the presenter rather than the view, so the view is looked up when the error arrives,
     * not when the stream subscribes.
     */
    final AuthDescriptionPresenter presenter;

    /**
     * This generic bridge casts the argument and calls the typed overload, then returns Unit.
     */
    public Object invoke(Object p1) {
        invoke((Throwable) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable error) {
        AuthDescriptionView view = this.presenter.getView();
        if (view != null) {
            Intrinsics.checkNotNullExpressionValue(error, "error");
            view.showError(error);
        }
    }

    public AuthServiceErrorHandler(AuthDescriptionPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
