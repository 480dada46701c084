/*
 * Converts a failure of a survey sync stream into an error UiModel. This lets SyncSurveyMapper end
 * that stream with one error item, which SurveyPresenter forwards to the view's showError.
 */
package app.survey2;

import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class SyncErrorMapper extends Lambda<UiModel<? extends Object>> implements Function1<Throwable, UiModel<? extends Object>> {
    public static final SyncErrorMapper INSTANCE = new SyncErrorMapper();

    SyncErrorMapper() {
        super(1);
    }

    @Override
    public final UiModel<Object> invoke(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "it");
        return UiModel.INSTANCE.error(error);
    }
}
