package com.welleno.android.core.data.local.dao;

import conversation.ConversationUser;

import io.reactivex.Flowable;

import java.util.List;

/**
 * The users taking part in a conversation, swept through the dirty flag on each sync.
 */
public abstract class ConversationUserDao extends BlinkDao<ConversationUser> {
    public abstract void deleteDirtyConversationUsers();

    public abstract void markTableDirty();

    public abstract Flowable<List<ConversationUser>> getConversationUsers(String conversationId);
}
