/*
 * Turns a failure from the survey fetch stream into an error UiModel, so FetchSurveyMapper can
 * emit it through onErrorReturn instead of ending the stream. The single shared INSTANCE holds no
 * state.
 */
package app.survey2;

import kotlin.jvm.internal.Lambda;

import surveymodel.SurveyState;

import app.ui.state.UiModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FetchErrorMapper extends Lambda<UiModel<? extends SurveyState>> implements Function1<Throwable, UiModel<? extends SurveyState>> {
    public static final FetchErrorMapper INSTANCE = new FetchErrorMapper();

    FetchErrorMapper() {
        super(1);
    }

    @Override
    public final UiModel<SurveyState> invoke(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "it");
        return UiModel.INSTANCE.error(error);
    }
}
