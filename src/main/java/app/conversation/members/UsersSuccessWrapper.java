/*
 * Wraps each user list from observeGroupMembers in a success UiModel for the presenter's users
 * consumer.
 */
package app.conversation.members;

import conversation.ConversationUser;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;

final class UsersSuccessWrapper extends Lambda implements Function1 {
  public static final UsersSuccessWrapper INSTANCE = new UsersSuccessWrapper();

  UsersSuccessWrapper() {
    super(1);
  }

  public final UiModel<List<ConversationUser>> invoke(List<ConversationUser> it) {
    return UiModel.factory.success(it);
  }

  @Override
  public Object invoke(Object p1) {
    // Casts the raw argument to List and calls the typed overload; anything else throws
    // ClassCastException.
    return invoke((List) p1);
  }
}
