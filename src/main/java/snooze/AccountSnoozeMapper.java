/*
 * Maps an Account to a successful UiModel that wraps its active snooze. DndSnoozeMapper uses the
 * single shared INSTANCE as the map step for every account the stream emits.
 */
package snooze;

import com.welleno.android.core.data.model.entity.account.Account;
import com.welleno.android.core.data.model.ui.Snooze;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.state.UiModel;

final class AccountSnoozeMapper extends Lambda<UiModel<? extends Snooze>>
        implements Function1<Account, UiModel<? extends Snooze>> {
    public static final AccountSnoozeMapper INSTANCE = new AccountSnoozeMapper();

    AccountSnoozeMapper() {
        super(1);
    }

    @Override
    public final UiModel<Snooze> invoke(Account account) {
        Intrinsics.checkNotNullParameter(account, "account");
        // A null account throws here and is not wrapped.
        return UiModel.factory.success(account.activeSnooze());
    }
}
