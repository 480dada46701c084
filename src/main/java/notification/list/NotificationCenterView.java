/*
 * Screen-side contract the notification presenter drives: the list to show, a failure, a loading
 * state, and confirmation that all notifications were marked read.
 */
package notification.list;

import com.welleno.android.core.data.model.ui.notification.NotificationItem;
import com.welleno.android.ui.base.BaseView;

import refresh.RefreshableView;

import java.util.List;

public interface NotificationCenterView extends BaseView, RefreshableView {
    void showLoading();

    void showNotifications(List<? extends NotificationItem> list);

    void showError(Throwable throwable);

    /** Says that every notification has been marked read. */
    void showMarkedAsRead();
}
