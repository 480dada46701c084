/*
 * Stores and reads organisation rows in the SQLite table organisations through Room. The
 * constructor builds one adapter or reusable statement for each kind of write. Each public write
 * method wraps its statement in its own transaction on the shared database. Inserts replace any
 * row that has the same key, while the reads and the dirty-row delete only touch the row whose
 * primaryKey is 1. Values cross the boundary through converters: timestamps, the permission list
 * and the message retention become strings, and nullable Booleans become 1, 0 or NULL. The read
 * paths reverse each of these mappings.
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

import app.organisation.MessageRetention;
import app.organisation.Organisation;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.local.convertor.MessageRetentionConverter;
import com.welleno.android.core.data.local.convertor.StringListConverter;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrganisationDao_Impl extends OrganisationDao {
  // Shared by every adapter and statement below; all transactions and queries in this class run on
  // this database.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by all three insert overloads.
  private final EntityInsertionAdapter<Organisation> __insertionAdapterOfOrganisation;

  // Deletes by primary key alone, so only getPrimaryKey of the entity passed in matters.
  private final EntityDeletionOrUpdateAdapter<Organisation> __deletionAdapterOfOrganisation;

  // Rewrites every column of the row found by the entity's primary key.
  private final EntityDeletionOrUpdateAdapter<Organisation> __updateAdapterOfOrganisation;

  // Turns the permission list into one string column and back; this one instance serves both the
  // write binders and the read paths.
  private final StringListConverter __stringListConverter = new StringListConverter();

  // Turns the message retention value into one string column and back, for both writes and reads.
  private final MessageRetentionConverter __messageRetentionConverter = new MessageRetentionConverter();

  // Compiled once and handed out through acquire and release, so repeated calls reuse the same
  // statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyOrganisation;

  // Reused in the same acquire and release way as the delete statement above.
  private final SharedSQLiteStatement __preparedStmtOfMarkTableDirty;

  public OrganisationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrganisation = new EntityInsertionAdapter<Organisation>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an insert that collides with an existing primaryKey deletes the old row
        // and writes this one, so re-inserting organisation 1 overwrites it instead of failing.
        // The column order here fixes the parameter indices 1 to 18 that bind uses.
        return "INSERT OR REPLACE INTO `organisations` (`primaryKey`,`uuid`,`entityType`,`samlId`,`name`,`brandUrl`,`brandColour`,`loadingImageUrl`,`createdAt`,`updatedAt`,`permissions`,`profilePhotoId`,`overBillingLimit`,`hasSubscription`,`kioskModeTimeoutSeconds`,`isDirty`,`isDemo`,`messageRetention`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Organisation entity) {
        // The primary key is a primitive and is always bound. Every nullable String column after
        // it binds SQL NULL rather than passing null to bindString.
        stmt.bindLong(1, entity.getPrimaryKey());
        if (entity.getUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getUuid());
        }
        if (entity.getEntityType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getEntityType());
        }
        if (entity.getSamlId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getSamlId());
        }
        if (entity.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getName());
        }
        if (entity.getBrandUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getBrandUrl());
        }
        if (entity.getBrandColour() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getBrandColour());
        }
        if (entity.getLoadingImageUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getLoadingImageUrl());
        }
        final DateTimeConverter _dateTimeConverter = DateTimeConverter.INSTANCE;
        // Timestamps are stored as strings made by the converter; when the converter returns null
        // the column is written as NULL.
        final String _tmp = DateTimeConverter.dateToTimestamp(entity.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        final String _tmp_1 = DateTimeConverter.dateToTimestamp(entity.getUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        // The whole permission list is stored in a single text column; a null result from the
        // converter gives NULL.
        final String _tmp_2 = __stringListConverter.convertStringListToString(entity.getPermissions());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        if (entity.getProfilePhotoId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.getProfilePhotoId());
        }
        // Nullable Booleans keep three states: true binds 1, false binds 0 and null binds NULL. A
        // missing value therefore stays different from false when it is read back.
        final Integer _tmp_3;
        if (entity.getOverBillingLimit() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getOverBillingLimit() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_3);
        }
        final Integer _tmp_4;
        if (entity.getHasSubscription() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.getHasSubscription() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_4);
        }
        // The Integer timeout is widened to a long for binding, and null stays NULL.
        if (entity.getKioskModeTimeoutSeconds() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, entity.getKioskModeTimeoutSeconds());
        }
        // isDirty is a primitive, so this column always gets 0 or 1 and never NULL.
        stmt.bindLong(16, entity.isDirty() ? 1 : 0);
        final Integer _tmp_5;
        if (entity.isDemo() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.isDemo() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_5);
        }
        // The retention value is stored as the converter's string form, or NULL when the converter
        // returns null.
        final String _tmp_6 = __messageRetentionConverter.messageRetentionToString(entity.getMessageRetention());
        if (_tmp_6 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_6);
        }
      }
    };
    this.__deletionAdapterOfOrganisation = new EntityDeletionOrUpdateAdapter<Organisation>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `organisations` WHERE `primaryKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Organisation entity) {
        stmt.bindLong(1, entity.getPrimaryKey());
      }
    };
    this.__updateAdapterOfOrganisation = new EntityDeletionOrUpdateAdapter<Organisation>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop this statement with an error. The caller's
        // transaction then skips setTransactionSuccessful and rolls back. The WHERE key is
        // parameter 19.
        return "UPDATE OR ABORT `organisations` SET `primaryKey` = ?,`uuid` = ?,`entityType` = ?,`samlId` = ?,`name` = ?,`brandUrl` = ?,`brandColour` = ?,`loadingImageUrl` = ?,`createdAt` = ?,`updatedAt` = ?,`permissions` = ?,`profilePhotoId` = ?,`overBillingLimit` = ?,`hasSubscription` = ?,`kioskModeTimeoutSeconds` = ?,`isDirty` = ?,`isDemo` = ?,`messageRetention` = ? WHERE `primaryKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Organisation entity) {
        // Parameters 1 to 18 match the insert binder exactly. Any column change must be made in
        // both createQuery strings and in both binders.
        stmt.bindLong(1, entity.getPrimaryKey());
        if (entity.getUuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getUuid());
        }
        if (entity.getEntityType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getEntityType());
        }
        if (entity.getSamlId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getSamlId());
        }
        if (entity.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getName());
        }
        if (entity.getBrandUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getBrandUrl());
        }
        if (entity.getBrandColour() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getBrandColour());
        }
        if (entity.getLoadingImageUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getLoadingImageUrl());
        }
        final DateTimeConverter _dateTimeConverter = DateTimeConverter.INSTANCE;
        final String _tmp = DateTimeConverter.dateToTimestamp(entity.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        final String _tmp_1 = DateTimeConverter.dateToTimestamp(entity.getUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        final String _tmp_2 = __stringListConverter.convertStringListToString(entity.getPermissions());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        if (entity.getProfilePhotoId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.getProfilePhotoId());
        }
        final Integer _tmp_3;
        if (entity.getOverBillingLimit() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getOverBillingLimit() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_3);
        }
        final Integer _tmp_4;
        if (entity.getHasSubscription() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.getHasSubscription() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_4);
        }
        if (entity.getKioskModeTimeoutSeconds() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, entity.getKioskModeTimeoutSeconds());
        }
        stmt.bindLong(16, entity.isDirty() ? 1 : 0);
        final Integer _tmp_5;
        if (entity.isDemo() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.isDemo() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_5);
        }
        final String _tmp_6 = __messageRetentionConverter.messageRetentionToString(entity.getMessageRetention());
        if (_tmp_6 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_6);
        }
        // Parameter 19 repeats the primary key for the WHERE clause, so the row is found by the
        // entity's own key and the key is rewritten to the same value. An entity whose key has no
        // row changes nothing.
        stmt.bindLong(19, entity.getPrimaryKey());
      }
    };
    // Removes the row with primaryKey 1 only while it is still flagged dirty; rows with any other
    // key are never touched.
    this.__preparedStmtOfDeleteDirtyOrganisation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM organisations WHERE isDirty = 1 AND primaryKey = 1 ";
        return _query;
      }
    };
    // Flags every row, since there is no WHERE clause. Paired with deleteDirtyOrganisation: after
    // this runs, re-inserting organisation 1 with isDirty false binds 0 and clears the flag, so
    // deleteDirtyOrganisation removes row 1 only if it was not re-inserted.
    this.__preparedStmtOfMarkTableDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE organisations SET isDirty = 1";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Organisation organisation) {
    // Checks through Room that the call is not made from inside a suspending transaction before
    // opening a blocking one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrganisation.insert(organisation);
      // Reached only if the insert did not throw. Without it, endTransaction in finally rolls the
      // insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All elements are inserted in one transaction, so a failure on any element leaves none of them
  // stored. An empty list commits a transaction with no changes.
  @Override
  public void insert(final List<? extends Organisation> organisation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrganisation.insert(organisation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same all-or-nothing behaviour for varargs; each element whose key already exists replaces that
  // row.
  @Override
  public void insert(final Organisation... organisation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrganisation.insert(organisation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each entity by its primary key in one transaction. An entity with no matching row
  // affects zero rows and raises no error.
  @Override
  public void delete(final Organisation... organisation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfOrganisation.handleMultiple(organisation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows changed: 1 when a row with the entity's key exists, 0 when none
  // does.
  @Override
  public int update(final Organisation organisation) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfOrganisation.handle(organisation);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Sums the row counts of all the entities. For example, updating keys 1 and 7 when only key 1
  // exists returns 1.
  @Override
  public int update(final Organisation... organisation) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfOrganisation.handleMultiple(organisation);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDirtyOrganisation() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the
    // compiled statement goes back for reuse even when execution fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyOrganisation.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDirtyOrganisation.release(_stmt);
    }
  }

  @Override
  public void markTableDirty() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, transaction and release pattern; the row count from executeUpdateDelete is not
    // used.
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

  // RxRoom runs the callable again each time Room reports a change to the organisations table, so
  // writes through this class lead to a fresh read. The false argument means the read is not
  // wrapped in a transaction.
  @Override
  public Flowable<Organisation> getOrganisation() {
    final String _sql = "SELECT * from organisations WHERE primaryKey = 1 ";
    // The query has no bind arguments, hence zero. This one object is used by every rerun of the
    // callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[] {"organisations"}, new Callable<Organisation>() {
      @Override
      public Organisation call() throws Exception {
        // Runs the query with no cancellation signal; the cursor is closed in finally on every
        // run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name, so the order of SELECT * does not matter. A
          // missing column throws instead of reading the wrong one.
          final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entityType");
          final int _cursorIndexOfSamlId = CursorUtil.getColumnIndexOrThrow(_cursor, "samlId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBrandUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "brandUrl");
          final int _cursorIndexOfBrandColour = CursorUtil.getColumnIndexOrThrow(_cursor, "brandColour");
          final int _cursorIndexOfLoadingImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "loadingImageUrl");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
          final int _cursorIndexOfOverBillingLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "overBillingLimit");
          final int _cursorIndexOfHasSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSubscription");
          final int _cursorIndexOfKioskModeTimeoutSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "kioskModeTimeoutSeconds");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final int _cursorIndexOfIsDemo = CursorUtil.getColumnIndexOrThrow(_cursor, "isDemo");
          final int _cursorIndexOfMessageRetention = CursorUtil.getColumnIndexOrThrow(_cursor, "messageRetention");
          final Organisation _result;
          // Only the first row is read; with the primaryKey filter there is at most one.
          if(_cursor.moveToFirst()) {
            final int _tmpPrimaryKey;
            _tmpPrimaryKey = _cursor.getInt(_cursorIndexOfPrimaryKey);
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final String _tmpEntityType;
            if (_cursor.isNull(_cursorIndexOfEntityType)) {
              _tmpEntityType = null;
            } else {
              _tmpEntityType = _cursor.getString(_cursorIndexOfEntityType);
            }
            final String _tmpSamlId;
            if (_cursor.isNull(_cursorIndexOfSamlId)) {
              _tmpSamlId = null;
            } else {
              _tmpSamlId = _cursor.getString(_cursorIndexOfSamlId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpBrandUrl;
            if (_cursor.isNull(_cursorIndexOfBrandUrl)) {
              _tmpBrandUrl = null;
            } else {
              _tmpBrandUrl = _cursor.getString(_cursorIndexOfBrandUrl);
            }
            final String _tmpBrandColour;
            if (_cursor.isNull(_cursorIndexOfBrandColour)) {
              _tmpBrandColour = null;
            } else {
              _tmpBrandColour = _cursor.getString(_cursorIndexOfBrandColour);
            }
            final String _tmpLoadingImageUrl;
            if (_cursor.isNull(_cursorIndexOfLoadingImageUrl)) {
              _tmpLoadingImageUrl = null;
            } else {
              _tmpLoadingImageUrl = _cursor.getString(_cursorIndexOfLoadingImageUrl);
            }
            final DateTime _tmpCreatedAt;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            // The stored string goes back through the same converter that wrote it; a NULL column
            // is passed in as null.
            _tmpCreatedAt = DateTimeConverter.fromTimestamp(_tmp);
            final DateTime _tmpUpdatedAt;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = DateTimeConverter.fromTimestamp(_tmp_1);
            final List<String> _tmpPermissions;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPermissions);
            }
            // Rebuilds the permission list from its single text column; a NULL column is passed to
            // the converter as null.
            _tmpPermissions = __stringListConverter.convertStringToStringList(_tmp_2);
            final String _tmpProfilePhotoId;
            if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
              _tmpProfilePhotoId = null;
            } else {
              _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
            }
            // Reverses the 1/0/NULL encoding: NULL gives null, 0 gives false, and any other value,
            // for example 2, gives true.
            final Boolean _tmpOverBillingLimit;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfOverBillingLimit)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfOverBillingLimit);
            }
            if (_tmp_3 == null) {
              _tmpOverBillingLimit = null;
            } else {
              _tmpOverBillingLimit = _tmp_3 != 0;
            }
            final Boolean _tmpHasSubscription;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfHasSubscription)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfHasSubscription);
            }
            if (_tmp_4 == null) {
              _tmpHasSubscription = null;
            } else {
              _tmpHasSubscription = _tmp_4 != 0;
            }
            final Integer _tmpKioskModeTimeoutSeconds;
            if (_cursor.isNull(_cursorIndexOfKioskModeTimeoutSeconds)) {
              _tmpKioskModeTimeoutSeconds = null;
            } else {
              _tmpKioskModeTimeoutSeconds = _cursor.getInt(_cursorIndexOfKioskModeTimeoutSeconds);
            }
            // Read without a NULL check, because both writers always bind 0 or 1 here.
            final boolean _tmpIsDirty;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsDirty);
            _tmpIsDirty = _tmp_5 != 0;
            final Boolean _tmpIsDemo;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfIsDemo)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsDemo);
            }
            if (_tmp_6 == null) {
              _tmpIsDemo = null;
            } else {
              _tmpIsDemo = _tmp_6 != 0;
            }
            final MessageRetention _tmpMessageRetention;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfMessageRetention)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfMessageRetention);
            }
            // Rebuilds the retention value from its stored string, with a NULL column passed as
            // null.
            _tmpMessageRetention = __messageRetentionConverter.stringToMessageRetention(_tmp_7);
            // The arguments follow the table's column order. A change to the Organisation
            // constructor needs this call updated in both read methods.
            _result = new Organisation(_tmpPrimaryKey,_tmpUuid,_tmpEntityType,_tmpSamlId,_tmpName,_tmpBrandUrl,_tmpBrandColour,_tmpLoadingImageUrl,_tmpCreatedAt,_tmpUpdatedAt,_tmpPermissions,_tmpProfilePhotoId,_tmpOverBillingLimit,_tmpHasSubscription,_tmpKioskModeTimeoutSeconds,_tmpIsDirty,_tmpIsDemo,_tmpMessageRetention);
          } else {
            // When no organisation with primaryKey 1 is stored, the callable returns null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object is released only here, not after each run, because every rerun of the
        // stream uses it.
        _statement.release();
      }
    });
  }

  // Same row mapping as getOrganisation, but it runs once on the caller's thread and returns null
  // when no row with primaryKey 1 exists.
  @Override
  public Organisation getOrganisationBlocking() {
    final String _sql = "SELECT * from organisations WHERE primaryKey = 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entityType");
      final int _cursorIndexOfSamlId = CursorUtil.getColumnIndexOrThrow(_cursor, "samlId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBrandUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "brandUrl");
      final int _cursorIndexOfBrandColour = CursorUtil.getColumnIndexOrThrow(_cursor, "brandColour");
      final int _cursorIndexOfLoadingImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "loadingImageUrl");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
      final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
      final int _cursorIndexOfOverBillingLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "overBillingLimit");
      final int _cursorIndexOfHasSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSubscription");
      final int _cursorIndexOfKioskModeTimeoutSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "kioskModeTimeoutSeconds");
      final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
      final int _cursorIndexOfIsDemo = CursorUtil.getColumnIndexOrThrow(_cursor, "isDemo");
      final int _cursorIndexOfMessageRetention = CursorUtil.getColumnIndexOrThrow(_cursor, "messageRetention");
      final Organisation _result;
      if(_cursor.moveToFirst()) {
        final int _tmpPrimaryKey;
        _tmpPrimaryKey = _cursor.getInt(_cursorIndexOfPrimaryKey);
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        final String _tmpEntityType;
        if (_cursor.isNull(_cursorIndexOfEntityType)) {
          _tmpEntityType = null;
        } else {
          _tmpEntityType = _cursor.getString(_cursorIndexOfEntityType);
        }
        final String _tmpSamlId;
        if (_cursor.isNull(_cursorIndexOfSamlId)) {
          _tmpSamlId = null;
        } else {
          _tmpSamlId = _cursor.getString(_cursorIndexOfSamlId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpBrandUrl;
        if (_cursor.isNull(_cursorIndexOfBrandUrl)) {
          _tmpBrandUrl = null;
        } else {
          _tmpBrandUrl = _cursor.getString(_cursorIndexOfBrandUrl);
        }
        final String _tmpBrandColour;
        if (_cursor.isNull(_cursorIndexOfBrandColour)) {
          _tmpBrandColour = null;
        } else {
          _tmpBrandColour = _cursor.getString(_cursorIndexOfBrandColour);
        }
        final String _tmpLoadingImageUrl;
        if (_cursor.isNull(_cursorIndexOfLoadingImageUrl)) {
          _tmpLoadingImageUrl = null;
        } else {
          _tmpLoadingImageUrl = _cursor.getString(_cursorIndexOfLoadingImageUrl);
        }
        final DateTime _tmpCreatedAt;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = DateTimeConverter.fromTimestamp(_tmp);
        final DateTime _tmpUpdatedAt;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = DateTimeConverter.fromTimestamp(_tmp_1);
        final List<String> _tmpPermissions;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPermissions)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfPermissions);
        }
        _tmpPermissions = __stringListConverter.convertStringToStringList(_tmp_2);
        final String _tmpProfilePhotoId;
        if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
          _tmpProfilePhotoId = null;
        } else {
          _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
        }
        final Boolean _tmpOverBillingLimit;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfOverBillingLimit)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfOverBillingLimit);
        }
        if (_tmp_3 == null) {
          _tmpOverBillingLimit = null;
        } else {
          _tmpOverBillingLimit = _tmp_3 != 0;
        }
        final Boolean _tmpHasSubscription;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfHasSubscription)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfHasSubscription);
        }
        if (_tmp_4 == null) {
          _tmpHasSubscription = null;
        } else {
          _tmpHasSubscription = _tmp_4 != 0;
        }
        final Integer _tmpKioskModeTimeoutSeconds;
        if (_cursor.isNull(_cursorIndexOfKioskModeTimeoutSeconds)) {
          _tmpKioskModeTimeoutSeconds = null;
        } else {
          _tmpKioskModeTimeoutSeconds = _cursor.getInt(_cursorIndexOfKioskModeTimeoutSeconds);
        }
        final boolean _tmpIsDirty;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsDirty);
        _tmpIsDirty = _tmp_5 != 0;
        final Boolean _tmpIsDemo;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsDemo)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsDemo);
        }
        if (_tmp_6 == null) {
          _tmpIsDemo = null;
        } else {
          _tmpIsDemo = _tmp_6 != 0;
        }
        final MessageRetention _tmpMessageRetention;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfMessageRetention)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfMessageRetention);
        }
        _tmpMessageRetention = __messageRetentionConverter.stringToMessageRetention(_tmp_7);
        _result = new Organisation(_tmpPrimaryKey,_tmpUuid,_tmpEntityType,_tmpSamlId,_tmpName,_tmpBrandUrl,_tmpBrandColour,_tmpLoadingImageUrl,_tmpCreatedAt,_tmpUpdatedAt,_tmpPermissions,_tmpProfilePhotoId,_tmpOverBillingLimit,_tmpHasSubscription,_tmpKioskModeTimeoutSeconds,_tmpIsDirty,_tmpIsDemo,_tmpMessageRetention);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after every call, unlike in the stream version, because this query object is used
      // only once.
      _statement.release();
    }
  }

  @Override
  public boolean hasOrganisation() {
    // COUNT(*) always yields exactly one row, so the CASE turns it into 1 or 0 and the cursor
    // always has a row to read.
    final String _sql = "SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END FROM organisations WHERE primaryKey = 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        // Reached only if the cursor has no row, in which case the result is false.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports no converter classes. The converters used here are created as fields or reached
  // through static DateTimeConverter methods.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
