/*
 * Stores Alias rows in the aliases table of a Room database and reads them back. Three adapters,
 * built in the constructor, bind an Alias's twelve fields to SQL parameters: one for
 * insert-or-replace, one for update by id and one for delete by id. Each write method wraps its
 * adapter call in its own transaction. Reads go through a Flowable that re-queries whenever the
 * aliases table changes, turning each row back into an Alias through readAlias. The isDirty column
 * is the shared state: markDirty sets it on every row, getAliases hides those rows and deleteDirty
 * removes them.
 */
package com.welleno.android.core.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.reactivex.Flowable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import alias.Alias;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.local.convertor.StringListConverter;

import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Room data access for aliases, the identities a user can post to the feed as.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AliasDao_Impl extends AliasDao {
  // Database that every adapter and query in this class runs against; transactions are begun and
  // ended on it directly.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by all three insert overloads.
  private final EntityInsertionAdapter<Alias> __insertionAdapterOfAlias;

  // Used only by delete, and binds just the id.
  private final EntityDeletionOrUpdateAdapter<Alias> __deletionAdapterOfAlias;

  // Used by both update overloads; it binds every column and then the id a second time for the
  // WHERE clause.
  private final EntityDeletionOrUpdateAdapter<Alias> __updateAdapterOfAlias;

  // Flattens the permissions list into one text column on write and splits it back on read; this
  // one instance serves both directions.
  private final StringListConverter __stringListConverter = new StringListConverter();

  public AliasDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlias = new EntityInsertionAdapter<Alias>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a uniqueness constraint is replaced instead of
        // raising an error, so re-inserting a known alias overwrites it.
        return "INSERT OR REPLACE INTO `aliases` (`id`,`entityType`,`title`,`subtitle`,`organisationId`,`createdAt`,`updatedAt`,`deletedAt`,`profilePhotoId`,`enabled`,`permissions`,`isDirty`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Alias value) {
        // Each nullable field binds SQL NULL rather than a value, so absent fields are stored as
        // NULL, not as empty strings or zero. Parameter numbers follow the column order in the
        // query above.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getEntityType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEntityType());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubtitle());
        }
        if (value.getOrganisationId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOrganisationId());
        }
        // Dates are stored as text produced by DateTimeConverter, and a null conversion result is
        // stored as NULL.
        final String _tmp_1 = DateTimeConverter.dateToTimestamp(value.getCreatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2 = DateTimeConverter.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3 = DateTimeConverter.dateToTimestamp(value.getDeletedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        if (value.getProfilePhotoId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProfilePhotoId());
        }
        // Booleans are stored as 1 or 0, and a null Boolean as NULL, which keeps three states; for
        // example, enabled set to false binds 0, not NULL.
        final Integer _tmp_4 = value.getEnabled() == null ? null : (value.getEnabled() ? 1 : 0);
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_4);
        }
        final String _tmp_5 = __stringListConverter.convertStringListToString(value.getPermissions());
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_5);
        }
        // A null isDirty stays NULL, which getAliases treats as clean and deleteDirty leaves in
        // place.
        final Integer _tmp_6 = value.isDirty() == null ? null : (value.isDirty() ? 1 : 0);
        if (_tmp_6 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_6);
        }
      }
    };
    this.__deletionAdapterOfAlias = new EntityDeletionOrUpdateAdapter<Alias>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone; an alias with a null id binds NULL and matches no row, since id =
        // NULL is never true in SQL.
        return "DELETE FROM `aliases` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Alias value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfAlias = new EntityDeletionOrUpdateAdapter<Alias>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash throw, and update then rolls back because
        // setTransactionSuccessful is never reached.
        return "UPDATE OR ABORT `aliases` SET `id` = ?,`entityType` = ?,`title` = ?,`subtitle` = ?,`organisationId` = ?,`createdAt` = ?,`updatedAt` = ?,`deletedAt` = ?,`profilePhotoId` = ?,`enabled` = ?,`permissions` = ?,`isDirty` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Alias value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getEntityType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEntityType());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubtitle());
        }
        if (value.getOrganisationId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOrganisationId());
        }
        final String _tmp_7 = DateTimeConverter.dateToTimestamp(value.getCreatedAt());
        if (_tmp_7 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_7);
        }
        final String _tmp_8 = DateTimeConverter.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_8 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_8);
        }
        final String _tmp_9 = DateTimeConverter.dateToTimestamp(value.getDeletedAt());
        if (_tmp_9 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_9);
        }
        if (value.getProfilePhotoId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProfilePhotoId());
        }
        final Integer _tmp_10 = value.getEnabled() == null ? null : (value.getEnabled() ? 1 : 0);
        if (_tmp_10 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_10);
        }
        final String _tmp_11 = __stringListConverter.convertStringListToString(value.getPermissions());
        if (_tmp_11 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_11);
        }
        final Integer _tmp_12 = value.isDirty() == null ? null : (value.isDirty() ? 1 : 0);
        if (_tmp_12 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_12);
        }
        // Parameter 13 feeds the WHERE clause with the same id as parameter 1, so a row is found
        // by the object's current id. An alias whose id is not in the table updates nothing and
        // counts 0.
        if (value.getId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final Alias value) {
    // Throws before any work if the thread is inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAlias.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Alias... values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All values share one transaction, so if any row fails, endTransaction in the finally block
      // rolls back the rows already written; inserting three aliases where the third fails leaves
      // none.
      __insertionAdapterOfAlias.insert(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends Alias> values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAlias.insert(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows changed: 1 if a row with this id exists, otherwise 0.
  @Override
  public int update(final Alias value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __updateAdapterOfAlias.handle(value);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final Alias... values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Sums the per-row counts; updating a and b where only a is stored returns 1.
      final int _total = __updateAdapterOfAlias.handleMultiple(values);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each given alias by id in one transaction. Aliases with no matching row are skipped,
  // and no count of removed rows is returned.
  @Override
  public void delete(final Alias... values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAlias.handleMultiple(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Flowable<List<Alias>> getAliases() {
    // Rows whose isDirty is NULL count as clean alongside 0, matching how bind writes a null flag.
    // SQLite sorts NULL titles before any text, so untitled aliases come first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM aliases WHERE isDirty = 0 OR isDirty IS NULL ORDER BY title", 0);
    // Re-runs the callable whenever the aliases table is invalidated and emits a fresh list each
    // time. An empty table, or one where every row is dirty, emits an empty list rather than
    // nothing.
    return RxRoom.createFlowable(__db, false, new String[] {"aliases"}, new Callable<List<Alias>>() {
      @Override
      public List<Alias> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized from the cursor's row count so the list never has to grow.
          final List<Alias> _result = new ArrayList<>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readAlias(_cursor));
          }
          return _result;
        } finally {
          // Closed even when readAlias throws on a missing column.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query object to Room's shared pool only when this callable is collected,
        // because the flowable reuses the same statement on every re-run.
        _statement.release();
      }
    });
  }

  @Override
  public void markDirty() {
    __db.assertNotSuspendingTransaction();
    // Sets the flag on every row, including rows whose flag was NULL, so getAliases emits an empty
    // list until rows are rewritten with a clean flag.
    final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE aliases SET isDirty = 1");
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Closed after the transaction ends, whether or not the update succeeded; a failure to close
      // is ignored.
      try {
        _stmt.close();
      } catch (IOException ignored) {
      }
    }
  }

  @Override
  public void deleteDirty() {
    __db.assertNotSuspendingTransaction();
    // Only rows whose flag is exactly 1 are removed; rows with 0 or NULL survive.
    final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM aliases WHERE isDirty = 1");
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      try {
        _stmt.close();
      } catch (IOException ignored) {
      }
    }
  }

  private Alias readAlias(final Cursor _cursor) {
    // Column positions are looked up by name, so the order of columns from SELECT * does not
    // matter, and a missing column throws IllegalArgumentException. Unlike the other columns, id
    // is read without an isNull check.
    final String _id = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
    final String _entityType = stringOrNull(_cursor, "entityType");
    final String _title = stringOrNull(_cursor, "title");
    final String _subtitle = stringOrNull(_cursor, "subtitle");
    final String _organisationId = stringOrNull(_cursor, "organisationId");
    final DateTime _createdAt = DateTimeConverter.fromTimestamp(stringOrNull(_cursor, "createdAt"));
    final DateTime _updatedAt = DateTimeConverter.fromTimestamp(stringOrNull(_cursor, "updatedAt"));
    final DateTime _deletedAt = DateTimeConverter.fromTimestamp(stringOrNull(_cursor, "deletedAt"));
    final String _profilePhotoId = stringOrNull(_cursor, "profilePhotoId");
    final Boolean _enabled = booleanOrNull(_cursor, "enabled");
    // The stored text is split back into a list by the same converter instance that joined it on
    // write.
    final List<String> _permissions = __stringListConverter.convertStringToStringList(stringOrNull(_cursor, "permissions"));
    final Boolean _isDirty = booleanOrNull(_cursor, "isDirty");
    // Arguments must follow the Alias constructor's parameter order; swapping two String columns
    // here would still compile but mix the fields.
    return new Alias(_id, _entityType, _title, _subtitle, _organisationId, _createdAt, _updatedAt, _deletedAt,
        _profilePhotoId, _enabled, _permissions, _isDirty);
  }

  private static String stringOrNull(final Cursor _cursor, final String column) {
    final int index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
    // Checking isNull first keeps a NULL column as null instead of relying on how getString treats
    // NULL.
    return _cursor.isNull(index) ? null : _cursor.getString(index);
  }

  private static Boolean booleanOrNull(final Cursor _cursor, final String column) {
    final int index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
    // Any non-zero integer reads as true, so a stored 2 gives true; NULL stays null rather than
    // becoming false.
    return _cursor.isNull(index) ? null : _cursor.getInt(index) != 0;
  }
}
