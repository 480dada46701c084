/*
 * Static setters that each write one of the dialog's three public injected fields directly, with
 * no checks. The receiver must be non-null.
 */
package app.folder.markread;

import app.sync.EventBus;
import app.sync.SyncManager;

public final class MarkReadDialogInjector {
    public static void setPresenter(FolderMarkReadDialog receiver, FolderReadPresenter presenter) {
        receiver.presenter = presenter;
    }
    
    public static void setNavigator(FolderMarkReadDialog receiver, SyncManager navigator) {
        receiver.navigator = navigator;
    }
    
    public static void setRxEventBus(FolderMarkReadDialog receiver, EventBus rxEventBus) {
        receiver.rxEventBus = rxEventBus;
    }
}
