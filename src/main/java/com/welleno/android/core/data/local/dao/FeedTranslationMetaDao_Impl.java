/*
 * Keeps per-feed-event translation state in the SQLite table feed_event_translation_meta through
 * Room. Each row is addressed by an id and hash pair. It holds language, direction and text
 * strings, plus two flags, hasError and isLoading, stored as 0 or 1. Writes go through insertion,
 * deletion and update adapters or through shared single-statement updates, and each write runs in
 * its own transaction. Reads either run once on the calling thread or return Flowables that query
 * again whenever the table changes, and the mark methods move a row between loading, error and
 * idle states by setting those two flags.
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

import com.welleno.android.core.data.model.ui.translation.TranslationMetaResponse;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import translation.FeedTranslationMetaEntity;

public final class FeedTranslationMetaDao_Impl extends FeedTranslationMetaDao {
  /**
   * The database that every adapter and statement below is bound to; every transaction in this
   * class begins and ends on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes all seven columns of an entity; used by every insert overload.
   */
  private final EntityInsertionAdapter<FeedTranslationMetaEntity> __insertionAdapterOfFeedTranslationMetaEntity;

  /**
   * Deletes by the entity's id and hash only, so the other fields of the passed entity do not
   * affect which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<FeedTranslationMetaEntity> __deletionAdapterOfFeedTranslationMetaEntity;

  /**
   * Finds the row by the entity's id and hash, then overwrites all seven columns with the entity's
   * values.
   */
  private final EntityDeletionOrUpdateAdapter<FeedTranslationMetaEntity> __updateAdapterOfFeedTranslationMetaEntity;

  /**
   * Each shared statement is acquired at the start of a call and released in that call's finally
   * block, so later calls can reuse the compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfMarkAsNotLoading;

  private final SharedSQLiteStatement __preparedStmtOfMarkLoading;

  private final SharedSQLiteStatement __preparedStmtOfMarkError;

  private final SharedSQLiteStatement __preparedStmtOfMarkFailedLoading;

  public FeedTranslationMetaDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeedTranslationMetaEntity = new EntityInsertionAdapter<FeedTranslationMetaEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that clashes with an existing key overwrite that row instead
        // of failing, so inserting an entity twice leaves one row holding the latest values.
        return "INSERT OR REPLACE INTO `feed_event_translation_meta` (`id`,`hash`,`language`,`direction`,`text`,`hasError`,`isLoading`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final FeedTranslationMetaEntity value) {
        // Each nullable string binds SQL NULL rather than the text "null"; parameter positions 1
        // to 7 follow the column order in the INSERT.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getHash() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getHash());
        }
        if (value.getLanguage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getLanguage());
        }
        if (value.getDirection() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getDirection());
        }
        if (value.getText() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getText());
        }
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0; the read paths turn any
        // nonzero value back into true.
        _tmp = value.getHasError() ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isLoading() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
      }
    };
    this.__deletionAdapterOfFeedTranslationMetaEntity = new EntityDeletionOrUpdateAdapter<FeedTranslationMetaEntity>(__db) {
      @Override
      public String createQuery() {
        // A NULL id or hash never satisfies "= ?" in SQL, so an entity with either field null
        // deletes nothing.
        return "DELETE FROM `feed_event_translation_meta` WHERE `id` = ? AND `hash` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final FeedTranslationMetaEntity value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getHash() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getHash());
        }
      }
    };
    this.__updateAdapterOfFeedTranslationMetaEntity = new EntityDeletionOrUpdateAdapter<FeedTranslationMetaEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure abort this statement and raise an error, which
        // leaves the surrounding transaction to roll back in update().
        return "UPDATE OR ABORT `feed_event_translation_meta` SET `id` = ?,`hash` = ?,`language` = ?,`direction` = ?,`text` = ?,`hasError` = ?,`isLoading` = ? WHERE `id` = ? AND `hash` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final FeedTranslationMetaEntity value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getHash() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getHash());
        }
        if (value.getLanguage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getLanguage());
        }
        if (value.getDirection() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getDirection());
        }
        if (value.getText() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getText());
        }
        final int _tmp;
        _tmp = value.getHasError() ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isLoading() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        // Positions 8 and 9 take the same id and hash as positions 1 and 2, so the update can only
        // rewrite the row the entity already names and never moves it to another key.
        if (value.getId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getId());
        }
        if (value.getHash() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getHash());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from feed_event_translation_meta";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAsNotLoading = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this clears the loading flag on every row in the table.
        final String _query = "UPDATE feed_event_translation_meta SET isLoading = 0";
        return _query;
      }
    };
    this.__preparedStmtOfMarkLoading = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Also clears hasError, so a row retried after an error shows only as loading.
        final String _query = "UPDATE feed_event_translation_meta SET isLoading = 1, hasError = 0 WHERE id = ? AND hash = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkError = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Moves the row from loading to error in one statement, so no reader sees both flags set
        // or both cleared in between.
        final String _query = "UPDATE feed_event_translation_meta SET isLoading = 0, hasError = 1 WHERE id = ? AND hash = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkFailedLoading = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike markError, this leaves hasError as it was and only stops the loading state.
        final String _query = "UPDATE feed_event_translation_meta SET isLoading = 0 WHERE id = ? AND hash = ?";
        return _query;
      }
    };
  }

  @Override
  public int deleteAll() {
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, 0 when the table was already empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran first; an exception thrown by
      // the statement skips that call, so the change is rolled back.
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flowable<TranslationMetaResponse> getFeedTranslation(final String id, final String hash) {
    // Matches on both id and hash, so a row with the same id but another hash is not returned.
    final String _sql = "SELECT * FROM feed_event_translation_meta WHERE id = ? AND hash = ?";
    // The query holds two bind slots, filled once here and reused on every re-run of the Flowable
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    if (hash == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, hash);
    }
    // The table name registers for invalidation, so any write to feed_event_translation_meta
    // reruns call(); false means the read is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"feed_event_translation_meta"}, new Callable<TranslationMetaResponse>() {
      @Override
      public TranslationMetaResponse call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfHasError = CursorUtil.getColumnIndexOrThrow(_cursor, "hasError");
          final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoading");
          final TranslationMetaResponse _result;
          // Only the first row is read; any further rows are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpHash;
            if (_cursor.isNull(_cursorIndexOfHash)) {
              _tmpHash = null;
            } else {
              _tmpHash = _cursor.getString(_cursorIndexOfHash);
            }
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            final String _tmpDirection;
            if (_cursor.isNull(_cursorIndexOfDirection)) {
              _tmpDirection = null;
            } else {
              _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final boolean _tmpHasError;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasError);
            // Any nonzero stored value reads as true, for example 1 gives true and 0 gives false.
            _tmpHasError = _tmp != 0;
            final boolean _tmpIsLoading;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsLoading);
            _tmpIsLoading = _tmp_1 != 0;
            _result = new TranslationMetaResponse(_tmpId,_tmpHash,_tmpLanguage,_tmpDirection,_tmpText,_tmpHasError,_tmpIsLoading);
          } else {
            // No row for this id and hash gives a null result rather than an empty object.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when this callable is finalized, because every table change
        // runs it again with the same bound arguments.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<TranslationMetaResponse>> getFeedTranslations(final String id) {
    // Filters by id alone, so every hash stored for that event is returned.
    final String _sql = "SELECT * FROM feed_event_translation_meta WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"feed_event_translation_meta"}, new Callable<List<TranslationMetaResponse>>() {
      @Override
      public List<TranslationMetaResponse> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfHasError = CursorUtil.getColumnIndexOrThrow(_cursor, "hasError");
          final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoading");
          // The list is sized to the row count up front; no matching rows yield an empty list,
          // never null.
          final List<TranslationMetaResponse> _result = new ArrayList<TranslationMetaResponse>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TranslationMetaResponse _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpHash;
            if (_cursor.isNull(_cursorIndexOfHash)) {
              _tmpHash = null;
            } else {
              _tmpHash = _cursor.getString(_cursorIndexOfHash);
            }
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            final String _tmpDirection;
            if (_cursor.isNull(_cursorIndexOfDirection)) {
              _tmpDirection = null;
            } else {
              _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final boolean _tmpHasError;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasError);
            _tmpHasError = _tmp != 0;
            final boolean _tmpIsLoading;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsLoading);
            _tmpIsLoading = _tmp_1 != 0;
            // Rows become responses in cursor order; the query has no ORDER BY, so that order is
            // whatever SQLite returns.
            _item = new TranslationMetaResponse(_tmpId,_tmpHash,_tmpLanguage,_tmpDirection,_tmpText,_tmpHasError,_tmpIsLoading);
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

  @Override
  public boolean hasTranslationBlocking(final String id, final String hash) {
    // COUNT always yields exactly one row, so the CASE returns 1 when at least one row has this id
    // and hash and 0 otherwise.
    final String _sql = "SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END FROM feed_event_translation_meta WHERE id = ? AND hash = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    if (hash == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, hash);
    }
    // Runs synchronously on the caller's thread, unlike the Flowable reads above.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        // Column 0 is the CASE result, the only column the query selects.
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        // Reached only if the cursor is empty, which the single-row COUNT query does not produce;
        // the method then reports no translation.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      // This one-shot query is released right after use, unlike the Flowable queries, which keep
      // theirs.
      _statement.release();
    }
  }

  @Override
  public int markAsNotLoading() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsNotLoading.acquire();
    __db.beginTransaction();
    try {
      // Returns how many rows had the flag set to 0; with three stored rows this returns 3,
      // whatever their earlier flag values.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkAsNotLoading.release(_stmt);
    }
  }

  /**
   * Returns the number of rows changed: 1 when the id and hash match a row, 0 when nothing
   * matches, including when either argument is null.
   */
  @Override
  public int markError(final String id, final String hash) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkError.acquire();
    // _argIndex follows the placeholder order in the shared statement: id first, then hash.
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (hash == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hash);
    }
    __db.beginTransaction();
    try {
      // Writing the row triggers invalidation of the table, so open Flowables from the get methods
      // query again and see the new flags.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkError.release(_stmt);
    }
  }

  /**
   * Returns 1 when a row with this id and hash exists and 0 otherwise; hasError keeps its value.
   */
  @Override
  public int markFailedLoading(final String id, final String hash) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkFailedLoading.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (hash == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hash);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkFailedLoading.release(_stmt);
    }
  }

  /**
   * Returns the number of matched rows; setting isLoading to 1 and hasError to 0 together prepares
   * the row for a fresh translation attempt.
   */
  @Override
  public int markLoading(final String id, final String hash) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkLoading.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (hash == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hash);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkLoading.release(_stmt);
    }
  }

  @Override
  public void delete(final FeedTranslationMetaEntity... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entity in the array is deleted inside this single transaction, so if one delete
      // throws, none of them is kept.
      __deletionAdapterOfFeedTranslationMetaEntity.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final FeedTranslationMetaEntity data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts the single entity with OR REPLACE; nothing is returned, so callers cannot tell a
      // new row from a replaced one.
      __insertionAdapterOfFeedTranslationMetaEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final FeedTranslationMetaEntity... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple returns the sum of rows updated across all entities; entities whose id and
      // hash match no row add 0.
      _total +=__updateAdapterOfFeedTranslationMetaEntity.handleMultiple(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final FeedTranslationMetaEntity... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities in the array go in under one transaction, so an exception part way rolls back
      // the earlier inserts too.
      __insertionAdapterOfFeedTranslationMetaEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final FeedTranslationMetaEntity data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Returns 1 if the entity's id and hash matched a row and 0 if not; a zero result means
      // nothing was written and no row was created.
      _total +=__updateAdapterOfFeedTranslationMetaEntity.handle(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends FeedTranslationMetaEntity> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing insert as the array overload, driven by the list's iteration order.
      __insertionAdapterOfFeedTranslationMetaEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Every column maps directly to a string or integer, so no type converters are needed.
    return Collections.emptyList();
  }
}
