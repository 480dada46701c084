/*
 * Shared function that turns a failure of the services stream into an error UiModel.
 * ServicesLoader uses it so that a failed load reaches handleServicesResult as a model carrying
 * the Throwable.
 */
package linkedaccounts;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import integration.model.LinkedAccountService;
import app.ui.state.UiModel;

final class ServicesErrorMapper extends Lambda<UiModel<? extends List<? extends LinkedAccountService>>> implements Function1<Throwable, UiModel<? extends List<? extends LinkedAccountService>>> {
    public static final ServicesErrorMapper instance = new ServicesErrorMapper();

    @Override
    public final UiModel<List<LinkedAccountService>> invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return UiModel.Companion.error(it);
    }

    ServicesErrorMapper() {
        super(1);
    }
}
