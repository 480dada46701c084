/*
 * Implements the notification queries and the inherited insert, update and delete operations over
 * a RoomDatabase. The constructor builds one insertion adapter, a delete adapter, an update
 * adapter and five shared statements, and the instance keeps them for every call. Each write
 * method runs inside its own transaction, marks it successful only after the statement has run,
 * and ends it in a finally block, so a thrown exception rolls the write back. Reads turn each
 * cursor row into a NotificationEvent and rebuild the embedded LightweightCreator from twelve
 * prefixed columns. getNotifications wraps its read in an RxRoom Flowable that re-runs on table
 * changes, while the other reads run once on the calling thread.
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

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.notification2.LightweightCreator;
import app.notification2.NotificationEvent;

/**
 * All fields are final and set once in the constructor, so every call on one instance shares the
 * same adapters and statements.
 */
public final class NotificationDao_Impl extends NotificationDao {
  /**
   * Used for every transaction, cursor query and invalidation-tracked Flowable in this class.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole rows with INSERT OR REPLACE, so inserting an event that clashes on a unique
   * column replaces the stored row instead of failing.
   */
  private final EntityInsertionAdapter<NotificationEvent> __insertionAdapterOfNotificationEvent;

  /**
   * Deletes by id only; the other fields of the passed event play no part.
   */
  private final EntityDeletionOrUpdateAdapter<NotificationEvent> __deletionAdapterOfNotificationEvent;

  /**
   * Rewrites all nineteen columns of the row whose id matches the event's id.
   */
  private final EntityDeletionOrUpdateAdapter<NotificationEvent> __updateAdapterOfNotificationEvent;

  /**
   * Backs delete(String).
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Holds the per-id update used by markRead(messageId, readAt).
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkRead;

  /**
   * Holds the statement that stamps every row whose readAt is still null, used by
   * markRead(readAt).
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkReadUnread;

  /**
   * Backs deleteDirty().
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDirty;

  /**
   * Backs markDirty().
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkDirty;

  public NotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Parameter indices 1 to 19 follow the column list in createQuery one for one, so adding or
    // reordering a column means changing the SQL and every bind index together.
    this.__insertionAdapterOfNotificationEvent = new EntityInsertionAdapter<NotificationEvent>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `notifications` (`id`,`clientAction`,`eventType`,`message`,`positionDate`,`readAt`,`isDirty`,`creatorMetadata_id`,`creatorMetadata_entityType`,`creatorMetadata_companyName`,`creatorMetadata_firstName`,`creatorMetadata_secondName`,`creatorMetadata_displayName`,`creatorMetadata_jobTitle`,`creatorMetadata_profilePhotoId`,`creatorMetadata_initials`,`creatorMetadata_iconUrl`,`creatorMetadata_providerProfilePhotoId`,`creatorMetadata_departmentName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationEvent value) {
        // A null string has to go through bindNull, so each nullable field is checked before it is
        // bound.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getClientAction() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClientAction());
        }
        if (value.getEventType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEventType());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
        if (value.getPositionDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPositionDate());
        }
        if (value.getReadAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReadAt());
        }
        // isDirty is stored as an integer, 1 for true and 0 for false; the read paths turn it back
        // with a nonzero test.
        final int _tmp;
        _tmp = value.isDirty() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // The embedded creator is flattened into columns 8 to 19, each named with the
        // creatorMetadata_ prefix.
        final LightweightCreator _tmpCreatorMetadata = value.getEntityMeta();
        // Round trip: a creator whose twelve fields are all null is written as twelve nulls and
        // comes back from the read paths as a null creator, not as an empty one.
        if (_tmpCreatorMetadata != null) {
          if (_tmpCreatorMetadata.getId() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpCreatorMetadata.getId());
          }
          if (_tmpCreatorMetadata.getEntityType() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpCreatorMetadata.getEntityType());
          }
          if (_tmpCreatorMetadata.getCompanyName() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpCreatorMetadata.getCompanyName());
          }
          if (_tmpCreatorMetadata.getFirstName() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpCreatorMetadata.getFirstName());
          }
          if (_tmpCreatorMetadata.getSecondName() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpCreatorMetadata.getSecondName());
          }
          if (_tmpCreatorMetadata.getDisplayName() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpCreatorMetadata.getDisplayName());
          }
          if (_tmpCreatorMetadata.getJobTitle() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpCreatorMetadata.getJobTitle());
          }
          if (_tmpCreatorMetadata.getProfilePhotoId() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpCreatorMetadata.getProfilePhotoId());
          }
          if (_tmpCreatorMetadata.getInitials() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpCreatorMetadata.getInitials());
          }
          if (_tmpCreatorMetadata.getIconUrl() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpCreatorMetadata.getIconUrl());
          }
          if (_tmpCreatorMetadata.getProviderProfilePhotoId() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpCreatorMetadata.getProviderProfilePhotoId());
          }
          if (_tmpCreatorMetadata.getDepartmentName() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpCreatorMetadata.getDepartmentName());
          }
        } else {
          // Every creator slot is bound even when there is no creator. The adapter reuses one
          // statement for all values in a batch, and SQLite keeps bindings until they are
          // overwritten, so an unbound slot could carry the previous event's creator into this
          // row.
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
      }
    };
    // Binds only the id; handleMultiple runs this once per event in the array.
    this.__deletionAdapterOfNotificationEvent = new EntityDeletionOrUpdateAdapter<NotificationEvent>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `notifications` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationEvent value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // UPDATE OR ABORT makes a constraint conflict fail the statement rather than replace some
    // other row.
    this.__updateAdapterOfNotificationEvent = new EntityDeletionOrUpdateAdapter<NotificationEvent>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `notifications` SET `id` = ?,`clientAction` = ?,`eventType` = ?,`message` = ?,`positionDate` = ?,`readAt` = ?,`isDirty` = ?,`creatorMetadata_id` = ?,`creatorMetadata_entityType` = ?,`creatorMetadata_companyName` = ?,`creatorMetadata_firstName` = ?,`creatorMetadata_secondName` = ?,`creatorMetadata_displayName` = ?,`creatorMetadata_jobTitle` = ?,`creatorMetadata_profilePhotoId` = ?,`creatorMetadata_initials` = ?,`creatorMetadata_iconUrl` = ?,`creatorMetadata_providerProfilePhotoId` = ?,`creatorMetadata_departmentName` = ? WHERE `id` = ?";
      }

      // Slots 1 to 19 mirror the insertion binding exactly, and slot 20 is the id in the WHERE
      // clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationEvent value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getClientAction() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClientAction());
        }
        if (value.getEventType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEventType());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
        if (value.getPositionDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPositionDate());
        }
        if (value.getReadAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReadAt());
        }
        // Same 1/0 encoding of isDirty as the insert, so an update can clear the flag that
        // markDirty set.
        final int _tmp;
        _tmp = value.isDirty() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final LightweightCreator _tmpCreatorMetadata = value.getEntityMeta();
        if (_tmpCreatorMetadata != null) {
          if (_tmpCreatorMetadata.getId() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpCreatorMetadata.getId());
          }
          if (_tmpCreatorMetadata.getEntityType() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpCreatorMetadata.getEntityType());
          }
          if (_tmpCreatorMetadata.getCompanyName() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpCreatorMetadata.getCompanyName());
          }
          if (_tmpCreatorMetadata.getFirstName() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpCreatorMetadata.getFirstName());
          }
          if (_tmpCreatorMetadata.getSecondName() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpCreatorMetadata.getSecondName());
          }
          if (_tmpCreatorMetadata.getDisplayName() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpCreatorMetadata.getDisplayName());
          }
          if (_tmpCreatorMetadata.getJobTitle() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpCreatorMetadata.getJobTitle());
          }
          if (_tmpCreatorMetadata.getProfilePhotoId() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpCreatorMetadata.getProfilePhotoId());
          }
          if (_tmpCreatorMetadata.getInitials() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpCreatorMetadata.getInitials());
          }
          if (_tmpCreatorMetadata.getIconUrl() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpCreatorMetadata.getIconUrl());
          }
          if (_tmpCreatorMetadata.getProviderProfilePhotoId() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpCreatorMetadata.getProviderProfilePhotoId());
          }
          if (_tmpCreatorMetadata.getDepartmentName() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpCreatorMetadata.getDepartmentName());
          }
        } else {
          // As in the insert, all twelve creator slots are nulled so a batch update cannot keep a
          // previous event's creator values.
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
        // Slot 20 repeats the event's own id, so update finds the stored row by that id and cannot
        // move a row to a different id. An event with no stored row changes nothing and counts 0.
        if (value.getId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getId());
        }
      }
    };
    // A SharedSQLiteStatement hands out a compiled statement through acquire, and each method
    // gives it back through release in its finally block.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notifications WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is readAt and placeholder 2 is id, the reverse of the Java parameter order
        // of markRead(messageId, readAt).
        final String _query = "UPDATE notifications SET readAt = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkReadUnread = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Passing null for readAt still matches every unread row but leaves each one null, so the
        // returned count is the number of unread rows even though nothing changes.
        final String _query = "UPDATE notifications SET readAt = ? WHERE readAt IS NULL";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only rows flagged with 1; rows reinserted with isDirty false after markDirty are
        // kept.
        final String _query = "DELETE FROM notifications WHERE isDirty = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE notifications SET isDirty = 1";
        return _query;
      }
    };
  }

  /**
   * Even a single insert gets its own transaction, so a failure leaves the table as it was.
   */
  @Override
  public void insert(NotificationEvent value) {
    // Room's guard, which throws when this blocking call is made from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationEvent.insert(value);
      // Skipped when the adapter throws, so the endTransaction call in finally rolls the insert
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole list is written in one transaction. If any element throws, none of the list stays
   * inserted. An empty list commits an empty transaction.
   */
  @Override
  public void insert(List<? extends NotificationEvent> values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationEvent.insert(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same all-or-nothing behaviour as the list overload, for a varargs array.
   */
  @Override
  public void insert(NotificationEvent... values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationEvent.insert(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each event by its id in one transaction; events with no matching row delete nothing
   * and raise no error.
   */
  @Override
  public void delete(NotificationEvent... values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNotificationEvent.handleMultiple(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows changed, for example 0 when no stored row has the event's id.
   */
  @Override
  public int update(NotificationEvent value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfNotificationEvent.handle(value);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the sum of changed rows over all events: three events of which two exist in the table
   * give 2.
   */
  @Override
  public int update(NotificationEvent... values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfNotificationEvent.handleMultiple(values);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A null id binds NULL, and since id = NULL is never true in SQL, the delete then removes
   * nothing.
   */
  @Override
  public void delete(final String id) {
    __db.assertNotSuspendingTransaction();
    // Acquired and bound before the transaction begins; the finally block releases it after
    // endTransaction, even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Stamps every unread row with readAt and returns how many rows changed. For example, with rows
   * whose readAt is null, null and x, a call with t turns the two null rows into t, leaves x
   * alone, and returns 2.
   */
  @Override
  public int markRead(final String readAt) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkReadUnread.acquire();
    int _argIndex = 1;
    // A null readAt is bound as NULL, which matches the unread rows but leaves them unread.
    if (readAt == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, readAt);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkReadUnread.release(_stmt);
    }
  }

  /**
   * Marks one notification read and returns the changed-row count: 1 for a matching id, 0 when no
   * row has that id or the id is null. A row that already has a readAt is overwritten, unlike in
   * the bulk overload.
   */
  @Override
  public int markRead(final String messageId, final String readAt) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkRead.acquire();
    int _argIndex = 1;
    // readAt goes to index 1 and messageId to index 2 to match the placeholder order in the SQL,
    // not the order of the Java parameters.
    if (readAt == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, readAt);
    }
    _argIndex = 2;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkRead.release(_stmt);
    }
  }

  /**
   * Flags every row as dirty. Afterwards only rows that are reinserted or updated with isDirty
   * false escape the next deleteDirty.
   */
  @Override
  public void markDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDirty.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkDirty.release(_stmt);
    }
  }

  /**
   * Removes every row whose isDirty is 1. When markDirty ran and nothing was rewritten since, that
   * is every row in the table.
   */
  @Override
  public void deleteDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirty.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDirty.release(_stmt);
    }
  }

  /**
   * Returns a Flowable that runs the query on subscription and again whenever Room reports a
   * change to the notifications table, emitting a fresh newest-first list each time.
   */
  @Override
  public Flowable<List<NotificationEvent>> getNotifications() {
    // positionDate is a text column, so the order is SQLite's text ordering; NULL values sort
    // lowest and therefore come last under DESC.
    final String _sql = "SELECT * FROM notifications ORDER BY positionDate DESC";
    // The query object is acquired once here and reused by every re-run, which is why it is
    // released in the callable's finalize rather than after a single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument runs each query without wrapping it in a transaction, and the table array
    // names the only table whose changes trigger a new emission.
    return RxRoom.createFlowable(__db, false, new String[]{"notifications"}, new Callable<List<NotificationEvent>>() {
      @Override
      public List<NotificationEvent> call() throws Exception {
        // Each run opens its own cursor and closes it in finally, even when building a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per run, before the row loop. A missing column
          // throws here instead of reading the wrong column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfClientAction = CursorUtil.getColumnIndexOrThrow(_cursor, "clientAction");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfPositionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "positionDate");
          final int _cursorIndexOfReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "readAt");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final int _cursorIndexOfIdColumnName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_id");
          final int _cursorIndexOfEntityTypeColumnName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_entityType");
          final int _cursorIndexOfCompanyNameColumnName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_companyName");
          final int _cursorIndexOfFirstNameColumnName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_firstName");
          final int _cursorIndexOfSecondNameColumnName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_secondName");
          final int _cursorIndexOfDisplayNameColumnName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_displayName");
          final int _cursorIndexOfJobTitleColumnName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_jobTitle");
          final int _cursorIndexOfProfilePhotoIdColumnName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_profilePhotoId");
          final int _cursorIndexOfInitialsColumnName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_initials");
          final int _cursorIndexOfIconUrlColumnName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_iconUrl");
          final int _cursorIndexOfProviderProfilePhotoIdColumnName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_providerProfilePhotoId");
          final int _cursorIndexOfDepartmentNameColumnName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_departmentName");
          // Sized to the row count; an empty table yields an empty list, not null.
          final List<NotificationEvent> _result = new ArrayList<NotificationEvent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NotificationEvent _item;
            final String _tmpId;
            // Each text column is checked with isNull first so a SQL NULL maps to a Java null.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpClientAction;
            if (_cursor.isNull(_cursorIndexOfClientAction)) {
              _tmpClientAction = null;
            } else {
              _tmpClientAction = _cursor.getString(_cursorIndexOfClientAction);
            }
            final String _tmpEventType;
            if (_cursor.isNull(_cursorIndexOfEventType)) {
              _tmpEventType = null;
            } else {
              _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
            }
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final String _tmpPositionDate;
            if (_cursor.isNull(_cursorIndexOfPositionDate)) {
              _tmpPositionDate = null;
            } else {
              _tmpPositionDate = _cursor.getString(_cursorIndexOfPositionDate);
            }
            final String _tmpReadAt;
            if (_cursor.isNull(_cursorIndexOfReadAt)) {
              _tmpReadAt = null;
            } else {
              _tmpReadAt = _cursor.getString(_cursorIndexOfReadAt);
            }
            // Any nonzero stored value reads as true, so a 2 written by other SQL would still mean
            // dirty.
            final boolean _tmpIsDirty;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDirty);
            _tmpIsDirty = _tmp != 0;
            final LightweightCreator _tmpCreatorMetadata;
            // The embedded creator is only absent when every one of its columns is null
            if (_cursor.isNull(_cursorIndexOfIdColumnName) && _cursor.isNull(_cursorIndexOfEntityTypeColumnName) && _cursor.isNull(_cursorIndexOfCompanyNameColumnName) && _cursor.isNull(_cursorIndexOfFirstNameColumnName) && _cursor.isNull(_cursorIndexOfSecondNameColumnName) && _cursor.isNull(_cursorIndexOfDisplayNameColumnName) && _cursor.isNull(_cursorIndexOfJobTitleColumnName) && _cursor.isNull(_cursorIndexOfProfilePhotoIdColumnName) && _cursor.isNull(_cursorIndexOfInitialsColumnName) && _cursor.isNull(_cursorIndexOfIconUrlColumnName) && _cursor.isNull(_cursorIndexOfProviderProfilePhotoIdColumnName) && _cursor.isNull(_cursorIndexOfDepartmentNameColumnName)) {
              _tmpCreatorMetadata = null;
            } else {
              // Reached when at least one creator column holds a value; the fields that are NULL
              // become null inside the rebuilt creator.
              final String _tmpCreatorMetadata_id;
              if (_cursor.isNull(_cursorIndexOfIdColumnName)) {
                _tmpCreatorMetadata_id = null;
              } else {
                _tmpCreatorMetadata_id = _cursor.getString(_cursorIndexOfIdColumnName);
              }
              final String _tmpCreatorMetadata_entityType;
              if (_cursor.isNull(_cursorIndexOfEntityTypeColumnName)) {
                _tmpCreatorMetadata_entityType = null;
              } else {
                _tmpCreatorMetadata_entityType = _cursor.getString(_cursorIndexOfEntityTypeColumnName);
              }
              final String _tmpCreatorMetadata_companyName;
              if (_cursor.isNull(_cursorIndexOfCompanyNameColumnName)) {
                _tmpCreatorMetadata_companyName = null;
              } else {
                _tmpCreatorMetadata_companyName = _cursor.getString(_cursorIndexOfCompanyNameColumnName);
              }
              final String _tmpCreatorMetadata_firstName;
              if (_cursor.isNull(_cursorIndexOfFirstNameColumnName)) {
                _tmpCreatorMetadata_firstName = null;
              } else {
                _tmpCreatorMetadata_firstName = _cursor.getString(_cursorIndexOfFirstNameColumnName);
              }
              final String _tmpCreatorMetadata_secondName;
              if (_cursor.isNull(_cursorIndexOfSecondNameColumnName)) {
                _tmpCreatorMetadata_secondName = null;
              } else {
                _tmpCreatorMetadata_secondName = _cursor.getString(_cursorIndexOfSecondNameColumnName);
              }
              final String _tmpCreatorMetadata_displayName;
              if (_cursor.isNull(_cursorIndexOfDisplayNameColumnName)) {
                _tmpCreatorMetadata_displayName = null;
              } else {
                _tmpCreatorMetadata_displayName = _cursor.getString(_cursorIndexOfDisplayNameColumnName);
              }
              final String _tmpCreatorMetadata_jobTitle;
              if (_cursor.isNull(_cursorIndexOfJobTitleColumnName)) {
                _tmpCreatorMetadata_jobTitle = null;
              } else {
                _tmpCreatorMetadata_jobTitle = _cursor.getString(_cursorIndexOfJobTitleColumnName);
              }
              final String _tmpCreatorMetadata_profilePhotoId;
              if (_cursor.isNull(_cursorIndexOfProfilePhotoIdColumnName)) {
                _tmpCreatorMetadata_profilePhotoId = null;
              } else {
                _tmpCreatorMetadata_profilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoIdColumnName);
              }
              final String _tmpCreatorMetadata_initials;
              if (_cursor.isNull(_cursorIndexOfInitialsColumnName)) {
                _tmpCreatorMetadata_initials = null;
              } else {
                _tmpCreatorMetadata_initials = _cursor.getString(_cursorIndexOfInitialsColumnName);
              }
              final String _tmpCreatorMetadata_iconUrl;
              if (_cursor.isNull(_cursorIndexOfIconUrlColumnName)) {
                _tmpCreatorMetadata_iconUrl = null;
              } else {
                _tmpCreatorMetadata_iconUrl = _cursor.getString(_cursorIndexOfIconUrlColumnName);
              }
              final String _tmpCreatorMetadata_providerProfilePhotoId;
              if (_cursor.isNull(_cursorIndexOfProviderProfilePhotoIdColumnName)) {
                _tmpCreatorMetadata_providerProfilePhotoId = null;
              } else {
                _tmpCreatorMetadata_providerProfilePhotoId = _cursor.getString(_cursorIndexOfProviderProfilePhotoIdColumnName);
              }
              final String _tmpCreatorMetadata_departmentName;
              if (_cursor.isNull(_cursorIndexOfDepartmentNameColumnName)) {
                _tmpCreatorMetadata_departmentName = null;
              } else {
                _tmpCreatorMetadata_departmentName = _cursor.getString(_cursorIndexOfDepartmentNameColumnName);
              }
              // Arguments are passed by position in the same order as the creatorMetadata_
              // columns.
              _tmpCreatorMetadata = new LightweightCreator(_tmpCreatorMetadata_id,_tmpCreatorMetadata_entityType,_tmpCreatorMetadata_companyName,_tmpCreatorMetadata_firstName,_tmpCreatorMetadata_secondName,_tmpCreatorMetadata_displayName,_tmpCreatorMetadata_jobTitle,_tmpCreatorMetadata_profilePhotoId,_tmpCreatorMetadata_initials,_tmpCreatorMetadata_iconUrl,_tmpCreatorMetadata_providerProfilePhotoId,_tmpCreatorMetadata_departmentName);
            }
            // The creator is passed before isDirty here, although in the table the isDirty column
            // comes before the creator columns.
            _item = new NotificationEvent(_tmpId,_tmpClientAction,_tmpEventType,_tmpMessage,_tmpPositionDate,_tmpReadAt,_tmpCreatorMetadata,_tmpIsDirty);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Gives the shared query back to Room only when the callable itself is garbage-collected,
      // because every re-run of the Flowable needs the bound query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs on the calling thread and returns the first matching row, or null when nothing matches. A
   * null id binds NULL and so always returns null.
   */
  @Override
  public NotificationEvent getNotificationBlocking(final String id) {
    final String _sql = "SELECT * FROM notifications WHERE id = ?";
    // Has one argument slot for the id; released in finally after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfClientAction = CursorUtil.getColumnIndexOrThrow(_cursor, "clientAction");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfPositionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "positionDate");
      final int _cursorIndexOfReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "readAt");
      final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
      final int _cursorIndexOfIdColumnName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_id");
      final int _cursorIndexOfEntityTypeColumnName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_entityType");
      final int _cursorIndexOfCompanyNameColumnName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_companyName");
      final int _cursorIndexOfFirstNameColumnName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_firstName");
      final int _cursorIndexOfSecondNameColumnName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_secondName");
      final int _cursorIndexOfDisplayNameColumnName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_displayName");
      final int _cursorIndexOfJobTitleColumnName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_jobTitle");
      final int _cursorIndexOfProfilePhotoIdColumnName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_profilePhotoId");
      final int _cursorIndexOfInitialsColumnName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_initials");
      final int _cursorIndexOfIconUrlColumnName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_iconUrl");
      final int _cursorIndexOfProviderProfilePhotoIdColumnName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_providerProfilePhotoId");
      final int _cursorIndexOfDepartmentNameColumnName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_departmentName");
      final NotificationEvent _result;
      // Only the first row is read; any further rows are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpClientAction;
        if (_cursor.isNull(_cursorIndexOfClientAction)) {
          _tmpClientAction = null;
        } else {
          _tmpClientAction = _cursor.getString(_cursorIndexOfClientAction);
        }
        final String _tmpEventType;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmpPositionDate;
        if (_cursor.isNull(_cursorIndexOfPositionDate)) {
          _tmpPositionDate = null;
        } else {
          _tmpPositionDate = _cursor.getString(_cursorIndexOfPositionDate);
        }
        final String _tmpReadAt;
        if (_cursor.isNull(_cursorIndexOfReadAt)) {
          _tmpReadAt = null;
        } else {
          _tmpReadAt = _cursor.getString(_cursorIndexOfReadAt);
        }
        final boolean _tmpIsDirty;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDirty);
        _tmpIsDirty = _tmp != 0;
        final LightweightCreator _tmpCreatorMetadata;
        // The embedded creator is only absent when every one of its columns is null
        if (_cursor.isNull(_cursorIndexOfIdColumnName) && _cursor.isNull(_cursorIndexOfEntityTypeColumnName) && _cursor.isNull(_cursorIndexOfCompanyNameColumnName) && _cursor.isNull(_cursorIndexOfFirstNameColumnName) && _cursor.isNull(_cursorIndexOfSecondNameColumnName) && _cursor.isNull(_cursorIndexOfDisplayNameColumnName) && _cursor.isNull(_cursorIndexOfJobTitleColumnName) && _cursor.isNull(_cursorIndexOfProfilePhotoIdColumnName) && _cursor.isNull(_cursorIndexOfInitialsColumnName) && _cursor.isNull(_cursorIndexOfIconUrlColumnName) && _cursor.isNull(_cursorIndexOfProviderProfilePhotoIdColumnName) && _cursor.isNull(_cursorIndexOfDepartmentNameColumnName)) {
          _tmpCreatorMetadata = null;
        } else {
          final String _tmpCreatorMetadata_id;
          if (_cursor.isNull(_cursorIndexOfIdColumnName)) {
            _tmpCreatorMetadata_id = null;
          } else {
            _tmpCreatorMetadata_id = _cursor.getString(_cursorIndexOfIdColumnName);
          }
          final String _tmpCreatorMetadata_entityType;
          if (_cursor.isNull(_cursorIndexOfEntityTypeColumnName)) {
            _tmpCreatorMetadata_entityType = null;
          } else {
            _tmpCreatorMetadata_entityType = _cursor.getString(_cursorIndexOfEntityTypeColumnName);
          }
          final String _tmpCreatorMetadata_companyName;
          if (_cursor.isNull(_cursorIndexOfCompanyNameColumnName)) {
            _tmpCreatorMetadata_companyName = null;
          } else {
            _tmpCreatorMetadata_companyName = _cursor.getString(_cursorIndexOfCompanyNameColumnName);
          }
          final String _tmpCreatorMetadata_firstName;
          if (_cursor.isNull(_cursorIndexOfFirstNameColumnName)) {
            _tmpCreatorMetadata_firstName = null;
          } else {
            _tmpCreatorMetadata_firstName = _cursor.getString(_cursorIndexOfFirstNameColumnName);
          }
          final String _tmpCreatorMetadata_secondName;
          if (_cursor.isNull(_cursorIndexOfSecondNameColumnName)) {
            _tmpCreatorMetadata_secondName = null;
          } else {
            _tmpCreatorMetadata_secondName = _cursor.getString(_cursorIndexOfSecondNameColumnName);
          }
          final String _tmpCreatorMetadata_displayName;
          if (_cursor.isNull(_cursorIndexOfDisplayNameColumnName)) {
            _tmpCreatorMetadata_displayName = null;
          } else {
            _tmpCreatorMetadata_displayName = _cursor.getString(_cursorIndexOfDisplayNameColumnName);
          }
          final String _tmpCreatorMetadata_jobTitle;
          if (_cursor.isNull(_cursorIndexOfJobTitleColumnName)) {
            _tmpCreatorMetadata_jobTitle = null;
          } else {
            _tmpCreatorMetadata_jobTitle = _cursor.getString(_cursorIndexOfJobTitleColumnName);
          }
          final String _tmpCreatorMetadata_profilePhotoId;
          if (_cursor.isNull(_cursorIndexOfProfilePhotoIdColumnName)) {
            _tmpCreatorMetadata_profilePhotoId = null;
          } else {
            _tmpCreatorMetadata_profilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoIdColumnName);
          }
          final String _tmpCreatorMetadata_initials;
          if (_cursor.isNull(_cursorIndexOfInitialsColumnName)) {
            _tmpCreatorMetadata_initials = null;
          } else {
            _tmpCreatorMetadata_initials = _cursor.getString(_cursorIndexOfInitialsColumnName);
          }
          final String _tmpCreatorMetadata_iconUrl;
          if (_cursor.isNull(_cursorIndexOfIconUrlColumnName)) {
            _tmpCreatorMetadata_iconUrl = null;
          } else {
            _tmpCreatorMetadata_iconUrl = _cursor.getString(_cursorIndexOfIconUrlColumnName);
          }
          final String _tmpCreatorMetadata_providerProfilePhotoId;
          if (_cursor.isNull(_cursorIndexOfProviderProfilePhotoIdColumnName)) {
            _tmpCreatorMetadata_providerProfilePhotoId = null;
          } else {
            _tmpCreatorMetadata_providerProfilePhotoId = _cursor.getString(_cursorIndexOfProviderProfilePhotoIdColumnName);
          }
          final String _tmpCreatorMetadata_departmentName;
          if (_cursor.isNull(_cursorIndexOfDepartmentNameColumnName)) {
            _tmpCreatorMetadata_departmentName = null;
          } else {
            _tmpCreatorMetadata_departmentName = _cursor.getString(_cursorIndexOfDepartmentNameColumnName);
          }
          _tmpCreatorMetadata = new LightweightCreator(_tmpCreatorMetadata_id,_tmpCreatorMetadata_entityType,_tmpCreatorMetadata_companyName,_tmpCreatorMetadata_firstName,_tmpCreatorMetadata_secondName,_tmpCreatorMetadata_displayName,_tmpCreatorMetadata_jobTitle,_tmpCreatorMetadata_profilePhotoId,_tmpCreatorMetadata_initials,_tmpCreatorMetadata_iconUrl,_tmpCreatorMetadata_providerProfilePhotoId,_tmpCreatorMetadata_departmentName);
        }
        _result = new NotificationEvent(_tmpId,_tmpClientAction,_tmpEventType,_tmpMessage,_tmpPositionDate,_tmpReadAt,_tmpCreatorMetadata,_tmpIsDirty);
      } else {
        // No row has this id, so the caller gets null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the largest positionDate by text order, or null. For stored values b, a and NULL, DESC
   * gives b, a, NULL and the result is b.
   */
  @Override
  public String getLatestPositionDate() {
    final String _sql = "SELECT positionDate FROM notifications ORDER BY positionDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same blocking-call guard as the write methods, applied before the query runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // The top value can only be NULL when every row's positionDate is NULL, since NULLs sort
        // last under DESC.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        // No rows in the table.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Room asks for the type converters this DAO needs; the list is empty because every column maps
   * straight to a string or, for isDirty, an integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
