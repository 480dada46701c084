/*
 * Holds the pending status edits for the screen and talks to SyncManager. Account data arrives
 * through AccountLoader, subscribed in attachView, and lands in onAccountResult, which resets the
 * model to the account's own values. setAwayStatus and setPresenceMessage each replace one field
 * of the pending state and re-render. saveStatus sends both values to updateAccount on the io
 * scheduler and reports back on the main thread. Every render and message is skipped while no view
 * is attached.
 */
package app.userstatus;

import android.annotation.SuppressLint;

import kotlin.Unit;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.entity.account.Account;
import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.account.AccountResource;
import com.welleno.android.core.data.model.remote.account.UpdateAccountResource;
import com.welleno.android.core.data.model.ui.base.UserStatus;
import com.welleno.android.ui.base.BasePresenter;

import accountselect.AccountLoader;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import logging.Logger;
import app.option.Option;
import app.ui.state.UiModel;
import app.sync.SyncManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

public final class UserStatusPresenter extends BasePresenter<UserStatusView> implements AccountLoader<UserStatusView> {
   /**
    * The account-loading subscription, kept here for AccountLoader through the getSubscription2
    * and setSubscription2 pair.
    */
   private Disposable subscription;
   private final SyncManager dataManager;
   private UserStatusModel model;

   public UserStatusPresenter(SyncManager dataManager) {
      super();
      this.dataManager = dataManager;
      // Starts empty, so hasChanges is false and Update stays disabled until the user edits
      // something.
      this.model = new UserStatusModel((UserStatusState) null, (Account) null, 3, (DefaultConstructorMarker) null);
   }

   /**
    * Items are applied only from a successful result; a failed result that carries items is
    * ignored. The error check runs on its own, so one result can do both.
    */
   private static final void onAccountResult(UserStatusPresenter presenter, UiModel<Account> account) {
      Account item = (Account) account.getItems();
      if (item != null) {
         if (!account.getSuccess()) {
            item = null;
         }

         if (item != null) {
            presenter.applyAccount(item);
         }
      }

      if (account.getError() != null) {
         UserStatusView view = presenter.getView();
         if (view != null) {
            view.showMessage(R.string.error_fetching_account);
         }
      }
   }

   private final void applyAccount(Account account) {
      String userPresenceMessage = account.getUserPresenceMessage();
      UserStatus userPresenceStatus = account.getUserPresenceStatus();
      // Both fields wrap the account's own values, so hasChanges is false right after loading.
      // Each new account result also discards any pending edits.
      UserStatusState state = new UserStatusState(new Option.Some<>(userPresenceStatus), new Option.Some<>(userPresenceMessage));
      this.model = new UserStatusModel(state, account);
      UserStatusView view = this.getView();
      if (view != null) {
         view.renderModel(this.model);
      }
   }

   public final void setAwayStatus(boolean away) {
      // Turning away off stores None rather than leaving the status unset, so the switch always
      // produces a concrete value.
      UserStatus status = away ? UserStatus.Away.INSTANCE : UserStatus.None.INSTANCE;
      UserStatusModel model = this.model;
      // State mask 2 keeps the current message, and model mask 2 keeps the current account.
      this.model = UserStatusModel.copy$default(model,
            UserStatusState.copy$default(model.getUserStatusState(), new Option.Some<>(status), null, 2, null),
            null, 2, null);
      UserStatusView view = this.getView();
      if (view != null) {
         view.renderModel(this.model);
      }
   }

   @SuppressLint("CheckResult")
   public final void saveStatus() {
      // Without a ready view it only logs; no request is sent.
      if (!this.isReady()) {
         Logger.log.debug("View not attached");
         return;
      }

      SyncManager dataManager = this.getDataManager();
      Option<String> message = this.model.getUserStatusState().getUserPresenceMessage();
      UserStatus status = (UserStatus) this.model.getUserStatusState().getUserStatus().getOrNull();
      // A status that is not set yet is sent as Some wrapping null.
      Option.Some presenceStatus = new Option.Some<>(status != null ? status.getValue() : null);
      // Only the last two fields of the update carry values; every other field is None. The
      // message Option is passed as stored.
      Observable<ApiResource<AccountResource>> observable = dataManager.updateAccount(new UpdateAccountResource(new Option.None<>(),
            new Option.None<>(), new Option.None<>(), new Option.None<>(), new Option.None<>(), new Option.None<>(), new Option.None<>(), new Option.None<>(), new Option.None<>(), new Option.None<>(), new Option.None<>(), new Option.None<>(), new Option.None<>(), new Option.None<>(), new Option.None<>(), new Option.None<>(), new Option.None<>(), presenceStatus, message)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

      // Logs the failure and shows the save error message.
      final class SaveErrorHandler extends Lambda implements Function1 {
         @Override
         public Object invoke(Object o) {
            invoke((Throwable) o);
            return Unit.INSTANCE;
         }

         public final void invoke(Throwable error) {
            Logger.log.error(error, "Error saving account");
            UserStatusView view = UserStatusPresenter.this.getView();
            if (view != null) {
               view.showMessage(R.string.error_saving_account);
            }
         }

         SaveErrorHandler() {
            super(1);
         }
      }

      // Any emitted resource counts as success. The fragment answers onSaveSucceeded by navigating
      // back.
      final class SaveResultHandler extends Lambda implements Function1 {
         public final void onResult(ApiResource<AccountResource> resource) {
            Logger.log.info("Complete");
            UserStatusView view = UserStatusPresenter.this.getView();
            if (view != null) {
               view.onSaveSucceeded();
            }
         }

         SaveResultHandler() {
            super(1);
         }

         @Override
         public Object invoke(Object o) {
            onResult((ApiResource) o);
            return Unit.INSTANCE;
         }
      }

      // Arguments are the error handler, a no-op completion and the result handler. The returned
      // Disposable is not kept, hence the CheckResult suppression.
      SubscribersKt.subscribeBy(observable, new SaveErrorHandler(), (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE, new SaveResultHandler());
   }

   public final void setPresenceMessage(String message) {
      Option.Some<String> presenceMessage = new Option.Some<>(message);
      UserStatusModel model = this.model;
      // State mask 1 keeps the current status, so typing never touches the away choice.
      this.model = UserStatusModel.copy$default(model,
            UserStatusState.copy$default(model.getUserStatusState(), null, presenceMessage, 1, null),
            null, 2, null);
      UserStatusView view = this.getView();
      if (view != null) {
         view.renderModel(this.model);
      }
   }

   @Override
   public Consumer<UiModel<Account>> accountResultConsumer() {
      // Each account result is routed to onAccountResult.
      return account -> onAccountResult(this, account);
   }

   @Override
   public Disposable getSubscription2() {
      return this.subscription;
   }

   @Override
   public void setSubscription2(Disposable subscription) {
      this.subscription = subscription;
   }

   public void attachView() {
      AccountLoader.DefaultImpls.subscribeAccount(this);
   }

   @Override
   public SyncManager getDataManager() {
      return this.dataManager;
   }
}
