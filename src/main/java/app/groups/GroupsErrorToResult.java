/*
 * Turns a Throwable from the groups load stream into an error UiModel, so LoadGroupsFunction can
 * use it in onErrorReturn and the subscriber gets an error result instead of an error signal.
 */
package app.groups;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.ui.state.UiModel;

import com.welleno.android.core.data.model.ui.groups.GroupChat;

import java.util.List;

final class GroupsErrorToResult extends Lambda<UiModel<? extends List<? extends GroupChat>>>
        implements Function1<Throwable, UiModel<? extends List<? extends GroupChat>>> {
   public static final GroupsErrorToResult INSTANCE = new GroupsErrorToResult();

   @Override
   public final UiModel<List<GroupChat>> invoke(Throwable it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return UiModel.Companion.error(it);
   }
   GroupsErrorToResult() {
      super(1);
   }

}
