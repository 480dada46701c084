/*
 * Handles each sync response by returning an empty UiModel. On the first response while syncState
 * is InProgress, it marks the sync Complete and pushes an event into the presenter's uiEvents
 * relay. That event makes the load pipeline run again, so an empty list now shows the Empty
 * placeholder instead of Loading.
 */
package app.groups;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.ui.state.UiModel;

import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.base.InitialSyncState;

import groups.GroupsUiEvent;

final class SyncResponseToResult extends Lambda<UiModel<? extends Object>> implements Function1<SyncResponse, UiModel<? extends Object>> {
   final GroupsPresenter presenter;

   @Override
   public final UiModel<Object> invoke(SyncResponse it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // The first finished sync triggers a reload of the groups
      if (this.presenter.getSyncState() == InitialSyncState.InProgress) {
         presenter.setSyncState(InitialSyncState.Complete);
         // Setting Complete before accepting matters: the reload this event causes reads syncState
         // in buildGroupsResult. The reload only happens if bindGroupEvents has subscribed the
         // merged stream.
         this.presenter.getUiEvents().accept(new GroupsUiEvent(null, null, 3, null));
      }

      // The response content is not passed on; the sync pipeline only uses the result for logging.
      return UiModel.Companion.empty();
   }

   SyncResponseToResult(GroupsPresenter presenter) {
      super(1);
      this.presenter = presenter;
   }
}
