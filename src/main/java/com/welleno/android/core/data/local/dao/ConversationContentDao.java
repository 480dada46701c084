/*
 * Abstract DAO for ConversationContent rows extending BlinkDao: methods to flag rows dirty and to
 * delete dirty ones, plus media and document Flowable lists keyed by conversationId.
 */
package com.welleno.android.core.data.local.dao;

import app.conversation.ConversationContent;

import io.reactivex.Flowable;

import java.util.List;

public abstract class ConversationContentDao extends BlinkDao<ConversationContent> {
    public abstract void deleteDirtyConversationContents();

    public abstract void markTableDirty();

    public abstract void markDirty(String conversationId);

    public abstract Flowable<List<ConversationContent>> getMedia(String conversationId);

    public abstract Flowable<List<ConversationContent>> getDocuments(String conversationId);
}
