/*
 * Turns a failure of the presenter's user query into an error UiModel, which onErrorReturn emits
 * in place of the error for that event.
 */
package app.conversation.members;

import conversation.ConversationUser;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;

final class UsersErrorWrapper extends Lambda<UiModel<? extends List<? extends ConversationUser>>>
  implements Function1<Throwable, UiModel<? extends List<? extends ConversationUser>>> {
  public static final UsersErrorWrapper INSTANCE = new UsersErrorWrapper();

  UsersErrorWrapper() {
    super(1);
  }

  @Override
  public final UiModel<List<ConversationUser>> invoke(Throwable p1) {
    Throwable it = p1;
    return UiModel.factory.error(it);
  }
}
