/*
 * Models the actions a user can take on a feed event, as items a diffing list can compare. Two
 * actions carry no data and are shared singletons. Three wrap the FeedEventModel they act on and
 * take their equality, hash and text from it. Both diff keys come from hashCode, so wrapper
 * actions on equal events share a diff id and diff hash. The singletons keep their identity-based
 * hash codes.
 */
package feed.action;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class FeedEventAction implements DiffItem {
    private FeedEventAction() {
    }

    // Entry point for the nested subclasses, which pass a null marker
    public FeedEventAction(DefaultConstructorMarker marker) {
        this();
    }

    @Override
    public long diffId() {
        // Uses hashCode widened to long as the diff id: the identity hash for the singletons and
        // the event's hash for the wrappers, so a change in the event's hash makes the list see a
        // different item.
        return hashCode();
    }

    @Override
    public int diffHash() {
        // Same value as diffId, so a content change is only seen when it changes hashCode; an
        // update that keeps the event's hash equal looks unchanged to the list.
        return hashCode();
    }

    public static final class FeedEventHidden extends FeedEventAction {
        /**
         * Shared instance; with no equals override, comparisons fall back to identity, so this
         * instance is the one to pass around.
         */
        public static final FeedEventHidden INSTANCE = new FeedEventHidden();

        private FeedEventHidden() {
            super(null);
        }
    }

    public static final class FeedEventEmpty extends FeedEventAction {
        /**
         * Shared instance, compared by identity like FeedEventHidden.
         */
        public static final FeedEventEmpty INSTANCE = new FeedEventEmpty();

        private FeedEventEmpty() {
            super(null);
        }
    }

    public static final class ShareWithMore extends FeedEventAction {
        private final FeedEventModel feedEvent;

        public final FeedEventModel getFeedEvent() {
            return this.feedEvent;
        }

        public ShareWithMore(FeedEventModel feedEvent) {
            super(null);
            // A null event fails here with Kotlin's null-parameter exception before the field is
            // set, so hashCode and toString below can use the event without a null check.
            Intrinsics.checkNotNullParameter(feedEvent, "feedEvent");
            this.feedEvent = feedEvent;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShareWithMore)) {
                return false;
            }
            ShareWithMore shareWithMore = (ShareWithMore) other;
            // Equal only to another ShareWithMore on an equal event; a RemindFeedEventAudience or
            // BoostEngagement on the same event is not equal, even though its hashCode matches.
            return Intrinsics.areEqual(this.feedEvent, shareWithMore.feedEvent);
        }

        @Override
        public int hashCode() {
            // Hash is the event's own, so this action's diff keys follow the event.
            return this.feedEvent.hashCode();
        }

        public String toString() {
            return "ShareWithMore(feedEvent=" + this.feedEvent + ')';
        }
    }

    public static final class RemindFeedEventAudience extends FeedEventAction {
        private final FeedEventModel feedEvent;

        public final FeedEventModel getFeedEvent() {
            return this.feedEvent;
        }

        public RemindFeedEventAudience(FeedEventModel feedEvent) {
            super(null);
            Intrinsics.checkNotNullParameter(feedEvent, "feedEvent");
            this.feedEvent = feedEvent;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof RemindFeedEventAudience)) {
                return false;
            }
            RemindFeedEventAudience remindFeedEventAudience = (RemindFeedEventAudience) other;
            // Same rule as ShareWithMore: equal only to the same action type on an equal event.
            return Intrinsics.areEqual(this.feedEvent, remindFeedEventAudience.feedEvent);
        }

        @Override
        public int hashCode() {
            return this.feedEvent.hashCode();
        }

        public String toString() {
            return "RemindFeedEventAudience(feedEvent=" + this.feedEvent + ')';
        }
    }

    public static final class BoostEngagement extends FeedEventAction {
        private final FeedEventModel feedEvent;

        public final FeedEventModel getFeedEvent() {
            return this.feedEvent;
        }

        public BoostEngagement(FeedEventModel feedEvent) {
            super(null);
            Intrinsics.checkNotNullParameter(feedEvent, "feedEvent");
            this.feedEvent = feedEvent;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof BoostEngagement)) {
                return false;
            }
            BoostEngagement boostEngagement = (BoostEngagement) other;
            // Same rule as the other wrappers: type must match and the events must be equal.
            return Intrinsics.areEqual(this.feedEvent, boostEngagement.feedEvent);
        }

        @Override
        public int hashCode() {
            return this.feedEvent.hashCode();
        }

        public String toString() {
            return "BoostEngagement(feedEvent=" + this.feedEvent + ')';
        }
    }
}
