/*
 * Extends the conversation item view with three callbacks a presenter uses to push loaded users,
 * group members and groups to the screen.
 */
package app.conversation.members;

import app.conversation.detail.ConversationItemView;

import conversation.ConversationGroup;
import conversation.ConversationGroupMember;
import conversation.ConversationUser;

import java.util.List;

public interface MemberListView extends ConversationItemView {
    void showUsers(List<ConversationUser> users);

    void showGroupMembers(List<ConversationGroupMember> members);

    void showGroups(List<ConversationGroup> groups);
}
