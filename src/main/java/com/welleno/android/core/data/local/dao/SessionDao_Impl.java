/*
 * Stores and reads weekly session counters in the sessions table through Room, keyed by the pair
 * weekOfYear and year. Insert, update and delete each run in their own transaction through an
 * adapter built in the constructor, and getSessionBlocking reads one row on the calling thread.
 * SessionDao.incrementSession depends on that key: it reads the week's row, adds one to totalCount
 * and writes the row back with insert, whose OR REPLACE overwrites the row for the same week and
 * year.
 */
package com.welleno.android.core.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.social.SessionEntity;

import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SessionDao_Impl extends SessionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SessionEntity> __insertionAdapterOfSessionEntity;

  private final EntityDeletionOrUpdateAdapter<SessionEntity> __deletionAdapterOfSessionEntity;

  private final EntityDeletionOrUpdateAdapter<SessionEntity> __updateAdapterOfSessionEntity;

  public SessionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionEntity = new EntityInsertionAdapter<SessionEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns a write for an existing week and year into an overwrite. For example, a
        // row for week 10 with totalCount 5, read and bumped to 6, replaces the old row instead of
        // failing on the key.
        return "INSERT OR REPLACE INTO `sessions` (`totalCount`,`weekOfYear`,`year`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SessionEntity entity) {
        // All three columns are primitive ints, so no null checks are needed, and each is bound as
        // a long.
        statement.bindLong(1, entity.getTotalCount());
        statement.bindLong(2, entity.getWeekOfYear());
        statement.bindLong(3, entity.getYear());
      }
    };
    this.__deletionAdapterOfSessionEntity = new EntityDeletionOrUpdateAdapter<SessionEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the week and year identify the row; the totalCount of the passed entity is ignored.
        return "DELETE FROM `sessions` WHERE `weekOfYear` = ? AND `year` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SessionEntity entity) {
        statement.bindLong(1, entity.getWeekOfYear());
        statement.bindLong(2, entity.getYear());
      }
    };
    this.__updateAdapterOfSessionEntity = new EntityDeletionOrUpdateAdapter<SessionEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `sessions` SET `totalCount` = ?,`weekOfYear` = ?,`year` = ? WHERE `weekOfYear` = ? AND `year` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SessionEntity entity) {
        statement.bindLong(1, entity.getTotalCount());
        statement.bindLong(2, entity.getWeekOfYear());
        statement.bindLong(3, entity.getYear());
        // Parameters 4 and 5 repeat the week and year for the WHERE clause, so the key columns are
        // rewritten with their own values and only totalCount actually changes.
        statement.bindLong(4, entity.getWeekOfYear());
        statement.bindLong(5, entity.getYear());
      }
    };
  }

  @Override
  public void insert(final SessionEntity sessionEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSessionEntity.insert(sessionEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final SessionEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSessionEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends SessionEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSessionEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final SessionEntity sessionEntity) {
    int _result = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns 0 when no row has this week and year; unlike insert, update does not create
      // the row.
      final int _tmp = __updateAdapterOfSessionEntity.handle(sessionEntity);
      _result += _tmp;
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final SessionEntity... entities) {
    int _result = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the changed rows summed over all entities.
      final int _tmp = __updateAdapterOfSessionEntity.handleMultiple(entities);
      _result += _tmp;
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SessionEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSessionEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SessionEntity getSessionBlocking(final int weekOfYear, final int year) {
    final String _sql = "SELECT * FROM sessions WHERE weekOfYear = ? AND year = ?";
    // Two arguments, bound in order: ?1 is the week and ?2 is the year.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, weekOfYear);
    _argIndex = 2;
    _statement.bindLong(_argIndex, year);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
      final int _cursorIndexOfWeekOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "weekOfYear");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final SessionEntity _result;
      // No row means this week has no sessions yet, and the null returned here is what makes
      // incrementSession create the row with a count of 1.
      if(_cursor.moveToFirst()) {
        final int _tmpTotalCount;
        _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
        final int _tmpWeekOfYear;
        _tmpWeekOfYear = _cursor.getInt(_cursorIndexOfWeekOfYear);
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        _result = new SessionEntity(_tmpTotalCount,_tmpWeekOfYear,_tmpYear);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No external converter is needed, since every column maps to an int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
