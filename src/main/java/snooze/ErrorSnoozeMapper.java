/*
 * Wraps a stream error in an error UiModel, so the snooze stream ends with a state the presenter
 * can show instead of failing. One shared INSTANCE is reused.
 */
package snooze;

import com.welleno.android.core.data.model.ui.Snooze;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.state.UiModel;

final class ErrorSnoozeMapper extends Lambda<UiModel<? extends Snooze>>
        implements Function1<Throwable, UiModel<? extends Snooze>> {
    public static final ErrorSnoozeMapper INSTANCE = new ErrorSnoozeMapper();

    ErrorSnoozeMapper() {
        super(1);
    }

    @Override
    public final UiModel<Snooze> invoke(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        return UiModel.factory.error(error);
    }
}
