/*
 * Declares the member table's extra queries on top of BlinkDao's writes: a live list per
 * conversation and group, plus the dirty-flag mark and purge pair.
 */
package com.welleno.android.core.data.local.dao;

import conversation.ConversationGroupMember;

import io.reactivex.Flowable;

import java.util.List;

public abstract class ConversationGroupMemberDao extends BlinkDao<ConversationGroupMember> {

    public abstract Flowable<List<ConversationGroupMember>> getConversationGroupMembers(String conversationId, String groupId);

    public abstract void deleteDirtyConversationGroupMembers();

    public abstract void markTableDirty();
}
