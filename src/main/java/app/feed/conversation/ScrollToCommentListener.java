/*
 * Global layout listener that, on the first layout after it is added with a non-empty comment id,
 * schedules a ScrollToCommentAction for that id 500 ms later and then unregisters itself from the
 * recycler's ViewTreeObserver. With a null or empty id it neither scrolls nor unregisters, so it
 * runs again on each later layout. FeedEventDetailFragment adds one in showComments and after each
 * sent reply.
 */
package app.feed.conversation;

import android.view.View;
import android.view.ViewTreeObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;

public final class ScrollToCommentListener implements ViewTreeObserver.OnGlobalLayoutListener {
    @Override
    public void onGlobalLayout() {
        if (commentId != null && commentId.length() != 0) {
            Timber.d("Scrolling to " + commentId);

            // delay emits on RxJava's computation scheduler by default, so observeOn brings the
            // value back to the main thread before the recycler is touched.
            Observable observable = Observable.just(commentId).delay(
                    500L,
                    TimeUnit.MILLISECONDS
            ).observeOn(AndroidSchedulers.mainThread());

            Function1 onScrollAction = new ScrollToCommentAction(fragment);
            observable.subscribe(
                    (Object value) -> forwardScroll(onScrollAction, value)
            );

            // Removal uses the recycler's current observer; when the view is already gone the
            // listener is not removed.
            View recyclerView = FeedEventDetailFragment.getRecyclerViewOf(this.fragment);
            if (recyclerView != null) {
                ViewTreeObserver vto = recyclerView.getViewTreeObserver();
                if (vto != null) {
                    vto.removeOnGlobalLayoutListener(this);
                }
            }
        }
    }
    ScrollToCommentListener(
            final String commentId,
            final FeedEventDetailFragment fragment
    ) {
        this.commentId = commentId;
        this.fragment = fragment;
    }

    final String commentId;

    final FeedEventDetailFragment fragment;

    private static final void forwardScroll(Function1 tmp, Object p0) {
        tmp.invoke(p0);
    }
}
