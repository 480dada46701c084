/*
 * Shared function that wraps each emitted linked-account list in a success UiModel. The untyped
 * invoke(Object) casts its argument and forwards it to the typed one, so a non-List input fails
 * with ClassCastException and a null list fails the not-null check.
 */
package linkedaccounts;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import integration.model.LinkedAccount;
import app.ui.state.UiModel;

final class LinkedAccountsSuccessMapper extends Lambda implements Function1 {
    public static final LinkedAccountsSuccessMapper instance = new LinkedAccountsSuccessMapper();

    public final UiModel<List<LinkedAccount>> invoke(List<LinkedAccount> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return UiModel.Companion.success(it);
    }

    LinkedAccountsSuccessMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        return invoke((List) object);
    }
}
