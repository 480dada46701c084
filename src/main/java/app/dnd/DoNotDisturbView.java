/*
 * Callbacks DoNotDisturbPresenter uses to push the account, the loading state and load errors to
 * the screen.
 */
package app.dnd;

import com.welleno.android.core.data.model.entity.account.Account;
import com.welleno.android.ui.base.BaseView;

public interface DoNotDisturbView extends BaseView {
  void showAccount(Account account);

  void setLoading(boolean loading);

  void onError(Throwable t);
}
