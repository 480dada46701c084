/*
 * Maps a failure from a preview fetch to an error UiModel; one stateless shared instance serves
 * every fetch as its onErrorReturn function.
 */
package lornelin;

import app.ui.state.UiModel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class ErrorMapper extends Lambda<UiModel<? extends UrlPreviewState>> implements Function1<Throwable, UiModel<? extends UrlPreviewState>> {
   public static final ErrorMapper INSTANCE = new ErrorMapper();

   ErrorMapper() {
      super(1);
   }

   @Override
   public final UiModel<UrlPreviewState> invoke(Throwable it) {
      return UiModel.error(it);
   }
}
