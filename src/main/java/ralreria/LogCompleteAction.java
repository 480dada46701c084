/*
 * RxJava completion callback that writes a fixed log line when a service stream finishes; the
 * presenter reuses the shared INSTANCE.
 */
package ralreria;

import io.reactivex.functions.Action;

import logging.Logger;

public final class LogCompleteAction implements Action {
    public static final LogCompleteAction INSTANCE = new LogCompleteAction();

    public LogCompleteAction() {
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        Logger.AppLog.log("Get service complete");
    }
}
