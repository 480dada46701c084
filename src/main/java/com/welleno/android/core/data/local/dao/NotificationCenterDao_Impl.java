package com.welleno.android.core.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.notification2.NotificationCenter;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access for notification_center, which holds one row, id 0, telling whether any
 * notification is unread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationCenterDao_Impl extends NotificationCenterDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NotificationCenter> __insertionAdapterOfNotificationCenter;

  private final EntityDeletionOrUpdateAdapter<NotificationCenter> __deletionAdapterOfNotificationCenter;

  private final EntityDeletionOrUpdateAdapter<NotificationCenter> __updateAdapterOfNotificationCenter;

  public NotificationCenterDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationCenter = new EntityInsertionAdapter<NotificationCenter>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `notification_center` (`id`,`unread`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final NotificationCenter value) {
        stmt.bindLong(1, value.getId());
        final int _tmp_1 = value.getUnread() ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
      }
    };
    this.__deletionAdapterOfNotificationCenter = new EntityDeletionOrUpdateAdapter<NotificationCenter>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `notification_center` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final NotificationCenter value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfNotificationCenter = new EntityDeletionOrUpdateAdapter<NotificationCenter>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `notification_center` SET `id` = ?,`unread` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final NotificationCenter value) {
        stmt.bindLong(1, value.getId());
        final int _tmp_2 = value.getUnread() ? 1 : 0;
        stmt.bindLong(2, _tmp_2);
        stmt.bindLong(3, value.getId());
      }
    };
  }

  @Override
  public void insert(final NotificationCenter value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationCenter.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NotificationCenter... values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationCenter.insert(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends NotificationCenter> values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationCenter.insert(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final NotificationCenter value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __updateAdapterOfNotificationCenter.handle(value);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final NotificationCenter... values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __updateAdapterOfNotificationCenter.handleMultiple(values);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NotificationCenter... values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNotificationCenter.handleMultiple(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<NotificationCenter> getNotificationCenter() {
    final String _sql = "SELECT * FROM notification_center WHERE id = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"notification_center"}, new Callable<NotificationCenter>() {
      @Override
      public NotificationCenter call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
          final NotificationCenter _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId = _cursor.getInt(_cursorIndexOfId);
            final boolean _tmpUnread = _cursor.getInt(_cursorIndexOfUnread) != 0;
            _result = new NotificationCenter(_tmpId,_tmpUnread);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
