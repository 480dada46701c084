/*
 * Declares abstract operations on GroupConversation rows: a Flowable list looked up by an id,
 * marking the table dirty, and deleting dirty conversations.
 */
package com.welleno.android.core.data.local.dao;

import io.reactivex.Flowable;

import java.util.List;

import app.group.GroupConversation;

public abstract class GroupConversationDao extends BlinkDao<GroupConversation> {
  public abstract Flowable<List<GroupConversation>> getConversations(String id);

  public abstract void deleteDirtyGroupConversations();

  public abstract void markTableDirty();
}
