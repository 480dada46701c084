/*
 * Stores mandatory-read items in one SQLite table through Room and reads them back, turning each
 * MandatoryReadEntity into a row and each row into either a MandatoryReadEntity or a Folder. The
 * constructor builds three entity adapters (insert-or-replace, delete by id, update by id) and
 * four reusable statements for single-column or whole-table changes. Each write method opens and
 * closes its own transaction around one of these. The entity readers rebuild the nested state
 * objects only from non-null columns, while the Folder readers pass those same columns as separate
 * strings. The isDirty column ties the methods together: markDirty flags every row, rows written
 * again with isDirty false lose the flag, deleteDirty drops whatever stayed flagged, and the
 * clean-row queries skip flagged rows in the meantime. unreadMandatoryReadCount also reads the
 * startup table, so it re-runs when either table changes.
 */
package com.welleno.android.core.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.local.convertor.FolderBreadcrumbsListConverter;
import com.welleno.android.core.data.local.convertor.FolderContentConverter;
import com.welleno.android.core.data.local.convertor.ServiceMetadataConverter;
import com.welleno.android.core.data.local.convertor.StringListConverter;
import com.welleno.android.core.data.model.entity.folder.FolderBreadcrumbs;
import com.welleno.android.core.data.model.entity.folder.FolderContent;
import com.welleno.android.core.data.model.entity.folder.MandatoryReadState;
import com.welleno.android.core.data.model.entity.folder.MandatoryReadUserState;
import com.welleno.android.core.data.model.entity.folder.MandatoryReadEntity;
import com.welleno.android.core.data.model.entity.folder.ServiceMetadata;
import com.welleno.android.core.data.model.ui.folder.Folder;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room-backed data access for the mandatory_reads table. Each row flattens one
 * MandatoryReadEntity into 32 columns. The two nested objects are stored in columns prefixed
 * mandatoryReadState_ and mandatoryReadUserState_. Every write runs in its own transaction, and
 * every Flowable query re-runs whenever a table it watches changes.
 */
public final class MandatoryReadsDao_Impl extends MandatoryReadsDao {
  /**
   * Every adapter, shared statement and query in this class is tied to this database. The methods
   * also use it to open transactions and, before each blocking call, to run
   * assertNotSuspendingTransaction.
   */
  private final RoomDatabase __db;

  /**
   * Shared by the three insert overloads. Its statement writes all 32 columns, so an insert that
   * replaces a row replaces the whole stored row, not just the fields that changed.
   */
  private final EntityInsertionAdapter<MandatoryReadEntity> __insertionAdapterOfMandatoryReadEntity;

  /**
   * Used only by delete(MandatoryReadEntity...). It reads nothing from each entity except the id.
   */
  private final EntityDeletionOrUpdateAdapter<MandatoryReadEntity> __deletionAdapterOfMandatoryReadEntity;

  /**
   * Used by both update overloads. It rewrites all 32 columns of the row whose id matches and
   * never adds a row, so updating an entity that was never inserted changes nothing.
   */
  private final EntityDeletionOrUpdateAdapter<MandatoryReadEntity> __updateAdapterOfMandatoryReadEntity;

  /**
   * The SharedSQLiteStatement fields are reused across calls. Each acquire must be paired with a
   * release in finally, or the cached statement stays marked as in use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Backs deleteDirty. Its SQL has no parameters, so the same compiled statement serves every call
   * without rebinding.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDirty;

  /**
   * Backs markDirty. Like the delete-dirty statement, it takes no parameters.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkDirty;

  /**
   * Backs updateReadAt. It has two placeholders, and both are bound again on every call before it
   * runs.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateReadAt;

  /**
   * The converters are instantiated per DAO and used directly. DateTimeConverter is used through
   * its shared INSTANCE.
   */
  private final StringListConverter __stringListConverter = new StringListConverter();

  /**
   * Turns the breadcrumbs list into the text stored in the breadcrumbs column and back. The write
   * side calls convertActionToString, and every entity and Folder reader calls
   * convertStringToAction.
   */
  private final FolderBreadcrumbsListConverter __folderBreadcrumbsListConverter = new FolderBreadcrumbsListConverter();

  /**
   * Serves both the content and the defaultChildContent columns, with toString on write and
   * fromString on read.
   */
  private final FolderContentConverter __folderContentConverter = new FolderContentConverter();

  /**
   * Used only for the serviceMetadata column, with toString on write and fromString on read.
   */
  private final ServiceMetadataConverter __serviceMetadataConverter = new ServiceMetadataConverter();

  /**
   * The constructor only defines the SQL. Each statement is compiled when first acquired, not
   * here.
   */
  public MandatoryReadsDao_Impl(RoomDatabase __db) {
    // The database is stored first because the anonymous adapters and statements created below are
    // built on it, and the methods later use it for transactions and queries.
    this.__db = __db;
    // Each adapter is an anonymous subclass that supplies its SQL through createQuery and fills
    // the placeholders through bind. Room calls bind once for each entity written, reusing one
    // compiled statement.
    this.__insertionAdapterOfMandatoryReadEntity = new EntityInsertionAdapter<MandatoryReadEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that conflicts on a unique key is deleted and the new row
        // is written in full. Every column is taken from the new entity; nothing is merged from
        // the old row. The column order here must match the bind indexes 1 to 32 in bind().
        return "INSERT OR REPLACE INTO `mandatory_reads` (`id`,`name`,`isFolder`,`groupIds`,`createdAt`,`updatedAt`,`deletedAt`,`parentId`,`profilePhotoId`,`groupName`,`creatorName`,`creatorId`,`organisationId`,`samlConfigId`,`sectionId`,`sectionName`,`quickLinkOrder`,`isQuickLink`,`breadcrumbs`,`content`,`defaultChildContent`,`isDirty`,`isDefaultChildContent`,`isLoading`,`serviceMetadata`,`mandatoryReadState_createdAt`,`mandatoryReadState_pausedAt`,`mandatoryReadState_confirmationStatementText`,`mandatoryReadState_confirmationAction`,`mandatoryReadState_confirmationNoun`,`mandatoryReadState_confirmationPast`,`mandatoryReadUserState_markedReadAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 32 placeholders for one entity. The nested MandatoryReadState and
      // MandatoryReadUserState have no columns of their own; their fields are spread over columns
      // 26 to 32 here.
      @Override
      public void bind(SupportSQLiteStatement stmt, MandatoryReadEntity value) {
        // Bind indexes are 1-based and follow the column list in createQuery. A null id binds
        // NULL.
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
        // The Boolean is first turned into a nullable Integer, so that a single null check
        // afterwards chooses between bindNull and bindLong.
        final Integer _tmp;
        // Nullable Booleans keep three states in SQLite: 1 for true, 0 for false, NULL for null.
        // The readers map any non-zero value back to true.
        if (value.isFolder() == null) {
          _tmp = null;
        } else {
          // Unboxing cannot throw here, because the null case was handled in the branch above.
          // Example: Boolean.TRUE gives 1 and Boolean.FALSE gives 0.
          _tmp = value.isFolder() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          // The Integer is widened to long because SupportSQLiteStatement binds whole numbers only
          // as long.
          stmt.bindLong(3, _tmp);
        }
        // The converter's output is stored as is, and a null output becomes NULL. On read, a NULL
        // column passes null back into the matching converter.
        final String _tmp_1 = __stringListConverter.convertStringListToString(value.getGroupIds());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        // Dates are stored as text via DateTimeConverter and parsed back through the same
        // converter. Ordering by these columns is therefore text order.
        final String _tmp_2 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getCreatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        // updatedAt and deletedAt use the same DateTimeConverter call as createdAt, so all three
        // columns share one text format and parse back the same way.
        final String _tmp_3 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        // No query in this class filters or sorts on deletedAt. A row with deletedAt set is still
        // counted, listed and ranked like any other row; the value only travels back to callers in
        // the read objects.
        final String _tmp_4 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getDeletedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_4);
        }
        // Columns 8 to 16 are plain strings copied unchanged. Each null field is stored as NULL
        // and read back as null, with no converter in between.
        if (value.getParentId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getParentId());
        }
        if (value.getProfilePhotoId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProfilePhotoId());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGroupName());
        }
        if (value.getCreatorName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCreatorName());
        }
        if (value.getCreatorId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCreatorId());
        }
        if (value.getOrganisationId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOrganisationId());
        }
        if (value.getSamlConfigId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSamlConfigId());
        }
        if (value.getSectionId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSectionId());
        }
        if (value.getSectionName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSectionName());
        }
        // quickLinkOrder is bound as a long but read back with getInt.
        if (value.getQuickLinkOrder() == null) {
          stmt.bindNull(17);
        } else {
          // The null case is excluded first, so unboxing the Integer before it is widened to long
          // cannot throw.
          stmt.bindLong(17, value.getQuickLinkOrder());
        }
        // isQuickLink follows the same three-state pattern as isFolder, storing 1, 0 or NULL.
        final Integer _tmp_5;
        if (value.isQuickLink() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.isQuickLink() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_5);
        }
        // The text written here is what convertStringToAction parses on every read, so the two
        // methods of this converter must agree on a single format. Otherwise stored breadcrumbs
        // cannot be read back.
        final String _tmp_6 = __folderBreadcrumbsListConverter.convertActionToString(value.getBreadcrumbs());
        if (_tmp_6 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_6);
        }
        // content and defaultChildContent share one converter, so they are stored in the same text
        // form.
        final String _tmp_7 = __folderContentConverter.toString(value.getContent());
        if (_tmp_7 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_7);
        }
        final String _tmp_8 = __folderContentConverter.toString(value.getDefaultChildContent());
        if (_tmp_8 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_8);
        }
        // Writing false stores 0, which is the value the isDirty = 0 filters in the clean-row
        // queries look for. Writing null stores NULL, which matches neither isDirty = 0 nor the
        // isDirty = 1 test in deleteDirty. Such a row is therefore never removed by deleteDirty
        // and never returned by the clean-row queries.
        final Integer _tmp_9;
        if (value.isDirty() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.isDirty() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_9);
        }
        // isDefaultChildContent is a primitive boolean, so it is always written as 1 or 0, never
        // NULL. The readers call getInt on it without a null check.
        final int _tmp_10 = value.isDefaultChildContent() ? 1 : 0;
        stmt.bindLong(23, _tmp_10);
        // The value written here decides how later reads treat the row. Only rows written with
        // false, stored as 0, can be counted by hasMandatoryReads and unreadMandatoryReadCount,
        // while null and true keep the row out of both counts.
        final Integer _tmp_11;
        if (value.isLoading() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = value.isLoading() ? 1 : 0;
        }
        if (_tmp_11 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_11);
        }
        // serviceMetadata round-trips through its own converter. Its text form is whatever that
        // converter produces.
        final String _tmp_12 = __serviceMetadataConverter.toString(value.getServiceMetadata());
        if (_tmp_12 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_12);
        }
        // A null MandatoryReadState writes NULL into all six of its columns. On read, the object
        // is rebuilt only if at least one of those six columns is non-null. So a state whose six
        // fields are all null is stored as six NULLs and comes back as a null MandatoryReadState,
        // not as an empty object.
        final MandatoryReadState _tmpMandatoryReadState = value.getMandatoryReadState();
        if (_tmpMandatoryReadState != null) {
          if (_tmpMandatoryReadState.getCreatedAt() == null) {
            stmt.bindNull(26);
          } else {
            // The state fields are strings, not DateTime values, so createdAt and pausedAt of the
            // nested state are stored exactly as the caller supplied them. They do not pass
            // through DateTimeConverter, unlike the entity's own createdAt in column 5.
            stmt.bindString(26, _tmpMandatoryReadState.getCreatedAt());
          }
          if (_tmpMandatoryReadState.getPausedAt() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpMandatoryReadState.getPausedAt());
          }
          if (_tmpMandatoryReadState.getConfirmationStatementText() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpMandatoryReadState.getConfirmationStatementText());
          }
          if (_tmpMandatoryReadState.getConfirmationAction() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpMandatoryReadState.getConfirmationAction());
          }
          if (_tmpMandatoryReadState.getConfirmationNoun() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpMandatoryReadState.getConfirmationNoun());
          }
          if (_tmpMandatoryReadState.getConfirmationPast() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpMandatoryReadState.getConfirmationPast());
          }
        } else {
          // The insert statement is reused for each entity in a batch, so these six columns are
          // explicitly bound to NULL. Leaving them unbound would let them keep the previous
          // entity's values.
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
        }
        // A MandatoryReadUserState whose markedReadAt is null is stored exactly like a null
        // MandatoryReadUserState. Both read back as null, so callers cannot tell the two apart
        // after a round trip.
        final MandatoryReadUserState _tmpMandatoryReadUserState = value.getMandatoryReadUserState();
        if (_tmpMandatoryReadUserState != null) {
          if (_tmpMandatoryReadUserState.getMarkedReadAt() == null) {
            stmt.bindNull(32);
          } else {
            // markedReadAt is stored as a raw string as well. updateReadAt writes this same column
            // with whatever string it is given, so both write paths must use the same text form
            // for the DESC ordering to make sense.
            stmt.bindString(32, _tmpMandatoryReadUserState.getMarkedReadAt());
          }
        } else {
          stmt.bindNull(32);
        }
      }
    };
    // Backs delete(MandatoryReadEntity...). Its statement has a single placeholder, the id.
    this.__deletionAdapterOfMandatoryReadEntity = new EntityDeletionOrUpdateAdapter<MandatoryReadEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id is used to pick the row. An entry whose id is null or absent deletes nothing
        // and raises no error.
        return "DELETE FROM `mandatory_reads` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MandatoryReadEntity value) {
        // A null id binds NULL, which matches no row, so the delete is skipped silently.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Backs both update overloads. It writes the same 32 columns as the insertion adapter, plus a
    // 33rd placeholder for the WHERE clause.
    this.__updateAdapterOfMandatoryReadEntity = new EntityDeletionOrUpdateAdapter<MandatoryReadEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement on a constraint conflict, and the exception
        // propagates out of update. Parameter 33, the WHERE id, and parameter 1, the new id, are
        // both bound from getId(), so an update never moves a row to a different id.
        return "UPDATE OR ABORT `mandatory_reads` SET `id` = ?,`name` = ?,`isFolder` = ?,`groupIds` = ?,`createdAt` = ?,`updatedAt` = ?,`deletedAt` = ?,`parentId` = ?,`profilePhotoId` = ?,`groupName` = ?,`creatorName` = ?,`creatorId` = ?,`organisationId` = ?,`samlConfigId` = ?,`sectionId` = ?,`sectionName` = ?,`quickLinkOrder` = ?,`isQuickLink` = ?,`breadcrumbs` = ?,`content` = ?,`defaultChildContent` = ?,`isDirty` = ?,`isDefaultChildContent` = ?,`isLoading` = ?,`serviceMetadata` = ?,`mandatoryReadState_createdAt` = ?,`mandatoryReadState_pausedAt` = ?,`mandatoryReadState_confirmationStatementText` = ?,`mandatoryReadState_confirmationAction` = ?,`mandatoryReadState_confirmationNoun` = ?,`mandatoryReadState_confirmationPast` = ?,`mandatoryReadUserState_markedReadAt` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MandatoryReadEntity value) {
        // The bind order must track the SET list: indexes 1 to 32 are the new values and 33 is the
        // WHERE id.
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
        // From here through column 32, every conversion matches the insertion adapter's bind step
        // for step. A change to either one must be copied to the other, or rows written by insert
        // and by update will be stored in different forms.
        final Integer _tmp;
        if (value.isFolder() == null) {
          _tmp = null;
        } else {
          _tmp = value.isFolder() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final String _tmp_1 = __stringListConverter.convertStringListToString(value.getGroupIds());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getCreatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        final String _tmp_3 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        final String _tmp_4 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getDeletedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_4);
        }
        if (value.getParentId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getParentId());
        }
        if (value.getProfilePhotoId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProfilePhotoId());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGroupName());
        }
        if (value.getCreatorName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCreatorName());
        }
        if (value.getCreatorId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCreatorId());
        }
        if (value.getOrganisationId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOrganisationId());
        }
        if (value.getSamlConfigId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSamlConfigId());
        }
        if (value.getSectionId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSectionId());
        }
        if (value.getSectionName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSectionName());
        }
        if (value.getQuickLinkOrder() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getQuickLinkOrder());
        }
        final Integer _tmp_5;
        if (value.isQuickLink() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.isQuickLink() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_5);
        }
        final String _tmp_6 = __folderBreadcrumbsListConverter.convertActionToString(value.getBreadcrumbs());
        if (_tmp_6 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_6);
        }
        final String _tmp_7 = __folderContentConverter.toString(value.getContent());
        if (_tmp_7 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_7);
        }
        final String _tmp_8 = __folderContentConverter.toString(value.getDefaultChildContent());
        if (_tmp_8 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_8);
        }
        final Integer _tmp_9;
        if (value.isDirty() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.isDirty() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_9);
        }
        // isDefaultChildContent is primitive on the update path too, so an update always stores 0
        // or 1 in this column, never NULL.
        final int _tmp_10 = value.isDefaultChildContent() ? 1 : 0;
        stmt.bindLong(23, _tmp_10);
        final Integer _tmp_11;
        if (value.isLoading() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = value.isLoading() ? 1 : 0;
        }
        if (_tmp_11 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_11);
        }
        final String _tmp_12 = __serviceMetadataConverter.toString(value.getServiceMetadata());
        if (_tmp_12 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_12);
        }
        // Because the row is rewritten in full rather than merged, updating with a null
        // MandatoryReadState clears all six state columns of the existing row.
        final MandatoryReadState _tmpMandatoryReadState = value.getMandatoryReadState();
        if (_tmpMandatoryReadState != null) {
          if (_tmpMandatoryReadState.getCreatedAt() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpMandatoryReadState.getCreatedAt());
          }
          if (_tmpMandatoryReadState.getPausedAt() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpMandatoryReadState.getPausedAt());
          }
          if (_tmpMandatoryReadState.getConfirmationStatementText() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpMandatoryReadState.getConfirmationStatementText());
          }
          if (_tmpMandatoryReadState.getConfirmationAction() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpMandatoryReadState.getConfirmationAction());
          }
          if (_tmpMandatoryReadState.getConfirmationNoun() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpMandatoryReadState.getConfirmationNoun());
          }
          if (_tmpMandatoryReadState.getConfirmationPast() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpMandatoryReadState.getConfirmationPast());
          }
        } else {
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
        }
        // Likewise, updating with a null user state, or with a user state whose markedReadAt is
        // null, clears the read mark of the stored row. The row then counts as unread again in the
        // queries that test markedReadAt IS NULL.
        final MandatoryReadUserState _tmpMandatoryReadUserState = value.getMandatoryReadUserState();
        if (_tmpMandatoryReadUserState != null) {
          if (_tmpMandatoryReadUserState.getMarkedReadAt() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpMandatoryReadUserState.getMarkedReadAt());
          }
        } else {
          stmt.bindNull(32);
        }
        // The id is bound a second time for the WHERE clause. A null id therefore matches no row,
        // and the update changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getId());
        }
      }
    };
    // Backs delete(String). Its single placeholder is the id, bound on each call before the
    // statement runs.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mandatory_reads WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows with isDirty exactly 1 are removed. Rows with isDirty 0 or NULL survive. The
        // return value is the number of rows deleted.
        final String _query = "DELETE FROM mandatory_reads WHERE isDirty = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This has no WHERE clause, so every row gets isDirty = 1. If this is followed by inserts
        // of rows with isDirty false and then deleteDirty, the only rows removed are those not
        // rewritten in between.
        final String _query = "UPDATE mandatory_reads SET isDirty = 1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReadAt = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholders run readAt first and then id, and updateReadAt binds them in that
        // order. Passing a null readAt clears the read mark. An id that matches no row changes
        // nothing and reports nothing.
        final String _query = "UPDATE mandatory_reads SET mandatoryReadUserState_markedReadAt = ? WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Writes one entity as a full row. Because the SQL is INSERT OR REPLACE, inserting an entity
   * that conflicts on a unique key replaces the stored row instead of failing.
   */
  @Override
  public void insert(MandatoryReadEntity entry) {
    // This blocking write runs on the caller's thread. The check rejects calls made from inside a
    // suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is called only after the write returns, so an exception skips it.
    // endTransaction in finally then rolls back.
    __db.beginTransaction();
    try {
      // The adapter takes its reusable statement, binds this entity through the bind method above
      // and executes it inside the transaction opened just before.
      __insertionAdapterOfMandatoryReadEntity.insert(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The items are written in array order. If two items conflict on a unique key, the later one
   * replaces the row the earlier one just wrote, and only the later one remains.
   */
  @Override
  public void insert(MandatoryReadEntity... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items go in under a single transaction, so either every row is written or none is. An
      // empty array writes nothing and commits an empty transaction.
      __insertionAdapterOfMandatoryReadEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Accepts a list of MandatoryReadEntity or of any subtype. The same ordering and replace rules
   * apply as for the array overload.
   */
  @Override
  public void insert(List<? extends MandatoryReadEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list is handled the same way as the array overload: all-or-nothing inside one
      // transaction. An empty list writes nothing.
      __insertionAdapterOfMandatoryReadEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Only each entry's id is read, so a stale or partly filled copy of an entity still removes the
   * current row with that id.
   */
  @Override
  public void delete(MandatoryReadEntity... entries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entry is deleted by its id inside one transaction. If any delete throws, none of them
      // are kept.
      __deletionAdapterOfMandatoryReadEntity.handleMultiple(entries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows changed. It is 0 when no row has the entry's id, and no row is
   * inserted in that case.
   */
  @Override
  public int update(MandatoryReadEntity entry) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle binds the entity through the update adapter and returns the number of rows its
      // UPDATE changed, which becomes this method's result.
      _total +=__updateAdapterOfMandatoryReadEntity.handle(entry);
      __db.setTransactionSuccessful();
      // The return happens inside try, but finally still calls endTransaction. Because
      // setTransactionSuccessful has run, that call commits the change.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Each entry is run as its own UPDATE, and the results are added up. Example: entries with ids
   * a, b and a again, where only row a exists, return 2. Each copy of a changes one row, the
   * second copy overwrites the first, and b changes none.
   */
  @Override
  public int update(MandatoryReadEntity... entries) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // The return value is the sum of rows changed across all entries. Example: three entries, of
      // which two ids exist, return 2.
      _total +=__updateAdapterOfMandatoryReadEntity.handleMultiple(entries);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes rows by id without needing an entity, and returns how many were deleted.
   */
  @Override
  public int delete(String id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound before the transaction opens. It is released in finally so the
    // next call can reuse it, even after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // Placeholders are 1-based, and this statement has only index 1.
    int _argIndex = 1;
    // A null id binds NULL, and "id = NULL" never matches in SQL. So delete(null) removes nothing
    // and returns 0, without throwing.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // The count of removed rows reported by executeUpdateDelete is returned as is. 0 means no
      // row had this id.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release follows endTransaction, so the statement is not handed back while this call can
      // still use it.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Returns the number of rows removed. The result is 0 when no row has isDirty = 1, including on
   * an empty table.
   */
  @Override
  public int deleteDirty() {
    __db.assertNotSuspendingTransaction();
    // The statement has no parameters to bind, and the number of rows it deletes is returned.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirty.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDirty.release(_stmt);
    }
  }

  /**
   * Between this call and the writes that clear the flag, latestCleanMandatoryRead and
   * latestCleanMandatoryReadBlocking find no row. unreadMandatoryReadCount answers from the
   * startup table, because no row has isDirty = 0. getMandatoryReads and getUnreadMandatoryReads
   * do not filter on isDirty, so they still list every row.
   */
  @Override
  public void markDirty() {
    __db.assertNotSuspendingTransaction();
    // The count of updated rows is discarded, so callers get no feedback on how many rows were
    // marked.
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
   * Only the markedReadAt column changes. Because the Flowable queries watch mandatory_reads, this
   * write makes them re-run. A null readAt then makes the row count as unread again in those
   * queries.
   */
  @Override
  public void updateReadAt(String id, String readAt) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReadAt.acquire();
    // readAt fills placeholder 1 and id fills placeholder 2. Swapping the two binds would match
    // rows on the timestamp text and write the id into markedReadAt.
    int _argIndex = 1;
    if (readAt == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, readAt);
    }
    _argIndex = 2;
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
      __preparedStmtOfUpdateReadAt.release(_stmt);
    }
  }

  /**
   * Emits true while at least one row has isLoading = 0, and false otherwise. Dirty rows count
   * too, because the SQL has no isDirty filter. Example: rows with isLoading 0, NULL and 1 give
   * true, while rows with only NULL and 1 give false.
   */
  @Override
  public Flowable<Boolean> hasMandatoryReads() {
    // Rows whose isLoading is NULL or 1 are not counted, because NULL = 0 is not true in SQL. The
    // CASE folds any count into 1 or 0, so the mapped result is true or false.
    final String _sql = "\n        SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END AS hasReads FROM mandatory_reads WHERE isLoading = 0\n        ";
    // The 0 is the number of bind parameters; this SQL takes none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flowable re-runs the callable each time mandatory_reads is invalidated. RxJava cannot
    // emit null, so a null result produces no emission, and subscribers keep the last value they
    // saw. Here COUNT always returns a row, so a value is emitted on every run.
    return RxRoom.createFlowable(__db, false, new String[]{"mandatory_reads"}, new Callable<Boolean>() {
      // The pooled statement is handed back only when this callable is garbage-collected. The
      // Flowable may call it again after every table change and needs the statement each time, so
      // releasing it after one run would let the pool hand it out while it is still in use.
      @Override
      protected void finalize() {
        _statement.release();
      }

      // Runs once when a subscriber arrives and again after each invalidation of mandatory_reads.
      // Each run opens a fresh cursor.
      @Override
      public Boolean call() throws Exception {
        // The false argument means the cursor is used as returned rather than copied, and null
        // means no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // COUNT always yields one row, so the null branch is not reached for this SQL.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // Column 0 is hasReads, the only column the SELECT returns.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // Any non-zero value maps to true and 0 maps to false.
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every run, even when reading throws, so the repeated runs do
          // not pile up open cursors.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Emits the single clean row that the ORDER BY ranks first, and recomputes it after every change
   * to mandatory_reads.
   */
  @Override
  public Flowable<MandatoryReadEntity> latestCleanMandatoryRead() {
    // Only rows with isDirty = 0 qualify. The sort keys apply in order. First, isLoading ASC
    // places NULL before 0 before 1, since SQLite sorts NULL lowest. Next, unpaused rows come
    // before paused ones. Then unread rows come before read ones. Among read rows, the most
    // recently marked comes first. Ties fall to the newest mandatoryReadState_createdAt. The
    // timestamps are bound as strings, so DESC compares them as text. LIMIT 1 keeps only the top
    // row.
    final String _sql = "\n            SELECT *\n                FROM mandatory_reads\n                WHERE isDirty = 0\n                ORDER BY isLoading ASC,\n                mandatoryReadState_pausedAt ISNULL DESC,\n                mandatoryReadUserState_markedReadAt ISNULL DESC,\n                mandatoryReadUserState_markedReadAt DESC,\n                mandatoryReadState_createdAt DESC\n                LIMIT 1\n        ";
    // Worked example with three clean rows, all with isLoading 0. P is paused. U is unpaused and
    // unread. R is unpaused and has markedReadAt set. pausedAt ISNULL gives P 0 and both U and R
    // 1, so P sorts last. markedReadAt ISNULL then gives U 1 and R 0, so U is the row returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // When no clean row exists, the callable returns null and the Flowable emits nothing for that
    // run. It does not emit a null or an empty marker. Subscribers keep showing the previous row
    // until a clean row appears.
    return RxRoom.createFlowable(__db, false, new String[]{"mandatory_reads"}, new Callable<MandatoryReadEntity>() {
      // The same lifetime rule as in hasMandatoryReads applies. The statement goes back to the
      // pool only when the callable is collected, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }

      // Maps at most one row into a MandatoryReadEntity. The column indexes are looked up again on
      // every run, because each run gets a new cursor.
      @Override
      public MandatoryReadEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * must return every named column. If the table lacks one, getColumnIndexOrThrow
          // throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
          final int _cursorIndexOfGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIds");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
          final int _cursorIndexOfCreatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorName");
          final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
          final int _cursorIndexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisationId");
          final int _cursorIndexOfSamlConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "samlConfigId");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
          final int _cursorIndexOfSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionName");
          final int _cursorIndexOfQuickLinkOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "quickLinkOrder");
          final int _cursorIndexOfQuickLink = CursorUtil.getColumnIndexOrThrow(_cursor, "isQuickLink");
          final int _cursorIndexOfBreadcrumbs = CursorUtil.getColumnIndexOrThrow(_cursor, "breadcrumbs");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfDefaultChildContent = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultChildContent");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final int _cursorIndexOfIsDefaultChildContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultChildContent");
          final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoading");
          final int _cursorIndexOfServiceMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceMetadata");
          final int _cursorIndexOfMandatoryReadStateCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_createdAt");
          final int _cursorIndexOfMandatoryReadStatePausedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_pausedAt");
          final int _cursorIndexOfMandatoryReadStateConfirmationStatementText = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_confirmationStatementText");
          final int _cursorIndexOfMandatoryReadStateConfirmationAction = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_confirmationAction");
          final int _cursorIndexOfMandatoryReadStateConfirmationNoun = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_confirmationNoun");
          final int _cursorIndexOfMandatoryReadStateConfirmationPast = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_confirmationPast");
          final int _cursorIndexOfMandatoryReadUserStateMarkedReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadUserState_markedReadAt");
          final MandatoryReadEntity _result;
          // Only the first row is read; an empty result yields null.
          if(_cursor.moveToFirst()) {
            // Each column is read null-first: isNull decides, and only a non-NULL value is fetched
            // with getString or getInt.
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
            final Boolean _tmpIsFolder;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsFolder)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsFolder);
            }
            _tmpIsFolder = _tmp == null ? null : _tmp != 0;
            final String _tmpGroupIds;
            if (_cursor.isNull(_cursorIndexOfGroupIds)) {
              _tmpGroupIds = null;
            } else {
              _tmpGroupIds = _cursor.getString(_cursorIndexOfGroupIds);
            }
            final List<String> _tmpGroupIds_1 = __stringListConverter.convertStringToStringList(_tmpGroupIds);
            // createdAt, updatedAt and deletedAt come back as Joda-Time DateTime values, parsed by
            // fromTimestamp from the text stored on write.
            final org.joda.time.DateTime _tmpCreatedAt;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_1);
            final org.joda.time.DateTime _tmpUpdatedAt;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_2);
            final org.joda.time.DateTime _tmpDeletedAt;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            _tmpDeletedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_3);
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final String _tmpProfilePhotoId;
            if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
              _tmpProfilePhotoId = null;
            } else {
              _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
            }
            final String _tmpGroupName;
            if (_cursor.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            }
            final String _tmpCreatorName;
            if (_cursor.isNull(_cursorIndexOfCreatorName)) {
              _tmpCreatorName = null;
            } else {
              _tmpCreatorName = _cursor.getString(_cursorIndexOfCreatorName);
            }
            final String _tmpCreatorId;
            if (_cursor.isNull(_cursorIndexOfCreatorId)) {
              _tmpCreatorId = null;
            } else {
              _tmpCreatorId = _cursor.getString(_cursorIndexOfCreatorId);
            }
            final String _tmpOrganisationId;
            if (_cursor.isNull(_cursorIndexOfOrganisationId)) {
              _tmpOrganisationId = null;
            } else {
              _tmpOrganisationId = _cursor.getString(_cursorIndexOfOrganisationId);
            }
            final String _tmpSamlConfigId;
            if (_cursor.isNull(_cursorIndexOfSamlConfigId)) {
              _tmpSamlConfigId = null;
            } else {
              _tmpSamlConfigId = _cursor.getString(_cursorIndexOfSamlConfigId);
            }
            final String _tmpSectionId;
            if (_cursor.isNull(_cursorIndexOfSectionId)) {
              _tmpSectionId = null;
            } else {
              _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
            }
            final String _tmpSectionName;
            if (_cursor.isNull(_cursorIndexOfSectionName)) {
              _tmpSectionName = null;
            } else {
              _tmpSectionName = _cursor.getString(_cursorIndexOfSectionName);
            }
            // quickLinkOrder stays an Integer, so a NULL column comes back as null rather than 0.
            final Integer _tmpQuickLinkOrder;
            if (_cursor.isNull(_cursorIndexOfQuickLinkOrder)) {
              _tmpQuickLinkOrder = null;
            } else {
              _tmpQuickLinkOrder = _cursor.getInt(_cursorIndexOfQuickLinkOrder);
            }
            final Boolean _tmpQuickLink;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfQuickLink)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfQuickLink);
            }
            _tmpQuickLink = _tmp_4 == null ? null : _tmp_4 != 0;
            final List<FolderBreadcrumbs> _tmpBreadcrumbs;
            final String _tmpStr;
            if (_cursor.isNull(_cursorIndexOfBreadcrumbs)) {
              _tmpStr = null;
            } else {
              _tmpStr = _cursor.getString(_cursorIndexOfBreadcrumbs);
            }
            _tmpBreadcrumbs = __folderBreadcrumbsListConverter.convertStringToAction(_tmpStr);
            final FolderContent _tmpContent;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfContent);
            }
            _tmpContent = __folderContentConverter.fromString(_tmp_5);
            final FolderContent _tmpDefaultChildContent;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfDefaultChildContent)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfDefaultChildContent);
            }
            _tmpDefaultChildContent = __folderContentConverter.fromString(_tmp_6);
            final Boolean _tmpIsDirty;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfIsDirty)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsDirty);
            }
            _tmpIsDirty = _tmp_7 == null ? null : _tmp_7 != 0;
            final boolean _tmpIsDefaultChildContent;
            final int _tmp_8;
            // This column is read without an isNull check. That matches both writers, which always
            // store 0 or 1 for the primitive field.
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsDefaultChildContent);
            _tmpIsDefaultChildContent = _tmp_8 != 0;
            final Boolean _tmpIsLoading;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfIsLoading)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsLoading);
            }
            _tmpIsLoading = _tmp_9 == null ? null : _tmp_9 != 0;
            final ServiceMetadata _tmpServiceMetadata;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfServiceMetadata)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfServiceMetadata);
            }
            // serviceMetadata is read from column 25, but it is passed as the last constructor
            // argument below.
            _tmpServiceMetadata = __serviceMetadataConverter.fromString(_tmp_10);
            final MandatoryReadState _tmpMandatoryReadState;
            // The nested state object exists only if at least one of its six columns is non-null.
            // When all six are NULL, the entity gets a null MandatoryReadState.
            if (! (_cursor.isNull(_cursorIndexOfMandatoryReadStateCreatedAt) && _cursor.isNull(_cursorIndexOfMandatoryReadStatePausedAt) && _cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationStatementText) && _cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationAction) && _cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationNoun) && _cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationPast))) {
              final String _tmpCreatedAt_1;
              if (_cursor.isNull(_cursorIndexOfMandatoryReadStateCreatedAt)) {
                _tmpCreatedAt_1 = null;
              } else {
                _tmpCreatedAt_1 = _cursor.getString(_cursorIndexOfMandatoryReadStateCreatedAt);
              }
              final String _tmpPausedAt;
              if (_cursor.isNull(_cursorIndexOfMandatoryReadStatePausedAt)) {
                _tmpPausedAt = null;
              } else {
                _tmpPausedAt = _cursor.getString(_cursorIndexOfMandatoryReadStatePausedAt);
              }
              final String _tmpConfirmationStatementText;
              if (_cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationStatementText)) {
                _tmpConfirmationStatementText = null;
              } else {
                _tmpConfirmationStatementText = _cursor.getString(_cursorIndexOfMandatoryReadStateConfirmationStatementText);
              }
              final String _tmpConfirmationAction;
              if (_cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationAction)) {
                _tmpConfirmationAction = null;
              } else {
                _tmpConfirmationAction = _cursor.getString(_cursorIndexOfMandatoryReadStateConfirmationAction);
              }
              final String _tmpConfirmationNoun;
              if (_cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationNoun)) {
                _tmpConfirmationNoun = null;
              } else {
                _tmpConfirmationNoun = _cursor.getString(_cursorIndexOfMandatoryReadStateConfirmationNoun);
              }
              final String _tmpConfirmationPast;
              if (_cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationPast)) {
                _tmpConfirmationPast = null;
              } else {
                _tmpConfirmationPast = _cursor.getString(_cursorIndexOfMandatoryReadStateConfirmationPast);
              }
              // The arguments follow the MandatoryReadState constructor order: createdAt,
              // pausedAt, statement text, action, noun, past. This is the same order as columns 26
              // to 31.
              _tmpMandatoryReadState = new MandatoryReadState(_tmpCreatedAt_1,_tmpPausedAt,_tmpConfirmationStatementText,_tmpConfirmationAction,_tmpConfirmationNoun,_tmpConfirmationPast);
            } else {
              _tmpMandatoryReadState = null;
            }
            final MandatoryReadUserState _tmpMandatoryReadUserState;
            // A MandatoryReadUserState is created only when markedReadAt is non-null. Any user
            // state returned by these readers therefore carries a non-null markedReadAt.
            if (! _cursor.isNull(_cursorIndexOfMandatoryReadUserStateMarkedReadAt)) {
              final String _tmpMarkedReadAt;
              if (_cursor.isNull(_cursorIndexOfMandatoryReadUserStateMarkedReadAt)) {
                _tmpMarkedReadAt = null;
              } else {
                _tmpMarkedReadAt = _cursor.getString(_cursorIndexOfMandatoryReadUserStateMarkedReadAt);
              }
              _tmpMandatoryReadUserState = new MandatoryReadUserState(_tmpMarkedReadAt);
            } else {
              _tmpMandatoryReadUserState = null;
            }
            // The constructor takes the two state objects before serviceMetadata, the reverse of
            // the column order, where serviceMetadata is column 25. The arguments must follow the
            // constructor, not the table.
            _result = new MandatoryReadEntity(_tmpId,_tmpName,_tmpIsFolder,_tmpGroupIds_1,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpParentId,_tmpProfilePhotoId,_tmpGroupName,_tmpCreatorName,_tmpCreatorId,_tmpOrganisationId,_tmpSamlConfigId,_tmpSectionId,_tmpSectionName,_tmpQuickLinkOrder,_tmpQuickLink,_tmpBreadcrumbs,_tmpContent,_tmpDefaultChildContent,_tmpIsDirty,_tmpIsDefaultChildContent,_tmpIsLoading,_tmpMandatoryReadState,_tmpMandatoryReadUserState,_tmpServiceMetadata);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Because no clean row exists between markDirty and the first write that stores isDirty false,
   * that window is when the value comes from the startup table instead of mandatory_reads.
   */
  @Override
  public Flowable<Integer> unreadMandatoryReadCount() {
    // The outer query is an aggregate over clean rows, so it always yields exactly one row. Its
    // COUNT only picks the branch. If any row has isDirty = 0, the result is the count of clean,
    // non-loading, unpaused, unread rows that have a mandatoryReadState_createdAt. If no clean row
    // exists, the result is the unreadZenteRel value of the startup row whose id is
    // 'startup_id'. Example: clean rows A (unread), B (paused) and C (read) give 1. With no clean
    // rows and no matching startup row, the result is NULL.
    final String _sql = "\n        SELECT CASE\n                   WHEN COUNT(*) > 0 THEN\n                          (SELECT COUNT(*)\n                           FROM mandatory_reads\n                           WHERE mandatoryReadState_pausedAt IS NULL\n                             AND mandatoryReadUserState_markedReadAt IS NULL\n                             AND mandatoryReadState_createdAt IS NOT NULL\n                             AND isLoading = 0\n                             AND isDirty = 0)\n                   ELSE\n                          (SELECT unreadZenteRel\n                           FROM startup\n                           WHERE startup.id = 'startup_id')\n               END AS unreadMandatoryReadCount\n        FROM mandatory_reads\n        WHERE isDirty = 0\n        ";
    // The query takes no parameters. The pooled statement lives as long as the returned Flowable's
    // callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The startup table is watched as well, because the fallback branch reads from it. A change
    // there must re-run the query even when mandatory_reads is unchanged.
    return RxRoom.createFlowable(__db, false, new String[]{"mandatory_reads","startup"}, new Callable<Integer>() {
      // As in the other Flowable callables, the statement is returned to the pool only when the
      // callable is collected, since the query may run many times.
      @Override
      protected void finalize() {
        _statement.release();
      }

      // Reads the single value of the outer SELECT on each run, whichever CASE branch produced it.
      @Override
      public Integer call() throws Exception {
        // moveToFirst fails only if the query returns no rows. The outer aggregate always returns
        // one row, so a null result comes from the NULL fallback value.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            // A NULL count appears only on the fallback branch, when no matching startup row
            // exists. That null result is not emitted.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              // getInt reads either the inner COUNT or the startup value, depending on which CASE
              // branch the outer query took.
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Emits every row as a Folder, in the ORDER BY order. It emits an empty list when the table is
   * empty, and a new list after each change to mandatory_reads.
   */
  @Override
  public Flowable<List<Folder>> getMandatoryReads() {
    // There is no isDirty filter here, so dirty rows also appear in this list. The sort is the
    // same as in latestCleanMandatoryRead, and IS NULL here is equivalent to ISNULL there.
    final String _sql = "\n        SELECT *\n        FROM mandatory_reads\n        ORDER BY isLoading ASC,\n                 mandatoryReadState_pausedAt IS NULL DESC, \n                 mandatoryReadUserState_markedReadAt IS NULL DESC, \n                 mandatoryReadUserState_markedReadAt DESC,\n                 mandatoryReadState_createdAt DESC\n        ";
    // There are no parameters, so the pooled statement is acquired with zero arguments and never
    // rebound across runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"mandatory_reads"}, new Callable<List<Folder>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      // Builds the whole list from a fresh cursor each time, so subscribers receive a new list
      // object on every run rather than an updated one.
      @Override
      public List<Folder> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once per run, before the loop, and reused for every row.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
          final int _cursorIndexOfGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIds");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
          final int _cursorIndexOfCreatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorName");
          final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
          final int _cursorIndexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisationId");
          final int _cursorIndexOfSamlConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "samlConfigId");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
          final int _cursorIndexOfSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionName");
          final int _cursorIndexOfQuickLinkOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "quickLinkOrder");
          final int _cursorIndexOfQuickLink = CursorUtil.getColumnIndexOrThrow(_cursor, "isQuickLink");
          final int _cursorIndexOfBreadcrumbs = CursorUtil.getColumnIndexOrThrow(_cursor, "breadcrumbs");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfDefaultChildContent = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultChildContent");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final int _cursorIndexOfIsDefaultChildContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultChildContent");
          final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoading");
          final int _cursorIndexOfServiceMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceMetadata");
          final int _cursorIndexOfMandatoryReadStateCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_createdAt");
          final int _cursorIndexOfMandatoryReadStatePausedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_pausedAt");
          final int _cursorIndexOfMandatoryReadStateConfirmationStatementText = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_confirmationStatementText");
          final int _cursorIndexOfMandatoryReadStateConfirmationAction = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_confirmationAction");
          final int _cursorIndexOfMandatoryReadStateConfirmationNoun = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_confirmationNoun");
          final int _cursorIndexOfMandatoryReadStateConfirmationPast = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_confirmationPast");
          final int _cursorIndexOfMandatoryReadUserStateMarkedReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadUserState_markedReadAt");
          // The list is presized to the cursor's row count. An empty table gives an empty,
          // non-null list, and that list is emitted.
          final List<Folder> _result = new ArrayList<Folder>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row, including the
          // first.
          while(_cursor.moveToNext()) {
            // The first clean item in this list is the row that latestCleanMandatoryRead picks,
            // unless rows tie on every sort key.
            final Folder _item;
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
            final Boolean _tmpIsFolder;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsFolder)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsFolder);
            }
            _tmpIsFolder = _tmp == null ? null : _tmp != 0;
            final String _tmpGroupIds;
            if (_cursor.isNull(_cursorIndexOfGroupIds)) {
              _tmpGroupIds = null;
            } else {
              _tmpGroupIds = _cursor.getString(_cursorIndexOfGroupIds);
            }
            // Converters run once per row. An exception from any of them ends the current run
            // without a list, so nothing is emitted for it.
            final List<String> _tmpGroupIds_1 = __stringListConverter.convertStringToStringList(_tmpGroupIds);
            final org.joda.time.DateTime _tmpCreatedAt;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_1);
            final org.joda.time.DateTime _tmpUpdatedAt;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_2);
            final org.joda.time.DateTime _tmpDeletedAt;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            _tmpDeletedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_3);
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final String _tmpProfilePhotoId;
            if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
              _tmpProfilePhotoId = null;
            } else {
              _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
            }
            final String _tmpGroupName;
            if (_cursor.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            }
            final String _tmpCreatorName;
            if (_cursor.isNull(_cursorIndexOfCreatorName)) {
              _tmpCreatorName = null;
            } else {
              _tmpCreatorName = _cursor.getString(_cursorIndexOfCreatorName);
            }
            final String _tmpCreatorId;
            if (_cursor.isNull(_cursorIndexOfCreatorId)) {
              _tmpCreatorId = null;
            } else {
              _tmpCreatorId = _cursor.getString(_cursorIndexOfCreatorId);
            }
            final String _tmpOrganisationId;
            if (_cursor.isNull(_cursorIndexOfOrganisationId)) {
              _tmpOrganisationId = null;
            } else {
              _tmpOrganisationId = _cursor.getString(_cursorIndexOfOrganisationId);
            }
            final String _tmpSamlConfigId;
            if (_cursor.isNull(_cursorIndexOfSamlConfigId)) {
              _tmpSamlConfigId = null;
            } else {
              _tmpSamlConfigId = _cursor.getString(_cursorIndexOfSamlConfigId);
            }
            final String _tmpSectionId;
            if (_cursor.isNull(_cursorIndexOfSectionId)) {
              _tmpSectionId = null;
            } else {
              _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
            }
            final String _tmpSectionName;
            if (_cursor.isNull(_cursorIndexOfSectionName)) {
              _tmpSectionName = null;
            } else {
              _tmpSectionName = _cursor.getString(_cursorIndexOfSectionName);
            }
            final Integer _tmpQuickLinkOrder;
            if (_cursor.isNull(_cursorIndexOfQuickLinkOrder)) {
              _tmpQuickLinkOrder = null;
            } else {
              _tmpQuickLinkOrder = _cursor.getInt(_cursorIndexOfQuickLinkOrder);
            }
            final Boolean _tmpQuickLink;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfQuickLink)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfQuickLink);
            }
            _tmpQuickLink = _tmp_4 == null ? null : _tmp_4 != 0;
            final List<FolderBreadcrumbs> _tmpBreadcrumbs;
            final String _tmpStr;
            if (_cursor.isNull(_cursorIndexOfBreadcrumbs)) {
              _tmpStr = null;
            } else {
              _tmpStr = _cursor.getString(_cursorIndexOfBreadcrumbs);
            }
            _tmpBreadcrumbs = __folderBreadcrumbsListConverter.convertStringToAction(_tmpStr);
            final FolderContent _tmpContent;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfContent);
            }
            _tmpContent = __folderContentConverter.fromString(_tmp_5);
            final FolderContent _tmpDefaultChildContent;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfDefaultChildContent)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfDefaultChildContent);
            }
            _tmpDefaultChildContent = __folderContentConverter.fromString(_tmp_6);
            final Boolean _tmpIsDirty;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfIsDirty)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsDirty);
            }
            _tmpIsDirty = _tmp_7 == null ? null : _tmp_7 != 0;
            final boolean _tmpIsDefaultChildContent;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsDefaultChildContent);
            _tmpIsDefaultChildContent = _tmp_8 != 0;
            final Boolean _tmpIsLoading;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfIsLoading)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsLoading);
            }
            _tmpIsLoading = _tmp_9 == null ? null : _tmp_9 != 0;
            final ServiceMetadata _tmpServiceMetadata;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfServiceMetadata)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfServiceMetadata);
            }
            _tmpServiceMetadata = __serviceMetadataConverter.fromString(_tmp_10);
            final String _tmpMandatoryReadStateCreatedAt;
            if (_cursor.isNull(_cursorIndexOfMandatoryReadStateCreatedAt)) {
              _tmpMandatoryReadStateCreatedAt = null;
            } else {
              _tmpMandatoryReadStateCreatedAt = _cursor.getString(_cursorIndexOfMandatoryReadStateCreatedAt);
            }
            final String _tmpMandatoryReadStatePausedAt;
            if (_cursor.isNull(_cursorIndexOfMandatoryReadStatePausedAt)) {
              _tmpMandatoryReadStatePausedAt = null;
            } else {
              _tmpMandatoryReadStatePausedAt = _cursor.getString(_cursorIndexOfMandatoryReadStatePausedAt);
            }
            final String _tmpMandatoryReadStateConfirmationStatementText;
            if (_cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationStatementText)) {
              _tmpMandatoryReadStateConfirmationStatementText = null;
            } else {
              _tmpMandatoryReadStateConfirmationStatementText = _cursor.getString(_cursorIndexOfMandatoryReadStateConfirmationStatementText);
            }
            final String _tmpMandatoryReadStateConfirmationAction;
            if (_cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationAction)) {
              _tmpMandatoryReadStateConfirmationAction = null;
            } else {
              _tmpMandatoryReadStateConfirmationAction = _cursor.getString(_cursorIndexOfMandatoryReadStateConfirmationAction);
            }
            final String _tmpMandatoryReadStateConfirmationNoun;
            if (_cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationNoun)) {
              _tmpMandatoryReadStateConfirmationNoun = null;
            } else {
              _tmpMandatoryReadStateConfirmationNoun = _cursor.getString(_cursorIndexOfMandatoryReadStateConfirmationNoun);
            }
            final String _tmpMandatoryReadStateConfirmationPast;
            if (_cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationPast)) {
              _tmpMandatoryReadStateConfirmationPast = null;
            } else {
              _tmpMandatoryReadStateConfirmationPast = _cursor.getString(_cursorIndexOfMandatoryReadStateConfirmationPast);
            }
            final String _tmpMandatoryReadUserStateMarkedReadAt;
            if (_cursor.isNull(_cursorIndexOfMandatoryReadUserStateMarkedReadAt)) {
              _tmpMandatoryReadUserStateMarkedReadAt = null;
            } else {
              _tmpMandatoryReadUserStateMarkedReadAt = _cursor.getString(_cursorIndexOfMandatoryReadUserStateMarkedReadAt);
            }
            // Embedded state fields are passed as separate strings. Unlike the entity readers,
            // all-null state columns still produce a Folder, just with null fields. Two
            // constructor parameters get null literals because no column of this table fills them.
            _item = new Folder(_tmpId,_tmpName,_tmpIsFolder,_tmpGroupIds_1,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpParentId,_tmpProfilePhotoId,_tmpGroupName,_tmpCreatorName,_tmpCreatorId,_tmpOrganisationId,_tmpSamlConfigId,_tmpSectionId,_tmpSectionName,_tmpQuickLinkOrder,_tmpQuickLink,_tmpBreadcrumbs,_tmpContent,_tmpDefaultChildContent,null,_tmpIsDirty,_tmpIsDefaultChildContent,_tmpIsLoading,_tmpMandatoryReadStateCreatedAt,_tmpMandatoryReadStatePausedAt,_tmpMandatoryReadStateConfirmationStatementText,_tmpMandatoryReadStateConfirmationAction,_tmpMandatoryReadStateConfirmationNoun,_tmpMandatoryReadStateConfirmationPast,_tmpMandatoryReadUserStateMarkedReadAt,_tmpServiceMetadata,null);
            // Items are appended in cursor order, so the list keeps the ranking given by the ORDER
            // BY.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Emits, as Folders, the rows that have a state createdAt, are not paused and are not marked
   * read. The list is rebuilt after each change to mandatory_reads.
   */
  @Override
  public Flowable<List<Folder>> getUnreadMandatoryReads() {
    // Unlike unreadMandatoryReadCount, this query has no isDirty or isLoading filter. The list can
    // therefore hold more items than that count reports. There is no ORDER BY, so row order is
    // whatever SQLite returns.
    final String _sql = "\n        SELECT *\n        FROM mandatory_reads\n        WHERE mandatoryReadUserState_markedReadAt IS NULL\n          AND mandatoryReadState_pausedAt IS NULL\n          AND mandatoryReadState_createdAt IS NOT NULL\n    ";
    // Example: a row with a state createdAt, no pause, no read mark and isDirty 1 is listed here.
    // unreadMandatoryReadCount leaves it out, because it counts only rows with isDirty = 0 and
    // isLoading = 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"mandatory_reads"}, new Callable<List<Folder>>() {
      // The statement is released only when this callable is collected, so every re-run of the
      // Flowable can reuse it.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Folder> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The column lookup and the per-row mapping below are the same as in getMandatoryReads.
          // A column added to the table must be handled in every reader of this class.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
          final int _cursorIndexOfGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIds");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
          final int _cursorIndexOfCreatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorName");
          final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
          final int _cursorIndexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisationId");
          final int _cursorIndexOfSamlConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "samlConfigId");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
          final int _cursorIndexOfSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionName");
          final int _cursorIndexOfQuickLinkOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "quickLinkOrder");
          final int _cursorIndexOfQuickLink = CursorUtil.getColumnIndexOrThrow(_cursor, "isQuickLink");
          final int _cursorIndexOfBreadcrumbs = CursorUtil.getColumnIndexOrThrow(_cursor, "breadcrumbs");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfDefaultChildContent = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultChildContent");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final int _cursorIndexOfIsDefaultChildContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultChildContent");
          final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoading");
          final int _cursorIndexOfServiceMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceMetadata");
          final int _cursorIndexOfMandatoryReadStateCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_createdAt");
          final int _cursorIndexOfMandatoryReadStatePausedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_pausedAt");
          final int _cursorIndexOfMandatoryReadStateConfirmationStatementText = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_confirmationStatementText");
          final int _cursorIndexOfMandatoryReadStateConfirmationAction = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_confirmationAction");
          final int _cursorIndexOfMandatoryReadStateConfirmationNoun = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_confirmationNoun");
          final int _cursorIndexOfMandatoryReadStateConfirmationPast = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_confirmationPast");
          final int _cursorIndexOfMandatoryReadUserStateMarkedReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadUserState_markedReadAt");
          // An empty result still produces an empty list, and that list is emitted, so subscribers
          // see the unread list become empty.
          final List<Folder> _result = new ArrayList<Folder>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Folder _item;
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
            final Boolean _tmpIsFolder;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsFolder)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsFolder);
            }
            _tmpIsFolder = _tmp == null ? null : _tmp != 0;
            final String _tmpGroupIds;
            if (_cursor.isNull(_cursorIndexOfGroupIds)) {
              _tmpGroupIds = null;
            } else {
              _tmpGroupIds = _cursor.getString(_cursorIndexOfGroupIds);
            }
            final List<String> _tmpGroupIds_1 = __stringListConverter.convertStringToStringList(_tmpGroupIds);
            final org.joda.time.DateTime _tmpCreatedAt;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_1);
            final org.joda.time.DateTime _tmpUpdatedAt;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_2);
            final org.joda.time.DateTime _tmpDeletedAt;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            _tmpDeletedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_3);
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final String _tmpProfilePhotoId;
            if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
              _tmpProfilePhotoId = null;
            } else {
              _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
            }
            final String _tmpGroupName;
            if (_cursor.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            }
            final String _tmpCreatorName;
            if (_cursor.isNull(_cursorIndexOfCreatorName)) {
              _tmpCreatorName = null;
            } else {
              _tmpCreatorName = _cursor.getString(_cursorIndexOfCreatorName);
            }
            final String _tmpCreatorId;
            if (_cursor.isNull(_cursorIndexOfCreatorId)) {
              _tmpCreatorId = null;
            } else {
              _tmpCreatorId = _cursor.getString(_cursorIndexOfCreatorId);
            }
            final String _tmpOrganisationId;
            if (_cursor.isNull(_cursorIndexOfOrganisationId)) {
              _tmpOrganisationId = null;
            } else {
              _tmpOrganisationId = _cursor.getString(_cursorIndexOfOrganisationId);
            }
            final String _tmpSamlConfigId;
            if (_cursor.isNull(_cursorIndexOfSamlConfigId)) {
              _tmpSamlConfigId = null;
            } else {
              _tmpSamlConfigId = _cursor.getString(_cursorIndexOfSamlConfigId);
            }
            final String _tmpSectionId;
            if (_cursor.isNull(_cursorIndexOfSectionId)) {
              _tmpSectionId = null;
            } else {
              _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
            }
            final String _tmpSectionName;
            if (_cursor.isNull(_cursorIndexOfSectionName)) {
              _tmpSectionName = null;
            } else {
              _tmpSectionName = _cursor.getString(_cursorIndexOfSectionName);
            }
            final Integer _tmpQuickLinkOrder;
            if (_cursor.isNull(_cursorIndexOfQuickLinkOrder)) {
              _tmpQuickLinkOrder = null;
            } else {
              _tmpQuickLinkOrder = _cursor.getInt(_cursorIndexOfQuickLinkOrder);
            }
            final Boolean _tmpQuickLink;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfQuickLink)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfQuickLink);
            }
            _tmpQuickLink = _tmp_4 == null ? null : _tmp_4 != 0;
            final List<FolderBreadcrumbs> _tmpBreadcrumbs;
            final String _tmpStr;
            if (_cursor.isNull(_cursorIndexOfBreadcrumbs)) {
              _tmpStr = null;
            } else {
              _tmpStr = _cursor.getString(_cursorIndexOfBreadcrumbs);
            }
            _tmpBreadcrumbs = __folderBreadcrumbsListConverter.convertStringToAction(_tmpStr);
            final FolderContent _tmpContent;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfContent);
            }
            _tmpContent = __folderContentConverter.fromString(_tmp_5);
            final FolderContent _tmpDefaultChildContent;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfDefaultChildContent)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfDefaultChildContent);
            }
            _tmpDefaultChildContent = __folderContentConverter.fromString(_tmp_6);
            final Boolean _tmpIsDirty;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfIsDirty)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsDirty);
            }
            _tmpIsDirty = _tmp_7 == null ? null : _tmp_7 != 0;
            final boolean _tmpIsDefaultChildContent;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsDefaultChildContent);
            _tmpIsDefaultChildContent = _tmp_8 != 0;
            final Boolean _tmpIsLoading;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfIsLoading)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsLoading);
            }
            _tmpIsLoading = _tmp_9 == null ? null : _tmp_9 != 0;
            final ServiceMetadata _tmpServiceMetadata;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfServiceMetadata)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfServiceMetadata);
            }
            _tmpServiceMetadata = __serviceMetadataConverter.fromString(_tmp_10);
            final String _tmpMandatoryReadStateCreatedAt;
            if (_cursor.isNull(_cursorIndexOfMandatoryReadStateCreatedAt)) {
              _tmpMandatoryReadStateCreatedAt = null;
            } else {
              _tmpMandatoryReadStateCreatedAt = _cursor.getString(_cursorIndexOfMandatoryReadStateCreatedAt);
            }
            final String _tmpMandatoryReadStatePausedAt;
            if (_cursor.isNull(_cursorIndexOfMandatoryReadStatePausedAt)) {
              _tmpMandatoryReadStatePausedAt = null;
            } else {
              _tmpMandatoryReadStatePausedAt = _cursor.getString(_cursorIndexOfMandatoryReadStatePausedAt);
            }
            final String _tmpMandatoryReadStateConfirmationStatementText;
            if (_cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationStatementText)) {
              _tmpMandatoryReadStateConfirmationStatementText = null;
            } else {
              _tmpMandatoryReadStateConfirmationStatementText = _cursor.getString(_cursorIndexOfMandatoryReadStateConfirmationStatementText);
            }
            final String _tmpMandatoryReadStateConfirmationAction;
            if (_cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationAction)) {
              _tmpMandatoryReadStateConfirmationAction = null;
            } else {
              _tmpMandatoryReadStateConfirmationAction = _cursor.getString(_cursorIndexOfMandatoryReadStateConfirmationAction);
            }
            final String _tmpMandatoryReadStateConfirmationNoun;
            if (_cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationNoun)) {
              _tmpMandatoryReadStateConfirmationNoun = null;
            } else {
              _tmpMandatoryReadStateConfirmationNoun = _cursor.getString(_cursorIndexOfMandatoryReadStateConfirmationNoun);
            }
            final String _tmpMandatoryReadStateConfirmationPast;
            if (_cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationPast)) {
              _tmpMandatoryReadStateConfirmationPast = null;
            } else {
              _tmpMandatoryReadStateConfirmationPast = _cursor.getString(_cursorIndexOfMandatoryReadStateConfirmationPast);
            }
            final String _tmpMandatoryReadUserStateMarkedReadAt;
            if (_cursor.isNull(_cursorIndexOfMandatoryReadUserStateMarkedReadAt)) {
              _tmpMandatoryReadUserStateMarkedReadAt = null;
            } else {
              _tmpMandatoryReadUserStateMarkedReadAt = _cursor.getString(_cursorIndexOfMandatoryReadUserStateMarkedReadAt);
            }
            // Same Folder construction as in getMandatoryReads, including the two null arguments.
            _item = new Folder(_tmpId,_tmpName,_tmpIsFolder,_tmpGroupIds_1,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpParentId,_tmpProfilePhotoId,_tmpGroupName,_tmpCreatorName,_tmpCreatorId,_tmpOrganisationId,_tmpSamlConfigId,_tmpSectionId,_tmpSectionName,_tmpQuickLinkOrder,_tmpQuickLink,_tmpBreadcrumbs,_tmpContent,_tmpDefaultChildContent,null,_tmpIsDirty,_tmpIsDefaultChildContent,_tmpIsLoading,_tmpMandatoryReadStateCreatedAt,_tmpMandatoryReadStatePausedAt,_tmpMandatoryReadStateConfirmationStatementText,_tmpMandatoryReadStateConfirmationAction,_tmpMandatoryReadStateConfirmationNoun,_tmpMandatoryReadStateConfirmationPast,_tmpMandatoryReadUserStateMarkedReadAt,_tmpServiceMetadata,null);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Runs the top-clean-row query once and returns the entity directly, with no subscription and no
   * re-runs.
   */
  @Override
  public MandatoryReadEntity latestCleanMandatoryReadBlocking() {
    // Same SQL and ordering as latestCleanMandatoryRead, but the query runs once on the calling
    // thread. Returns null when no clean row exists.
    final String _sql = "\n            SELECT *\n                FROM mandatory_reads\n                WHERE isDirty = 0\n                ORDER BY isLoading ASC,\n                mandatoryReadState_pausedAt ISNULL DESC,\n                mandatoryReadUserState_markedReadAt ISNULL DESC,\n                mandatoryReadUserState_markedReadAt DESC,\n                mandatoryReadState_createdAt DESC\n                LIMIT 1\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query blocks the calling thread. The check rejects it inside a suspending Room
    // transaction.
    __db.assertNotSuspendingTransaction();
    // The query runs right away on this thread and returns an open cursor, which is closed in the
    // finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // From here to the constructor call, the mapping is the same as in latestCleanMandatoryRead,
      // and the two must be kept in step.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
      final int _cursorIndexOfGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIds");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfCreatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorName");
      final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
      final int _cursorIndexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisationId");
      final int _cursorIndexOfSamlConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "samlConfigId");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
      final int _cursorIndexOfSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionName");
      final int _cursorIndexOfQuickLinkOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "quickLinkOrder");
      final int _cursorIndexOfQuickLink = CursorUtil.getColumnIndexOrThrow(_cursor, "isQuickLink");
      final int _cursorIndexOfBreadcrumbs = CursorUtil.getColumnIndexOrThrow(_cursor, "breadcrumbs");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfDefaultChildContent = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultChildContent");
      final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
      final int _cursorIndexOfIsDefaultChildContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultChildContent");
      final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoading");
      final int _cursorIndexOfServiceMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceMetadata");
      final int _cursorIndexOfMandatoryReadStateCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_createdAt");
      final int _cursorIndexOfMandatoryReadStatePausedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_pausedAt");
      final int _cursorIndexOfMandatoryReadStateConfirmationStatementText = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_confirmationStatementText");
      final int _cursorIndexOfMandatoryReadStateConfirmationAction = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_confirmationAction");
      final int _cursorIndexOfMandatoryReadStateConfirmationNoun = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_confirmationNoun");
      final int _cursorIndexOfMandatoryReadStateConfirmationPast = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_confirmationPast");
      final int _cursorIndexOfMandatoryReadUserStateMarkedReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadUserState_markedReadAt");
      final MandatoryReadEntity _result;
      // LIMIT 1 means a non-empty result has exactly one row.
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
        final Boolean _tmpIsFolder;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsFolder)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsFolder);
        }
        _tmpIsFolder = _tmp == null ? null : _tmp != 0;
        final String _tmpGroupIds;
        if (_cursor.isNull(_cursorIndexOfGroupIds)) {
          _tmpGroupIds = null;
        } else {
          _tmpGroupIds = _cursor.getString(_cursorIndexOfGroupIds);
        }
        final List<String> _tmpGroupIds_1 = __stringListConverter.convertStringToStringList(_tmpGroupIds);
        final org.joda.time.DateTime _tmpCreatedAt;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_1);
        final org.joda.time.DateTime _tmpUpdatedAt;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_2);
        final org.joda.time.DateTime _tmpDeletedAt;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDeletedAt);
        }
        _tmpDeletedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_3);
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        final String _tmpProfilePhotoId;
        if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
          _tmpProfilePhotoId = null;
        } else {
          _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
        }
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        final String _tmpCreatorName;
        if (_cursor.isNull(_cursorIndexOfCreatorName)) {
          _tmpCreatorName = null;
        } else {
          _tmpCreatorName = _cursor.getString(_cursorIndexOfCreatorName);
        }
        final String _tmpCreatorId;
        if (_cursor.isNull(_cursorIndexOfCreatorId)) {
          _tmpCreatorId = null;
        } else {
          _tmpCreatorId = _cursor.getString(_cursorIndexOfCreatorId);
        }
        final String _tmpOrganisationId;
        if (_cursor.isNull(_cursorIndexOfOrganisationId)) {
          _tmpOrganisationId = null;
        } else {
          _tmpOrganisationId = _cursor.getString(_cursorIndexOfOrganisationId);
        }
        final String _tmpSamlConfigId;
        if (_cursor.isNull(_cursorIndexOfSamlConfigId)) {
          _tmpSamlConfigId = null;
        } else {
          _tmpSamlConfigId = _cursor.getString(_cursorIndexOfSamlConfigId);
        }
        final String _tmpSectionId;
        if (_cursor.isNull(_cursorIndexOfSectionId)) {
          _tmpSectionId = null;
        } else {
          _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
        }
        final String _tmpSectionName;
        if (_cursor.isNull(_cursorIndexOfSectionName)) {
          _tmpSectionName = null;
        } else {
          _tmpSectionName = _cursor.getString(_cursorIndexOfSectionName);
        }
        final Integer _tmpQuickLinkOrder;
        if (_cursor.isNull(_cursorIndexOfQuickLinkOrder)) {
          _tmpQuickLinkOrder = null;
        } else {
          _tmpQuickLinkOrder = _cursor.getInt(_cursorIndexOfQuickLinkOrder);
        }
        final Boolean _tmpQuickLink;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfQuickLink)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfQuickLink);
        }
        _tmpQuickLink = _tmp_4 == null ? null : _tmp_4 != 0;
        final List<FolderBreadcrumbs> _tmpBreadcrumbs;
        final String _tmpStr;
        if (_cursor.isNull(_cursorIndexOfBreadcrumbs)) {
          _tmpStr = null;
        } else {
          _tmpStr = _cursor.getString(_cursorIndexOfBreadcrumbs);
        }
        _tmpBreadcrumbs = __folderBreadcrumbsListConverter.convertStringToAction(_tmpStr);
        final FolderContent _tmpContent;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfContent);
        }
        _tmpContent = __folderContentConverter.fromString(_tmp_5);
        final FolderContent _tmpDefaultChildContent;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfDefaultChildContent)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfDefaultChildContent);
        }
        _tmpDefaultChildContent = __folderContentConverter.fromString(_tmp_6);
        final Boolean _tmpIsDirty;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfIsDirty)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsDirty);
        }
        _tmpIsDirty = _tmp_7 == null ? null : _tmp_7 != 0;
        final boolean _tmpIsDefaultChildContent;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsDefaultChildContent);
        _tmpIsDefaultChildContent = _tmp_8 != 0;
        final Boolean _tmpIsLoading;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfIsLoading)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsLoading);
        }
        _tmpIsLoading = _tmp_9 == null ? null : _tmp_9 != 0;
        final ServiceMetadata _tmpServiceMetadata;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfServiceMetadata)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfServiceMetadata);
        }
        _tmpServiceMetadata = __serviceMetadataConverter.fromString(_tmp_10);
        final MandatoryReadState _tmpMandatoryReadState;
        if (! (_cursor.isNull(_cursorIndexOfMandatoryReadStateCreatedAt) && _cursor.isNull(_cursorIndexOfMandatoryReadStatePausedAt) && _cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationStatementText) && _cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationAction) && _cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationNoun) && _cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationPast))) {
          final String _tmpCreatedAt_1;
          if (_cursor.isNull(_cursorIndexOfMandatoryReadStateCreatedAt)) {
            _tmpCreatedAt_1 = null;
          } else {
            _tmpCreatedAt_1 = _cursor.getString(_cursorIndexOfMandatoryReadStateCreatedAt);
          }
          final String _tmpPausedAt;
          if (_cursor.isNull(_cursorIndexOfMandatoryReadStatePausedAt)) {
            _tmpPausedAt = null;
          } else {
            _tmpPausedAt = _cursor.getString(_cursorIndexOfMandatoryReadStatePausedAt);
          }
          final String _tmpConfirmationStatementText;
          if (_cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationStatementText)) {
            _tmpConfirmationStatementText = null;
          } else {
            _tmpConfirmationStatementText = _cursor.getString(_cursorIndexOfMandatoryReadStateConfirmationStatementText);
          }
          final String _tmpConfirmationAction;
          if (_cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationAction)) {
            _tmpConfirmationAction = null;
          } else {
            _tmpConfirmationAction = _cursor.getString(_cursorIndexOfMandatoryReadStateConfirmationAction);
          }
          final String _tmpConfirmationNoun;
          if (_cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationNoun)) {
            _tmpConfirmationNoun = null;
          } else {
            _tmpConfirmationNoun = _cursor.getString(_cursorIndexOfMandatoryReadStateConfirmationNoun);
          }
          final String _tmpConfirmationPast;
          if (_cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationPast)) {
            _tmpConfirmationPast = null;
          } else {
            _tmpConfirmationPast = _cursor.getString(_cursorIndexOfMandatoryReadStateConfirmationPast);
          }
          _tmpMandatoryReadState = new MandatoryReadState(_tmpCreatedAt_1,_tmpPausedAt,_tmpConfirmationStatementText,_tmpConfirmationAction,_tmpConfirmationNoun,_tmpConfirmationPast);
        } else {
          _tmpMandatoryReadState = null;
        }
        final MandatoryReadUserState _tmpMandatoryReadUserState;
        if (! _cursor.isNull(_cursorIndexOfMandatoryReadUserStateMarkedReadAt)) {
          final String _tmpMarkedReadAt;
          if (_cursor.isNull(_cursorIndexOfMandatoryReadUserStateMarkedReadAt)) {
            _tmpMarkedReadAt = null;
          } else {
            _tmpMarkedReadAt = _cursor.getString(_cursorIndexOfMandatoryReadUserStateMarkedReadAt);
          }
          _tmpMandatoryReadUserState = new MandatoryReadUserState(_tmpMarkedReadAt);
        } else {
          _tmpMandatoryReadUserState = null;
        }
        _result = new MandatoryReadEntity(_tmpId,_tmpName,_tmpIsFolder,_tmpGroupIds_1,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpParentId,_tmpProfilePhotoId,_tmpGroupName,_tmpCreatorName,_tmpCreatorId,_tmpOrganisationId,_tmpSamlConfigId,_tmpSectionId,_tmpSectionName,_tmpQuickLinkOrder,_tmpQuickLink,_tmpBreadcrumbs,_tmpContent,_tmpDefaultChildContent,_tmpIsDirty,_tmpIsDefaultChildContent,_tmpIsLoading,_tmpMandatoryReadState,_tmpMandatoryReadUserState,_tmpServiceMetadata);
      } else {
        _result = null;
      }
      // The result is returned before the finally block closes the cursor. The entity holds only
      // values copied out of the cursor, so closing it afterwards does not affect the entity.
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released right after this single use, unlike the Flowable variants.
      _statement.release();
    }
  }

  /**
   * Looks up one row by id on the calling thread and maps it the same way as the other entity
   * readers.
   */
  @Override
  public MandatoryReadEntity getMandatoryRead(String id) {
    // Returns null when no row has this id, and also for a null id, because id = NULL never
    // matches.
    final String _sql = "\n        SELECT * FROM mandatory_reads\n        WHERE id = ?\n        ";
    // The second argument, 1, is the number of bind parameters in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Binding happens on the pooled statement before the query runs, and placeholder 1 is the id.
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column lookup and mapping are the same as in latestCleanMandatoryReadBlocking; only
      // the SQL and its parameter differ.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
      final int _cursorIndexOfGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "groupIds");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfCreatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorName");
      final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
      final int _cursorIndexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisationId");
      final int _cursorIndexOfSamlConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "samlConfigId");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
      final int _cursorIndexOfSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionName");
      final int _cursorIndexOfQuickLinkOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "quickLinkOrder");
      final int _cursorIndexOfQuickLink = CursorUtil.getColumnIndexOrThrow(_cursor, "isQuickLink");
      final int _cursorIndexOfBreadcrumbs = CursorUtil.getColumnIndexOrThrow(_cursor, "breadcrumbs");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfDefaultChildContent = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultChildContent");
      final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
      final int _cursorIndexOfIsDefaultChildContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultChildContent");
      final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoading");
      final int _cursorIndexOfServiceMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceMetadata");
      final int _cursorIndexOfMandatoryReadStateCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_createdAt");
      final int _cursorIndexOfMandatoryReadStatePausedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_pausedAt");
      final int _cursorIndexOfMandatoryReadStateConfirmationStatementText = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_confirmationStatementText");
      final int _cursorIndexOfMandatoryReadStateConfirmationAction = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_confirmationAction");
      final int _cursorIndexOfMandatoryReadStateConfirmationNoun = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_confirmationNoun");
      final int _cursorIndexOfMandatoryReadStateConfirmationPast = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_confirmationPast");
      final int _cursorIndexOfMandatoryReadUserStateMarkedReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadUserState_markedReadAt");
      final MandatoryReadEntity _result;
      // Only the first matching row is read. If several rows shared the id, the rest would be
      // ignored.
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
        final Boolean _tmpIsFolder;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsFolder)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsFolder);
        }
        _tmpIsFolder = _tmp == null ? null : _tmp != 0;
        final String _tmpGroupIds;
        if (_cursor.isNull(_cursorIndexOfGroupIds)) {
          _tmpGroupIds = null;
        } else {
          _tmpGroupIds = _cursor.getString(_cursorIndexOfGroupIds);
        }
        final List<String> _tmpGroupIds_1 = __stringListConverter.convertStringToStringList(_tmpGroupIds);
        final org.joda.time.DateTime _tmpCreatedAt;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_1);
        final org.joda.time.DateTime _tmpUpdatedAt;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_2);
        final org.joda.time.DateTime _tmpDeletedAt;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDeletedAt);
        }
        _tmpDeletedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_3);
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        final String _tmpProfilePhotoId;
        if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
          _tmpProfilePhotoId = null;
        } else {
          _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
        }
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        final String _tmpCreatorName;
        if (_cursor.isNull(_cursorIndexOfCreatorName)) {
          _tmpCreatorName = null;
        } else {
          _tmpCreatorName = _cursor.getString(_cursorIndexOfCreatorName);
        }
        final String _tmpCreatorId;
        if (_cursor.isNull(_cursorIndexOfCreatorId)) {
          _tmpCreatorId = null;
        } else {
          _tmpCreatorId = _cursor.getString(_cursorIndexOfCreatorId);
        }
        final String _tmpOrganisationId;
        if (_cursor.isNull(_cursorIndexOfOrganisationId)) {
          _tmpOrganisationId = null;
        } else {
          _tmpOrganisationId = _cursor.getString(_cursorIndexOfOrganisationId);
        }
        final String _tmpSamlConfigId;
        if (_cursor.isNull(_cursorIndexOfSamlConfigId)) {
          _tmpSamlConfigId = null;
        } else {
          _tmpSamlConfigId = _cursor.getString(_cursorIndexOfSamlConfigId);
        }
        final String _tmpSectionId;
        if (_cursor.isNull(_cursorIndexOfSectionId)) {
          _tmpSectionId = null;
        } else {
          _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
        }
        final String _tmpSectionName;
        if (_cursor.isNull(_cursorIndexOfSectionName)) {
          _tmpSectionName = null;
        } else {
          _tmpSectionName = _cursor.getString(_cursorIndexOfSectionName);
        }
        final Integer _tmpQuickLinkOrder;
        if (_cursor.isNull(_cursorIndexOfQuickLinkOrder)) {
          _tmpQuickLinkOrder = null;
        } else {
          _tmpQuickLinkOrder = _cursor.getInt(_cursorIndexOfQuickLinkOrder);
        }
        final Boolean _tmpQuickLink;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfQuickLink)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfQuickLink);
        }
        _tmpQuickLink = _tmp_4 == null ? null : _tmp_4 != 0;
        final List<FolderBreadcrumbs> _tmpBreadcrumbs;
        final String _tmpStr;
        if (_cursor.isNull(_cursorIndexOfBreadcrumbs)) {
          _tmpStr = null;
        } else {
          _tmpStr = _cursor.getString(_cursorIndexOfBreadcrumbs);
        }
        _tmpBreadcrumbs = __folderBreadcrumbsListConverter.convertStringToAction(_tmpStr);
        final FolderContent _tmpContent;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfContent);
        }
        _tmpContent = __folderContentConverter.fromString(_tmp_5);
        final FolderContent _tmpDefaultChildContent;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfDefaultChildContent)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfDefaultChildContent);
        }
        _tmpDefaultChildContent = __folderContentConverter.fromString(_tmp_6);
        final Boolean _tmpIsDirty;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfIsDirty)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsDirty);
        }
        _tmpIsDirty = _tmp_7 == null ? null : _tmp_7 != 0;
        final boolean _tmpIsDefaultChildContent;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsDefaultChildContent);
        _tmpIsDefaultChildContent = _tmp_8 != 0;
        final Boolean _tmpIsLoading;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfIsLoading)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsLoading);
        }
        _tmpIsLoading = _tmp_9 == null ? null : _tmp_9 != 0;
        final ServiceMetadata _tmpServiceMetadata;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfServiceMetadata)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfServiceMetadata);
        }
        _tmpServiceMetadata = __serviceMetadataConverter.fromString(_tmp_10);
        final MandatoryReadState _tmpMandatoryReadState;
        if (! (_cursor.isNull(_cursorIndexOfMandatoryReadStateCreatedAt) && _cursor.isNull(_cursorIndexOfMandatoryReadStatePausedAt) && _cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationStatementText) && _cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationAction) && _cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationNoun) && _cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationPast))) {
          final String _tmpCreatedAt_1;
          if (_cursor.isNull(_cursorIndexOfMandatoryReadStateCreatedAt)) {
            _tmpCreatedAt_1 = null;
          } else {
            _tmpCreatedAt_1 = _cursor.getString(_cursorIndexOfMandatoryReadStateCreatedAt);
          }
          final String _tmpPausedAt;
          if (_cursor.isNull(_cursorIndexOfMandatoryReadStatePausedAt)) {
            _tmpPausedAt = null;
          } else {
            _tmpPausedAt = _cursor.getString(_cursorIndexOfMandatoryReadStatePausedAt);
          }
          final String _tmpConfirmationStatementText;
          if (_cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationStatementText)) {
            _tmpConfirmationStatementText = null;
          } else {
            _tmpConfirmationStatementText = _cursor.getString(_cursorIndexOfMandatoryReadStateConfirmationStatementText);
          }
          final String _tmpConfirmationAction;
          if (_cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationAction)) {
            _tmpConfirmationAction = null;
          } else {
            _tmpConfirmationAction = _cursor.getString(_cursorIndexOfMandatoryReadStateConfirmationAction);
          }
          final String _tmpConfirmationNoun;
          if (_cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationNoun)) {
            _tmpConfirmationNoun = null;
          } else {
            _tmpConfirmationNoun = _cursor.getString(_cursorIndexOfMandatoryReadStateConfirmationNoun);
          }
          final String _tmpConfirmationPast;
          if (_cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationPast)) {
            _tmpConfirmationPast = null;
          } else {
            _tmpConfirmationPast = _cursor.getString(_cursorIndexOfMandatoryReadStateConfirmationPast);
          }
          _tmpMandatoryReadState = new MandatoryReadState(_tmpCreatedAt_1,_tmpPausedAt,_tmpConfirmationStatementText,_tmpConfirmationAction,_tmpConfirmationNoun,_tmpConfirmationPast);
        } else {
          _tmpMandatoryReadState = null;
        }
        final MandatoryReadUserState _tmpMandatoryReadUserState;
        if (! _cursor.isNull(_cursorIndexOfMandatoryReadUserStateMarkedReadAt)) {
          final String _tmpMarkedReadAt;
          if (_cursor.isNull(_cursorIndexOfMandatoryReadUserStateMarkedReadAt)) {
            _tmpMarkedReadAt = null;
          } else {
            _tmpMarkedReadAt = _cursor.getString(_cursorIndexOfMandatoryReadUserStateMarkedReadAt);
          }
          _tmpMandatoryReadUserState = new MandatoryReadUserState(_tmpMarkedReadAt);
        } else {
          _tmpMandatoryReadUserState = null;
        }
        _result = new MandatoryReadEntity(_tmpId,_tmpName,_tmpIsFolder,_tmpGroupIds_1,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpParentId,_tmpProfilePhotoId,_tmpGroupName,_tmpCreatorName,_tmpCreatorId,_tmpOrganisationId,_tmpSamlConfigId,_tmpSectionId,_tmpSectionName,_tmpQuickLinkOrder,_tmpQuickLink,_tmpBreadcrumbs,_tmpContent,_tmpDefaultChildContent,_tmpIsDirty,_tmpIsDefaultChildContent,_tmpIsLoading,_tmpMandatoryReadState,_tmpMandatoryReadUserState,_tmpServiceMetadata);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released after the cursor is closed, on both the success and the
      // exception path.
      _statement.release();
    }
  }

  /**
   * No database-level type converters are needed, because this class creates its converters
   * itself.
   */
  public static List<Class<?>> getRequiredConverters() {
    // Collections.emptyList returns a shared list that cannot be modified.
    return Collections.emptyList();
  }
}
