package com.welleno.android.core.data.local.dao;

import conversation.ConversationApp;

import io.reactivex.Flowable;

import java.util.List;

/**
 * The apps taking part in a conversation, swept through the dirty flag on each sync.
 */
public abstract class ConversationAppDao extends BlinkDao<ConversationApp> {
    public abstract void deleteDirtyConversationApps();

    public abstract void markTableDirty();

    public abstract Flowable<List<ConversationApp>> getConversationApps(String conversationId);
}
