/*
 * Maps LinkedAccount objects, with their nested service and organisation auth, to rows of the
 * linked_accounts SQLite table through Room, and reads them back as an RxJava stream. The
 * constructor builds one insert, one delete and one update adapter plus three fixed SQL
 * statements, all tied to the same RoomDatabase. Every write method wraps its work in a database
 * transaction that commits only if no exception escapes. The isDirty column supports a
 * mark-and-sweep refresh: markTableDirty sets the flag on every row, inserts write each object's
 * own flag and replace a conflicting row, and deleteDirtyLinkedAccounts then drops every row still
 * flagged. The sweep therefore keeps only rows rewritten with isDirty false between the two calls.
 * getLinkedAccounts re-runs its query whenever Room reports a change to the table.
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

import integration.model.LinkedAccount;
import integration.model.OrganisationAuth;
import integration.model.Requirement;
import integration.model.LinkedAccountService;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stores LinkedAccount rows in linked_accounts. The nested LinkedAccountService is flattened into service_*
 * columns and its OrganisationAuth into service_organisation_auth_* columns, 21 columns in all.
 * The insert, update and select paths must list and bind them in the same order, so a new field
 * has to be added to all three.
 */
public final class LinkedAccountDao_Impl extends LinkedAccountDao {
  /**
   * Database that every adapter, shared statement and query in this class runs against; it also
   * owns the transactions the write methods open and close.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole LinkedAccount rows; its statement text and its bind method must agree slot for
   * slot on the 21 columns.
   */
  private final EntityInsertionAdapter<LinkedAccount> __insertionAdapterOfLinkedAccount;

  /**
   * Deletes by primary id only, so no field of the passed object other than getId() affects which
   * row goes.
   */
  private final EntityDeletionOrUpdateAdapter<LinkedAccount> __deletionAdapterOfLinkedAccount;

  /**
   * Rewrites all 21 columns of the row whose id matches, binding 22 parameters in total.
   */
  private final EntityDeletionOrUpdateAdapter<LinkedAccount> __updateAdapterOfLinkedAccount;

  /**
   * Reusable statements for the fixed SQL of the three single-purpose write methods; each is
   * acquired before use and released in a finally block so it returns to Room's pool even when
   * execution throws.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyLinkedAccounts;

  private final SharedSQLiteStatement __preparedStmtOfMarkTableDirty;

  /**
   * One converter instance serves both directions: requirement lists become a single text column
   * on write, and that text becomes a list again on read.
   */
  private final RequirementListConverter __requirementListConverter = new RequirementListConverter();

  public LinkedAccountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapters capture the constructor's database argument, so they are built only
    // after the field is set.
    this.__insertionAdapterOfLinkedAccount = new EntityInsertionAdapter<LinkedAccount>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with a uniqueness constraint is removed and the new
        // row written in its place, so inserting an account whose id already exists overwrites it
        // instead of failing.
        return "INSERT OR REPLACE INTO `linked_accounts` (`id`,`userId`,`externalAccountId`,`requiresReauthentication`,`isDirty`,`service_id`,`service_name`,`service_profilePhotoId`,`service_description`,`service_helpUrl`,`service_isDirty`,`service_requirements`,`service_organisation_auth_id`,`service_organisation_auth_organisationId`,`service_organisation_auth_serviceId`,`service_organisation_auth_clientId`,`service_organisation_auth_clientSecret`,`service_organisation_auth_instanceUrl`,`service_organisation_auth_accountType`,`service_organisation_auth_enabled`,`service_organisation_auth_defaultScope`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LinkedAccount value) {
        // Each nullable string is checked first because binding null through bindString is not
        // allowed; a null field becomes an SQL NULL in its slot.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getUserId());
        }
        if (value.getExternalAccountId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getExternalAccountId());
        }
        final int _tmp;
        // The primitive boolean is stored as an integer, true as 1 and false as 0, so this column
        // is never NULL on write.
        _tmp = value.getRequiresReauthentication() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDirty() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        // The service is flattened into slots 6 to 21; this branch decides whether those slots get
        // the service's values or all become NULL.
        final LinkedAccountService _tmpService = value.getService();
        if (_tmpService != null) {
          if (_tmpService.getId() == null) {
            statement.bindNull(6);
          } else {
            statement.bindString(6, _tmpService.getId());
          }
          if (_tmpService.getName() == null) {
            statement.bindNull(7);
          } else {
            statement.bindString(7, _tmpService.getName());
          }
          if (_tmpService.getProfilePhotoId() == null) {
            statement.bindNull(8);
          } else {
            statement.bindString(8, _tmpService.getProfilePhotoId());
          }
          if (_tmpService.getDescription() == null) {
            statement.bindNull(9);
          } else {
            statement.bindString(9, _tmpService.getDescription());
          }
          if (_tmpService.getHelpUrl() == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, _tmpService.getHelpUrl());
          }
          // The nullable Boolean keeps three states in the column: null stays NULL, true becomes 1
          // and false becomes 0; the read path reverses this exactly.
          final Integer _tmp_2;
          if (_tmpService.getDirty() == null) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _tmpService.getDirty() ? 1 : 0;
          }
          if (_tmp_2 == null) {
            statement.bindNull(11);
          } else {
            statement.bindLong(11, _tmp_2);
          }
          // The requirement list goes into one text column through the converter; a null string
          // from the converter binds NULL instead.
          final String _tmp_3 = __requirementListConverter.convertRequirementListToString(_tmpService.getRequirements());
          if (_tmp_3 == null) {
            statement.bindNull(12);
          } else {
            statement.bindString(12, _tmp_3);
          }
          // Organisation auth fields fill slots 13 to 21 when present; a null auth leaves all nine
          // of those slots NULL.
          final OrganisationAuth _tmpOrganisationAuth = _tmpService.getOrganisationAuth();
          if (_tmpOrganisationAuth != null) {
            if (_tmpOrganisationAuth.getId() == null) {
              statement.bindNull(13);
            } else {
              statement.bindString(13, _tmpOrganisationAuth.getId());
            }
            if (_tmpOrganisationAuth.getOrganisationId() == null) {
              statement.bindNull(14);
            } else {
              statement.bindString(14, _tmpOrganisationAuth.getOrganisationId());
            }
            if (_tmpOrganisationAuth.getServiceId() == null) {
              statement.bindNull(15);
            } else {
              statement.bindString(15, _tmpOrganisationAuth.getServiceId());
            }
            if (_tmpOrganisationAuth.getClientId() == null) {
              statement.bindNull(16);
            } else {
              statement.bindString(16, _tmpOrganisationAuth.getClientId());
            }
            if (_tmpOrganisationAuth.getClientSecret() == null) {
              statement.bindNull(17);
            } else {
              statement.bindString(17, _tmpOrganisationAuth.getClientSecret());
            }
            if (_tmpOrganisationAuth.getInstanceUrl() == null) {
              statement.bindNull(18);
            } else {
              statement.bindString(18, _tmpOrganisationAuth.getInstanceUrl());
            }
            if (_tmpOrganisationAuth.getAccountType() == null) {
              statement.bindNull(19);
            } else {
              statement.bindString(19, _tmpOrganisationAuth.getAccountType());
            }
            final Integer _tmp_4;
            if (_tmpOrganisationAuth.getEnabled() == null) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _tmpOrganisationAuth.getEnabled() ? 1 : 0;
            }
            if (_tmp_4 == null) {
              statement.bindNull(20);
            } else {
              statement.bindLong(20, _tmp_4);
            }
            if (_tmpOrganisationAuth.getDefaultScope() == null) {
              statement.bindNull(21);
            } else {
              statement.bindString(21, _tmpOrganisationAuth.getDefaultScope());
            }
          } else {
            // Every slot is bound on every call, even when the nested object is absent, so a
            // statement reused across a batch never keeps a value bound for an earlier entity.
            statement.bindNull(13);
            statement.bindNull(14);
            statement.bindNull(15);
            statement.bindNull(16);
            statement.bindNull(17);
            statement.bindNull(18);
            statement.bindNull(19);
            statement.bindNull(20);
            statement.bindNull(21);
          }
        } else {
          // No service means no auth either, so all sixteen service and auth slots are set to NULL
          // together.
          statement.bindNull(6);
          statement.bindNull(7);
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
        }
      }
    };
    // Delete matches only on id; an entity with a null id binds NULL, and since id = NULL is never
    // true in SQL, such an entity deletes nothing.
    this.__deletionAdapterOfLinkedAccount = new EntityDeletionOrUpdateAdapter<LinkedAccount>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `linked_accounts` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LinkedAccount value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfLinkedAccount = new EntityDeletionOrUpdateAdapter<LinkedAccount>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and throw, which then rolls
        // back the surrounding transaction. The WHERE parameter is slot 22 and takes the same id
        // as slot 1, so an update can never move a row to a new id.
        return "UPDATE OR ABORT `linked_accounts` SET `id` = ?,`userId` = ?,`externalAccountId` = ?,`requiresReauthentication` = ?,`isDirty` = ?,`service_id` = ?,`service_name` = ?,`service_profilePhotoId` = ?,`service_description` = ?,`service_helpUrl` = ?,`service_isDirty` = ?,`service_requirements` = ?,`service_organisation_auth_id` = ?,`service_organisation_auth_organisationId` = ?,`service_organisation_auth_serviceId` = ?,`service_organisation_auth_clientId` = ?,`service_organisation_auth_clientSecret` = ?,`service_organisation_auth_instanceUrl` = ?,`service_organisation_auth_accountType` = ?,`service_organisation_auth_enabled` = ?,`service_organisation_auth_defaultScope` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LinkedAccount value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getUserId());
        }
        if (value.getExternalAccountId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getExternalAccountId());
        }
        final int _tmp;
        _tmp = value.getRequiresReauthentication() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDirty() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        final LinkedAccountService _tmpService = value.getService();
        if (_tmpService != null) {
          if (_tmpService.getId() == null) {
            statement.bindNull(6);
          } else {
            statement.bindString(6, _tmpService.getId());
          }
          if (_tmpService.getName() == null) {
            statement.bindNull(7);
          } else {
            statement.bindString(7, _tmpService.getName());
          }
          if (_tmpService.getProfilePhotoId() == null) {
            statement.bindNull(8);
          } else {
            statement.bindString(8, _tmpService.getProfilePhotoId());
          }
          if (_tmpService.getDescription() == null) {
            statement.bindNull(9);
          } else {
            statement.bindString(9, _tmpService.getDescription());
          }
          if (_tmpService.getHelpUrl() == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, _tmpService.getHelpUrl());
          }
          final Integer _tmp_2;
          if (_tmpService.getDirty() == null) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _tmpService.getDirty() ? 1 : 0;
          }
          if (_tmp_2 == null) {
            statement.bindNull(11);
          } else {
            statement.bindLong(11, _tmp_2);
          }
          final String _tmp_3 = __requirementListConverter.convertRequirementListToString(_tmpService.getRequirements());
          if (_tmp_3 == null) {
            statement.bindNull(12);
          } else {
            statement.bindString(12, _tmp_3);
          }
          final OrganisationAuth _tmpOrganisationAuth = _tmpService.getOrganisationAuth();
          if (_tmpOrganisationAuth != null) {
            if (_tmpOrganisationAuth.getId() == null) {
              statement.bindNull(13);
            } else {
              statement.bindString(13, _tmpOrganisationAuth.getId());
            }
            if (_tmpOrganisationAuth.getOrganisationId() == null) {
              statement.bindNull(14);
            } else {
              statement.bindString(14, _tmpOrganisationAuth.getOrganisationId());
            }
            if (_tmpOrganisationAuth.getServiceId() == null) {
              statement.bindNull(15);
            } else {
              statement.bindString(15, _tmpOrganisationAuth.getServiceId());
            }
            if (_tmpOrganisationAuth.getClientId() == null) {
              statement.bindNull(16);
            } else {
              statement.bindString(16, _tmpOrganisationAuth.getClientId());
            }
            if (_tmpOrganisationAuth.getClientSecret() == null) {
              statement.bindNull(17);
            } else {
              statement.bindString(17, _tmpOrganisationAuth.getClientSecret());
            }
            if (_tmpOrganisationAuth.getInstanceUrl() == null) {
              statement.bindNull(18);
            } else {
              statement.bindString(18, _tmpOrganisationAuth.getInstanceUrl());
            }
            if (_tmpOrganisationAuth.getAccountType() == null) {
              statement.bindNull(19);
            } else {
              statement.bindString(19, _tmpOrganisationAuth.getAccountType());
            }
            final Integer _tmp_4;
            if (_tmpOrganisationAuth.getEnabled() == null) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _tmpOrganisationAuth.getEnabled() ? 1 : 0;
            }
            if (_tmp_4 == null) {
              statement.bindNull(20);
            } else {
              statement.bindLong(20, _tmp_4);
            }
            if (_tmpOrganisationAuth.getDefaultScope() == null) {
              statement.bindNull(21);
            } else {
              statement.bindString(21, _tmpOrganisationAuth.getDefaultScope());
            }
          } else {
            statement.bindNull(13);
            statement.bindNull(14);
            statement.bindNull(15);
            statement.bindNull(16);
            statement.bindNull(17);
            statement.bindNull(18);
            statement.bindNull(19);
            statement.bindNull(20);
            statement.bindNull(21);
          }
        } else {
          statement.bindNull(6);
          statement.bindNull(7);
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
        }
        // The extra slot after the 21 SET values feeds the WHERE clause; an account whose id
        // matches no row changes nothing and contributes 0 to the returned count.
        if (value.getId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.getId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM linked_accounts WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDirtyLinkedAccounts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row still flagged after a refresh; it has no parameters, so nothing is
        // bound before execution.
        final String _query = "DELETE FROM linked_accounts WHERE isDirty = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkTableDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Flags every row in the table unconditionally, whatever its current value.
        final String _query = "UPDATE linked_accounts SET isDirty = 1";
        return _query;
      }
    };
  }

  @Override
  public void deleteDirtyLinkedAccounts() {
    // Room check that this blocking call is not made while a suspending transaction is active on
    // the database.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyLinkedAccounts.acquire();
    // The statement is acquired before the transaction begins; if execution throws, the
    // transaction ends without being marked successful and the change is rolled back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Ending the transaction comes before releasing the statement, and both sit in finally so
      // they run on success and failure alike.
      __db.endTransaction();
      __preparedStmtOfDeleteDirtyLinkedAccounts.release(_stmt);
    }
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
  public void delete(String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // The fixed SQL has exactly one placeholder, so binding always targets index 1; a null id
    // binds NULL and then matches no row.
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

  @Override
  public void delete(LinkedAccount... linkedAccount) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities are deleted inside one transaction, so a failure on any of them rolls back
      // the ones already deleted in this call.
      __deletionAdapterOfLinkedAccount.handleMultiple(linkedAccount);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(LinkedAccount linkedAccount) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Single-entity insert still runs in its own transaction, so a failed bind or conflict
      // leaves the table untouched.
      __insertionAdapterOfLinkedAccount.insert(linkedAccount);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(LinkedAccount... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The array is written row by row in one transaction; one failing row rolls back the whole
      // batch.
      __insertionAdapterOfLinkedAccount.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<? extends LinkedAccount> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same single-transaction batch as the array overload, taking any list whose elements are
      // LinkedAccount or a subtype.
      __insertionAdapterOfLinkedAccount.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(LinkedAccount value) {
    __db.assertNotSuspendingTransaction();
    // Starts at zero and adds the rows changed by the update, so the caller gets 0 when no row has
    // the given id.
    int _total = 0;
    __db.beginTransaction();
    try {
      // The return inside try still passes through finally, so the transaction is ended after the
      // success mark and before the count reaches the caller.
      _total +=__updateAdapterOfLinkedAccount.handle(value);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(LinkedAccount... linkedAccount) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple sums the rows changed across all entities, for example 3 when two of three
      // ids exist and one matches two rows, or 0 when none match.
      _total +=__updateAdapterOfLinkedAccount.handleMultiple(linkedAccount);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<LinkedAccount>> getLinkedAccounts() {
    // COLLATE NOCASE orders by service name ignoring ASCII case, so "apple" sorts before "Bank";
    // rows with a NULL service_name come first, as SQLite places NULLs lowest in ascending order.
    final String _sql = "SELECT * from linked_accounts ORDER BY service_name COLLATE NOCASE";
    // The query has no parameters, hence an argument count of 0; the pooled query object stays
    // held until the callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs the callable and emits a fresh list each time the linked_accounts table is
    // invalidated by a write; the false argument means the query is not wrapped in its own
    // transaction.
    return RxRoom.createFlowable(__db, false, new String[] {"linked_accounts"}, new Callable<List<LinkedAccount>>() {
      @Override
      public List<LinkedAccount> call() throws Exception {
        // Each emission opens a new cursor over the whole table; the final null means no
        // cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query instead of once per row; a
          // missing column throws, which surfaces a schema that no longer matches this mapping.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfExternalAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalAccountId");
          final int _cursorIndexOfRequiresReauthentication = CursorUtil.getColumnIndexOrThrow(_cursor, "requiresReauthentication");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "service_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "service_name");
          final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_profilePhotoId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "service_description");
          final int _cursorIndexOfHelpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "service_helpUrl");
          final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "service_isDirty");
          final int _cursorIndexOfRequirements = CursorUtil.getColumnIndexOrThrow(_cursor, "service_requirements");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "service_organisation_auth_id");
          final int _cursorIndexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_organisation_auth_organisationId");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_organisation_auth_serviceId");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_organisation_auth_clientId");
          final int _cursorIndexOfClientSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "service_organisation_auth_clientSecret");
          final int _cursorIndexOfInstanceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "service_organisation_auth_instanceUrl");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "service_organisation_auth_accountType");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "service_organisation_auth_enabled");
          final int _cursorIndexOfDefaultScope = CursorUtil.getColumnIndexOrThrow(_cursor, "service_organisation_auth_defaultScope");
          // The list is pre-sized to the cursor's row count, and an empty table produces an empty
          // list, never null.
          final List<LinkedAccount> _result = new ArrayList<LinkedAccount>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpExternalAccountId;
            if (_cursor.isNull(_cursorIndexOfExternalAccountId)) {
              _tmpExternalAccountId = null;
            } else {
              _tmpExternalAccountId = _cursor.getString(_cursorIndexOfExternalAccountId);
            }
            final boolean _tmpRequiresReauthentication;
            final int _tmp;
            // Any nonzero integer reads back as true, matching the 1 or 0 written by the insert
            // and update adapters.
            _tmp = _cursor.getInt(_cursorIndexOfRequiresReauthentication);
            _tmpRequiresReauthentication = _tmp != 0;
            final boolean _tmpIsDirty;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDirty);
            _tmpIsDirty = _tmp_1 != 0;
            final LinkedAccountService _tmpService;
            // The service is null only when all 16 service columns are NULL. A single non-null
            // column, even one in the auth group, yields a LinkedAccountService whose other fields are null.
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfProfilePhotoId) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfHelpUrl) && _cursor.isNull(_cursorIndexOfDirty) && _cursor.isNull(_cursorIndexOfRequirements) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfOrganisationId) && _cursor.isNull(_cursorIndexOfServiceId) && _cursor.isNull(_cursorIndexOfClientId) && _cursor.isNull(_cursorIndexOfClientSecret) && _cursor.isNull(_cursorIndexOfInstanceUrl) && _cursor.isNull(_cursorIndexOfAccountType) && _cursor.isNull(_cursorIndexOfEnabled) && _cursor.isNull(_cursorIndexOfDefaultScope)) {
              _tmpService = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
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
              final Boolean _tmpDirty;
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfDirty)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfDirty);
              }
              // A NULL column becomes a null Boolean, 0 becomes false and any other value true,
              // undoing the three-state encoding used on write.
              _tmpDirty = _tmp_2 == null ? null : _tmp_2 != 0;
              final List<Requirement> _tmpRequirements;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfRequirements)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfRequirements);
              }
              // The converter is given the raw text, which may be null, and decides what list to
              // produce from it.
              _tmpRequirements = __requirementListConverter.convertStringToRequirementList(_tmp_3);
              final OrganisationAuth _tmpOrganisationAuth;
              // Auth is rebuilt only if at least one of its nine columns holds a value. A stored
              // auth object whose fields were all null therefore reads back as a null auth, not as
              // an empty object.
              if (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfOrganisationId) && _cursor.isNull(_cursorIndexOfServiceId) && _cursor.isNull(_cursorIndexOfClientId) && _cursor.isNull(_cursorIndexOfClientSecret) && _cursor.isNull(_cursorIndexOfInstanceUrl) && _cursor.isNull(_cursorIndexOfAccountType) && _cursor.isNull(_cursorIndexOfEnabled) && _cursor.isNull(_cursorIndexOfDefaultScope)) {
                _tmpOrganisationAuth = null;
              } else {
                final String _tmpId_2;
                if (_cursor.isNull(_cursorIndexOfId_2)) {
                  _tmpId_2 = null;
                } else {
                  _tmpId_2 = _cursor.getString(_cursorIndexOfId_2);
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
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfEnabled)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getInt(_cursorIndexOfEnabled);
                }
                _tmpEnabled = _tmp_4 == null ? null : _tmp_4 != 0;
                final String _tmpDefaultScope;
                if (_cursor.isNull(_cursorIndexOfDefaultScope)) {
                  _tmpDefaultScope = null;
                } else {
                  _tmpDefaultScope = _cursor.getString(_cursorIndexOfDefaultScope);
                }
                // Constructor arguments follow the same field order the write adapters use for
                // slots 13 to 21.
                _tmpOrganisationAuth = new OrganisationAuth(_tmpId_2,_tmpOrganisationId,_tmpServiceId,_tmpClientId,_tmpClientSecret,_tmpInstanceUrl,_tmpAccountType,_tmpEnabled,_tmpDefaultScope);
              }
              // Built even when only auth columns are set, in which case every direct service
              // field passed here is null.
              _tmpService = new LinkedAccountService(_tmpId_1,_tmpName,_tmpProfilePhotoId,_tmpDescription,_tmpHelpUrl,_tmpDirty,_tmpRequirements,_tmpOrganisationAuth);
            }
            // Rows are added in cursor order, so the list keeps the case-insensitive service-name
            // ordering of the query.
            final LinkedAccount _item = new LinkedAccount(_tmpId,_tmpUserId,_tmpExternalAccountId,_tmpRequiresReauthentication,_tmpIsDirty,_tmpService);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every run, including when a column lookup throws, while the
          // query object itself is kept for later runs.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query object to Room only when the callable is garbage collected,
        // since the Flowable may run the callable many times before that.
        _statement.release();
      }
    });
  }

  /**
   * Reports no converters for Room to supply, since the requirement converter is created directly
   * as a field of this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
