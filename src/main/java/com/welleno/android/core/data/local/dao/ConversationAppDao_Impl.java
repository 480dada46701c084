/*
 * Reads and writes the conversation_apps table on top of Room. Prepared insert, delete and update
 * adapters bind a ConversationApp's fields to SQL parameters, and each write method wraps its
 * adapter call in one database transaction. Two shared statements support a mark-and-sweep
 * refresh: markTableDirty sets isDirty to 1 on every row, and deleteDirtyConversationApps removes
 * only rows still at 1, so rows rewritten meanwhile with isDirty false or null survive.
 * getConversationApps returns a Flowable that reruns its query whenever Room reports a change to
 * conversation_apps and maps each cursor row back into a ConversationApp.
 */
package com.welleno.android.core.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import conversation.ConversationApp;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Every statement is created once in the constructor and reused, and the RoomDatabase passed in
 * owns the connection and the transactions for all of them.
 */
public final class ConversationAppDao_Impl extends ConversationAppDao {
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE makes insert an upsert: a row whose key conflicts with a stored one replaces
   * it instead of failing.
   */
  private final EntityInsertionAdapter<ConversationApp> __insertionAdapterOfConversationApp;

  private final EntityDeletionOrUpdateAdapter<ConversationApp> __deletionAdapterOfConversationApp;

  /**
   * UPDATE OR ABORT aborts the statement on a constraint violation, and the row to change is found
   * by the appId and conversationId bound after the new values.
   */
  private final EntityDeletionOrUpdateAdapter<ConversationApp> __updateAdapterOfConversationApp;

  /**
   * A shared statement is compiled on first use and handed out by acquire, so each acquire must be
   * paired with release for the statement to be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyConversationApps;

  private final SharedSQLiteStatement __preparedStmtOfMarkTableDirty;

  public ConversationAppDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConversationApp = new EntityInsertionAdapter<ConversationApp>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the bind indexes below, from conversationId at 1 to isDirty at 7.
        return "INSERT OR REPLACE INTO `conversation_apps` (`conversationId`,`appId`,`displayName`,`profilePhotoId`,`initials`,`isAdmin`,`isDirty`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationApp value) {
        if (value.getConversationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getConversationId());
        }
        if (value.getAppId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppId());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDisplayName());
        }
        if (value.getProfilePhotoId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProfilePhotoId());
        }
        if (value.getInitials() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInitials());
        }
        // A nullable Boolean is stored as INTEGER: true becomes 1, false 0, and null stays SQL
        // NULL, so all three states survive a round trip.
        final Integer _tmp;
        if (value.getIsAdmin() == null) {
          _tmp = null;
        } else {
          _tmp = value.getIsAdmin() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final Integer _tmp_1;
        if (value.getIsDirty() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getIsDirty() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfConversationApp = new EntityDeletionOrUpdateAdapter<ConversationApp>(__db) {
      @Override
      public String createQuery() {
        // appId is the first parameter here and conversationId the second, the reverse of the
        // insert column order, so bind fills index 1 with appId.
        return "DELETE FROM `conversation_apps` WHERE `appId` = ? AND `conversationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationApp value) {
        if (value.getAppId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppId());
        }
        if (value.getConversationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getConversationId());
        }
      }
    };
    this.__updateAdapterOfConversationApp = new EntityDeletionOrUpdateAdapter<ConversationApp>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `conversation_apps` SET `conversationId` = ?,`appId` = ?,`displayName` = ?,`profilePhotoId` = ?,`initials` = ?,`isAdmin` = ?,`isDirty` = ? WHERE `appId` = ? AND `conversationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationApp value) {
        if (value.getConversationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getConversationId());
        }
        if (value.getAppId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppId());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDisplayName());
        }
        if (value.getProfilePhotoId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProfilePhotoId());
        }
        if (value.getInitials() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInitials());
        }
        final Integer _tmp;
        if (value.getIsAdmin() == null) {
          _tmp = null;
        } else {
          _tmp = value.getIsAdmin() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final Integer _tmp_1;
        if (value.getIsDirty() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getIsDirty() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        // Indexes 8 and 9 fill the WHERE clause from the same object as the SET values, so the key
        // columns are rewritten with the values they already hold and only a row already having
        // that key changes.
        if (value.getAppId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAppId());
        }
        if (value.getConversationId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getConversationId());
        }
      }
    };
    this.__preparedStmtOfDeleteDirtyConversationApps = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows whose isDirty is exactly 1 are removed; rows holding 0 or NULL stay.
        final String _query = "DELETE FROM conversation_apps WHERE isDirty = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkTableDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so rows of every conversation are flagged at once.
        final String _query = "UPDATE conversation_apps SET isDirty = 1";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ConversationApp conversationApp) {
    // Rejects a call made inside a suspending transaction before this blocking method opens its
    // own.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversationApp.insert(conversationApp);
      // Marking success before endTransaction commits the write; if the adapter throws,
      // endTransaction in finally rolls it back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ConversationApp... conversationApps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All elements go in one transaction, so a failure on any of them leaves none written.
      __insertionAdapterOfConversationApp.insert(conversationApps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends ConversationApp> conversationApps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversationApp.insert(conversationApps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ConversationApp... conversationApps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per element; elements with no matching row are passed
      // over without error, and the count it returns is dropped.
      __deletionAdapterOfConversationApp.handleMultiple(conversationApps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final ConversationApp conversationApp) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed: 1 when a row with that appId and conversationId
      // exists, 0 when none does.
      int _tmp = __updateAdapterOfConversationApp.handle(conversationApp);
      _total += _tmp;
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final ConversationApp... conversationApps) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // For three objects of which two match stored rows, handleMultiple returns 2 and that is the
      // total returned.
      int _tmp = __updateAdapterOfConversationApp.handleMultiple(conversationApps);
      _total += _tmp;
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDirtyConversationApps() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it goes back for reuse even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyConversationApps.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDirtyConversationApps.release(_stmt);
    }
  }

  @Override
  public void markTableDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkTableDirty.acquire();
    __db.beginTransaction();
    try {
      // Runs the same acquire, transaction and release sequence as deleteDirtyConversationApps,
      // with the flagging statement.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkTableDirty.release(_stmt);
    }
  }

  @Override
  public Flowable<List<ConversationApp>> getConversationApps(String conversationId) {
    final String _sql = "SELECT * from conversation_apps WHERE conversationId = ? ORDER BY displayName COLLATE NOCASE";
    // The query is sized for one argument; a null conversationId binds NULL, and since = NULL is
    // never true in SQL the list is then empty.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    // false runs the query outside a transaction; the table name array tells Room which
    // invalidations make the Flowable call again and emit a fresh list.
    return RxRoom.createFlowable(__db, false, new String[]{"conversation_apps"}, new Callable<List<ConversationApp>>() {
      @Override
      public List<ConversationApp> call() throws Exception {
        // Each emission opens a new cursor over the same bound statement and closes it in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on every run, and a missing column throws
          // before any row is read.
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
          final int _cursorIndexOfInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "initials");
          final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          // Rows arrive sorted by displayName with ASCII case ignored, as the ORDER BY sets, and
          // the list is presized to the row count.
          final List<ConversationApp> _result = new ArrayList<ConversationApp>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ConversationApp _item;
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final String _tmpAppId;
            if (_cursor.isNull(_cursorIndexOfAppId)) {
              _tmpAppId = null;
            } else {
              _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
            }
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final String _tmpProfilePhotoId;
            if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
              _tmpProfilePhotoId = null;
            } else {
              _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
            }
            final String _tmpInitials;
            if (_cursor.isNull(_cursorIndexOfInitials)) {
              _tmpInitials = null;
            } else {
              _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
            }
            final Boolean _tmpIsAdmin;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsAdmin)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsAdmin);
            }
            if(_tmp == null) {
              _tmpIsAdmin = null;
            } else {
              // Any non-zero stored value reads as true, so 2 gives true and 0 gives false.
              _tmpIsAdmin = _tmp != 0;
            }
            final Boolean _tmpIsDirty;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsDirty)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsDirty);
            }
            if(_tmp_1 == null) {
              _tmpIsDirty = null;
            } else {
              _tmpIsDirty = _tmp_1 != 0;
            }
            _item = new ConversationApp(_tmpConversationId,_tmpAppId,_tmpDisplayName,_tmpProfilePhotoId,_tmpInitials,_tmpIsAdmin,_tmpIsDirty);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is released only when this callable is finalized, because every emission
      // reuses its bound arguments.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list, since every column maps to a String or to an Integer-backed Boolean
   * handled inline.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
