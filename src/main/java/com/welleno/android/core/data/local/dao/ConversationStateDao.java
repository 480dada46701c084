package com.welleno.android.core.data.local.dao;

import app.conversation.ConversationState;

import java.util.List;

/**
 * Which lists each conversation belongs to. Each status is 0 (not in the list), 1 (in it) or 2 (in
 * it until the next full sync says otherwise): a sync marks the list dirty, writes 1 for every
 * conversation it receives, then drops what is still 2.
 */
public abstract class ConversationStateDao extends BlinkDao<ConversationState> {
    public abstract int updateInboxStatus(List<String> conversationIds, int status);

    public abstract int updateSingleStatus(List<String> conversationIds, int status);

    public abstract int updateFaveStatus(List<String> conversationIds, int status);

    public abstract int updateArchivedStatus(List<String> conversationIds, int status);

    public abstract List<String> getExistingInboxStatus(List<String> conversationIds);

    public abstract List<String> getExistingFaveStatus(List<String> conversationIds);

    public abstract List<String> getExistingArchivedStatus(List<String> conversationIds);

    public abstract void markTableInboxDirty();

    public abstract void markTableFavesDirty();

    public abstract void markTableArchivedDirty();

    public abstract void markTableSingleDirty();

    public abstract void markTableSingleDirty(String conversationId);

    public abstract void deleteDirtyConversationsStateInboxView();

    public abstract void deleteDirtyConversationsStateFaveView();

    public abstract void deleteDirtyConversationsStateArchivedView();

    public abstract void cleanDirtyInboxStatus(int status);

    public abstract void cleanDirtyFaveStatus(int status);

    public abstract void cleanDirtyArchivedStatus(int status);

    public abstract ConversationState getConversationState(String conversationId);

    public abstract boolean hasCleanInboxStatus(String conversationId);
}
