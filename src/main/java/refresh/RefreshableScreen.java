/*
 * Default behavior for a screen that shows refresh state on a SwipeRefreshLayout and feeds swipe
 * gestures to its presenter. Loading and content post setRefreshing(true) or setRefreshing(false)
 * onto the layout. An error is logged, stops the spinner the same way and shows a short Snackbar.
 * subscribeRefresh turns each swipe on the layout into a RefreshEvent for a fixed model and hands
 * that stream to the presenter's bindEvents, whose results come back through showLoading,
 * showContent and showError. Spinner changes are skipped when the screen has no layout.
 */
package refresh;

import android.view.View;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import bindings.SwipeRefreshBindings;
import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.systemui.ContextHost;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import logging.AppLog;
import app.di.providers.HasSwipeRefresh;

public interface RefreshableScreen<V extends RefreshableView, M> extends RefreshableView, ContextHost, HasSwipeRefresh {
   View getContainer();

   RefreshPresenter<V, M> getPresenter();

   void onModelRefreshed(M model);

   /** The same helpers under the name some callers use. */
   final class RefreshableScreenHelper extends DefaultImpls {
   }

   public static class DefaultImpls {
      // The names the screens call the helpers below by.

      public static <V extends RefreshableView, M> void showLoading(RefreshableScreen<V, M> screen) {
         scheduleStartRefreshing(screen);
      }

      public static <V extends RefreshableView, M> void showContent(RefreshableScreen<V, M> screen) {
         scheduleStopRefreshing(screen);
      }

      public static <V extends RefreshableView, M> void showError(RefreshableScreen<V, M> screen, Throwable error) {
         showRefreshError(screen, error);
      }

      public static <V extends RefreshableView, M> void onModelRefreshed(RefreshableScreen<V, M> screen, M model) {
         subscribeRefresh(screen, model);
      }

      public static <V extends RefreshableView, M> void handleSearchResult(RefreshableScreen<V, M> screen, M model) {
         // Same as onModelRefreshed: it binds swipes for this model.
         subscribeRefresh(screen, model);
      }

      public static void onModelRefreshed$default(RefreshableScreen screen, Object model, int mask, Object superCall) {
         // Each of these four forwards a Kotlin default-argument call with its mask and superCall
         // unchanged.
         subscribeSwipeRefresh$default(screen, model, mask, superCall);
      }

      public static void refreshDefaults(RefreshableScreen screen, Object model, int mask, Object superCall) {
         subscribeSwipeRefresh$default(screen, model, mask, superCall);
      }

      public static void bindEvents$default(RefreshableScreen screen, Object model, int mask, Object superCall) {
         subscribeSwipeRefresh$default(screen, model, mask, superCall);
      }

      public static void loadWithDefaults(RefreshableScreen screen, Object model, int mask, Object superCall) {
         subscribeSwipeRefresh$default(screen, model, mask, superCall);
      }

      public static <V extends RefreshableView, M> void scheduleStartRefreshing(RefreshableScreen<V, M> screen) {
         View layout = screen.getSwipeRefreshLayout();
         if (layout != null) {
            // post queues the change on the layout's UI thread message queue, so a caller on any
            // thread gets the change applied later on the UI thread.
            layout.post(() -> startRefreshing(screen));
         }

      }

      public static <V extends RefreshableView, M> void scheduleStopRefreshing(RefreshableScreen<V, M> screen) {
         View layout = screen.getSwipeRefreshLayout();
         if (layout != null) {
            layout.post(() -> stopRefreshing(screen));
         }

      }

      private static final void startRefreshing(RefreshableScreen screen) {
         Intrinsics.checkNotNullParameter(screen, "this$0");
         // The layout is fetched again when the posted task runs, because it may be gone by then.
         SwipeRefreshLayout layout = screen.getSwipeRefreshLayout();
         if (layout != null) {
            layout.setRefreshing(true);
         }

      }

      private static final void stopRefreshing(RefreshableScreen screen) {
         Intrinsics.checkNotNullParameter(screen, "this$0");
         SwipeRefreshLayout layout = screen.getSwipeRefreshLayout();
         if (layout != null) {
            layout.setRefreshing(false);
         }

      }

      public static <V extends RefreshableView, M> void showRefreshError(RefreshableScreen<V, M> screen, Throwable error) {
         // The error is logged as a warning before any UI change is made.
         AppLog.INSTANCE.warn(error, "Error refreshing");
         View layout = screen.getSwipeRefreshLayout();
         if (layout != null) {
            layout.post(() -> stopRefreshingOnUi(screen));
         }

         // Duration -1 is Snackbar.LENGTH_SHORT; the message is shown whether or not a swipe
         // layout exists.
         Snackbar.make(screen.getContainer(), screen.getContext2().getString(R.string.unable_to_connect), -1).show();
      }

      private static final void stopRefreshingOnUi(RefreshableScreen screen) {
         Intrinsics.checkNotNullParameter(screen, "this$0");
         SwipeRefreshLayout layout = screen.getSwipeRefreshLayout();
         if (layout != null) {
            layout.setRefreshing(false);
         }

      }

      private static final RefreshEvent subscribeRefresh$applyRefreshMapper(Function1 mapper, Object value) {
         Intrinsics.checkNotNullParameter(mapper, "$tmp0");
         return (RefreshEvent)mapper.invoke(value);
      }

      public static <V extends RefreshableView, M> void subscribeRefresh(RefreshableScreen<V, M> screen, M model) {
         SwipeRefreshLayout layout = screen.getSwipeRefreshLayout();
         // Without a swipe layout there are no swipes to listen to, so the presenter is not bound.
         if (layout != null) {
            RefreshPresenter presenter = screen.getPresenter();
            Observable refreshes = SwipeRefreshBindings.refreshes(layout);
            final class RefreshMapper extends Lambda<RefreshEvent<M>> implements Function1<Unit, RefreshEvent<M>> {
               @Override
               public final RefreshEvent<M> invoke(Unit unit) {
                  Intrinsics.checkNotNullParameter(unit, "it");
                  // Every swipe yields an event for the same model captured when subscribing,
                  // including null.
                  return new RefreshEvent<>(model);
               }

               RefreshMapper() {
                  super(1);
               }
            }
            Function1 mapper = new RefreshMapper();
            // BUFFER keeps every swipe if the presenter lags, because the Observable of swipes has
            // no backpressure of its own.
            Flowable events = refreshes.map(value -> subscribeRefresh$applyRefreshMapper(mapper, value)).toFlowable(BackpressureStrategy.BUFFER);
            Intrinsics.checkNotNullExpressionValue(events, "id: M? = null) {\n       …kpressureStrategy.BUFFER)");
            // With the default bindEvents, any previous binding is disposed, so calling this again
            // replaces the old swipe subscription.
            presenter.bindEvents(events);
         }

      }

      public static void subscribeSwipeRefresh$default(RefreshableScreen screen, Object model, int mask, Object superCall) {
         // A non-null superCall marks a super call with default arguments, which this target
         // rejects.
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: subscribeSwipeRefresh");
         } else {
            // Bit 1 of mask means the model was omitted, so null is used.
            if ((mask & 1) != 0) {
               model = null;
            }

            // The call goes through the screen's own onModelRefreshed, so an override of it
            // receives the call.
            screen.onModelRefreshed(model);
         }
      }
   }
}
