/*
 * Shared function that turns a failure of the linked-accounts stream into an error UiModel.
 * LinkedAccountsLoader uses it as the onErrorReturn fallback, so a failure ends that stream with
 * one error item instead of an error signal.
 */
package linkedaccounts;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import integration.model.LinkedAccount;
import app.ui.state.UiModel;

final class LinkedAccountsErrorMapper extends Lambda<UiModel<? extends List<? extends LinkedAccount>>> implements Function1<Throwable, UiModel<? extends List<? extends LinkedAccount>>> {
    public static final LinkedAccountsErrorMapper instance = new LinkedAccountsErrorMapper();

    @Override
    public final UiModel<List<LinkedAccount>> invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return UiModel.Companion.error(it);
    }

    LinkedAccountsErrorMapper() {
        super(1);
    }
}
