package app.conversation.detail;

/**
 * Adds result and error callbacks for favourite, check, refresh and sync.
 */
public interface ConversationActionView extends ConversationDetailView {
    void onConversationChecked();

    void onConversationRefreshed();

    void onSuccess();

    void setFavouriteState(boolean z);

    void showCheckError(Throwable th);

    void showFavouriteError(Throwable th);

    void showRefreshError(Throwable th);
}
