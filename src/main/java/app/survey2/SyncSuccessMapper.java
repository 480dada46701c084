/*
 * Maps each sync response to an empty UiModel, discarding the response content. SurveyPresenter
 * only reacts to sync errors, so successes carry no data and trigger no view update.
 */
package app.survey2;

import com.welleno.android.core.data.model.ui.SyncResponse;

import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class SyncSuccessMapper extends Lambda<UiModel<? extends Object>> implements Function1<SyncResponse, UiModel<? extends Object>> {
    public static final SyncSuccessMapper INSTANCE = new SyncSuccessMapper();

    SyncSuccessMapper() {
        super(1);
    }

    @Override
    public final UiModel<Object> invoke(SyncResponse syncResponse) {
        Intrinsics.checkNotNullParameter(syncResponse, "it");
        return UiModel.INSTANCE.empty();
    }
}
