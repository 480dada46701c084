/*
 * Member-injection entry point for ChatRecipientPickerFragment, called from
 * BaseHiltFragment.inject.
 */
package app.chat;

public interface FragmentInjector {
    void inject(ChatRecipientPickerFragment chatRecipientPickerFragment);
}
