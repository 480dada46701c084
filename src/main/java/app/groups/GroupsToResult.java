/*
 * Wraps each list emitted by observeGroups in a success UiModel and passes it through the
 * presenter's buildGroupsResult, which adds placeholders, computes the diff and updates the cached
 * list.
 */
package app.groups;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.ui.state.UiModel;

import com.welleno.android.core.data.model.ui.groups.GroupChat;
import com.welleno.android.core.data.model.ui.groups.GroupItem;

import java.util.List;

final class GroupsToResult extends Lambda implements Function1 {

   final GroupsPresenter presenter;

   GroupsToResult(GroupsPresenter presenter) {
      super(1);
      this.presenter = presenter;
   }

   public final UiModel<List<GroupChat>> invoke(List<GroupItem> it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return GroupsPresenter.mapGroupsResult(presenter, UiModel.Companion.success(it));
   }

   @Override
   public Object invoke(Object o) {
      // Untyped entry used through Function1; it casts the argument to List and delegates to the
      // typed overload.
      return invoke((List) o);
   }

}
