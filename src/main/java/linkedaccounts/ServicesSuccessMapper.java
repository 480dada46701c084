/*
 * Shared function that wraps each services list in a success UiModel for handleServicesResult. The
 * raw invoke(Object) casts to List and forwards, so the element type is not checked here, and a
 * null list fails the not-null check.
 */
package linkedaccounts;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import integration.model.LinkedAccountService;
import app.ui.state.UiModel;

final class ServicesSuccessMapper extends Lambda implements Function1 {
    public static final ServicesSuccessMapper instance = new ServicesSuccessMapper();

    public final UiModel<List<LinkedAccountService>> invoke(List<LinkedAccountService> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return UiModel.Companion.success(it);
    }

    ServicesSuccessMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        return invoke((List) object);
    }
}
