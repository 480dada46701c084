/*
 * Static setter that writes a ChatRecipientSearchPresenter into the fragment's public field,
 * overwriting any earlier value.
 */
package app.chat.picker;

public final class ChatRecipientPickerFragmentMembersInjector {
    public static void injectSearchPresenter(ChatRecipientPickerFragment chatRecipientPickerFragment, ChatRecipientSearchPresenter chatRecipientSearchPresenter) {
        chatRecipientPickerFragment.searchPresenter = chatRecipientSearchPresenter;
    }
}
