/*
 * Presenter base that feeds account load results to its AccountView. It keeps the subscription in
 * a field for the LoaderSupport helpers and starts loading through loadAccount.
 */
package accountselect;

import app.sync.SyncManager;
import app.ui.state.UiModel;
import com.welleno.android.core.data.model.entity.account.Account;
import com.welleno.android.ui.base.BasePresenter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public abstract class AccountPresenter<T extends AccountView> extends BasePresenter<T> implements AccountLoader<T> {

    private Disposable subscription;
    private final SyncManager dataManager;

    public AccountPresenter(SyncManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public Consumer<UiModel<Account>> accountResultConsumer() {
        // In-progress models are ignored. Success and error are checked independently, and each is
        // skipped when no view is attached.
        return (UiModel<Account> uiModel) -> {
            Account account = uiModel.getItems();
            if (account != null && uiModel.getSuccess()) {
                T view = getView();
                if (view != null) {
                    view.showAccount(account);
                }
            }

            Throwable error = uiModel.getError();
            if (error != null) {
                T view = getView();
                if (view != null) {
                    view.showError15(error);
                }
            }
        };
    }

    @Override
    public SyncManager getDataManager() {
        return dataManager;
    }

    /**
     * Safe to call repeatedly; the helper disposes the previous account subscription before
     * subscribing again.
     */
    public void loadAccount() {
        AccountLoader.LoaderSupport.subscribeAccount(this);
    }

    @Override
    public Disposable getSubscription2() {
        return this.subscription;
    }

    @Override
    public void setSubscription2(Disposable disposable) {
        this.subscription = disposable;
    }
}
