/*
 * Shared function that turns a failure of the syncServices stream into an error UiModel.
 * ServiceSyncLoader uses it to end the stream with one error model, which the presenter passes to
 * the view.
 */
package linkedaccounts;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.state.UiModel;

final class ServiceSyncErrorMapper extends Lambda<UiModel<? extends Object>> implements Function1<Throwable, UiModel<? extends Object>> {
    public static final ServiceSyncErrorMapper instance = new ServiceSyncErrorMapper();

    @Override
    public final UiModel<Object> invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return UiModel.Companion.error(it);
    }

    ServiceSyncErrorMapper() {
        super(1);
    }
}
