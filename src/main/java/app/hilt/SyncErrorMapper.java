/*
 * Turns a sync error into a failed UiModel, so a failed sync emits that value and completes
 * instead of ending the sync pipeline with an error.
 */
package app.hilt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.ui.state.UiModel;

final class SyncErrorMapper extends Lambda<UiModel<? extends Object>>
    implements Function1<Throwable, UiModel<? extends Object>> {
  public static final SyncErrorMapper INSTANCE = new SyncErrorMapper();

  @Override
  public final UiModel<Object> invoke(Throwable it) {
    Intrinsics.checkNotNullParameter(it, "it");
    return UiModel.Companion.failure(it);
  }

  SyncErrorMapper() {
    super(1);
  }
}
