/*
 * Wraps each FeedState in a success UiModel; its one shared instance is the map function that
 * FeedFetchMapper applies to each state from buildFeedState.
 */
package app.feed;

import app.feed.FeedState;
import app.ui.state.UiModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FeedSuccessMapper extends Lambda<UiModel<? extends FeedState>> implements Function1<FeedState, UiModel<? extends FeedState>> {
    public static final FeedSuccessMapper INSTANCE = new FeedSuccessMapper();

    @Override
    public final UiModel<FeedState> invoke(final FeedState events) {
        return UiModel.Companion.success(events);
    }

    FeedSuccessMapper() {
        super(1);
    }
}
