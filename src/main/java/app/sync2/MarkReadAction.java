/*
 * Transaction body for refreshSource: it inserts a new NotificationCenter row and marks
 * notifications read at the given time string, both inside the caller's runInTransaction.
 */
package app.sync2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.notification2.NotificationCenter;

final class MarkReadAction extends Lambda implements Function0 {
    final NotificationSyncService service;
    final String timestamp;

    public final void insertAndMarkRead() {
        service.notificationCenterDao().insert(new NotificationCenter(0, false, 1, null));
        // timestamp is the formatted refresh time, not a notification id.
        service.notificationDao().markRead(timestamp);
    }

    MarkReadAction(NotificationSyncService service, String timestamp) {
        super(0);
        this.service = service;
        this.timestamp = timestamp;
    }

    @Override
    public Object invoke() {
        insertAndMarkRead();
        return Unit.INSTANCE;
    }
}
