/*
 * Maps one refresh event to the stream of UI states for it: a loading state first, then one empty
 * state for each item the presenter's load emits, and, if the load fails, a single error state in
 * place of the error.
 */
package refresh;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Flowable;
import org.reactivestreams.Publisher;
import app.ui.state.UiModel;

final class EventMapper extends Lambda implements Function1 {
   final RefreshPresenter presenter;

   private static final UiModel successResult(Object item) {
      Intrinsics.checkNotNullParameter(item, "it");
      return UiModel.Companion.empty();
   }

   private static final UiModel applyMapper(Function1 mapper, Object value) {
      Intrinsics.checkNotNullParameter(mapper, "$tmp0");
      return (UiModel)mapper.invoke(value);
   }

   public final Publisher invoke(RefreshEvent event) {
      Intrinsics.checkNotNullParameter(event, "event");
      // Each emitted item is discarded, so only the fact that the load produced something reaches
      // the view.
      Flowable results = this.presenter.loadForEvent(event).map(EventMapper::successResult);
      Function1 errorMapper = ErrorToResult.INSTANCE;
      // startWith puts loading ahead of any result, and onErrorReturn ends this inner stream with
      // an error state so that the outer event stream keeps running.
      return results.onErrorReturn(error -> applyMapper(errorMapper, error)).startWith(UiModel.Companion.loading());
   }

   EventMapper(RefreshPresenter presenter) {
      super(1);
      this.presenter = presenter;
   }

   @Override
   public Object invoke(Object event) {
      return this.invoke((RefreshEvent)event);
   }
}
