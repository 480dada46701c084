/*
 * Turns a Throwable from the sync stream into an error UiModel, so the sync flatMap keeps running
 * and logSyncResult can record the failure.
 */
package app.groups;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.ui.state.UiModel;

final class SyncErrorToResult extends Lambda<UiModel<? extends Object>> implements Function1<Throwable, UiModel<? extends Object>> {
   public static final SyncErrorToResult INSTANCE = new SyncErrorToResult();

   @Override
   public final UiModel<Object> invoke(Throwable it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return UiModel.Companion.error(it);
   }

   SyncErrorToResult() {
      super(1);
   }
}
