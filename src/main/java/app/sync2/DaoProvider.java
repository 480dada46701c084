package app.sync2;

import ci.w_2;

import app.function.a_2;

import app.collections.l_2;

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
import com.welleno.android.core.data.local.dao.ZenteRelDao;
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
 * Gives sync code one place to reach every DAO and to run work in a database transaction. Each
 * accessor has a matching static body in DefaultImpls that reads the DAO from blinkDatabase(), so
 * implementers supply blinkDatabase() and forward the rest.
 */
public interface DaoProvider {


    /**
     * Runs the given work as one database transaction; the DefaultImpls body shows the begin,
     * commit and end order that callers rely on.
     */
    void runInTransaction(a_2<w_2> transaction);

    FeedEventDao feedEventDao();

    FeedAudienceDao feedAudienceDao();

    MessageDao messageDao();

    MessageTranslationMetaDao messageTranslationMetaDao();

    /**
     * Backed by feedEventOrderIndexDao() on the database, not by a method of the same name.
     */
    FeedEventStateMetaDao feedEventStateMetaDao();

    FeedTranslationMetaDao feedTranslationMetaDao();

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
     * Backed by likeDao() on the database, not by a method of the same name.
     */
    ReactionsDao reactionsDao();

    SocialActionDao socialActionDao();

    GroupMemberDao groupMemberDao();

    GroupDao groupDao();

    HighlightDao highlightDao();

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

    ZenteRelDao zenteRelDao();

    SurveysDao surveysDao();

    FolderDao folderDao();

    FeedEventAnalyticsDao feedEventAnalyticsDao();

    /**
     * Every default accessor and runInTransaction go through this, so it must return a usable
     * database before any of them is called.
     */
    BlinkDatabase blinkDatabase();

    LinkedAccountServiceDao linkedAccountServiceDao();

    LinkedAccountDao linkedAccountDao();

    AliasDao aliasDao();

    AccountDao accountDao();

    AcknowledgementDao acknowledgementDao();

    /**
     * Static bodies for the interface methods, each taking the implementing instance as $self.
     * None of them caches a DAO: every call asks blinkDatabase() again, so swapping the database
     * object is picked up on the next call.
     */
    final class DefaultImpls {
        /**
         * Uses the Android begin, mark-successful, end pattern. The work commits only if it
         * returns normally. If it throws, setTransactionSuccessful is skipped and endTransaction
         * in finally rolls everything back. The exception still reaches the caller. When this is
         * nested inside another transaction, a failed inner body makes the outer one roll back
         * too.
         */
        public static void runInTransaction(DaoProvider $self, a_2<w_2> transaction) {
            l_2.f(transaction, "transaction");
            // Begin must come before the try. If it were inside and beginTransaction threw, the
            // finally would end a transaction that was never started.
            $self.blinkDatabase().beginTransaction();
            try {
                transaction.a();
                // Marking success has to stay the last statement in the try. Any work placed after
                // it would be committed even if that work threw.
                $self.blinkDatabase().setTransactionSuccessful();
            }
            finally {
                // Always runs, so the transaction is closed on both the success and the failure
                // path. Leaving it open would block other writers on the database.
                $self.blinkDatabase().endTransaction();
            }
        }

        /**
         * Template for every accessor below: fetch the DAO from blinkDatabase(), pass it to l_2.e
         * together with a label, and return it. The label repeats the call's source text. If the
         * database method is renamed, keep the label matching the call.
         */
        public static FeedEventDao feedEventDao(DaoProvider $self) {
            FeedEventDao feedEventDao = $self.blinkDatabase().feedEventDao();
            l_2.e(feedEventDao, "blinkDatabase.feedEventDao()");
            return feedEventDao;
        }

        public static FeedAudienceDao feedAudienceDao(DaoProvider $self) {
            FeedAudienceDao feedAudienceDao = $self.blinkDatabase().feedAudienceDao();
            l_2.e(feedAudienceDao, "blinkDatabase.feedAudienceDao()");
            return feedAudienceDao;
        }

        public static MessageDao messageDao(DaoProvider $self) {
            MessageDao messageDao = $self.blinkDatabase().messageDao();
            l_2.e(messageDao, "blinkDatabase.messageDao()");
            return messageDao;
        }

        public static MessageTranslationMetaDao messageTranslationMetaDao(DaoProvider $self) {
            MessageTranslationMetaDao messageTranslationMetaDao = $self.blinkDatabase().messageTranslationMetaDao();
            l_2.e(messageTranslationMetaDao, "blinkDatabase.messageTranslationMetaDao()");
            return messageTranslationMetaDao;
        }

        /**
         * The accessor name and the database method differ here. The FeedEventStateMetaDao
         * instance comes from feedEventOrderIndexDao(), and the label names that call.
         */
        public static FeedEventStateMetaDao feedEventStateMetaDao(DaoProvider $self) {
            // Renaming feedEventOrderIndexDao on the database means updating this line and the
            // label, but not the interface method feedEventStateMetaDao.
            FeedEventStateMetaDao feedEventOrderIndexDao = $self.blinkDatabase().feedEventOrderIndexDao();
            l_2.e(feedEventOrderIndexDao, "blinkDatabase.feedEventOrderIndexDao()");
            return feedEventOrderIndexDao;
        }

        public static FeedTranslationMetaDao feedTranslationMetaDao(DaoProvider $self) {
            FeedTranslationMetaDao feedTranslationMetaDao = $self.blinkDatabase().feedTranslationMetaDao();
            l_2.e(feedTranslationMetaDao, "blinkDatabase.feedTranslationMetaDao()");
            return feedTranslationMetaDao;
        }

        public static ConversationStateDao conversationStateDao(DaoProvider $self) {
            ConversationStateDao conversationStateDao = $self.blinkDatabase().conversationStateDao();
            l_2.e(conversationStateDao, "blinkDatabase.conversationStateDao()");
            return conversationStateDao;
        }

        public static ConversationDao conversationDao(DaoProvider $self) {
            ConversationDao conversationDao = $self.blinkDatabase().conversationDao();
            l_2.e(conversationDao, "blinkDatabase.conversationDao()");
            return conversationDao;
        }

        public static GroupConversationDao groupConversationDao(DaoProvider $self) {
            GroupConversationDao groupConversationDao = $self.blinkDatabase().groupConversationDao();
            l_2.e(groupConversationDao, "blinkDatabase.groupConversationDao()");
            return groupConversationDao;
        }

        public static ConversationUserDao conversationUserDao(DaoProvider $self) {
            ConversationUserDao conversationUserDao = $self.blinkDatabase().conversationUserDao();
            l_2.e(conversationUserDao, "blinkDatabase.conversationUserDao()");
            return conversationUserDao;
        }

        public static ConversationAppDao conversationAppDao(DaoProvider $self) {
            ConversationAppDao conversationAppDao = $self.blinkDatabase().conversationAppDao();
            l_2.e(conversationAppDao, "blinkDatabase.conversationAppDao()");
            return conversationAppDao;
        }

        public static ConversationGroupDao conversationGroupDao(DaoProvider $self) {
            ConversationGroupDao conversationGroupDao = $self.blinkDatabase().conversationGroupDao();
            l_2.e(conversationGroupDao, "blinkDatabase.conversationGroupDao()");
            return conversationGroupDao;
        }

        public static ConversationGroupMemberDao conversationGroupMemberDao(DaoProvider $self) {
            ConversationGroupMemberDao conversationGroupMemberDao = $self.blinkDatabase().conversationGroupMemberDao();
            l_2.e(conversationGroupMemberDao, "blinkDatabase.conversationGroupMemberDao()");
            return conversationGroupMemberDao;
        }

        public static ConversationContentDao conversationContentDao(DaoProvider $self) {
            ConversationContentDao conversationContentDao = $self.blinkDatabase().conversationContentDao();
            l_2.e(conversationContentDao, "blinkDatabase.conversationContentDao()");
            return conversationContentDao;
        }

        public static NotificationCenterDao notificationCenterDao(DaoProvider $self) {
            NotificationCenterDao notificationCenterDao = $self.blinkDatabase().notificationCenterDao();
            l_2.e(notificationCenterDao, "blinkDatabase.notificationCenterDao()");
            return notificationCenterDao;
        }

        public static NotificationDao notificationDao(DaoProvider $self) {
            NotificationDao notificationDao = $self.blinkDatabase().notificationDao();
            l_2.e(notificationDao, "blinkDatabase.notificationDao()");
            return notificationDao;
        }

        public static FeedProcessorStateDao feedProcessorStateDao(DaoProvider $self) {
            FeedProcessorStateDao feedProcessorStateDao = $self.blinkDatabase().feedProcessorStateDao();
            l_2.e(feedProcessorStateDao, "blinkDatabase.feedProcessorStateDao()");
            return feedProcessorStateDao;
        }

        /**
         * ReactionsDao is served by the database's likeDao(). Keep this pairing if either side is
         * renamed.
         */
        public static ReactionsDao reactionsDao(DaoProvider $self) {
            ReactionsDao likeDao = $self.blinkDatabase().likeDao();
            l_2.e(likeDao, "blinkDatabase.likeDao()");
            return likeDao;
        }

        public static SocialActionDao socialActionDao(DaoProvider $self) {
            SocialActionDao socialActionDao = $self.blinkDatabase().socialActionDao();
            l_2.e(socialActionDao, "blinkDatabase.socialActionDao()");
            return socialActionDao;
        }

        public static GroupMemberDao groupMemberDao(DaoProvider $self) {
            GroupMemberDao groupMemberDao = $self.blinkDatabase().groupMemberDao();
            l_2.e(groupMemberDao, "blinkDatabase.groupMemberDao()");
            return groupMemberDao;
        }

        public static GroupDao groupDao(DaoProvider $self) {
            GroupDao groupDao = $self.blinkDatabase().groupDao();
            l_2.e(groupDao, "blinkDatabase.groupDao()");
            return groupDao;
        }

        public static HighlightDao highlightDao(DaoProvider $self) {
            HighlightDao highlightDao = $self.blinkDatabase().highlightDao();
            l_2.e(highlightDao, "blinkDatabase.highlightDao()");
            return highlightDao;
        }

        public static StartupDao startupDao(DaoProvider $self) {
            StartupDao startupDao = $self.blinkDatabase().startupDao();
            l_2.e(startupDao, "blinkDatabase.startupDao()");
            return startupDao;
        }

        public static SessionDao sessionDao(DaoProvider $self) {
            SessionDao sessionDao = $self.blinkDatabase().sessionDao();
            l_2.e(sessionDao, "blinkDatabase.sessionDao()");
            return sessionDao;
        }

        public static SupportedLanguageDao supportedLanguageDao(DaoProvider $self) {
            SupportedLanguageDao supportedLanguageDao = $self.blinkDatabase().supportedLanguageDao();
            l_2.e(supportedLanguageDao, "blinkDatabase.supportedLanguageDao()");
            return supportedLanguageDao;
        }

        public static UploadItemDao uploadItemDao(DaoProvider $self) {
            UploadItemDao uploadItemDao = $self.blinkDatabase().uploadItemDao();
            l_2.e(uploadItemDao, "blinkDatabase.uploadItemDao()");
            return uploadItemDao;
        }

        public static PaginationDao paginationDao(DaoProvider $self) {
            PaginationDao paginationDao = $self.blinkDatabase().paginationDao();
            l_2.e(paginationDao, "blinkDatabase.paginationDao()");
            return paginationDao;
        }

        public static OrganisationDao organisationDao(DaoProvider $self) {
            OrganisationDao organisationDao = $self.blinkDatabase().organisationDao();
            l_2.e(organisationDao, "blinkDatabase.organisationDao()");
            return organisationDao;
        }

        public static AppDao appDao(DaoProvider $self) {
            AppDao appDao = $self.blinkDatabase().appDao();
            l_2.e(appDao, "blinkDatabase.appDao()");
            return appDao;
        }

        public static PostTypeDao postTypeDao(DaoProvider $self) {
            PostTypeDao postTypeDao = $self.blinkDatabase().postTypeDao();
            l_2.e(postTypeDao, "blinkDatabase.postTypeDao()");
            return postTypeDao;
        }

        public static SectionDao sectionDao(DaoProvider $self) {
            SectionDao sectionDao = $self.blinkDatabase().sectionDao();
            l_2.e(sectionDao, "blinkDatabase.sectionDao()");
            return sectionDao;
        }

        public static FeedDao feedDao(DaoProvider $self) {
            FeedDao feedDao = $self.blinkDatabase().feedDao();
            l_2.e(feedDao, "blinkDatabase.feedDao()");
            return feedDao;
        }

        public static UserDao userDao(DaoProvider $self) {
            UserDao userDao = $self.blinkDatabase().userDao();
            l_2.e(userDao, "blinkDatabase.userDao()");
            return userDao;
        }

        public static ZenteRelDao zenteRelDao(DaoProvider $self) {
            ZenteRelDao zenteRelDao = $self.blinkDatabase().zenteRelDao();
            l_2.e(zenteRelDao, "blinkDatabase.zenteRelDao()");
            return zenteRelDao;
        }

        public static SurveysDao surveysDao(DaoProvider $self) {
            SurveysDao surveysDao = $self.blinkDatabase().surveysDao();
            l_2.e(surveysDao, "blinkDatabase.surveysDao()");
            return surveysDao;
        }

        public static FolderDao folderDao(DaoProvider $self) {
            FolderDao folderDao = $self.blinkDatabase().folderDao();
            l_2.e(folderDao, "blinkDatabase.folderDao()");
            return folderDao;
        }

        public static FeedEventAnalyticsDao feedEventAnalyticsDao(DaoProvider $self) {
            FeedEventAnalyticsDao feedEventAnalyticsDao = $self.blinkDatabase().feedEventAnalyticsDao();
            l_2.e(feedEventAnalyticsDao, "blinkDatabase.feedEventAnalyticsDao()");
            return feedEventAnalyticsDao;
        }

        public static LinkedAccountServiceDao linkedAccountServiceDao(DaoProvider $self) {
            LinkedAccountServiceDao linkedAccountServiceDao = $self.blinkDatabase().linkedAccountServiceDao();
            l_2.e(linkedAccountServiceDao, "blinkDatabase.linkedAccountServiceDao()");
            return linkedAccountServiceDao;
        }

        public static LinkedAccountDao linkedAccountDao(DaoProvider $self) {
            LinkedAccountDao linkedAccountDao = $self.blinkDatabase().linkedAccountDao();
            l_2.e(linkedAccountDao, "blinkDatabase.linkedAccountDao()");
            return linkedAccountDao;
        }

        public static AliasDao aliasDao(DaoProvider $self) {
            AliasDao aliasDao = $self.blinkDatabase().aliasDao();
            l_2.e(aliasDao, "blinkDatabase.aliasDao()");
            return aliasDao;
        }

        public static AccountDao accountDao(DaoProvider $self) {
            AccountDao accountDao = $self.blinkDatabase().accountDao();
            l_2.e(accountDao, "blinkDatabase.accountDao()");
            return accountDao;
        }

        public static AcknowledgementDao acknowledgementDao(DaoProvider $self) {
            AcknowledgementDao acknowledgementDao = $self.blinkDatabase().acknowledgementDao();
            l_2.e(acknowledgementDao, "blinkDatabase.acknowledgementDao()");
            return acknowledgementDao;
        }
    }
}
