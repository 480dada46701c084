package app.survey2;

import io.reactivex.Flowable;

import app.collections.m_2;

import surveymodel.SurveyEvent;
import surveymodel.SurveyState;

import app.ui.state.UiModel;

/**
 * Turns one fetch event into a stream of UI models for that event's survey id. Each state is
 * wrapped as a success, and a Throwable is mapped to an error model by FetchErrorMapper.
 */
final class FetchSurveyMapper extends m_2<jk.a_2<? extends UiModel<? extends SurveyState>>>
        implements ni.l_2<SurveyEvent.FetchEvent, jk.a_2<? extends UiModel<? extends SurveyState>>> {
    final SurveyPresenter presenter;

    FetchSurveyMapper(SurveyPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    private static final UiModel invokeSuccessMapper(ni.l_2 function, Object value) {
        oi.l_2.f(function, "$tmp0");
        return (UiModel) function.invoke(value);
    }

    private static final UiModel invokeErrorMapper(ni.l_2 function, Object value) {
        oi.l_2.f(function, "$tmp0");
        return (UiModel) function.invoke(value);
    }

    @Override
    public final jk.a_2<? extends UiModel<SurveyState>> invoke(SurveyEvent.FetchEvent fetchEvent) {
        oi.l_2.f(fetchEvent, "event");
        // The survey id comes from the event, so successive events may observe different surveys.
        Flowable surveysUi = SurveyPresenter.accessSurveysUi(this.presenter, fetchEvent.getSurveyId());
        ni.l_2 fetchSuccessMapper = FetchSuccessMapper.INSTANCE;
        Flowable successes = surveysUi.Q(o -> invokeSuccessMapper(fetchSuccessMapper, o));
        ni.l_2 fetchErrorMapper = FetchErrorMapper.INSTANCE;
        return successes.Z(o -> invokeErrorMapper(fetchErrorMapper, o));
    }
}
