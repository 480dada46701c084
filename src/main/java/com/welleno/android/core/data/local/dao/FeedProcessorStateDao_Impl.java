/*
 * Stores per-event records in the SQLite table feed_processor_state through Room, each holding
 * attachment and byte counters, a video flag, an error and a nested FeedPreviewResource, flattened
 * into forty columns. Writes go through three statement holders built once in the constructor
 * (insert-or-replace, delete by eventId, update by eventId) plus a shared raw DELETE, and each
 * write runs inside its own database transaction. Every read selects whole rows and rebuilds the
 * object tree column by column, using the three converter fields to turn stored strings back into
 * lists and errors. Two reads return RxJava Flowables that query again whenever the table changes;
 * the other reads block the calling thread.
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

import com.welleno.android.core.data.local.convertor.FeedPreviewAttachmentListConverter;
import com.welleno.android.core.data.local.convertor.FeedProcessorErrorConverter;
import com.welleno.android.core.data.local.convertor.StringListConverter;
import com.welleno.android.core.data.model.remote.feed.FeedPreviewAttachment;
import com.welleno.android.core.data.model.remote.feed.FeedPreviewComposeResource;
import com.welleno.android.core.data.model.remote.feed.FeedPreviewLink;
import com.welleno.android.core.data.model.remote.feed.FeedPreviewLiveData;
import com.welleno.android.core.data.model.remote.feed.FeedPreviewResource;
import com.welleno.android.core.data.model.remote.feed.FeedPreviewVideo;
import com.welleno.android.core.data.model.remote.feed.PreviewFeatureSchedule;
import com.welleno.android.core.data.model.remote.feed.PreviewSchedule;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import feedprocessor.FeedProcessorError;
import feedprocessor.FeedProcessorState;

/**
 * Implements every abstract query of FeedProcessorStateDao against the single table
 * feed_processor_state. All write and read paths share the one RoomDatabase passed to the
 * constructor. The converters below are plain instances owned by this object rather than ones
 * supplied by the database builder, which matches the empty list returned by getRequiredConverters
 * at the end. The unchecked and deprecation warnings are silenced for the raw Room helper calls
 * used throughout.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FeedProcessorStateDao_Impl extends FeedProcessorStateDao {
  // Database that owns every transaction, compiled statement and cursor used below; it is also the
  // source of the table invalidation events that make the two Flowable queries emit again.
  private final RoomDatabase __db;

  // Writes one whole row per entity with INSERT OR REPLACE, so inserting a state whose eventId
  // already has a row replaces that row instead of failing; shared by all three insert overloads.
  private final EntityInsertionAdapter<FeedProcessorState> __insertionAdapterOfFeedProcessorStateEntity;

  // Turns FeedProcessorError into a stored string with convertTo for column 7 and back with
  // convertFrom on every read path; a null string from convertTo is written as SQL NULL, and a
  // NULL column reaches convertFrom as a null argument.
  private final FeedProcessorErrorConverter __feedProcessorErrorConverter = new FeedProcessorErrorConverter();

  // One instance serves six list columns: userIds, groupIds and organisationIds of the resource,
  // media and attachments of the compose part, and the live data options. Each list goes through
  // convertStringListToString on write and convertStringToStringList on read; the stored text
  // format is whatever this converter defines, so changing the converter changes how existing rows
  // are read.
  private final StringListConverter __stringListConverter = new StringListConverter();

  // Serialises the list of FeedPreviewAttachment held in column 22, resource_previewAttachments,
  // with convertToString and restores it with convertToFeedPreviewAttachment; a null string on
  // either side maps to SQL NULL or a null argument.
  private final FeedPreviewAttachmentListConverter __feedPreviewAttachmentListConverter = new FeedPreviewAttachmentListConverter();

  // Deletes rows by matching only the eventId of each given entity; every other field of the
  // passed objects is ignored, so an outdated copy that carries the right eventId still removes
  // the current row.
  private final EntityDeletionOrUpdateAdapter<FeedProcessorState> __deletionAdapterOfFeedProcessorStateEntity;

  // Rewrites all forty columns of the row whose eventId equals the entity's eventId. Unlike the
  // insertion adapter it never creates a row, so updating a state that was never inserted changes
  // nothing and adds zero to the returned count.
  private final EntityDeletionOrUpdateAdapter<FeedProcessorState> __updateAdapterOfFeedProcessorStateEntity;

  // Reused compiled DELETE for delete(String). A SharedSQLiteStatement hands out the same compiled
  // statement while it is not in use, so every acquire must be matched by a release, as
  // delete(String) does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Only builds the statement holders; no SQL runs here. Each anonymous adapter supplies its SQL
  // through createQuery and its parameter binding through bind, and Room calls these when a
  // statement is acquired and executed.
  public FeedProcessorStateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeedProcessorStateEntity = new EntityInsertionAdapter<FeedProcessorState>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the parameter positions used in bind: position 1 is eventId, 2 to
        // 7 are the counters, the video flag and the error, 8 to 26 are the flattened resource,
        // and 27 to 40 are its compose part. Adding a column means adding a name, a placeholder
        // and a bind call at the matching position in both this adapter and the update adapter, or
        // every later value lands in the wrong column.
        return "INSERT OR REPLACE INTO `feed_processor_state` (`eventId`,`totalAttachments`,`uploadedAttachments`,`totalBytes`,`totalBytesUploaded`,`uploadingVideo`,`error`,`resource_preview`,`resource_isEdit`,`resource_isAborted`,`resource_isDelivered`,`resource_eventId`,`resource_aliasId`,`resource_storyId`,`resource_eventType`,`resource_allowComments`,`resource_notify`,`resource_userIds`,`resource_groupIds`,`resource_organisationIds`,`resource_postTypeId`,`resource_previewAttachments`,`resource_featureSchedule_from`,`resource_featureSchedule_to`,`resource_deliverySchedule_sendAt`,`resource_deliverySchedule_archiveAt`,`resource_compose_title`,`resource_compose_text`,`resource_compose_markdownText`,`resource_compose_media`,`resource_compose_attachments`,`resource_compose_video_url`,`resource_compose_link_url`,`resource_compose_link_title`,`resource_compose_link_description`,`resource_compose_link_imageUrl`,`resource_compose_link_externalImageUrl`,`resource_compose_liveData_type`,`resource_compose_liveData_options`,`resource_compose_liveData_isArchivable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per entity while the adapter loops over its input on one acquired statement.
      // Every branch binds all forty positions, with a value or with NULL, because a reused
      // statement keeps the previous entity's binding at any position that is left untouched.
      @Override
      public void bind(SupportSQLiteStatement stmt, FeedProcessorState value) {
        // A null eventId is written as NULL rather than rejected here; whether the table accepts
        // that depends on its schema, which this class does not check.
        if (value.getEventId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEventId());
        }
        // The four counters are bound with bindLong and have no null branch, so their getters
        // yield plain numbers; all four are read back later with getInt.
        stmt.bindLong(2, value.getTotalAttachments());
        stmt.bindLong(3, value.getUploadedAttachments());
        stmt.bindLong(4, value.getTotalBytes());
        stmt.bindLong(5, value.getTotalBytesUploaded());
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; all
        // four readers treat any non-zero value as true.
        final int _tmp;
        _tmp = value.isUploadingVideo() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        // Conversion happens before the null test, so if the converter maps some error to null,
        // column 7 also receives NULL.
        final String _tmp_1 = __feedProcessorErrorConverter.convertTo(value.getError());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        // When the whole resource is null, the else branch at the end writes NULL to positions 8
        // through 40, so no resource value from an earlier entity survives in the reused
        // statement.
        final FeedPreviewResource _tmpResource = value.getResource();
        if (_tmpResource != null) {
          // preview, isEdit, allowComments and notify are plain booleans and always get 1 or 0;
          // isAborted and isDelivered just below are nullable and can also be NULL.
          final int _tmp_2;
          _tmp_2 = _tmpResource.getPreview() ? 1 : 0;
          stmt.bindLong(8, _tmp_2);
          final int _tmp_3;
          _tmp_3 = _tmpResource.isEdit() ? 1 : 0;
          stmt.bindLong(9, _tmp_3);
          // Nullable Boolean keeps three states: null becomes SQL NULL, true becomes 1 and false
          // becomes 0. The readers reverse this, so NULL gives null, 0 gives false and 1 gives
          // true.
          final Integer _tmp_4;
          if (_tmpResource.isAborted() == null) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _tmpResource.isAborted() ? 1 : 0;
          }
          if (_tmp_4 == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindLong(10, _tmp_4);
          }
          // isDelivered uses the same three-state encoding in column 11; a null value here is
          // stored as NULL, not as false.
          final Integer _tmp_5;
          if (_tmpResource.isDelivered() == null) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _tmpResource.isDelivered() ? 1 : 0;
          }
          if (_tmp_5 == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindLong(11, _tmp_5);
          }
          // Plain string fields of the resource follow one pattern: null is bound as NULL,
          // anything else as text. Column 12 is the resource's own eventId and is separate from
          // the row's eventId in column 1; nothing here keeps the two equal.
          if (_tmpResource.getEventId() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpResource.getEventId());
          }
          if (_tmpResource.getAliasId() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpResource.getAliasId());
          }
          if (_tmpResource.getStoryId() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpResource.getStoryId());
          }
          if (_tmpResource.getEventType() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpResource.getEventType());
          }
          // allowComments and notify are stored as 1 or 0 in columns 16 and 17 and have no NULL
          // case on write.
          final int _tmp_6;
          _tmp_6 = _tmpResource.getAllowComments() ? 1 : 0;
          stmt.bindLong(16, _tmp_6);
          final int _tmp_7;
          _tmp_7 = _tmpResource.getNotify() ? 1 : 0;
          stmt.bindLong(17, _tmp_7);
          // Each id list is first turned into one string; a null result from the converter is
          // stored as NULL, otherwise the converted text goes into column 18.
          final String _tmp_8 = __stringListConverter.convertStringListToString(_tmpResource.getUserIds());
          if (_tmp_8 == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmp_8);
          }
          // Group ids use the same converter and rule as the user ids, stored in column 19.
          final String _tmp_9 = __stringListConverter.convertStringListToString(_tmpResource.getGroupIds());
          if (_tmp_9 == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp_9);
          }
          // Organisation ids follow the same path into column 20.
          final String _tmp_10 = __stringListConverter.convertStringListToString(_tmpResource.getOrganisationIds());
          if (_tmp_10 == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmp_10);
          }
          // postTypeId is stored as plain text in column 21, NULL when absent.
          if (_tmpResource.getPostTypeId() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpResource.getPostTypeId());
          }
          // Preview attachments use their own converter rather than the string-list one because
          // the elements are FeedPreviewAttachment objects; the result goes to column 22.
          final String _tmp_11 = __feedPreviewAttachmentListConverter.convertToString(_tmpResource.getPreviewAttachments());
          if (_tmp_11 == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmp_11);
          }
          // A feature schedule is spread over columns 23 and 24. A null schedule and a schedule
          // whose from and to are both null produce the same two NULLs, and every reader turns two
          // NULLs into a null schedule, so that difference does not survive a round trip.
          final PreviewFeatureSchedule _tmpFeatureSchedule = _tmpResource.getFeatureSchedule();
          if (_tmpFeatureSchedule != null) {
            if (_tmpFeatureSchedule.getFrom() == null) {
              stmt.bindNull(23);
            } else {
              stmt.bindString(23, _tmpFeatureSchedule.getFrom());
            }
            if (_tmpFeatureSchedule.getTo() == null) {
              stmt.bindNull(24);
            } else {
              stmt.bindString(24, _tmpFeatureSchedule.getTo());
            }
          } else {
            // Both schedule columns get NULL together so the readers see the all-NULL pattern that
            // means no schedule.
            stmt.bindNull(23);
            stmt.bindNull(24);
          }
          // The delivery schedule uses columns 25 and 26 with the same rule: both NULL whenever
          // the object is null, and a null object on read whenever both columns are NULL.
          final PreviewSchedule _tmpDeliverySchedule = _tmpResource.getDeliverySchedule();
          if (_tmpDeliverySchedule != null) {
            if (_tmpDeliverySchedule.getSendAt() == null) {
              stmt.bindNull(25);
            } else {
              stmt.bindString(25, _tmpDeliverySchedule.getSendAt());
            }
            if (_tmpDeliverySchedule.getArchiveAt() == null) {
              stmt.bindNull(26);
            } else {
              stmt.bindString(26, _tmpDeliverySchedule.getArchiveAt());
            }
          } else {
            stmt.bindNull(25);
            stmt.bindNull(26);
          }
          // Compose content fills positions 27 to 40, which include its nested video in 32, link
          // in 33 to 37 and live data in 38 to 40; a null compose sends the whole range to NULL in
          // the else branch further down.
          final FeedPreviewComposeResource _tmpCompose = _tmpResource.getCompose();
          if (_tmpCompose != null) {
            if (_tmpCompose.getTitle() == null) {
              stmt.bindNull(27);
            } else {
              stmt.bindString(27, _tmpCompose.getTitle());
            }
            if (_tmpCompose.getText() == null) {
              stmt.bindNull(28);
            } else {
              stmt.bindString(28, _tmpCompose.getText());
            }
            if (_tmpCompose.getMarkdownText() == null) {
              stmt.bindNull(29);
            } else {
              stmt.bindString(29, _tmpCompose.getMarkdownText());
            }
            // Media and attachments of the compose part are string lists and share the converter
            // used for the id lists above, landing in columns 30 and 31.
            final String _tmp_12 = __stringListConverter.convertStringListToString(_tmpCompose.getMedia());
            if (_tmp_12 == null) {
              stmt.bindNull(30);
            } else {
              stmt.bindString(30, _tmp_12);
            }
            final String _tmp_13 = __stringListConverter.convertStringListToString(_tmpCompose.getAttachments());
            if (_tmp_13 == null) {
              stmt.bindNull(31);
            } else {
              stmt.bindString(31, _tmp_13);
            }
            // Video has a single column, its url. The readers build a FeedPreviewVideo only when
            // that column is not NULL, so a video object whose url is null is written here as NULL
            // and read back as no video at all.
            final FeedPreviewVideo _tmpVideo = _tmpCompose.getVideo();
            if (_tmpVideo != null) {
              if (_tmpVideo.getUrl() == null) {
                stmt.bindNull(32);
              } else {
                stmt.bindString(32, _tmpVideo.getUrl());
              }
            } else {
              // A missing video and a video with no url both leave column 32 as NULL.
              stmt.bindNull(32);
            }
            // The link spreads over columns 33 to 37; on read a link object is rebuilt if at least
            // one of them is non-NULL, with the NULL ones passed as null.
            final FeedPreviewLink _tmpLink = _tmpCompose.getLink();
            if (_tmpLink != null) {
              if (_tmpLink.getUrl() == null) {
                stmt.bindNull(33);
              } else {
                stmt.bindString(33, _tmpLink.getUrl());
              }
              if (_tmpLink.getTitle() == null) {
                stmt.bindNull(34);
              } else {
                stmt.bindString(34, _tmpLink.getTitle());
              }
              if (_tmpLink.getDescription() == null) {
                stmt.bindNull(35);
              } else {
                stmt.bindString(35, _tmpLink.getDescription());
              }
              if (_tmpLink.getImageUrl() == null) {
                stmt.bindNull(36);
              } else {
                stmt.bindString(36, _tmpLink.getImageUrl());
              }
              if (_tmpLink.getExternalImageUrl() == null) {
                stmt.bindNull(37);
              } else {
                stmt.bindString(37, _tmpLink.getExternalImageUrl());
              }
            } else {
              // All five link columns are NULLed together; if even one kept a value from the
              // previous entity the reader would build a link that was never there.
              stmt.bindNull(33);
              stmt.bindNull(34);
              stmt.bindNull(35);
              stmt.bindNull(36);
              stmt.bindNull(37);
            }
            // Live data takes columns 38 to 40: type as text, options through the string-list
            // converter, and isArchivable as a nullable 1 or 0.
            final FeedPreviewLiveData _tmpLiveData = _tmpCompose.getLiveData();
            if (_tmpLiveData != null) {
              if (_tmpLiveData.getType() == null) {
                stmt.bindNull(38);
              } else {
                stmt.bindString(38, _tmpLiveData.getType());
              }
              final String _tmp_14 = __stringListConverter.convertStringListToString(_tmpLiveData.getOptions());
              if (_tmp_14 == null) {
                stmt.bindNull(39);
              } else {
                stmt.bindString(39, _tmp_14);
              }
              // isArchivable follows the same three-state rule as isAborted: null, true and false
              // become NULL, 1 and 0.
              final Integer _tmp_15;
              if (_tmpLiveData.isArchivable() == null) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _tmpLiveData.isArchivable() ? 1 : 0;
              }
              if (_tmp_15 == null) {
                stmt.bindNull(40);
              } else {
                stmt.bindLong(40, _tmp_15);
              }
            } else {
              // No live data leaves all three of its columns NULL, which the readers turn back
              // into a null FeedPreviewLiveData.
              stmt.bindNull(38);
              stmt.bindNull(39);
              stmt.bindNull(40);
            }
          } else {
            // Fourteen NULLs, one for each compose column from 27 to 40, matching every position
            // the non-null branch would have bound.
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
            stmt.bindNull(38);
            stmt.bindNull(39);
            stmt.bindNull(40);
          }
        } else {
          // Thirty-three NULLs for positions 8 to 40; together with positions 1 to 7 bound above,
          // all forty placeholders of the INSERT have a value.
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
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
        }
      }
    };
    this.__deletionAdapterOfFeedProcessorStateEntity = new EntityDeletionOrUpdateAdapter<FeedProcessorState>(__db) {
      @Override
      public String createQuery() {
        // The single placeholder takes the eventId of each entity passed to
        // delete(FeedProcessorState...).
        return "DELETE FROM `feed_processor_state` WHERE `eventId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedProcessorState value) {
        // A null eventId binds NULL, and eventId = NULL is never true in SQL, so such an entity
        // deletes nothing.
        if (value.getEventId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEventId());
        }
      }
    };
    this.__updateAdapterOfFeedProcessorStateEntity = new EntityDeletionOrUpdateAdapter<FeedProcessorState>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation fail this statement and undo its own
        // changes; the exception then skips setTransactionSuccessful, so endTransaction rolls back
        // the whole call. The query has forty-one placeholders: forty SET values in the same order
        // as the INSERT, then the eventId for the WHERE clause.
        return "UPDATE OR ABORT `feed_processor_state` SET `eventId` = ?,`totalAttachments` = ?,`uploadedAttachments` = ?,`totalBytes` = ?,`totalBytesUploaded` = ?,`uploadingVideo` = ?,`error` = ?,`resource_preview` = ?,`resource_isEdit` = ?,`resource_isAborted` = ?,`resource_isDelivered` = ?,`resource_eventId` = ?,`resource_aliasId` = ?,`resource_storyId` = ?,`resource_eventType` = ?,`resource_allowComments` = ?,`resource_notify` = ?,`resource_userIds` = ?,`resource_groupIds` = ?,`resource_organisationIds` = ?,`resource_postTypeId` = ?,`resource_previewAttachments` = ?,`resource_featureSchedule_from` = ?,`resource_featureSchedule_to` = ?,`resource_deliverySchedule_sendAt` = ?,`resource_deliverySchedule_archiveAt` = ?,`resource_compose_title` = ?,`resource_compose_text` = ?,`resource_compose_markdownText` = ?,`resource_compose_media` = ?,`resource_compose_attachments` = ?,`resource_compose_video_url` = ?,`resource_compose_link_url` = ?,`resource_compose_link_title` = ?,`resource_compose_link_description` = ?,`resource_compose_link_imageUrl` = ?,`resource_compose_link_externalImageUrl` = ?,`resource_compose_liveData_type` = ?,`resource_compose_liveData_options` = ?,`resource_compose_liveData_isArchivable` = ? WHERE `eventId` = ?";
      }

      // Binding for positions 1 to 40 repeats the insertion adapter's layout exactly; a change to
      // one must be copied to the other, or inserts and updates will store fields in different
      // columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, FeedProcessorState value) {
        if (value.getEventId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEventId());
        }
        stmt.bindLong(2, value.getTotalAttachments());
        stmt.bindLong(3, value.getUploadedAttachments());
        stmt.bindLong(4, value.getTotalBytes());
        stmt.bindLong(5, value.getTotalBytesUploaded());
        final int _tmp;
        _tmp = value.isUploadingVideo() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final String _tmp_1 = __feedProcessorErrorConverter.convertTo(value.getError());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        // As in the insert path, a null resource ends in the else branch that NULLs positions 8 to
        // 40, so updating with no resource clears every resource column of the row.
        final FeedPreviewResource _tmpResource = value.getResource();
        if (_tmpResource != null) {
          final int _tmp_2;
          _tmp_2 = _tmpResource.getPreview() ? 1 : 0;
          stmt.bindLong(8, _tmp_2);
          final int _tmp_3;
          _tmp_3 = _tmpResource.isEdit() ? 1 : 0;
          stmt.bindLong(9, _tmp_3);
          final Integer _tmp_4;
          if (_tmpResource.isAborted() == null) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _tmpResource.isAborted() ? 1 : 0;
          }
          if (_tmp_4 == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindLong(10, _tmp_4);
          }
          final Integer _tmp_5;
          if (_tmpResource.isDelivered() == null) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _tmpResource.isDelivered() ? 1 : 0;
          }
          if (_tmp_5 == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindLong(11, _tmp_5);
          }
          if (_tmpResource.getEventId() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpResource.getEventId());
          }
          if (_tmpResource.getAliasId() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpResource.getAliasId());
          }
          if (_tmpResource.getStoryId() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpResource.getStoryId());
          }
          if (_tmpResource.getEventType() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpResource.getEventType());
          }
          final int _tmp_6;
          _tmp_6 = _tmpResource.getAllowComments() ? 1 : 0;
          stmt.bindLong(16, _tmp_6);
          final int _tmp_7;
          _tmp_7 = _tmpResource.getNotify() ? 1 : 0;
          stmt.bindLong(17, _tmp_7);
          final String _tmp_8 = __stringListConverter.convertStringListToString(_tmpResource.getUserIds());
          if (_tmp_8 == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmp_8);
          }
          final String _tmp_9 = __stringListConverter.convertStringListToString(_tmpResource.getGroupIds());
          if (_tmp_9 == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp_9);
          }
          final String _tmp_10 = __stringListConverter.convertStringListToString(_tmpResource.getOrganisationIds());
          if (_tmp_10 == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmp_10);
          }
          if (_tmpResource.getPostTypeId() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpResource.getPostTypeId());
          }
          final String _tmp_11 = __feedPreviewAttachmentListConverter.convertToString(_tmpResource.getPreviewAttachments());
          if (_tmp_11 == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmp_11);
          }
          // Writing a null feature schedule on update clears both schedule columns of the existing
          // row rather than leaving the old schedule in place.
          final PreviewFeatureSchedule _tmpFeatureSchedule = _tmpResource.getFeatureSchedule();
          if (_tmpFeatureSchedule != null) {
            if (_tmpFeatureSchedule.getFrom() == null) {
              stmt.bindNull(23);
            } else {
              stmt.bindString(23, _tmpFeatureSchedule.getFrom());
            }
            if (_tmpFeatureSchedule.getTo() == null) {
              stmt.bindNull(24);
            } else {
              stmt.bindString(24, _tmpFeatureSchedule.getTo());
            }
          } else {
            stmt.bindNull(23);
            stmt.bindNull(24);
          }
          final PreviewSchedule _tmpDeliverySchedule = _tmpResource.getDeliverySchedule();
          if (_tmpDeliverySchedule != null) {
            if (_tmpDeliverySchedule.getSendAt() == null) {
              stmt.bindNull(25);
            } else {
              stmt.bindString(25, _tmpDeliverySchedule.getSendAt());
            }
            if (_tmpDeliverySchedule.getArchiveAt() == null) {
              stmt.bindNull(26);
            } else {
              stmt.bindString(26, _tmpDeliverySchedule.getArchiveAt());
            }
          } else {
            stmt.bindNull(25);
            stmt.bindNull(26);
          }
          // A null compose on update likewise clears columns 27 to 40, removing any stored video,
          // link and live data for the row.
          final FeedPreviewComposeResource _tmpCompose = _tmpResource.getCompose();
          if (_tmpCompose != null) {
            if (_tmpCompose.getTitle() == null) {
              stmt.bindNull(27);
            } else {
              stmt.bindString(27, _tmpCompose.getTitle());
            }
            if (_tmpCompose.getText() == null) {
              stmt.bindNull(28);
            } else {
              stmt.bindString(28, _tmpCompose.getText());
            }
            if (_tmpCompose.getMarkdownText() == null) {
              stmt.bindNull(29);
            } else {
              stmt.bindString(29, _tmpCompose.getMarkdownText());
            }
            final String _tmp_12 = __stringListConverter.convertStringListToString(_tmpCompose.getMedia());
            if (_tmp_12 == null) {
              stmt.bindNull(30);
            } else {
              stmt.bindString(30, _tmp_12);
            }
            final String _tmp_13 = __stringListConverter.convertStringListToString(_tmpCompose.getAttachments());
            if (_tmp_13 == null) {
              stmt.bindNull(31);
            } else {
              stmt.bindString(31, _tmp_13);
            }
            final FeedPreviewVideo _tmpVideo = _tmpCompose.getVideo();
            if (_tmpVideo != null) {
              if (_tmpVideo.getUrl() == null) {
                stmt.bindNull(32);
              } else {
                stmt.bindString(32, _tmpVideo.getUrl());
              }
            } else {
              stmt.bindNull(32);
            }
            final FeedPreviewLink _tmpLink = _tmpCompose.getLink();
            if (_tmpLink != null) {
              if (_tmpLink.getUrl() == null) {
                stmt.bindNull(33);
              } else {
                stmt.bindString(33, _tmpLink.getUrl());
              }
              if (_tmpLink.getTitle() == null) {
                stmt.bindNull(34);
              } else {
                stmt.bindString(34, _tmpLink.getTitle());
              }
              if (_tmpLink.getDescription() == null) {
                stmt.bindNull(35);
              } else {
                stmt.bindString(35, _tmpLink.getDescription());
              }
              if (_tmpLink.getImageUrl() == null) {
                stmt.bindNull(36);
              } else {
                stmt.bindString(36, _tmpLink.getImageUrl());
              }
              if (_tmpLink.getExternalImageUrl() == null) {
                stmt.bindNull(37);
              } else {
                stmt.bindString(37, _tmpLink.getExternalImageUrl());
              }
            } else {
              stmt.bindNull(33);
              stmt.bindNull(34);
              stmt.bindNull(35);
              stmt.bindNull(36);
              stmt.bindNull(37);
            }
            final FeedPreviewLiveData _tmpLiveData = _tmpCompose.getLiveData();
            if (_tmpLiveData != null) {
              if (_tmpLiveData.getType() == null) {
                stmt.bindNull(38);
              } else {
                stmt.bindString(38, _tmpLiveData.getType());
              }
              final String _tmp_14 = __stringListConverter.convertStringListToString(_tmpLiveData.getOptions());
              if (_tmp_14 == null) {
                stmt.bindNull(39);
              } else {
                stmt.bindString(39, _tmp_14);
              }
              final Integer _tmp_15;
              if (_tmpLiveData.isArchivable() == null) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _tmpLiveData.isArchivable() ? 1 : 0;
              }
              if (_tmp_15 == null) {
                stmt.bindNull(40);
              } else {
                stmt.bindLong(40, _tmp_15);
              }
            } else {
              stmt.bindNull(38);
              stmt.bindNull(39);
              stmt.bindNull(40);
            }
          } else {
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
            stmt.bindNull(38);
            stmt.bindNull(39);
            stmt.bindNull(40);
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
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
        }
        // Position 41 selects the row to change and takes the same eventId as position 1, so the
        // key column is rewritten with its own value. Example: updating a state with eventId E
        // binds E to both 1 and 41 and touches only the row for E.
        if (value.getEventId() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getEventId());
        }
      }
    };
    // Plain SQL statement shared by all calls to delete(String); it has no entity binding, so
    // delete(String) binds the one argument itself.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same filter as the deletion adapter, but driven by a bare eventId string instead of an
        // entity.
        final String _query = "DELETE from feed_processor_state WHERE eventId = ?";
        return _query;
      }
    };
  }

  // Inserts every given state inside one transaction, so either all rows are written or, if any
  // insert throws, none of them are kept; an empty array opens and commits an empty transaction.
  @Override
  public void insert(final FeedProcessorState... state) {
    // Room throws IllegalStateException here when the thread carries a suspending-transaction
    // context it is not currently inside, so this blocking write cannot run outside that
    // transaction.
    __db.assertNotSuspendingTransaction();
    // The transaction is committed by endTransaction in the finally block only if
    // setTransactionSuccessful was reached; an exception from the adapter skips that call and
    // everything written so far is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeedProcessorStateEntity.insert(state);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same insert-or-replace as the array form for one entity; inserting twice with the same eventId
  // leaves only the second row.
  @Override
  public void insert(final FeedProcessorState state) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeedProcessorStateEntity.insert(state);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Accepts a list of FeedProcessorState or any subtype and writes it in list order, so with
  // duplicate eventIds in one list the last entry wins under INSERT OR REPLACE.
  @Override
  public void insert(final List<? extends FeedProcessorState> state) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeedProcessorStateEntity.insert(state);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each entity by eventId in one transaction. handleMultiple returns how many rows were
  // removed, but this method returns void so the count is dropped; entities whose eventId has no
  // row are passed over without error.
  @Override
  public void delete(final FeedProcessorState... state) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFeedProcessorStateEntity.handleMultiple(state);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates all given states in one transaction and returns the number of rows actually changed.
  // Example: three states of which two exist in the table returns 2; an exception on any of them
  // rolls back all three.
  @Override
  public int update(final FeedProcessorState... states) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // _total starts at 0 and takes the sum handleMultiple computes over every entity; it is
      // returned only after the transaction has been marked successful.
      _total += __updateAdapterOfFeedProcessorStateEntity.handleMultiple(states);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns 1 when a row with the state's eventId exists and was rewritten, 0 when no row matched;
  // the count comes from handle, which runs the UPDATE once.
  @Override
  public int update(final FeedProcessorState state) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfFeedProcessorStateEntity.handle(state);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by key without needing a FeedProcessorState object; the number of removed rows is not
  // reported to the caller.
  @Override
  public void delete(final String eventId) {
    __db.assertNotSuspendingTransaction();
    // Acquire and release must be paired; release sits in the finally block so the shared
    // statement is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // Binding happens before the transaction starts; with a null argument the DELETE still runs
    // but its WHERE clause is never true, so nothing is removed.
    if (eventId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, eventId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, 0 or 1 for a single key; the value
      // is ignored here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Reads every row of the table once on the calling thread and returns them as fully rebuilt
  // states; an empty table gives an empty list, never null. Row order is whatever SQLite returns,
  // since the query has no ORDER BY.
  @Override
  public List<FeedProcessorState> statesBlocking() {
    final String _sql = "SELECT * FROM feed_processor_state";
    // Takes a pooled query object with zero arguments; it must be released exactly once, which the
    // finally block does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the database without copying the cursor into memory and without a
    // cancellation signal; the cursor stays open until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query rather than once per row;
      // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks any of the forty
      // names, for example after a schema change that renamed one.
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfTotalAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAttachments");
      final int _cursorIndexOfUploadedAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedAttachments");
      final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
      final int _cursorIndexOfTotalBytesUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytesUploaded");
      final int _cursorIndexOfUploadingVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadingVideo");
      final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
      final int _cursorIndexOfResourcePreview = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_preview");
      final int _cursorIndexOfResourceIsEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_isEdit");
      final int _cursorIndexOfResourceIsAborted = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_isAborted");
      final int _cursorIndexOfResourceIsDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_isDelivered");
      final int _cursorIndexOfResourceEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_eventId");
      final int _cursorIndexOfResourceAliasId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_aliasId");
      final int _cursorIndexOfResourceStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_storyId");
      final int _cursorIndexOfResourceEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_eventType");
      final int _cursorIndexOfResourceAllowComments = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_allowComments");
      final int _cursorIndexOfResourceNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_notify");
      final int _cursorIndexOfResourceUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_userIds");
      final int _cursorIndexOfResourceGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_groupIds");
      final int _cursorIndexOfResourceOrganisationIds = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_organisationIds");
      final int _cursorIndexOfResourcePostTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_postTypeId");
      final int _cursorIndexOfResourcePreviewAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_previewAttachments");
      final int _cursorIndexOfResourceFeatureScheduleFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_featureSchedule_from");
      final int _cursorIndexOfResourceFeatureScheduleTo = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_featureSchedule_to");
      final int _cursorIndexOfResourceDeliveryScheduleSendAt = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_deliverySchedule_sendAt");
      final int _cursorIndexOfResourceDeliveryScheduleArchiveAt = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_deliverySchedule_archiveAt");
      final int _cursorIndexOfResourceComposeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_title");
      final int _cursorIndexOfResourceComposeText = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_text");
      final int _cursorIndexOfResourceComposeMarkdownText = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_markdownText");
      final int _cursorIndexOfResourceComposeMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_media");
      final int _cursorIndexOfResourceComposeAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_attachments");
      final int _cursorIndexOfResourceComposeVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_video_url");
      final int _cursorIndexOfResourceComposeLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_url");
      final int _cursorIndexOfResourceComposeLinkTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_title");
      final int _cursorIndexOfResourceComposeLinkDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_description");
      final int _cursorIndexOfResourceComposeLinkImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_imageUrl");
      final int _cursorIndexOfResourceComposeLinkExternalImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_externalImageUrl");
      final int _cursorIndexOfResourceComposeLiveDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_liveData_type");
      final int _cursorIndexOfResourceComposeLiveDataOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_liveData_options");
      final int _cursorIndexOfResourceComposeLiveDataIsArchivable = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_liveData_isArchivable");
      // Capacity is taken from the row count so the list does not grow while the loop adds items.
      final List<FeedProcessorState> _result = new ArrayList<FeedProcessorState>(_cursor.getCount());
      // Each iteration rebuilds one FeedProcessorState from the current row; the cursor starts
      // before the first row, so moveToNext both advances and ends the loop after the last row.
      while(_cursor.moveToNext()) {
        final FeedProcessorState _item;
        final String _tmpEventId;
        // Top-level eventId, null when the column is NULL; it becomes the first constructor
        // argument at the end of the loop body.
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        // The resource is assembled bottom-up: scalar fields, then lists, then schedules, then the
        // compose part, and only then the FeedPreviewResource itself.
        final FeedPreviewResource _tmpResource;
        final boolean _tmpPreview;
        final int _tmp;
        // preview is read with getInt and no NULL test because the field is a plain boolean; any
        // non-zero value becomes true.
        _tmp = _cursor.getInt(_cursorIndexOfResourcePreview);
        _tmpPreview = _tmp != 0;
        final boolean _tmpIsEdit;
        _tmpIsEdit = _cursor.getInt(_cursorIndexOfResourceIsEdit) != 0;
        // Nullable flags go through an Integer first so a NULL column can stay null instead of
        // becoming false. Example: 0 gives false, 1 gives true, NULL gives null.
        final Integer _tmpIsAborted;
        if (_cursor.isNull(_cursorIndexOfResourceIsAborted)) {
          _tmpIsAborted = null;
        } else {
          _tmpIsAborted = _cursor.getInt(_cursorIndexOfResourceIsAborted);
        }
        final Boolean _tmpIsAborted_1;
        if (_tmpIsAborted == null) {
          _tmpIsAborted_1 = null;
        } else {
          _tmpIsAborted_1 = _tmpIsAborted != 0;
        }
        final Integer _tmpIsDelivered;
        if (_cursor.isNull(_cursorIndexOfResourceIsDelivered)) {
          _tmpIsDelivered = null;
        } else {
          _tmpIsDelivered = _cursor.getInt(_cursorIndexOfResourceIsDelivered);
        }
        final Boolean _tmpIsDelivered_1;
        if (_tmpIsDelivered == null) {
          _tmpIsDelivered_1 = null;
        } else {
          _tmpIsDelivered_1 = _tmpIsDelivered != 0;
        }
        // The resource's own eventId from resource_eventId, kept apart from the row's eventId read
        // above; the two values may differ.
        final String _tmpEventId_1;
        if (_cursor.isNull(_cursorIndexOfResourceEventId)) {
          _tmpEventId_1 = null;
        } else {
          _tmpEventId_1 = _cursor.getString(_cursorIndexOfResourceEventId);
        }
        final String _tmpAliasId;
        if (_cursor.isNull(_cursorIndexOfResourceAliasId)) {
          _tmpAliasId = null;
        } else {
          _tmpAliasId = _cursor.getString(_cursorIndexOfResourceAliasId);
        }
        final String _tmpStoryId;
        if (_cursor.isNull(_cursorIndexOfResourceStoryId)) {
          _tmpStoryId = null;
        } else {
          _tmpStoryId = _cursor.getString(_cursorIndexOfResourceStoryId);
        }
        final String _tmpEventType;
        if (_cursor.isNull(_cursorIndexOfResourceEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getString(_cursorIndexOfResourceEventType);
        }
        // allowComments and notify go through a boxed Integer but have no NULL test, so they
        // behave like the plain flags: non-zero means true.
        final boolean _tmpAllowComments;
        final Integer _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfResourceAllowComments);
        _tmpAllowComments = _tmp_1 != 0;
        final boolean _tmpNotify;
        final Integer _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfResourceNotify);
        _tmpNotify = _tmp_2 != 0;
        // A NULL column passes null into the converter, so what a missing list becomes is decided
        // by StringListConverter, not here.
        final List<String> _tmpUserIds;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfResourceUserIds)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfResourceUserIds);
        }
        _tmpUserIds = __stringListConverter.convertStringToStringList(_tmp_3);
        final List<String> _tmpGroupIds;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfResourceGroupIds)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfResourceGroupIds);
        }
        _tmpGroupIds = __stringListConverter.convertStringToStringList(_tmp_4);
        final List<String> _tmpOrganisationIds;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfResourceOrganisationIds)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfResourceOrganisationIds);
        }
        _tmpOrganisationIds = __stringListConverter.convertStringToStringList(_tmp_5);
        final String _tmpPostTypeId;
        if (_cursor.isNull(_cursorIndexOfResourcePostTypeId)) {
          _tmpPostTypeId = null;
        } else {
          _tmpPostTypeId = _cursor.getString(_cursorIndexOfResourcePostTypeId);
        }
        // Preview attachments come back through their own converter; a NULL column is passed on as
        // null.
        final List<FeedPreviewAttachment> _tmpPreviewAttachments;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfResourcePreviewAttachments)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfResourcePreviewAttachments);
        }
        _tmpPreviewAttachments = __feedPreviewAttachmentListConverter.convertToFeedPreviewAttachment(_tmp_6);
        final PreviewFeatureSchedule _tmpFeatureSchedule;
        // A schedule exists unless both of its columns are NULL. Example: from holds text and to
        // is NULL gives a PreviewFeatureSchedule whose to is null; both NULL gives no schedule.
        if (!(_cursor.isNull(_cursorIndexOfResourceFeatureScheduleFrom) && _cursor.isNull(_cursorIndexOfResourceFeatureScheduleTo))) {
          final String _tmpFrom;
          if (_cursor.isNull(_cursorIndexOfResourceFeatureScheduleFrom)) {
            _tmpFrom = null;
          } else {
            _tmpFrom = _cursor.getString(_cursorIndexOfResourceFeatureScheduleFrom);
          }
          final String _tmpTo;
          if (_cursor.isNull(_cursorIndexOfResourceFeatureScheduleTo)) {
            _tmpTo = null;
          } else {
            _tmpTo = _cursor.getString(_cursorIndexOfResourceFeatureScheduleTo);
          }
          _tmpFeatureSchedule = new PreviewFeatureSchedule(_tmpFrom,_tmpTo);
        } else {
          _tmpFeatureSchedule = null;
        }
        final PreviewSchedule _tmpDeliverySchedule;
        // Same rule for the delivery schedule: sendAt alone, archiveAt alone or both present each
        // produce a PreviewSchedule; only two NULLs give null.
        if (!(_cursor.isNull(_cursorIndexOfResourceDeliveryScheduleSendAt) && _cursor.isNull(_cursorIndexOfResourceDeliveryScheduleArchiveAt))) {
          final String _tmpSendAt;
          if (_cursor.isNull(_cursorIndexOfResourceDeliveryScheduleSendAt)) {
            _tmpSendAt = null;
          } else {
            _tmpSendAt = _cursor.getString(_cursorIndexOfResourceDeliveryScheduleSendAt);
          }
          final String _tmpArchiveAt;
          if (_cursor.isNull(_cursorIndexOfResourceDeliveryScheduleArchiveAt)) {
            _tmpArchiveAt = null;
          } else {
            _tmpArchiveAt = _cursor.getString(_cursorIndexOfResourceDeliveryScheduleArchiveAt);
          }
          _tmpDeliverySchedule = new PreviewSchedule(_tmpSendAt,_tmpArchiveAt);
        } else {
          _tmpDeliverySchedule = null;
        }
        // Unlike the schedules, the compose part has no all-NULL test; a
        // FeedPreviewComposeResource is always created, even for a row written with a null
        // compose.
        final FeedPreviewComposeResource _tmpCompose;
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfResourceComposeTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfResourceComposeTitle);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfResourceComposeText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfResourceComposeText);
        }
        final String _tmpMarkdownText;
        if (_cursor.isNull(_cursorIndexOfResourceComposeMarkdownText)) {
          _tmpMarkdownText = null;
        } else {
          _tmpMarkdownText = _cursor.getString(_cursorIndexOfResourceComposeMarkdownText);
        }
        // Media and attachments of the compose part are restored through the same string-list
        // converter as the id lists.
        final List<String> _tmpMedia;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfResourceComposeMedia)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfResourceComposeMedia);
        }
        _tmpMedia = __stringListConverter.convertStringToStringList(_tmp_7);
        final List<String> _tmpAttachments;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfResourceComposeAttachments)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfResourceComposeAttachments);
        }
        _tmpAttachments = __stringListConverter.convertStringToStringList(_tmp_8);
        final FeedPreviewVideo _tmpVideo;
        // A video object is created only when its url column is non-NULL; otherwise the compose
        // part gets a null video.
        if (!(_cursor.isNull(_cursorIndexOfResourceComposeVideoUrl))) {
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfResourceComposeVideoUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfResourceComposeVideoUrl);
          }
          _tmpVideo = new FeedPreviewVideo(_tmpUrl);
        } else {
          _tmpVideo = null;
        }
        final FeedPreviewLink _tmpLink;
        // The link is rebuilt when any of its five columns is non-NULL. Example: only the url
        // column set gives a FeedPreviewLink with a url and four nulls; all five NULL gives no
        // link.
        if (!(_cursor.isNull(_cursorIndexOfResourceComposeLinkUrl) && _cursor.isNull(_cursorIndexOfResourceComposeLinkTitle) && _cursor.isNull(_cursorIndexOfResourceComposeLinkDescription) && _cursor.isNull(_cursorIndexOfResourceComposeLinkImageUrl) && _cursor.isNull(_cursorIndexOfResourceComposeLinkExternalImageUrl))) {
          final String _tmpUrl_1;
          if (_cursor.isNull(_cursorIndexOfResourceComposeLinkUrl)) {
            _tmpUrl_1 = null;
          } else {
            _tmpUrl_1 = _cursor.getString(_cursorIndexOfResourceComposeLinkUrl);
          }
          final String _tmpTitle_1;
          if (_cursor.isNull(_cursorIndexOfResourceComposeLinkTitle)) {
            _tmpTitle_1 = null;
          } else {
            _tmpTitle_1 = _cursor.getString(_cursorIndexOfResourceComposeLinkTitle);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfResourceComposeLinkDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfResourceComposeLinkDescription);
          }
          final String _tmpImageUrl;
          if (_cursor.isNull(_cursorIndexOfResourceComposeLinkImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.getString(_cursorIndexOfResourceComposeLinkImageUrl);
          }
          final String _tmpExternalImageUrl;
          if (_cursor.isNull(_cursorIndexOfResourceComposeLinkExternalImageUrl)) {
            _tmpExternalImageUrl = null;
          } else {
            _tmpExternalImageUrl = _cursor.getString(_cursorIndexOfResourceComposeLinkExternalImageUrl);
          }
          _tmpLink = new FeedPreviewLink(_tmpUrl_1,_tmpTitle_1,_tmpDescription,_tmpImageUrl,_tmpExternalImageUrl);
        } else {
          _tmpLink = null;
        }
        final FeedPreviewLiveData _tmpLiveData;
        // Live data follows the any-non-NULL rule over type, options and isArchivable, so an entry
        // with options but no type still comes back.
        if (!(_cursor.isNull(_cursorIndexOfResourceComposeLiveDataType) && _cursor.isNull(_cursorIndexOfResourceComposeLiveDataOptions) && _cursor.isNull(_cursorIndexOfResourceComposeLiveDataIsArchivable))) {
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfResourceComposeLiveDataType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfResourceComposeLiveDataType);
          }
          final List<String> _tmpOptions;
          final String _tmp_9;
          if (_cursor.isNull(_cursorIndexOfResourceComposeLiveDataOptions)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getString(_cursorIndexOfResourceComposeLiveDataOptions);
          }
          _tmpOptions = __stringListConverter.convertStringToStringList(_tmp_9);
          // isArchivable keeps its three states through the Integer step: NULL becomes null, 0
          // false, other values true.
          final Boolean _tmpIsArchivable;
          final Integer _tmp_10;
          if (_cursor.isNull(_cursorIndexOfResourceComposeLiveDataIsArchivable)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getInt(_cursorIndexOfResourceComposeLiveDataIsArchivable);
          }
          if (_tmp_10 == null) {
            _tmpIsArchivable = null;
          } else {
            _tmpIsArchivable = _tmp_10 != 0;
          }
          _tmpLiveData = new FeedPreviewLiveData(_tmpType,_tmpOptions,_tmpIsArchivable);
        } else {
          _tmpLiveData = null;
        }
        // The compose constructor takes title, text, markdownText, media, video, link,
        // attachments, liveData, which differs from the column order where attachments precede the
        // video url; arguments are matched by variable, not by position.
        _tmpCompose = new FeedPreviewComposeResource(_tmpTitle,_tmpText,_tmpMarkdownText,_tmpMedia,_tmpVideo,_tmpLink,_tmpAttachments,_tmpLiveData);
        // The resource is always created, even when every resource column is NULL, so callers
        // never receive a null resource from this table. Its constructor takes the schedules
        // before the preview attachments, the reverse of the column order.
        _tmpResource = new FeedPreviewResource(_tmpPreview,_tmpIsEdit,_tmpIsAborted_1,_tmpIsDelivered_1,_tmpEventId_1,_tmpAliasId,_tmpStoryId,_tmpEventType,_tmpAllowComments,_tmpNotify,_tmpUserIds,_tmpGroupIds,_tmpOrganisationIds,_tmpPostTypeId,_tmpFeatureSchedule,_tmpDeliverySchedule,_tmpPreviewAttachments,_tmpCompose);
        // Top-level counters are read after the resource is built; the order of cursor reads does
        // not matter because all values come from the same current row.
        final int _tmpTotalAttachments;
        _tmpTotalAttachments = _cursor.getInt(_cursorIndexOfTotalAttachments);
        final int _tmpUploadedAttachments;
        _tmpUploadedAttachments = _cursor.getInt(_cursorIndexOfUploadedAttachments);
        final int _tmpTotalBytes;
        _tmpTotalBytes = _cursor.getInt(_cursorIndexOfTotalBytes);
        final int _tmpTotalBytesUploaded;
        _tmpTotalBytesUploaded = _cursor.getInt(_cursorIndexOfTotalBytesUploaded);
        // The video flag is decoded like the other plain flags: 0 gives false, anything else true.
        final boolean _tmpUploadingVideo;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfUploadingVideo);
        _tmpUploadingVideo = _tmp_11 != 0;
        // The error string, or null for a NULL column, is handed to convertFrom; the converter
        // decides what a null string becomes.
        final FeedProcessorError _tmpError;
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfError)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfError);
        }
        _tmpError = __feedProcessorErrorConverter.convertFrom(_tmp_12);
        // Constructor order is eventId, resource, the four counters, the video flag and the error,
        // not the column order where the resource comes last.
        _item = new FeedProcessorState(_tmpEventId,_tmpResource,_tmpTotalAttachments,_tmpUploadedAttachments,_tmpTotalBytes,_tmpTotalBytesUploaded,_tmpUploadingVideo,_tmpError);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, on success and on any exception
      // thrown by the mapping above.
      _cursor.close();
      _statement.release();
    }
  }

  // Observes the rows whose two attachment counters are equal and emits the full matching list
  // again whenever feed_processor_state changes; each emission is a new list built from a fresh
  // query.
  @Override
  public Flowable<List<FeedProcessorState>> stateRequiresSending() {
    // Rows match when totalAttachments equals uploadedAttachments. Example: 3 and 3 matches, 3 and
    // 2 does not; a row with 0 and 0 also matches, so a state with no attachments is included from
    // the start.
    final String _sql = "\n"
            + "        SELECT * FROM feed_processor_state \n"
            + "        WHERE totalAttachments = uploadedAttachments\n"
            + "    ";
    // Unlike the blocking reads, this query object is not released after the first run, because
    // the same object is executed again on every table change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom runs the callable on subscription and again after each invalidation of the listed
    // table; the false argument means the query is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"feed_processor_state"}, new Callable<List<FeedProcessorState>>() {
      @Override
      public List<FeedProcessorState> call() throws Exception {
        // Runs on a scheduler backed by the database's query executor rather than on the
        // subscriber's thread, so no suspending-transaction check is made here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfTotalAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAttachments");
          final int _cursorIndexOfUploadedAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedAttachments");
          final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
          final int _cursorIndexOfTotalBytesUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytesUploaded");
          final int _cursorIndexOfUploadingVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadingVideo");
          final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
          final int _cursorIndexOfResourcePreview = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_preview");
          final int _cursorIndexOfResourceIsEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_isEdit");
          final int _cursorIndexOfResourceIsAborted = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_isAborted");
          final int _cursorIndexOfResourceIsDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_isDelivered");
          final int _cursorIndexOfResourceEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_eventId");
          final int _cursorIndexOfResourceAliasId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_aliasId");
          final int _cursorIndexOfResourceStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_storyId");
          final int _cursorIndexOfResourceEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_eventType");
          final int _cursorIndexOfResourceAllowComments = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_allowComments");
          final int _cursorIndexOfResourceNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_notify");
          final int _cursorIndexOfResourceUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_userIds");
          final int _cursorIndexOfResourceGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_groupIds");
          final int _cursorIndexOfResourceOrganisationIds = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_organisationIds");
          final int _cursorIndexOfResourcePostTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_postTypeId");
          final int _cursorIndexOfResourcePreviewAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_previewAttachments");
          final int _cursorIndexOfResourceFeatureScheduleFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_featureSchedule_from");
          final int _cursorIndexOfResourceFeatureScheduleTo = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_featureSchedule_to");
          final int _cursorIndexOfResourceDeliveryScheduleSendAt = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_deliverySchedule_sendAt");
          final int _cursorIndexOfResourceDeliveryScheduleArchiveAt = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_deliverySchedule_archiveAt");
          final int _cursorIndexOfResourceComposeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_title");
          final int _cursorIndexOfResourceComposeText = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_text");
          final int _cursorIndexOfResourceComposeMarkdownText = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_markdownText");
          final int _cursorIndexOfResourceComposeMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_media");
          final int _cursorIndexOfResourceComposeAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_attachments");
          final int _cursorIndexOfResourceComposeVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_video_url");
          final int _cursorIndexOfResourceComposeLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_url");
          final int _cursorIndexOfResourceComposeLinkTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_title");
          final int _cursorIndexOfResourceComposeLinkDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_description");
          final int _cursorIndexOfResourceComposeLinkImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_imageUrl");
          final int _cursorIndexOfResourceComposeLinkExternalImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_externalImageUrl");
          final int _cursorIndexOfResourceComposeLiveDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_liveData_type");
          final int _cursorIndexOfResourceComposeLiveDataOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_liveData_options");
          final int _cursorIndexOfResourceComposeLiveDataIsArchivable = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_liveData_isArchivable");
          // A fresh list per emission, so a subscriber holding an earlier list does not see it
          // change.
          final List<FeedProcessorState> _result = new ArrayList<FeedProcessorState>(_cursor.getCount());
          // The row mapping below matches statesBlocking column for column; a change to the table
          // layout must be made in all four readers.
          while(_cursor.moveToNext()) {
            final FeedProcessorState _item;
            final String _tmpEventId;
            if (_cursor.isNull(_cursorIndexOfEventId)) {
              _tmpEventId = null;
            } else {
              _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            }
            final FeedPreviewResource _tmpResource;
            final boolean _tmpPreview;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfResourcePreview);
            _tmpPreview = _tmp != 0;
            final boolean _tmpIsEdit;
            // isEdit is read and compared in one step; like preview it has no NULL test.
            _tmpIsEdit = _cursor.getInt(_cursorIndexOfResourceIsEdit) != 0;
            final Integer _tmpIsAborted;
            if (_cursor.isNull(_cursorIndexOfResourceIsAborted)) {
              _tmpIsAborted = null;
            } else {
              _tmpIsAborted = _cursor.getInt(_cursorIndexOfResourceIsAborted);
            }
            final Boolean _tmpIsAborted_1;
            if (_tmpIsAborted == null) {
              _tmpIsAborted_1 = null;
            } else {
              _tmpIsAborted_1 = _tmpIsAborted != 0;
            }
            final Integer _tmpIsDelivered;
            if (_cursor.isNull(_cursorIndexOfResourceIsDelivered)) {
              _tmpIsDelivered = null;
            } else {
              _tmpIsDelivered = _cursor.getInt(_cursorIndexOfResourceIsDelivered);
            }
            final Boolean _tmpIsDelivered_1;
            if (_tmpIsDelivered == null) {
              _tmpIsDelivered_1 = null;
            } else {
              _tmpIsDelivered_1 = _tmpIsDelivered != 0;
            }
            final String _tmpEventId_1;
            if (_cursor.isNull(_cursorIndexOfResourceEventId)) {
              _tmpEventId_1 = null;
            } else {
              _tmpEventId_1 = _cursor.getString(_cursorIndexOfResourceEventId);
            }
            final String _tmpAliasId;
            if (_cursor.isNull(_cursorIndexOfResourceAliasId)) {
              _tmpAliasId = null;
            } else {
              _tmpAliasId = _cursor.getString(_cursorIndexOfResourceAliasId);
            }
            final String _tmpStoryId;
            if (_cursor.isNull(_cursorIndexOfResourceStoryId)) {
              _tmpStoryId = null;
            } else {
              _tmpStoryId = _cursor.getString(_cursorIndexOfResourceStoryId);
            }
            final String _tmpEventType;
            if (_cursor.isNull(_cursorIndexOfResourceEventType)) {
              _tmpEventType = null;
            } else {
              _tmpEventType = _cursor.getString(_cursorIndexOfResourceEventType);
            }
            final boolean _tmpAllowComments;
            final Integer _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfResourceAllowComments);
            _tmpAllowComments = _tmp_1 != 0;
            final boolean _tmpNotify;
            final Integer _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfResourceNotify);
            _tmpNotify = _tmp_2 != 0;
            final List<String> _tmpUserIds;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfResourceUserIds)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfResourceUserIds);
            }
            _tmpUserIds = __stringListConverter.convertStringToStringList(_tmp_3);
            final List<String> _tmpGroupIds;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfResourceGroupIds)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfResourceGroupIds);
            }
            _tmpGroupIds = __stringListConverter.convertStringToStringList(_tmp_4);
            final List<String> _tmpOrganisationIds;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfResourceOrganisationIds)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfResourceOrganisationIds);
            }
            _tmpOrganisationIds = __stringListConverter.convertStringToStringList(_tmp_5);
            final String _tmpPostTypeId;
            if (_cursor.isNull(_cursorIndexOfResourcePostTypeId)) {
              _tmpPostTypeId = null;
            } else {
              _tmpPostTypeId = _cursor.getString(_cursorIndexOfResourcePostTypeId);
            }
            final List<FeedPreviewAttachment> _tmpPreviewAttachments;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfResourcePreviewAttachments)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfResourcePreviewAttachments);
            }
            _tmpPreviewAttachments = __feedPreviewAttachmentListConverter.convertToFeedPreviewAttachment(_tmp_6);
            final PreviewFeatureSchedule _tmpFeatureSchedule;
            if (!(_cursor.isNull(_cursorIndexOfResourceFeatureScheduleFrom) && _cursor.isNull(_cursorIndexOfResourceFeatureScheduleTo))) {
              final String _tmpFrom;
              if (_cursor.isNull(_cursorIndexOfResourceFeatureScheduleFrom)) {
                _tmpFrom = null;
              } else {
                _tmpFrom = _cursor.getString(_cursorIndexOfResourceFeatureScheduleFrom);
              }
              final String _tmpTo;
              if (_cursor.isNull(_cursorIndexOfResourceFeatureScheduleTo)) {
                _tmpTo = null;
              } else {
                _tmpTo = _cursor.getString(_cursorIndexOfResourceFeatureScheduleTo);
              }
              _tmpFeatureSchedule = new PreviewFeatureSchedule(_tmpFrom,_tmpTo);
            } else {
              _tmpFeatureSchedule = null;
            }
            final PreviewSchedule _tmpDeliverySchedule;
            if (!(_cursor.isNull(_cursorIndexOfResourceDeliveryScheduleSendAt) && _cursor.isNull(_cursorIndexOfResourceDeliveryScheduleArchiveAt))) {
              final String _tmpSendAt;
              if (_cursor.isNull(_cursorIndexOfResourceDeliveryScheduleSendAt)) {
                _tmpSendAt = null;
              } else {
                _tmpSendAt = _cursor.getString(_cursorIndexOfResourceDeliveryScheduleSendAt);
              }
              final String _tmpArchiveAt;
              if (_cursor.isNull(_cursorIndexOfResourceDeliveryScheduleArchiveAt)) {
                _tmpArchiveAt = null;
              } else {
                _tmpArchiveAt = _cursor.getString(_cursorIndexOfResourceDeliveryScheduleArchiveAt);
              }
              _tmpDeliverySchedule = new PreviewSchedule(_tmpSendAt,_tmpArchiveAt);
            } else {
              _tmpDeliverySchedule = null;
            }
            final FeedPreviewComposeResource _tmpCompose;
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfResourceComposeTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfResourceComposeTitle);
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfResourceComposeText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfResourceComposeText);
            }
            final String _tmpMarkdownText;
            if (_cursor.isNull(_cursorIndexOfResourceComposeMarkdownText)) {
              _tmpMarkdownText = null;
            } else {
              _tmpMarkdownText = _cursor.getString(_cursorIndexOfResourceComposeMarkdownText);
            }
            final List<String> _tmpMedia;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfResourceComposeMedia)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfResourceComposeMedia);
            }
            _tmpMedia = __stringListConverter.convertStringToStringList(_tmp_7);
            final List<String> _tmpAttachments;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfResourceComposeAttachments)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfResourceComposeAttachments);
            }
            _tmpAttachments = __stringListConverter.convertStringToStringList(_tmp_8);
            final FeedPreviewVideo _tmpVideo;
            // A non-NULL video url is the only trigger for a video object here, as in every
            // reader.
            if (!(_cursor.isNull(_cursorIndexOfResourceComposeVideoUrl))) {
              final String _tmpUrl;
              if (_cursor.isNull(_cursorIndexOfResourceComposeVideoUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfResourceComposeVideoUrl);
              }
              _tmpVideo = new FeedPreviewVideo(_tmpUrl);
            } else {
              _tmpVideo = null;
            }
            final FeedPreviewLink _tmpLink;
            if (!(_cursor.isNull(_cursorIndexOfResourceComposeLinkUrl) && _cursor.isNull(_cursorIndexOfResourceComposeLinkTitle) && _cursor.isNull(_cursorIndexOfResourceComposeLinkDescription) && _cursor.isNull(_cursorIndexOfResourceComposeLinkImageUrl) && _cursor.isNull(_cursorIndexOfResourceComposeLinkExternalImageUrl))) {
              final String _tmpUrl_1;
              if (_cursor.isNull(_cursorIndexOfResourceComposeLinkUrl)) {
                _tmpUrl_1 = null;
              } else {
                _tmpUrl_1 = _cursor.getString(_cursorIndexOfResourceComposeLinkUrl);
              }
              final String _tmpTitle_1;
              if (_cursor.isNull(_cursorIndexOfResourceComposeLinkTitle)) {
                _tmpTitle_1 = null;
              } else {
                _tmpTitle_1 = _cursor.getString(_cursorIndexOfResourceComposeLinkTitle);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfResourceComposeLinkDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfResourceComposeLinkDescription);
              }
              final String _tmpImageUrl;
              if (_cursor.isNull(_cursorIndexOfResourceComposeLinkImageUrl)) {
                _tmpImageUrl = null;
              } else {
                _tmpImageUrl = _cursor.getString(_cursorIndexOfResourceComposeLinkImageUrl);
              }
              final String _tmpExternalImageUrl;
              if (_cursor.isNull(_cursorIndexOfResourceComposeLinkExternalImageUrl)) {
                _tmpExternalImageUrl = null;
              } else {
                _tmpExternalImageUrl = _cursor.getString(_cursorIndexOfResourceComposeLinkExternalImageUrl);
              }
              _tmpLink = new FeedPreviewLink(_tmpUrl_1,_tmpTitle_1,_tmpDescription,_tmpImageUrl,_tmpExternalImageUrl);
            } else {
              _tmpLink = null;
            }
            final FeedPreviewLiveData _tmpLiveData;
            if (!(_cursor.isNull(_cursorIndexOfResourceComposeLiveDataType) && _cursor.isNull(_cursorIndexOfResourceComposeLiveDataOptions) && _cursor.isNull(_cursorIndexOfResourceComposeLiveDataIsArchivable))) {
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfResourceComposeLiveDataType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfResourceComposeLiveDataType);
              }
              final List<String> _tmpOptions;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfResourceComposeLiveDataOptions)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfResourceComposeLiveDataOptions);
              }
              _tmpOptions = __stringListConverter.convertStringToStringList(_tmp_9);
              final Boolean _tmpIsArchivable;
              final Integer _tmp_10;
              if (_cursor.isNull(_cursorIndexOfResourceComposeLiveDataIsArchivable)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getInt(_cursorIndexOfResourceComposeLiveDataIsArchivable);
              }
              if (_tmp_10 == null) {
                _tmpIsArchivable = null;
              } else {
                _tmpIsArchivable = _tmp_10 != 0;
              }
              _tmpLiveData = new FeedPreviewLiveData(_tmpType,_tmpOptions,_tmpIsArchivable);
            } else {
              _tmpLiveData = null;
            }
            // Assembly runs inside out: live data, link and video into the compose part, then
            // compose and schedules into the resource.
            _tmpCompose = new FeedPreviewComposeResource(_tmpTitle,_tmpText,_tmpMarkdownText,_tmpMedia,_tmpVideo,_tmpLink,_tmpAttachments,_tmpLiveData);
            _tmpResource = new FeedPreviewResource(_tmpPreview,_tmpIsEdit,_tmpIsAborted_1,_tmpIsDelivered_1,_tmpEventId_1,_tmpAliasId,_tmpStoryId,_tmpEventType,_tmpAllowComments,_tmpNotify,_tmpUserIds,_tmpGroupIds,_tmpOrganisationIds,_tmpPostTypeId,_tmpFeatureSchedule,_tmpDeliverySchedule,_tmpPreviewAttachments,_tmpCompose);
            final int _tmpTotalAttachments;
            _tmpTotalAttachments = _cursor.getInt(_cursorIndexOfTotalAttachments);
            final int _tmpUploadedAttachments;
            _tmpUploadedAttachments = _cursor.getInt(_cursorIndexOfUploadedAttachments);
            final int _tmpTotalBytes;
            _tmpTotalBytes = _cursor.getInt(_cursorIndexOfTotalBytes);
            final int _tmpTotalBytesUploaded;
            _tmpTotalBytesUploaded = _cursor.getInt(_cursorIndexOfTotalBytesUploaded);
            final boolean _tmpUploadingVideo;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfUploadingVideo);
            _tmpUploadingVideo = _tmp_11 != 0;
            final FeedProcessorError _tmpError;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfError)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfError);
            }
            _tmpError = __feedProcessorErrorConverter.convertFrom(_tmp_12);
            _item = new FeedProcessorState(_tmpEventId,_tmpResource,_tmpTotalAttachments,_tmpUploadedAttachments,_tmpTotalBytes,_tmpTotalBytesUploaded,_tmpUploadingVideo,_tmpError);
            _result.add(_item);
          }
          // The returned list reaches subscribers as one item; when no row matches, an empty list
          // is still emitted.
          return _result;
        } finally {
          // Only the cursor is closed here; the query object outlives this call and is released in
          // finalize.
          _cursor.close();
        }
      }

      // Releases the pooled query when the callable is garbage-collected, which happens only after
      // the Flowable and its subscriptions no longer reference it; until then the query object
      // stays out of the pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes the single row for one eventId and queries again on every change to the table,
  // including changes to other rows, so subscribers can receive an equal state more than once.
  @Override
  public Flowable<FeedProcessorState> state(final String eventId) {
    final String _sql = "SELECT * FROM feed_processor_state WHERE eventId = ?";
    // One argument; it is bound here, once, before the Flowable is created, so every later run
    // uses the same eventId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null eventId binds NULL, so the query never finds a row and the callable returns null on
    // every run.
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventId);
    }
    // RxRoom wraps the callable so that a null result is not delivered as an item. While no row
    // exists subscribers receive nothing, a later insert with this eventId triggers the first
    // emission, and deleting the row produces no new item.
    return RxRoom.createFlowable(__db, false, new String[]{"feed_processor_state"}, new Callable<FeedProcessorState>() {
      @Override
      public FeedProcessorState call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfTotalAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAttachments");
          final int _cursorIndexOfUploadedAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedAttachments");
          final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
          final int _cursorIndexOfTotalBytesUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytesUploaded");
          final int _cursorIndexOfUploadingVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadingVideo");
          final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
          final int _cursorIndexOfResourcePreview = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_preview");
          final int _cursorIndexOfResourceIsEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_isEdit");
          final int _cursorIndexOfResourceIsAborted = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_isAborted");
          final int _cursorIndexOfResourceIsDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_isDelivered");
          final int _cursorIndexOfResourceEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_eventId");
          final int _cursorIndexOfResourceAliasId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_aliasId");
          final int _cursorIndexOfResourceStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_storyId");
          final int _cursorIndexOfResourceEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_eventType");
          final int _cursorIndexOfResourceAllowComments = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_allowComments");
          final int _cursorIndexOfResourceNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_notify");
          final int _cursorIndexOfResourceUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_userIds");
          final int _cursorIndexOfResourceGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_groupIds");
          final int _cursorIndexOfResourceOrganisationIds = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_organisationIds");
          final int _cursorIndexOfResourcePostTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_postTypeId");
          final int _cursorIndexOfResourcePreviewAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_previewAttachments");
          final int _cursorIndexOfResourceFeatureScheduleFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_featureSchedule_from");
          final int _cursorIndexOfResourceFeatureScheduleTo = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_featureSchedule_to");
          final int _cursorIndexOfResourceDeliveryScheduleSendAt = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_deliverySchedule_sendAt");
          final int _cursorIndexOfResourceDeliveryScheduleArchiveAt = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_deliverySchedule_archiveAt");
          final int _cursorIndexOfResourceComposeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_title");
          final int _cursorIndexOfResourceComposeText = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_text");
          final int _cursorIndexOfResourceComposeMarkdownText = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_markdownText");
          final int _cursorIndexOfResourceComposeMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_media");
          final int _cursorIndexOfResourceComposeAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_attachments");
          final int _cursorIndexOfResourceComposeVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_video_url");
          final int _cursorIndexOfResourceComposeLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_url");
          final int _cursorIndexOfResourceComposeLinkTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_title");
          final int _cursorIndexOfResourceComposeLinkDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_description");
          final int _cursorIndexOfResourceComposeLinkImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_imageUrl");
          final int _cursorIndexOfResourceComposeLinkExternalImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_externalImageUrl");
          final int _cursorIndexOfResourceComposeLiveDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_liveData_type");
          final int _cursorIndexOfResourceComposeLiveDataOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_liveData_options");
          final int _cursorIndexOfResourceComposeLiveDataIsArchivable = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_liveData_isArchivable");
          final FeedProcessorState _result;
          // Only the first row is read; with eventId as the column both the delete and update
          // adapters key on, at most one row is expected.
          if(_cursor.moveToFirst()) {
            final String _tmpEventId;
            if (_cursor.isNull(_cursorIndexOfEventId)) {
              _tmpEventId = null;
            } else {
              _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            }
            final FeedPreviewResource _tmpResource;
            final boolean _tmpPreview;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfResourcePreview);
            _tmpPreview = _tmp != 0;
            final boolean _tmpIsEdit;
            _tmpIsEdit = _cursor.getInt(_cursorIndexOfResourceIsEdit) != 0;
            final Integer _tmpIsAborted;
            if (_cursor.isNull(_cursorIndexOfResourceIsAborted)) {
              _tmpIsAborted = null;
            } else {
              _tmpIsAborted = _cursor.getInt(_cursorIndexOfResourceIsAborted);
            }
            final Boolean _tmpIsAborted_1;
            if (_tmpIsAborted == null) {
              _tmpIsAborted_1 = null;
            } else {
              _tmpIsAborted_1 = _tmpIsAborted != 0;
            }
            final Integer _tmpIsDelivered;
            if (_cursor.isNull(_cursorIndexOfResourceIsDelivered)) {
              _tmpIsDelivered = null;
            } else {
              _tmpIsDelivered = _cursor.getInt(_cursorIndexOfResourceIsDelivered);
            }
            final Boolean _tmpIsDelivered_1;
            if (_tmpIsDelivered == null) {
              _tmpIsDelivered_1 = null;
            } else {
              _tmpIsDelivered_1 = _tmpIsDelivered != 0;
            }
            final String _tmpEventId_1;
            if (_cursor.isNull(_cursorIndexOfResourceEventId)) {
              _tmpEventId_1 = null;
            } else {
              _tmpEventId_1 = _cursor.getString(_cursorIndexOfResourceEventId);
            }
            final String _tmpAliasId;
            if (_cursor.isNull(_cursorIndexOfResourceAliasId)) {
              _tmpAliasId = null;
            } else {
              _tmpAliasId = _cursor.getString(_cursorIndexOfResourceAliasId);
            }
            final String _tmpStoryId;
            if (_cursor.isNull(_cursorIndexOfResourceStoryId)) {
              _tmpStoryId = null;
            } else {
              _tmpStoryId = _cursor.getString(_cursorIndexOfResourceStoryId);
            }
            final String _tmpEventType;
            if (_cursor.isNull(_cursorIndexOfResourceEventType)) {
              _tmpEventType = null;
            } else {
              _tmpEventType = _cursor.getString(_cursorIndexOfResourceEventType);
            }
            final boolean _tmpAllowComments;
            final Integer _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfResourceAllowComments);
            _tmpAllowComments = _tmp_1 != 0;
            final boolean _tmpNotify;
            final Integer _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfResourceNotify);
            _tmpNotify = _tmp_2 != 0;
            final List<String> _tmpUserIds;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfResourceUserIds)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfResourceUserIds);
            }
            // Id lists are restored exactly as in the list readers; a NULL column passes null to
            // the converter.
            _tmpUserIds = __stringListConverter.convertStringToStringList(_tmp_3);
            final List<String> _tmpGroupIds;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfResourceGroupIds)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfResourceGroupIds);
            }
            _tmpGroupIds = __stringListConverter.convertStringToStringList(_tmp_4);
            final List<String> _tmpOrganisationIds;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfResourceOrganisationIds)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfResourceOrganisationIds);
            }
            _tmpOrganisationIds = __stringListConverter.convertStringToStringList(_tmp_5);
            final String _tmpPostTypeId;
            if (_cursor.isNull(_cursorIndexOfResourcePostTypeId)) {
              _tmpPostTypeId = null;
            } else {
              _tmpPostTypeId = _cursor.getString(_cursorIndexOfResourcePostTypeId);
            }
            final List<FeedPreviewAttachment> _tmpPreviewAttachments;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfResourcePreviewAttachments)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfResourcePreviewAttachments);
            }
            _tmpPreviewAttachments = __feedPreviewAttachmentListConverter.convertToFeedPreviewAttachment(_tmp_6);
            final PreviewFeatureSchedule _tmpFeatureSchedule;
            if (!(_cursor.isNull(_cursorIndexOfResourceFeatureScheduleFrom) && _cursor.isNull(_cursorIndexOfResourceFeatureScheduleTo))) {
              final String _tmpFrom;
              if (_cursor.isNull(_cursorIndexOfResourceFeatureScheduleFrom)) {
                _tmpFrom = null;
              } else {
                _tmpFrom = _cursor.getString(_cursorIndexOfResourceFeatureScheduleFrom);
              }
              final String _tmpTo;
              if (_cursor.isNull(_cursorIndexOfResourceFeatureScheduleTo)) {
                _tmpTo = null;
              } else {
                _tmpTo = _cursor.getString(_cursorIndexOfResourceFeatureScheduleTo);
              }
              _tmpFeatureSchedule = new PreviewFeatureSchedule(_tmpFrom,_tmpTo);
            } else {
              _tmpFeatureSchedule = null;
            }
            final PreviewSchedule _tmpDeliverySchedule;
            if (!(_cursor.isNull(_cursorIndexOfResourceDeliveryScheduleSendAt) && _cursor.isNull(_cursorIndexOfResourceDeliveryScheduleArchiveAt))) {
              final String _tmpSendAt;
              if (_cursor.isNull(_cursorIndexOfResourceDeliveryScheduleSendAt)) {
                _tmpSendAt = null;
              } else {
                _tmpSendAt = _cursor.getString(_cursorIndexOfResourceDeliveryScheduleSendAt);
              }
              final String _tmpArchiveAt;
              if (_cursor.isNull(_cursorIndexOfResourceDeliveryScheduleArchiveAt)) {
                _tmpArchiveAt = null;
              } else {
                _tmpArchiveAt = _cursor.getString(_cursorIndexOfResourceDeliveryScheduleArchiveAt);
              }
              _tmpDeliverySchedule = new PreviewSchedule(_tmpSendAt,_tmpArchiveAt);
            } else {
              _tmpDeliverySchedule = null;
            }
            final FeedPreviewComposeResource _tmpCompose;
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfResourceComposeTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfResourceComposeTitle);
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfResourceComposeText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfResourceComposeText);
            }
            final String _tmpMarkdownText;
            if (_cursor.isNull(_cursorIndexOfResourceComposeMarkdownText)) {
              _tmpMarkdownText = null;
            } else {
              _tmpMarkdownText = _cursor.getString(_cursorIndexOfResourceComposeMarkdownText);
            }
            final List<String> _tmpMedia;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfResourceComposeMedia)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfResourceComposeMedia);
            }
            _tmpMedia = __stringListConverter.convertStringToStringList(_tmp_7);
            final List<String> _tmpAttachments;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfResourceComposeAttachments)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfResourceComposeAttachments);
            }
            _tmpAttachments = __stringListConverter.convertStringToStringList(_tmp_8);
            final FeedPreviewVideo _tmpVideo;
            // Video is again rebuilt only from a non-NULL url column.
            if (!(_cursor.isNull(_cursorIndexOfResourceComposeVideoUrl))) {
              final String _tmpUrl;
              if (_cursor.isNull(_cursorIndexOfResourceComposeVideoUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfResourceComposeVideoUrl);
              }
              _tmpVideo = new FeedPreviewVideo(_tmpUrl);
            } else {
              _tmpVideo = null;
            }
            final FeedPreviewLink _tmpLink;
            if (!(_cursor.isNull(_cursorIndexOfResourceComposeLinkUrl) && _cursor.isNull(_cursorIndexOfResourceComposeLinkTitle) && _cursor.isNull(_cursorIndexOfResourceComposeLinkDescription) && _cursor.isNull(_cursorIndexOfResourceComposeLinkImageUrl) && _cursor.isNull(_cursorIndexOfResourceComposeLinkExternalImageUrl))) {
              final String _tmpUrl_1;
              if (_cursor.isNull(_cursorIndexOfResourceComposeLinkUrl)) {
                _tmpUrl_1 = null;
              } else {
                _tmpUrl_1 = _cursor.getString(_cursorIndexOfResourceComposeLinkUrl);
              }
              final String _tmpTitle_1;
              if (_cursor.isNull(_cursorIndexOfResourceComposeLinkTitle)) {
                _tmpTitle_1 = null;
              } else {
                _tmpTitle_1 = _cursor.getString(_cursorIndexOfResourceComposeLinkTitle);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfResourceComposeLinkDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfResourceComposeLinkDescription);
              }
              final String _tmpImageUrl;
              if (_cursor.isNull(_cursorIndexOfResourceComposeLinkImageUrl)) {
                _tmpImageUrl = null;
              } else {
                _tmpImageUrl = _cursor.getString(_cursorIndexOfResourceComposeLinkImageUrl);
              }
              final String _tmpExternalImageUrl;
              if (_cursor.isNull(_cursorIndexOfResourceComposeLinkExternalImageUrl)) {
                _tmpExternalImageUrl = null;
              } else {
                _tmpExternalImageUrl = _cursor.getString(_cursorIndexOfResourceComposeLinkExternalImageUrl);
              }
              _tmpLink = new FeedPreviewLink(_tmpUrl_1,_tmpTitle_1,_tmpDescription,_tmpImageUrl,_tmpExternalImageUrl);
            } else {
              _tmpLink = null;
            }
            final FeedPreviewLiveData _tmpLiveData;
            // The all-NULL test covers the three live data columns together; any one of them being
            // set yields a FeedPreviewLiveData.
            if (!(_cursor.isNull(_cursorIndexOfResourceComposeLiveDataType) && _cursor.isNull(_cursorIndexOfResourceComposeLiveDataOptions) && _cursor.isNull(_cursorIndexOfResourceComposeLiveDataIsArchivable))) {
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfResourceComposeLiveDataType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfResourceComposeLiveDataType);
              }
              final List<String> _tmpOptions;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfResourceComposeLiveDataOptions)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfResourceComposeLiveDataOptions);
              }
              _tmpOptions = __stringListConverter.convertStringToStringList(_tmp_9);
              final Boolean _tmpIsArchivable;
              final Integer _tmp_10;
              if (_cursor.isNull(_cursorIndexOfResourceComposeLiveDataIsArchivable)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getInt(_cursorIndexOfResourceComposeLiveDataIsArchivable);
              }
              if (_tmp_10 == null) {
                _tmpIsArchivable = null;
              } else {
                _tmpIsArchivable = _tmp_10 != 0;
              }
              _tmpLiveData = new FeedPreviewLiveData(_tmpType,_tmpOptions,_tmpIsArchivable);
            } else {
              _tmpLiveData = null;
            }
            _tmpCompose = new FeedPreviewComposeResource(_tmpTitle,_tmpText,_tmpMarkdownText,_tmpMedia,_tmpVideo,_tmpLink,_tmpAttachments,_tmpLiveData);
            _tmpResource = new FeedPreviewResource(_tmpPreview,_tmpIsEdit,_tmpIsAborted_1,_tmpIsDelivered_1,_tmpEventId_1,_tmpAliasId,_tmpStoryId,_tmpEventType,_tmpAllowComments,_tmpNotify,_tmpUserIds,_tmpGroupIds,_tmpOrganisationIds,_tmpPostTypeId,_tmpFeatureSchedule,_tmpDeliverySchedule,_tmpPreviewAttachments,_tmpCompose);
            final int _tmpTotalAttachments;
            _tmpTotalAttachments = _cursor.getInt(_cursorIndexOfTotalAttachments);
            final int _tmpUploadedAttachments;
            _tmpUploadedAttachments = _cursor.getInt(_cursorIndexOfUploadedAttachments);
            final int _tmpTotalBytes;
            _tmpTotalBytes = _cursor.getInt(_cursorIndexOfTotalBytes);
            final int _tmpTotalBytesUploaded;
            _tmpTotalBytesUploaded = _cursor.getInt(_cursorIndexOfTotalBytesUploaded);
            final boolean _tmpUploadingVideo;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfUploadingVideo);
            _tmpUploadingVideo = _tmp_11 != 0;
            final FeedProcessorError _tmpError;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfError)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfError);
            }
            _tmpError = __feedProcessorErrorConverter.convertFrom(_tmp_12);
            _result = new FeedProcessorState(_tmpEventId,_tmpResource,_tmpTotalAttachments,_tmpUploadedAttachments,_tmpTotalBytes,_tmpTotalBytesUploaded,_tmpUploadingVideo,_tmpError);
          } else {
            // No row for this eventId; see the note on createFlowable above for what subscribers
            // observe.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same release of the pooled query on garbage collection as in stateRequiresSending.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking lookup of one row by eventId; returns null when no row matches or when eventId is
  // null.
  @Override
  public FeedProcessorState stateBlocking(final String eventId) {
    final String _sql = "SELECT * FROM feed_processor_state WHERE eventId = ?";
    // Pooled query with one argument, released in the finally block together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventId);
    }
    // Same suspending-transaction guard as the writes; the two Flowable readers do not need it
    // because they never run on the caller's thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfTotalAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAttachments");
      final int _cursorIndexOfUploadedAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedAttachments");
      final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
      final int _cursorIndexOfTotalBytesUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytesUploaded");
      final int _cursorIndexOfUploadingVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadingVideo");
      final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
      final int _cursorIndexOfResourcePreview = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_preview");
      final int _cursorIndexOfResourceIsEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_isEdit");
      final int _cursorIndexOfResourceIsAborted = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_isAborted");
      final int _cursorIndexOfResourceIsDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_isDelivered");
      final int _cursorIndexOfResourceEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_eventId");
      final int _cursorIndexOfResourceAliasId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_aliasId");
      final int _cursorIndexOfResourceStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_storyId");
      final int _cursorIndexOfResourceEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_eventType");
      final int _cursorIndexOfResourceAllowComments = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_allowComments");
      final int _cursorIndexOfResourceNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_notify");
      final int _cursorIndexOfResourceUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_userIds");
      final int _cursorIndexOfResourceGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_groupIds");
      final int _cursorIndexOfResourceOrganisationIds = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_organisationIds");
      final int _cursorIndexOfResourcePostTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_postTypeId");
      final int _cursorIndexOfResourcePreviewAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_previewAttachments");
      final int _cursorIndexOfResourceFeatureScheduleFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_featureSchedule_from");
      final int _cursorIndexOfResourceFeatureScheduleTo = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_featureSchedule_to");
      final int _cursorIndexOfResourceDeliveryScheduleSendAt = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_deliverySchedule_sendAt");
      final int _cursorIndexOfResourceDeliveryScheduleArchiveAt = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_deliverySchedule_archiveAt");
      final int _cursorIndexOfResourceComposeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_title");
      final int _cursorIndexOfResourceComposeText = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_text");
      final int _cursorIndexOfResourceComposeMarkdownText = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_markdownText");
      final int _cursorIndexOfResourceComposeMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_media");
      final int _cursorIndexOfResourceComposeAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_attachments");
      final int _cursorIndexOfResourceComposeVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_video_url");
      final int _cursorIndexOfResourceComposeLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_url");
      final int _cursorIndexOfResourceComposeLinkTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_title");
      final int _cursorIndexOfResourceComposeLinkDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_description");
      final int _cursorIndexOfResourceComposeLinkImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_imageUrl");
      final int _cursorIndexOfResourceComposeLinkExternalImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_externalImageUrl");
      final int _cursorIndexOfResourceComposeLiveDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_liveData_type");
      final int _cursorIndexOfResourceComposeLiveDataOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_liveData_options");
      final int _cursorIndexOfResourceComposeLiveDataIsArchivable = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_liveData_isArchivable");
      final FeedProcessorState _result;
      // moveToFirst returns false on an empty cursor, which sends control to the null result
      // below.
      if(_cursor.moveToFirst()) {
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        final FeedPreviewResource _tmpResource;
        final boolean _tmpPreview;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfResourcePreview);
        _tmpPreview = _tmp != 0;
        final boolean _tmpIsEdit;
        _tmpIsEdit = _cursor.getInt(_cursorIndexOfResourceIsEdit) != 0;
        final Integer _tmpIsAborted;
        if (_cursor.isNull(_cursorIndexOfResourceIsAborted)) {
          _tmpIsAborted = null;
        } else {
          _tmpIsAborted = _cursor.getInt(_cursorIndexOfResourceIsAborted);
        }
        final Boolean _tmpIsAborted_1;
        if (_tmpIsAborted == null) {
          _tmpIsAborted_1 = null;
        } else {
          _tmpIsAborted_1 = _tmpIsAborted != 0;
        }
        final Integer _tmpIsDelivered;
        if (_cursor.isNull(_cursorIndexOfResourceIsDelivered)) {
          _tmpIsDelivered = null;
        } else {
          _tmpIsDelivered = _cursor.getInt(_cursorIndexOfResourceIsDelivered);
        }
        final Boolean _tmpIsDelivered_1;
        if (_tmpIsDelivered == null) {
          _tmpIsDelivered_1 = null;
        } else {
          _tmpIsDelivered_1 = _tmpIsDelivered != 0;
        }
        final String _tmpEventId_1;
        if (_cursor.isNull(_cursorIndexOfResourceEventId)) {
          _tmpEventId_1 = null;
        } else {
          _tmpEventId_1 = _cursor.getString(_cursorIndexOfResourceEventId);
        }
        final String _tmpAliasId;
        if (_cursor.isNull(_cursorIndexOfResourceAliasId)) {
          _tmpAliasId = null;
        } else {
          _tmpAliasId = _cursor.getString(_cursorIndexOfResourceAliasId);
        }
        final String _tmpStoryId;
        if (_cursor.isNull(_cursorIndexOfResourceStoryId)) {
          _tmpStoryId = null;
        } else {
          _tmpStoryId = _cursor.getString(_cursorIndexOfResourceStoryId);
        }
        final String _tmpEventType;
        if (_cursor.isNull(_cursorIndexOfResourceEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getString(_cursorIndexOfResourceEventType);
        }
        final boolean _tmpAllowComments;
        final Integer _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfResourceAllowComments);
        _tmpAllowComments = _tmp_1 != 0;
        final boolean _tmpNotify;
        final Integer _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfResourceNotify);
        _tmpNotify = _tmp_2 != 0;
        final List<String> _tmpUserIds;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfResourceUserIds)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfResourceUserIds);
        }
        // A NULL user id column reaches the converter as null, exactly as in the other readers.
        _tmpUserIds = __stringListConverter.convertStringToStringList(_tmp_3);
        final List<String> _tmpGroupIds;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfResourceGroupIds)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfResourceGroupIds);
        }
        _tmpGroupIds = __stringListConverter.convertStringToStringList(_tmp_4);
        final List<String> _tmpOrganisationIds;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfResourceOrganisationIds)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfResourceOrganisationIds);
        }
        _tmpOrganisationIds = __stringListConverter.convertStringToStringList(_tmp_5);
        final String _tmpPostTypeId;
        if (_cursor.isNull(_cursorIndexOfResourcePostTypeId)) {
          _tmpPostTypeId = null;
        } else {
          _tmpPostTypeId = _cursor.getString(_cursorIndexOfResourcePostTypeId);
        }
        final List<FeedPreviewAttachment> _tmpPreviewAttachments;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfResourcePreviewAttachments)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfResourcePreviewAttachments);
        }
        _tmpPreviewAttachments = __feedPreviewAttachmentListConverter.convertToFeedPreviewAttachment(_tmp_6);
        final PreviewFeatureSchedule _tmpFeatureSchedule;
        // Example: a stored row with from NULL and to holding text yields a schedule whose from is
        // null and whose to holds that text.
        if (!(_cursor.isNull(_cursorIndexOfResourceFeatureScheduleFrom) && _cursor.isNull(_cursorIndexOfResourceFeatureScheduleTo))) {
          final String _tmpFrom;
          if (_cursor.isNull(_cursorIndexOfResourceFeatureScheduleFrom)) {
            _tmpFrom = null;
          } else {
            _tmpFrom = _cursor.getString(_cursorIndexOfResourceFeatureScheduleFrom);
          }
          final String _tmpTo;
          if (_cursor.isNull(_cursorIndexOfResourceFeatureScheduleTo)) {
            _tmpTo = null;
          } else {
            _tmpTo = _cursor.getString(_cursorIndexOfResourceFeatureScheduleTo);
          }
          _tmpFeatureSchedule = new PreviewFeatureSchedule(_tmpFrom,_tmpTo);
        } else {
          _tmpFeatureSchedule = null;
        }
        final PreviewSchedule _tmpDeliverySchedule;
        if (!(_cursor.isNull(_cursorIndexOfResourceDeliveryScheduleSendAt) && _cursor.isNull(_cursorIndexOfResourceDeliveryScheduleArchiveAt))) {
          final String _tmpSendAt;
          if (_cursor.isNull(_cursorIndexOfResourceDeliveryScheduleSendAt)) {
            _tmpSendAt = null;
          } else {
            _tmpSendAt = _cursor.getString(_cursorIndexOfResourceDeliveryScheduleSendAt);
          }
          final String _tmpArchiveAt;
          if (_cursor.isNull(_cursorIndexOfResourceDeliveryScheduleArchiveAt)) {
            _tmpArchiveAt = null;
          } else {
            _tmpArchiveAt = _cursor.getString(_cursorIndexOfResourceDeliveryScheduleArchiveAt);
          }
          _tmpDeliverySchedule = new PreviewSchedule(_tmpSendAt,_tmpArchiveAt);
        } else {
          _tmpDeliverySchedule = null;
        }
        final FeedPreviewComposeResource _tmpCompose;
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfResourceComposeTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfResourceComposeTitle);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfResourceComposeText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfResourceComposeText);
        }
        final String _tmpMarkdownText;
        if (_cursor.isNull(_cursorIndexOfResourceComposeMarkdownText)) {
          _tmpMarkdownText = null;
        } else {
          _tmpMarkdownText = _cursor.getString(_cursorIndexOfResourceComposeMarkdownText);
        }
        final List<String> _tmpMedia;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfResourceComposeMedia)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfResourceComposeMedia);
        }
        _tmpMedia = __stringListConverter.convertStringToStringList(_tmp_7);
        final List<String> _tmpAttachments;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfResourceComposeAttachments)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfResourceComposeAttachments);
        }
        _tmpAttachments = __stringListConverter.convertStringToStringList(_tmp_8);
        final FeedPreviewVideo _tmpVideo;
        // A NULL url column yields no video object at all rather than a video with a null url.
        if (!(_cursor.isNull(_cursorIndexOfResourceComposeVideoUrl))) {
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfResourceComposeVideoUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfResourceComposeVideoUrl);
          }
          _tmpVideo = new FeedPreviewVideo(_tmpUrl);
        } else {
          _tmpVideo = null;
        }
        final FeedPreviewLink _tmpLink;
        if (!(_cursor.isNull(_cursorIndexOfResourceComposeLinkUrl) && _cursor.isNull(_cursorIndexOfResourceComposeLinkTitle) && _cursor.isNull(_cursorIndexOfResourceComposeLinkDescription) && _cursor.isNull(_cursorIndexOfResourceComposeLinkImageUrl) && _cursor.isNull(_cursorIndexOfResourceComposeLinkExternalImageUrl))) {
          final String _tmpUrl_1;
          if (_cursor.isNull(_cursorIndexOfResourceComposeLinkUrl)) {
            _tmpUrl_1 = null;
          } else {
            _tmpUrl_1 = _cursor.getString(_cursorIndexOfResourceComposeLinkUrl);
          }
          final String _tmpTitle_1;
          if (_cursor.isNull(_cursorIndexOfResourceComposeLinkTitle)) {
            _tmpTitle_1 = null;
          } else {
            _tmpTitle_1 = _cursor.getString(_cursorIndexOfResourceComposeLinkTitle);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfResourceComposeLinkDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfResourceComposeLinkDescription);
          }
          final String _tmpImageUrl;
          if (_cursor.isNull(_cursorIndexOfResourceComposeLinkImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.getString(_cursorIndexOfResourceComposeLinkImageUrl);
          }
          final String _tmpExternalImageUrl;
          if (_cursor.isNull(_cursorIndexOfResourceComposeLinkExternalImageUrl)) {
            _tmpExternalImageUrl = null;
          } else {
            _tmpExternalImageUrl = _cursor.getString(_cursorIndexOfResourceComposeLinkExternalImageUrl);
          }
          _tmpLink = new FeedPreviewLink(_tmpUrl_1,_tmpTitle_1,_tmpDescription,_tmpImageUrl,_tmpExternalImageUrl);
        } else {
          _tmpLink = null;
        }
        final FeedPreviewLiveData _tmpLiveData;
        // Example: options stored but type and isArchivable NULL still builds FeedPreviewLiveData
        // with a null type and a null archivable flag.
        if (!(_cursor.isNull(_cursorIndexOfResourceComposeLiveDataType) && _cursor.isNull(_cursorIndexOfResourceComposeLiveDataOptions) && _cursor.isNull(_cursorIndexOfResourceComposeLiveDataIsArchivable))) {
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfResourceComposeLiveDataType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfResourceComposeLiveDataType);
          }
          final List<String> _tmpOptions;
          final String _tmp_9;
          if (_cursor.isNull(_cursorIndexOfResourceComposeLiveDataOptions)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getString(_cursorIndexOfResourceComposeLiveDataOptions);
          }
          _tmpOptions = __stringListConverter.convertStringToStringList(_tmp_9);
          final Boolean _tmpIsArchivable;
          final Integer _tmp_10;
          if (_cursor.isNull(_cursorIndexOfResourceComposeLiveDataIsArchivable)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getInt(_cursorIndexOfResourceComposeLiveDataIsArchivable);
          }
          if (_tmp_10 == null) {
            _tmpIsArchivable = null;
          } else {
            _tmpIsArchivable = _tmp_10 != 0;
          }
          _tmpLiveData = new FeedPreviewLiveData(_tmpType,_tmpOptions,_tmpIsArchivable);
        } else {
          _tmpLiveData = null;
        }
        _tmpCompose = new FeedPreviewComposeResource(_tmpTitle,_tmpText,_tmpMarkdownText,_tmpMedia,_tmpVideo,_tmpLink,_tmpAttachments,_tmpLiveData);
        _tmpResource = new FeedPreviewResource(_tmpPreview,_tmpIsEdit,_tmpIsAborted_1,_tmpIsDelivered_1,_tmpEventId_1,_tmpAliasId,_tmpStoryId,_tmpEventType,_tmpAllowComments,_tmpNotify,_tmpUserIds,_tmpGroupIds,_tmpOrganisationIds,_tmpPostTypeId,_tmpFeatureSchedule,_tmpDeliverySchedule,_tmpPreviewAttachments,_tmpCompose);
        final int _tmpTotalAttachments;
        _tmpTotalAttachments = _cursor.getInt(_cursorIndexOfTotalAttachments);
        final int _tmpUploadedAttachments;
        _tmpUploadedAttachments = _cursor.getInt(_cursorIndexOfUploadedAttachments);
        final int _tmpTotalBytes;
        _tmpTotalBytes = _cursor.getInt(_cursorIndexOfTotalBytes);
        final int _tmpTotalBytesUploaded;
        _tmpTotalBytesUploaded = _cursor.getInt(_cursorIndexOfTotalBytesUploaded);
        final boolean _tmpUploadingVideo;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfUploadingVideo);
        _tmpUploadingVideo = _tmp_11 != 0;
        final FeedProcessorError _tmpError;
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfError)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfError);
        }
        _tmpError = __feedProcessorErrorConverter.convertFrom(_tmp_12);
        // The single rebuilt state is returned directly; nothing is cached, so each call queries
        // the database again.
        _result = new FeedProcessorState(_tmpEventId,_tmpResource,_tmpTotalAttachments,_tmpUploadedAttachments,_tmpTotalBytes,_tmpTotalBytesUploaded,_tmpUploadingVideo,_tmpError);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup mirrors statesBlocking: cursor first, then the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking read of the states whose two attachment counters differ; it returns full
  // FeedProcessorState rows, not bare ids, rebuilt exactly like the other readers.
  @Override
  public List<FeedProcessorState> eventIdsInFlightBlocking() {
    // The complement of the stateRequiresSending filter: 5 total and 2 uploaded matches, 5 and 5
    // does not, and a row such as 2 total with 3 uploaded also matches because the test is
    // inequality, not less-than.
    final String _sql = "\n"
            + "        SELECT * FROM feed_processor_state \n"
            + "        WHERE totalAttachments != uploadedAttachments\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfTotalAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAttachments");
      final int _cursorIndexOfUploadedAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedAttachments");
      final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
      final int _cursorIndexOfTotalBytesUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytesUploaded");
      final int _cursorIndexOfUploadingVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadingVideo");
      final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
      final int _cursorIndexOfResourcePreview = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_preview");
      final int _cursorIndexOfResourceIsEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_isEdit");
      final int _cursorIndexOfResourceIsAborted = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_isAborted");
      final int _cursorIndexOfResourceIsDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_isDelivered");
      final int _cursorIndexOfResourceEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_eventId");
      final int _cursorIndexOfResourceAliasId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_aliasId");
      final int _cursorIndexOfResourceStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_storyId");
      final int _cursorIndexOfResourceEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_eventType");
      final int _cursorIndexOfResourceAllowComments = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_allowComments");
      final int _cursorIndexOfResourceNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_notify");
      final int _cursorIndexOfResourceUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_userIds");
      final int _cursorIndexOfResourceGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_groupIds");
      final int _cursorIndexOfResourceOrganisationIds = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_organisationIds");
      final int _cursorIndexOfResourcePostTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_postTypeId");
      final int _cursorIndexOfResourcePreviewAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_previewAttachments");
      final int _cursorIndexOfResourceFeatureScheduleFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_featureSchedule_from");
      final int _cursorIndexOfResourceFeatureScheduleTo = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_featureSchedule_to");
      final int _cursorIndexOfResourceDeliveryScheduleSendAt = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_deliverySchedule_sendAt");
      final int _cursorIndexOfResourceDeliveryScheduleArchiveAt = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_deliverySchedule_archiveAt");
      final int _cursorIndexOfResourceComposeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_title");
      final int _cursorIndexOfResourceComposeText = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_text");
      final int _cursorIndexOfResourceComposeMarkdownText = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_markdownText");
      final int _cursorIndexOfResourceComposeMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_media");
      final int _cursorIndexOfResourceComposeAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_attachments");
      final int _cursorIndexOfResourceComposeVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_video_url");
      final int _cursorIndexOfResourceComposeLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_url");
      final int _cursorIndexOfResourceComposeLinkTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_title");
      final int _cursorIndexOfResourceComposeLinkDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_description");
      final int _cursorIndexOfResourceComposeLinkImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_imageUrl");
      final int _cursorIndexOfResourceComposeLinkExternalImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_externalImageUrl");
      final int _cursorIndexOfResourceComposeLiveDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_liveData_type");
      final int _cursorIndexOfResourceComposeLiveDataOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_liveData_options");
      final int _cursorIndexOfResourceComposeLiveDataIsArchivable = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_liveData_isArchivable");
      // List sized to the number of matching rows; each row is mapped exactly as in
      // statesBlocking.
      final List<FeedProcessorState> _result = new ArrayList<FeedProcessorState>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FeedProcessorState _item;
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        final FeedPreviewResource _tmpResource;
        final boolean _tmpPreview;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfResourcePreview);
        _tmpPreview = _tmp != 0;
        final boolean _tmpIsEdit;
        _tmpIsEdit = _cursor.getInt(_cursorIndexOfResourceIsEdit) != 0;
        final Integer _tmpIsAborted;
        if (_cursor.isNull(_cursorIndexOfResourceIsAborted)) {
          _tmpIsAborted = null;
        } else {
          _tmpIsAborted = _cursor.getInt(_cursorIndexOfResourceIsAborted);
        }
        final Boolean _tmpIsAborted_1;
        if (_tmpIsAborted == null) {
          _tmpIsAborted_1 = null;
        } else {
          _tmpIsAborted_1 = _tmpIsAborted != 0;
        }
        final Integer _tmpIsDelivered;
        if (_cursor.isNull(_cursorIndexOfResourceIsDelivered)) {
          _tmpIsDelivered = null;
        } else {
          _tmpIsDelivered = _cursor.getInt(_cursorIndexOfResourceIsDelivered);
        }
        final Boolean _tmpIsDelivered_1;
        if (_tmpIsDelivered == null) {
          _tmpIsDelivered_1 = null;
        } else {
          _tmpIsDelivered_1 = _tmpIsDelivered != 0;
        }
        final String _tmpEventId_1;
        if (_cursor.isNull(_cursorIndexOfResourceEventId)) {
          _tmpEventId_1 = null;
        } else {
          _tmpEventId_1 = _cursor.getString(_cursorIndexOfResourceEventId);
        }
        final String _tmpAliasId;
        if (_cursor.isNull(_cursorIndexOfResourceAliasId)) {
          _tmpAliasId = null;
        } else {
          _tmpAliasId = _cursor.getString(_cursorIndexOfResourceAliasId);
        }
        final String _tmpStoryId;
        if (_cursor.isNull(_cursorIndexOfResourceStoryId)) {
          _tmpStoryId = null;
        } else {
          _tmpStoryId = _cursor.getString(_cursorIndexOfResourceStoryId);
        }
        final String _tmpEventType;
        if (_cursor.isNull(_cursorIndexOfResourceEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getString(_cursorIndexOfResourceEventType);
        }
        final boolean _tmpAllowComments;
        final Integer _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfResourceAllowComments);
        _tmpAllowComments = _tmp_1 != 0;
        final boolean _tmpNotify;
        final Integer _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfResourceNotify);
        _tmpNotify = _tmp_2 != 0;
        final List<String> _tmpUserIds;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfResourceUserIds)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfResourceUserIds);
        }
        _tmpUserIds = __stringListConverter.convertStringToStringList(_tmp_3);
        final List<String> _tmpGroupIds;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfResourceGroupIds)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfResourceGroupIds);
        }
        _tmpGroupIds = __stringListConverter.convertStringToStringList(_tmp_4);
        final List<String> _tmpOrganisationIds;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfResourceOrganisationIds)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfResourceOrganisationIds);
        }
        _tmpOrganisationIds = __stringListConverter.convertStringToStringList(_tmp_5);
        final String _tmpPostTypeId;
        if (_cursor.isNull(_cursorIndexOfResourcePostTypeId)) {
          _tmpPostTypeId = null;
        } else {
          _tmpPostTypeId = _cursor.getString(_cursorIndexOfResourcePostTypeId);
        }
        final List<FeedPreviewAttachment> _tmpPreviewAttachments;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfResourcePreviewAttachments)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfResourcePreviewAttachments);
        }
        _tmpPreviewAttachments = __feedPreviewAttachmentListConverter.convertToFeedPreviewAttachment(_tmp_6);
        final PreviewFeatureSchedule _tmpFeatureSchedule;
        // Feature schedule presence again depends on at least one of its two columns being
        // non-NULL.
        if (!(_cursor.isNull(_cursorIndexOfResourceFeatureScheduleFrom) && _cursor.isNull(_cursorIndexOfResourceFeatureScheduleTo))) {
          final String _tmpFrom;
          if (_cursor.isNull(_cursorIndexOfResourceFeatureScheduleFrom)) {
            _tmpFrom = null;
          } else {
            _tmpFrom = _cursor.getString(_cursorIndexOfResourceFeatureScheduleFrom);
          }
          final String _tmpTo;
          if (_cursor.isNull(_cursorIndexOfResourceFeatureScheduleTo)) {
            _tmpTo = null;
          } else {
            _tmpTo = _cursor.getString(_cursorIndexOfResourceFeatureScheduleTo);
          }
          _tmpFeatureSchedule = new PreviewFeatureSchedule(_tmpFrom,_tmpTo);
        } else {
          _tmpFeatureSchedule = null;
        }
        final PreviewSchedule _tmpDeliverySchedule;
        if (!(_cursor.isNull(_cursorIndexOfResourceDeliveryScheduleSendAt) && _cursor.isNull(_cursorIndexOfResourceDeliveryScheduleArchiveAt))) {
          final String _tmpSendAt;
          if (_cursor.isNull(_cursorIndexOfResourceDeliveryScheduleSendAt)) {
            _tmpSendAt = null;
          } else {
            _tmpSendAt = _cursor.getString(_cursorIndexOfResourceDeliveryScheduleSendAt);
          }
          final String _tmpArchiveAt;
          if (_cursor.isNull(_cursorIndexOfResourceDeliveryScheduleArchiveAt)) {
            _tmpArchiveAt = null;
          } else {
            _tmpArchiveAt = _cursor.getString(_cursorIndexOfResourceDeliveryScheduleArchiveAt);
          }
          _tmpDeliverySchedule = new PreviewSchedule(_tmpSendAt,_tmpArchiveAt);
        } else {
          _tmpDeliverySchedule = null;
        }
        final FeedPreviewComposeResource _tmpCompose;
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfResourceComposeTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfResourceComposeTitle);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfResourceComposeText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfResourceComposeText);
        }
        final String _tmpMarkdownText;
        if (_cursor.isNull(_cursorIndexOfResourceComposeMarkdownText)) {
          _tmpMarkdownText = null;
        } else {
          _tmpMarkdownText = _cursor.getString(_cursorIndexOfResourceComposeMarkdownText);
        }
        final List<String> _tmpMedia;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfResourceComposeMedia)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfResourceComposeMedia);
        }
        _tmpMedia = __stringListConverter.convertStringToStringList(_tmp_7);
        final List<String> _tmpAttachments;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfResourceComposeAttachments)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfResourceComposeAttachments);
        }
        _tmpAttachments = __stringListConverter.convertStringToStringList(_tmp_8);
        final FeedPreviewVideo _tmpVideo;
        if (!(_cursor.isNull(_cursorIndexOfResourceComposeVideoUrl))) {
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfResourceComposeVideoUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfResourceComposeVideoUrl);
          }
          _tmpVideo = new FeedPreviewVideo(_tmpUrl);
        } else {
          _tmpVideo = null;
        }
        final FeedPreviewLink _tmpLink;
        // A link is restored when any of its five columns holds a value; all five NULL gives a
        // null link.
        if (!(_cursor.isNull(_cursorIndexOfResourceComposeLinkUrl) && _cursor.isNull(_cursorIndexOfResourceComposeLinkTitle) && _cursor.isNull(_cursorIndexOfResourceComposeLinkDescription) && _cursor.isNull(_cursorIndexOfResourceComposeLinkImageUrl) && _cursor.isNull(_cursorIndexOfResourceComposeLinkExternalImageUrl))) {
          final String _tmpUrl_1;
          if (_cursor.isNull(_cursorIndexOfResourceComposeLinkUrl)) {
            _tmpUrl_1 = null;
          } else {
            _tmpUrl_1 = _cursor.getString(_cursorIndexOfResourceComposeLinkUrl);
          }
          final String _tmpTitle_1;
          if (_cursor.isNull(_cursorIndexOfResourceComposeLinkTitle)) {
            _tmpTitle_1 = null;
          } else {
            _tmpTitle_1 = _cursor.getString(_cursorIndexOfResourceComposeLinkTitle);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfResourceComposeLinkDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfResourceComposeLinkDescription);
          }
          final String _tmpImageUrl;
          if (_cursor.isNull(_cursorIndexOfResourceComposeLinkImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.getString(_cursorIndexOfResourceComposeLinkImageUrl);
          }
          final String _tmpExternalImageUrl;
          if (_cursor.isNull(_cursorIndexOfResourceComposeLinkExternalImageUrl)) {
            _tmpExternalImageUrl = null;
          } else {
            _tmpExternalImageUrl = _cursor.getString(_cursorIndexOfResourceComposeLinkExternalImageUrl);
          }
          _tmpLink = new FeedPreviewLink(_tmpUrl_1,_tmpTitle_1,_tmpDescription,_tmpImageUrl,_tmpExternalImageUrl);
        } else {
          _tmpLink = null;
        }
        final FeedPreviewLiveData _tmpLiveData;
        if (!(_cursor.isNull(_cursorIndexOfResourceComposeLiveDataType) && _cursor.isNull(_cursorIndexOfResourceComposeLiveDataOptions) && _cursor.isNull(_cursorIndexOfResourceComposeLiveDataIsArchivable))) {
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfResourceComposeLiveDataType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfResourceComposeLiveDataType);
          }
          final List<String> _tmpOptions;
          final String _tmp_9;
          if (_cursor.isNull(_cursorIndexOfResourceComposeLiveDataOptions)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getString(_cursorIndexOfResourceComposeLiveDataOptions);
          }
          _tmpOptions = __stringListConverter.convertStringToStringList(_tmp_9);
          final Boolean _tmpIsArchivable;
          final Integer _tmp_10;
          if (_cursor.isNull(_cursorIndexOfResourceComposeLiveDataIsArchivable)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getInt(_cursorIndexOfResourceComposeLiveDataIsArchivable);
          }
          if (_tmp_10 == null) {
            _tmpIsArchivable = null;
          } else {
            _tmpIsArchivable = _tmp_10 != 0;
          }
          _tmpLiveData = new FeedPreviewLiveData(_tmpType,_tmpOptions,_tmpIsArchivable);
        } else {
          _tmpLiveData = null;
        }
        _tmpCompose = new FeedPreviewComposeResource(_tmpTitle,_tmpText,_tmpMarkdownText,_tmpMedia,_tmpVideo,_tmpLink,_tmpAttachments,_tmpLiveData);
        // The resource is built even if every resource column is NULL, as in every reader of this
        // table.
        _tmpResource = new FeedPreviewResource(_tmpPreview,_tmpIsEdit,_tmpIsAborted_1,_tmpIsDelivered_1,_tmpEventId_1,_tmpAliasId,_tmpStoryId,_tmpEventType,_tmpAllowComments,_tmpNotify,_tmpUserIds,_tmpGroupIds,_tmpOrganisationIds,_tmpPostTypeId,_tmpFeatureSchedule,_tmpDeliverySchedule,_tmpPreviewAttachments,_tmpCompose);
        final int _tmpTotalAttachments;
        _tmpTotalAttachments = _cursor.getInt(_cursorIndexOfTotalAttachments);
        final int _tmpUploadedAttachments;
        _tmpUploadedAttachments = _cursor.getInt(_cursorIndexOfUploadedAttachments);
        final int _tmpTotalBytes;
        _tmpTotalBytes = _cursor.getInt(_cursorIndexOfTotalBytes);
        final int _tmpTotalBytesUploaded;
        _tmpTotalBytesUploaded = _cursor.getInt(_cursorIndexOfTotalBytesUploaded);
        final boolean _tmpUploadingVideo;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfUploadingVideo);
        _tmpUploadingVideo = _tmp_11 != 0;
        final FeedProcessorError _tmpError;
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfError)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfError);
        }
        _tmpError = __feedProcessorErrorConverter.convertFrom(_tmp_12);
        // Items are appended in cursor order; there is no ORDER BY, so that order is not fixed.
        _item = new FeedProcessorState(_tmpEventId,_tmpResource,_tmpTotalAttachments,_tmpUploadedAttachments,_tmpTotalBytes,_tmpTotalBytesUploaded,_tmpUploadingVideo,_tmpError);
        _result.add(_item);
      }
      // Empty list when every row has equal counters or the table is empty, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports no converters that must be supplied from outside; the three converters used here are
  // created by this class as fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
