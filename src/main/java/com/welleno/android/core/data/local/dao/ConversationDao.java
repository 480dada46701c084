/*
 * Declares conversation reads and writes on top of the shared BlinkDao insert, update and delete,
 * and leaves the SQL to a subclass. Reads come in two forms: Flowables for callers that follow
 * changes, and Blocking or boolean methods that return one answer on the calling thread. Three
 * deleteDirty methods pair with the three item lists, one each for the inbox, archived and
 * favourite views.
 */
package com.welleno.android.core.data.local.dao;

import androidx.sqlite.db.SupportSQLiteQuery;

import app.conversation.Conversation;
import app.conversation.LastPosition;

import com.welleno.android.core.data.model.entity.message.UnknownLinks;
import com.welleno.android.core.data.model.ui.InboxItem;
import com.welleno.android.core.data.model.ui.notification.NotificationConversation;

import io.reactivex.Flowable;

import java.util.List;

import org.joda.time.DateTime;

/**
 * Conversations and the inbox, archived and favourite lists built over them; which list a
 * conversation shows in is kept in conversations_states.
 */
public abstract class ConversationDao extends BlinkDao<Conversation> {
    public abstract void updateConversation(Conversation conversation);

    /**
     * Takes a Joda DateTime, while updateConversationLastRead takes its date as a String. Both
     * return an int count, unlike updateConversation, which returns nothing.
     */
    public abstract int setConversationRead(String id, DateTime date);

    public abstract int setConversationUnread(String id);

    public abstract int updateConversationArchivedState(String id, boolean archived);

    public abstract void deleteDirtyConversationsInboxView();

    public abstract void deleteDirtyConversationsArchivedView();

    public abstract void deleteDirtyConversationsFaveView();

    public abstract int updateConversationLastRead(String id, String lastReadDate);

    public abstract void deleteById(String id);

    /**
     * The caller builds the whole query, SQL and arguments included, and receives the int the
     * subclass returns for it.
     */
    public abstract int updateConversationByQuery(SupportSQLiteQuery supportSQLiteQuery);

    public abstract Flowable<List<Conversation>> getConversations();

    public abstract Flowable<Conversation> getConversation(String conversationId);

    public abstract Conversation getConversationBlocking(String id);

    public abstract boolean hasConversation(String id);

    public abstract List<UnknownLinks> getUnknownItemsBlocking();

    public abstract Flowable<Integer> getUnreadCount();

    public abstract Flowable<InboxItem.Conversation> getInboxItem(String conversationId);

    public abstract Flowable<InboxItem.Conversation> inboxItem(String conversationId);

    public abstract NotificationConversation getNotificationConversationBlocking(String id);

    public abstract Flowable<List<InboxItem.Conversation>> getItems();

    public abstract Flowable<List<InboxItem.Conversation>> getArchivedItems();

    public abstract Flowable<List<InboxItem.Conversation>> getFavouriteItems();

    public abstract LastPosition lastPositionInbox();

    public abstract boolean hasAnyCleanInbox();

    public abstract boolean hasAnyCleanArchived();

    public abstract boolean isDateIncludedInCleanArchivedItems(String conversationId);

    public abstract boolean isDateIncludedInCleanInboxItems(String conversationId);

    public abstract boolean isConversationUnread(String conversationId);

    public abstract boolean isConversationInvitationPending(String id);
}
