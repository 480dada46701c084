/*
 * Turns one fetch event into the stream of UI models for its request. It emits a loading model
 * first, then one success model per list the listing emits, or a final error model if the request
 * or the mapping fails. FetchErrorMapper keeps the failure inside this inner stream.
 */
package feed3;

import evsato.FeedFetchEvent;

import io.reactivex.Flowable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.reactivestreams.Publisher;

import app.ui.state.UiModel;

final class FetchEventMapper extends Lambda implements Function1 {

    final FeedPresenter presenter;

    private static UiModel mapItems(Function1 mapper, Object o) {
        Intrinsics.checkNotNullParameter(mapper, "$tmp0");
        return (UiModel) mapper.invoke(o);
    }

    private static UiModel mapError(Function1 mapper, Object o) {
        Intrinsics.checkNotNullParameter(mapper, "$tmp0");
        return (UiModel) mapper.invoke(o);
    }

    public final Publisher invoke(FeedFetchEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        Flowable flowable = presenter.fetchEvents(event);
        Function1 listMapper = new FeedListMapper(presenter);
        Function1 errorMapper = FetchErrorMapper.INSTANCE;
        // map comes before onErrorReturn, so mapping failures also become error models; startWith
        // puts the loading model ahead of any result.
        Flowable flowable1 = flowable
                .map(o -> mapItems(listMapper, o)).onErrorReturn(o -> mapError(errorMapper, o)).startWith(UiModel.factory.loading());

        return flowable1;
    }

    FetchEventMapper(FeedPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object o) {
        return invoke((FeedFetchEvent) o);
    }
}
