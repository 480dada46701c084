/*
 * Wraps a Throwable from the feed-state stream in an error UiModel; its one shared instance is the
 * onErrorReturn function that FeedFetchMapper uses.
 */
package app.feed;

import app.feed.FeedState;
import app.ui.state.UiModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FeedErrorMapper extends Lambda<UiModel<? extends FeedState>> implements Function1<Throwable, UiModel<? extends FeedState>> {
    public static final FeedErrorMapper INSTANCE = new FeedErrorMapper();

    @Override
    public final UiModel<FeedState> invoke(final Throwable it) {
        return UiModel.Companion.error(it);
    }

    FeedErrorMapper() {
        super(1);
    }
}
