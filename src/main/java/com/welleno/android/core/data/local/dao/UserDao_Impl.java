/*
 * Stores and reads user rows in the local users table through Room, mapping them to UserUiModel or
 * DirectoryItem.ContactItem. Writes go through three entity adapters and a set of pooled fixed
 * statements on the shared RoomDatabase, and each write runs in its own transaction. The isDirty
 * column and the per-source flags isFromPage, isFromDirectory, isFromFavourites and
 * isFromDirectReports support a mark-then-sweep order. A mark call sets isDirty, insert rewrites a
 * row with its model's isDirty, and a deleteDirty call removes rows that are still dirty and
 * claimed by one source alone. Flowable reads re-run when their tables change; the other reads
 * block the calling thread.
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
import androidx.room.util.StringUtil;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.local.convertor.DoNotDisturbListConverter;
import com.welleno.android.core.data.local.convertor.UserStatusConverter;
import com.welleno.android.core.data.model.entity.account.DoNotDisturb;
import com.welleno.android.core.data.model.ui.base.UserStatus;
import com.welleno.android.core.data.model.ui.directory.DirectoryItem;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.connection.Connection;
import app.connection.UserUiModel;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Concrete UserDao whose methods all run against one RoomDatabase. It keeps no per-call state,
 * only the compiled-statement holders built in the constructor. When the shared statement is
 * already held by another caller, a holder hands out a fresh statement instead.
 */
@SuppressWarnings("unchecked")
public final class UserDao_Impl extends UserDao {
  /**
   * The database every adapter and statement below was created with. It supplies the transaction
   * calls, the query cursors and the table-change tracking that drives the Flowables.
   */
  private final RoomDatabase __db;

  /**
   * Writes full users rows with INSERT OR REPLACE. A model whose id is already stored replaces
   * that row outright, so any field the model leaves null becomes a NULL column instead of keeping
   * the old value.
   */
  private final EntityInsertionAdapter<UserUiModel> __insertionAdapterOfUser;

  /**
   * Deletes by the model's id alone; the rest of the passed model plays no part in which row is
   * removed.
   */
  private final EntityDeletionOrUpdateAdapter<UserUiModel> __deletionAdapterOfUser;

  /**
   * Rewrites all 39 columns of the stored row that has the model's id. When no such row exists,
   * nothing is written and the reported count is 0; the adapter never creates a row.
   */
  private final EntityDeletionOrUpdateAdapter<UserUiModel> __updateAdapterOfUser;

  /**
   * Partial update of one row by id. It touches six profile columns and leaves the flags, the
   * presence data and the connection columns as they are.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateUnknown;

  /**
   * Sweep for dirty rows claimed by the page source and by no other source.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyContacts;

  /**
   * Sweep for dirty rows claimed by the directory source and by no other source.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyDirectory;

  /**
   * Sweep for dirty rows claimed by the favourites source and by no other source.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyFavourites;

  /**
   * Sweep for dirty direct-report rows, limited to the manager id bound on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyDirectReports;

  /**
   * Delete by id that ignores the source flags and the dirty state.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUser;

  /**
   * Sets one user's connection status to the literal 'hidden' and changes nothing else on the row.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetUserHidden;

  /**
   * Marks page-source rows dirty ahead of a page sweep.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkContactsDirty;

  private final SharedSQLiteStatement __preparedStmtOfMarkDirectoryDirty;

  /**
   * Marks dirty the direct-report rows whose managerId matches a LIKE pattern.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkDirectReportsDirty;

  private final SharedSQLiteStatement __preparedStmtOfMarkFavouritesDirty;

  /**
   * Marks the whole table dirty, whatever the source flags say.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkAllUsersDirty;

  /**
   * Clears the page flag on every row in one statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveContacts;

  private final SharedSQLiteStatement __preparedStmtOfRemoveDirectory;

  /**
   * Sets isFromDirectReports to NULL for rows whose managerId matches a LIKE pattern.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveDirectReports;

  private final SharedSQLiteStatement __preparedStmtOfRemoveFavourites;

  /**
   * Deletes rows that no source claims and that no active conversation and no message refers to.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUnreferencedUnknownUsers;

  /**
   * Instance converter for the do-not-disturb list column. The other two converters are used
   * through their shared INSTANCE objects, so this is the only converter kept per DAO.
   */
  private final DoNotDisturbListConverter __doNotDisturbListConverter = new DoNotDisturbListConverter();

  /**
   * Builds each adapter and statement holder once. createQuery is called by Room whenever a fresh
   * compiled statement is needed, so the SQL each holder returns has to stay the same for the life
   * of this instance.
   */
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Room acquires this adapter's statement on each insert call, fills it through bind and
    // executes it once per model.
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<UserUiModel>(__db) {
      @Override
      public String createQuery() {
        // The 39 placeholders are filled by position in bind below, in exactly this column order.
        // For example, id is at 1, the presence status at 8, isDirty at 31, and the three embedded
        // Connection columns at 37 to 39. Adding or moving a column means changing this list, the
        // placeholder count and every later bind index together.
        return "INSERT OR REPLACE INTO `users` (`id`,`companyName`,`firstName`,`secondName`,`displayName`,`jobTitle`,`profilePhotoId`,`userPresenceStatus`,`userPresenceMessage`,`doNotDisturbs`,`doNotDisturbEnabled`,`organisationUuid`,`visibility`,`createdAt`,`updatedAt`,`connectable`,`lastActive`,`timezone`,`initials`,`email`,`skypeName`,`phoneWork`,`phoneMobile`,`connectionString`,`departmentId`,`departmentName`,`locationId`,`locationName`,`managerId`,`description`,`isDirty`,`isFromPage`,`isFromFavourites`,`isFromDirectory`,`isFromDirectReports`,`isLoading`,`connectionStatus`,`directChatId`,`relationshipStrength`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies the model into the compiled statement by index. Each nullable getter is checked
      // first, so a null value goes to bindNull instead of reaching bindString, which does not
      // accept null on Android.
      @Override
      public void bind(SupportSQLiteStatement stmt, UserUiModel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompanyName());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        if (value.getSecondName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSecondName());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDisplayName());
        }
        if (value.getJobTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getJobTitle());
        }
        if (value.getProfilePhotoId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProfilePhotoId());
        }
        // The presence status is stored as the text that UserStatusConverter produces. Every
        // reader below turns it back with fromString, so the two directions have to agree on the
        // spelling.
        final String _tmp = UserStatusConverter.INSTANCE.toString(value.getUserPresenceStatus());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        if (value.getUserPresenceMessage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserPresenceMessage());
        }
        // The whole do-not-disturb list is packed into one text column by the instance converter.
        // A null string returned by the converter is stored as NULL.
        final String _tmp_1 = __doNotDisturbListConverter.convertDoNotDisturbListToString(value.getDoNotDisturbs());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        // Nullable Booleans become 1, 0 or NULL. The readers map them back with != 0, so the round
        // trip keeps true, false and null apart.
        final Integer _tmp_2;
        if (value.getDoNotDisturbEnabled() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getDoNotDisturbEnabled() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        if (value.getOrganisationUuid() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOrganisationUuid());
        }
        if (value.getVisibility() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getVisibility());
        }
        // Dates are stored as text produced by DateTimeConverter.dateToTimestamp, and the readers
        // turn that text back into Joda DateTime values with fromTimestamp.
        final String _tmp_3 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getCreatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_3);
        }
        final String _tmp_4 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getConnectable() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getConnectable() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_5);
        }
        // lastActive is stored as the raw String the model holds, with no date conversion, unlike
        // createdAt and updatedAt.
        if (value.getLastActive() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLastActive());
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTimezone());
        }
        if (value.getInitials() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getInitials());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getEmail());
        }
        if (value.getSkypeName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSkypeName());
        }
        if (value.getPhoneWork() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPhoneWork());
        }
        if (value.getPhoneMobile() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPhoneMobile());
        }
        // connectionString is an ordinary column of its own, separate from the three columns of
        // the embedded Connection below.
        if (value.getConnectionString() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getConnectionString());
        }
        if (value.getDepartmentId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDepartmentId());
        }
        if (value.getDepartmentName() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDepartmentName());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getLocationId());
        }
        if (value.getLocationName() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getLocationName());
        }
        if (value.getManagerId() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getManagerId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getDescription());
        }
        // isDirty is copied from the model, so an insert made between a mark call and the matching
        // deleteDirty call decides the row's fate. A model carrying false or null leaves isDirty
        // not equal to 1, and the sweep keeps the row. A model carrying true leaves it marked.
        final Integer _tmp_6;
        if (value.getIsDirty() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getIsDirty() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.getIsFromPage() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getIsFromPage() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, _tmp_7);
        }
        final Integer _tmp_8;
        if (value.getIsFromFavourites() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.getIsFromFavourites() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, _tmp_8);
        }
        final Integer _tmp_9;
        if (value.getIsFromDirectory() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.getIsFromDirectory() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, _tmp_9);
        }
        // Unlike the other source flags, isFromDirectReports is a String and is stored as text or
        // NULL. The sweeps test it with IS NULL and IS NOT NULL, while getDirectReports and
        // markDirectReportsDirty compare it with 1.
        if (value.getIsFromDirectReports() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getIsFromDirectReports());
        }
        final Integer _tmp_10;
        if (value.getIsLoading() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.getIsLoading() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, _tmp_10);
        }
        // Connection is embedded in the users row rather than kept in a table of its own. Its
        // status, direct chat id and relationship strength occupy columns 37 to 39 of the same
        // row.
        final Connection _tmpConnection = value.getConnection();
        if (_tmpConnection != null) {
          if (_tmpConnection.getConnectionStatus() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpConnection.getConnectionStatus());
          }
          if (_tmpConnection.getDirectChatId() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpConnection.getDirectChatId());
          }
          if (_tmpConnection.getRelationshipStrength() == null) {
            stmt.bindNull(39);
          } else {
            // relationshipStrength is the only field bound as a floating-point value; the readers
            // fetch it back with getDouble.
            stmt.bindDouble(39, _tmpConnection.getRelationshipStrength());
          }
        } else {
          // With no Connection, all three columns are bound NULL. Because the statement is INSERT
          // OR REPLACE, this erases any connection data an earlier write stored for this id.
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
        }
      }
    };
    // The deletion adapter binds only the key. Room runs it once per model passed to delete.
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<UserUiModel>(__db) {
      @Override
      public String createQuery() {
        // Matches on id only. Deleting a model with a null id binds NULL and removes nothing,
        // since id = NULL is never true in SQL.
        return "DELETE FROM `users` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserUiModel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Used by both update overloads. Room runs this statement once per model and adds up the
    // changed-row counts.
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<UserUiModel>(__db) {
      @Override
      public String createQuery() {
        // Forty placeholders: the first 39 are the new values, in the same order as the insert,
        // and the 40th is the id in the WHERE clause. OR ABORT makes a constraint violation throw
        // and undoes the effect of this one statement.
        return "UPDATE OR ABORT `users` SET `id` = ?,`companyName` = ?,`firstName` = ?,`secondName` = ?,`displayName` = ?,`jobTitle` = ?,`profilePhotoId` = ?,`userPresenceStatus` = ?,`userPresenceMessage` = ?,`doNotDisturbs` = ?,`doNotDisturbEnabled` = ?,`organisationUuid` = ?,`visibility` = ?,`createdAt` = ?,`updatedAt` = ?,`connectable` = ?,`lastActive` = ?,`timezone` = ?,`initials` = ?,`email` = ?,`skypeName` = ?,`phoneWork` = ?,`phoneMobile` = ?,`connectionString` = ?,`departmentId` = ?,`departmentName` = ?,`locationId` = ?,`locationName` = ?,`managerId` = ?,`description` = ?,`isDirty` = ?,`isFromPage` = ?,`isFromFavourites` = ?,`isFromDirectory` = ?,`isFromDirectReports` = ?,`isLoading` = ?,`connectionStatus` = ?,`directChatId` = ?,`relationshipStrength` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserUiModel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCompanyName());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        if (value.getSecondName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSecondName());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDisplayName());
        }
        if (value.getJobTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getJobTitle());
        }
        if (value.getProfilePhotoId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProfilePhotoId());
        }
        // Uses the same converter calls as the insert binding, so an update and an insert write
        // the same text for the same status, list and dates.
        final String _tmp = UserStatusConverter.INSTANCE.toString(value.getUserPresenceStatus());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        if (value.getUserPresenceMessage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserPresenceMessage());
        }
        final String _tmp_1 = __doNotDisturbListConverter.convertDoNotDisturbListToString(value.getDoNotDisturbs());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getDoNotDisturbEnabled() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getDoNotDisturbEnabled() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        if (value.getOrganisationUuid() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOrganisationUuid());
        }
        if (value.getVisibility() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getVisibility());
        }
        final String _tmp_3 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getCreatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_3);
        }
        final String _tmp_4 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getConnectable() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getConnectable() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_5);
        }
        if (value.getLastActive() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLastActive());
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTimezone());
        }
        if (value.getInitials() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getInitials());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getEmail());
        }
        if (value.getSkypeName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSkypeName());
        }
        if (value.getPhoneWork() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPhoneWork());
        }
        if (value.getPhoneMobile() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPhoneMobile());
        }
        if (value.getConnectionString() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getConnectionString());
        }
        if (value.getDepartmentId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDepartmentId());
        }
        if (value.getDepartmentName() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDepartmentName());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getLocationId());
        }
        if (value.getLocationName() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getLocationName());
        }
        if (value.getManagerId() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getManagerId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getDescription());
        }
        // The update also writes isDirty from the model. Updating a marked row with a model whose
        // isDirty is false or null therefore takes that row out of the next sweep.
        final Integer _tmp_6;
        if (value.getIsDirty() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getIsDirty() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.getIsFromPage() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getIsFromPage() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, _tmp_7);
        }
        final Integer _tmp_8;
        if (value.getIsFromFavourites() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.getIsFromFavourites() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, _tmp_8);
        }
        final Integer _tmp_9;
        if (value.getIsFromDirectory() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.getIsFromDirectory() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, _tmp_9);
        }
        // Bound as text here as well, so a row keeps the same representation of this flag whether
        // it was written by insert or by update.
        if (value.getIsFromDirectReports() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getIsFromDirectReports());
        }
        final Integer _tmp_10;
        if (value.getIsLoading() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.getIsLoading() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindLong(36, _tmp_10);
        }
        // Same embedded layout as the insert binding. A model without a Connection clears the
        // three connection columns of the stored row.
        final Connection _tmpConnection = value.getConnection();
        if (_tmpConnection != null) {
          if (_tmpConnection.getConnectionStatus() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpConnection.getConnectionStatus());
          }
          if (_tmpConnection.getDirectChatId() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpConnection.getDirectChatId());
          }
          if (_tmpConnection.getRelationshipStrength() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindDouble(39, _tmpConnection.getRelationshipStrength());
          }
        } else {
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
        }
        // Index 40 repeats the id bound at index 1, so the row is found and rewritten under the
        // same key. An id cannot be changed through this adapter.
        if (value.getId() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getId());
        }
      }
    };
    // Statement holder shared by calls to updateUnknown; its SQL comes from createQuery each time
    // a new statement is compiled.
    this.__preparedStmtOfUpdateUnknown = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 6 are the SET values in this order and placeholder 7 is the id. The
        // Java method takes id as its first parameter, so updateUnknown binds by these SQL
        // positions, not by its parameter order.
        final String _query = "UPDATE users\n"
                + "            SET\n"
                + "              firstName = ? ,\n"
                + "              secondName = ?,\n"
                + "              jobTitle = ?,\n"
                + "              companyName = ?,\n"
                + "              initials = ?,\n"
                + "              profilePhotoId = ?\n"
                + "            WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDirtyContacts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A row is deleted only when isDirty is 1, the page flag is 1 and every other source is
        // explicitly off. Example: a dirty row with isFromPage 1 and isFromDirectory 1 stays,
        // because the directory still claims it. A row whose isFromFavourites is NULL also stays,
        // since NULL = 0 is not true.
        final String _query = "DELETE FROM users where isDirty = 1 and isFromPage = 1 AND isFromDirectReports IS NULL AND isFromDirectory = 0 AND isFromFavourites = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDirtyDirectory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Directory version of the page sweep. A dirty directory row that is also a favourite
        // (isFromFavourites 1) is kept, and so is one whose isFromPage is NULL rather than 0.
        final String _query = "DELETE FROM users where isDirty = 1 and isFromPage = 0 AND isFromDirectReports IS NULL AND isFromDirectory = 1 AND isFromFavourites = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDirtyFavourites = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Favourites version of the page sweep. A dirty favourite whose isFromDirectReports still
        // holds any non-NULL text is kept.
        final String _query = "DELETE FROM users where isDirty = 1 and isFromPage = 0 AND isFromDirectReports IS NULL AND isFromDirectory = 0 AND isFromFavourites = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDirtyDirectReports = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // In this sweep the direct-report flag must be non-NULL, the other three flags must be 0
        // and managerId must equal the bound id exactly. Rows of other managers are untouched, and
        // a NULL binding matches no row.
        final String _query = "DELETE FROM users where isDirty = 1 and isFromPage = 0 AND isFromDirectReports IS NOT NULL AND isFromDirectory = 0 AND isFromFavourites = 0 AND managerId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the row with this id whatever its source flags or dirty state.
        final String _query = "DELETE FROM users WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetUserHidden = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // 'hidden' falls outside the contact_list/loading filter of getContacts and the
        // contact_list tests of hasContactableUsers and getFavouriteContacts. Only the status part
        // of hasContactableUsers is affected, so a hidden user that is in the directory still
        // counts there. getDirectory and getDirectReports do not test the status at all.
        final String _query = "UPDATE users SET connectionStatus = 'hidden' WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkContactsDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marks page rows dirty whatever their other flags say. Whether a marked row is later
        // deleted is decided by the single-source test in the page sweep.
        final String _query = "UPDATE users SET isDirty = 1 WHERE isFromPage = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDirectoryDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Directory counterpart of the page mark, paired with the directory sweep.
        final String _query = "UPDATE users SET isDirty = 1 WHERE isFromDirectory = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDirectReportsDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE treats % and _ in the bound value as wildcards and ignores case for ASCII letters.
        // A managerId containing _ therefore also matches ids that differ at that position. Only
        // rows whose isFromDirectReports compares equal to 1 are marked.
        final String _query = "UPDATE users SET isDirty = 1 WHERE isFromDirectReports = 1 AND managerId LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkFavouritesDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Favourites counterpart of the page mark, paired with the favourites sweep.
        final String _query = "UPDATE users SET isDirty = 1 WHERE isFromFavourites = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAllUsersDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row becomes dirty, including rows that no source claims.
        final String _query = "UPDATE users SET isDirty = 1";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveContacts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears the page flag on every row without touching isDirty. Rows left with no source
        // then qualify for deleteUnreferencedUnknownUsers if nothing refers to them.
        final String _query = "UPDATE users SET isFromPage = 0";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveDirectory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Directory counterpart of the page-flag reset.
        final String _query = "UPDATE users SET isFromDirectory = 0";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveDirectReports = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the flag to NULL rather than 0, because the sweeps and the unreferenced-user
        // cleanup treat NULL as not a direct report. Managers are matched with LIKE, as in the
        // mark statement.
        final String _query = "UPDATE users SET isFromDirectReports = NULL WHERE managerId LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveFavourites = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Favourites counterpart of the page-flag reset.
        final String _query = "UPDATE users SET isFromFavourites = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUnreferencedUnknownUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes rows that no source claims and that nothing else points at: the row is not the
        // contact of an active conversation and not the author of any message. Both subqueries
        // drop NULL ids, because a NULL inside a NOT IN list makes the test NULL for every
        // unlisted row, and nothing would be deleted. Rows whose flags are NULL rather than 0 fail
        // the = 0 tests and stay.
        final String _query = "\n"
                + "        DELETE from users\n"
                + "                WHERE isFromPage = 0 \n"
                + "                AND isFromDirectReports IS NULL \n"
                + "                AND isFromDirectory = 0 \n"
                + "                AND isFromFavourites = 0\n"
                + "                AND id NOT IN (\n"
                + "                    SELECT DISTINCT\n"
                + "                        users.id\n"
                + "                    FROM conversations\n"
                + "                    LEFT OUTER JOIN users ON conversations.contactId = users.id\n"
                + "                    WHERE conversations.state = 'active' AND users.id IS NOT NULL\n"
                + "                ) \n"
                + "                AND id NOT IN (\n"
                + "                    SELECT DISTINCT\n"
                + "                          messages.userId\n"
                + "                    FROM messages\n"
                + "                    LEFT OUTER JOIN users ON messages.userId = users.id\n"
                + "                    LEFT OUTER JOIN accounts ON accounts.uid = 1\n"
                + "                    LEFT OUTER JOIN conversations ON messages.conversationId = conversations.id\n"
                + "                    WHERE messages.userId IS NOT NULL\n"
                + "                )\n"
                + "    ";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one row in its own transaction. The write commits only when
   * setTransactionSuccessful is reached; if the adapter throws, that call is skipped and
   * endTransaction rolls back. When an outer transaction is already open, the commit waits for the
   * outer one.
   */
  @Override
  public void insert(final UserUiModel user) {
    // Room's check that this blocking call is not made from inside a suspending coroutine
    // transaction. It throws before any work starts if it is.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Acquires the adapter's shared INSERT statement, binds this model, executes it and hands
      // the statement back.
      __insertionAdapterOfUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is closed on success and on failure
      // alike. Skipping it would leave the transaction open on this thread.
      __db.endTransaction();
    }
  }

  /**
   * All models are written in one transaction. If the third of five fails, the first two are
   * rolled back too. An empty array commits an empty transaction.
   */
  @Override
  public void insert(final UserUiModel... users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of the batch insert, with the same all-or-nothing rule. The adapter walks the list
   * in order, so when two models share an id the later one is the one left stored under OR
   * REPLACE.
   */
  @Override
  public void insert(final List<? extends UserUiModel> users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows changed: 1 when a stored row has the model's id, 0 when none does,
   * since no row is created. A constraint failure under OR ABORT throws before
   * setTransactionSuccessful, so endTransaction rolls the change back.
   */
  @Override
  public int update(final UserUiModel user) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the update statement for this one model and returns its changed-row count,
      // which is added to the starting total of zero.
      _total +=__updateAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the statement once per model and adds up the counts, all inside one
   * transaction. For example, three models, one of which has no stored row, return 2.
   */
  @Override
  public int update(final UserUiModel... users) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfUser.handleMultiple(users);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each model's row by id in one transaction. The number removed is not reported, and a
   * model with no stored row is passed over without error.
   */
  @Override
  public void delete(final UserUiModel... users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUser.handleMultiple(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites six profile columns of one row. A null argument is bound as NULL and clears that
   * column instead of keeping the stored value. Returns the number of rows changed, which is 0
   * when no row has this id or when id is null.
   */
  @Override
  public int updateUnknown(final String id, final String firstName, final String secondName,
      final String jobTitle, final String companyName, final String initials,
      final String profilePhotoId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement, or a fresh one when another caller holds it. Binding
    // happens before beginTransaction because it only touches this statement object.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUnknown.acquire();
    // Positions follow the SQL, not the method signature: firstName binds to 1 and id to 7.
    int _argIndex = 1;
    if (firstName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, firstName);
    }
    _argIndex = 2;
    if (secondName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, secondName);
    }
    _argIndex = 3;
    if (jobTitle == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, jobTitle);
    }
    _argIndex = 4;
    if (companyName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, companyName);
    }
    _argIndex = 5;
    if (initials == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, initials);
    }
    _argIndex = 6;
    if (profilePhotoId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, profilePhotoId);
    }
    _argIndex = 7;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // The transaction covers only the execution; the statement is already fully bound at this
    // point.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns SQLite's changed-row count for this UPDATE.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // release comes after endTransaction in the same finally block, so the statement is handed
      // back whether the update committed or threw.
      __preparedStmtOfUpdateUnknown.release(_stmt);
    }
  }

  /**
   * Runs the page sweep and returns how many rows it removed. The directory, favourites and
   * direct-report sweeps discard their counts.
   */
  @Override
  public int deleteDirtyContacts() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyContacts.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDirtyContacts.release(_stmt);
    }
  }

  /**
   * Runs the directory sweep in its own transaction. A failure rolls back and leaves every dirty
   * row in place.
   */
  @Override
  public void deleteDirtyDirectory() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyDirectory.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDirtyDirectory.release(_stmt);
    }
  }

  /**
   * Runs the favourites sweep, using the same acquire, transaction and release order as the other
   * fixed statements.
   */
  @Override
  public void deleteDirtyFavourites() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyFavourites.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDirtyFavourites.release(_stmt);
    }
  }

  /**
   * Sweeps one manager's dirty direct reports; rows of other managers are left for their own
   * calls.
   */
  @Override
  public void deleteDirtyDirectReports(final String managerId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyDirectReports.acquire();
    int _argIndex = 1;
    // A null managerId is bound as NULL, and managerId = NULL matches nothing, so the call then
    // deletes no row.
    if (managerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, managerId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDirtyDirectReports.release(_stmt);
    }
  }

  /**
   * Removes one row by id. A null id binds NULL and removes nothing.
   */
  @Override
  public void deleteUser(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUser.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUser.release(_stmt);
    }
  }

  /**
   * Hides one user through its status only. The row and its flags stay, so the directory and
   * direct-report lists can still show it.
   */
  @Override
  public void setUserHidden(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetUserHidden.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetUserHidden.release(_stmt);
    }
  }

  /**
   * First half of the page cycle. Its counterpart deleteDirtyContacts later removes whatever is
   * still dirty and claimed by the page alone.
   */
  @Override
  public void markContactsDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkContactsDirty.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkContactsDirty.release(_stmt);
    }
  }

  /**
   * First half of the directory cycle, paired with deleteDirtyDirectory.
   */
  @Override
  public void markDirectoryDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDirectoryDirty.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkDirectoryDirty.release(_stmt);
    }
  }

  /**
   * Marks a manager's direct reports dirty using LIKE, so the bound value acts as a pattern. A
   * null value binds NULL and marks nothing.
   */
  @Override
  public void markDirectReportsDirty(final String managerId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDirectReportsDirty.acquire();
    int _argIndex = 1;
    if (managerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, managerId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkDirectReportsDirty.release(_stmt);
    }
  }

  /**
   * First half of the favourites cycle, paired with deleteDirtyFavourites.
   */
  @Override
  public void markFavouritesDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkFavouritesDirty.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkFavouritesDirty.release(_stmt);
    }
  }

  /**
   * Marks the whole table dirty in one statement. A per-source sweep still deletes a row only if
   * the row also passes that sweep's flag tests.
   */
  @Override
  public void markAllUsersDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllUsersDirty.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkAllUsersDirty.release(_stmt);
    }
  }

  /**
   * Detaches every row from the page source. The rows stay stored until a sweep or the
   * unreferenced-user cleanup removes them.
   */
  @Override
  public void removeContacts() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveContacts.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveContacts.release(_stmt);
    }
  }

  /**
   * Detaches every row from the directory source in one UPDATE.
   */
  @Override
  public void removeDirectory() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveDirectory.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveDirectory.release(_stmt);
    }
  }

  /**
   * Detaches the direct reports of managers matching the LIKE pattern by setting their flag to
   * NULL.
   */
  @Override
  public void removeDirectReports(final String managerId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveDirectReports.acquire();
    int _argIndex = 1;
    if (managerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, managerId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveDirectReports.release(_stmt);
    }
  }

  /**
   * Detaches every row from the favourites source in one UPDATE.
   */
  @Override
  public void removeFavourites() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveFavourites.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveFavourites.release(_stmt);
    }
  }

  /**
   * Runs the unreferenced-user cleanup and returns the number of rows deleted. Both subqueries are
   * evaluated inside this one statement, so they see the same state of conversations and messages.
   */
  @Override
  public int deleteUnreferencedUnknownUsers() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUnreferencedUnknownUsers.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUnreferencedUnknownUsers.release(_stmt);
    }
  }

  /**
   * Runs a query built by the caller through a cursor and returns the integer in the first column
   * of its first row, or 0 when no row comes back. No transaction is opened here, and the SQL is
   * run as given.
   */
  @Override
  public int updateUserByQuery(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // DBUtil.query with maybeCopy set to false returns the database cursor directly, and no
    // cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      // Only the first row is read; any further rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Closing in finally frees the cursor even when getInt throws.
      _cursor.close();
    }
  }

  /**
   * Reports whether at least one user is in the directory, or is a contact_list connection that is
   * not loading. A NULL isLoading fails the isLoading = 0 test, so such a row can count only
   * through the directory flag.
   */
  @Override
  public boolean hasContactableUsers() {
    // COUNT produces exactly one row, and the CASE turns it into 1 or 0. For example, three
    // directory users give 1 and an empty table gives 0.
    final String _sql = "SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END FROM users WHERE isFromDirectory = 1 OR (connectionStatus = 'contact_list' AND isLoading = 0) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // Reads the 1 or 0 from the single aggregate row. false is also the fallback for an empty
      // cursor.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query object goes back only after the cursor is closed, so the pool cannot hand
      // it out while it is still in use.
      _statement.release();
    }
  }

  /**
   * Returns true when a row with this id is stored. A null userId binds NULL and gives false.
   */
  @Override
  public boolean hasUser(final String userId) {
    final String _sql = "SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END FROM users WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding happens before the guard and the query, and touches only the pooled query object.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observes one user by id. The statement is bound once here, so every re-run of the Flowable
   * looks up the same id. The query re-runs when the users table changes, but not when
   * conversations change. When the row is missing, the callable returns null, and that change
   * produces no emission.
   */
  @Override
  public Flowable<UserUiModel> getUser(final String userId) {
    final String _sql = "SELECT * FROM users WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Passing false selects Room's query executor rather than its transaction executor. The table
    // list decides which invalidations trigger a new query.
    return RxRoom.createFlowable(__db, false, new String[] {"users"}, new Callable<UserUiModel>() {
      @Override
      public UserUiModel call() throws Exception {
        // Each run reuses the same bound query object and opens a new cursor on it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * returns columns in table order, so each index is looked up by name. A missing
          // column throws IllegalArgumentException instead of silently reading the wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfSecondName = CursorUtil.getColumnIndexOrThrow(_cursor, "secondName");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitle");
          final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
          final int _cursorIndexOfUserPresenceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "userPresenceStatus");
          final int _cursorIndexOfUserPresenceMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "userPresenceMessage");
          final int _cursorIndexOfDoNotDisturbs = CursorUtil.getColumnIndexOrThrow(_cursor, "doNotDisturbs");
          final int _cursorIndexOfDoNotDisturbEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "doNotDisturbEnabled");
          final int _cursorIndexOfOrganisationUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "organisationUuid");
          final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfConnectable = CursorUtil.getColumnIndexOrThrow(_cursor, "connectable");
          final int _cursorIndexOfLastActive = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActive");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "initials");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfSkypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "skypeName");
          final int _cursorIndexOfPhoneWork = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneWork");
          final int _cursorIndexOfPhoneMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneMobile");
          final int _cursorIndexOfConnectionString = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionString");
          final int _cursorIndexOfDepartmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentId");
          final int _cursorIndexOfDepartmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentName");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
          final int _cursorIndexOfManagerId = CursorUtil.getColumnIndexOrThrow(_cursor, "managerId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final int _cursorIndexOfIsFromPage = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromPage");
          final int _cursorIndexOfIsFromFavourites = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromFavourites");
          final int _cursorIndexOfIsFromDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromDirectory");
          final int _cursorIndexOfIsFromDirectReports = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromDirectReports");
          final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoading");
          final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
          final int _cursorIndexOfDirectChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "directChatId");
          final int _cursorIndexOfRelationshipStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "relationshipStrength");
          final UserUiModel _result;
          // Only the first row is taken; since id is the key, at most one row matches.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpCompanyName;
            if (_cursor.isNull(_cursorIndexOfCompanyName)) {
              _tmpCompanyName = null;
            } else {
              _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpSecondName;
            if (_cursor.isNull(_cursorIndexOfSecondName)) {
              _tmpSecondName = null;
            } else {
              _tmpSecondName = _cursor.getString(_cursorIndexOfSecondName);
            }
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final String _tmpJobTitle;
            if (_cursor.isNull(_cursorIndexOfJobTitle)) {
              _tmpJobTitle = null;
            } else {
              _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
            }
            final String _tmpProfilePhotoId;
            if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
              _tmpProfilePhotoId = null;
            } else {
              _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
            }
            final UserStatus _tmpUserPresenceStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUserPresenceStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUserPresenceStatus);
            }
            // fromString receives a NULL column as null; what null maps to is left to the
            // converter.
            _tmpUserPresenceStatus = UserStatusConverter.INSTANCE.fromString(_tmp);
            final String _tmpUserPresenceMessage;
            if (_cursor.isNull(_cursorIndexOfUserPresenceMessage)) {
              _tmpUserPresenceMessage = null;
            } else {
              _tmpUserPresenceMessage = _cursor.getString(_cursorIndexOfUserPresenceMessage);
            }
            final List<DoNotDisturb> _tmpDoNotDisturbs;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDoNotDisturbs)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDoNotDisturbs);
            }
            // Unpacks the do-not-disturb list from its text column with the same instance
            // converter that wrote it.
            _tmpDoNotDisturbs = __doNotDisturbListConverter.convertStringToDoNotDisturbList(_tmp_1);
            final Boolean _tmpDoNotDisturbEnabled;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDoNotDisturbEnabled)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfDoNotDisturbEnabled);
            }
            // NULL stays null, 0 becomes false and any other integer becomes true; a stored 2, for
            // example, reads as true.
            _tmpDoNotDisturbEnabled = _tmp_2 == null ? null : _tmp_2 != 0;
            final String _tmpOrganisationUuid;
            if (_cursor.isNull(_cursorIndexOfOrganisationUuid)) {
              _tmpOrganisationUuid = null;
            } else {
              _tmpOrganisationUuid = _cursor.getString(_cursorIndexOfOrganisationUuid);
            }
            final String _tmpVisibility;
            if (_cursor.isNull(_cursorIndexOfVisibility)) {
              _tmpVisibility = null;
            } else {
              _tmpVisibility = _cursor.getString(_cursorIndexOfVisibility);
            }
            final org.joda.time.DateTime _tmpCreatedAt;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            // Rebuilds the Joda DateTime from the stored text; a NULL column is passed on as null.
            _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_3);
            final org.joda.time.DateTime _tmpUpdatedAt;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_4);
            final Boolean _tmpConnectable;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfConnectable)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfConnectable);
            }
            _tmpConnectable = _tmp_5 == null ? null : _tmp_5 != 0;
            final String _tmpLastActive;
            if (_cursor.isNull(_cursorIndexOfLastActive)) {
              _tmpLastActive = null;
            } else {
              _tmpLastActive = _cursor.getString(_cursorIndexOfLastActive);
            }
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final String _tmpInitials;
            if (_cursor.isNull(_cursorIndexOfInitials)) {
              _tmpInitials = null;
            } else {
              _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpSkypeName;
            if (_cursor.isNull(_cursorIndexOfSkypeName)) {
              _tmpSkypeName = null;
            } else {
              _tmpSkypeName = _cursor.getString(_cursorIndexOfSkypeName);
            }
            final String _tmpPhoneWork;
            if (_cursor.isNull(_cursorIndexOfPhoneWork)) {
              _tmpPhoneWork = null;
            } else {
              _tmpPhoneWork = _cursor.getString(_cursorIndexOfPhoneWork);
            }
            final String _tmpPhoneMobile;
            if (_cursor.isNull(_cursorIndexOfPhoneMobile)) {
              _tmpPhoneMobile = null;
            } else {
              _tmpPhoneMobile = _cursor.getString(_cursorIndexOfPhoneMobile);
            }
            final String _tmpConnectionString;
            if (_cursor.isNull(_cursorIndexOfConnectionString)) {
              _tmpConnectionString = null;
            } else {
              _tmpConnectionString = _cursor.getString(_cursorIndexOfConnectionString);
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
            final String _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            }
            final String _tmpLocationName;
            if (_cursor.isNull(_cursorIndexOfLocationName)) {
              _tmpLocationName = null;
            } else {
              _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
            }
            final String _tmpManagerId;
            if (_cursor.isNull(_cursorIndexOfManagerId)) {
              _tmpManagerId = null;
            } else {
              _tmpManagerId = _cursor.getString(_cursorIndexOfManagerId);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Boolean _tmpIsDirty;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfIsDirty)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsDirty);
            }
            // isDirty is restored with the same three-way mapping, so a model read here and
            // inserted again keeps its mark unchanged.
            _tmpIsDirty = _tmp_6 == null ? null : _tmp_6 != 0;
            final Boolean _tmpIsFromPage;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfIsFromPage)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsFromPage);
            }
            _tmpIsFromPage = _tmp_7 == null ? null : _tmp_7 != 0;
            final Boolean _tmpIsFromFavourites;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfIsFromFavourites)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsFromFavourites);
            }
            _tmpIsFromFavourites = _tmp_8 == null ? null : _tmp_8 != 0;
            final Boolean _tmpIsFromDirectory;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfIsFromDirectory)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsFromDirectory);
            }
            _tmpIsFromDirectory = _tmp_9 == null ? null : _tmp_9 != 0;
            // Read back as a String, the same type the model holds and the insert binds.
            final String _tmpIsFromDirectReports;
            if (_cursor.isNull(_cursorIndexOfIsFromDirectReports)) {
              _tmpIsFromDirectReports = null;
            } else {
              _tmpIsFromDirectReports = _cursor.getString(_cursorIndexOfIsFromDirectReports);
            }
            final Boolean _tmpIsLoading;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfIsLoading)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfIsLoading);
            }
            _tmpIsLoading = _tmp_10 == null ? null : _tmp_10 != 0;
            final Connection _tmpConnection;
            // A Connection is built when at least one of its three columns holds a value. With all
            // three NULL the model gets a null Connection, so a Connection saved with three null
            // fields reads back as null.
            if (!_cursor.isNull(_cursorIndexOfConnectionStatus) || !_cursor.isNull(_cursorIndexOfDirectChatId) || !_cursor.isNull(_cursorIndexOfRelationshipStrength)) {
              final String _tmpConnectionStatus;
              if (_cursor.isNull(_cursorIndexOfConnectionStatus)) {
                _tmpConnectionStatus = null;
              } else {
                _tmpConnectionStatus = _cursor.getString(_cursorIndexOfConnectionStatus);
              }
              final String _tmpDirectChatId;
              if (_cursor.isNull(_cursorIndexOfDirectChatId)) {
                _tmpDirectChatId = null;
              } else {
                _tmpDirectChatId = _cursor.getString(_cursorIndexOfDirectChatId);
              }
              final Double _tmpRelationshipStrength;
              if (_cursor.isNull(_cursorIndexOfRelationshipStrength)) {
                _tmpRelationshipStrength = null;
              } else {
                // relationshipStrength comes back as a boxed Double, so NULL stays distinct from
                // 0.0.
                _tmpRelationshipStrength = _cursor.getDouble(_cursorIndexOfRelationshipStrength);
              }
              _tmpConnection = new Connection(_tmpConnectionStatus, _tmpDirectChatId, _tmpRelationshipStrength);
            } else {
              _tmpConnection = null;
            }
            // The constructor's argument order differs from the column order: the Connection comes
            // after phoneMobile and before connectionString, and the flags follow description. A
            // new model field needs the same slot here and in getUsersBlocking.
            _result = new UserUiModel(_tmpId,_tmpCompanyName,_tmpFirstName,_tmpSecondName,_tmpDisplayName,_tmpJobTitle,_tmpProfilePhotoId,_tmpUserPresenceStatus,_tmpUserPresenceMessage,_tmpDoNotDisturbs,_tmpDoNotDisturbEnabled,_tmpOrganisationUuid,_tmpVisibility,_tmpCreatedAt,_tmpUpdatedAt,_tmpConnectable,_tmpLastActive,_tmpTimezone,_tmpInitials,_tmpEmail,_tmpSkypeName,_tmpPhoneWork,_tmpPhoneMobile,_tmpConnection,_tmpConnectionString,_tmpDepartmentId,_tmpDepartmentName,_tmpLocationId,_tmpLocationName,_tmpManagerId,_tmpDescription,_tmpIsDirty,_tmpIsFromPage,_tmpIsFromFavourites,_tmpIsFromDirectory,_tmpIsFromDirectReports,_tmpIsLoading);
          } else {
            // No matching row: the callable returns null, and the Flowable emits nothing for this
            // change.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The query object outlives this run because later runs
          // reuse it.
          _cursor.close();
        }
      }

      // The shared query object can go back to the pool only when nothing will run the callable
      // again, which is when the garbage collector finalizes it. Until then each Flowable holds
      // one query object.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking read of one user on the calling thread that joins the manager's row and the
   * direct-chat conversation. Display name and initials come back with fallbacks computed in SQL
   * rather than as raw columns. Returns null when no row matches.
   */
  @Override
  public UserUiModel getUserBlocking(final String id) {
    // displayName falls back in this order: stored displayName, first and second name joined by a
    // space, first name, second name, email. In SQLite, || gives NULL when either side is NULL, so
    // the joined form applies only when both names exist. firstName 'Ann' with secondName NULL
    // gives 'Ann'; with secondName 'Lee' it gives 'Ann Lee'.
    final String _sql = "\n"
            + "            SELECT\n"
            + "            user.id,\n"
            + "            user.companyName,\n"
            + "            user.firstName,\n"
            + "            user.secondName,\n"
            + "            coalesce(user.displayName, user.firstName || ' ' || user.secondName, user.firstName, user.secondName, user.email)                 AS displayName,\n"
            + "            user.jobTitle,\n"
            + "            user.profilePhotoId,\n"
            + "            user.organisationUuid,\n"
            + "            user.isFromFavourites,\n"
            + "            user.visibility,\n"
            + "            user.createdAt,\n"
            + "            conversations.isFavourite,\n"
            + "            user.updatedAt,\n"
            + "            user.connectable,\n"
            + "            user.lastActive,\n"
            + "            user.timezone,\n"
            + "            coalesce(user.initials, rtrim(substr(user.firstName, 1, 1) || substr(user.secondName, 1, 1)), substr(user.email, 1, 1)) AS initials,\n"
            + "            user.email,\n"
            + "            user.skypeName,\n"
            + "            user.phoneWork,\n"
            + "            user.phoneMobile,\n"
            + "            user.connectionString,\n"
            + "            user.connectionStatus,\n"
            + "            user.departmentId,\n"
            + "            user.departmentName,\n"
            + "            user.locationId,\n"
            + "            user.locationName,\n"
            + "            user.managerId,\n"
            + "            user.description,\n"
            + "            user.userPresenceStatus,\n"
            + "            user.userPresenceMessage,\n"
            + "            user.doNotDisturbs,\n"
            + "            user.doNotDisturbEnabled,\n"
            + "            coalesce(manager.displayName, manager.firstName || ' ' || manager.secondName, manager.firstName, manager.secondName, manager.email)  as managerDisplayName,\n"
            + "            manager.profilePhotoId AS managerProfilePhotoId,\n"
            + "            manager.directChatId AS managerDirectChatId,\n"
            + "            user.directChatId,\n"
            + "            user.relationshipStrength\n"
            + "            FROM users user\n"
            + "            LEFT OUTER JOIN users manager ON user.managerId = manager.id\n"
            + "            LEFT OUTER JOIN conversations ON conversations.id = user.directChatId\n"
            + "        \n"
            + "            WHERE user.id = ?";
    // One bind argument, for the user id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The guard runs after binding, which only touched the query object, and before the database
    // is accessed.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are fixed positions in the SELECT list above, counted from 0, from id at 0 to
      // relationshipStrength at 37. Inserting or reordering a selected column shifts every later
      // index, and these constants then have to be changed by hand.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCompanyName = 1;
      final int _cursorIndexOfFirstName = 2;
      final int _cursorIndexOfSecondName = 3;
      final int _cursorIndexOfDisplayName = 4;
      final int _cursorIndexOfJobTitle = 5;
      final int _cursorIndexOfProfilePhotoId = 6;
      final int _cursorIndexOfOrganisationUuid = 7;
      final int _cursorIndexOfIsFromFavourites = 8;
      final int _cursorIndexOfVisibility = 9;
      final int _cursorIndexOfCreatedAt = 10;
      // Position 11 is conversations.isFavourite, so updatedAt sits at 12.
      final int _cursorIndexOfUpdatedAt = 12;
      final int _cursorIndexOfConnectable = 13;
      final int _cursorIndexOfLastActive = 14;
      final int _cursorIndexOfTimezone = 15;
      // initials fall back to the first letters of first and second name, then to the first
      // character of email. 'Ann' and 'Lee' give 'AL'. A second name of ' ' gives 'A ', which
      // rtrim trims to 'A'. A NULL second name makes the concatenation NULL, so the email's first
      // character is used.
      final int _cursorIndexOfInitials = 16;
      final int _cursorIndexOfEmail = 17;
      final int _cursorIndexOfSkypeName = 18;
      final int _cursorIndexOfPhoneWork = 19;
      final int _cursorIndexOfPhoneMobile = 20;
      final int _cursorIndexOfConnectionString = 21;
      final int _cursorIndexOfConnectionStatus = 22;
      final int _cursorIndexOfDepartmentId = 23;
      final int _cursorIndexOfDepartmentName = 24;
      final int _cursorIndexOfLocationId = 25;
      final int _cursorIndexOfLocationName = 26;
      final int _cursorIndexOfManagerId = 27;
      final int _cursorIndexOfDescription = 28;
      final int _cursorIndexOfUserPresenceStatus = 29;
      final int _cursorIndexOfUserPresenceMessage = 30;
      final int _cursorIndexOfDoNotDisturbs = 31;
      final int _cursorIndexOfDoNotDisturbEnabled = 32;
      // The three manager columns occupy positions 33 to 35, so the user's direct chat id is at 36
      // and the relationship strength at 37.
      final int _cursorIndexOfDirectChatId = 36;
      final int _cursorIndexOfRelationshipStrength = 37;
      final UserUiModel _result;
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpCompanyName;
        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
          _tmpCompanyName = null;
        } else {
          _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        }
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        final String _tmpSecondName;
        if (_cursor.isNull(_cursorIndexOfSecondName)) {
          _tmpSecondName = null;
        } else {
          _tmpSecondName = _cursor.getString(_cursorIndexOfSecondName);
        }
        // Position 4 holds the coalesced name, which is null only when displayName, both names and
        // email are all NULL.
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final String _tmpJobTitle;
        if (_cursor.isNull(_cursorIndexOfJobTitle)) {
          _tmpJobTitle = null;
        } else {
          _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
        }
        final String _tmpProfilePhotoId;
        if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
          _tmpProfilePhotoId = null;
        } else {
          _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
        }
        final String _tmpOrganisationUuid;
        if (_cursor.isNull(_cursorIndexOfOrganisationUuid)) {
          _tmpOrganisationUuid = null;
        } else {
          _tmpOrganisationUuid = _cursor.getString(_cursorIndexOfOrganisationUuid);
        }
        // Read from the user's own isFromFavourites at position 8, not from the conversation's
        // isFavourite at 11 that the ContactItem readers use.
        final Boolean _tmpIsFromFavourites;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsFromFavourites)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsFromFavourites);
        }
        _tmpIsFromFavourites = _tmp == null ? null : _tmp != 0;
        final String _tmpVisibility;
        if (_cursor.isNull(_cursorIndexOfVisibility)) {
          _tmpVisibility = null;
        } else {
          _tmpVisibility = _cursor.getString(_cursorIndexOfVisibility);
        }
        final org.joda.time.DateTime _tmpCreatedAt;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        // createdAt is read at position 10 and goes through the same text-to-DateTime conversion
        // as the entity readers.
        _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_1);
        final org.joda.time.DateTime _tmpUpdatedAt;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_2);
        final Boolean _tmpConnectable;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfConnectable)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfConnectable);
        }
        _tmpConnectable = _tmp_3 == null ? null : _tmp_3 != 0;
        final String _tmpLastActive;
        if (_cursor.isNull(_cursorIndexOfLastActive)) {
          _tmpLastActive = null;
        } else {
          _tmpLastActive = _cursor.getString(_cursorIndexOfLastActive);
        }
        final String _tmpTimezone;
        if (_cursor.isNull(_cursorIndexOfTimezone)) {
          _tmpTimezone = null;
        } else {
          _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
        }
        final String _tmpInitials;
        if (_cursor.isNull(_cursorIndexOfInitials)) {
          _tmpInitials = null;
        } else {
          _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpSkypeName;
        if (_cursor.isNull(_cursorIndexOfSkypeName)) {
          _tmpSkypeName = null;
        } else {
          _tmpSkypeName = _cursor.getString(_cursorIndexOfSkypeName);
        }
        final String _tmpPhoneWork;
        if (_cursor.isNull(_cursorIndexOfPhoneWork)) {
          _tmpPhoneWork = null;
        } else {
          _tmpPhoneWork = _cursor.getString(_cursorIndexOfPhoneWork);
        }
        final String _tmpPhoneMobile;
        if (_cursor.isNull(_cursorIndexOfPhoneMobile)) {
          _tmpPhoneMobile = null;
        } else {
          _tmpPhoneMobile = _cursor.getString(_cursorIndexOfPhoneMobile);
        }
        final String _tmpConnectionString;
        if (_cursor.isNull(_cursorIndexOfConnectionString)) {
          _tmpConnectionString = null;
        } else {
          _tmpConnectionString = _cursor.getString(_cursorIndexOfConnectionString);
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
        final String _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        }
        final String _tmpLocationName;
        if (_cursor.isNull(_cursorIndexOfLocationName)) {
          _tmpLocationName = null;
        } else {
          _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
        }
        final String _tmpManagerId;
        if (_cursor.isNull(_cursorIndexOfManagerId)) {
          _tmpManagerId = null;
        } else {
          _tmpManagerId = _cursor.getString(_cursorIndexOfManagerId);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final UserStatus _tmpUserPresenceStatus;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfUserPresenceStatus)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfUserPresenceStatus);
        }
        _tmpUserPresenceStatus = UserStatusConverter.INSTANCE.fromString(_tmp_4);
        final String _tmpUserPresenceMessage;
        if (_cursor.isNull(_cursorIndexOfUserPresenceMessage)) {
          _tmpUserPresenceMessage = null;
        } else {
          _tmpUserPresenceMessage = _cursor.getString(_cursorIndexOfUserPresenceMessage);
        }
        final List<DoNotDisturb> _tmpDoNotDisturbs;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfDoNotDisturbs)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfDoNotDisturbs);
        }
        _tmpDoNotDisturbs = __doNotDisturbListConverter.convertStringToDoNotDisturbList(_tmp_5);
        final Boolean _tmpDoNotDisturbEnabled;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfDoNotDisturbEnabled)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfDoNotDisturbEnabled);
        }
        _tmpDoNotDisturbEnabled = _tmp_6 == null ? null : _tmp_6 != 0;
        final Connection _tmpConnection;
        // Same all-NULL rule as in getUser, but connectionStatus is read from position 22, while
        // the other two Connection columns are at 36 and 37.
        if (!_cursor.isNull(_cursorIndexOfConnectionStatus) || !_cursor.isNull(_cursorIndexOfDirectChatId) || !_cursor.isNull(_cursorIndexOfRelationshipStrength)) {
          final String _tmpConnectionStatus;
          if (_cursor.isNull(_cursorIndexOfConnectionStatus)) {
            _tmpConnectionStatus = null;
          } else {
            _tmpConnectionStatus = _cursor.getString(_cursorIndexOfConnectionStatus);
          }
          final String _tmpDirectChatId;
          if (_cursor.isNull(_cursorIndexOfDirectChatId)) {
            _tmpDirectChatId = null;
          } else {
            _tmpDirectChatId = _cursor.getString(_cursorIndexOfDirectChatId);
          }
          final Double _tmpRelationshipStrength;
          if (_cursor.isNull(_cursorIndexOfRelationshipStrength)) {
            _tmpRelationshipStrength = null;
          } else {
            _tmpRelationshipStrength = _cursor.getDouble(_cursorIndexOfRelationshipStrength);
          }
          // At least one of the three values was present, so a Connection is built even if the
          // other two are null.
          _tmpConnection = new Connection(_tmpConnectionStatus, _tmpDirectChatId, _tmpRelationshipStrength);
        } else {
          _tmpConnection = null;
        }
        // The query does not select isDirty, isFromPage, isFromDirectory, isFromDirectReports or isLoading
        _result = new UserUiModel(_tmpId,_tmpCompanyName,_tmpFirstName,_tmpSecondName,_tmpName,_tmpJobTitle,_tmpProfilePhotoId,_tmpUserPresenceStatus,_tmpUserPresenceMessage,_tmpDoNotDisturbs,_tmpDoNotDisturbEnabled,_tmpOrganisationUuid,_tmpVisibility,_tmpCreatedAt,_tmpUpdatedAt,_tmpConnectable,_tmpLastActive,_tmpTimezone,_tmpInitials,_tmpEmail,_tmpSkypeName,_tmpPhoneWork,_tmpPhoneMobile,_tmpConnection,_tmpConnectionString,_tmpDepartmentId,_tmpDepartmentName,_tmpLocationId,_tmpLocationName,_tmpManagerId,_tmpDescription,null,null,_tmpIsFromFavourites,null,null,null);
      } else {
        // No stored user has this id.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the query object returns to the pool.
      _statement.release();
    }
  }

  /**
   * Observes one user as a ContactItem. It re-runs on changes to users or conversations, since the
   * favourite flag comes from the joined conversation. The id is bound once, and a missing user
   * produces no emission.
   */
  @Override
  public Flowable<DirectoryItem.ContactItem> getContact(final String userId) {
    // Same projection as getUserBlocking with an ORDER BY appended. The WHERE on id keeps the
    // result to at most one row.
    final String _sql = "\n"
            + "            SELECT\n"
            + "            user.id,\n"
            + "            user.companyName,\n"
            + "            user.firstName,\n"
            + "            user.secondName,\n"
            + "            coalesce(user.displayName, user.firstName || ' ' || user.secondName, user.firstName, user.secondName, user.email)                 AS displayName,\n"
            + "            user.jobTitle,\n"
            + "            user.profilePhotoId,\n"
            + "            user.organisationUuid,\n"
            + "            user.isFromFavourites,\n"
            + "            user.visibility,\n"
            + "            user.createdAt,\n"
            + "            conversations.isFavourite,\n"
            + "            user.updatedAt,\n"
            + "            user.connectable,\n"
            + "            user.lastActive,\n"
            + "            user.timezone,\n"
            + "            coalesce(user.initials, rtrim(substr(user.firstName, 1, 1) || substr(user.secondName, 1, 1)), substr(user.email, 1, 1)) AS initials,\n"
            + "            user.email,\n"
            + "            user.skypeName,\n"
            + "            user.phoneWork,\n"
            + "            user.phoneMobile,\n"
            + "            user.connectionString,\n"
            + "            user.connectionStatus,\n"
            + "            user.departmentId,\n"
            + "            user.departmentName,\n"
            + "            user.locationId,\n"
            + "            user.locationName,\n"
            + "            user.managerId,\n"
            + "            user.description,\n"
            + "            user.userPresenceStatus,\n"
            + "            user.userPresenceMessage,\n"
            + "            user.doNotDisturbs,\n"
            + "            user.doNotDisturbEnabled,\n"
            + "            coalesce(manager.displayName, manager.firstName || ' ' || manager.secondName, manager.firstName, manager.secondName, manager.email)  as managerDisplayName,\n"
            + "            manager.profilePhotoId AS managerProfilePhotoId,\n"
            + "            manager.directChatId AS managerDirectChatId,\n"
            + "            user.directChatId,\n"
            + "            user.relationshipStrength\n"
            + "            FROM users user\n"
            + "            LEFT OUTER JOIN users manager ON user.managerId = manager.id\n"
            + "            LEFT OUTER JOIN conversations ON conversations.id = user.directChatId\n"
            + "        \n"
            + "            WHERE user.id = ?\n"
            + "            ORDER BY user.displayName COLLATE NOCASE\n"
            + "            ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Because conversations is in the table list, a change to a chat's favourite state re-emits
    // this contact, and not only changes to the user row.
    return RxRoom.createFlowable(__db, false, new String[] {"users",
            "conversations"}, new Callable<DirectoryItem.ContactItem>() {
      @Override
      public DirectoryItem.ContactItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Fixed positions as in getUserBlocking; this projection reads positions 0 to 7, 11 to
          // 20 and 22 to 37.
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfCompanyName = 1;
          final int _cursorIndexOfFirstName = 2;
          final int _cursorIndexOfSecondName = 3;
          final int _cursorIndexOfDisplayName = 4;
          final int _cursorIndexOfJobTitle = 5;
          final int _cursorIndexOfProfilePhotoId = 6;
          final int _cursorIndexOfOrganisationUuid = 7;
          // The favourite flag comes from conversations.isFavourite. It is null when no
          // conversation row matches the user's directChatId, and otherwise is that row's stored
          // value.
          final int _cursorIndexOfIsFavourite = 11;
          final int _cursorIndexOfUpdatedAt = 12;
          final int _cursorIndexOfConnectable = 13;
          final int _cursorIndexOfLastActive = 14;
          final int _cursorIndexOfTimezone = 15;
          final int _cursorIndexOfInitials = 16;
          final int _cursorIndexOfEmail = 17;
          final int _cursorIndexOfSkypeName = 18;
          final int _cursorIndexOfPhoneWork = 19;
          final int _cursorIndexOfPhoneMobile = 20;
          // The connection status is set directly through setConnectionStatus, instead of building
          // a Connection as the UserUiModel readers do.
          final int _cursorIndexOfConnectionStatus = 22;
          final int _cursorIndexOfDepartmentId = 23;
          final int _cursorIndexOfDepartmentName = 24;
          final int _cursorIndexOfLocationId = 25;
          final int _cursorIndexOfLocationName = 26;
          final int _cursorIndexOfManagerId = 27;
          final int _cursorIndexOfDescription = 28;
          final int _cursorIndexOfUserPresenceStatus = 29;
          final int _cursorIndexOfUserPresenceMessage = 30;
          final int _cursorIndexOfDoNotDisturbs = 31;
          final int _cursorIndexOfDoNotDisturbEnabled = 32;
          final int _cursorIndexOfManagerDisplayName = 33;
          final int _cursorIndexOfManagerProfilePhotoId = 34;
          final int _cursorIndexOfManagerDirectChatId = 35;
          final int _cursorIndexOfDirectChatId = 36;
          final int _cursorIndexOfRelationshipStrength = 37;
          final DirectoryItem.ContactItem _result;
          if(_cursor.moveToFirst()) {
            // Created empty and filled through setters, one per column this projection reads; any
            // other property keeps whatever the no-argument constructor gives it.
            _result = new DirectoryItem.ContactItem();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpCompanyName;
            if (_cursor.isNull(_cursorIndexOfCompanyName)) {
              _tmpCompanyName = null;
            } else {
              _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            }
            _result.setCompanyName(_tmpCompanyName);
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            _result.setFirstName(_tmpFirstName);
            final String _tmpSecondName;
            if (_cursor.isNull(_cursorIndexOfSecondName)) {
              _tmpSecondName = null;
            } else {
              _tmpSecondName = _cursor.getString(_cursorIndexOfSecondName);
            }
            _result.setSecondName(_tmpSecondName);
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            _result.setDisplayName(_tmpDisplayName);
            final String _tmpJobTitle;
            if (_cursor.isNull(_cursorIndexOfJobTitle)) {
              _tmpJobTitle = null;
            } else {
              _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
            }
            _result.setJobTitle(_tmpJobTitle);
            final String _tmpProfilePhotoId;
            if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
              _tmpProfilePhotoId = null;
            } else {
              _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
            }
            _result.setProfilePhotoId(_tmpProfilePhotoId);
            final String _tmpOrganisationUuid;
            if (_cursor.isNull(_cursorIndexOfOrganisationUuid)) {
              _tmpOrganisationUuid = null;
            } else {
              _tmpOrganisationUuid = _cursor.getString(_cursorIndexOfOrganisationUuid);
            }
            _result.setOrganisationUuid(_tmpOrganisationUuid);
            final Boolean _tmpFavourite;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsFavourite)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
            }
            _tmpFavourite = _tmp == null ? null : _tmp != 0;
            _result.setFavourite(_tmpFavourite);
            final org.joda.time.DateTime _tmpUpdatedAt;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            // updatedAt is converted from text the same way as in the entity readers before it is
            // set on the item.
            _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_1);
            _result.setUpdatedAt(_tmpUpdatedAt);
            final Boolean _tmpConnectable;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfConnectable)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfConnectable);
            }
            _tmpConnectable = _tmp_2 == null ? null : _tmp_2 != 0;
            _result.setConnectable(_tmpConnectable);
            final String _tmpLastActive;
            if (_cursor.isNull(_cursorIndexOfLastActive)) {
              _tmpLastActive = null;
            } else {
              _tmpLastActive = _cursor.getString(_cursorIndexOfLastActive);
            }
            _result.setLastActive(_tmpLastActive);
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            _result.setTimezone(_tmpTimezone);
            final String _tmpInitials;
            if (_cursor.isNull(_cursorIndexOfInitials)) {
              _tmpInitials = null;
            } else {
              _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
            }
            _result.setInitials(_tmpInitials);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _result.setEmail(_tmpEmail);
            final String _tmpSkypeName;
            if (_cursor.isNull(_cursorIndexOfSkypeName)) {
              _tmpSkypeName = null;
            } else {
              _tmpSkypeName = _cursor.getString(_cursorIndexOfSkypeName);
            }
            _result.setSkypeName(_tmpSkypeName);
            final String _tmpPhoneWork;
            if (_cursor.isNull(_cursorIndexOfPhoneWork)) {
              _tmpPhoneWork = null;
            } else {
              _tmpPhoneWork = _cursor.getString(_cursorIndexOfPhoneWork);
            }
            _result.setPhoneWork(_tmpPhoneWork);
            final String _tmpPhoneMobile;
            if (_cursor.isNull(_cursorIndexOfPhoneMobile)) {
              _tmpPhoneMobile = null;
            } else {
              _tmpPhoneMobile = _cursor.getString(_cursorIndexOfPhoneMobile);
            }
            _result.setPhoneMobile(_tmpPhoneMobile);
            final String _tmpConnectionStatus;
            if (_cursor.isNull(_cursorIndexOfConnectionStatus)) {
              _tmpConnectionStatus = null;
            } else {
              _tmpConnectionStatus = _cursor.getString(_cursorIndexOfConnectionStatus);
            }
            _result.setConnectionStatus(_tmpConnectionStatus);
            final String _tmpDepartmentId;
            if (_cursor.isNull(_cursorIndexOfDepartmentId)) {
              _tmpDepartmentId = null;
            } else {
              _tmpDepartmentId = _cursor.getString(_cursorIndexOfDepartmentId);
            }
            _result.setDepartmentId(_tmpDepartmentId);
            final String _tmpDepartmentName;
            if (_cursor.isNull(_cursorIndexOfDepartmentName)) {
              _tmpDepartmentName = null;
            } else {
              _tmpDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
            }
            _result.setDepartmentName(_tmpDepartmentName);
            final String _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            }
            _result.setLocationId(_tmpLocationId);
            final String _tmpLocationName;
            if (_cursor.isNull(_cursorIndexOfLocationName)) {
              _tmpLocationName = null;
            } else {
              _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
            }
            _result.setLocationName(_tmpLocationName);
            final String _tmpManagerId;
            if (_cursor.isNull(_cursorIndexOfManagerId)) {
              _tmpManagerId = null;
            } else {
              _tmpManagerId = _cursor.getString(_cursorIndexOfManagerId);
            }
            _result.setManagerId(_tmpManagerId);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _result.setDescription(_tmpDescription);
            final UserStatus _tmpUserPresenceStatus;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUserPresenceStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfUserPresenceStatus);
            }
            _tmpUserPresenceStatus = UserStatusConverter.INSTANCE.fromString(_tmp_3);
            _result.setUserPresenceStatus(_tmpUserPresenceStatus);
            final String _tmpUserPresenceMessage;
            if (_cursor.isNull(_cursorIndexOfUserPresenceMessage)) {
              _tmpUserPresenceMessage = null;
            } else {
              _tmpUserPresenceMessage = _cursor.getString(_cursorIndexOfUserPresenceMessage);
            }
            _result.setUserPresenceMessage(_tmpUserPresenceMessage);
            final List<DoNotDisturb> _tmpDoNotDisturbs;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDoNotDisturbs)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDoNotDisturbs);
            }
            // The do-not-disturb list is unpacked per emission, so each emitted item holds its own
            // list object.
            _tmpDoNotDisturbs = __doNotDisturbListConverter.convertStringToDoNotDisturbList(_tmp_4);
            _result.setDoNotDisturbs(_tmpDoNotDisturbs);
            final Boolean _tmpDoNotDisturbEnabled;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDoNotDisturbEnabled)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfDoNotDisturbEnabled);
            }
            _tmpDoNotDisturbEnabled = _tmp_5 == null ? null : _tmp_5 != 0;
            _result.setDoNotDisturbEnabled(_tmpDoNotDisturbEnabled);
            // Manager fields come from the self-join on managerId. They are null when managerId is
            // NULL or that manager's row is not stored. The name uses the same fallback chain as
            // the user's displayName.
            final String _tmpManagerDisplayName;
            if (_cursor.isNull(_cursorIndexOfManagerDisplayName)) {
              _tmpManagerDisplayName = null;
            } else {
              _tmpManagerDisplayName = _cursor.getString(_cursorIndexOfManagerDisplayName);
            }
            _result.setManagerDisplayName(_tmpManagerDisplayName);
            final String _tmpManagerProfilePhotoId;
            if (_cursor.isNull(_cursorIndexOfManagerProfilePhotoId)) {
              _tmpManagerProfilePhotoId = null;
            } else {
              _tmpManagerProfilePhotoId = _cursor.getString(_cursorIndexOfManagerProfilePhotoId);
            }
            // The manager's photo id comes straight from the joined manager row, with no fallback.
            _result.setManagerProfilePhotoId(_tmpManagerProfilePhotoId);
            final String _tmpManagerDirectChatId;
            if (_cursor.isNull(_cursorIndexOfManagerDirectChatId)) {
              _tmpManagerDirectChatId = null;
            } else {
              _tmpManagerDirectChatId = _cursor.getString(_cursorIndexOfManagerDirectChatId);
            }
            // The manager's direct chat id lets a caller reach the manager's chat without looking
            // up the manager separately.
            _result.setManagerDirectChatId(_tmpManagerDirectChatId);
            final String _tmpDirectChatId;
            if (_cursor.isNull(_cursorIndexOfDirectChatId)) {
              _tmpDirectChatId = null;
            } else {
              _tmpDirectChatId = _cursor.getString(_cursorIndexOfDirectChatId);
            }
            _result.setDirectChatId(_tmpDirectChatId);
            final Double _tmpRelationshipStrength;
            if (_cursor.isNull(_cursorIndexOfRelationshipStrength)) {
              _tmpRelationshipStrength = null;
            } else {
              _tmpRelationshipStrength = _cursor.getDouble(_cursorIndexOfRelationshipStrength);
            }
            _result.setRelationshipStrength(_tmpRelationshipStrength);
          } else {
            // No matching row: the callable returns null, and this change emits nothing.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query object that every run shares, once the callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observes the contact list: users from the page source whose status is contact_list or loading.
   * The whole list is re-emitted on changes to users or conversations.
   */
  @Override
  public Flowable<List<DirectoryItem.ContactItem>> getContacts() {
    // Sorted by isLoading ascending, so 0 rows come before 1 rows, and NULLs, which SQLite sorts
    // lowest, come before both. Ties are ordered by display name with NOCASE, which folds ASCII
    // letters only.
    final String _sql = "\n"
            + "            SELECT\n"
            + "            user.id,\n"
            + "            user.companyName,\n"
            + "            user.firstName,\n"
            + "            user.secondName,\n"
            + "            coalesce(user.displayName, user.firstName || ' ' || user.secondName, user.firstName, user.secondName, user.email)                 AS displayName,\n"
            + "            user.jobTitle,\n"
            + "            user.profilePhotoId,\n"
            + "            user.organisationUuid,\n"
            + "            user.isFromFavourites,\n"
            + "            user.visibility,\n"
            + "            user.createdAt,\n"
            + "            conversations.isFavourite,\n"
            + "            user.updatedAt,\n"
            + "            user.connectable,\n"
            + "            user.lastActive,\n"
            + "            user.timezone,\n"
            + "            coalesce(user.initials, rtrim(substr(user.firstName, 1, 1) || substr(user.secondName, 1, 1)), substr(user.email, 1, 1)) AS initials,\n"
            + "            user.email,\n"
            + "            user.skypeName,\n"
            + "            user.phoneWork,\n"
            + "            user.phoneMobile,\n"
            + "            user.connectionString,\n"
            + "            user.connectionStatus,\n"
            + "            user.departmentId,\n"
            + "            user.departmentName,\n"
            + "            user.locationId,\n"
            + "            user.locationName,\n"
            + "            user.managerId,\n"
            + "            user.description,\n"
            + "            user.userPresenceStatus,\n"
            + "            user.userPresenceMessage,\n"
            + "            user.doNotDisturbs,\n"
            + "            user.doNotDisturbEnabled,\n"
            + "            coalesce(manager.displayName, manager.firstName || ' ' || manager.secondName, manager.firstName, manager.secondName, manager.email)  as managerDisplayName,\n"
            + "            manager.profilePhotoId AS managerProfilePhotoId,\n"
            + "            manager.directChatId AS managerDirectChatId,\n"
            + "            user.directChatId,\n"
            + "            user.relationshipStrength\n"
            + "            FROM users user\n"
            + "            LEFT OUTER JOIN users manager ON user.managerId = manager.id\n"
            + "            LEFT OUTER JOIN conversations ON conversations.id = user.directChatId\n"
            + "        \n"
            + "            WHERE (user.connectionStatus = 'contact_list' OR user.connectionStatus = 'loading')\n"
            + "            AND user.isFromPage = 1\n"
            + "            ORDER BY user.isLoading ASC, user.displayName COLLATE NOCASE\n"
            + "            ASC";
    // No bind arguments; the same query object serves every re-run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[] {"users",
            "conversations"}, new Callable<List<DirectoryItem.ContactItem>>() {
      @Override
      @SuppressWarnings("unchecked")
      public List<DirectoryItem.ContactItem> call() throws Exception {
        // Each emission runs the query afresh, so the list reflects the tables at the moment of
        // the change.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfCompanyName = 1;
          final int _cursorIndexOfFirstName = 2;
          final int _cursorIndexOfSecondName = 3;
          final int _cursorIndexOfDisplayName = 4;
          final int _cursorIndexOfJobTitle = 5;
          final int _cursorIndexOfProfilePhotoId = 6;
          final int _cursorIndexOfOrganisationUuid = 7;
          final int _cursorIndexOfIsFavourite = 11;
          final int _cursorIndexOfUpdatedAt = 12;
          final int _cursorIndexOfConnectable = 13;
          final int _cursorIndexOfLastActive = 14;
          final int _cursorIndexOfTimezone = 15;
          final int _cursorIndexOfInitials = 16;
          final int _cursorIndexOfEmail = 17;
          final int _cursorIndexOfSkypeName = 18;
          final int _cursorIndexOfPhoneWork = 19;
          final int _cursorIndexOfPhoneMobile = 20;
          final int _cursorIndexOfConnectionStatus = 22;
          final int _cursorIndexOfDepartmentId = 23;
          final int _cursorIndexOfDepartmentName = 24;
          final int _cursorIndexOfLocationId = 25;
          final int _cursorIndexOfLocationName = 26;
          final int _cursorIndexOfManagerId = 27;
          final int _cursorIndexOfDescription = 28;
          final int _cursorIndexOfUserPresenceStatus = 29;
          final int _cursorIndexOfUserPresenceMessage = 30;
          final int _cursorIndexOfDoNotDisturbs = 31;
          final int _cursorIndexOfDoNotDisturbEnabled = 32;
          final int _cursorIndexOfManagerDisplayName = 33;
          final int _cursorIndexOfManagerProfilePhotoId = 34;
          final int _cursorIndexOfManagerDirectChatId = 35;
          final int _cursorIndexOfDirectChatId = 36;
          final int _cursorIndexOfRelationshipStrength = 37;
          // Presized from the row count. No rows give an empty list, which, unlike a null, is
          // emitted.
          final List<DirectoryItem.ContactItem> _result = new ArrayList<DirectoryItem.ContactItem>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits every row in the SQL order.
          while(_cursor.moveToNext()) {
            final DirectoryItem.ContactItem _item;
            _item = new DirectoryItem.ContactItem();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpCompanyName;
            if (_cursor.isNull(_cursorIndexOfCompanyName)) {
              _tmpCompanyName = null;
            } else {
              _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            }
            _item.setCompanyName(_tmpCompanyName);
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            _item.setFirstName(_tmpFirstName);
            final String _tmpSecondName;
            if (_cursor.isNull(_cursorIndexOfSecondName)) {
              _tmpSecondName = null;
            } else {
              _tmpSecondName = _cursor.getString(_cursorIndexOfSecondName);
            }
            _item.setSecondName(_tmpSecondName);
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            _item.setDisplayName(_tmpDisplayName);
            final String _tmpJobTitle;
            if (_cursor.isNull(_cursorIndexOfJobTitle)) {
              _tmpJobTitle = null;
            } else {
              _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
            }
            _item.setJobTitle(_tmpJobTitle);
            final String _tmpProfilePhotoId;
            if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
              _tmpProfilePhotoId = null;
            } else {
              _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
            }
            _item.setProfilePhotoId(_tmpProfilePhotoId);
            final String _tmpOrganisationUuid;
            if (_cursor.isNull(_cursorIndexOfOrganisationUuid)) {
              _tmpOrganisationUuid = null;
            } else {
              _tmpOrganisationUuid = _cursor.getString(_cursorIndexOfOrganisationUuid);
            }
            _item.setOrganisationUuid(_tmpOrganisationUuid);
            final Boolean _tmpFavourite;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsFavourite)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
            }
            // Same three-way Boolean mapping as elsewhere, applied to the conversation's favourite
            // column.
            _tmpFavourite = _tmp == null ? null : _tmp != 0;
            _item.setFavourite(_tmpFavourite);
            final org.joda.time.DateTime _tmpUpdatedAt;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_1);
            _item.setUpdatedAt(_tmpUpdatedAt);
            final Boolean _tmpConnectable;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfConnectable)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfConnectable);
            }
            _tmpConnectable = _tmp_2 == null ? null : _tmp_2 != 0;
            _item.setConnectable(_tmpConnectable);
            final String _tmpLastActive;
            if (_cursor.isNull(_cursorIndexOfLastActive)) {
              _tmpLastActive = null;
            } else {
              _tmpLastActive = _cursor.getString(_cursorIndexOfLastActive);
            }
            _item.setLastActive(_tmpLastActive);
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            _item.setTimezone(_tmpTimezone);
            final String _tmpInitials;
            if (_cursor.isNull(_cursorIndexOfInitials)) {
              _tmpInitials = null;
            } else {
              _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
            }
            _item.setInitials(_tmpInitials);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _item.setEmail(_tmpEmail);
            final String _tmpSkypeName;
            if (_cursor.isNull(_cursorIndexOfSkypeName)) {
              _tmpSkypeName = null;
            } else {
              _tmpSkypeName = _cursor.getString(_cursorIndexOfSkypeName);
            }
            _item.setSkypeName(_tmpSkypeName);
            final String _tmpPhoneWork;
            if (_cursor.isNull(_cursorIndexOfPhoneWork)) {
              _tmpPhoneWork = null;
            } else {
              _tmpPhoneWork = _cursor.getString(_cursorIndexOfPhoneWork);
            }
            _item.setPhoneWork(_tmpPhoneWork);
            final String _tmpPhoneMobile;
            if (_cursor.isNull(_cursorIndexOfPhoneMobile)) {
              _tmpPhoneMobile = null;
            } else {
              _tmpPhoneMobile = _cursor.getString(_cursorIndexOfPhoneMobile);
            }
            _item.setPhoneMobile(_tmpPhoneMobile);
            final String _tmpConnectionStatus;
            if (_cursor.isNull(_cursorIndexOfConnectionStatus)) {
              _tmpConnectionStatus = null;
            } else {
              _tmpConnectionStatus = _cursor.getString(_cursorIndexOfConnectionStatus);
            }
            _item.setConnectionStatus(_tmpConnectionStatus);
            final String _tmpDepartmentId;
            if (_cursor.isNull(_cursorIndexOfDepartmentId)) {
              _tmpDepartmentId = null;
            } else {
              _tmpDepartmentId = _cursor.getString(_cursorIndexOfDepartmentId);
            }
            _item.setDepartmentId(_tmpDepartmentId);
            final String _tmpDepartmentName;
            if (_cursor.isNull(_cursorIndexOfDepartmentName)) {
              _tmpDepartmentName = null;
            } else {
              _tmpDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
            }
            _item.setDepartmentName(_tmpDepartmentName);
            final String _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            }
            _item.setLocationId(_tmpLocationId);
            final String _tmpLocationName;
            if (_cursor.isNull(_cursorIndexOfLocationName)) {
              _tmpLocationName = null;
            } else {
              _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
            }
            _item.setLocationName(_tmpLocationName);
            final String _tmpManagerId;
            if (_cursor.isNull(_cursorIndexOfManagerId)) {
              _tmpManagerId = null;
            } else {
              _tmpManagerId = _cursor.getString(_cursorIndexOfManagerId);
            }
            _item.setManagerId(_tmpManagerId);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final UserStatus _tmpUserPresenceStatus;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUserPresenceStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfUserPresenceStatus);
            }
            _tmpUserPresenceStatus = UserStatusConverter.INSTANCE.fromString(_tmp_3);
            _item.setUserPresenceStatus(_tmpUserPresenceStatus);
            final String _tmpUserPresenceMessage;
            if (_cursor.isNull(_cursorIndexOfUserPresenceMessage)) {
              _tmpUserPresenceMessage = null;
            } else {
              _tmpUserPresenceMessage = _cursor.getString(_cursorIndexOfUserPresenceMessage);
            }
            _item.setUserPresenceMessage(_tmpUserPresenceMessage);
            final List<DoNotDisturb> _tmpDoNotDisturbs;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDoNotDisturbs)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDoNotDisturbs);
            }
            _tmpDoNotDisturbs = __doNotDisturbListConverter.convertStringToDoNotDisturbList(_tmp_4);
            _item.setDoNotDisturbs(_tmpDoNotDisturbs);
            final Boolean _tmpDoNotDisturbEnabled;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDoNotDisturbEnabled)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfDoNotDisturbEnabled);
            }
            _tmpDoNotDisturbEnabled = _tmp_5 == null ? null : _tmp_5 != 0;
            _item.setDoNotDisturbEnabled(_tmpDoNotDisturbEnabled);
            final String _tmpManagerDisplayName;
            if (_cursor.isNull(_cursorIndexOfManagerDisplayName)) {
              _tmpManagerDisplayName = null;
            } else {
              _tmpManagerDisplayName = _cursor.getString(_cursorIndexOfManagerDisplayName);
            }
            _item.setManagerDisplayName(_tmpManagerDisplayName);
            final String _tmpManagerProfilePhotoId;
            if (_cursor.isNull(_cursorIndexOfManagerProfilePhotoId)) {
              _tmpManagerProfilePhotoId = null;
            } else {
              _tmpManagerProfilePhotoId = _cursor.getString(_cursorIndexOfManagerProfilePhotoId);
            }
            _item.setManagerProfilePhotoId(_tmpManagerProfilePhotoId);
            final String _tmpManagerDirectChatId;
            if (_cursor.isNull(_cursorIndexOfManagerDirectChatId)) {
              _tmpManagerDirectChatId = null;
            } else {
              _tmpManagerDirectChatId = _cursor.getString(_cursorIndexOfManagerDirectChatId);
            }
            _item.setManagerDirectChatId(_tmpManagerDirectChatId);
            final String _tmpDirectChatId;
            if (_cursor.isNull(_cursorIndexOfDirectChatId)) {
              _tmpDirectChatId = null;
            } else {
              _tmpDirectChatId = _cursor.getString(_cursorIndexOfDirectChatId);
            }
            _item.setDirectChatId(_tmpDirectChatId);
            final Double _tmpRelationshipStrength;
            if (_cursor.isNull(_cursorIndexOfRelationshipStrength)) {
              _tmpRelationshipStrength = null;
            } else {
              _tmpRelationshipStrength = _cursor.getDouble(_cursorIndexOfRelationshipStrength);
            }
            _item.setRelationshipStrength(_tmpRelationshipStrength);
            // Items are appended in cursor order, which keeps the query's ORDER BY.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the shared query object to the pool when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observes favourite contacts: status contact_list, isFromFavourites 1, and a joined
   * conversation whose isFavourite is 1. The last test needs a conversation row, so a user whose
   * directChatId matches no conversation is left out even though the join is an outer join. Rows
   * with status loading are excluded here, unlike in getContacts.
   */
  @Override
  public Flowable<List<DirectoryItem.ContactItem>> getFavouriteContacts() {
    final String _sql = "\n"
            + "            SELECT\n"
            + "            user.id,\n"
            + "            user.companyName,\n"
            + "            user.firstName,\n"
            + "            user.secondName,\n"
            + "            coalesce(user.displayName, user.firstName || ' ' || user.secondName, user.firstName, user.secondName, user.email)                 AS displayName,\n"
            + "            user.jobTitle,\n"
            + "            user.profilePhotoId,\n"
            + "            user.organisationUuid,\n"
            + "            user.isFromFavourites,\n"
            + "            user.visibility,\n"
            + "            user.createdAt,\n"
            + "            conversations.isFavourite,\n"
            + "            user.updatedAt,\n"
            + "            user.connectable,\n"
            + "            user.lastActive,\n"
            + "            user.timezone,\n"
            + "            coalesce(user.initials, rtrim(substr(user.firstName, 1, 1) || substr(user.secondName, 1, 1)), substr(user.email, 1, 1)) AS initials,\n"
            + "            user.email,\n"
            + "            user.skypeName,\n"
            + "            user.phoneWork,\n"
            + "            user.phoneMobile,\n"
            + "            user.connectionString,\n"
            + "            user.connectionStatus,\n"
            + "            user.departmentId,\n"
            + "            user.departmentName,\n"
            + "            user.locationId,\n"
            + "            user.locationName,\n"
            + "            user.managerId,\n"
            + "            user.description,\n"
            + "            user.userPresenceStatus,\n"
            + "            user.userPresenceMessage,\n"
            + "            user.doNotDisturbs,\n"
            + "            user.doNotDisturbEnabled,\n"
            + "            coalesce(manager.displayName, manager.firstName || ' ' || manager.secondName, manager.firstName, manager.secondName, manager.email)  as managerDisplayName,\n"
            + "            manager.profilePhotoId AS managerProfilePhotoId,\n"
            + "            manager.directChatId AS managerDirectChatId,\n"
            + "            user.directChatId,\n"
            + "            user.relationshipStrength\n"
            + "            FROM users user\n"
            + "            LEFT OUTER JOIN users manager ON user.managerId = manager.id\n"
            + "            LEFT OUTER JOIN conversations ON conversations.id = user.directChatId\n"
            + "        \n"
            + "            WHERE user.connectionStatus = 'contact_list'\n"
            + "            AND user.isFromFavourites = 1\n"
            + "            AND conversations.isFavourite = 1\n"
            + "            ORDER BY user.isLoading ASC, user.displayName COLLATE NOCASE\n"
            + "            ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[] {"users",
            "conversations"}, new Callable<List<DirectoryItem.ContactItem>>() {
      @Override
      @SuppressWarnings("unchecked")
      public List<DirectoryItem.ContactItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfCompanyName = 1;
          final int _cursorIndexOfFirstName = 2;
          final int _cursorIndexOfSecondName = 3;
          final int _cursorIndexOfDisplayName = 4;
          final int _cursorIndexOfJobTitle = 5;
          final int _cursorIndexOfProfilePhotoId = 6;
          final int _cursorIndexOfOrganisationUuid = 7;
          final int _cursorIndexOfIsFavourite = 11;
          final int _cursorIndexOfUpdatedAt = 12;
          final int _cursorIndexOfConnectable = 13;
          final int _cursorIndexOfLastActive = 14;
          final int _cursorIndexOfTimezone = 15;
          final int _cursorIndexOfInitials = 16;
          final int _cursorIndexOfEmail = 17;
          final int _cursorIndexOfSkypeName = 18;
          final int _cursorIndexOfPhoneWork = 19;
          final int _cursorIndexOfPhoneMobile = 20;
          final int _cursorIndexOfConnectionStatus = 22;
          final int _cursorIndexOfDepartmentId = 23;
          final int _cursorIndexOfDepartmentName = 24;
          final int _cursorIndexOfLocationId = 25;
          final int _cursorIndexOfLocationName = 26;
          final int _cursorIndexOfManagerId = 27;
          final int _cursorIndexOfDescription = 28;
          final int _cursorIndexOfUserPresenceStatus = 29;
          final int _cursorIndexOfUserPresenceMessage = 30;
          final int _cursorIndexOfDoNotDisturbs = 31;
          final int _cursorIndexOfDoNotDisturbEnabled = 32;
          final int _cursorIndexOfManagerDisplayName = 33;
          final int _cursorIndexOfManagerProfilePhotoId = 34;
          final int _cursorIndexOfManagerDirectChatId = 35;
          final int _cursorIndexOfDirectChatId = 36;
          final int _cursorIndexOfRelationshipStrength = 37;
          // One ContactItem per row, in the order the query sorted them.
          final List<DirectoryItem.ContactItem> _result = new ArrayList<DirectoryItem.ContactItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DirectoryItem.ContactItem _item;
            _item = new DirectoryItem.ContactItem();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpCompanyName;
            if (_cursor.isNull(_cursorIndexOfCompanyName)) {
              _tmpCompanyName = null;
            } else {
              _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            }
            _item.setCompanyName(_tmpCompanyName);
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            _item.setFirstName(_tmpFirstName);
            final String _tmpSecondName;
            if (_cursor.isNull(_cursorIndexOfSecondName)) {
              _tmpSecondName = null;
            } else {
              _tmpSecondName = _cursor.getString(_cursorIndexOfSecondName);
            }
            _item.setSecondName(_tmpSecondName);
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            _item.setDisplayName(_tmpDisplayName);
            final String _tmpJobTitle;
            if (_cursor.isNull(_cursorIndexOfJobTitle)) {
              _tmpJobTitle = null;
            } else {
              _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
            }
            _item.setJobTitle(_tmpJobTitle);
            final String _tmpProfilePhotoId;
            if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
              _tmpProfilePhotoId = null;
            } else {
              _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
            }
            _item.setProfilePhotoId(_tmpProfilePhotoId);
            final String _tmpOrganisationUuid;
            if (_cursor.isNull(_cursorIndexOfOrganisationUuid)) {
              _tmpOrganisationUuid = null;
            } else {
              _tmpOrganisationUuid = _cursor.getString(_cursorIndexOfOrganisationUuid);
            }
            _item.setOrganisationUuid(_tmpOrganisationUuid);
            final Boolean _tmpFavourite;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsFavourite)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
            }
            _tmpFavourite = _tmp == null ? null : _tmp != 0;
            _item.setFavourite(_tmpFavourite);
            final org.joda.time.DateTime _tmpUpdatedAt;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_1);
            _item.setUpdatedAt(_tmpUpdatedAt);
            final Boolean _tmpConnectable;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfConnectable)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfConnectable);
            }
            _tmpConnectable = _tmp_2 == null ? null : _tmp_2 != 0;
            _item.setConnectable(_tmpConnectable);
            final String _tmpLastActive;
            if (_cursor.isNull(_cursorIndexOfLastActive)) {
              _tmpLastActive = null;
            } else {
              _tmpLastActive = _cursor.getString(_cursorIndexOfLastActive);
            }
            _item.setLastActive(_tmpLastActive);
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            _item.setTimezone(_tmpTimezone);
            final String _tmpInitials;
            if (_cursor.isNull(_cursorIndexOfInitials)) {
              _tmpInitials = null;
            } else {
              _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
            }
            _item.setInitials(_tmpInitials);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _item.setEmail(_tmpEmail);
            final String _tmpSkypeName;
            if (_cursor.isNull(_cursorIndexOfSkypeName)) {
              _tmpSkypeName = null;
            } else {
              _tmpSkypeName = _cursor.getString(_cursorIndexOfSkypeName);
            }
            _item.setSkypeName(_tmpSkypeName);
            final String _tmpPhoneWork;
            if (_cursor.isNull(_cursorIndexOfPhoneWork)) {
              _tmpPhoneWork = null;
            } else {
              _tmpPhoneWork = _cursor.getString(_cursorIndexOfPhoneWork);
            }
            _item.setPhoneWork(_tmpPhoneWork);
            final String _tmpPhoneMobile;
            if (_cursor.isNull(_cursorIndexOfPhoneMobile)) {
              _tmpPhoneMobile = null;
            } else {
              _tmpPhoneMobile = _cursor.getString(_cursorIndexOfPhoneMobile);
            }
            _item.setPhoneMobile(_tmpPhoneMobile);
            final String _tmpConnectionStatus;
            if (_cursor.isNull(_cursorIndexOfConnectionStatus)) {
              _tmpConnectionStatus = null;
            } else {
              _tmpConnectionStatus = _cursor.getString(_cursorIndexOfConnectionStatus);
            }
            _item.setConnectionStatus(_tmpConnectionStatus);
            final String _tmpDepartmentId;
            if (_cursor.isNull(_cursorIndexOfDepartmentId)) {
              _tmpDepartmentId = null;
            } else {
              _tmpDepartmentId = _cursor.getString(_cursorIndexOfDepartmentId);
            }
            _item.setDepartmentId(_tmpDepartmentId);
            final String _tmpDepartmentName;
            if (_cursor.isNull(_cursorIndexOfDepartmentName)) {
              _tmpDepartmentName = null;
            } else {
              _tmpDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
            }
            _item.setDepartmentName(_tmpDepartmentName);
            final String _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            }
            _item.setLocationId(_tmpLocationId);
            final String _tmpLocationName;
            if (_cursor.isNull(_cursorIndexOfLocationName)) {
              _tmpLocationName = null;
            } else {
              _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
            }
            _item.setLocationName(_tmpLocationName);
            final String _tmpManagerId;
            if (_cursor.isNull(_cursorIndexOfManagerId)) {
              _tmpManagerId = null;
            } else {
              _tmpManagerId = _cursor.getString(_cursorIndexOfManagerId);
            }
            _item.setManagerId(_tmpManagerId);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final UserStatus _tmpUserPresenceStatus;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUserPresenceStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfUserPresenceStatus);
            }
            _tmpUserPresenceStatus = UserStatusConverter.INSTANCE.fromString(_tmp_3);
            _item.setUserPresenceStatus(_tmpUserPresenceStatus);
            final String _tmpUserPresenceMessage;
            if (_cursor.isNull(_cursorIndexOfUserPresenceMessage)) {
              _tmpUserPresenceMessage = null;
            } else {
              _tmpUserPresenceMessage = _cursor.getString(_cursorIndexOfUserPresenceMessage);
            }
            _item.setUserPresenceMessage(_tmpUserPresenceMessage);
            final List<DoNotDisturb> _tmpDoNotDisturbs;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDoNotDisturbs)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDoNotDisturbs);
            }
            _tmpDoNotDisturbs = __doNotDisturbListConverter.convertStringToDoNotDisturbList(_tmp_4);
            _item.setDoNotDisturbs(_tmpDoNotDisturbs);
            final Boolean _tmpDoNotDisturbEnabled;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDoNotDisturbEnabled)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfDoNotDisturbEnabled);
            }
            _tmpDoNotDisturbEnabled = _tmp_5 == null ? null : _tmp_5 != 0;
            _item.setDoNotDisturbEnabled(_tmpDoNotDisturbEnabled);
            final String _tmpManagerDisplayName;
            if (_cursor.isNull(_cursorIndexOfManagerDisplayName)) {
              _tmpManagerDisplayName = null;
            } else {
              _tmpManagerDisplayName = _cursor.getString(_cursorIndexOfManagerDisplayName);
            }
            _item.setManagerDisplayName(_tmpManagerDisplayName);
            final String _tmpManagerProfilePhotoId;
            if (_cursor.isNull(_cursorIndexOfManagerProfilePhotoId)) {
              _tmpManagerProfilePhotoId = null;
            } else {
              _tmpManagerProfilePhotoId = _cursor.getString(_cursorIndexOfManagerProfilePhotoId);
            }
            _item.setManagerProfilePhotoId(_tmpManagerProfilePhotoId);
            final String _tmpManagerDirectChatId;
            if (_cursor.isNull(_cursorIndexOfManagerDirectChatId)) {
              _tmpManagerDirectChatId = null;
            } else {
              _tmpManagerDirectChatId = _cursor.getString(_cursorIndexOfManagerDirectChatId);
            }
            _item.setManagerDirectChatId(_tmpManagerDirectChatId);
            final String _tmpDirectChatId;
            if (_cursor.isNull(_cursorIndexOfDirectChatId)) {
              _tmpDirectChatId = null;
            } else {
              _tmpDirectChatId = _cursor.getString(_cursorIndexOfDirectChatId);
            }
            _item.setDirectChatId(_tmpDirectChatId);
            final Double _tmpRelationshipStrength;
            if (_cursor.isNull(_cursorIndexOfRelationshipStrength)) {
              _tmpRelationshipStrength = null;
            } else {
              _tmpRelationshipStrength = _cursor.getDouble(_cursorIndexOfRelationshipStrength);
            }
            _item.setRelationshipStrength(_tmpRelationshipStrength);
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
   * Observes the direct reports of one manager: rows whose isFromDirectReports equals 1 and whose
   * managerId equals id, compared exactly rather than with LIKE. The id is bound once, so a
   * different manager needs a new Flowable.
   */
  @Override
  public Flowable<List<DirectoryItem.ContactItem>> getDirectReports(final String id) {
    final String _sql = "\n"
            + "            SELECT\n"
            + "            user.id,\n"
            + "            user.companyName,\n"
            + "            user.firstName,\n"
            + "            user.secondName,\n"
            + "            coalesce(user.displayName, user.firstName || ' ' || user.secondName, user.firstName, user.secondName, user.email)                 AS displayName,\n"
            + "            user.jobTitle,\n"
            + "            user.profilePhotoId,\n"
            + "            user.organisationUuid,\n"
            + "            user.isFromFavourites,\n"
            + "            user.visibility,\n"
            + "            user.createdAt,\n"
            + "            conversations.isFavourite,\n"
            + "            user.updatedAt,\n"
            + "            user.connectable,\n"
            + "            user.lastActive,\n"
            + "            user.timezone,\n"
            + "            coalesce(user.initials, rtrim(substr(user.firstName, 1, 1) || substr(user.secondName, 1, 1)), substr(user.email, 1, 1)) AS initials,\n"
            + "            user.email,\n"
            + "            user.skypeName,\n"
            + "            user.phoneWork,\n"
            + "            user.phoneMobile,\n"
            + "            user.connectionString,\n"
            + "            user.connectionStatus,\n"
            + "            user.departmentId,\n"
            + "            user.departmentName,\n"
            + "            user.locationId,\n"
            + "            user.locationName,\n"
            + "            user.managerId,\n"
            + "            user.description,\n"
            + "            user.userPresenceStatus,\n"
            + "            user.userPresenceMessage,\n"
            + "            user.doNotDisturbs,\n"
            + "            user.doNotDisturbEnabled,\n"
            + "            coalesce(manager.displayName, manager.firstName || ' ' || manager.secondName, manager.firstName, manager.secondName, manager.email)  as managerDisplayName,\n"
            + "            manager.profilePhotoId AS managerProfilePhotoId,\n"
            + "            manager.directChatId AS managerDirectChatId,\n"
            + "            user.directChatId,\n"
            + "            user.relationshipStrength\n"
            + "            FROM users user\n"
            + "            LEFT OUTER JOIN users manager ON user.managerId = manager.id\n"
            + "            LEFT OUTER JOIN conversations ON conversations.id = user.directChatId\n"
            + "        \n"
            + "            WHERE user.isFromDirectReports = 1\n"
            + "            AND user.managerId = ?\n"
            + "            ORDER BY user.isLoading ASC, user.displayName COLLATE NOCASE\n"
            + "            ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL. managerId = NULL matches no row, so each emission is an empty list.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Re-queries on changes to users or conversations, and the list is re-emitted in full each
    // time.
    return RxRoom.createFlowable(__db, false, new String[] {"users",
            "conversations"}, new Callable<List<DirectoryItem.ContactItem>>() {
      @Override
      @SuppressWarnings("unchecked")
      public List<DirectoryItem.ContactItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfCompanyName = 1;
          final int _cursorIndexOfFirstName = 2;
          final int _cursorIndexOfSecondName = 3;
          final int _cursorIndexOfDisplayName = 4;
          final int _cursorIndexOfJobTitle = 5;
          final int _cursorIndexOfProfilePhotoId = 6;
          final int _cursorIndexOfOrganisationUuid = 7;
          final int _cursorIndexOfIsFavourite = 11;
          final int _cursorIndexOfUpdatedAt = 12;
          final int _cursorIndexOfConnectable = 13;
          final int _cursorIndexOfLastActive = 14;
          final int _cursorIndexOfTimezone = 15;
          final int _cursorIndexOfInitials = 16;
          final int _cursorIndexOfEmail = 17;
          final int _cursorIndexOfSkypeName = 18;
          final int _cursorIndexOfPhoneWork = 19;
          final int _cursorIndexOfPhoneMobile = 20;
          final int _cursorIndexOfConnectionStatus = 22;
          final int _cursorIndexOfDepartmentId = 23;
          final int _cursorIndexOfDepartmentName = 24;
          final int _cursorIndexOfLocationId = 25;
          final int _cursorIndexOfLocationName = 26;
          final int _cursorIndexOfManagerId = 27;
          final int _cursorIndexOfDescription = 28;
          final int _cursorIndexOfUserPresenceStatus = 29;
          final int _cursorIndexOfUserPresenceMessage = 30;
          final int _cursorIndexOfDoNotDisturbs = 31;
          final int _cursorIndexOfDoNotDisturbEnabled = 32;
          final int _cursorIndexOfManagerDisplayName = 33;
          final int _cursorIndexOfManagerProfilePhotoId = 34;
          final int _cursorIndexOfManagerDirectChatId = 35;
          final int _cursorIndexOfDirectChatId = 36;
          final int _cursorIndexOfRelationshipStrength = 37;
          // Capacity taken from the cursor's row count, so the list does not grow while it is
          // filled.
          final List<DirectoryItem.ContactItem> _result = new ArrayList<DirectoryItem.ContactItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DirectoryItem.ContactItem _item;
            _item = new DirectoryItem.ContactItem();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpCompanyName;
            if (_cursor.isNull(_cursorIndexOfCompanyName)) {
              _tmpCompanyName = null;
            } else {
              _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            }
            _item.setCompanyName(_tmpCompanyName);
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            _item.setFirstName(_tmpFirstName);
            final String _tmpSecondName;
            if (_cursor.isNull(_cursorIndexOfSecondName)) {
              _tmpSecondName = null;
            } else {
              _tmpSecondName = _cursor.getString(_cursorIndexOfSecondName);
            }
            _item.setSecondName(_tmpSecondName);
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            _item.setDisplayName(_tmpDisplayName);
            final String _tmpJobTitle;
            if (_cursor.isNull(_cursorIndexOfJobTitle)) {
              _tmpJobTitle = null;
            } else {
              _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
            }
            _item.setJobTitle(_tmpJobTitle);
            final String _tmpProfilePhotoId;
            if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
              _tmpProfilePhotoId = null;
            } else {
              _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
            }
            _item.setProfilePhotoId(_tmpProfilePhotoId);
            final String _tmpOrganisationUuid;
            if (_cursor.isNull(_cursorIndexOfOrganisationUuid)) {
              _tmpOrganisationUuid = null;
            } else {
              _tmpOrganisationUuid = _cursor.getString(_cursorIndexOfOrganisationUuid);
            }
            _item.setOrganisationUuid(_tmpOrganisationUuid);
            final Boolean _tmpFavourite;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsFavourite)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
            }
            _tmpFavourite = _tmp == null ? null : _tmp != 0;
            _item.setFavourite(_tmpFavourite);
            final org.joda.time.DateTime _tmpUpdatedAt;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_1);
            _item.setUpdatedAt(_tmpUpdatedAt);
            final Boolean _tmpConnectable;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfConnectable)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfConnectable);
            }
            _tmpConnectable = _tmp_2 == null ? null : _tmp_2 != 0;
            _item.setConnectable(_tmpConnectable);
            final String _tmpLastActive;
            if (_cursor.isNull(_cursorIndexOfLastActive)) {
              _tmpLastActive = null;
            } else {
              _tmpLastActive = _cursor.getString(_cursorIndexOfLastActive);
            }
            _item.setLastActive(_tmpLastActive);
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            _item.setTimezone(_tmpTimezone);
            final String _tmpInitials;
            if (_cursor.isNull(_cursorIndexOfInitials)) {
              _tmpInitials = null;
            } else {
              _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
            }
            _item.setInitials(_tmpInitials);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _item.setEmail(_tmpEmail);
            final String _tmpSkypeName;
            if (_cursor.isNull(_cursorIndexOfSkypeName)) {
              _tmpSkypeName = null;
            } else {
              _tmpSkypeName = _cursor.getString(_cursorIndexOfSkypeName);
            }
            _item.setSkypeName(_tmpSkypeName);
            final String _tmpPhoneWork;
            if (_cursor.isNull(_cursorIndexOfPhoneWork)) {
              _tmpPhoneWork = null;
            } else {
              _tmpPhoneWork = _cursor.getString(_cursorIndexOfPhoneWork);
            }
            _item.setPhoneWork(_tmpPhoneWork);
            final String _tmpPhoneMobile;
            if (_cursor.isNull(_cursorIndexOfPhoneMobile)) {
              _tmpPhoneMobile = null;
            } else {
              _tmpPhoneMobile = _cursor.getString(_cursorIndexOfPhoneMobile);
            }
            _item.setPhoneMobile(_tmpPhoneMobile);
            final String _tmpConnectionStatus;
            if (_cursor.isNull(_cursorIndexOfConnectionStatus)) {
              _tmpConnectionStatus = null;
            } else {
              _tmpConnectionStatus = _cursor.getString(_cursorIndexOfConnectionStatus);
            }
            _item.setConnectionStatus(_tmpConnectionStatus);
            final String _tmpDepartmentId;
            if (_cursor.isNull(_cursorIndexOfDepartmentId)) {
              _tmpDepartmentId = null;
            } else {
              _tmpDepartmentId = _cursor.getString(_cursorIndexOfDepartmentId);
            }
            _item.setDepartmentId(_tmpDepartmentId);
            final String _tmpDepartmentName;
            if (_cursor.isNull(_cursorIndexOfDepartmentName)) {
              _tmpDepartmentName = null;
            } else {
              _tmpDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
            }
            _item.setDepartmentName(_tmpDepartmentName);
            final String _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            }
            _item.setLocationId(_tmpLocationId);
            final String _tmpLocationName;
            if (_cursor.isNull(_cursorIndexOfLocationName)) {
              _tmpLocationName = null;
            } else {
              _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
            }
            _item.setLocationName(_tmpLocationName);
            final String _tmpManagerId;
            if (_cursor.isNull(_cursorIndexOfManagerId)) {
              _tmpManagerId = null;
            } else {
              _tmpManagerId = _cursor.getString(_cursorIndexOfManagerId);
            }
            _item.setManagerId(_tmpManagerId);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final UserStatus _tmpUserPresenceStatus;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUserPresenceStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfUserPresenceStatus);
            }
            _tmpUserPresenceStatus = UserStatusConverter.INSTANCE.fromString(_tmp_3);
            _item.setUserPresenceStatus(_tmpUserPresenceStatus);
            final String _tmpUserPresenceMessage;
            if (_cursor.isNull(_cursorIndexOfUserPresenceMessage)) {
              _tmpUserPresenceMessage = null;
            } else {
              _tmpUserPresenceMessage = _cursor.getString(_cursorIndexOfUserPresenceMessage);
            }
            _item.setUserPresenceMessage(_tmpUserPresenceMessage);
            final List<DoNotDisturb> _tmpDoNotDisturbs;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDoNotDisturbs)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDoNotDisturbs);
            }
            _tmpDoNotDisturbs = __doNotDisturbListConverter.convertStringToDoNotDisturbList(_tmp_4);
            _item.setDoNotDisturbs(_tmpDoNotDisturbs);
            final Boolean _tmpDoNotDisturbEnabled;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDoNotDisturbEnabled)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfDoNotDisturbEnabled);
            }
            _tmpDoNotDisturbEnabled = _tmp_5 == null ? null : _tmp_5 != 0;
            _item.setDoNotDisturbEnabled(_tmpDoNotDisturbEnabled);
            final String _tmpManagerDisplayName;
            if (_cursor.isNull(_cursorIndexOfManagerDisplayName)) {
              _tmpManagerDisplayName = null;
            } else {
              _tmpManagerDisplayName = _cursor.getString(_cursorIndexOfManagerDisplayName);
            }
            _item.setManagerDisplayName(_tmpManagerDisplayName);
            final String _tmpManagerProfilePhotoId;
            if (_cursor.isNull(_cursorIndexOfManagerProfilePhotoId)) {
              _tmpManagerProfilePhotoId = null;
            } else {
              _tmpManagerProfilePhotoId = _cursor.getString(_cursorIndexOfManagerProfilePhotoId);
            }
            _item.setManagerProfilePhotoId(_tmpManagerProfilePhotoId);
            final String _tmpManagerDirectChatId;
            if (_cursor.isNull(_cursorIndexOfManagerDirectChatId)) {
              _tmpManagerDirectChatId = null;
            } else {
              _tmpManagerDirectChatId = _cursor.getString(_cursorIndexOfManagerDirectChatId);
            }
            _item.setManagerDirectChatId(_tmpManagerDirectChatId);
            final String _tmpDirectChatId;
            if (_cursor.isNull(_cursorIndexOfDirectChatId)) {
              _tmpDirectChatId = null;
            } else {
              _tmpDirectChatId = _cursor.getString(_cursorIndexOfDirectChatId);
            }
            _item.setDirectChatId(_tmpDirectChatId);
            final Double _tmpRelationshipStrength;
            if (_cursor.isNull(_cursorIndexOfRelationshipStrength)) {
              _tmpRelationshipStrength = null;
            } else {
              _tmpRelationshipStrength = _cursor.getDouble(_cursorIndexOfRelationshipStrength);
            }
            _item.setRelationshipStrength(_tmpRelationshipStrength);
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
   * Observes every user with the directory flag set, whatever its connection status, sorted the
   * same way as getContacts.
   */
  @Override
  public Flowable<List<DirectoryItem.ContactItem>> getDirectory() {
    final String _sql = "\n"
            + "            SELECT\n"
            + "            user.id,\n"
            + "            user.companyName,\n"
            + "            user.firstName,\n"
            + "            user.secondName,\n"
            + "            coalesce(user.displayName, user.firstName || ' ' || user.secondName, user.firstName, user.secondName, user.email)                 AS displayName,\n"
            + "            user.jobTitle,\n"
            + "            user.profilePhotoId,\n"
            + "            user.organisationUuid,\n"
            + "            user.isFromFavourites,\n"
            + "            user.visibility,\n"
            + "            user.createdAt,\n"
            + "            conversations.isFavourite,\n"
            + "            user.updatedAt,\n"
            + "            user.connectable,\n"
            + "            user.lastActive,\n"
            + "            user.timezone,\n"
            + "            coalesce(user.initials, rtrim(substr(user.firstName, 1, 1) || substr(user.secondName, 1, 1)), substr(user.email, 1, 1)) AS initials,\n"
            + "            user.email,\n"
            + "            user.skypeName,\n"
            + "            user.phoneWork,\n"
            + "            user.phoneMobile,\n"
            + "            user.connectionString,\n"
            + "            user.connectionStatus,\n"
            + "            user.departmentId,\n"
            + "            user.departmentName,\n"
            + "            user.locationId,\n"
            + "            user.locationName,\n"
            + "            user.managerId,\n"
            + "            user.description,\n"
            + "            user.userPresenceStatus,\n"
            + "            user.userPresenceMessage,\n"
            + "            user.doNotDisturbs,\n"
            + "            user.doNotDisturbEnabled,\n"
            + "            coalesce(manager.displayName, manager.firstName || ' ' || manager.secondName, manager.firstName, manager.secondName, manager.email)  as managerDisplayName,\n"
            + "            manager.profilePhotoId AS managerProfilePhotoId,\n"
            + "            manager.directChatId AS managerDirectChatId,\n"
            + "            user.directChatId,\n"
            + "            user.relationshipStrength\n"
            + "            FROM users user\n"
            + "            LEFT OUTER JOIN users manager ON user.managerId = manager.id\n"
            + "            LEFT OUTER JOIN conversations ON conversations.id = user.directChatId\n"
            + "        \n"
            + "            WHERE user.isFromDirectory = 1\n"
            + "            ORDER BY user.isLoading ASC, user.displayName COLLATE NOCASE\n"
            + "            ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[] {"users",
            "conversations"}, new Callable<List<DirectoryItem.ContactItem>>() {
      @Override
      @SuppressWarnings("unchecked")
      public List<DirectoryItem.ContactItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfCompanyName = 1;
          final int _cursorIndexOfFirstName = 2;
          final int _cursorIndexOfSecondName = 3;
          final int _cursorIndexOfDisplayName = 4;
          final int _cursorIndexOfJobTitle = 5;
          final int _cursorIndexOfProfilePhotoId = 6;
          final int _cursorIndexOfOrganisationUuid = 7;
          final int _cursorIndexOfIsFavourite = 11;
          final int _cursorIndexOfUpdatedAt = 12;
          final int _cursorIndexOfConnectable = 13;
          final int _cursorIndexOfLastActive = 14;
          final int _cursorIndexOfTimezone = 15;
          final int _cursorIndexOfInitials = 16;
          final int _cursorIndexOfEmail = 17;
          final int _cursorIndexOfSkypeName = 18;
          final int _cursorIndexOfPhoneWork = 19;
          final int _cursorIndexOfPhoneMobile = 20;
          final int _cursorIndexOfConnectionStatus = 22;
          final int _cursorIndexOfDepartmentId = 23;
          final int _cursorIndexOfDepartmentName = 24;
          final int _cursorIndexOfLocationId = 25;
          final int _cursorIndexOfLocationName = 26;
          final int _cursorIndexOfManagerId = 27;
          final int _cursorIndexOfDescription = 28;
          final int _cursorIndexOfUserPresenceStatus = 29;
          final int _cursorIndexOfUserPresenceMessage = 30;
          final int _cursorIndexOfDoNotDisturbs = 31;
          final int _cursorIndexOfDoNotDisturbEnabled = 32;
          final int _cursorIndexOfManagerDisplayName = 33;
          final int _cursorIndexOfManagerProfilePhotoId = 34;
          final int _cursorIndexOfManagerDirectChatId = 35;
          final int _cursorIndexOfDirectChatId = 36;
          final int _cursorIndexOfRelationshipStrength = 37;
          // An empty directory yields an empty list, which is emitted like any other result.
          final List<DirectoryItem.ContactItem> _result = new ArrayList<DirectoryItem.ContactItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DirectoryItem.ContactItem _item;
            _item = new DirectoryItem.ContactItem();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpCompanyName;
            if (_cursor.isNull(_cursorIndexOfCompanyName)) {
              _tmpCompanyName = null;
            } else {
              _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            }
            _item.setCompanyName(_tmpCompanyName);
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            _item.setFirstName(_tmpFirstName);
            final String _tmpSecondName;
            if (_cursor.isNull(_cursorIndexOfSecondName)) {
              _tmpSecondName = null;
            } else {
              _tmpSecondName = _cursor.getString(_cursorIndexOfSecondName);
            }
            _item.setSecondName(_tmpSecondName);
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            _item.setDisplayName(_tmpDisplayName);
            final String _tmpJobTitle;
            if (_cursor.isNull(_cursorIndexOfJobTitle)) {
              _tmpJobTitle = null;
            } else {
              _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
            }
            _item.setJobTitle(_tmpJobTitle);
            final String _tmpProfilePhotoId;
            if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
              _tmpProfilePhotoId = null;
            } else {
              _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
            }
            _item.setProfilePhotoId(_tmpProfilePhotoId);
            final String _tmpOrganisationUuid;
            if (_cursor.isNull(_cursorIndexOfOrganisationUuid)) {
              _tmpOrganisationUuid = null;
            } else {
              _tmpOrganisationUuid = _cursor.getString(_cursorIndexOfOrganisationUuid);
            }
            _item.setOrganisationUuid(_tmpOrganisationUuid);
            final Boolean _tmpFavourite;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsFavourite)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
            }
            _tmpFavourite = _tmp == null ? null : _tmp != 0;
            _item.setFavourite(_tmpFavourite);
            final org.joda.time.DateTime _tmpUpdatedAt;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_1);
            _item.setUpdatedAt(_tmpUpdatedAt);
            final Boolean _tmpConnectable;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfConnectable)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfConnectable);
            }
            _tmpConnectable = _tmp_2 == null ? null : _tmp_2 != 0;
            _item.setConnectable(_tmpConnectable);
            final String _tmpLastActive;
            if (_cursor.isNull(_cursorIndexOfLastActive)) {
              _tmpLastActive = null;
            } else {
              _tmpLastActive = _cursor.getString(_cursorIndexOfLastActive);
            }
            _item.setLastActive(_tmpLastActive);
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            _item.setTimezone(_tmpTimezone);
            final String _tmpInitials;
            if (_cursor.isNull(_cursorIndexOfInitials)) {
              _tmpInitials = null;
            } else {
              _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
            }
            _item.setInitials(_tmpInitials);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _item.setEmail(_tmpEmail);
            final String _tmpSkypeName;
            if (_cursor.isNull(_cursorIndexOfSkypeName)) {
              _tmpSkypeName = null;
            } else {
              _tmpSkypeName = _cursor.getString(_cursorIndexOfSkypeName);
            }
            _item.setSkypeName(_tmpSkypeName);
            final String _tmpPhoneWork;
            if (_cursor.isNull(_cursorIndexOfPhoneWork)) {
              _tmpPhoneWork = null;
            } else {
              _tmpPhoneWork = _cursor.getString(_cursorIndexOfPhoneWork);
            }
            _item.setPhoneWork(_tmpPhoneWork);
            final String _tmpPhoneMobile;
            if (_cursor.isNull(_cursorIndexOfPhoneMobile)) {
              _tmpPhoneMobile = null;
            } else {
              _tmpPhoneMobile = _cursor.getString(_cursorIndexOfPhoneMobile);
            }
            _item.setPhoneMobile(_tmpPhoneMobile);
            final String _tmpConnectionStatus;
            if (_cursor.isNull(_cursorIndexOfConnectionStatus)) {
              _tmpConnectionStatus = null;
            } else {
              _tmpConnectionStatus = _cursor.getString(_cursorIndexOfConnectionStatus);
            }
            _item.setConnectionStatus(_tmpConnectionStatus);
            final String _tmpDepartmentId;
            if (_cursor.isNull(_cursorIndexOfDepartmentId)) {
              _tmpDepartmentId = null;
            } else {
              _tmpDepartmentId = _cursor.getString(_cursorIndexOfDepartmentId);
            }
            _item.setDepartmentId(_tmpDepartmentId);
            final String _tmpDepartmentName;
            if (_cursor.isNull(_cursorIndexOfDepartmentName)) {
              _tmpDepartmentName = null;
            } else {
              _tmpDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
            }
            _item.setDepartmentName(_tmpDepartmentName);
            final String _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            }
            _item.setLocationId(_tmpLocationId);
            final String _tmpLocationName;
            if (_cursor.isNull(_cursorIndexOfLocationName)) {
              _tmpLocationName = null;
            } else {
              _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
            }
            _item.setLocationName(_tmpLocationName);
            final String _tmpManagerId;
            if (_cursor.isNull(_cursorIndexOfManagerId)) {
              _tmpManagerId = null;
            } else {
              _tmpManagerId = _cursor.getString(_cursorIndexOfManagerId);
            }
            _item.setManagerId(_tmpManagerId);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final UserStatus _tmpUserPresenceStatus;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUserPresenceStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfUserPresenceStatus);
            }
            _tmpUserPresenceStatus = UserStatusConverter.INSTANCE.fromString(_tmp_3);
            _item.setUserPresenceStatus(_tmpUserPresenceStatus);
            final String _tmpUserPresenceMessage;
            if (_cursor.isNull(_cursorIndexOfUserPresenceMessage)) {
              _tmpUserPresenceMessage = null;
            } else {
              _tmpUserPresenceMessage = _cursor.getString(_cursorIndexOfUserPresenceMessage);
            }
            _item.setUserPresenceMessage(_tmpUserPresenceMessage);
            final List<DoNotDisturb> _tmpDoNotDisturbs;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDoNotDisturbs)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDoNotDisturbs);
            }
            _tmpDoNotDisturbs = __doNotDisturbListConverter.convertStringToDoNotDisturbList(_tmp_4);
            _item.setDoNotDisturbs(_tmpDoNotDisturbs);
            final Boolean _tmpDoNotDisturbEnabled;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDoNotDisturbEnabled)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfDoNotDisturbEnabled);
            }
            _tmpDoNotDisturbEnabled = _tmp_5 == null ? null : _tmp_5 != 0;
            _item.setDoNotDisturbEnabled(_tmpDoNotDisturbEnabled);
            final String _tmpManagerDisplayName;
            if (_cursor.isNull(_cursorIndexOfManagerDisplayName)) {
              _tmpManagerDisplayName = null;
            } else {
              _tmpManagerDisplayName = _cursor.getString(_cursorIndexOfManagerDisplayName);
            }
            _item.setManagerDisplayName(_tmpManagerDisplayName);
            final String _tmpManagerProfilePhotoId;
            if (_cursor.isNull(_cursorIndexOfManagerProfilePhotoId)) {
              _tmpManagerProfilePhotoId = null;
            } else {
              _tmpManagerProfilePhotoId = _cursor.getString(_cursorIndexOfManagerProfilePhotoId);
            }
            _item.setManagerProfilePhotoId(_tmpManagerProfilePhotoId);
            final String _tmpManagerDirectChatId;
            if (_cursor.isNull(_cursorIndexOfManagerDirectChatId)) {
              _tmpManagerDirectChatId = null;
            } else {
              _tmpManagerDirectChatId = _cursor.getString(_cursorIndexOfManagerDirectChatId);
            }
            _item.setManagerDirectChatId(_tmpManagerDirectChatId);
            final String _tmpDirectChatId;
            if (_cursor.isNull(_cursorIndexOfDirectChatId)) {
              _tmpDirectChatId = null;
            } else {
              _tmpDirectChatId = _cursor.getString(_cursorIndexOfDirectChatId);
            }
            _item.setDirectChatId(_tmpDirectChatId);
            final Double _tmpRelationshipStrength;
            if (_cursor.isNull(_cursorIndexOfRelationshipStrength)) {
              _tmpRelationshipStrength = null;
            } else {
              _tmpRelationshipStrength = _cursor.getDouble(_cursorIndexOfRelationshipStrength);
            }
            _item.setRelationshipStrength(_tmpRelationshipStrength);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same deferred release as the other observed queries.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns ids of stored users that are absent from ids, the stored side of the difference:
   * stored A, B, C with ids [B, D] give [A, C]. An empty ids list yields every stored id, since
   * SQLite treats an empty NOT IN list as true. A null element makes NOT IN NULL for every row
   * that matches no other element, so the result is then empty.
   */
  @Override
  public List<String> getUnknown(final List<String> ids) {
    // The IN list is built on each call because its length follows ids. appendPlaceholders writes
    // one ? per element, joined by commas, so three ids give NOT IN (?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT id FROM users WHERE id NOT IN (");
    // A null ids list throws NullPointerException here, before any query runs.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders so acquire sizes the query for
    // every index bound below. SQLite's limit on bound variables caps how long ids can be.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds in list order starting at index 1; a null element is bound as NULL.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // Plain blocking read; a single SELECT needs no transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        // Column 0 is the only selected column, id.
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getString(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object was sized for this call's list; releasing it returns it to the pool for
      // reuse.
      _statement.release();
    }
  }

  /**
   * Returns manager ids referenced by stored users whose manager row is missing, limited to users
   * in the organisation of the account with uid 1. A user U with managerId M, no stored row M and
   * a matching organisation gives [M]. Without an account of uid 1, the joined organisation is
   * NULL, the equality is not true, and the list is empty.
   */
  @Override
  public List<String> getUnknownLinks() {
    // The self-join finds no manager row for a dangling managerId, so managers.id IS NULL selects
    // those. DISTINCT returns M once even when many users report to M.
    final String _sql = "\n"
            + "        SELECT DISTINCT users.managerId AS id\n"
            + "        FROM users users\n"
            + "        LEFT JOIN users managers on users.managerId = managers.id\n"
            + "        LEFT JOIN accounts on accounts.uid = 1        \n"
            + "        WHERE managers.id IS NULL \n"
            + "        AND users.managerId IS NOT NULL\n"
            + "        AND accounts.organisationUuid == users.organisationUuid\n"
            + "              ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // One entry per distinct manager id; the managerId IS NOT NULL test keeps nulls out of this
      // list.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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

  /**
   * Loads full models for the given ids in one query. Ids that are not stored are absent from the
   * result, and a repeated id still matches its row once. There is no ORDER BY, so the order need
   * not follow ids. An empty list returns no rows, and a null element matches nothing.
   */
  @Override
  public List<UserUiModel> getUsersBlocking(final List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // IN list sized to ids, built the same way as in getUnknown.
    _stringBuilder.append("SELECT * FROM users WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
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
      // Looked up by name, as in getUser, since SELECT * follows table order.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfSecondName = CursorUtil.getColumnIndexOrThrow(_cursor, "secondName");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitle");
      final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
      final int _cursorIndexOfUserPresenceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "userPresenceStatus");
      final int _cursorIndexOfUserPresenceMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "userPresenceMessage");
      final int _cursorIndexOfDoNotDisturbs = CursorUtil.getColumnIndexOrThrow(_cursor, "doNotDisturbs");
      final int _cursorIndexOfDoNotDisturbEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "doNotDisturbEnabled");
      final int _cursorIndexOfOrganisationUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "organisationUuid");
      final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfConnectable = CursorUtil.getColumnIndexOrThrow(_cursor, "connectable");
      final int _cursorIndexOfLastActive = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActive");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "initials");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfSkypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "skypeName");
      final int _cursorIndexOfPhoneWork = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneWork");
      final int _cursorIndexOfPhoneMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneMobile");
      final int _cursorIndexOfConnectionString = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionString");
      final int _cursorIndexOfDepartmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentId");
      final int _cursorIndexOfDepartmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentName");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
      final int _cursorIndexOfManagerId = CursorUtil.getColumnIndexOrThrow(_cursor, "managerId");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
      final int _cursorIndexOfIsFromPage = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromPage");
      final int _cursorIndexOfIsFromFavourites = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromFavourites");
      final int _cursorIndexOfIsFromDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromDirectory");
      final int _cursorIndexOfIsFromDirectReports = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromDirectReports");
      final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoading");
      final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
      final int _cursorIndexOfDirectChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "directChatId");
      final int _cursorIndexOfRelationshipStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "relationshipStrength");
      // Presized to the number of matched rows, which can be smaller than ids.size().
      final List<UserUiModel> _result = new ArrayList<UserUiModel>(_cursor.getCount());
      // Same row-to-model mapping as getUser, repeated for each row.
      while(_cursor.moveToNext()) {
        final UserUiModel _item_1;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpCompanyName;
        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
          _tmpCompanyName = null;
        } else {
          _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        }
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        final String _tmpSecondName;
        if (_cursor.isNull(_cursorIndexOfSecondName)) {
          _tmpSecondName = null;
        } else {
          _tmpSecondName = _cursor.getString(_cursorIndexOfSecondName);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final String _tmpJobTitle;
        if (_cursor.isNull(_cursorIndexOfJobTitle)) {
          _tmpJobTitle = null;
        } else {
          _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
        }
        final String _tmpProfilePhotoId;
        if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
          _tmpProfilePhotoId = null;
        } else {
          _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
        }
        final UserStatus _tmpUserPresenceStatus;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUserPresenceStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUserPresenceStatus);
        }
        // Presence status restored through the same converter used when the row was written.
        _tmpUserPresenceStatus = UserStatusConverter.INSTANCE.fromString(_tmp);
        final String _tmpUserPresenceMessage;
        if (_cursor.isNull(_cursorIndexOfUserPresenceMessage)) {
          _tmpUserPresenceMessage = null;
        } else {
          _tmpUserPresenceMessage = _cursor.getString(_cursorIndexOfUserPresenceMessage);
        }
        final List<DoNotDisturb> _tmpDoNotDisturbs;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDoNotDisturbs)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDoNotDisturbs);
        }
        _tmpDoNotDisturbs = __doNotDisturbListConverter.convertStringToDoNotDisturbList(_tmp_1);
        final Boolean _tmpDoNotDisturbEnabled;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDoNotDisturbEnabled)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfDoNotDisturbEnabled);
        }
        _tmpDoNotDisturbEnabled = _tmp_2 == null ? null : _tmp_2 != 0;
        final String _tmpOrganisationUuid;
        if (_cursor.isNull(_cursorIndexOfOrganisationUuid)) {
          _tmpOrganisationUuid = null;
        } else {
          _tmpOrganisationUuid = _cursor.getString(_cursorIndexOfOrganisationUuid);
        }
        final String _tmpVisibility;
        if (_cursor.isNull(_cursorIndexOfVisibility)) {
          _tmpVisibility = null;
        } else {
          _tmpVisibility = _cursor.getString(_cursorIndexOfVisibility);
        }
        final org.joda.time.DateTime _tmpCreatedAt;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_3);
        final org.joda.time.DateTime _tmpUpdatedAt;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_4);
        final Boolean _tmpConnectable;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfConnectable)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfConnectable);
        }
        _tmpConnectable = _tmp_5 == null ? null : _tmp_5 != 0;
        final String _tmpLastActive;
        if (_cursor.isNull(_cursorIndexOfLastActive)) {
          _tmpLastActive = null;
        } else {
          _tmpLastActive = _cursor.getString(_cursorIndexOfLastActive);
        }
        final String _tmpTimezone;
        if (_cursor.isNull(_cursorIndexOfTimezone)) {
          _tmpTimezone = null;
        } else {
          _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
        }
        final String _tmpInitials;
        if (_cursor.isNull(_cursorIndexOfInitials)) {
          _tmpInitials = null;
        } else {
          _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpSkypeName;
        if (_cursor.isNull(_cursorIndexOfSkypeName)) {
          _tmpSkypeName = null;
        } else {
          _tmpSkypeName = _cursor.getString(_cursorIndexOfSkypeName);
        }
        final String _tmpPhoneWork;
        if (_cursor.isNull(_cursorIndexOfPhoneWork)) {
          _tmpPhoneWork = null;
        } else {
          _tmpPhoneWork = _cursor.getString(_cursorIndexOfPhoneWork);
        }
        final String _tmpPhoneMobile;
        if (_cursor.isNull(_cursorIndexOfPhoneMobile)) {
          _tmpPhoneMobile = null;
        } else {
          _tmpPhoneMobile = _cursor.getString(_cursorIndexOfPhoneMobile);
        }
        final String _tmpConnectionString;
        if (_cursor.isNull(_cursorIndexOfConnectionString)) {
          _tmpConnectionString = null;
        } else {
          _tmpConnectionString = _cursor.getString(_cursorIndexOfConnectionString);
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
        final String _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        }
        final String _tmpLocationName;
        if (_cursor.isNull(_cursorIndexOfLocationName)) {
          _tmpLocationName = null;
        } else {
          _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
        }
        final String _tmpManagerId;
        if (_cursor.isNull(_cursorIndexOfManagerId)) {
          _tmpManagerId = null;
        } else {
          _tmpManagerId = _cursor.getString(_cursorIndexOfManagerId);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Boolean _tmpIsDirty;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsDirty)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsDirty);
        }
        // The isDirty state is kept as stored, so these models can tell marked rows apart from
        // cleared ones.
        _tmpIsDirty = _tmp_6 == null ? null : _tmp_6 != 0;
        final Boolean _tmpIsFromPage;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfIsFromPage)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsFromPage);
        }
        _tmpIsFromPage = _tmp_7 == null ? null : _tmp_7 != 0;
        final Boolean _tmpIsFromFavourites;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfIsFromFavourites)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsFromFavourites);
        }
        _tmpIsFromFavourites = _tmp_8 == null ? null : _tmp_8 != 0;
        final Boolean _tmpIsFromDirectory;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfIsFromDirectory)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsFromDirectory);
        }
        _tmpIsFromDirectory = _tmp_9 == null ? null : _tmp_9 != 0;
        final String _tmpIsFromDirectReports;
        if (_cursor.isNull(_cursorIndexOfIsFromDirectReports)) {
          _tmpIsFromDirectReports = null;
        } else {
          _tmpIsFromDirectReports = _cursor.getString(_cursorIndexOfIsFromDirectReports);
        }
        final Boolean _tmpIsLoading;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfIsLoading)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsLoading);
        }
        _tmpIsLoading = _tmp_10 == null ? null : _tmp_10 != 0;
        final Connection _tmpConnection;
        // All-NULL connection columns give a null Connection, as in the other UserUiModel readers.
        if (!_cursor.isNull(_cursorIndexOfConnectionStatus) || !_cursor.isNull(_cursorIndexOfDirectChatId) || !_cursor.isNull(_cursorIndexOfRelationshipStrength)) {
          final String _tmpConnectionStatus;
          if (_cursor.isNull(_cursorIndexOfConnectionStatus)) {
            _tmpConnectionStatus = null;
          } else {
            _tmpConnectionStatus = _cursor.getString(_cursorIndexOfConnectionStatus);
          }
          final String _tmpDirectChatId;
          if (_cursor.isNull(_cursorIndexOfDirectChatId)) {
            _tmpDirectChatId = null;
          } else {
            _tmpDirectChatId = _cursor.getString(_cursorIndexOfDirectChatId);
          }
          final Double _tmpRelationshipStrength;
          if (_cursor.isNull(_cursorIndexOfRelationshipStrength)) {
            _tmpRelationshipStrength = null;
          } else {
            _tmpRelationshipStrength = _cursor.getDouble(_cursorIndexOfRelationshipStrength);
          }
          _tmpConnection = new Connection(_tmpConnectionStatus, _tmpDirectChatId, _tmpRelationshipStrength);
        } else {
          _tmpConnection = null;
        }
        // Argument order as in getUser: the Connection comes after phoneMobile, and the flags come
        // last.
        _item_1 = new UserUiModel(_tmpId,_tmpCompanyName,_tmpFirstName,_tmpSecondName,_tmpDisplayName,_tmpJobTitle,_tmpProfilePhotoId,_tmpUserPresenceStatus,_tmpUserPresenceMessage,_tmpDoNotDisturbs,_tmpDoNotDisturbEnabled,_tmpOrganisationUuid,_tmpVisibility,_tmpCreatedAt,_tmpUpdatedAt,_tmpConnectable,_tmpLastActive,_tmpTimezone,_tmpInitials,_tmpEmail,_tmpSkypeName,_tmpPhoneWork,_tmpPhoneMobile,_tmpConnection,_tmpConnectionString,_tmpDepartmentId,_tmpDepartmentName,_tmpLocationId,_tmpLocationName,_tmpManagerId,_tmpDescription,_tmpIsDirty,_tmpIsFromPage,_tmpIsFromFavourites,_tmpIsFromDirectory,_tmpIsFromDirectReports,_tmpIsLoading);
        _result.add(_item_1);
      }
      // Both the cursor and the query object are freed in the finally block after this list is
      // returned.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because this DAO asks the database for no converter instances. Two
   * converters are used through their INSTANCE objects, and the third is created in a field of
   * this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
