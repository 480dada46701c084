/*
 * Stores and reads account rows in the accounts table for Room, converting between Account objects
 * and SQLite columns. Inserts, updates and deletes go through three statement adapters built once
 * in the constructor, and each write runs in its own transaction on the shared RoomDatabase. Reads
 * walk a cursor column by column to rebuild an Account or fetch a single value. Nullable Booleans
 * are stored as 1, 0 or NULL, and date-times and lists are turned into strings by converters. The
 * three notification settings are flattened into prefixed columns and rebuilt only when at least
 * one of them is non-null. Several reads pin the row with uid 1; the two Flowable reads re-run
 * their query whenever the accounts table changes, while the other reads run once on the caller's
 * thread.
 */
package com.welleno.android.core.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import com.welleno.android.core.data.local.convertor.ActionListConverter;
import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.local.convertor.DoNotDisturbListConverter;
import com.welleno.android.core.data.local.convertor.StringListConverter;
import com.welleno.android.core.data.local.convertor.UserStatusConverter;
import com.welleno.android.core.data.model.entity.account.Account;
import com.welleno.android.core.data.model.entity.account.Action;
import com.welleno.android.core.data.model.entity.account.DoNotDisturb;
import com.welleno.android.core.data.model.ui.base.UserStatus;
import com.welleno.android.core.data.model.ui.notification.NotificationUser;

import notifications.NotificationSettings;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Concrete AccountDao whose members share one RoomDatabase, four prepared-statement holders and
 * three list converters. All of these are created in the constructor and reused for every call, so
 * the class keeps no per-call state outside local variables. The unchecked and deprecation
 * warnings are suppressed for the whole class, not for any single method.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountDao_Impl extends AccountDao {
  // Every query, cursor and transaction in this class goes through this one database. The adapters
  // below are bound to it as well, so writes made through them take part in the transactions this
  // class opens.
  private final RoomDatabase __db;

  // Compiles the INSERT OR REPLACE statement once and rebinds it for each Account, whether the
  // caller passes one entity, an array or a list.
  private final EntityInsertionAdapter<Account> __insertionAdapterOfAccount;

  // Deletes by uid only. Every other field of the passed Account is ignored when the row is
  // matched.
  private final EntityDeletionOrUpdateAdapter<Account> __deletionAdapterOfAccount;

  // Rewrites all 50 columns of the row whose uid matches the entity. The count it returns is what
  // the update methods hand back to their callers.
  private final EntityDeletionOrUpdateAdapter<Account> __updateAdapterOfAccount;

  // Holds the parameterless UPDATE that sets the dirty column to 1. SharedSQLiteStatement reuses
  // one compiled statement while it is not in use and compiles a fresh one if another caller
  // already holds it.
  private final SharedSQLiteStatement __preparedStmtOfMarkDirty;

  // Each of the three list converters is an instance field, and the same instance serves both
  // writing and reading. The user-status and date-time converters are used through their static
  // INSTANCE objects instead and are not held here.
  private final ActionListConverter __actionListConverter = new ActionListConverter();

  private final DoNotDisturbListConverter __doNotDisturbListConverter = new DoNotDisturbListConverter();

  private final StringListConverter __stringListConverter = new StringListConverter();

  // Only wires up the adapters and the shared statement. No SQL runs here: each statement is
  // compiled lazily the first time its adapter is used.
  public AccountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccount = new EntityInsertionAdapter<Account>(__db) {
      @Override
      public String createQuery() {
        // The 50 column names and the 50 placeholders must stay in the same order as the bind
        // positions in bind below. A row that breaks a unique or primary-key constraint is
        // replaced rather than making the insert fail.
        return "INSERT OR REPLACE INTO `accounts` (`uid`,`id`,`companyName`,`firstName`,`secondName`,`jobTitleId`,`jobTitle`,`description`,`profilePhotoId`,`displayName`,`initials`,`userPresenceStatus`,`userPresenceMessage`,`organisationUuid`,`visibility`,`createdAt`,`updatedAt`,`connectable`,`timezone`,`email`,`skypeName`,`phoneWork`,`phoneMobile`,`connectionString`,`accountStatus`,`doNotDisturbEnabled`,`superpowers`,`cacheResetAt`,`blinkBotConversationId`,`enforceTouchId`,`enforceBiometrics`,`dirty`,`doNotDisturbs`,`postedToFeed`,`detailsVisible`,`permissions`,`companyId`,`departmentId`,`departmentName`,`locationId`,`locationName`,`managerId`,`minimumClientVersion`,`recommendedClientVersion`,`minimumOsVersion`,`scheduledMaintenanceTo`,`scheduledMaintenanceFrom`,`notifications_defaultVolume`,`notifications_emailEnabled`,`notifications_desktopSound`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Account value) {
        // uid is bound with no null check, because the read side treats it as a primitive int
        // column.
        stmt.bindLong(1, value.getUid());
        // Pattern for each nullable String property: null binds NULL, anything else binds the text
        // as it is. An empty string stays an empty string and is not turned into NULL.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCompanyName());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFirstName());
        }
        if (value.getSecondName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSecondName());
        }
        if (value.getJobTitleId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getJobTitleId());
        }
        if (value.getJobTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getJobTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        if (value.getProfilePhotoId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProfilePhotoId());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDisplayName());
        }
        if (value.getInitials() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getInitials());
        }
        // The presence status enum is stored as the converter's string form. If the converter
        // returns null, the column gets NULL, and fromString gets that NULL back on read.
        final String _tmp = UserStatusConverter.INSTANCE.toString(value.getUserPresenceStatus());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        if (value.getUserPresenceMessage() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUserPresenceMessage());
        }
        if (value.getOrganisationUuid() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getOrganisationUuid());
        }
        if (value.getVisibility() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getVisibility());
        }
        // Date-times are stored as the text that dateToTimestamp produces, not as a number. On
        // read, fromTimestamp turns that text back, so the two converter methods must round-trip
        // each other.
        final String _tmp_1 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getCreatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_1);
        }
        final String _tmp_2 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_2);
        }
        // Nullable Boolean to column: true binds 1, false binds 0, and null binds NULL. The read
        // side turns any non-zero value back into true, so the three states survive a round trip.
        final Integer _tmp_3;
        if (value.getConnectable() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getConnectable() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_3);
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTimezone());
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
        if (value.getAccountStatus() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getAccountStatus());
        }
        final Integer _tmp_4;
        if (value.getDoNotDisturbEnabled() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getDoNotDisturbEnabled() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_4);
        }
        // The superpowers list is packed into one text column by ActionListConverter. The matching
        // convertStringToAction on read must accept whatever this method writes, including its
        // output for a null list.
        final String _tmp_5 = __actionListConverter.convertActionToString(value.getSuperpowers());
        if (_tmp_5 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_5);
        }
        if (value.getCacheResetAt() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getCacheResetAt());
        }
        if (value.getBlinkBotConversationId() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getBlinkBotConversationId());
        }
        final Integer _tmp_6;
        if (value.getEnforceTouchId() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getEnforceTouchId() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.getEnforceBiometrics() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getEnforceBiometrics() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, _tmp_7);
        }
        final Integer _tmp_8;
        if (value.getDirty() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.getDirty() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, _tmp_8);
        }
        // Do-not-disturb entries are stored the same way, as one text column produced by the list
        // converter.
        final String _tmp_9 = __doNotDisturbListConverter.convertDoNotDisturbListToString(value.getDoNotDisturbs());
        if (_tmp_9 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_9);
        }
        final Integer _tmp_10;
        if (value.getPostedToFeed() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.getPostedToFeed() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, _tmp_10);
        }
        final Integer _tmp_11;
        if (value.getDetailsVisible() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = value.getDetailsVisible() ? 1 : 0;
        }
        if (_tmp_11 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, _tmp_11);
        }
        // Permissions are stored as one string built by StringListConverter, and
        // convertStringToStringList rebuilds the list on read.
        final String _tmp_12 = __stringListConverter.convertStringListToString(value.getPermissions());
        if (_tmp_12 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, _tmp_12);
        }
        if (value.getCompanyId() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getCompanyId());
        }
        if (value.getDepartmentId() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getDepartmentId());
        }
        if (value.getDepartmentName() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getDepartmentName());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getLocationId());
        }
        if (value.getLocationName() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getLocationName());
        }
        if (value.getManagerId() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getManagerId());
        }
        // The version numbers are Integer properties, so a null check comes before bindLong. A
        // stored 0 is kept apart from NULL.
        if (value.getMinimumClientVersion() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindLong(43, value.getMinimumClientVersion());
        }
        if (value.getRecommendedClientVersion() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindLong(44, value.getRecommendedClientVersion());
        }
        if (value.getMinimumOsVersion() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindLong(45, value.getMinimumOsVersion());
        }
        final String _tmp_13 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getScheduledMaintenanceTo());
        if (_tmp_13 == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, _tmp_13);
        }
        final String _tmp_14 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getScheduledMaintenanceFrom());
        if (_tmp_14 == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, _tmp_14);
        }
        // The NotificationSettings object is flattened into the columns at positions 48 to 50. Its
        // fields are read only when the object itself exists.
        final NotificationSettings _tmp_15 = value.getNotifications();
        if (_tmp_15 != null) {
          if (_tmp_15.getDefaultVolume() == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindString(48, _tmp_15.getDefaultVolume());
          }
          final Integer _tmp_16;
          if (_tmp_15.getEmailEnabled() == null) {
            _tmp_16 = null;
          } else {
            _tmp_16 = _tmp_15.getEmailEnabled() ? 1 : 0;
          }
          if (_tmp_16 == null) {
            stmt.bindNull(49);
          } else {
            stmt.bindLong(49, _tmp_16);
          }
          final Integer _tmp_17;
          if (_tmp_15.getDesktopSound() == null) {
            _tmp_17 = null;
          } else {
            _tmp_17 = _tmp_15.getDesktopSound() ? 1 : 0;
          }
          if (_tmp_17 == null) {
            stmt.bindNull(50);
          } else {
            stmt.bindLong(50, _tmp_17);
          }
        } else {
          // A null NotificationSettings object binds NULL to all three of its columns. On read,
          // the all-NULL case is turned back into a null object rather than an object with three
          // null fields.
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
        }
      }
    };
    this.__deletionAdapterOfAccount = new EntityDeletionOrUpdateAdapter<Account>(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is the uid, so two Account objects with the same uid delete the
        // same row.
        return "DELETE FROM `accounts` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Account value) {
        // uid is the only value bound. handleMultiple reruns this binding for each entity in the
        // array.
        stmt.bindLong(1, value.getUid());
      }
    };
    this.__updateAdapterOfAccount = new EntityDeletionOrUpdateAdapter<Account>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement instead of replacing rows.
        // There are 51 placeholders: 50 for SET in the same order as the insert, and one more for
        // the WHERE uid.
        return "UPDATE OR ABORT `accounts` SET `uid` = ?,`id` = ?,`companyName` = ?,`firstName` = ?,`secondName` = ?,`jobTitleId` = ?,`jobTitle` = ?,`description` = ?,`profilePhotoId` = ?,`displayName` = ?,`initials` = ?,`userPresenceStatus` = ?,`userPresenceMessage` = ?,`organisationUuid` = ?,`visibility` = ?,`createdAt` = ?,`updatedAt` = ?,`connectable` = ?,`timezone` = ?,`email` = ?,`skypeName` = ?,`phoneWork` = ?,`phoneMobile` = ?,`connectionString` = ?,`accountStatus` = ?,`doNotDisturbEnabled` = ?,`superpowers` = ?,`cacheResetAt` = ?,`blinkBotConversationId` = ?,`enforceTouchId` = ?,`enforceBiometrics` = ?,`dirty` = ?,`doNotDisturbs` = ?,`postedToFeed` = ?,`detailsVisible` = ?,`permissions` = ?,`companyId` = ?,`departmentId` = ?,`departmentName` = ?,`locationId` = ?,`locationName` = ?,`managerId` = ?,`minimumClientVersion` = ?,`recommendedClientVersion` = ?,`minimumOsVersion` = ?,`scheduledMaintenanceTo` = ?,`scheduledMaintenanceFrom` = ?,`notifications_defaultVolume` = ?,`notifications_emailEnabled` = ?,`notifications_desktopSound` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Account value) {
        // Positions 1 to 50 repeat the insert binding exactly. A change to one binding must be
        // made in both adapters, or the update writes values into the wrong columns.
        stmt.bindLong(1, value.getUid());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCompanyName());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFirstName());
        }
        if (value.getSecondName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSecondName());
        }
        if (value.getJobTitleId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getJobTitleId());
        }
        if (value.getJobTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getJobTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        if (value.getProfilePhotoId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProfilePhotoId());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDisplayName());
        }
        if (value.getInitials() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getInitials());
        }
        final String _tmp = UserStatusConverter.INSTANCE.toString(value.getUserPresenceStatus());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        if (value.getUserPresenceMessage() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUserPresenceMessage());
        }
        if (value.getOrganisationUuid() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getOrganisationUuid());
        }
        if (value.getVisibility() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getVisibility());
        }
        final String _tmp_1 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getCreatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_1);
        }
        final String _tmp_2 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getConnectable() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getConnectable() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_3);
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTimezone());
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
        if (value.getAccountStatus() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getAccountStatus());
        }
        final Integer _tmp_4;
        if (value.getDoNotDisturbEnabled() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getDoNotDisturbEnabled() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_4);
        }
        final String _tmp_5 = __actionListConverter.convertActionToString(value.getSuperpowers());
        if (_tmp_5 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_5);
        }
        if (value.getCacheResetAt() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getCacheResetAt());
        }
        if (value.getBlinkBotConversationId() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getBlinkBotConversationId());
        }
        final Integer _tmp_6;
        if (value.getEnforceTouchId() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getEnforceTouchId() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.getEnforceBiometrics() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getEnforceBiometrics() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, _tmp_7);
        }
        final Integer _tmp_8;
        if (value.getDirty() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.getDirty() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, _tmp_8);
        }
        final String _tmp_9 = __doNotDisturbListConverter.convertDoNotDisturbListToString(value.getDoNotDisturbs());
        if (_tmp_9 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_9);
        }
        final Integer _tmp_10;
        if (value.getPostedToFeed() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.getPostedToFeed() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, _tmp_10);
        }
        final Integer _tmp_11;
        if (value.getDetailsVisible() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = value.getDetailsVisible() ? 1 : 0;
        }
        if (_tmp_11 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, _tmp_11);
        }
        final String _tmp_12 = __stringListConverter.convertStringListToString(value.getPermissions());
        if (_tmp_12 == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, _tmp_12);
        }
        if (value.getCompanyId() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getCompanyId());
        }
        if (value.getDepartmentId() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getDepartmentId());
        }
        if (value.getDepartmentName() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getDepartmentName());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getLocationId());
        }
        if (value.getLocationName() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getLocationName());
        }
        if (value.getManagerId() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getManagerId());
        }
        if (value.getMinimumClientVersion() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindLong(43, value.getMinimumClientVersion());
        }
        if (value.getRecommendedClientVersion() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindLong(44, value.getRecommendedClientVersion());
        }
        if (value.getMinimumOsVersion() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindLong(45, value.getMinimumOsVersion());
        }
        final String _tmp_13 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getScheduledMaintenanceTo());
        if (_tmp_13 == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, _tmp_13);
        }
        final String _tmp_14 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getScheduledMaintenanceFrom());
        if (_tmp_14 == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, _tmp_14);
        }
        final NotificationSettings _tmp_15 = value.getNotifications();
        if (_tmp_15 != null) {
          if (_tmp_15.getDefaultVolume() == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindString(48, _tmp_15.getDefaultVolume());
          }
          final Integer _tmp_16;
          if (_tmp_15.getEmailEnabled() == null) {
            _tmp_16 = null;
          } else {
            _tmp_16 = _tmp_15.getEmailEnabled() ? 1 : 0;
          }
          if (_tmp_16 == null) {
            stmt.bindNull(49);
          } else {
            stmt.bindLong(49, _tmp_16);
          }
          final Integer _tmp_17;
          if (_tmp_15.getDesktopSound() == null) {
            _tmp_17 = null;
          } else {
            _tmp_17 = _tmp_15.getDesktopSound() ? 1 : 0;
          }
          if (_tmp_17 == null) {
            stmt.bindNull(50);
          } else {
            stmt.bindLong(50, _tmp_17);
          }
        } else {
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
        }
        // The 51st placeholder is the WHERE uid, and it gets the same value as the SET uid at
        // position 1. A row's uid therefore cannot be changed through update.
        stmt.bindLong(51, value.getUid());
      }
    };
    this.__preparedStmtOfMarkDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in accounts gets dirty set to 1, not only the row
        // with uid 1.
        final String _query = "UPDATE accounts SET dirty = 1";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Account... account) {
    // Room guard that throws if the thread is inside a suspending transaction, where a blocking
    // transaction here could deadlock with it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccount.insert(account);
      // Marks the transaction for commit only once the inserts have all returned. endTransaction
      // in the finally block rolls back when this line is not reached.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Account... account) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAccount.handleMultiple(account);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final Account... accounts) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple adds up the rows changed by each entity's UPDATE, and that sum is added to
      // a total that starts at 0.
      _total +=__updateAdapterOfAccount.handleMultiple(accounts);
      __db.setTransactionSuccessful();
      // Returning from inside try still runs endTransaction first, so the transaction is already
      // committed when the caller gets the count.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Account account) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccount.insert(account);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final Account account) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfAccount.handle(account);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends Account> accounts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccount.insert(accounts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<Account> account() {
    // The uid is a literal in the SQL, so rows with other uids are never returned here.
    final String _sql = "SELECT * FROM accounts WHERE uid = 1";
    // Zero bind arguments, because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells Room which invalidations should re-run the callable. false means the
    // query is not wrapped in a transaction. A null result from the callable does not emit an
    // item.
    return RxRoom.createFlowable(__db, false, new String[]{"accounts"}, new Callable<Account>() {
      @Override
      public Account call() throws Exception {
        // Runs the query with no cursor copy and no cancellation signal. The cursor is closed at
        // the end of each run, while the statement is kept for later runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up by name once per run. If a column has been dropped from
          // the table, this throws rather than reading a wrong column.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfSecondName = CursorUtil.getColumnIndexOrThrow(_cursor, "secondName");
          final int _cursorIndexOfJobTitleId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitleId");
          final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "initials");
          final int _cursorIndexOfUserPresenceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "userPresenceStatus");
          final int _cursorIndexOfUserPresenceMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "userPresenceMessage");
          final int _cursorIndexOfOrganisationUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "organisationUuid");
          final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfConnectable = CursorUtil.getColumnIndexOrThrow(_cursor, "connectable");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfSkypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "skypeName");
          final int _cursorIndexOfPhoneWork = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneWork");
          final int _cursorIndexOfPhoneMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneMobile");
          final int _cursorIndexOfConnectionString = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionString");
          final int _cursorIndexOfAccountStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "accountStatus");
          final int _cursorIndexOfDoNotDisturbEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "doNotDisturbEnabled");
          final int _cursorIndexOfSuperpowers = CursorUtil.getColumnIndexOrThrow(_cursor, "superpowers");
          final int _cursorIndexOfCacheResetAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheResetAt");
          final int _cursorIndexOfBlinkBotConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "blinkBotConversationId");
          final int _cursorIndexOfEnforceTouchId = CursorUtil.getColumnIndexOrThrow(_cursor, "enforceTouchId");
          final int _cursorIndexOfEnforceBiometrics = CursorUtil.getColumnIndexOrThrow(_cursor, "enforceBiometrics");
          final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
          final int _cursorIndexOfDoNotDisturbs = CursorUtil.getColumnIndexOrThrow(_cursor, "doNotDisturbs");
          final int _cursorIndexOfPostedToFeed = CursorUtil.getColumnIndexOrThrow(_cursor, "postedToFeed");
          final int _cursorIndexOfDetailsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsVisible");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          final int _cursorIndexOfDepartmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentId");
          final int _cursorIndexOfDepartmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentName");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
          final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
          final int _cursorIndexOfManagerId = CursorUtil.getColumnIndexOrThrow(_cursor, "managerId");
          final int _cursorIndexOfMinimumClientVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumClientVersion");
          final int _cursorIndexOfRecommendedClientVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendedClientVersion");
          final int _cursorIndexOfMinimumOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumOsVersion");
          final int _cursorIndexOfScheduledMaintenanceTo = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledMaintenanceTo");
          final int _cursorIndexOfScheduledMaintenanceFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledMaintenanceFrom");
          final int _cursorIndexOfNotificationsDefaultVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications_defaultVolume");
          final int _cursorIndexOfNotificationsEmailEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications_emailEnabled");
          final int _cursorIndexOfNotificationsDesktopSound = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications_desktopSound");
          final Account _result;
          // Only the first row is read. With no row for uid 1, the result is null.
          if(_cursor.moveToFirst()) {
            final int _tmpUid;
            // uid is read as a primitive int with no NULL check, which matches the unconditional
            // bindLong on the write side.
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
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
            final String _tmpJobTitleId;
            if (_cursor.isNull(_cursorIndexOfJobTitleId)) {
              _tmpJobTitleId = null;
            } else {
              _tmpJobTitleId = _cursor.getString(_cursorIndexOfJobTitleId);
            }
            final String _tmpJobTitle;
            if (_cursor.isNull(_cursorIndexOfJobTitle)) {
              _tmpJobTitle = null;
            } else {
              _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpProfilePhotoId;
            if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
              _tmpProfilePhotoId = null;
            } else {
              _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
            }
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final String _tmpInitials;
            if (_cursor.isNull(_cursorIndexOfInitials)) {
              _tmpInitials = null;
            } else {
              _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
            }
            final UserStatus _tmpUserPresenceStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUserPresenceStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUserPresenceStatus);
            }
            // The converter is given the raw column text, including null when the column is NULL,
            // and it decides how that maps to a UserStatus.
            _tmpUserPresenceStatus = UserStatusConverter.INSTANCE.fromString(_tmp);
            final String _tmpUserPresenceMessage;
            if (_cursor.isNull(_cursorIndexOfUserPresenceMessage)) {
              _tmpUserPresenceMessage = null;
            } else {
              _tmpUserPresenceMessage = _cursor.getString(_cursorIndexOfUserPresenceMessage);
            }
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
            final DateTime _tmpCreatedAt;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            // fromTimestamp reverses dateToTimestamp from the write side. A NULL column reaches it
            // as a null argument.
            _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_1);
            final DateTime _tmpUpdatedAt;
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
            if (_tmp_3 == null) {
              _tmpConnectable = null;
            } else {
              // Any non-zero integer reads as true, so a stored 2 becomes true just as 1 does.
              // Only 0 reads as false, and NULL stays null.
              _tmpConnectable = _tmp_3 != 0;
            }
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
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
            final String _tmpAccountStatus;
            if (_cursor.isNull(_cursorIndexOfAccountStatus)) {
              _tmpAccountStatus = null;
            } else {
              _tmpAccountStatus = _cursor.getString(_cursorIndexOfAccountStatus);
            }
            final Boolean _tmpDoNotDisturbEnabled;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDoNotDisturbEnabled)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfDoNotDisturbEnabled);
            }
            if (_tmp_4 == null) {
              _tmpDoNotDisturbEnabled = null;
            } else {
              _tmpDoNotDisturbEnabled = _tmp_4 != 0;
            }
            final List<Action> _tmpSuperpowers;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSuperpowers)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSuperpowers);
            }
            // The stored text, or null, is turned back into the action list by the same converter
            // instance that wrote it.
            _tmpSuperpowers = __actionListConverter.convertStringToAction(_tmp_5);
            final String _tmpCacheResetAt;
            if (_cursor.isNull(_cursorIndexOfCacheResetAt)) {
              _tmpCacheResetAt = null;
            } else {
              _tmpCacheResetAt = _cursor.getString(_cursorIndexOfCacheResetAt);
            }
            final String _tmpBlinkBotConversationId;
            if (_cursor.isNull(_cursorIndexOfBlinkBotConversationId)) {
              _tmpBlinkBotConversationId = null;
            } else {
              _tmpBlinkBotConversationId = _cursor.getString(_cursorIndexOfBlinkBotConversationId);
            }
            final Boolean _tmpEnforceTouchId;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfEnforceTouchId)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfEnforceTouchId);
            }
            if (_tmp_6 == null) {
              _tmpEnforceTouchId = null;
            } else {
              _tmpEnforceTouchId = _tmp_6 != 0;
            }
            final Boolean _tmpEnforceBiometrics;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfEnforceBiometrics)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfEnforceBiometrics);
            }
            if (_tmp_7 == null) {
              _tmpEnforceBiometrics = null;
            } else {
              _tmpEnforceBiometrics = _tmp_7 != 0;
            }
            final Boolean _tmpDirty;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDirty)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfDirty);
            }
            if (_tmp_8 == null) {
              _tmpDirty = null;
            } else {
              _tmpDirty = _tmp_8 != 0;
            }
            final List<DoNotDisturb> _tmpDoNotDisturbs;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfDoNotDisturbs)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfDoNotDisturbs);
            }
            // Rebuilds the do-not-disturb list from its stored text through the converter instance
            // held by this class.
            _tmpDoNotDisturbs = __doNotDisturbListConverter.convertStringToDoNotDisturbList(_tmp_9);
            final Boolean _tmpPostedToFeed;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfPostedToFeed)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfPostedToFeed);
            }
            if (_tmp_10 == null) {
              _tmpPostedToFeed = null;
            } else {
              _tmpPostedToFeed = _tmp_10 != 0;
            }
            final Boolean _tmpDetailsVisible;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfDetailsVisible)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfDetailsVisible);
            }
            if (_tmp_11 == null) {
              _tmpDetailsVisible = null;
            } else {
              _tmpDetailsVisible = _tmp_11 != 0;
            }
            final List<String> _tmpPermissions;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfPermissions);
            }
            // The permission list is restored by the same converter instance that flattened it on
            // write.
            _tmpPermissions = __stringListConverter.convertStringToStringList(_tmp_12);
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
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
            final Integer _tmpMinimumClientVersion;
            if (_cursor.isNull(_cursorIndexOfMinimumClientVersion)) {
              _tmpMinimumClientVersion = null;
            } else {
              // Versions come back as boxed Integers, so a NULL column stays null and is not read
              // as 0.
              _tmpMinimumClientVersion = _cursor.getInt(_cursorIndexOfMinimumClientVersion);
            }
            final Integer _tmpRecommendedClientVersion;
            if (_cursor.isNull(_cursorIndexOfRecommendedClientVersion)) {
              _tmpRecommendedClientVersion = null;
            } else {
              _tmpRecommendedClientVersion = _cursor.getInt(_cursorIndexOfRecommendedClientVersion);
            }
            final Integer _tmpMinimumOsVersion;
            if (_cursor.isNull(_cursorIndexOfMinimumOsVersion)) {
              _tmpMinimumOsVersion = null;
            } else {
              _tmpMinimumOsVersion = _cursor.getInt(_cursorIndexOfMinimumOsVersion);
            }
            final DateTime _tmpScheduledMaintenanceTo;
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfScheduledMaintenanceTo)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfScheduledMaintenanceTo);
            }
            _tmpScheduledMaintenanceTo = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_13);
            final DateTime _tmpScheduledMaintenanceFrom;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfScheduledMaintenanceFrom)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfScheduledMaintenanceFrom);
            }
            _tmpScheduledMaintenanceFrom = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_14);
            final NotificationSettings _tmpNotifications;
            // The embedded object is null only when all three of its columns are NULL. For
            // example, if emailEnabled holds 0 and the other two are NULL, the result is
            // NotificationSettings(null, false, null) rather than null.
            if (_cursor.isNull(_cursorIndexOfNotificationsDefaultVolume) && _cursor.isNull(_cursorIndexOfNotificationsEmailEnabled) && _cursor.isNull(_cursorIndexOfNotificationsDesktopSound)) {
              _tmpNotifications = null;
            } else {
              final String _tmpDefaultVolume;
              if (_cursor.isNull(_cursorIndexOfNotificationsDefaultVolume)) {
                _tmpDefaultVolume = null;
              } else {
                _tmpDefaultVolume = _cursor.getString(_cursorIndexOfNotificationsDefaultVolume);
              }
              final Boolean _tmpEmailEnabled;
              final Integer _tmp_15;
              if (_cursor.isNull(_cursorIndexOfNotificationsEmailEnabled)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getInt(_cursorIndexOfNotificationsEmailEnabled);
              }
              if (_tmp_15 == null) {
                _tmpEmailEnabled = null;
              } else {
                _tmpEmailEnabled = _tmp_15 != 0;
              }
              final Boolean _tmpDesktopSound;
              final Integer _tmp_16;
              if (_cursor.isNull(_cursorIndexOfNotificationsDesktopSound)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getInt(_cursorIndexOfNotificationsDesktopSound);
              }
              if (_tmp_16 == null) {
                _tmpDesktopSound = null;
              } else {
                _tmpDesktopSound = _tmp_16 != 0;
              }
              _tmpNotifications = new NotificationSettings(_tmpDefaultVolume,_tmpEmailEnabled,_tmpDesktopSound);
            }
            // The constructor's argument order is not the column order: notifications comes right
            // after doNotDisturbEnabled and ahead of superpowers. Keep this order in step with
            // Account's constructor when fields are added.
            _result = new Account(_tmpUid,_tmpId,_tmpCompanyName,_tmpFirstName,_tmpSecondName,_tmpJobTitleId,_tmpJobTitle,_tmpDescription,_tmpProfilePhotoId,_tmpDisplayName,_tmpInitials,_tmpUserPresenceStatus,_tmpUserPresenceMessage,_tmpOrganisationUuid,_tmpVisibility,_tmpCreatedAt,_tmpUpdatedAt,_tmpConnectable,_tmpTimezone,_tmpEmail,_tmpSkypeName,_tmpPhoneWork,_tmpPhoneMobile,_tmpConnectionString,_tmpAccountStatus,_tmpDoNotDisturbEnabled,_tmpNotifications,_tmpSuperpowers,_tmpCacheResetAt,_tmpBlinkBotConversationId,_tmpEnforceTouchId,_tmpEnforceBiometrics,_tmpDirty,_tmpDoNotDisturbs,_tmpPostedToFeed,_tmpDetailsVisible,_tmpPermissions,_tmpCompanyId,_tmpDepartmentId,_tmpDepartmentName,_tmpLocationId,_tmpLocationName,_tmpManagerId,_tmpMinimumClientVersion,_tmpRecommendedClientVersion,_tmpMinimumOsVersion,_tmpScheduledMaintenanceTo,_tmpScheduledMaintenanceFrom);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor after every run, even if the mapping throws. The statement is not
          // released here, because later re-runs of the Flowable reuse it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when the callable is finalized, since the Flowable may
        // run the same statement again after each table change.
        _statement.release();
      }
    });
  }

  @Override
  public Account accountBlocking() {
    final String _sql = "SELECT * FROM accounts WHERE uid = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfSecondName = CursorUtil.getColumnIndexOrThrow(_cursor, "secondName");
      final int _cursorIndexOfJobTitleId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitleId");
      final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "jobTitle");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "initials");
      final int _cursorIndexOfUserPresenceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "userPresenceStatus");
      final int _cursorIndexOfUserPresenceMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "userPresenceMessage");
      final int _cursorIndexOfOrganisationUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "organisationUuid");
      final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfConnectable = CursorUtil.getColumnIndexOrThrow(_cursor, "connectable");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfSkypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "skypeName");
      final int _cursorIndexOfPhoneWork = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneWork");
      final int _cursorIndexOfPhoneMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneMobile");
      final int _cursorIndexOfConnectionString = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionString");
      final int _cursorIndexOfAccountStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "accountStatus");
      final int _cursorIndexOfDoNotDisturbEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "doNotDisturbEnabled");
      final int _cursorIndexOfSuperpowers = CursorUtil.getColumnIndexOrThrow(_cursor, "superpowers");
      final int _cursorIndexOfCacheResetAt = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheResetAt");
      final int _cursorIndexOfBlinkBotConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "blinkBotConversationId");
      final int _cursorIndexOfEnforceTouchId = CursorUtil.getColumnIndexOrThrow(_cursor, "enforceTouchId");
      final int _cursorIndexOfEnforceBiometrics = CursorUtil.getColumnIndexOrThrow(_cursor, "enforceBiometrics");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
      final int _cursorIndexOfDoNotDisturbs = CursorUtil.getColumnIndexOrThrow(_cursor, "doNotDisturbs");
      final int _cursorIndexOfPostedToFeed = CursorUtil.getColumnIndexOrThrow(_cursor, "postedToFeed");
      final int _cursorIndexOfDetailsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsVisible");
      final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
      final int _cursorIndexOfDepartmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentId");
      final int _cursorIndexOfDepartmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "departmentName");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
      final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "locationName");
      final int _cursorIndexOfManagerId = CursorUtil.getColumnIndexOrThrow(_cursor, "managerId");
      final int _cursorIndexOfMinimumClientVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumClientVersion");
      final int _cursorIndexOfRecommendedClientVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendedClientVersion");
      final int _cursorIndexOfMinimumOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minimumOsVersion");
      final int _cursorIndexOfScheduledMaintenanceTo = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledMaintenanceTo");
      final int _cursorIndexOfScheduledMaintenanceFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledMaintenanceFrom");
      final int _cursorIndexOfNotificationsDefaultVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications_defaultVolume");
      final int _cursorIndexOfNotificationsEmailEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications_emailEnabled");
      final int _cursorIndexOfNotificationsDesktopSound = CursorUtil.getColumnIndexOrThrow(_cursor, "notifications_desktopSound");
      final Account _result;
      if(_cursor.moveToFirst()) {
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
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
        final String _tmpJobTitleId;
        if (_cursor.isNull(_cursorIndexOfJobTitleId)) {
          _tmpJobTitleId = null;
        } else {
          _tmpJobTitleId = _cursor.getString(_cursorIndexOfJobTitleId);
        }
        final String _tmpJobTitle;
        if (_cursor.isNull(_cursorIndexOfJobTitle)) {
          _tmpJobTitle = null;
        } else {
          _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpProfilePhotoId;
        if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
          _tmpProfilePhotoId = null;
        } else {
          _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final String _tmpInitials;
        if (_cursor.isNull(_cursorIndexOfInitials)) {
          _tmpInitials = null;
        } else {
          _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
        }
        final UserStatus _tmpUserPresenceStatus;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUserPresenceStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUserPresenceStatus);
        }
        _tmpUserPresenceStatus = UserStatusConverter.INSTANCE.fromString(_tmp);
        final String _tmpUserPresenceMessage;
        if (_cursor.isNull(_cursorIndexOfUserPresenceMessage)) {
          _tmpUserPresenceMessage = null;
        } else {
          _tmpUserPresenceMessage = _cursor.getString(_cursorIndexOfUserPresenceMessage);
        }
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
        final DateTime _tmpCreatedAt;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_1);
        final DateTime _tmpUpdatedAt;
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
        if (_tmp_3 == null) {
          _tmpConnectable = null;
        } else {
          _tmpConnectable = _tmp_3 != 0;
        }
        final String _tmpTimezone;
        if (_cursor.isNull(_cursorIndexOfTimezone)) {
          _tmpTimezone = null;
        } else {
          _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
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
        final String _tmpAccountStatus;
        if (_cursor.isNull(_cursorIndexOfAccountStatus)) {
          _tmpAccountStatus = null;
        } else {
          _tmpAccountStatus = _cursor.getString(_cursorIndexOfAccountStatus);
        }
        final Boolean _tmpDoNotDisturbEnabled;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDoNotDisturbEnabled)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfDoNotDisturbEnabled);
        }
        if (_tmp_4 == null) {
          _tmpDoNotDisturbEnabled = null;
        } else {
          _tmpDoNotDisturbEnabled = _tmp_4 != 0;
        }
        final List<Action> _tmpSuperpowers;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfSuperpowers)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfSuperpowers);
        }
        _tmpSuperpowers = __actionListConverter.convertStringToAction(_tmp_5);
        final String _tmpCacheResetAt;
        if (_cursor.isNull(_cursorIndexOfCacheResetAt)) {
          _tmpCacheResetAt = null;
        } else {
          _tmpCacheResetAt = _cursor.getString(_cursorIndexOfCacheResetAt);
        }
        final String _tmpBlinkBotConversationId;
        if (_cursor.isNull(_cursorIndexOfBlinkBotConversationId)) {
          _tmpBlinkBotConversationId = null;
        } else {
          _tmpBlinkBotConversationId = _cursor.getString(_cursorIndexOfBlinkBotConversationId);
        }
        final Boolean _tmpEnforceTouchId;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfEnforceTouchId)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfEnforceTouchId);
        }
        if (_tmp_6 == null) {
          _tmpEnforceTouchId = null;
        } else {
          _tmpEnforceTouchId = _tmp_6 != 0;
        }
        final Boolean _tmpEnforceBiometrics;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfEnforceBiometrics)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfEnforceBiometrics);
        }
        if (_tmp_7 == null) {
          _tmpEnforceBiometrics = null;
        } else {
          _tmpEnforceBiometrics = _tmp_7 != 0;
        }
        final Boolean _tmpDirty;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfDirty)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfDirty);
        }
        if (_tmp_8 == null) {
          _tmpDirty = null;
        } else {
          _tmpDirty = _tmp_8 != 0;
        }
        final List<DoNotDisturb> _tmpDoNotDisturbs;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfDoNotDisturbs)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfDoNotDisturbs);
        }
        _tmpDoNotDisturbs = __doNotDisturbListConverter.convertStringToDoNotDisturbList(_tmp_9);
        final Boolean _tmpPostedToFeed;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfPostedToFeed)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfPostedToFeed);
        }
        if (_tmp_10 == null) {
          _tmpPostedToFeed = null;
        } else {
          _tmpPostedToFeed = _tmp_10 != 0;
        }
        final Boolean _tmpDetailsVisible;
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfDetailsVisible)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfDetailsVisible);
        }
        if (_tmp_11 == null) {
          _tmpDetailsVisible = null;
        } else {
          _tmpDetailsVisible = _tmp_11 != 0;
        }
        final List<String> _tmpPermissions;
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfPermissions)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfPermissions);
        }
        _tmpPermissions = __stringListConverter.convertStringToStringList(_tmp_12);
        final String _tmpCompanyId;
        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
          _tmpCompanyId = null;
        } else {
          _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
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
        final Integer _tmpMinimumClientVersion;
        if (_cursor.isNull(_cursorIndexOfMinimumClientVersion)) {
          _tmpMinimumClientVersion = null;
        } else {
          _tmpMinimumClientVersion = _cursor.getInt(_cursorIndexOfMinimumClientVersion);
        }
        final Integer _tmpRecommendedClientVersion;
        if (_cursor.isNull(_cursorIndexOfRecommendedClientVersion)) {
          _tmpRecommendedClientVersion = null;
        } else {
          _tmpRecommendedClientVersion = _cursor.getInt(_cursorIndexOfRecommendedClientVersion);
        }
        final Integer _tmpMinimumOsVersion;
        if (_cursor.isNull(_cursorIndexOfMinimumOsVersion)) {
          _tmpMinimumOsVersion = null;
        } else {
          _tmpMinimumOsVersion = _cursor.getInt(_cursorIndexOfMinimumOsVersion);
        }
        final DateTime _tmpScheduledMaintenanceTo;
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfScheduledMaintenanceTo)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfScheduledMaintenanceTo);
        }
        _tmpScheduledMaintenanceTo = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_13);
        final DateTime _tmpScheduledMaintenanceFrom;
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfScheduledMaintenanceFrom)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfScheduledMaintenanceFrom);
        }
        _tmpScheduledMaintenanceFrom = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_14);
        final NotificationSettings _tmpNotifications;
        if (_cursor.isNull(_cursorIndexOfNotificationsDefaultVolume) && _cursor.isNull(_cursorIndexOfNotificationsEmailEnabled) && _cursor.isNull(_cursorIndexOfNotificationsDesktopSound)) {
          _tmpNotifications = null;
        } else {
          final String _tmpDefaultVolume;
          if (_cursor.isNull(_cursorIndexOfNotificationsDefaultVolume)) {
            _tmpDefaultVolume = null;
          } else {
            _tmpDefaultVolume = _cursor.getString(_cursorIndexOfNotificationsDefaultVolume);
          }
          final Boolean _tmpEmailEnabled;
          final Integer _tmp_15;
          if (_cursor.isNull(_cursorIndexOfNotificationsEmailEnabled)) {
            _tmp_15 = null;
          } else {
            _tmp_15 = _cursor.getInt(_cursorIndexOfNotificationsEmailEnabled);
          }
          if (_tmp_15 == null) {
            _tmpEmailEnabled = null;
          } else {
            _tmpEmailEnabled = _tmp_15 != 0;
          }
          final Boolean _tmpDesktopSound;
          final Integer _tmp_16;
          if (_cursor.isNull(_cursorIndexOfNotificationsDesktopSound)) {
            _tmp_16 = null;
          } else {
            _tmp_16 = _cursor.getInt(_cursorIndexOfNotificationsDesktopSound);
          }
          if (_tmp_16 == null) {
            _tmpDesktopSound = null;
          } else {
            _tmpDesktopSound = _tmp_16 != 0;
          }
          _tmpNotifications = new NotificationSettings(_tmpDefaultVolume,_tmpEmailEnabled,_tmpDesktopSound);
        }
        _result = new Account(_tmpUid,_tmpId,_tmpCompanyName,_tmpFirstName,_tmpSecondName,_tmpJobTitleId,_tmpJobTitle,_tmpDescription,_tmpProfilePhotoId,_tmpDisplayName,_tmpInitials,_tmpUserPresenceStatus,_tmpUserPresenceMessage,_tmpOrganisationUuid,_tmpVisibility,_tmpCreatedAt,_tmpUpdatedAt,_tmpConnectable,_tmpTimezone,_tmpEmail,_tmpSkypeName,_tmpPhoneWork,_tmpPhoneMobile,_tmpConnectionString,_tmpAccountStatus,_tmpDoNotDisturbEnabled,_tmpNotifications,_tmpSuperpowers,_tmpCacheResetAt,_tmpBlinkBotConversationId,_tmpEnforceTouchId,_tmpEnforceBiometrics,_tmpDirty,_tmpDoNotDisturbs,_tmpPostedToFeed,_tmpDetailsVisible,_tmpPermissions,_tmpCompanyId,_tmpDepartmentId,_tmpDepartmentName,_tmpLocationId,_tmpLocationName,_tmpManagerId,_tmpMinimumClientVersion,_tmpRecommendedClientVersion,_tmpMinimumOsVersion,_tmpScheduledMaintenanceTo,_tmpScheduledMaintenanceFrom);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // A one-shot statement, so it goes back to Room's pool along with the cursor once the single
      // read is done.
      _statement.release();
    }
  }

  @Override
  public Flowable<String> accountDisplayName() {
    final String _sql = "SELECT displayName FROM accounts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"accounts"}, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
            // Index 0 is the only column the SELECT lists. A NULL display name and a missing row
            // both give null.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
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
  public String accountDisplayNameBlocking() {
    final String _sql = "SELECT displayName FROM accounts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String companyName() {
    final String _sql = "SELECT companyName FROM accounts WHERE uid = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String firstNameBlocking() {
    final String _sql = "SELECT firstName FROM accounts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean hasCleanAccount() {
    // COUNT(*) makes the query return exactly one row even when nothing matches. A row whose dirty
    // is NULL does not count, because NULL = 0 is not true in SQL. For example, a uid 1 row with
    // dirty = 1 gives a count of 0, and the method returns false.
    final String _sql = "SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END FROM accounts WHERE uid = 1 AND dirty = 0";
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
        // The CASE over an aggregate always yields a row, so this branch only covers a cursor with
        // no rows at all.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void markDirty() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction starts and handed back in the finally
    // block after endTransaction, so a failed update still releases it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDirty.acquire();
    __db.beginTransaction();
    try {
      // The number of affected rows is dropped. An empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkDirty.release(_stmt);
    }
  }

  @Override
  public NotificationUser notificationUserBlocking() {
    final String _sql = "SELECT id, displayName, profilePhotoId FROM accounts WHERE uid = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final NotificationUser _result;
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        // Columns are read by position, 0 to 2, in the order the SELECT names them. Reordering the
        // SQL columns without changing these indices would swap the fields.
        if (_cursor.isNull(0)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(0);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(1)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(1);
        }
        final String _tmpProfilePhotoId;
        if (_cursor.isNull(2)) {
          _tmpProfilePhotoId = null;
        } else {
          _tmpProfilePhotoId = _cursor.getString(2);
        }
        // The object is built even when all three columns are NULL, as long as the row exists.
        _result = new NotificationUser(_tmpId,_tmpDisplayName,_tmpProfilePhotoId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String profilePhotoIdBlocking() {
    final String _sql = "SELECT profilePhotoId FROM accounts LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that no type converters have to be supplied from outside. The three list converters
  // are created as fields here, and the other two are reached through their INSTANCE objects.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
