/*
 * Contract and default logic for a presenter that turns refresh events into view updates.
 * bindEvents drops any earlier subscription and pipes the events through a transformer that
 * flat-maps each one into loading, result and error states. It moves those states to the Android
 * main thread and feeds each one to the view as loading, content or error. The presenter holds the
 * current Disposable through getDisposable and setDisposable, and nothing is subscribed while it
 * has no view.
 */
package refresh;

import com.welleno.android.ui.base.ViewContainer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import org.reactivestreams.Publisher;
import app.ui.state.UiModel;
import app.sync.SyncManager;

public interface RefreshPresenter<V extends RefreshableView, M> extends ViewContainer<V> {
   void bindEvents(Flowable<RefreshEvent<M>> events);

   Disposable getDisposable();

   SyncManager getDataManager();

   /**
    * The load to run for one event; its items become content states and its error becomes an error
    * state.
    */
   Flowable<?> loadForEvent(RefreshEvent<M> event);

   void setDisposable(Disposable disposable);

   /** The same helpers under the name some callers use. */
   final class RefreshHelper extends DefaultImpls {
   }

   public static class DefaultImpls {
      /** bindEvents under the name some presenters call it by. */
      public static <V extends RefreshableView, M> void bindRefreshEvents(RefreshPresenter<V, M> presenter, Flowable<RefreshEvent<M>> events) {
         bindEvents(presenter, events);
      }

      public static <V extends RefreshableView, M> void bindEvents(RefreshPresenter<V, M> presenter, Flowable<RefreshEvent<M>> events) {
         Intrinsics.checkNotNullParameter(events, "events");
         // With no view attached the call does nothing, and any earlier subscription keeps
         // running.
         if (presenter.getView() != null) {
            // Disposing first keeps one live pipeline per presenter, so repeated binds don't stack
            // up handlers.
            Disposable disposable = presenter.getDisposable();
            if (disposable != null) {
               disposable.dispose();
            }

            presenter.setDisposable(refreshStream(presenter, events).subscribe(resultConsumer(presenter)));
         }

      }

      private static final void handleResult(RefreshPresenter presenter, UiModel result) {
         Intrinsics.checkNotNullParameter(presenter, "this$0");
         if ((RefreshableView)presenter.getView() != null) {
            // Progress wins over success, and a model that is neither in progress nor successful
            // is shown as an error with its Throwable.
            if (result.getInProgress()) {
               // The view is read again in each branch, so a view detached in between is skipped
               // rather than called.
               RefreshableView loadingView = (RefreshableView)presenter.getView();
               if (loadingView != null) {
                  loadingView.showLoading();
               }
            } else if (result.getSuccess()) {
               RefreshableView contentView = (RefreshableView)presenter.getView();
               if (contentView != null) {
                  contentView.showContent();
               }
            } else {
               RefreshableView errorView = (RefreshableView)presenter.getView();
               if (errorView != null) {
                  errorView.showError(result.getError());
               }
            }
         }

      }

      private static final Publisher invokeMapper(Function1 mapper, Object event) {
         Intrinsics.checkNotNullParameter(mapper, "$tmp0");
         return (Publisher)mapper.invoke(event);
      }

      private static final Publisher mapEvents(RefreshPresenter presenter, Flowable events) {
         Intrinsics.checkNotNullParameter(presenter, "this$0");
         Intrinsics.checkNotNullParameter(events, "it");
         Function1 mapper = (Function1)(new EventMapper(presenter));
         // flatMap runs the load for every event without cancelling earlier ones, so results of
         // overlapping refreshes can interleave; observeOn keeps view calls on the main thread.
         return events.flatMap(event -> invokeMapper(mapper, event)).observeOn(AndroidSchedulers.mainThread());
      }

      private static final Consumer<UiModel<Object>> resultConsumer(RefreshPresenter presenter) {
         return result -> handleResult(presenter, result);
      }

      private static final Flowable refreshStream(RefreshPresenter presenter, Flowable events) {
         events = events.compose(refreshTransformer(presenter));
         Intrinsics.checkNotNullExpressionValue(events, "events.compose(getRefreshTransformer())");
         return events;
      }

      private static final FlowableTransformer refreshTransformer(RefreshPresenter presenter) {
         return upstream -> mapEvents(presenter, upstream);
      }
   }
}
