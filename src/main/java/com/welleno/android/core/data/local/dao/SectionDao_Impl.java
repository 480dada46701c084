/*
 * Stores and reads SectionEntity rows in the sections table through Room. The constructor builds
 * one adapter for each kind of write: insert-or-replace, delete by id and update by id. It also
 * builds two fixed statements that flag every row or drop the flagged ones, and each public write
 * method wraps its adapter in its own transaction on the shared RoomDatabase. Fields are bound by
 * position, and DateTimeConverter turns the two DateTime fields into strings on write and back
 * into DateTime values in getSection. After markDirty flags every row, rows re-inserted with
 * isDirty false survive the next deleteDirty, which drops whatever is still flagged.
 */
package com.welleno.android.core.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.model.entity.folder.SectionEntity;

import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SectionDao_Impl extends SectionDao {
  // Database that every adapter and shared statement below is compiled against.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SectionEntity> __insertionAdapterOfSectionEntity;

  private final EntityDeletionOrUpdateAdapter<SectionEntity> __deletionAdapterOfSectionEntity;

  private final EntityDeletionOrUpdateAdapter<SectionEntity> __updateAdapterOfSectionEntity;

  // One compiled statement that deleteDirty reuses; it must be acquired before use and released
  // afterwards, as deleteDirty does.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDirty;

  private final SharedSQLiteStatement __preparedStmtOfMarkDirty;

  public SectionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSectionEntity = new EntityInsertionAdapter<SectionEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes this an upsert: when a row already has the entity's id (the column the
        // delete and update adapters match on), that row is replaced, so re-inserting a section
        // overwrites all six columns.
        return "INSERT OR REPLACE INTO `sections` (`id`,`name`,`displayIndex`,`createdAt`,`updatedAt`,`isDirty`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SectionEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getDisplayIndex() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getDisplayIndex());
        }
        final String _tmp;
        DateTimeConverter _tmpDateTimeConverter = DateTimeConverter.INSTANCE;
        // The timestamp is stored as text, and getSection hands that same text back to
        // fromTimestamp, so dateToTimestamp and fromTimestamp must stay inverse of each other.
        _tmp = DateTimeConverter.INSTANCE.dateToTimestamp(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = DateTimeConverter.INSTANCE.dateToTimestamp(entity.getUpdatedAt());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0; the deleteDirty and
        // markDirty statements compare against or set 1.
        final int _tmp_2 = entity.isDirty() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
      }
    };
    this.__deletionAdapterOfSectionEntity = new EntityDeletionOrUpdateAdapter<SectionEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletes match on id alone, so the other fields of the passed entity are ignored, and an
        // id with no row deletes nothing.
        return "DELETE FROM `sections` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SectionEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfSectionEntity = new EntityDeletionOrUpdateAdapter<SectionEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort this statement and throw.
        // setTransactionSuccessful is then never reached, so the enclosing transaction rolls back.
        return "UPDATE OR ABORT `sections` SET `id` = ?,`name` = ?,`displayIndex` = ?,`createdAt` = ?,`updatedAt` = ?,`isDirty` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SectionEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getDisplayIndex() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getDisplayIndex());
        }
        final String _tmp;
        DateTimeConverter _tmpDateTimeConverter = DateTimeConverter.INSTANCE;
        _tmp = DateTimeConverter.INSTANCE.dateToTimestamp(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = DateTimeConverter.INSTANCE.dateToTimestamp(entity.getUpdatedAt());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        final int _tmp_2 = entity.isDirty() ? 1 : 0;
        statement.bindLong(6, _tmp_2);
        // Parameter 7 is the WHERE key and comes from the same getter as parameter 1, so the
        // matched row is rewritten with its id unchanged.
        if (entity.getId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row still flagged, including rows that markDirty flagged and that no later
        // insert replaced.
        final String _query = "DELETE FROM sections WHERE isDirty = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it flags every row, and the returned count is the number of rows
        // in the table.
        final String _query = "UPDATE sections SET isDirty = 1";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SectionEntity sectionEntity) {
    // Room's guard against running this blocking call inside a suspending transaction. The three
    // insert overloads differ only in the shape of their input; a batch is written in one
    // transaction, so if one row fails, none of the batch is kept.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSectionEntity.insert(sectionEntity);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran; an exception from the adapter
      // skips that call, so the transaction rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final SectionEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSectionEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends SectionEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSectionEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final SectionEntity sectionEntity) {
    int _result = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows the UPDATE changed: 1 when a row with the entity's id
      // exists and 0 when none does, so a caller can detect a missing section.
      final int _tmp = __updateAdapterOfSectionEntity.handle(sectionEntity);
      _result += _tmp;
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final SectionEntity... entities) {
    int _result = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per entity and returns the summed count; for example,
      // three entities of which one has no row give 2.
      final int _tmp = __updateAdapterOfSectionEntity.handleMultiple(entities);
      _result += _tmp;
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SectionEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count from handleMultiple is dropped, since this method returns void.
      __deletionAdapterOfSectionEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteDirty() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the finally after
    // the transaction ends, so it is handed back even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirty.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDirty.release(_stmt);
    }
  }

  @Override
  public int markDirty() {
    __db.assertNotSuspendingTransaction();
    // Uses the same acquire, transaction and release order as deleteDirty; executeUpdateDelete
    // returns the number of rows changed.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDirty.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkDirty.release(_stmt);
    }
  }

  @Override
  public SectionEntity getSection(final String id) {
    // Returns the row with this id, or null. A null id binds NULL, and id = NULL is never true in
    // SQL, so that call also yields null.
    final String _sql = "SELECT * FROM sections WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor, and null passes no cancellation signal. The cursor
    // and the pooled query are both released in the finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name instead of being assumed from SELECT *, and a
      // missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDisplayIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "displayIndex");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
      final SectionEntity _result;
      // Only the first row is read; since id is the matched key, at most one row comes back.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Integer _tmpDisplayIndex;
        if (_cursor.isNull(_cursorIndexOfDisplayIndex)) {
          _tmpDisplayIndex = null;
        } else {
          // displayIndex stays a nullable Integer, so a NULL column is returned as null rather
          // than as 0.
          _tmpDisplayIndex = _cursor.getInt(_cursorIndexOfDisplayIndex);
        }
        final DateTime _tmpCreatedAt;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp);
        final DateTime _tmpUpdatedAt;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_1);
        final boolean _tmpIsDirty;
        final int _tmp_2;
        // isDirty is read with no null check, and any non-zero value counts as true.
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDirty);
        _tmpIsDirty = _tmp_2 != 0;
        _result = new SectionEntity(_tmpId,_tmpName,_tmpDisplayIndex,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsDirty);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because this class calls its converter directly instead of having one supplied to Room.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
