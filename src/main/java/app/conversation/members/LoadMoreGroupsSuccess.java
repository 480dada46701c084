/*
 * Maps a successful syncConversationGroups result to an empty UiModel without reading the
 * SyncResponse, so none of the response's content is passed on.
 */
package app.conversation.members;

import com.welleno.android.core.data.model.ui.SyncResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;

final class LoadMoreGroupsSuccess extends Lambda<UiModel<? extends Object>>
  implements Function1<SyncResponse, UiModel<? extends Object>> {
  public static final LoadMoreGroupsSuccess INSTANCE = new LoadMoreGroupsSuccess();

  LoadMoreGroupsSuccess() {
    super(1);
  }

  @Override
  public final UiModel<Object> invoke(SyncResponse p1) {
    return UiModel.factory.empty();
  }
}
