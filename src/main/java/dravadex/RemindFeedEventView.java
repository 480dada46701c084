package dravadex;

import com.welleno.android.ui.base.BaseView;

/**
 * Callbacks the presenter makes, on the main thread, once a reminder request finishes.
 */
public interface RemindFeedEventView extends BaseView {

    /**
     * Shows an error message.
     */
    void showError(Throwable error);

    /**
     * Called when the notifications have been sent.
     */
    void onRemindSent();

}
