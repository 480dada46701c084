package app.survey2;

import io.reactivex.Flowable;

import app.collections.m_2;

import surveymodel.SurveyEvent;

import app.ui.state.UiModel;

/**
 * Turns one sync event into a sync request for its survey id. Responses become empty models, and
 * failures become error models.
 */
final class SyncSurveyMapper extends m_2<jk.a_2<? extends UiModel<? extends Object>>>
        implements ni.l_2<SurveyEvent.SyncEvent, jk.a_2<? extends UiModel<? extends Object>>> {
    final SurveyPresenter presenter;

    SyncSurveyMapper(SurveyPresenter presenter) {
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
    public final jk.a_2<? extends UiModel<Object>> invoke(SurveyEvent.SyncEvent syncEvent) {
        oi.l_2.f(syncEvent, "event");
        // Goes straight to the data manager rather than through getSurveysUi, so no survey state
        // is produced here.
        Flowable syncResponses = this.presenter.getDataManager().syncSurveys(syncEvent.getSurveyId());
        ni.l_2 syncSuccessMapper = SyncSuccessMapper.INSTANCE;
        Flowable successes = syncResponses.Q(o -> invokeSuccessMapper(syncSuccessMapper, o));
        ni.l_2 syncErrorMapper = SyncErrorMapper.INSTANCE;
        return successes.Z(o -> invokeErrorMapper(syncErrorMapper, o));
    }
}
