/*
 * View callbacks for a loaded account and for a load error.
 */
package accountselect;

import com.welleno.android.core.data.model.entity.account.Account;
import com.welleno.android.ui.base.BaseView;

public interface AccountView extends BaseView {
    void showAccount(Account account);

    void showError15(Throwable error);
}
