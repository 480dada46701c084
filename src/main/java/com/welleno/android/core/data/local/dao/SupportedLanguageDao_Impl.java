/*
 * Stores and reads rows of the supported_language table, each a name, a native name, a dir value,
 * a language key and a dirty flag. The constructor builds every fixed SQL statement once into the
 * adapters and shared statements held in fields. Each write method then runs one of them
 * synchronously inside its own transaction. The two reads return Flowables that re-run their query
 * whenever the table changes. markDirty and deleteDirty work as a pair: any row not rewritten with
 * isDirty false between the two calls is removed by the second.
 */
package com.welleno.android.core.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import translation.SupportedLanguageEntity;

/**
 * Room data access for supported_language, the languages content can be translated into.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SupportedLanguageDao_Impl extends SupportedLanguageDao {
  // Database that every statement below runs against; it also owns the transactions that each
  // write opens and closes.
  private final RoomDatabase __db;

  // Writes whole entities with INSERT OR REPLACE, so an entity that clashes with a stored row's
  // key replaces that row instead of failing.
  private final EntityInsertionAdapter<SupportedLanguageEntity> __insertionAdapterOfSupportedLanguageEntity;

  // Deletes by the language column, the same column the update adapter matches on; the passed
  // entity's other fields play no part.
  private final EntityDeletionOrUpdateAdapter<SupportedLanguageEntity> __deletionAdapterOfSupportedLanguageEntity;

  private final EntityDeletionOrUpdateAdapter<SupportedLanguageEntity> __updateAdapterOfSupportedLanguageEntity;

  // Each shared statement is compiled once, lent out by acquire and handed back by release, so
  // repeated calls reuse one prepared statement instead of reparsing the SQL.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDirty;

  private final SharedSQLiteStatement __preparedStmtOfMarkDirty;

  public SupportedLanguageDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSupportedLanguageEntity = new EntityInsertionAdapter<SupportedLanguageEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `supported_language` (`name`,`nativeName`,`dir`,`language`,`isDirty`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final SupportedLanguageEntity value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getNativeName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNativeName());
        }
        if (value.getDir() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDir());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLanguage());
        }
        // SQLite has no boolean column, so the flag is stored as 1 for true and 0 for false; both
        // reads turn any non-zero value back into true.
        final int _tmp_1 = value.isDirty() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
      }
    };
    this.__deletionAdapterOfSupportedLanguageEntity = new EntityDeletionOrUpdateAdapter<SupportedLanguageEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `supported_language` WHERE `language` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final SupportedLanguageEntity value) {
        if (value.getLanguage() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLanguage());
        }
      }
    };
    this.__updateAdapterOfSupportedLanguageEntity = new EntityDeletionOrUpdateAdapter<SupportedLanguageEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint failure stops the statement and throws. The surrounding
        // transaction then ends without being marked successful, so nothing from that call is
        // kept.
        return "UPDATE OR ABORT `supported_language` SET `name` = ?,`nativeName` = ?,`dir` = ?,`language` = ?,`isDirty` = ? WHERE `language` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final SupportedLanguageEntity value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getNativeName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNativeName());
        }
        if (value.getDir() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDir());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLanguage());
        }
        final int _tmp_2 = value.isDirty() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        // The sixth parameter feeds the WHERE clause from the same getter as the fourth, so an
        // update touches only the row that already has this language. It cannot re-key a row, and
        // an entity with no stored row updates nothing.
        if (value.getLanguage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLanguage());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM supported_language";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM supported_language WHERE isDirty = 1";
        return _query;
      }
    };
    // No WHERE clause: every row is flagged, and the returned count is the number of rows in the
    // table.
    this.__preparedStmtOfMarkDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE supported_language SET isDirty = 1";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SupportedLanguageEntity value) {
    // Room's guard against running this blocking write from within a suspending transaction; it
    // throws rather than proceeding.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSupportedLanguageEntity.insert(value);
      // Only reached when the insert did not throw; otherwise endTransaction in finally rolls the
      // insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final SupportedLanguageEntity... values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All values go in one transaction, so a failure part way through keeps none of them.
      __insertionAdapterOfSupportedLanguageEntity.insert(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends SupportedLanguageEntity> values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSupportedLanguageEntity.insert(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final SupportedLanguageEntity value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows the UPDATE changed: 1 when a row has this language, 0
      // when none does, which lets a caller fall back to insert.
      final int _total = __updateAdapterOfSupportedLanguageEntity.handle(value);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final SupportedLanguageEntity... values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The per-entity counts are summed. Updating three entities of which two are stored returns
      // 2.
      final int _total = __updateAdapterOfSupportedLanguageEntity.handleMultiple(values);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SupportedLanguageEntity... values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is deleted by its language inside one transaction. The row counts are dropped
      // because the method returns nothing.
      __deletionAdapterOfSupportedLanguageEntity.handleMultiple(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction begins and handed back in finally after it
    // ends, so it returns to the shared slot even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int deleteDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirty.acquire();
    __db.beginTransaction();
    try {
      // Returns how many flagged rows were removed. The result is 0 when markDirty has not run, or
      // when every row has since been rewritten with isDirty false.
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
  public Flowable<List<SupportedLanguageEntity>> findAll() {
    // NOCASE folds only ASCII letters, so "arabic" sorts before "Bengali" instead of every
    // capitalised name coming first. Letters outside ASCII still compare by their codes.
    final String _sql = "SELECT * FROM supported_language ORDER BY name COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flowable emits a fresh list on subscription and again after each committed change to
    // supported_language. The callable runs once per emission, and every run shares _statement.
    return RxRoom.createFlowable(__db, false, new String[]{"supported_language"}, new Callable<List<SupportedLanguageEntity>>() {
      @Override
      public List<SupportedLanguageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNativeName = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeName");
          final int _cursorIndexOfDir = CursorUtil.getColumnIndexOrThrow(_cursor, "dir");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          // An empty table gives an empty list, not null.
          final List<SupportedLanguageEntity> _result = new ArrayList<SupportedLanguageEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SupportedLanguageEntity _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpNativeName;
            if (_cursor.isNull(_cursorIndexOfNativeName)) {
              _tmpNativeName = null;
            } else {
              _tmpNativeName = _cursor.getString(_cursorIndexOfNativeName);
            }
            final String _tmpDir;
            if (_cursor.isNull(_cursorIndexOfDir)) {
              _tmpDir = null;
            } else {
              _tmpDir = _cursor.getString(_cursorIndexOfDir);
            }
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            final boolean _tmpIsDirty = _cursor.getInt(_cursorIndexOfIsDirty) != 0;
            _item = new SupportedLanguageEntity(_tmpName,_tmpNativeName,_tmpDir,_tmpLanguage,_tmpIsDirty);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every run of call reuses _statement, so it goes back to Room's pool only when this
      // callable is garbage-collected, after the Flowable that holds it is gone.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<SupportedLanguageEntity>> languageForQuery(final String query) {
    // With % on both sides, the pattern matches query anywhere in name or nativeName, ignoring
    // ASCII case: "ger" matches a name "German". Any % or _ in query keeps its LIKE meaning.
    final String _sql = "SELECT * FROM supported_language WHERE name LIKE '%' || ? || '%' OR nativeName LIKE '%' || ? || '%' ORDER BY name COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The same query is bound to both placeholders. A null query makes each pattern NULL, so
    // neither LIKE is true and the list is empty.
    if (query == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, query);
    }
    if (query == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, query);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"supported_language"}, new Callable<List<SupportedLanguageEntity>>() {
      @Override
      public List<SupportedLanguageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNativeName = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeName");
          final int _cursorIndexOfDir = CursorUtil.getColumnIndexOrThrow(_cursor, "dir");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final List<SupportedLanguageEntity> _result = new ArrayList<SupportedLanguageEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SupportedLanguageEntity _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpNativeName;
            if (_cursor.isNull(_cursorIndexOfNativeName)) {
              _tmpNativeName = null;
            } else {
              _tmpNativeName = _cursor.getString(_cursorIndexOfNativeName);
            }
            final String _tmpDir;
            if (_cursor.isNull(_cursorIndexOfDir)) {
              _tmpDir = null;
            } else {
              _tmpDir = _cursor.getString(_cursorIndexOfDir);
            }
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            final boolean _tmpIsDirty = _cursor.getInt(_cursorIndexOfIsDirty) != 0;
            _item = new SupportedLanguageEntity(_tmpName,_tmpNativeName,_tmpDir,_tmpLanguage,_tmpIsDirty);
            _result.add(_item);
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

  // No converter class is listed, because every column maps directly to a String or a boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
