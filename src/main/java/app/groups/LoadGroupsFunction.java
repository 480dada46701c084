/*
 * For each groups UI event, subscribes to observeGroups on the io scheduler and maps every emitted
 * list into a groups UiModel via GroupsToResult. Any stream error becomes an error UiModel through
 * GroupsErrorToResult, so it reaches the presenter as data instead of ending the outer flatMap.
 */
package app.groups;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.ui.state.UiModel;

import com.welleno.android.core.data.model.ui.groups.GroupChat;

import groups.GroupsUiEvent;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.reactivestreams.Publisher;

final class LoadGroupsFunction extends Lambda<Publisher<? extends UiModel<? extends List<? extends GroupChat>>>>
        implements Function1<GroupsUiEvent, Publisher<? extends UiModel<? extends List<? extends GroupChat>>>> {
   final GroupsPresenter presenter;

   LoadGroupsFunction(GroupsPresenter presenter) {
      super(1);
      this.presenter = presenter;
   }

   @Override
   public final Publisher<? extends UiModel<List<GroupChat>>> invoke(GroupsUiEvent groupsUiEvent) {
      Intrinsics.checkNotNullParameter(groupsUiEvent, "groupsUiEvent");
      // subscribeOn moves the observeGroups subscription off the caller's thread; the presenter
      // moves delivery back to the main thread.
      Flowable flowable = this.presenter.getDataManager().observeGroups().subscribeOn(Schedulers.io());
      Function1 toResult = new GroupsToResult(this.presenter);
      // onErrorReturn emits one error result and then completes this inner stream. Later events
      // still start fresh loads.
      return flowable.map((o) -> invokeFirst(toResult, o)
      ).onErrorReturn((o) -> invokeSecond(GroupsErrorToResult.INSTANCE, o));
   }
   private static final UiModel invokeFirst(Function1 function, Object o) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      return (UiModel)function.invoke(o);
   }

   private static final UiModel invokeSecond(Function1 function, Object o) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      return (UiModel)function.invoke(o);
   }
}
