/*
 * Maps one sync request to a stream of UiModel results. It starts SyncManager's sync for the
 * event's survey, turns each response into an empty success item, and turns a failure into one
 * error item. SurveyPresenter's sync transformer applies one instance to every event inside
 * flatMap.
 */
package app.survey2;

import io.reactivex.Flowable;

import kotlin.jvm.internal.Lambda;

import surveymodel.SurveyEvent;

import app.ui.state.UiModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.reactivestreams.Publisher;

final class SyncSurveyMapper extends Lambda<Publisher<? extends UiModel<? extends Object>>>
        implements Function1<SurveyEvent.SyncEvent, Publisher<? extends UiModel<? extends Object>>> {
    final SurveyPresenter presenter;

    SyncSurveyMapper(SurveyPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    private static final UiModel invokeSuccessMapper(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (UiModel) function.invoke(value);
    }

    private static final UiModel invokeErrorMapper(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (UiModel) function.invoke(value);
    }

    @Override
    public final Publisher<? extends UiModel<Object>> invoke(SurveyEvent.SyncEvent syncEvent) {
        Intrinsics.checkNotNullParameter(syncEvent, "event");
        Flowable syncResponses = this.presenter.getDataManager().syncSurvey(syncEvent.getSurveyId());
        Function1 syncSuccessMapper = SyncSuccessMapper.INSTANCE;
        Flowable successes = syncResponses.map(o -> invokeSuccessMapper(syncSuccessMapper, o));
        Function1 syncErrorMapper = SyncErrorMapper.INSTANCE;
        // Because onErrorReturn is on this per-event stream, a failed sync ends only this event's
        // stream with an error item, and later sync events are still handled.
        return successes.onErrorReturn(o -> invokeErrorMapper(syncErrorMapper, o));
    }
}
