/*
 * Declares the base view a linked-accounts screen implements, receiving the account list,
 * suggested services, or a load error.
 */
package linkedaccounts;

import com.welleno.android.ui.base.BaseView;

import integration.model.LinkedAccount;
import integration.model.LinkedAccountService;

import java.util.List;

public interface FolderItemsView extends BaseView {
    void showLinkedAccounts(List<LinkedAccount> itemList);
    void onError(Throwable throwable);
    void showSuggestions(List<LinkedAccountService> itemList);
}
