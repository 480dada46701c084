/*
 * Family of row models for a scheduled-posts list, each usable by a diffing adapter through
 * DiffItem's diffHash and diffId. The base class derives both from hashCode. Rows with value-based
 * equals and hashCode (alias picker, month separator, feed event, create-new) therefore get ids
 * from their content. Empty substitutes a caller-given stable id, and the Loader and Placeholder
 * singletons rely on identity hashing. Every subclass goes through the marker constructor to the
 * private one, and the marker value is never read.
 */
package feed.state;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.welleno.android.core.data.model.entity.account.Account;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.feed.PostType;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joda.time.DateTime;

public abstract class ScheduledPostsListItem implements DiffItem {

    /**
     * Private, so only the marker constructor below reaches it.
     */
    private ScheduledPostsListItem() {

    }

    /**
     * Subclasses call this with null; the argument only selects this overload.
     */
    public ScheduledPostsListItem(DefaultConstructorMarker marker) {
        this();
    }

    @Override
    public int diffHash() {
        return hashCode();
    }

    @Override
    public long diffId() {
        // Widens the int hash to long, so a negative hash stays negative (for example -5 becomes
        // -5L), and two rows with equal content share an id.
        return hashCode();
    }

    /**
     * Row shown for a post type and an optional account with nothing to list. Its diff id is the
     * stored stableId rather than a hash, so it keeps the same identity even when its post type or
     * account change.
     */
    public static final class Empty extends ScheduledPostsListItem {

        @NotNull
        private final PostType postType;

        @Nullable
        private final Account account;

        private final long stableId;

        @Override
        public int diffHash() {
            return hashCode();
        }

        @Override
        public long diffId() {
            // Content changes still show up through diffHash, which covers postType, account and
            // stableId.
            return stableId;
        }

        public Empty(@NotNull PostType postType, @Nullable Account account, long stableId) {
            super(null);
            Intrinsics.checkNotNullParameter(postType, "postType");
            this.postType = postType;
            this.account = account;
            this.stableId = stableId;
        }

        // Falls back to the default stable id when bit 4 of the mask is set
        public Empty(PostType postType2, Account account2, long j, int i, DefaultConstructorMarker defaultConstructorMarker) {
            this(postType2, account2, (i & 4) != 0 ? 102121L : j);
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Empty)) {
                return false;
            }

            Empty empty = (Empty) obj;
            if (!Intrinsics.areEqual(postType, empty.postType)) {
                return false;
            }
            if (!Intrinsics.areEqual(account, empty.account)) {
                return false;
            }
            return stableId == empty.stableId;
        }

        @Override
        public int hashCode() {
            int ret = postType.hashCode() * 31;
            Account account2 = account;
            // Long.hashCode folds the two halves of stableId, so a small positive id such as 7
            // contributes 7; a null account contributes 0.
            return (((ret + (account2 == null ? 0 : account2.hashCode())) * 31) + Long.hashCode(stableId));
        }

        @NotNull
        @Override
        public String toString() {
            return "Empty(postType=" + postType + ", account=" + account + ", stableId=" + stableId + ")";
        }
    }

    /**
     * Single loading row. It keeps identity equality, so its diffHash is its identity hash, while
     * its diffId is fixed at 1.
     */
    public static final class Loader extends ScheduledPostsListItem {
        public static final Loader instance = new Loader();
        private Loader() { super(null); }

        @Override
        public long diffId() {
            return 1L;
        }
    }

    /**
     * Single placeholder row with identity equality. Both diffHash and diffId come from its
     * identity hash, so they stay the same for every use of the shared instance.
     */
    public static final class Placeholder extends ScheduledPostsListItem {
        public static final Placeholder instance = new Placeholder();
        private Placeholder() { super(null); }
    }

    /**
     * Row tied to one account. Equality and hash depend on the account alone, so its diff id
     * changes whenever the account's hash does.
     */
    public static final class AliasPicker extends ScheduledPostsListItem {
        @NotNull
        private final Account account;

        public AliasPicker(@NotNull Account account) {
            super(null);
            Intrinsics.checkNotNullParameter(account, "account");
            this.account = account;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AliasPicker)) {
                return false;
            }

            AliasPicker aliasPicker = (AliasPicker) obj;
            if (!Intrinsics.areEqual(account, aliasPicker.account)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return account.hashCode();
        }

        @NotNull
        @Override
        public String toString() {
            return "AliasPicker(account=" + account + ")";
        }
    }

    /**
     * Section header for a month, where equal dates give equal rows and ids. Joda DateTime
     * equality also compares chronology and zone, so the same instant in another zone yields a
     * different row.
     */
    public static final class MonthSeparator extends ScheduledPostsListItem {

        @NotNull
        private final DateTime date;

        public MonthSeparator(@NotNull DateTime dateTime) {
            super(null);
            Intrinsics.checkNotNullParameter(dateTime, "date");
            date = dateTime;
        }

        @NotNull
        public final DateTime getDate() {
            return date;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MonthSeparator)) {
                return false;
            }

            MonthSeparator monthSeparator = (MonthSeparator) obj;
            if (!Intrinsics.areEqual(date, monthSeparator.date)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return date.hashCode();
        }

        @NotNull
        @Override
        public String toString() {
            return "MonthSeparator(date=" + date + ")";
        }
    }

    /**
     * Entry wrapping one feed event plus an int index. Both take part in equality, so the same
     * event at another index is a different row with another diff id.
     */
    public static final class FeedEvent extends ScheduledPostsListItem {
        private final int indexAtDate;

        @NotNull
        private final FeedEventModel event;

        public final int getIndexAtDate() {
            return indexAtDate;
        }

        @NotNull
        public final FeedEventModel getEvent() {
            return event;
        }

        public FeedEvent(int i, @NotNull FeedEventModel event2) {
            super(null);
            Intrinsics.checkNotNullParameter(event2, "event");
            indexAtDate = i;
            event = event2;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FeedEvent)) {
                return false;
            }

            FeedEvent feedEvent = (FeedEvent) obj;
            if (indexAtDate != feedEvent.indexAtDate) {
                return false;
            }
            if (!Intrinsics.areEqual(event, feedEvent.event)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // For example, index 2 with an event hash of 100 gives 2*31+100 = 162, which is also
            // the row's diffHash and diffId.
            return (((indexAtDate) * 31) + event.hashCode());
        }

        @NotNull
        @Override
        public String toString() {
            return "FeedEvent(indexAtDate=" + indexAtDate + ", event=" + event + ")";
        }
    }

    /**
     * Entry carrying a date and an int index, compared on both. It uses the same hash scheme as
     * FeedEvent, with the date's hash in place of the event's.
     */
    public static final class CreateNew extends ScheduledPostsListItem {
        private final int indexAtDate;

        @NotNull
        private final DateTime date;

        public final int getIndexAtDate() {
            return indexAtDate;
        }

        @NotNull
        public final DateTime getDate() {
            return date;
        }

        public CreateNew(int i, @NotNull DateTime dateTime) {
            super(null);
            Intrinsics.checkNotNullParameter(dateTime, "date");
            indexAtDate = i;
            date = dateTime;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CreateNew)) {
                return false;
            }

            CreateNew createNew = (CreateNew) obj;
            if (indexAtDate != createNew.indexAtDate) {
                return false;
            }
            if (!Intrinsics.areEqual(date, createNew.date)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return (((indexAtDate) * 31) + date.hashCode());
        }

        @NotNull
        @Override
        public String toString() {
            return "CreateNew(indexAtDate=" + indexAtDate + ", date=" + date + ")";
        }
    }
}
