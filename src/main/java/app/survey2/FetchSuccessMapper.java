/*
 * Wraps each SurveyState emitted for a fetched survey in a success UiModel. FetchSurveyMapper
 * applies the shared, stateless INSTANCE in a map step, and SurveyPresenter then picks a view call
 * from the wrapped state's type.
 */
package app.survey2;

import kotlin.jvm.internal.Lambda;

import surveymodel.SurveyState;

import app.ui.state.UiModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FetchSuccessMapper extends Lambda<UiModel<? extends SurveyState>> implements Function1<SurveyState, UiModel<? extends SurveyState>> {
    public static final FetchSuccessMapper INSTANCE = new FetchSuccessMapper();

    FetchSuccessMapper() {
        super(1);
    }

    @Override
    public final UiModel<SurveyState> invoke(SurveyState surveyState) {
        Intrinsics.checkNotNullParameter(surveyState, "events");
        return UiModel.INSTANCE.success(surveyState);
    }
}
