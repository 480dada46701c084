/*
 * Contract that HiltInboxBaseFragment casts its generated component to before injecting a
 * ConversationFragment's fields.
 */
package app.conversation2;

public interface InboxFragmentComponent {
    void inject(ConversationFragment fragment);
}
