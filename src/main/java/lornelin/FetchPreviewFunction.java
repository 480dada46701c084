/*
 * Builds the preview stream for one URL event: it asks the presenter for preview states, wraps
 * each in a success UiModel and, if the fetch fails, emits one error UiModel and completes.
 */
package lornelin;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.ui.state.UiModel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class FetchPreviewFunction extends Lambda implements Function1 {
   final UrlPreviewPresenter presenter;

   private static UiModel applySuccessMapper(Function1 function, Object o) {
      return (UiModel)function.invoke(o);
   }

   private static UiModel applyErrorMapper(Function1 function, Object o) {
      return (UiModel)function.invoke(o);
   }

   public final ObservableSource invoke(String event) {
      Observable preview = this.presenter.fetchLinkPreview(event);
      final SuccessMapper successMapper = SuccessMapper.INSTANCE;
      Observable fetchResult = preview.map(o -> applySuccessMapper(successMapper, o));
      final ErrorMapper errorMapper = ErrorMapper.INSTANCE;
      // onErrorReturn keeps a failed fetch from erroring the outer switchMap in the presenter,
      // which would end the whole URL stream.
      return fetchResult.onErrorReturn(o -> applyErrorMapper(errorMapper, o));
   }

   FetchPreviewFunction(UrlPreviewPresenter presenter) {
      super(1);
      this.presenter = presenter;
   }

   @Override
   public Object invoke(Object o) {
      return invoke((String) o);
   }
}
