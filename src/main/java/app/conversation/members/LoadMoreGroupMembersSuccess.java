/*
 * Maps a successful syncGroupMembers result to an empty UiModel; the SyncResponse argument is
 * never read, so no sync data reaches the presenter's consumer.
 */
package app.conversation.members;

import com.welleno.android.core.data.model.ui.SyncResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;

final class LoadMoreGroupMembersSuccess extends Lambda<UiModel<? extends Object>>
  implements Function1<SyncResponse, UiModel<? extends Object>> {
  public static final LoadMoreGroupMembersSuccess INSTANCE = new LoadMoreGroupMembersSuccess();

  LoadMoreGroupMembersSuccess() {
    super(1);
  }

  @Override
  public final UiModel<Object> invoke(SyncResponse p1) {
    return UiModel.factory.empty();
  }
}
