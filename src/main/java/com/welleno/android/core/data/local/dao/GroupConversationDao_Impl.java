/*
 * Stores and reads GroupConversation rows in the group_conversations table through Room. The
 * constructor builds adapters and shared statements once, and every write method runs one of them
 * inside its own transaction on the same database. markTableDirty and
 * deleteDirtyGroupConversations form a mark-and-sweep pair: marking sets isDirty on every row, and
 * an INSERT OR REPLACE of a row with isDirty false clears the flag for that row. Sweeping then
 * removes rows still flagged that also have isFromPage = 1. getConversations returns a Flowable
 * whose join query runs again whenever group_conversations or groups changes.
 */
package com.welleno.android.core.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.group.GroupConversation;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class GroupConversationDao_Impl extends GroupConversationDao {
  /**
   * Shared by every adapter and statement below, so all their transactions run against this one
   * database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GroupConversation> __insertionAdapterOfGroupConversation;

  private final EntityDeletionOrUpdateAdapter<GroupConversation> __deletionAdapterOfGroupConversation;

  private final EntityDeletionOrUpdateAdapter<GroupConversation> __updateAdapterOfGroupConversation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyGroupConversations;

  private final SharedSQLiteStatement __preparedStmtOfMarkTableDirty;

  public GroupConversationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Uses INSERT OR REPLACE, so inserting a conversation whose id and groupId match an existing
    // row overwrites that row, dirty flag included, instead of failing.
    this.__insertionAdapterOfGroupConversation = new EntityInsertionAdapter<GroupConversation>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `group_conversations` (`groupId`,`id`,`subject`,`profilePhotoId`,`state`,`unread`,`isDirty`,`isFromPage`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupConversation value) {
        if (value.getGroupId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGroupId());
        }
        if (value.getConversationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getConversationId());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubject());
        }
        if (value.getProfilePhotoId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProfilePhotoId());
        }
        if (value.getState() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getState());
        }
        // Booleans are stored as 1, 0 or NULL so all three states survive, for example TRUE binds
        // 1, FALSE binds 0 and a null Boolean binds NULL.
        final Integer _tmp;
        if (value.getUnread() == null) {
          _tmp = null;
        } else {
          _tmp = value.getUnread() ? 1 : 0;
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
        final Integer _tmp_2;
        if (value.getIsFromPage() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getIsFromPage() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
      }
    };
    // Binds id first and groupId second to follow the WHERE clause order; swapping them would
    // match the wrong row or none.
    this.__deletionAdapterOfGroupConversation = new EntityDeletionOrUpdateAdapter<GroupConversation>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `group_conversations` WHERE `id` = ? AND `groupId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupConversation value) {
        if (value.getConversationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getConversationId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupId());
        }
      }
    };
    // Parameters 1 to 8 carry the new column values and 9 to 10 the row key taken from the same
    // object, so the key columns are rewritten with their own values. OR ABORT stops the statement
    // if it breaks a constraint.
    this.__updateAdapterOfGroupConversation = new EntityDeletionOrUpdateAdapter<GroupConversation>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `group_conversations` SET `groupId` = ?,`id` = ?,`subject` = ?,`profilePhotoId` = ?,`state` = ?,`unread` = ?,`isDirty` = ?,`isFromPage` = ? WHERE `id` = ? AND `groupId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupConversation value) {
        if (value.getGroupId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGroupId());
        }
        if (value.getConversationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getConversationId());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubject());
        }
        if (value.getProfilePhotoId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProfilePhotoId());
        }
        if (value.getState() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getState());
        }
        final Integer _tmp;
        if (value.getUnread() == null) {
          _tmp = null;
        } else {
          _tmp = value.getUnread() ? 1 : 0;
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
        final Integer _tmp_2;
        if (value.getIsFromPage() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getIsFromPage() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        // Key for the WHERE clause, bound again after the eight SET values.
        if (value.getConversationId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getConversationId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGroupId());
        }
      }
    };
    // Only rows with both flags equal to 1 match; a row whose isDirty or isFromPage is NULL or 0
    // is kept, since NULL = 1 is not true.
    this.__preparedStmtOfDeleteDirtyGroupConversations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM group_conversations WHERE isDirty = 1 AND isFromPage = 1";
        return _query;
      }
    };
    // Flags every row, including rows with isFromPage = 0, which the sweep never removes.
    this.__preparedStmtOfMarkTableDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE group_conversations SET isDirty = 1";
        return _query;
      }
    };
  }

  @Override
  public void deleteDirtyGroupConversations() {
    __db.assertNotSuspendingTransaction();
    // Reuses one compiled statement; the finally block hands it back even if the update throws, so
    // later calls can acquire it again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyGroupConversations.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Marks success before endTransaction commits; if executeUpdateDelete throws, this is
      // skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDirtyGroupConversations.release(_stmt);
    }
  }

  @Override
  public Flowable<List<GroupConversation>> getConversations(final String groupId) {
    // The LEFT JOIN keeps conversations without a matching group. subject falls back to the group
    // name, for example a NULL subject with displayName Design gives Design channel; with no group
    // the concatenation is NULL, so subject stays NULL. The photo falls back to the group photo.
    // ORDER BY uses the subject result column, ignoring case. Only rows with isFromPage = 1 are
    // returned, and a null groupId binds NULL, which matches no row.
    final String _sql = "SELECT  groupId,   group_conversations.id,   coalesce(subject, groups.displayName || ' channel')  AS subject,   state,   unread,   coalesce(group_conversations.profilePhotoId, groups.profilePhotoId) AS profilePhotoId FROM group_conversations   LEFT JOIN groups ON group_conversations.groupId = groups.id WHERE groupId = ? AND group_conversations.isFromPage = 1 ORDER BY subject COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    // Watches both tables because the output depends on groups through the join; the false flag
    // means the query is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"group_conversations","groups"}, new Callable<List<GroupConversation>>() {
      @Override
      public List<GroupConversation> call() throws Exception {
        // Columns are read by fixed position in SELECT order: 0 groupId, 1 id, 2 subject, 3 state,
        // 4 unread, 5 profilePhotoId. Changing the SELECT list means changing these indexes too.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<GroupConversation> _result = new ArrayList<GroupConversation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GroupConversation _item;
            final String _tmpGroupId;
            if (_cursor.isNull(0)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(0);
            }
            final String _tmpConversationId;
            if (_cursor.isNull(1)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(1);
            }
            final String _tmpSubject;
            if (_cursor.isNull(2)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(2);
            }
            final String _tmpState;
            if (_cursor.isNull(3)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(3);
            }
            final Boolean _tmpUnread;
            final Integer _tmp;
            if (_cursor.isNull(4)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(4);
            }
            if (_tmp == null) {
              _tmpUnread = null;
            } else {
              // Any nonzero stored value reads as true, so 1 gives true and 0 gives false.
              _tmpUnread = _tmp != 0;
            }
            final String _tmpProfilePhotoId;
            if (_cursor.isNull(5)) {
              _tmpProfilePhotoId = null;
            } else {
              _tmpProfilePhotoId = _cursor.getString(5);
            }
            // The constructor takes the photo before the state, unlike the SELECT order. isDirty
            // and isFromPage are not selected and so are passed as null.
            _item = new GroupConversation(_tmpGroupId,_tmpConversationId,_tmpSubject,_tmpProfilePhotoId,_tmpState,_tmpUnread,null,null);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query runs again on each table change, so the bound statement is released only once
      // the callable itself is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void markTableDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkTableDirty.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkTableDirty.release(_stmt);
    }
  }

  @Override
  public void delete(final GroupConversation... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each entity by id and groupId in one transaction, so a failure part way rolls back
      // the ones already deleted.
      __deletionAdapterOfGroupConversation.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final GroupConversation entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupConversation.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final GroupConversation... entity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Adds up the rows each entity changed; an entity with no matching row adds 0, so the total
      // can be lower than the number of entities passed.
      _total += __updateAdapterOfGroupConversation.handleMultiple(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final GroupConversation... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entity is written in one transaction, all or none.
      __insertionAdapterOfGroupConversation.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final GroupConversation entity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfGroupConversation.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends GroupConversation> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as the varargs insert, taking a List; an empty list commits an empty transaction.
      __insertionAdapterOfGroupConversation.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * No type converters are needed, since Boolean columns are mapped to integers inline in the
   * adapters and query.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
