/*
 * Wraps each list of conversation groups in a success UiModel for the presenter's groups consumer.
 */
package app.conversation.members;

import conversation.ConversationGroup;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;

final class GroupsSuccessWrapper extends Lambda implements Function1 {
  public static final GroupsSuccessWrapper INSTANCE = new GroupsSuccessWrapper();

  GroupsSuccessWrapper() {
    super(1);
  }

  public final UiModel<List<ConversationGroup>> invoke(List<ConversationGroup> it) {
    return UiModel.factory.success(it);
  }

  @Override
  public Object invoke(Object p1) {
    // Raw-type bridge that casts to List and delegates; other argument types throw
    // ClassCastException.
    return invoke((List) p1);
  }
}
