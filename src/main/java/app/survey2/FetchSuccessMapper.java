package app.survey2;

import app.collections.m_2;

import surveymodel.SurveyState;

import app.ui.state.UiModel;

/**
 * Wraps every survey state as a success model, whatever its kind. The presenter then branches on
 * the state type.
 */
final class FetchSuccessMapper extends m_2<UiModel<? extends SurveyState>> implements ni.l_2<SurveyState, UiModel<? extends SurveyState>> {
    public static final FetchSuccessMapper INSTANCE = new FetchSuccessMapper();

    FetchSuccessMapper() {
        super(1);
    }

    @Override
    public final UiModel<SurveyState> invoke(SurveyState surveyState) {
        oi.l_2.f(surveyState, "events");
        return UiModel.INSTANCE.success(surveyState);
    }
}
