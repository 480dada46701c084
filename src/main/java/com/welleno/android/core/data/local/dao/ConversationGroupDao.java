package com.welleno.android.core.data.local.dao;

import conversation.ConversationGroup;

import io.reactivex.Flowable;

import java.util.List;

/**
 * The groups a conversation is shared with, swept through the dirty flag on each sync.
 */
public abstract class ConversationGroupDao extends BlinkDao<ConversationGroup> {
    public abstract void deleteDirtyConversationGroups();

    public abstract Flowable<List<ConversationGroup>> getConversationGroups(String conversationId);

    public abstract void markTableDirty();
}
