package linkedaccounts;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import integration.model.Service2;
import app.ui.state.UiModel;

/**
 * Turns a Throwable into UiModel.error for the services list. A null Throwable throws at the
 * check.
 */
final class ServicesErrorMapper extends Lambda<UiModel<? extends List<? extends Service2>>> implements Function1<Throwable, UiModel<? extends List<? extends Service2>>> {
    public static final ServicesErrorMapper instance = new ServicesErrorMapper();

    @Override
    public final UiModel<List<Service2>> invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return UiModel.Companion.error(it);
    }

    ServicesErrorMapper() {
        super(1);
    }
}
