package app.conversation.detail;

/**
 * Adds result and error callbacks for favourite, delete, leave and channel leave / join.
 */
public interface ConversationActionView extends ConversationDetailView {
    void onConversationDeleted();

    void onConversationLeft();

    void onSuccess();

    void setFavouriteState(boolean z);

    void showDeleteError(Throwable th);

    void showFavouriteError(Throwable th);

    void showLeaveError(Throwable th);
}
