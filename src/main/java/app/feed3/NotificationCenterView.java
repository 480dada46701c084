/*
 * View contract for NotificationCenterPresenter: shows loaded notification-center data with its
 * account, or a stream error.
 */
package app.feed3;

import app.notification2.NotificationCenter;

import com.welleno.android.core.data.model.entity.account.Account;
import com.welleno.android.ui.base.BaseView;

public interface NotificationCenterView extends BaseView {

  void showNotificationCenter(NotificationCenter notificationCenter, Account account);

  void showError(Throwable error);

}
