/*
 * Maps LinkedAccountService objects to and from rows of the linked_account_services table through
 * Room. The constructor builds the write paths once: an insert-or-replace adapter, a delete-by-id
 * adapter, an update-by-id adapter and two fixed statements for the isDirty column, each binding
 * values by position in one fixed column order. The nested OrganisationAuth is flattened into nine
 * prefixed columns, and the requirements list is turned into a single string by the shared
 * RequirementListConverter; reads rebuild both the same way in reverse. Both lookups return
 * Flowables that re-run their query whenever Room reports a write to the table, while hasService
 * and every write method run at once on the calling thread. Each write runs in its own
 * transaction. The isDirty pair lets a caller flag every row, write back the rows it still wants
 * with isDirty false, and then delete whatever still carries the flag.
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

import com.welleno.android.core.data.local.convertor.RequirementListConverter;

import integration.model.OrganisationAuth;
import integration.model.Requirement;
import integration.model.LinkedAccountService;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the linked_account_services table. A LinkedAccountService and its embedded OrganisationAuth are
 * stored flat in one row, with the auth fields in organisation_auth_-prefixed columns.
 */
public final class LinkedAccountServiceDao_Impl extends LinkedAccountServiceDao {
  /**
   * The database that every adapter and statement below is bound to. It also opens the
   * transactions around each write and tracks table invalidation for the Flowable queries.
   */
  private final RoomDatabase __db;

  /**
   * Used by all three insert overloads. Because the SQL is INSERT OR REPLACE, a new row that
   * clashes with a unique or primary-key constraint makes SQLite delete the old row and insert the
   * new one, rather than fail.
   */
  private final EntityInsertionAdapter<LinkedAccountService> __insertionAdapterOfService;

  /**
   * Used by delete; it binds only the id of each object passed in.
   */
  private final EntityDeletionOrUpdateAdapter<LinkedAccountService> __deletionAdapterOfService;

  /**
   * Used by both update overloads; it rewrites every column of the row whose id matches the
   * object's id.
   */
  private final EntityDeletionOrUpdateAdapter<LinkedAccountService> __updateAdapterOfService;

  /**
   * Fixed SQL with no parameters, so one statement object is acquired and released around each
   * call rather than rebuilt.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyLinkedAccounts;

  /**
   * Same pattern as the dirty-row delete: a parameterless statement that is acquired, run and
   * released per call.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkTableDirty;

  /**
   * One converter instance is shared by both bind methods and both read paths. It turns
   * List<Requirement> into the TEXT of the requirements column and back, so the two directions
   * have to stay compatible with rows that are already stored.
   */
  private final RequirementListConverter __requirementListConverter = new RequirementListConverter();

  /**
   * Every adapter and shared statement is built here once and reused by each DAO call. Their SQL
   * is fixed, so nothing depends on per-call state except the values bound later.
   */
  public LinkedAccountServiceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfService = new EntityInsertionAdapter<LinkedAccountService>(__db) {
      @Override
      public String createQuery() {
        // Each placeholder position follows this column list: 1 to 7 are the service's own fields
        // and 8 to 16 are the embedded auth. The bind method below uses the same numbers, so
        // adding, removing or reordering a column means changing both, and also the update
        // adapter's copy of the list.
        return "INSERT OR REPLACE INTO `linked_account_services` (`id`,`name`,`profilePhotoId`,`description`,`helpUrl`,`isDirty`,`requirements`,`organisation_auth_id`,`organisation_auth_organisationId`,`organisation_auth_serviceId`,`organisation_auth_clientId`,`organisation_auth_clientSecret`,`organisation_auth_instanceUrl`,`organisation_auth_accountType`,`organisation_auth_enabled`,`organisation_auth_defaultScope`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LinkedAccountService value) {
        // Every nullable String is checked before it is bound, because bindString does not accept
        // null. A missing value is stored as SQL NULL instead.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getProfilePhotoId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProfilePhotoId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getHelpUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHelpUrl());
        }
        // The Boolean keeps three states in an INTEGER column: true becomes 1, false becomes 0 and
        // null stays NULL. The dirty-row delete matches only 1, so a row written with null or
        // false survives deleteDirtyLinkedAccounts.
        final Integer _tmp_1;
        if (value.isDirty() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isDirty() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        // The whole list becomes one string. If the converter returns null, the column is NULL,
        // and on read that NULL is passed straight back to the converter.
        final String _tmp_2 = __requirementListConverter.convertRequirementListToString(value.getRequirements());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        // When the auth is present, each of its nine fields fills positions 8 to 16 on its own, so
        // individual fields can still be NULL.
        final OrganisationAuth _tmpOrganisationAuth = value.getOrganisationAuth();
        if (_tmpOrganisationAuth != null) {
          if (_tmpOrganisationAuth.getId() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpOrganisationAuth.getId());
          }
          if (_tmpOrganisationAuth.getOrganisationId() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpOrganisationAuth.getOrganisationId());
          }
          if (_tmpOrganisationAuth.getServiceId() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpOrganisationAuth.getServiceId());
          }
          if (_tmpOrganisationAuth.getClientId() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpOrganisationAuth.getClientId());
          }
          if (_tmpOrganisationAuth.getClientSecret() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpOrganisationAuth.getClientSecret());
          }
          if (_tmpOrganisationAuth.getInstanceUrl() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpOrganisationAuth.getInstanceUrl());
          }
          if (_tmpOrganisationAuth.getAccountType() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpOrganisationAuth.getAccountType());
          }
          // Stored the same way as isDirty: true is 1, false is 0 and null is NULL.
          final Integer _tmp_3;
          if (_tmpOrganisationAuth.getEnabled() == null) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _tmpOrganisationAuth.getEnabled() ? 1 : 0;
          }
          if (_tmp_3 == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindLong(15, _tmp_3);
          }
          if (_tmpOrganisationAuth.getDefaultScope() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpOrganisationAuth.getDefaultScope());
          }
        } else {
          // A missing auth writes NULL into all nine columns. The read paths treat nine NULLs as
          // "no auth", so an OrganisationAuth whose fields are all null is stored the same way and
          // reads back as null, not as an empty object.
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
      }
    };
    this.__deletionAdapterOfService = new EntityDeletionOrUpdateAdapter<LinkedAccountService>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on id alone, and the other fields of the passed LinkedAccountService are ignored. A
        // null id binds NULL, and `id = NULL` is never true in SQL, so nothing is deleted.
        return "DELETE FROM `linked_account_services` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LinkedAccountService value) {
        // Only the id is bound, to the single placeholder of the DELETE.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // UPDATE OR ABORT means a constraint violation aborts the statement with an exception instead
    // of replacing rows. Because the update runs inside the DAO's transaction, a failure in one
    // object of a varargs update also undoes the earlier ones.
    this.__updateAdapterOfService = new EntityDeletionOrUpdateAdapter<LinkedAccountService>(__db) {
      @Override
      public String createQuery() {
        // There are 17 placeholders. Positions 1 to 16 repeat the insert's column order, and 17 is
        // the id in the WHERE clause. Position 1 and position 17 both take the object's own id, so
        // an update can never move a row to a different id.
        return "UPDATE OR ABORT `linked_account_services` SET `id` = ?,`name` = ?,`profilePhotoId` = ?,`description` = ?,`helpUrl` = ?,`isDirty` = ?,`requirements` = ?,`organisation_auth_id` = ?,`organisation_auth_organisationId` = ?,`organisation_auth_serviceId` = ?,`organisation_auth_clientId` = ?,`organisation_auth_clientSecret` = ?,`organisation_auth_instanceUrl` = ?,`organisation_auth_accountType` = ?,`organisation_auth_enabled` = ?,`organisation_auth_defaultScope` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LinkedAccountService value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getProfilePhotoId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProfilePhotoId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getHelpUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHelpUrl());
        }
        final Integer _tmp_1;
        if (value.isDirty() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isDirty() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        final String _tmp_2 = __requirementListConverter.convertRequirementListToString(value.getRequirements());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final OrganisationAuth _tmpOrganisationAuth = value.getOrganisationAuth();
        if (_tmpOrganisationAuth != null) {
          if (_tmpOrganisationAuth.getId() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpOrganisationAuth.getId());
          }
          if (_tmpOrganisationAuth.getOrganisationId() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpOrganisationAuth.getOrganisationId());
          }
          if (_tmpOrganisationAuth.getServiceId() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpOrganisationAuth.getServiceId());
          }
          if (_tmpOrganisationAuth.getClientId() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpOrganisationAuth.getClientId());
          }
          if (_tmpOrganisationAuth.getClientSecret() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpOrganisationAuth.getClientSecret());
          }
          if (_tmpOrganisationAuth.getInstanceUrl() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpOrganisationAuth.getInstanceUrl());
          }
          if (_tmpOrganisationAuth.getAccountType() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpOrganisationAuth.getAccountType());
          }
          final Integer _tmp_3;
          if (_tmpOrganisationAuth.getEnabled() == null) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _tmpOrganisationAuth.getEnabled() ? 1 : 0;
          }
          if (_tmp_3 == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindLong(15, _tmp_3);
          }
          if (_tmpOrganisationAuth.getDefaultScope() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpOrganisationAuth.getDefaultScope());
          }
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
        // The WHERE id comes from the same getter as position 1. For example, id "a" sets id to
        // "a" on the row whose id is "a". A null id binds NULL, which matches no row, so that
        // update reports 0 rows.
        if (value.getId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getId());
        }
      }
    };
    // Only rows whose isDirty is exactly 1 are removed. Rows holding 0 or NULL are kept, because
    // NULL = 1 is not true in SQL.
    this.__preparedStmtOfDeleteDirtyLinkedAccounts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM linked_account_services WHERE isDirty = 1";
        return _query;
      }
    };
    // There is no WHERE clause, so every row, including ones whose isDirty was NULL, ends up with
    // isDirty 1.
    this.__preparedStmtOfMarkTableDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE linked_account_services SET isDirty = 1";
        return _query;
      }
    };
  }

  @Override
  public void deleteDirtyLinkedAccounts() {
    // This is Room's check that a blocking call is not made from inside a suspending transaction.
    // It comes before the statement is acquired, so a failed check leaves nothing to release.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyLinkedAccounts.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is returned by SQLite but dropped here, because the method is
      // void.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Ending the transaction commits only if setTransactionSuccessful was reached; otherwise it
      // rolls back. The statement is released after this even when the delete throws, so the
      // shared statement is never left checked out.
      __db.endTransaction();
      __preparedStmtOfDeleteDirtyLinkedAccounts.release(_stmt);
    }
  }

  /**
   * The id is bound once into a query that lives as long as the returned Flowable, and each
   * emission re-runs call() with that same binding. A null serviceId binds NULL, and id = NULL
   * matches no row.
   */
  @Override
  public Flowable<LinkedAccountService> getLinkedAccountService(final String serviceId) {
    final String _sql = "SELECT * from linked_account_services WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    // The table array makes the Flowable re-query after any write to linked_account_services, even
    // a write to a row other than the one asked for. The false flag runs the query outside a
    // transaction.
    return RxRoom.createFlowable(__db, false, new String[] {"linked_account_services"}, new Callable<LinkedAccountService>() {
      @Override
      public LinkedAccountService call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run. A column missing from the result
          // throws right here, so a schema change that drops or renames a column fails at read
          // time instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHelpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "helpUrl");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final int _cursorIndexOfRequirements = CursorUtil.getColumnIndexOrThrow(_cursor, "requirements");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_auth_id");
          final int _cursorIndexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_auth_organisationId");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_auth_serviceId");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_auth_clientId");
          final int _cursorIndexOfClientSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_auth_clientSecret");
          final int _cursorIndexOfInstanceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_auth_instanceUrl");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_auth_accountType");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_auth_enabled");
          final int _cursorIndexOfDefaultScope = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_auth_defaultScope");
          final LinkedAccountService _result;
          // Only the first row is read; any further rows with the same id are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpProfilePhotoId;
            if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
              _tmpProfilePhotoId = null;
            } else {
              _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpHelpUrl;
            if (_cursor.isNull(_cursorIndexOfHelpUrl)) {
              _tmpHelpUrl = null;
            } else {
              _tmpHelpUrl = _cursor.getString(_cursorIndexOfHelpUrl);
            }
            // This mirrors the write side: NULL becomes null, 0 becomes false, and any other
            // integer becomes true. For example, a stored 2 reads as true.
            final Boolean _tmpIsDirty;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsDirty)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsDirty);
            }
            _tmpIsDirty = _tmp == null ? null : _tmp != 0;
            final String _tmpRequirements;
            if (_cursor.isNull(_cursorIndexOfRequirements)) {
              _tmpRequirements = null;
            } else {
              _tmpRequirements = _cursor.getString(_cursorIndexOfRequirements);
            }
            // The converter gets the raw column text, or null if the column is NULL, and whatever
            // list it returns is passed straight to the object.
            final List<Requirement> _tmpRequirements_1 = __requirementListConverter.convertStringToRequirementList(_tmpRequirements);
            final OrganisationAuth _tmpOrganisationAuth;
            // The embedded organisation auth is absent only when all of its columns are null
            if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfOrganisationId) && _cursor.isNull(_cursorIndexOfServiceId) && _cursor.isNull(_cursorIndexOfClientId) && _cursor.isNull(_cursorIndexOfClientSecret) && _cursor.isNull(_cursorIndexOfInstanceUrl) && _cursor.isNull(_cursorIndexOfAccountType) && _cursor.isNull(_cursorIndexOfEnabled) && _cursor.isNull(_cursorIndexOfDefaultScope))) {
              // Once the group counts as present, each of the nine fields is read on its own, so a
              // row with only the enabled flag set gives an auth object whose other eight fields
              // are null.
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
              }
              final String _tmpOrganisationId;
              if (_cursor.isNull(_cursorIndexOfOrganisationId)) {
                _tmpOrganisationId = null;
              } else {
                _tmpOrganisationId = _cursor.getString(_cursorIndexOfOrganisationId);
              }
              final String _tmpServiceId;
              if (_cursor.isNull(_cursorIndexOfServiceId)) {
                _tmpServiceId = null;
              } else {
                _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
              }
              final String _tmpClientId;
              if (_cursor.isNull(_cursorIndexOfClientId)) {
                _tmpClientId = null;
              } else {
                _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
              }
              final String _tmpClientSecret;
              if (_cursor.isNull(_cursorIndexOfClientSecret)) {
                _tmpClientSecret = null;
              } else {
                _tmpClientSecret = _cursor.getString(_cursorIndexOfClientSecret);
              }
              final String _tmpInstanceUrl;
              if (_cursor.isNull(_cursorIndexOfInstanceUrl)) {
                _tmpInstanceUrl = null;
              } else {
                _tmpInstanceUrl = _cursor.getString(_cursorIndexOfInstanceUrl);
              }
              final String _tmpAccountType;
              if (_cursor.isNull(_cursorIndexOfAccountType)) {
                _tmpAccountType = null;
              } else {
                _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
              }
              final Boolean _tmpEnabled;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfEnabled)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfEnabled);
              }
              _tmpEnabled = _tmp_1 == null ? null : _tmp_1 != 0;
              final String _tmpDefaultScope;
              if (_cursor.isNull(_cursorIndexOfDefaultScope)) {
                _tmpDefaultScope = null;
              } else {
                _tmpDefaultScope = _cursor.getString(_cursorIndexOfDefaultScope);
              }
              _tmpOrganisationAuth = new OrganisationAuth(_tmpId_1,_tmpOrganisationId,_tmpServiceId,_tmpClientId,_tmpClientSecret,_tmpInstanceUrl,_tmpAccountType,_tmpEnabled,_tmpDefaultScope);
            } else {
              _tmpOrganisationAuth = null;
            }
            // The constructor arguments follow the same field order as the bind methods. Swapping
            // two String fields here would compile and silently mix them up.
            _result = new LinkedAccountService(_tmpId,_tmpName,_tmpProfilePhotoId,_tmpDescription,_tmpHelpUrl,_tmpIsDirty,_tmpRequirements_1,_tmpOrganisationAuth);
          } else {
            // No matching row leaves the result null. RxRoom builds each emission through
            // Maybe.fromCallable, so a null here emits no item rather than a null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object stays held for as long as the callable can run again, and is returned to
      // Room's pool only when the callable itself is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Streams the whole table as one list, re-emitted after each write to the table.
   */
  @Override
  public Flowable<List<LinkedAccountService>> getLinkedAccountServices() {
    // COLLATE NOCASE folds only ASCII letters, so "apple", "Banana", "cherry" sort in that order
    // while accented capitals do not fold. SQLite puts NULL names first in an ascending sort.
    final String _sql = "SELECT * from linked_account_services ORDER BY name COLLATE NOCASE";
    // There are no parameters, so zero arguments are declared and nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[] {"linked_account_services"}, new Callable<List<LinkedAccountService>>() {
      @Override
      public List<LinkedAccountService> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHelpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "helpUrl");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final int _cursorIndexOfRequirements = CursorUtil.getColumnIndexOrThrow(_cursor, "requirements");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_auth_id");
          final int _cursorIndexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_auth_organisationId");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_auth_serviceId");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_auth_clientId");
          final int _cursorIndexOfClientSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_auth_clientSecret");
          final int _cursorIndexOfInstanceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_auth_instanceUrl");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_auth_accountType");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_auth_enabled");
          final int _cursorIndexOfDefaultScope = CursorUtil.getColumnIndexOrThrow(_cursor, "organisation_auth_defaultScope");
          // The list is pre-sized to the row count. An empty table yields an empty list, never
          // null, so every run emits an item.
          final List<LinkedAccountService> _result = new ArrayList<LinkedAccountService>(_cursor.getCount());
          // moveToNext starts from before the first row, so each row is visited once in the
          // query's name order.
          while(_cursor.moveToNext()) {
            final LinkedAccountService _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpProfilePhotoId;
            if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
              _tmpProfilePhotoId = null;
            } else {
              _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpHelpUrl;
            if (_cursor.isNull(_cursorIndexOfHelpUrl)) {
              _tmpHelpUrl = null;
            } else {
              _tmpHelpUrl = _cursor.getString(_cursorIndexOfHelpUrl);
            }
            final Boolean _tmpIsDirty;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsDirty)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsDirty);
            }
            _tmpIsDirty = _tmp == null ? null : _tmp != 0;
            final String _tmpRequirements;
            if (_cursor.isNull(_cursorIndexOfRequirements)) {
              _tmpRequirements = null;
            } else {
              _tmpRequirements = _cursor.getString(_cursorIndexOfRequirements);
            }
            final List<Requirement> _tmpRequirements_1 = __requirementListConverter.convertStringToRequirementList(_tmpRequirements);
            final OrganisationAuth _tmpOrganisationAuth;
            // The embedded organisation auth is absent only when all of its columns are null
            if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfOrganisationId) && _cursor.isNull(_cursorIndexOfServiceId) && _cursor.isNull(_cursorIndexOfClientId) && _cursor.isNull(_cursorIndexOfClientSecret) && _cursor.isNull(_cursorIndexOfInstanceUrl) && _cursor.isNull(_cursorIndexOfAccountType) && _cursor.isNull(_cursorIndexOfEnabled) && _cursor.isNull(_cursorIndexOfDefaultScope))) {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
              }
              final String _tmpOrganisationId;
              if (_cursor.isNull(_cursorIndexOfOrganisationId)) {
                _tmpOrganisationId = null;
              } else {
                _tmpOrganisationId = _cursor.getString(_cursorIndexOfOrganisationId);
              }
              final String _tmpServiceId;
              if (_cursor.isNull(_cursorIndexOfServiceId)) {
                _tmpServiceId = null;
              } else {
                _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
              }
              final String _tmpClientId;
              if (_cursor.isNull(_cursorIndexOfClientId)) {
                _tmpClientId = null;
              } else {
                _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
              }
              final String _tmpClientSecret;
              if (_cursor.isNull(_cursorIndexOfClientSecret)) {
                _tmpClientSecret = null;
              } else {
                _tmpClientSecret = _cursor.getString(_cursorIndexOfClientSecret);
              }
              final String _tmpInstanceUrl;
              if (_cursor.isNull(_cursorIndexOfInstanceUrl)) {
                _tmpInstanceUrl = null;
              } else {
                _tmpInstanceUrl = _cursor.getString(_cursorIndexOfInstanceUrl);
              }
              final String _tmpAccountType;
              if (_cursor.isNull(_cursorIndexOfAccountType)) {
                _tmpAccountType = null;
              } else {
                _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
              }
              final Boolean _tmpEnabled;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfEnabled)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfEnabled);
              }
              _tmpEnabled = _tmp_1 == null ? null : _tmp_1 != 0;
              final String _tmpDefaultScope;
              if (_cursor.isNull(_cursorIndexOfDefaultScope)) {
                _tmpDefaultScope = null;
              } else {
                _tmpDefaultScope = _cursor.getString(_cursorIndexOfDefaultScope);
              }
              _tmpOrganisationAuth = new OrganisationAuth(_tmpId_1,_tmpOrganisationId,_tmpServiceId,_tmpClientId,_tmpClientSecret,_tmpInstanceUrl,_tmpAccountType,_tmpEnabled,_tmpDefaultScope);
            } else {
              _tmpOrganisationAuth = null;
            }
            _item = new LinkedAccountService(_tmpId,_tmpName,_tmpProfilePhotoId,_tmpDescription,_tmpHelpUrl,_tmpIsDirty,_tmpRequirements_1,_tmpOrganisationAuth);
            // Items are appended in cursor order, which keeps the case-insensitive name sort.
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

  @Override
  public boolean hasService(final String serviceId) {
    // COUNT(*) turns any number of matching rows into a single 1 or 0. For example, zero matches
    // gives 0 and false, while one or more gives 1 and true. A null serviceId binds NULL, which
    // matches nothing, so the answer is false.
    final String _sql = "SELECT CASE WHEN COUNT(*) >= 1 THEN 1 ELSE 0 END AS doesHave FROM linked_account_services WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    // Unlike the Flowable queries, this runs at once on the calling thread, so the same
    // suspending-transaction check applies.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // An aggregate query always returns one row, so the false branch is reached only if the
      // cursor is unexpectedly empty.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        // Column 0 is the single doesHave value.
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      // No Flowable holds this query, so it goes back to Room's pool as soon as the cursor is
      // closed.
      _statement.release();
    }
  }

  @Override
  public void markTableDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkTableDirty.acquire();
    __db.beginTransaction();
    try {
      // The number of rows changed is dropped; every row now has isDirty 1.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkTableDirty.release(_stmt);
    }
  }

  /**
   * All the objects are deleted in one transaction, so an exception part-way through rolls back
   * the rows already removed. An empty array deletes nothing and still commits. Rows are matched
   * on id only.
   */
  @Override
  public void delete(final LinkedAccountService... services) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfService.handleMultiple(services);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A single row is written with insert-or-replace. The void return drops the row id that SQLite
   * reports.
   */
  @Override
  public void insert(final LinkedAccountService value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfService.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple adds up the rows changed by each object. For example, three objects where one
   * id is not in the table returns 2. Everything commits together or not at all.
   */
  @Override
  public int update(final LinkedAccountService... values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _result = 0;
      _result += __updateAdapterOfService.handleMultiple(values);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All the objects share one transaction, so if one write throws, none of them are kept.
   */
  @Override
  public void insert(final LinkedAccountService... values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfService.insert(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows had this object's id: 0 when none did, including when the id is null.
   */
  @Override
  public int update(final LinkedAccountService value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _result = 0;
      _result += __updateAdapterOfService.handle(value);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same as the varargs insert, but for a list: one transaction for every element.
   */
  @Override
  public void insert(final List<? extends LinkedAccountService> value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfService.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Room reads this list to know which provided converters must be supplied when the database is
   * built. It is empty because RequirementListConverter is created directly in this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
