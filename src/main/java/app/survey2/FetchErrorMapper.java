package app.survey2;

import app.collections.m_2;

import surveymodel.SurveyState;

import app.ui.state.UiModel;

/**
 * Carries the failure as the model's error, which handleFetchResult checks before it looks at
 * items.
 */
final class FetchErrorMapper extends m_2<UiModel<? extends SurveyState>> implements ni.l_2<Throwable, UiModel<? extends SurveyState>> {
    public static final FetchErrorMapper INSTANCE = new FetchErrorMapper();

    FetchErrorMapper() {
        super(1);
    }

    @Override
    public final UiModel<SurveyState> invoke(Throwable error) {
        oi.l_2.f(error, "it");
        return UiModel.INSTANCE.error(error);
    }
}
