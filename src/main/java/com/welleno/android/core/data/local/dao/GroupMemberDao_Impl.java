/*
 * Persists group members in the SQLite table group_members through Room and reads them back as
 * RxJava Flowables. The constructor builds adapters for insert-or-replace, delete and update, the
 * latter two matching rows on id together with groupId, plus two shared statements for a
 * dirty-flag cycle. Each write method runs in its own transaction on the one RoomDatabase, and the
 * two readers re-run their query whenever Room reports a change to a table they watch.
 * markTableDirty sets isDirty to 1 on all rows and deleteDirtyGroupMembers drops rows still at 1,
 * so rows rewritten between the two calls with isDirty not 1 survive.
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

import app.group.GroupMember;

import com.welleno.android.core.data.model.ui.groups.GroupMemberItem;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the abstract GroupMemberDao methods with SQL bound to the columns of group_members;
 * every field is set once in the constructor and shared by all calls.
 */
public final class GroupMemberDao_Impl extends GroupMemberDao {
  /**
   * The single database that every adapter and query is bound to; its transaction calls bracket
   * each write so that a thrown exception rolls the whole write back.
   */
  private final RoomDatabase __db;

  /**
   * Writes a full row; with INSERT OR REPLACE, a row that clashes with an existing one on the
   * table's key or unique constraints replaces it instead of failing.
   */
  private final EntityInsertionAdapter<GroupMember> __insertionAdapterOfGroupMember;

  /**
   * Deletes the row whose id and groupId both equal the entity's; a member with no stored row
   * deletes nothing.
   */
  private final EntityDeletionOrUpdateAdapter<GroupMember> __deletionAdapterOfGroupMember;

  /**
   * Rewrites all fourteen columns of the row found by the entity's own id and groupId.
   */
  private final EntityDeletionOrUpdateAdapter<GroupMember> __updateAdapterOfGroupMember;

  /**
   * Shared statements are compiled once and handed out through acquire and release, so each
   * acquire below is paired with a release in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyGroupMembers;

  private final SharedSQLiteStatement __preparedStmtOfMarkTableDirty;

  public GroupMemberDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupMember = new EntityInsertionAdapter<GroupMember>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions 1 to 14 follow this column list, and bind below uses the same
        // order; adding a column means changing both.
        return "INSERT OR REPLACE INTO `group_members` (`groupId`,`id`,`displayName`,`profilePhotoId`,`state`,`jobTitle`,`companyName`,`departmentId`,`departmentName`,`managerId`,`initials`,`isAdmin`,`isDynamic`,`isDirty`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Null strings go in as SQL NULL rather than failing, so any column may end up holding NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, GroupMember value) {
        if (value.getGroupId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGroupId());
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
        if (value.getState() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getState());
        }
        if (value.getJobTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getJobTitle());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCompanyName());
        }
        if (value.getDepartmentId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDepartmentId());
        }
        if (value.getDepartmentName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDepartmentName());
        }
        if (value.getManagerId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getManagerId());
        }
        if (value.getInitials() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getInitials());
        }
        // Nullable Booleans map three ways: TRUE binds 1, FALSE binds 0 and null binds NULL, which
        // the readers turn back into null rather than false.
        final Integer _tmp;
        if (value.getIsAdmin() == null) {
          _tmp = null;
        } else {
          _tmp = value.getIsAdmin() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp);
        }
        final Integer _tmp_1;
        if (value.getIsDynamic() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getIsDynamic() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getIsDirty() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getIsDirty() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfGroupMember = new EntityDeletionOrUpdateAdapter<GroupMember>(__db) {
      @Override
      public String createQuery() {
        // Here id is placeholder 1 and groupId placeholder 2, the reverse of the insert order, and
        // bind below follows this order.
        return "DELETE FROM `group_members` WHERE `id` = ? AND `groupId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupMember value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupId());
        }
      }
    };
    this.__updateAdapterOfGroupMember = new EntityDeletionOrUpdateAdapter<GroupMember>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 14 carry the new values and 15 to 16 locate the row by the same
        // entity's id and groupId, so this changes other columns but cannot move a row to a
        // different key; OR ABORT makes a constraint clash fail the statement.
        return "UPDATE OR ABORT `group_members` SET `groupId` = ?,`id` = ?,`displayName` = ?,`profilePhotoId` = ?,`state` = ?,`jobTitle` = ?,`companyName` = ?,`departmentId` = ?,`departmentName` = ?,`managerId` = ?,`initials` = ?,`isAdmin` = ?,`isDynamic` = ?,`isDirty` = ? WHERE `id` = ? AND `groupId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupMember value) {
        if (value.getGroupId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGroupId());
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
        if (value.getState() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getState());
        }
        if (value.getJobTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getJobTitle());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCompanyName());
        }
        if (value.getDepartmentId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDepartmentId());
        }
        if (value.getDepartmentName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDepartmentName());
        }
        if (value.getManagerId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getManagerId());
        }
        if (value.getInitials() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getInitials());
        }
        final Integer _tmp;
        if (value.getIsAdmin() == null) {
          _tmp = null;
        } else {
          _tmp = value.getIsAdmin() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp);
        }
        final Integer _tmp_1;
        if (value.getIsDynamic() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getIsDynamic() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getIsDirty() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getIsDirty() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_2);
        }
        // The WHERE values come from the entity itself; for example id "u1" with groupId "g1"
        // updates only the row stored under that pair.
        if (value.getId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getGroupId());
        }
      }
    };
    this.__preparedStmtOfDeleteDirtyGroupMembers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows with isDirty exactly 1 are removed; rows holding 0 or NULL stay.
        final String _query = "DELETE FROM group_members WHERE isDirty = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkTableDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in the table is flagged, whatever group it
        // belongs to.
        final String _query = "UPDATE group_members SET isDirty = 1";
        return _query;
      }
    };
  }

  @Override
  public void insert(final GroupMember groupMember) {
    // Room check that throws if this blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupMember.insert(groupMember);
      // This line is reached only when the insert returns normally; if it throws, endTransaction
      // in finally rolls the transaction back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends GroupMember> groupMembers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All members go in one transaction, so one failing row undoes the rows written before it.
      __insertionAdapterOfGroupMember.insert(groupMembers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final GroupMember... groupMembers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupMember.insert(groupMembers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final GroupMember... groupMembers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per member; the affected-row count it produces is not
      // returned by this method.
      __deletionAdapterOfGroupMember.handleMultiple(groupMembers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final GroupMember... groupMembers) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // _total holds the summed affected-row count; for example three members where one has no
      // stored row gives 2.
      _total +=__updateAdapterOfGroupMember.handleMultiple(groupMembers);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final GroupMember groupMember) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns the rows matched by this member's id and groupId, which is 0 when none is stored.
      _total +=__updateAdapterOfGroupMember.handle(groupMember);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDirtyGroupMembers() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and released in finally after endTransaction,
    // so it returns to the shared pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyGroupMembers.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDirtyGroupMembers.release(_stmt);
    }
  }

  @Override
  public void markTableDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkTableDirty.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports the affected count, which is discarded here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkTableDirty.release(_stmt);
    }
  }

  @Override
  public Flowable<List<GroupMemberItem>> getMembers(final String _groupId) {
    // The LEFT OUTER JOIN attaches accounts rows whose uid is 1 without filtering out any member;
    // isUser is 1 when the member's id equals that account's id and 0 otherwise, including when no
    // such account row exists, since comparing with NULL is never true. Rows sort by displayName
    // ignoring ASCII case.
    final String _sql = "SELECT\n"
            + "            groupId,\n"
            + "            group_members.id,\n"
            + "            group_members.displayName,\n"
            + "            group_members.profilePhotoId,\n"
            + "            group_members.state,\n"
            + "            group_members.jobTitle,\n"
            + "            group_members.companyName,\n"
            + "            group_members.departmentId,\n"
            + "            group_members.departmentName,\n"
            + "            group_members.managerId,\n"
            + "            group_members.initials,\n"
            + "            group_members.isAdmin,\n"
            + "            group_members.isDynamic,\n"
            + "            group_members.isDirty,\n"
            + "              CASE WHEN group_members.id = accounts.id\n"
            + "                THEN 1\n"
            + "              ELSE 0 END                                                   AS isUser\n"
            + "        FROM group_members\n"
            + "            LEFT OUTER JOIN accounts ON accounts.uid = 1\n"
            + "            WHERE group_members.groupId = ? ORDER BY group_members.displayName COLLATE NOCASE";
    // A pooled query with one argument slot; it stays bound for the Flowable's whole life and is
    // released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null groupId binds NULL, and groupId = NULL is never true, so the stream then emits only
    // empty lists.
    if (_groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _groupId);
    }
    // Watching both group_members and accounts means a change to either table, such as a different
    // account id, triggers a fresh query and emission; the false flag runs the query outside a
    // transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"group_members","accounts"}, new Callable<List<GroupMemberItem>>() {
      @Override
      public List<GroupMemberItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are read by position 0 to 14 in SELECT order, so reordering or inserting a
          // column in the SQL shifts every read below.
          final List<GroupMemberItem> _result = new ArrayList<GroupMemberItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GroupMemberItem _item;
            final String groupId;
            // Each column is null-checked first so that SQL NULL becomes a Java null instead of a
            // default value.
            if (_cursor.isNull(0)) {
              groupId = null;
            } else {
              groupId = _cursor.getString(0);
            }
            final String userId;
            if (_cursor.isNull(1)) {
              userId = null;
            } else {
              userId = _cursor.getString(1);
            }
            final String displayName;
            if (_cursor.isNull(2)) {
              displayName = null;
            } else {
              displayName = _cursor.getString(2);
            }
            final String profilePhotoId;
            if (_cursor.isNull(3)) {
              profilePhotoId = null;
            } else {
              profilePhotoId = _cursor.getString(3);
            }
            final String state;
            if (_cursor.isNull(4)) {
              state = null;
            } else {
              state = _cursor.getString(4);
            }
            final String jobTitle;
            if (_cursor.isNull(5)) {
              jobTitle = null;
            } else {
              jobTitle = _cursor.getString(5);
            }
            final String companyName;
            if (_cursor.isNull(6)) {
              companyName = null;
            } else {
              companyName = _cursor.getString(6);
            }
            final String departmentId;
            if (_cursor.isNull(7)) {
              departmentId = null;
            } else {
              departmentId = _cursor.getString(7);
            }
            final String departmentName;
            if (_cursor.isNull(8)) {
              departmentName = null;
            } else {
              departmentName = _cursor.getString(8);
            }
            final String managerId;
            if (_cursor.isNull(9)) {
              managerId = null;
            } else {
              managerId = _cursor.getString(9);
            }
            final String initials;
            if (_cursor.isNull(10)) {
              initials = null;
            } else {
              initials = _cursor.getString(10);
            }
            final Boolean isAdmin;
            final Integer _tmp;
            if (_cursor.isNull(11)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(11);
            }
            if (_tmp == null) {
              isAdmin = null;
            } else {
              // Any non-zero stored value reads as true; for example 1 gives true and 0 gives
              // false.
              isAdmin = _tmp != 0;
            }
            final Boolean isDynamic;
            final Integer _tmp_1;
            if (_cursor.isNull(12)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(12);
            }
            if (_tmp_1 == null) {
              isDynamic = null;
            } else {
              isDynamic = _tmp_1 != 0;
            }
            final Boolean isDirty;
            final Integer _tmp_2;
            if (_cursor.isNull(13)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(13);
            }
            if (_tmp_2 == null) {
              isDirty = null;
            } else {
              isDirty = _tmp_2 != 0;
            }
            final Boolean isUser;
            final Integer _tmp_3;
            // The CASE expression yields only 0 or 1, so isUser comes out as a non-null Boolean
            // for every row.
            if (_cursor.isNull(14)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(14);
            }
            if (_tmp_3 == null) {
              isUser = null;
            } else {
              isUser = _tmp_3 != 0;
            }
            _item = new GroupMemberItem(groupId,userId,displayName,profilePhotoId,state,jobTitle,companyName,departmentId,departmentName,managerId,initials,isAdmin,isDynamic,isDirty,isUser);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query when the callable is garbage-collected, because the query must
      // survive across re-runs of the stream.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<GroupMemberItem>> searchGroupMember(final String _groupId, final String query) {
    // The search text is wrapped in % on both sides for a substring match, which SQLite's LIKE
    // treats case-insensitively for ASCII; for example "an" matches "Dana" and "Andy". An empty
    // query matches every non-null displayName, while a null query makes the pattern NULL and
    // returns no rows.
    final String _sql = "SELECT * FROM group_members WHERE groupId = ?\n"
            + "            AND (displayName LIKE '%' || ? || '%')\n"
            + "            ORDER BY displayName COLLATE NOCASE ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (_groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _groupId);
    }
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // Only group_members is watched here, since this query reads no other table.
    return RxRoom.createFlowable(__db, false, new String[]{"group_members"}, new Callable<List<GroupMemberItem>>() {
      @Override
      public List<GroupMemberItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because SELECT * fixes no order in this code; a missing
          // column throws IllegalArgumentException.
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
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
          final int _cursorIndexOfIsDynamic = CursorUtil.getColumnIndexOrThrow(_cursor, "isDynamic");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final List<GroupMemberItem> _result = new ArrayList<GroupMemberItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GroupMemberItem _item;
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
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
            final Boolean _tmpIsDynamic;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsDynamic)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsDynamic);
            }
            if (_tmp_1 == null) {
              _tmpIsDynamic = null;
            } else {
              _tmpIsDynamic = _tmp_1 != 0;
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
            // isUser is passed as null because this query does not compute it, unlike getMembers.
            _item = new GroupMemberItem(_tmpGroupId,_tmpId,_tmpDisplayName,_tmpProfilePhotoId,_tmpState,_tmpJobTitle,_tmpCompanyName,_tmpDepartmentId,_tmpDepartmentName,_tmpManagerId,_tmpInitials,_tmpIsAdmin,_tmpIsDynamic,_tmpIsDirty,null);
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

  /**
   * The entity needs no type converters, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
