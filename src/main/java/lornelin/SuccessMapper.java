/*
 * Wraps each preview state emitted by a fetch into a success UiModel; one stateless shared
 * instance serves every fetch in FetchPreviewFunction.
 */
package lornelin;

import app.ui.state.UiModel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class SuccessMapper extends Lambda<UiModel<? extends UrlPreviewState>> implements Function1<UrlPreviewState, UiModel<? extends UrlPreviewState>> {
   public static final SuccessMapper INSTANCE = new SuccessMapper();

   SuccessMapper() {
      super(1);
   }

   @Override
   public final UiModel<UrlPreviewState> invoke(UrlPreviewState item) {
      return UiModel.success(item);
   }
}
