/*
 * The callbacks SnoozePresenter uses to show a loaded snooze, the progress state and stream
 * errors.
 */
package snooze;

import com.welleno.android.core.data.model.ui.Snooze;
import com.welleno.android.ui.base.BaseView;

public interface SnoozeView extends BaseView {
    void renderSnooze(Snooze snooze);

    void showProgress(boolean inProgress);

    void onError(Throwable throwable);
}
