/*
 * Declares the app's Room database as a set of abstract accessors, one per DAO type, with no logic
 * of its own. Room's generated subclass implements every accessor. Callers obtain the database
 * instance once and then ask it for whichever DAO they need, and all those DAOs work on the same
 * underlying database. Adding a DAO means adding another abstract method here that returns it.
 */
package com.welleno.android.core.data.local;

import androidx.room.RoomDatabase;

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
import com.welleno.android.core.data.local.dao.DeleteAllDao;
import com.welleno.android.core.data.local.dao.EncryptedTokenDao;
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
 * This class is abstract because Room builds the concrete class. Keep each member an abstract
 * no-argument method that returns a DAO, since Room only implements database methods of that
 * shape.
 */
public abstract class BlinkDatabase extends RoomDatabase {
    public abstract DeleteAllDao deleteAllDao();

    /**
     * Room's generated implementation keeps each DAO after the first call, so repeated calls to an
     * accessor are cheap and return one shared instance.
     */
    public abstract FeedDao feedDao();

    public abstract FeedProcessorStateDao feedProcessorStateDao();

    public abstract FeedEventAnalyticsDao feedEventAnalyticsDao();

    /**
     * The accessor name does not match its return type: it returns FeedEventStateMetaDao, so trace
     * callers by this method name rather than by the type.
     */
    public abstract FeedEventStateMetaDao feedEventOrderIndexDao();

    public abstract FeedTranslationMetaDao feedTranslationMetaDao();

    public abstract AccountDao accountDao();

    public abstract SessionDao sessionDao();

    public abstract OrganisationDao organisationDao();

    public abstract UserDao userDao();

    public abstract SupportedLanguageDao supportedLanguageDao();

    /**
     * Conversation data is spread across seven DAOs, from this one through conversationStateDao.
     * Writes that must stay consistent across them need a single Room transaction.
     */
    public abstract ConversationDao conversationDao();

    public abstract ConversationGroupDao conversationGroupDao();

    public abstract ConversationGroupMemberDao conversationGroupMemberDao();

    public abstract ConversationAppDao conversationAppDao();

    public abstract ConversationContentDao conversationContentDao();

    public abstract ConversationUserDao conversationUserDao();

    public abstract ConversationStateDao conversationStateDao();

    public abstract AppDao appDao();

    public abstract NotificationDao notificationDao();

    public abstract SurveysDao surveysDao();

    /**
     * This accessor is named likeDao but returns ReactionsDao, and callers reach reaction storage
     * through this name.
     */
    public abstract ReactionsDao likeDao();

    public abstract MessageDao messageDao();

    public abstract PaginationDao paginationDao();

    /**
     * GroupDao and GroupMemberDao are separate types from the conversation group DAOs above, and
     * each accessor returns only its own type.
     */
    public abstract GroupDao groupDao();

    public abstract NotificationCenterDao notificationCenterDao();

    public abstract GroupMemberDao groupMemberDao();

    public abstract FeedEventDao feedEventDao();

    public abstract FeedAudienceDao feedAudienceDao();

    public abstract AliasDao aliasDao();

    public abstract LinkedAccountServiceDao linkedAccountServiceDao();

    public abstract LinkedAccountDao linkedAccountDao();

    public abstract AcknowledgementDao acknowledgementDao();

    public abstract HighlightDao highlightDao();

    public abstract EncryptedTokenDao encryptedTokenDao();

    public abstract MessageTranslationMetaDao messageTranslationMetaDao();

    public abstract GroupConversationDao groupConversationDao();

    public abstract MandatoryReadsDao mandatoryReadsDao();

    public abstract SectionDao sectionDao();

    public abstract FolderDao folderDao();

    public abstract PostTypeDao postTypeDao();

    public abstract SocialActionDao socialActionDao();

    public abstract StartupDao startupDao();

    public abstract UploadItemDao uploadItemDao();
}
