/*
 * Turns a syncConversationGroups failure into an error UiModel so the load-more groups stream ends
 * with a model, not an error.
 */
package app.conversation.members;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;

final class LoadMoreGroupsError extends Lambda<UiModel<? extends Object>>
  implements Function1<Throwable, UiModel<? extends Object>> {
  public static final LoadMoreGroupsError INSTANCE = new LoadMoreGroupsError();

  LoadMoreGroupsError() {
    super(1);
  }

  @Override
  public final UiModel<Object> invoke(Throwable p1) {
    Throwable it = p1;
    return UiModel.factory.error(it);
  }
}
