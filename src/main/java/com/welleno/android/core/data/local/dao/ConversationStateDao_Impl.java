/*
 * Keeps, for each conversation, four list statuses in conversations_states and moves them through
 * Room: its adapters handle whole-row insert, update and delete, and hand-bound SQL does the rest.
 * Syncing one list calls these methods in a set order: mark that list's 1s as 2, set 1 through the
 * batch update for the ids received, delete rows whose only membership left is that stale 2, then
 * rewrite any 2 still in that column with the status the caller passes. Fixed statements are built
 * once in the constructor and reused through acquire and release. IN-list statements are compiled
 * on each call, since their placeholder count follows the list size. Each write runs in its own
 * transaction on the shared RoomDatabase.
 */
package com.welleno.android.core.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.conversation.ConversationState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room data access for conversations_states: for each conversation, whether it is shown in the inbox,
 * on its own, in favourites or in the archive (0 not shown, 1 shown, 2 shown but due for removal).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversationStateDao_Impl extends ConversationStateDao {
  // Every statement compiles against this database, and each write opens and ends its own
  // transaction on it, so a caller that wraps several of these calls in an outer transaction makes
  // them commit or roll back together.
  private final RoomDatabase __db;

  // INSERT OR REPLACE means inserting a state whose id already has a row replaces the whole row,
  // so all four statuses are overwritten, not merged with the stored ones.
  private final EntityInsertionAdapter<ConversationState> __insertionAdapterOfConversationState;

  private final EntityDeletionOrUpdateAdapter<ConversationState> __deletionAdapterOfConversationState;

  // Matches by id and writes all five columns back; a state whose id has no row changes nothing
  // and yields a count of 0, and OR ABORT rolls back just that statement on a constraint failure.
  private final EntityDeletionOrUpdateAdapter<ConversationState> __updateAdapterOfConversationState;

  // The four table-wide mark statements move only 1 to 2: rows at 0 stay out of the list and rows
  // already at 2 are left as they are, so a second call changes nothing more.
  private final SharedSQLiteStatement __preparedStmtOfMarkTableInboxDirty;

  private final SharedSQLiteStatement __preparedStmtOfMarkTableFavesDirty;

  private final SharedSQLiteStatement __preparedStmtOfMarkTableArchivedDirty;

  private final SharedSQLiteStatement __preparedStmtOfMarkTableSingleDirty;

  // Same 1-to-2 move limited to one id, which is bound at index 1 on each call because the
  // statement object is reused.
  private final SharedSQLiteStatement __preparedStmtOfMarkConversationSingleDirty;

  // Each of the three delete statements removes a row only when its own column is 2 and the other
  // three are all 0, so a conversation still present in another list keeps its row.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyConversationsStateInboxView;

  // Each clean statement rewrites the 2s left in its column to the bound status; run after the
  // matching delete, it acts only on rows that survived because another list still holds them.
  private final SharedSQLiteStatement __preparedStmtOfCleanDirtyInboxStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyConversationsStateFaveView;

  private final SharedSQLiteStatement __preparedStmtOfCleanDirtyFaveStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyConversationsStateArchivedView;

  private final SharedSQLiteStatement __preparedStmtOfCleanDirtyArchivedStatus;

  public ConversationStateDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConversationState = new EntityInsertionAdapter<ConversationState>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `conversations_states` (`id`,`inboxStatus`,`singleStatus`,`faveStatus`,`archivedStatus`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ConversationState value) {
        if (value.getConversationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getConversationId());
        }
        // Statuses are bound in the INSERT's column order, 2 to 5, so reordering the column list
        // in the query needs the same reordering here.
        stmt.bindLong(2, value.getInboxStatus());
        stmt.bindLong(3, value.getSingleStatus());
        stmt.bindLong(4, value.getFaveStatus());
        stmt.bindLong(5, value.getArchivedStatus());
      }
    };
    this.__deletionAdapterOfConversationState = new EntityDeletionOrUpdateAdapter<ConversationState>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `conversations_states` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ConversationState value) {
        if (value.getConversationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getConversationId());
        }
      }
    };
    this.__updateAdapterOfConversationState = new EntityDeletionOrUpdateAdapter<ConversationState>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `conversations_states` SET `id` = ?,`inboxStatus` = ?,`singleStatus` = ?,`faveStatus` = ?,`archivedStatus` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ConversationState value) {
        if (value.getConversationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getConversationId());
        }
        stmt.bindLong(2, value.getInboxStatus());
        stmt.bindLong(3, value.getSingleStatus());
        stmt.bindLong(4, value.getFaveStatus());
        stmt.bindLong(5, value.getArchivedStatus());
        // The id is bound twice, at 1 for SET and at 6 for WHERE, so the row is found and
        // rewritten under the same key.
        if (value.getConversationId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getConversationId());
        }
      }
    };
    this.__preparedStmtOfMarkTableInboxDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversations_states SET inboxStatus = 2 WHERE inboxStatus = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkTableFavesDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversations_states SET faveStatus = 2 WHERE faveStatus = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkTableArchivedDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversations_states SET archivedStatus = 2 WHERE archivedStatus = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkTableSingleDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversations_states SET singleStatus = 2 WHERE singleStatus = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkConversationSingleDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversations_states SET singleStatus = 2 WHERE id = ? AND singleStatus = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDirtyConversationsStateInboxView = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM conversations_states WHERE inboxStatus = 2 AND faveStatus = 0 AND singleStatus = 0 AND archivedStatus = 0";
        return _query;
      }
    };
    this.__preparedStmtOfCleanDirtyInboxStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversations_states SET inboxStatus = ? WHERE inboxStatus = 2";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDirtyConversationsStateFaveView = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM conversations_states WHERE faveStatus = 2 AND inboxStatus = 0 AND singleStatus = 0 AND archivedStatus = 0";
        return _query;
      }
    };
    this.__preparedStmtOfCleanDirtyFaveStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversations_states SET faveStatus = ? WHERE faveStatus = 2";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDirtyConversationsStateArchivedView = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM conversations_states WHERE archivedStatus = 2 AND inboxStatus = 0 AND faveStatus = 0 AND singleStatus = 0";
        return _query;
      }
    };
    this.__preparedStmtOfCleanDirtyArchivedStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversations_states SET archivedStatus = ? WHERE archivedStatus = 2";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ConversationState value) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversationState.insert(value);
      // Marked successful only after the adapter returns; if it throws, endTransaction in the
      // finally block rolls back, so an insert of several values lands all or none.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ConversationState... values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversationState.insert(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends ConversationState> values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversationState.insert(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final ConversationState value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, 0 or 1 for one entity.
      final int _total = __updateAdapterOfConversationState.handle(value);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final ConversationState... values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple sums the per-entity counts, so the total is at most the number of values
      // passed.
      final int _total = __updateAdapterOfConversationState.handleMultiple(values);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ConversationState... values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows are matched by id alone, so the status values of the passed states play no part, and
      // the affected count is discarded.
      __deletionAdapterOfConversationState.handleMultiple(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateInboxStatus(final List<String> conversationIds, final int status) {
    __db.assertNotSuspendingTransaction();
    // Builds one placeholder per id: for ["a","b"] the SQL ends in "IN (?,?)", status is bound at
    // 1, "a" at 2 and "b" at 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE conversations_states SET inboxStatus = ? WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, conversationIds.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call rather than shared, because the SQL text changes with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex++;
    for (String _item : conversationIds) {
      // A null entry binds NULL, and id IN (NULL) never matches, so null ids change no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Returns how many rows changed; ids without a row are not created, so a conversation must be
    // inserted before its status can be set this way.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Same build and binding as the inbox update, on singleStatus. Each delete statement here
  // requires singleStatus to be 0, and no clean statement writes this column, so a single status
  // of 2 stays until this update or a whole-row write replaces it.
  @Override
  public int updateSingleStatus(final List<String> conversationIds, final int status) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE conversations_states SET singleStatus = ? WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, conversationIds.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex++;
    for (String _item : conversationIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Same build and binding as the inbox update, on faveStatus.
  @Override
  public int updateFaveStatus(final List<String> conversationIds, final int status) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE conversations_states SET faveStatus = ? WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, conversationIds.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex++;
    for (String _item : conversationIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Same build and binding as the inbox update, on archivedStatus.
  @Override
  public int updateArchivedStatus(final List<String> conversationIds, final int status) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE conversations_states SET archivedStatus = ? WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, conversationIds.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex++;
    for (String _item : conversationIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the given ids whose inbox status is exactly 1; rows at 0 or 2 and ids with no row are
  // left out, an id listed twice comes back once, and without ORDER BY the result does not follow
  // the input order.
  @Override
  public List<String> getExistingInboxStatus(final List<String> conversationIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT id FROM conversations_states WHERE inboxStatus = 1 AND id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, conversationIds.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = conversationIds.size();
    // The query object comes from Room's pool sized for the bound ids and goes back in the finally
    // block, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : conversationIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // Runs outside any transaction, reading only the first column, the id.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the cursor's row count, so the list holds exactly the rows read.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same as the inbox lookup, but keeps ids whose faveStatus is exactly 1.
  @Override
  public List<String> getExistingFaveStatus(final List<String> conversationIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT id FROM conversations_states WHERE faveStatus = 1 AND id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, conversationIds.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = conversationIds.size();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : conversationIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same as the inbox lookup, but keeps ids whose archivedStatus is exactly 1.
  @Override
  public List<String> getExistingArchivedStatus(final List<String> conversationIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT id FROM conversations_states WHERE archivedStatus = 1 AND id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, conversationIds.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = conversationIds.size();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : conversationIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // First step of an inbox sync: every inbox 1 becomes 2, so ids the sync does not set back to 1
  // are later taken by the delete or clean step.
  @Override
  public void markTableInboxDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkTableInboxDirty.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction ends; while one call holds the shared statement,
      // acquire in another call compiles a separate one.
      __preparedStmtOfMarkTableInboxDirty.release(_stmt);
    }
  }

  // Fave version of the mark step, moving faveStatus from 1 to 2 for every row.
  @Override
  public void markTableFavesDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkTableFavesDirty.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkTableFavesDirty.release(_stmt);
    }
  }

  // Archive version of the mark step, moving archivedStatus from 1 to 2 for every row.
  @Override
  public void markTableArchivedDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkTableArchivedDirty.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkTableArchivedDirty.release(_stmt);
    }
  }

  // Moves singleStatus from 1 to 2 for every row.
  @Override
  public void markTableSingleDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkTableSingleDirty.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkTableSingleDirty.release(_stmt);
    }
  }

  // Marks one conversation: for "c1" with singleStatus 1 it becomes 2, while 0 or 2 stays
  // unchanged, and a null id matches no row.
  @Override
  public void markTableSingleDirty(final String conversationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkConversationSingleDirty.acquire();
    if (conversationId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, conversationId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkConversationSingleDirty.release(_stmt);
    }
  }

  // Must run before cleanDirtyInboxStatus: once the clean step rewrites the 2s, this delete finds
  // nothing. Example: (inbox 2, single 0, fave 0, archived 0) is deleted, while (2, 0, 1, 0) is
  // kept.
  @Override
  public void deleteDirtyConversationsStateInboxView() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyConversationsStateInboxView.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDirtyConversationsStateInboxView.release(_stmt);
    }
  }

  // Rewrites inbox 2s left by the delete step. Example: with status 0, the kept row (2, 0, 1, 0)
  // becomes (0, 0, 1, 0), leaving the inbox while staying a favourite.
  @Override
  public void cleanDirtyInboxStatus(final int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCleanDirtyInboxStatus.acquire();
    _stmt.bindLong(1, status);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfCleanDirtyInboxStatus.release(_stmt);
    }
  }

  // Fave version of the delete step; run it before cleanDirtyFaveStatus for the same reason as the
  // inbox pair.
  @Override
  public void deleteDirtyConversationsStateFaveView() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyConversationsStateFaveView.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDirtyConversationsStateFaveView.release(_stmt);
    }
  }

  // Rewrites faveStatus 2 to the bound status for rows the fave delete kept.
  @Override
  public void cleanDirtyFaveStatus(final int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCleanDirtyFaveStatus.acquire();
    _stmt.bindLong(1, status);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfCleanDirtyFaveStatus.release(_stmt);
    }
  }

  // Archive version of the delete step; run it before cleanDirtyArchivedStatus.
  @Override
  public void deleteDirtyConversationsStateArchivedView() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyConversationsStateArchivedView.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDirtyConversationsStateArchivedView.release(_stmt);
    }
  }

  // Rewrites archivedStatus 2 to the bound status for rows the archive delete kept.
  @Override
  public void cleanDirtyArchivedStatus(final int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCleanDirtyArchivedStatus.acquire();
    _stmt.bindLong(1, status);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfCleanDirtyArchivedStatus.release(_stmt);
    }
  }

  // Loads the full row for one id, or returns null when no row matches, including a null id, since
  // id = NULL is never true.
  @Override
  public ConversationState getConversationState(final String conversationId) {
    final String _sql = "SELECT * FROM conversations_states WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (conversationId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, conversationId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, and the lookup throws if SELECT * no longer returns one of
      // them.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInboxStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "inboxStatus");
      final int _cursorIndexOfSingleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "singleStatus");
      final int _cursorIndexOfFaveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "faveStatus");
      final int _cursorIndexOfArchivedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "archivedStatus");
      final ConversationState _result;
      // Only the first row is read; any further rows sharing the id are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final int _tmpInboxStatus = _cursor.getInt(_cursorIndexOfInboxStatus);
        final int _tmpSingleStatus = _cursor.getInt(_cursorIndexOfSingleStatus);
        final int _tmpFaveStatus = _cursor.getInt(_cursorIndexOfFaveStatus);
        final int _tmpArchivedStatus = _cursor.getInt(_cursorIndexOfArchivedStatus);
        _result = new ConversationState(_tmpId,_tmpInboxStatus,_tmpSingleStatus,_tmpFaveStatus,_tmpArchivedStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // True only when the inbox status is exactly 1, so a conversation marked 2 and awaiting its sync
  // counts as not clean.
  @Override
  public boolean hasCleanInboxStatus(final String conversationId) {
    final String _sql = "SELECT EXISTS(SELECT 1 FROM conversations_states WHERE id = ? AND inboxStatus = 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (conversationId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, conversationId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        // EXISTS yields a single row holding 0 or 1, so the false branch covers only an empty
        // cursor.
        final boolean _tmp_1 = _cursor.getInt(0) != 0;
        _result = _tmp_1;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports no type converters, since every column here binds as a string or a long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
