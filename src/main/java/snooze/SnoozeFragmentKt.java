/*
 * Static setters that assign a SnoozeDialogFragment's two presenter fields directly, so code
 * outside the class can supply them.
 */
package snooze;

import dnd.SaveDndPresenter;

public final class SnoozeFragmentKt {
    public static void setSaveDndPresenter(SnoozeDialogFragment fragment, SaveDndPresenter presenter) {
        fragment.saveDndPresenter = presenter;
    }

    public static void setSnoozePresenter(SnoozeDialogFragment fragment, SnoozePresenter presenter) {
        fragment.snoozePresenter = presenter;
    }
}
