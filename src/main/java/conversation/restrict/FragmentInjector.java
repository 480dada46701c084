/*
 * Injection entry point that HiltBaseFragment calls to fill in the restrict-settings fragment's
 * members.
 */
package conversation.restrict;

public interface FragmentInjector {
    void injectFragment(ConversationRestrictSettingsFragment conversationRestrictSettingsFragment);
}
