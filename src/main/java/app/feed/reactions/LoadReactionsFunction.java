/*
 * Loads the reactions pager state for one event id. It reads the feed event from the presenter's
 * data manager, keeps only its first emission, and maps it to a success UiModel through
 * MapFeedEventFunction. Any upstream error becomes an error UiModel through ErrorResultFunction,
 * so the returned stream emits a result item instead of signalling an error. ReactionsPresenter
 * flat-maps each incoming event id through this function.
 */
package app.feed.reactions;

import kotlin.jvm.functions.Function1;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;

import org.reactivestreams.Publisher;

final class LoadReactionsFunction extends Lambda<Publisher<? extends UiModel<? extends ReactionsPagerUiModel>>>
        implements Function1<String, Publisher<? extends UiModel<? extends ReactionsPagerUiModel>>> {
    final ReactionsPresenter presenter;

    @Override
    public final Publisher<? extends UiModel<ReactionsPagerUiModel>> invoke(String eventId) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        // take(1) completes after the first emitted event. If the source completes without
        // emitting, no item is produced and the view is never updated.
        Flowable firstOrError = ReactionsPresenter.getDataManager(this.presenter).observeFeedEvent(eventId).take(1L);
        Function1 mapFeedEvent = new MapFeedEventFunction(presenter);
        Function mapFeedEventFunction = new Function() {
            @Override
            public final Object apply(Object value) {
                // Adapts the Kotlin Function1 to RxJava's Function interface so it can be passed
                // to map.
                return invokeFeedEventMapper(mapFeedEvent, value);
            }

            private static final UiModel invokeFeedEventMapper(Function1 function, Object value) {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (UiModel) function.invoke(value);
            }
        };

        Function1 errorFunction = ErrorResultFunction.INSTANCE;
        Function errorConsumer = new Function() {
            @Override
            public final Object apply(Object value) {
                return invokeErrorMapper(errorFunction, value);
            }

            private static final UiModel invokeErrorMapper(Function1 function, Object value) {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (UiModel)function.invoke(value);
            }
        };

        // Mapping happens before onErrorReturn, so an exception thrown while building the model is
        // also turned into an error item.
        return firstOrError.map(mapFeedEventFunction).onErrorReturn(errorConsumer);
    }

    LoadReactionsFunction(final ReactionsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
