package bindings;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.Observable;
import kotlin.Unit;

/**
 * Swipe-to-refresh gestures as a stream (RefreshableScreen binds them to its presenter): each pull
 * emits Unit. The layout holds one listener, so the latest subscription wins; disposing removes it.
 */
public final class SwipeRefreshBindings {
    private SwipeRefreshBindings() {
    }

    public static Observable<Unit> refreshes(SwipeRefreshLayout layout) {
        return Observable.create(emitter -> {
            layout.setOnRefreshListener(() -> {
                if (!emitter.isDisposed()) {
                    emitter.onNext(Unit.INSTANCE);
                }
            });
            emitter.setCancellable(() -> layout.setOnRefreshListener(null));
        });
    }
}
