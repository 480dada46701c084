/*
 * For each sync event, marks the initial sync as InProgress if it has not started, then runs
 * syncGroups. Each response goes through SyncResponseToResult, which may complete the initial sync
 * and trigger a reload. Errors become an error UiModel through SyncErrorToResult instead of
 * terminating the pipeline.
 */
package app.groups;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.ui.state.UiModel;

import com.welleno.android.core.data.model.ui.base.InitialSyncState;

import groups.GroupsUiEvent;

import io.reactivex.Flowable;

import org.reactivestreams.Publisher;

final class SyncGroupsFunction extends Lambda<Publisher<? extends UiModel<? extends Object>>> implements Function1<GroupsUiEvent, Publisher<? extends UiModel<? extends Object>>> {
   final GroupsPresenter presenter;

   SyncGroupsFunction(GroupsPresenter presenter) {
      super(1);
      this.presenter = presenter;
   }

   @Override
   public final Publisher<? extends UiModel<Object>> invoke(GroupsUiEvent it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // Only the NotStarted state is advanced here. Later events leave InProgress or Complete
      // alone, so the Loading placeholder appears just for the first sync.
      if (this.presenter.getSyncState() == InitialSyncState.NotStarted)
         presenter.setSyncState(InitialSyncState.InProgress);

      // Unlike the load path, no subscribeOn is applied here; whatever thread syncGroups emits on
      // is used until the presenter's observeOn.
      Flowable flowable = this.presenter.getDataManager().syncGroups();
      Function1 toResult = new SyncResponseToResult(this.presenter);
      // A failed sync yields an error result, but syncState stays InProgress, so the Loading
      // placeholder remains until some later sync succeeds.
      return flowable.map((o) -> SyncGroupsFunction.invokeFirst(toResult, o)
      ).onErrorReturn((o) -> SyncGroupsFunction.invokeSecond(SyncErrorToResult.INSTANCE, o));
   }

   private static final UiModel invokeFirst(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      return (UiModel)function.invoke(value);
   }

   private static final UiModel invokeSecond(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      return (UiModel)function.invoke(value);
   }
}
