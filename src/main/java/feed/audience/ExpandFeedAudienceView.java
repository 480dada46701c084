package feed.audience;

import com.welleno.android.ui.base.BaseView;

/**
 * Feed event audience view interface.
 */

public interface ExpandFeedAudienceView extends BaseView {
    /**
     * Called on the main thread when an update fails.
     */
    void showError(Throwable e);
    /**
     * Used by the presenter to close the screen after a successful update.
     */
    void onBackPressed();
}
