/*
 * Turns a sync failure into an error UiModel, so the per-event stream emits it and completes.
 * Without this, the error would pass through flatMap and end the whole sync subscription.
 */
package app.folder;

import app.ui.state.UiModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SyncErrorHandler extends Lambda<UiModel<? extends Object>>
        implements Function1<Throwable, UiModel<? extends Object>> {
  public static final SyncErrorHandler INSTANCE = new SyncErrorHandler();

  SyncErrorHandler() {
    super(1);
  }

  @Override
  public final UiModel<Object> invoke(Throwable it) {
    return UiModel.factory.error(it);
  }
}
