/*
 * Wraps each fetched notification list in a success UiModel and passes it through the presenter's
 * applyLoadMore, so the fetch stream emits renderable models instead of raw lists.
 */
package notification.list;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;
import kotlin.jvm.internal.Intrinsics;

final class ApplyLoadMoreFunction extends Lambda implements Function1 {
    final NotificationCenterPresenter presenter;

    public final UiModel invoke(List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return presenter.applyLoadMore(UiModel.factory.success(it));
    }

    ApplyLoadMoreFunction(NotificationCenterPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object o) {
        // The untyped Function1 entry casts its argument, so anything but a List fails with
        // ClassCastException.
        return invoke((List) o);
    }
}
