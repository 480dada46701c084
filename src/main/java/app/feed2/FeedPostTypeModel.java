/*
 * Holds a feed's query together with its scroll state and writes it to and reads it from a Parcel,
 * so the fragment can save and restore it. writeToParcel and ParcelCreator must keep the same
 * order: query, shouldInitiallyScroll, didInitialScroll, lastKnownScrollPosition, with each
 * boolean stored as 1 or 0. equals, hashCode and toString all use the four fields.
 */
package app.feed2;

import android.os.Parcel;
import android.os.Parcelable;

import com.welleno.android.core.data.model.ui.feed.FeedQuery;

import kotlin.jvm.internal.Intrinsics;

public final class FeedPostTypeModel implements Parcelable {
    public static final Parcelable.Creator<FeedPostTypeModel> CREATOR = new ParcelCreator();
    /**
     * Never null, because the constructor checks it; a parcel holding a null query therefore makes
     * createFromParcel throw.
     */
    private FeedQuery feedQuery;
    /**
     * Starts false for a model made by updateQuery and changes only through setDidInitialScroll.
     */
    private boolean didInitialScroll;
    private boolean shouldInitiallyScroll;
    /**
     * Starts at 0 for a model made by updateQuery and changes through setLastKnownScrollPosition.
     */
    private int lastKnownScrollPosition;

    public static final class ParcelCreator implements Parcelable.Creator<FeedPostTypeModel> {

        @Override
        public final FeedPostTypeModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the fields in write order, and any nonzero int counts as true. This class's
            // loader is passed so the query's class can be found.
            return new FeedPostTypeModel((FeedQuery) parcel.readParcelable(FeedPostTypeModel.class.getClassLoader()), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt());
        }

        @Override
        public final FeedPostTypeModel[] newArray(int size) {
            return new FeedPostTypeModel[size];
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    public final boolean getDidInitialScroll() {
        return this.didInitialScroll;
    }

    public final FeedQuery getFeedQuery() {
        return this.feedQuery;
    }

    public final int getLastKnownScrollPosition() {
        return this.lastKnownScrollPosition;
    }

    public final boolean getShouldInitiallyScroll() {
        return this.shouldInitiallyScroll;
    }

    public FeedPostTypeModel(FeedQuery feedQuery, boolean shouldInitiallyScroll, boolean didInitialScroll, int lastKnownScrollPosition) {
        Intrinsics.checkNotNullParameter(feedQuery, "feedQuery");
        this.feedQuery = feedQuery;
        this.shouldInitiallyScroll = shouldInitiallyScroll;
        this.didInitialScroll = didInitialScroll;
        this.lastKnownScrollPosition = lastKnownScrollPosition;
    }

    public final void setDidInitialScroll(boolean didInitialScroll) {
        this.didInitialScroll = didInitialScroll;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeedPostTypeModel)) {
            return false;
        }
        FeedPostTypeModel feedPostTypeModel = (FeedPostTypeModel) other;
        // The scroll fields are mutable, so two models that are equal now can differ after a
        // setter call.
        return Intrinsics.areEqual(this.feedQuery, feedPostTypeModel.feedQuery) && this.shouldInitiallyScroll == feedPostTypeModel.shouldInitiallyScroll && this.didInitialScroll == feedPostTypeModel.didInitialScroll && this.lastKnownScrollPosition == feedPostTypeModel.lastKnownScrollPosition;
    }

    public final void setLastKnownScrollPosition(int lastKnownScrollPosition) {
        this.lastKnownScrollPosition = lastKnownScrollPosition;
    }

    public int hashCode() {
        // Folds the fields with factor 31. For a query hash h, true, false and position 5, the
        // result is ((h*31+1)*31+0)*31+5, with int overflow wrapping. The hash changes when a
        // setter runs, so a model should not be mutated while stored in a hash set or used as a
        // map key.
        int result = this.feedQuery.hashCode() * 31;
        int shouldScrollHash = this.shouldInitiallyScroll ? 1 : 0;
        int combined = (result + shouldScrollHash) * 31;
        int didScrollHash = this.didInitialScroll ? 1 : 0;
        return ((combined + didScrollHash) * 31) + this.lastKnownScrollPosition;
    }

    public String toString() {
        FeedQuery feedQuery = this.feedQuery;
        boolean shouldInitiallyScroll = this.shouldInitiallyScroll;
        boolean didInitialScroll = this.didInitialScroll;
        int lastKnownScrollPosition = this.lastKnownScrollPosition;
        return "FeedPostTypeModel(feedQuery=" + feedQuery + ", shouldInitiallyScroll=" + shouldInitiallyScroll + ", didInitialScroll=" + didInitialScroll + ", lastKnownScrollPosition=" + lastKnownScrollPosition + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // This order must match the reads in ParcelCreator.createFromParcel.
        out.writeParcelable(this.feedQuery, flags);
        out.writeInt(this.shouldInitiallyScroll ? 1 : 0);
        out.writeInt(this.didInitialScroll ? 1 : 0);
        out.writeInt(this.lastKnownScrollPosition);
    }
}
