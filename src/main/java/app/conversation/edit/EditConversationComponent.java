/*
 * Injection entry point whose inject call fills the edit fragment's dependencies, invoked from
 * InjectableFragment.injectIfNeeded.
 */
package app.conversation.edit;

public interface EditConversationComponent {
    void inject(EditConversationDetailFragment editConversationDetailFragment);
}
