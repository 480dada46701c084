package alias2;

import com.welleno.android.core.data.model.entity.account.Account;
import com.welleno.android.core.data.model.ui.base.PickerItem;

import data.DataManager;

/**
 * Picker item for the signed-in account, or null when dataManager has no current account.
 */
final class CurrentAccountItemFactory implements ni.a_2<PickerItem> {
  final DataManager dataManager;

  CurrentAccountItemFactory(DataManager dataManager) {
    this.dataManager = dataManager;
  }

  @Override
  public final PickerItem a() {
    Account account = dataManager.getCurrentAccount();
    return account != null ? PickerItem.Companion.from(account) : null;
  }
}
