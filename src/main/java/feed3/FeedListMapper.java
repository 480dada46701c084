/*
 * Wraps the presenter's toFeedListItems as a one-argument function, so FetchEventMapper can map
 * each list of feed events a fetch emits into a UI model.
 */
package feed3;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;

final class FeedListMapper extends Lambda implements Function1 {

    final FeedPresenter presenter;

    public final UiModel invoke(List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return presenter.toFeedListItems(it);
    }

    FeedListMapper(FeedPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    /**
     * Untyped entry point that casts its argument to List; any other input throws
     * ClassCastException.
     */
    @Override
    public Object invoke(Object o) {
        return invoke((List) o);
    }
}
