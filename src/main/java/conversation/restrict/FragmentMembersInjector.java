/*
 * Assigns the presenter to the fragment's public field; getPresenter throws until this has run.
 */
package conversation.restrict;

public final class FragmentMembersInjector {
    public static void injectPresenter(ConversationRestrictSettingsFragment instance, ConversationRestrictSettingsPresenter presenter) {
        instance.presenter = presenter;
    }
}
