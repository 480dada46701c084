/*
 * Turns a failure of the group-member query into an error UiModel, so the presenter's
 * onErrorReturn ends that event's stream with a model rather than an error.
 */
package app.conversation.members;

import conversation.ConversationGroupMember;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;

final class GroupMembersErrorWrapper extends Lambda<UiModel<? extends List<? extends ConversationGroupMember>>>
  implements Function1<Throwable, UiModel<? extends List<? extends ConversationGroupMember>>> {
  public static final GroupMembersErrorWrapper INSTANCE = new GroupMembersErrorWrapper();

  GroupMembersErrorWrapper() {
    // super(1) sets the Kotlin Lambda arity to one.
    super(1);
  }

  @Override
  public final UiModel<List<ConversationGroupMember>> invoke(Throwable p1) {
    Throwable it = p1;
    return UiModel.factory.error(it);
  }
}
