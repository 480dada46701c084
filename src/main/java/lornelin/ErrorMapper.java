package lornelin;

import app.ui.state.UiModel;

import app.function.l_2;

import app.collections.m_2;

final class ErrorMapper extends m_2<UiModel<? extends UrlPreviewState>> implements l_2<Throwable, UiModel<? extends UrlPreviewState>> {
   public static final ErrorMapper INSTANCE = new ErrorMapper();

   ErrorMapper() {
      super(1);
   }

   @Override
   public final UiModel<UrlPreviewState> invoke(Throwable it) {
      return UiModel.Factory.error(it);
   }
}
