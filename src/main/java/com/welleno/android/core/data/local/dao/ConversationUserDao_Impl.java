/*
 * Stores and reads ConversationUser rows in the Room table conversation_users. The constructor
 * builds three entity adapters (insert-or-replace, delete by id plus conversationId, update by
 * that same pair) and two shared statements. Each write method wraps one of these in its own
 * transaction, which commits only if no exception escapes. A caller can refresh the table by
 * calling markTableDirty, inserting fresh rows with isDirty false, and then calling
 * deleteDirtyConversationUsers to drop every row that was not re-inserted. getConversationUsers
 * returns a Flowable that runs its query again whenever these writes invalidate the table.
 */
package com.welleno.android.core.data.local.dao;

import android.database.Cursor;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import io.reactivex.Flowable;

import conversation.ConversationUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ConversationUserDao_Impl extends ConversationUserDao {
  /**
   * Database handle that every adapter, statement, transaction and query in this class runs on.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConversationUser> __insertionAdapterOfConversationUser;

  private final EntityDeletionOrUpdateAdapter<ConversationUser> __deletionAdapterOfConversationUser;

  private final EntityDeletionOrUpdateAdapter<ConversationUser> __updateAdapterOfConversationUser;

  /**
   * Compiled once and reused: each caller borrows it with acquire and must hand it back with
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyConversationUsers;

  private final SharedSQLiteStatement __preparedStmtOfMarkTableDirty;

  public ConversationUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConversationUser = new EntityInsertionAdapter<ConversationUser>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that conflicts with an existing key replaces that row, so
        // inserting an existing user overwrites every column, including isDirty. The column order
        // here fixes the bind indices 1 to 14 below.
        return "INSERT OR REPLACE INTO `conversation_users` (`conversationId`,`id`,`displayName`,`profilePhotoId`,`jobTitle`,`companyName`,`departmentId`,`departmentName`,`managerId`,`initials`,`isAdmin`,`state`,`isGroupAdmin`,`isDirty`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationUser value) {
        // Each nullable String column binds SQL NULL when its getter returns null, and the string
        // otherwise.
        if (value.getConversationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getConversationId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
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
        if (value.getJobTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getJobTitle());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCompanyName());
        }
        if (value.getDepartmentId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDepartmentId());
        }
        if (value.getDepartmentName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDepartmentName());
        }
        if (value.getManagerId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getManagerId());
        }
        if (value.getInitials() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getInitials());
        }
        // A nullable Boolean is stored as an integer. True binds 1, false binds 0 and null binds
        // NULL, so all three states survive a round trip through getConversationUsers.
        final Integer _tmp;
        if (value.isAdmin() == null) {
          _tmp = null;
        } else {
          _tmp = value.isAdmin() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
        if (value.getState() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getState());
        }
        final Integer _tmp_1;
        if (value.isGroupAdmin() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isGroupAdmin() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isDirty() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isDirty() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfConversationUser = new EntityDeletionOrUpdateAdapter<ConversationUser>(__db) {
      @Override
      public String createQuery() {
        // Matches on both id and conversationId, so the same user id in two conversations is two
        // rows, and deleting one leaves the other.
        return "DELETE FROM `conversation_users` WHERE `id` = ? AND `conversationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationUser value) {
        // Placeholder order here is id and then conversationId, the reverse of the insert column
        // order.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getConversationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getConversationId());
        }
      }
    };
    this.__updateAdapterOfConversationUser = new EntityDeletionOrUpdateAdapter<ConversationUser>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row found by id and conversationId. OR ABORT makes a
        // constraint failure abort the statement and throw, rather than replacing another row.
        return "UPDATE OR ABORT `conversation_users` SET `conversationId` = ?,`id` = ?,`displayName` = ?,`profilePhotoId` = ?,`jobTitle` = ?,`companyName` = ?,`departmentId` = ?,`departmentName` = ?,`managerId` = ?,`initials` = ?,`isAdmin` = ?,`state` = ?,`isGroupAdmin` = ?,`isDirty` = ? WHERE `id` = ? AND `conversationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationUser value) {
        if (value.getConversationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getConversationId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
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
        if (value.getJobTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getJobTitle());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCompanyName());
        }
        if (value.getDepartmentId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDepartmentId());
        }
        if (value.getDepartmentName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDepartmentName());
        }
        if (value.getManagerId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getManagerId());
        }
        if (value.getInitials() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getInitials());
        }
        final Integer _tmp;
        if (value.isAdmin() == null) {
          _tmp = null;
        } else {
          _tmp = value.isAdmin() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
        if (value.getState() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getState());
        }
        final Integer _tmp_1;
        if (value.isGroupAdmin() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isGroupAdmin() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isDirty() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isDirty() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_2);
        }
        // Positions 15 and 16 are the WHERE key, taken from the same object as the SET values. An
        // update therefore never moves a row to a new key, and it matches nothing when no row has
        // that key.
        if (value.getId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getId());
        }
        if (value.getConversationId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getConversationId());
        }
      }
    };
    this.__preparedStmtOfDeleteDirtyConversationUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows whose isDirty is 0 or NULL stay, because NULL = 1 is not true in SQL.
        return "DELETE FROM conversation_users WHERE isDirty = 1";
      }
    };
    this.__preparedStmtOfMarkTableDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Flags every row in every conversation, not just the rows of one conversation.
        return "UPDATE conversation_users SET isDirty = 1";
      }
    };
  }

  @Override
  public void delete(final ConversationUser... users) {
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole batch is deleted in one transaction. If any delete throws,
      // setTransactionSuccessful is skipped and endTransaction rolls every delete back. A user
      // with no matching row changes nothing.
      __deletionAdapterOfConversationUser.handleMultiple(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ConversationUser conversationUser) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversationUser.insert(conversationUser);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ConversationUser... conversationUser) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole array goes in as one transaction, so a failure partway through leaves none of it
      // stored.
      __insertionAdapterOfConversationUser.insert(conversationUser);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends ConversationUser> conversationUser) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversationUser.insert(conversationUser);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final ConversationUser user) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is 0 when no row has this id and
      // conversationId. That count is what the caller gets back.
      _total +=__updateAdapterOfConversationUser.handle(user);
      __db.setTransactionSuccessful();
      // The return value is computed first; the finally block then runs endTransaction, which
      // commits because the transaction was marked successful.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final ConversationUser... user) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple adds up the per-row counts. For example, three users of whom only two have
      // existing rows returns 2.
      _total +=__updateAdapterOfConversationUser.handleMultiple(user);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDirtyConversationUsers() {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed before the transaction and returned in finally after
    // endTransaction, so it goes back even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyConversationUsers.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDirtyConversationUsers.release(_stmt);
    }
  }

  @Override
  public void markTableDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkTableDirty.acquire();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so callers cannot tell how many rows were flagged.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkTableDirty.release(_stmt);
    }
  }

  @Override
  public Flowable<List<ConversationUser>> getConversationUsers(final String conversationId) {
    // NOCASE folds only ASCII letters, so "bob" sorts between "Alice" and "Carol". Rows with a
    // NULL displayName come first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from conversation_users WHERE conversationId = ? ORDER BY displayName COLLATE NOCASE", 1);
    int _argIndex = 1;
    // A null conversationId binds NULL, and conversationId = NULL matches no row, so the stream
    // then emits only empty lists.
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    // false marks the query as not run in a transaction. The table-name array lets Room run call()
    // again and emit a new list each time conversation_users is invalidated, including by this
    // class's own writes.
    return RxRoom.createFlowable(__db, false, new String[] {"conversation_users"}, new Callable<List<ConversationUser>>() {
      @Override
      public List<ConversationUser> call() throws Exception {
        // The same bound statement is reused on every run, which is why it is released only in
        // finalize and not here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because SELECT * does not fix their positions; a missing
          // column throws instead of returning -1.
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
          final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitle");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
          final int _cursorIndexOfDepartmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentId");
          final int _cursorIndexOfDepartmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentName");
          final int _cursorIndexOfManagerId = CursorUtil.getColumnIndexOrThrow(_cursor, "managerId");
          final int _cursorIndexOfInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "initials");
          final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfGroupAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupAdmin");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          // Pre-sized to the row count. No matching rows yields an empty list, never null.
          final List<ConversationUser> _result = new ArrayList<ConversationUser>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ConversationUser _item;
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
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
            final String _tmpJobTitle;
            if (_cursor.isNull(_cursorIndexOfJobTitle)) {
              _tmpJobTitle = null;
            } else {
              _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
            }
            final String _tmpCompanyName;
            if (_cursor.isNull(_cursorIndexOfCompanyName)) {
              _tmpCompanyName = null;
            } else {
              _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            }
            final String _tmpDepartmentId;
            if (_cursor.isNull(_cursorIndexOfDepartmentId)) {
              _tmpDepartmentId = null;
            } else {
              _tmpDepartmentId = _cursor.getString(_cursorIndexOfDepartmentId);
            }
            final String _tmpDepartmentName;
            if (_cursor.isNull(_cursorIndexOfDepartmentName)) {
              _tmpDepartmentName = null;
            } else {
              _tmpDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
            }
            final String _tmpManagerId;
            if (_cursor.isNull(_cursorIndexOfManagerId)) {
              _tmpManagerId = null;
            } else {
              _tmpManagerId = _cursor.getString(_cursorIndexOfManagerId);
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
            // Any non-zero stored value reads as true, so 2 becomes true; only 0 gives false.
            if (_tmp == null) {
              _tmpIsAdmin = null;
            } else {
              _tmpIsAdmin = _tmp != 0;
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final Boolean _tmpIsGroupAdmin;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfGroupAdmin)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfGroupAdmin);
            }
            if (_tmp_1 == null) {
              _tmpIsGroupAdmin = null;
            } else {
              _tmpIsGroupAdmin = _tmp_1 != 0;
            }
            final Boolean _tmpIsDirty;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsDirty)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsDirty);
            }
            if (_tmp_2 == null) {
              _tmpIsDirty = null;
            } else {
              _tmpIsDirty = _tmp_2 != 0;
            }
            // The arguments follow the constructor's parameter order, which is also the insert
            // column order.
            _item = new ConversationUser(_tmpConversationId,_tmpId,_tmpDisplayName,_tmpProfilePhotoId,_tmpJobTitle,_tmpCompanyName,_tmpDepartmentId,_tmpDepartmentName,_tmpManagerId,_tmpInitials,_tmpIsAdmin,_tmpState,_tmpIsGroupAdmin,_tmpIsDirty);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every run, even if mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when the callable is garbage-collected, because every
        // emission needs the statement still bound.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column maps directly to a String or an Integer.
    return Collections.emptyList();
  }
}
