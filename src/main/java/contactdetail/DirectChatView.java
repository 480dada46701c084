/*
 * Callbacks DirectChatPresenter uses for favourite results and checkUser outcomes, on top of the
 * contact and connection-request views.
 */
package contactdetail;

import app.connectionrequest.ConnectionRequestView;

public interface DirectChatView extends DirectoryContactView, ConnectionRequestView {
    void onContactLoaded();

    void revertFavourite(boolean z);

    void showFavourite(boolean z);

    void showUserError(Throwable th);
}
