/*
 * Persists EncryptedToken rows in the Room table encrypted_token and reads back the row whose uid
 * is 1. The constructor builds three adapters: insert-or-replace, delete by uid, and update by
 * uid. Each write method runs its adapter inside a transaction that commits only when no exception
 * escapes. token() is a plain blocking read rather than a stream, so it returns a snapshot, and a
 * caller must call it again to see later writes.
 */
package com.welleno.android.core.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.Collections;
import java.util.List;

import token.EncryptedToken;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class EncryptedTokenDao_Impl extends EncryptedTokenDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EncryptedToken> __insertionAdapterOfEncryptedToken;

  private final EntityDeletionOrUpdateAdapter<EncryptedToken> __deletionAdapterOfEncryptedToken;

  private final EntityDeletionOrUpdateAdapter<EncryptedToken> __updateAdapterOfEncryptedToken;

  public EncryptedTokenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEncryptedToken = new EntityInsertionAdapter<EncryptedToken>(__db) {
      @Override
      public String createQuery() {
        // A uid that conflicts with an existing row replaces that row, so saving a new token under
        // uid 1 overwrites both value and refreshToken.
        return "INSERT OR REPLACE INTO `encrypted_token` (`value`,`refreshToken`,`uid`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EncryptedToken value) {
        if (value.getValue() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getValue());
        }
        if (value.getRefreshToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRefreshToken());
        }
        // uid is a primitive, so it is always bound and never NULL.
        stmt.bindLong(3, value.getUid());
      }
    };
    this.__deletionAdapterOfEncryptedToken = new EntityDeletionOrUpdateAdapter<EncryptedToken>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `encrypted_token` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EncryptedToken value) {
        // Only uid identifies the row; value and refreshToken play no part in a delete.
        stmt.bindLong(1, value.getUid());
      }
    };
    this.__updateAdapterOfEncryptedToken = new EntityDeletionOrUpdateAdapter<EncryptedToken>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `encrypted_token` SET `value` = ?,`refreshToken` = ?,`uid` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EncryptedToken value) {
        if (value.getValue() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getValue());
        }
        if (value.getRefreshToken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRefreshToken());
        }
        stmt.bindLong(3, value.getUid());
        // uid is bound twice, once as the new value and once as the WHERE key, so an update never
        // changes a row's uid.
        stmt.bindLong(4, value.getUid());
      }
    };
  }

  @Override
  public void delete(final EncryptedToken... encryptedTokens) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEncryptedToken.handleMultiple(encryptedTokens);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final EncryptedToken encryptedToken) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEncryptedToken.insert(encryptedToken);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final EncryptedToken... encryptedToken) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEncryptedToken.insert(encryptedToken);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends EncryptedToken> encryptedToken) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEncryptedToken.insert(encryptedToken);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final EncryptedToken encryptedToken) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns 0 when no row has this uid.
      _total +=__updateAdapterOfEncryptedToken.handle(encryptedToken);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final EncryptedToken... encryptedToken) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Counts are summed. For example, two tokens of which only uid 1 exists in the table returns
      // 1.
      _total +=__updateAdapterOfEncryptedToken.handleMultiple(encryptedToken);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public EncryptedToken token() {
    // Fixed to uid 1, so rows with any other uid are never returned here.
    final String _sql = "SELECT * FROM encrypted_token WHERE uid == 1";
    // The query has no placeholders, so it is acquired with 0 arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final EncryptedToken _result;
      // Only the first row is mapped. If no row has uid 1, the method returns null, so callers
      // must handle a missing token.
      if(_cursor.moveToFirst()) {
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final String _tmpRefreshToken;
        if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
          _tmpRefreshToken = null;
        } else {
          _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
        }
        // uid is not a constructor argument, so it is applied with setUid after construction.
        _result = new EncryptedToken(_tmpValue,_tmpRefreshToken);
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        _result.setUid(_tmpUid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // This one-shot statement goes back to the pool as soon as the cursor closes, even if
      // mapping throws.
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
