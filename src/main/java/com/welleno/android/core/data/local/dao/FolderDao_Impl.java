/*
 * Stores and reads folder rows in the SQLite table `folders` through Room, implementing the
 * abstract FolderDao. Each row belongs to one of two sets, told apart by the fromQuickLinks
 * column: 0 for the folder tree and 1 for quick links. Every keyed write, delete and lookup names
 * that flag together with id. Entities are written through an insert-or-replace adapter that
 * flattens booleans to 1/0, turns lists and nested objects into strings through the converter
 * fields, and spreads the two mandatory-read objects over prefixed columns; reads rebuild either a
 * FolderEntity or a flat Folder. Refreshing rows depends on call order: a markDirty* call flags a
 * set of rows, fresh rows are inserted over them, and the matching deleteDirty* call removes every
 * flagged row that was not rewritten.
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
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.local.convertor.FolderBreadcrumbsListConverter;
import com.welleno.android.core.data.local.convertor.FolderContentConverter;
import com.welleno.android.core.data.local.convertor.ServiceMetadataConverter;
import com.welleno.android.core.data.local.convertor.StringListConverter;
import com.welleno.android.core.data.model.entity.folder.FolderBreadcrumbs;
import com.welleno.android.core.data.model.entity.folder.FolderContent;
import com.welleno.android.core.data.model.entity.folder.FolderEntity;
import com.welleno.android.core.data.model.entity.folder.MandatoryReadState;
import com.welleno.android.core.data.model.entity.folder.MandatoryReadUserState;
import com.welleno.android.core.data.model.entity.folder.ServiceMetadata;
import com.welleno.android.core.data.model.ui.folder.Folder;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

public final class FolderDao_Impl extends FolderDao {
  /**
   * Database that owns the connection and the transactions. Every method below begins and ends its
   * own transaction on it, and each adapter and shared statement created in the constructor is
   * bound to this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole entity with INSERT OR REPLACE. If an insert conflicts with an existing row on a
   * key or unique constraint, SQLite deletes that row and writes the new one, so every one of the
   * 34 columns takes the new entity's value. Nothing from the old row is merged in.
   */
  private final EntityInsertionAdapter<FolderEntity> __insertionAdapterOfFolderEntity;

  /**
   * Deletes the single row matched by both id and fromQuickLinks. Deleting a tree entity therefore
   * leaves any quick-link row with the same id untouched, and the reverse also holds.
   */
  private final EntityDeletionOrUpdateAdapter<FolderEntity> __deletionAdapterOfFolderEntity;

  /**
   * Rewrites all columns of the row matched by id and fromQuickLinks. With UPDATE OR ABORT, a
   * constraint failure aborts the statement and throws, so the surrounding transaction is never
   * marked successful and is rolled back.
   */
  private final EntityDeletionOrUpdateAdapter<FolderEntity> __updateAdapterOfFolderEntity;

  /**
   * Each SharedSQLiteStatement holds one fixed SQL text. It is acquired, bound, run and released
   * on every call, and Room reuses the compiled statement across calls when it is not already in
   * use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteQuickLink;

  /**
   * The root and parent-id variants are kept as separate statements because `parentId = ?` bound
   * to null matches no row in SQL. Rows without a parent can only be reached with `parentId IS
   * NULL`, which the *ForRoot statements use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyForRoot;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyForParentId;

  /**
   * Flags every folder-tree row, whatever its parent. No statement in this class sweeps the whole
   * tree in one call, so rows flagged here stay flagged until they are rewritten or removed by a
   * root or per-parent sweep.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkDirty;

  private final SharedSQLiteStatement __preparedStmtOfMarkDirtyForParentId;

  private final SharedSQLiteStatement __preparedStmtOfMarkDirtyForRoot;

  /**
   * The quick-link pair works on fromQuickLinks = 1 rows only, so refreshing quick links never
   * flags or removes folder-tree rows, and the reverse holds too.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkDirtyQuickLinks;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyQuickLinks;

  /**
   * Converter instances belong to this DAO and are shared by every bind and read below.
   * DateTimeConverter is not held here; it is reached through its INSTANCE for writing and a
   * static method for reading.
   */
  private final StringListConverter __stringListConverter = new StringListConverter();

  private final FolderBreadcrumbsListConverter __folderBreadcrumbsListConverter = new FolderBreadcrumbsListConverter();

  /**
   * Used for both the content and defaultChildContent columns, so both are stored in the same
   * string format and read back through the same fromString.
   */
  private final FolderContentConverter __folderContentConverter = new FolderContentConverter();

  private final ServiceMetadataConverter __serviceMetadataConverter = new ServiceMetadataConverter();

  /**
   * Builds every adapter and shared statement up front against the given database. Their SQL is
   * only compiled when first acquired, so construction itself sends nothing to SQLite.
   */
  public FolderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFolderEntity = new EntityInsertionAdapter<FolderEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the parameter indexes used in bind below. Position 1 is id,
        // 27 is fromQuickLinks, 28 to 33 are the mandatory-read-state columns and 34 is
        // markedReadAt. A new column needs a placeholder here and a bind at the same index in both
        // this adapter and the update adapter.
        return "INSERT OR REPLACE INTO `folders` (`id`,`name`,`isFolder`,`groupIds`,`createdAt`,`updatedAt`,`deletedAt`,`parentId`,`profilePhotoId`,`groupName`,`creatorName`,`creatorId`,`organisationId`,`samlConfigId`,`sectionId`,`sectionName`,`quickLinkOrder`,`isQuickLink`,`breadcrumbs`,`content`,`defaultChildContent`,`viewOnly`,`isDirty`,`isDefaultChildContent`,`isLoading`,`serviceMetadata`,`fromQuickLinks`,`mandatoryReadState_createdAt`,`mandatoryReadState_pausedAt`,`mandatoryReadState_confirmationStatementText`,`mandatoryReadState_confirmationAction`,`mandatoryReadState_confirmationNoun`,`mandatoryReadState_confirmationPast`,`mandatoryReadUserState_markedReadAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills all 34 placeholders from one entity. Every index is bound on every call, either with
      // a value or with NULL, so no value from an earlier entity in a batch insert carries over to
      // the next row.
      @Override
      public void bind(SupportSQLiteStatement stmt, FolderEntity value) {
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
        // A nullable Boolean is stored in three states: TRUE as 1, FALSE as 0 and null as NULL.
        // For example, isFolder() returning null leaves column 3 NULL, which the readers below
        // turn back into a null Boolean rather than false.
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
        // Group ids are stored as one string. How the list is encoded is up to
        // StringListConverter; if it returns null, the column is left NULL instead of holding a
        // string.
        final String _tmp_1 = __stringListConverter.convertStringListToString(value.getGroupIds());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        // Timestamps are stored as the text returned by DateTimeConverter, not as numbers. The
        // readers below turn them back with DateTimeConverter.fromTimestamp, so both sides must
        // agree on the format. Columns 6 and 7 follow the same path.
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
        // quickLinkOrder is a nullable Integer, bound as a number when present and as NULL when
        // the entity has no order.
        if (value.getQuickLinkOrder() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getQuickLinkOrder());
        }
        // isQuickLink is a separate nullable column from fromQuickLinks: it is not part of any
        // WHERE clause in this class, and changing it moves a row out of neither set.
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
        // Breadcrumbs are a list of objects stored as a single string through
        // FolderBreadcrumbsListConverter. A null result from the converter leaves column 19 NULL.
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
        // defaultChildContent goes through the same FolderContentConverter.toString as content,
        // into column 21.
        final String _tmp_8 = __folderContentConverter.toString(value.getDefaultChildContent());
        if (_tmp_8 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_8);
        }
        final Integer _tmp_9;
        if (value.getViewOnly() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.getViewOnly() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_9);
        }
        // isDirty is written from the entity, so any insert or update can set or clear the refresh
        // flag. The deleteDirty* statements match only isDirty = 1: a row written with isDirty
        // false (0) or null (NULL) survives the next sweep, while hasFolders counts only the 0
        // rows.
        final Integer _tmp_10;
        if (value.isDirty() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.isDirty() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp_10);
        }
        // isDefaultChildContent is a primitive boolean, so column 24 always holds 0 or 1 and is
        // never NULL. The readers below rely on this and read it without a null check.
        final int _tmp_11;
        _tmp_11 = value.isDefaultChildContent() ? 1 : 0;
        stmt.bindLong(24, _tmp_11);
        final Integer _tmp_12;
        if (value.isLoading() == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = value.isLoading() ? 1 : 0;
        }
        if (_tmp_12 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_12);
        }
        // Service metadata is one more nested object stored as a string through
        // ServiceMetadataConverter. Null from the converter becomes NULL.
        final String _tmp_13 = __serviceMetadataConverter.toString(value.getServiceMetadata());
        if (_tmp_13 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_13);
        }
        // fromQuickLinks is also primitive and always 0 or 1. Together with id it chooses the
        // target row in the delete and update adapters, so it has to be set correctly before an
        // entity is passed to them.
        final int _tmp_14;
        _tmp_14 = value.getFromQuickLinks() ? 1 : 0;
        stmt.bindLong(27, _tmp_14);
        // A null MandatoryReadState writes NULL into all six of its columns. A non-null state
        // whose six fields are all null writes exactly the same, and on read both come back as a
        // null state.
        final MandatoryReadState _tmpMandatoryReadState = value.getMandatoryReadState();
        if (_tmpMandatoryReadState != null) {
          if (_tmpMandatoryReadState.getCreatedAt() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpMandatoryReadState.getCreatedAt());
          }
          if (_tmpMandatoryReadState.getPausedAt() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpMandatoryReadState.getPausedAt());
          }
          if (_tmpMandatoryReadState.getConfirmationStatementText() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpMandatoryReadState.getConfirmationStatementText());
          }
          if (_tmpMandatoryReadState.getConfirmationAction() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpMandatoryReadState.getConfirmationAction());
          }
          if (_tmpMandatoryReadState.getConfirmationNoun() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpMandatoryReadState.getConfirmationNoun());
          }
          if (_tmpMandatoryReadState.getConfirmationPast() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmpMandatoryReadState.getConfirmationPast());
          }
        } else {
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
        }
        // The user state has one column. A null object and an object whose markedReadAt is null
        // both store NULL and both read back as a null MandatoryReadUserState.
        final MandatoryReadUserState _tmpMandatoryReadUserState = value.getMandatoryReadUserState();
        if (_tmpMandatoryReadUserState != null) {
          if (_tmpMandatoryReadUserState.getMarkedReadAt() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpMandatoryReadUserState.getMarkedReadAt());
          }
        } else {
          stmt.bindNull(34);
        }
      }
    };
    // Binds only id and fromQuickLinks; every other field of the passed entity is ignored. An
    // entity carrying just the right key is therefore enough to delete a row, and one with a stale
    // key deletes nothing.
    this.__deletionAdapterOfFolderEntity = new EntityDeletionOrUpdateAdapter<FolderEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `folders` WHERE `id` = ? AND `fromQuickLinks` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FolderEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // The flag is converted to 0 or 1 the same way as on insert, so the WHERE clause compares
        // against exactly what was stored.
        final int _tmp;
        _tmp = value.getFromQuickLinks() ? 1 : 0;
        stmt.bindLong(2, _tmp);
      }
    };
    this.__updateAdapterOfFolderEntity = new EntityDeletionOrUpdateAdapter<FolderEntity>(__db) {
      @Override
      public String createQuery() {
        // The statement has 36 placeholders: the 34 SET values in insert order, then id and
        // fromQuickLinks again for the WHERE clause. SET writes back the same id and flag that
        // WHERE matched, so an update never moves a row to another key or from one set to the
        // other.
        return "UPDATE OR ABORT `folders` SET `id` = ?,`name` = ?,`isFolder` = ?,`groupIds` = ?,`createdAt` = ?,`updatedAt` = ?,`deletedAt` = ?,`parentId` = ?,`profilePhotoId` = ?,`groupName` = ?,`creatorName` = ?,`creatorId` = ?,`organisationId` = ?,`samlConfigId` = ?,`sectionId` = ?,`sectionName` = ?,`quickLinkOrder` = ?,`isQuickLink` = ?,`breadcrumbs` = ?,`content` = ?,`defaultChildContent` = ?,`viewOnly` = ?,`isDirty` = ?,`isDefaultChildContent` = ?,`isLoading` = ?,`serviceMetadata` = ?,`fromQuickLinks` = ?,`mandatoryReadState_createdAt` = ?,`mandatoryReadState_pausedAt` = ?,`mandatoryReadState_confirmationStatementText` = ?,`mandatoryReadState_confirmationAction` = ?,`mandatoryReadState_confirmationNoun` = ?,`mandatoryReadState_confirmationPast` = ?,`mandatoryReadUserState_markedReadAt` = ? WHERE `id` = ? AND `fromQuickLinks` = ?";
      }

      // Binds indexes 1 to 34 exactly as the insert adapter does, so any new column has to be
      // added to both bind bodies at the same index.
      @Override
      public void bind(SupportSQLiteStatement stmt, FolderEntity value) {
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
        if (value.getViewOnly() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.getViewOnly() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_9);
        }
        final Integer _tmp_10;
        if (value.isDirty() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.isDirty() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp_10);
        }
        final int _tmp_11;
        _tmp_11 = value.isDefaultChildContent() ? 1 : 0;
        stmt.bindLong(24, _tmp_11);
        final Integer _tmp_12;
        if (value.isLoading() == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = value.isLoading() ? 1 : 0;
        }
        if (_tmp_12 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_12);
        }
        final String _tmp_13 = __serviceMetadataConverter.toString(value.getServiceMetadata());
        if (_tmp_13 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_13);
        }
        final int _tmp_14;
        _tmp_14 = value.getFromQuickLinks() ? 1 : 0;
        stmt.bindLong(27, _tmp_14);
        // The embedded state is flattened into columns 28 to 33 here too; a null object clears all
        // six on update, removing any state the row held before.
        final MandatoryReadState _tmpMandatoryReadState = value.getMandatoryReadState();
        if (_tmpMandatoryReadState != null) {
          if (_tmpMandatoryReadState.getCreatedAt() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpMandatoryReadState.getCreatedAt());
          }
          if (_tmpMandatoryReadState.getPausedAt() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpMandatoryReadState.getPausedAt());
          }
          if (_tmpMandatoryReadState.getConfirmationStatementText() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpMandatoryReadState.getConfirmationStatementText());
          }
          if (_tmpMandatoryReadState.getConfirmationAction() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpMandatoryReadState.getConfirmationAction());
          }
          if (_tmpMandatoryReadState.getConfirmationNoun() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpMandatoryReadState.getConfirmationNoun());
          }
          if (_tmpMandatoryReadState.getConfirmationPast() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmpMandatoryReadState.getConfirmationPast());
          }
        } else {
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
        }
        final MandatoryReadUserState _tmpMandatoryReadUserState = value.getMandatoryReadUserState();
        if (_tmpMandatoryReadUserState != null) {
          if (_tmpMandatoryReadUserState.getMarkedReadAt() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpMandatoryReadUserState.getMarkedReadAt());
          }
        } else {
          stmt.bindNull(34);
        }
        // Indexes 35 and 36 repeat the key for the WHERE clause. If getId() is null, `id = NULL`
        // matches no row, so the update changes nothing and returns 0.
        if (value.getId() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getId());
        }
        final int _tmp_15;
        _tmp_15 = value.getFromQuickLinks() ? 1 : 0;
        stmt.bindLong(36, _tmp_15);
      }
    };
    // Fixed to the folder-tree set: the flag is a literal 0 in the SQL text, so only the id is
    // bound when the statement runs.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM folders WHERE id = ? AND fromQuickLinks = 0";
        return _query;
      }
    };
    // The quick-link counterpart with the flag fixed to 1; apart from that the statement is the
    // same as the one above.
    this.__preparedStmtOfDeleteQuickLink = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM folders WHERE id = ? AND fromQuickLinks = 1";
        return _query;
      }
    };
    // Sweep step for top-level tree rows: it removes only rows that are flagged, are in the tree
    // set and have no parent. Quick links and child rows are left alone.
    this.__preparedStmtOfDeleteDirtyForRoot = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM folders WHERE isDirty = 1 AND fromQuickLinks = 0 AND parentId IS NULL";
        return _query;
      }
    };
    // Sweep step for the children of one parent. Rows in the quick-link set are excluded even if
    // they share the parent id.
    this.__preparedStmtOfDeleteDirtyForParentId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM folders WHERE isDirty = 1 AND parentId = ? AND fromQuickLinks = 0";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE folders SET isDirty = 1 WHERE fromQuickLinks = 0";
        return _query;
      }
    };
    // Flags the tree children of one parent; bound with the same single parameter as its sweep
    // counterpart above.
    this.__preparedStmtOfMarkDirtyForParentId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE folders SET isDirty = 1 WHERE parentId = ? AND fromQuickLinks = 0";
        return _query;
      }
    };
    // Flags tree rows without a parent, pairing with the root sweep statement.
    this.__preparedStmtOfMarkDirtyForRoot = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE folders SET isDirty = 1 WHERE parentId IS NULL AND fromQuickLinks = 0";
        return _query;
      }
    };
    // Flags every quick-link row, pairing with the quick-link sweep below.
    this.__preparedStmtOfMarkDirtyQuickLinks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE folders SET isDirty = 1 WHERE fromQuickLinks = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDirtyQuickLinks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM folders WHERE fromQuickLinks = 1 AND isDirty = 1";
        return _query;
      }
    };
  }

  /**
   * Runs the replace-insert in its own transaction. If the adapter throws,
   * setTransactionSuccessful is skipped and endTransaction in finally rolls the write back.
   * assertNotSuspendingTransaction is Room's check against running this blocking call during a
   * suspending transaction.
   */
  @Override
  public void insert(final FolderEntity folder) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFolderEntity.insert(folder);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All entities are written in one transaction, so a failure on any of them rolls back the ones
   * already written in this call. An empty array writes nothing and commits an empty transaction.
   */
  @Override
  public void insert(final FolderEntity... folders) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFolderEntity.insert(folders);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same as the array form, for a list. The adapter walks the list in order, and a later duplicate
   * key replaces the row written by an earlier element of the same list.
   */
  @Override
  public void insert(final List<? extends FolderEntity> folders) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFolderEntity.insert(folders);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each entity by its (id, fromQuickLinks) pair within one transaction. Entities that
   * match no row are skipped without error, and the number of rows removed is not returned.
   */
  @Override
  public void delete(final FolderEntity... folders) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFolderEntity.handleMultiple(folders);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows the update changed. That is 0 when no row has this entity's id and flag;
   * the entity is not inserted in that case.
   */
  @Override
  public int update(final FolderEntity folder) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfFolderEntity.handle(folder);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sums the changed-row counts over all entities in one transaction. For example, three entities
   * of which one has no stored row give a total of 2.
   */
  @Override
  public int update(final FolderEntity... folders) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfFolderEntity.handleMultiple(folders);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes only the folder-tree row (fromQuickLinks = 0) with this id; a quick-link row with the
   * same id stays. Returns the number of rows removed, and a null id binds NULL and removes
   * nothing.
   */
  @Override
  public int delete(final String folderId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction starts and is handed back in finally
    // after the transaction ends. Returning it earlier could let another caller rebind it while
    // this one is still running.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (folderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, folderId);
    }
    // Binding happens outside the transaction; only execution is inside it, so a failed execution
    // leaves nothing committed.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction runs first so that commit or rollback finishes before the statement is
      // released for reuse.
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Removes only the quick-link row with this id, leaving the tree row alone. A null id binds NULL
   * and removes nothing; the return value is the number of rows removed.
   */
  @Override
  public int deleteQuickLink(final String folderId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteQuickLink.acquire();
    int _argIndex = 1;
    if (folderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, folderId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteQuickLink.release(_stmt);
    }
  }

  /**
   * Returns how many top-level tree rows were removed. Called after markDirtyForRoot and a
   * reinsert of the current root rows, it leaves exactly the rows that were rewritten with isDirty
   * not equal to 1.
   */
  @Override
  public int deleteDirtyForRoot() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyForRoot.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDirtyForRoot.release(_stmt);
    }
  }

  /**
   * Worked example: parent P has tree children A, B and C. markDirtyForParentId(P) sets isDirty to
   * 1 on all three; A and B are then inserted again with isDirty false, which replaces them with
   * isDirty 0. This call then deletes only C and returns 1. A null parentId matches nothing and
   * returns 0.
   */
  @Override
  public int deleteDirtyForParentId(final String parentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyForParentId.acquire();
    int _argIndex = 1;
    if (parentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, parentId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDirtyForParentId.release(_stmt);
    }
  }

  /**
   * Flags every tree row without returning a count. Until rows are rewritten, hasFolders stops
   * counting them, because it looks only at isDirty = 0.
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
   * Flags the tree children of one parent. A null parentId binds NULL, so `parentId = ?` matches
   * no row and nothing is flagged; root rows need markDirtyForRoot.
   */
  @Override
  public void markDirtyForParentId(final String parentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDirtyForParentId.acquire();
    int _argIndex = 1;
    if (parentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, parentId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkDirtyForParentId.release(_stmt);
    }
  }

  /**
   * Flags only top-level tree rows, leaving their children and all quick links unflagged.
   */
  @Override
  public void markDirtyForRoot() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDirtyForRoot.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkDirtyForRoot.release(_stmt);
    }
  }

  /**
   * Flags every quick-link row and returns how many were flagged. That count can be compared with
   * what deleteDirtyQuickLinks later removes to see how many links were rewritten.
   */
  @Override
  public int markDirtyQuickLinks() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDirtyQuickLinks.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkDirtyQuickLinks.release(_stmt);
    }
  }

  /**
   * Removes quick-link rows still flagged after a refresh. With no prior markDirtyQuickLinks, only
   * rows written with isDirty true are removed, and the result may be 0.
   */
  @Override
  public int deleteDirtyQuickLinks() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyQuickLinks.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDirtyQuickLinks.release(_stmt);
    }
  }

  /**
   * Synchronous lookup of one tree row, run on the calling thread. Returns null when no tree row
   * has this id, including when folderId is null.
   */
  @Override
  public FolderEntity getFolderBlocking(final String folderId) {
    final String _sql = "SELECT * FROM folders WHERE id = ? AND fromQuickLinks = 0";
    // The query object is taken from Room's shared pool with room for one argument. It goes back
    // to the pool in finally, so it must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (folderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderId);
    }
    __db.assertNotSuspendingTransaction();
    // The read is not wrapped in a transaction, and no cancellation signal is passed to the query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * must yield every one of these columns: getColumnIndexOrThrow throws if the table
      // lacks any of them, so a column dropped from the schema fails here rather than reading as
      // null.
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
      final int _cursorIndexOfIsQuickLink = CursorUtil.getColumnIndexOrThrow(_cursor, "isQuickLink");
      final int _cursorIndexOfBreadcrumbs = CursorUtil.getColumnIndexOrThrow(_cursor, "breadcrumbs");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfDefaultChildContent = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultChildContent");
      final int _cursorIndexOfViewOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "viewOnly");
      final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
      final int _cursorIndexOfIsDefaultChildContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultChildContent");
      final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoading");
      final int _cursorIndexOfServiceMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceMetadata");
      final int _cursorIndexOfFromQuickLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "fromQuickLinks");
      final int _cursorIndexOfMandatoryReadStateCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_createdAt");
      final int _cursorIndexOfMandatoryReadStatePausedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_pausedAt");
      final int _cursorIndexOfMandatoryReadStateConfirmationStatementText = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_confirmationStatementText");
      final int _cursorIndexOfMandatoryReadStateConfirmationAction = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_confirmationAction");
      final int _cursorIndexOfMandatoryReadStateConfirmationNoun = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_confirmationNoun");
      final int _cursorIndexOfMandatoryReadStateConfirmationPast = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_confirmationPast");
      final int _cursorIndexOfMandatoryReadUserStateMarkedReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadUserState_markedReadAt");
      final FolderEntity _result;
      // Only the first row is read. If the query matches nothing, moveToFirst returns false and
      // the method returns null instead of throwing.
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
        // Reading a Boolean back: NULL gives null, and any non-zero integer gives true. For
        // example, a stored 1 is true, a stored 0 is false, and a stored 5 would also be true.
        final Boolean _tmpIsFolder;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsFolder)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsFolder);
        }
        if (_tmp == null) {
          _tmpIsFolder = null;
        } else {
          _tmpIsFolder = _tmp != 0;
        }
        final List<String> _tmpGroupIds;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfGroupIds)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfGroupIds);
        }
        // The converter is called even when the column is NULL, receiving null; whether the entity
        // then gets null or an empty list is up to StringListConverter.
        _tmpGroupIds = __stringListConverter.convertStringToStringList(_tmp_1);
        final DateTime _tmpCreatedAt;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        // The stored timestamp text, or null, is parsed back to a Joda DateTime by the static
        // converter method. Updated and deleted times below go the same way.
        _tmpCreatedAt = DateTimeConverter.fromTimestamp(_tmp_2);
        final DateTime _tmpUpdatedAt;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = DateTimeConverter.fromTimestamp(_tmp_3);
        final DateTime _tmpDeletedAt;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfDeletedAt);
        }
        _tmpDeletedAt = DateTimeConverter.fromTimestamp(_tmp_4);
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
        // quickLinkOrder is read as an int only when the column is not NULL, so a missing order
        // stays null rather than becoming 0.
        final Integer _tmpQuickLinkOrder;
        if (_cursor.isNull(_cursorIndexOfQuickLinkOrder)) {
          _tmpQuickLinkOrder = null;
        } else {
          _tmpQuickLinkOrder = _cursor.getInt(_cursorIndexOfQuickLinkOrder);
        }
        final Boolean _tmpIsQuickLink;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsQuickLink)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsQuickLink);
        }
        if (_tmp_5 == null) {
          _tmpIsQuickLink = null;
        } else {
          _tmpIsQuickLink = _tmp_5 != 0;
        }
        final List<FolderBreadcrumbs> _tmpBreadcrumbs;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfBreadcrumbs)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfBreadcrumbs);
        }
        // Breadcrumbs are decoded from their string form; a NULL column passes null to the
        // converter.
        _tmpBreadcrumbs = __folderBreadcrumbsListConverter.convertStringToAction(_tmp_6);
        final FolderContent _tmpContent;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfContent);
        }
        _tmpContent = __folderContentConverter.fromString(_tmp_7);
        final FolderContent _tmpDefaultChildContent;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfDefaultChildContent)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfDefaultChildContent);
        }
        _tmpDefaultChildContent = __folderContentConverter.fromString(_tmp_8);
        final Boolean _tmpViewOnly;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfViewOnly)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfViewOnly);
        }
        if (_tmp_9 == null) {
          _tmpViewOnly = null;
        } else {
          _tmpViewOnly = _tmp_9 != 0;
        }
        final Boolean _tmpIsDirty;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfIsDirty)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsDirty);
        }
        if (_tmp_10 == null) {
          _tmpIsDirty = null;
        } else {
          _tmpIsDirty = _tmp_10 != 0;
        }
        // Read without a null check because both adapters always store 0 or 1 in this column.
        final boolean _tmpIsDefaultChildContent;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsDefaultChildContent);
        _tmpIsDefaultChildContent = _tmp_11 != 0;
        final Boolean _tmpIsLoading;
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfIsLoading)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfIsLoading);
        }
        if (_tmp_12 == null) {
          _tmpIsLoading = null;
        } else {
          _tmpIsLoading = _tmp_12 != 0;
        }
        final ServiceMetadata _tmpServiceMetadata;
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfServiceMetadata)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfServiceMetadata);
        }
        _tmpServiceMetadata = __serviceMetadataConverter.fromString(_tmp_13);
        // Also read without a null check. In this method the WHERE clause fixes the value to 0, so
        // the entity always comes back with fromQuickLinks false.
        final boolean _tmpFromQuickLinks;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfFromQuickLinks);
        _tmpFromQuickLinks = _tmp_14 != 0;
        final MandatoryReadState _tmpMandatoryReadState;
        // The state object is rebuilt only if at least one of its six columns is not NULL. For
        // example, a row with only pausedAt set gives a MandatoryReadState whose other five fields
        // are null, while a row with all six NULL gives a null state.
        if ( ! (_cursor.isNull(_cursorIndexOfMandatoryReadStateCreatedAt) && _cursor.isNull(_cursorIndexOfMandatoryReadStatePausedAt) && _cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationStatementText) && _cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationAction) && _cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationNoun) && _cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationPast))) {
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
        // The user state is rebuilt only when markedReadAt is not NULL, so a user state always
        // comes back with a non-null markedReadAt.
        if ( ! (_cursor.isNull(_cursorIndexOfMandatoryReadUserStateMarkedReadAt))) {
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
        // The constructor takes its arguments in a different order from the table columns: the two
        // state objects come before serviceMetadata, and fromQuickLinks is last. Keep that order
        // in mind when adding a field.
        _result = new FolderEntity(_tmpId,_tmpName,_tmpIsFolder,_tmpGroupIds,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpParentId,_tmpProfilePhotoId,_tmpGroupName,_tmpCreatorName,_tmpCreatorId,_tmpOrganisationId,_tmpSamlConfigId,_tmpSectionId,_tmpSectionName,_tmpQuickLinkOrder,_tmpIsQuickLink,_tmpBreadcrumbs,_tmpContent,_tmpDefaultChildContent,_tmpViewOnly,_tmpIsDirty,_tmpIsDefaultChildContent,_tmpIsLoading,_tmpMandatoryReadState,_tmpMandatoryReadUserState,_tmpServiceMetadata,_tmpFromQuickLinks);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query is handed back to the pool even when mapping throws,
      // for example from getColumnIndexOrThrow or a converter.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same lookup and mapping as getFolderBlocking, but for the quick-link row with this id. It
   * returns null when there is none or when folderId is null.
   */
  @Override
  public FolderEntity getQuickLinkBlocking(final String folderId) {
    final String _sql = "SELECT * FROM folders WHERE id = ? AND fromQuickLinks = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (folderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final int _cursorIndexOfIsQuickLink = CursorUtil.getColumnIndexOrThrow(_cursor, "isQuickLink");
      final int _cursorIndexOfBreadcrumbs = CursorUtil.getColumnIndexOrThrow(_cursor, "breadcrumbs");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfDefaultChildContent = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultChildContent");
      final int _cursorIndexOfViewOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "viewOnly");
      final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
      final int _cursorIndexOfIsDefaultChildContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultChildContent");
      final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoading");
      final int _cursorIndexOfServiceMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceMetadata");
      final int _cursorIndexOfFromQuickLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "fromQuickLinks");
      final int _cursorIndexOfMandatoryReadStateCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_createdAt");
      final int _cursorIndexOfMandatoryReadStatePausedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_pausedAt");
      final int _cursorIndexOfMandatoryReadStateConfirmationStatementText = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_confirmationStatementText");
      final int _cursorIndexOfMandatoryReadStateConfirmationAction = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_confirmationAction");
      final int _cursorIndexOfMandatoryReadStateConfirmationNoun = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_confirmationNoun");
      final int _cursorIndexOfMandatoryReadStateConfirmationPast = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_confirmationPast");
      final int _cursorIndexOfMandatoryReadUserStateMarkedReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadUserState_markedReadAt");
      final FolderEntity _result;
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
        if (_tmp == null) {
          _tmpIsFolder = null;
        } else {
          _tmpIsFolder = _tmp != 0;
        }
        final List<String> _tmpGroupIds;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfGroupIds)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfGroupIds);
        }
        _tmpGroupIds = __stringListConverter.convertStringToStringList(_tmp_1);
        final DateTime _tmpCreatedAt;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = DateTimeConverter.fromTimestamp(_tmp_2);
        final DateTime _tmpUpdatedAt;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = DateTimeConverter.fromTimestamp(_tmp_3);
        final DateTime _tmpDeletedAt;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfDeletedAt);
        }
        _tmpDeletedAt = DateTimeConverter.fromTimestamp(_tmp_4);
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
        final Boolean _tmpIsQuickLink;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsQuickLink)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsQuickLink);
        }
        if (_tmp_5 == null) {
          _tmpIsQuickLink = null;
        } else {
          _tmpIsQuickLink = _tmp_5 != 0;
        }
        final List<FolderBreadcrumbs> _tmpBreadcrumbs;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfBreadcrumbs)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfBreadcrumbs);
        }
        _tmpBreadcrumbs = __folderBreadcrumbsListConverter.convertStringToAction(_tmp_6);
        final FolderContent _tmpContent;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfContent);
        }
        _tmpContent = __folderContentConverter.fromString(_tmp_7);
        final FolderContent _tmpDefaultChildContent;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfDefaultChildContent)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfDefaultChildContent);
        }
        _tmpDefaultChildContent = __folderContentConverter.fromString(_tmp_8);
        final Boolean _tmpViewOnly;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfViewOnly)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfViewOnly);
        }
        if (_tmp_9 == null) {
          _tmpViewOnly = null;
        } else {
          _tmpViewOnly = _tmp_9 != 0;
        }
        final Boolean _tmpIsDirty;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfIsDirty)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsDirty);
        }
        if (_tmp_10 == null) {
          _tmpIsDirty = null;
        } else {
          _tmpIsDirty = _tmp_10 != 0;
        }
        final boolean _tmpIsDefaultChildContent;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsDefaultChildContent);
        _tmpIsDefaultChildContent = _tmp_11 != 0;
        final Boolean _tmpIsLoading;
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfIsLoading)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfIsLoading);
        }
        if (_tmp_12 == null) {
          _tmpIsLoading = null;
        } else {
          _tmpIsLoading = _tmp_12 != 0;
        }
        final ServiceMetadata _tmpServiceMetadata;
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfServiceMetadata)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfServiceMetadata);
        }
        _tmpServiceMetadata = __serviceMetadataConverter.fromString(_tmp_13);
        final boolean _tmpFromQuickLinks;
        final int _tmp_14;
        // The WHERE clause fixes the flag to 1 here, so every entity this method returns has
        // fromQuickLinks true.
        _tmp_14 = _cursor.getInt(_cursorIndexOfFromQuickLinks);
        _tmpFromQuickLinks = _tmp_14 != 0;
        final MandatoryReadState _tmpMandatoryReadState;
        if ( ! (_cursor.isNull(_cursorIndexOfMandatoryReadStateCreatedAt) && _cursor.isNull(_cursorIndexOfMandatoryReadStatePausedAt) && _cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationStatementText) && _cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationAction) && _cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationNoun) && _cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationPast))) {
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
        if ( ! (_cursor.isNull(_cursorIndexOfMandatoryReadUserStateMarkedReadAt))) {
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
        _result = new FolderEntity(_tmpId,_tmpName,_tmpIsFolder,_tmpGroupIds,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpParentId,_tmpProfilePhotoId,_tmpGroupName,_tmpCreatorName,_tmpCreatorId,_tmpOrganisationId,_tmpSamlConfigId,_tmpSectionId,_tmpSectionName,_tmpQuickLinkOrder,_tmpIsQuickLink,_tmpBreadcrumbs,_tmpContent,_tmpDefaultChildContent,_tmpViewOnly,_tmpIsDirty,_tmpIsDefaultChildContent,_tmpIsLoading,_tmpMandatoryReadState,_tmpMandatoryReadUserState,_tmpServiceMetadata,_tmpFromQuickLinks);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a Flowable that reruns the tree-row lookup each time Room reports a change to the
   * `folders` table. It maps the row to the flat Folder type rather than to FolderEntity.
   */
  @Override
  public Flowable<Folder> getFolder(final String folderId) {
    final String _sql = "SELECT * FROM folders WHERE id = ? AND fromQuickLinks = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The argument is bound once, here. Every later rerun of the query uses this same bound
    // statement, so the Flowable always follows the id given at call time.
    int _argIndex = 1;
    if (folderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderId);
    }
    // The table array lists the tables whose changes trigger a rerun; any write to `folders`, even
    // to another row, causes one. The false argument means the query is not run inside a
    // transaction.
    return RxRoom.createFlowable(__db, false, new String[] {"folders"}, new Callable<Folder>() {
      @Override
      public Folder call() throws Exception {
        // Runs on every rerun and opens a fresh cursor each time, closing it in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow makes a missing column fail the rerun with an exception instead
          // of mapping it as null.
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
          final int _cursorIndexOfIsQuickLink = CursorUtil.getColumnIndexOrThrow(_cursor, "isQuickLink");
          final int _cursorIndexOfBreadcrumbs = CursorUtil.getColumnIndexOrThrow(_cursor, "breadcrumbs");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfDefaultChildContent = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultChildContent");
          final int _cursorIndexOfViewOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "viewOnly");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final int _cursorIndexOfIsDefaultChildContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultChildContent");
          final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoading");
          final int _cursorIndexOfServiceMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceMetadata");
          final int _cursorIndexOfFromQuickLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "fromQuickLinks");
          final int _cursorIndexOfMandatoryReadStateCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_createdAt");
          final int _cursorIndexOfMandatoryReadStatePausedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_pausedAt");
          final int _cursorIndexOfMandatoryReadStateConfirmationStatementText = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_confirmationStatementText");
          final int _cursorIndexOfMandatoryReadStateConfirmationAction = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_confirmationAction");
          final int _cursorIndexOfMandatoryReadStateConfirmationNoun = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_confirmationNoun");
          final int _cursorIndexOfMandatoryReadStateConfirmationPast = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadState_confirmationPast");
          final int _cursorIndexOfMandatoryReadUserStateMarkedReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatoryReadUserState_markedReadAt");
          final Folder _result;
          // Only the first matching row is mapped. When none exists the callable returns null;
          // RxJava streams cannot carry null items.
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
            if (_tmp == null) {
              _tmpIsFolder = null;
            } else {
              _tmpIsFolder = _tmp != 0;
            }
            final List<String> _tmpGroupIds;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfGroupIds)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfGroupIds);
            }
            _tmpGroupIds = __stringListConverter.convertStringToStringList(_tmp_1);
            final DateTime _tmpCreatedAt;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateTimeConverter.fromTimestamp(_tmp_2);
            final DateTime _tmpUpdatedAt;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = DateTimeConverter.fromTimestamp(_tmp_3);
            final DateTime _tmpDeletedAt;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            _tmpDeletedAt = DateTimeConverter.fromTimestamp(_tmp_4);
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
            final Boolean _tmpIsQuickLink;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsQuickLink)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsQuickLink);
            }
            if (_tmp_5 == null) {
              _tmpIsQuickLink = null;
            } else {
              _tmpIsQuickLink = _tmp_5 != 0;
            }
            final List<FolderBreadcrumbs> _tmpBreadcrumbs;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfBreadcrumbs)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfBreadcrumbs);
            }
            _tmpBreadcrumbs = __folderBreadcrumbsListConverter.convertStringToAction(_tmp_6);
            final FolderContent _tmpContent;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfContent);
            }
            _tmpContent = __folderContentConverter.fromString(_tmp_7);
            final FolderContent _tmpDefaultChildContent;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDefaultChildContent)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDefaultChildContent);
            }
            _tmpDefaultChildContent = __folderContentConverter.fromString(_tmp_8);
            final Boolean _tmpViewOnly;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfViewOnly)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfViewOnly);
            }
            if (_tmp_9 == null) {
              _tmpViewOnly = null;
            } else {
              _tmpViewOnly = _tmp_9 != 0;
            }
            final Boolean _tmpIsDirty;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfIsDirty)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfIsDirty);
            }
            if (_tmp_10 == null) {
              _tmpIsDirty = null;
            } else {
              _tmpIsDirty = _tmp_10 != 0;
            }
            final boolean _tmpIsDefaultChildContent;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsDefaultChildContent);
            _tmpIsDefaultChildContent = _tmp_11 != 0;
            final Boolean _tmpIsLoading;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfIsLoading)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfIsLoading);
            }
            if (_tmp_12 == null) {
              _tmpIsLoading = null;
            } else {
              _tmpIsLoading = _tmp_12 != 0;
            }
            final ServiceMetadata _tmpServiceMetadata;
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfServiceMetadata)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfServiceMetadata);
            }
            _tmpServiceMetadata = __serviceMetadataConverter.fromString(_tmp_13);
            // Unlike the entity readers, Folder receives fromQuickLinks as a nullable Boolean, so
            // a NULL column would come through as null here.
            final Boolean _tmpFromQuickLinks;
            final Integer _tmp_14;
            if (_cursor.isNull(_cursorIndexOfFromQuickLinks)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getInt(_cursorIndexOfFromQuickLinks);
            }
            if (_tmp_14 == null) {
              _tmpFromQuickLinks = null;
            } else {
              _tmpFromQuickLinks = _tmp_14 != 0;
            }
            // Folder takes the mandatory-read fields as seven separate strings instead of nested
            // objects. An all-NULL state gives seven nulls here rather than a null object.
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
            // The flattened state strings sit between isLoading and serviceMetadata, and
            // fromQuickLinks is last.
            _result = new Folder(_tmpId,_tmpName,_tmpIsFolder,_tmpGroupIds,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpParentId,_tmpProfilePhotoId,_tmpGroupName,_tmpCreatorName,_tmpCreatorId,_tmpOrganisationId,_tmpSamlConfigId,_tmpSectionId,_tmpSectionName,_tmpQuickLinkOrder,_tmpIsQuickLink,_tmpBreadcrumbs,_tmpContent,_tmpDefaultChildContent,_tmpViewOnly,_tmpIsDirty,_tmpIsDefaultChildContent,_tmpIsLoading,_tmpMandatoryReadStateCreatedAt,_tmpMandatoryReadStatePausedAt,_tmpMandatoryReadStateConfirmationStatementText,_tmpMandatoryReadStateConfirmationAction,_tmpMandatoryReadStateConfirmationNoun,_tmpMandatoryReadStateConfirmationPast,_tmpMandatoryReadUserStateMarkedReadAt,_tmpServiceMetadata,_tmpFromQuickLinks);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is garbage collected, because the
      // Flowable may rerun it any number of times and holds the bound statement until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns true when the parent has at least one child row with isDirty = 0, in either the tree
   * or the quick-link set. Rows flagged by a markDirty* call, and rows whose isDirty is NULL, are
   * not counted.
   */
  @Override
  public boolean hasFolders(final String parentId) {
    // For example, with children A (isDirty 0) and B (isDirty 1), COUNT is 1 and the CASE yields
    // 1, so the result is true; with only B it is false. A null parentId matches no row.
    final String _sql = "SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END FROM folders WHERE parentId = ? AND isDirty = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // COUNT always returns one row, so the result comes from the CASE value; a missing row would
      // give false.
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
      _statement.release();
    }
  }

  /**
   * Checks only the tree set and ignores isDirty, so a flagged row still counts as present. A null
   * folderId gives false.
   */
  @Override
  public boolean hasFolder(final String folderId) {
    final String _sql = "SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END FROM folders WHERE id = ? AND fromQuickLinks = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (folderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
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
      _statement.release();
    }
  }

  /**
   * Matches every row without a parent, in both sets and whether flagged or not, so it can return
   * true while only quick links or dirty rows exist at the top level.
   */
  @Override
  public boolean hasRootFolders() {
    final String _sql = "SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END FROM folders WHERE parentId IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
   * Runs a caller-built query and maps each row to a Folder. Because the SQL comes from outside,
   * which columns appear is not known in advance.
   */
  @Override
  public Flowable<List<Folder>> getFolders(final SupportSQLiteQuery _internalQuery) {
    // Reruns when either `folders` or `sections` changes, so a caller query that reads sections is
    // refreshed on section writes as well.
    return RxRoom.createFlowable(__db, false, new String[] {"folders","sections"}, new Callable<List<Folder>>() {
      @Override
      public List<Folder> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          // getColumnIndex returns -1 for a column the query did not select, and each field below
          // then falls back to null (or false for isDefaultChildContent) instead of throwing.
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
          final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndex(_cursor, "isFolder");
          final int _cursorIndexOfGroupIds = CursorUtil.getColumnIndex(_cursor, "groupIds");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(_cursor, "updatedAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndex(_cursor, "deletedAt");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndex(_cursor, "parentId");
          final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndex(_cursor, "profilePhotoId");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndex(_cursor, "groupName");
          final int _cursorIndexOfCreatorName = CursorUtil.getColumnIndex(_cursor, "creatorName");
          final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndex(_cursor, "creatorId");
          final int _cursorIndexOfOrganisationId = CursorUtil.getColumnIndex(_cursor, "organisationId");
          final int _cursorIndexOfSamlConfigId = CursorUtil.getColumnIndex(_cursor, "samlConfigId");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndex(_cursor, "sectionId");
          final int _cursorIndexOfSectionName = CursorUtil.getColumnIndex(_cursor, "sectionName");
          final int _cursorIndexOfQuickLinkOrder = CursorUtil.getColumnIndex(_cursor, "quickLinkOrder");
          final int _cursorIndexOfIsQuickLink = CursorUtil.getColumnIndex(_cursor, "isQuickLink");
          final int _cursorIndexOfBreadcrumbs = CursorUtil.getColumnIndex(_cursor, "breadcrumbs");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndex(_cursor, "content");
          final int _cursorIndexOfDefaultChildContent = CursorUtil.getColumnIndex(_cursor, "defaultChildContent");
          final int _cursorIndexOfViewOnly = CursorUtil.getColumnIndex(_cursor, "viewOnly");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndex(_cursor, "isDirty");
          final int _cursorIndexOfIsDefaultChildContent = CursorUtil.getColumnIndex(_cursor, "isDefaultChildContent");
          final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndex(_cursor, "isLoading");
          final int _cursorIndexOfMandatoryReadStateCreatedAt = CursorUtil.getColumnIndex(_cursor, "mandatoryReadState_createdAt");
          final int _cursorIndexOfMandatoryReadStatePausedAt = CursorUtil.getColumnIndex(_cursor, "mandatoryReadState_pausedAt");
          final int _cursorIndexOfMandatoryReadStateConfirmationStatementText = CursorUtil.getColumnIndex(_cursor, "mandatoryReadState_confirmationStatementText");
          final int _cursorIndexOfMandatoryReadStateConfirmationAction = CursorUtil.getColumnIndex(_cursor, "mandatoryReadState_confirmationAction");
          final int _cursorIndexOfMandatoryReadStateConfirmationNoun = CursorUtil.getColumnIndex(_cursor, "mandatoryReadState_confirmationNoun");
          final int _cursorIndexOfMandatoryReadStateConfirmationPast = CursorUtil.getColumnIndex(_cursor, "mandatoryReadState_confirmationPast");
          final int _cursorIndexOfMandatoryReadUserStateMarkedReadAt = CursorUtil.getColumnIndex(_cursor, "mandatoryReadUserState_markedReadAt");
          final int _cursorIndexOfServiceMetadata = CursorUtil.getColumnIndex(_cursor, "serviceMetadata");
          final int _cursorIndexOfFromQuickLinks = CursorUtil.getColumnIndex(_cursor, "fromQuickLinks");
          // The list is sized from the cursor's row count. An empty result gives an empty list,
          // never null, and rows are added in the order the query returns them.
          final List<Folder> _result = new ArrayList<Folder>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Folder _item;
            final String _tmpId;
            // Each field takes one of three paths: column not selected gives null, column NULL
            // gives null, otherwise the value. This check is repeated for every column below.
            if (_cursorIndexOfId == -1) {
              _tmpId = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
            }
            final String _tmpName;
            if (_cursorIndexOfName == -1) {
              _tmpName = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
            }
            final Boolean _tmpIsFolder;
            if (_cursorIndexOfIsFolder == -1) {
              _tmpIsFolder = null;
            } else {
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfIsFolder)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfIsFolder);
              }
              if (_tmp == null) {
                _tmpIsFolder = null;
              } else {
                _tmpIsFolder = _tmp != 0;
              }
            }
            final List<String> _tmpGroupIds;
            if (_cursorIndexOfGroupIds == -1) {
              _tmpGroupIds = null;
            } else {
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfGroupIds)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfGroupIds);
              }
              // The converter still runs when the column is present but NULL, receiving null; it
              // is skipped only when the column is absent.
              _tmpGroupIds = __stringListConverter.convertStringToStringList(_tmp_1);
            }
            final DateTime _tmpCreatedAt;
            if (_cursorIndexOfCreatedAt == -1) {
              _tmpCreatedAt = null;
            } else {
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfCreatedAt);
              }
              _tmpCreatedAt = DateTimeConverter.fromTimestamp(_tmp_2);
            }
            final DateTime _tmpUpdatedAt;
            if (_cursorIndexOfUpdatedAt == -1) {
              _tmpUpdatedAt = null;
            } else {
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedAt);
              }
              _tmpUpdatedAt = DateTimeConverter.fromTimestamp(_tmp_3);
            }
            final DateTime _tmpDeletedAt;
            if (_cursorIndexOfDeletedAt == -1) {
              _tmpDeletedAt = null;
            } else {
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfDeletedAt);
              }
              _tmpDeletedAt = DateTimeConverter.fromTimestamp(_tmp_4);
            }
            final String _tmpParentId;
            if (_cursorIndexOfParentId == -1) {
              _tmpParentId = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfParentId)) {
                _tmpParentId = null;
              } else {
                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
              }
            }
            final String _tmpProfilePhotoId;
            if (_cursorIndexOfProfilePhotoId == -1) {
              _tmpProfilePhotoId = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
                _tmpProfilePhotoId = null;
              } else {
                _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
              }
            }
            final String _tmpGroupName;
            if (_cursorIndexOfGroupName == -1) {
              _tmpGroupName = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfGroupName)) {
                _tmpGroupName = null;
              } else {
                _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
              }
            }
            final String _tmpCreatorName;
            if (_cursorIndexOfCreatorName == -1) {
              _tmpCreatorName = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfCreatorName)) {
                _tmpCreatorName = null;
              } else {
                _tmpCreatorName = _cursor.getString(_cursorIndexOfCreatorName);
              }
            }
            final String _tmpCreatorId;
            if (_cursorIndexOfCreatorId == -1) {
              _tmpCreatorId = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfCreatorId)) {
                _tmpCreatorId = null;
              } else {
                _tmpCreatorId = _cursor.getString(_cursorIndexOfCreatorId);
              }
            }
            final String _tmpOrganisationId;
            if (_cursorIndexOfOrganisationId == -1) {
              _tmpOrganisationId = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfOrganisationId)) {
                _tmpOrganisationId = null;
              } else {
                _tmpOrganisationId = _cursor.getString(_cursorIndexOfOrganisationId);
              }
            }
            final String _tmpSamlConfigId;
            if (_cursorIndexOfSamlConfigId == -1) {
              _tmpSamlConfigId = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfSamlConfigId)) {
                _tmpSamlConfigId = null;
              } else {
                _tmpSamlConfigId = _cursor.getString(_cursorIndexOfSamlConfigId);
              }
            }
            final String _tmpSectionId;
            if (_cursorIndexOfSectionId == -1) {
              _tmpSectionId = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfSectionId)) {
                _tmpSectionId = null;
              } else {
                _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
              }
            }
            final String _tmpSectionName;
            if (_cursorIndexOfSectionName == -1) {
              _tmpSectionName = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfSectionName)) {
                _tmpSectionName = null;
              } else {
                _tmpSectionName = _cursor.getString(_cursorIndexOfSectionName);
              }
            }
            final Integer _tmpQuickLinkOrder;
            if (_cursorIndexOfQuickLinkOrder == -1) {
              _tmpQuickLinkOrder = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfQuickLinkOrder)) {
                _tmpQuickLinkOrder = null;
              } else {
                _tmpQuickLinkOrder = _cursor.getInt(_cursorIndexOfQuickLinkOrder);
              }
            }
            final Boolean _tmpIsQuickLink;
            if (_cursorIndexOfIsQuickLink == -1) {
              _tmpIsQuickLink = null;
            } else {
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfIsQuickLink)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsQuickLink);
              }
              if (_tmp_5 == null) {
                _tmpIsQuickLink = null;
              } else {
                _tmpIsQuickLink = _tmp_5 != 0;
              }
            }
            final List<FolderBreadcrumbs> _tmpBreadcrumbs;
            if (_cursorIndexOfBreadcrumbs == -1) {
              _tmpBreadcrumbs = null;
            } else {
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfBreadcrumbs)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfBreadcrumbs);
              }
              _tmpBreadcrumbs = __folderBreadcrumbsListConverter.convertStringToAction(_tmp_6);
            }
            final FolderContent _tmpContent;
            if (_cursorIndexOfContent == -1) {
              _tmpContent = null;
            } else {
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfContent)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfContent);
              }
              _tmpContent = __folderContentConverter.fromString(_tmp_7);
            }
            final FolderContent _tmpDefaultChildContent;
            if (_cursorIndexOfDefaultChildContent == -1) {
              _tmpDefaultChildContent = null;
            } else {
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfDefaultChildContent)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfDefaultChildContent);
              }
              _tmpDefaultChildContent = __folderContentConverter.fromString(_tmp_8);
            }
            final Boolean _tmpViewOnly;
            if (_cursorIndexOfViewOnly == -1) {
              _tmpViewOnly = null;
            } else {
              final Integer _tmp_9;
              if (_cursor.isNull(_cursorIndexOfViewOnly)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getInt(_cursorIndexOfViewOnly);
              }
              if (_tmp_9 == null) {
                _tmpViewOnly = null;
              } else {
                _tmpViewOnly = _tmp_9 != 0;
              }
            }
            final Boolean _tmpIsDirty;
            if (_cursorIndexOfIsDirty == -1) {
              _tmpIsDirty = null;
            } else {
              final Integer _tmp_10;
              if (_cursor.isNull(_cursorIndexOfIsDirty)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getInt(_cursorIndexOfIsDirty);
              }
              if (_tmp_10 == null) {
                _tmpIsDirty = null;
              } else {
                _tmpIsDirty = _tmp_10 != 0;
              }
            }
            // A primitive cannot be null, so an unselected column gives false. A selected column
            // is read without a null check, on the rule that stored rows hold 0 or 1.
            final boolean _tmpIsDefaultChildContent;
            if (_cursorIndexOfIsDefaultChildContent == -1) {
              _tmpIsDefaultChildContent = false;
            } else {
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfIsDefaultChildContent);
              _tmpIsDefaultChildContent = _tmp_11 != 0;
            }
            final Boolean _tmpIsLoading;
            if (_cursorIndexOfIsLoading == -1) {
              _tmpIsLoading = null;
            } else {
              final Integer _tmp_12;
              if (_cursor.isNull(_cursorIndexOfIsLoading)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getInt(_cursorIndexOfIsLoading);
              }
              if (_tmp_12 == null) {
                _tmpIsLoading = null;
              } else {
                _tmpIsLoading = _tmp_12 != 0;
              }
            }
            // Mandatory-read fields are read one by one with no grouping, so a query that selects
            // only some of them gives a Folder with the rest null.
            final String _tmpMandatoryReadStateCreatedAt;
            if (_cursorIndexOfMandatoryReadStateCreatedAt == -1) {
              _tmpMandatoryReadStateCreatedAt = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfMandatoryReadStateCreatedAt)) {
                _tmpMandatoryReadStateCreatedAt = null;
              } else {
                _tmpMandatoryReadStateCreatedAt = _cursor.getString(_cursorIndexOfMandatoryReadStateCreatedAt);
              }
            }
            final String _tmpMandatoryReadStatePausedAt;
            if (_cursorIndexOfMandatoryReadStatePausedAt == -1) {
              _tmpMandatoryReadStatePausedAt = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfMandatoryReadStatePausedAt)) {
                _tmpMandatoryReadStatePausedAt = null;
              } else {
                _tmpMandatoryReadStatePausedAt = _cursor.getString(_cursorIndexOfMandatoryReadStatePausedAt);
              }
            }
            final String _tmpMandatoryReadStateConfirmationStatementText;
            if (_cursorIndexOfMandatoryReadStateConfirmationStatementText == -1) {
              _tmpMandatoryReadStateConfirmationStatementText = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationStatementText)) {
                _tmpMandatoryReadStateConfirmationStatementText = null;
              } else {
                _tmpMandatoryReadStateConfirmationStatementText = _cursor.getString(_cursorIndexOfMandatoryReadStateConfirmationStatementText);
              }
            }
            final String _tmpMandatoryReadStateConfirmationAction;
            if (_cursorIndexOfMandatoryReadStateConfirmationAction == -1) {
              _tmpMandatoryReadStateConfirmationAction = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationAction)) {
                _tmpMandatoryReadStateConfirmationAction = null;
              } else {
                _tmpMandatoryReadStateConfirmationAction = _cursor.getString(_cursorIndexOfMandatoryReadStateConfirmationAction);
              }
            }
            final String _tmpMandatoryReadStateConfirmationNoun;
            if (_cursorIndexOfMandatoryReadStateConfirmationNoun == -1) {
              _tmpMandatoryReadStateConfirmationNoun = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationNoun)) {
                _tmpMandatoryReadStateConfirmationNoun = null;
              } else {
                _tmpMandatoryReadStateConfirmationNoun = _cursor.getString(_cursorIndexOfMandatoryReadStateConfirmationNoun);
              }
            }
            final String _tmpMandatoryReadStateConfirmationPast;
            if (_cursorIndexOfMandatoryReadStateConfirmationPast == -1) {
              _tmpMandatoryReadStateConfirmationPast = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfMandatoryReadStateConfirmationPast)) {
                _tmpMandatoryReadStateConfirmationPast = null;
              } else {
                _tmpMandatoryReadStateConfirmationPast = _cursor.getString(_cursorIndexOfMandatoryReadStateConfirmationPast);
              }
            }
            final String _tmpMandatoryReadUserStateMarkedReadAt;
            if (_cursorIndexOfMandatoryReadUserStateMarkedReadAt == -1) {
              _tmpMandatoryReadUserStateMarkedReadAt = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfMandatoryReadUserStateMarkedReadAt)) {
                _tmpMandatoryReadUserStateMarkedReadAt = null;
              } else {
                _tmpMandatoryReadUserStateMarkedReadAt = _cursor.getString(_cursorIndexOfMandatoryReadUserStateMarkedReadAt);
              }
            }
            final ServiceMetadata _tmpServiceMetadata;
            if (_cursorIndexOfServiceMetadata == -1) {
              _tmpServiceMetadata = null;
            } else {
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfServiceMetadata)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfServiceMetadata);
              }
              _tmpServiceMetadata = __serviceMetadataConverter.fromString(_tmp_13);
            }
            // Left null when the caller's query does not select the flag, so a Folder from this
            // method cannot always tell which set its row came from.
            final Boolean _tmpFromQuickLinks;
            if (_cursorIndexOfFromQuickLinks == -1) {
              _tmpFromQuickLinks = null;
            } else {
              final Integer _tmp_14;
              if (_cursor.isNull(_cursorIndexOfFromQuickLinks)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getInt(_cursorIndexOfFromQuickLinks);
              }
              if (_tmp_14 == null) {
                _tmpFromQuickLinks = null;
              } else {
                _tmpFromQuickLinks = _tmp_14 != 0;
              }
            }
            // Arguments are passed in the same order as in getFolder, which differs from the order
            // the columns are looked up above.
            _item = new Folder(_tmpId,_tmpName,_tmpIsFolder,_tmpGroupIds,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpParentId,_tmpProfilePhotoId,_tmpGroupName,_tmpCreatorName,_tmpCreatorId,_tmpOrganisationId,_tmpSamlConfigId,_tmpSectionId,_tmpSectionName,_tmpQuickLinkOrder,_tmpIsQuickLink,_tmpBreadcrumbs,_tmpContent,_tmpDefaultChildContent,_tmpViewOnly,_tmpIsDirty,_tmpIsDefaultChildContent,_tmpIsLoading,_tmpMandatoryReadStateCreatedAt,_tmpMandatoryReadStatePausedAt,_tmpMandatoryReadStateConfirmationStatementText,_tmpMandatoryReadStateConfirmationAction,_tmpMandatoryReadStateConfirmationNoun,_tmpMandatoryReadStateConfirmationPast,_tmpMandatoryReadUserStateMarkedReadAt,_tmpServiceMetadata,_tmpFromQuickLinks);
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
   * Returns an empty list, so the database does not have to supply converter instances for this
   * DAO; the converters used here are created in the fields above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
