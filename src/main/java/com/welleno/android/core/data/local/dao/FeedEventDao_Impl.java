/*
 * Stores feed events in the feed_events table and reads them back through Room. Three entity
 * adapters flatten a FeedEvent and its nested objects into 63 columns, and seven reusable
 * statements set flags such as isDirty, commentsDirty, isDeleted and isArchived. Reads come in two
 * shapes: FeedEvent objects rebuilt from SELECT *, and FeedEventModel objects from a join with
 * state, account, organisation, group and translation tables that also works out moderation and
 * editing permissions. Observable reads return RxJava Flowables that re-run after writes to the
 * tables they list; blocking reads run once on the calling thread. Each write runs in its own
 * transaction.
 */
package com.welleno.android.core.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welleno.android.core.data.local.convertor.CreatorMetadataConverter;
import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.local.convertor.LiveDataBodyConverter;
import com.welleno.android.core.data.local.convertor.ReactionTypeConverter;
import com.welleno.android.core.data.local.convertor.ReactionsCountConverter;
import com.welleno.android.core.data.local.convertor.StringListConverter;
import com.welleno.android.core.data.model.entity.feed.CreatorMetaData;
import com.welleno.android.core.data.model.entity.feed.FeedEvent;
import com.welleno.android.core.data.model.entity.feed.LiveData;
import com.welleno.android.core.data.model.entity.feed.PostTypeEntity;
import com.welleno.android.core.data.model.entity.feed.ReactionType;
import com.welleno.android.core.data.model.remote.feed.DeliverySchedule;
import com.welleno.android.core.data.model.remote.feed.FeatureSchedule;
import com.welleno.android.core.data.model.ui.feed.PostType;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import app.feed.model.OldCreatorMetadata;

import org.joda.time.DateTime;

/**
 * Implements each abstract operation of FeedEventDao against one RoomDatabase. The entity adapters
 * and shared statements are built once in the constructor and kept for the DAO's lifetime, so a
 * write reuses a compiled statement when one is free instead of preparing its SQL on every call.
 * Read methods instead acquire a fresh RoomSQLiteQuery per call, because each call has its own
 * argument and lifetime.
 */
public final class FeedEventDao_Impl extends FeedEventDao {
  /**
   * The database that every adapter and statement is bound to. It owns the transactions opened by
   * the write methods and the table invalidation tracking that makes the Flowable reads run their
   * queries again after a write.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole FeedEvent rows with INSERT OR REPLACE. Inserting an event whose key collides with
   * a stored row replaces that row with every column of the new object instead of failing. A field
   * that is null in the new object is written as NULL rather than keeping the stored value.
   */
  private final EntityInsertionAdapter<FeedEvent> __insertionAdapterOfFeedEvent;

  /**
   * Turns a CreatorMetaData object into the single creatorMetadata text column on write and back
   * into an object on read. The same instance serves both directions, so its toString output must
   * be text its fromString accepts, or every read path here returns wrong metadata.
   */
  private final CreatorMetadataConverter __creatorMetadataConverter = new CreatorMetadataConverter();

  /**
   * Shared by several columns: tags and recipients on write, and on read tags, recipients and
   * organisationPermissions. The last of these comes from organisations.permissions through the
   * join and is not written by this DAO, so that column must also be stored in the form this
   * converter parses.
   */
  private final StringListConverter __stringListConverter = new StringListConverter();

  /**
   * Converts the live-data body list to the liveData_data column and back. It is only reached when
   * a LiveData object is present on write, or when at least one live-data column is non-NULL on
   * read.
   */
  private final LiveDataBodyConverter __liveDataBodyConverter = new LiveDataBodyConverter();

  /**
   * Deletes rows matched by eventId alone; every other field of the FeedEvent objects passed to
   * delete is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<FeedEvent> __deletionAdapterOfFeedEvent;

  /**
   * Rewrites all 63 columns of a stored row matched by eventId. Both update overloads use it and
   * return the row count it reports.
   */
  private final EntityDeletionOrUpdateAdapter<FeedEvent> __updateAdapterOfFeedEvent;

  /**
   * Like the other six statement fields below, this is compiled on first use, handed out by
   * acquire and taken back by release. Each method that uses one pairs the two calls, with release
   * in a finally block, so the statement is returned even when execution throws.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteEvent;

  private final SharedSQLiteStatement __preparedStmtOfMarkCommentsDirty;

  private final SharedSQLiteStatement __preparedStmtOfMarkCommentsClean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWhereNotInOrderIndex;

  private final SharedSQLiteStatement __preparedStmtOfMarkDeleted;

  private final SharedSQLiteStatement __preparedStmtOfMarkDirty;

  private final SharedSQLiteStatement __preparedStmtOfSetArchived;

  /**
   * Builds the adapters and statements but runs no SQL. Room calls each createQuery only when that
   * adapter or statement is first used, so an error in one of these SQL strings only appears at
   * the first call that needs it.
   */
  public FeedEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter used by all three insert overloads.
    this.__insertionAdapterOfFeedEvent = new EntityInsertionAdapter<FeedEvent>(__db) {
      @Override
      public String createQuery() {
        // Names 63 columns and supplies 63 placeholders. The bind method below must put the value
        // for the Nth column named here into placeholder N. Adding, removing or reordering a
        // column therefore means changing this string, every later bind index, and the update
        // adapter's string and indexes as well.
        return "INSERT OR REPLACE INTO `feed_events` (`eventId`,`storyId`,`userId`,`aliasId`,`reportId`,`eventType`,`createdAt`,`creatorId`,`cardBody`,`isArchived`,`commentsId`,`commentCount`,`totalReactionCount`,`reaction`,`reactionCounts`,`likeCount`,`like`,`dataType`,`isArchivable`,`creatorMetadata`,`tags`,`recipients`,`isNew`,`isDeleted`,`isFeatured`,`isInjected`,`isPreview`,`bodyState`,`state`,`commentsDirty`,`latestCommentsHasMore`,`recipientsText`,`followStatus`,`commentsClosed`,`isDirty`,`creatorMetadata_type`,`creatorMetadata_categoryId`,`creatorMetadata_serviceName`,`creatorMetadata_serviceProfilePhotoId`,`creatorMetadata_recipeName`,`creatorMetadata_recipeProviderId`,`creatorMetadata_recipeProviderName`,`creatorMetadata_recipeProviderProfilePhotoId`,`postType_id`,`postType_organisationId`,`postType_category`,`postType_name`,`postType_icon`,`postType_color`,`postType_isDefault`,`postType_deletedAt`,`postType_label`,`postType_placeholder`,`postType_displayIndex`,`postType_canPost`,`postType_isDirty`,`liveData_id`,`liveData_dataType`,`liveData_data`,`featureSchedule_from`,`featureSchedule_to`,`deliverySchedule_sendAt`,`deliverySchedule_archiveAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedEvent value) {
        // The identifier goes into the first placeholder like any other string. Deletes, updates
        // and the statements below all find rows with eventId = ?, which never matches NULL, so an
        // event written without an id cannot later be reached by those methods.
        if (value.getEventId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEventId());
        }
        if (value.getStoryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStoryId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        if (value.getAliasId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAliasId());
        }
        if (value.getReportId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getReportId());
        }
        if (value.getEventType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEventType());
        }
        // createdAt passes through DateTimeConverter, which turns the DateTime into the text
        // stored in the column. Whenever the converter returns null, the column is bound NULL; the
        // reads pass that NULL back through fromTimestamp.
        final String _tmp;
        _tmp = DateTimeConverter.INSTANCE.dateToTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        if (value.getCreatorId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreatorId());
        }
        if (value.getCardBody() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCardBody());
        }
        // isArchived is a nullable Boolean: true binds 1, false binds 0 and null binds NULL.
        // Storing NULL instead of defaulting to 0 lets the read paths return null for an event
        // whose archive state was never set. For example, an event with isArchived = true is
        // stored as 1 and read back as true by the != 0 test.
        final Integer _tmp_1;
        final Boolean _tmp_2 = value.isArchived();
        if (_tmp_2 == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _tmp_2 ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        if (value.getCommentsId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCommentsId());
        }
        // Counts are nullable Integers widened to long for bindLong. A null count stays NULL, so a
        // missing count is not mistaken for zero on read.
        if (value.getCommentCount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getCommentCount());
        }
        if (value.getTotalReactionCount() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getTotalReactionCount());
        }
        // The event's reaction is stored as the text that ReactionTypeConverter produces. The
        // reads rebuild it with fromString on the same singleton, so the two conversions must
        // round-trip.
        final String _tmp_3;
        _tmp_3 = ReactionTypeConverter.INSTANCE.toString(value.getReaction());
        if (_tmp_3 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_3);
        }
        // The map of reaction counts per type is flattened into one text column by
        // ReactionsCountConverter. The reads restore a Map<ReactionType, Integer> from that text
        // with the same converter.
        final String _tmp_4;
        _tmp_4 = ReactionsCountConverter.INSTANCE.toString(value.getReactionCounts());
        if (_tmp_4 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_4);
        }
        // likeCount and like occupy columns 16 and 17. They appear only in the FeedEvent reads,
        // and nothing in this DAO keeps them consistent with the reaction columns.
        if (value.getLikeCount() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getLikeCount());
        }
        final Integer _tmp_5;
        final Boolean _tmp_6 = value.getLike();
        if (_tmp_6 == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _tmp_6 ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_5);
        }
        if (value.getDataType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDataType());
        }
        final Integer _tmp_7;
        final Boolean _tmp_8 = value.isArchivable();
        if (_tmp_8 == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _tmp_8 ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_7);
        }
        // Creator metadata is stored in two forms: this converted creatorMetadata column, and the
        // eight flattened creatorMetadata_ columns bound later from getOldCreatorMetadata. Both
        // are written on every insert and update, but the FeedEventModel reads use only this
        // converted column.
        final String _tmp_9;
        _tmp_9 = __creatorMetadataConverter.toString(value.getCreatorMetadata());
        if (_tmp_9 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_9);
        }
        // tags and recipients share the string-list converter. The feed-event join matches group
        // ids against the stored recipients text with LIKE, so the form this converter writes
        // decides which groups count toward the permission flags.
        final String _tmp_10;
        _tmp_10 = __stringListConverter.convertStringListToString(value.getTags());
        if (_tmp_10 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_10);
        }
        final String _tmp_11;
        _tmp_11 = __stringListConverter.convertStringListToString(value.getRecipients());
        if (_tmp_11 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_11);
        }
        final Integer _tmp_12;
        // isNew, isDeleted, isFeatured and isInjected use the same NULL/1/0 scheme. isDeleted is
        // the column markDeleted sets to 1 and that the pending and has-posts queries filter on.
        final Boolean _tmp_13 = value.isNew();
        if (_tmp_13 == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _tmp_13 ? 1 : 0;
        }
        if (_tmp_12 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp_12);
        }
        final Integer _tmp_14;
        final Boolean _tmp_15 = value.isDeleted();
        if (_tmp_15 == null) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _tmp_15 ? 1 : 0;
        }
        if (_tmp_14 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_14);
        }
        final Integer _tmp_16;
        final Boolean _tmp_17 = value.isFeatured();
        if (_tmp_17 == null) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _tmp_17 ? 1 : 0;
        }
        if (_tmp_16 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_16);
        }
        final Integer _tmp_18;
        final Boolean _tmp_19 = value.isInjected();
        if (_tmp_19 == null) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _tmp_19 ? 1 : 0;
        }
        if (_tmp_18 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_18);
        }
        // isPreview is a primitive boolean, so it is always stored as 1 or 0. The same holds for
        // commentsDirty, latestCommentsHasMore and commentsClosed below.
        final int _tmp_20;
        _tmp_20 = value.isPreview() ? 1 : 0;
        stmt.bindLong(27, _tmp_20);
        if (value.getBodyState() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getBodyState());
        }
        if (value.getState() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getState());
        }
        final int _tmp_21;
        // commentsDirty here is the same column that markCommentsDirty sets to 1 on every row and
        // markCommentsClean clears per commentsId. An insert or update afterwards overwrites
        // whatever those statements last set with the object's own value.
        _tmp_21 = value.getCommentsDirty() ? 1 : 0;
        stmt.bindLong(30, _tmp_21);
        final int _tmp_22;
        _tmp_22 = value.getLatestCommentsHasMore() ? 1 : 0;
        stmt.bindLong(31, _tmp_22);
        if (value.getRecipientsText() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getRecipientsText());
        }
        if (value.getFollowStatus() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getFollowStatus());
        }
        final int _tmp_23;
        _tmp_23 = value.getCommentsClosed() ? 1 : 0;
        stmt.bindLong(34, _tmp_23);
        final Integer _tmp_24;
        // isDirty is the column markDirty sets on every row. hasScheduledPosts only counts
        // scheduled events whose isDirty is 0.
        final Boolean _tmp_25 = value.isDirty();
        if (_tmp_25 == null) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _tmp_25 ? 1 : 0;
        }
        if (_tmp_24 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, _tmp_24);
        }
        // The legacy creator metadata is flattened into eight prefixed columns, 36 to 43. A null
        // object binds NULL to all eight, and the FeedEvent reads look for exactly that all-NULL
        // pattern to return a null object. So an object whose eight fields are all null is also
        // read back as null, not as an empty object.
        final OldCreatorMetadata _tmpCreatorMetadata = value.getOldCreatorMetadata();
        if (_tmpCreatorMetadata != null) {
          if (_tmpCreatorMetadata.getType() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpCreatorMetadata.getType());
          }
          if (_tmpCreatorMetadata.getCategoryId() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpCreatorMetadata.getCategoryId());
          }
          if (_tmpCreatorMetadata.getServiceName() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpCreatorMetadata.getServiceName());
          }
          if (_tmpCreatorMetadata.getServiceProfilePhotoId() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpCreatorMetadata.getServiceProfilePhotoId());
          }
          if (_tmpCreatorMetadata.getRecipeName() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpCreatorMetadata.getRecipeName());
          }
          if (_tmpCreatorMetadata.getRecipeProviderId() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpCreatorMetadata.getRecipeProviderId());
          }
          if (_tmpCreatorMetadata.getRecipeProviderName() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmpCreatorMetadata.getRecipeProviderName());
          }
          if (_tmpCreatorMetadata.getRecipeProviderProfilePhotoId() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmpCreatorMetadata.getRecipeProviderProfilePhotoId());
          }
        } else {
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
        }
        // The post type is flattened into columns 44 to 56. A present PostTypeEntity always writes
        // 0 or 1 into isDefault, canPost and isDirty (columns 50, 55 and 56), so its columns are
        // never all NULL and it is rebuilt on read even when every other field is null. Only a
        // null post type binds the full set of NULLs.
        final PostTypeEntity _tmpPostType = value.getPostType();
        if (_tmpPostType != null) {
          if (_tmpPostType.getId() == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindString(44, _tmpPostType.getId());
          }
          if (_tmpPostType.getOrganisationId() == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindString(45, _tmpPostType.getOrganisationId());
          }
          if (_tmpPostType.getCategory() == null) {
            stmt.bindNull(46);
          } else {
            stmt.bindString(46, _tmpPostType.getCategory());
          }
          if (_tmpPostType.getName() == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindString(47, _tmpPostType.getName());
          }
          if (_tmpPostType.getIcon() == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindString(48, _tmpPostType.getIcon());
          }
          if (_tmpPostType.getColor() == null) {
            stmt.bindNull(49);
          } else {
            stmt.bindString(49, _tmpPostType.getColor());
          }
          // isDefault, canPost and isDirty are primitive booleans on the post-type entity, unlike
          // the nullable flags on the event itself.
          final int _tmp_26;
          _tmp_26 = _tmpPostType.isDefault() ? 1 : 0;
          stmt.bindLong(50, _tmp_26);
          final String _tmp_27;
          // deletedAt uses the same DateTimeConverter as createdAt, so both columns hold text in
          // one format.
          _tmp_27 = DateTimeConverter.INSTANCE.dateToTimestamp(_tmpPostType.getDeletedAt());
          if (_tmp_27 == null) {
            stmt.bindNull(51);
          } else {
            stmt.bindString(51, _tmp_27);
          }
          if (_tmpPostType.getLabel() == null) {
            stmt.bindNull(52);
          } else {
            stmt.bindString(52, _tmpPostType.getLabel());
          }
          if (_tmpPostType.getPlaceholder() == null) {
            stmt.bindNull(53);
          } else {
            stmt.bindString(53, _tmpPostType.getPlaceholder());
          }
          // displayIndex is a nullable Integer and is bound as a long only when present.
          if (_tmpPostType.getDisplayIndex() == null) {
            stmt.bindNull(54);
          } else {
            stmt.bindLong(54, _tmpPostType.getDisplayIndex());
          }
          final int _tmp_28;
          _tmp_28 = _tmpPostType.getCanPost() ? 1 : 0;
          stmt.bindLong(55, _tmp_28);
          final int _tmp_29;
          _tmp_29 = _tmpPostType.isDirty() ? 1 : 0;
          stmt.bindLong(56, _tmp_29);
        } else {
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
        }
        // Live data occupies columns 57 to 59, and its body list becomes one text value through
        // the live-data converter. A null LiveData binds three NULLs, which the reads treat as no
        // live data.
        final LiveData _tmpLiveData = value.getLiveData();
        if (_tmpLiveData != null) {
          if (_tmpLiveData.getId() == null) {
            stmt.bindNull(57);
          } else {
            stmt.bindString(57, _tmpLiveData.getId());
          }
          if (_tmpLiveData.getDataType() == null) {
            stmt.bindNull(58);
          } else {
            stmt.bindString(58, _tmpLiveData.getDataType());
          }
          final String _tmp_30;
          _tmp_30 = __liveDataBodyConverter.convertFromToToString(_tmpLiveData.getData());
          if (_tmp_30 == null) {
            stmt.bindNull(59);
          } else {
            stmt.bindString(59, _tmp_30);
          }
        } else {
          stmt.bindNull(57);
          stmt.bindNull(58);
          stmt.bindNull(59);
        }
        // The feature schedule's from and to are plain strings stored without conversion.
        // hasCurrentlyFeaturedPosts compares featureSchedule_to as text against a date produced by
        // DateTimeConverter. That comparison only means "later than" when these strings sort the
        // same way as the converter's output.
        final FeatureSchedule _tmpFeatureSchedule = value.getFeatureSchedule();
        if (_tmpFeatureSchedule != null) {
          if (_tmpFeatureSchedule.getFrom() == null) {
            stmt.bindNull(60);
          } else {
            stmt.bindString(60, _tmpFeatureSchedule.getFrom());
          }
          if (_tmpFeatureSchedule.getTo() == null) {
            stmt.bindNull(61);
          } else {
            stmt.bindString(61, _tmpFeatureSchedule.getTo());
          }
        } else {
          stmt.bindNull(60);
          stmt.bindNull(61);
        }
        // The delivery schedule's sendAt and archiveAt are stored as given in columns 62 and 63. A
        // null schedule binds NULL to both, which the reads turn back into a null schedule.
        final DeliverySchedule _tmpDeliverySchedule = value.getDeliverySchedule();
        if (_tmpDeliverySchedule != null) {
          if (_tmpDeliverySchedule.getSendAt() == null) {
            stmt.bindNull(62);
          } else {
            stmt.bindString(62, _tmpDeliverySchedule.getSendAt());
          }
          if (_tmpDeliverySchedule.getArchiveAt() == null) {
            stmt.bindNull(63);
          } else {
            stmt.bindString(63, _tmpDeliverySchedule.getArchiveAt());
          }
        } else {
          stmt.bindNull(62);
          stmt.bindNull(63);
        }
      }
    };
    // Deletion adapter: only the key is bound, so a caller may pass a partly filled FeedEvent as
    // long as its eventId matches the stored row.
    this.__deletionAdapterOfFeedEvent = new EntityDeletionOrUpdateAdapter<FeedEvent>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `feed_events` WHERE `eventId` = ?";
      }

      // A null eventId binds NULL, and eventId = NULL is never true in SQL, so such an event
      // deletes nothing and raises no error.
      @Override
      public void bind(SupportSQLiteStatement stmt, FeedEvent value) {
        if (value.getEventId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEventId());
        }
      }
    };
    // Update adapter: the same 63 columns as the insert, plus a 64th placeholder for the WHERE
    // key.
    this.__updateAdapterOfFeedEvent = new EntityDeletionOrUpdateAdapter<FeedEvent>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation abort the statement and raise an error. The
        // surrounding transaction in update then rolls back every event in the call, unlike the
        // insert's OR REPLACE, which resolves such a collision by replacing the row.
        return "UPDATE OR ABORT `feed_events` SET `eventId` = ?,`storyId` = ?,`userId` = ?,`aliasId` = ?,`reportId` = ?,`eventType` = ?,`createdAt` = ?,`creatorId` = ?,`cardBody` = ?,`isArchived` = ?,`commentsId` = ?,`commentCount` = ?,`totalReactionCount` = ?,`reaction` = ?,`reactionCounts` = ?,`likeCount` = ?,`like` = ?,`dataType` = ?,`isArchivable` = ?,`creatorMetadata` = ?,`tags` = ?,`recipients` = ?,`isNew` = ?,`isDeleted` = ?,`isFeatured` = ?,`isInjected` = ?,`isPreview` = ?,`bodyState` = ?,`state` = ?,`commentsDirty` = ?,`latestCommentsHasMore` = ?,`recipientsText` = ?,`followStatus` = ?,`commentsClosed` = ?,`isDirty` = ?,`creatorMetadata_type` = ?,`creatorMetadata_categoryId` = ?,`creatorMetadata_serviceName` = ?,`creatorMetadata_serviceProfilePhotoId` = ?,`creatorMetadata_recipeName` = ?,`creatorMetadata_recipeProviderId` = ?,`creatorMetadata_recipeProviderName` = ?,`creatorMetadata_recipeProviderProfilePhotoId` = ?,`postType_id` = ?,`postType_organisationId` = ?,`postType_category` = ?,`postType_name` = ?,`postType_icon` = ?,`postType_color` = ?,`postType_isDefault` = ?,`postType_deletedAt` = ?,`postType_label` = ?,`postType_placeholder` = ?,`postType_displayIndex` = ?,`postType_canPost` = ?,`postType_isDirty` = ?,`liveData_id` = ?,`liveData_dataType` = ?,`liveData_data` = ?,`featureSchedule_from` = ?,`featureSchedule_to` = ?,`deliverySchedule_sendAt` = ?,`deliverySchedule_archiveAt` = ? WHERE `eventId` = ?";
      }

      // Binds placeholders 1 to 63 exactly as the insertion adapter does. The two bind methods
      // must be changed together whenever a column is added or moved.
      @Override
      public void bind(SupportSQLiteStatement stmt, FeedEvent value) {
        if (value.getEventId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEventId());
        }
        if (value.getStoryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStoryId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        if (value.getAliasId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAliasId());
        }
        if (value.getReportId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getReportId());
        }
        if (value.getEventType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEventType());
        }
        final String _tmp;
        _tmp = DateTimeConverter.INSTANCE.dateToTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        if (value.getCreatorId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreatorId());
        }
        if (value.getCardBody() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCardBody());
        }
        final Integer _tmp_1;
        final Boolean _tmp_2 = value.isArchived();
        if (_tmp_2 == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _tmp_2 ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        if (value.getCommentsId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCommentsId());
        }
        if (value.getCommentCount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getCommentCount());
        }
        if (value.getTotalReactionCount() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getTotalReactionCount());
        }
        final String _tmp_3;
        _tmp_3 = ReactionTypeConverter.INSTANCE.toString(value.getReaction());
        if (_tmp_3 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = ReactionsCountConverter.INSTANCE.toString(value.getReactionCounts());
        if (_tmp_4 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_4);
        }
        if (value.getLikeCount() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getLikeCount());
        }
        final Integer _tmp_5;
        final Boolean _tmp_6 = value.getLike();
        if (_tmp_6 == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _tmp_6 ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_5);
        }
        if (value.getDataType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDataType());
        }
        final Integer _tmp_7;
        final Boolean _tmp_8 = value.isArchivable();
        if (_tmp_8 == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _tmp_8 ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_7);
        }
        final String _tmp_9;
        _tmp_9 = __creatorMetadataConverter.toString(value.getCreatorMetadata());
        if (_tmp_9 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_9);
        }
        final String _tmp_10;
        _tmp_10 = __stringListConverter.convertStringListToString(value.getTags());
        if (_tmp_10 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_10);
        }
        final String _tmp_11;
        _tmp_11 = __stringListConverter.convertStringListToString(value.getRecipients());
        if (_tmp_11 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_11);
        }
        final Integer _tmp_12;
        final Boolean _tmp_13 = value.isNew();
        if (_tmp_13 == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _tmp_13 ? 1 : 0;
        }
        if (_tmp_12 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp_12);
        }
        final Integer _tmp_14;
        final Boolean _tmp_15 = value.isDeleted();
        if (_tmp_15 == null) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _tmp_15 ? 1 : 0;
        }
        if (_tmp_14 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_14);
        }
        final Integer _tmp_16;
        final Boolean _tmp_17 = value.isFeatured();
        if (_tmp_17 == null) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _tmp_17 ? 1 : 0;
        }
        if (_tmp_16 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_16);
        }
        final Integer _tmp_18;
        final Boolean _tmp_19 = value.isInjected();
        if (_tmp_19 == null) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _tmp_19 ? 1 : 0;
        }
        if (_tmp_18 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_18);
        }
        final int _tmp_20;
        _tmp_20 = value.isPreview() ? 1 : 0;
        stmt.bindLong(27, _tmp_20);
        if (value.getBodyState() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getBodyState());
        }
        if (value.getState() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getState());
        }
        final int _tmp_21;
        _tmp_21 = value.getCommentsDirty() ? 1 : 0;
        stmt.bindLong(30, _tmp_21);
        final int _tmp_22;
        _tmp_22 = value.getLatestCommentsHasMore() ? 1 : 0;
        stmt.bindLong(31, _tmp_22);
        if (value.getRecipientsText() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getRecipientsText());
        }
        if (value.getFollowStatus() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getFollowStatus());
        }
        final int _tmp_23;
        _tmp_23 = value.getCommentsClosed() ? 1 : 0;
        stmt.bindLong(34, _tmp_23);
        final Integer _tmp_24;
        final Boolean _tmp_25 = value.isDirty();
        if (_tmp_25 == null) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _tmp_25 ? 1 : 0;
        }
        if (_tmp_24 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, _tmp_24);
        }
        // The legacy metadata, post type, live data and schedules are also rewritten from the
        // object. Updating with an event whose nested object is null therefore clears those
        // columns to NULL instead of keeping the stored values.
        final OldCreatorMetadata _tmpCreatorMetadata = value.getOldCreatorMetadata();
        if (_tmpCreatorMetadata != null) {
          if (_tmpCreatorMetadata.getType() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpCreatorMetadata.getType());
          }
          if (_tmpCreatorMetadata.getCategoryId() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpCreatorMetadata.getCategoryId());
          }
          if (_tmpCreatorMetadata.getServiceName() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpCreatorMetadata.getServiceName());
          }
          if (_tmpCreatorMetadata.getServiceProfilePhotoId() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpCreatorMetadata.getServiceProfilePhotoId());
          }
          if (_tmpCreatorMetadata.getRecipeName() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpCreatorMetadata.getRecipeName());
          }
          if (_tmpCreatorMetadata.getRecipeProviderId() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpCreatorMetadata.getRecipeProviderId());
          }
          if (_tmpCreatorMetadata.getRecipeProviderName() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmpCreatorMetadata.getRecipeProviderName());
          }
          if (_tmpCreatorMetadata.getRecipeProviderProfilePhotoId() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmpCreatorMetadata.getRecipeProviderProfilePhotoId());
          }
        } else {
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
        }
        final PostTypeEntity _tmpPostType = value.getPostType();
        if (_tmpPostType != null) {
          if (_tmpPostType.getId() == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindString(44, _tmpPostType.getId());
          }
          if (_tmpPostType.getOrganisationId() == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindString(45, _tmpPostType.getOrganisationId());
          }
          if (_tmpPostType.getCategory() == null) {
            stmt.bindNull(46);
          } else {
            stmt.bindString(46, _tmpPostType.getCategory());
          }
          if (_tmpPostType.getName() == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindString(47, _tmpPostType.getName());
          }
          if (_tmpPostType.getIcon() == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindString(48, _tmpPostType.getIcon());
          }
          if (_tmpPostType.getColor() == null) {
            stmt.bindNull(49);
          } else {
            stmt.bindString(49, _tmpPostType.getColor());
          }
          final int _tmp_26;
          _tmp_26 = _tmpPostType.isDefault() ? 1 : 0;
          stmt.bindLong(50, _tmp_26);
          final String _tmp_27;
          _tmp_27 = DateTimeConverter.INSTANCE.dateToTimestamp(_tmpPostType.getDeletedAt());
          if (_tmp_27 == null) {
            stmt.bindNull(51);
          } else {
            stmt.bindString(51, _tmp_27);
          }
          if (_tmpPostType.getLabel() == null) {
            stmt.bindNull(52);
          } else {
            stmt.bindString(52, _tmpPostType.getLabel());
          }
          if (_tmpPostType.getPlaceholder() == null) {
            stmt.bindNull(53);
          } else {
            stmt.bindString(53, _tmpPostType.getPlaceholder());
          }
          if (_tmpPostType.getDisplayIndex() == null) {
            stmt.bindNull(54);
          } else {
            stmt.bindLong(54, _tmpPostType.getDisplayIndex());
          }
          final int _tmp_28;
          _tmp_28 = _tmpPostType.getCanPost() ? 1 : 0;
          stmt.bindLong(55, _tmp_28);
          final int _tmp_29;
          _tmp_29 = _tmpPostType.isDirty() ? 1 : 0;
          stmt.bindLong(56, _tmp_29);
        } else {
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
        }
        final LiveData _tmpLiveData = value.getLiveData();
        if (_tmpLiveData != null) {
          if (_tmpLiveData.getId() == null) {
            stmt.bindNull(57);
          } else {
            stmt.bindString(57, _tmpLiveData.getId());
          }
          if (_tmpLiveData.getDataType() == null) {
            stmt.bindNull(58);
          } else {
            stmt.bindString(58, _tmpLiveData.getDataType());
          }
          final String _tmp_30;
          _tmp_30 = __liveDataBodyConverter.convertFromToToString(_tmpLiveData.getData());
          if (_tmp_30 == null) {
            stmt.bindNull(59);
          } else {
            stmt.bindString(59, _tmp_30);
          }
        } else {
          stmt.bindNull(57);
          stmt.bindNull(58);
          stmt.bindNull(59);
        }
        final FeatureSchedule _tmpFeatureSchedule = value.getFeatureSchedule();
        if (_tmpFeatureSchedule != null) {
          if (_tmpFeatureSchedule.getFrom() == null) {
            stmt.bindNull(60);
          } else {
            stmt.bindString(60, _tmpFeatureSchedule.getFrom());
          }
          if (_tmpFeatureSchedule.getTo() == null) {
            stmt.bindNull(61);
          } else {
            stmt.bindString(61, _tmpFeatureSchedule.getTo());
          }
        } else {
          stmt.bindNull(60);
          stmt.bindNull(61);
        }
        final DeliverySchedule _tmpDeliverySchedule = value.getDeliverySchedule();
        if (_tmpDeliverySchedule != null) {
          if (_tmpDeliverySchedule.getSendAt() == null) {
            stmt.bindNull(62);
          } else {
            stmt.bindString(62, _tmpDeliverySchedule.getSendAt());
          }
          if (_tmpDeliverySchedule.getArchiveAt() == null) {
            stmt.bindNull(63);
          } else {
            stmt.bindString(63, _tmpDeliverySchedule.getArchiveAt());
          }
        } else {
          stmt.bindNull(62);
          stmt.bindNull(63);
        }
        // Placeholder 64 is the WHERE key, and it comes from the same getEventId as placeholder 1.
        // This update therefore cannot change an event's id; it rewrites the row whose id equals
        // the object's. If no row has that id, nothing changes and that event adds 0 to the count.
        if (value.getEventId() == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, value.getEventId());
        }
      }
    };
    // Removes the row for one id outright, unlike markDeleted, which keeps the row and only sets a
    // flag.
    this.__preparedStmtOfDeleteEvent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feed_events WHERE eventId = ?";
        return _query;
      }
    };
    // Has no WHERE clause, so one call marks the comments of every stored event as dirty.
    this.__preparedStmtOfMarkCommentsDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE feed_events SET commentsDirty = 1";
        return _query;
      }
    };
    // Clears the flag on every row that shares the given commentsId, which may be more than one
    // event. A null commentsId matches no row.
    this.__preparedStmtOfMarkCommentsClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE feed_events SET commentsDirty = 0 WHERE commentsId = ?";
        return _query;
      }
    };
    // Removes each event that has no row with the same eventId in feed_event_state_meta. Events
    // therefore leave this table only when this statement runs after their state entry is gone.
    this.__preparedStmtOfDeleteWhereNotInOrderIndex = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feed_events WHERE eventId NOT IN (SELECT eventId FROM feed_event_state_meta)";
        return _query;
      }
    };
    // Soft delete: sets isDeleted to 1 but keeps the row. The event still appears in reads that do
    // not filter on isDeleted, such as getFeedEvent and getFeedEventBlocking.
    this.__preparedStmtOfMarkDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE feed_events SET isDeleted = 1 WHERE eventId = ?";
        return _query;
      }
    };
    // Like markCommentsDirty, applies to every row, here setting isDirty to 1.
    this.__preparedStmtOfMarkDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE feed_events SET isDirty = 1";
        return _query;
      }
    };
    // Takes two parameters, the flag value first and the event id second, matching the order in
    // which setArchived binds them.
    this.__preparedStmtOfSetArchived = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE feed_events SET isArchived = ? WHERE eventId = ?";
        return _query;
      }
    };
  }

  /**
   * Each write opens its own transaction. setTransactionSuccessful must be reached before
   * endTransaction, or the change is rolled back. An exception from the adapter therefore leaves
   * the table as it was, and the finally block still ends the transaction.
   */
  @Override
  public void insert(final FeedEvent obj) {
    // Room check that throws when this blocking call is made from inside a suspending transaction.
    // Each write and blocking read here makes this check before touching the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeedEvent.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All given events are deleted in one transaction, so if any delete throws, none of them is
   * removed. An empty array opens and commits a transaction that changes nothing.
   */
  @Override
  public void delete(final FeedEvent... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFeedEvent.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the total number of rows changed across all given events. For example, updating three
   * events of which only two are stored returns 2, and the missing event is not inserted.
   */
  @Override
  public int update(final FeedEvent... objects) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // _total starts at 0 and only adds the one handleMultiple count, so the value returned
      // equals that count.
      _total += __updateAdapterOfFeedEvent.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-event form of update. It returns how many rows with that eventId were rewritten, 0 when
   * none is stored.
   */
  @Override
  public int update(final FeedEvent obj) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfFeedEvent.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Hard delete by id. The statement is bound before the transaction opens and is returned to the
   * shared pool afterwards.
   */
  @Override
  public void deleteEvent(final String eventId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound outside the transaction and released in the finally
    // block after endTransaction. It is therefore returned for reuse even when executeUpdateDelete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEvent.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and eventId = NULL matches nothing, so a null id deletes no rows.
    if (eventId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, eventId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEvent.release(_stmt);
    }
  }

  /**
   * Marks the comments of every stored event as dirty in one statement. The row count is
   * discarded, so callers cannot tell how many rows were touched.
   */
  @Override
  public void markCommentsDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkCommentsDirty.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkCommentsDirty.release(_stmt);
    }
  }

  /**
   * Clears commentsDirty for the events linked to one commentsId. Binding the id before the
   * transaction keeps the transaction limited to the single execute call.
   */
  @Override
  public void markCommentsClean(final String commentsId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkCommentsClean.acquire();
    int _argIndex = 1;
    // A null commentsId binds NULL and clears nothing.
    if (commentsId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, commentsId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkCommentsClean.release(_stmt);
    }
  }

  /**
   * Vararg form of insert. Every event goes through the INSERT OR REPLACE adapter inside one
   * transaction, so a failure partway through leaves none of them written.
   */
  @Override
  public void insert(final FeedEvent... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeedEvent.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of insert. It behaves like the vararg form, including the all-or-nothing write; an
   * empty list commits a transaction with no changes.
   */
  @Override
  public void insert(final List<? extends FeedEvent> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeedEvent.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Unlike the other statement-based writes, this one returns the count from executeUpdateDelete,
   * which is the number of events removed. It is 0 when every event still has a state entry.
   */
  @Override
  public int deleteWhereNotInOrderIndex() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWhereNotInOrderIndex.acquire();
    __db.beginTransaction();
    try {
      // The count is read inside the try so it can be returned after the transaction is marked
      // successful. The finally block still ends the transaction and releases the statement before
      // the value reaches the caller.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteWhereNotInOrderIndex.release(_stmt);
    }
  }

  /**
   * Sets isDeleted to 1 for one id and keeps the row, so getFeedEvent still observes it with its
   * deleted flag set.
   */
  @Override
  public void markDeleted(final String eventId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDeleted.acquire();
    int _argIndex = 1;
    // A null id binds NULL and flags nothing.
    if (eventId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, eventId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkDeleted.release(_stmt);
    }
  }

  /**
   * Sets isDirty to 1 on every stored event; the row count is discarded.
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
   * Binds the flag as 1 or 0 into the first placeholder and the id into the second. For example,
   * setArchived("e1", false) runs SET isArchived = 0 WHERE eventId = 'e1'. An id with no row
   * changes nothing.
   */
  @Override
  public void setArchived(final String eventId, final boolean archived) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetArchived.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = archived ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (eventId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, eventId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetArchived.release(_stmt);
    }
  }

  /**
   * Observes one event as a FeedEventModel joined with its state, account, organisation, group and
   * translation data. The returned Flowable runs the query when subscribed and again after any
   * write to one of the six listed tables, so the model also changes when, for example, the
   * organisation's permissions change.
   */
  @Override
  public Flowable<FeedEventModel> getFeedEvent(final String eventId) {
    // Joins in this order: the event's feed_event_state_meta row; the accounts row whose uid is 1;
    // that account's organisation; groups, joined only when the organisation's permissions contain
    // LIMITED_CAN_MODERATE_FEED and the event's recipients text contains the group's id; and every
    // translation row for the event. GROUP BY eventId folds the extra group and translation rows
    // into one row. Each translation field is concatenated with the separator ___,___.
    final String _sql = "\n        \n" + "            \n" + "            SELECT feed_event_state_meta.orderIndex,\n" + "                   feed_events.eventId,\n" + "                   feed_events.storyId,\n" + "                   feed_events.userId,\n" + "                   feed_events.aliasId,\n" + "                   feed_events.eventType,\n" + "                   feed_events.reportId,\n" + "                   feed_events.state,\n" + "                   feed_events.bodyState,\n" + "                   feed_events.createdAt,\n" + "                   feed_events.creatorId,\n" + "                   feed_events.cardBody AS _cardBody,\n" + "                   feed_events.isArchived,\n" + "                   feed_events.commentsId,\n" + "                   feed_events.commentCount,\n" + "                   feed_events.totalReactionCount,\n" + "                   feed_events.reaction,\n" + "                   feed_events.reactionCounts,\n" + "                   feed_events.dataType,\n" + "                   feed_events.isArchivable,\n" + "                   feed_events.isPreview,\n" + "                   feed_events.tags,\n" + "                   feed_events.followStatus,\n" + "                   feed_events.recipients,\n" + "                   feed_events.isDeleted,\n" + "                   feed_events.isFeatured,\n" + "                   feed_events.creatorMetadata,\n" + "                   feed_events.postType_id,\n" + "                   feed_events.postType_organisationId,\n" + "                   feed_events.postType_category,\n" + "                   feed_events.postType_name,\n" + "                   feed_events.postType_icon,\n" + "                   feed_events.postType_color,\n" + "                   feed_events.postType_canPost,\n" + "                   feed_events.postType_isDefault,\n" + "                   feed_events.postType_deletedAt,\n" + "                   feed_events.postType_label,\n" + "                   feed_events.postType_placeholder,\n" + "                   feed_events.postType_displayIndex,\n" + "                   feed_events.postType_isDirty,\n" + "                   feed_events.featureSchedule_from,\n" + "                   feed_events.featureSchedule_to,\n" + "                   feed_events.deliverySchedule_sendAt,\n" + "                   feed_events.deliverySchedule_archiveAt,\n" + "                   feed_events.liveData_id,\n" + "                   feed_events.liveData_dataType,\n" + "                   feed_events.liveData_data,\n" + "                   feed_events.commentsDirty,\n" + "                   feed_events.latestCommentsHasMore,\n" + "                   feed_events.recipientsText,\n" + "                   feed_events.commentsClosed,\n" + "                   GROUP_CONCAT(feed_event_translation_meta.text, '___,___') AS translationText,\n" + "                   GROUP_CONCAT(feed_event_translation_meta.hash, '___,___') AS translationHash,\n" + "                   GROUP_CONCAT(feed_event_translation_meta.language, '___,___') AS translationLanguage,\n" + "                   GROUP_CONCAT(feed_event_translation_meta.direction, '___,___') AS translationDirection,\n" + "                   organisations.permissions AS organisationPermissions,\n" + "                   CASE\n" + "                       WHEN organisations.permissions LIKE '%\"CAN_MODERATE_FEED\"%' THEN 1\n" + "                       ELSE CASE\n" + "                                WHEN (organisations.permissions LIKE '%LIMITED_CAN_MODERATE_FEED%'\n" + "                                      AND group_concat(groups.permissions) LIKE '%LIMITED_CAN_MODERATE_FEED%') THEN 1\n" + "                                ELSE 0\n" + "                            END\n" + "                   END AS canModerateComments,\n" + "                   CASE\n" + "                       WHEN organisations.permissions LIKE '%\"CAN_MODERATE_FEED\"%' THEN 1\n" + "                       ELSE CASE\n" + "                                WHEN (organisations.permissions LIKE '%LIMITED_CAN_MODERATE_FEED%'\n" + "                                      AND group_concat(groups.permissions) LIKE '%LIMITED_CAN_MODERATE_FEED%') THEN 1\n" + "                                ELSE 0\n" + "                            END\n" + "                   END AS canModerate,\n" + "                   CASE\n" + "                       WHEN organisations.permissions LIKE '%\"CAN_EXPAND_FEED_AUDIENCE\"%' THEN 1\n" + "                       ELSE CASE\n" + "                                WHEN (organisations.permissions LIKE '%LIMITED_CAN_EXPAND_FEED_AUDIENCE%'\n" + "                                      AND group_concat(groups.permissions) LIKE '%\"CAN_EXPAND_FEED_AUDIENCE\"%') THEN 1\n" + "                                ELSE 0\n" + "                            END\n" + "                   END AS canExpandAudience,\n" + "                   CASE\n" + "                       WHEN organisations.permissions LIKE '%\"CAN_EDIT_ALL_FEED_EVENTS\"%' THEN 1\n" + "                       ELSE CASE\n" + "                                WHEN (organisations.permissions LIKE '%LIMITED_CAN_EDIT_ALL_FEED_EVENTS%'\n" + "                                      AND group_concat(groups.permissions) LIKE '%\"CAN_EDIT_ALL_FEED_EVENTS\"%') THEN 1\n" + "                                ELSE 0\n" + "                            END\n" + "                   END AS canEditAllFeedEvents\n" + "        \n" + "            FROM feed_events feed_events\n" + "            \n" + "        LEFT JOIN feed_event_state_meta ON feed_events.eventId = feed_event_state_meta.eventId\n" + "        LEFT JOIN accounts ON accounts.uid = 1\n" + "        LEFT JOIN organisations ON organisations.uuid == accounts.organisationUuid\n" + "        LEFT JOIN groups ON organisations.permissions LIKE '%LIMITED_CAN_MODERATE_FEED%'\n" + "        AND feed_events.recipients LIKE '%' || groups.id || '%'\n" + "        LEFT JOIN feed_event_translation_meta ON feed_events.eventId = feed_event_translation_meta.id           \n" + "        \n" + "        \n" + "        WHERE feed_events.eventId = ?\n" + "        GROUP BY feed_events.eventId\n" + "        ";
    // The query has one argument and is kept for the life of the Flowable, because it runs again
    // on every invalidation. It is released in the callable's finalize rather than after the first
    // run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, so the WHERE clause matches nothing and no model is produced.
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventId);
    }
    // inTransaction is false, so each run is a plain query. The table array decides which writes
    // cause a re-run.
    return RxRoom.createFlowable(__db, false, new String[]{"feed_events","feed_event_state_meta","accounts","organisations","groups","feed_event_translation_meta"}, new Callable<FeedEventModel>() {
      @Override
      public FeedEventModel call() throws Exception {
        // Runs the same bound statement on every invalidation. The cursor is closed in finally
        // each time, while the statement stays bound to the same id.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are fixed by the SELECT list rather than looked up by name:
          // orderIndex is position 0 and is not read, eventId is 1, and so on. Inserting, removing
          // or reordering an expression in the SQL shifts every later index. The change must be
          // mirrored here and in getFeedEventModelBlocking, which uses the same numbers.
          final int _cursorIndexOfEventId = 1;
          final int _cursorIndexOfStoryId = 2;
          final int _cursorIndexOfUserId = 3;
          final int _cursorIndexOfAliasId = 4;
          final int _cursorIndexOfEventType = 5;
          final int _cursorIndexOfReportId = 6;
          final int _cursorIndexOfState = 7;
          final int _cursorIndexOfBodyState = 8;
          final int _cursorIndexOfCreatedAt = 9;
          final int _cursorIndexOfCreatorId = 10;
          final int _cursorIndexOf_cardBody = 11;
          final int _cursorIndexOfArchived = 12;
          final int _cursorIndexOfCommentsId = 13;
          final int _cursorIndexOfCommentCount = 14;
          final int _cursorIndexOfTotalReactionCount = 15;
          final int _cursorIndexOfReaction = 16;
          final int _cursorIndexOfReactionCounts = 17;
          final int _cursorIndexOfDataType = 18;
          final int _cursorIndexOfIsArchivable = 19;
          final int _cursorIndexOfPreview = 20;
          final int _cursorIndexOfTags = 21;
          final int _cursorIndexOfFollowStatus = 22;
          final int _cursorIndexOfRecipients = 23;
          final int _cursorIndexOfDeleted = 24;
          final int _cursorIndexOfFeatured = 25;
          final int _cursorIndexOfCreatorMetadata = 26;
          // commentsDirty to commentsClosed sit at positions 47 to 50, after the nested-object
          // columns 27 to 46, which are listed further down.
          final int _cursorIndexOfCommentsDirty = 47;
          final int _cursorIndexOfLatestCommentsHasMore = 48;
          final int _cursorIndexOfRecipientsText = 49;
          final int _cursorIndexOfCommentsClosed = 50;
          final int _cursorIndexOfTranslationText = 51;
          final int _cursorIndexOfTranslationHash = 52;
          final int _cursorIndexOfTranslationLanguage = 53;
          final int _cursorIndexOfTranslationDirection = 54;
          final int _cursorIndexOfOrganisationPermissions = 55;
          // Each of the four flags comes from a CASE expression. It is 1 when the organisation's
          // permissions contain the quoted full permission name, otherwise 1 when they contain the
          // LIMITED_ form and the joined groups' concatenated permissions match, otherwise 0. With
          // no account or organisation row the permissions are NULL, every LIKE yields NULL, both
          // WHEN tests fail, and the flag is 0.
          final int _cursorIndexOfCanModerateComments = 56;
          final int _cursorIndexOfCanModerate = 57;
          // Groups are joined only when the organisation's permissions contain
          // LIMITED_CAN_MODERATE_FEED. For every flag, including this one and
          // canEditAllFeedEvents, the group branch can only produce 1 for such an organisation;
          // otherwise group_concat over no groups is NULL.
          final int _cursorIndexOfCanExpandAudience = 58;
          final int _cursorIndexOfCanEditAllFeedEvents = 59;
          // Post-type positions follow the SELECT order, in which canPost (33) comes before
          // isDefault (34). Position 39, postType_isDirty, is selected but not read here, because
          // PostType takes no dirty flag.
          final int _cursorIndexOfPostTypeId = 27;
          final int _cursorIndexOfPostTypeOrganisationId = 28;
          final int _cursorIndexOfPostTypeCategory = 29;
          final int _cursorIndexOfPostTypeName = 30;
          final int _cursorIndexOfPostTypeIcon = 31;
          final int _cursorIndexOfPostTypeColor = 32;
          final int _cursorIndexOfPostTypeIsDefault = 34;
          final int _cursorIndexOfPostTypeCanPost = 33;
          final int _cursorIndexOfPostTypeDeletedAt = 35;
          final int _cursorIndexOfPostTypeLabel = 36;
          final int _cursorIndexOfPostTypePlaceholder = 37;
          final int _cursorIndexOfPostTypeDisplayIndex = 38;
          // Feature schedule, delivery schedule and live data occupy positions 40 to 46, in that
          // order.
          final int _cursorIndexOfFeatureScheduleFrom = 40;
          final int _cursorIndexOfFeatureScheduleTo = 41;
          final int _cursorIndexOfDeliveryScheduleSendAt = 42;
          final int _cursorIndexOfDeliveryScheduleArchiveAt = 43;
          final int _cursorIndexOfLiveDataId = 44;
          final int _cursorIndexOfLiveDataDataType = 45;
          final int _cursorIndexOfLiveDataData = 46;
          final FeedEventModel _result;
          // The WHERE on eventId plus GROUP BY eventId leaves at most one row, so only the first
          // row is read. An empty cursor yields a null result.
          if(_cursor.moveToFirst()) {
            final PostType _tmpPostType;
            // Builds a PostType unless all twelve of its read columns are NULL, which is how the
            // insert writes an event without a post type. If any one column has a value, the
            // object is built and the NULL columns become null fields.
            if (!(_cursor.isNull(_cursorIndexOfPostTypeId) && _cursor.isNull(_cursorIndexOfPostTypeOrganisationId) && _cursor.isNull(_cursorIndexOfPostTypeCategory) && _cursor.isNull(_cursorIndexOfPostTypeName) && _cursor.isNull(_cursorIndexOfPostTypeIcon) && _cursor.isNull(_cursorIndexOfPostTypeColor) && _cursor.isNull(_cursorIndexOfPostTypeIsDefault) && _cursor.isNull(_cursorIndexOfPostTypeCanPost) && _cursor.isNull(_cursorIndexOfPostTypeDeletedAt) && _cursor.isNull(_cursorIndexOfPostTypeLabel) && _cursor.isNull(_cursorIndexOfPostTypePlaceholder) && _cursor.isNull(_cursorIndexOfPostTypeDisplayIndex))) {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfPostTypeId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfPostTypeId);
              }
              final String _tmpOrganisationId;
              if (_cursor.isNull(_cursorIndexOfPostTypeOrganisationId)) {
                _tmpOrganisationId = null;
              } else {
                _tmpOrganisationId = _cursor.getString(_cursorIndexOfPostTypeOrganisationId);
              }
              final String _tmpCategory;
              if (_cursor.isNull(_cursorIndexOfPostTypeCategory)) {
                _tmpCategory = null;
              } else {
                _tmpCategory = _cursor.getString(_cursorIndexOfPostTypeCategory);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfPostTypeName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfPostTypeName);
              }
              final String _tmpIcon;
              if (_cursor.isNull(_cursorIndexOfPostTypeIcon)) {
                _tmpIcon = null;
              } else {
                _tmpIcon = _cursor.getString(_cursorIndexOfPostTypeIcon);
              }
              final String _tmpColor;
              if (_cursor.isNull(_cursorIndexOfPostTypeColor)) {
                _tmpColor = null;
              } else {
                _tmpColor = _cursor.getString(_cursorIndexOfPostTypeColor);
              }
              // isDefault and canPost are read with getInt without a null check. Android's SQLite
              // cursor returns 0 for a NULL column, so a missing flag becomes false.
              final boolean _tmpIsDefault;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfPostTypeIsDefault);
              _tmpIsDefault = _tmp != 0;
              final boolean _tmpCanPost;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfPostTypeCanPost);
              _tmpCanPost = _tmp_1 != 0;
              final DateTime _tmpDeletedAt;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfPostTypeDeletedAt)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfPostTypeDeletedAt);
              }
              // deletedAt is passed to fromTimestamp even when the column is NULL, so the
              // converter decides what a missing date becomes.
              _tmpDeletedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_2);
              final String _tmpLabel;
              if (_cursor.isNull(_cursorIndexOfPostTypeLabel)) {
                _tmpLabel = null;
              } else {
                _tmpLabel = _cursor.getString(_cursorIndexOfPostTypeLabel);
              }
              final String _tmpPlaceholder;
              if (_cursor.isNull(_cursorIndexOfPostTypePlaceholder)) {
                _tmpPlaceholder = null;
              } else {
                _tmpPlaceholder = _cursor.getString(_cursorIndexOfPostTypePlaceholder);
              }
              final Integer _tmpDisplayIndex;
              if (_cursor.isNull(_cursorIndexOfPostTypeDisplayIndex)) {
                _tmpDisplayIndex = null;
              } else {
                _tmpDisplayIndex = _cursor.getInt(_cursorIndexOfPostTypeDisplayIndex);
              }
              // PostType takes its arguments by position, with canPost last after displayIndex,
              // which differs from the column order. Keep this argument order in step with the
              // constructor, not with the SELECT list.
              _tmpPostType = new PostType(_tmpId,_tmpOrganisationId,_tmpCategory,_tmpName,_tmpIcon,_tmpColor,_tmpIsDefault,_tmpDeletedAt,_tmpLabel,_tmpPlaceholder,_tmpDisplayIndex,_tmpCanPost);
            }  else  {
              _tmpPostType = null;
            }
            final FeatureSchedule _tmpFeatureSchedule;
            // A FeatureSchedule is created when at least one of from and to has a value. Both NULL
            // gives null, which matches how a null schedule was written.
            if (!(_cursor.isNull(_cursorIndexOfFeatureScheduleFrom) && _cursor.isNull(_cursorIndexOfFeatureScheduleTo))) {
              final String _tmpFrom;
              if (_cursor.isNull(_cursorIndexOfFeatureScheduleFrom)) {
                _tmpFrom = null;
              } else {
                _tmpFrom = _cursor.getString(_cursorIndexOfFeatureScheduleFrom);
              }
              final String _tmpTo;
              if (_cursor.isNull(_cursorIndexOfFeatureScheduleTo)) {
                _tmpTo = null;
              } else {
                _tmpTo = _cursor.getString(_cursorIndexOfFeatureScheduleTo);
              }
              _tmpFeatureSchedule = new FeatureSchedule(_tmpFrom,_tmpTo);
            }  else  {
              _tmpFeatureSchedule = null;
            }
            final DeliverySchedule _tmpDeliverySchedule;
            // The delivery schedule follows the same rule: one non-NULL end is enough to build it,
            // and the other end is left null.
            if (!(_cursor.isNull(_cursorIndexOfDeliveryScheduleSendAt) && _cursor.isNull(_cursorIndexOfDeliveryScheduleArchiveAt))) {
              final String _tmpSendAt;
              if (_cursor.isNull(_cursorIndexOfDeliveryScheduleSendAt)) {
                _tmpSendAt = null;
              } else {
                _tmpSendAt = _cursor.getString(_cursorIndexOfDeliveryScheduleSendAt);
              }
              final String _tmpArchiveAt;
              if (_cursor.isNull(_cursorIndexOfDeliveryScheduleArchiveAt)) {
                _tmpArchiveAt = null;
              } else {
                _tmpArchiveAt = _cursor.getString(_cursorIndexOfDeliveryScheduleArchiveAt);
              }
              _tmpDeliverySchedule = new DeliverySchedule(_tmpSendAt,_tmpArchiveAt);
            }  else  {
              _tmpDeliverySchedule = null;
            }
            final LiveData _tmpLiveData;
            // LiveData is rebuilt when any of its three columns has a value. The body text goes
            // through the live-data converter, which also receives null when the data column is
            // NULL but the id or type is set.
            if (!(_cursor.isNull(_cursorIndexOfLiveDataId) && _cursor.isNull(_cursorIndexOfLiveDataDataType) && _cursor.isNull(_cursorIndexOfLiveDataData))) {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfLiveDataId)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfLiveDataId);
              }
              final String _tmpDataType;
              if (_cursor.isNull(_cursorIndexOfLiveDataDataType)) {
                _tmpDataType = null;
              } else {
                _tmpDataType = _cursor.getString(_cursorIndexOfLiveDataDataType);
              }
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfLiveDataData)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfLiveDataData);
              }
              final List<LiveData.LiveDataBody> _tmpData;
              _tmpData = __liveDataBodyConverter.convertStringToLiveDataBodyList(_tmp_3);
              _tmpLiveData = new LiveData(_tmpId_1,_tmpDataType,_tmpData);
            }  else  {
              _tmpLiveData = null;
            }
            // The model is filled through setters rather than a constructor. Fields this query
            // does not select, such as isDirty and liveDataType, keep whatever FeedEventModel sets
            // them to on construction.
            _result = new FeedEventModel();
            final String _tmpEventId;
            if (_cursor.isNull(_cursorIndexOfEventId)) {
              _tmpEventId = null;
            } else {
              _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            }
            _result.setEventId(_tmpEventId);
            final String _tmpStoryId;
            if (_cursor.isNull(_cursorIndexOfStoryId)) {
              _tmpStoryId = null;
            } else {
              _tmpStoryId = _cursor.getString(_cursorIndexOfStoryId);
            }
            _result.setStoryId(_tmpStoryId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _result.setUserId(_tmpUserId);
            final String _tmpAliasId;
            if (_cursor.isNull(_cursorIndexOfAliasId)) {
              _tmpAliasId = null;
            } else {
              _tmpAliasId = _cursor.getString(_cursorIndexOfAliasId);
            }
            _result.setAliasId(_tmpAliasId);
            final String _tmpEventType;
            if (_cursor.isNull(_cursorIndexOfEventType)) {
              _tmpEventType = null;
            } else {
              _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
            }
            _result.setEventType(_tmpEventType);
            final String _tmpReportId;
            if (_cursor.isNull(_cursorIndexOfReportId)) {
              _tmpReportId = null;
            } else {
              _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
            }
            _result.setReportId(_tmpReportId);
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            _result.setState(_tmpState);
            final String _tmpBodyState;
            if (_cursor.isNull(_cursorIndexOfBodyState)) {
              _tmpBodyState = null;
            } else {
              _tmpBodyState = _cursor.getString(_cursorIndexOfBodyState);
            }
            _result.setBodyState(_tmpBodyState);
            final DateTime _tmpCreatedAt;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_4);
            _result.setCreatedAt(_tmpCreatedAt);
            final String _tmpCreatorId;
            if (_cursor.isNull(_cursorIndexOfCreatorId)) {
              _tmpCreatorId = null;
            } else {
              _tmpCreatorId = _cursor.getString(_cursorIndexOfCreatorId);
            }
            _result.setCreatorId(_tmpCreatorId);
            // cardBody is selected under the alias _cardBody and passed to set_cardBody.
            // getFeedEvents looks up that same alias by name.
            final String _tmp_cardBody;
            if (_cursor.isNull(_cursorIndexOf_cardBody)) {
              _tmp_cardBody = null;
            } else {
              _tmp_cardBody = _cursor.getString(_cursorIndexOf_cardBody);
            }
            _result.set_cardBody(_tmp_cardBody);
            // Tri-state read: NULL stays null, any non-zero integer becomes true, and 0 becomes
            // false. For example, a stored 1 gives Boolean.TRUE and a stored 0 gives
            // Boolean.FALSE.
            final Boolean _tmpArchived;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfArchived)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfArchived);
            }
            if (_tmp_5 == null) {
              _tmpArchived = null;
            } else {
              _tmpArchived = _tmp_5 != 0;
            }
            _result.setArchived(_tmpArchived);
            final String _tmpCommentsId;
            if (_cursor.isNull(_cursorIndexOfCommentsId)) {
              _tmpCommentsId = null;
            } else {
              _tmpCommentsId = _cursor.getString(_cursorIndexOfCommentsId);
            }
            _result.setCommentsId(_tmpCommentsId);
            final Integer _tmpCommentCount;
            if (_cursor.isNull(_cursorIndexOfCommentCount)) {
              _tmpCommentCount = null;
            } else {
              _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
            }
            _result.setCommentCount(_tmpCommentCount);
            final Integer _tmpTotalReactionCount;
            if (_cursor.isNull(_cursorIndexOfTotalReactionCount)) {
              _tmpTotalReactionCount = null;
            } else {
              _tmpTotalReactionCount = _cursor.getInt(_cursorIndexOfTotalReactionCount);
            }
            _result.setTotalReactionCount(_tmpTotalReactionCount);
            final ReactionType _tmpReaction;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfReaction)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfReaction);
            }
            // Reaction and reaction counts are restored with the same converter singletons that
            // wrote them. A NULL column reaches fromString as null.
            _tmpReaction = ReactionTypeConverter.INSTANCE.fromString(_tmp_6);
            _result.setReaction(_tmpReaction);
            final Map<ReactionType, Integer> _tmpReactionCounts;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfReactionCounts)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfReactionCounts);
            }
            _tmpReactionCounts = ReactionsCountConverter.INSTANCE.fromString(_tmp_7);
            _result.setReactionCounts(_tmpReactionCounts);
            final String _tmpDataType_1;
            if (_cursor.isNull(_cursorIndexOfDataType)) {
              _tmpDataType_1 = null;
            } else {
              _tmpDataType_1 = _cursor.getString(_cursorIndexOfDataType);
            }
            _result.setDataType(_tmpDataType_1);
            final Boolean _tmpArchivable;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfIsArchivable)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsArchivable);
            }
            if (_tmp_8 == null) {
              _tmpArchivable = null;
            } else {
              _tmpArchivable = _tmp_8 != 0;
            }
            _result.setArchivable(_tmpArchivable);
            // isPreview is read as a primitive, so a NULL value would come back as false, because
            // getInt on NULL yields 0.
            final boolean _tmpPreview;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfPreview);
            _tmpPreview = _tmp_9 != 0;
            _result.setPreview(_tmpPreview);
            final List<String> _tmpTags;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfTags);
            }
            // tags, recipients and organisationPermissions are all parsed by the string-list
            // converter. A NULL column is passed to it as null.
            _tmpTags = __stringListConverter.convertStringToStringList(_tmp_10);
            _result.setTags(_tmpTags);
            final String _tmpFollowStatus;
            if (_cursor.isNull(_cursorIndexOfFollowStatus)) {
              _tmpFollowStatus = null;
            } else {
              _tmpFollowStatus = _cursor.getString(_cursorIndexOfFollowStatus);
            }
            _result.setFollowStatus(_tmpFollowStatus);
            final List<String> _tmpRecipients;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfRecipients)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfRecipients);
            }
            _tmpRecipients = __stringListConverter.convertStringToStringList(_tmp_11);
            _result.setRecipients(_tmpRecipients);
            final Boolean _tmpDeleted;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfDeleted)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfDeleted);
            }
            if (_tmp_12 == null) {
              _tmpDeleted = null;
            } else {
              _tmpDeleted = _tmp_12 != 0;
            }
            _result.setDeleted(_tmpDeleted);
            final Boolean _tmpFeatured;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfFeatured)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfFeatured);
            }
            if (_tmp_13 == null) {
              _tmpFeatured = null;
            } else {
              _tmpFeatured = _tmp_13 != 0;
            }
            _result.setFeatured(_tmpFeatured);
            final CreatorMetaData _tmpCreatorMetadata;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfCreatorMetadata)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfCreatorMetadata);
            }
            // Only the converted creatorMetadata column is read here; the flattened
            // creatorMetadata_ columns are not selected by this query.
            _tmpCreatorMetadata = __creatorMetadataConverter.fromString(_tmp_14);
            _result.setCreatorMetadata(_tmpCreatorMetadata);
            final boolean _tmpCommentsDirty;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfCommentsDirty);
            _tmpCommentsDirty = _tmp_15 != 0;
            _result.setCommentsDirty(_tmpCommentsDirty);
            final boolean _tmpLatestCommentsHasMore;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfLatestCommentsHasMore);
            _tmpLatestCommentsHasMore = _tmp_16 != 0;
            _result.setLatestCommentsHasMore(_tmpLatestCommentsHasMore);
            final String _tmpRecipientsText;
            if (_cursor.isNull(_cursorIndexOfRecipientsText)) {
              _tmpRecipientsText = null;
            } else {
              _tmpRecipientsText = _cursor.getString(_cursorIndexOfRecipientsText);
            }
            _result.setRecipientsText(_tmpRecipientsText);
            final boolean _tmpCommentsClosed;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfCommentsClosed);
            _tmpCommentsClosed = _tmp_17 != 0;
            _result.setCommentsClosed(_tmpCommentsClosed);
            // The four translation fields are passed on still joined by the ___,___ separator, one
            // entry per translation row. They are null when the event has no translations, because
            // GROUP_CONCAT over NULLs alone gives NULL.
            final String _tmpTranslationText;
            if (_cursor.isNull(_cursorIndexOfTranslationText)) {
              _tmpTranslationText = null;
            } else {
              _tmpTranslationText = _cursor.getString(_cursorIndexOfTranslationText);
            }
            _result.setTranslationText(_tmpTranslationText);
            final String _tmpTranslationHash;
            if (_cursor.isNull(_cursorIndexOfTranslationHash)) {
              _tmpTranslationHash = null;
            } else {
              _tmpTranslationHash = _cursor.getString(_cursorIndexOfTranslationHash);
            }
            _result.setTranslationHash(_tmpTranslationHash);
            final String _tmpTranslationLanguage;
            if (_cursor.isNull(_cursorIndexOfTranslationLanguage)) {
              _tmpTranslationLanguage = null;
            } else {
              _tmpTranslationLanguage = _cursor.getString(_cursorIndexOfTranslationLanguage);
            }
            _result.setTranslationLanguage(_tmpTranslationLanguage);
            final String _tmpTranslationDirection;
            if (_cursor.isNull(_cursorIndexOfTranslationDirection)) {
              _tmpTranslationDirection = null;
            } else {
              _tmpTranslationDirection = _cursor.getString(_cursorIndexOfTranslationDirection);
            }
            _result.setTranslationDirection(_tmpTranslationDirection);
            // organisationPermissions is the organisation's raw permissions column, parsed into a
            // list. It is null or whatever the converter makes of null when no organisation was
            // joined.
            final List<String> _tmpOrganisationPermissions;
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfOrganisationPermissions)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfOrganisationPermissions);
            }
            _tmpOrganisationPermissions = __stringListConverter.convertStringToStringList(_tmp_18);
            _result.setOrganisationPermissions(_tmpOrganisationPermissions);
            // The query's CASE expressions cannot yield NULL, so these tri-state reads end with
            // TRUE or FALSE for this query. The null branches only matter if the SQL changes.
            final Boolean _tmpCanModerateComments;
            final Integer _tmp_19;
            if (_cursor.isNull(_cursorIndexOfCanModerateComments)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getInt(_cursorIndexOfCanModerateComments);
            }
            if (_tmp_19 == null) {
              _tmpCanModerateComments = null;
            } else {
              _tmpCanModerateComments = _tmp_19 != 0;
            }
            _result.setCanModerateComments(_tmpCanModerateComments);
            final Boolean _tmpCanModerate;
            final Integer _tmp_20;
            if (_cursor.isNull(_cursorIndexOfCanModerate)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getInt(_cursorIndexOfCanModerate);
            }
            if (_tmp_20 == null) {
              _tmpCanModerate = null;
            } else {
              _tmpCanModerate = _tmp_20 != 0;
            }
            _result.setCanModerate(_tmpCanModerate);
            final Boolean _tmpCanExpandAudience;
            final Integer _tmp_21;
            if (_cursor.isNull(_cursorIndexOfCanExpandAudience)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getInt(_cursorIndexOfCanExpandAudience);
            }
            if (_tmp_21 == null) {
              _tmpCanExpandAudience = null;
            } else {
              _tmpCanExpandAudience = _tmp_21 != 0;
            }
            _result.setCanExpandAudience(_tmpCanExpandAudience);
            final Boolean _tmpCanEditAllFeedEvents;
            final Integer _tmp_22;
            if (_cursor.isNull(_cursorIndexOfCanEditAllFeedEvents)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getInt(_cursorIndexOfCanEditAllFeedEvents);
            }
            if (_tmp_22 == null) {
              _tmpCanEditAllFeedEvents = null;
            } else {
              _tmpCanEditAllFeedEvents = _tmp_22 != 0;
            }
            _result.setCanEditAllFeedEvents(_tmpCanEditAllFeedEvents);
            // The four nested values are assigned last. Each may be null when its columns were all
            // NULL.
            _result.setPostType(_tmpPostType);
            _result.setFeatureSchedule(_tmpFeatureSchedule);
            _result.setDeliverySchedule(_tmpDeliverySchedule);
            _result.setLiveData(_tmpLiveData);
          } else {
            // No row for the id gives a null result. RxRoom runs this callable through a Maybe, so
            // a null produces no emission for that run rather than a null item.
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor here on every run keeps each invalidation from leaving an open
          // cursor; the statement itself stays alive for later runs.
          _cursor.close();
        }
      }

      // Returns the shared RoomSQLiteQuery to Room's pool only when this callable is
      // garbage-collected, because the Flowable may run it again at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs a query built by the caller and maps each row to a FeedEventModel by column name. Any
   * column the query does not return is skipped instead of causing an error, so one mapping serves
   * queries with different SELECT lists.
   */
  @Override
  public Flowable<List<FeedEventModel>> getFeedEvents(final SupportSQLiteQuery internalQuery) {
    // The watched tables are fixed here, whatever the caller's query reads. A query that reads a
    // table outside this list, organisations for example, is not re-run when only that table
    // changes.
    return RxRoom.createFlowable(__db, false, new String[]{"feed_events","feed_event_state_meta","messages","accounts","apps","users","conversations","groups","feed_event_translation_meta","message_translation_meta"}, new Callable<List<FeedEventModel>>() {
      @Override
      public List<FeedEventModel> call() throws Exception {
        // Runs the caller's query as given. Nothing here adds filtering, ordering or limits, and
        // nothing releases the query object.
        final Cursor _cursor = DBUtil.query(__db, internalQuery, false, null);
        try {
          // getColumnIndex returns -1 for a column the result does not contain. Every later read
          // tests for -1 first.
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndex(_cursor, "eventId");
          final int _cursorIndexOfStoryId = CursorUtil.getColumnIndex(_cursor, "storyId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "userId");
          final int _cursorIndexOfAliasId = CursorUtil.getColumnIndex(_cursor, "aliasId");
          final int _cursorIndexOfReportId = CursorUtil.getColumnIndex(_cursor, "reportId");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndex(_cursor, "eventType");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "createdAt");
          final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndex(_cursor, "creatorId");
          final int _cursorIndexOfArchived = CursorUtil.getColumnIndex(_cursor, "isArchived");
          final int _cursorIndexOfCommentsId = CursorUtil.getColumnIndex(_cursor, "commentsId");
          final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndex(_cursor, "commentCount");
          final int _cursorIndexOfTotalReactionCount = CursorUtil.getColumnIndex(_cursor, "totalReactionCount");
          final int _cursorIndexOfReaction = CursorUtil.getColumnIndex(_cursor, "reaction");
          final int _cursorIndexOfReactionCounts = CursorUtil.getColumnIndex(_cursor, "reactionCounts");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndex(_cursor, "dataType");
          // liveDataType is not a feed_events column; it is read only when the caller's query
          // supplies a column with that name.
          final int _cursorIndexOfLiveDataType = CursorUtil.getColumnIndex(_cursor, "liveDataType");
          final int _cursorIndexOfIsArchivable = CursorUtil.getColumnIndex(_cursor, "isArchivable");
          final int _cursorIndexOfCreatorMetadata = CursorUtil.getColumnIndex(_cursor, "creatorMetadata");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndex(_cursor, "tags");
          final int _cursorIndexOfRecipients = CursorUtil.getColumnIndex(_cursor, "recipients");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndex(_cursor, "isDeleted");
          final int _cursorIndexOfFeatured = CursorUtil.getColumnIndex(_cursor, "isFeatured");
          final int _cursorIndexOfPreview = CursorUtil.getColumnIndex(_cursor, "isPreview");
          final int _cursorIndexOfState = CursorUtil.getColumnIndex(_cursor, "state");
          final int _cursorIndexOfBodyState = CursorUtil.getColumnIndex(_cursor, "bodyState");
          // isDirty is read here but not in getFeedEvent, whose fixed SELECT list does not include
          // it.
          final int _cursorIndexOfDirty = CursorUtil.getColumnIndex(_cursor, "isDirty");
          // Looks up the alias _cardBody, not cardBody. The caller's query must select cardBody AS
          // _cardBody, or the card body is left unset.
          final int _cursorIndexOfCardBody = CursorUtil.getColumnIndex(_cursor, "_cardBody");
          final int _cursorIndexOfCanModerate = CursorUtil.getColumnIndex(_cursor, "canModerate");
          final int _cursorIndexOfCanEditAllFeedEvents = CursorUtil.getColumnIndex(_cursor, "canEditAllFeedEvents");
          final int _cursorIndexOfCanModerateComments = CursorUtil.getColumnIndex(_cursor, "canModerateComments");
          final int _cursorIndexOfCanExpandAudience = CursorUtil.getColumnIndex(_cursor, "canExpandAudience");
          final int _cursorIndexOfLatestCommentsHasMore = CursorUtil.getColumnIndex(_cursor, "latestCommentsHasMore");
          final int _cursorIndexOfRecipientsText = CursorUtil.getColumnIndex(_cursor, "recipientsText");
          final int _cursorIndexOfOrganisationPermissions = CursorUtil.getColumnIndex(_cursor, "organisationPermissions");
          final int _cursorIndexOfCommentsDirty = CursorUtil.getColumnIndex(_cursor, "commentsDirty");
          final int _cursorIndexOfFollowStatus = CursorUtil.getColumnIndex(_cursor, "followStatus");
          final int _cursorIndexOfTranslationText = CursorUtil.getColumnIndex(_cursor, "translationText");
          final int _cursorIndexOfTranslationHash = CursorUtil.getColumnIndex(_cursor, "translationHash");
          final int _cursorIndexOfTranslationLanguage = CursorUtil.getColumnIndex(_cursor, "translationLanguage");
          final int _cursorIndexOfTranslationDirection = CursorUtil.getColumnIndex(_cursor, "translationDirection");
          final int _cursorIndexOfCommentsClosed = CursorUtil.getColumnIndex(_cursor, "commentsClosed");
          final int _cursorIndexOfPostTypeId = CursorUtil.getColumnIndex(_cursor, "postType_id");
          final int _cursorIndexOfPostTypeOrganisationId = CursorUtil.getColumnIndex(_cursor, "postType_organisationId");
          final int _cursorIndexOfPostTypeCategory = CursorUtil.getColumnIndex(_cursor, "postType_category");
          final int _cursorIndexOfPostTypeName = CursorUtil.getColumnIndex(_cursor, "postType_name");
          final int _cursorIndexOfPostTypeIcon = CursorUtil.getColumnIndex(_cursor, "postType_icon");
          final int _cursorIndexOfPostTypeColor = CursorUtil.getColumnIndex(_cursor, "postType_color");
          final int _cursorIndexOfPostTypeIsDefault = CursorUtil.getColumnIndex(_cursor, "postType_isDefault");
          final int _cursorIndexOfPostTypeDeletedAt = CursorUtil.getColumnIndex(_cursor, "postType_deletedAt");
          final int _cursorIndexOfPostTypeLabel = CursorUtil.getColumnIndex(_cursor, "postType_label");
          final int _cursorIndexOfPostTypePlaceholder = CursorUtil.getColumnIndex(_cursor, "postType_placeholder");
          final int _cursorIndexOfPostTypeDisplayIndex = CursorUtil.getColumnIndex(_cursor, "postType_displayIndex");
          final int _cursorIndexOfPostTypeCanPost = CursorUtil.getColumnIndex(_cursor, "postType_canPost");
          final int _cursorIndexOfFeatureScheduleFrom = CursorUtil.getColumnIndex(_cursor, "featureSchedule_from");
          final int _cursorIndexOfFeatureScheduleTo = CursorUtil.getColumnIndex(_cursor, "featureSchedule_to");
          final int _cursorIndexOfDeliveryScheduleSendAt = CursorUtil.getColumnIndex(_cursor, "deliverySchedule_sendAt");
          final int _cursorIndexOfDeliveryScheduleArchiveAt = CursorUtil.getColumnIndex(_cursor, "deliverySchedule_archiveAt");
          final int _cursorIndexOfLiveDataId = CursorUtil.getColumnIndex(_cursor, "liveData_id");
          final int _cursorIndexOfLiveDataDataType = CursorUtil.getColumnIndex(_cursor, "liveData_dataType");
          final int _cursorIndexOfLiveDataData = CursorUtil.getColumnIndex(_cursor, "liveData_data");
          // The list is sized from the cursor's row count and filled in cursor order, so the order
          // of the caller's query is kept.
          final List<FeedEventModel> _result = new ArrayList<FeedEventModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PostType _tmpPostType;
            // A PostType is built when any post-type column that is present has a value, so an
            // absent column counts as NULL. postType_isDirty is not part of this test, and
            // PostType takes no such field.
            if ((_cursorIndexOfPostTypeId != -1 && !_cursor.isNull(_cursorIndexOfPostTypeId)) || (_cursorIndexOfPostTypeOrganisationId != -1 && !_cursor.isNull(_cursorIndexOfPostTypeOrganisationId)) || (_cursorIndexOfPostTypeCategory != -1 && !_cursor.isNull(_cursorIndexOfPostTypeCategory)) || (_cursorIndexOfPostTypeName != -1 && !_cursor.isNull(_cursorIndexOfPostTypeName)) || (_cursorIndexOfPostTypeIcon != -1 && !_cursor.isNull(_cursorIndexOfPostTypeIcon)) || (_cursorIndexOfPostTypeColor != -1 && !_cursor.isNull(_cursorIndexOfPostTypeColor)) || (_cursorIndexOfPostTypeIsDefault != -1 && !_cursor.isNull(_cursorIndexOfPostTypeIsDefault)) || (_cursorIndexOfPostTypeDeletedAt != -1 && !_cursor.isNull(_cursorIndexOfPostTypeDeletedAt)) || (_cursorIndexOfPostTypeLabel != -1 && !_cursor.isNull(_cursorIndexOfPostTypeLabel)) || (_cursorIndexOfPostTypePlaceholder != -1 && !_cursor.isNull(_cursorIndexOfPostTypePlaceholder)) || (_cursorIndexOfPostTypeDisplayIndex != -1 && !_cursor.isNull(_cursorIndexOfPostTypeDisplayIndex)) || (_cursorIndexOfPostTypeCanPost != -1 && !_cursor.isNull(_cursorIndexOfPostTypeCanPost))) {
              final String _tmpId;
              if (_cursorIndexOfPostTypeId == -1 || _cursor.isNull(_cursorIndexOfPostTypeId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfPostTypeId);
              }
              final String _tmpOrganisationId;
              if (_cursorIndexOfPostTypeOrganisationId == -1 || _cursor.isNull(_cursorIndexOfPostTypeOrganisationId)) {
                _tmpOrganisationId = null;
              } else {
                _tmpOrganisationId = _cursor.getString(_cursorIndexOfPostTypeOrganisationId);
              }
              final String _tmpCategory;
              if (_cursorIndexOfPostTypeCategory == -1 || _cursor.isNull(_cursorIndexOfPostTypeCategory)) {
                _tmpCategory = null;
              } else {
                _tmpCategory = _cursor.getString(_cursorIndexOfPostTypeCategory);
              }
              final String _tmpName;
              if (_cursorIndexOfPostTypeName == -1 || _cursor.isNull(_cursorIndexOfPostTypeName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfPostTypeName);
              }
              final String _tmpIcon;
              if (_cursorIndexOfPostTypeIcon == -1 || _cursor.isNull(_cursorIndexOfPostTypeIcon)) {
                _tmpIcon = null;
              } else {
                _tmpIcon = _cursor.getString(_cursorIndexOfPostTypeIcon);
              }
              final String _tmpColor;
              if (_cursorIndexOfPostTypeColor == -1 || _cursor.isNull(_cursorIndexOfPostTypeColor)) {
                _tmpColor = null;
              } else {
                _tmpColor = _cursor.getString(_cursorIndexOfPostTypeColor);
              }
              final boolean _tmpIsDefault;
              final int _tmp;
              // An absent isDefault column reads as 0, and so does a NULL one through getInt; both
              // give false.
              if (_cursorIndexOfPostTypeIsDefault == -1) {
                _tmp = 0;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfPostTypeIsDefault);
              }
              _tmpIsDefault = _tmp != 0;
              final DateTime _tmpDeletedAt;
              // An absent deletedAt column gives null without calling the converter. A present but
              // NULL column does call fromTimestamp with null.
              if (_cursorIndexOfPostTypeDeletedAt == -1) {
                _tmpDeletedAt = null;
              } else {
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfPostTypeDeletedAt)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfPostTypeDeletedAt);
                }
                _tmpDeletedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_1);
              }
              final String _tmpLabel;
              if (_cursorIndexOfPostTypeLabel == -1 || _cursor.isNull(_cursorIndexOfPostTypeLabel)) {
                _tmpLabel = null;
              } else {
                _tmpLabel = _cursor.getString(_cursorIndexOfPostTypeLabel);
              }
              final String _tmpPlaceholder;
              if (_cursorIndexOfPostTypePlaceholder == -1 || _cursor.isNull(_cursorIndexOfPostTypePlaceholder)) {
                _tmpPlaceholder = null;
              } else {
                _tmpPlaceholder = _cursor.getString(_cursorIndexOfPostTypePlaceholder);
              }
              final Integer _tmpDisplayIndex;
              if (_cursorIndexOfPostTypeDisplayIndex == -1 || _cursor.isNull(_cursorIndexOfPostTypeDisplayIndex)) {
                _tmpDisplayIndex = null;
              } else {
                _tmpDisplayIndex = _cursor.getInt(_cursorIndexOfPostTypeDisplayIndex);
              }
              final boolean _tmpCanPost;
              final int _tmp_2;
              if (_cursorIndexOfPostTypeCanPost == -1) {
                _tmp_2 = 0;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfPostTypeCanPost);
              }
              _tmpCanPost = _tmp_2 != 0;
              _tmpPostType = new PostType(_tmpId,_tmpOrganisationId,_tmpCategory,_tmpName,_tmpIcon,_tmpColor,_tmpIsDefault,_tmpDeletedAt,_tmpLabel,_tmpPlaceholder,_tmpDisplayIndex,_tmpCanPost);
            }  else  {
              _tmpPostType = null;
            }
            final FeatureSchedule _tmpFeatureSchedule;
            // A FeatureSchedule is built when either end is present and non-NULL; otherwise it is
            // null.
            if (!((_cursorIndexOfFeatureScheduleFrom == -1 || _cursor.isNull(_cursorIndexOfFeatureScheduleFrom)) && (_cursorIndexOfFeatureScheduleTo == -1 || _cursor.isNull(_cursorIndexOfFeatureScheduleTo)))) {
              final String _tmpFrom;
              if (_cursorIndexOfFeatureScheduleFrom == -1 || _cursor.isNull(_cursorIndexOfFeatureScheduleFrom)) {
                _tmpFrom = null;
              } else {
                _tmpFrom = _cursor.getString(_cursorIndexOfFeatureScheduleFrom);
              }
              final String _tmpTo;
              if (_cursorIndexOfFeatureScheduleTo == -1 || _cursor.isNull(_cursorIndexOfFeatureScheduleTo)) {
                _tmpTo = null;
              } else {
                _tmpTo = _cursor.getString(_cursorIndexOfFeatureScheduleTo);
              }
              _tmpFeatureSchedule = new FeatureSchedule(_tmpFrom,_tmpTo);
            }  else  {
              _tmpFeatureSchedule = null;
            }
            final DeliverySchedule _tmpDeliverySchedule;
            // The delivery schedule follows the same rule as the feature schedule, treating an
            // absent column like a NULL one.
            if (!((_cursorIndexOfDeliveryScheduleSendAt == -1 || _cursor.isNull(_cursorIndexOfDeliveryScheduleSendAt)) && (_cursorIndexOfDeliveryScheduleArchiveAt == -1 || _cursor.isNull(_cursorIndexOfDeliveryScheduleArchiveAt)))) {
              final String _tmpSendAt;
              if (_cursorIndexOfDeliveryScheduleSendAt == -1 || _cursor.isNull(_cursorIndexOfDeliveryScheduleSendAt)) {
                _tmpSendAt = null;
              } else {
                _tmpSendAt = _cursor.getString(_cursorIndexOfDeliveryScheduleSendAt);
              }
              final String _tmpArchiveAt;
              if (_cursorIndexOfDeliveryScheduleArchiveAt == -1 || _cursor.isNull(_cursorIndexOfDeliveryScheduleArchiveAt)) {
                _tmpArchiveAt = null;
              } else {
                _tmpArchiveAt = _cursor.getString(_cursorIndexOfDeliveryScheduleArchiveAt);
              }
              _tmpDeliverySchedule = new DeliverySchedule(_tmpSendAt,_tmpArchiveAt);
            }  else  {
              _tmpDeliverySchedule = null;
            }
            final LiveData _tmpLiveData;
            // LiveData is built when any of its three columns is present and non-NULL.
            if (!((_cursorIndexOfLiveDataId == -1 || _cursor.isNull(_cursorIndexOfLiveDataId)) && (_cursorIndexOfLiveDataDataType == -1 || _cursor.isNull(_cursorIndexOfLiveDataDataType)) && (_cursorIndexOfLiveDataData == -1 || _cursor.isNull(_cursorIndexOfLiveDataData)))) {
              final String _tmpId_1;
              if (_cursorIndexOfLiveDataId == -1 || _cursor.isNull(_cursorIndexOfLiveDataId)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfLiveDataId);
              }
              final String _tmpDataType;
              if (_cursorIndexOfLiveDataDataType == -1 || _cursor.isNull(_cursorIndexOfLiveDataDataType)) {
                _tmpDataType = null;
              } else {
                _tmpDataType = _cursor.getString(_cursorIndexOfLiveDataDataType);
              }
              final List<LiveData.LiveDataBody> _tmpData;
              // When liveData_data is absent the body list is null and the converter is not
              // called. A NULL value does reach the converter.
              if (_cursorIndexOfLiveDataData == -1) {
                _tmpData = null;
              } else {
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfLiveDataData)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfLiveDataData);
                }
                _tmpData = __liveDataBodyConverter.convertStringToLiveDataBodyList(_tmp_3);
              }
              _tmpLiveData = new LiveData(_tmpId_1,_tmpDataType,_tmpData);
            }  else  {
              _tmpLiveData = null;
            }
            // A new model is made for each row, so no state carries over between rows.
            final FeedEventModel _item;
            _item = new FeedEventModel();
            // Each scalar setter runs only when its column exists. A field whose column is missing
            // keeps the model's initial value rather than being set to null.
            if (_cursorIndexOfEventId != -1) {
              final String _tmpEventId;
              if (_cursor.isNull(_cursorIndexOfEventId)) {
                _tmpEventId = null;
              } else {
                _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
              }
              _item.setEventId(_tmpEventId);
            }
            if (_cursorIndexOfStoryId != -1) {
              final String _tmpStoryId;
              if (_cursor.isNull(_cursorIndexOfStoryId)) {
                _tmpStoryId = null;
              } else {
                _tmpStoryId = _cursor.getString(_cursorIndexOfStoryId);
              }
              _item.setStoryId(_tmpStoryId);
            }
            if (_cursorIndexOfUserId != -1) {
              final String _tmpUserId;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
              }
              _item.setUserId(_tmpUserId);
            }
            if (_cursorIndexOfAliasId != -1) {
              final String _tmpAliasId;
              if (_cursor.isNull(_cursorIndexOfAliasId)) {
                _tmpAliasId = null;
              } else {
                _tmpAliasId = _cursor.getString(_cursorIndexOfAliasId);
              }
              _item.setAliasId(_tmpAliasId);
            }
            if (_cursorIndexOfReportId != -1) {
              final String _tmpReportId;
              if (_cursor.isNull(_cursorIndexOfReportId)) {
                _tmpReportId = null;
              } else {
                _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
              }
              _item.setReportId(_tmpReportId);
            }
            if (_cursorIndexOfEventType != -1) {
              final String _tmpEventType;
              if (_cursor.isNull(_cursorIndexOfEventType)) {
                _tmpEventType = null;
              } else {
                _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
              }
              _item.setEventType(_tmpEventType);
            }
            // createdAt text goes through DateTimeConverter for every row in which the column
            // exists, NULL included.
            if (_cursorIndexOfCreatedAt != -1) {
              final DateTime _tmpCreatedAt;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
              }
              _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_4);
              _item.setCreatedAt(_tmpCreatedAt);
            }
            if (_cursorIndexOfCreatorId != -1) {
              final String _tmpCreatorId;
              if (_cursor.isNull(_cursorIndexOfCreatorId)) {
                _tmpCreatorId = null;
              } else {
                _tmpCreatorId = _cursor.getString(_cursorIndexOfCreatorId);
              }
              _item.setCreatorId(_tmpCreatorId);
            }
            if (_cursorIndexOfArchived != -1) {
              final Boolean _tmpArchived;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfArchived)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfArchived);
              }
              if (_tmp_5 == null) {
                _tmpArchived = null;
              } else {
                _tmpArchived = _tmp_5 != 0;
              }
              _item.setArchived(_tmpArchived);
            }
            if (_cursorIndexOfCommentsId != -1) {
              final String _tmpCommentsId;
              if (_cursor.isNull(_cursorIndexOfCommentsId)) {
                _tmpCommentsId = null;
              } else {
                _tmpCommentsId = _cursor.getString(_cursorIndexOfCommentsId);
              }
              _item.setCommentsId(_tmpCommentsId);
            }
            if (_cursorIndexOfCommentCount != -1) {
              final Integer _tmpCommentCount;
              if (_cursor.isNull(_cursorIndexOfCommentCount)) {
                _tmpCommentCount = null;
              } else {
                _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
              }
              _item.setCommentCount(_tmpCommentCount);
            }
            if (_cursorIndexOfTotalReactionCount != -1) {
              final Integer _tmpTotalReactionCount;
              if (_cursor.isNull(_cursorIndexOfTotalReactionCount)) {
                _tmpTotalReactionCount = null;
              } else {
                _tmpTotalReactionCount = _cursor.getInt(_cursorIndexOfTotalReactionCount);
              }
              _item.setTotalReactionCount(_tmpTotalReactionCount);
            }
            if (_cursorIndexOfReaction != -1) {
              final ReactionType _tmpReaction;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfReaction)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfReaction);
              }
              _tmpReaction = ReactionTypeConverter.INSTANCE.fromString(_tmp_6);
              _item.setReaction(_tmpReaction);
            }
            if (_cursorIndexOfReactionCounts != -1) {
              final Map<ReactionType, Integer> _tmpReactionCounts;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfReactionCounts)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfReactionCounts);
              }
              _tmpReactionCounts = ReactionsCountConverter.INSTANCE.fromString(_tmp_7);
              _item.setReactionCounts(_tmpReactionCounts);
            }
            if (_cursorIndexOfDataType != -1) {
              final String _tmpDataType_1;
              if (_cursor.isNull(_cursorIndexOfDataType)) {
                _tmpDataType_1 = null;
              } else {
                _tmpDataType_1 = _cursor.getString(_cursorIndexOfDataType);
              }
              _item.setDataType(_tmpDataType_1);
            }
            // Only this method fills liveDataType. The other reads leave it as the model
            // initialises it.
            if (_cursorIndexOfLiveDataType != -1) {
              final String _tmpLiveDataType;
              if (_cursor.isNull(_cursorIndexOfLiveDataType)) {
                _tmpLiveDataType = null;
              } else {
                _tmpLiveDataType = _cursor.getString(_cursorIndexOfLiveDataType);
              }
              _item.setLiveDataType(_tmpLiveDataType);
            }
            if (_cursorIndexOfIsArchivable != -1) {
              final Boolean _tmpArchivable;
              final Integer _tmp_8;
              if (_cursor.isNull(_cursorIndexOfIsArchivable)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getInt(_cursorIndexOfIsArchivable);
              }
              if (_tmp_8 == null) {
                _tmpArchivable = null;
              } else {
                _tmpArchivable = _tmp_8 != 0;
              }
              _item.setArchivable(_tmpArchivable);
            }
            if (_cursorIndexOfCreatorMetadata != -1) {
              final CreatorMetaData _tmpCreatorMetadata;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfCreatorMetadata)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfCreatorMetadata);
              }
              _tmpCreatorMetadata = __creatorMetadataConverter.fromString(_tmp_9);
              _item.setCreatorMetadata(_tmpCreatorMetadata);
            }
            if (_cursorIndexOfTags != -1) {
              final List<String> _tmpTags;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfTags)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfTags);
              }
              _tmpTags = __stringListConverter.convertStringToStringList(_tmp_10);
              _item.setTags(_tmpTags);
            }
            if (_cursorIndexOfRecipients != -1) {
              final List<String> _tmpRecipients;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfRecipients)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfRecipients);
              }
              _tmpRecipients = __stringListConverter.convertStringToStringList(_tmp_11);
              _item.setRecipients(_tmpRecipients);
            }
            if (_cursorIndexOfDeleted != -1) {
              final Boolean _tmpDeleted;
              final Integer _tmp_12;
              if (_cursor.isNull(_cursorIndexOfDeleted)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getInt(_cursorIndexOfDeleted);
              }
              if (_tmp_12 == null) {
                _tmpDeleted = null;
              } else {
                _tmpDeleted = _tmp_12 != 0;
              }
              _item.setDeleted(_tmpDeleted);
            }
            if (_cursorIndexOfFeatured != -1) {
              final Boolean _tmpFeatured;
              final Integer _tmp_13;
              if (_cursor.isNull(_cursorIndexOfFeatured)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getInt(_cursorIndexOfFeatured);
              }
              if (_tmp_13 == null) {
                _tmpFeatured = null;
              } else {
                _tmpFeatured = _tmp_13 != 0;
              }
              _item.setFeatured(_tmpFeatured);
            }
            // isPreview, latestCommentsHasMore, commentsDirty and commentsClosed are read as
            // primitives. A NULL value in the caller's result becomes false.
            if (_cursorIndexOfPreview != -1) {
              final boolean _tmpPreview;
              final int _tmp_14;
              _tmp_14 = _cursor.getInt(_cursorIndexOfPreview);
              _tmpPreview = _tmp_14 != 0;
              _item.setPreview(_tmpPreview);
            }
            if (_cursorIndexOfState != -1) {
              final String _tmpState;
              if (_cursor.isNull(_cursorIndexOfState)) {
                _tmpState = null;
              } else {
                _tmpState = _cursor.getString(_cursorIndexOfState);
              }
              _item.setState(_tmpState);
            }
            if (_cursorIndexOfBodyState != -1) {
              final String _tmpBodyState;
              if (_cursor.isNull(_cursorIndexOfBodyState)) {
                _tmpBodyState = null;
              } else {
                _tmpBodyState = _cursor.getString(_cursorIndexOfBodyState);
              }
              _item.setBodyState(_tmpBodyState);
            }
            // isDirty keeps three states, so a NULL from the caller's query stays null.
            if (_cursorIndexOfDirty != -1) {
              final Boolean _tmpDirty;
              final Integer _tmp_15;
              if (_cursor.isNull(_cursorIndexOfDirty)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getInt(_cursorIndexOfDirty);
              }
              if (_tmp_15 == null) {
                _tmpDirty = null;
              } else {
                _tmpDirty = _tmp_15 != 0;
              }
              _item.setDirty(_tmpDirty);
            }
            if (_cursorIndexOfCardBody != -1) {
              final String _tmp_cardBody;
              if (_cursor.isNull(_cursorIndexOfCardBody)) {
                _tmp_cardBody = null;
              } else {
                _tmp_cardBody = _cursor.getString(_cursorIndexOfCardBody);
              }
              _item.set_cardBody(_tmp_cardBody);
            }
            // The four permission flags here come from whatever expressions the caller's query
            // aliases with these names. Unlike getFeedEvent, they can be null when that query
            // yields NULL.
            if (_cursorIndexOfCanModerate != -1) {
              final Boolean _tmpCanModerate;
              final Integer _tmp_16;
              if (_cursor.isNull(_cursorIndexOfCanModerate)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getInt(_cursorIndexOfCanModerate);
              }
              if (_tmp_16 == null) {
                _tmpCanModerate = null;
              } else {
                _tmpCanModerate = _tmp_16 != 0;
              }
              _item.setCanModerate(_tmpCanModerate);
            }
            if (_cursorIndexOfCanEditAllFeedEvents != -1) {
              final Boolean _tmpCanEditAllFeedEvents;
              final Integer _tmp_17;
              if (_cursor.isNull(_cursorIndexOfCanEditAllFeedEvents)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getInt(_cursorIndexOfCanEditAllFeedEvents);
              }
              if (_tmp_17 == null) {
                _tmpCanEditAllFeedEvents = null;
              } else {
                _tmpCanEditAllFeedEvents = _tmp_17 != 0;
              }
              _item.setCanEditAllFeedEvents(_tmpCanEditAllFeedEvents);
            }
            if (_cursorIndexOfCanModerateComments != -1) {
              final Boolean _tmpCanModerateComments;
              final Integer _tmp_18;
              if (_cursor.isNull(_cursorIndexOfCanModerateComments)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getInt(_cursorIndexOfCanModerateComments);
              }
              if (_tmp_18 == null) {
                _tmpCanModerateComments = null;
              } else {
                _tmpCanModerateComments = _tmp_18 != 0;
              }
              _item.setCanModerateComments(_tmpCanModerateComments);
            }
            if (_cursorIndexOfCanExpandAudience != -1) {
              final Boolean _tmpCanExpandAudience;
              final Integer _tmp_19;
              if (_cursor.isNull(_cursorIndexOfCanExpandAudience)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = _cursor.getInt(_cursorIndexOfCanExpandAudience);
              }
              if (_tmp_19 == null) {
                _tmpCanExpandAudience = null;
              } else {
                _tmpCanExpandAudience = _tmp_19 != 0;
              }
              _item.setCanExpandAudience(_tmpCanExpandAudience);
            }
            if (_cursorIndexOfLatestCommentsHasMore != -1) {
              final boolean _tmpLatestCommentsHasMore;
              final int _tmp_20;
              _tmp_20 = _cursor.getInt(_cursorIndexOfLatestCommentsHasMore);
              _tmpLatestCommentsHasMore = _tmp_20 != 0;
              _item.setLatestCommentsHasMore(_tmpLatestCommentsHasMore);
            }
            if (_cursorIndexOfRecipientsText != -1) {
              final String _tmpRecipientsText;
              if (_cursor.isNull(_cursorIndexOfRecipientsText)) {
                _tmpRecipientsText = null;
              } else {
                _tmpRecipientsText = _cursor.getString(_cursorIndexOfRecipientsText);
              }
              _item.setRecipientsText(_tmpRecipientsText);
            }
            // Parsed with the same string-list converter as tags.
            if (_cursorIndexOfOrganisationPermissions != -1) {
              final List<String> _tmpOrganisationPermissions;
              final String _tmp_21;
              if (_cursor.isNull(_cursorIndexOfOrganisationPermissions)) {
                _tmp_21 = null;
              } else {
                _tmp_21 = _cursor.getString(_cursorIndexOfOrganisationPermissions);
              }
              _tmpOrganisationPermissions = __stringListConverter.convertStringToStringList(_tmp_21);
              _item.setOrganisationPermissions(_tmpOrganisationPermissions);
            }
            if (_cursorIndexOfCommentsDirty != -1) {
              final boolean _tmpCommentsDirty;
              final int _tmp_22;
              _tmp_22 = _cursor.getInt(_cursorIndexOfCommentsDirty);
              _tmpCommentsDirty = _tmp_22 != 0;
              _item.setCommentsDirty(_tmpCommentsDirty);
            }
            if (_cursorIndexOfFollowStatus != -1) {
              final String _tmpFollowStatus;
              if (_cursor.isNull(_cursorIndexOfFollowStatus)) {
                _tmpFollowStatus = null;
              } else {
                _tmpFollowStatus = _cursor.getString(_cursorIndexOfFollowStatus);
              }
              _item.setFollowStatus(_tmpFollowStatus);
            }
            // Translation columns are taken as plain strings, so any joining and splitting depends
            // on the caller's query.
            if (_cursorIndexOfTranslationText != -1) {
              final String _tmpTranslationText;
              if (_cursor.isNull(_cursorIndexOfTranslationText)) {
                _tmpTranslationText = null;
              } else {
                _tmpTranslationText = _cursor.getString(_cursorIndexOfTranslationText);
              }
              _item.setTranslationText(_tmpTranslationText);
            }
            if (_cursorIndexOfTranslationHash != -1) {
              final String _tmpTranslationHash;
              if (_cursor.isNull(_cursorIndexOfTranslationHash)) {
                _tmpTranslationHash = null;
              } else {
                _tmpTranslationHash = _cursor.getString(_cursorIndexOfTranslationHash);
              }
              _item.setTranslationHash(_tmpTranslationHash);
            }
            if (_cursorIndexOfTranslationLanguage != -1) {
              final String _tmpTranslationLanguage;
              if (_cursor.isNull(_cursorIndexOfTranslationLanguage)) {
                _tmpTranslationLanguage = null;
              } else {
                _tmpTranslationLanguage = _cursor.getString(_cursorIndexOfTranslationLanguage);
              }
              _item.setTranslationLanguage(_tmpTranslationLanguage);
            }
            if (_cursorIndexOfTranslationDirection != -1) {
              final String _tmpTranslationDirection;
              if (_cursor.isNull(_cursorIndexOfTranslationDirection)) {
                _tmpTranslationDirection = null;
              } else {
                _tmpTranslationDirection = _cursor.getString(_cursorIndexOfTranslationDirection);
              }
              _item.setTranslationDirection(_tmpTranslationDirection);
            }
            if (_cursorIndexOfCommentsClosed != -1) {
              final boolean _tmpCommentsClosed;
              final int _tmp_23;
              _tmp_23 = _cursor.getInt(_cursorIndexOfCommentsClosed);
              _tmpCommentsClosed = _tmp_23 != 0;
              _item.setCommentsClosed(_tmpCommentsClosed);
            }
            // The nested objects are set on every row, even when null, because their variables
            // were already resolved above.
            _item.setPostType(_tmpPostType);
            _item.setFeatureSchedule(_tmpFeatureSchedule);
            _item.setDeliverySchedule(_tmpDeliverySchedule);
            _item.setLiveData(_tmpLiveData);
            _result.add(_item);
          }
          // The list may be empty but is not null; the cursor is closed before the result leaves
          // the callable.
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Observes events waiting to be sent, as FeedEvent entities. It re-runs only on writes to
   * feed_events.
   */
  @Override
  public Flowable<List<FeedEvent>> getPendingFeedEvents() {
    // Keeps rows whose state is 'pending' and whose isDeleted is not 1. Rows whose isDeleted is
    // NULL are also dropped, because NULL != 1 is not true in SQL. GROUP BY eventId returns one
    // row per event id.
    final String _sql = "\n        SELECT * FROM feed_events\n        WHERE feed_events.state = 'pending'\n          AND isDeleted != 1 \n        GROUP BY feed_events.eventId\n        ";
    // Takes no arguments. Like getFeedEvent, the query is released in finalize, not after each
    // run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"feed_events"}, new Callable<List<FeedEvent>>() {
      @Override
      public List<FeedEvent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow raises an error for a missing column. SELECT * on feed_events
          // returns every table column, so all 63 are found unless the table and this list drift
          // apart.
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "storyId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAliasId = CursorUtil.getColumnIndexOrThrow(_cursor, "aliasId");
          final int _cursorIndexOfReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportId");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
          final int _cursorIndexOfCardBody = CursorUtil.getColumnIndexOrThrow(_cursor, "cardBody");
          final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfCommentsId = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsId");
          final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
          final int _cursorIndexOfTotalReactionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalReactionCount");
          final int _cursorIndexOfReaction = CursorUtil.getColumnIndexOrThrow(_cursor, "reaction");
          final int _cursorIndexOfReactionCounts = CursorUtil.getColumnIndexOrThrow(_cursor, "reactionCounts");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
          // like and likeCount are read here into the entity, though the FeedEventModel reads do
          // not select them.
          final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
          final int _cursorIndexOfIsArchivable = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchivable");
          final int _cursorIndexOfCreatorMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfRecipients = CursorUtil.getColumnIndexOrThrow(_cursor, "recipients");
          final int _cursorIndexOfNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "isFeatured");
          final int _cursorIndexOfInjected = CursorUtil.getColumnIndexOrThrow(_cursor, "isInjected");
          final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreview");
          final int _cursorIndexOfBodyState = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyState");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfCommentsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsDirty");
          final int _cursorIndexOfLatestCommentsHasMore = CursorUtil.getColumnIndexOrThrow(_cursor, "latestCommentsHasMore");
          final int _cursorIndexOfRecipientsText = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientsText");
          final int _cursorIndexOfFollowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "followStatus");
          final int _cursorIndexOfCommentsClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsClosed");
          final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final int _cursorIndexOfCreatorMetadataType = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_type");
          final int _cursorIndexOfCreatorMetadataCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_categoryId");
          final int _cursorIndexOfCreatorMetadataServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_serviceName");
          final int _cursorIndexOfCreatorMetadataServiceProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_serviceProfilePhotoId");
          final int _cursorIndexOfCreatorMetadataRecipeName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_recipeName");
          final int _cursorIndexOfCreatorMetadataRecipeProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_recipeProviderId");
          final int _cursorIndexOfCreatorMetadataRecipeProviderName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_recipeProviderName");
          final int _cursorIndexOfCreatorMetadataRecipeProviderProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_recipeProviderProfilePhotoId");
          final int _cursorIndexOfPostTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "postType_id");
          final int _cursorIndexOfPostTypeOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "postType_organisationId");
          final int _cursorIndexOfPostTypeCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "postType_category");
          final int _cursorIndexOfPostTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "postType_name");
          final int _cursorIndexOfPostTypeIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "postType_icon");
          final int _cursorIndexOfPostTypeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "postType_color");
          final int _cursorIndexOfPostTypeIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "postType_isDefault");
          final int _cursorIndexOfPostTypeDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "postType_deletedAt");
          final int _cursorIndexOfPostTypeLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "postType_label");
          final int _cursorIndexOfPostTypePlaceholder = CursorUtil.getColumnIndexOrThrow(_cursor, "postType_placeholder");
          final int _cursorIndexOfPostTypeDisplayIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "postType_displayIndex");
          final int _cursorIndexOfPostTypeCanPost = CursorUtil.getColumnIndexOrThrow(_cursor, "postType_canPost");
          final int _cursorIndexOfPostTypeIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "postType_isDirty");
          final int _cursorIndexOfLiveDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "liveData_id");
          final int _cursorIndexOfLiveDataDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "liveData_dataType");
          final int _cursorIndexOfLiveDataData = CursorUtil.getColumnIndexOrThrow(_cursor, "liveData_data");
          final int _cursorIndexOfFeatureScheduleFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "featureSchedule_from");
          final int _cursorIndexOfFeatureScheduleTo = CursorUtil.getColumnIndexOrThrow(_cursor, "featureSchedule_to");
          final int _cursorIndexOfDeliveryScheduleSendAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deliverySchedule_sendAt");
          final int _cursorIndexOfDeliveryScheduleArchiveAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deliverySchedule_archiveAt");
          // Each row becomes one FeedEvent, in the order the query returns them.
          final List<FeedEvent> _result = new ArrayList<FeedEvent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FeedEvent _item;
            final String _tmpEventId;
            if (_cursor.isNull(_cursorIndexOfEventId)) {
              _tmpEventId = null;
            } else {
              _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            }
            final String _tmpStoryId;
            if (_cursor.isNull(_cursorIndexOfStoryId)) {
              _tmpStoryId = null;
            } else {
              _tmpStoryId = _cursor.getString(_cursorIndexOfStoryId);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpAliasId;
            if (_cursor.isNull(_cursorIndexOfAliasId)) {
              _tmpAliasId = null;
            } else {
              _tmpAliasId = _cursor.getString(_cursorIndexOfAliasId);
            }
            final String _tmpReportId;
            if (_cursor.isNull(_cursorIndexOfReportId)) {
              _tmpReportId = null;
            } else {
              _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
            }
            final String _tmpEventType;
            if (_cursor.isNull(_cursorIndexOfEventType)) {
              _tmpEventType = null;
            } else {
              _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
            }
            // createdAt is converted from its text form, and NULL is passed to the converter as
            // null.
            final DateTime _tmpCreatedAt;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp);
            final String _tmpCreatorId;
            if (_cursor.isNull(_cursorIndexOfCreatorId)) {
              _tmpCreatorId = null;
            } else {
              _tmpCreatorId = _cursor.getString(_cursorIndexOfCreatorId);
            }
            final String _tmpCardBody;
            if (_cursor.isNull(_cursorIndexOfCardBody)) {
              _tmpCardBody = null;
            } else {
              _tmpCardBody = _cursor.getString(_cursorIndexOfCardBody);
            }
            final Boolean _tmpArchived;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfArchived)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfArchived);
            }
            if (_tmp_1 == null) {
              _tmpArchived = null;
            } else {
              _tmpArchived = _tmp_1 != 0;
            }
            final String _tmpCommentsId;
            if (_cursor.isNull(_cursorIndexOfCommentsId)) {
              _tmpCommentsId = null;
            } else {
              _tmpCommentsId = _cursor.getString(_cursorIndexOfCommentsId);
            }
            final Integer _tmpCommentCount;
            if (_cursor.isNull(_cursorIndexOfCommentCount)) {
              _tmpCommentCount = null;
            } else {
              _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
            }
            final Integer _tmpTotalReactionCount;
            if (_cursor.isNull(_cursorIndexOfTotalReactionCount)) {
              _tmpTotalReactionCount = null;
            } else {
              _tmpTotalReactionCount = _cursor.getInt(_cursorIndexOfTotalReactionCount);
            }
            final ReactionType _tmpReaction;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfReaction)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfReaction);
            }
            // Reaction and reaction counts are rebuilt with the same converter singletons that
            // wrote them.
            _tmpReaction = ReactionTypeConverter.INSTANCE.fromString(_tmp_2);
            final Map<ReactionType, Integer> _tmpReactionCounts;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfReactionCounts)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfReactionCounts);
            }
            _tmpReactionCounts = ReactionsCountConverter.INSTANCE.fromString(_tmp_3);
            final Integer _tmpLikeCount;
            if (_cursor.isNull(_cursorIndexOfLikeCount)) {
              _tmpLikeCount = null;
            } else {
              _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
            }
            final Boolean _tmpLike;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLike)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfLike);
            }
            if (_tmp_4 == null) {
              _tmpLike = null;
            } else {
              _tmpLike = _tmp_4 != 0;
            }
            final String _tmpDataType;
            if (_cursor.isNull(_cursorIndexOfDataType)) {
              _tmpDataType = null;
            } else {
              _tmpDataType = _cursor.getString(_cursorIndexOfDataType);
            }
            final Boolean _tmpArchivable;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsArchivable)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsArchivable);
            }
            if (_tmp_5 == null) {
              _tmpArchivable = null;
            } else {
              _tmpArchivable = _tmp_5 != 0;
            }
            final CreatorMetaData _tmpCreatorMetadata;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCreatorMetadata)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfCreatorMetadata);
            }
            _tmpCreatorMetadata = __creatorMetadataConverter.fromString(_tmp_6);
            final List<String> _tmpTags;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfTags);
            }
            // tags and recipients come back as lists through the shared string-list converter.
            _tmpTags = __stringListConverter.convertStringToStringList(_tmp_7);
            final List<String> _tmpRecipients;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfRecipients)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfRecipients);
            }
            _tmpRecipients = __stringListConverter.convertStringToStringList(_tmp_8);
            final Boolean _tmpNew;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfNew)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfNew);
            }
            if (_tmp_9 == null) {
              _tmpNew = null;
            } else {
              _tmpNew = _tmp_9 != 0;
            }
            final Boolean _tmpDeleted;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfDeleted)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfDeleted);
            }
            if (_tmp_10 == null) {
              _tmpDeleted = null;
            } else {
              _tmpDeleted = _tmp_10 != 0;
            }
            final Boolean _tmpFeatured;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfFeatured)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfFeatured);
            }
            if (_tmp_11 == null) {
              _tmpFeatured = null;
            } else {
              _tmpFeatured = _tmp_11 != 0;
            }
            final Boolean _tmpInjected;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfInjected)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfInjected);
            }
            if (_tmp_12 == null) {
              _tmpInjected = null;
            } else {
              _tmpInjected = _tmp_12 != 0;
            }
            // isPreview is read as a primitive, so NULL becomes false.
            final boolean _tmpPreview;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfPreview);
            _tmpPreview = _tmp_13 != 0;
            final String _tmpBodyState;
            if (_cursor.isNull(_cursorIndexOfBodyState)) {
              _tmpBodyState = null;
            } else {
              _tmpBodyState = _cursor.getString(_cursorIndexOfBodyState);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final boolean _tmpCommentsDirty;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfCommentsDirty);
            _tmpCommentsDirty = _tmp_14 != 0;
            final boolean _tmpLatestCommentsHasMore;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfLatestCommentsHasMore);
            _tmpLatestCommentsHasMore = _tmp_15 != 0;
            final String _tmpRecipientsText;
            if (_cursor.isNull(_cursorIndexOfRecipientsText)) {
              _tmpRecipientsText = null;
            } else {
              _tmpRecipientsText = _cursor.getString(_cursorIndexOfRecipientsText);
            }
            final String _tmpFollowStatus;
            if (_cursor.isNull(_cursorIndexOfFollowStatus)) {
              _tmpFollowStatus = null;
            } else {
              _tmpFollowStatus = _cursor.getString(_cursorIndexOfFollowStatus);
            }
            final boolean _tmpCommentsClosed;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfCommentsClosed);
            _tmpCommentsClosed = _tmp_16 != 0;
            final Boolean _tmpDirty;
            final Integer _tmp_17;
            if (_cursor.isNull(_cursorIndexOfDirty)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getInt(_cursorIndexOfDirty);
            }
            if (_tmp_17 == null) {
              _tmpDirty = null;
            } else {
              _tmpDirty = _tmp_17 != 0;
            }
            final OldCreatorMetadata _tmpOldCreatorMetadata;
            // Returns null only when all eight legacy metadata columns are NULL, which is the
            // shape a null object was written as. One non-NULL column is enough to build the
            // object, with the other fields left null.
            if ((_cursor.isNull(_cursorIndexOfCreatorMetadataType) && _cursor.isNull(_cursorIndexOfCreatorMetadataCategoryId) && _cursor.isNull(_cursorIndexOfCreatorMetadataServiceName) && _cursor.isNull(_cursorIndexOfCreatorMetadataServiceProfilePhotoId) && _cursor.isNull(_cursorIndexOfCreatorMetadataRecipeName) && _cursor.isNull(_cursorIndexOfCreatorMetadataRecipeProviderId) && _cursor.isNull(_cursorIndexOfCreatorMetadataRecipeProviderName) && _cursor.isNull(_cursorIndexOfCreatorMetadataRecipeProviderProfilePhotoId))) {
              _tmpOldCreatorMetadata = null;
            } else {
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfCreatorMetadataType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfCreatorMetadataType);
              }
              final String _tmpCategoryId;
              if (_cursor.isNull(_cursorIndexOfCreatorMetadataCategoryId)) {
                _tmpCategoryId = null;
              } else {
                _tmpCategoryId = _cursor.getString(_cursorIndexOfCreatorMetadataCategoryId);
              }
              final String _tmpServiceName;
              if (_cursor.isNull(_cursorIndexOfCreatorMetadataServiceName)) {
                _tmpServiceName = null;
              } else {
                _tmpServiceName = _cursor.getString(_cursorIndexOfCreatorMetadataServiceName);
              }
              final String _tmpServiceProfilePhotoId;
              if (_cursor.isNull(_cursorIndexOfCreatorMetadataServiceProfilePhotoId)) {
                _tmpServiceProfilePhotoId = null;
              } else {
                _tmpServiceProfilePhotoId = _cursor.getString(_cursorIndexOfCreatorMetadataServiceProfilePhotoId);
              }
              final String _tmpRecipeName;
              if (_cursor.isNull(_cursorIndexOfCreatorMetadataRecipeName)) {
                _tmpRecipeName = null;
              } else {
                _tmpRecipeName = _cursor.getString(_cursorIndexOfCreatorMetadataRecipeName);
              }
              final String _tmpRecipeProviderId;
              if (_cursor.isNull(_cursorIndexOfCreatorMetadataRecipeProviderId)) {
                _tmpRecipeProviderId = null;
              } else {
                _tmpRecipeProviderId = _cursor.getString(_cursorIndexOfCreatorMetadataRecipeProviderId);
              }
              final String _tmpRecipeProviderName;
              if (_cursor.isNull(_cursorIndexOfCreatorMetadataRecipeProviderName)) {
                _tmpRecipeProviderName = null;
              } else {
                _tmpRecipeProviderName = _cursor.getString(_cursorIndexOfCreatorMetadataRecipeProviderName);
              }
              final String _tmpRecipeProviderProfilePhotoId;
              if (_cursor.isNull(_cursorIndexOfCreatorMetadataRecipeProviderProfilePhotoId)) {
                _tmpRecipeProviderProfilePhotoId = null;
              } else {
                _tmpRecipeProviderProfilePhotoId = _cursor.getString(_cursorIndexOfCreatorMetadataRecipeProviderProfilePhotoId);
              }
              _tmpOldCreatorMetadata = new OldCreatorMetadata(_tmpType,_tmpCategoryId,_tmpServiceName,_tmpServiceProfilePhotoId,_tmpRecipeName,_tmpRecipeProviderId,_tmpRecipeProviderName,_tmpRecipeProviderProfilePhotoId);
            }
            final PostTypeEntity _tmpPostType;
            // PostTypeEntity checks thirteen columns, including isDirty. A row written with a post
            // type has 0 or 1 in its three flag columns, so it always builds a non-null entity.
            if ((_cursor.isNull(_cursorIndexOfPostTypeId) && _cursor.isNull(_cursorIndexOfPostTypeOrganisationId) && _cursor.isNull(_cursorIndexOfPostTypeCategory) && _cursor.isNull(_cursorIndexOfPostTypeName) && _cursor.isNull(_cursorIndexOfPostTypeIcon) && _cursor.isNull(_cursorIndexOfPostTypeColor) && _cursor.isNull(_cursorIndexOfPostTypeIsDefault) && _cursor.isNull(_cursorIndexOfPostTypeDeletedAt) && _cursor.isNull(_cursorIndexOfPostTypeLabel) && _cursor.isNull(_cursorIndexOfPostTypePlaceholder) && _cursor.isNull(_cursorIndexOfPostTypeDisplayIndex) && _cursor.isNull(_cursorIndexOfPostTypeCanPost) && _cursor.isNull(_cursorIndexOfPostTypeIsDirty))) {
              _tmpPostType = null;
            } else {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfPostTypeId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfPostTypeId);
              }
              final String _tmpOrganisationId;
              if (_cursor.isNull(_cursorIndexOfPostTypeOrganisationId)) {
                _tmpOrganisationId = null;
              } else {
                _tmpOrganisationId = _cursor.getString(_cursorIndexOfPostTypeOrganisationId);
              }
              final String _tmpCategory;
              if (_cursor.isNull(_cursorIndexOfPostTypeCategory)) {
                _tmpCategory = null;
              } else {
                _tmpCategory = _cursor.getString(_cursorIndexOfPostTypeCategory);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfPostTypeName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfPostTypeName);
              }
              final String _tmpIcon;
              if (_cursor.isNull(_cursorIndexOfPostTypeIcon)) {
                _tmpIcon = null;
              } else {
                _tmpIcon = _cursor.getString(_cursorIndexOfPostTypeIcon);
              }
              final String _tmpColor;
              if (_cursor.isNull(_cursorIndexOfPostTypeColor)) {
                _tmpColor = null;
              } else {
                _tmpColor = _cursor.getString(_cursorIndexOfPostTypeColor);
              }
              // The entity's flags are read with getInt and no null check; a NULL becomes false.
              final boolean _tmpIsDefault;
              final int _tmp_18;
              _tmp_18 = _cursor.getInt(_cursorIndexOfPostTypeIsDefault);
              _tmpIsDefault = _tmp_18 != 0;
              final DateTime _tmpDeletedAt;
              final String _tmp_19;
              if (_cursor.isNull(_cursorIndexOfPostTypeDeletedAt)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = _cursor.getString(_cursorIndexOfPostTypeDeletedAt);
              }
              _tmpDeletedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_19);
              final String _tmpLabel;
              if (_cursor.isNull(_cursorIndexOfPostTypeLabel)) {
                _tmpLabel = null;
              } else {
                _tmpLabel = _cursor.getString(_cursorIndexOfPostTypeLabel);
              }
              final String _tmpPlaceholder;
              if (_cursor.isNull(_cursorIndexOfPostTypePlaceholder)) {
                _tmpPlaceholder = null;
              } else {
                _tmpPlaceholder = _cursor.getString(_cursorIndexOfPostTypePlaceholder);
              }
              final Integer _tmpDisplayIndex;
              if (_cursor.isNull(_cursorIndexOfPostTypeDisplayIndex)) {
                _tmpDisplayIndex = null;
              } else {
                _tmpDisplayIndex = _cursor.getInt(_cursorIndexOfPostTypeDisplayIndex);
              }
              final boolean _tmpCanPost;
              final int _tmp_20;
              _tmp_20 = _cursor.getInt(_cursorIndexOfPostTypeCanPost);
              _tmpCanPost = _tmp_20 != 0;
              // isDirty is read here because PostTypeEntity, unlike PostType, carries the dirty
              // flag.
              final boolean _tmpIsDirty;
              final int _tmp_21;
              _tmp_21 = _cursor.getInt(_cursorIndexOfPostTypeIsDirty);
              _tmpIsDirty = _tmp_21 != 0;
              _tmpPostType = new PostTypeEntity(_tmpId,_tmpOrganisationId,_tmpCategory,_tmpName,_tmpIcon,_tmpColor,_tmpIsDefault,_tmpDeletedAt,_tmpLabel,_tmpPlaceholder,_tmpDisplayIndex,_tmpCanPost,_tmpIsDirty);
            }
            final LiveData _tmpLiveData;
            // LiveData is null when all three columns are NULL; otherwise its body is parsed from
            // the data text.
            if ((_cursor.isNull(_cursorIndexOfLiveDataId) && _cursor.isNull(_cursorIndexOfLiveDataDataType) && _cursor.isNull(_cursorIndexOfLiveDataData))) {
              _tmpLiveData = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfLiveDataId)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfLiveDataId);
              }
              final String _tmpDataType_1;
              if (_cursor.isNull(_cursorIndexOfLiveDataDataType)) {
                _tmpDataType_1 = null;
              } else {
                _tmpDataType_1 = _cursor.getString(_cursorIndexOfLiveDataDataType);
              }
              final List<LiveData.LiveDataBody> _tmpData;
              final String _tmp_22;
              if (_cursor.isNull(_cursorIndexOfLiveDataData)) {
                _tmp_22 = null;
              } else {
                _tmp_22 = _cursor.getString(_cursorIndexOfLiveDataData);
              }
              _tmpData = __liveDataBodyConverter.convertStringToLiveDataBodyList(_tmp_22);
              _tmpLiveData = new LiveData(_tmpId_1,_tmpDataType_1,_tmpData);
            }
            final FeatureSchedule _tmpFeatureSchedule;
            // Feature and delivery schedules are each null only when both of their columns are
            // NULL.
            if ((_cursor.isNull(_cursorIndexOfFeatureScheduleFrom) && _cursor.isNull(_cursorIndexOfFeatureScheduleTo))) {
              _tmpFeatureSchedule = null;
            } else {
              final String _tmpFrom;
              if (_cursor.isNull(_cursorIndexOfFeatureScheduleFrom)) {
                _tmpFrom = null;
              } else {
                _tmpFrom = _cursor.getString(_cursorIndexOfFeatureScheduleFrom);
              }
              final String _tmpTo;
              if (_cursor.isNull(_cursorIndexOfFeatureScheduleTo)) {
                _tmpTo = null;
              } else {
                _tmpTo = _cursor.getString(_cursorIndexOfFeatureScheduleTo);
              }
              _tmpFeatureSchedule = new FeatureSchedule(_tmpFrom,_tmpTo);
            }
            final DeliverySchedule _tmpDeliverySchedule;
            if ((_cursor.isNull(_cursorIndexOfDeliveryScheduleSendAt) && _cursor.isNull(_cursorIndexOfDeliveryScheduleArchiveAt))) {
              _tmpDeliverySchedule = null;
            } else {
              final String _tmpSendAt;
              if (_cursor.isNull(_cursorIndexOfDeliveryScheduleSendAt)) {
                _tmpSendAt = null;
              } else {
                _tmpSendAt = _cursor.getString(_cursorIndexOfDeliveryScheduleSendAt);
              }
              final String _tmpArchiveAt;
              if (_cursor.isNull(_cursorIndexOfDeliveryScheduleArchiveAt)) {
                _tmpArchiveAt = null;
              } else {
                _tmpArchiveAt = _cursor.getString(_cursorIndexOfDeliveryScheduleArchiveAt);
              }
              _tmpDeliverySchedule = new DeliverySchedule(_tmpSendAt,_tmpArchiveAt);
            }
            // FeedEvent takes 40 arguments by position. The order here, with creatorMetadata
            // before oldCreatorMetadata and the nested post type and live data before the flags,
            // must match the constructor exactly.
            _item = new FeedEvent(_tmpEventId,_tmpStoryId,_tmpUserId,_tmpAliasId,_tmpReportId,_tmpEventType,_tmpCreatedAt,_tmpCreatorId,_tmpCardBody,_tmpArchived,_tmpCommentsId,_tmpCommentCount,_tmpTotalReactionCount,_tmpReaction,_tmpReactionCounts,_tmpLikeCount,_tmpLike,_tmpDataType,_tmpArchivable,_tmpCreatorMetadata,_tmpOldCreatorMetadata,_tmpTags,_tmpRecipients,_tmpPostType,_tmpLiveData,_tmpNew,_tmpDeleted,_tmpFeatured,_tmpInjected,_tmpPreview,_tmpBodyState,_tmpState,_tmpFeatureSchedule,_tmpDeliverySchedule,_tmpCommentsDirty,_tmpLatestCommentsHasMore,_tmpRecipientsText,_tmpFollowStatus,_tmpCommentsClosed,_tmpDirty);
            _result.add(_item);
          }
          // The list is empty rather than null when nothing is pending.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query when the callable is collected, because the Flowable may run it again
      // until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits whether any event is currently featured relative to the given date. It re-runs after
   * writes to feed_events or feed_event_state_meta.
   */
  @Override
  public Flowable<Boolean> hasCurrentlyFeaturedPosts(DateTime referenceDate) {
    // The LEFT JOIN acts as an inner join here, because the WHERE tests
    // feed_event_state_meta.postTypeId and events without a state row have NULL there.
    // featureSchedule_to > ? compares text. isDeleted = 0 also drops rows whose flag is NULL.
    final String _sql = "\n        SELECT CASE\n                   WHEN COUNT(*) > 0 THEN 1\n                   ELSE 0\n               END\n        FROM feed_events\n        LEFT JOIN feed_event_state_meta ON feed_events.eventId = feed_event_state_meta.eventId\n        WHERE feed_event_state_meta.postTypeId = 'FEATURED'\n          AND featureSchedule_to > ?\n          AND isDeleted = 0\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    // The reference date goes through the same DateTimeConverter used for createdAt. If that
    // returns null, NULL is bound, the > test is never true, the count is 0 and the result is
    // false.
    _tmp = DateTimeConverter.INSTANCE.dateToTimestamp(referenceDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The reference date is fixed when the Flowable is created, so later runs still compare
    // against that same moment rather than the current time.
    return RxRoom.createFlowable(__db, false, new String[]{"feed_events","feed_event_state_meta"}, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // COUNT(*) always yields one row, and the CASE turns it into 0 or 1. For example, two
          // matching events give 1 and so true.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // Tri-state conversion kept for symmetry with the other reads. With this SQL the
            // column cannot be NULL, so the result is TRUE or FALSE.
            _result = _tmp == null ? null : _tmp != 0;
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

  /**
   * Emits whether any non-deleted event has the TRENDING post type in its state row, with no time
   * bound.
   */
  @Override
  public Flowable<Boolean> hasTrendingPosts() {
    // Same shape as the featured query without the schedule test; the LEFT JOIN again acts as an
    // inner join because of the WHERE on postTypeId.
    final String _sql = "\n        SELECT CASE\n                   WHEN COUNT(*) > 0 THEN 1\n                   ELSE 0\n               END\n        FROM feed_events\n        LEFT JOIN feed_event_state_meta ON feed_events.eventId = feed_event_state_meta.eventId\n        WHERE feed_event_state_meta.postTypeId = 'TRENDING'\n          AND isDeleted = 0\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"feed_events","feed_event_state_meta"}, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // COUNT always yields one row, so the empty-cursor branch does not occur for this SQL.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp == null ? null : _tmp != 0;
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

  /**
   * Emits whether scheduled posts exist. The local table is checked first, with a stored startup
   * value as the fallback.
   */
  @Override
  public Flowable<Boolean> hasScheduledPosts() {
    // If any non-deleted, non-dirty event has the SCHEDULED post type, the value is 1. Otherwise
    // it is hasScheduledEvents from the startup row whose id is 'startup_id'. For example, with no
    // such events and a startup value of 1 the result is true; with no startup row, the subquery
    // is NULL.
    final String _sql = "\n        SELECT CASE\n                   WHEN\n                          (SELECT CASE\n                                      WHEN COUNT(*) > 0 THEN 1\n                                      ELSE 0\n                                  END\n                           FROM feed_events\n                           LEFT JOIN feed_event_state_meta ON feed_events.eventId = feed_event_state_meta.eventId\n                           WHERE feed_event_state_meta.postTypeId = 'SCHEDULED'\n                             AND isDirty = 0\n                             AND isDeleted = 0) THEN 1\n                   ELSE\n                          (SELECT hasScheduledEvents\n                           FROM startup\n                           WHERE startup.id = 'startup_id')\n               END AS hasBelreVan\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // startup is in the watched tables, so a change to the stored fallback also re-runs the query.
    return RxRoom.createFlowable(__db, false, new String[]{"feed_events","feed_event_state_meta","startup"}, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // The outer SELECT has no FROM and yields exactly one row; only its value can be NULL.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // A null result comes from a missing startup row or a NULL hasScheduledEvents while no
            // local scheduled event exists. RxRoom then skips that emission.
            _result = _tmp == null ? null : _tmp != 0;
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

  /**
   * Runs the same joined query and mapping as getFeedEvent once, on the calling thread, and
   * returns the model or null. There is no re-run on table changes.
   */
  @Override
  public FeedEventModel getFeedEventModelBlocking(final String eventId) {
    // Identical SQL to getFeedEvent. The fixed column positions below depend on it, so both
    // strings must change together.
    final String _sql = "\n        \n" + "            \n" + "            SELECT feed_event_state_meta.orderIndex,\n" + "                   feed_events.eventId,\n" + "                   feed_events.storyId,\n" + "                   feed_events.userId,\n" + "                   feed_events.aliasId,\n" + "                   feed_events.eventType,\n" + "                   feed_events.reportId,\n" + "                   feed_events.state,\n" + "                   feed_events.bodyState,\n" + "                   feed_events.createdAt,\n" + "                   feed_events.creatorId,\n" + "                   feed_events.cardBody AS _cardBody,\n" + "                   feed_events.isArchived,\n" + "                   feed_events.commentsId,\n" + "                   feed_events.commentCount,\n" + "                   feed_events.totalReactionCount,\n" + "                   feed_events.reaction,\n" + "                   feed_events.reactionCounts,\n" + "                   feed_events.dataType,\n" + "                   feed_events.isArchivable,\n" + "                   feed_events.isPreview,\n" + "                   feed_events.tags,\n" + "                   feed_events.followStatus,\n" + "                   feed_events.recipients,\n" + "                   feed_events.isDeleted,\n" + "                   feed_events.isFeatured,\n" + "                   feed_events.creatorMetadata,\n" + "                   feed_events.postType_id,\n" + "                   feed_events.postType_organisationId,\n" + "                   feed_events.postType_category,\n" + "                   feed_events.postType_name,\n" + "                   feed_events.postType_icon,\n" + "                   feed_events.postType_color,\n" + "                   feed_events.postType_canPost,\n" + "                   feed_events.postType_isDefault,\n" + "                   feed_events.postType_deletedAt,\n" + "                   feed_events.postType_label,\n" + "                   feed_events.postType_placeholder,\n" + "                   feed_events.postType_displayIndex,\n" + "                   feed_events.postType_isDirty,\n" + "                   feed_events.featureSchedule_from,\n" + "                   feed_events.featureSchedule_to,\n" + "                   feed_events.deliverySchedule_sendAt,\n" + "                   feed_events.deliverySchedule_archiveAt,\n" + "                   feed_events.liveData_id,\n" + "                   feed_events.liveData_dataType,\n" + "                   feed_events.liveData_data,\n" + "                   feed_events.commentsDirty,\n" + "                   feed_events.latestCommentsHasMore,\n" + "                   feed_events.recipientsText,\n" + "                   feed_events.commentsClosed,\n" + "                   GROUP_CONCAT(feed_event_translation_meta.text, '___,___') AS translationText,\n" + "                   GROUP_CONCAT(feed_event_translation_meta.hash, '___,___') AS translationHash,\n" + "                   GROUP_CONCAT(feed_event_translation_meta.language, '___,___') AS translationLanguage,\n" + "                   GROUP_CONCAT(feed_event_translation_meta.direction, '___,___') AS translationDirection,\n" + "                   organisations.permissions AS organisationPermissions,\n" + "                   CASE\n" + "                       WHEN organisations.permissions LIKE '%\"CAN_MODERATE_FEED\"%' THEN 1\n" + "                       ELSE CASE\n" + "                                WHEN (organisations.permissions LIKE '%LIMITED_CAN_MODERATE_FEED%'\n" + "                                      AND group_concat(groups.permissions) LIKE '%LIMITED_CAN_MODERATE_FEED%') THEN 1\n" + "                                ELSE 0\n" + "                            END\n" + "                   END AS canModerateComments,\n" + "                   CASE\n" + "                       WHEN organisations.permissions LIKE '%\"CAN_MODERATE_FEED\"%' THEN 1\n" + "                       ELSE CASE\n" + "                                WHEN (organisations.permissions LIKE '%LIMITED_CAN_MODERATE_FEED%'\n" + "                                      AND group_concat(groups.permissions) LIKE '%LIMITED_CAN_MODERATE_FEED%') THEN 1\n" + "                                ELSE 0\n" + "                            END\n" + "                   END AS canModerate,\n" + "                   CASE\n" + "                       WHEN organisations.permissions LIKE '%\"CAN_EXPAND_FEED_AUDIENCE\"%' THEN 1\n" + "                       ELSE CASE\n" + "                                WHEN (organisations.permissions LIKE '%LIMITED_CAN_EXPAND_FEED_AUDIENCE%'\n" + "                                      AND group_concat(groups.permissions) LIKE '%\"CAN_EXPAND_FEED_AUDIENCE\"%') THEN 1\n" + "                                ELSE 0\n" + "                            END\n" + "                   END AS canExpandAudience,\n" + "                   CASE\n" + "                       WHEN organisations.permissions LIKE '%\"CAN_EDIT_ALL_FEED_EVENTS\"%' THEN 1\n" + "                       ELSE CASE\n" + "                                WHEN (organisations.permissions LIKE '%LIMITED_CAN_EDIT_ALL_FEED_EVENTS%'\n" + "                                      AND group_concat(groups.permissions) LIKE '%\"CAN_EDIT_ALL_FEED_EVENTS\"%') THEN 1\n" + "                                ELSE 0\n" + "                            END\n" + "                   END AS canEditAllFeedEvents\n" + "        \n" + "            FROM feed_events feed_events\n" + "            \n" + "        LEFT JOIN feed_event_state_meta ON feed_events.eventId = feed_event_state_meta.eventId\n" + "        LEFT JOIN accounts ON accounts.uid = 1\n" + "        LEFT JOIN organisations ON organisations.uuid == accounts.organisationUuid\n" + "        LEFT JOIN groups ON organisations.permissions LIKE '%LIMITED_CAN_MODERATE_FEED%'\n" + "        AND feed_events.recipients LIKE '%' || groups.id || '%'\n" + "        LEFT JOIN feed_event_translation_meta ON feed_events.eventId = feed_event_translation_meta.id           \n" + "        \n" + "        \n" + "        WHERE feed_events.eventId = ?\n" + "        GROUP BY feed_events.eventId\n" + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventId);
    }
    // Checked after binding but before the query runs, so a call from inside a suspending
    // transaction fails before touching the database.
    __db.assertNotSuspendingTransaction();
    // Passes no cancellation signal, so the query runs to completion once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions match getFeedEvent: 0 is orderIndex and is not read, and 39 is postType_isDirty
      // and is not read.
      final int _cursorIndexOfEventId = 1;
      final int _cursorIndexOfStoryId = 2;
      final int _cursorIndexOfUserId = 3;
      final int _cursorIndexOfAliasId = 4;
      final int _cursorIndexOfEventType = 5;
      final int _cursorIndexOfReportId = 6;
      final int _cursorIndexOfState = 7;
      final int _cursorIndexOfBodyState = 8;
      final int _cursorIndexOfCreatedAt = 9;
      final int _cursorIndexOfCreatorId = 10;
      final int _cursorIndexOf_cardBody = 11;
      final int _cursorIndexOfArchived = 12;
      final int _cursorIndexOfCommentsId = 13;
      final int _cursorIndexOfCommentCount = 14;
      final int _cursorIndexOfTotalReactionCount = 15;
      final int _cursorIndexOfReaction = 16;
      final int _cursorIndexOfReactionCounts = 17;
      final int _cursorIndexOfDataType = 18;
      final int _cursorIndexOfIsArchivable = 19;
      final int _cursorIndexOfPreview = 20;
      final int _cursorIndexOfTags = 21;
      final int _cursorIndexOfFollowStatus = 22;
      final int _cursorIndexOfRecipients = 23;
      final int _cursorIndexOfDeleted = 24;
      final int _cursorIndexOfFeatured = 25;
      final int _cursorIndexOfCreatorMetadata = 26;
      final int _cursorIndexOfCommentsDirty = 47;
      final int _cursorIndexOfLatestCommentsHasMore = 48;
      final int _cursorIndexOfRecipientsText = 49;
      final int _cursorIndexOfCommentsClosed = 50;
      final int _cursorIndexOfTranslationText = 51;
      final int _cursorIndexOfTranslationHash = 52;
      final int _cursorIndexOfTranslationLanguage = 53;
      final int _cursorIndexOfTranslationDirection = 54;
      final int _cursorIndexOfOrganisationPermissions = 55;
      final int _cursorIndexOfCanModerateComments = 56;
      final int _cursorIndexOfCanModerate = 57;
      final int _cursorIndexOfCanExpandAudience = 58;
      final int _cursorIndexOfCanEditAllFeedEvents = 59;
      final int _cursorIndexOfPostTypeId = 27;
      final int _cursorIndexOfPostTypeOrganisationId = 28;
      final int _cursorIndexOfPostTypeCategory = 29;
      final int _cursorIndexOfPostTypeName = 30;
      final int _cursorIndexOfPostTypeIcon = 31;
      final int _cursorIndexOfPostTypeColor = 32;
      final int _cursorIndexOfPostTypeIsDefault = 34;
      final int _cursorIndexOfPostTypeCanPost = 33;
      final int _cursorIndexOfPostTypeDeletedAt = 35;
      final int _cursorIndexOfPostTypeLabel = 36;
      final int _cursorIndexOfPostTypePlaceholder = 37;
      final int _cursorIndexOfPostTypeDisplayIndex = 38;
      final int _cursorIndexOfFeatureScheduleFrom = 40;
      final int _cursorIndexOfFeatureScheduleTo = 41;
      final int _cursorIndexOfDeliveryScheduleSendAt = 42;
      final int _cursorIndexOfDeliveryScheduleArchiveAt = 43;
      final int _cursorIndexOfLiveDataId = 44;
      final int _cursorIndexOfLiveDataDataType = 45;
      final int _cursorIndexOfLiveDataData = 46;
      final FeedEventModel _result;
      // At most one row exists for the id. No row returns null rather than throwing.
      if(_cursor.moveToFirst()) {
        final PostType _tmpPostType;
        // Builds a PostType unless all twelve read post-type columns are NULL.
        if (!(_cursor.isNull(_cursorIndexOfPostTypeId) && _cursor.isNull(_cursorIndexOfPostTypeOrganisationId) && _cursor.isNull(_cursorIndexOfPostTypeCategory) && _cursor.isNull(_cursorIndexOfPostTypeName) && _cursor.isNull(_cursorIndexOfPostTypeIcon) && _cursor.isNull(_cursorIndexOfPostTypeColor) && _cursor.isNull(_cursorIndexOfPostTypeIsDefault) && _cursor.isNull(_cursorIndexOfPostTypeCanPost) && _cursor.isNull(_cursorIndexOfPostTypeDeletedAt) && _cursor.isNull(_cursorIndexOfPostTypeLabel) && _cursor.isNull(_cursorIndexOfPostTypePlaceholder) && _cursor.isNull(_cursorIndexOfPostTypeDisplayIndex))) {
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfPostTypeId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfPostTypeId);
          }
          final String _tmpOrganisationId;
          if (_cursor.isNull(_cursorIndexOfPostTypeOrganisationId)) {
            _tmpOrganisationId = null;
          } else {
            _tmpOrganisationId = _cursor.getString(_cursorIndexOfPostTypeOrganisationId);
          }
          final String _tmpCategory;
          if (_cursor.isNull(_cursorIndexOfPostTypeCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _cursor.getString(_cursorIndexOfPostTypeCategory);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfPostTypeName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfPostTypeName);
          }
          final String _tmpIcon;
          if (_cursor.isNull(_cursorIndexOfPostTypeIcon)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = _cursor.getString(_cursorIndexOfPostTypeIcon);
          }
          final String _tmpColor;
          if (_cursor.isNull(_cursorIndexOfPostTypeColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _cursor.getString(_cursorIndexOfPostTypeColor);
          }
          // NULL flags read as 0 and so false.
          final boolean _tmpIsDefault;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfPostTypeIsDefault);
          _tmpIsDefault = _tmp != 0;
          final boolean _tmpCanPost;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfPostTypeCanPost);
          _tmpCanPost = _tmp_1 != 0;
          final DateTime _tmpDeletedAt;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfPostTypeDeletedAt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfPostTypeDeletedAt);
          }
          _tmpDeletedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_2);
          final String _tmpLabel;
          if (_cursor.isNull(_cursorIndexOfPostTypeLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _cursor.getString(_cursorIndexOfPostTypeLabel);
          }
          final String _tmpPlaceholder;
          if (_cursor.isNull(_cursorIndexOfPostTypePlaceholder)) {
            _tmpPlaceholder = null;
          } else {
            _tmpPlaceholder = _cursor.getString(_cursorIndexOfPostTypePlaceholder);
          }
          final Integer _tmpDisplayIndex;
          if (_cursor.isNull(_cursorIndexOfPostTypeDisplayIndex)) {
            _tmpDisplayIndex = null;
          } else {
            _tmpDisplayIndex = _cursor.getInt(_cursorIndexOfPostTypeDisplayIndex);
          }
          // Same positional argument order as in getFeedEvent, with canPost last.
          _tmpPostType = new PostType(_tmpId,_tmpOrganisationId,_tmpCategory,_tmpName,_tmpIcon,_tmpColor,_tmpIsDefault,_tmpDeletedAt,_tmpLabel,_tmpPlaceholder,_tmpDisplayIndex,_tmpCanPost);
        }  else  {
          _tmpPostType = null;
        }
        final FeatureSchedule _tmpFeatureSchedule;
        if (!(_cursor.isNull(_cursorIndexOfFeatureScheduleFrom) && _cursor.isNull(_cursorIndexOfFeatureScheduleTo))) {
          final String _tmpFrom;
          if (_cursor.isNull(_cursorIndexOfFeatureScheduleFrom)) {
            _tmpFrom = null;
          } else {
            _tmpFrom = _cursor.getString(_cursorIndexOfFeatureScheduleFrom);
          }
          final String _tmpTo;
          if (_cursor.isNull(_cursorIndexOfFeatureScheduleTo)) {
            _tmpTo = null;
          } else {
            _tmpTo = _cursor.getString(_cursorIndexOfFeatureScheduleTo);
          }
          _tmpFeatureSchedule = new FeatureSchedule(_tmpFrom,_tmpTo);
        }  else  {
          _tmpFeatureSchedule = null;
        }
        final DeliverySchedule _tmpDeliverySchedule;
        if (!(_cursor.isNull(_cursorIndexOfDeliveryScheduleSendAt) && _cursor.isNull(_cursorIndexOfDeliveryScheduleArchiveAt))) {
          final String _tmpSendAt;
          if (_cursor.isNull(_cursorIndexOfDeliveryScheduleSendAt)) {
            _tmpSendAt = null;
          } else {
            _tmpSendAt = _cursor.getString(_cursorIndexOfDeliveryScheduleSendAt);
          }
          final String _tmpArchiveAt;
          if (_cursor.isNull(_cursorIndexOfDeliveryScheduleArchiveAt)) {
            _tmpArchiveAt = null;
          } else {
            _tmpArchiveAt = _cursor.getString(_cursorIndexOfDeliveryScheduleArchiveAt);
          }
          _tmpDeliverySchedule = new DeliverySchedule(_tmpSendAt,_tmpArchiveAt);
        }  else  {
          _tmpDeliverySchedule = null;
        }
        final LiveData _tmpLiveData;
        if (!(_cursor.isNull(_cursorIndexOfLiveDataId) && _cursor.isNull(_cursorIndexOfLiveDataDataType) && _cursor.isNull(_cursorIndexOfLiveDataData))) {
          final String _tmpId_1;
          if (_cursor.isNull(_cursorIndexOfLiveDataId)) {
            _tmpId_1 = null;
          } else {
            _tmpId_1 = _cursor.getString(_cursorIndexOfLiveDataId);
          }
          final String _tmpDataType;
          if (_cursor.isNull(_cursorIndexOfLiveDataDataType)) {
            _tmpDataType = null;
          } else {
            _tmpDataType = _cursor.getString(_cursorIndexOfLiveDataDataType);
          }
          final List<LiveData.LiveDataBody> _tmpData;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfLiveDataData)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfLiveDataData);
          }
          _tmpData = __liveDataBodyConverter.convertStringToLiveDataBodyList(_tmp_3);
          _tmpLiveData = new LiveData(_tmpId_1,_tmpDataType,_tmpData);
        }  else  {
          _tmpLiveData = null;
        }
        // Fields not selected by the query, such as isDirty and liveDataType, keep the model's
        // initial values.
        _result = new FeedEventModel();
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        _result.setEventId(_tmpEventId);
        final String _tmpStoryId;
        if (_cursor.isNull(_cursorIndexOfStoryId)) {
          _tmpStoryId = null;
        } else {
          _tmpStoryId = _cursor.getString(_cursorIndexOfStoryId);
        }
        _result.setStoryId(_tmpStoryId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final String _tmpAliasId;
        if (_cursor.isNull(_cursorIndexOfAliasId)) {
          _tmpAliasId = null;
        } else {
          _tmpAliasId = _cursor.getString(_cursorIndexOfAliasId);
        }
        _result.setAliasId(_tmpAliasId);
        final String _tmpEventType;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        }
        _result.setEventType(_tmpEventType);
        final String _tmpReportId;
        if (_cursor.isNull(_cursorIndexOfReportId)) {
          _tmpReportId = null;
        } else {
          _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
        }
        _result.setReportId(_tmpReportId);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _result.setState(_tmpState);
        final String _tmpBodyState;
        if (_cursor.isNull(_cursorIndexOfBodyState)) {
          _tmpBodyState = null;
        } else {
          _tmpBodyState = _cursor.getString(_cursorIndexOfBodyState);
        }
        _result.setBodyState(_tmpBodyState);
        final DateTime _tmpCreatedAt;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_4);
        _result.setCreatedAt(_tmpCreatedAt);
        final String _tmpCreatorId;
        if (_cursor.isNull(_cursorIndexOfCreatorId)) {
          _tmpCreatorId = null;
        } else {
          _tmpCreatorId = _cursor.getString(_cursorIndexOfCreatorId);
        }
        _result.setCreatorId(_tmpCreatorId);
        // The card body comes from the _cardBody alias.
        final String _tmp_cardBody;
        if (_cursor.isNull(_cursorIndexOf_cardBody)) {
          _tmp_cardBody = null;
        } else {
          _tmp_cardBody = _cursor.getString(_cursorIndexOf_cardBody);
        }
        _result.set_cardBody(_tmp_cardBody);
        final Boolean _tmpArchived;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfArchived)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfArchived);
        }
        if (_tmp_5 == null) {
          _tmpArchived = null;
        } else {
          _tmpArchived = _tmp_5 != 0;
        }
        _result.setArchived(_tmpArchived);
        final String _tmpCommentsId;
        if (_cursor.isNull(_cursorIndexOfCommentsId)) {
          _tmpCommentsId = null;
        } else {
          _tmpCommentsId = _cursor.getString(_cursorIndexOfCommentsId);
        }
        _result.setCommentsId(_tmpCommentsId);
        final Integer _tmpCommentCount;
        if (_cursor.isNull(_cursorIndexOfCommentCount)) {
          _tmpCommentCount = null;
        } else {
          _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        }
        _result.setCommentCount(_tmpCommentCount);
        final Integer _tmpTotalReactionCount;
        if (_cursor.isNull(_cursorIndexOfTotalReactionCount)) {
          _tmpTotalReactionCount = null;
        } else {
          _tmpTotalReactionCount = _cursor.getInt(_cursorIndexOfTotalReactionCount);
        }
        _result.setTotalReactionCount(_tmpTotalReactionCount);
        final ReactionType _tmpReaction;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfReaction)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfReaction);
        }
        _tmpReaction = ReactionTypeConverter.INSTANCE.fromString(_tmp_6);
        _result.setReaction(_tmpReaction);
        final Map<ReactionType, Integer> _tmpReactionCounts;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfReactionCounts)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfReactionCounts);
        }
        _tmpReactionCounts = ReactionsCountConverter.INSTANCE.fromString(_tmp_7);
        _result.setReactionCounts(_tmpReactionCounts);
        final String _tmpDataType_1;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmpDataType_1 = null;
        } else {
          _tmpDataType_1 = _cursor.getString(_cursorIndexOfDataType);
        }
        _result.setDataType(_tmpDataType_1);
        final Boolean _tmpArchivable;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfIsArchivable)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsArchivable);
        }
        if (_tmp_8 == null) {
          _tmpArchivable = null;
        } else {
          _tmpArchivable = _tmp_8 != 0;
        }
        _result.setArchivable(_tmpArchivable);
        // isPreview is read as a primitive; NULL becomes false.
        final boolean _tmpPreview;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfPreview);
        _tmpPreview = _tmp_9 != 0;
        _result.setPreview(_tmpPreview);
        final List<String> _tmpTags;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfTags);
        }
        _tmpTags = __stringListConverter.convertStringToStringList(_tmp_10);
        _result.setTags(_tmpTags);
        final String _tmpFollowStatus;
        if (_cursor.isNull(_cursorIndexOfFollowStatus)) {
          _tmpFollowStatus = null;
        } else {
          _tmpFollowStatus = _cursor.getString(_cursorIndexOfFollowStatus);
        }
        _result.setFollowStatus(_tmpFollowStatus);
        final List<String> _tmpRecipients;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfRecipients)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfRecipients);
        }
        _tmpRecipients = __stringListConverter.convertStringToStringList(_tmp_11);
        _result.setRecipients(_tmpRecipients);
        final Boolean _tmpDeleted;
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfDeleted);
        }
        if (_tmp_12 == null) {
          _tmpDeleted = null;
        } else {
          _tmpDeleted = _tmp_12 != 0;
        }
        _result.setDeleted(_tmpDeleted);
        final Boolean _tmpFeatured;
        final Integer _tmp_13;
        if (_cursor.isNull(_cursorIndexOfFeatured)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getInt(_cursorIndexOfFeatured);
        }
        if (_tmp_13 == null) {
          _tmpFeatured = null;
        } else {
          _tmpFeatured = _tmp_13 != 0;
        }
        _result.setFeatured(_tmpFeatured);
        final CreatorMetaData _tmpCreatorMetadata;
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfCreatorMetadata)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfCreatorMetadata);
        }
        _tmpCreatorMetadata = __creatorMetadataConverter.fromString(_tmp_14);
        _result.setCreatorMetadata(_tmpCreatorMetadata);
        final boolean _tmpCommentsDirty;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfCommentsDirty);
        _tmpCommentsDirty = _tmp_15 != 0;
        _result.setCommentsDirty(_tmpCommentsDirty);
        final boolean _tmpLatestCommentsHasMore;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfLatestCommentsHasMore);
        _tmpLatestCommentsHasMore = _tmp_16 != 0;
        _result.setLatestCommentsHasMore(_tmpLatestCommentsHasMore);
        final String _tmpRecipientsText;
        if (_cursor.isNull(_cursorIndexOfRecipientsText)) {
          _tmpRecipientsText = null;
        } else {
          _tmpRecipientsText = _cursor.getString(_cursorIndexOfRecipientsText);
        }
        _result.setRecipientsText(_tmpRecipientsText);
        final boolean _tmpCommentsClosed;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfCommentsClosed);
        _tmpCommentsClosed = _tmp_17 != 0;
        _result.setCommentsClosed(_tmpCommentsClosed);
        // Translation fields arrive joined by ___,___, or null when there are none.
        final String _tmpTranslationText;
        if (_cursor.isNull(_cursorIndexOfTranslationText)) {
          _tmpTranslationText = null;
        } else {
          _tmpTranslationText = _cursor.getString(_cursorIndexOfTranslationText);
        }
        _result.setTranslationText(_tmpTranslationText);
        final String _tmpTranslationHash;
        if (_cursor.isNull(_cursorIndexOfTranslationHash)) {
          _tmpTranslationHash = null;
        } else {
          _tmpTranslationHash = _cursor.getString(_cursorIndexOfTranslationHash);
        }
        _result.setTranslationHash(_tmpTranslationHash);
        final String _tmpTranslationLanguage;
        if (_cursor.isNull(_cursorIndexOfTranslationLanguage)) {
          _tmpTranslationLanguage = null;
        } else {
          _tmpTranslationLanguage = _cursor.getString(_cursorIndexOfTranslationLanguage);
        }
        _result.setTranslationLanguage(_tmpTranslationLanguage);
        final String _tmpTranslationDirection;
        if (_cursor.isNull(_cursorIndexOfTranslationDirection)) {
          _tmpTranslationDirection = null;
        } else {
          _tmpTranslationDirection = _cursor.getString(_cursorIndexOfTranslationDirection);
        }
        _result.setTranslationDirection(_tmpTranslationDirection);
        final List<String> _tmpOrganisationPermissions;
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfOrganisationPermissions)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfOrganisationPermissions);
        }
        _tmpOrganisationPermissions = __stringListConverter.convertStringToStringList(_tmp_18);
        _result.setOrganisationPermissions(_tmpOrganisationPermissions);
        // The CASE expressions yield only 0 or 1, so these flags come out as TRUE or FALSE.
        final Boolean _tmpCanModerateComments;
        final Integer _tmp_19;
        if (_cursor.isNull(_cursorIndexOfCanModerateComments)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getInt(_cursorIndexOfCanModerateComments);
        }
        if (_tmp_19 == null) {
          _tmpCanModerateComments = null;
        } else {
          _tmpCanModerateComments = _tmp_19 != 0;
        }
        _result.setCanModerateComments(_tmpCanModerateComments);
        final Boolean _tmpCanModerate;
        final Integer _tmp_20;
        if (_cursor.isNull(_cursorIndexOfCanModerate)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getInt(_cursorIndexOfCanModerate);
        }
        if (_tmp_20 == null) {
          _tmpCanModerate = null;
        } else {
          _tmpCanModerate = _tmp_20 != 0;
        }
        _result.setCanModerate(_tmpCanModerate);
        final Boolean _tmpCanExpandAudience;
        final Integer _tmp_21;
        if (_cursor.isNull(_cursorIndexOfCanExpandAudience)) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _cursor.getInt(_cursorIndexOfCanExpandAudience);
        }
        if (_tmp_21 == null) {
          _tmpCanExpandAudience = null;
        } else {
          _tmpCanExpandAudience = _tmp_21 != 0;
        }
        _result.setCanExpandAudience(_tmpCanExpandAudience);
        final Boolean _tmpCanEditAllFeedEvents;
        final Integer _tmp_22;
        if (_cursor.isNull(_cursorIndexOfCanEditAllFeedEvents)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = _cursor.getInt(_cursorIndexOfCanEditAllFeedEvents);
        }
        if (_tmp_22 == null) {
          _tmpCanEditAllFeedEvents = null;
        } else {
          _tmpCanEditAllFeedEvents = _tmp_22 != 0;
        }
        _result.setCanEditAllFeedEvents(_tmpCanEditAllFeedEvents);
        // Nested objects are set last, each null when its columns were empty.
        _result.setPostType(_tmpPostType);
        _result.setFeatureSchedule(_tmpFeatureSchedule);
        _result.setDeliverySchedule(_tmpDeliverySchedule);
        _result.setLiveData(_tmpLiveData);
      } else {
        // A missing event gives null, and callers must handle it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally on every path, because nothing
      // reuses this statement after the call.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads one stored FeedEvent entity by id on the calling thread, including the legacy creator
   * metadata, like fields and dirty flags that the model reads leave out.
   */
  @Override
  public FeedEvent getFeedEventBlocking(final String eventId) {
    // Plain SELECT * without filters on isDeleted, so soft-deleted events are returned too. GROUP
    // BY eventId limits the result to one row per id.
    final String _sql = "\n        SELECT * FROM feed_events\n        WHERE feed_events.eventId = ?\n        GROUP BY feed_events.eventId\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventId);
    }
    // Checked after binding the id and before opening the cursor.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name and a missing one raises an error, so a schema without one of
      // them fails here rather than reading wrong data.
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "storyId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfAliasId = CursorUtil.getColumnIndexOrThrow(_cursor, "aliasId");
      final int _cursorIndexOfReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportId");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
      final int _cursorIndexOfCardBody = CursorUtil.getColumnIndexOrThrow(_cursor, "cardBody");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
      final int _cursorIndexOfCommentsId = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsId");
      final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
      final int _cursorIndexOfTotalReactionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalReactionCount");
      final int _cursorIndexOfReaction = CursorUtil.getColumnIndexOrThrow(_cursor, "reaction");
      final int _cursorIndexOfReactionCounts = CursorUtil.getColumnIndexOrThrow(_cursor, "reactionCounts");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
      final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfIsArchivable = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchivable");
      final int _cursorIndexOfCreatorMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfRecipients = CursorUtil.getColumnIndexOrThrow(_cursor, "recipients");
      final int _cursorIndexOfNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "isFeatured");
      final int _cursorIndexOfInjected = CursorUtil.getColumnIndexOrThrow(_cursor, "isInjected");
      final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreview");
      final int _cursorIndexOfBodyState = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyState");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfCommentsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsDirty");
      final int _cursorIndexOfLatestCommentsHasMore = CursorUtil.getColumnIndexOrThrow(_cursor, "latestCommentsHasMore");
      final int _cursorIndexOfRecipientsText = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientsText");
      final int _cursorIndexOfFollowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "followStatus");
      final int _cursorIndexOfCommentsClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsClosed");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
      final int _cursorIndexOfCreatorMetadataType = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_type");
      final int _cursorIndexOfCreatorMetadataCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_categoryId");
      final int _cursorIndexOfCreatorMetadataServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_serviceName");
      final int _cursorIndexOfCreatorMetadataServiceProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_serviceProfilePhotoId");
      final int _cursorIndexOfCreatorMetadataRecipeName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_recipeName");
      final int _cursorIndexOfCreatorMetadataRecipeProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_recipeProviderId");
      final int _cursorIndexOfCreatorMetadataRecipeProviderName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_recipeProviderName");
      final int _cursorIndexOfCreatorMetadataRecipeProviderProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_recipeProviderProfilePhotoId");
      final int _cursorIndexOfPostTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "postType_id");
      final int _cursorIndexOfPostTypeOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "postType_organisationId");
      final int _cursorIndexOfPostTypeCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "postType_category");
      final int _cursorIndexOfPostTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "postType_name");
      final int _cursorIndexOfPostTypeIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "postType_icon");
      final int _cursorIndexOfPostTypeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "postType_color");
      final int _cursorIndexOfPostTypeIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "postType_isDefault");
      final int _cursorIndexOfPostTypeDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "postType_deletedAt");
      final int _cursorIndexOfPostTypeLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "postType_label");
      final int _cursorIndexOfPostTypePlaceholder = CursorUtil.getColumnIndexOrThrow(_cursor, "postType_placeholder");
      final int _cursorIndexOfPostTypeDisplayIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "postType_displayIndex");
      final int _cursorIndexOfPostTypeCanPost = CursorUtil.getColumnIndexOrThrow(_cursor, "postType_canPost");
      final int _cursorIndexOfPostTypeIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "postType_isDirty");
      final int _cursorIndexOfLiveDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "liveData_id");
      final int _cursorIndexOfLiveDataDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "liveData_dataType");
      final int _cursorIndexOfLiveDataData = CursorUtil.getColumnIndexOrThrow(_cursor, "liveData_data");
      final int _cursorIndexOfFeatureScheduleFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "featureSchedule_from");
      final int _cursorIndexOfFeatureScheduleTo = CursorUtil.getColumnIndexOrThrow(_cursor, "featureSchedule_to");
      final int _cursorIndexOfDeliveryScheduleSendAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deliverySchedule_sendAt");
      final int _cursorIndexOfDeliveryScheduleArchiveAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deliverySchedule_archiveAt");
      final FeedEvent _result;
      // Only the first row is read; if there is none, the result is null.
      if(_cursor.moveToFirst()) {
        final String _tmpEventId;
        if (_cursor.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        }
        final String _tmpStoryId;
        if (_cursor.isNull(_cursorIndexOfStoryId)) {
          _tmpStoryId = null;
        } else {
          _tmpStoryId = _cursor.getString(_cursorIndexOfStoryId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpAliasId;
        if (_cursor.isNull(_cursorIndexOfAliasId)) {
          _tmpAliasId = null;
        } else {
          _tmpAliasId = _cursor.getString(_cursorIndexOfAliasId);
        }
        final String _tmpReportId;
        if (_cursor.isNull(_cursorIndexOfReportId)) {
          _tmpReportId = null;
        } else {
          _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
        }
        final String _tmpEventType;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        }
        // createdAt is converted from its stored text, and NULL reaches the converter as null.
        final DateTime _tmpCreatedAt;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp);
        final String _tmpCreatorId;
        if (_cursor.isNull(_cursorIndexOfCreatorId)) {
          _tmpCreatorId = null;
        } else {
          _tmpCreatorId = _cursor.getString(_cursorIndexOfCreatorId);
        }
        final String _tmpCardBody;
        if (_cursor.isNull(_cursorIndexOfCardBody)) {
          _tmpCardBody = null;
        } else {
          _tmpCardBody = _cursor.getString(_cursorIndexOfCardBody);
        }
        final Boolean _tmpArchived;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfArchived)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfArchived);
        }
        if (_tmp_1 == null) {
          _tmpArchived = null;
        } else {
          _tmpArchived = _tmp_1 != 0;
        }
        final String _tmpCommentsId;
        if (_cursor.isNull(_cursorIndexOfCommentsId)) {
          _tmpCommentsId = null;
        } else {
          _tmpCommentsId = _cursor.getString(_cursorIndexOfCommentsId);
        }
        final Integer _tmpCommentCount;
        if (_cursor.isNull(_cursorIndexOfCommentCount)) {
          _tmpCommentCount = null;
        } else {
          _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        }
        final Integer _tmpTotalReactionCount;
        if (_cursor.isNull(_cursorIndexOfTotalReactionCount)) {
          _tmpTotalReactionCount = null;
        } else {
          _tmpTotalReactionCount = _cursor.getInt(_cursorIndexOfTotalReactionCount);
        }
        // Reaction and counts are rebuilt with the same converter singletons used by the adapters.
        final ReactionType _tmpReaction;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfReaction)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfReaction);
        }
        _tmpReaction = ReactionTypeConverter.INSTANCE.fromString(_tmp_2);
        final Map<ReactionType, Integer> _tmpReactionCounts;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfReactionCounts)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfReactionCounts);
        }
        _tmpReactionCounts = ReactionsCountConverter.INSTANCE.fromString(_tmp_3);
        final Integer _tmpLikeCount;
        if (_cursor.isNull(_cursorIndexOfLikeCount)) {
          _tmpLikeCount = null;
        } else {
          _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
        }
        final Boolean _tmpLike;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfLike)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfLike);
        }
        if (_tmp_4 == null) {
          _tmpLike = null;
        } else {
          _tmpLike = _tmp_4 != 0;
        }
        final String _tmpDataType;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmpDataType = null;
        } else {
          _tmpDataType = _cursor.getString(_cursorIndexOfDataType);
        }
        final Boolean _tmpArchivable;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsArchivable)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsArchivable);
        }
        if (_tmp_5 == null) {
          _tmpArchivable = null;
        } else {
          _tmpArchivable = _tmp_5 != 0;
        }
        final CreatorMetaData _tmpCreatorMetadata;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfCreatorMetadata)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfCreatorMetadata);
        }
        _tmpCreatorMetadata = __creatorMetadataConverter.fromString(_tmp_6);
        final List<String> _tmpTags;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfTags);
        }
        _tmpTags = __stringListConverter.convertStringToStringList(_tmp_7);
        final List<String> _tmpRecipients;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfRecipients)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfRecipients);
        }
        _tmpRecipients = __stringListConverter.convertStringToStringList(_tmp_8);
        // isNew, isDeleted, isFeatured and isInjected keep three states: NULL, true for any
        // non-zero value, or false.
        final Boolean _tmpNew;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfNew)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfNew);
        }
        if (_tmp_9 == null) {
          _tmpNew = null;
        } else {
          _tmpNew = _tmp_9 != 0;
        }
        final Boolean _tmpDeleted;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfDeleted);
        }
        if (_tmp_10 == null) {
          _tmpDeleted = null;
        } else {
          _tmpDeleted = _tmp_10 != 0;
        }
        final Boolean _tmpFeatured;
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfFeatured)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfFeatured);
        }
        if (_tmp_11 == null) {
          _tmpFeatured = null;
        } else {
          _tmpFeatured = _tmp_11 != 0;
        }
        final Boolean _tmpInjected;
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfInjected)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfInjected);
        }
        if (_tmp_12 == null) {
          _tmpInjected = null;
        } else {
          _tmpInjected = _tmp_12 != 0;
        }
        // Primitive flags are read without a null check; NULL becomes false.
        final boolean _tmpPreview;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfPreview);
        _tmpPreview = _tmp_13 != 0;
        final String _tmpBodyState;
        if (_cursor.isNull(_cursorIndexOfBodyState)) {
          _tmpBodyState = null;
        } else {
          _tmpBodyState = _cursor.getString(_cursorIndexOfBodyState);
        }
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final boolean _tmpCommentsDirty;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfCommentsDirty);
        _tmpCommentsDirty = _tmp_14 != 0;
        final boolean _tmpLatestCommentsHasMore;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfLatestCommentsHasMore);
        _tmpLatestCommentsHasMore = _tmp_15 != 0;
        final String _tmpRecipientsText;
        if (_cursor.isNull(_cursorIndexOfRecipientsText)) {
          _tmpRecipientsText = null;
        } else {
          _tmpRecipientsText = _cursor.getString(_cursorIndexOfRecipientsText);
        }
        final String _tmpFollowStatus;
        if (_cursor.isNull(_cursorIndexOfFollowStatus)) {
          _tmpFollowStatus = null;
        } else {
          _tmpFollowStatus = _cursor.getString(_cursorIndexOfFollowStatus);
        }
        final boolean _tmpCommentsClosed;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfCommentsClosed);
        _tmpCommentsClosed = _tmp_16 != 0;
        final Boolean _tmpDirty;
        final Integer _tmp_17;
        if (_cursor.isNull(_cursorIndexOfDirty)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getInt(_cursorIndexOfDirty);
        }
        if (_tmp_17 == null) {
          _tmpDirty = null;
        } else {
          _tmpDirty = _tmp_17 != 0;
        }
        // Legacy metadata is null only when all eight of its columns are NULL, mirroring what a
        // null object was written as.
        final OldCreatorMetadata _tmpOldCreatorMetadata;
        if ((_cursor.isNull(_cursorIndexOfCreatorMetadataType) && _cursor.isNull(_cursorIndexOfCreatorMetadataCategoryId) && _cursor.isNull(_cursorIndexOfCreatorMetadataServiceName) && _cursor.isNull(_cursorIndexOfCreatorMetadataServiceProfilePhotoId) && _cursor.isNull(_cursorIndexOfCreatorMetadataRecipeName) && _cursor.isNull(_cursorIndexOfCreatorMetadataRecipeProviderId) && _cursor.isNull(_cursorIndexOfCreatorMetadataRecipeProviderName) && _cursor.isNull(_cursorIndexOfCreatorMetadataRecipeProviderProfilePhotoId))) {
          _tmpOldCreatorMetadata = null;
        } else {
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfCreatorMetadataType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfCreatorMetadataType);
          }
          final String _tmpCategoryId;
          if (_cursor.isNull(_cursorIndexOfCreatorMetadataCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _cursor.getString(_cursorIndexOfCreatorMetadataCategoryId);
          }
          final String _tmpServiceName;
          if (_cursor.isNull(_cursorIndexOfCreatorMetadataServiceName)) {
            _tmpServiceName = null;
          } else {
            _tmpServiceName = _cursor.getString(_cursorIndexOfCreatorMetadataServiceName);
          }
          final String _tmpServiceProfilePhotoId;
          if (_cursor.isNull(_cursorIndexOfCreatorMetadataServiceProfilePhotoId)) {
            _tmpServiceProfilePhotoId = null;
          } else {
            _tmpServiceProfilePhotoId = _cursor.getString(_cursorIndexOfCreatorMetadataServiceProfilePhotoId);
          }
          final String _tmpRecipeName;
          if (_cursor.isNull(_cursorIndexOfCreatorMetadataRecipeName)) {
            _tmpRecipeName = null;
          } else {
            _tmpRecipeName = _cursor.getString(_cursorIndexOfCreatorMetadataRecipeName);
          }
          final String _tmpRecipeProviderId;
          if (_cursor.isNull(_cursorIndexOfCreatorMetadataRecipeProviderId)) {
            _tmpRecipeProviderId = null;
          } else {
            _tmpRecipeProviderId = _cursor.getString(_cursorIndexOfCreatorMetadataRecipeProviderId);
          }
          final String _tmpRecipeProviderName;
          if (_cursor.isNull(_cursorIndexOfCreatorMetadataRecipeProviderName)) {
            _tmpRecipeProviderName = null;
          } else {
            _tmpRecipeProviderName = _cursor.getString(_cursorIndexOfCreatorMetadataRecipeProviderName);
          }
          final String _tmpRecipeProviderProfilePhotoId;
          if (_cursor.isNull(_cursorIndexOfCreatorMetadataRecipeProviderProfilePhotoId)) {
            _tmpRecipeProviderProfilePhotoId = null;
          } else {
            _tmpRecipeProviderProfilePhotoId = _cursor.getString(_cursorIndexOfCreatorMetadataRecipeProviderProfilePhotoId);
          }
          _tmpOldCreatorMetadata = new OldCreatorMetadata(_tmpType,_tmpCategoryId,_tmpServiceName,_tmpServiceProfilePhotoId,_tmpRecipeName,_tmpRecipeProviderId,_tmpRecipeProviderName,_tmpRecipeProviderProfilePhotoId);
        }
        // The post-type entity is null only when all thirteen columns are NULL, which only happens
        // when it was written as null.
        final PostTypeEntity _tmpPostType;
        if ((_cursor.isNull(_cursorIndexOfPostTypeId) && _cursor.isNull(_cursorIndexOfPostTypeOrganisationId) && _cursor.isNull(_cursorIndexOfPostTypeCategory) && _cursor.isNull(_cursorIndexOfPostTypeName) && _cursor.isNull(_cursorIndexOfPostTypeIcon) && _cursor.isNull(_cursorIndexOfPostTypeColor) && _cursor.isNull(_cursorIndexOfPostTypeIsDefault) && _cursor.isNull(_cursorIndexOfPostTypeDeletedAt) && _cursor.isNull(_cursorIndexOfPostTypeLabel) && _cursor.isNull(_cursorIndexOfPostTypePlaceholder) && _cursor.isNull(_cursorIndexOfPostTypeDisplayIndex) && _cursor.isNull(_cursorIndexOfPostTypeCanPost) && _cursor.isNull(_cursorIndexOfPostTypeIsDirty))) {
          _tmpPostType = null;
        } else {
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfPostTypeId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfPostTypeId);
          }
          final String _tmpOrganisationId;
          if (_cursor.isNull(_cursorIndexOfPostTypeOrganisationId)) {
            _tmpOrganisationId = null;
          } else {
            _tmpOrganisationId = _cursor.getString(_cursorIndexOfPostTypeOrganisationId);
          }
          final String _tmpCategory;
          if (_cursor.isNull(_cursorIndexOfPostTypeCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _cursor.getString(_cursorIndexOfPostTypeCategory);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfPostTypeName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfPostTypeName);
          }
          final String _tmpIcon;
          if (_cursor.isNull(_cursorIndexOfPostTypeIcon)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = _cursor.getString(_cursorIndexOfPostTypeIcon);
          }
          final String _tmpColor;
          if (_cursor.isNull(_cursorIndexOfPostTypeColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _cursor.getString(_cursorIndexOfPostTypeColor);
          }
          // Post-type flags are primitives; NULL becomes false.
          final boolean _tmpIsDefault;
          final int _tmp_18;
          _tmp_18 = _cursor.getInt(_cursorIndexOfPostTypeIsDefault);
          _tmpIsDefault = _tmp_18 != 0;
          final DateTime _tmpDeletedAt;
          final String _tmp_19;
          if (_cursor.isNull(_cursorIndexOfPostTypeDeletedAt)) {
            _tmp_19 = null;
          } else {
            _tmp_19 = _cursor.getString(_cursorIndexOfPostTypeDeletedAt);
          }
          _tmpDeletedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_19);
          final String _tmpLabel;
          if (_cursor.isNull(_cursorIndexOfPostTypeLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _cursor.getString(_cursorIndexOfPostTypeLabel);
          }
          final String _tmpPlaceholder;
          if (_cursor.isNull(_cursorIndexOfPostTypePlaceholder)) {
            _tmpPlaceholder = null;
          } else {
            _tmpPlaceholder = _cursor.getString(_cursorIndexOfPostTypePlaceholder);
          }
          final Integer _tmpDisplayIndex;
          if (_cursor.isNull(_cursorIndexOfPostTypeDisplayIndex)) {
            _tmpDisplayIndex = null;
          } else {
            _tmpDisplayIndex = _cursor.getInt(_cursorIndexOfPostTypeDisplayIndex);
          }
          final boolean _tmpCanPost;
          final int _tmp_20;
          _tmp_20 = _cursor.getInt(_cursorIndexOfPostTypeCanPost);
          _tmpCanPost = _tmp_20 != 0;
          final boolean _tmpIsDirty;
          final int _tmp_21;
          _tmp_21 = _cursor.getInt(_cursorIndexOfPostTypeIsDirty);
          _tmpIsDirty = _tmp_21 != 0;
          // Thirteen positional arguments, with isDirty last after canPost.
          _tmpPostType = new PostTypeEntity(_tmpId,_tmpOrganisationId,_tmpCategory,_tmpName,_tmpIcon,_tmpColor,_tmpIsDefault,_tmpDeletedAt,_tmpLabel,_tmpPlaceholder,_tmpDisplayIndex,_tmpCanPost,_tmpIsDirty);
        }
        // LiveData and both schedules are null only when all of their own columns are NULL.
        final LiveData _tmpLiveData;
        if ((_cursor.isNull(_cursorIndexOfLiveDataId) && _cursor.isNull(_cursorIndexOfLiveDataDataType) && _cursor.isNull(_cursorIndexOfLiveDataData))) {
          _tmpLiveData = null;
        } else {
          final String _tmpId_1;
          if (_cursor.isNull(_cursorIndexOfLiveDataId)) {
            _tmpId_1 = null;
          } else {
            _tmpId_1 = _cursor.getString(_cursorIndexOfLiveDataId);
          }
          final String _tmpDataType_1;
          if (_cursor.isNull(_cursorIndexOfLiveDataDataType)) {
            _tmpDataType_1 = null;
          } else {
            _tmpDataType_1 = _cursor.getString(_cursorIndexOfLiveDataDataType);
          }
          final List<LiveData.LiveDataBody> _tmpData;
          final String _tmp_22;
          if (_cursor.isNull(_cursorIndexOfLiveDataData)) {
            _tmp_22 = null;
          } else {
            _tmp_22 = _cursor.getString(_cursorIndexOfLiveDataData);
          }
          _tmpData = __liveDataBodyConverter.convertStringToLiveDataBodyList(_tmp_22);
          _tmpLiveData = new LiveData(_tmpId_1,_tmpDataType_1,_tmpData);
        }
        // The feature schedule keeps its text as stored, with no date conversion.
        final FeatureSchedule _tmpFeatureSchedule;
        if ((_cursor.isNull(_cursorIndexOfFeatureScheduleFrom) && _cursor.isNull(_cursorIndexOfFeatureScheduleTo))) {
          _tmpFeatureSchedule = null;
        } else {
          final String _tmpFrom;
          if (_cursor.isNull(_cursorIndexOfFeatureScheduleFrom)) {
            _tmpFrom = null;
          } else {
            _tmpFrom = _cursor.getString(_cursorIndexOfFeatureScheduleFrom);
          }
          final String _tmpTo;
          if (_cursor.isNull(_cursorIndexOfFeatureScheduleTo)) {
            _tmpTo = null;
          } else {
            _tmpTo = _cursor.getString(_cursorIndexOfFeatureScheduleTo);
          }
          _tmpFeatureSchedule = new FeatureSchedule(_tmpFrom,_tmpTo);
        }
        final DeliverySchedule _tmpDeliverySchedule;
        if ((_cursor.isNull(_cursorIndexOfDeliveryScheduleSendAt) && _cursor.isNull(_cursorIndexOfDeliveryScheduleArchiveAt))) {
          _tmpDeliverySchedule = null;
        } else {
          final String _tmpSendAt;
          if (_cursor.isNull(_cursorIndexOfDeliveryScheduleSendAt)) {
            _tmpSendAt = null;
          } else {
            _tmpSendAt = _cursor.getString(_cursorIndexOfDeliveryScheduleSendAt);
          }
          final String _tmpArchiveAt;
          if (_cursor.isNull(_cursorIndexOfDeliveryScheduleArchiveAt)) {
            _tmpArchiveAt = null;
          } else {
            _tmpArchiveAt = _cursor.getString(_cursorIndexOfDeliveryScheduleArchiveAt);
          }
          _tmpDeliverySchedule = new DeliverySchedule(_tmpSendAt,_tmpArchiveAt);
        }
        // Same 40-argument positional order as in getPendingFeedEvents; both must follow the
        // FeedEvent constructor.
        _result = new FeedEvent(_tmpEventId,_tmpStoryId,_tmpUserId,_tmpAliasId,_tmpReportId,_tmpEventType,_tmpCreatedAt,_tmpCreatorId,_tmpCardBody,_tmpArchived,_tmpCommentsId,_tmpCommentCount,_tmpTotalReactionCount,_tmpReaction,_tmpReactionCounts,_tmpLikeCount,_tmpLike,_tmpDataType,_tmpArchivable,_tmpCreatorMetadata,_tmpOldCreatorMetadata,_tmpTags,_tmpRecipients,_tmpPostType,_tmpLiveData,_tmpNew,_tmpDeleted,_tmpFeatured,_tmpInjected,_tmpPreview,_tmpBodyState,_tmpState,_tmpFeatureSchedule,_tmpDeliverySchedule,_tmpCommentsDirty,_tmpLatestCommentsHasMore,_tmpRecipientsText,_tmpFollowStatus,_tmpCommentsClosed,_tmpDirty);
      } else {
        // No stored row for the id gives null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every path, including when a converter
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because this DAO creates or references all of its converters itself;
   * none has to be supplied to the database builder.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
