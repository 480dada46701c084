/*
 * Assigns the presenter to the fragment's field, which getEditConversationPresenter needs set
 * before use.
 */
package app.conversation.edit;

public final class EditConversationModule {
    public static void setPresenter(EditConversationDetailFragment injectinstance, EditConversationPresenter presenter) {
        injectinstance.editConversationPresenter = presenter;
    }
}
