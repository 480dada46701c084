/*
 * Maps one Fetch event to a stream of UiModels for the switchMap in FeedPresenter. It subscribes
 * to the presenter's buildFeedState stream and wraps each FeedState with FeedSuccessMapper.
 */
package app.feed;

import app.feed.FeedEvent;
import app.feed.FeedState;
import app.ui.state.UiModel;

import io.reactivex.Flowable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.reactivestreams.Publisher;

final class FeedFetchMapper extends Lambda<Publisher<? extends UiModel<? extends FeedState>>> implements
        Function1<FeedEvent.Fetch, Publisher<? extends UiModel<? extends FeedState>>> {
    final FeedPresenter presenter;

    private static final UiModel invoke$lambda$0(final Function1 mapper, final Object o) {
        return (UiModel) mapper.invoke(o);
    }

    private static final UiModel invoke$lambda$1(final Function1 mapper, final Object o) {
        return (UiModel) mapper.invoke(o);
    }

    @Override
    public final Publisher<? extends UiModel<FeedState>> invoke(final FeedEvent.Fetch event) {
        final Flowable feedState = FeedPresenter.access$buildFeedState(this.presenter);
        final Function1 successMapper = FeedSuccessMapper.INSTANCE;
        final Flowable mapped = feedState.map(o -> invoke$lambda$0(successMapper, o));
        final Function1 errorMapper = FeedErrorMapper.INSTANCE;
        // onErrorReturn turns a failure into one error UiModel and then completes. The error never
        // reaches the outer switchMap, so later Fetch events still start new streams.
        return mapped.onErrorReturn(o -> invoke$lambda$1(errorMapper, o));
    }

    FeedFetchMapper(FeedPresenter feedPresenter) {
        super(1);
        this.presenter = feedPresenter;
    }
}
