/*
 * Turns a failure of the presenter's group query into an error UiModel, which onErrorReturn emits
 * as the last model of that event's stream.
 */
package app.conversation.members;

import conversation.ConversationGroup;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;

final class GroupsErrorWrapper extends Lambda<UiModel<? extends List<? extends ConversationGroup>>>
  implements Function1<Throwable, UiModel<? extends List<? extends ConversationGroup>>> {
  public static final GroupsErrorWrapper INSTANCE = new GroupsErrorWrapper();

  GroupsErrorWrapper() {
    super(1);
  }

  @Override
  public final UiModel<List<ConversationGroup>> invoke(Throwable p1) {
    Throwable it = p1;
    return UiModel.factory.error(it);
  }
}
