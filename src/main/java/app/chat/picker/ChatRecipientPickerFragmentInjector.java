/*
 * Single injection method the component must provide for this fragment.
 */
package app.chat.picker;

public interface ChatRecipientPickerFragmentInjector {
    void inject(ChatRecipientPickerFragment chatRecipientPickerFragment);
}
