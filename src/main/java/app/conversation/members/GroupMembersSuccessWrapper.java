/*
 * Wraps each group-member list from the presenter's query in a success UiModel.
 */
package app.conversation.members;

import conversation.ConversationGroupMember;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;

final class GroupMembersSuccessWrapper extends Lambda implements Function1 {
  public static final GroupMembersSuccessWrapper INSTANCE = new GroupMembersSuccessWrapper();

  GroupMembersSuccessWrapper() {
    super(1);
  }

  public final UiModel<List<ConversationGroupMember>> invoke(List<ConversationGroupMember> it) {
    return UiModel.factory.success(it);
  }

  @Override
  public Object invoke(Object p1) {
    // Bridge for the raw Function1: casts to List and calls the typed overload, so a non-List
    // argument throws ClassCastException.
    return invoke((List) p1);
  }
}
