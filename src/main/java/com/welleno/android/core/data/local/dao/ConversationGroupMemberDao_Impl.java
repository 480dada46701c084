/*
 * Stores ConversationGroupMember rows in conversation_group_members through Room. The constructor
 * builds one compiled statement per kind of write, and the calls reuse them. Each write method
 * opens its own transaction around one adapter or shared statement, so a batch is either stored in
 * full or rolled back. A member row is identified by three columns together, id, groupId and
 * conversationId, and the entity's getMemberId value fills the id column.
 * getConversationGroupMembers returns a Flowable that Room runs again whenever the member table
 * changes, while markTableDirty and deleteDirtyConversationGroupMembers use the isDirty column to
 * drop rows that were not rewritten between the two calls.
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

import conversation.ConversationGroupMember;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversationGroupMemberDao_Impl extends ConversationGroupMemberDao {
  // Database that every adapter, shared statement and transaction in this class runs against; the
  // constructor binds each adapter to it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConversationGroupMember> __insertionAdapterOfConversationGroupMember;

  private final EntityDeletionOrUpdateAdapter<ConversationGroupMember> __deletionAdapterOfConversationGroupMember;

  private final EntityDeletionOrUpdateAdapter<ConversationGroupMember> __updateAdapterOfConversationGroupMember;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyConversationGroupMembers;

  private final SharedSQLiteStatement __preparedStmtOfMarkTableDirty;

  public ConversationGroupMemberDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Writes all fourteen columns with INSERT OR REPLACE. A member row that clashes on a key or
    // unique constraint is dropped and written again with the new values, including its isDirty
    // and isAdmin flags.
    this.__insertionAdapterOfConversationGroupMember = new EntityInsertionAdapter<ConversationGroupMember>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `conversation_group_members` (`groupId`,`conversationId`,`id`,`displayName`,`profilePhotoId`,`state`,`jobTitle`,`companyName`,`departmentId`,`departmentName`,`managerId`,`initials`,`isAdmin`,`isDirty`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationGroupMember value) {
        // Placeholder numbers follow the column list: groupId 1, conversationId 2, id 3, and so on
        // up to isDirty 14. Here groupId comes first, unlike the group table, where conversationId
        // leads.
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
        // The value from getMemberId is bound to the id column. The delete and update binders use
        // the same getter for their id placeholders.
        if (value.getMemberId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMemberId());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDisplayName());
        }
        if (value.getProfilePhotoId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProfilePhotoId());
        }
        // The state value is stored as plain text without conversion and read back the same way.
        if (value.getState() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getState());
        }
        if (value.getJobTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getJobTitle());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCompanyName());
        }
        if (value.getDepartmentId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDepartmentId());
        }
        if (value.getDepartmentName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDepartmentName());
        }
        if (value.getManagerId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getManagerId());
        }
        if (value.getInitials() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInitials());
        }
        // isAdmin and isDirty each pass through their own nullable Integer: true becomes 1, false
        // 0 and null NULL. An unknown admin flag therefore stays unknown instead of turning into
        // false.
        final Integer _tmp;
        if (value.getIsAdmin() == null) {
          _tmp = null;
        } else {
          _tmp = value.getIsAdmin() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp);
        }
        final Integer _tmp_1;
        if (value.getIsDirty() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getIsDirty() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_1);
        }
      }
    };
    // The delete matches id, groupId and conversationId together. If the same member id is stored
    // under two groups, deleting the entity for one group leaves the other row in place.
    this.__deletionAdapterOfConversationGroupMember = new EntityDeletionOrUpdateAdapter<ConversationGroupMember>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `conversation_group_members` WHERE `id` = ? AND `groupId` = ? AND `conversationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationGroupMember value) {
        // Keys are bound in the WHERE clause's order (id, groupId, conversationId), not the insert
        // order. A null in any key binds NULL, and that entity deletes nothing.
        if (value.getMemberId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMemberId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupId());
        }
        if (value.getConversationId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getConversationId());
        }
      }
    };
    // UPDATE OR ABORT rewrites all fourteen columns of the row matched by the three key columns. A
    // constraint clash throws, and the calling method's transaction rolls back.
    this.__updateAdapterOfConversationGroupMember = new EntityDeletionOrUpdateAdapter<ConversationGroupMember>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `conversation_group_members` SET `groupId` = ?,`conversationId` = ?,`id` = ?,`displayName` = ?,`profilePhotoId` = ?,`state` = ?,`jobTitle` = ?,`companyName` = ?,`departmentId` = ?,`departmentName` = ?,`managerId` = ?,`initials` = ?,`isAdmin` = ?,`isDirty` = ? WHERE `id` = ? AND `groupId` = ? AND `conversationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationGroupMember value) {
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
        if (value.getMemberId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMemberId());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDisplayName());
        }
        if (value.getProfilePhotoId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProfilePhotoId());
        }
        if (value.getState() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getState());
        }
        if (value.getJobTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getJobTitle());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCompanyName());
        }
        if (value.getDepartmentId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDepartmentId());
        }
        if (value.getDepartmentName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDepartmentName());
        }
        if (value.getManagerId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getManagerId());
        }
        if (value.getInitials() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInitials());
        }
        final Integer _tmp;
        if (value.getIsAdmin() == null) {
          _tmp = null;
        } else {
          _tmp = value.getIsAdmin() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp);
        }
        final Integer _tmp_1;
        if (value.getIsDirty() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getIsDirty() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_1);
        }
        // Placeholders 15 to 17 repeat memberId, groupId and conversationId for the WHERE clause.
        // Because SET writes those same values, an update never changes a row's key; only insert
        // and delete change which group a member row belongs to.
        if (value.getMemberId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMemberId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getGroupId());
        }
        if (value.getConversationId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getConversationId());
        }
      }
    };
    // Removes only rows flagged 1; rows holding 0 or NULL are kept, because NULL = 1 is not true.
    this.__preparedStmtOfDeleteDirtyConversationGroupMembers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM conversation_group_members WHERE isDirty = 1";
      }
    };
    // Flags every member row in every conversation and group. A purge that follows therefore
    // removes rows across the whole table unless they were first rewritten with isDirty false.
    this.__preparedStmtOfMarkTableDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE conversation_group_members SET isDirty = 1";
      }
    };
  }

  @Override
  public void deleteDirtyConversationGroupMembers() {
    // Room check against running this blocking write inside a suspending transaction. The shared
    // statement is acquired first and returned in finally after endTransaction, so a delete that
    // throws still gives it back.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyConversationGroupMembers.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDirtyConversationGroupMembers.release(_stmt);
    }
  }

  @Override
  public Flowable<List<ConversationGroupMember>> getConversationGroupMembers(
      final String conversationId, final String groupId) {
    // Filters on both conversationId and groupId and sorts by displayName ignoring case, so "adam"
    // comes before "Zoe". SQLite places members with a NULL displayName first.
    final String _sql = "SELECT * from conversation_group_members WHERE conversationId = ? AND groupId = ? ORDER BY displayName COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Each argument binds NULL when it is null. Because = NULL never matches, a null for either
    // argument gives an empty list, not all members of the conversation or the group.
    if (conversationId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, conversationId);
    }
    if (groupId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, groupId);
    }
    // Room runs the callable when the Flowable is subscribed and again whenever
    // conversation_group_members is invalidated. A write to a member in another group also causes
    // a new query and a new emission. The false argument keeps each query outside a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"conversation_group_members"}, new Callable<List<ConversationGroupMember>>() {
      @Override
      public List<ConversationGroupMember> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All fourteen column indexes are resolved by name before the loop.
          // getColumnIndexOrThrow fails at once if the result lacks a column, instead of reading
          // from a wrong position.
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitle");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
          final int _cursorIndexOfDepartmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentId");
          final int _cursorIndexOfDepartmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentName");
          final int _cursorIndexOfManagerId = CursorUtil.getColumnIndexOrThrow(_cursor, "managerId");
          final int _cursorIndexOfInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "initials");
          final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          // The list is sized from the row count; a query with no matches returns an empty list,
          // never null.
          final List<ConversationGroupMember> _result = new ArrayList<ConversationGroupMember>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ConversationGroupMember _item;
            final String _tmpGroupId;
            // Every column is checked for NULL before it is read, so a NULL cell reaches the
            // entity as a null field.
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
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
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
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
            // Any non-zero integer reads as true, so both 1 and 5 give true and 0 gives false;
            // NULL gives a null Boolean.
            final Boolean _tmpIsAdmin;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsAdmin)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsAdmin);
            }
            if (_tmp == null) {
              _tmpIsAdmin = null;
            } else {
              _tmpIsAdmin = _tmp != 0;
            }
            final Boolean _tmpIsDirty;
            // isDirty is decoded separately in the same way, with its own temporary, so the admin
            // value cannot leak into it.
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsDirty)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsDirty);
            }
            if (_tmp_1 == null) {
              _tmpIsDirty = null;
            } else {
              _tmpIsDirty = _tmp_1 != 0;
            }
            // The arguments follow the insert column order, starting with groupId. Most of them
            // are Strings, so swapping two would still compile but silently mix up fields.
            _item = new ConversationGroupMember(_tmpGroupId,_tmpConversationId,_tmpId,_tmpDisplayName,_tmpProfilePhotoId,_tmpState,_tmpJobTitle,_tmpCompanyName,_tmpDepartmentId,_tmpDepartmentName,_tmpManagerId,_tmpInitials,_tmpIsAdmin,_tmpIsDirty);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally even if building a member throws partway through the
          // rows.
          _cursor.close();
        }
      }

      // The same bound query serves every re-run, so it goes back to Room's pool only when this
      // callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void markTableDirty() {
    // Uses the same acquire, transaction and release order as deleteDirtyConversationGroupMembers;
    // releasing the statement before endTransaction could let another call reuse it while this one
    // is still open.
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
  public void delete(final ConversationGroupMember... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities are deleted in one transaction. A throw on any one of them rolls back the
      // deletes already made in this call.
      __deletionAdapterOfConversationGroupMember.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ConversationGroupMember entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Even a single insert runs in its own transaction, so the replace's delete and write commit
      // together.
      __insertionAdapterOfConversationGroupMember.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final ConversationGroupMember... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple returns the total number of rows changed, so updating three members of
      // which two exist returns 2, and an empty array returns 0.
      _total += __updateAdapterOfConversationGroupMember.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ConversationGroupMember... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole array goes in one transaction; a throw on any element leaves none of the array
      // stored.
      __insertionAdapterOfConversationGroupMember.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final ConversationGroupMember entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Returns 1 when a row matches all three keys, and 0 when none does or when any key is null.
      _total += __updateAdapterOfConversationGroupMember.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends ConversationGroupMember> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list form has the same all-or-nothing transaction as the array form.
      __insertionAdapterOfConversationGroupMember.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list because no type converters are needed; both Boolean columns are
  // converted inline in the binders and readers.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
