/*
 * Sets a fragment's presenter field directly; getPresenter throws while that field is unset.
 */
package ui.conversation.notifications;

public final class FragmentPresenterBinder {

  public static void bindPresenter(ConversationNotificationSettingsFragment fragment,
      ConversationNotificationSettingsPresenter presenter) {
    fragment.presenter = presenter;
  }
}
