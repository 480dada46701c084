/*
 * Stores ConversationGroup rows in the conversation_groups table through Room. The constructor
 * builds one reusable statement object per kind of write, and each public write method wraps its
 * statement in its own transaction, so a failure part way through rolls back that call's whole
 * batch. Reads come back as an RxJava Flowable that Room queries again whenever
 * conversation_groups changes. The isDirty column supports a sweep of stale rows: markTableDirty
 * flags every row, a replace that writes a group with isDirty false clears its flag, and
 * deleteDirtyConversationGroups then removes whatever is still flagged.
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

import conversation.ConversationGroup;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversationGroupDao_Impl extends ConversationGroupDao {
  // Database that every adapter, shared statement and transaction in this class runs against; the
  // adapters built in the constructor are bound to it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConversationGroup> __insertionAdapterOfConversationGroup;

  private final EntityDeletionOrUpdateAdapter<ConversationGroup> __deletionAdapterOfConversationGroup;

  private final EntityDeletionOrUpdateAdapter<ConversationGroup> __updateAdapterOfConversationGroup;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyConversationGroups;

  private final SharedSQLiteStatement __preparedStmtOfMarkTableDirty;

  public ConversationGroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE deletes any row that clashes on a key or unique constraint and writes the
    // new one, so inserting a group again overwrites it, isDirty included.
    this.__insertionAdapterOfConversationGroup = new EntityInsertionAdapter<ConversationGroup>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `conversation_groups` (`conversationId`,`id`,`displayName`,`profilePhotoId`,`initials`,`isDirty`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationGroup value) {
        // Placeholders are numbered from 1 in the column list's order: conversationId 1, id 2,
        // displayName 3, profilePhotoId 4, initials 5, isDirty 6. Changing the order on only one
        // side would put values into the wrong columns.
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
        if (value.getInitials() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInitials());
        }
        // The Boolean is stored as an integer: true becomes 1 and false 0, while null stays NULL
        // instead of falling back to false.
        final Integer _tmp;
        if (value.getIsDirty() == null) {
          _tmp = null;
        } else {
          _tmp = value.getIsDirty() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
      }
    };
    // Rows are matched on id and conversationId together. A null in either binds NULL, and because
    // NULL = NULL is not true in SQL, such an entity deletes nothing.
    this.__deletionAdapterOfConversationGroup = new EntityDeletionOrUpdateAdapter<ConversationGroup>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `conversation_groups` WHERE `id` = ? AND `conversationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationGroup value) {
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
    // UPDATE OR ABORT makes a constraint clash throw. The calling method then ends its transaction
    // without marking it successful, so the batch rolls back.
    this.__updateAdapterOfConversationGroup = new EntityDeletionOrUpdateAdapter<ConversationGroup>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `conversation_groups` SET `conversationId` = ?,`id` = ?,`displayName` = ?,`profilePhotoId` = ?,`initials` = ?,`isDirty` = ? WHERE `id` = ? AND `conversationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationGroup value) {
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
        if (value.getInitials() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInitials());
        }
        final Integer _tmp;
        if (value.getIsDirty() == null) {
          _tmp = null;
        } else {
          _tmp = value.getIsDirty() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        // Placeholders 7 and 8 bind the same id and conversationId again for the WHERE clause. The
        // SET therefore writes back the key it matched, so an update can never change a group's
        // key.
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getId());
        }
        if (value.getConversationId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getConversationId());
        }
      }
    };
    // A shared statement is compiled once; acquire hands it out and release gives it back so the
    // next call can reuse the compiled form.
    this.__preparedStmtOfDeleteDirtyConversationGroups = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM conversation_groups WHERE isDirty = 1";
      }
    };
    // This statement has no WHERE clause, so it flags the rows of every conversation, not just
    // one.
    this.__preparedStmtOfMarkTableDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE conversation_groups SET isDirty = 1";
      }
    };
  }

  @Override
  public void deleteDirtyConversationGroups() {
    // Room check against running this blocking write inside a suspending transaction. The
    // statement is acquired before the transaction opens and released in finally, so it is
    // returned even when the delete throws.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyConversationGroups.acquire();
    __db.beginTransaction();
    try {
      // Only rows whose isDirty is 1 are removed; rows holding 0 or NULL stay, because NULL = 1 is
      // not true.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDirtyConversationGroups.release(_stmt);
    }
  }

  @Override
  public Flowable<List<ConversationGroup>> getConversationGroups(final String conversationId) {
    // NOCASE puts "alice" before "Bob". Plain ordering would put "Bob" first, because uppercase
    // letters sort below lowercase ones. SQLite places NULL display names first.
    final String _sql = "SELECT * from conversation_groups WHERE conversationId = ? ORDER BY displayName COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null conversationId binds NULL. Since conversationId = NULL matches no row, the Flowable
    // emits an empty list, not every group.
    if (conversationId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, conversationId);
    }
    // Room runs the callable when the Flowable is subscribed and again each time a write
    // invalidates conversation_groups, emitting a new list each time. The false argument means
    // each query runs outside a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"conversation_groups"}, new Callable<List<ConversationGroup>>() {
      @Override
      public List<ConversationGroup> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run. A missing column throws here
          // instead of reading from the wrong index.
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
          final int _cursorIndexOfInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "initials");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          // The list is sized from the row count up front. A query with no matches gives an empty
          // list, never null.
          final List<ConversationGroup> _result = new ArrayList<ConversationGroup>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ConversationGroup _item;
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
            final String _tmpInitials;
            if (_cursor.isNull(_cursorIndexOfInitials)) {
              _tmpInitials = null;
            } else {
              _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
            }
            final Boolean _tmpIsDirty;
            final Integer _tmp;
            // Any non-zero integer reads as true, so a stored 2 gives true; NULL gives a null
            // Boolean.
            if (_cursor.isNull(_cursorIndexOfIsDirty)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsDirty);
            }
            if (_tmp == null) {
              _tmpIsDirty = null;
            } else {
              _tmpIsDirty = _tmp != 0;
            }
            _item = new ConversationGroup(_tmpConversationId,_tmpId,_tmpDisplayName,_tmpProfilePhotoId,_tmpInitials,_tmpIsDirty);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so it is released even if building an entity throws.
          _cursor.close();
        }
      }

      // Every re-run reuses the same bound query. It goes back to Room's pool only when this
      // callable is garbage-collected, not after each call.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void markTableDirty() {
    // Uses the same acquire, transaction and release pattern as deleteDirtyConversationGroups.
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
  public void delete(final ConversationGroup... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities are deleted in one transaction. If any delete throws, the earlier deletes in
      // the batch roll back too.
      __deletionAdapterOfConversationGroup.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ConversationGroup entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single insert still gets its own transaction, which the replace's delete-and-write runs
      // inside.
      __insertionAdapterOfConversationGroup.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final ConversationGroup... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple adds up the rows each entity changed, so update(a, b) where only a has a
      // matching row returns 1, and an empty array returns 0.
      _total += __updateAdapterOfConversationGroup.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ConversationGroup... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole array is inserted in one transaction, so a throw partway through leaves none of
      // the array stored.
      __insertionAdapterOfConversationGroup.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final ConversationGroup entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Returns 1 when a row with the entity's id and conversationId exists, and 0 when none does
      // or when either key is null.
      _total += __updateAdapterOfConversationGroup.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends ConversationGroup> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list form behaves like the array form: one transaction for all its elements.
      __insertionAdapterOfConversationGroup.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list because no type converters are needed; the Boolean is mapped inline in
  // the binders and readers.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
