/*
 * RoomOpenHelper drives the anonymous delegate built in createOpenHelper. On a new file it calls
 * createAllTables and then onCreate. On a version change it calls onPreMigrate, runs the
 * migrations, then onValidateSchema and onPostMigrate, and every open ends in onOpen. The TABLES
 * array is shared state read by dropAllTables, createInvalidationTracker and clearAllTables, so a
 * new table has to be listed there as well as in createAllTables and expectedTables. IDENTITY_HASH
 * links the schema text to the room_master_table row written at creation, and the DAO fields are
 * filled lazily under the database object's own monitor.
 */
package com.welleno.android.core.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.welleno.android.core.data.local.dao.AccountDao;
import com.welleno.android.core.data.local.dao.AccountDao_Impl;
import com.welleno.android.core.data.local.dao.AcknowledgementDao;
import com.welleno.android.core.data.local.dao.AcknowledgementDao_Impl;
import com.welleno.android.core.data.local.dao.AliasDao;
import com.welleno.android.core.data.local.dao.AliasDao_Impl;
import com.welleno.android.core.data.local.dao.AppDao;
import com.welleno.android.core.data.local.dao.AppDao_Impl;
import com.welleno.android.core.data.local.dao.ConversationAppDao;
import com.welleno.android.core.data.local.dao.ConversationAppDao_Impl;
import com.welleno.android.core.data.local.dao.ConversationContentDao;
import com.welleno.android.core.data.local.dao.ConversationContentDao_Impl;
import com.welleno.android.core.data.local.dao.ConversationDao;
import com.welleno.android.core.data.local.dao.ConversationDao_Impl;
import com.welleno.android.core.data.local.dao.ConversationGroupDao;
import com.welleno.android.core.data.local.dao.ConversationGroupDao_Impl;
import com.welleno.android.core.data.local.dao.ConversationGroupMemberDao;
import com.welleno.android.core.data.local.dao.ConversationGroupMemberDao_Impl;
import com.welleno.android.core.data.local.dao.ConversationStateDao;
import com.welleno.android.core.data.local.dao.ConversationStateDao_Impl;
import com.welleno.android.core.data.local.dao.ConversationUserDao;
import com.welleno.android.core.data.local.dao.ConversationUserDao_Impl;
import com.welleno.android.core.data.local.dao.DeleteAllDao;
import com.welleno.android.core.data.local.dao.DeleteAllDao_Impl;
import com.welleno.android.core.data.local.dao.EncryptedTokenDao;
import com.welleno.android.core.data.local.dao.EncryptedTokenDao_Impl;
import com.welleno.android.core.data.local.dao.FeedAudienceDao;
import com.welleno.android.core.data.local.dao.FeedAudienceDao_Impl;
import com.welleno.android.core.data.local.dao.FeedDao;
import com.welleno.android.core.data.local.dao.FeedDao_Impl;
import com.welleno.android.core.data.local.dao.FeedEventAnalyticsDao;
import com.welleno.android.core.data.local.dao.FeedEventAnalyticsDao_Impl;
import com.welleno.android.core.data.local.dao.FeedEventDao;
import com.welleno.android.core.data.local.dao.FeedEventDao_Impl;
import com.welleno.android.core.data.local.dao.FeedEventStateMetaDao;
import com.welleno.android.core.data.local.dao.FeedEventStateMetaDao_Impl;
import com.welleno.android.core.data.local.dao.FeedProcessorStateDao;
import com.welleno.android.core.data.local.dao.FeedProcessorStateDao_Impl;
import com.welleno.android.core.data.local.dao.FeedTranslationMetaDao;
import com.welleno.android.core.data.local.dao.FeedTranslationMetaDao_Impl;
import com.welleno.android.core.data.local.dao.FolderDao;
import com.welleno.android.core.data.local.dao.FolderDao_Impl;
import com.welleno.android.core.data.local.dao.GroupConversationDao;
import com.welleno.android.core.data.local.dao.GroupConversationDao_Impl;
import com.welleno.android.core.data.local.dao.GroupDao;
import com.welleno.android.core.data.local.dao.GroupDao_Impl;
import com.welleno.android.core.data.local.dao.GroupMemberDao;
import com.welleno.android.core.data.local.dao.GroupMemberDao_Impl;
import com.welleno.android.core.data.local.dao.HighlightDao;
import com.welleno.android.core.data.local.dao.HighlightDao_Impl;
import com.welleno.android.core.data.local.dao.LinkedAccountDao;
import com.welleno.android.core.data.local.dao.LinkedAccountDao_Impl;
import com.welleno.android.core.data.local.dao.LinkedAccountServiceDao;
import com.welleno.android.core.data.local.dao.LinkedAccountServiceDao_Impl;
import com.welleno.android.core.data.local.dao.MessageDao;
import com.welleno.android.core.data.local.dao.MessageDao_Impl;
import com.welleno.android.core.data.local.dao.MessageTranslationMetaDao;
import com.welleno.android.core.data.local.dao.MessageTranslationMetaDao_Impl;
import com.welleno.android.core.data.local.dao.NotificationCenterDao;
import com.welleno.android.core.data.local.dao.NotificationCenterDao_Impl;
import com.welleno.android.core.data.local.dao.NotificationDao;
import com.welleno.android.core.data.local.dao.NotificationDao_Impl;
import com.welleno.android.core.data.local.dao.OrganisationDao;
import com.welleno.android.core.data.local.dao.OrganisationDao_Impl;
import com.welleno.android.core.data.local.dao.PaginationDao;
import com.welleno.android.core.data.local.dao.PaginationDao_Impl;
import com.welleno.android.core.data.local.dao.PostTypeDao;
import com.welleno.android.core.data.local.dao.PostTypeDao_Impl;
import com.welleno.android.core.data.local.dao.ReactionsDao;
import com.welleno.android.core.data.local.dao.ReactionsDao_Impl;
import com.welleno.android.core.data.local.dao.SectionDao;
import com.welleno.android.core.data.local.dao.SectionDao_Impl;
import com.welleno.android.core.data.local.dao.SessionDao;
import com.welleno.android.core.data.local.dao.SessionDao_Impl;
import com.welleno.android.core.data.local.dao.SocialActionDao;
import com.welleno.android.core.data.local.dao.SocialActionDao_Impl;
import com.welleno.android.core.data.local.dao.StartupDao;
import com.welleno.android.core.data.local.dao.StartupDao_Impl;
import com.welleno.android.core.data.local.dao.SupportedLanguageDao;
import com.welleno.android.core.data.local.dao.SupportedLanguageDao_Impl;
import com.welleno.android.core.data.local.dao.SurveysDao;
import com.welleno.android.core.data.local.dao.SurveysDao_Impl;
import com.welleno.android.core.data.local.dao.UploadItemDao;
import com.welleno.android.core.data.local.dao.UploadItemDao_Impl;
import com.welleno.android.core.data.local.dao.UserDao;
import com.welleno.android.core.data.local.dao.UserDao_Impl;
import com.welleno.android.core.data.local.dao.MandatoryReadsDao;
import com.welleno.android.core.data.local.dao.MandatoryReadsDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room implementation of BlinkDatabase: the open helper creates the schema that the
 * DatabaseMigration steps build at version 102 and checks it after every migration, the
 * invalidation tracker watches every table, and each DAO accessor hands out one _Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BlinkDatabase_Impl extends BlinkDatabase {
  // Schema version handed to RoomOpenHelper.Delegate below, which compares it with the version
  // stored in the file. Opening an older file then needs migrations covering every step up to this
  // number, or a destructive fallback that calls dropAllTables and createAllTables and loses the
  // stored rows.
  public static final int VERSION = 102;

  // Schema fingerprint passed to RoomOpenHelper twice, as identity and legacy hash, and written
  // into room_master_table by createAllTables. On later opens RoomOpenHelper reads the stored
  // value back and refuses a file whose hash matches neither, so this text and the stored row have
  // to agree.
  private static final String IDENTITY_HASH = "dc40f2b8693c0f69afc9673c55ff5c14";

  // Every table name sorted by character code, read by dropAllTables, the invalidation tracker and
  // clearAllTables. The sort puts feed_event_translation_meta before feed_events and
  // message_translation_meta before messages, so each child table is dropped before the table its
  // foreign key points at. A table left out of this array is never dropped, tracked or cleared,
  // even though createAllTables builds it.
  private static final String[] TABLES = {"accounts", "aliases", "apps", "conversation_apps", "conversation_contents", "conversation_group_members", "conversation_groups", "conversation_users", "conversations", "conversations_states", "encrypted_token", "feed", "feed_acknowledgements", "feed_audience", "feed_event_analytics", "feed_event_state_meta", "feed_event_translation_meta", "feed_events", "feed_processor_state", "feed_reactions", "folders", "group_conversations", "group_members", "groups", "highlights", "linked_account_services", "linked_accounts", "mandatory_reads", "message_translation_meta", "messages", "notification_center", "notifications", "organisations", "pagination", "post_types", "sections", "sessions", "social_actions", "startup", "supported_language", "surveys", "upload_items", "users"};

  // DAO instances built on demand, each starting null and set at most once inside
  // synchronized(this) by its accessor below. volatile lets the unlocked first read in an accessor
  // see an object fully constructed by another thread, so the fast path never returns a half-built
  // DAO.
  private volatile AccountDao _accountDao;
  private volatile AcknowledgementDao _acknowledgementDao;
  private volatile AliasDao _aliasDao;
  private volatile AppDao _appDao;
  private volatile ConversationAppDao _conversationAppDao;
  private volatile ConversationContentDao _conversationContentDao;
  private volatile ConversationDao _conversationDao;
  private volatile ConversationGroupDao _conversationGroupDao;
  private volatile ConversationGroupMemberDao _conversationGroupMemberDao;
  private volatile ConversationStateDao _conversationStateDao;
  private volatile ConversationUserDao _conversationUserDao;
  private volatile DeleteAllDao _deleteAllDao;
  private volatile EncryptedTokenDao _encryptedTokenDao;
  private volatile FeedAudienceDao _feedAudienceDao;
  private volatile FeedDao _feedDao;
  private volatile FeedEventAnalyticsDao _feedEventAnalyticsDao;
  private volatile FeedEventDao _feedEventDao;
  // Backs feedEventOrderIndexDao: the method name differs from the FeedEventStateMetaDao type it
  // caches.
  private volatile FeedEventStateMetaDao _feedEventStateMetaDao;
  private volatile FeedProcessorStateDao _feedProcessorStateDao;
  private volatile FeedTranslationMetaDao _feedTranslationMetaDao;
  private volatile FolderDao _folderDao;
  private volatile GroupConversationDao _groupConversationDao;
  private volatile GroupDao _groupDao;
  private volatile GroupMemberDao _groupMemberDao;
  private volatile HighlightDao _highlightDao;
  private volatile LinkedAccountDao _linkedAccountDao;
  private volatile LinkedAccountServiceDao _linkedAccountServiceDao;
  private volatile MessageDao _messageDao;
  private volatile MessageTranslationMetaDao _messageTranslationMetaDao;
  private volatile NotificationCenterDao _notificationCenterDao;
  private volatile NotificationDao _notificationDao;
  private volatile OrganisationDao _organisationDao;
  private volatile PaginationDao _paginationDao;
  private volatile PostTypeDao _postTypeDao;
  // Backs likeDao, whose return type is ReactionsDao.
  private volatile ReactionsDao _reactionsDao;
  private volatile SectionDao _sectionDao;
  private volatile SessionDao _sessionDao;
  private volatile SocialActionDao _socialActionDao;
  private volatile StartupDao _startupDao;
  private volatile SupportedLanguageDao _supportedLanguageDao;
  private volatile SurveysDao _surveysDao;
  private volatile UploadItemDao _uploadItemDao;
  private volatile UserDao _userDao;
  // Declared last, but the order of declaration has no effect: each field is filled when its
  // accessor is first called.
  private volatile MandatoryReadsDao _mandatoryReadsDao;

  // Builds the SQLite helper that Room opens the file through. The RoomOpenHelper callback wraps
  // the delegate below and carries the version and both hashes, and the factory from the
  // configuration creates the actual helper. Nothing touches the file here; the callbacks run when
  // the helper first hands out a database.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // RoomOpenHelper gets config so it can look up migrations and the destructive fallback
    // settings when the stored version differs from VERSION.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(VERSION) {
      // Runs on a new, empty file and, in the destructive path, right after dropAllTables. Every
      // statement uses IF NOT EXISTS, so a table that is already present is left as it is rather
      // than raising an error. RoomOpenHelper then checks a file that was not empty against
      // expectedTables, so a leftover table with the wrong layout is still caught.
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Keyed by the integer uid, not by the text id, which is nullable. uid is the only NOT
        // NULL column, so a row can be inserted with nothing else set. INTEGER columns such as
        // enforceTouchId and dirty accept NULL, so reads must allow for NULL as well as numbers.
        // The notifications_ columns form one prefixed group. A column added here must also be
        // added, with the same type and nullability, to the accounts entry in expectedTables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`uid` INTEGER NOT NULL, `id` TEXT, `companyName` TEXT, `firstName` TEXT, `secondName` TEXT, `jobTitle` TEXT, `description` TEXT, `profilePhotoId` TEXT, `displayName` TEXT, `initials` TEXT, `userPresenceStatus` TEXT, `organisationUuid` TEXT, `visibility` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `connectable` INTEGER, `timezone` TEXT, `email` TEXT, `skypeName` TEXT, `phoneWork` TEXT, `phoneMobile` TEXT, `connectionString` TEXT, `accountStatus` TEXT, `doNotDisturbEnabled` INTEGER, `superpowers` TEXT, `cacheResetAt` TEXT, `blinkBotConversationId` TEXT, `enforceTouchId` INTEGER, `dirty` INTEGER, `doNotDisturbs` TEXT, `postedToFeed` INTEGER, `detailsVisible` INTEGER, `permissions` TEXT, `companyId` TEXT, `departmentId` TEXT, `departmentName` TEXT, `managerId` TEXT, `minimumClientVersion` INTEGER, `recommendedClientVersion` INTEGER, `scheduledMaintenanceTo` TEXT, `scheduledMaintenanceFrom` TEXT, `notifications_defaultVolume` TEXT, `notifications_emailEnabled` INTEGER, `notifications_desktopSound` INTEGER, `userPresenceMessage` TEXT, `enforceBiometrics` INTEGER, `jobTitleId` TEXT, `locationId` TEXT, `locationName` TEXT, `minimumOsVersion` INTEGER, PRIMARY KEY(`uid`))");
        // Keyed by text id, the only NOT NULL column. deletedAt and enabled are ordinary nullable
        // columns, and a row whose deletedAt is set stays in the table: the schema attaches no
        // behaviour to that value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `aliases` (`id` TEXT NOT NULL, `entityType` TEXT, `title` TEXT, `subtitle` TEXT, `organisationId` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `deletedAt` TEXT, `profilePhotoId` TEXT, `enabled` INTEGER, `permissions` TEXT, `isDirty` INTEGER, PRIMARY KEY(`id`))");
        // The primary key is identityId. id and appId are both nullable and carry no uniqueness,
        // so two rows may share an appId. isFromUnknown is the one column here with a DEFAULT: an
        // INSERT that leaves it out stores 0, while an explicit NULL is still accepted because the
        // column has no NOT NULL. relationshipStrength is REAL, the only floating-point column in
        // the table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `apps` (`id` TEXT, `appId` TEXT, `identityId` TEXT NOT NULL, `name` TEXT, `displayName` TEXT, `initials` TEXT, `description` TEXT, `developedBy` TEXT, `developerOrganisationId` TEXT, `companyName` TEXT, `jobTitle` TEXT, `organisationId` TEXT, `profilePhotoId` TEXT, `externalUrl` TEXT, `launchUrl` TEXT, `type` TEXT, `visibility` TEXT, `status` TEXT, `frameSize` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `isFeatured` INTEGER, `isEnabled` INTEGER, `isDefault` INTEGER, `isConnectable` INTEGER, `isDisconnectable` INTEGER, `isDirty` INTEGER, `media` TEXT, `viewType` INTEGER, `headerPrimaryColor` TEXT, `headerSecondaryColor` TEXT, `finalType` INTEGER, `permissions` TEXT, `connectionStatus` TEXT, `directChatId` TEXT, `relationshipStrength` REAL, `isFromUnknown` INTEGER DEFAULT 0, PRIMARY KEY(`identityId`))");
        // The key lists appId before conversationId, and expectedTables encodes that order as
        // positions 1 and 2. An app appears once per conversation. Inserting the same pair again
        // collides with the key, and what happens then depends on the conflict strategy of the
        // statement used.
        db.execSQL("CREATE TABLE IF NOT EXISTS `conversation_apps` (`conversationId` TEXT NOT NULL, `appId` TEXT NOT NULL, `displayName` TEXT, `profilePhotoId` TEXT, `initials` TEXT, `isAdmin` INTEGER, `isDirty` INTEGER, PRIMARY KEY(`appId`, `conversationId`))");
        // Composite key (id, conversationId), so the same id under two conversations makes two
        // rows. Unlike isDirty in aliases or apps, this isDirty is NOT NULL with no default, so
        // every insert has to supply it or SQLite rejects the row. width and height are stored as
        // TEXT, not as numbers.
        db.execSQL("CREATE TABLE IF NOT EXISTS `conversation_contents` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `attachmentType` TEXT, `userId` TEXT, `userDisplayName` TEXT, `appIdentity` TEXT, `messageId` TEXT, `createdAt` TEXT, `fileName` TEXT, `extension` TEXT, `fileSize` INTEGER, `mimeType` TEXT, `width` TEXT, `height` TEXT, `isDirty` INTEGER NOT NULL, PRIMARY KEY(`id`, `conversationId`))");
        // Three-column key (id, groupId, conversationId): a member is stored once per group per
        // conversation. One person in two groups of the same conversation therefore makes two
        // rows, each with its own copy of displayName and the other details. All three key columns
        // are NOT NULL; everything else, isAdmin included, may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `conversation_group_members` (`groupId` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `id` TEXT NOT NULL, `displayName` TEXT, `profilePhotoId` TEXT, `state` TEXT, `jobTitle` TEXT, `companyName` TEXT, `initials` TEXT, `isAdmin` INTEGER, `isDirty` INTEGER, `departmentId` TEXT, `departmentName` TEXT, `managerId` TEXT, PRIMARY KEY(`id`, `groupId`, `conversationId`))");
        // Keyed by (id, conversationId), so a group linked to several conversations has one row
        // per conversation, each with its own displayName, profilePhotoId and initials.
        db.execSQL("CREATE TABLE IF NOT EXISTS `conversation_groups` (`conversationId` TEXT NOT NULL, `id` TEXT NOT NULL, `displayName` TEXT, `profilePhotoId` TEXT, `initials` TEXT, `isDirty` INTEGER, PRIMARY KEY(`id`, `conversationId`))");
        // Keyed by (id, conversationId). User details are stored per conversation row, so the same
        // id can carry different displayName or jobTitle values in different conversations.
        // isAdmin and isGroupAdmin are separate nullable flags.
        db.execSQL("CREATE TABLE IF NOT EXISTS `conversation_users` (`conversationId` TEXT NOT NULL, `id` TEXT NOT NULL, `displayName` TEXT, `profilePhotoId` TEXT, `jobTitle` TEXT, `companyName` TEXT, `initials` TEXT, `isAdmin` INTEGER, `state` TEXT, `isGroupAdmin` INTEGER, `isDirty` INTEGER, `departmentId` TEXT, `departmentName` TEXT, `managerId` TEXT, PRIMARY KEY(`id`, `conversationId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `conversations` (`id` TEXT NOT NULL, `createdAt` TEXT, `subject` TEXT, `description` TEXT, `profilePhotoId` TEXT, `isRead` INTEGER, `positionDate` TEXT, `volumeFrequency` TEXT, `messengerList` TEXT, `firstReplyId` TEXT, `messagePreview` TEXT, `unread` INTEGER, `important` INTEGER, `isLatestError` INTEGER, `unreadMessagesCount` INTEGER, `unreadMentionsCount` INTEGER, `updatedAt` TEXT, `permissions` TEXT, `directChat` TEXT, `lastRead` TEXT, `isFavourite` INTEGER, `action` TEXT, `state` TEXT, `type` TEXT, `latest_message_conversationId` TEXT, `latest_message_id` TEXT, `latest_message_isMentioned` INTEGER, `latest_message_text` TEXT, `latest_message_additionalData` TEXT, `latest_message_quickReplies` TEXT, `latest_message_messageType` TEXT, `latest_message_createdAt` TEXT, `latest_message_updatedAt` TEXT, `latest_message_userId` TEXT, `latest_message_appIdentityId` TEXT, `latest_message_isInUnreadCount` INTEGER, `latest_message_isEdited` INTEGER, `latest_message_highlightedAt` TEXT, `groups` TEXT, `guestCount` INTEGER, `contactId` TEXT, appCount INTEGER, `archived` INTEGER, isRestricted INTEGER, PRIMARY KEY(`id`))");
        // Every column is NOT NULL. archivedStatus alone has DEFAULT 0, so an insert naming only
        // id, inboxStatus, singleStatus and faveStatus still succeeds and stores 0 there, while
        // leaving out any of those three fails. The same default appears as the string "0" in
        // expectedTables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `conversations_states` (`id` TEXT NOT NULL, `inboxStatus` INTEGER NOT NULL, `singleStatus` INTEGER NOT NULL, `faveStatus` INTEGER NOT NULL, `archivedStatus` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        // Keyed by integer uid; value and refreshToken are nullable text. The table is listed in
        // TABLES, so clearAllTables and a destructive migration empty it along with everything
        // else.
        db.execSQL("CREATE TABLE IF NOT EXISTS `encrypted_token` (`uid` INTEGER NOT NULL, `value` TEXT, `refreshToken` TEXT, PRIMARY KEY(`uid`))");
        // Two columns, both NOT NULL: an integer id key and lastRead text. An insert without
        // lastRead is rejected.
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed` (`id` INTEGER NOT NULL, `lastRead` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // id is INTEGER PRIMARY KEY AUTOINCREMENT, which makes it an alias of the rowid. Inserting
        // NULL, or leaving it out, assigns the next id, and AUTOINCREMENT keeps ids of deleted
        // rows from being handed out again. SQLite records the highest id in sqlite_sequence,
        // which clearAllTables does not list, so new ids continue above the old highest after a
        // clear. No NOT NULL is written on id, which is why expectedTables marks it notNull false.
        // Nothing else is unique, so the same userId and eventId pair may be stored more than
        // once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed_acknowledgements` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` TEXT NOT NULL, `acknowledgedAt` TEXT, `eventId` TEXT, `isDirty` INTEGER, `displayName` TEXT, `profilePhotoId` TEXT, `jobTitle` TEXT, `initials` TEXT, `companyName` TEXT)");
        // Keyed by (eventId, recipientId): one row per recipient per event. The addedBy and
        // addedByAlias groups join prefix and field with no separator (addedByid, addedByAliasid).
        // Those exact spellings have to be kept in expectedTables and in any migration that
        // touches the table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed_audience` (`eventId` TEXT NOT NULL, `recipientId` TEXT NOT NULL, `recipientDisplayName` TEXT, `recipientProfilePhotoId` TEXT, `createdAt` TEXT, `isDirty` INTEGER, `addedByid` TEXT, `addedByentityType` TEXT, `addedBydisplayName` TEXT, `addedByprofilePhotoId` TEXT, `addedByAliasid` TEXT, `addedByAliasentityType` TEXT, `addedByAliasdisplayName` TEXT, `addedByAliasprofilePhotoId` TEXT, PRIMARY KEY(`eventId`, `recipientId`))");
        // One row per eventId. Every count is a nullable INTEGER and viewPercentage is REAL, so a
        // row can exist with some figures unknown (NULL) rather than zero.
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed_event_analytics` (`eventId` TEXT NOT NULL, `clickCount` INTEGER, `commentCount` INTEGER, `likeCount` INTEGER, `uniqueClickCount` INTEGER, `uniqueRecipientCount` INTEGER, `uniqueViewCount` INTEGER, `viewCount` INTEGER, `viewPercentage` REAL, PRIMARY KEY(`eventId`))");
        // All four columns are NOT NULL, and all four form the key in the order orderIndex,
        // eventId, postTypeId, identifier. With no other columns, a row only records that this
        // combination exists. The same eventId can appear at several orderIndex values or under
        // several postTypeId values.
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed_event_state_meta` (`orderIndex` INTEGER NOT NULL, `eventId` TEXT NOT NULL, `identifier` TEXT NOT NULL, `postTypeId` TEXT NOT NULL, PRIMARY KEY(`orderIndex`, `eventId`, `postTypeId`, `identifier`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed_event_translation_meta` (`id` TEXT NOT NULL, `hash` TEXT NOT NULL, `language` TEXT, `direction` TEXT, `text` TEXT, `hasError` INTEGER NOT NULL, `isLoading` INTEGER NOT NULL, PRIMARY KEY(`id`, `hash`), FOREIGN KEY(`id`) REFERENCES `feed_events`(`eventId`) ON UPDATE NO ACTION ON DELETE CASCADE)");
        // Keyed by eventId. The prefixed groups creatorMetadata_, postType_, liveData_,
        // featureSchedule_ and deliverySchedule_ sit beside plain columns, and a plain
        // creatorMetadata column also exists next to the creatorMetadata_ group. isPreview and
        // commentsClosed are NOT NULL DEFAULT 0, so inserts may omit them. commentsDirty and
        // latestCommentsHasMore are NOT NULL with no default and must always be supplied. Deleting
        // a row here cascades to feed_event_translation_meta.
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed_events` (`eventId` TEXT NOT NULL, `storyId` TEXT, `userId` TEXT, `aliasId` TEXT, `reportId` TEXT, `eventType` TEXT, `createdAt` TEXT, `creatorId` TEXT, `cardBody` TEXT, `isArchived` INTEGER, `commentsId` TEXT, `commentCount` INTEGER, `likeCount` INTEGER, `like` INTEGER, `dataType` TEXT, `isArchivable` INTEGER, `tags` TEXT, `recipients` TEXT, `isNew` INTEGER, `isDeleted` INTEGER, `commentsDirty` INTEGER NOT NULL, `latestCommentsHasMore` INTEGER NOT NULL, `recipientsText` TEXT, `creatorMetadata_type` TEXT, `creatorMetadata_categoryId` TEXT, `creatorMetadata_serviceName` TEXT, `creatorMetadata_serviceProfilePhotoId` TEXT, `creatorMetadata_recipeName` TEXT, `creatorMetadata_recipeProviderId` TEXT, `creatorMetadata_recipeProviderName` TEXT, `creatorMetadata_recipeProviderProfilePhotoId` TEXT, `postType_id` TEXT, `postType_organisationId` TEXT, `postType_category` TEXT, `postType_name` TEXT, `postType_icon` TEXT, `postType_color` TEXT, `postType_isDefault` INTEGER, `postType_deletedAt` TEXT, `postType_label` TEXT, `postType_placeholder` TEXT, `postType_displayIndex` INTEGER, `postType_isDirty` INTEGER, `liveData_id` TEXT, `liveData_dataType` TEXT, `liveData_data` TEXT, `featureSchedule_from` TEXT, `featureSchedule_to` TEXT, `isFeatured` INTEGER, `isInjected` INTEGER, `creatorMetadata` TEXT, `isPreview` INTEGER NOT NULL DEFAULT 0, `postType_canPost` INTEGER, `state` TEXT, `bodyState` TEXT, deliverySchedule_sendAt TEXT, deliverySchedule_archiveAt TEXT, `followStatus` TEXT, `commentsClosed` INTEGER NOT NULL DEFAULT 0, `totalReactionCount` INTEGER, `reaction` TEXT, `reactionCounts` TEXT, `isDirty` INTEGER, PRIMARY KEY(`eventId`))");
        // Keyed by eventId, with a separate resource_eventId that is also NOT NULL but is not
        // constrained to equal it. The upload counters, uploadingVideo and error are NOT NULL with
        // no default, so a row cannot be inserted without a value for each. Among the resource_
        // columns, only resource_preview, resource_isEdit, resource_eventId,
        // resource_allowComments and resource_notify are NOT NULL; the rest accept NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed_processor_state` (`eventId` TEXT NOT NULL, `totalAttachments` INTEGER NOT NULL, `uploadedAttachments` INTEGER NOT NULL, `totalBytes` INTEGER NOT NULL, `totalBytesUploaded` INTEGER NOT NULL, `uploadingVideo` INTEGER NOT NULL, `error` TEXT NOT NULL, `resource_preview` INTEGER NOT NULL, `resource_isEdit` INTEGER NOT NULL, `resource_isAborted` INTEGER, `resource_isDelivered` INTEGER, `resource_eventId` TEXT NOT NULL, `resource_aliasId` TEXT, `resource_storyId` TEXT, `resource_eventType` TEXT, `resource_allowComments` INTEGER NOT NULL, `resource_notify` INTEGER NOT NULL, `resource_userIds` TEXT, `resource_groupIds` TEXT, `resource_organisationIds` TEXT, `resource_postTypeId` TEXT, `resource_previewAttachments` TEXT, `resource_featureSchedule_from` TEXT, `resource_featureSchedule_to` TEXT, `resource_deliverySchedule_sendAt` TEXT, `resource_deliverySchedule_archiveAt` TEXT, `resource_compose_title` TEXT, `resource_compose_text` TEXT, `resource_compose_markdownText` TEXT, `resource_compose_media` TEXT, `resource_compose_attachments` TEXT, `resource_compose_video_url` TEXT, `resource_compose_link_url` TEXT, `resource_compose_link_title` TEXT, `resource_compose_link_description` TEXT, `resource_compose_link_imageUrl` TEXT, `resource_compose_link_externalImageUrl` TEXT, `resource_compose_liveData_type` TEXT, `resource_compose_liveData_options` TEXT, `resource_compose_liveData_isArchivable` INTEGER, PRIMARY KEY(`eventId`))");
        // id is INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL. The explicit NOT NULL is why
        // expectedTables marks it notNull true, unlike feed_acknowledgements. Leaving id out on
        // insert still assigns a new rowid. userId is the other required column. parentId is
        // nullable, and no uniqueness constraint stops the same userId and parentId pair appearing
        // in two rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed_reactions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentId` TEXT, `createdAt` TEXT, `displayName` TEXT, `profilePhotoId` TEXT, `jobTitle` TEXT, `initials` TEXT, `companyName` TEXT, `departmentName` TEXT, `userId` TEXT NOT NULL, `isDirty` INTEGER, `reactionType` TEXT, `isFromAll` INTEGER)");
        // Keyed by (id, fromQuickLinks), so the same folder id can be stored twice, once per
        // fromQuickLinks value, and the two copies are written independently. fromQuickLinks and
        // isDefaultChildContent are NOT NULL without defaults. The mandatoryReadState_ and
        // mandatoryReadUserState_ groups use the same column names as mandatory_reads, and
        // viewOnly exists only in this table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `folders` (`id` TEXT NOT NULL, `name` TEXT, `isFolder` INTEGER, `groupIds` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `deletedAt` TEXT, `parentId` TEXT, `profilePhotoId` TEXT, `groupName` TEXT, `creatorName` TEXT, `creatorId` TEXT, `organisationId` TEXT, `samlConfigId` TEXT, `sectionId` TEXT, `sectionName` TEXT, `quickLinkOrder` INTEGER, `isQuickLink` INTEGER, `breadcrumbs` TEXT, `content` TEXT, `defaultChildContent` TEXT, `isDirty` INTEGER, `isDefaultChildContent` INTEGER NOT NULL, `isLoading` INTEGER, `serviceMetadata` TEXT, `fromQuickLinks` INTEGER NOT NULL, `mandatoryReadState_createdAt` TEXT, `mandatoryReadState_pausedAt` TEXT, `mandatoryReadState_confirmationStatementText` TEXT, `mandatoryReadState_confirmationAction` TEXT, `mandatoryReadState_confirmationNoun` TEXT, `mandatoryReadState_confirmationPast` TEXT, `mandatoryReadUserState_markedReadAt` TEXT, `viewOnly` INTEGER, PRIMARY KEY(`id`, `fromQuickLinks`))");
        // Keyed by (id, groupId): a conversation listed under two groups is two rows, each with
        // its own subject, state and unread values.
        db.execSQL("CREATE TABLE IF NOT EXISTS `group_conversations` (`groupId` TEXT NOT NULL, `id` TEXT NOT NULL, `subject` TEXT, `profilePhotoId` TEXT, `state` TEXT, `unread` INTEGER, `isDirty` INTEGER, `isFromPage` INTEGER, PRIMARY KEY(`id`, `groupId`))");
        // Keyed by (id, groupId). It has the same member columns as conversation_group_members
        // without conversationId, plus isDynamic. Both key columns are NOT NULL and every other
        // column is nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `group_members` (`groupId` TEXT NOT NULL, `id` TEXT NOT NULL, `displayName` TEXT, `profilePhotoId` TEXT, `state` TEXT, `jobTitle` TEXT, `companyName` TEXT, `initials` TEXT, `isAdmin` INTEGER, `isDirty` INTEGER, `departmentId` TEXT, `departmentName` TEXT, `managerId` TEXT, `isDynamic` INTEGER, PRIMARY KEY(`id`, `groupId`))");
        // Keyed by text id. isFromPage is the one NOT NULL column besides the key and has no
        // default, so every insert must set it. isScimManaged is declared INT rather than INTEGER;
        // SQLite gives both integer affinity, and expectedTables spells it "INT" to match the
        // declaration.
        db.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`id` TEXT NOT NULL, `displayName` TEXT, `description` TEXT, `profilePhotoId` TEXT, `isIsProtected` INTEGER, `isIsOrganisation` INTEGER, `isIsDefault` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, `memberCount` INTEGER, `permissions` TEXT, `groupConversationResources` TEXT, `conversationCount` INTEGER, `initials` TEXT, `isDirty` INTEGER, `isFromPage` INTEGER NOT NULL, `feedPostingRestriction` TEXT, `connectionStatus` TEXT, `relationshipStrength` REAL, `directChatId` TEXT, `isScimManaged` INT, PRIMARY KEY(`id`))");
        // Keyed by id alone, with conversationId NOT NULL. It shares its column names with
        // messages but lacks isSingle, like, likeCount, parentMessageId, hasChildren, deletedBy,
        // aliasId, messageHash and detectedLanguage.
        db.execSQL("CREATE TABLE IF NOT EXISTS `highlights` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `isMentioned` INTEGER, `text` TEXT, `quickReplies` TEXT, `messageType` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `userId` TEXT, `isConfirmed` INTEGER, `isError` INTEGER, `appIdentityId` TEXT, `isUnreadCount` INTEGER, `isEdited` INTEGER, `isDirty` INTEGER, `fromPolling` INTEGER, `attachmentId` TEXT, `additional_data` TEXT, `highlightedAt` TEXT, `ranges` TEXT, PRIMARY KEY(`id`))");
        // Unique index on (conversationId, id). Because id alone is already the key, the pair is
        // unique whenever id is, so this index never rejects a row the key would accept. With
        // conversationId first, queries filtered by conversation can use it. Its name has to match
        // index_highlights_conversationId_id in expectedTables.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_highlights_conversationId_id` ON `highlights` (`conversationId`, `id`)");
        // Keyed by id. The organisation_auth_ group holds its fields inline as nullable text and
        // integer columns, so the table has no child table for them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `linked_account_services` (`id` TEXT NOT NULL, `name` TEXT, `profilePhotoId` TEXT, `description` TEXT, `helpUrl` TEXT, `isDirty` INTEGER, `requirements` TEXT, `organisation_auth_id` TEXT, `organisation_auth_organisationId` TEXT, `organisation_auth_serviceId` TEXT, `organisation_auth_clientId` TEXT, `organisation_auth_clientSecret` TEXT, `organisation_auth_instanceUrl` TEXT, `organisation_auth_accountType` TEXT, `organisation_auth_enabled` INTEGER, `organisation_auth_defaultScope` TEXT, PRIMARY KEY(`id`))");
        // Keyed by id. requiresReauthentication and isDirty are NOT NULL with no default. The
        // service_ group repeats every linked_account_services column under a service_ prefix,
        // nested prefixes included, such as service_organisation_auth_id. No foreign key ties it
        // to linked_account_services, so the service fields are copied into each account row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `linked_accounts` (`id` TEXT NOT NULL, `userId` TEXT, `externalAccountId` TEXT, `requiresReauthentication` INTEGER NOT NULL, `isDirty` INTEGER NOT NULL, `service_id` TEXT, `service_name` TEXT, `service_profilePhotoId` TEXT, `service_description` TEXT, `service_helpUrl` TEXT, `service_isDirty` INTEGER, `service_requirements` TEXT, `service_organisation_auth_id` TEXT, `service_organisation_auth_organisationId` TEXT, `service_organisation_auth_serviceId` TEXT, `service_organisation_auth_clientId` TEXT, `service_organisation_auth_clientSecret` TEXT, `service_organisation_auth_instanceUrl` TEXT, `service_organisation_auth_accountType` TEXT, `service_organisation_auth_enabled` INTEGER, `service_organisation_auth_defaultScope` TEXT, PRIMARY KEY(`id`))");
        // Keyed by id alone, with the folders columns minus fromQuickLinks and viewOnly.
        // isDefaultChildContent is NOT NULL here as in folders. Because fromQuickLinks is not part
        // of this key, one id maps to at most one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `mandatory_reads` (`id` TEXT NOT NULL, `name` TEXT, `isFolder` INTEGER, `groupIds` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `deletedAt` TEXT, `parentId` TEXT, `profilePhotoId` TEXT, `groupName` TEXT, `creatorName` TEXT, `creatorId` TEXT, `organisationId` TEXT, `samlConfigId` TEXT, `sectionId` TEXT, `sectionName` TEXT, `quickLinkOrder` INTEGER, `isQuickLink` INTEGER, `breadcrumbs` TEXT, `content` TEXT, `defaultChildContent` TEXT, `isDirty` INTEGER, `isDefaultChildContent` INTEGER NOT NULL, `isLoading` INTEGER, `serviceMetadata` TEXT, `mandatoryReadState_createdAt` TEXT, `mandatoryReadState_pausedAt` TEXT, `mandatoryReadState_confirmationStatementText` TEXT, `mandatoryReadState_confirmationAction` TEXT, `mandatoryReadState_confirmationNoun` TEXT, `mandatoryReadState_confirmationPast` TEXT, `mandatoryReadUserState_markedReadAt` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `message_translation_meta` (`id` TEXT NOT NULL, `hash` TEXT NOT NULL, `language` TEXT, `direction` TEXT, `text` TEXT, `hasError` INTEGER NOT NULL, `isLoading` INTEGER NOT NULL, PRIMARY KEY(`id`, `hash`), FOREIGN KEY(`id`) REFERENCES `messages`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)");
        // Keyed by id, with conversationId NOT NULL. isSingle, like and hasChildren are NOT NULL
        // without defaults, so every insert has to supply them. parentMessageId is nullable text
        // with no foreign key, so the schema does not require the parent message to exist.
        // Deleting a row here cascades to message_translation_meta.
        db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `isMentioned` INTEGER, `text` TEXT, `quickReplies` TEXT, `messageType` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `userId` TEXT, `isConfirmed` INTEGER, `isError` INTEGER, `appIdentityId` TEXT, `isUnreadCount` INTEGER, `isEdited` INTEGER, `isDirty` INTEGER, `fromPolling` INTEGER, `attachmentId` TEXT, `isSingle` INTEGER NOT NULL, `like` INTEGER NOT NULL, `likeCount` INTEGER, `parentMessageId` TEXT, `hasChildren` INTEGER NOT NULL, `additional_data` TEXT, `highlightedAt` TEXT, `ranges` TEXT, `deletedBy` TEXT, `aliasId` TEXT, `messageHash` TEXT, `detectedLanguage` TEXT, PRIMARY KEY(`id`))");
        // Unique index on (conversationId, id), the same shape as the one on highlights: its
        // uniqueness follows from the id key, and lookups by conversation can use it.
        // expectedTables lists it as index_messages_conversationId_id, ascending on both columns.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_messages_conversationId_id` ON `messages` (`conversationId`, `id`)");
        // An integer id key and an unread value, both NOT NULL. unread has no default, so each
        // insert states it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notification_center` (`id` INTEGER NOT NULL, `unread` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by text id. isDirty is the only NOT NULL column besides the key. The
        // creatorMetadata_ group stores the creator's fields inline, all nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` TEXT NOT NULL, `clientAction` TEXT, `message` TEXT, `positionDate` TEXT, `readAt` TEXT, `isDirty` INTEGER NOT NULL, `creatorMetadata_id` TEXT, `creatorMetadata_entityType` TEXT, `creatorMetadata_companyName` TEXT, `creatorMetadata_firstName` TEXT, `creatorMetadata_secondName` TEXT, `creatorMetadata_displayName` TEXT, `creatorMetadata_jobTitle` TEXT, `creatorMetadata_profilePhotoId` TEXT, `creatorMetadata_initials` TEXT, `creatorMetadata_departmentName` TEXT, `creatorMetadata_iconUrl` TEXT, `creatorMetadata_providerProfilePhotoId` TEXT, `eventType` TEXT, PRIMARY KEY(`id`))");
        // Keyed by the integer primaryKey, not by uuid. uuid is NOT NULL but has no unique
        // constraint or index, so two rows may carry the same uuid. isDirty is NOT NULL;
        // kioskModeTimeoutSeconds and the other settings are nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `organisations` (`primaryKey` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `entityType` TEXT, `samlId` TEXT, `name` TEXT, `brandUrl` TEXT, `brandColour` TEXT, `loadingImageUrl` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `permissions` TEXT, `profilePhotoId` TEXT, `overBillingLimit` INTEGER, `hasSubscription` INTEGER, `kioskModeTimeoutSeconds` INTEGER, `isDirty` INTEGER NOT NULL, `isDemo` INTEGER, `messageRetention` TEXT, PRIMARY KEY(`primaryKey`))");
        // Keyed by text id. hasMore and nextPage are NOT NULL with no default; pageToken and
        // important are nullable. Writing the same id again collides with the key rather than
        // adding a second row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pagination` (`id` TEXT NOT NULL, `hasMore` INTEGER NOT NULL, `nextPage` INTEGER NOT NULL, `pageToken` TEXT, `important` INTEGER, `isDirty` INTEGER, PRIMARY KEY(`id`))");
        // Keyed by id. category, name, icon, color, isDefault and isDirty are NOT NULL with no
        // default, so inserts fail without them. canPost is NOT NULL DEFAULT 0 and may be omitted.
        // feed_events stores the same fields inline under postType_, where every one of them is
        // nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `post_types` (`id` TEXT NOT NULL, `organisationId` TEXT, `category` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL, `color` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, `deletedAt` TEXT, `label` TEXT, `placeholder` TEXT, `displayIndex` INTEGER, `isDirty` INTEGER NOT NULL, `canPost` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        // Keyed by id. isDirty is NOT NULL; name, displayIndex and the two timestamps are
        // nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sections` (`id` TEXT NOT NULL, `name` TEXT, `displayIndex` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, `isDirty` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by (weekOfYear, year), and all three columns are NOT NULL. Week 1 of two different
        // years gives two separate rows. Writing the same week and year again collides with the
        // key instead of adding a second count.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sessions` (`totalCount` INTEGER NOT NULL, `weekOfYear` INTEGER NOT NULL, `year` INTEGER NOT NULL, PRIMARY KEY(`weekOfYear`, `year`))");
        // One row per integer socialActionType, holding a NOT NULL totalCount. The type is the
        // key, so each type has at most one count row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `social_actions` (`totalCount` INTEGER NOT NULL, `socialActionType` INTEGER NOT NULL, PRIMARY KEY(`socialActionType`))");
        // Keyed by id, with isDirty NOT NULL. The mr_ group repeats the mandatory_reads columns
        // and the survey_ group the surveys columns. Every one of them is nullable here, even
        // mr_isDefaultChildContent, survey_isDirty and survey_isLoading, which are NOT NULL in
        // their own tables, so a startup row can hold no nested read or survey at all.
        db.execSQL("CREATE TABLE IF NOT EXISTS `startup` (`id` TEXT NOT NULL, `hasScheduledEvents` INTEGER, `unreadZenteRel` INTEGER, `outstandingSurveysCount` INTEGER, `isDirty` INTEGER NOT NULL, `mr_id` TEXT, `mr_name` TEXT, `mr_isFolder` INTEGER, `mr_groupIds` TEXT, `mr_createdAt` TEXT, `mr_updatedAt` TEXT, `mr_deletedAt` TEXT, `mr_parentId` TEXT, `mr_profilePhotoId` TEXT, `mr_groupName` TEXT, `mr_creatorName` TEXT, `mr_creatorId` TEXT, `mr_organisationId` TEXT, `mr_samlConfigId` TEXT, `mr_sectionId` TEXT, `mr_sectionName` TEXT, `mr_quickLinkOrder` INTEGER, `mr_isQuickLink` INTEGER, `mr_breadcrumbs` TEXT, `mr_content` TEXT, `mr_defaultChildContent` TEXT, `mr_isDirty` INTEGER, `mr_isDefaultChildContent` INTEGER, `mr_isLoading` INTEGER, `mr_serviceMetadata` TEXT, `mr_mandatoryReadState_createdAt` TEXT, `mr_mandatoryReadState_pausedAt` TEXT, `mr_mandatoryReadState_confirmationStatementText` TEXT, `mr_mandatoryReadState_confirmationAction` TEXT, `mr_mandatoryReadState_confirmationNoun` TEXT, `mr_mandatoryReadState_confirmationPast` TEXT, `mr_mandatoryReadUserState_markedReadAt` TEXT, `survey_id` TEXT, `survey_title` TEXT, `survey_createdAt` TEXT, `survey_updatedAt` TEXT, `survey_closeAt` TEXT, `survey_respondedAt` TEXT, `survey_questions` TEXT, `survey_isDirty` INTEGER, `survey_isLoading` INTEGER, `survey_version` INTEGER, PRIMARY KEY(`id`))");
        // Keyed by the language column, not by name. All five columns are NOT NULL, so a row needs
        // name, nativeName, dir and isDirty as well.
        db.execSQL("CREATE TABLE IF NOT EXISTS `supported_language` (`name` TEXT NOT NULL, `nativeName` TEXT NOT NULL, `dir` TEXT NOT NULL, `language` TEXT NOT NULL, `isDirty` INTEGER NOT NULL, PRIMARY KEY(`language`))");
        // Keyed by id. isDirty and isLoading are NOT NULL with no default, while version is a
        // nullable integer.
        db.execSQL("CREATE TABLE IF NOT EXISTS `surveys` (`id` TEXT NOT NULL, `title` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `closeAt` TEXT, `respondedAt` TEXT, `questions` TEXT, `isDirty` INTEGER NOT NULL, `isLoading` INTEGER NOT NULL, `version` INTEGER, PRIMARY KEY(`id`))");
        // Three-column key (eventId, attachmentId, uploadId) plus a NOT NULL filePath, so every
        // column is required. One attachment of an event can have several rows with different
        // uploadId values.
        db.execSQL("CREATE TABLE IF NOT EXISTS `upload_items` (`eventId` TEXT NOT NULL, `attachmentId` TEXT NOT NULL, `uploadId` TEXT NOT NULL, `filePath` TEXT NOT NULL, PRIMARY KEY(`eventId`, `attachmentId`, `uploadId`))");
        // Keyed by text id; every other column is nullable. isFromPage, isFromFavourites and
        // isFromDirectory are INTEGER while isFromDirectReports is declared TEXT, and
        // expectedTables repeats that TEXT, so both places have to change together.
        db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `companyName` TEXT, `firstName` TEXT, `secondName` TEXT, `displayName` TEXT, `jobTitle` TEXT, `profilePhotoId` TEXT, `userPresenceStatus` TEXT, `organisationUuid` TEXT, `visibility` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `connectable` INTEGER, `lastActive` TEXT, `timezone` TEXT, `initials` TEXT, `email` TEXT, `skypeName` TEXT, `phoneWork` TEXT, `phoneMobile` TEXT, `connectionString` TEXT, `departmentId` TEXT, `departmentName` TEXT, `managerId` TEXT, `description` TEXT, `isDirty` INTEGER, `isFromPage` INTEGER, `isFromFavourites` INTEGER, `isFromDirectory` INTEGER, `isFromDirectReports` TEXT, `isLoading` INTEGER, `connectionStatus` TEXT, `directChatId` TEXT, `relationshipStrength` REAL, `userPresenceMessage` TEXT, `doNotDisturbs` TEXT, `doNotDisturbEnabled` INTEGER, `locationId` TEXT, `locationName` TEXT, PRIMARY KEY(`id`))");
        // Room's bookkeeping table is not in TABLES, so dropAllTables, the invalidation tracker
        // and clearAllTables leave it alone.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE on the fixed id keeps a single row whose identity_hash is overwritten each
        // time this runs. That is the value RoomOpenHelper compares with IDENTITY_HASH on later
        // opens. The hash is joined into the SQL text rather than bound, and it is a constant
        // defined in this class.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      // Called on an upgrade that has no migration path when the destructive fallback is allowed.
      // RoomOpenHelper follows it with createAllTables, so every listed table comes back empty.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // IF EXISTS lets a file that lacks one of the listed tables still be cleared without an
        // error.
        for (String _table : TABLES) {
          // The name is backquoted, so a table name that is also an SQL keyword still parses.
          db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
        // Callbacks hear about the destructive migration only after every drop has run. mCallbacks
        // is null when no callback was registered, hence the check.
        final List<? extends androidx.room.RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (androidx.room.RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs once for a file just built by createAllTables. It adds no rows itself; only
      // registered callbacks see the new file here.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        // The same null check as in dropAllTables: a database built without callbacks has a null
        // list, not an empty one.
        final List<? extends androidx.room.RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (androidx.room.RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, after RoomOpenHelper has compared the stored identity hash.
      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // Keeps the open handle in the RoomDatabase field mDatabase, which the base class reads to
        // tell whether the database is open.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this handle before any callback runs, so the tracker is ready
        // by the time a callback touches the tables.
        internalInitInvalidationTracker(db);
        // Callbacks run last, so they see a handle with foreign keys enforced and tracking
        // initialised.
        final List<? extends androidx.room.RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (androidx.room.RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Called before the migrations run. dropFtsSyncTriggers removes Room's FTS content-sync
      // triggers so a migration can alter tables without them firing. The schema here declares no
      // FTS tables, and the shadow-table map in createInvalidationTracker is empty.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Has no body: no work such as re-creating triggers follows a migration that
      // onValidateSchema accepted.
      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // Compares each table described by expectedTables with what TableInfo.read finds in the file
      // and stops at the first difference. TableInfo equality covers the columns with their types,
      // nullability and key positions, the foreign keys and the indices. A single wrong flag on
      // one column is enough to fail the check.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // expectedTables builds fresh maps each time validation runs.
        final Map<String, TableInfo> _expected = expectedTables();
        // The map is a HashMap, so tables are visited in hash order, not in TABLES order. When two
        // tables are wrong, the message names whichever comes first in that order.
        for (Map.Entry<String, TableInfo> _entry : _expected.entrySet()) {
          // A table missing from the file reads back with no columns, which never equals an
          // expected TableInfo, so a missing table fails here as well.
          final TableInfo _existing = TableInfo.read(db, _entry.getKey());
          if (!_entry.getValue().equals(_existing)) {
            // The message names the table, adds the database name in parentheses, and prints both
            // descriptions, expected first. RoomOpenHelper turns a false result into an exception,
            // so the open fails instead of continuing on a mismatched schema.
            return new RoomOpenHelper.ValidationResult(false, _entry.getKey() + "(BlinkDatabase).\n"
                    + " Expected:\n" + _entry.getValue() + "\n"
                    + " Found:\n" + _existing);
          }
        }
        // Reached only when every expected table matched. Tables in the file that expectedTables
        // does not list, room_master_table among them, are never examined, so extra tables do not
        // fail validation.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // config.name is passed straight through; with SupportSQLiteOpenHelper a null name opens an
    // in-memory database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The configuration's factory decides which SQLite implementation backs the helper; all the
    // schema logic travels in the callback.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  /**
   * The schema at version 102, table by table, in the form TableInfo reads it back.
   */
  static Map<String, TableInfo> expectedTables() {
    // Keys are table names exactly as written in the CREATE statements, because onValidateSchema
    // reads each key back from the file under that name.
    final Map<String, TableInfo> _tables = new HashMap<String, TableInfo>();
    // Each Column takes the name, declared type, notNull, primary key position (0 when the column
    // is not in the key), default value text and origin. For accounts only uid has notNull true
    // and position 1. Every other entry is false and 0, mirroring its CREATE statement column for
    // column; the capacity 50 is the column count.
    final Map<String, TableInfo.Column> _columnsAccounts = new HashMap<String, TableInfo.Column>(50);
    _columnsAccounts.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("secondName", new TableInfo.Column("secondName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("jobTitle", new TableInfo.Column("jobTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("profilePhotoId", new TableInfo.Column("profilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("initials", new TableInfo.Column("initials", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("userPresenceStatus", new TableInfo.Column("userPresenceStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("organisationUuid", new TableInfo.Column("organisationUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("visibility", new TableInfo.Column("visibility", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("connectable", new TableInfo.Column("connectable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("skypeName", new TableInfo.Column("skypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("phoneWork", new TableInfo.Column("phoneWork", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("phoneMobile", new TableInfo.Column("phoneMobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("connectionString", new TableInfo.Column("connectionString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("accountStatus", new TableInfo.Column("accountStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("doNotDisturbEnabled", new TableInfo.Column("doNotDisturbEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("superpowers", new TableInfo.Column("superpowers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("cacheResetAt", new TableInfo.Column("cacheResetAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("blinkBotConversationId", new TableInfo.Column("blinkBotConversationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("enforceTouchId", new TableInfo.Column("enforceTouchId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("dirty", new TableInfo.Column("dirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("doNotDisturbs", new TableInfo.Column("doNotDisturbs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("postedToFeed", new TableInfo.Column("postedToFeed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("detailsVisible", new TableInfo.Column("detailsVisible", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("permissions", new TableInfo.Column("permissions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("companyId", new TableInfo.Column("companyId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("departmentId", new TableInfo.Column("departmentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("departmentName", new TableInfo.Column("departmentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("managerId", new TableInfo.Column("managerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("minimumClientVersion", new TableInfo.Column("minimumClientVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("recommendedClientVersion", new TableInfo.Column("recommendedClientVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("scheduledMaintenanceTo", new TableInfo.Column("scheduledMaintenanceTo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("scheduledMaintenanceFrom", new TableInfo.Column("scheduledMaintenanceFrom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("notifications_defaultVolume", new TableInfo.Column("notifications_defaultVolume", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("notifications_emailEnabled", new TableInfo.Column("notifications_emailEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("notifications_desktopSound", new TableInfo.Column("notifications_desktopSound", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("userPresenceMessage", new TableInfo.Column("userPresenceMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("enforceBiometrics", new TableInfo.Column("enforceBiometrics", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("jobTitleId", new TableInfo.Column("jobTitleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("locationName", new TableInfo.Column("locationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAccounts.put("minimumOsVersion", new TableInfo.Column("minimumOsVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // accounts declares no foreign keys or indices, so both sets are empty, and the file must
    // report none for equality to hold.
    final Set<TableInfo.ForeignKey> _foreignKeysAccounts = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesAccounts = new HashSet<TableInfo.Index>(0);
    // The map key and the TableInfo name are both accounts; the same pairing is repeated for every
    // table below.
    _tables.put("accounts", new TableInfo("accounts", _columnsAccounts, _foreignKeysAccounts, _indicesAccounts));
    // aliases expects id as its single key column with notNull true, and the other eleven columns
    // nullable with no default.
    final Map<String, TableInfo.Column> _columnsAliases = new HashMap<String, TableInfo.Column>(12);
    _columnsAliases.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAliases.put("entityType", new TableInfo.Column("entityType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAliases.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAliases.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAliases.put("organisationId", new TableInfo.Column("organisationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAliases.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAliases.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAliases.put("deletedAt", new TableInfo.Column("deletedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAliases.put("profilePhotoId", new TableInfo.Column("profilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAliases.put("enabled", new TableInfo.Column("enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAliases.put("permissions", new TableInfo.Column("permissions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsAliases.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysAliases = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesAliases = new HashSet<TableInfo.Index>(0);
    _tables.put("aliases", new TableInfo("aliases", _columnsAliases, _foreignKeysAliases, _indicesAliases));
    // For apps, key position 1 sits on identityId, not on id, matching PRIMARY KEY(`identityId`).
    // id and appId carry position 0 and notNull false.
    final Map<String, TableInfo.Column> _columnsApps = new HashMap<String, TableInfo.Column>(37);
    _columnsApps.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsApps.put("appId", new TableInfo.Column("appId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsApps.put("identityId", new TableInfo.Column("identityId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsApps.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsApps.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsApps.put("initials", new TableInfo.Column("initials", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsApps.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsApps.put("developedBy", new TableInfo.Column("developedBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsApps.put("developerOrganisationId", new TableInfo.Column("developerOrganisationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsApps.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsApps.put("jobTitle", new TableInfo.Column("jobTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsApps.put("organisationId", new TableInfo.Column("organisationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsApps.put("profilePhotoId", new TableInfo.Column("profilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsApps.put("externalUrl", new TableInfo.Column("externalUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsApps.put("launchUrl", new TableInfo.Column("launchUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsApps.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsApps.put("visibility", new TableInfo.Column("visibility", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsApps.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsApps.put("frameSize", new TableInfo.Column("frameSize", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsApps.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsApps.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsApps.put("isFeatured", new TableInfo.Column("isFeatured", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsApps.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsApps.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsApps.put("isConnectable", new TableInfo.Column("isConnectable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsApps.put("isDisconnectable", new TableInfo.Column("isDisconnectable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsApps.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsApps.put("media", new TableInfo.Column("media", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsApps.put("viewType", new TableInfo.Column("viewType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsApps.put("headerPrimaryColor", new TableInfo.Column("headerPrimaryColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsApps.put("headerSecondaryColor", new TableInfo.Column("headerSecondaryColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsApps.put("finalType", new TableInfo.Column("finalType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsApps.put("permissions", new TableInfo.Column("permissions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsApps.put("connectionStatus", new TableInfo.Column("connectionStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsApps.put("directChatId", new TableInfo.Column("directChatId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsApps.put("relationshipStrength", new TableInfo.Column("relationshipStrength", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // isFromUnknown is the only apps column with default text "0", matching DEFAULT 0 in the
    // CREATE statement. notNull stays false because the column accepts NULL.
    _columnsApps.put("isFromUnknown", new TableInfo.Column("isFromUnknown", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysApps = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesApps = new HashSet<TableInfo.Index>(0);
    _tables.put("apps", new TableInfo("apps", _columnsApps, _foreignKeysApps, _indicesApps));
    // Key positions follow the PRIMARY KEY clause, not the order of the puts. conversationId is
    // put first but has position 2, and appId has position 1. Swapping them would describe a
    // different key and fail validation.
    final Map<String, TableInfo.Column> _columnsConversationApps = new HashMap<String, TableInfo.Column>(7);
    _columnsConversationApps.put("conversationId", new TableInfo.Column("conversationId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationApps.put("appId", new TableInfo.Column("appId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationApps.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationApps.put("profilePhotoId", new TableInfo.Column("profilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationApps.put("initials", new TableInfo.Column("initials", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationApps.put("isAdmin", new TableInfo.Column("isAdmin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationApps.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysConversationApps = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesConversationApps = new HashSet<TableInfo.Index>(0);
    _tables.put("conversation_apps", new TableInfo("conversation_apps", _columnsConversationApps, _foreignKeysConversationApps, _indicesConversationApps));
    // conversation_contents gives id position 1 and conversationId position 2. isDirty has notNull
    // true with position 0: a required column that is not part of the key.
    final Map<String, TableInfo.Column> _columnsConversationContents = new HashMap<String, TableInfo.Column>(15);
    _columnsConversationContents.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationContents.put("conversationId", new TableInfo.Column("conversationId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationContents.put("attachmentType", new TableInfo.Column("attachmentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationContents.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationContents.put("userDisplayName", new TableInfo.Column("userDisplayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationContents.put("appIdentity", new TableInfo.Column("appIdentity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationContents.put("messageId", new TableInfo.Column("messageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationContents.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationContents.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationContents.put("extension", new TableInfo.Column("extension", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationContents.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationContents.put("mimeType", new TableInfo.Column("mimeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationContents.put("width", new TableInfo.Column("width", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationContents.put("height", new TableInfo.Column("height", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationContents.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysConversationContents = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesConversationContents = new HashSet<TableInfo.Index>(0);
    _tables.put("conversation_contents", new TableInfo("conversation_contents", _columnsConversationContents, _foreignKeysConversationContents, _indicesConversationContents));
    // A three-part key, traced: PRIMARY KEY(`id`, `groupId`, `conversationId`) gives id 1, groupId
    // 2 and conversationId 3, whatever order the puts appear in.
    final Map<String, TableInfo.Column> _columnsConversationGroupMembers = new HashMap<String, TableInfo.Column>(14);
    _columnsConversationGroupMembers.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationGroupMembers.put("conversationId", new TableInfo.Column("conversationId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationGroupMembers.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationGroupMembers.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationGroupMembers.put("profilePhotoId", new TableInfo.Column("profilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationGroupMembers.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationGroupMembers.put("jobTitle", new TableInfo.Column("jobTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationGroupMembers.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationGroupMembers.put("initials", new TableInfo.Column("initials", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationGroupMembers.put("isAdmin", new TableInfo.Column("isAdmin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationGroupMembers.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationGroupMembers.put("departmentId", new TableInfo.Column("departmentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationGroupMembers.put("departmentName", new TableInfo.Column("departmentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationGroupMembers.put("managerId", new TableInfo.Column("managerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysConversationGroupMembers = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesConversationGroupMembers = new HashSet<TableInfo.Index>(0);
    _tables.put("conversation_group_members", new TableInfo("conversation_group_members", _columnsConversationGroupMembers, _foreignKeysConversationGroupMembers, _indicesConversationGroupMembers));
    // conversation_groups: id 1 and conversationId 2, matching PRIMARY KEY(`id`,
    // `conversationId`); the other four columns are nullable.
    final Map<String, TableInfo.Column> _columnsConversationGroups = new HashMap<String, TableInfo.Column>(6);
    _columnsConversationGroups.put("conversationId", new TableInfo.Column("conversationId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationGroups.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationGroups.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationGroups.put("profilePhotoId", new TableInfo.Column("profilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationGroups.put("initials", new TableInfo.Column("initials", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationGroups.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysConversationGroups = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesConversationGroups = new HashSet<TableInfo.Index>(0);
    _tables.put("conversation_groups", new TableInfo("conversation_groups", _columnsConversationGroups, _foreignKeysConversationGroups, _indicesConversationGroups));
    // conversation_users expects the same (id, conversationId) key positions as
    // conversation_groups, with its twelve other columns nullable.
    final Map<String, TableInfo.Column> _columnsConversationUsers = new HashMap<String, TableInfo.Column>(14);
    _columnsConversationUsers.put("conversationId", new TableInfo.Column("conversationId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationUsers.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationUsers.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationUsers.put("profilePhotoId", new TableInfo.Column("profilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationUsers.put("jobTitle", new TableInfo.Column("jobTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationUsers.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationUsers.put("initials", new TableInfo.Column("initials", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationUsers.put("isAdmin", new TableInfo.Column("isAdmin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationUsers.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationUsers.put("isGroupAdmin", new TableInfo.Column("isGroupAdmin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationUsers.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationUsers.put("departmentId", new TableInfo.Column("departmentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationUsers.put("departmentName", new TableInfo.Column("departmentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationUsers.put("managerId", new TableInfo.Column("managerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysConversationUsers = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesConversationUsers = new HashSet<TableInfo.Index>(0);
    _tables.put("conversation_users", new TableInfo("conversation_users", _columnsConversationUsers, _foreignKeysConversationUsers, _indicesConversationUsers));
    // conversations: id is the only NOT NULL column and the only key column. The 44 entries
    // include every latest_message_ column with the same spelling as in the CREATE statement.
    final Map<String, TableInfo.Column> _columnsConversations = new HashMap<String, TableInfo.Column>(44);
    _columnsConversations.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversations.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversations.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversations.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversations.put("profilePhotoId", new TableInfo.Column("profilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversations.put("isRead", new TableInfo.Column("isRead", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversations.put("positionDate", new TableInfo.Column("positionDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversations.put("volumeFrequency", new TableInfo.Column("volumeFrequency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversations.put("messengerList", new TableInfo.Column("messengerList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversations.put("firstReplyId", new TableInfo.Column("firstReplyId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversations.put("messagePreview", new TableInfo.Column("messagePreview", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversations.put("unread", new TableInfo.Column("unread", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversations.put("important", new TableInfo.Column("important", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversations.put("isLatestError", new TableInfo.Column("isLatestError", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversations.put("unreadMessagesCount", new TableInfo.Column("unreadMessagesCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversations.put("unreadMentionsCount", new TableInfo.Column("unreadMentionsCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversations.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversations.put("permissions", new TableInfo.Column("permissions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversations.put("directChat", new TableInfo.Column("directChat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversations.put("lastRead", new TableInfo.Column("lastRead", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversations.put("isFavourite", new TableInfo.Column("isFavourite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversations.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversations.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversations.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversations.put("latest_message_conversationId", new TableInfo.Column("latest_message_conversationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversations.put("latest_message_id", new TableInfo.Column("latest_message_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversations.put("latest_message_isMentioned", new TableInfo.Column("latest_message_isMentioned", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversations.put("latest_message_text", new TableInfo.Column("latest_message_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversations.put("latest_message_additionalData", new TableInfo.Column("latest_message_additionalData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversations.put("latest_message_quickReplies", new TableInfo.Column("latest_message_quickReplies", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversations.put("latest_message_messageType", new TableInfo.Column("latest_message_messageType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversations.put("latest_message_createdAt", new TableInfo.Column("latest_message_createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversations.put("latest_message_updatedAt", new TableInfo.Column("latest_message_updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversations.put("latest_message_userId", new TableInfo.Column("latest_message_userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversations.put("latest_message_appIdentityId", new TableInfo.Column("latest_message_appIdentityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversations.put("latest_message_isInUnreadCount", new TableInfo.Column("latest_message_isInUnreadCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversations.put("latest_message_isEdited", new TableInfo.Column("latest_message_isEdited", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversations.put("latest_message_highlightedAt", new TableInfo.Column("latest_message_highlightedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversations.put("groups", new TableInfo.Column("groups", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversations.put("guestCount", new TableInfo.Column("guestCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversations.put("contactId", new TableInfo.Column("contactId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // appCount is named here exactly as in the CREATE statement, where it is unquoted; table_info
    // reports bare names, so quoting makes no difference to the comparison.
    _columnsConversations.put("appCount", new TableInfo.Column("appCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversations.put("archived", new TableInfo.Column("archived", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversations.put("isRestricted", new TableInfo.Column("isRestricted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysConversations = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesConversations = new HashSet<TableInfo.Index>(0);
    _tables.put("conversations", new TableInfo("conversations", _columnsConversations, _foreignKeysConversations, _indicesConversations));
    // conversations_states: all five columns have notNull true, and archivedStatus is the one with
    // default text "0".
    final Map<String, TableInfo.Column> _columnsConversationsStates = new HashMap<String, TableInfo.Column>(5);
    _columnsConversationsStates.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationsStates.put("inboxStatus", new TableInfo.Column("inboxStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationsStates.put("singleStatus", new TableInfo.Column("singleStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationsStates.put("faveStatus", new TableInfo.Column("faveStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsConversationsStates.put("archivedStatus", new TableInfo.Column("archivedStatus", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysConversationsStates = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesConversationsStates = new HashSet<TableInfo.Index>(0);
    _tables.put("conversations_states", new TableInfo("conversations_states", _columnsConversationsStates, _foreignKeysConversationsStates, _indicesConversationsStates));
    // encrypted_token: uid is the INTEGER key; value and refreshToken are nullable.
    final Map<String, TableInfo.Column> _columnsEncryptedToken = new HashMap<String, TableInfo.Column>(3);
    _columnsEncryptedToken.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsEncryptedToken.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsEncryptedToken.put("refreshToken", new TableInfo.Column("refreshToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysEncryptedToken = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesEncryptedToken = new HashSet<TableInfo.Index>(0);
    _tables.put("encrypted_token", new TableInfo("encrypted_token", _columnsEncryptedToken, _foreignKeysEncryptedToken, _indicesEncryptedToken));
    // feed: both columns are required; lastRead has notNull true at position 0.
    final Map<String, TableInfo.Column> _columnsFeed = new HashMap<String, TableInfo.Column>(2);
    _columnsFeed.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeed.put("lastRead", new TableInfo.Column("lastRead", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysFeed = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesFeed = new HashSet<TableInfo.Index>(0);
    _tables.put("feed", new TableInfo("feed", _columnsFeed, _foreignKeysFeed, _indicesFeed));
    final Map<String, TableInfo.Column> _columnsFeedAcknowledgements = new HashMap<String, TableInfo.Column>(10);
    // notNull false with position 1: the CREATE statement writes INTEGER PRIMARY KEY AUTOINCREMENT
    // without NOT NULL, and TableInfo reports exactly what was declared, so this flag must stay
    // false to match.
    _columnsFeedAcknowledgements.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedAcknowledgements.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedAcknowledgements.put("acknowledgedAt", new TableInfo.Column("acknowledgedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedAcknowledgements.put("eventId", new TableInfo.Column("eventId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedAcknowledgements.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedAcknowledgements.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedAcknowledgements.put("profilePhotoId", new TableInfo.Column("profilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedAcknowledgements.put("jobTitle", new TableInfo.Column("jobTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedAcknowledgements.put("initials", new TableInfo.Column("initials", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedAcknowledgements.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysFeedAcknowledgements = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesFeedAcknowledgements = new HashSet<TableInfo.Index>(0);
    _tables.put("feed_acknowledgements", new TableInfo("feed_acknowledgements", _columnsFeedAcknowledgements, _foreignKeysFeedAcknowledgements, _indicesFeedAcknowledgements));
    // feed_audience: eventId has position 1 and recipientId position 2; the eight addedBy and
    // addedByAlias columns are nullable text.
    final Map<String, TableInfo.Column> _columnsFeedAudience = new HashMap<String, TableInfo.Column>(14);
    _columnsFeedAudience.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedAudience.put("recipientId", new TableInfo.Column("recipientId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedAudience.put("recipientDisplayName", new TableInfo.Column("recipientDisplayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedAudience.put("recipientProfilePhotoId", new TableInfo.Column("recipientProfilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedAudience.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedAudience.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedAudience.put("addedByid", new TableInfo.Column("addedByid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedAudience.put("addedByentityType", new TableInfo.Column("addedByentityType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedAudience.put("addedBydisplayName", new TableInfo.Column("addedBydisplayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedAudience.put("addedByprofilePhotoId", new TableInfo.Column("addedByprofilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedAudience.put("addedByAliasid", new TableInfo.Column("addedByAliasid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedAudience.put("addedByAliasentityType", new TableInfo.Column("addedByAliasentityType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedAudience.put("addedByAliasdisplayName", new TableInfo.Column("addedByAliasdisplayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedAudience.put("addedByAliasprofilePhotoId", new TableInfo.Column("addedByAliasprofilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysFeedAudience = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesFeedAudience = new HashSet<TableInfo.Index>(0);
    _tables.put("feed_audience", new TableInfo("feed_audience", _columnsFeedAudience, _foreignKeysFeedAudience, _indicesFeedAudience));
    // feed_event_analytics: eventId is the key; the counts are INTEGER, viewPercentage is REAL,
    // and all of them are nullable.
    final Map<String, TableInfo.Column> _columnsFeedEventAnalytics = new HashMap<String, TableInfo.Column>(9);
    _columnsFeedEventAnalytics.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEventAnalytics.put("clickCount", new TableInfo.Column("clickCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEventAnalytics.put("commentCount", new TableInfo.Column("commentCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEventAnalytics.put("likeCount", new TableInfo.Column("likeCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEventAnalytics.put("uniqueClickCount", new TableInfo.Column("uniqueClickCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEventAnalytics.put("uniqueRecipientCount", new TableInfo.Column("uniqueRecipientCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEventAnalytics.put("uniqueViewCount", new TableInfo.Column("uniqueViewCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEventAnalytics.put("viewCount", new TableInfo.Column("viewCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEventAnalytics.put("viewPercentage", new TableInfo.Column("viewPercentage", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysFeedEventAnalytics = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesFeedEventAnalytics = new HashSet<TableInfo.Index>(0);
    _tables.put("feed_event_analytics", new TableInfo("feed_event_analytics", _columnsFeedEventAnalytics, _foreignKeysFeedEventAnalytics, _indicesFeedEventAnalytics));
    // Every feed_event_state_meta column is both required and part of the key.
    final Map<String, TableInfo.Column> _columnsFeedEventStateMeta = new HashMap<String, TableInfo.Column>(4);
    _columnsFeedEventStateMeta.put("orderIndex", new TableInfo.Column("orderIndex", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEventStateMeta.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
    // identifier is put third but has key position 4, and postTypeId, put fourth, has position 3.
    // This matches PRIMARY KEY(`orderIndex`, `eventId`, `postTypeId`, `identifier`).
    _columnsFeedEventStateMeta.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEventStateMeta.put("postTypeId", new TableInfo.Column("postTypeId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysFeedEventStateMeta = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesFeedEventStateMeta = new HashSet<TableInfo.Index>(0);
    _tables.put("feed_event_state_meta", new TableInfo("feed_event_state_meta", _columnsFeedEventStateMeta, _foreignKeysFeedEventStateMeta, _indicesFeedEventStateMeta));
    // feed_event_translation_meta: id 1 and hash 2 form the key; hasError and isLoading are
    // required flags with no default.
    final Map<String, TableInfo.Column> _columnsFeedEventTranslationMeta = new HashMap<String, TableInfo.Column>(7);
    _columnsFeedEventTranslationMeta.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEventTranslationMeta.put("hash", new TableInfo.Column("hash", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEventTranslationMeta.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEventTranslationMeta.put("direction", new TableInfo.Column("direction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEventTranslationMeta.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEventTranslationMeta.put("hasError", new TableInfo.Column("hasError", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEventTranslationMeta.put("isLoading", new TableInfo.Column("isLoading", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysFeedEventTranslationMeta = new HashSet<TableInfo.ForeignKey>(1);
    // ForeignKey takes the parent table, the ON DELETE action, the ON UPDATE action, the child
    // columns and the parent columns. Here id points at eventId in feed_events; deletes cascade
    // and updates take no action. TableInfo.read gets the same five facts from the file.
    _foreignKeysFeedEventTranslationMeta.add(new TableInfo.ForeignKey("feed_events", "CASCADE", "NO ACTION", Arrays.asList("id"), Arrays.asList("eventId")));
    final Set<TableInfo.Index> _indicesFeedEventTranslationMeta = new HashSet<TableInfo.Index>(0);
    _tables.put("feed_event_translation_meta", new TableInfo("feed_event_translation_meta", _columnsFeedEventTranslationMeta, _foreignKeysFeedEventTranslationMeta, _indicesFeedEventTranslationMeta));
    // feed_events: only eventId is keyed. notNull true is set on eventId, commentsDirty,
    // latestCommentsHasMore, isPreview and commentsClosed, and the last two carry default "0".
    final Map<String, TableInfo.Column> _columnsFeedEvents = new HashMap<String, TableInfo.Column>(63);
    _columnsFeedEvents.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("storyId", new TableInfo.Column("storyId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("aliasId", new TableInfo.Column("aliasId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("reportId", new TableInfo.Column("reportId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("eventType", new TableInfo.Column("eventType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("creatorId", new TableInfo.Column("creatorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("cardBody", new TableInfo.Column("cardBody", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("isArchived", new TableInfo.Column("isArchived", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("commentsId", new TableInfo.Column("commentsId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("commentCount", new TableInfo.Column("commentCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("likeCount", new TableInfo.Column("likeCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("like", new TableInfo.Column("like", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("dataType", new TableInfo.Column("dataType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("isArchivable", new TableInfo.Column("isArchivable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("recipients", new TableInfo.Column("recipients", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("isNew", new TableInfo.Column("isNew", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("commentsDirty", new TableInfo.Column("commentsDirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("latestCommentsHasMore", new TableInfo.Column("latestCommentsHasMore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("recipientsText", new TableInfo.Column("recipientsText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("creatorMetadata_type", new TableInfo.Column("creatorMetadata_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("creatorMetadata_categoryId", new TableInfo.Column("creatorMetadata_categoryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("creatorMetadata_serviceName", new TableInfo.Column("creatorMetadata_serviceName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("creatorMetadata_serviceProfilePhotoId", new TableInfo.Column("creatorMetadata_serviceProfilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("creatorMetadata_recipeName", new TableInfo.Column("creatorMetadata_recipeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("creatorMetadata_recipeProviderId", new TableInfo.Column("creatorMetadata_recipeProviderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("creatorMetadata_recipeProviderName", new TableInfo.Column("creatorMetadata_recipeProviderName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("creatorMetadata_recipeProviderProfilePhotoId", new TableInfo.Column("creatorMetadata_recipeProviderProfilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("postType_id", new TableInfo.Column("postType_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("postType_organisationId", new TableInfo.Column("postType_organisationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("postType_category", new TableInfo.Column("postType_category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("postType_name", new TableInfo.Column("postType_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("postType_icon", new TableInfo.Column("postType_icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("postType_color", new TableInfo.Column("postType_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("postType_isDefault", new TableInfo.Column("postType_isDefault", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("postType_deletedAt", new TableInfo.Column("postType_deletedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("postType_label", new TableInfo.Column("postType_label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("postType_placeholder", new TableInfo.Column("postType_placeholder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("postType_displayIndex", new TableInfo.Column("postType_displayIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("postType_isDirty", new TableInfo.Column("postType_isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("liveData_id", new TableInfo.Column("liveData_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("liveData_dataType", new TableInfo.Column("liveData_dataType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("liveData_data", new TableInfo.Column("liveData_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("featureSchedule_from", new TableInfo.Column("featureSchedule_from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("featureSchedule_to", new TableInfo.Column("featureSchedule_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("isFeatured", new TableInfo.Column("isFeatured", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("isInjected", new TableInfo.Column("isInjected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("creatorMetadata", new TableInfo.Column("creatorMetadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // The default text "0" has to match DEFAULT 0 in the CREATE statement as written; notNull true
    // matches its NOT NULL.
    _columnsFeedEvents.put("isPreview", new TableInfo.Column("isPreview", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("postType_canPost", new TableInfo.Column("postType_canPost", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("bodyState", new TableInfo.Column("bodyState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("deliverySchedule_sendAt", new TableInfo.Column("deliverySchedule_sendAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("deliverySchedule_archiveAt", new TableInfo.Column("deliverySchedule_archiveAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("followStatus", new TableInfo.Column("followStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("commentsClosed", new TableInfo.Column("commentsClosed", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("totalReactionCount", new TableInfo.Column("totalReactionCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("reaction", new TableInfo.Column("reaction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("reactionCounts", new TableInfo.Column("reactionCounts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedEvents.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysFeedEvents = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesFeedEvents = new HashSet<TableInfo.Index>(0);
    _tables.put("feed_events", new TableInfo("feed_events", _columnsFeedEvents, _foreignKeysFeedEvents, _indicesFeedEvents));
    // feed_processor_state: eventId is the key. The counters, uploadingVideo, error and the
    // required resource_ flags carry notNull true. resource_eventId is required but has position
    // 0, so it is not part of the key.
    final Map<String, TableInfo.Column> _columnsFeedProcessorState = new HashMap<String, TableInfo.Column>(40);
    _columnsFeedProcessorState.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedProcessorState.put("totalAttachments", new TableInfo.Column("totalAttachments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedProcessorState.put("uploadedAttachments", new TableInfo.Column("uploadedAttachments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedProcessorState.put("totalBytes", new TableInfo.Column("totalBytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedProcessorState.put("totalBytesUploaded", new TableInfo.Column("totalBytesUploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedProcessorState.put("uploadingVideo", new TableInfo.Column("uploadingVideo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedProcessorState.put("error", new TableInfo.Column("error", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedProcessorState.put("resource_preview", new TableInfo.Column("resource_preview", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedProcessorState.put("resource_isEdit", new TableInfo.Column("resource_isEdit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedProcessorState.put("resource_isAborted", new TableInfo.Column("resource_isAborted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedProcessorState.put("resource_isDelivered", new TableInfo.Column("resource_isDelivered", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // Required but outside the key: position 0 with notNull true.
    _columnsFeedProcessorState.put("resource_eventId", new TableInfo.Column("resource_eventId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedProcessorState.put("resource_aliasId", new TableInfo.Column("resource_aliasId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedProcessorState.put("resource_storyId", new TableInfo.Column("resource_storyId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedProcessorState.put("resource_eventType", new TableInfo.Column("resource_eventType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedProcessorState.put("resource_allowComments", new TableInfo.Column("resource_allowComments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedProcessorState.put("resource_notify", new TableInfo.Column("resource_notify", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedProcessorState.put("resource_userIds", new TableInfo.Column("resource_userIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedProcessorState.put("resource_groupIds", new TableInfo.Column("resource_groupIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedProcessorState.put("resource_organisationIds", new TableInfo.Column("resource_organisationIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedProcessorState.put("resource_postTypeId", new TableInfo.Column("resource_postTypeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedProcessorState.put("resource_previewAttachments", new TableInfo.Column("resource_previewAttachments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedProcessorState.put("resource_featureSchedule_from", new TableInfo.Column("resource_featureSchedule_from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedProcessorState.put("resource_featureSchedule_to", new TableInfo.Column("resource_featureSchedule_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedProcessorState.put("resource_deliverySchedule_sendAt", new TableInfo.Column("resource_deliverySchedule_sendAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedProcessorState.put("resource_deliverySchedule_archiveAt", new TableInfo.Column("resource_deliverySchedule_archiveAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedProcessorState.put("resource_compose_title", new TableInfo.Column("resource_compose_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedProcessorState.put("resource_compose_text", new TableInfo.Column("resource_compose_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedProcessorState.put("resource_compose_markdownText", new TableInfo.Column("resource_compose_markdownText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedProcessorState.put("resource_compose_media", new TableInfo.Column("resource_compose_media", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedProcessorState.put("resource_compose_attachments", new TableInfo.Column("resource_compose_attachments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedProcessorState.put("resource_compose_video_url", new TableInfo.Column("resource_compose_video_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedProcessorState.put("resource_compose_link_url", new TableInfo.Column("resource_compose_link_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedProcessorState.put("resource_compose_link_title", new TableInfo.Column("resource_compose_link_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedProcessorState.put("resource_compose_link_description", new TableInfo.Column("resource_compose_link_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedProcessorState.put("resource_compose_link_imageUrl", new TableInfo.Column("resource_compose_link_imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedProcessorState.put("resource_compose_link_externalImageUrl", new TableInfo.Column("resource_compose_link_externalImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedProcessorState.put("resource_compose_liveData_type", new TableInfo.Column("resource_compose_liveData_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedProcessorState.put("resource_compose_liveData_options", new TableInfo.Column("resource_compose_liveData_options", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedProcessorState.put("resource_compose_liveData_isArchivable", new TableInfo.Column("resource_compose_liveData_isArchivable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysFeedProcessorState = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesFeedProcessorState = new HashSet<TableInfo.Index>(0);
    _tables.put("feed_processor_state", new TableInfo("feed_processor_state", _columnsFeedProcessorState, _foreignKeysFeedProcessorState, _indicesFeedProcessorState));
    final Map<String, TableInfo.Column> _columnsFeedReactions = new HashMap<String, TableInfo.Column>(13);
    // notNull true on id, unlike feed_acknowledgements, because this CREATE statement adds NOT
    // NULL after AUTOINCREMENT.
    _columnsFeedReactions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedReactions.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedReactions.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedReactions.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedReactions.put("profilePhotoId", new TableInfo.Column("profilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedReactions.put("jobTitle", new TableInfo.Column("jobTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedReactions.put("initials", new TableInfo.Column("initials", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedReactions.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedReactions.put("departmentName", new TableInfo.Column("departmentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedReactions.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedReactions.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedReactions.put("reactionType", new TableInfo.Column("reactionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFeedReactions.put("isFromAll", new TableInfo.Column("isFromAll", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysFeedReactions = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesFeedReactions = new HashSet<TableInfo.Index>(0);
    _tables.put("feed_reactions", new TableInfo("feed_reactions", _columnsFeedReactions, _foreignKeysFeedReactions, _indicesFeedReactions));
    // folders: the 34 columns include fromQuickLinks and viewOnly, which mandatory_reads lacks.
    final Map<String, TableInfo.Column> _columnsFolders = new HashMap<String, TableInfo.Column>(34);
    _columnsFolders.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFolders.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFolders.put("isFolder", new TableInfo.Column("isFolder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFolders.put("groupIds", new TableInfo.Column("groupIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFolders.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFolders.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFolders.put("deletedAt", new TableInfo.Column("deletedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFolders.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFolders.put("profilePhotoId", new TableInfo.Column("profilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFolders.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFolders.put("creatorName", new TableInfo.Column("creatorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFolders.put("creatorId", new TableInfo.Column("creatorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFolders.put("organisationId", new TableInfo.Column("organisationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFolders.put("samlConfigId", new TableInfo.Column("samlConfigId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFolders.put("sectionId", new TableInfo.Column("sectionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFolders.put("sectionName", new TableInfo.Column("sectionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFolders.put("quickLinkOrder", new TableInfo.Column("quickLinkOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFolders.put("isQuickLink", new TableInfo.Column("isQuickLink", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFolders.put("breadcrumbs", new TableInfo.Column("breadcrumbs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFolders.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFolders.put("defaultChildContent", new TableInfo.Column("defaultChildContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFolders.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFolders.put("isDefaultChildContent", new TableInfo.Column("isDefaultChildContent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFolders.put("isLoading", new TableInfo.Column("isLoading", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFolders.put("serviceMetadata", new TableInfo.Column("serviceMetadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // fromQuickLinks is the second key column (position 2) although it is put near the end; the
    // key is (id, fromQuickLinks) regardless of where the put appears.
    _columnsFolders.put("fromQuickLinks", new TableInfo.Column("fromQuickLinks", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFolders.put("mandatoryReadState_createdAt", new TableInfo.Column("mandatoryReadState_createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFolders.put("mandatoryReadState_pausedAt", new TableInfo.Column("mandatoryReadState_pausedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFolders.put("mandatoryReadState_confirmationStatementText", new TableInfo.Column("mandatoryReadState_confirmationStatementText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFolders.put("mandatoryReadState_confirmationAction", new TableInfo.Column("mandatoryReadState_confirmationAction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFolders.put("mandatoryReadState_confirmationNoun", new TableInfo.Column("mandatoryReadState_confirmationNoun", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFolders.put("mandatoryReadState_confirmationPast", new TableInfo.Column("mandatoryReadState_confirmationPast", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFolders.put("mandatoryReadUserState_markedReadAt", new TableInfo.Column("mandatoryReadUserState_markedReadAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsFolders.put("viewOnly", new TableInfo.Column("viewOnly", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysFolders = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesFolders = new HashSet<TableInfo.Index>(0);
    _tables.put("folders", new TableInfo("folders", _columnsFolders, _foreignKeysFolders, _indicesFolders));
    // group_conversations: id 1 and groupId 2, from PRIMARY KEY(`id`, `groupId`). isFromPage is
    // nullable here, unlike in groups.
    final Map<String, TableInfo.Column> _columnsGroupConversations = new HashMap<String, TableInfo.Column>(8);
    _columnsGroupConversations.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsGroupConversations.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsGroupConversations.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsGroupConversations.put("profilePhotoId", new TableInfo.Column("profilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsGroupConversations.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsGroupConversations.put("unread", new TableInfo.Column("unread", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsGroupConversations.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsGroupConversations.put("isFromPage", new TableInfo.Column("isFromPage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysGroupConversations = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesGroupConversations = new HashSet<TableInfo.Index>(0);
    _tables.put("group_conversations", new TableInfo("group_conversations", _columnsGroupConversations, _foreignKeysGroupConversations, _indicesGroupConversations));
    // group_members is keyed the same way, id 1 and groupId 2; isDynamic is its extra nullable
    // column.
    final Map<String, TableInfo.Column> _columnsGroupMembers = new HashMap<String, TableInfo.Column>(14);
    _columnsGroupMembers.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsGroupMembers.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsGroupMembers.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsGroupMembers.put("profilePhotoId", new TableInfo.Column("profilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsGroupMembers.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsGroupMembers.put("jobTitle", new TableInfo.Column("jobTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsGroupMembers.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsGroupMembers.put("initials", new TableInfo.Column("initials", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsGroupMembers.put("isAdmin", new TableInfo.Column("isAdmin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsGroupMembers.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsGroupMembers.put("departmentId", new TableInfo.Column("departmentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsGroupMembers.put("departmentName", new TableInfo.Column("departmentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsGroupMembers.put("managerId", new TableInfo.Column("managerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsGroupMembers.put("isDynamic", new TableInfo.Column("isDynamic", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysGroupMembers = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesGroupMembers = new HashSet<TableInfo.Index>(0);
    _tables.put("group_members", new TableInfo("group_members", _columnsGroupMembers, _foreignKeysGroupMembers, _indicesGroupMembers));
    // groups: id is keyed, and isFromPage is required without a default.
    final Map<String, TableInfo.Column> _columnsGroups = new HashMap<String, TableInfo.Column>(21);
    _columnsGroups.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsGroups.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsGroups.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsGroups.put("profilePhotoId", new TableInfo.Column("profilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsGroups.put("isIsProtected", new TableInfo.Column("isIsProtected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsGroups.put("isIsOrganisation", new TableInfo.Column("isIsOrganisation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsGroups.put("isIsDefault", new TableInfo.Column("isIsDefault", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsGroups.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsGroups.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsGroups.put("memberCount", new TableInfo.Column("memberCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsGroups.put("permissions", new TableInfo.Column("permissions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsGroups.put("groupConversationResources", new TableInfo.Column("groupConversationResources", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsGroups.put("conversationCount", new TableInfo.Column("conversationCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsGroups.put("initials", new TableInfo.Column("initials", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsGroups.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsGroups.put("isFromPage", new TableInfo.Column("isFromPage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsGroups.put("feedPostingRestriction", new TableInfo.Column("feedPostingRestriction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsGroups.put("connectionStatus", new TableInfo.Column("connectionStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsGroups.put("relationshipStrength", new TableInfo.Column("relationshipStrength", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsGroups.put("directChatId", new TableInfo.Column("directChatId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // The type string "INT" mirrors the declared type in the CREATE statement rather than the
    // INTEGER used elsewhere.
    _columnsGroups.put("isScimManaged", new TableInfo.Column("isScimManaged", "INT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysGroups = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesGroups = new HashSet<TableInfo.Index>(0);
    _tables.put("groups", new TableInfo("groups", _columnsGroups, _foreignKeysGroups, _indicesGroups));
    // highlights: id is keyed, and conversationId is required but outside the key; the unique
    // index is the only index expected for this table.
    final Map<String, TableInfo.Column> _columnsHighlights = new HashMap<String, TableInfo.Column>(20);
    _columnsHighlights.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHighlights.put("conversationId", new TableInfo.Column("conversationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHighlights.put("isMentioned", new TableInfo.Column("isMentioned", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHighlights.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHighlights.put("quickReplies", new TableInfo.Column("quickReplies", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHighlights.put("messageType", new TableInfo.Column("messageType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHighlights.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHighlights.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHighlights.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHighlights.put("isConfirmed", new TableInfo.Column("isConfirmed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHighlights.put("isError", new TableInfo.Column("isError", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHighlights.put("appIdentityId", new TableInfo.Column("appIdentityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHighlights.put("isUnreadCount", new TableInfo.Column("isUnreadCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHighlights.put("isEdited", new TableInfo.Column("isEdited", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHighlights.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHighlights.put("fromPolling", new TableInfo.Column("fromPolling", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHighlights.put("attachmentId", new TableInfo.Column("attachmentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHighlights.put("additional_data", new TableInfo.Column("additional_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHighlights.put("highlightedAt", new TableInfo.Column("highlightedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsHighlights.put("ranges", new TableInfo.Column("ranges", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysHighlights = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesHighlights = new HashSet<TableInfo.Index>(1);
    // Index takes a name, a unique flag, the columns and their sort orders. Here both columns are
    // ascending and unique is true, matching CREATE UNIQUE INDEX on (`conversationId`, `id`).
    _indicesHighlights.add(new TableInfo.Index("index_highlights_conversationId_id", true, Arrays.asList("conversationId", "id"), Arrays.asList("ASC", "ASC")));
    _tables.put("highlights", new TableInfo("highlights", _columnsHighlights, _foreignKeysHighlights, _indicesHighlights));
    // linked_account_services: id is keyed and the fifteen other columns are nullable.
    final Map<String, TableInfo.Column> _columnsLinkedAccountServices = new HashMap<String, TableInfo.Column>(16);
    _columnsLinkedAccountServices.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLinkedAccountServices.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLinkedAccountServices.put("profilePhotoId", new TableInfo.Column("profilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLinkedAccountServices.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLinkedAccountServices.put("helpUrl", new TableInfo.Column("helpUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLinkedAccountServices.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLinkedAccountServices.put("requirements", new TableInfo.Column("requirements", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLinkedAccountServices.put("organisation_auth_id", new TableInfo.Column("organisation_auth_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLinkedAccountServices.put("organisation_auth_organisationId", new TableInfo.Column("organisation_auth_organisationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLinkedAccountServices.put("organisation_auth_serviceId", new TableInfo.Column("organisation_auth_serviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLinkedAccountServices.put("organisation_auth_clientId", new TableInfo.Column("organisation_auth_clientId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLinkedAccountServices.put("organisation_auth_clientSecret", new TableInfo.Column("organisation_auth_clientSecret", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLinkedAccountServices.put("organisation_auth_instanceUrl", new TableInfo.Column("organisation_auth_instanceUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLinkedAccountServices.put("organisation_auth_accountType", new TableInfo.Column("organisation_auth_accountType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLinkedAccountServices.put("organisation_auth_enabled", new TableInfo.Column("organisation_auth_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLinkedAccountServices.put("organisation_auth_defaultScope", new TableInfo.Column("organisation_auth_defaultScope", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysLinkedAccountServices = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesLinkedAccountServices = new HashSet<TableInfo.Index>(0);
    _tables.put("linked_account_services", new TableInfo("linked_account_services", _columnsLinkedAccountServices, _foreignKeysLinkedAccountServices, _indicesLinkedAccountServices));
    // linked_accounts: id is keyed; requiresReauthentication and isDirty have notNull true. Every
    // service_ column is nullable, service_isDirty included.
    final Map<String, TableInfo.Column> _columnsLinkedAccounts = new HashMap<String, TableInfo.Column>(21);
    _columnsLinkedAccounts.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLinkedAccounts.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLinkedAccounts.put("externalAccountId", new TableInfo.Column("externalAccountId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLinkedAccounts.put("requiresReauthentication", new TableInfo.Column("requiresReauthentication", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLinkedAccounts.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLinkedAccounts.put("service_id", new TableInfo.Column("service_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLinkedAccounts.put("service_name", new TableInfo.Column("service_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLinkedAccounts.put("service_profilePhotoId", new TableInfo.Column("service_profilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLinkedAccounts.put("service_description", new TableInfo.Column("service_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLinkedAccounts.put("service_helpUrl", new TableInfo.Column("service_helpUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLinkedAccounts.put("service_isDirty", new TableInfo.Column("service_isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLinkedAccounts.put("service_requirements", new TableInfo.Column("service_requirements", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLinkedAccounts.put("service_organisation_auth_id", new TableInfo.Column("service_organisation_auth_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLinkedAccounts.put("service_organisation_auth_organisationId", new TableInfo.Column("service_organisation_auth_organisationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLinkedAccounts.put("service_organisation_auth_serviceId", new TableInfo.Column("service_organisation_auth_serviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLinkedAccounts.put("service_organisation_auth_clientId", new TableInfo.Column("service_organisation_auth_clientId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLinkedAccounts.put("service_organisation_auth_clientSecret", new TableInfo.Column("service_organisation_auth_clientSecret", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLinkedAccounts.put("service_organisation_auth_instanceUrl", new TableInfo.Column("service_organisation_auth_instanceUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLinkedAccounts.put("service_organisation_auth_accountType", new TableInfo.Column("service_organisation_auth_accountType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLinkedAccounts.put("service_organisation_auth_enabled", new TableInfo.Column("service_organisation_auth_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsLinkedAccounts.put("service_organisation_auth_defaultScope", new TableInfo.Column("service_organisation_auth_defaultScope", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysLinkedAccounts = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesLinkedAccounts = new HashSet<TableInfo.Index>(0);
    _tables.put("linked_accounts", new TableInfo("linked_accounts", _columnsLinkedAccounts, _foreignKeysLinkedAccounts, _indicesLinkedAccounts));
    // mandatory_reads: id alone at position 1; isDefaultChildContent is the only other required
    // column.
    final Map<String, TableInfo.Column> _columnsMandatoryReads = new HashMap<String, TableInfo.Column>(32);
    _columnsMandatoryReads.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMandatoryReads.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMandatoryReads.put("isFolder", new TableInfo.Column("isFolder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMandatoryReads.put("groupIds", new TableInfo.Column("groupIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMandatoryReads.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMandatoryReads.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMandatoryReads.put("deletedAt", new TableInfo.Column("deletedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMandatoryReads.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMandatoryReads.put("profilePhotoId", new TableInfo.Column("profilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMandatoryReads.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMandatoryReads.put("creatorName", new TableInfo.Column("creatorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMandatoryReads.put("creatorId", new TableInfo.Column("creatorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMandatoryReads.put("organisationId", new TableInfo.Column("organisationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMandatoryReads.put("samlConfigId", new TableInfo.Column("samlConfigId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMandatoryReads.put("sectionId", new TableInfo.Column("sectionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMandatoryReads.put("sectionName", new TableInfo.Column("sectionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMandatoryReads.put("quickLinkOrder", new TableInfo.Column("quickLinkOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMandatoryReads.put("isQuickLink", new TableInfo.Column("isQuickLink", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMandatoryReads.put("breadcrumbs", new TableInfo.Column("breadcrumbs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMandatoryReads.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMandatoryReads.put("defaultChildContent", new TableInfo.Column("defaultChildContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMandatoryReads.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMandatoryReads.put("isDefaultChildContent", new TableInfo.Column("isDefaultChildContent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMandatoryReads.put("isLoading", new TableInfo.Column("isLoading", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMandatoryReads.put("serviceMetadata", new TableInfo.Column("serviceMetadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMandatoryReads.put("mandatoryReadState_createdAt", new TableInfo.Column("mandatoryReadState_createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMandatoryReads.put("mandatoryReadState_pausedAt", new TableInfo.Column("mandatoryReadState_pausedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMandatoryReads.put("mandatoryReadState_confirmationStatementText", new TableInfo.Column("mandatoryReadState_confirmationStatementText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMandatoryReads.put("mandatoryReadState_confirmationAction", new TableInfo.Column("mandatoryReadState_confirmationAction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMandatoryReads.put("mandatoryReadState_confirmationNoun", new TableInfo.Column("mandatoryReadState_confirmationNoun", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMandatoryReads.put("mandatoryReadState_confirmationPast", new TableInfo.Column("mandatoryReadState_confirmationPast", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMandatoryReads.put("mandatoryReadUserState_markedReadAt", new TableInfo.Column("mandatoryReadUserState_markedReadAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysMandatoryReads = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesMandatoryReads = new HashSet<TableInfo.Index>(0);
    _tables.put("mandatory_reads", new TableInfo("mandatory_reads", _columnsMandatoryReads, _foreignKeysMandatoryReads, _indicesMandatoryReads));
    // message_translation_meta has the same layout as feed_event_translation_meta; its foreign key
    // differs only in the parent table and parent column.
    final Map<String, TableInfo.Column> _columnsMessageTranslationMeta = new HashMap<String, TableInfo.Column>(7);
    _columnsMessageTranslationMeta.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMessageTranslationMeta.put("hash", new TableInfo.Column("hash", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMessageTranslationMeta.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMessageTranslationMeta.put("direction", new TableInfo.Column("direction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMessageTranslationMeta.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMessageTranslationMeta.put("hasError", new TableInfo.Column("hasError", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMessageTranslationMeta.put("isLoading", new TableInfo.Column("isLoading", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysMessageTranslationMeta = new HashSet<TableInfo.ForeignKey>(1);
    // The child id points at the parent id in messages, with ON DELETE CASCADE and ON UPDATE NO
    // ACTION, as in the CREATE statement.
    _foreignKeysMessageTranslationMeta.add(new TableInfo.ForeignKey("messages", "CASCADE", "NO ACTION", Arrays.asList("id"), Arrays.asList("id")));
    final Set<TableInfo.Index> _indicesMessageTranslationMeta = new HashSet<TableInfo.Index>(0);
    _tables.put("message_translation_meta", new TableInfo("message_translation_meta", _columnsMessageTranslationMeta, _foreignKeysMessageTranslationMeta, _indicesMessageTranslationMeta));
    // messages: id is keyed; conversationId, isSingle, like and hasChildren are the required
    // columns outside the key, none with a default.
    final Map<String, TableInfo.Column> _columnsMessages = new HashMap<String, TableInfo.Column>(29);
    _columnsMessages.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMessages.put("conversationId", new TableInfo.Column("conversationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMessages.put("isMentioned", new TableInfo.Column("isMentioned", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMessages.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMessages.put("quickReplies", new TableInfo.Column("quickReplies", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMessages.put("messageType", new TableInfo.Column("messageType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMessages.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMessages.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMessages.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMessages.put("isConfirmed", new TableInfo.Column("isConfirmed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMessages.put("isError", new TableInfo.Column("isError", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMessages.put("appIdentityId", new TableInfo.Column("appIdentityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMessages.put("isUnreadCount", new TableInfo.Column("isUnreadCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMessages.put("isEdited", new TableInfo.Column("isEdited", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMessages.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMessages.put("fromPolling", new TableInfo.Column("fromPolling", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMessages.put("attachmentId", new TableInfo.Column("attachmentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMessages.put("isSingle", new TableInfo.Column("isSingle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMessages.put("like", new TableInfo.Column("like", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMessages.put("likeCount", new TableInfo.Column("likeCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMessages.put("parentMessageId", new TableInfo.Column("parentMessageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMessages.put("hasChildren", new TableInfo.Column("hasChildren", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMessages.put("additional_data", new TableInfo.Column("additional_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMessages.put("highlightedAt", new TableInfo.Column("highlightedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMessages.put("ranges", new TableInfo.Column("ranges", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMessages.put("deletedBy", new TableInfo.Column("deletedBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMessages.put("aliasId", new TableInfo.Column("aliasId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMessages.put("messageHash", new TableInfo.Column("messageHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsMessages.put("detectedLanguage", new TableInfo.Column("detectedLanguage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysMessages = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesMessages = new HashSet<TableInfo.Index>(1);
    // The expected unique index on messages, ascending on conversationId and then id.
    _indicesMessages.add(new TableInfo.Index("index_messages_conversationId_id", true, Arrays.asList("conversationId", "id"), Arrays.asList("ASC", "ASC")));
    _tables.put("messages", new TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages));
    // notification_center: the integer id is keyed and unread is required.
    final Map<String, TableInfo.Column> _columnsNotificationCenter = new HashMap<String, TableInfo.Column>(2);
    _columnsNotificationCenter.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNotificationCenter.put("unread", new TableInfo.Column("unread", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysNotificationCenter = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesNotificationCenter = new HashSet<TableInfo.Index>(0);
    _tables.put("notification_center", new TableInfo("notification_center", _columnsNotificationCenter, _foreignKeysNotificationCenter, _indicesNotificationCenter));
    // notifications: id is keyed and isDirty is required; the creatorMetadata_ columns and
    // eventType are nullable.
    final Map<String, TableInfo.Column> _columnsNotifications = new HashMap<String, TableInfo.Column>(19);
    _columnsNotifications.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNotifications.put("clientAction", new TableInfo.Column("clientAction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNotifications.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNotifications.put("positionDate", new TableInfo.Column("positionDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNotifications.put("readAt", new TableInfo.Column("readAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNotifications.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNotifications.put("creatorMetadata_id", new TableInfo.Column("creatorMetadata_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNotifications.put("creatorMetadata_entityType", new TableInfo.Column("creatorMetadata_entityType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNotifications.put("creatorMetadata_companyName", new TableInfo.Column("creatorMetadata_companyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNotifications.put("creatorMetadata_firstName", new TableInfo.Column("creatorMetadata_firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNotifications.put("creatorMetadata_secondName", new TableInfo.Column("creatorMetadata_secondName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNotifications.put("creatorMetadata_displayName", new TableInfo.Column("creatorMetadata_displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNotifications.put("creatorMetadata_jobTitle", new TableInfo.Column("creatorMetadata_jobTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNotifications.put("creatorMetadata_profilePhotoId", new TableInfo.Column("creatorMetadata_profilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNotifications.put("creatorMetadata_initials", new TableInfo.Column("creatorMetadata_initials", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNotifications.put("creatorMetadata_departmentName", new TableInfo.Column("creatorMetadata_departmentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNotifications.put("creatorMetadata_iconUrl", new TableInfo.Column("creatorMetadata_iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNotifications.put("creatorMetadata_providerProfilePhotoId", new TableInfo.Column("creatorMetadata_providerProfilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsNotifications.put("eventType", new TableInfo.Column("eventType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysNotifications = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesNotifications = new HashSet<TableInfo.Index>(0);
    _tables.put("notifications", new TableInfo("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications));
    // organisations: primaryKey is at position 1, and uuid has notNull true at position 0. No
    // index is expected on uuid.
    final Map<String, TableInfo.Column> _columnsOrganisations = new HashMap<String, TableInfo.Column>(18);
    _columnsOrganisations.put("primaryKey", new TableInfo.Column("primaryKey", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOrganisations.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOrganisations.put("entityType", new TableInfo.Column("entityType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOrganisations.put("samlId", new TableInfo.Column("samlId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOrganisations.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOrganisations.put("brandUrl", new TableInfo.Column("brandUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOrganisations.put("brandColour", new TableInfo.Column("brandColour", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOrganisations.put("loadingImageUrl", new TableInfo.Column("loadingImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOrganisations.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOrganisations.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOrganisations.put("permissions", new TableInfo.Column("permissions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOrganisations.put("profilePhotoId", new TableInfo.Column("profilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOrganisations.put("overBillingLimit", new TableInfo.Column("overBillingLimit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOrganisations.put("hasSubscription", new TableInfo.Column("hasSubscription", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOrganisations.put("kioskModeTimeoutSeconds", new TableInfo.Column("kioskModeTimeoutSeconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOrganisations.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOrganisations.put("isDemo", new TableInfo.Column("isDemo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsOrganisations.put("messageRetention", new TableInfo.Column("messageRetention", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysOrganisations = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesOrganisations = new HashSet<TableInfo.Index>(0);
    _tables.put("organisations", new TableInfo("organisations", _columnsOrganisations, _foreignKeysOrganisations, _indicesOrganisations));
    // pagination: id is keyed; hasMore and nextPage are required.
    final Map<String, TableInfo.Column> _columnsPagination = new HashMap<String, TableInfo.Column>(6);
    _columnsPagination.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPagination.put("hasMore", new TableInfo.Column("hasMore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPagination.put("nextPage", new TableInfo.Column("nextPage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPagination.put("pageToken", new TableInfo.Column("pageToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPagination.put("important", new TableInfo.Column("important", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPagination.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysPagination = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesPagination = new HashSet<TableInfo.Index>(0);
    _tables.put("pagination", new TableInfo("pagination", _columnsPagination, _foreignKeysPagination, _indicesPagination));
    // post_types: id is keyed; category, name, icon, color, isDefault, isDirty and canPost are
    // required.
    final Map<String, TableInfo.Column> _columnsPostTypes = new HashMap<String, TableInfo.Column>(13);
    _columnsPostTypes.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostTypes.put("organisationId", new TableInfo.Column("organisationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostTypes.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostTypes.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostTypes.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostTypes.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostTypes.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostTypes.put("deletedAt", new TableInfo.Column("deletedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostTypes.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostTypes.put("placeholder", new TableInfo.Column("placeholder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostTypes.put("displayIndex", new TableInfo.Column("displayIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsPostTypes.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // canPost is the only post_types column with default text "0".
    _columnsPostTypes.put("canPost", new TableInfo.Column("canPost", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysPostTypes = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesPostTypes = new HashSet<TableInfo.Index>(0);
    _tables.put("post_types", new TableInfo("post_types", _columnsPostTypes, _foreignKeysPostTypes, _indicesPostTypes));
    // sections: id is keyed and isDirty is required.
    final Map<String, TableInfo.Column> _columnsSections = new HashMap<String, TableInfo.Column>(6);
    _columnsSections.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSections.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSections.put("displayIndex", new TableInfo.Column("displayIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSections.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSections.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSections.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysSections = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesSections = new HashSet<TableInfo.Index>(0);
    _tables.put("sections", new TableInfo("sections", _columnsSections, _foreignKeysSections, _indicesSections));
    // totalCount is put first but is not keyed (position 0); weekOfYear has position 1 and year
    // position 2.
    final Map<String, TableInfo.Column> _columnsSessions = new HashMap<String, TableInfo.Column>(3);
    _columnsSessions.put("totalCount", new TableInfo.Column("totalCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSessions.put("weekOfYear", new TableInfo.Column("weekOfYear", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSessions.put("year", new TableInfo.Column("year", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysSessions = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesSessions = new HashSet<TableInfo.Index>(0);
    _tables.put("sessions", new TableInfo("sessions", _columnsSessions, _foreignKeysSessions, _indicesSessions));
    // social_actions: socialActionType is the key at position 1; totalCount is required and
    // outside the key.
    final Map<String, TableInfo.Column> _columnsSocialActions = new HashMap<String, TableInfo.Column>(2);
    _columnsSocialActions.put("totalCount", new TableInfo.Column("totalCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSocialActions.put("socialActionType", new TableInfo.Column("socialActionType", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysSocialActions = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesSocialActions = new HashSet<TableInfo.Index>(0);
    _tables.put("social_actions", new TableInfo("social_actions", _columnsSocialActions, _foreignKeysSocialActions, _indicesSocialActions));
    // startup: id is keyed and isDirty is required; every mr_ and survey_ entry has notNull false.
    final Map<String, TableInfo.Column> _columnsStartup = new HashMap<String, TableInfo.Column>(47);
    _columnsStartup.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("hasScheduledEvents", new TableInfo.Column("hasScheduledEvents", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("unreadZenteRel", new TableInfo.Column("unreadZenteRel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("outstandingSurveysCount", new TableInfo.Column("outstandingSurveysCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("mr_id", new TableInfo.Column("mr_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("mr_name", new TableInfo.Column("mr_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("mr_isFolder", new TableInfo.Column("mr_isFolder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("mr_groupIds", new TableInfo.Column("mr_groupIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("mr_createdAt", new TableInfo.Column("mr_createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("mr_updatedAt", new TableInfo.Column("mr_updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("mr_deletedAt", new TableInfo.Column("mr_deletedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("mr_parentId", new TableInfo.Column("mr_parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("mr_profilePhotoId", new TableInfo.Column("mr_profilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("mr_groupName", new TableInfo.Column("mr_groupName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("mr_creatorName", new TableInfo.Column("mr_creatorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("mr_creatorId", new TableInfo.Column("mr_creatorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("mr_organisationId", new TableInfo.Column("mr_organisationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("mr_samlConfigId", new TableInfo.Column("mr_samlConfigId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("mr_sectionId", new TableInfo.Column("mr_sectionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("mr_sectionName", new TableInfo.Column("mr_sectionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("mr_quickLinkOrder", new TableInfo.Column("mr_quickLinkOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("mr_isQuickLink", new TableInfo.Column("mr_isQuickLink", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("mr_breadcrumbs", new TableInfo.Column("mr_breadcrumbs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("mr_content", new TableInfo.Column("mr_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("mr_defaultChildContent", new TableInfo.Column("mr_defaultChildContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("mr_isDirty", new TableInfo.Column("mr_isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // mr_isDefaultChildContent has notNull false here, although isDefaultChildContent is true in
    // folders and mandatory_reads; this matches the nullable column in the startup CREATE
    // statement.
    _columnsStartup.put("mr_isDefaultChildContent", new TableInfo.Column("mr_isDefaultChildContent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("mr_isLoading", new TableInfo.Column("mr_isLoading", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("mr_serviceMetadata", new TableInfo.Column("mr_serviceMetadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("mr_mandatoryReadState_createdAt", new TableInfo.Column("mr_mandatoryReadState_createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("mr_mandatoryReadState_pausedAt", new TableInfo.Column("mr_mandatoryReadState_pausedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("mr_mandatoryReadState_confirmationStatementText", new TableInfo.Column("mr_mandatoryReadState_confirmationStatementText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("mr_mandatoryReadState_confirmationAction", new TableInfo.Column("mr_mandatoryReadState_confirmationAction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("mr_mandatoryReadState_confirmationNoun", new TableInfo.Column("mr_mandatoryReadState_confirmationNoun", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("mr_mandatoryReadState_confirmationPast", new TableInfo.Column("mr_mandatoryReadState_confirmationPast", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("mr_mandatoryReadUserState_markedReadAt", new TableInfo.Column("mr_mandatoryReadUserState_markedReadAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("survey_id", new TableInfo.Column("survey_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("survey_title", new TableInfo.Column("survey_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("survey_createdAt", new TableInfo.Column("survey_createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("survey_updatedAt", new TableInfo.Column("survey_updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("survey_closeAt", new TableInfo.Column("survey_closeAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("survey_respondedAt", new TableInfo.Column("survey_respondedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("survey_questions", new TableInfo.Column("survey_questions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("survey_isDirty", new TableInfo.Column("survey_isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("survey_isLoading", new TableInfo.Column("survey_isLoading", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsStartup.put("survey_version", new TableInfo.Column("survey_version", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysStartup = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesStartup = new HashSet<TableInfo.Index>(0);
    _tables.put("startup", new TableInfo("startup", _columnsStartup, _foreignKeysStartup, _indicesStartup));
    // supported_language: all five columns are required, and the key is language at position 1,
    // put fourth.
    final Map<String, TableInfo.Column> _columnsSupportedLanguage = new HashMap<String, TableInfo.Column>(5);
    _columnsSupportedLanguage.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSupportedLanguage.put("nativeName", new TableInfo.Column("nativeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSupportedLanguage.put("dir", new TableInfo.Column("dir", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSupportedLanguage.put("language", new TableInfo.Column("language", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSupportedLanguage.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysSupportedLanguage = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesSupportedLanguage = new HashSet<TableInfo.Index>(0);
    _tables.put("supported_language", new TableInfo("supported_language", _columnsSupportedLanguage, _foreignKeysSupportedLanguage, _indicesSupportedLanguage));
    // surveys: id is keyed, isDirty and isLoading are required, and version is nullable.
    final Map<String, TableInfo.Column> _columnsSurveys = new HashMap<String, TableInfo.Column>(10);
    _columnsSurveys.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSurveys.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSurveys.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSurveys.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSurveys.put("closeAt", new TableInfo.Column("closeAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSurveys.put("respondedAt", new TableInfo.Column("respondedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSurveys.put("questions", new TableInfo.Column("questions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSurveys.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSurveys.put("isLoading", new TableInfo.Column("isLoading", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsSurveys.put("version", new TableInfo.Column("version", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysSurveys = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesSurveys = new HashSet<TableInfo.Index>(0);
    _tables.put("surveys", new TableInfo("surveys", _columnsSurveys, _foreignKeysSurveys, _indicesSurveys));
    // upload_items: eventId 1, attachmentId 2, uploadId 3; filePath is required but not keyed.
    final Map<String, TableInfo.Column> _columnsUploadItems = new HashMap<String, TableInfo.Column>(4);
    _columnsUploadItems.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsUploadItems.put("attachmentId", new TableInfo.Column("attachmentId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsUploadItems.put("uploadId", new TableInfo.Column("uploadId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsUploadItems.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysUploadItems = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesUploadItems = new HashSet<TableInfo.Index>(0);
    _tables.put("upload_items", new TableInfo("upload_items", _columnsUploadItems, _foreignKeysUploadItems, _indicesUploadItems));
    // users: id is keyed and is the only required column.
    final Map<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(39);
    _columnsUsers.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsUsers.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsUsers.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsUsers.put("secondName", new TableInfo.Column("secondName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsUsers.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsUsers.put("jobTitle", new TableInfo.Column("jobTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsUsers.put("profilePhotoId", new TableInfo.Column("profilePhotoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsUsers.put("userPresenceStatus", new TableInfo.Column("userPresenceStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsUsers.put("organisationUuid", new TableInfo.Column("organisationUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsUsers.put("visibility", new TableInfo.Column("visibility", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsUsers.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsUsers.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsUsers.put("connectable", new TableInfo.Column("connectable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsUsers.put("lastActive", new TableInfo.Column("lastActive", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsUsers.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsUsers.put("initials", new TableInfo.Column("initials", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsUsers.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsUsers.put("skypeName", new TableInfo.Column("skypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsUsers.put("phoneWork", new TableInfo.Column("phoneWork", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsUsers.put("phoneMobile", new TableInfo.Column("phoneMobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsUsers.put("connectionString", new TableInfo.Column("connectionString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsUsers.put("departmentId", new TableInfo.Column("departmentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsUsers.put("departmentName", new TableInfo.Column("departmentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsUsers.put("managerId", new TableInfo.Column("managerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsUsers.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsUsers.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsUsers.put("isFromPage", new TableInfo.Column("isFromPage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsUsers.put("isFromFavourites", new TableInfo.Column("isFromFavourites", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsUsers.put("isFromDirectory", new TableInfo.Column("isFromDirectory", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // isFromDirectReports is expected as TEXT, matching its declaration in the users CREATE
    // statement.
    _columnsUsers.put("isFromDirectReports", new TableInfo.Column("isFromDirectReports", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsUsers.put("isLoading", new TableInfo.Column("isLoading", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsUsers.put("connectionStatus", new TableInfo.Column("connectionStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsUsers.put("directChatId", new TableInfo.Column("directChatId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsUsers.put("relationshipStrength", new TableInfo.Column("relationshipStrength", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsUsers.put("userPresenceMessage", new TableInfo.Column("userPresenceMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsUsers.put("doNotDisturbs", new TableInfo.Column("doNotDisturbs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsUsers.put("doNotDisturbEnabled", new TableInfo.Column("doNotDisturbEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsUsers.put("locationId", new TableInfo.Column("locationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsUsers.put("locationName", new TableInfo.Column("locationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final Set<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
    final Set<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
    _tables.put("users", new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers));
    // Returns the freshly built map, with one entry for each table created in createAllTables.
    return _tables;
  }

  // Both maps are empty: no table has an FTS shadow table and no views are declared. Passing
  // TABLES lets observers subscribe to any listed table; InvalidationTracker rejects an observer
  // on a name it was not given.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
  }

  // Deletes rows, not tables, from every name in TABLES through performClear. The true argument
  // tells it the schema has foreign keys, as the two translation meta tables do, so it handles
  // their checks while deleting. room_master_table is not listed and keeps its identity row.
  @Override
  public void clearAllTables() {
    performClear(true, TABLES);
  }

  // Empty: Room is told of no type converter that must be supplied through the builder.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    return new HashMap<Class<?>, List<Class<?>>>();
  }

  // No auto-migration spec is required, so the builder needs none supplied.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  // Contributes no automatic migrations; upgrades rely on migrations given to the builder or on
  // the destructive fallback through dropAllTables.
  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  // Every DAO accessor below has this shape. It reads the volatile field without a lock, then
  // reads it again inside synchronized(this) before constructing. Concurrent first callers
  // therefore end up sharing a single DeleteAllDao_Impl, and later calls skip the lock entirely.
  @Override
  public DeleteAllDao deleteAllDao() {
    // Fast path taken on every call after the first; the volatile read sees the object fully
    // constructed by whichever thread created it.
    if (_deleteAllDao != null) {
      return _deleteAllDao;
    }
    // The monitor is the database object itself, the same one every other accessor locks, so
    // first-time creation of different DAOs is serialized too.
    synchronized (this) {
      // Checked again under the lock: a thread that lost the race finds the field already set and
      // returns that instance instead of building a second one.
      if (_deleteAllDao == null) {
        // The _Impl is constructed with this database object as its argument.
        _deleteAllDao = new DeleteAllDao_Impl(this);
      }
      // Returns the field as it stands after creation, so every caller receives the one stored
      // object.
      return _deleteAllDao;
    }
  }

  // Returns the one FeedDao_Impl for this database. It is created on the first call under the
  // shared lock, and later calls return the cached _feedDao without locking.
  @Override
  public FeedDao feedDao() {
    if (_feedDao != null) {
      return _feedDao;
    }
    synchronized (this) {
      if (_feedDao == null) {
        _feedDao = new FeedDao_Impl(this);
      }
      return _feedDao;
    }
  }

  // The first caller constructs FeedProcessorStateDao_Impl; every later caller receives that same
  // object from _feedProcessorStateDao.
  @Override
  public FeedProcessorStateDao feedProcessorStateDao() {
    if (_feedProcessorStateDao != null) {
      return _feedProcessorStateDao;
    }
    synchronized (this) {
      if (_feedProcessorStateDao == null) {
        _feedProcessorStateDao = new FeedProcessorStateDao_Impl(this);
      }
      return _feedProcessorStateDao;
    }
  }

  // Creates FeedEventAnalyticsDao_Impl once; callers that race on the first call both return the
  // object stored in _feedEventAnalyticsDao.
  @Override
  public FeedEventAnalyticsDao feedEventAnalyticsDao() {
    if (_feedEventAnalyticsDao != null) {
      return _feedEventAnalyticsDao;
    }
    synchronized (this) {
      if (_feedEventAnalyticsDao == null) {
        _feedEventAnalyticsDao = new FeedEventAnalyticsDao_Impl(this);
      }
      return _feedEventAnalyticsDao;
    }
  }

  // The method is named feedEventOrderIndexDao, but its return type, field and _Impl are all
  // FeedEventStateMetaDao, and callers reach that DAO under this name.
  @Override
  public FeedEventStateMetaDao feedEventOrderIndexDao() {
    if (_feedEventStateMetaDao != null) {
      return _feedEventStateMetaDao;
    }
    synchronized (this) {
      if (_feedEventStateMetaDao == null) {
        _feedEventStateMetaDao = new FeedEventStateMetaDao_Impl(this);
      }
      return _feedEventStateMetaDao;
    }
  }

  // Creates FeedTranslationMetaDao_Impl on first use and caches it in _feedTranslationMetaDao; the
  // second check inside the lock keeps it to a single instance.
  @Override
  public FeedTranslationMetaDao feedTranslationMetaDao() {
    if (_feedTranslationMetaDao != null) {
      return _feedTranslationMetaDao;
    }
    synchronized (this) {
      if (_feedTranslationMetaDao == null) {
        _feedTranslationMetaDao = new FeedTranslationMetaDao_Impl(this);
      }
      return _feedTranslationMetaDao;
    }
  }

  // AccountDao is created on demand: until the first call, no AccountDao_Impl exists and
  // _accountDao is null.
  @Override
  public AccountDao accountDao() {
    if (_accountDao != null) {
      return _accountDao;
    }
    synchronized (this) {
      if (_accountDao == null) {
        _accountDao = new AccountDao_Impl(this);
      }
      return _accountDao;
    }
  }

  // Supplies SessionDao_Impl lazily. While one thread is constructing it, other threads asking for
  // any DAO not yet created wait on the same monitor.
  @Override
  public SessionDao sessionDao() {
    if (_sessionDao != null) {
      return _sessionDao;
    }
    synchronized (this) {
      if (_sessionDao == null) {
        _sessionDao = new SessionDao_Impl(this);
      }
      return _sessionDao;
    }
  }

  // One OrganisationDao_Impl per database instance, built on the first request and reused after
  // that.
  @Override
  public OrganisationDao organisationDao() {
    if (_organisationDao != null) {
      return _organisationDao;
    }
    synchronized (this) {
      if (_organisationDao == null) {
        _organisationDao = new OrganisationDao_Impl(this);
      }
      return _organisationDao;
    }
  }

  // Returns the cached UserDao_Impl, creating it under the lock when this is the first request.
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    }
    synchronized (this) {
      if (_userDao == null) {
        _userDao = new UserDao_Impl(this);
      }
      return _userDao;
    }
  }

  // SupportedLanguageDao_Impl is created on the first call; later calls return it from the
  // volatile field without synchronizing.
  @Override
  public SupportedLanguageDao supportedLanguageDao() {
    if (_supportedLanguageDao != null) {
      return _supportedLanguageDao;
    }
    synchronized (this) {
      if (_supportedLanguageDao == null) {
        _supportedLanguageDao = new SupportedLanguageDao_Impl(this);
      }
      return _supportedLanguageDao;
    }
  }

  // The first call builds ConversationDao_Impl inside synchronized(this); every later call returns
  // the same object.
  @Override
  public ConversationDao conversationDao() {
    if (_conversationDao != null) {
      return _conversationDao;
    }
    synchronized (this) {
      if (_conversationDao == null) {
        _conversationDao = new ConversationDao_Impl(this);
      }
      return _conversationDao;
    }
  }

  // A thread that finds _conversationGroupDao null waits for the lock, checks again, and creates
  // the _Impl only if no other thread already has.
  @Override
  public ConversationGroupDao conversationGroupDao() {
    if (_conversationGroupDao != null) {
      return _conversationGroupDao;
    }
    synchronized (this) {
      if (_conversationGroupDao == null) {
        _conversationGroupDao = new ConversationGroupDao_Impl(this);
      }
      return _conversationGroupDao;
    }
  }

  // Lazily creates the single ConversationGroupMemberDao_Impl and keeps it in
  // _conversationGroupMemberDao for the life of this database object.
  @Override
  public ConversationGroupMemberDao conversationGroupMemberDao() {
    if (_conversationGroupMemberDao != null) {
      return _conversationGroupMemberDao;
    }
    synchronized (this) {
      if (_conversationGroupMemberDao == null) {
        _conversationGroupMemberDao = new ConversationGroupMemberDao_Impl(this);
      }
      return _conversationGroupMemberDao;
    }
  }

  // Same double-checked pattern: the unlocked read serves repeat calls, and the locked read guards
  // the one construction of ConversationAppDao_Impl.
  @Override
  public ConversationAppDao conversationAppDao() {
    if (_conversationAppDao != null) {
      return _conversationAppDao;
    }
    synchronized (this) {
      if (_conversationAppDao == null) {
        _conversationAppDao = new ConversationAppDao_Impl(this);
      }
      return _conversationAppDao;
    }
  }

  // ConversationContentDao_Impl is constructed once, on demand, with this database passed in;
  // later calls share that instance.
  @Override
  public ConversationContentDao conversationContentDao() {
    if (_conversationContentDao != null) {
      return _conversationContentDao;
    }
    synchronized (this) {
      if (_conversationContentDao == null) {
        _conversationContentDao = new ConversationContentDao_Impl(this);
      }
      return _conversationContentDao;
    }
  }

  // Returns the single ConversationUserDao_Impl, built under the database monitor on the first
  // call.
  @Override
  public ConversationUserDao conversationUserDao() {
    if (_conversationUserDao != null) {
      return _conversationUserDao;
    }
    synchronized (this) {
      if (_conversationUserDao == null) {
        _conversationUserDao = new ConversationUserDao_Impl(this);
      }
      return _conversationUserDao;
    }
  }

  // First use creates ConversationStateDao_Impl; the volatile field then publishes it to every
  // thread.
  @Override
  public ConversationStateDao conversationStateDao() {
    if (_conversationStateDao != null) {
      return _conversationStateDao;
    }
    synchronized (this) {
      if (_conversationStateDao == null) {
        _conversationStateDao = new ConversationStateDao_Impl(this);
      }
      return _conversationStateDao;
    }
  }

  // AppDao_Impl is created the first time any thread asks and is reused afterwards; racing first
  // callers receive the same object.
  @Override
  public AppDao appDao() {
    if (_appDao != null) {
      return _appDao;
    }
    synchronized (this) {
      if (_appDao == null) {
        _appDao = new AppDao_Impl(this);
      }
      return _appDao;
    }
  }

  // Lazily builds NotificationDao_Impl; once _notificationDao is set, no later call takes the
  // lock.
  @Override
  public NotificationDao notificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    }
    synchronized (this) {
      if (_notificationDao == null) {
        _notificationDao = new NotificationDao_Impl(this);
      }
      return _notificationDao;
    }
  }

  // SurveysDao_Impl is made once under synchronized(this) and returned from the cached field on
  // every later call.
  @Override
  public SurveysDao surveysDao() {
    if (_surveysDao != null) {
      return _surveysDao;
    }
    synchronized (this) {
      if (_surveysDao == null) {
        _surveysDao = new SurveysDao_Impl(this);
      }
      return _surveysDao;
    }
  }

  // Named likeDao but returns the ReactionsDao held in _reactionsDao; the field and the _Impl
  // follow the ReactionsDao type, not the method name.
  @Override
  public ReactionsDao likeDao() {
    if (_reactionsDao != null) {
      return _reactionsDao;
    }
    synchronized (this) {
      if (_reactionsDao == null) {
        _reactionsDao = new ReactionsDao_Impl(this);
      }
      return _reactionsDao;
    }
  }

  // The single MessageDao_Impl is created on first request; any thread reaching the locked block
  // after that finds it already set.
  @Override
  public MessageDao messageDao() {
    if (_messageDao != null) {
      return _messageDao;
    }
    synchronized (this) {
      if (_messageDao == null) {
        _messageDao = new MessageDao_Impl(this);
      }
      return _messageDao;
    }
  }

  // PaginationDao_Impl is constructed at most once per database instance and handed to every
  // caller.
  @Override
  public PaginationDao paginationDao() {
    if (_paginationDao != null) {
      return _paginationDao;
    }
    synchronized (this) {
      if (_paginationDao == null) {
        _paginationDao = new PaginationDao_Impl(this);
      }
      return _paginationDao;
    }
  }

  // Creates GroupDao_Impl on the first call under the shared lock and returns the cached instance
  // afterwards.
  @Override
  public GroupDao groupDao() {
    if (_groupDao != null) {
      return _groupDao;
    }
    synchronized (this) {
      if (_groupDao == null) {
        _groupDao = new GroupDao_Impl(this);
      }
      return _groupDao;
    }
  }

  // NotificationCenterDao_Impl is built lazily; the double check stops two threads that both saw
  // null from each creating one.
  @Override
  public NotificationCenterDao notificationCenterDao() {
    if (_notificationCenterDao != null) {
      return _notificationCenterDao;
    }
    synchronized (this) {
      if (_notificationCenterDao == null) {
        _notificationCenterDao = new NotificationCenterDao_Impl(this);
      }
      return _notificationCenterDao;
    }
  }

  // Returns the one GroupMemberDao_Impl, constructing it under the monitor only when
  // _groupMemberDao is still null.
  @Override
  public GroupMemberDao groupMemberDao() {
    if (_groupMemberDao != null) {
      return _groupMemberDao;
    }
    synchronized (this) {
      if (_groupMemberDao == null) {
        _groupMemberDao = new GroupMemberDao_Impl(this);
      }
      return _groupMemberDao;
    }
  }

  // FeedEventDao_Impl is made on first demand and kept in the volatile _feedEventDao for every
  // later caller.
  @Override
  public FeedEventDao feedEventDao() {
    if (_feedEventDao != null) {
      return _feedEventDao;
    }
    synchronized (this) {
      if (_feedEventDao == null) {
        _feedEventDao = new FeedEventDao_Impl(this);
      }
      return _feedEventDao;
    }
  }

  // Lazy single FeedAudienceDao_Impl: unlocked read first, locked re-check second, construction
  // only if both find null.
  @Override
  public FeedAudienceDao feedAudienceDao() {
    if (_feedAudienceDao != null) {
      return _feedAudienceDao;
    }
    synchronized (this) {
      if (_feedAudienceDao == null) {
        _feedAudienceDao = new FeedAudienceDao_Impl(this);
      }
      return _feedAudienceDao;
    }
  }

  // AliasDao_Impl is created once and shared; its construction blocks other first-time accessors
  // because they use the same lock.
  @Override
  public AliasDao aliasDao() {
    if (_aliasDao != null) {
      return _aliasDao;
    }
    synchronized (this) {
      if (_aliasDao == null) {
        _aliasDao = new AliasDao_Impl(this);
      }
      return _aliasDao;
    }
  }

  // The first caller creates LinkedAccountServiceDao_Impl; later callers read it straight from the
  // volatile field.
  @Override
  public LinkedAccountServiceDao linkedAccountServiceDao() {
    if (_linkedAccountServiceDao != null) {
      return _linkedAccountServiceDao;
    }
    synchronized (this) {
      if (_linkedAccountServiceDao == null) {
        _linkedAccountServiceDao = new LinkedAccountServiceDao_Impl(this);
      }
      return _linkedAccountServiceDao;
    }
  }

  // Returns the cached LinkedAccountDao_Impl, or builds it under synchronized(this) if this is the
  // first request.
  @Override
  public LinkedAccountDao linkedAccountDao() {
    if (_linkedAccountDao != null) {
      return _linkedAccountDao;
    }
    synchronized (this) {
      if (_linkedAccountDao == null) {
        _linkedAccountDao = new LinkedAccountDao_Impl(this);
      }
      return _linkedAccountDao;
    }
  }

  // AcknowledgementDao_Impl is constructed once on demand and reused for the lifetime of this
  // database object.
  @Override
  public AcknowledgementDao acknowledgementDao() {
    if (_acknowledgementDao != null) {
      return _acknowledgementDao;
    }
    synchronized (this) {
      if (_acknowledgementDao == null) {
        _acknowledgementDao = new AcknowledgementDao_Impl(this);
      }
      return _acknowledgementDao;
    }
  }

  // The single HighlightDao_Impl is created lazily and published through the volatile
  // _highlightDao.
  @Override
  public HighlightDao highlightDao() {
    if (_highlightDao != null) {
      return _highlightDao;
    }
    synchronized (this) {
      if (_highlightDao == null) {
        _highlightDao = new HighlightDao_Impl(this);
      }
      return _highlightDao;
    }
  }

  // EncryptedTokenDao_Impl follows the same pattern: created on first call, then returned without
  // locking.
  @Override
  public EncryptedTokenDao encryptedTokenDao() {
    if (_encryptedTokenDao != null) {
      return _encryptedTokenDao;
    }
    synchronized (this) {
      if (_encryptedTokenDao == null) {
        _encryptedTokenDao = new EncryptedTokenDao_Impl(this);
      }
      return _encryptedTokenDao;
    }
  }

  // Builds MessageTranslationMetaDao_Impl on the first request and returns that instance on every
  // later one.
  @Override
  public MessageTranslationMetaDao messageTranslationMetaDao() {
    if (_messageTranslationMetaDao != null) {
      return _messageTranslationMetaDao;
    }
    synchronized (this) {
      if (_messageTranslationMetaDao == null) {
        _messageTranslationMetaDao = new MessageTranslationMetaDao_Impl(this);
      }
      return _messageTranslationMetaDao;
    }
  }

  // GroupConversationDao_Impl is created under the database monitor the first time it is needed
  // and cached in _groupConversationDao.
  @Override
  public GroupConversationDao groupConversationDao() {
    if (_groupConversationDao != null) {
      return _groupConversationDao;
    }
    synchronized (this) {
      if (_groupConversationDao == null) {
        _groupConversationDao = new GroupConversationDao_Impl(this);
      }
      return _groupConversationDao;
    }
  }

  // The first call constructs MandatoryReadsDao_Impl; after that the unlocked read alone answers
  // every call.
  @Override
  public MandatoryReadsDao mandatoryReadsDao() {
    if (_mandatoryReadsDao != null) {
      return _mandatoryReadsDao;
    }
    synchronized (this) {
      if (_mandatoryReadsDao == null) {
        _mandatoryReadsDao = new MandatoryReadsDao_Impl(this);
      }
      return _mandatoryReadsDao;
    }
  }

  // Returns the one SectionDao_Impl, created lazily with the same double check as the other
  // accessors.
  @Override
  public SectionDao sectionDao() {
    if (_sectionDao != null) {
      return _sectionDao;
    }
    synchronized (this) {
      if (_sectionDao == null) {
        _sectionDao = new SectionDao_Impl(this);
      }
      return _sectionDao;
    }
  }

  // FolderDao_Impl is built on first demand; threads racing on that first call end up with the
  // same object.
  @Override
  public FolderDao folderDao() {
    if (_folderDao != null) {
      return _folderDao;
    }
    synchronized (this) {
      if (_folderDao == null) {
        _folderDao = new FolderDao_Impl(this);
      }
      return _folderDao;
    }
  }

  // PostTypeDao_Impl is constructed once under synchronized(this) and returned from the cached
  // field afterwards.
  @Override
  public PostTypeDao postTypeDao() {
    if (_postTypeDao != null) {
      return _postTypeDao;
    }
    synchronized (this) {
      if (_postTypeDao == null) {
        _postTypeDao = new PostTypeDao_Impl(this);
      }
      return _postTypeDao;
    }
  }

  // Lazily creates the single SocialActionDao_Impl and keeps it for every later caller.
  @Override
  public SocialActionDao socialActionDao() {
    if (_socialActionDao != null) {
      return _socialActionDao;
    }
    synchronized (this) {
      if (_socialActionDao == null) {
        _socialActionDao = new SocialActionDao_Impl(this);
      }
      return _socialActionDao;
    }
  }

  // StartupDao_Impl is made on the first call and then served from the volatile field without
  // taking the lock.
  @Override
  public StartupDao startupDao() {
    if (_startupDao != null) {
      return _startupDao;
    }
    synchronized (this) {
      if (_startupDao == null) {
        _startupDao = new StartupDao_Impl(this);
      }
      return _startupDao;
    }
  }

  // The last accessor: UploadItemDao_Impl is built once on demand under the shared monitor and
  // reused on every later call.
  @Override
  public UploadItemDao uploadItemDao() {
    if (_uploadItemDao != null) {
      return _uploadItemDao;
    }
    synchronized (this) {
      if (_uploadItemDao == null) {
        _uploadItemDao = new UploadItemDao_Impl(this);
      }
      return _uploadItemDao;
    }
  }
}
