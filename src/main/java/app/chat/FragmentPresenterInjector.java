/*
 * Injection setters: the conversation presenter goes into createChatPresenter and the fetch
 * presenter into searchPresenter. Both fields must be visible within this package.
 */
package app.chat;

public final class FragmentPresenterInjector {
    public static void setConversationPresenter(ChatRecipientPickerFragment instance, NewConversationPresenter newConversationPresenter) {
        instance.createChatPresenter = newConversationPresenter;
    }

    public static void setPickerPresenter(ChatRecipientPickerFragment instance, PickerFetchPresenter pickerFetchPresenter) {
        instance.searchPresenter = pickerFetchPresenter;
    }
}
