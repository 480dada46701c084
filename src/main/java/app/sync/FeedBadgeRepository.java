package app.sync;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.welleno.android.core.data.model.ui.base.action.FeedBadgeEvent;

import io.reactivex.Observable;

/**
 * Whether the feed has posts the user has not seen yet (the home tab's badge, the feed's "new
 * posts" button): the latest answer, replayed to each new observer.
 */
public final class FeedBadgeRepository {
    private final BehaviorRelay<FeedBadgeEvent> relay = BehaviorRelay.createDefault(new FeedBadgeEvent(false));

    public void show(boolean show) {
        FeedBadgeEvent current = relay.getValue();
        if (current == null || current.getShow() != show) {
            relay.accept(new FeedBadgeEvent(show));
        }
    }

    public boolean isShown() {
        FeedBadgeEvent current = relay.getValue();
        return current != null && current.getShow();
    }

    public Observable<FeedBadgeEvent> observe() {
        return relay.hide();
    }

    public Observable<FeedBadgeEvent> badgeEvents() {
        return observe();
    }
}
