/*
 * Declares the Room queries for the notifications table: a newest-first Flowable list, a lookup by
 * id, the latest positionDate, per-id and bulk read marking, and a mark-all-dirty then
 * delete-dirty pair.
 */
package com.welleno.android.core.data.local.dao;

import androidx.room.Dao;
import androidx.room.Query;

import io.reactivex.Flowable;

import java.util.List;

import app.notification2.NotificationEvent;

@Dao
public abstract class NotificationDao extends BlinkDao<NotificationEvent> {

    @Query ("SELECT * FROM notifications ORDER BY positionDate DESC")
    public abstract Flowable<List<NotificationEvent>> getNotifications();

    @Query ("SELECT * FROM notifications WHERE id = :id")
    public abstract NotificationEvent getNotificationBlocking(final String id);

    @Query ("SELECT positionDate FROM notifications ORDER BY positionDate DESC LIMIT 1")
    public abstract String getLatestPositionDate();

    /**
     * Rows stay flagged until rewritten with isDirty false, and deleteDirty then removes every row
     * still flagged.
     */
    @Query ("UPDATE notifications SET isDirty = 1")
    public abstract void markDirty();

    @Query ("DELETE FROM notifications WHERE isDirty = 1")
    public abstract void deleteDirty();

    @Query ("DELETE FROM notifications WHERE id = :id")
    public abstract void delete(final String id);

    /**
     * Returns the number of rows changed; rows that already have a readAt keep it.
     */
    @Query ("UPDATE notifications SET readAt = :readAt WHERE readAt IS NULL")
    public abstract int markRead(final String readAt);

    @Query ("UPDATE notifications SET readAt = :readAt WHERE id = :messageId")
    public abstract int markRead(final String messageId, final String readAt);
}
