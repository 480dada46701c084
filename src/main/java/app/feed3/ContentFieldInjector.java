/*
 * Static setters that write presenters straight into FeedPagerFragment fields. setRefreshPresenter
 * stores its argument in restrictedFeedDialogPresenter.
 */
package app.feed3;

public final class ContentFieldInjector {
  public static void setNotificationCenterPresenter(
          FeedPagerFragment fragment,
          NotificationCenterPresenter notificationCenterPresenter) {
    fragment.notificationCenterPresenter = notificationCenterPresenter;
  }

  public static void setRefreshPresenter(
          FeedPagerFragment fragment,
          RefreshPresenter restrictedFeedDialogPresenter) {
    fragment.restrictedFeedDialogPresenter = restrictedFeedDialogPresenter;
  }
}
