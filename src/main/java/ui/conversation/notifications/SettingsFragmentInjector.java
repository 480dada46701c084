/*
 * Member injector that InjectableFragment gets by casting its component and calls once per
 * fragment.
 */
package ui.conversation.notifications;

public interface SettingsFragmentInjector {
    void injectFragment(ConversationNotificationSettingsFragment fragment);
}
