/*
 * Defines the chain of Room schema migrations for the app's local SQLite database. Each step is a
 * Migration object with a fixed start and end version, and its migrate method runs raw SQL
 * statements in order. Room takes the steps registered with its database builder and applies them
 * in version order, so a version-5 database opened for version 8 runs 5→6, 6→7 and 7→8 in turn. A
 * step adds columns with ALTER TABLE, creates tables, rebuilds a table by dropping and recreating
 * it (which discards its rows), or copies rows through a temporary table when a column, constraint
 * or key changes.
 */
package com.welleno.android.core.data.local;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Every step is a static final field, so each Migration object is built once, when the class is
 * first initialised, and reused for every database opened afterwards. The private constructor and
 * the static block together allow exactly one instance. That instance exists only to reach the
 * getters for the earlier steps.
 */
public final class DatabaseMigration {
    /**
     * Assigned in the static block at the end of the class. Java runs static initialisers in
     * textual order, so by the time INSTANCE is set every Migration field above it already holds
     * its object. Callers then reach an early step through a call such as
     * INSTANCE.getMIGRATION_1_2().
     */
    public static final DatabaseMigration INSTANCE;

    /**
     * Adds a nullable TEXT column to messages. SQLite's ADD COLUMN appends the column after the
     * existing ones and fills it with NULL for every stored row, so no rows are copied and the
     * step stays cheap on large tables. A version-1 database must already contain a messages
     * table; otherwise execSQL throws and the upgrade stops.
     */
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Android's open helper, which Room uses, runs the whole upgrade inside one
            // transaction. An exception thrown here or in any later step therefore rolls the
            // database back to its starting version rather than leaving it half migrated.
            database.execSQL("ALTER TABLE messages ADD COLUMN additional_data TEXT");
        }
    };

    /**
     * Adds conversations.messagePreview with no default. Conversations stored before this step
     * read NULL in the new column until something writes a value there.
     */
    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE conversations ADD COLUMN messagePreview TEXT");
        }
    };

    /**
     * Runs three ADD COLUMN statements one after another on two tables. The new INTEGER flags hold
     * NULL on existing rows, not 0, because no DEFAULT clause is given. If either table is
     * missing, the first failing statement aborts the step.
     */
    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE messages ADD COLUMN isConfirmed INTEGER");
            database.execSQL("ALTER TABLE messages ADD COLUMN isError INTEGER");
            database.execSQL("ALTER TABLE conversations ADD COLUMN isLatestError INTEGER");
        }
    };

    /**
     * Appends two nullable INTEGER flags to conversations. Existing rows keep their data and read
     * NULL in both new columns.
     */
    private static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE conversations ADD COLUMN important INTEGER");
            database.execSQL("ALTER TABLE conversations ADD COLUMN unread INTEGER");
        }
    };

    /**
     * Rebuilds messages and pagination instead of altering them. DROP TABLE deletes every row and
     * every index on the table, and the CREATE statements then define the full column set with id
     * as the primary key. Both tables are therefore empty once this step finishes. A plain DROP,
     * without IF EXISTS, requires both tables to exist at version 5; a missing one makes execSQL
     * throw.
     */
    private static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE messages");
            database.execSQL("DROP TABLE pagination");
            // CREATE TABLE IF NOT EXISTS is a no-op when the table already exists. The DROP just
            // above guarantees it does not, so the new definition always takes effect here.
            database.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT, `conversationId` TEXT, `isMentioned` INTEGER, `text` TEXT, `quickReplies` TEXT, `messageType` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `userId` TEXT, `isConfirmed` INTEGER, `isError` INTEGER, `appIdentityId` TEXT, `isUnreadCount` INTEGER, `isEdited` INTEGER, `isDirty` INTEGER, `fromPolling` INTEGER, `additional_data` TEXT, `highlightedAt` TEXT, PRIMARY KEY(`id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `pagination` (`id` TEXT, `hasMore` INTEGER, `nextPage` INTEGER, PRIMARY KEY(`id`))");
            // Unlike messages and pagination, conversations and users keep their rows. They only
            // gain appended nullable columns, which read NULL for existing entries.
            database.execSQL("ALTER TABLE conversations ADD COLUMN isDirty INTEGER");
            database.execSQL("ALTER TABLE users ADD COLUMN isDirty INTEGER");
            database.execSQL("ALTER TABLE users ADD COLUMN page INTEGER");
        }
    };

    /**
     * Adds pageToken to the pagination table rebuilt in the previous step. Rows written between
     * version 6 and 7 read NULL for the new column.
     */
    private static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE pagination ADD COLUMN pageToken TEXT");
        }
    };

    /**
     * Gives groups and apps the same nullable isDirty flag that 5→6 added to conversations and
     * users. Existing rows read NULL rather than a set flag.
     */
    private static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE groups ADD COLUMN isDirty INTEGER");
            database.execSQL("ALTER TABLE apps ADD COLUMN isDirty INTEGER");
        }
    };

    /**
     * Adds isFromPage to groups and isDirty to pagination, both as nullable INTEGER columns.
     * Stored rows are kept and read NULL in the new columns.
     */
    private static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE groups ADD COLUMN isFromPage INTEGER");
            database.execSQL("ALTER TABLE pagination ADD COLUMN isDirty INTEGER");
        }
    };

    /**
     * Replaces groups with a new definition, which discards all stored groups, and adds
     * group_conversations. Its primary key is the pair (id, groupId), so one conversation id can
     * appear once under each group. Inserting the same pair twice violates the key.
     */
    private static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE groups");
            database.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`id` TEXT, `displayName` TEXT, `description` TEXT, `profilePhotoId` TEXT, `isIsProtected` INTEGER, `isIsOrganisation` INTEGER, `isIsDefault` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, `memberCount` INTEGER, `permissions` TEXT, `groupConversationResources` TEXT, `conversationCount` INTEGER, `initials` TEXT, `isDirty` INTEGER, `isFromPage` INTEGER, `connectionStatus` TEXT, `relationshipStrength` REAL, `directChatId` TEXT, PRIMARY KEY(`id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `group_conversations` (`groupId` TEXT, `id` TEXT, `subject` TEXT, `profilePhotoId` TEXT, `state` TEXT, `unread` INTEGER, `isDirty` INTEGER, `isFromPage` INTEGER, PRIMARY KEY(`id`, `groupId`))");
        }
    };

    /**
     * Creates group_members with the composite key (id, groupId), so the same member id may be
     * stored once per group. The table starts empty.
     */
    private static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `group_members` (`groupId` TEXT, `id` TEXT, `displayName` TEXT, `profilePhotoId` TEXT, `initials` TEXT, `isAdmin` INTEGER, `isDirty` INTEGER, PRIMARY KEY(`id`, `groupId`))");
        }
    };

    /**
     * Appends viewType to conversations. Existing conversations read NULL for it.
     */
    private static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE conversations ADD COLUMN viewType INTEGER");
        }
    };

    /**
     * Appends viewType to apps. The backticks around the table name are optional quoting in SQLite
     * and do not change the statement.
     */
    private static final Migration MIGRATION_12_13 = new Migration(12, 13) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `apps` ADD COLUMN viewType INTEGER");
        }
    };

    /**
     * Drops and recreates conversations, which loses all stored conversations. The new definition
     * flattens the latest message into latest_message_-prefixed columns of the same row. A
     * separate conversations_states table keyed by id is also created, also starting empty.
     */
    private static final Migration MIGRATION_13_14 = new Migration(13, 14) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE conversations");
            database.execSQL("CREATE TABLE IF NOT EXISTS `conversations` (`id` TEXT, `createdAt` TEXT, `subject` TEXT, `description` TEXT, `profilePhotoId` TEXT, `isRead` INTEGER, `positionDate` TEXT, `volumeFrequency` TEXT, `messengerList` TEXT, `firstReplyId` TEXT, `messagePreview` TEXT, `unread` INTEGER, `important` INTEGER, `isLatestError` INTEGER, `unreadMessagesCount` INTEGER, `unreadMentionsCount` INTEGER, `updatedAt` TEXT, `permissions` TEXT, `directChat` TEXT, `lastRead` TEXT, `isFavourite` INTEGER, `action` TEXT, `state` TEXT, `type` TEXT, `latest_message_conversationId` TEXT, `latest_message_id` TEXT, `latest_message_isMentioned` INTEGER, `latest_message_text` TEXT, `latest_message_additionalData` TEXT, `latest_message_quickReplies` TEXT, `latest_message_messageType` TEXT, `latest_message_createdAt` TEXT, `latest_message_updatedAt` TEXT, `latest_message_userId` TEXT, `latest_message_appIdentityId` TEXT, `latest_message_isInUnreadCount` INTEGER, `latest_message_isEdited` INTEGER, `latest_message_highlightedAt` TEXT, `groups` TEXT, `guestCount` INTEGER, `contactId` TEXT, PRIMARY KEY(`id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `conversations_states` (`id` TEXT, `inboxStatus` INTEGER, `singleStatus` INTEGER, `faveStatus` INTEGER, PRIMARY KEY(`id`))");
        }
    };

    /**
     * Drops five tables and recreates four of them: conversations, conversations_states, messages
     * and accounts come back empty with their new definitions. configs is dropped and never
     * recreated, so from version 15 on it no longer exists.
     */
    private static final Migration MIGRATION_14_15 = new Migration(14, 15) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE conversations");
            database.execSQL("DROP TABLE conversations_states");
            database.execSQL("DROP TABLE accounts");
            database.execSQL("DROP TABLE configs");
            database.execSQL("DROP TABLE messages");
            database.execSQL("CREATE TABLE IF NOT EXISTS `conversations_states` (`id` TEXT, `inboxStatus` INTEGER, `singleStatus` INTEGER, `faveStatus` INTEGER, PRIMARY KEY(`id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `conversations` (`id` TEXT, `createdAt` TEXT, `subject` TEXT, `description` TEXT, `profilePhotoId` TEXT, `isRead` INTEGER, `positionDate` TEXT, `volumeFrequency` TEXT, `messengerList` TEXT, `firstReplyId` TEXT, `messagePreview` TEXT, `unread` INTEGER, `important` INTEGER, `isLatestError` INTEGER, `unreadMessagesCount` INTEGER, `unreadMentionsCount` INTEGER, `updatedAt` TEXT, `permissions` TEXT, `directChat` TEXT, `lastRead` TEXT, `isFavourite` INTEGER, `action` TEXT, `state` TEXT, `type` TEXT, `latest_message_conversationId` TEXT, `latest_message_id` TEXT, `latest_message_isMentioned` INTEGER, `latest_message_text` TEXT, `latest_message_additionalData` TEXT, `latest_message_quickReplies` TEXT, `latest_message_messageType` TEXT, `latest_message_createdAt` TEXT, `latest_message_updatedAt` TEXT, `latest_message_userId` TEXT, `latest_message_appIdentityId` TEXT, `latest_message_isInUnreadCount` INTEGER, `latest_message_isEdited` INTEGER, `latest_message_highlightedAt` TEXT, `groups` TEXT, `guestCount` INTEGER, `contactId` TEXT, PRIMARY KEY(`id`))");
            // messages now carries attachmentId between fromPolling and additional_data. Because
            // the table was just dropped, the new column order applies to all rows written from
            // now on.
            database.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT, `conversationId` TEXT, `isMentioned` INTEGER, `text` TEXT, `quickReplies` TEXT, `messageType` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `userId` TEXT, `isConfirmed` INTEGER, `isError` INTEGER, `appIdentityId` TEXT, `isUnreadCount` INTEGER, `isEdited` INTEGER, `isDirty` INTEGER, `fromPolling` INTEGER, `attachmentId` TEXT, `additional_data` TEXT, `highlightedAt` TEXT, PRIMARY KEY(`id`))");
            // The index name has no IF NOT EXISTS guard. The statement succeeds only because
            // dropping messages a few lines above also removed any index built on the old table.
            // The unique pair (conversationId, id) also rejects a message id repeated within one
            // conversation, on top of the id primary key.
            database.execSQL("CREATE UNIQUE INDEX `index_messages_conversationId_id` ON `messages` (`conversationId`, `id`)");
            database.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`uid` INTEGER, `id` TEXT, `companyName` TEXT, `firstName` TEXT, `secondName` TEXT, `jobTitle` TEXT, `profilePhotoId` TEXT, `displayName` TEXT, `initials` TEXT, `userPresenceStatus` TEXT, `organisationId` TEXT, `visibility` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `connectable` INTEGER, `timezone` TEXT, `email` TEXT, `skypeName` TEXT, `phoneWork` TEXT, `phoneMobile` TEXT, `connectionString` TEXT, `accountStatus` TEXT, `doNotDisturbEnabled` INTEGER, `superpowers` TEXT, `cacheResetAt` TEXT, `blinkBotConversationId` TEXT, `enforceTouchId` INTEGER, `dirty` INTEGER, `doNotDisturbs` TEXT, `notifications_defaultVolume` TEXT, `notifications_emailEnabled` INTEGER, `notifications_desktopSound` INTEGER, PRIMARY KEY(`uid`))");
        }
    };

    /**
     * Takes a version-14 database straight to 16, as an alternative to running 14→15 and then
     * 15→16. Both routes finish with the same CREATE statements, so the tables match whichever
     * path Room takes. Eleven tables are dropped here, and every one of them except configs is
     * recreated empty. encrypted_token is the one table whose rows this step copies across.
     */
    private static final Migration MIGRATION_14_16 = new Migration(14, 16) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE apps");
            database.execSQL("DROP TABLE conversations");
            database.execSQL("DROP TABLE conversations_states");
            database.execSQL("DROP TABLE group_conversations");
            database.execSQL("DROP TABLE groups");
            database.execSQL("DROP TABLE accounts");
            database.execSQL("DROP TABLE configs");
            database.execSQL("DROP TABLE group_members");
            database.execSQL("DROP TABLE messages");
            database.execSQL("DROP TABLE pagination");
            database.execSQL("DROP TABLE users");
            // The key columns gain NOT NULL here. A fresh CREATE is the only way to get that
            // constraint, because SQLite's ALTER TABLE cannot add NOT NULL to an existing column.
            database.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`id` TEXT NOT NULL, `displayName` TEXT, `description` TEXT, `profilePhotoId` TEXT, `isIsProtected` INTEGER, `isIsOrganisation` INTEGER, `isIsDefault` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, `memberCount` INTEGER, `permissions` TEXT, `groupConversationResources` TEXT, `conversationCount` INTEGER, `initials` TEXT, `isDirty` INTEGER, `isFromPage` INTEGER NOT NULL, `connectionStatus` TEXT, `relationshipStrength` REAL, `directChatId` TEXT, PRIMARY KEY(`id`))");
            // apps is keyed by identityId rather than id, so two rows sharing an identityId
            // conflict even when their id values differ. Its five flag columns are NOT NULL with
            // no default, so every insert must supply them.
            database.execSQL("CREATE TABLE IF NOT EXISTS `apps` (`id` TEXT, `appId` TEXT, `identityId` TEXT NOT NULL, `name` TEXT, `displayName` TEXT, `initials` TEXT, `description` TEXT, `developedBy` TEXT, `developerOrganisationId` TEXT, `companyName` TEXT, `jobTitle` TEXT, `organisationId` TEXT, `profilePhotoId` TEXT, `externalUrl` TEXT, `launchUrl` TEXT, `type` TEXT, `visibility` TEXT, `status` TEXT, `frameSize` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `isFeatured` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `isConnectable` INTEGER NOT NULL, `isDisconnectable` INTEGER NOT NULL, `isDirty` INTEGER, `media` TEXT, `viewType` INTEGER, `connectionStatus` TEXT, `directChatId` TEXT, `relationshipStrength` REAL, PRIMARY KEY(`identityId`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `conversations` (`id` TEXT NOT NULL, `createdAt` TEXT, `subject` TEXT, `description` TEXT, `profilePhotoId` TEXT, `isRead` INTEGER, `positionDate` TEXT, `volumeFrequency` TEXT, `messengerList` TEXT, `firstReplyId` TEXT, `messagePreview` TEXT, `unread` INTEGER, `important` INTEGER, `isLatestError` INTEGER, `unreadMessagesCount` INTEGER, `unreadMentionsCount` INTEGER, `updatedAt` TEXT, `permissions` TEXT, `directChat` TEXT, `lastRead` TEXT, `isFavourite` INTEGER, `action` TEXT, `state` TEXT, `type` TEXT, `latest_message_conversationId` TEXT, `latest_message_id` TEXT, `latest_message_isMentioned` INTEGER, `latest_message_text` TEXT, `latest_message_additionalData` TEXT, `latest_message_quickReplies` TEXT, `latest_message_messageType` TEXT, `latest_message_createdAt` TEXT, `latest_message_updatedAt` TEXT, `latest_message_userId` TEXT, `latest_message_appIdentityId` TEXT, `latest_message_isInUnreadCount` INTEGER, `latest_message_isEdited` INTEGER, `latest_message_highlightedAt` TEXT, `groups` TEXT, `guestCount` INTEGER, `contactId` TEXT, PRIMARY KEY(`id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `conversations_states` (`id` TEXT NOT NULL, `inboxStatus` INTEGER NOT NULL, `singleStatus` INTEGER NOT NULL, `faveStatus` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `companyName` TEXT, `firstName` TEXT, `secondName` TEXT, `displayName` TEXT, `jobTitle` TEXT, `profilePhotoId` TEXT, `userPresenceStatus` TEXT, `organisationId` TEXT, `visibility` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `connectable` INTEGER, `lastActive` TEXT, `timezone` TEXT, `initials` TEXT, `email` TEXT, `skypeName` TEXT, `phoneWork` TEXT, `phoneMobile` TEXT, `connectionString` TEXT, `isDirty` INTEGER, `page` INTEGER, `connectionStatus` TEXT, `directChatId` TEXT, `relationshipStrength` REAL, PRIMARY KEY(`id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `isMentioned` INTEGER, `text` TEXT, `quickReplies` TEXT, `messageType` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `userId` TEXT, `isConfirmed` INTEGER, `isError` INTEGER, `appIdentityId` TEXT, `isUnreadCount` INTEGER, `isEdited` INTEGER, `isDirty` INTEGER, `fromPolling` INTEGER, `attachmentId` TEXT, `additional_data` TEXT, `highlightedAt` TEXT, PRIMARY KEY(`id`))");
            // Same index as on messages. It can be created without a guard because messages was
            // dropped and recreated earlier in this step.
            database.execSQL("CREATE UNIQUE INDEX `index_messages_conversationId_id` ON `messages` (`conversationId`, `id`)");
            database.execSQL("CREATE TABLE IF NOT EXISTS `pagination` (`id` TEXT NOT NULL, `hasMore` INTEGER, `nextPage` INTEGER, `pageToken` TEXT, `isDirty` INTEGER, PRIMARY KEY(`id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `group_conversations` (`groupId` TEXT NOT NULL, `id` TEXT NOT NULL, `subject` TEXT, `profilePhotoId` TEXT, `state` TEXT, `unread` INTEGER, `isDirty` INTEGER, `isFromPage` INTEGER, PRIMARY KEY(`id`, `groupId`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `group_members` (`groupId` TEXT NOT NULL, `id` TEXT NOT NULL, `displayName` TEXT, `profilePhotoId` TEXT, `initials` TEXT, `isAdmin` INTEGER, `isDirty` INTEGER, PRIMARY KEY(`id`, `groupId`))");
            // highlights repeats the messages column set under its own name and its own unique
            // index. Both tables start empty.
            database.execSQL("CREATE TABLE IF NOT EXISTS `highlights` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `isMentioned` INTEGER, `text` TEXT, `quickReplies` TEXT, `messageType` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `userId` TEXT, `isConfirmed` INTEGER, `isError` INTEGER, `appIdentityId` TEXT, `isUnreadCount` INTEGER, `isEdited` INTEGER, `isDirty` INTEGER, `fromPolling` INTEGER, `attachmentId` TEXT, `additional_data` TEXT, `highlightedAt` TEXT, PRIMARY KEY(`id`))");
            database.execSQL("CREATE UNIQUE INDEX `index_highlights_conversationId_id` ON `highlights` (`conversationId`, `id`)");
            database.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`uid` INTEGER, `id` TEXT, `companyName` TEXT, `firstName` TEXT, `secondName` TEXT, `jobTitle` TEXT, `profilePhotoId` TEXT, `displayName` TEXT, `initials` TEXT, `userPresenceStatus` TEXT, `organisationId` TEXT, `visibility` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `connectable` INTEGER, `timezone` TEXT, `email` TEXT, `skypeName` TEXT, `phoneWork` TEXT, `phoneMobile` TEXT, `connectionString` TEXT, `accountStatus` TEXT, `doNotDisturbEnabled` INTEGER, `superpowers` TEXT, `cacheResetAt` TEXT, `blinkBotConversationId` TEXT, `enforceTouchId` INTEGER, `dirty` INTEGER, `doNotDisturbs` TEXT, `notifications_defaultVolume` TEXT, `notifications_emailEnabled` INTEGER, `notifications_desktopSound` INTEGER, PRIMARY KEY(`uid`))");
            // Builds encrypted_token's replacement under a temporary name, copies into it, drops
            // the original and renames. SQLite has no ALTER that adds NOT NULL to uid, so this
            // sequence is how the constraint is applied while the stored values are kept.
            database.execSQL("CREATE TABLE IF NOT EXISTS `temp_encrypted_token` (`uid` INTEGER NOT NULL, `value` TEXT, PRIMARY KEY(`uid`))");
            // SELECT * copies by column position, not by name. The copy works only while
            // encrypted_token has exactly two columns, in the order uid then value; a different
            // column count makes the INSERT fail.
            database.execSQL("INSERT INTO `temp_encrypted_token` SELECT * FROM encrypted_token");
            database.execSQL("DROP TABLE encrypted_token");
            // The rename happens only after the original is dropped, since SQLite rejects renaming
            // to a name that is already in use.
            database.execSQL("ALTER TABLE `temp_encrypted_token` RENAME TO `encrypted_token`");
            // Applies the same rebuild to accounts to give uid a NOT NULL constraint. The source
            // is the accounts table created a few statements above.
            database.execSQL("CREATE TABLE IF NOT EXISTS `temp_accounts` (`uid` INTEGER NOT NULL, `id` TEXT, `companyName` TEXT, `firstName` TEXT, `secondName` TEXT, `jobTitle` TEXT, `profilePhotoId` TEXT, `displayName` TEXT, `initials` TEXT, `userPresenceStatus` TEXT, `organisationId` TEXT, `visibility` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `connectable` INTEGER, `timezone` TEXT, `email` TEXT, `skypeName` TEXT, `phoneWork` TEXT, `phoneMobile` TEXT, `connectionString` TEXT, `accountStatus` TEXT, `doNotDisturbEnabled` INTEGER, `superpowers` TEXT, `cacheResetAt` TEXT, `blinkBotConversationId` TEXT, `enforceTouchId` INTEGER, `dirty` INTEGER, `doNotDisturbs` TEXT, `notifications_defaultVolume` TEXT, `notifications_emailEnabled` INTEGER, `notifications_desktopSound` INTEGER, PRIMARY KEY(`uid`))");
            // The positional SELECT * relies on accounts and temp_accounts listing the same 32
            // columns in the same order. The two CREATE statements above do match column for
            // column.
            database.execSQL("INSERT INTO `temp_accounts` SELECT * FROM accounts");
            database.execSQL("DROP TABLE accounts");
            database.execSQL("ALTER TABLE `temp_accounts` RENAME TO `accounts`");
        }
    };

    /**
     * Runs for databases already at version 15. It matches 14→16 statement for statement except
     * that configs is missing from the DROP list. 14→15 already removed that table, and a plain
     * DROP TABLE configs here would throw.
     */
    private static final Migration MIGRATION_15_16 = new Migration(15, 16) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE apps");
            database.execSQL("DROP TABLE conversations");
            database.execSQL("DROP TABLE conversations_states");
            database.execSQL("DROP TABLE group_conversations");
            database.execSQL("DROP TABLE groups");
            database.execSQL("DROP TABLE accounts");
            database.execSQL("DROP TABLE group_members");
            database.execSQL("DROP TABLE messages");
            database.execSQL("DROP TABLE pagination");
            database.execSQL("DROP TABLE users");
            database.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`id` TEXT NOT NULL, `displayName` TEXT, `description` TEXT, `profilePhotoId` TEXT, `isIsProtected` INTEGER, `isIsOrganisation` INTEGER, `isIsDefault` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, `memberCount` INTEGER, `permissions` TEXT, `groupConversationResources` TEXT, `conversationCount` INTEGER, `initials` TEXT, `isDirty` INTEGER, `isFromPage` INTEGER NOT NULL, `connectionStatus` TEXT, `relationshipStrength` REAL, `directChatId` TEXT, PRIMARY KEY(`id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `apps` (`id` TEXT, `appId` TEXT, `identityId` TEXT NOT NULL, `name` TEXT, `displayName` TEXT, `initials` TEXT, `description` TEXT, `developedBy` TEXT, `developerOrganisationId` TEXT, `companyName` TEXT, `jobTitle` TEXT, `organisationId` TEXT, `profilePhotoId` TEXT, `externalUrl` TEXT, `launchUrl` TEXT, `type` TEXT, `visibility` TEXT, `status` TEXT, `frameSize` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `isFeatured` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `isConnectable` INTEGER NOT NULL, `isDisconnectable` INTEGER NOT NULL, `isDirty` INTEGER, `media` TEXT, `viewType` INTEGER, `connectionStatus` TEXT, `directChatId` TEXT, `relationshipStrength` REAL, PRIMARY KEY(`identityId`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `conversations` (`id` TEXT NOT NULL, `createdAt` TEXT, `subject` TEXT, `description` TEXT, `profilePhotoId` TEXT, `isRead` INTEGER, `positionDate` TEXT, `volumeFrequency` TEXT, `messengerList` TEXT, `firstReplyId` TEXT, `messagePreview` TEXT, `unread` INTEGER, `important` INTEGER, `isLatestError` INTEGER, `unreadMessagesCount` INTEGER, `unreadMentionsCount` INTEGER, `updatedAt` TEXT, `permissions` TEXT, `directChat` TEXT, `lastRead` TEXT, `isFavourite` INTEGER, `action` TEXT, `state` TEXT, `type` TEXT, `latest_message_conversationId` TEXT, `latest_message_id` TEXT, `latest_message_isMentioned` INTEGER, `latest_message_text` TEXT, `latest_message_additionalData` TEXT, `latest_message_quickReplies` TEXT, `latest_message_messageType` TEXT, `latest_message_createdAt` TEXT, `latest_message_updatedAt` TEXT, `latest_message_userId` TEXT, `latest_message_appIdentityId` TEXT, `latest_message_isInUnreadCount` INTEGER, `latest_message_isEdited` INTEGER, `latest_message_highlightedAt` TEXT, `groups` TEXT, `guestCount` INTEGER, `contactId` TEXT, PRIMARY KEY(`id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `conversations_states` (`id` TEXT NOT NULL, `inboxStatus` INTEGER NOT NULL, `singleStatus` INTEGER NOT NULL, `faveStatus` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `companyName` TEXT, `firstName` TEXT, `secondName` TEXT, `displayName` TEXT, `jobTitle` TEXT, `profilePhotoId` TEXT, `userPresenceStatus` TEXT, `organisationId` TEXT, `visibility` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `connectable` INTEGER, `lastActive` TEXT, `timezone` TEXT, `initials` TEXT, `email` TEXT, `skypeName` TEXT, `phoneWork` TEXT, `phoneMobile` TEXT, `connectionString` TEXT, `isDirty` INTEGER, `page` INTEGER, `connectionStatus` TEXT, `directChatId` TEXT, `relationshipStrength` REAL, PRIMARY KEY(`id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `isMentioned` INTEGER, `text` TEXT, `quickReplies` TEXT, `messageType` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `userId` TEXT, `isConfirmed` INTEGER, `isError` INTEGER, `appIdentityId` TEXT, `isUnreadCount` INTEGER, `isEdited` INTEGER, `isDirty` INTEGER, `fromPolling` INTEGER, `attachmentId` TEXT, `additional_data` TEXT, `highlightedAt` TEXT, PRIMARY KEY(`id`))");
            database.execSQL("CREATE UNIQUE INDEX `index_messages_conversationId_id` ON `messages` (`conversationId`, `id`)");
            database.execSQL("CREATE TABLE IF NOT EXISTS `pagination` (`id` TEXT NOT NULL, `hasMore` INTEGER, `nextPage` INTEGER, `pageToken` TEXT, `isDirty` INTEGER, PRIMARY KEY(`id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `group_conversations` (`groupId` TEXT NOT NULL, `id` TEXT NOT NULL, `subject` TEXT, `profilePhotoId` TEXT, `state` TEXT, `unread` INTEGER, `isDirty` INTEGER, `isFromPage` INTEGER, PRIMARY KEY(`id`, `groupId`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `group_members` (`groupId` TEXT NOT NULL, `id` TEXT NOT NULL, `displayName` TEXT, `profilePhotoId` TEXT, `initials` TEXT, `isAdmin` INTEGER, `isDirty` INTEGER, PRIMARY KEY(`id`, `groupId`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `highlights` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `isMentioned` INTEGER, `text` TEXT, `quickReplies` TEXT, `messageType` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `userId` TEXT, `isConfirmed` INTEGER, `isError` INTEGER, `appIdentityId` TEXT, `isUnreadCount` INTEGER, `isEdited` INTEGER, `isDirty` INTEGER, `fromPolling` INTEGER, `attachmentId` TEXT, `additional_data` TEXT, `highlightedAt` TEXT, PRIMARY KEY(`id`))");
            database.execSQL("CREATE UNIQUE INDEX `index_highlights_conversationId_id` ON `highlights` (`conversationId`, `id`)");
            // accounts is recreated empty here and then swapped for the NOT NULL uid copy below.
            // The end result is the same accounts shape that 14→16 produces.
            database.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`uid` INTEGER, `id` TEXT, `companyName` TEXT, `firstName` TEXT, `secondName` TEXT, `jobTitle` TEXT, `profilePhotoId` TEXT, `displayName` TEXT, `initials` TEXT, `userPresenceStatus` TEXT, `organisationId` TEXT, `visibility` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `connectable` INTEGER, `timezone` TEXT, `email` TEXT, `skypeName` TEXT, `phoneWork` TEXT, `phoneMobile` TEXT, `connectionString` TEXT, `accountStatus` TEXT, `doNotDisturbEnabled` INTEGER, `superpowers` TEXT, `cacheResetAt` TEXT, `blinkBotConversationId` TEXT, `enforceTouchId` INTEGER, `dirty` INTEGER, `doNotDisturbs` TEXT, `notifications_defaultVolume` TEXT, `notifications_emailEnabled` INTEGER, `notifications_desktopSound` INTEGER, PRIMARY KEY(`uid`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `temp_encrypted_token` (`uid` INTEGER NOT NULL, `value` TEXT, PRIMARY KEY(`uid`))");
            database.execSQL("INSERT INTO `temp_encrypted_token` SELECT * FROM encrypted_token");
            database.execSQL("DROP TABLE encrypted_token");
            database.execSQL("ALTER TABLE `temp_encrypted_token` RENAME TO `encrypted_token`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `temp_accounts` (`uid` INTEGER NOT NULL, `id` TEXT, `companyName` TEXT, `firstName` TEXT, `secondName` TEXT, `jobTitle` TEXT, `profilePhotoId` TEXT, `displayName` TEXT, `initials` TEXT, `userPresenceStatus` TEXT, `organisationId` TEXT, `visibility` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `connectable` INTEGER, `timezone` TEXT, `email` TEXT, `skypeName` TEXT, `phoneWork` TEXT, `phoneMobile` TEXT, `connectionString` TEXT, `accountStatus` TEXT, `doNotDisturbEnabled` INTEGER, `superpowers` TEXT, `cacheResetAt` TEXT, `blinkBotConversationId` TEXT, `enforceTouchId` INTEGER, `dirty` INTEGER, `doNotDisturbs` TEXT, `notifications_defaultVolume` TEXT, `notifications_emailEnabled` INTEGER, `notifications_desktopSound` INTEGER, PRIMARY KEY(`uid`))");
            database.execSQL("INSERT INTO `temp_accounts` SELECT * FROM accounts");
            database.execSQL("DROP TABLE accounts");
            database.execSQL("ALTER TABLE `temp_accounts` RENAME TO `accounts`");
        }
    };

    /**
     * Recreates messages and highlights with a trailing ranges column, which empties both tables.
     * Each table's unique index is built again right after its CREATE, because dropping a table
     * dropped its index too.
     */
    private static final Migration MIGRATION_16_17 = new Migration(16, 17) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE messages");
            database.execSQL("DROP TABLE highlights");
            database.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `isMentioned` INTEGER, `text` TEXT, `quickReplies` TEXT, `messageType` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `userId` TEXT, `isConfirmed` INTEGER, `isError` INTEGER, `appIdentityId` TEXT, `isUnreadCount` INTEGER, `isEdited` INTEGER, `isDirty` INTEGER, `fromPolling` INTEGER, `attachmentId` TEXT, `additional_data` TEXT, `highlightedAt` TEXT, `ranges` TEXT, PRIMARY KEY(`id`))");
            database.execSQL("CREATE UNIQUE INDEX `index_messages_conversationId_id` ON `messages` (`conversationId`, `id`)");
            database.execSQL("CREATE TABLE IF NOT EXISTS `highlights` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `isMentioned` INTEGER, `text` TEXT, `quickReplies` TEXT, `messageType` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `userId` TEXT, `isConfirmed` INTEGER, `isError` INTEGER, `appIdentityId` TEXT, `isUnreadCount` INTEGER, `isEdited` INTEGER, `isDirty` INTEGER, `fromPolling` INTEGER, `attachmentId` TEXT, `additional_data` TEXT, `highlightedAt` TEXT, `ranges` TEXT, PRIMARY KEY(`id`))");
            database.execSQL("CREATE UNIQUE INDEX `index_highlights_conversationId_id` ON `highlights` (`conversationId`, `id`)");
        }
    };

    /**
     * Rebuilds group_members with state, jobTitle and companyName, discarding its rows. It also
     * adds four conversation_* tables. Each new table is keyed on the member or app id paired with
     * its conversation, and conversation_group_members on the three-way (id, groupId,
     * conversationId). The same person can therefore appear once per group per conversation.
     */
    private static final Migration MIGRATION_17_18 = new Migration(17, 18) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE group_members");
            database.execSQL("CREATE TABLE IF NOT EXISTS `group_members` (`groupId` TEXT NOT NULL, `id` TEXT NOT NULL, `displayName` TEXT, `profilePhotoId` TEXT, `state` TEXT, `jobTitle` TEXT, `companyName` TEXT, `initials` TEXT, `isAdmin` INTEGER, `isDirty` INTEGER, PRIMARY KEY(`id`, `groupId`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `conversation_apps` (`conversationId` TEXT NOT NULL, `appId` TEXT NOT NULL, `displayName` TEXT, `profilePhotoId` TEXT, `initials` TEXT, `isAdmin` INTEGER, `isDirty` INTEGER, PRIMARY KEY(`appId`, `conversationId`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `conversation_users` (`conversationId` TEXT NOT NULL, `id` TEXT NOT NULL, `displayName` TEXT, `profilePhotoId` TEXT, `jobTitle` TEXT, `companyName` TEXT, `initials` TEXT, `isAdmin` INTEGER, `state` TEXT, `isGroupAdmin` INTEGER, `isDirty` INTEGER, PRIMARY KEY(`id`, `conversationId`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `conversation_groups` (`conversationId` TEXT NOT NULL, `id` TEXT NOT NULL, `displayName` TEXT, `profilePhotoId` TEXT, `initials` TEXT, `isDirty` INTEGER, PRIMARY KEY(`id`, `conversationId`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `conversation_group_members` (`groupId` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `id` TEXT NOT NULL, `displayName` TEXT, `profilePhotoId` TEXT, `state` TEXT, `jobTitle` TEXT, `companyName` TEXT, `initials` TEXT, `isAdmin` INTEGER, `isDirty` INTEGER, PRIMARY KEY(`id`, `groupId`, `conversationId`))");
        }
    };

    /**
     * Appends appCount to conversations. Existing conversations read NULL for it.
     */
    private static final Migration MIGRATION_18_19 = new Migration(18, 19) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE conversations ADD COLUMN appCount INTEGER");
        }
    };

    /**
     * Creates conversation_contents keyed by (id, conversationId). Its isDirty is NOT NULL with no
     * default, which is allowed in a fresh CREATE, unlike ADD COLUMN, because the table has no
     * rows to fill.
     */
    private static final Migration MIGRATION_19_20 = new Migration(19, 20) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `conversation_contents` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `attachmentType` TEXT, `userId` TEXT, `userDisplayName` TEXT, `appIdentity` TEXT, `messageId` TEXT, `createdAt` TEXT, `fileName` TEXT, `extension` TEXT, `fileSize` INTEGER, `mimeType` TEXT, `width` TEXT, `height` TEXT, `isDirty` INTEGER NOT NULL, PRIMARY KEY(`id`, `conversationId`))");
        }
    };

    /**
     * Creates two tables. In linked_accounts, the linked service and its organisation auth
     * settings are stored inline with service_ and service_organisation_auth_ prefixes.
     * linked_account_services holds the same service fields without the prefix, keyed by the
     * service id.
     */
    private static final Migration MIGRATION_20_21 = new Migration(20, 21) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `linked_accounts` (`id` TEXT NOT NULL, `userId` TEXT, `externalAccountId` TEXT, `requiresReauthentication` INTEGER NOT NULL, `isDirty` INTEGER NOT NULL, `service_id` TEXT, `service_name` TEXT, `service_profilePhotoId` TEXT, `service_description` TEXT, `service_helpUrl` TEXT, `service_isDirty` INTEGER, `service_requirements` TEXT, `service_organisation_auth_id` TEXT, `service_organisation_auth_organisationId` TEXT, `service_organisation_auth_serviceId` TEXT, `service_organisation_auth_clientId` TEXT, `service_organisation_auth_clientSecret` TEXT, `service_organisation_auth_instanceUrl` TEXT, `service_organisation_auth_accountType` TEXT, `service_organisation_auth_enabled` INTEGER, `service_organisation_auth_defaultScope` TEXT, PRIMARY KEY(`id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `linked_account_services` (`id` TEXT NOT NULL, `name` TEXT, `profilePhotoId` TEXT, `description` TEXT, `helpUrl` TEXT, `isDirty` INTEGER, `requirements` TEXT, `organisation_auth_id` TEXT, `organisation_auth_organisationId` TEXT, `organisation_auth_serviceId` TEXT, `organisation_auth_clientId` TEXT, `organisation_auth_clientSecret` TEXT, `organisation_auth_instanceUrl` TEXT, `organisation_auth_accountType` TEXT, `organisation_auth_enabled` INTEGER, `organisation_auth_defaultScope` TEXT, PRIMARY KEY(`id`))");
        }
    };

    /**
     * Rebuilds pagination so that hasMore and nextPage become NOT NULL, which discards all stored
     * paging state. DROP TABLE IF EXISTS does not throw when the table is missing, so the step
     * also succeeds on a database without pagination.
     */
    private static final Migration MIGRATION_21_22 = new Migration(21, 22) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS `pagination`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `pagination` (`id` TEXT NOT NULL, `hasMore` INTEGER NOT NULL, `nextPage` INTEGER NOT NULL, `pageToken` TEXT, `isDirty` INTEGER, PRIMARY KEY(`id`))");
        }
    };

    /**
     * isSingle is declared NOT NULL with no default. That is possible only because messages is
     * dropped and recreated empty; as an ADD COLUMN it would be rejected. The drop also removes
     * the old unique index, so it can be created again without a guard.
     */
    private static final Migration MIGRATION_22_23 = new Migration(22, 23) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS `messages`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `isMentioned` INTEGER, `text` TEXT, `quickReplies` TEXT, `messageType` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `userId` TEXT, `isConfirmed` INTEGER, `isError` INTEGER, `appIdentityId` TEXT, `isUnreadCount` INTEGER, `isEdited` INTEGER, `isDirty` INTEGER, `fromPolling` INTEGER, `attachmentId` TEXT, `isSingle` INTEGER NOT NULL, `additional_data` TEXT, `highlightedAt` TEXT, `ranges` TEXT, PRIMARY KEY(`id`))");
            database.execSQL("CREATE UNIQUE INDEX `index_messages_conversationId_id` ON `messages` (`conversationId`, `id`)");
        }
    };

    /**
     * Recreates apps with an added _navType column that is NOT NULL. Because the table is dropped
     * first, every stored app is lost and no existing row needs a value for the new column.
     */
    private static final Migration MIGRATION_23_24 = new Migration(23, 24) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS `apps`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `apps` (`id` TEXT, `appId` TEXT, `identityId` TEXT NOT NULL, `name` TEXT, `displayName` TEXT, `initials` TEXT, `description` TEXT, `developedBy` TEXT, `developerOrganisationId` TEXT, `companyName` TEXT, `jobTitle` TEXT, `organisationId` TEXT, `profilePhotoId` TEXT, `externalUrl` TEXT, `launchUrl` TEXT, `_navType` TEXT NOT NULL, `type` TEXT, `visibility` TEXT, `status` TEXT, `frameSize` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `isFeatured` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `isConnectable` INTEGER NOT NULL, `isDisconnectable` INTEGER NOT NULL, `isDirty` INTEGER, `media` TEXT, `viewType` INTEGER, `connectionStatus` TEXT, `directChatId` TEXT, `relationshipStrength` REAL, PRIMARY KEY(`identityId`))");
        }
    };

    /**
     * Takes version 23 straight to 25. It runs the same two statements as 23→24, and 24→25 repeats
     * that definition, so either route leaves apps with this exact column set and no rows.
     */
    private static final Migration MIGRATION_23_25 = new Migration(23, 25) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS `apps`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `apps` (`id` TEXT, `appId` TEXT, `identityId` TEXT NOT NULL, `name` TEXT, `displayName` TEXT, `initials` TEXT, `description` TEXT, `developedBy` TEXT, `developerOrganisationId` TEXT, `companyName` TEXT, `jobTitle` TEXT, `organisationId` TEXT, `profilePhotoId` TEXT, `externalUrl` TEXT, `launchUrl` TEXT, `_navType` TEXT NOT NULL, `type` TEXT, `visibility` TEXT, `status` TEXT, `frameSize` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `isFeatured` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `isConnectable` INTEGER NOT NULL, `isDisconnectable` INTEGER NOT NULL, `isDirty` INTEGER, `media` TEXT, `viewType` INTEGER, `connectionStatus` TEXT, `directChatId` TEXT, `relationshipStrength` REAL, PRIMARY KEY(`identityId`))");
        }
    };

    /**
     * Drops and recreates apps with the definition already created in 23→24. The net effect is
     * that apps is emptied while its columns stay the same.
     */
    private static final Migration MIGRATION_24_25 = new Migration(24, 25) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS `apps`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `apps` (`id` TEXT, `appId` TEXT, `identityId` TEXT NOT NULL, `name` TEXT, `displayName` TEXT, `initials` TEXT, `description` TEXT, `developedBy` TEXT, `developerOrganisationId` TEXT, `companyName` TEXT, `jobTitle` TEXT, `organisationId` TEXT, `profilePhotoId` TEXT, `externalUrl` TEXT, `launchUrl` TEXT, `_navType` TEXT NOT NULL, `type` TEXT, `visibility` TEXT, `status` TEXT, `frameSize` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `isFeatured` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `isConnectable` INTEGER NOT NULL, `isDisconnectable` INTEGER NOT NULL, `isDirty` INTEGER, `media` TEXT, `viewType` INTEGER, `connectionStatus` TEXT, `directChatId` TEXT, `relationshipStrength` REAL, PRIMARY KEY(`identityId`))");
        }
    };

    /**
     * The new apps definition removes _navType and viewType and adds finalType and permissions
     * before connectionStatus. All stored apps are discarded with the old table.
     */
    private static final Migration MIGRATION_25_26 = new Migration(25, 26) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS `apps`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `apps` (`id` TEXT, `appId` TEXT, `identityId` TEXT NOT NULL, `name` TEXT, `displayName` TEXT, `initials` TEXT, `description` TEXT, `developedBy` TEXT, `developerOrganisationId` TEXT, `companyName` TEXT, `jobTitle` TEXT, `organisationId` TEXT, `profilePhotoId` TEXT, `externalUrl` TEXT, `launchUrl` TEXT, `_navType` TEXT NOT NULL, `type` TEXT, `visibility` TEXT, `status` TEXT, `frameSize` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `isFeatured` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `isConnectable` INTEGER NOT NULL, `isDisconnectable` INTEGER NOT NULL, `isDirty` INTEGER, `media` TEXT, `finalType` INTEGER, `permissions` TEXT, `connectionStatus` TEXT, `directChatId` TEXT, `relationshipStrength` REAL, PRIMARY KEY(`identityId`))");
            database.execSQL("UPDATE apps SET isDirty = 1");
        }
    };

    /**
     * Recreates apps again, which empties it. viewType returns, headerPrimaryColor and
     * headerSecondaryColor are added, and finalType and permissions are kept.
     */
    private static final Migration MIGRATION_26_27 = new Migration(26, 27) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS `apps`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `apps` (`id` TEXT, `appId` TEXT, `identityId` TEXT NOT NULL, `name` TEXT, `displayName` TEXT, `initials` TEXT, `description` TEXT, `developedBy` TEXT, `developerOrganisationId` TEXT, `companyName` TEXT, `jobTitle` TEXT, `organisationId` TEXT, `profilePhotoId` TEXT, `externalUrl` TEXT, `launchUrl` TEXT, `type` TEXT, `visibility` TEXT, `status` TEXT, `frameSize` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `isFeatured` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `isConnectable` INTEGER NOT NULL, `isDisconnectable` INTEGER NOT NULL, `isDirty` INTEGER, `media` TEXT, `viewType` INTEGER, `headerPrimaryColor` TEXT, `headerSecondaryColor` TEXT, `finalType` INTEGER, `permissions` TEXT, `connectionStatus` TEXT, `directChatId` TEXT, `relationshipStrength` REAL, PRIMARY KEY(`identityId`))");
        }
    };

    /**
     * Creates documents keyed by id. Its title, type and isDirty columns are NOT NULL, so an
     * insert missing any of them fails.
     */
    private static final Migration MIGRATION_27_28 = new Migration(27, 28) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `documents` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `parentId` TEXT, `type` TEXT NOT NULL, `path` TEXT, `fileSize` TEXT, `fileExtension` TEXT, `photoId` TEXT, `mimeType` TEXT, `lastOpened` TEXT, `isDirty` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
    };

    /**
     * Rebuilds users, which discards every stored user. The nullable page column is replaced by
     * isFromPage, declared NOT NULL.
     */
    private static final Migration MIGRATION_28_29 = new Migration(28, 29) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS `users`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `companyName` TEXT, `firstName` TEXT, `secondName` TEXT, `displayName` TEXT, `jobTitle` TEXT, `profilePhotoId` TEXT, `userPresenceStatus` TEXT, `organisationId` TEXT, `visibility` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `connectable` INTEGER, `lastActive` TEXT, `timezone` TEXT, `initials` TEXT, `email` TEXT, `skypeName` TEXT, `phoneWork` TEXT, `phoneMobile` TEXT, `connectionString` TEXT, `isDirty` INTEGER, `isFromPage` INTEGER NOT NULL, `connectionStatus` TEXT, `directChatId` TEXT, `relationshipStrength` REAL, PRIMARY KEY(`id`))");
            // Removes only the pagination row whose id equals 'contact_page'; other pagination
            // rows keep their state. If no such row exists, the DELETE changes nothing and does
            // not fail.
            database.execSQL("DELETE FROM `pagination` WHERE id = 'contact_page'");
        }
    };

    /**
     * Adds two nullable flags to accounts and one to groups. Stored rows keep their data and read
     * NULL in the new columns.
     */
    private static final Migration MIGRATION_29_30 = new Migration(29, 30) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `accounts` ADD COLUMN detailsVisible INTEGER");
            database.execSQL("ALTER TABLE `accounts` ADD COLUMN postedToFeed INTEGER");
            database.execSQL("ALTER TABLE `groups` ADD COLUMN restrictedPosting INTEGER");
        }
    };

    /**
     * Drops pagination and users first and recreates them at the end of the step, so both come out
     * empty. The UPDATE statements in between touch only tables that keep their rows.
     */
    private static final Migration MIGRATION_30_31 = new Migration(30, 31) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS `pagination`");
            database.execSQL("DROP TABLE IF EXISTS `users`");

            // mark all entities as dirty
            database.execSQL("UPDATE `accounts` SET dirty = 1");
            // Each UPDATE has no WHERE clause, so every stored row of that table gets the flag,
            // and an empty table is left unchanged. Each named table must already have the column
            // used here; otherwise execSQL throws and the upgrade stops. accounts uses dirty
            // rather than isDirty.
            database.execSQL("UPDATE `apps` SET isDirty = 1");
            database.execSQL("UPDATE `groups` SET isDirty = 1");
            database.execSQL("UPDATE `group_conversations` SET isDirty = 1");
            database.execSQL("UPDATE `group_members` SET isDirty = 1");
            database.execSQL("UPDATE `linked_accounts` SET isDirty = 1");
            database.execSQL("UPDATE `messages` SET isDirty = 1");
            // Sets all three status columns to 2 on every row in one statement. With n stored
            // states, n rows are rewritten; with none, nothing changes.
            database.execSQL("UPDATE `conversations_states` SET inboxStatus = 2, singleStatus = 2, faveStatus = 2");

            // feed is keyed by an INTEGER id and requires lastRead. An insert without a lastRead
            // value fails the NOT NULL constraint.
            database.execSQL("CREATE TABLE IF NOT EXISTS `feed` (`id` INTEGER NOT NULL, `lastRead` TEXT NOT NULL, PRIMARY KEY(`id`))");
            // Declaring id as INTEGER PRIMARY KEY AUTOINCREMENT makes SQLite assign an id when
            // none is given. SQLite also never reuses the id of a deleted row and tracks the
            // highest id in its sqlite_sequence table.
            database.execSQL("CREATE TABLE IF NOT EXISTS `feed_acknowledgements` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` TEXT NOT NULL, `acknowledgedAt` TEXT, `eventId` TEXT, `isDirty` INTEGER, `displayName` TEXT, `profilePhotoId` TEXT, `jobTitle` TEXT, `initials` TEXT, `companyName` TEXT)");
            database.execSQL("CREATE TABLE IF NOT EXISTS `feed_likes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `eventId` TEXT, `createdAt` TEXT, `displayName` TEXT, `profilePhotoId` TEXT, `jobTitle` TEXT, `initials` TEXT, `companyName` TEXT, `userId` TEXT NOT NULL, `isDirty` INTEGER)");
            database.execSQL("CREATE TABLE IF NOT EXISTS `post_types` (`id` TEXT NOT NULL, `organisationId` TEXT NOT NULL, `category` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL, `color` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, `deletedAt` TEXT, `isDirty` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            // feed_events is keyed by eventId. Most of its columns are NOT NULL with no default,
            // so an insert must supply each of them.
            database.execSQL("CREATE TABLE IF NOT EXISTS `feed_events` (`eventId` TEXT NOT NULL, `storyId` TEXT NOT NULL, `userId` TEXT NOT NULL, `eventType` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `creatorId` TEXT NOT NULL, `cardBody` TEXT NOT NULL, `isArchived` INTEGER NOT NULL, `commentsId` TEXT, `commentCount` INTEGER, `likeCount` INTEGER, `like` INTEGER, `id` TEXT, `dataType` TEXT, `isArchivable` INTEGER NOT NULL, `tags` TEXT NOT NULL, `isDirty` INTEGER NOT NULL, `postTypeId` TEXT, `isNew` INTEGER NOT NULL, `type` TEXT, `categoryId` TEXT, `serviceName` TEXT, `serviceProfilePhotoId` TEXT, PRIMARY KEY(`eventId`))");
            // The recreated pagination gains a nullable important column between pageToken and
            // isDirty, and keeps hasMore and nextPage as NOT NULL.
            database.execSQL("CREATE TABLE IF NOT EXISTS `pagination` (`id` TEXT NOT NULL, `hasMore` INTEGER NOT NULL, `nextPage` INTEGER NOT NULL, `pageToken` TEXT, `important` INTEGER, `isDirty` INTEGER, PRIMARY KEY(`id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `companyName` TEXT, `firstName` TEXT, `secondName` TEXT, `displayName` TEXT, `jobTitle` TEXT, `profilePhotoId` TEXT, `userPresenceStatus` TEXT, `organisationId` TEXT, `visibility` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `connectable` INTEGER, `lastActive` TEXT, `timezone` TEXT, `initials` TEXT, `email` TEXT, `skypeName` TEXT, `phoneWork` TEXT, `phoneMobile` TEXT, `connectionString` TEXT, `isDirty` INTEGER, `isFromPage` INTEGER NOT NULL, `connectionStatus` TEXT, `directChatId` TEXT, `relationshipStrength` REAL, PRIMARY KEY(`id`))");
        }
    };

    /**
     * Removes documents and its rows and creates folders in its place. In folders, an optional
     * shortcut and an optional attachment are stored inline with shortcut_ and attachment_
     * prefixed columns.
     */
    private static final Migration MIGRATION_31_32 = new Migration(31, 32) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS `documents`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `folders` (`id` TEXT NOT NULL, `name` TEXT, `isFolder` INTEGER, `groupId` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `deletedAt` TEXT, `parentId` TEXT, `profilePhotoId` TEXT, `groupName` TEXT, `creatorName` TEXT, `breadcrumbs` TEXT, `isDirty` INTEGER, `shortcut_id` TEXT, `shortcut_name` TEXT, `shortcut_description` TEXT, `shortcut_organisationId` TEXT, `shortcut_url` TEXT, `shortcut_configUrl` TEXT, `shortcut_isExternal` INTEGER, `shortcut_createdAt` TEXT, `shortcut_updatedAt` TEXT, `shortcut_deletedAt` TEXT, `shortcut_frameSize` TEXT, `shortcut_navType` TEXT, `shortcut_headerPrimaryColor` TEXT, `shortcut_headerSecondaryColor` TEXT, `shortcut_isDefault` INTEGER, `shortcut_isEnabled` INTEGER, `shortcut_defaultIconId` TEXT, `attachment_id` TEXT, `attachment_fileName` TEXT, `attachment_fileExt` TEXT, `attachment_fileSize` INTEGER, `attachment_width` INTEGER, `attachment_height` INTEGER, `attachment_mimeType` TEXT, `attachment_deprecatedUserId` TEXT, `attachment_bucketName` TEXT, `attachment_deprecatedAppIdentityId` TEXT, `attachment_attachmentType` TEXT, `attachment_uploaderId` TEXT, PRIMARY KEY(`id`))");
        }
    };

    /**
     * Recreates feed_events with almost every column nullable, which empties the table. Post type,
     * creator metadata and live data are stored inline through postType_, creatorMetadata_ and
     * liveData_ prefixes.
     */
    private static final Migration MIGRATION_32_33 = new Migration(32, 33) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS `feed_events`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `feed_events` (`eventId` TEXT NOT NULL, `storyId` TEXT, `userId` TEXT, `eventType` TEXT, `createdAt` TEXT, `creatorId` TEXT, `cardBody` TEXT, `isArchived` INTEGER, `commentsId` TEXT, `commentCount` INTEGER, `likeCount` INTEGER, `like` INTEGER, `dataType` TEXT, `isArchivable` INTEGER, `tags` TEXT, `recipients` TEXT, `isDirty` INTEGER, `isNew` INTEGER, `creatorMetadata_type` TEXT, `creatorMetadata_categoryId` TEXT, `creatorMetadata_serviceName` TEXT, `creatorMetadata_serviceProfilePhotoId` TEXT, `creatorMetadata_recipeName` TEXT, `creatorMetadata_recipeProviderId` TEXT, `creatorMetadata_recipeProviderName` TEXT, `creatorMetadata_recipeProviderProfilePhotoId` TEXT, `postType_id` TEXT, `postType_organisationId` TEXT, `postType_category` TEXT, `postType_name` TEXT, `postType_icon` TEXT, `postType_color` TEXT, `postType_isDefault` INTEGER, `postType_deletedAt` TEXT, `postType_isDirty` INTEGER, `liveData_id` TEXT, `liveData_dataType` TEXT, `liveData_body` TEXT, PRIMARY KEY(`eventId`))");
        }
    };

    /**
     * Drops three feed tables and recreates them, which empties all three, and adds feed_states.
     * In feed_likes, the id becomes NOT NULL. In post_types, organisationId becomes nullable and
     * label, placeholder and displayIndex are added. feed_events loses its top-level isDirty and
     * gains isDeleted and postType_label, postType_placeholder and postType_displayIndex.
     */
    private static final Migration MIGRATION_33_34 = new Migration(33, 34) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS `feed_events`");
            database.execSQL("DROP TABLE IF EXISTS `feed_likes`");
            database.execSQL("DROP TABLE IF EXISTS `post_types`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `feed_events` (`eventId` TEXT NOT NULL, `storyId` TEXT, `userId` TEXT, `eventType` TEXT, `createdAt` TEXT, `creatorId` TEXT, `cardBody` TEXT, `isArchived` INTEGER, `commentsId` TEXT, `commentCount` INTEGER, `likeCount` INTEGER, `like` INTEGER, `dataType` TEXT, `isArchivable` INTEGER, `tags` TEXT, `recipients` TEXT, `isNew` INTEGER, `isDeleted` INTEGER, `creatorMetadata_type` TEXT, `creatorMetadata_categoryId` TEXT, `creatorMetadata_serviceName` TEXT, `creatorMetadata_serviceProfilePhotoId` TEXT, `creatorMetadata_recipeName` TEXT, `creatorMetadata_recipeProviderId` TEXT, `creatorMetadata_recipeProviderName` TEXT, `creatorMetadata_recipeProviderProfilePhotoId` TEXT, `postType_id` TEXT, `postType_organisationId` TEXT, `postType_category` TEXT, `postType_name` TEXT, `postType_icon` TEXT, `postType_color` TEXT, `postType_isDefault` INTEGER, `postType_deletedAt` TEXT, `postType_label` TEXT, `postType_placeholder` TEXT, `postType_displayIndex` INTEGER, `postType_isDirty` INTEGER, `liveData_id` TEXT, `liveData_dataType` TEXT, `liveData_body` TEXT, PRIMARY KEY(`eventId`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `feed_states` (`eventId` TEXT NOT NULL, `allStatus` INTEGER NOT NULL, `pageStatus` INTEGER NOT NULL, `dismissedStatus` INTEGER NOT NULL, PRIMARY KEY(`eventId`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `feed_likes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventId` TEXT, `createdAt` TEXT, `displayName` TEXT, `profilePhotoId` TEXT, `jobTitle` TEXT, `initials` TEXT, `companyName` TEXT, `userId` TEXT NOT NULL, `isDirty` INTEGER)");
            database.execSQL("CREATE TABLE IF NOT EXISTS `post_types` (`id` TEXT NOT NULL, `organisationId` TEXT, `category` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL, `color` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, `deletedAt` TEXT, `label` TEXT, `placeholder` TEXT, `displayIndex` INTEGER, `isDirty` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
    };

    /**
     * Appends a permissions TEXT column to accounts. The stored account row keeps its data and
     * reads NULL for it.
     */
    private static final Migration MIGRATION_34_35 = new Migration(34, 35) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `accounts` ADD COLUMN `permissions` TEXT");
        }
    };

    /**
     * SQLite rejects ADD COLUMN with NOT NULL unless a non-null DEFAULT is given. The DEFAULT 0 on
     * archivedStatus is what lets the statement run, and every existing state row reads 0.
     * conversations.archived has no default and reads NULL.
     */
    private static final Migration MIGRATION_35_36 = new Migration(35, 36) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `conversations` ADD COLUMN `archived` INTEGER");
            database.execSQL("ALTER TABLE `conversations_states` ADD COLUMN `archivedStatus` INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * DEFAULT 1 both satisfies the NOT NULL rule for ADD COLUMN and gives every stored feed event
     * commentsDirty = 1. Inserts that omit the column also get 1.
     */
    private static final Migration MIGRATION_36_37 = new Migration(36, 37) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `commentsDirty` INTEGER NOT NULL DEFAULT 1");
        }
    };

    /**
     * Recreates apps, now with nullable isFeatured, isEnabled, isDefault, isConnectable and
     * isDisconnectable. It also recreates messages with a new likeCount. Both tables lose their
     * rows, and the messages unique index is built again after the drop removed it.
     */
    private static final Migration MIGRATION_37_38 = new Migration(37, 38) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS `apps`");
            database.execSQL("DROP TABLE IF EXISTS `messages`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `apps` (`id` TEXT, `appId` TEXT, `identityId` TEXT NOT NULL, `name` TEXT, `displayName` TEXT, `initials` TEXT, `description` TEXT, `developedBy` TEXT, `developerOrganisationId` TEXT, `companyName` TEXT, `jobTitle` TEXT, `organisationId` TEXT, `profilePhotoId` TEXT, `externalUrl` TEXT, `launchUrl` TEXT, `type` TEXT, `visibility` TEXT, `status` TEXT, `frameSize` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `isFeatured` INTEGER, `isEnabled` INTEGER, `isDefault` INTEGER, `isConnectable` INTEGER, `isDisconnectable` INTEGER, `isDirty` INTEGER, `media` TEXT, `viewType` INTEGER, `headerPrimaryColor` TEXT, `headerSecondaryColor` TEXT, `finalType` INTEGER, `permissions` TEXT, `connectionStatus` TEXT, `directChatId` TEXT, `relationshipStrength` REAL, PRIMARY KEY(`identityId`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `isMentioned` INTEGER, `text` TEXT, `quickReplies` TEXT, `messageType` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `userId` TEXT, `isConfirmed` INTEGER, `isError` INTEGER, `appIdentityId` TEXT, `isUnreadCount` INTEGER, `isEdited` INTEGER, `isDirty` INTEGER, `fromPolling` INTEGER, `attachmentId` TEXT, `isSingle` INTEGER NOT NULL, `likeCount` INTEGER, `additional_data` TEXT, `highlightedAt` TEXT, `ranges` TEXT, PRIMARY KEY(`id`))");
            database.execSQL("CREATE UNIQUE INDEX `index_messages_conversationId_id` ON `messages` (`conversationId`, `id`)");
        }
    };

    /**
     * The like column follows the NOT NULL DEFAULT 0 rule, so every stored message reads 0.
     * feed_likes is recreated with parentId in place of eventId, which empties it.
     */
    private static final Migration MIGRATION_38_39 = new Migration(38, 39) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `messages` ADD COLUMN `like` INTEGER NOT NULL DEFAULT 0");
            database.execSQL("DROP TABLE IF EXISTS `feed_likes`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `feed_likes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentId` TEXT, `createdAt` TEXT, `displayName` TEXT, `profilePhotoId` TEXT, `jobTitle` TEXT, `initials` TEXT, `companyName` TEXT, `userId` TEXT NOT NULL, `isDirty` INTEGER)");
        }
    };

    /**
     * Creates organisations keyed by id with a NOT NULL isDirty. The table starts empty.
     */
    private static final Migration MIGRATION_39_40 = new Migration(39, 40) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `organisations` (`id` TEXT NOT NULL, `uuid` TEXT, `entityType` TEXT, `samlId` TEXT, `name` TEXT, `brandUrl` TEXT, `brandColour` TEXT, `loadingImageUrl` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `permissions` TEXT, `profilePhotoId` TEXT, `overBillingLimit` INTEGER, `hasSubscription` INTEGER, `isDirty` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
    };

    /**
     * Recreates pagination with its existing definition and messages with parentMessageId and a
     * NOT NULL hasChildren. Both tables are emptied. The messages index is rebuilt because
     * dropping the table removed it.
     */
    private static final Migration MIGRATION_40_41 = new Migration(40, 41) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS `pagination`");
            database.execSQL("DROP TABLE IF EXISTS `messages`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `pagination` (`id` TEXT NOT NULL, `hasMore` INTEGER NOT NULL, `nextPage` INTEGER NOT NULL, `pageToken` TEXT, `important` INTEGER, `isDirty` INTEGER, PRIMARY KEY(`id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `isMentioned` INTEGER, `text` TEXT, `quickReplies` TEXT, `messageType` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `userId` TEXT, `isConfirmed` INTEGER, `isError` INTEGER, `appIdentityId` TEXT, `isUnreadCount` INTEGER, `isEdited` INTEGER, `isDirty` INTEGER, `fromPolling` INTEGER, `attachmentId` TEXT, `isSingle` INTEGER NOT NULL, `like` INTEGER NOT NULL, `likeCount` INTEGER, `parentMessageId` TEXT, `hasChildren` INTEGER NOT NULL, `additional_data` TEXT, `highlightedAt` TEXT, `ranges` TEXT, PRIMARY KEY(`id`))");
            database.execSQL("CREATE UNIQUE INDEX `index_messages_conversationId_id` ON `messages` (`conversationId`, `id`)");
        }
    };

    /**
     * DEFAULT 0 allows the NOT NULL column to be added. Every stored feed event reads 0 for it.
     */
    private static final Migration MIGRATION_41_42 = new Migration(41, 42) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `latestCommentsHasMore` INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * Adds departmentId, departmentName and managerId to five tables: 15 ADD COLUMN statements,
     * three per table. Each table must exist; the first missing one aborts the step. Stored rows
     * read NULL in all new columns.
     */
    private static final Migration MIGRATION_42_43 = new Migration(42, 43) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `accounts` ADD COLUMN `departmentId` TEXT");
            database.execSQL("ALTER TABLE `accounts` ADD COLUMN `departmentName` TEXT");
            database.execSQL("ALTER TABLE `accounts` ADD COLUMN `managerId` TEXT");
            database.execSQL("ALTER TABLE `users` ADD COLUMN `departmentId` TEXT");
            database.execSQL("ALTER TABLE `users` ADD COLUMN `departmentName` TEXT");
            database.execSQL("ALTER TABLE `users` ADD COLUMN `managerId` TEXT");
            database.execSQL("ALTER TABLE `conversation_group_members` ADD COLUMN `departmentId` TEXT");
            database.execSQL("ALTER TABLE `conversation_group_members` ADD COLUMN `departmentName` TEXT");
            database.execSQL("ALTER TABLE `conversation_group_members` ADD COLUMN `managerId` TEXT");
            database.execSQL("ALTER TABLE `conversation_users` ADD COLUMN `departmentId` TEXT");
            database.execSQL("ALTER TABLE `conversation_users` ADD COLUMN `departmentName` TEXT");
            database.execSQL("ALTER TABLE `conversation_users` ADD COLUMN `managerId` TEXT");
            database.execSQL("ALTER TABLE `group_members` ADD COLUMN `departmentId` TEXT");
            database.execSQL("ALTER TABLE `group_members` ADD COLUMN `departmentName` TEXT");
            database.execSQL("ALTER TABLE `group_members` ADD COLUMN `managerId` TEXT");
        }
    };

    /**
     * Recreates feed_events with a new reportId. commentsDirty and latestCommentsHasMore are now
     * declared inside the CREATE as NOT NULL without defaults. Because the table starts empty, no
     * stored row needs a value.
     */
    private static final Migration MIGRATION_43_44 = new Migration(43, 44) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS `feed_events`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `feed_events` (`eventId` TEXT NOT NULL, `storyId` TEXT, `userId` TEXT, `reportId` TEXT, `eventType` TEXT, `createdAt` TEXT, `creatorId` TEXT, `cardBody` TEXT, `isArchived` INTEGER, `commentsId` TEXT, `commentCount` INTEGER, `likeCount` INTEGER, `like` INTEGER, `dataType` TEXT, `isArchivable` INTEGER, `tags` TEXT, `recipients` TEXT, `isNew` INTEGER, `isDeleted` INTEGER, `commentsDirty` INTEGER NOT NULL, `latestCommentsHasMore` INTEGER NOT NULL, `creatorMetadata_type` TEXT, `creatorMetadata_categoryId` TEXT, `creatorMetadata_serviceName` TEXT, `creatorMetadata_serviceProfilePhotoId` TEXT, `creatorMetadata_recipeName` TEXT, `creatorMetadata_recipeProviderId` TEXT, `creatorMetadata_recipeProviderName` TEXT, `creatorMetadata_recipeProviderProfilePhotoId` TEXT, `postType_id` TEXT, `postType_organisationId` TEXT, `postType_category` TEXT, `postType_name` TEXT, `postType_icon` TEXT, `postType_color` TEXT, `postType_isDefault` INTEGER, `postType_deletedAt` TEXT, `postType_label` TEXT, `postType_placeholder` TEXT, `postType_displayIndex` INTEGER, `postType_isDirty` INTEGER, `liveData_id` TEXT, `liveData_dataType` TEXT, `liveData_body` TEXT, PRIMARY KEY(`eventId`))");
        }
    };

    /**
     * Each statement ends with a semicolon. SQLite accepts a trailing semicolon after a single
     * statement, so this is equivalent to the other ADD COLUMN steps. The four new accounts
     * columns read NULL on the stored row.
     */
    private static final Migration MIGRATION_44_45 = new Migration(44, 45) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `accounts` ADD COLUMN `minimumClientVersion` INTEGER;");
            database.execSQL("ALTER TABLE `accounts` ADD COLUMN `recommendedClientVersion` INTEGER;");
            database.execSQL("ALTER TABLE `accounts` ADD COLUMN `scheduledMaintenanceTo` TEXT;");
            database.execSQL("ALTER TABLE `accounts` ADD COLUMN `scheduledMaintenanceFrom` TEXT;");
        }
    };

    /**
     * isFromUnknown is nullable but has DEFAULT 0, so existing apps read 0 rather than NULL. An
     * insert that writes NULL explicitly still stores NULL.
     */
    private static final Migration MIGRATION_45_46 = new Migration(45, 46) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `apps` ADD COLUMN `isFromUnknown` INTEGER DEFAULT 0");
            // The feed_events definition is the same one 43→44 created. The drop and recreate
            // therefore leaves the columns unchanged and removes every stored event.
            database.execSQL("DROP TABLE IF EXISTS `feed_events`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `feed_events` (`eventId` TEXT NOT NULL, `storyId` TEXT, `userId` TEXT, `reportId` TEXT, `eventType` TEXT, `createdAt` TEXT, `creatorId` TEXT, `cardBody` TEXT, `isArchived` INTEGER, `commentsId` TEXT, `commentCount` INTEGER, `likeCount` INTEGER, `like` INTEGER, `dataType` TEXT, `isArchivable` INTEGER, `tags` TEXT, `recipients` TEXT, `isNew` INTEGER, `isDeleted` INTEGER, `commentsDirty` INTEGER NOT NULL, `latestCommentsHasMore` INTEGER NOT NULL, `creatorMetadata_type` TEXT, `creatorMetadata_categoryId` TEXT, `creatorMetadata_serviceName` TEXT, `creatorMetadata_serviceProfilePhotoId` TEXT, `creatorMetadata_recipeName` TEXT, `creatorMetadata_recipeProviderId` TEXT, `creatorMetadata_recipeProviderName` TEXT, `creatorMetadata_recipeProviderProfilePhotoId` TEXT, `postType_id` TEXT, `postType_organisationId` TEXT, `postType_category` TEXT, `postType_name` TEXT, `postType_icon` TEXT, `postType_color` TEXT, `postType_isDefault` INTEGER, `postType_deletedAt` TEXT, `postType_label` TEXT, `postType_placeholder` TEXT, `postType_displayIndex` INTEGER, `postType_isDirty` INTEGER, `liveData_id` TEXT, `liveData_dataType` TEXT, `liveData_body` TEXT, PRIMARY KEY(`eventId`))");
        }
    };

    /**
     * Appends organisationUuid to accounts. The 70→71 copy later reads this column by name, so it
     * must exist by then.
     */
    private static final Migration MIGRATION_46_47 = new Migration(46, 47) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `accounts` ADD COLUMN `organisationUuid` TEXT");
        }
    };

    /**
     * Adds eight page_-prefixed TEXT columns to folders. These store an optional page inline,
     * alongside the shortcut_ and attachment_ columns. Existing folders read NULL in all eight.
     */
    private static final Migration MIGRATION_47_48 = new Migration(47, 48) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `folders` ADD COLUMN `page_id` TEXT");
            database.execSQL("ALTER TABLE `folders` ADD COLUMN `page_organisationId` TEXT");
            database.execSQL("ALTER TABLE `folders` ADD COLUMN `page_featuredImageId` TEXT");
            database.execSQL("ALTER TABLE `folders` ADD COLUMN `page_authorId` TEXT");
            database.execSQL("ALTER TABLE `folders` ADD COLUMN `page_createdAt` TEXT");
            database.execSQL("ALTER TABLE `folders` ADD COLUMN `page_updatedAt` TEXT");
            database.execSQL("ALTER TABLE `folders` ADD COLUMN `page_publishedAt` TEXT");
            database.execSQL("ALTER TABLE `folders` ADD COLUMN `page_name` TEXT");
        }
    };

    /**
     * Creates aliases keyed by id and appends aliasId to feed_events. Stored events keep their
     * rows with a NULL aliasId.
     */
    private static final Migration MIGRATION_48_49 = new Migration(48, 49) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `aliases` (`id` TEXT NOT NULL, `entityType` TEXT, `title` TEXT, `subtitle` TEXT, `organisationId` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `deletedAt` TEXT, `profilePhotoId` TEXT, `enabled` INTEGER, `permissions` TEXT, `isDirty` INTEGER, PRIMARY KEY(`id`))");
            database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `aliasId` TEXT");
        }
    };

    /**
     * Appends recipientsText to feed_events. Stored events read NULL for it.
     */
    private static final Migration MIGRATION_49_50 = new Migration(49, 50) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `recipientsText` TEXT");
        }
    };

    /**
     * Uses a plain DROP, so feed_events must exist at version 50. The recreated table moves
     * aliasId next to userId, keeps recipientsText, and names the live data column liveData_data
     * instead of liveData_body. Every stored event is lost.
     */
    private static final Migration MIGRATION_50_51 = new Migration(50, 51) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE `feed_events`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `feed_events` (`eventId` TEXT NOT NULL, `storyId` TEXT, `userId` TEXT, `aliasId` TEXT, `reportId` TEXT, `eventType` TEXT, `createdAt` TEXT, `creatorId` TEXT, `cardBody` TEXT, `isArchived` INTEGER, `commentsId` TEXT, `commentCount` INTEGER, `likeCount` INTEGER, `like` INTEGER, `dataType` TEXT, `isArchivable` INTEGER, `tags` TEXT, `recipients` TEXT, `isNew` INTEGER, `isDeleted` INTEGER, `commentsDirty` INTEGER NOT NULL, `latestCommentsHasMore` INTEGER NOT NULL, `recipientsText` TEXT, `creatorMetadata_type` TEXT, `creatorMetadata_categoryId` TEXT, `creatorMetadata_serviceName` TEXT, `creatorMetadata_serviceProfilePhotoId` TEXT, `creatorMetadata_recipeName` TEXT, `creatorMetadata_recipeProviderId` TEXT, `creatorMetadata_recipeProviderName` TEXT, `creatorMetadata_recipeProviderProfilePhotoId` TEXT, `postType_id` TEXT, `postType_organisationId` TEXT, `postType_category` TEXT, `postType_name` TEXT, `postType_icon` TEXT, `postType_color` TEXT, `postType_isDefault` INTEGER, `postType_deletedAt` TEXT, `postType_label` TEXT, `postType_placeholder` TEXT, `postType_displayIndex` INTEGER, `postType_isDirty` INTEGER, `liveData_id` TEXT, `liveData_dataType` TEXT, `liveData_data` TEXT, PRIMARY KEY(`eventId`))");
        }
    };

    /**
     * Adds two featureSchedule_ text columns and a nullable isFeatured flag to feed_events. Stored
     * events read NULL in all three.
     */
    private static final Migration MIGRATION_51_52 = new Migration(51, 52) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `featureSchedule_from` TEXT");
            database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `featureSchedule_to` TEXT");
            database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `isFeatured` INTEGER");
        }
    };

    /**
     * Appends isInjected to feed_events, then replaces feed_states with feed_event_state_meta. The
     * new table's key is (orderIndex, eventId, postTypeId), so one event can be listed at several
     * positions and under several post types.
     */
    private static final Migration MIGRATION_52_53 = new Migration(52, 53) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `isInjected` INTEGER");

            database.execSQL("DROP TABLE `feed_states`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `feed_event_state_meta` (`orderIndex` INTEGER NOT NULL, `eventId` TEXT NOT NULL, `postTypeId` TEXT NOT NULL, PRIMARY KEY(`orderIndex`, `eventId`, `postTypeId`))");
        }
    };

    /**
     * Recreates users, which discards every stored user. The new definition has description, the
     * department fields and three nullable isFrom flags, and isFromPage is nullable again.
     * accounts keeps its row and only gains description.
     */
    private static final Migration MIGRATION_53_54 = new Migration(53, 54) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE `users`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `companyName` TEXT, `firstName` TEXT, `secondName` TEXT, `displayName` TEXT, `jobTitle` TEXT, `profilePhotoId` TEXT, `userPresenceStatus` TEXT, `organisationId` TEXT, `visibility` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `connectable` INTEGER, `lastActive` TEXT, `timezone` TEXT, `initials` TEXT, `email` TEXT, `skypeName` TEXT, `phoneWork` TEXT, `phoneMobile` TEXT, `connectionString` TEXT, `departmentId` TEXT, `departmentName` TEXT, `managerId` TEXT, `description` TEXT, `isDirty` INTEGER, `isFromPage` INTEGER, `isFromFavourites` INTEGER, `isFromDirectory` INTEGER, `isFromDirectReports` TEXT, `connectionStatus` TEXT, `directChatId` TEXT, `relationshipStrength` REAL, PRIMARY KEY(`id`))");
            database.execSQL("ALTER TABLE `accounts` ADD COLUMN `description` TEXT");
        }
    };

    /**
     * Appends departmentName to feed_likes. feed_audience is keyed by (eventId, recipientId), so
     * each recipient appears at most once per event. Its addedBy and addedByAlias details are
     * flattened into prefixed columns.
     */
    private static final Migration MIGRATION_54_55 = new Migration(54, 55) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `feed_likes` ADD COLUMN `departmentName` TEXT");
            database.execSQL("CREATE TABLE IF NOT EXISTS `feed_audience` (`eventId` TEXT NOT NULL, `recipientId` TEXT NOT NULL, `recipientDisplayName` TEXT, `recipientProfilePhotoId` TEXT, `createdAt` TEXT, `isDirty` INTEGER, `addedByid` TEXT, `addedByentityType` TEXT, `addedBydisplayName` TEXT, `addedByprofilePhotoId` TEXT, `addedByAliasid` TEXT, `addedByAliasentityType` TEXT, `addedByAliasdisplayName` TEXT, `addedByAliasprofilePhotoId` TEXT, PRIMARY KEY(`eventId`, `recipientId`))");
        }
    };

    /**
     * Creates notifications keyed by id. The creator's details are flattened into creatorMetadata_
     * columns, and isDirty is NOT NULL.
     */
    private static final Migration MIGRATION_55_56 = new Migration(55, 56) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` TEXT NOT NULL, `clientAction` TEXT, `message` TEXT, `positionDate` TEXT, `readAt` TEXT, `isDirty` INTEGER NOT NULL, `creatorMetadata_id` TEXT, `creatorMetadata_entityType` TEXT, `creatorMetadata_companyName` TEXT, `creatorMetadata_firstName` TEXT, `creatorMetadata_secondName` TEXT, `creatorMetadata_displayName` TEXT, `creatorMetadata_jobTitle` TEXT, `creatorMetadata_profilePhotoId` TEXT, `creatorMetadata_initials` TEXT, `creatorMetadata_departmentName` TEXT, PRIMARY KEY(`id`))");
        }
    };

    /**
     * Appends two creatorMetadata_ columns to notifications. Stored notifications read NULL in
     * both.
     */
    private static final Migration MIGRATION_56_57 = new Migration(56, 57) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `notifications` ADD COLUMN `creatorMetadata_iconUrl` TEXT");
            database.execSQL("ALTER TABLE `notifications` ADD COLUMN `creatorMetadata_providerProfilePhotoId` TEXT");
        }
    };

    /**
     * Creates notification_center with an INTEGER key and a NOT NULL unread count. The table
     * starts empty.
     */
    private static final Migration MIGRATION_57_58 = new Migration(57, 58) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `notification_center` (`id` INTEGER NOT NULL, `unread` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
    };

    /**
     * Adds a nullable isLoading flag to folders and to users. Stored rows read NULL for it.
     */
    private static final Migration MIGRATION_58_59 = new Migration(58, 59) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `folders` ADD COLUMN `isLoading` INTEGER");
            database.execSQL("ALTER TABLE `users` ADD COLUMN `isLoading` INTEGER");
        }
    };

    /**
     * Recreates folders, which empties it and drops the shortcut_, attachment_ and page_ columns.
     * The primary key becomes (id, fromQuickLinks), so the same folder id can be stored twice:
     * once with fromQuickLinks 0 and once with 1. feed_events gains a creatorMetadata TEXT column,
     * and a sections table is created.
     */
    private static final Migration MIGRATION_59_60 = new Migration(59, 60) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE `folders`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `folders` (`id` TEXT NOT NULL, `name` TEXT, `isFolder` INTEGER, `groupIds` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `deletedAt` TEXT, `parentId` TEXT, `profilePhotoId` TEXT, `groupName` TEXT, `creatorName` TEXT, `creatorId` TEXT, `organisationId` TEXT, `samlConfigId` TEXT, `sectionId` TEXT, `sectionName` TEXT, `quickLinkOrder` INTEGER, `isQuickLink` INTEGER, `breadcrumbs` TEXT, `content` TEXT, `defaultChildContent` TEXT, `isDirty` INTEGER, `isDefaultChildContent` INTEGER NOT NULL, `isLoading` INTEGER, `fromQuickLinks` INTEGER NOT NULL, PRIMARY KEY(`id`, `fromQuickLinks`))");

            database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `creatorMetadata` TEXT");
            database.execSQL("CREATE TABLE IF NOT EXISTS `sections` (`id` TEXT NOT NULL, `name` TEXT, `displayIndex` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, `isDirty` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
    };

    /**
     * mandatory_reads repeats most folders columns but is keyed by id alone and has no
     * fromQuickLinks. folders and mandatory_reads both gain the three zenteRel columns, so both
     * tables carry the same read-state fields. notification_center and messages also gain nullable
     * columns.
     */
    private static final Migration MIGRATION_60_61 = new Migration(60, 61) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `mandatory_reads` (`id` TEXT NOT NULL, `name` TEXT, `isFolder` INTEGER, `groupIds` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `deletedAt` TEXT, `parentId` TEXT, `profilePhotoId` TEXT, `groupName` TEXT, `creatorName` TEXT, `creatorId` TEXT, `organisationId` TEXT, `samlConfigId` TEXT, `sectionId` TEXT, `sectionName` TEXT, `quickLinkOrder` INTEGER, `isQuickLink` INTEGER, `breadcrumbs` TEXT, `content` TEXT, `defaultChildContent` TEXT, `isDirty` INTEGER, `isDefaultChildContent` INTEGER NOT NULL, `isLoading` INTEGER, `zenteRelCreatedAt` TEXT, `zenteRelPausedAt` TEXT, `zenteRelReadAt` TEXT, PRIMARY KEY(`id`))");
            database.execSQL("ALTER TABLE `folders` ADD COLUMN `zenteRelCreatedAt` TEXT");
            database.execSQL("ALTER TABLE `folders` ADD COLUMN `zenteRelPausedAt` TEXT");
            database.execSQL("ALTER TABLE `folders` ADD COLUMN `zenteRelReadAt` TEXT");
            database.execSQL("ALTER TABLE `notification_center` ADD COLUMN `previousMarkedReadDate` TEXT");
            database.execSQL("ALTER TABLE `messages` ADD COLUMN `deletedBy` TEXT");
        }
    };

    /**
     * Appends aliasId to messages. Stored messages read NULL for it.
     */
    private static final Migration MIGRATION_61_62 = new Migration(61, 62) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `messages` ADD COLUMN `aliasId` TEXT");
        }
    };

    /**
     * Creates feed_event_analytics, keyed by eventId, so each event has at most one row of
     * counters.
     */
    private static final Migration MIGRATION_62_63 = new Migration(62, 63) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `feed_event_analytics` (`eventId` TEXT NOT NULL, `clickCount` INTEGER, `commentCount` INTEGER, `likeCount` INTEGER, `uniqueClickCount` INTEGER, `uniqueRecipientCount` INTEGER, `uniqueViewCount` INTEGER, `viewCount` INTEGER, `viewPercentage` REAL, PRIMARY KEY(`eventId`))");
        }
    };

    /**
     * sessions uses (totalCount, weekOfYear) as its key, and social_actions uses socialActionType
     * alone. Each action type therefore holds a single totalCount row.
     */
    private static final Migration MIGRATION_63_64 = new Migration(63, 64) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `sessions` (`totalCount` INTEGER NOT NULL, `weekOfYear` INTEGER NOT NULL, `year` INTEGER NOT NULL, PRIMARY KEY(`totalCount`, `weekOfYear`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `social_actions` (`totalCount` INTEGER NOT NULL, `socialActionType` INTEGER NOT NULL, PRIMARY KEY(`socialActionType`))");
        }
    };

    /**
     * upload_items is keyed by (eventId, attachmentId, uploadId). feed_processor_state stores one
     * row per eventId, with a resource_-prefixed record of the post being sent. isPreview on
     * feed_events uses DEFAULT 0 so the NOT NULL column can be added; stored events read 0.
     */
    private static final Migration MIGRATION_64_65 = new Migration(64, 65) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `upload_items` (`eventId` TEXT NOT NULL, `attachmentId` TEXT NOT NULL, `uploadId` TEXT NOT NULL, `filePath` TEXT NOT NULL, PRIMARY KEY(`eventId`, `attachmentId`, `uploadId`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `feed_processor_state` (`eventId` TEXT NOT NULL, `totalAttachments` INTEGER NOT NULL, `uploadedAttachments` INTEGER NOT NULL, `error` TEXT NOT NULL, `resource_preview` INTEGER NOT NULL, `resource_isEdit` INTEGER NOT NULL, `resource_eventId` TEXT NOT NULL, `resource_aliasId` TEXT, `resource_storyId` TEXT, `resource_eventType` TEXT, `resource_allowComments` INTEGER NOT NULL, `resource_notify` INTEGER NOT NULL, `resource_userIds` TEXT, `resource_groupIds` TEXT, `resource_organisationIds` TEXT, `resource_postTypeId` TEXT, `resource_previewAttachments` TEXT, `resource_compose_title` TEXT, `resource_compose_text` TEXT, `resource_compose_media` TEXT, `resource_compose_attachments` TEXT, `resource_compose_video_url` TEXT, `resource_compose_link_url` TEXT, `resource_compose_link_title` TEXT, `resource_compose_link_description` TEXT, `resource_compose_link_imageUrl` TEXT, `resource_compose_link_externalImageUrl` TEXT, `resource_compose_liveData_type` TEXT, `resource_compose_liveData_title` TEXT, `resource_compose_liveData_options` TEXT, `resource_compose_liveData_isArchivable` INTEGER, PRIMARY KEY(`eventId`))");
            database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `isPreview` INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * post_types.canPost is NOT NULL DEFAULT 0, so stored post types read 0. The matching
     * postType_canPost on feed_events is nullable with no default and reads NULL.
     */
    private static final Migration MIGRATION_65_66 = new Migration(65, 66) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `post_types` ADD COLUMN `canPost` INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `postType_canPost` INTEGER");
        }
    };

    /**
     * Adds three NOT NULL counters to feed_processor_state, each with DEFAULT 0 as ADD COLUMN
     * requires. Any pending processor row therefore starts from zero bytes and no video upload.
     */
    private static final Migration MIGRATION_66_67 = new Migration(66, 67) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `feed_processor_state` ADD COLUMN `uploadingVideo` INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE `feed_processor_state` ADD COLUMN `totalBytes` INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE `feed_processor_state` ADD COLUMN `totalBytesUploaded` INTEGER NOT NULL DEFAULT 0");

        }
    };

    /**
     * Adds two nullable TEXT columns to feed_events and two nullable flags to
     * feed_processor_state. Stored rows read NULL in all four.
     */
    private static final Migration MIGRATION_67_68 = new Migration(67, 68) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `state` TEXT");
            database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `bodyState` TEXT");
            database.execSQL("ALTER TABLE `feed_processor_state` ADD COLUMN `resource_isDelivered` INTEGER");
            database.execSQL("ALTER TABLE `feed_processor_state` ADD COLUMN `resource_isAborted` INTEGER");
        }
    };

    /**
     * Appends companyId to accounts. The stored account row reads NULL for it.
     */
    private static final Migration MIGRATION_68_69 = new Migration(68, 69) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `accounts` ADD COLUMN `companyId` TEXT");
        }
    };

    /**
     * Removes every feed event that has a processor row, along with its state meta, then deletes
     * processor rows whose error equals 'None'. With processor rows A (error 'None') and B
     * (another error), both events A and B are deleted, processor row A is deleted, and processor
     * row B is kept.
     */
    private static final Migration MIGRATION_69_70 = new Migration(69, 70) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // State meta is cleared before feed_events, and both before any processor rows are
            // touched. The subqueries read their event ids from feed_processor_state, so deleting
            // processor rows first would leave those events and their meta in place.
            database.execSQL("DELETE FROM `feed_event_state_meta` WHERE eventId IN (SELECT feed_processor_state.eventId FROM `feed_processor_state`)");
            database.execSQL("DELETE FROM `feed_events` WHERE eventId IN (SELECT feed_processor_state.eventId FROM `feed_processor_state`)");
            database.execSQL("DELETE FROM `feed_processor_state` WHERE error = 'None'");
        }
    };

    /**
     * Moves the old tables aside under _temp names, creates the new definitions under the original
     * names, copies the rows with explicit column lists, and then drops the temporary tables.
     * Naming every column lets the new tables drop and rename columns while values still land in
     * the right place.
     */
    private static final Migration MIGRATION_70_71 = new Migration(70, 71) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `accounts` RENAME TO `accounts_temp`");
            database.execSQL("ALTER TABLE `organisations` RENAME TO `organisations_temp`");
            database.execSQL("ALTER TABLE `users` RENAME TO `users_temp`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`uid` INTEGER NOT NULL, `id` TEXT, `companyName` TEXT, `firstName` TEXT, `secondName` TEXT, `jobTitle` TEXT, `description` TEXT, `profilePhotoId` TEXT, `displayName` TEXT, `initials` TEXT, `userPresenceStatus` TEXT, `organisationUuid` TEXT, `visibility` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `connectable` INTEGER, `timezone` TEXT, `email` TEXT, `skypeName` TEXT, `phoneWork` TEXT, `phoneMobile` TEXT, `connectionString` TEXT, `accountStatus` TEXT, `doNotDisturbEnabled` INTEGER, `superpowers` TEXT, `cacheResetAt` TEXT, `blinkBotConversationId` TEXT, `enforceTouchId` INTEGER, `dirty` INTEGER, `doNotDisturbs` TEXT, `postedToFeed` INTEGER, `detailsVisible` INTEGER, `permissions` TEXT, `companyId` TEXT, `departmentId` TEXT, `departmentName` TEXT, `managerId` TEXT, `minimumClientVersion` INTEGER, `recommendedClientVersion` INTEGER, `scheduledMaintenanceTo` TEXT, `scheduledMaintenanceFrom` TEXT, `notifications_defaultVolume` TEXT, `notifications_emailEnabled` INTEGER, `notifications_desktopSound` INTEGER, PRIMARY KEY(`uid`))");
            // organisations is now keyed by uuid, and the old id column is not carried over.
            database.execSQL("CREATE TABLE IF NOT EXISTS `organisations` (`uuid` TEXT NOT NULL, `entityType` TEXT, `samlId` TEXT, `name` TEXT, `brandUrl` TEXT, `brandColour` TEXT, `loadingImageUrl` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `permissions` TEXT, `profilePhotoId` TEXT, `overBillingLimit` INTEGER, `hasSubscription` INTEGER, `isDirty` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `companyName` TEXT, `firstName` TEXT, `secondName` TEXT, `displayName` TEXT, `jobTitle` TEXT, `profilePhotoId` TEXT, `userPresenceStatus` TEXT, `organisationUuid` TEXT, `visibility` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `connectable` INTEGER, `lastActive` TEXT, `timezone` TEXT, `initials` TEXT, `email` TEXT, `skypeName` TEXT, `phoneWork` TEXT, `phoneMobile` TEXT, `connectionString` TEXT, `departmentId` TEXT, `departmentName` TEXT, `managerId` TEXT, `description` TEXT, `isDirty` INTEGER, `isFromPage` INTEGER, `isFromFavourites` INTEGER, `isFromDirectory` INTEGER, `isFromDirectReports` TEXT, `isLoading` INTEGER, `connectionStatus` TEXT, `directChatId` TEXT, `relationshipStrength` REAL, PRIMARY KEY(`id`))");

            // The new accounts table no longer has an organisationId column; the copy reads
            // organisationUuid, which 46→47 added. Columns left out of the list, including
            // organisationId, are discarded with accounts_temp.
            database.execSQL("INSERT INTO `accounts` (uid, id, companyName, firstName, secondName, jobTitle, description, profilePhotoId, displayName, initials, userPresenceStatus, organisationUuid, visibility, createdAt, updatedAt, connectable, timezone, email, skypeName, phoneWork, phoneMobile, connectionString, accountStatus, doNotDisturbEnabled, superpowers, cacheResetAt, blinkBotConversationId, enforceTouchId, dirty, doNotDisturbs, postedToFeed, detailsVisible, permissions, companyId, departmentId, departmentName, managerId, minimumClientVersion, recommendedClientVersion, scheduledMaintenanceTo, scheduledMaintenanceFrom, notifications_defaultVolume, notifications_emailEnabled, notifications_desktopSound) SELECT uid, id, companyName, firstName, secondName, jobTitle, description, profilePhotoId, displayName, initials, userPresenceStatus, organisationUuid, visibility, createdAt, updatedAt, connectable, timezone, email, skypeName, phoneWork, phoneMobile, connectionString, accountStatus, doNotDisturbEnabled, superpowers, cacheResetAt, blinkBotConversationId, enforceTouchId, dirty, doNotDisturbs, postedToFeed, detailsVisible, permissions, companyId, departmentId, departmentName, managerId, minimumClientVersion, recommendedClientVersion, scheduledMaintenanceTo, scheduledMaintenanceFrom, notifications_defaultVolume, notifications_emailEnabled, notifications_desktopSound FROM `accounts_temp`");
            // uuid is NOT NULL and is the primary key. The copy therefore succeeds only when every
            // stored organisation has a uuid and no two rows share one; otherwise the INSERT fails
            // and the upgrade rolls back.
            database.execSQL("INSERT INTO `organisations` (uuid, entityType, samlId, name, brandUrl, brandColour, loadingImageUrl, createdAt, updatedAt, permissions, profilePhotoId, overBillingLimit, hasSubscription, isDirty) SELECT uuid, entityType, samlId, name, brandUrl, brandColour, loadingImageUrl, createdAt, updatedAt, permissions, profilePhotoId, overBillingLimit, hasSubscription, isDirty FROM `organisations_temp`");
            // Pairs columns by position in the two lists, which renames organisationId to
            // organisationUuid. A users_temp row whose organisationId is 'x' arrives with
            // organisationUuid 'x'. The spaces before the commas do not affect the SQL.
            database.execSQL("INSERT INTO `users` (id, companyName , firstName , secondName , displayName , jobTitle , profilePhotoId , userPresenceStatus , organisationUuid , visibility , createdAt , updatedAt , connectable , lastActive , timezone , initials , email , skypeName , phoneWork , phoneMobile , connectionString , departmentId , departmentName , managerId , description , isDirty , isFromPage , isFromFavourites , isFromDirectory , isFromDirectReports , isLoading , connectionStatus , directChatId , relationshipStrength) SELECT id, companyName , firstName , secondName , displayName , jobTitle , profilePhotoId , userPresenceStatus , organisationId , visibility , createdAt , updatedAt , connectable , lastActive , timezone , initials , email , skypeName , phoneWork , phoneMobile , connectionString , departmentId , departmentName , managerId , description , isDirty , isFromPage , isFromFavourites , isFromDirectory , isFromDirectReports , isLoading , connectionStatus , directChatId , relationshipStrength FROM `users_temp`");
            // The temporary tables are dropped only after all three copies have run, because each
            // INSERT reads its rows from one of them.
            database.execSQL("DROP TABLE `accounts_temp`");
            database.execSQL("DROP TABLE `organisations_temp`");
            database.execSQL("DROP TABLE `users_temp`");
        }
    };

    /**
     * Drops users and recreates it with the same definition 70→71 created. The columns stay the
     * same and every stored user is removed.
     */
    private static final Migration MIGRATION_71_72 = new Migration(71, 72) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE `users`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `companyName` TEXT, `firstName` TEXT, `secondName` TEXT, `displayName` TEXT, `jobTitle` TEXT, `profilePhotoId` TEXT, `userPresenceStatus` TEXT, `organisationUuid` TEXT, `visibility` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `connectable` INTEGER, `lastActive` TEXT, `timezone` TEXT, `initials` TEXT, `email` TEXT, `skypeName` TEXT, `phoneWork` TEXT, `phoneMobile` TEXT, `connectionString` TEXT, `departmentId` TEXT, `departmentName` TEXT, `managerId` TEXT, `description` TEXT, `isDirty` INTEGER, `isFromPage` INTEGER, `isFromFavourites` INTEGER, `isFromDirectory` INTEGER, `isFromDirectReports` TEXT, `isLoading` INTEGER, `connectionStatus` TEXT, `directChatId` TEXT, `relationshipStrength` REAL, PRIMARY KEY(`id`))");
        }
    };

    /**
     * Recreates feed_event_state_meta with an identifier column added to its key. The key is now
     * (orderIndex, eventId, postTypeId, identifier), and all stored ordering rows are discarded.
     */
    private static final Migration MIGRATION_72_73 = new Migration(72, 73) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE `feed_event_state_meta`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `feed_event_state_meta` (`orderIndex` INTEGER NOT NULL, `eventId` TEXT NOT NULL, `identifier` TEXT NOT NULL, `postTypeId` TEXT NOT NULL, PRIMARY KEY(`orderIndex`, `eventId`, `postTypeId`, `identifier`))");
        }
    };

    /**
     * Adds scheduling columns to feed_events and feed_processor_state, and isRestricted to
     * conversations. Stored rows read NULL in every new column, and each statement's trailing
     * semicolon is accepted by SQLite.
     */
    private static final Migration MIGRATION_73_74 = new Migration(73, 74) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE feed_events ADD COLUMN deliverySchedule_sendAt TEXT;");
            database.execSQL("ALTER TABLE feed_events ADD COLUMN deliverySchedule_archiveAt TEXT;");

            database.execSQL("ALTER TABLE feed_processor_state ADD COLUMN resource_featureSchedule_from TEXT;");
            database.execSQL("ALTER TABLE feed_processor_state ADD COLUMN resource_featureSchedule_to TEXT;");
            database.execSQL("ALTER TABLE feed_processor_state ADD COLUMN resource_deliverySchedule_sendAt TEXT;");
            database.execSQL("ALTER TABLE feed_processor_state ADD COLUMN resource_deliverySchedule_archiveAt TEXT;");
            database.execSQL("ALTER TABLE conversations ADD COLUMN isRestricted INTEGER;");
        }
    };

    /**
     * Recreates groups with feedPostingRestriction. Every stored group is discarded, and the
     * restrictedPosting column added in 29→30 is not part of the new definition.
     */
    private static final Migration MIGRATION_74_75 = new Migration(74, 75) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE `groups`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`id` TEXT NOT NULL, `displayName` TEXT, `description` TEXT, `profilePhotoId` TEXT, `isIsProtected` INTEGER, `isIsOrganisation` INTEGER, `isIsDefault` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, `memberCount` INTEGER, `permissions` TEXT, `groupConversationResources` TEXT, `conversationCount` INTEGER, `initials` TEXT, `isDirty` INTEGER, `isFromPage` INTEGER NOT NULL, `feedPostingRestriction` TEXT, `connectionStatus` TEXT, `relationshipStrength` REAL, `directChatId` TEXT, PRIMARY KEY(`id`))");
        }
    };

    /**
     * Adds the same four mandatoryReadConfirmation text columns to folders and to mandatory_reads,
     * keeping the two tables' column sets aligned. Stored rows read NULL in each.
     */
    private static final Migration MIGRATION_75_76 = new Migration(75, 76) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE folders ADD COLUMN mandatoryReadConfirmationStatementText TEXT;");
            database.execSQL("ALTER TABLE folders ADD COLUMN mandatoryReadConfirmationAction TEXT;");
            database.execSQL("ALTER TABLE folders ADD COLUMN mandatoryReadConfirmationNoun TEXT;");
            database.execSQL("ALTER TABLE folders ADD COLUMN mandatoryReadConfirmationPast TEXT;");
            database.execSQL("ALTER TABLE mandatory_reads ADD COLUMN mandatoryReadConfirmationStatementText TEXT;");
            database.execSQL("ALTER TABLE mandatory_reads ADD COLUMN mandatoryReadConfirmationAction TEXT;");
            database.execSQL("ALTER TABLE mandatory_reads ADD COLUMN mandatoryReadConfirmationNoun TEXT;");
            database.execSQL("ALTER TABLE mandatory_reads ADD COLUMN mandatoryReadConfirmationPast TEXT;");
        }
    };

    /**
     * Rebuilds feed_processor_state through a temporary table and copies rows with explicit column
     * lists. Pending uploads therefore survive the change of column order.
     * resource_compose_markdownText is new and not in the copy list, so copied rows read NULL for
     * it. resource_compose_liveData_title has no place in the new table, so its values are
     * dropped.
     */
    private static final Migration MIGRATION_76_77 = new Migration(76, 77) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `feed_processor_state_temp` (`eventId` TEXT NOT NULL, `totalAttachments` INTEGER NOT NULL, `uploadedAttachments` INTEGER NOT NULL, `totalBytes` INTEGER NOT NULL, `totalBytesUploaded` INTEGER NOT NULL, `uploadingVideo` INTEGER NOT NULL, `error` TEXT NOT NULL, `resource_preview` INTEGER NOT NULL, `resource_isEdit` INTEGER NOT NULL, `resource_isAborted` INTEGER, `resource_isDelivered` INTEGER, `resource_eventId` TEXT NOT NULL, `resource_aliasId` TEXT, `resource_storyId` TEXT, `resource_eventType` TEXT, `resource_allowComments` INTEGER NOT NULL, `resource_notify` INTEGER NOT NULL, `resource_userIds` TEXT, `resource_groupIds` TEXT, `resource_organisationIds` TEXT, `resource_postTypeId` TEXT, `resource_previewAttachments` TEXT, `resource_featureSchedule_from` TEXT, `resource_featureSchedule_to` TEXT, `resource_deliverySchedule_sendAt` TEXT, `resource_deliverySchedule_archiveAt` TEXT, `resource_compose_title` TEXT, `resource_compose_text` TEXT, `resource_compose_markdownText` TEXT, `resource_compose_media` TEXT, `resource_compose_attachments` TEXT, `resource_compose_video_url` TEXT, `resource_compose_link_url` TEXT, `resource_compose_link_title` TEXT, `resource_compose_link_description` TEXT, `resource_compose_link_imageUrl` TEXT, `resource_compose_link_externalImageUrl` TEXT, `resource_compose_liveData_type` TEXT, `resource_compose_liveData_options` TEXT, `resource_compose_liveData_isArchivable` INTEGER, PRIMARY KEY(`eventId`))");
            // Both column lists name the same 39 columns in the same order, so each value is
            // copied into its own column. A source row with NULL in a NOT NULL column would make
            // the INSERT fail.
            database.execSQL("INSERT INTO `feed_processor_state_temp` (`eventId`, `totalAttachments`, `uploadedAttachments`, `totalBytes`, `totalBytesUploaded`, `uploadingVideo`, `error`, `resource_preview`, `resource_isEdit`, `resource_isAborted`, `resource_isDelivered`, `resource_eventId`, `resource_aliasId`, `resource_storyId`, `resource_eventType`, `resource_allowComments`, `resource_notify`, `resource_userIds`, `resource_groupIds`, `resource_organisationIds`, `resource_postTypeId`, `resource_previewAttachments`, `resource_featureSchedule_from`, `resource_featureSchedule_to`, `resource_deliverySchedule_sendAt`, `resource_deliverySchedule_archiveAt`, `resource_compose_title`, `resource_compose_text`, `resource_compose_media`, `resource_compose_attachments`, `resource_compose_video_url`, `resource_compose_link_url`, `resource_compose_link_title`, `resource_compose_link_description`, `resource_compose_link_imageUrl`, `resource_compose_link_externalImageUrl`, `resource_compose_liveData_type`, `resource_compose_liveData_options`, `resource_compose_liveData_isArchivable`) SELECT `eventId`, `totalAttachments`, `uploadedAttachments`, `totalBytes`, `totalBytesUploaded`, `uploadingVideo`, `error`, `resource_preview`, `resource_isEdit`, `resource_isAborted`, `resource_isDelivered`, `resource_eventId`, `resource_aliasId`, `resource_storyId`, `resource_eventType`, `resource_allowComments`, `resource_notify`, `resource_userIds`, `resource_groupIds`, `resource_organisationIds`, `resource_postTypeId`, `resource_previewAttachments`, `resource_featureSchedule_from`, `resource_featureSchedule_to`, `resource_deliverySchedule_sendAt`, `resource_deliverySchedule_archiveAt`, `resource_compose_title`, `resource_compose_text`, `resource_compose_media`, `resource_compose_attachments`, `resource_compose_video_url`, `resource_compose_link_url`, `resource_compose_link_title`, `resource_compose_link_description`, `resource_compose_link_imageUrl`, `resource_compose_link_externalImageUrl`, `resource_compose_liveData_type`, `resource_compose_liveData_options`, `resource_compose_liveData_isArchivable` FROM `feed_processor_state`");
            database.execSQL("DROP TABLE `feed_processor_state`");
            database.execSQL("ALTER TABLE `feed_processor_state_temp` RENAME TO `feed_processor_state`");
        }
    };

    /**
     * Rebuilds folders and then mandatory_reads through temporary tables. This renames the
     * zenteRel and mandatoryReadConfirmation columns into mandatoryReadState_ and
     * mandatoryReadUserState_ columns without losing rows. serviceMetadata is new and left out of
     * both copies, so it reads NULL.
     */
    private static final Migration MIGRATION_77_78 = new Migration(77, 78) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `folders_temp` (`id` TEXT NOT NULL, `name` TEXT, `isFolder` INTEGER, `groupIds` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `deletedAt` TEXT, `parentId` TEXT, `profilePhotoId` TEXT, `groupName` TEXT, `creatorName` TEXT, `creatorId` TEXT, `organisationId` TEXT, `samlConfigId` TEXT, `sectionId` TEXT, `sectionName` TEXT, `quickLinkOrder` INTEGER, `isQuickLink` INTEGER, `breadcrumbs` TEXT, `content` TEXT, `defaultChildContent` TEXT, `isDirty` INTEGER, `isDefaultChildContent` INTEGER NOT NULL, `isLoading` INTEGER, `serviceMetadata` TEXT, `fromQuickLinks` INTEGER NOT NULL, `mandatoryReadState_createdAt` TEXT, `mandatoryReadState_pausedAt` TEXT, `mandatoryReadState_confirmationStatementText` TEXT, `mandatoryReadState_confirmationAction` TEXT, `mandatoryReadState_confirmationNoun` TEXT, `mandatoryReadState_confirmationPast` TEXT, `mandatoryReadUserState_markedReadAt` TEXT, PRIMARY KEY(`id`, `fromQuickLinks`))");
            // The insert list and the SELECT list pair by position. zenteRelCreatedAt goes to
            // mandatoryReadState_createdAt, zenteRelPausedAt to mandatoryReadState_pausedAt, each
            // mandatoryReadConfirmation column to its mandatoryReadState_confirmation counterpart,
            // and zenteRelReadAt to mandatoryReadUserState_markedReadAt.
            database.execSQL("" +
                "INSERT INTO `folders_temp` (id, name, isFolder, groupIds, createdAt, updatedAt, deletedAt, parentId, profilePhotoId,\n" +
                    "                            groupName, creatorName, creatorId, organisationId, samlConfigId, sectionId, sectionName,\n" +
                    "                            quickLinkOrder, isQuickLink, breadcrumbs, content, defaultChildContent, isDirty,\n" +
                    "                            isDefaultChildContent, isLoading, fromQuickLinks,\n" +
                    "                            mandatoryReadState_createdAt, mandatoryReadState_pausedAt,\n" +
                    "                            mandatoryReadState_confirmationStatementText, mandatoryReadState_confirmationAction,\n" +
                    "                            mandatoryReadState_confirmationNoun, mandatoryReadState_confirmationPast,\n" +
                    "                            mandatoryReadUserState_markedReadAt)\n" +
                    "SELECT id,\n" +
                    "       name,\n" +
                    "       isFolder,\n" +
                    "       groupIds,\n" +
                    "       createdAt,\n" +
                    "       updatedAt,\n" +
                    "       deletedAt,\n" +
                    "       parentId,\n" +
                    "       profilePhotoId,\n" +
                    "       groupName,\n" +
                    "       creatorName,\n" +
                    "       creatorId,\n" +
                    "       organisationId,\n" +
                    "       samlConfigId,\n" +
                    "       sectionId,\n" +
                    "       sectionName,\n" +
                    "       quickLinkOrder,\n" +
                    "       isQuickLink,\n" +
                    "       breadcrumbs,\n" +
                    "       content,\n" +
                    "       defaultChildContent,\n" +
                    "       isDirty,\n" +
                    "       isDefaultChildContent,\n" +
                    "       isLoading,\n" +
                    "       fromQuickLinks,\n" +
                    "       zenteRelCreatedAt,\n" +
                    "       zenteRelPausedAt,\n" +
                    "       mandatoryReadConfirmationStatementText,\n" +
                    "       mandatoryReadConfirmationAction,\n" +
                    "       mandatoryReadConfirmationNoun,\n" +
                    "       mandatoryReadConfirmationPast,\n" +
                    "       zenteRelReadAt\n" +
                    "FROM folders");
            // The original is dropped only after its rows are in folders_temp, and the rename then
            // restores the original name. The (id, fromQuickLinks) primary key is kept, so the
            // copy cannot produce duplicates the old table did not already reject.
            database.execSQL("DROP TABLE `folders`");
            database.execSQL("ALTER TABLE `folders_temp` RENAME TO `folders`");

            // mandatory_reads gets the same treatment without fromQuickLinks. Its key stays id
            // alone, and its SELECT list is the folders one minus that column.
            database.execSQL("CREATE TABLE IF NOT EXISTS `mandatory_reads_temp` (`id` TEXT NOT NULL, `name` TEXT, `isFolder` INTEGER, `groupIds` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `deletedAt` TEXT, `parentId` TEXT, `profilePhotoId` TEXT, `groupName` TEXT, `creatorName` TEXT, `creatorId` TEXT, `organisationId` TEXT, `samlConfigId` TEXT, `sectionId` TEXT, `sectionName` TEXT, `quickLinkOrder` INTEGER, `isQuickLink` INTEGER, `breadcrumbs` TEXT, `content` TEXT, `defaultChildContent` TEXT, `isDirty` INTEGER, `isDefaultChildContent` INTEGER NOT NULL, `isLoading` INTEGER, `serviceMetadata` TEXT, `mandatoryReadState_createdAt` TEXT, `mandatoryReadState_pausedAt` TEXT, `mandatoryReadState_confirmationStatementText` TEXT, `mandatoryReadState_confirmationAction` TEXT, `mandatoryReadState_confirmationNoun` TEXT, `mandatoryReadState_confirmationPast` TEXT, `mandatoryReadUserState_markedReadAt` TEXT, PRIMARY KEY(`id`))");
            database.execSQL("" +
                "INSERT INTO `mandatory_reads_temp` (id, name, isFolder, groupIds, createdAt, updatedAt, deletedAt, parentId, profilePhotoId,\n" +
                    "                            groupName, creatorName, creatorId, organisationId, samlConfigId, sectionId, sectionName,\n" +
                    "                            quickLinkOrder, isQuickLink, breadcrumbs, content, defaultChildContent, isDirty,\n" +
                    "                            isDefaultChildContent, isLoading,\n" +
                    "                            mandatoryReadState_createdAt, mandatoryReadState_pausedAt,\n" +
                    "                            mandatoryReadState_confirmationStatementText, mandatoryReadState_confirmationAction,\n" +
                    "                            mandatoryReadState_confirmationNoun, mandatoryReadState_confirmationPast,\n" +
                    "                            mandatoryReadUserState_markedReadAt)\n" +
                    "SELECT id,\n" +
                    "       name,\n" +
                    "       isFolder,\n" +
                    "       groupIds,\n" +
                    "       createdAt,\n" +
                    "       updatedAt,\n" +
                    "       deletedAt,\n" +
                    "       parentId,\n" +
                    "       profilePhotoId,\n" +
                    "       groupName,\n" +
                    "       creatorName,\n" +
                    "       creatorId,\n" +
                    "       organisationId,\n" +
                    "       samlConfigId,\n" +
                    "       sectionId,\n" +
                    "       sectionName,\n" +
                    "       quickLinkOrder,\n" +
                    "       isQuickLink,\n" +
                    "       breadcrumbs,\n" +
                    "       content,\n" +
                    "       defaultChildContent,\n" +
                    "       isDirty,\n" +
                    "       isDefaultChildContent,\n" +
                    "       isLoading,\n" +
                    "       zenteRelCreatedAt,\n" +
                    "       zenteRelPausedAt,\n" +
                    "       mandatoryReadConfirmationStatementText,\n" +
                    "       mandatoryReadConfirmationAction,\n" +
                    "       mandatoryReadConfirmationNoun,\n" +
                    "       mandatoryReadConfirmationPast,\n" +
                    "       zenteRelReadAt\n" +
                    "FROM mandatory_reads");
            // Drops the old mandatory_reads only after the copy has filled mandatory_reads_temp.
            // The rename then moves the new table to the original name, which SQLite allows only
            // once that name is free.
            database.execSQL("DROP TABLE `mandatory_reads`");
            database.execSQL("ALTER TABLE `mandatory_reads_temp` RENAME TO `mandatory_reads`");
        }
    };

    /**
     * Adds refreshToken to encrypted_token and copies each row's value into it.
     */
    private static final Migration MIGRATION_78_79 = new Migration(78, 79) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `encrypted_token` ADD COLUMN `refreshToken` TEXT ");
            // The UPDATE has no WHERE clause, so every stored token row gets refreshToken equal to
            // its own value. A row whose value is NULL gets a NULL refreshToken.
            database.execSQL("UPDATE `encrypted_token` SET refreshToken = value");
        }
    };

    /**
     * INT is not one of the names used elsewhere here, but SQLite gives any declared type
     * containing INT integer affinity, so the column behaves like the other INTEGER flags. Stored
     * groups read NULL for it.
     */
    private static final Migration MIGRATION_79_80 = new Migration(79, 80) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `groups` ADD COLUMN `isScimManaged` INT ");
        }
    };

    /**
     * Appends followStatus to feed_events. Stored events read NULL for it.
     */
    private static final Migration MIGRATION_80_81 = new Migration(80, 81) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `followStatus` TEXT ");
        }
    };

    /**
     * Creates two translation tables and supported_language, and adds messageHash and
     * detectedLanguage to messages. Each translation table is keyed by (id, hash), so one event or
     * message can hold several cached translations, one per hash.
     */
    private static final Migration MIGRATION_81_82 = new Migration(81, 82) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `feed_event_translation_meta` (`id` TEXT NOT NULL, `hash` TEXT NOT NULL, `language` TEXT, `direction` TEXT, `text` TEXT, `hasError` INTEGER NOT NULL, `isLoading` INTEGER NOT NULL, PRIMARY KEY(`id`, `hash`), FOREIGN KEY(`id`) REFERENCES `feed_events`(`eventId`) ON UPDATE NO ACTION ON DELETE CASCADE)");
            database.execSQL("CREATE TABLE IF NOT EXISTS `message_translation_meta` (`id` TEXT NOT NULL, `hash` TEXT NOT NULL, `language` TEXT, `direction` TEXT, `text` TEXT, `hasError` INTEGER NOT NULL, `isLoading` INTEGER NOT NULL, PRIMARY KEY(`id`, `hash`), FOREIGN KEY(`id`) REFERENCES `messages`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)");
            // supported_language is keyed by the language code, so each language appears once.
            // Every one of its columns is NOT NULL.
            database.execSQL("CREATE TABLE IF NOT EXISTS `supported_language` (`name` TEXT NOT NULL, `nativeName` TEXT NOT NULL, `dir` TEXT NOT NULL, `language` TEXT NOT NULL, `isDirty` INTEGER NOT NULL, PRIMARY KEY(`language`))");
            database.execSQL("ALTER TABLE `messages` ADD COLUMN `messageHash` TEXT");
            database.execSQL("ALTER TABLE `messages` ADD COLUMN `detectedLanguage` TEXT");
        }
    };

    /**
     * Adds presence message and do-not-disturb columns to users, and the presence message to
     * accounts. Stored rows read NULL in each new column.
     */
    private static final Migration MIGRATION_82_83 = new Migration(82, 83) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `users` ADD COLUMN `userPresenceMessage` TEXT ");
            database.execSQL("ALTER TABLE `users` ADD COLUMN `doNotDisturbs` TEXT ");
            database.execSQL("ALTER TABLE `users` ADD COLUMN `doNotDisturbEnabled` INTEGER ");
            database.execSQL("ALTER TABLE `accounts` ADD COLUMN `userPresenceMessage` TEXT ");

        }
    };

    /**
     * Appends enforceBiometrics to accounts. The stored account row reads NULL for it.
     */
    private static final Migration MIGRATION_83_84 = new Migration(83, 84) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `accounts` ADD COLUMN `enforceBiometrics` INTEGER ");
        }
    };

    /**
     * DEFAULT 0 makes the NOT NULL column addable. Every stored event reads 0 for commentsClosed.
     */
    private static final Migration MIGRATION_84_85 = new Migration(84, 85) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `commentsClosed` INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * Appends jobTitleId to accounts. The stored account row reads NULL for it.
     */
    private static final Migration MIGRATION_85_86 = new Migration(85, 86) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `accounts` ADD COLUMN `jobTitleId` TEXT ");
        }
    };

    /**
     * Adds locationId and locationName to both accounts and users. Stored rows read NULL in both
     * columns.
     */
    private static final Migration MIGRATION_86_87 = new Migration(86, 87) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `accounts` ADD COLUMN `locationId` TEXT");
            database.execSQL("ALTER TABLE `accounts` ADD COLUMN `locationName` TEXT");
            database.execSQL("ALTER TABLE `users` ADD COLUMN `locationId` TEXT");
            database.execSQL("ALTER TABLE `users` ADD COLUMN `locationName` TEXT");
        }
    };

    /**
     * Appends isDynamic to group_members. Stored members read NULL for it.
     */
    private static final Migration MIGRATION_87_88 = new Migration(87, 88) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `group_members` ADD COLUMN `isDynamic` INTEGER");
        }
    };

    /**
     * Appends kioskModeTimeoutSeconds to organisations. The stored organisation reads NULL for it.
     */
    private static final Migration MIGRATION_88_89 = new Migration(88, 89) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `organisations` ADD COLUMN `kioskModeTimeoutSeconds` INTEGER");
        }
    };

    /**
     * From this step on, migrations are public fields with no getter, so callers read them
     * directly, for example DatabaseMigration.MIGRATION_89_90. The step removes every folder and
     * mandatory read but keeps both table definitions.
     */
    public static final Migration MIGRATION_89_90 = new Migration(89, 90) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DELETE FROM `folders`");
            database.execSQL("DELETE FROM `mandatory_reads`");
        }
    };

    /**
     * Appends isDemo to organisations. The stored organisation reads NULL for it.
     */
    public static final Migration MIGRATION_90_91 = new Migration(90, 91) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `organisations` ADD COLUMN `isDemo` INTEGER");
        }
    };

    /**
     * Appends viewOnly to folders. Because 89→90 emptied folders, this column starts with no
     * stored values.
     */
    public static final Migration MIGRATION_91_92 = new Migration(91, 92) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `folders` ADD COLUMN `viewOnly` INTEGER");
        }
    };

    /**
     * Rebuilds organisations with an INTEGER primaryKey in place of the uuid key. Every copied row
     * gets primaryKey 1. The copy therefore requires organisations to hold at most one row: a
     * second row would reuse key 1 and the INSERT would fail the primary key.
     */
    public static final Migration MIGRATION_92_93 = new Migration(92, 93) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `organisations_temp` (`primaryKey` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `entityType` TEXT, `samlId` TEXT, `name` TEXT, `brandUrl` TEXT, `brandColour` TEXT, `loadingImageUrl` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `permissions` TEXT, `profilePhotoId` TEXT, `overBillingLimit` INTEGER, `hasSubscription` INTEGER, `kioskModeTimeoutSeconds` INTEGER, `isDirty` INTEGER NOT NULL, `isDemo` INTEGER, PRIMARY KEY(`primaryKey`))");
            // The explicit column lists carry kioskModeTimeoutSeconds and isDemo, added by earlier
            // ADD COLUMN steps, into the new table. The constant 1 fills the new key.
            database.execSQL("" +
                    "INSERT INTO `organisations_temp` (primaryKey, uuid, entityType, samlId, name, brandUrl, brandColour, loadingImageUrl, createdAt, updatedAt, permissions, profilePhotoId, overBillingLimit, hasSubscription, kioskModeTimeoutSeconds, isDirty, isDemo)\n" +
                    "SELECT 1, uuid, entityType, samlId, name, brandUrl, brandColour, loadingImageUrl, createdAt, updatedAt, permissions, profilePhotoId, overBillingLimit, hasSubscription, kioskModeTimeoutSeconds, isDirty, isDemo\n" +
                    "FROM organisations");
            database.execSQL("DROP TABLE `organisations`");
            database.execSQL("ALTER TABLE `organisations_temp` RENAME TO `organisations`");
        }
    };

    /**
     * Creates sessions_temp with the key (weekOfYear, year) and swaps it in. No rows are copied,
     * so every stored session count is discarded. The old table is dropped before the rename so
     * the sessions name is free.
     */
    public static final Migration MIGRATION_93_94 = new Migration(93, 94) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `sessions_temp` (`totalCount` INTEGER NOT NULL, `weekOfYear` INTEGER NOT NULL, `year` INTEGER NOT NULL, PRIMARY KEY(`weekOfYear`, `year`))");
            database.execSQL("DROP TABLE `sessions`");
            database.execSQL("ALTER TABLE `sessions_temp` RENAME TO `sessions`");
        }
    };

    /**
     * Appends minimumOsVersion to accounts. The stored account row reads NULL for it.
     */
    public static final Migration MIGRATION_94_95 = new Migration(94, 95) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `accounts` ADD COLUMN `minimumOsVersion` INTEGER");
        }
    };

    /**
     * Drops feed_likes with its rows and creates feed_reactions. feed_reactions keeps the like
     * columns and adds reactionType and isFromAll. feed_events gains three nullable reaction
     * columns that read NULL on stored events.
     */
    public static final Migration MIGRATION_95_96 = new Migration(95, 96) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE `feed_likes`");
            database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `totalReactionCount` INTEGER");
            database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `reaction` TEXT");
            database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `reactionCounts` TEXT");
            database.execSQL("CREATE TABLE IF NOT EXISTS `feed_reactions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentId` TEXT, `createdAt` TEXT, `displayName` TEXT, `profilePhotoId` TEXT, `jobTitle` TEXT, `initials` TEXT, `companyName` TEXT, `departmentName` TEXT, `userId` TEXT NOT NULL, `isDirty` INTEGER, `reactionType` TEXT, `isFromAll` INTEGER)");
        }
    };

    /**
     * Creates surveys keyed by id. Its questions are kept in a single TEXT column, and isDirty and
     * isLoading are NOT NULL.
     */
    public static final Migration MIGRATION_96_97 = new Migration(96, 97) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `surveys` (`id` TEXT NOT NULL, `title` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `closeAt` TEXT, `respondedAt` TEXT, `questions` TEXT, `isDirty` INTEGER NOT NULL, `isLoading` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
    };

    /**
     * Adds eventType to notifications and version to surveys. Stored rows read NULL in both.
     */
    public static final Migration MIGRATION_97_98 = new Migration(97, 98) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `notifications` ADD COLUMN `eventType` TEXT");
            database.execSQL("ALTER TABLE `surveys` ADD COLUMN `version` INTEGER");
        }
    };

    /**
     * Drops notification_center and recreates it with only id and unread. Stored counts are
     * discarded, and the previousMarkedReadDate column added in 60→61 is no longer present.
     */
    public static final Migration MIGRATION_98_99 = new Migration(98, 99) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE `notification_center`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `notification_center` (`id` INTEGER NOT NULL, `unread` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
    };

    /**
     * Creates startup keyed by id. One mandatory read is stored inline under mr_-prefixed columns
     * and one survey under survey_-prefixed columns, next to the startup counters.
     */
    public static final Migration MIGRATION_99_100 = new Migration(99, 100) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `startup` (`id` TEXT NOT NULL, `hasScheduledEvents` INTEGER, `unreadZenteRel` INTEGER, `outstandingSurveysCount` INTEGER, `isDirty` INTEGER NOT NULL, `mr_id` TEXT, `mr_name` TEXT, `mr_isFolder` INTEGER, `mr_groupIds` TEXT, `mr_createdAt` TEXT, `mr_updatedAt` TEXT, `mr_deletedAt` TEXT, `mr_parentId` TEXT, `mr_profilePhotoId` TEXT, `mr_groupName` TEXT, `mr_creatorName` TEXT, `mr_creatorId` TEXT, `mr_organisationId` TEXT, `mr_samlConfigId` TEXT, `mr_sectionId` TEXT, `mr_sectionName` TEXT, `mr_quickLinkOrder` INTEGER, `mr_isQuickLink` INTEGER, `mr_breadcrumbs` TEXT, `mr_content` TEXT, `mr_defaultChildContent` TEXT, `mr_viewOnly` INTEGER, `mr_isDirty` INTEGER, `mr_isDefaultChildContent` INTEGER, `mr_isLoading` INTEGER, `mr_serviceMetadata` TEXT, `mr_fromQuickLinks` INTEGER, `mr_mandatoryReadState_createdAt` TEXT, `mr_mandatoryReadState_pausedAt` TEXT, `mr_mandatoryReadState_confirmationStatementText` TEXT, `mr_mandatoryReadState_confirmationAction` TEXT, `mr_mandatoryReadState_confirmationNoun` TEXT, `mr_mandatoryReadState_confirmationPast` TEXT, `mr_mandatoryReadUserState_markedReadAt` TEXT, `survey_id` TEXT, `survey_title` TEXT, `survey_createdAt` TEXT, `survey_updatedAt` TEXT, `survey_closeAt` TEXT, `survey_respondedAt` TEXT, `survey_questions` TEXT, `survey_isDirty` INTEGER, `survey_isLoading` INTEGER, `survey_version` INTEGER, PRIMARY KEY(`id`))");
        }
    };

    /**
     * Appends isDirty to feed_events, then swaps startup for a definition without mr_viewOnly and
     * mr_fromQuickLinks. No rows are copied, so the stored startup row is discarded. The old table
     * is dropped before the rename frees the name.
     */
    public static final Migration MIGRATION_100_101 = new Migration(100, 101) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `feed_events` ADD COLUMN `isDirty` INTEGER");
            database.execSQL("CREATE TABLE IF NOT EXISTS `startup_temp` (`id` TEXT NOT NULL, `hasScheduledEvents` INTEGER, `unreadZenteRel` INTEGER, `outstandingSurveysCount` INTEGER, `isDirty` INTEGER NOT NULL, `mr_id` TEXT, `mr_name` TEXT, `mr_isFolder` INTEGER, `mr_groupIds` TEXT, `mr_createdAt` TEXT, `mr_updatedAt` TEXT, `mr_deletedAt` TEXT, `mr_parentId` TEXT, `mr_profilePhotoId` TEXT, `mr_groupName` TEXT, `mr_creatorName` TEXT, `mr_creatorId` TEXT, `mr_organisationId` TEXT, `mr_samlConfigId` TEXT, `mr_sectionId` TEXT, `mr_sectionName` TEXT, `mr_quickLinkOrder` INTEGER, `mr_isQuickLink` INTEGER, `mr_breadcrumbs` TEXT, `mr_content` TEXT, `mr_defaultChildContent` TEXT, `mr_isDirty` INTEGER, `mr_isDefaultChildContent` INTEGER, `mr_isLoading` INTEGER, `mr_serviceMetadata` TEXT, `mr_mandatoryReadState_createdAt` TEXT, `mr_mandatoryReadState_pausedAt` TEXT, `mr_mandatoryReadState_confirmationStatementText` TEXT, `mr_mandatoryReadState_confirmationAction` TEXT, `mr_mandatoryReadState_confirmationNoun` TEXT, `mr_mandatoryReadState_confirmationPast` TEXT, `mr_mandatoryReadUserState_markedReadAt` TEXT, `survey_id` TEXT, `survey_title` TEXT, `survey_createdAt` TEXT, `survey_updatedAt` TEXT, `survey_closeAt` TEXT, `survey_respondedAt` TEXT, `survey_questions` TEXT, `survey_isDirty` INTEGER, `survey_isLoading` INTEGER, `survey_version` INTEGER, PRIMARY KEY(`id`))");
            database.execSQL("DROP TABLE `startup`");
            database.execSQL("ALTER TABLE `startup_temp` RENAME to `startup`");
        }
    };

    /**
     * Appends messageRetention to organisations. The stored organisation reads NULL for it.
     */
    public static final Migration MIGRATION_101_102 = new Migration(101, 102) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `organisations` ADD COLUMN `messageRetention` TEXT");
        }
    };

    /**
     * Private, so the static block is the only place an instance is created.
     */
    private DatabaseMigration() {
    }

    /**
     * The getters run from 1→2 through 88→89, and each returns its static field unchanged. The
     * same Migration object comes back on every call and is shared by all callers.
     */
    public final Migration getMIGRATION_1_2() {
        return MIGRATION_1_2;
    }

    public final Migration getMIGRATION_2_3() {
        return MIGRATION_2_3;
    }

    public final Migration getMIGRATION_3_4() {
        return MIGRATION_3_4;
    }

    public final Migration getMIGRATION_4_5() {
        return MIGRATION_4_5;
    }

    public final Migration getMIGRATION_5_6() {
        return MIGRATION_5_6;
    }

    public final Migration getMIGRATION_6_7() {
        return MIGRATION_6_7;
    }

    public final Migration getMIGRATION_7_8() {
        return MIGRATION_7_8;
    }

    public final Migration getMIGRATION_8_9() {
        return MIGRATION_8_9;
    }

    public final Migration getMIGRATION_9_10() {
        return MIGRATION_9_10;
    }

    public final Migration getMIGRATION_10_11() {
        return MIGRATION_10_11;
    }

    public final Migration getMIGRATION_11_12() {
        return MIGRATION_11_12;
    }

    public final Migration getMIGRATION_12_13() {
        return MIGRATION_12_13;
    }

    public final Migration getMIGRATION_13_14() {
        return MIGRATION_13_14;
    }

    public final Migration getMIGRATION_14_15() {
        return MIGRATION_14_15;
    }

    /**
     * Returns the direct 14→16 step. Registering it alongside 14→15 and 15→16 gives Room two
     * routes out of version 14 that end in the same tables.
     */
    public final Migration getMIGRATION_14_16() {
        return MIGRATION_14_16;
    }

    public final Migration getMIGRATION_15_16() {
        return MIGRATION_15_16;
    }

    public final Migration getMIGRATION_16_17() {
        return MIGRATION_16_17;
    }

    public final Migration getMIGRATION_17_18() {
        return MIGRATION_17_18;
    }

    public final Migration getMIGRATION_18_19() {
        return MIGRATION_18_19;
    }

    public final Migration getMIGRATION_19_20() {
        return MIGRATION_19_20;
    }

    public final Migration getMIGRATION_20_21() {
        return MIGRATION_20_21;
    }

    public final Migration getMIGRATION_21_22() {
        return MIGRATION_21_22;
    }

    public final Migration getMIGRATION_22_23() {
        return MIGRATION_22_23;
    }

    public final Migration getMIGRATION_23_24() {
        return MIGRATION_23_24;
    }

    /**
     * Returns the direct 23→25 step, the alternative to running 23→24 and 24→25. Both routes leave
     * apps with the same columns and no rows.
     */
    public final Migration getMIGRATION_23_25() {
        return MIGRATION_23_25;
    }

    public final Migration getMIGRATION_24_25() {
        return MIGRATION_24_25;
    }

    public final Migration getMIGRATION_25_26() {
        return MIGRATION_25_26;
    }

    public final Migration getMIGRATION_26_27() {
        return MIGRATION_26_27;
    }

    public final Migration getMIGRATION_27_28() {
        return MIGRATION_27_28;
    }

    public final Migration getMIGRATION_28_29() {
        return MIGRATION_28_29;
    }

    public final Migration getMIGRATION_29_30() {
        return MIGRATION_29_30;
    }

    public final Migration getMIGRATION_30_31() {
        return MIGRATION_30_31;
    }

    public final Migration getMIGRATION_31_32() {
        return MIGRATION_31_32;
    }

    public final Migration getMIGRATION_32_33() {
        return MIGRATION_32_33;
    }

    public final Migration getMIGRATION_33_34() {
        return MIGRATION_33_34;
    }

    public final Migration getMIGRATION_34_35() {
        return MIGRATION_34_35;
    }

    public final Migration getMIGRATION_35_36() {
        return MIGRATION_35_36;
    }

    public final Migration getMIGRATION_36_37() {
        return MIGRATION_36_37;
    }

    public final Migration getMIGRATION_37_38() {
        return MIGRATION_37_38;
    }

    public final Migration getMIGRATION_38_39() {
        return MIGRATION_38_39;
    }

    public final Migration getMIGRATION_39_40() {
        return MIGRATION_39_40;
    }

    public final Migration getMIGRATION_40_41() {
        return MIGRATION_40_41;
    }

    public final Migration getMIGRATION_41_42() {
        return MIGRATION_41_42;
    }

    public final Migration getMIGRATION_42_43() {
        return MIGRATION_42_43;
    }

    public final Migration getMIGRATION_43_44() {
        return MIGRATION_43_44;
    }

    public final Migration getMIGRATION_44_45() {
        return MIGRATION_44_45;
    }

    public final Migration getMIGRATION_45_46() {
        return MIGRATION_45_46;
    }

    public final Migration getMIGRATION_46_47() {
        return MIGRATION_46_47;
    }

    public final Migration getMIGRATION_47_48() {
        return MIGRATION_47_48;
    }

    public final Migration getMIGRATION_48_49() {
        return MIGRATION_48_49;
    }

    public final Migration getMIGRATION_49_50() {
        return MIGRATION_49_50;
    }

    public final Migration getMIGRATION_50_51() {
        return MIGRATION_50_51;
    }

    public final Migration getMIGRATION_51_52() {
        return MIGRATION_51_52;
    }

    public final Migration getMIGRATION_52_53() {
        return MIGRATION_52_53;
    }

    public final Migration getMIGRATION_53_54() {
        return MIGRATION_53_54;
    }

    public final Migration getMIGRATION_54_55() {
        return MIGRATION_54_55;
    }

    public final Migration getMIGRATION_55_56() {
        return MIGRATION_55_56;
    }

    public final Migration getMIGRATION_56_57() {
        return MIGRATION_56_57;
    }

    public final Migration getMIGRATION_57_58() {
        return MIGRATION_57_58;
    }

    public final Migration getMIGRATION_58_59() {
        return MIGRATION_58_59;
    }

    public final Migration getMIGRATION_59_60() {
        return MIGRATION_59_60;
    }

    public final Migration getMIGRATION_60_61() {
        return MIGRATION_60_61;
    }

    public final Migration getMIGRATION_61_62() {
        return MIGRATION_61_62;
    }

    public final Migration getMIGRATION_62_63() {
        return MIGRATION_62_63;
    }

    public final Migration getMIGRATION_63_64() {
        return MIGRATION_63_64;
    }

    public final Migration getMIGRATION_64_65() {
        return MIGRATION_64_65;
    }

    public final Migration getMIGRATION_65_66() {
        return MIGRATION_65_66;
    }

    public final Migration getMIGRATION_66_67() {
        return MIGRATION_66_67;
    }

    public final Migration getMIGRATION_67_68() {
        return MIGRATION_67_68;
    }

    public final Migration getMIGRATION_68_69() {
        return MIGRATION_68_69;
    }

    public final Migration getMIGRATION_69_70() {
        return MIGRATION_69_70;
    }

    public final Migration getMIGRATION_70_71() {
        return MIGRATION_70_71;
    }

    public final Migration getMIGRATION_71_72() {
        return MIGRATION_71_72;
    }

    public final Migration getMIGRATION_72_73() {
        return MIGRATION_72_73;
    }

    public final Migration getMIGRATION_73_74() {
        return MIGRATION_73_74;
    }

    public final Migration getMIGRATION_74_75() {
        return MIGRATION_74_75;
    }

    public final Migration getMIGRATION_75_76() {
        return MIGRATION_75_76;
    }

    public final Migration getMIGRATION_76_77() {
        return MIGRATION_76_77;
    }

    public final Migration getMIGRATION_77_78() {
        return MIGRATION_77_78;
    }

    public final Migration getMIGRATION_78_79() {
        return MIGRATION_78_79;
    }

    public final Migration getMIGRATION_79_80() {
        return MIGRATION_79_80;
    }

    public final Migration getMIGRATION_80_81() {
        return MIGRATION_80_81;
    }

    public final Migration getMIGRATION_81_82() {
        return MIGRATION_81_82;
    }

    public final Migration getMIGRATION_82_83() {
        return MIGRATION_82_83;
    }

    public final Migration getMIGRATION_83_84() {
        return MIGRATION_83_84;
    }

    public final Migration getMIGRATION_84_85() {
        return MIGRATION_84_85;
    }

    public final Migration getMIGRATION_85_86() {
        return MIGRATION_85_86;
    }

    public final Migration getMIGRATION_86_87() {
        return MIGRATION_86_87;
    }

    public final Migration getMIGRATION_87_88() {
        return MIGRATION_87_88;
    }

    /**
     * This is the last getter. Steps from 89→90 onward have none and are reached through their
     * public fields.
     */
    public final Migration getMIGRATION_88_89() {
        return MIGRATION_88_89;
    }

    static {
        // Runs after every static Migration field above has been initialised, so INSTANCE is
        // assigned last. Class initialisation completes before other code can use the class, so
        // callers always see INSTANCE set.
        DatabaseMigration databaseMigration = new DatabaseMigration();
        INSTANCE = databaseMigration;
    }
}
