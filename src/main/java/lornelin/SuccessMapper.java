package lornelin;

import app.ui.state.UiModel;

import app.function.l_2;

import app.collections.m_2;

final class SuccessMapper extends m_2<UiModel<? extends UrlPreviewState>> implements l_2<UrlPreviewState, UiModel<? extends UrlPreviewState>> {
   public static final SuccessMapper INSTANCE = new SuccessMapper();

   SuccessMapper() {
      super(1);
   }

   @Override
   public final UiModel<UrlPreviewState> invoke(UrlPreviewState item) {
      return UiModel.Factory.success(item);
   }
}
