/*
 * Gives sync code one interface for every local-data DAO and for running work inside a database
 * transaction. The static methods in DaoProviderDefaults supply the bodies. Each accessor reads
 * its DAO from blinkDatabase() on every call and fails with a NullPointerException if the database
 * hands back null. runInTransaction wraps a callback in begin, mark-successful and end calls on
 * that same database. The get-prefixed methods return the same DAOs under getter names by calling
 * those static bodies directly. Two accessors read differently named database methods:
 * feedEventStateMetaDao comes from feedEventOrderIndexDao() and reactionsDao from likeDao().
 */
package app.sync2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import com.welleno.android.core.data.local.BlinkDatabase;
import com.welleno.android.core.data.local.dao.AccountDao;
import com.welleno.android.core.data.local.dao.AcknowledgementDao;
import com.welleno.android.core.data.local.dao.AliasDao;
import com.welleno.android.core.data.local.dao.AppDao;
import com.welleno.android.core.data.local.dao.ConversationAppDao;
import com.welleno.android.core.data.local.dao.ConversationContentDao;
import com.welleno.android.core.data.local.dao.ConversationDao;
import com.welleno.android.core.data.local.dao.ConversationGroupDao;
import com.welleno.android.core.data.local.dao.ConversationGroupMemberDao;
import com.welleno.android.core.data.local.dao.ConversationStateDao;
import com.welleno.android.core.data.local.dao.ConversationUserDao;
import com.welleno.android.core.data.local.dao.FeedAudienceDao;
import com.welleno.android.core.data.local.dao.FeedDao;
import com.welleno.android.core.data.local.dao.FeedEventAnalyticsDao;
import com.welleno.android.core.data.local.dao.FeedEventDao;
import com.welleno.android.core.data.local.dao.FeedEventStateMetaDao;
import com.welleno.android.core.data.local.dao.FeedProcessorStateDao;
import com.welleno.android.core.data.local.dao.FeedTranslationMetaDao;
import com.welleno.android.core.data.local.dao.FolderDao;
import com.welleno.android.core.data.local.dao.GroupConversationDao;
import com.welleno.android.core.data.local.dao.GroupDao;
import com.welleno.android.core.data.local.dao.GroupMemberDao;
import com.welleno.android.core.data.local.dao.HighlightDao;
import com.welleno.android.core.data.local.dao.LinkedAccountDao;
import com.welleno.android.core.data.local.dao.LinkedAccountServiceDao;
import com.welleno.android.core.data.local.dao.MandatoryReadsDao;
import com.welleno.android.core.data.local.dao.MessageDao;
import com.welleno.android.core.data.local.dao.MessageTranslationMetaDao;
import com.welleno.android.core.data.local.dao.NotificationCenterDao;
import com.welleno.android.core.data.local.dao.NotificationDao;
import com.welleno.android.core.data.local.dao.OrganisationDao;
import com.welleno.android.core.data.local.dao.PaginationDao;
import com.welleno.android.core.data.local.dao.PostTypeDao;
import com.welleno.android.core.data.local.dao.ReactionsDao;
import com.welleno.android.core.data.local.dao.SectionDao;
import com.welleno.android.core.data.local.dao.SessionDao;
import com.welleno.android.core.data.local.dao.SocialActionDao;
import com.welleno.android.core.data.local.dao.StartupDao;
import com.welleno.android.core.data.local.dao.SupportedLanguageDao;
import com.welleno.android.core.data.local.dao.SurveysDao;
import com.welleno.android.core.data.local.dao.UploadItemDao;
import com.welleno.android.core.data.local.dao.UserDao;

/**
 * The interface itself carries no behaviour for a Java implementer. To use the shared bodies, an
 * implementer forwards each method to the matching DaoProviderDefaults static and passes itself as
 * $self. blinkDatabase() is the only method with no such body.
 */
public interface DaoProvider {


    /**
     * The callback runs synchronously on the caller's thread inside one database transaction. With
     * the shared body, writes made through any DAO of that database inside it commit together. If
     * the callback throws, they are rolled back and the exception still reaches the caller.
     */
    void runInTransaction(Function0<Unit> transaction);

    /**
     * Under the shared body every accessor goes back to blinkDatabase() on each call, so callers
     * can call again rather than keep a reference.
     */
    FeedEventDao feedEventDao();

    FeedAudienceDao feedAudienceDao();

    MessageDao messageDao();

    MessageTranslationMetaDao messageTranslationMetaDao();

    /**
     * The shared body reads this from blinkDatabase().feedEventOrderIndexDao(), not from a
     * database method named after FeedEventStateMetaDao. Renaming either side means updating that
     * body and its label together.
     */
    FeedEventStateMetaDao feedEventStateMetaDao();

    FeedTranslationMetaDao feedTranslationMetaDao();

    /**
     * Like each accessor here, a null DAO surfaces as a NullPointerException at the call, not
     * later when the DAO is used.
     */
    ConversationStateDao conversationStateDao();

    ConversationDao conversationDao();

    GroupConversationDao groupConversationDao();

    ConversationUserDao conversationUserDao();

    ConversationAppDao conversationAppDao();

    ConversationGroupDao conversationGroupDao();

    ConversationGroupMemberDao conversationGroupMemberDao();

    ConversationContentDao conversationContentDao();

    NotificationCenterDao notificationCenterDao();

    NotificationDao notificationDao();

    FeedProcessorStateDao feedProcessorStateDao();

    /**
     * The shared body reads this from blinkDatabase().likeDao(), so the label in a null failure
     * names likeDao rather than reactionsDao.
     */
    ReactionsDao reactionsDao();

    SocialActionDao socialActionDao();

    GroupMemberDao groupMemberDao();

    GroupDao groupDao();

    HighlightDao highlightDao();

    /**
     * Listed with the other accessors but no different in handling: the body reads startupDao()
     * from the database and rejects null.
     */
    StartupDao startupDao();

    SessionDao sessionDao();

    SupportedLanguageDao supportedLanguageDao();

    UploadItemDao uploadItemDao();

    PaginationDao paginationDao();

    OrganisationDao organisationDao();

    AppDao appDao();

    PostTypeDao postTypeDao();

    SectionDao sectionDao();

    FeedDao feedDao();

    UserDao userDao();

    MandatoryReadsDao mandatoryReadsDao();

    SurveysDao surveysDao();

    FolderDao folderDao();

    FeedEventAnalyticsDao feedEventAnalyticsDao();

    /**
     * Every shared body dereferences this with no null check, so a null database makes any
     * accessor or runInTransaction throw a NullPointerException. It is also the database whose
     * transaction runInTransaction opens and closes.
     */
    BlinkDatabase blinkDatabase();

    LinkedAccountServiceDao linkedAccountServiceDao();

    LinkedAccountDao linkedAccountDao();

    AliasDao aliasDao();

    /**
     * Returned with the same null rejection as the rest; accountDao and aliasDao are separate
     * database methods with separate labels.
     */
    AccountDao accountDao();

    AcknowledgementDao acknowledgementDao();

    /**
     * Stateless holder of the shared bodies. Each one takes the provider as $self and calls back
     * into it, so what it returns depends only on that provider's blinkDatabase().
     */
    final class DaoProviderDefaults {
        /**
         * Order matters here. setTransactionSuccessful runs only after invoke returns normally,
         * while endTransaction runs in finally on both paths. Under the Android SQLite contract,
         * ending a transaction never marked successful rolls its changes back. Example: a callback
         * that inserts rows and then throws has its inserts undone, and the exception propagates
         * once endTransaction has run.
         */
        public static void runInTransaction(DaoProvider $self, Function0<Unit> transaction) {
            // A null callback fails here, before beginTransaction, so nothing is left open.
            Intrinsics.checkNotNullParameter(transaction, "transaction");
            // blinkDatabase() is called three times in this method. All three calls must return
            // the same database, or the transaction being ended is not the one that was begun.
            $self.blinkDatabase().beginTransaction();
            try {
                // Any exception from the callback skips the next line, so the transaction is never
                // marked successful.
                transaction.invoke();
                $self.blinkDatabase().setTransactionSuccessful();
            }
            finally {
                // Runs on both the normal and the exceptional path, so every beginTransaction
                // above is paired with one end.
                $self.blinkDatabase().endTransaction();
            }
        }

        /**
         * Template for every accessor below: fetch the DAO from blinkDatabase(), pass it to Intrinsics.checkNotNullExpressionValue
         * together with a label, and return it. The label repeats the call's source text. If the
         * database method is renamed, keep the label matching the call.
         */
        public static FeedEventDao feedEventDao(DaoProvider $self) {
            FeedEventDao feedEventDao = $self.blinkDatabase().feedEventDao();
            // If the database returns null, this throws a NullPointerException whose message
            // carries the label, which shows which accessor failed. A non-null DAO passes through
            // untouched.
            Intrinsics.checkNotNullExpressionValue(feedEventDao, "blinkDatabase.feedEventDao()");
            return feedEventDao;
        }

        /**
         * Same read-check-return path; a null from feedAudienceDao() is reported under its own
         * label.
         */
        public static FeedAudienceDao feedAudienceDao(DaoProvider $self) {
            FeedAudienceDao feedAudienceDao = $self.blinkDatabase().feedAudienceDao();
            Intrinsics.checkNotNullExpressionValue(feedAudienceDao, "blinkDatabase.feedAudienceDao()");
            return feedAudienceDao;
        }

        /**
         * The DAO comes from the database each time, and nothing in this class caches it between
         * calls.
         */
        public static MessageDao messageDao(DaoProvider $self) {
            MessageDao messageDao = $self.blinkDatabase().messageDao();
            Intrinsics.checkNotNullExpressionValue(messageDao, "blinkDatabase.messageDao()");
            return messageDao;
        }

        /**
         * The label text must match the expression it names, here messageTranslationMetaDao(), for
         * the failure message to point at the right call.
         */
        public static MessageTranslationMetaDao messageTranslationMetaDao(DaoProvider $self) {
            MessageTranslationMetaDao messageTranslationMetaDao = $self.blinkDatabase().messageTranslationMetaDao();
            Intrinsics.checkNotNullExpressionValue(messageTranslationMetaDao, "blinkDatabase.messageTranslationMetaDao()");
            return messageTranslationMetaDao;
        }

        public static FeedEventStateMetaDao feedEventStateMetaDao(DaoProvider $self) {
            // Assigning the result of feedEventOrderIndexDao() to a FeedEventStateMetaDao only
            // compiles if the database declares that type or a subtype for it.
            // getFeedEventStateMetaDao reaches this same database method.
            FeedEventStateMetaDao feedEventOrderIndexDao = $self.blinkDatabase().feedEventOrderIndexDao();
            // On null the message names feedEventOrderIndexDao, not feedEventStateMetaDao, which
            // matches the database method actually called.
            Intrinsics.checkNotNullExpressionValue(feedEventOrderIndexDao, "blinkDatabase.feedEventOrderIndexDao()");
            return feedEventOrderIndexDao;
        }

        public static FeedTranslationMetaDao feedTranslationMetaDao(DaoProvider $self) {
            FeedTranslationMetaDao feedTranslationMetaDao = $self.blinkDatabase().feedTranslationMetaDao();
            Intrinsics.checkNotNullExpressionValue(feedTranslationMetaDao, "blinkDatabase.feedTranslationMetaDao()");
            return feedTranslationMetaDao;
        }

        /**
         * Read fresh from blinkDatabase() on every call, with the usual null rejection.
         */
        public static ConversationStateDao conversationStateDao(DaoProvider $self) {
            ConversationStateDao conversationStateDao = $self.blinkDatabase().conversationStateDao();
            Intrinsics.checkNotNullExpressionValue(conversationStateDao, "blinkDatabase.conversationStateDao()");
            return conversationStateDao;
        }

        /**
         * Conversation DAOs come in several separate accessors, 236 through 272, each bound to its
         * own database method and label; none shares an instance with another here.
         */
        public static ConversationDao conversationDao(DaoProvider $self) {
            ConversationDao conversationDao = $self.blinkDatabase().conversationDao();
            Intrinsics.checkNotNullExpressionValue(conversationDao, "blinkDatabase.conversationDao()");
            return conversationDao;
        }

        public static GroupConversationDao groupConversationDao(DaoProvider $self) {
            GroupConversationDao groupConversationDao = $self.blinkDatabase().groupConversationDao();
            Intrinsics.checkNotNullExpressionValue(groupConversationDao, "blinkDatabase.groupConversationDao()");
            return groupConversationDao;
        }

        /**
         * A null from conversationUserDao() fails here with that name in the message.
         */
        public static ConversationUserDao conversationUserDao(DaoProvider $self) {
            ConversationUserDao conversationUserDao = $self.blinkDatabase().conversationUserDao();
            Intrinsics.checkNotNullExpressionValue(conversationUserDao, "blinkDatabase.conversationUserDao()");
            return conversationUserDao;
        }

        public static ConversationAppDao conversationAppDao(DaoProvider $self) {
            ConversationAppDao conversationAppDao = $self.blinkDatabase().conversationAppDao();
            Intrinsics.checkNotNullExpressionValue(conversationAppDao, "blinkDatabase.conversationAppDao()");
            return conversationAppDao;
        }

        /**
         * Same path as the accessors above; no defaulting or fallback DAO is returned on null.
         */
        public static ConversationGroupDao conversationGroupDao(DaoProvider $self) {
            ConversationGroupDao conversationGroupDao = $self.blinkDatabase().conversationGroupDao();
            Intrinsics.checkNotNullExpressionValue(conversationGroupDao, "blinkDatabase.conversationGroupDao()");
            return conversationGroupDao;
        }

        public static ConversationGroupMemberDao conversationGroupMemberDao(DaoProvider $self) {
            ConversationGroupMemberDao conversationGroupMemberDao = $self.blinkDatabase().conversationGroupMemberDao();
            Intrinsics.checkNotNullExpressionValue(conversationGroupMemberDao, "blinkDatabase.conversationGroupMemberDao()");
            return conversationGroupMemberDao;
        }

        public static ConversationContentDao conversationContentDao(DaoProvider $self) {
            ConversationContentDao conversationContentDao = $self.blinkDatabase().conversationContentDao();
            Intrinsics.checkNotNullExpressionValue(conversationContentDao, "blinkDatabase.conversationContentDao()");
            return conversationContentDao;
        }

        /**
         * notificationCenterDao and notificationDao are distinct database methods, so swapping
         * their bodies would compile only if the types matched.
         */
        public static NotificationCenterDao notificationCenterDao(DaoProvider $self) {
            NotificationCenterDao notificationCenterDao = $self.blinkDatabase().notificationCenterDao();
            Intrinsics.checkNotNullExpressionValue(notificationCenterDao, "blinkDatabase.notificationCenterDao()");
            return notificationCenterDao;
        }

        public static NotificationDao notificationDao(DaoProvider $self) {
            NotificationDao notificationDao = $self.blinkDatabase().notificationDao();
            Intrinsics.checkNotNullExpressionValue(notificationDao, "blinkDatabase.notificationDao()");
            return notificationDao;
        }

        /**
         * A null here surfaces immediately as a NullPointerException rather than as a later
         * failure inside the sync code.
         */
        public static FeedProcessorStateDao feedProcessorStateDao(DaoProvider $self) {
            FeedProcessorStateDao feedProcessorStateDao = $self.blinkDatabase().feedProcessorStateDao();
            Intrinsics.checkNotNullExpressionValue(feedProcessorStateDao, "blinkDatabase.feedProcessorStateDao()");
            return feedProcessorStateDao;
        }

        public static ReactionsDao reactionsDao(DaoProvider $self) {
            // likeDao() must return a ReactionsDao or a subtype for this assignment to compile.
            ReactionsDao likeDao = $self.blinkDatabase().likeDao();
            Intrinsics.checkNotNullExpressionValue(likeDao, "blinkDatabase.likeDao()");
            return likeDao;
        }

        public static SocialActionDao socialActionDao(DaoProvider $self) {
            SocialActionDao socialActionDao = $self.blinkDatabase().socialActionDao();
            Intrinsics.checkNotNullExpressionValue(socialActionDao, "blinkDatabase.socialActionDao()");
            return socialActionDao;
        }

        /**
         * groupMemberDao and groupDao read separate database methods, each checked for null on its
         * own.
         */
        public static GroupMemberDao groupMemberDao(DaoProvider $self) {
            GroupMemberDao groupMemberDao = $self.blinkDatabase().groupMemberDao();
            Intrinsics.checkNotNullExpressionValue(groupMemberDao, "blinkDatabase.groupMemberDao()");
            return groupMemberDao;
        }

        public static GroupDao groupDao(DaoProvider $self) {
            GroupDao groupDao = $self.blinkDatabase().groupDao();
            Intrinsics.checkNotNullExpressionValue(groupDao, "blinkDatabase.groupDao()");
            return groupDao;
        }

        public static HighlightDao highlightDao(DaoProvider $self) {
            HighlightDao highlightDao = $self.blinkDatabase().highlightDao();
            Intrinsics.checkNotNullExpressionValue(highlightDao, "blinkDatabase.highlightDao()");
            return highlightDao;
        }

        /**
         * Read on each call with the usual null rejection.
         */
        public static StartupDao startupDao(DaoProvider $self) {
            StartupDao startupDao = $self.blinkDatabase().startupDao();
            Intrinsics.checkNotNullExpressionValue(startupDao, "blinkDatabase.startupDao()");
            return startupDao;
        }

        public static SessionDao sessionDao(DaoProvider $self) {
            SessionDao sessionDao = $self.blinkDatabase().sessionDao();
            Intrinsics.checkNotNullExpressionValue(sessionDao, "blinkDatabase.sessionDao()");
            return sessionDao;
        }

        /**
         * Same read-check-return path; the label names supportedLanguageDao().
         */
        public static SupportedLanguageDao supportedLanguageDao(DaoProvider $self) {
            SupportedLanguageDao supportedLanguageDao = $self.blinkDatabase().supportedLanguageDao();
            Intrinsics.checkNotNullExpressionValue(supportedLanguageDao, "blinkDatabase.supportedLanguageDao()");
            return supportedLanguageDao;
        }

        public static UploadItemDao uploadItemDao(DaoProvider $self) {
            UploadItemDao uploadItemDao = $self.blinkDatabase().uploadItemDao();
            Intrinsics.checkNotNullExpressionValue(uploadItemDao, "blinkDatabase.uploadItemDao()");
            return uploadItemDao;
        }

        /**
         * A null pagination DAO is rejected here with its own label, like every other accessor in
         * this class.
         */
        public static PaginationDao paginationDao(DaoProvider $self) {
            PaginationDao paginationDao = $self.blinkDatabase().paginationDao();
            Intrinsics.checkNotNullExpressionValue(paginationDao, "blinkDatabase.paginationDao()");
            return paginationDao;
        }

        public static OrganisationDao organisationDao(DaoProvider $self) {
            OrganisationDao organisationDao = $self.blinkDatabase().organisationDao();
            Intrinsics.checkNotNullExpressionValue(organisationDao, "blinkDatabase.organisationDao()");
            return organisationDao;
        }

        /**
         * Read fresh from the database on each call; nothing is cached.
         */
        public static AppDao appDao(DaoProvider $self) {
            AppDao appDao = $self.blinkDatabase().appDao();
            Intrinsics.checkNotNullExpressionValue(appDao, "blinkDatabase.appDao()");
            return appDao;
        }

        public static PostTypeDao postTypeDao(DaoProvider $self) {
            PostTypeDao postTypeDao = $self.blinkDatabase().postTypeDao();
            Intrinsics.checkNotNullExpressionValue(postTypeDao, "blinkDatabase.postTypeDao()");
            return postTypeDao;
        }

        /**
         * Same template; the label must stay in step with the sectionDao() call.
         */
        public static SectionDao sectionDao(DaoProvider $self) {
            SectionDao sectionDao = $self.blinkDatabase().sectionDao();
            Intrinsics.checkNotNullExpressionValue(sectionDao, "blinkDatabase.sectionDao()");
            return sectionDao;
        }

        public static FeedDao feedDao(DaoProvider $self) {
            FeedDao feedDao = $self.blinkDatabase().feedDao();
            Intrinsics.checkNotNullExpressionValue(feedDao, "blinkDatabase.feedDao()");
            return feedDao;
        }

        /**
         * A null from userDao() raises a NullPointerException at this check.
         */
        public static UserDao userDao(DaoProvider $self) {
            UserDao userDao = $self.blinkDatabase().userDao();
            Intrinsics.checkNotNullExpressionValue(userDao, "blinkDatabase.userDao()");
            return userDao;
        }

        public static MandatoryReadsDao mandatoryReadsDao(DaoProvider $self) {
            MandatoryReadsDao mandatoryReadsDao = $self.blinkDatabase().mandatoryReadsDao();
            Intrinsics.checkNotNullExpressionValue(mandatoryReadsDao, "blinkDatabase.mandatoryReadsDao()");
            return mandatoryReadsDao;
        }

        /**
         * Same read-check-return path as the accessors above.
         */
        public static SurveysDao surveysDao(DaoProvider $self) {
            SurveysDao surveysDao = $self.blinkDatabase().surveysDao();
            Intrinsics.checkNotNullExpressionValue(surveysDao, "blinkDatabase.surveysDao()");
            return surveysDao;
        }

        public static FolderDao folderDao(DaoProvider $self) {
            FolderDao folderDao = $self.blinkDatabase().folderDao();
            Intrinsics.checkNotNullExpressionValue(folderDao, "blinkDatabase.folderDao()");
            return folderDao;
        }

        /**
         * The label must track the database method name feedEventAnalyticsDao() if that method is
         * renamed.
         */
        public static FeedEventAnalyticsDao feedEventAnalyticsDao(DaoProvider $self) {
            FeedEventAnalyticsDao feedEventAnalyticsDao = $self.blinkDatabase().feedEventAnalyticsDao();
            Intrinsics.checkNotNullExpressionValue(feedEventAnalyticsDao, "blinkDatabase.feedEventAnalyticsDao()");
            return feedEventAnalyticsDao;
        }

        /**
         * linkedAccountServiceDao and linkedAccountDao are separate database methods, each checked
         * on its own.
         */
        public static LinkedAccountServiceDao linkedAccountServiceDao(DaoProvider $self) {
            LinkedAccountServiceDao linkedAccountServiceDao = $self.blinkDatabase().linkedAccountServiceDao();
            Intrinsics.checkNotNullExpressionValue(linkedAccountServiceDao, "blinkDatabase.linkedAccountServiceDao()");
            return linkedAccountServiceDao;
        }

        public static LinkedAccountDao linkedAccountDao(DaoProvider $self) {
            LinkedAccountDao linkedAccountDao = $self.blinkDatabase().linkedAccountDao();
            Intrinsics.checkNotNullExpressionValue(linkedAccountDao, "blinkDatabase.linkedAccountDao()");
            return linkedAccountDao;
        }

        /**
         * Returned with the usual null rejection; no alias-specific handling happens here.
         */
        public static AliasDao aliasDao(DaoProvider $self) {
            AliasDao aliasDao = $self.blinkDatabase().aliasDao();
            Intrinsics.checkNotNullExpressionValue(aliasDao, "blinkDatabase.aliasDao()");
            return aliasDao;
        }

        public static AccountDao accountDao(DaoProvider $self) {
            AccountDao accountDao = $self.blinkDatabase().accountDao();
            Intrinsics.checkNotNullExpressionValue(accountDao, "blinkDatabase.accountDao()");
            return accountDao;
        }

        /**
         * Same template as the accessors above.
         */
        public static AcknowledgementDao acknowledgementDao(DaoProvider $self) {
            AcknowledgementDao acknowledgementDao = $self.blinkDatabase().acknowledgementDao();
            Intrinsics.checkNotNullExpressionValue(acknowledgementDao, "blinkDatabase.acknowledgementDao()");
            return acknowledgementDao;
        }

        // The accessors under their getter names (getMessageDao ...), as the alias repository calls them.

        public static FeedEventDao getFeedEventDao(DaoProvider $self) {
            return feedEventDao($self);
        }

        public static FeedAudienceDao getFeedAudienceDao(DaoProvider $self) {
            return feedAudienceDao($self);
        }

        public static MessageDao getMessageDao(DaoProvider $self) {
            return messageDao($self);
        }

        public static MessageTranslationMetaDao getMessageTranslationMetaDao(DaoProvider $self) {
            return messageTranslationMetaDao($self);
        }

        /**
         * Ends at blinkDatabase().feedEventOrderIndexDao() through feedEventStateMetaDao.
         */
        public static FeedEventStateMetaDao getFeedEventStateMetaDao(DaoProvider $self) {
            return feedEventStateMetaDao($self);
        }

        public static FeedTranslationMetaDao getFeedTranslationMetaDao(DaoProvider $self) {
            return feedTranslationMetaDao($self);
        }

        public static ConversationStateDao getConversationStateDao(DaoProvider $self) {
            return conversationStateDao($self);
        }

        /**
         * Adds no behaviour: the null check and the database read happen inside
         * conversationDao($self).
         */
        public static ConversationDao getConversationDao(DaoProvider $self) {
            return conversationDao($self);
        }

        public static GroupConversationDao getGroupConversationDao(DaoProvider $self) {
            return groupConversationDao($self);
        }

        public static ConversationUserDao getConversationUserDao(DaoProvider $self) {
            return conversationUserDao($self);
        }

        public static ConversationAppDao getConversationAppDao(DaoProvider $self) {
            return conversationAppDao($self);
        }

        public static ConversationGroupDao getConversationGroupDao(DaoProvider $self) {
            return conversationGroupDao($self);
        }

        public static ConversationGroupMemberDao getConversationGroupMemberDao(DaoProvider $self) {
            return conversationGroupMemberDao($self);
        }

        public static ConversationContentDao getConversationContentDao(DaoProvider $self) {
            return conversationContentDao($self);
        }

        /**
         * Delegates to the static body, so a null DAO fails with the same label as a direct
         * notificationCenterDao call.
         */
        public static NotificationCenterDao getNotificationCenterDao(DaoProvider $self) {
            return notificationCenterDao($self);
        }

        public static NotificationDao getNotificationDao(DaoProvider $self) {
            return notificationDao($self);
        }

        public static FeedProcessorStateDao getFeedProcessorStateDao(DaoProvider $self) {
            return feedProcessorStateDao($self);
        }

        /**
         * Ends at blinkDatabase().likeDao() through reactionsDao.
         */
        public static ReactionsDao getReactionsDao(DaoProvider $self) {
            return reactionsDao($self);
        }

        public static SocialActionDao getSocialActionDao(DaoProvider $self) {
            return socialActionDao($self);
        }

        public static GroupMemberDao getGroupMemberDao(DaoProvider $self) {
            return groupMemberDao($self);
        }

        public static GroupDao getGroupDao(DaoProvider $self) {
            return groupDao($self);
        }

        public static HighlightDao getHighlightDao(DaoProvider $self) {
            return highlightDao($self);
        }

        public static StartupDao getStartupDao(DaoProvider $self) {
            return startupDao($self);
        }

        /**
         * Same delegation, so both names give the same result for a given database.
         */
        public static SessionDao getSessionDao(DaoProvider $self) {
            return sessionDao($self);
        }

        public static SupportedLanguageDao getSupportedLanguageDao(DaoProvider $self) {
            return supportedLanguageDao($self);
        }

        public static UploadItemDao getUploadItemDao(DaoProvider $self) {
            return uploadItemDao($self);
        }

        public static PaginationDao getPaginationDao(DaoProvider $self) {
            return paginationDao($self);
        }

        public static OrganisationDao getOrganisationDao(DaoProvider $self) {
            return organisationDao($self);
        }

        public static AppDao getAppDao(DaoProvider $self) {
            return appDao($self);
        }

        public static PostTypeDao getPostTypeDao(DaoProvider $self) {
            return postTypeDao($self);
        }

        public static SectionDao getSectionDao(DaoProvider $self) {
            return sectionDao($self);
        }

        /**
         * Bypasses any override of feedDao() on the implementer, like every getter here.
         */
        public static FeedDao getFeedDao(DaoProvider $self) {
            return feedDao($self);
        }

        public static UserDao getUserDao(DaoProvider $self) {
            return userDao($self);
        }

        public static MandatoryReadsDao getMandatoryReadsDao(DaoProvider $self) {
            return mandatoryReadsDao($self);
        }

        public static SurveysDao getSurveysDao(DaoProvider $self) {
            return surveysDao($self);
        }

        public static FolderDao getFolderDao(DaoProvider $self) {
            return folderDao($self);
        }

        public static FeedEventAnalyticsDao getFeedEventAnalyticsDao(DaoProvider $self) {
            return feedEventAnalyticsDao($self);
        }

        public static LinkedAccountServiceDao getLinkedAccountServiceDao(DaoProvider $self) {
            return linkedAccountServiceDao($self);
        }

        public static LinkedAccountDao getLinkedAccountDao(DaoProvider $self) {
            return linkedAccountDao($self);
        }

        public static AliasDao getAliasDao(DaoProvider $self) {
            return aliasDao($self);
        }

        public static AccountDao getAccountDao(DaoProvider $self) {
            return accountDao($self);
        }

        /**
         * Last getter; it follows the same delegation as the rest, so adding a DAO means adding
         * the interface method, the static body and a getter that calls that body.
         */
        public static AcknowledgementDao getAcknowledgementDao(DaoProvider $self) {
            return acknowledgementDao($self);
        }
    }
}
