/*
 * Persists FeedAudience rows in the feed_audience table through Room and exposes them as a live
 * RxJava stream per event. Delete and update find a row by the pair eventId plus recipientId. The
 * two nested FeedRecipientItem values, addedBy and addedByAlias, are flattened into four prefixed
 * columns each on write and rebuilt from those columns on read. Every write runs in its own
 * transaction on the shared RoomDatabase. markFeedAudienceDirty flags all rows, and deleteDirtyFor
 * then removes the flagged rows of one event, so rows rewritten in between with isDirty false or
 * null survive that sweep.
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

import app.feed.model.FeedAudience;
import app.feed.model.FeedRecipientItem;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

@SuppressWarnings("unchecked")
public final class FeedAudienceDao_Impl extends FeedAudienceDao {
  /**
   * Database that owns every adapter and statement below; all transactions and queries in this
   * class go through it.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole FeedAudience with INSERT OR REPLACE, so inserting an object that conflicts with
   * an existing row replaces that row instead of failing.
   */
  private final EntityInsertionAdapter<FeedAudience> __insertionAdapterOfFeedAudience;

  /**
   * Deletes by the eventId and recipientId pair only; the other fields of the passed object play
   * no part.
   */
  private final EntityDeletionOrUpdateAdapter<FeedAudience> __deletionAdapterOfFeedAudience;

  /**
   * Rewrites all fourteen columns of the row matched by eventId and recipientId.
   */
  private final EntityDeletionOrUpdateAdapter<FeedAudience> __updateAdapterOfFeedAudience;

  /**
   * Reused compiled statement for deleteDirtyFor; every acquire must be matched by a release so
   * the next caller can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyFor;

  /**
   * Reused compiled statement for markFeedAudienceDirty, with the same acquire and release
   * pairing.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkFeedAudienceDirty;

  /**
   * Builds all adapters and shared statements up front against the given database; their SQL is
   * compiled only when a statement is first acquired.
   */
  public FeedAudienceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeedAudience = new EntityInsertionAdapter<FeedAudience>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order must match the bind indexes below: 1 to 6 are the row's own fields, 7
        // to 10 are addedBy and 11 to 14 are addedByAlias.
        return "INSERT OR REPLACE INTO `feed_audience` (`eventId`,`recipientId`,`recipientDisplayName`,`recipientProfilePhotoId`,`createdAt`,`isDirty`,`addedByid`,`addedByentityType`,`addedBydisplayName`,`addedByprofilePhotoId`,`addedByAliasid`,`addedByAliasentityType`,`addedByAliasdisplayName`,`addedByAliasprofilePhotoId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedAudience value) {
        // Each nullable string is bound as SQL NULL instead of being passed to bindString, which
        // does not accept null.
        if (value.getEventId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEventId());
        }
        if (value.getRecipientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRecipientId());
        }
        if (value.getRecipientDisplayName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRecipientDisplayName());
        }
        if (value.getRecipientProfilePhotoId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRecipientProfilePhotoId());
        }
        // createdAt is stored as text produced by DateTimeConverter; when the converter yields
        // null the column is NULL.
        final String _tmp = DateTimeConverter.INSTANCE.dateToTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // The Boolean flag is stored as an integer with three states: true becomes 1, false 0 and
        // null NULL. The dirty statements match only isDirty = 1, so false and null rows are both
        // treated as clean.
        final Integer _tmp_1 = value.isDirty() == null ? null : (value.isDirty() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        // A null addedBy still owns four placeholders, so the else branch binds all four as NULL
        // to keep later indexes aligned.
        final FeedRecipientItem _tmpAddedBy = value.getAddedBy();
        if (_tmpAddedBy != null) {
          if (_tmpAddedBy.getId() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpAddedBy.getId());
          }
          if (_tmpAddedBy.getEntityType() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpAddedBy.getEntityType());
          }
          if (_tmpAddedBy.getDisplayName() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpAddedBy.getDisplayName());
          }
          if (_tmpAddedBy.getProfilePhotoId() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpAddedBy.getProfilePhotoId());
          }
        } else {
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
        // The alias is flattened by the same rule, shifted to placeholders 11 to 14.
        final FeedRecipientItem _tmpAddedByAlias = value.getAddedByAlias();
        if (_tmpAddedByAlias != null) {
          if (_tmpAddedByAlias.getId() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpAddedByAlias.getId());
          }
          if (_tmpAddedByAlias.getEntityType() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpAddedByAlias.getEntityType());
          }
          if (_tmpAddedByAlias.getDisplayName() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpAddedByAlias.getDisplayName());
          }
          if (_tmpAddedByAlias.getProfilePhotoId() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpAddedByAlias.getProfilePhotoId());
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
      }
    };
    this.__deletionAdapterOfFeedAudience = new EntityDeletionOrUpdateAdapter<FeedAudience>(__db) {
      @Override
      public String createQuery() {
        // The = operator never matches NULL, so an entity with a null eventId or recipientId
        // deletes nothing.
        return "DELETE FROM `feed_audience` WHERE `eventId` = ? AND `recipientId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedAudience value) {
        if (value.getEventId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEventId());
        }
        if (value.getRecipientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRecipientId());
        }
      }
    };
    this.__updateAdapterOfFeedAudience = new EntityDeletionOrUpdateAdapter<FeedAudience>(__db) {
      @Override
      public String createQuery() {
        // The key columns appear twice: placeholders 1 and 2 set them, and 15 and 16 select the
        // row. All four are bound from the same getters, so an update never changes a row's key.
        // UPDATE OR ABORT makes a constraint conflict fail the statement. When no row matches,
        // nothing is inserted and the count is 0.
        return "UPDATE OR ABORT `feed_audience` SET `eventId` = ?,`recipientId` = ?,`recipientDisplayName` = ?,`recipientProfilePhotoId` = ?,`createdAt` = ?,`isDirty` = ?,`addedByid` = ?,`addedByentityType` = ?,`addedBydisplayName` = ?,`addedByprofilePhotoId` = ?,`addedByAliasid` = ?,`addedByAliasentityType` = ?,`addedByAliasdisplayName` = ?,`addedByAliasprofilePhotoId` = ? WHERE `eventId` = ? AND `recipientId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedAudience value) {
        if (value.getEventId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEventId());
        }
        if (value.getRecipientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRecipientId());
        }
        if (value.getRecipientDisplayName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRecipientDisplayName());
        }
        if (value.getRecipientProfilePhotoId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRecipientProfilePhotoId());
        }
        final String _tmp = DateTimeConverter.INSTANCE.dateToTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final Integer _tmp_1 = value.isDirty() == null ? null : (value.isDirty() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        final FeedRecipientItem _tmpAddedBy = value.getAddedBy();
        if (_tmpAddedBy != null) {
          if (_tmpAddedBy.getId() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpAddedBy.getId());
          }
          if (_tmpAddedBy.getEntityType() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpAddedBy.getEntityType());
          }
          if (_tmpAddedBy.getDisplayName() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpAddedBy.getDisplayName());
          }
          if (_tmpAddedBy.getProfilePhotoId() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpAddedBy.getProfilePhotoId());
          }
        } else {
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
        final FeedRecipientItem _tmpAddedByAlias = value.getAddedByAlias();
        if (_tmpAddedByAlias != null) {
          if (_tmpAddedByAlias.getId() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpAddedByAlias.getId());
          }
          if (_tmpAddedByAlias.getEntityType() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpAddedByAlias.getEntityType());
          }
          if (_tmpAddedByAlias.getDisplayName() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpAddedByAlias.getDisplayName());
          }
          if (_tmpAddedByAlias.getProfilePhotoId() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpAddedByAlias.getProfilePhotoId());
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
        // Placeholders 15 and 16 feed the WHERE clause and repeat the values already bound to 1
        // and 2.
        if (value.getEventId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEventId());
        }
        if (value.getRecipientId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRecipientId());
        }
      }
    };
    this.__preparedStmtOfDeleteDirtyFor = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows of the given event that are still flagged are removed; rows with isDirty 0 or
        // NULL are kept.
        String _query = "DELETE FROM feed_audience WHERE eventId = ? AND isDirty = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkFeedAudienceDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this flags every row of every event, not just one.
        String _query = "UPDATE feed_audience SET isDirty = 1";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one row in its own transaction. If the adapter throws,
   * setTransactionSuccessful is skipped and endTransaction in finally rolls the write back.
   */
  @Override
  public void insert(FeedAudience item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeedAudience.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All items are written in one transaction, so either every row lands or, on an exception, none
   * do; an empty array writes nothing.
   */
  @Override
  public void insert(FeedAudience... item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeedAudience.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of the batch insert, with the same all-or-nothing transaction.
   */
  @Override
  public void insert(List<? extends FeedAudience> item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeedAudience.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each item by its key pair in one transaction; the adapter counts the rows it removed,
   * but that count is not returned.
   */
  @Override
  public void delete(FeedAudience... item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFeedAudience.handleMultiple(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows changed, summed over all items. An item with no matching row adds
   * 0, so the total can be smaller than the array length.
   */
  @Override
  public int update(FeedAudience... item) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfFeedAudience.handleMultiple(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows updated for this item's eventId and recipientId, and 0 when none
   * matched.
   */
  @Override
  public int update(FeedAudience item) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfFeedAudience.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the flagged rows of one event. The argument is bound before the transaction opens, and
   * the statement is released in finally after the transaction ends, so it returns to reuse even
   * on failure.
   */
  @Override
  public void deleteDirtyFor(final String eventId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyFor.acquire();
    int _argIndex = 1;
    // A null eventId binds NULL, and eventId = NULL matches nothing, so the call then deletes no
    // rows.
    if (eventId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, eventId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDirtyFor.release(_stmt);
    }
  }

  /**
   * Emits the event's audience list once and again after every change to feed_audience. Changes to
   * other events also trigger this, because invalidation is tracked per table.
   */
  @Override
  public Flowable<List<FeedAudience>> getAudience(final String eventId) {
    final String _sql = "SELECT * FROM feed_audience WHERE eventId = ?";
    // The pooled query with one argument slot is bound once here and reused by every re-run of the
    // callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventId);
    }
    // false means the query is not wrapped in a transaction; the table-name array decides which
    // writes cause a re-query.
    return RxRoom.createFlowable(__db, false, new String[]{"feed_audience"}, new Callable<List<FeedAudience>>() {
      @Override
      public List<FeedAudience> call() throws Exception {
        // Each call opens a fresh cursor, and finally closes it even if a column lookup throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails at once if the table lacks a column this mapping expects,
          // for example after a schema change.
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfRecipientId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientId");
          final int _cursorIndexOfRecipientDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientDisplayName");
          final int _cursorIndexOfRecipientProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientProfilePhotoId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "addedByid");
          final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "addedByentityType");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "addedBydisplayName");
          final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "addedByprofilePhotoId");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "addedByAliasid");
          final int _cursorIndexOfEntityType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "addedByAliasentityType");
          final int _cursorIndexOfDisplayName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "addedByAliasdisplayName");
          final int _cursorIndexOfProfilePhotoId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "addedByAliasprofilePhotoId");
          // Sized to the row count. A null eventId or an event with no rows gives an empty list,
          // not null.
          final List<FeedAudience> _result = new ArrayList<FeedAudience>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FeedAudience _item;
            final String _tmpEventId;
            if (_cursor.isNull(_cursorIndexOfEventId)) {
              _tmpEventId = null;
            } else {
              _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            }
            final String _tmpRecipientId;
            if (_cursor.isNull(_cursorIndexOfRecipientId)) {
              _tmpRecipientId = null;
            } else {
              _tmpRecipientId = _cursor.getString(_cursorIndexOfRecipientId);
            }
            final String _tmpRecipientDisplayName;
            if (_cursor.isNull(_cursorIndexOfRecipientDisplayName)) {
              _tmpRecipientDisplayName = null;
            } else {
              _tmpRecipientDisplayName = _cursor.getString(_cursorIndexOfRecipientDisplayName);
            }
            final String _tmpRecipientProfilePhotoId;
            if (_cursor.isNull(_cursorIndexOfRecipientProfilePhotoId)) {
              _tmpRecipientProfilePhotoId = null;
            } else {
              _tmpRecipientProfilePhotoId = _cursor.getString(_cursorIndexOfRecipientProfilePhotoId);
            }
            final DateTime _tmpCreatedAt;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            // The stored text is turned back into a DateTime by the same converter that produced
            // it on write.
            _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp);
            final Boolean _tmpIsDirty;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsDirty)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsDirty);
            }
            // Any non-zero integer reads as true, so 1 gives true, 0 gives false and NULL gives
            // null.
            _tmpIsDirty = _tmp_1 == null ? null : _tmp_1 != 0;
            final FeedRecipientItem _tmpAddedBy;
            // addedBy is built only when at least one of its four columns is non-null. An item
            // written with id "a" and the rest null reads back as a FeedRecipientItem with three
            // null fields. One written with all four fields null, or as a null addedBy, reads back
            // as null.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfEntityType) && _cursor.isNull(_cursorIndexOfDisplayName) && _cursor.isNull(_cursorIndexOfProfilePhotoId))) {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpEntityType;
              if (_cursor.isNull(_cursorIndexOfEntityType)) {
                _tmpEntityType = null;
              } else {
                _tmpEntityType = _cursor.getString(_cursorIndexOfEntityType);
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
              _tmpAddedBy = new FeedRecipientItem(_tmpId,_tmpEntityType,_tmpDisplayName,_tmpProfilePhotoId);
            }  else  {
              _tmpAddedBy = null;
            }
            final FeedRecipientItem _tmpAddedByAlias;
            // The alias follows the same rule, using its own four columns.
            if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfEntityType_1) && _cursor.isNull(_cursorIndexOfDisplayName_1) && _cursor.isNull(_cursorIndexOfProfilePhotoId_1))) {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
              }
              final String _tmpEntityType_1;
              if (_cursor.isNull(_cursorIndexOfEntityType_1)) {
                _tmpEntityType_1 = null;
              } else {
                _tmpEntityType_1 = _cursor.getString(_cursorIndexOfEntityType_1);
              }
              final String _tmpDisplayName_1;
              if (_cursor.isNull(_cursorIndexOfDisplayName_1)) {
                _tmpDisplayName_1 = null;
              } else {
                _tmpDisplayName_1 = _cursor.getString(_cursorIndexOfDisplayName_1);
              }
              final String _tmpProfilePhotoId_1;
              if (_cursor.isNull(_cursorIndexOfProfilePhotoId_1)) {
                _tmpProfilePhotoId_1 = null;
              } else {
                _tmpProfilePhotoId_1 = _cursor.getString(_cursorIndexOfProfilePhotoId_1);
              }
              _tmpAddedByAlias = new FeedRecipientItem(_tmpId_1,_tmpEntityType_1,_tmpDisplayName_1,_tmpProfilePhotoId_1);
            }  else  {
              _tmpAddedByAlias = null;
            }
            // The constructor's argument order differs from the column order: addedBy and
            // addedByAlias come before isDirty.
            _item = new FeedAudience(_tmpEventId,_tmpRecipientId,_tmpRecipientDisplayName,_tmpRecipientProfilePhotoId,_tmpCreatedAt,_tmpAddedBy,_tmpAddedByAlias,_tmpIsDirty);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is garbage-collected, because the
      // Flowable may re-run it at any time while it is subscribed.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Flags every stored audience row in one transaction; deleteDirtyFor later removes, per event,
   * the rows that are still flagged.
   */
  @Override
  public void markFeedAudienceDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkFeedAudienceDirty.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkFeedAudienceDirty.release(_stmt);
    }
  }

    /**
     * Reports that this class needs no converter instances supplied from outside;
     * DateTimeConverter is reached directly through its INSTANCE field.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
