/*
 * Builds a picker item from the sync manager's current account, or returns null when there is
 * none; AliasPickerPresenter uses it as the initializer of its lazy current-account item.
 */
package alias2;

import com.welleno.android.core.data.model.entity.account.Account;
import com.welleno.android.core.data.model.ui.base.PickerItem;

import app.sync.SyncManager;
import kotlin.jvm.functions.Function0;

final class CurrentAccountItemFactory implements Function0<PickerItem> {
  final SyncManager dataManager;

  CurrentAccountItemFactory(SyncManager dataManager) {
    this.dataManager = dataManager;
  }

  @Override
  public final PickerItem invoke() {
    Account account = dataManager.getCurrentAccount();
    return account != null ? PickerItem.Companion.from(account) : null;
  }
}
