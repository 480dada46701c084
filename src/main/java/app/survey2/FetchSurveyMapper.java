/*
 * Maps one fetch request to a stream of UiModel results for that survey. It asks the presenter for
 * the survey's state stream, wraps each state as a success, and converts a failure into one final
 * error item. SurveyPresenter's fetch transformer creates one instance and applies it inside
 * flatMap to every event.
 */
package app.survey2;

import io.reactivex.Flowable;

import kotlin.jvm.internal.Lambda;

import surveymodel.SurveyEvent;
import surveymodel.SurveyState;

import app.ui.state.UiModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.reactivestreams.Publisher;

final class FetchSurveyMapper extends Lambda<Publisher<? extends UiModel<? extends SurveyState>>>
        implements Function1<SurveyEvent.FetchEvent, Publisher<? extends UiModel<? extends SurveyState>>> {
    final SurveyPresenter presenter;

    FetchSurveyMapper(SurveyPresenter presenter) {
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
    public final Publisher<? extends UiModel<SurveyState>> invoke(SurveyEvent.FetchEvent fetchEvent) {
        Intrinsics.checkNotNullParameter(fetchEvent, "event");
        Flowable surveysUi = SurveyPresenter.accessSurveysUi(this.presenter, fetchEvent.getSurveyId());
        Function1 fetchSuccessMapper = FetchSuccessMapper.INSTANCE;
        Flowable successes = surveysUi.map(o -> invokeSuccessMapper(fetchSuccessMapper, o));
        Function1 fetchErrorMapper = FetchErrorMapper.INSTANCE;
        // onErrorReturn sits on this per-event stream, so a failing survey lookup emits a single
        // error item and completes, while the outer event stream in flatMap keeps running for
        // later fetches.
        return successes.onErrorReturn(o -> invokeErrorMapper(fetchErrorMapper, o));
    }
}
