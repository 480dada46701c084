/*
 * Declares GroupMember queries beyond those BlinkDao provides: a dirty-flag mark and sweep pair,
 * plus Flowables of GroupMemberItem rows for a group, one of them narrowed by a name filter.
 */
package com.welleno.android.core.data.local.dao;

import com.welleno.android.core.data.model.ui.groups.GroupMemberItem;

import app.group.GroupMember;

import io.reactivex.Flowable;

import java.util.List;

public abstract class GroupMemberDao extends BlinkDao<GroupMember> {

  public abstract void markTableDirty();

  public abstract void deleteDirtyGroupMembers();

  public abstract Flowable<List<GroupMemberItem>> getMembers(String groupId);

  public abstract Flowable<List<GroupMemberItem>> searchGroupMember(String groupId, String nameFilter);
}
