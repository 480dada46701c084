/*
 * Stores and observes one startup record in SQLite through Room, writing a StartupEntity and its
 * two optional nested objects, a mandatory read and a survey, into one wide row. The constructor
 * builds three statement adapters that hold the SQL and binding code for insert-or-replace, delete
 * by id and update by id. The public write methods wrap each adapter call in one database
 * transaction. Reads go through startup(), which re-runs a one-row SELECT whenever the startup
 * table changes and rebuilds the entity. When every column of a nested object is NULL, that object
 * comes back as null. The same converter fields serve both binding and reading, so every converted
 * column is written and read by the same instances.
 */
package com.welleno.android.core.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.local.convertor.FolderBreadcrumbsListConverter;
import com.welleno.android.core.data.local.convertor.FolderContentConverter;
import com.welleno.android.core.data.local.convertor.QuestionListConverter;
import com.welleno.android.core.data.local.convertor.ServiceMetadataConverter;
import com.welleno.android.core.data.local.convertor.StringListConverter;
import com.welleno.android.core.data.model.entity.folder.FolderBreadcrumbs;
import com.welleno.android.core.data.model.entity.folder.FolderContent;
import com.welleno.android.core.data.model.entity.folder.MandatoryReadState;
import com.welleno.android.core.data.model.entity.folder.MandatoryReadUserState;
import com.welleno.android.core.data.model.entity.folder.MandatoryReadEntity;
import com.welleno.android.core.data.model.entity.folder.ServiceMetadata;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

import startup.StartupEntity;

import survey.model.QuestionEntity;
import survey.model.SurveyEntity;

/**
 * Room data access for the `startup` table. It maps one StartupEntity to one row. The nested
 * MandatoryReadEntity is flattened into the `mr_` columns and the nested SurveyEntity into the
 * `survey_` columns. The column order in the SQL strings, the bind indexes and the cursor lookups
 * must all change together.
 */
@SuppressWarnings("unchecked")
public final class StartupDao_Impl extends StartupDao {
  /**
   * Database that owns the connection, the transactions and table invalidation. Each adapter and
   * the Flowable query are bound to it, so the writes here trigger re-runs of startup().
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and its binding. The single-entity, varargs and List
   * insert overloads all share it.
   */
  private final EntityInsertionAdapter<StartupEntity> __insertionAdapterOfStartupEntity;

  /**
   * Binds only the id, so deletion matches stored rows by id alone, whatever the other fields of
   * the passed entity hold.
   */
  private final EntityDeletionOrUpdateAdapter<StartupEntity> __deletionAdapterOfStartupEntity;

  /**
   * Binds all 47 columns and then the id once more for the WHERE clause, so its statement takes 48
   * parameters where the insert takes 47.
   */
  private final EntityDeletionOrUpdateAdapter<StartupEntity> __updateAdapterOfStartupEntity;

  /**
   * Turns the mandatory read's group id list into the single mr_groupIds string and back. The same
   * instance handles both the write path and the read path.
   */
  private final StringListConverter __stringListConverter = new StringListConverter();

  /**
   * Used only for mr_breadcrumbs, through convertActionToString when binding and
   * convertStringToAction when reading.
   */
  private final FolderBreadcrumbsListConverter __folderBreadcrumbsListConverter = new FolderBreadcrumbsListConverter();

  /**
   * Serves two columns, mr_content and mr_defaultChildContent, because both hold a FolderContent.
   * The toString and fromString pair must round-trip for both.
   */
  private final FolderContentConverter __folderContentConverter = new FolderContentConverter();

  /**
   * Converts mr_serviceMetadata: toString when binding and fromString when reading.
   */
  private final ServiceMetadataConverter __serviceMetadataConverter = new ServiceMetadataConverter();

  /**
   * Converts the survey's question list to survey_questions, through convertRecipientListToString
   * when binding and convertStringToRecipientList when reading.
   */
  private final QuestionListConverter __questionListConverter = new QuestionListConverter();

  /**
   * The database is stored before the adapters are built because each adapter's constructor takes
   * it. The adapters here only supply SQL through createQuery and values through bind; nothing is
   * written until a public write method calls them.
   */
  public StartupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStartupEntity = new EntityInsertionAdapter<StartupEntity>(__db) {
      @Override
      public String createQuery() {
        // With REPLACE, an insert that conflicts with an existing row on a uniqueness constraint
        // removes that row and writes this one, so inserting twice never fails. There are 47
        // column names and 47 placeholders, and a column added to one list needs a matching entry
        // in the other and in both bind methods.
        return "INSERT OR REPLACE INTO `startup` (`id`,`hasScheduledEvents`,`unreadZenteRel`,`outstandingSurveysCount`,`isDirty`,`mr_id`,`mr_name`,`mr_isFolder`,`mr_groupIds`,`mr_createdAt`,`mr_updatedAt`,`mr_deletedAt`,`mr_parentId`,`mr_profilePhotoId`,`mr_groupName`,`mr_creatorName`,`mr_creatorId`,`mr_organisationId`,`mr_samlConfigId`,`mr_sectionId`,`mr_sectionName`,`mr_quickLinkOrder`,`mr_isQuickLink`,`mr_breadcrumbs`,`mr_content`,`mr_defaultChildContent`,`mr_isDirty`,`mr_isDefaultChildContent`,`mr_isLoading`,`mr_serviceMetadata`,`mr_mandatoryReadState_createdAt`,`mr_mandatoryReadState_pausedAt`,`mr_mandatoryReadState_confirmationStatementText`,`mr_mandatoryReadState_confirmationAction`,`mr_mandatoryReadState_confirmationNoun`,`mr_mandatoryReadState_confirmationPast`,`mr_mandatoryReadUserState_markedReadAt`,`survey_id`,`survey_title`,`survey_createdAt`,`survey_updatedAt`,`survey_closeAt`,`survey_respondedAt`,`survey_questions`,`survey_isDirty`,`survey_isLoading`,`survey_version`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StartupEntity value) {
        // A null id is bound as SQL NULL. Nothing in this method rejects it, so the outcome
        // depends on the table's constraints.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final Integer _tmp;
        // A nullable Boolean keeps three states as NULL, 1 or 0. Example: null binds NULL, true
        // binds 1 and false binds 0. The reader maps any non-zero integer back to true.
        _tmp = value.getHasScheduledEvents() == null ? null : (value.getHasScheduledEvents() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        // Nullable Integer counts are bound with bindLong after unboxing. NULL keeps a missing
        // value apart from zero, and the reader restores it with an isNull check.
        if (value.getUnreadZenteRel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getUnreadZenteRel());
        }
        if (value.getOutstandingSurveysCount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getOutstandingSurveysCount());
        }
        final int _tmp_1;
        // isDirty is a primitive boolean, so this column is always 0 or 1, never NULL. That is why
        // the reader fetches it without an isNull check.
        _tmp_1 = value.isDirty() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        // The nested mandatory read covers 32 columns, indexes 6 to 37. When it is present, each
        // column comes from a field; when it is null, the else branch binds NULL to all 32.
        final MandatoryReadEntity _tmpLatestUnreadMandatoryRead = value.getLatestUnreadMandatoryRead();
        if (_tmpLatestUnreadMandatoryRead != null) {
          if (_tmpLatestUnreadMandatoryRead.getId() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpLatestUnreadMandatoryRead.getId());
          }
          if (_tmpLatestUnreadMandatoryRead.getName() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpLatestUnreadMandatoryRead.getName());
          }
          final Integer _tmp_2;
          // Same three-state encoding as hasScheduledEvents: null isFolder binds NULL, otherwise 1
          // or 0.
          _tmp_2 = _tmpLatestUnreadMandatoryRead.isFolder() == null ? null : (_tmpLatestUnreadMandatoryRead.isFolder() ? 1 : 0);
          if (_tmp_2 == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindLong(8, _tmp_2);
          }
          // The list is stored as one string in a format the converter chooses. If the converter
          // returns null, the column gets NULL rather than an empty string.
          final String _tmp_3 = __stringListConverter.convertStringListToString(_tmpLatestUnreadMandatoryRead.getGroupIds());
          if (_tmp_3 == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmp_3);
          }
          // Created, updated and deleted times are DateTime values that DateTimeConverter turns
          // into strings. The state, user state and survey timestamps further down are already
          // strings and are bound unchanged.
          final String _tmp_4 = DateTimeConverter.INSTANCE.dateToTimestamp(_tmpLatestUnreadMandatoryRead.getCreatedAt());
          if (_tmp_4 == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmp_4);
          }
          final String _tmp_5 = DateTimeConverter.INSTANCE.dateToTimestamp(_tmpLatestUnreadMandatoryRead.getUpdatedAt());
          if (_tmp_5 == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmp_5);
          }
          final String _tmp_6 = DateTimeConverter.INSTANCE.dateToTimestamp(_tmpLatestUnreadMandatoryRead.getDeletedAt());
          if (_tmp_6 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmp_6);
          }
          if (_tmpLatestUnreadMandatoryRead.getParentId() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpLatestUnreadMandatoryRead.getParentId());
          }
          if (_tmpLatestUnreadMandatoryRead.getProfilePhotoId() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpLatestUnreadMandatoryRead.getProfilePhotoId());
          }
          if (_tmpLatestUnreadMandatoryRead.getGroupName() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpLatestUnreadMandatoryRead.getGroupName());
          }
          if (_tmpLatestUnreadMandatoryRead.getCreatorName() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpLatestUnreadMandatoryRead.getCreatorName());
          }
          if (_tmpLatestUnreadMandatoryRead.getCreatorId() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpLatestUnreadMandatoryRead.getCreatorId());
          }
          if (_tmpLatestUnreadMandatoryRead.getOrganisationId() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpLatestUnreadMandatoryRead.getOrganisationId());
          }
          if (_tmpLatestUnreadMandatoryRead.getSamlConfigId() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpLatestUnreadMandatoryRead.getSamlConfigId());
          }
          if (_tmpLatestUnreadMandatoryRead.getSectionId() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpLatestUnreadMandatoryRead.getSectionId());
          }
          if (_tmpLatestUnreadMandatoryRead.getSectionName() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpLatestUnreadMandatoryRead.getSectionName());
          }
          // Quick link order is a nullable Integer. NULL is kept apart from an order of 0.
          if (_tmpLatestUnreadMandatoryRead.getQuickLinkOrder() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindLong(22, _tmpLatestUnreadMandatoryRead.getQuickLinkOrder());
          }
          final Integer _tmp_7;
          _tmp_7 = _tmpLatestUnreadMandatoryRead.isQuickLink() == null ? null : (_tmpLatestUnreadMandatoryRead.isQuickLink() ? 1 : 0);
          if (_tmp_7 == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindLong(23, _tmp_7);
          }
          // Breadcrumbs, content, default child content and service metadata each collapse into
          // one string column through their converter. A null converter result becomes NULL.
          final String _tmp_8 = __folderBreadcrumbsListConverter.convertActionToString(_tmpLatestUnreadMandatoryRead.getBreadcrumbs());
          if (_tmp_8 == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmp_8);
          }
          final String _tmp_9 = __folderContentConverter.toString(_tmpLatestUnreadMandatoryRead.getContent());
          if (_tmp_9 == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmp_9);
          }
          // Default child content uses the same converter instance as content, so both columns
          // share one string format.
          final String _tmp_10 = __folderContentConverter.toString(_tmpLatestUnreadMandatoryRead.getDefaultChildContent());
          if (_tmp_10 == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmp_10);
          }
          final Integer _tmp_11;
          // The nested isDirty is a nullable Boolean, unlike the top-level isDirty at index 5, so
          // this column can be NULL.
          _tmp_11 = _tmpLatestUnreadMandatoryRead.isDirty() == null ? null : (_tmpLatestUnreadMandatoryRead.isDirty() ? 1 : 0);
          if (_tmp_11 == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindLong(27, _tmp_11);
          }
          final int _tmp_12;
          // isDefaultChildContent is primitive, so a present mandatory read always writes 0 or 1
          // at index 28. The reader therefore always finds at least one non-NULL mr_ column and
          // rebuilds a non-null MandatoryReadEntity, even when every other field is null.
          _tmp_12 = _tmpLatestUnreadMandatoryRead.isDefaultChildContent() ? 1 : 0;
          stmt.bindLong(28, _tmp_12);
          final Integer _tmp_13;
          _tmp_13 = _tmpLatestUnreadMandatoryRead.isLoading() == null ? null : (_tmpLatestUnreadMandatoryRead.isLoading() ? 1 : 0);
          if (_tmp_13 == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindLong(29, _tmp_13);
          }
          // Service metadata sits at index 30, before the state columns. On the read side it is
          // passed to the constructor last.
          final String _tmp_14 = __serviceMetadataConverter.toString(_tmpLatestUnreadMandatoryRead.getServiceMetadata());
          if (_tmp_14 == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmp_14);
          }
          final MandatoryReadState _tmpMandatoryReadState = _tmpLatestUnreadMandatoryRead.getMandatoryReadState();
          // The state covers indexes 31 to 36. Example: a state whose six fields are all null
          // writes the same six NULLs as a missing state, so after a round trip it comes back as
          // null, not as an empty MandatoryReadState.
          if (_tmpMandatoryReadState != null) {
            if (_tmpMandatoryReadState.getCreatedAt() == null) {
              stmt.bindNull(31);
            } else {
              stmt.bindString(31, _tmpMandatoryReadState.getCreatedAt());
            }
            if (_tmpMandatoryReadState.getPausedAt() == null) {
              stmt.bindNull(32);
            } else {
              stmt.bindString(32, _tmpMandatoryReadState.getPausedAt());
            }
            if (_tmpMandatoryReadState.getConfirmationStatementText() == null) {
              stmt.bindNull(33);
            } else {
              stmt.bindString(33, _tmpMandatoryReadState.getConfirmationStatementText());
            }
            if (_tmpMandatoryReadState.getConfirmationAction() == null) {
              stmt.bindNull(34);
            } else {
              stmt.bindString(34, _tmpMandatoryReadState.getConfirmationAction());
            }
            if (_tmpMandatoryReadState.getConfirmationNoun() == null) {
              stmt.bindNull(35);
            } else {
              stmt.bindString(35, _tmpMandatoryReadState.getConfirmationNoun());
            }
            if (_tmpMandatoryReadState.getConfirmationPast() == null) {
              stmt.bindNull(36);
            } else {
              stmt.bindString(36, _tmpMandatoryReadState.getConfirmationPast());
            }
          } else {
            stmt.bindNull(31);
            stmt.bindNull(32);
            stmt.bindNull(33);
            stmt.bindNull(34);
            stmt.bindNull(35);
            stmt.bindNull(36);
          }
          // The user state has the single column 37. A user state whose markedReadAt is null
          // writes NULL there, just as a missing user state does, so it reads back as null.
          final MandatoryReadUserState _tmpMandatoryReadUserState = _tmpLatestUnreadMandatoryRead.getMandatoryReadUserState();
          if (_tmpMandatoryReadUserState != null) {
            if (_tmpMandatoryReadUserState.getMarkedReadAt() == null) {
              stmt.bindNull(37);
            } else {
              stmt.bindString(37, _tmpMandatoryReadUserState.getMarkedReadAt());
            }
          } else {
            stmt.bindNull(37);
          }
        } else {
          // No mandatory read, so the whole mr_ block, including the nested state and user state,
          // is set to NULL. That all-NULL block is how the reader tells it to return null for the
          // mandatory read.
          stmt.bindNull(6);
          stmt.bindNull(7);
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
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
        }
        // The survey covers indexes 38 to 47 and follows the same pattern: a value or NULL per
        // field when present, NULL everywhere when absent.
        final SurveyEntity _tmpNextOutstandingSurvey = value.getNextOutstandingSurvey();
        if (_tmpNextOutstandingSurvey != null) {
          if (_tmpNextOutstandingSurvey.getId() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpNextOutstandingSurvey.getId());
          }
          if (_tmpNextOutstandingSurvey.getTitle() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpNextOutstandingSurvey.getTitle());
          }
          // Survey timestamps are plain strings on the entity and are stored as they are, with no
          // DateTimeConverter step.
          if (_tmpNextOutstandingSurvey.getCreatedAt() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpNextOutstandingSurvey.getCreatedAt());
          }
          if (_tmpNextOutstandingSurvey.getUpdatedAt() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpNextOutstandingSurvey.getUpdatedAt());
          }
          if (_tmpNextOutstandingSurvey.getCloseAt() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmpNextOutstandingSurvey.getCloseAt());
          }
          if (_tmpNextOutstandingSurvey.getRespondedAt() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmpNextOutstandingSurvey.getRespondedAt());
          }
          // The question list becomes one string at index 44. A null result from the converter is
          // stored as NULL.
          final String _tmp_15 = __questionListConverter.convertRecipientListToString(_tmpNextOutstandingSurvey.getQuestions());
          if (_tmp_15 == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindString(44, _tmp_15);
          }
          final int _tmp_16;
          // The survey's isDirty and isLoading are primitive, so a present survey always writes 0
          // or 1 at indexes 45 and 46. As a result it always reads back as non-null.
          _tmp_16 = _tmpNextOutstandingSurvey.isDirty() ? 1 : 0;
          stmt.bindLong(45, _tmp_16);
          final int _tmp_17;
          _tmp_17 = _tmpNextOutstandingSurvey.isLoading() ? 1 : 0;
          stmt.bindLong(46, _tmp_17);
          // Version is a nullable Integer, so NULL and 0 stay distinct.
          if (_tmpNextOutstandingSurvey.getVersion() == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindLong(47, _tmpNextOutstandingSurvey.getVersion());
          }
        } else {
          // Missing survey: all ten survey_ columns become NULL, including 45 and 46, which are
          // never NULL when a survey is present. The reader uses this all-NULL state to return
          // null.
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
        }
      }
    };
    // Deletes by matching only the id column; the other fields of the passed entity play no part.
    this.__deletionAdapterOfStartupEntity = new EntityDeletionOrUpdateAdapter<StartupEntity>(__db) {
      @Override
      public String createQuery() {
        // With a null id the condition becomes `id = NULL`, which is never true in SQL, so no row
        // is deleted.
        return "DELETE FROM `startup` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StartupEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Updates the row whose id equals the entity's id, rewriting every column, nested ones
    // included.
    this.__updateAdapterOfStartupEntity = new EntityDeletionOrUpdateAdapter<StartupEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation stops this statement and throws. The calling write
        // method then ends its transaction without marking it successful, so changes made earlier
        // in the same call roll back. The SET list repeats the insert's 47 columns in the same
        // order and adds the WHERE id as a 48th parameter.
        return "UPDATE OR ABORT `startup` SET `id` = ?,`hasScheduledEvents` = ?,`unreadZenteRel` = ?,`outstandingSurveysCount` = ?,`isDirty` = ?,`mr_id` = ?,`mr_name` = ?,`mr_isFolder` = ?,`mr_groupIds` = ?,`mr_createdAt` = ?,`mr_updatedAt` = ?,`mr_deletedAt` = ?,`mr_parentId` = ?,`mr_profilePhotoId` = ?,`mr_groupName` = ?,`mr_creatorName` = ?,`mr_creatorId` = ?,`mr_organisationId` = ?,`mr_samlConfigId` = ?,`mr_sectionId` = ?,`mr_sectionName` = ?,`mr_quickLinkOrder` = ?,`mr_isQuickLink` = ?,`mr_breadcrumbs` = ?,`mr_content` = ?,`mr_defaultChildContent` = ?,`mr_isDirty` = ?,`mr_isDefaultChildContent` = ?,`mr_isLoading` = ?,`mr_serviceMetadata` = ?,`mr_mandatoryReadState_createdAt` = ?,`mr_mandatoryReadState_pausedAt` = ?,`mr_mandatoryReadState_confirmationStatementText` = ?,`mr_mandatoryReadState_confirmationAction` = ?,`mr_mandatoryReadState_confirmationNoun` = ?,`mr_mandatoryReadState_confirmationPast` = ?,`mr_mandatoryReadUserState_markedReadAt` = ?,`survey_id` = ?,`survey_title` = ?,`survey_createdAt` = ?,`survey_updatedAt` = ?,`survey_closeAt` = ?,`survey_respondedAt` = ?,`survey_questions` = ?,`survey_isDirty` = ?,`survey_isLoading` = ?,`survey_version` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StartupEntity value) {
        // Index 1 sets the id column and index 48 finds the row. Both come from the same getId
        // call, so the stored id is written back unchanged.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final Integer _tmp;
        _tmp = value.getHasScheduledEvents() == null ? null : (value.getHasScheduledEvents() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getUnreadZenteRel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getUnreadZenteRel());
        }
        if (value.getOutstandingSurveysCount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getOutstandingSurveysCount());
        }
        final int _tmp_1;
        _tmp_1 = value.isDirty() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        // Same mandatory read layout as the insert: 6–30 own fields, 31–36 state, 37 user state,
        // or all 32 NULL when absent.
        final MandatoryReadEntity _tmpLatestUnreadMandatoryRead = value.getLatestUnreadMandatoryRead();
        if (_tmpLatestUnreadMandatoryRead != null) {
          if (_tmpLatestUnreadMandatoryRead.getId() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpLatestUnreadMandatoryRead.getId());
          }
          if (_tmpLatestUnreadMandatoryRead.getName() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpLatestUnreadMandatoryRead.getName());
          }
          final Integer _tmp_2;
          _tmp_2 = _tmpLatestUnreadMandatoryRead.isFolder() == null ? null : (_tmpLatestUnreadMandatoryRead.isFolder() ? 1 : 0);
          if (_tmp_2 == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindLong(8, _tmp_2);
          }
          final String _tmp_3 = __stringListConverter.convertStringListToString(_tmpLatestUnreadMandatoryRead.getGroupIds());
          if (_tmp_3 == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmp_3);
          }
          final String _tmp_4 = DateTimeConverter.INSTANCE.dateToTimestamp(_tmpLatestUnreadMandatoryRead.getCreatedAt());
          if (_tmp_4 == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmp_4);
          }
          final String _tmp_5 = DateTimeConverter.INSTANCE.dateToTimestamp(_tmpLatestUnreadMandatoryRead.getUpdatedAt());
          if (_tmp_5 == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmp_5);
          }
          final String _tmp_6 = DateTimeConverter.INSTANCE.dateToTimestamp(_tmpLatestUnreadMandatoryRead.getDeletedAt());
          if (_tmp_6 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmp_6);
          }
          if (_tmpLatestUnreadMandatoryRead.getParentId() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpLatestUnreadMandatoryRead.getParentId());
          }
          if (_tmpLatestUnreadMandatoryRead.getProfilePhotoId() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpLatestUnreadMandatoryRead.getProfilePhotoId());
          }
          if (_tmpLatestUnreadMandatoryRead.getGroupName() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpLatestUnreadMandatoryRead.getGroupName());
          }
          if (_tmpLatestUnreadMandatoryRead.getCreatorName() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpLatestUnreadMandatoryRead.getCreatorName());
          }
          if (_tmpLatestUnreadMandatoryRead.getCreatorId() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpLatestUnreadMandatoryRead.getCreatorId());
          }
          if (_tmpLatestUnreadMandatoryRead.getOrganisationId() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpLatestUnreadMandatoryRead.getOrganisationId());
          }
          if (_tmpLatestUnreadMandatoryRead.getSamlConfigId() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpLatestUnreadMandatoryRead.getSamlConfigId());
          }
          if (_tmpLatestUnreadMandatoryRead.getSectionId() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpLatestUnreadMandatoryRead.getSectionId());
          }
          if (_tmpLatestUnreadMandatoryRead.getSectionName() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpLatestUnreadMandatoryRead.getSectionName());
          }
          if (_tmpLatestUnreadMandatoryRead.getQuickLinkOrder() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindLong(22, _tmpLatestUnreadMandatoryRead.getQuickLinkOrder());
          }
          final Integer _tmp_7;
          _tmp_7 = _tmpLatestUnreadMandatoryRead.isQuickLink() == null ? null : (_tmpLatestUnreadMandatoryRead.isQuickLink() ? 1 : 0);
          if (_tmp_7 == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindLong(23, _tmp_7);
          }
          final String _tmp_8 = __folderBreadcrumbsListConverter.convertActionToString(_tmpLatestUnreadMandatoryRead.getBreadcrumbs());
          if (_tmp_8 == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmp_8);
          }
          final String _tmp_9 = __folderContentConverter.toString(_tmpLatestUnreadMandatoryRead.getContent());
          if (_tmp_9 == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmp_9);
          }
          final String _tmp_10 = __folderContentConverter.toString(_tmpLatestUnreadMandatoryRead.getDefaultChildContent());
          if (_tmp_10 == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmp_10);
          }
          final Integer _tmp_11;
          _tmp_11 = _tmpLatestUnreadMandatoryRead.isDirty() == null ? null : (_tmpLatestUnreadMandatoryRead.isDirty() ? 1 : 0);
          if (_tmp_11 == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindLong(27, _tmp_11);
          }
          final int _tmp_12;
          // Primitive again, so a present mandatory read always writes 0 or 1 here, as on insert.
          _tmp_12 = _tmpLatestUnreadMandatoryRead.isDefaultChildContent() ? 1 : 0;
          stmt.bindLong(28, _tmp_12);
          final Integer _tmp_13;
          _tmp_13 = _tmpLatestUnreadMandatoryRead.isLoading() == null ? null : (_tmpLatestUnreadMandatoryRead.isLoading() ? 1 : 0);
          if (_tmp_13 == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindLong(29, _tmp_13);
          }
          final String _tmp_14 = __serviceMetadataConverter.toString(_tmpLatestUnreadMandatoryRead.getServiceMetadata());
          if (_tmp_14 == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmp_14);
          }
          // Six state columns are bound, or six NULLs when the state is null, as on insert.
          final MandatoryReadState _tmpMandatoryReadState = _tmpLatestUnreadMandatoryRead.getMandatoryReadState();
          if (_tmpMandatoryReadState != null) {
            if (_tmpMandatoryReadState.getCreatedAt() == null) {
              stmt.bindNull(31);
            } else {
              stmt.bindString(31, _tmpMandatoryReadState.getCreatedAt());
            }
            if (_tmpMandatoryReadState.getPausedAt() == null) {
              stmt.bindNull(32);
            } else {
              stmt.bindString(32, _tmpMandatoryReadState.getPausedAt());
            }
            if (_tmpMandatoryReadState.getConfirmationStatementText() == null) {
              stmt.bindNull(33);
            } else {
              stmt.bindString(33, _tmpMandatoryReadState.getConfirmationStatementText());
            }
            if (_tmpMandatoryReadState.getConfirmationAction() == null) {
              stmt.bindNull(34);
            } else {
              stmt.bindString(34, _tmpMandatoryReadState.getConfirmationAction());
            }
            if (_tmpMandatoryReadState.getConfirmationNoun() == null) {
              stmt.bindNull(35);
            } else {
              stmt.bindString(35, _tmpMandatoryReadState.getConfirmationNoun());
            }
            if (_tmpMandatoryReadState.getConfirmationPast() == null) {
              stmt.bindNull(36);
            } else {
              stmt.bindString(36, _tmpMandatoryReadState.getConfirmationPast());
            }
          } else {
            stmt.bindNull(31);
            stmt.bindNull(32);
            stmt.bindNull(33);
            stmt.bindNull(34);
            stmt.bindNull(35);
            stmt.bindNull(36);
          }
          final MandatoryReadUserState _tmpMandatoryReadUserState = _tmpLatestUnreadMandatoryRead.getMandatoryReadUserState();
          if (_tmpMandatoryReadUserState != null) {
            if (_tmpMandatoryReadUserState.getMarkedReadAt() == null) {
              stmt.bindNull(37);
            } else {
              stmt.bindString(37, _tmpMandatoryReadUserState.getMarkedReadAt());
            }
          } else {
            stmt.bindNull(37);
          }
        } else {
          stmt.bindNull(6);
          stmt.bindNull(7);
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
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
        }
        // Survey block 38 to 47, present-or-all-NULL exactly as on insert.
        final SurveyEntity _tmpNextOutstandingSurvey = value.getNextOutstandingSurvey();
        if (_tmpNextOutstandingSurvey != null) {
          if (_tmpNextOutstandingSurvey.getId() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpNextOutstandingSurvey.getId());
          }
          if (_tmpNextOutstandingSurvey.getTitle() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpNextOutstandingSurvey.getTitle());
          }
          if (_tmpNextOutstandingSurvey.getCreatedAt() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpNextOutstandingSurvey.getCreatedAt());
          }
          if (_tmpNextOutstandingSurvey.getUpdatedAt() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpNextOutstandingSurvey.getUpdatedAt());
          }
          if (_tmpNextOutstandingSurvey.getCloseAt() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmpNextOutstandingSurvey.getCloseAt());
          }
          if (_tmpNextOutstandingSurvey.getRespondedAt() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmpNextOutstandingSurvey.getRespondedAt());
          }
          final String _tmp_15 = __questionListConverter.convertRecipientListToString(_tmpNextOutstandingSurvey.getQuestions());
          if (_tmp_15 == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindString(44, _tmp_15);
          }
          final int _tmp_16;
          _tmp_16 = _tmpNextOutstandingSurvey.isDirty() ? 1 : 0;
          stmt.bindLong(45, _tmp_16);
          final int _tmp_17;
          _tmp_17 = _tmpNextOutstandingSurvey.isLoading() ? 1 : 0;
          stmt.bindLong(46, _tmp_17);
          if (_tmpNextOutstandingSurvey.getVersion() == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindLong(47, _tmpNextOutstandingSurvey.getVersion());
          }
        } else {
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
        }
        // The WHERE parameter. A null id binds NULL, and since `id = NULL` is never true, the
        // update changes no row and the caller gets 0.
        if (value.getId() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getId());
        }
      }
    };
  }

  @Override
  public Flowable<StartupEntity> startup() {
    // LIMIT 1 with no ORDER BY: if the table holds several rows, SQLite decides which one comes
    // back.
    final String _sql = "SELECT * FROM startup LIMIT 1";
    // The query has no parameters, hence 0. The same RoomSQLiteQuery is reused for every re-run
    // and is returned to the pool only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query is not wrapped in a transaction. The table name array is what Room's
    // invalidation tracker watches to decide when to re-run the callable.
    return RxRoom.createFlowable(__db, false, new String[] {"startup"}, new Callable<StartupEntity>() {
      @Override
      public StartupEntity call() throws Exception {
        // false tells DBUtil not to copy the cursor, and null means no cancellation signal is
        // attached.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on every run, so reading does not depend on the
          // column order of SELECT *. getColumnIndexOrThrow throws if a column is missing, so a
          // table schema that lacks one of these names fails on the first emission.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHasScheduledEvents = CursorUtil.getColumnIndexOrThrow(_cursor, "hasScheduledEvents");
          final int _cursorIndexOfUnreadZenteRel = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadZenteRel");
          final int _cursorIndexOfOutstandingSurveysCount = CursorUtil.getColumnIndexOrThrow(_cursor, "outstandingSurveysCount");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final int _cursorIndexOfLatestUnreadMandatoryReadId = CursorUtil.getColumnIndexOrThrow(_cursor, "mr_id");
          final int _cursorIndexOfLatestUnreadMandatoryReadName = CursorUtil.getColumnIndexOrThrow(_cursor, "mr_name");
          final int _cursorIndexOfLatestUnreadMandatoryReadIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "mr_isFolder");
          final int _cursorIndexOfLatestUnreadMandatoryReadGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "mr_groupIds");
          final int _cursorIndexOfLatestUnreadMandatoryReadCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mr_createdAt");
          final int _cursorIndexOfLatestUnreadMandatoryReadUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mr_updatedAt");
          final int _cursorIndexOfLatestUnreadMandatoryReadDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mr_deletedAt");
          final int _cursorIndexOfLatestUnreadMandatoryReadParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "mr_parentId");
          final int _cursorIndexOfLatestUnreadMandatoryReadProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "mr_profilePhotoId");
          final int _cursorIndexOfLatestUnreadMandatoryReadGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "mr_groupName");
          final int _cursorIndexOfLatestUnreadMandatoryReadCreatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "mr_creatorName");
          final int _cursorIndexOfLatestUnreadMandatoryReadCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "mr_creatorId");
          final int _cursorIndexOfLatestUnreadMandatoryReadOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "mr_organisationId");
          final int _cursorIndexOfLatestUnreadMandatoryReadSamlConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "mr_samlConfigId");
          final int _cursorIndexOfLatestUnreadMandatoryReadSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "mr_sectionId");
          final int _cursorIndexOfLatestUnreadMandatoryReadSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "mr_sectionName");
          final int _cursorIndexOfLatestUnreadMandatoryReadQuickLinkOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "mr_quickLinkOrder");
          final int _cursorIndexOfLatestUnreadMandatoryReadIsQuickLink = CursorUtil.getColumnIndexOrThrow(_cursor, "mr_isQuickLink");
          final int _cursorIndexOfLatestUnreadMandatoryReadBreadcrumbs = CursorUtil.getColumnIndexOrThrow(_cursor, "mr_breadcrumbs");
          final int _cursorIndexOfLatestUnreadMandatoryReadContent = CursorUtil.getColumnIndexOrThrow(_cursor, "mr_content");
          final int _cursorIndexOfLatestUnreadMandatoryReadDefaultChildContent = CursorUtil.getColumnIndexOrThrow(_cursor, "mr_defaultChildContent");
          final int _cursorIndexOfLatestUnreadMandatoryReadIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "mr_isDirty");
          final int _cursorIndexOfLatestUnreadMandatoryReadIsDefaultChildContent = CursorUtil.getColumnIndexOrThrow(_cursor, "mr_isDefaultChildContent");
          final int _cursorIndexOfLatestUnreadMandatoryReadIsLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "mr_isLoading");
          final int _cursorIndexOfLatestUnreadMandatoryReadServiceMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "mr_serviceMetadata");
          final int _cursorIndexOfLatestUnreadMandatoryReadMandatoryReadStateCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mr_mandatoryReadState_createdAt");
          final int _cursorIndexOfLatestUnreadMandatoryReadMandatoryReadStatePausedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mr_mandatoryReadState_pausedAt");
          final int _cursorIndexOfLatestUnreadMandatoryReadMandatoryReadStateConfirmationStatementText = CursorUtil.getColumnIndexOrThrow(_cursor, "mr_mandatoryReadState_confirmationStatementText");
          final int _cursorIndexOfLatestUnreadMandatoryReadMandatoryReadStateConfirmationAction = CursorUtil.getColumnIndexOrThrow(_cursor, "mr_mandatoryReadState_confirmationAction");
          final int _cursorIndexOfLatestUnreadMandatoryReadMandatoryReadStateConfirmationNoun = CursorUtil.getColumnIndexOrThrow(_cursor, "mr_mandatoryReadState_confirmationNoun");
          final int _cursorIndexOfLatestUnreadMandatoryReadMandatoryReadStateConfirmationPast = CursorUtil.getColumnIndexOrThrow(_cursor, "mr_mandatoryReadState_confirmationPast");
          final int _cursorIndexOfLatestUnreadMandatoryReadMandatoryReadUserStateMarkedReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "mr_mandatoryReadUserState_markedReadAt");
          final int _cursorIndexOfNextOutstandingSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_id");
          final int _cursorIndexOfNextOutstandingSurveyTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_title");
          final int _cursorIndexOfNextOutstandingSurveyCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_createdAt");
          final int _cursorIndexOfNextOutstandingSurveyUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_updatedAt");
          final int _cursorIndexOfNextOutstandingSurveyCloseAt = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_closeAt");
          final int _cursorIndexOfNextOutstandingSurveyRespondedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_respondedAt");
          final int _cursorIndexOfNextOutstandingSurveyQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_questions");
          final int _cursorIndexOfNextOutstandingSurveyIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_isDirty");
          final int _cursorIndexOfNextOutstandingSurveyIsLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_isLoading");
          final int _cursorIndexOfNextOutstandingSurveyVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "survey_version");
          final StartupEntity _result;
          // Only the first row is read. An empty table leaves moveToFirst false and the result
          // null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Boolean _tmpHasScheduledEvents;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHasScheduledEvents)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHasScheduledEvents);
            }
            // Example: stored 1 gives true, stored 0 gives false and NULL gives null. Any other
            // non-zero value also reads as true.
            _tmpHasScheduledEvents = _tmp == null ? null : _tmp != 0;
            final Integer _tmpUnreadZenteRel;
            if (_cursor.isNull(_cursorIndexOfUnreadZenteRel)) {
              _tmpUnreadZenteRel = null;
            } else {
              // Read with getInt into a nullable Integer, matching the bindLong write. NULL
              // becomes null instead of 0.
              _tmpUnreadZenteRel = _cursor.getInt(_cursorIndexOfUnreadZenteRel);
            }
            final Integer _tmpOutstandingSurveysCount;
            if (_cursor.isNull(_cursorIndexOfOutstandingSurveysCount)) {
              _tmpOutstandingSurveysCount = null;
            } else {
              _tmpOutstandingSurveysCount = _cursor.getInt(_cursorIndexOfOutstandingSurveysCount);
            }
            final boolean _tmpIsDirty;
            final int _tmp_1;
            // No isNull check here, because every write binds 0 or 1 at this column.
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDirty);
            _tmpIsDirty = _tmp_1 != 0;
            final MandatoryReadEntity _tmpLatestUnreadMandatoryRead;
            // The mandatory read is rebuilt only if at least one of its 32 columns is non-NULL; if
            // all are NULL it is null. For rows written by the adapters above,
            // mr_isDefaultChildContent is never NULL when a mandatory read was stored, so this
            // test follows whether one was stored.
            if (!(_cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadId) && _cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadName) && _cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadIsFolder) && _cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadGroupIds) && _cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadCreatedAt) && _cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadUpdatedAt) && _cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadDeletedAt) && _cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadParentId) && _cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadProfilePhotoId) && _cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadGroupName) && _cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadCreatorName) && _cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadCreatorId) && _cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadOrganisationId) && _cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadSamlConfigId) && _cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadSectionId) && _cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadSectionName) && _cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadQuickLinkOrder) && _cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadIsQuickLink) && _cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadBreadcrumbs) && _cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadContent) && _cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadDefaultChildContent) && _cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadIsDirty) && _cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadIsDefaultChildContent) && _cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadIsLoading) && _cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadServiceMetadata) && _cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadMandatoryReadStateCreatedAt) && _cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadMandatoryReadStatePausedAt) && _cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadMandatoryReadStateConfirmationStatementText) && _cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadMandatoryReadStateConfirmationAction) && _cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadMandatoryReadStateConfirmationNoun) && _cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadMandatoryReadStateConfirmationPast) && _cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadMandatoryReadUserStateMarkedReadAt))) {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadId)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfLatestUnreadMandatoryReadId);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfLatestUnreadMandatoryReadName);
              }
              final Boolean _tmpIsFolder;
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadIsFolder)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfLatestUnreadMandatoryReadIsFolder);
              }
              _tmpIsFolder = _tmp_2 == null ? null : _tmp_2 != 0;
              final List<String> _tmpGroupIds;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadGroupIds)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfLatestUnreadMandatoryReadGroupIds);
              }
              // The converter receives null for a NULL column. What it then returns, null or an
              // empty list, is up to the converter.
              _tmpGroupIds = __stringListConverter.convertStringToStringList(_tmp_3);
              final DateTime _tmpCreatedAt;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadCreatedAt)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfLatestUnreadMandatoryReadCreatedAt);
              }
              // Strings written by dateToTimestamp are turned back into DateTime values by
              // fromTimestamp. It receives null when the column is NULL.
              _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_4);
              final DateTime _tmpUpdatedAt;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadUpdatedAt)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfLatestUnreadMandatoryReadUpdatedAt);
              }
              _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_5);
              final DateTime _tmpDeletedAt;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadDeletedAt)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfLatestUnreadMandatoryReadDeletedAt);
              }
              _tmpDeletedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_6);
              final String _tmpParentId;
              if (_cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadParentId)) {
                _tmpParentId = null;
              } else {
                _tmpParentId = _cursor.getString(_cursorIndexOfLatestUnreadMandatoryReadParentId);
              }
              final String _tmpProfilePhotoId;
              if (_cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadProfilePhotoId)) {
                _tmpProfilePhotoId = null;
              } else {
                _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfLatestUnreadMandatoryReadProfilePhotoId);
              }
              final String _tmpGroupName;
              if (_cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadGroupName)) {
                _tmpGroupName = null;
              } else {
                _tmpGroupName = _cursor.getString(_cursorIndexOfLatestUnreadMandatoryReadGroupName);
              }
              final String _tmpCreatorName;
              if (_cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadCreatorName)) {
                _tmpCreatorName = null;
              } else {
                _tmpCreatorName = _cursor.getString(_cursorIndexOfLatestUnreadMandatoryReadCreatorName);
              }
              final String _tmpCreatorId;
              if (_cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadCreatorId)) {
                _tmpCreatorId = null;
              } else {
                _tmpCreatorId = _cursor.getString(_cursorIndexOfLatestUnreadMandatoryReadCreatorId);
              }
              final String _tmpOrganisationId;
              if (_cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadOrganisationId)) {
                _tmpOrganisationId = null;
              } else {
                _tmpOrganisationId = _cursor.getString(_cursorIndexOfLatestUnreadMandatoryReadOrganisationId);
              }
              final String _tmpSamlConfigId;
              if (_cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadSamlConfigId)) {
                _tmpSamlConfigId = null;
              } else {
                _tmpSamlConfigId = _cursor.getString(_cursorIndexOfLatestUnreadMandatoryReadSamlConfigId);
              }
              final String _tmpSectionId;
              if (_cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadSectionId)) {
                _tmpSectionId = null;
              } else {
                _tmpSectionId = _cursor.getString(_cursorIndexOfLatestUnreadMandatoryReadSectionId);
              }
              final String _tmpSectionName;
              if (_cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadSectionName)) {
                _tmpSectionName = null;
              } else {
                _tmpSectionName = _cursor.getString(_cursorIndexOfLatestUnreadMandatoryReadSectionName);
              }
              final Integer _tmpQuickLinkOrder;
              if (_cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadQuickLinkOrder)) {
                _tmpQuickLinkOrder = null;
              } else {
                // Nullable Integer, so a NULL quick link order stays null rather than becoming 0.
                _tmpQuickLinkOrder = _cursor.getInt(_cursorIndexOfLatestUnreadMandatoryReadQuickLinkOrder);
              }
              final Boolean _tmpIsQuickLink;
              final Integer _tmp_7;
              if (_cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadIsQuickLink)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getInt(_cursorIndexOfLatestUnreadMandatoryReadIsQuickLink);
              }
              _tmpIsQuickLink = _tmp_7 == null ? null : _tmp_7 != 0;
              final List<FolderBreadcrumbs> _tmpBreadcrumbs;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadBreadcrumbs)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfLatestUnreadMandatoryReadBreadcrumbs);
              }
              // Breadcrumbs go back through the same converter instance that wrote them, so both
              // directions share one format.
              _tmpBreadcrumbs = __folderBreadcrumbsListConverter.convertStringToAction(_tmp_8);
              final FolderContent _tmpContent;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadContent)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfLatestUnreadMandatoryReadContent);
              }
              // Content and default child content both decode through the one FolderContent
              // converter, as on the write side.
              _tmpContent = __folderContentConverter.fromString(_tmp_9);
              final FolderContent _tmpDefaultChildContent;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadDefaultChildContent)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfLatestUnreadMandatoryReadDefaultChildContent);
              }
              _tmpDefaultChildContent = __folderContentConverter.fromString(_tmp_10);
              final Boolean _tmpIsDirty_1;
              final Integer _tmp_11;
              if (_cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadIsDirty)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getInt(_cursorIndexOfLatestUnreadMandatoryReadIsDirty);
              }
              // The nested dirty flag is three-state here, while the top-level one read earlier is
              // two-state.
              _tmpIsDirty_1 = _tmp_11 == null ? null : _tmp_11 != 0;
              final boolean _tmpIsDefaultChildContent;
              final int _tmp_12;
              // Read without an isNull check. Inside this branch, a row written by the adapters
              // above always has 0 or 1 at this column.
              _tmp_12 = _cursor.getInt(_cursorIndexOfLatestUnreadMandatoryReadIsDefaultChildContent);
              _tmpIsDefaultChildContent = _tmp_12 != 0;
              final Boolean _tmpIsLoading;
              final Integer _tmp_13;
              if (_cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadIsLoading)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getInt(_cursorIndexOfLatestUnreadMandatoryReadIsLoading);
              }
              _tmpIsLoading = _tmp_13 == null ? null : _tmp_13 != 0;
              final ServiceMetadata _tmpServiceMetadata;
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadServiceMetadata)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfLatestUnreadMandatoryReadServiceMetadata);
              }
              // Service metadata is decoded here but is the last argument to the
              // MandatoryReadEntity constructor below.
              _tmpServiceMetadata = __serviceMetadataConverter.fromString(_tmp_14);
              final MandatoryReadState _tmpMandatoryReadState;
              // The state is rebuilt only if one of its six columns is non-NULL. A stored state
              // whose fields were all null therefore comes back as null.
              if (!(_cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadMandatoryReadStateCreatedAt) && _cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadMandatoryReadStatePausedAt) && _cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadMandatoryReadStateConfirmationStatementText) && _cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadMandatoryReadStateConfirmationAction) && _cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadMandatoryReadStateConfirmationNoun) && _cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadMandatoryReadStateConfirmationPast))) {
                final String _tmpCreatedAt_1;
                if (_cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadMandatoryReadStateCreatedAt)) {
                  _tmpCreatedAt_1 = null;
                } else {
                  _tmpCreatedAt_1 = _cursor.getString(_cursorIndexOfLatestUnreadMandatoryReadMandatoryReadStateCreatedAt);
                }
                final String _tmpPausedAt;
                if (_cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadMandatoryReadStatePausedAt)) {
                  _tmpPausedAt = null;
                } else {
                  _tmpPausedAt = _cursor.getString(_cursorIndexOfLatestUnreadMandatoryReadMandatoryReadStatePausedAt);
                }
                final String _tmpConfirmationStatementText;
                if (_cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadMandatoryReadStateConfirmationStatementText)) {
                  _tmpConfirmationStatementText = null;
                } else {
                  _tmpConfirmationStatementText = _cursor.getString(_cursorIndexOfLatestUnreadMandatoryReadMandatoryReadStateConfirmationStatementText);
                }
                final String _tmpConfirmationAction;
                if (_cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadMandatoryReadStateConfirmationAction)) {
                  _tmpConfirmationAction = null;
                } else {
                  _tmpConfirmationAction = _cursor.getString(_cursorIndexOfLatestUnreadMandatoryReadMandatoryReadStateConfirmationAction);
                }
                final String _tmpConfirmationNoun;
                if (_cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadMandatoryReadStateConfirmationNoun)) {
                  _tmpConfirmationNoun = null;
                } else {
                  _tmpConfirmationNoun = _cursor.getString(_cursorIndexOfLatestUnreadMandatoryReadMandatoryReadStateConfirmationNoun);
                }
                final String _tmpConfirmationPast;
                if (_cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadMandatoryReadStateConfirmationPast)) {
                  _tmpConfirmationPast = null;
                } else {
                  _tmpConfirmationPast = _cursor.getString(_cursorIndexOfLatestUnreadMandatoryReadMandatoryReadStateConfirmationPast);
                }
                // Arguments follow the column order 31 to 36: createdAt, pausedAt, then the four
                // confirmation strings.
                _tmpMandatoryReadState = new MandatoryReadState(_tmpCreatedAt_1,_tmpPausedAt,_tmpConfirmationStatementText,_tmpConfirmationAction,_tmpConfirmationNoun,_tmpConfirmationPast);
              } else {
                _tmpMandatoryReadState = null;
              }
              final MandatoryReadUserState _tmpMandatoryReadUserState;
              // One column decides the user state: a NULL markedReadAt gives a null user state,
              // and any other value builds one from that string.
              if (!_cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadMandatoryReadUserStateMarkedReadAt)) {
                final String _tmpMarkedReadAt;
                if (_cursor.isNull(_cursorIndexOfLatestUnreadMandatoryReadMandatoryReadUserStateMarkedReadAt)) {
                  _tmpMarkedReadAt = null;
                } else {
                  _tmpMarkedReadAt = _cursor.getString(_cursorIndexOfLatestUnreadMandatoryReadMandatoryReadUserStateMarkedReadAt);
                }
                _tmpMandatoryReadUserState = new MandatoryReadUserState(_tmpMarkedReadAt);
              } else {
                _tmpMandatoryReadUserState = null;
              }
              // The constructor's argument order differs from the column order: state, user state
              // and then service metadata come last. A new field must be placed by parameter
              // position, not by column position.
              _tmpLatestUnreadMandatoryRead = new MandatoryReadEntity(_tmpId_1,_tmpName,_tmpIsFolder,_tmpGroupIds,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpParentId,_tmpProfilePhotoId,_tmpGroupName,_tmpCreatorName,_tmpCreatorId,_tmpOrganisationId,_tmpSamlConfigId,_tmpSectionId,_tmpSectionName,_tmpQuickLinkOrder,_tmpIsQuickLink,_tmpBreadcrumbs,_tmpContent,_tmpDefaultChildContent,_tmpIsDirty_1,_tmpIsDefaultChildContent,_tmpIsLoading,_tmpMandatoryReadState,_tmpMandatoryReadUserState,_tmpServiceMetadata);
            }  else {
              _tmpLatestUnreadMandatoryRead = null;
            }
            final SurveyEntity _tmpNextOutstandingSurvey;
            // The survey is rebuilt only if one of its ten columns is non-NULL. A present survey
            // always has 0 or 1 in survey_isDirty and survey_isLoading, so for rows written here
            // this follows whether a survey was stored.
            if (!(_cursor.isNull(_cursorIndexOfNextOutstandingSurveyId) && _cursor.isNull(_cursorIndexOfNextOutstandingSurveyTitle) && _cursor.isNull(_cursorIndexOfNextOutstandingSurveyCreatedAt) && _cursor.isNull(_cursorIndexOfNextOutstandingSurveyUpdatedAt) && _cursor.isNull(_cursorIndexOfNextOutstandingSurveyCloseAt) && _cursor.isNull(_cursorIndexOfNextOutstandingSurveyRespondedAt) && _cursor.isNull(_cursorIndexOfNextOutstandingSurveyQuestions) && _cursor.isNull(_cursorIndexOfNextOutstandingSurveyIsDirty) && _cursor.isNull(_cursorIndexOfNextOutstandingSurveyIsLoading) && _cursor.isNull(_cursorIndexOfNextOutstandingSurveyVersion))) {
              final String _tmpId_2;
              if (_cursor.isNull(_cursorIndexOfNextOutstandingSurveyId)) {
                _tmpId_2 = null;
              } else {
                _tmpId_2 = _cursor.getString(_cursorIndexOfNextOutstandingSurveyId);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfNextOutstandingSurveyTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfNextOutstandingSurveyTitle);
              }
              final String _tmpCreatedAt_2;
              if (_cursor.isNull(_cursorIndexOfNextOutstandingSurveyCreatedAt)) {
                _tmpCreatedAt_2 = null;
              } else {
                _tmpCreatedAt_2 = _cursor.getString(_cursorIndexOfNextOutstandingSurveyCreatedAt);
              }
              final String _tmpUpdatedAt_1;
              if (_cursor.isNull(_cursorIndexOfNextOutstandingSurveyUpdatedAt)) {
                _tmpUpdatedAt_1 = null;
              } else {
                _tmpUpdatedAt_1 = _cursor.getString(_cursorIndexOfNextOutstandingSurveyUpdatedAt);
              }
              final String _tmpCloseAt;
              if (_cursor.isNull(_cursorIndexOfNextOutstandingSurveyCloseAt)) {
                _tmpCloseAt = null;
              } else {
                _tmpCloseAt = _cursor.getString(_cursorIndexOfNextOutstandingSurveyCloseAt);
              }
              final String _tmpRespondedAt;
              if (_cursor.isNull(_cursorIndexOfNextOutstandingSurveyRespondedAt)) {
                _tmpRespondedAt = null;
              } else {
                _tmpRespondedAt = _cursor.getString(_cursorIndexOfNextOutstandingSurveyRespondedAt);
              }
              final List<QuestionEntity> _tmpQuestions;
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfNextOutstandingSurveyQuestions)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfNextOutstandingSurveyQuestions);
              }
              // The question list is decoded by the converter instance that encoded it; a NULL
              // column reaches it as null.
              _tmpQuestions = __questionListConverter.convertStringToRecipientList(_tmp_15);
              final boolean _tmpIsDirty_2;
              final int _tmp_16;
              // Read without an isNull check, as this branch only runs for a stored survey, which
              // always has 0 or 1 at this column.
              _tmp_16 = _cursor.getInt(_cursorIndexOfNextOutstandingSurveyIsDirty);
              _tmpIsDirty_2 = _tmp_16 != 0;
              final boolean _tmpIsLoading_1;
              final int _tmp_17;
              _tmp_17 = _cursor.getInt(_cursorIndexOfNextOutstandingSurveyIsLoading);
              _tmpIsLoading_1 = _tmp_17 != 0;
              final Integer _tmpVersion;
              if (_cursor.isNull(_cursorIndexOfNextOutstandingSurveyVersion)) {
                _tmpVersion = null;
              } else {
                _tmpVersion = _cursor.getInt(_cursorIndexOfNextOutstandingSurveyVersion);
              }
              // Arguments follow the survey_ column order, from id through version.
              _tmpNextOutstandingSurvey = new SurveyEntity(_tmpId_2,_tmpTitle,_tmpCreatedAt_2,_tmpUpdatedAt_1,_tmpCloseAt,_tmpRespondedAt,_tmpQuestions,_tmpIsDirty_2,_tmpIsLoading_1,_tmpVersion);
            }  else {
              _tmpNextOutstandingSurvey = null;
            }
            // The constructor interleaves the nested objects with the scalars: id,
            // hasScheduledEvents, unreadZenteRel, mandatory read, outstandingSurveysCount, survey,
            // isDirty. The column order instead puts the five scalars first.
            _result = new StartupEntity(_tmpId,_tmpHasScheduledEvents,_tmpUnreadZenteRel,_tmpLatestUnreadMandatoryRead,_tmpOutstandingSurveysCount,_tmpNextOutstandingSurvey,_tmpIsDirty);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed even when a column lookup or converter throws, so a failed run
          // leaves no cursor open.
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
  public void delete(StartupEntity... startupEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfStartupEntity.handleMultiple(startupEntities);
      // Marking success just before endTransaction is what makes endTransaction commit. Any
      // exception skips this line, so the finally block rolls back instead.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(StartupEntity startupEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStartupEntity.insert(startupEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(StartupEntity... startupEntities) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per entity and adds up the affected row counts.
      _total +=__updateAdapterOfStartupEntity.handleMultiple(startupEntities);
      __db.setTransactionSuccessful();
      // Returning inside try still runs the finally block, whose endTransaction commits because
      // success was just marked.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(StartupEntity... startupEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStartupEntity.insert(startupEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(StartupEntity changedStartup) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfStartupEntity.handle(changedStartup);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<? extends StartupEntity> startupEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStartupEntity.insert(startupEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an empty list because none of the converters used here has to be supplied from
   * outside. Each one is created in a field initializer of this class or reached through
   * DateTimeConverter's static INSTANCE.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
