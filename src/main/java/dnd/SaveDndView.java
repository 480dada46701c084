package dnd;

import com.welleno.android.ui.base.BaseView;

/**
 * Told how a do-not-disturb, snooze or time zone change was saved.
 */
public interface SaveDndView extends BaseView {
    void onSuccess();

    void onError(Throwable throwable);
}
