/*
 * Immutable value holding an event id, per-type reaction counts, a total count and the list of
 * reactions offered as tabs. equals and hashCode compare all four fields, and the adapter's
 * setUiModel relies on that to skip equal updates. The getX methods return the same values as the
 * plain accessors.
 */
package app.feed.reactions;

import com.welleno.android.core.data.model.entity.feed.ReactionType;
import com.welleno.android.core.data.model.ui.feed.Reaction;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ReactionsPagerUiModel {

    // region Fields
    private final String eventId;
    /**
     * May be null: the constructor does not check it, and equals and hashCode handle null.
     */
    private final Map<ReactionType, Integer> reactionCounts;
    private final int totalReactionCount;
    private final List<Reaction> reactions;
    // endregion

    // region Constructor
    public ReactionsPagerUiModel(final String eventId,
                                 final Map<ReactionType, Integer> reactionCounts,
                                 final int totalReactionCount,
                                 final List<? extends Reaction> reactions) {
        super();
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(reactions, "reactions");

        this.eventId = eventId;
        this.reactionCounts = reactionCounts;
        this.totalReactionCount = totalReactionCount;
        // The wildcard list is stored as a List<Reaction>. The class exposes it only for reading
        // through its accessors.
        this.reactions = (List<Reaction>) reactions;
    }
    // endregion

    // region Class
    /* The values under the getter names the Kotlin screens read. */

    public final Map<ReactionType, Integer> getReactionCounts() {
        return reactionCounts();
    }

    public final List<Reaction> getReactions() {
        return reactions();
    }

    public final int getTotalReactionCount() {
        return totalReactionCount();
    }

    public final String eventId() {
        return eventId;
    }
    public final Map<ReactionType, Integer> reactionCounts() {
        return reactionCounts;
    }
    public final List<Reaction> reactions() {
        return reactions;
    }
    public final int totalReactionCount() {
        return totalReactionCount;
    }
    // endregion

    // region Hashing
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ReactionsPagerUiModel)) return false;

        ReactionsPagerUiModel that = (ReactionsPagerUiModel) o;

        // Intrinsics.areEqual treats two nulls as equal, so two models whose counts are both null
        // still match.
        if (!Intrinsics.areEqual(this.eventId, that.eventId)) return false;
        if (!Intrinsics.areEqual(this.reactionCounts, that.reactionCounts)) return false;
        if (this.totalReactionCount != that.totalReactionCount) return false;
        if (!Intrinsics.areEqual(this.reactions, that.reactions)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual multiplier of 31. A null count map contributes 0,
        // matching equals treating nulls as equal.
        int result = this.eventId.hashCode();
        result = 31 * result + (this.reactionCounts == null ? 0 : this.reactionCounts.hashCode());
        result = 31 * result + totalReactionCount;
        result = 31 * result + this.reactions.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ReactionsPagerUiModel(eventId=" + this.eventId + ", reactionCounts=" + this.reactionCounts + ", totalReactionCount=" + this.totalReactionCount + ", reactions=" + this.reactions + ')';
    }
    // endregion
}
