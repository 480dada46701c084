/*
 * Implements the translation-meta DAO with Room over the single message_translation_meta table,
 * where rows are matched by id and hash. The constructor prepares every statement up front:
 * adapters for whole-entity insert, delete and update, and shared statements for the fixed
 * single-purpose writes. Each write checks that it is not inside a suspending transaction, binds
 * its arguments, and runs in its own transaction. Writes that use a shared statement then hand it
 * back for reuse. The two reads map cursor rows to TranslationMetaResponse objects inside
 * Flowables that Room re-queries when the table changes. hasTranslationBlocking queries once on
 * the caller's thread.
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

import translation.MessageTranslationMetaEntity;

/**
 * Room data access for the message_translation_meta table, keyed by message id and hash.
 */
public final class MessageTranslationMetaDao_Impl extends MessageTranslationMetaDao {
  /**
   * Database that every statement, transaction and Flowable in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities; because it uses INSERT OR REPLACE, a row with the same key is
   * overwritten instead of causing a conflict.
   */
  private final EntityInsertionAdapter<MessageTranslationMetaEntity> __insertionAdapterOfMessageTranslationMetaEntity;

  private final EntityDeletionOrUpdateAdapter<MessageTranslationMetaEntity> __deletionAdapterOfMessageTranslationMetaEntity;

  /**
   * Rewrites all seven columns of the row found by id and hash; OR ABORT stops the statement on a
   * constraint violation.
   */
  private final EntityDeletionOrUpdateAdapter<MessageTranslationMetaEntity> __updateAdapterOfMessageTranslationMetaEntity;

  /**
   * Each shared statement is acquired, bound and run by one method, then released so the next call
   * can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfMarkAsNotLoading;

  private final SharedSQLiteStatement __preparedStmtOfMarkLoading;

  private final SharedSQLiteStatement __preparedStmtOfMarkError;

  private final SharedSQLiteStatement __preparedStmtOfMarkFailedLoading;

  public MessageTranslationMetaDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageTranslationMetaEntity = new EntityInsertionAdapter<MessageTranslationMetaEntity>(__db) {
      @Override
      public String createQuery() {
        // Seven placeholders in column order: 1–5 take strings or NULL, and 6–7 take the two
        // booleans as 1 or 0.
        return "INSERT OR REPLACE INTO `message_translation_meta` (`id`,`hash`,`language`,`direction`,`text`,`hasError`,`isLoading`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final MessageTranslationMetaEntity value) {
        // Each nullable string is checked first, so a null property is written as SQL NULL.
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
        // Booleans are stored as integers, with true as 1 and false as 0; the readers turn them
        // back with != 0.
        final int _tmp;
        _tmp = value.getHasError() ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isLoading() ? 1 : 0;
        statement.bindLong(7, _tmp_1);
      }
    };
    this.__deletionAdapterOfMessageTranslationMetaEntity = new EntityDeletionOrUpdateAdapter<MessageTranslationMetaEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the two key columns pick the row to delete; the entity's other fields play no part.
        return "DELETE FROM `message_translation_meta` WHERE `id` = ? AND `hash` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final MessageTranslationMetaEntity value) {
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
    this.__updateAdapterOfMessageTranslationMetaEntity = new EntityDeletionOrUpdateAdapter<MessageTranslationMetaEntity>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1–7 supply new values and 8–9 locate the row, so id and hash are each bound
        // twice.
        return "UPDATE OR ABORT `message_translation_meta` SET `id` = ?,`hash` = ?,`language` = ?,`direction` = ?,`text` = ?,`hasError` = ?,`isLoading` = ? WHERE `id` = ? AND `hash` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final MessageTranslationMetaEntity value) {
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
        // The WHERE keys come from the same entity as the SET keys, so this update rewrites a row
        // in place and never moves it to another id or hash.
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
        // Has no WHERE clause, so every row is removed.
        final String _query = "DELETE from message_translation_meta";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so every hash stored for that message is removed.
        final String _query = "DELETE FROM message_translation_meta WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAsNotLoading = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so isLoading is cleared on every row regardless of id or hash.
        final String _query = "UPDATE message_translation_meta SET isLoading = 0";
        return _query;
      }
    };
    this.__preparedStmtOfMarkLoading = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Starting a load also clears any earlier error, so the matched row ends with isLoading 1
        // and hasError 0.
        final String _query = "UPDATE message_translation_meta SET isLoading = 1, hasError = 0 WHERE id = ? AND hash = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkError = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marks the matched row as failed and no longer loading: isLoading 0, hasError 1.
        final String _query = "UPDATE message_translation_meta SET isLoading = 0, hasError = 1 WHERE id = ? AND hash = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkFailedLoading = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only isLoading; hasError keeps whatever value it had.
        final String _query = "UPDATE message_translation_meta SET isLoading = 0 WHERE id = ? AND hash = ?";
        return _query;
      }
    };
  }

  @Override
  public int deleteAll() {
    // Room's guard against running this blocking write inside a coroutine transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted, which is 0 on an empty table.
      final int _result = _stmt.executeUpdateDelete();
      // Marks the transaction for commit; if the statement throws, this is skipped and
      // endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Hands the shared statement back after the transaction ends, whether it succeeded or not.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flowable<TranslationMetaResponse> getMessageTranslation(final String id, final String hash) {
    // The query is bound once here, and the same bound statement is reused each time the Flowable
    // re-queries.
    final String _sql = "SELECT * FROM message_translation_meta WHERE id = ? AND hash = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null id binds NULL, and `id = NULL` is never true in SQL, so such a query finds no row.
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
    // Room runs the callable on subscription and again after each commit that touches
    // message_translation_meta; false means the query is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"message_translation_meta"}, new Callable<TranslationMetaResponse>() {
      @Override
      public TranslationMetaResponse call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, so table column order does not
          // matter; a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfHasError = CursorUtil.getColumnIndexOrThrow(_cursor, "hasError");
          final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoading");
          final TranslationMetaResponse _result;
          // Reads at most the first row the cursor returns.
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
            // Any nonzero integer reads as true, matching the 1/0 written by the adapters.
            _tmp = _cursor.getInt(_cursorIndexOfHasError);
            _tmpHasError = _tmp != 0;
            final boolean _tmpIsLoading;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsLoading);
            _tmpIsLoading = _tmp_1 != 0;
            _result = new TranslationMetaResponse(_tmpId,_tmpHash,_tmpLanguage,_tmpDirection,_tmpText,_tmpHasError,_tmpIsLoading);
          } else {
            // When no row matches, the callable returns null instead of an empty response.
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even if mapping a column throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query stays bound for as long as the Flowable may re-query, and it is
        // released only when this callable is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<TranslationMetaResponse>> getMessageTranslations(final String id) {
    // Returns all rows for the message, whatever their hash.
    final String _sql = "SELECT * FROM message_translation_meta WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"message_translation_meta"}, new Callable<List<TranslationMetaResponse>>() {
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
          // Sized from getCount so the list needs no regrowth; no rows gives an empty list, not
          // null.
          final List<TranslationMetaResponse> _result = new ArrayList<TranslationMetaResponse>(_cursor.getCount());
          // Starting before the first row, moveToNext visits each row once and stops after the
          // last.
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
            // One response is built per row, in cursor order.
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
        // The pooled query is released on collection, the same way as in the single-row query.
        _statement.release();
      }
    });
  }

  @Override
  public boolean hasTranslationBlocking(final String id, final String hash) {
    // COUNT returns one row even when nothing matches, so the CASE gives 1 or 0; for example, two
    // rows for the pair give COUNT 2 and so 1, which becomes true.
    final String _sql = "SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END FROM message_translation_meta WHERE id = ? AND hash = ?";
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
    // Runs synchronously on the calling thread, unlike the two Flowable reads.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // If no row comes back, the answer is false.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right away because this query is used for one call only.
      _statement.release();
    }
  }

  @Override
  public int deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // A null id binds NULL, which matches no row, so nothing is deleted and 0 is returned.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public int markAsNotLoading() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsNotLoading.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkAsNotLoading.release(_stmt);
    }
  }

  @Override
  public int markError(final String id, final String hash) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkError.acquire();
    // Placeholders are bound by position: 1 is id and 2 is hash.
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
      // Returns 0 when no row has this id and hash; markAsHasError uses that 0 to decide to insert
      // instead.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkError.release(_stmt);
    }
  }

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
      // A result of 0 makes markAsNotLoading(id, hash) insert a new row with both flags false.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkFailedLoading.release(_stmt);
    }
  }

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
      // A result of 0 makes markAsIsLoading insert a new row with loading set and no error.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkLoading.release(_stmt);
    }
  }

  @Override
  public void delete(final MessageTranslationMetaEntity... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the keyed DELETE once per entity inside one transaction, so either all deletions
      // commit or none do; an entity with no matching row changes nothing.
      __deletionAdapterOfMessageTranslationMetaEntity.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final MessageTranslationMetaEntity data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An existing row with the same id and hash is replaced, not rejected.
      __insertionAdapterOfMessageTranslationMetaEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final MessageTranslationMetaEntity... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple adds up the rows changed per entity; for example, three entities of which
      // only one exists give 1.
      _total +=__updateAdapterOfMessageTranslationMetaEntity.handleMultiple(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final MessageTranslationMetaEntity... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities are written in one transaction, so a failure part way through leaves none of
      // them stored.
      __insertionAdapterOfMessageTranslationMetaEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final MessageTranslationMetaEntity data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Returns 0 when the row does not exist; this update never inserts.
      _total +=__updateAdapterOfMessageTranslationMetaEntity.handle(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends MessageTranslationMetaEntity> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list overload behaves like the varargs one: one transaction for all entities, with
      // replace on key conflicts.
      __insertionAdapterOfMessageTranslationMetaEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed: every column is a string or a boolean stored as an integer.
    return Collections.emptyList();
  }
}
