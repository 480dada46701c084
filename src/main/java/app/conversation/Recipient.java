/*
 * Holds a recipient summary: a list of group strings, guest and app counts, and an optional
 * contact id, filled from a RecipientResource through the nested RecipientFactory or the static
 * from shortcut. The mask constructor supplies an empty list and zero counts for omitted
 * arguments, while the four-argument constructor stores whatever it gets, nulls included. equals,
 * hashCode and toString cover all four fields.
 */
package app.conversation;

import com.welleno.android.core.data.model.remote.conversation.RecipientResource;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Recipient {
    private Integer appCount;
    private String contactId;
    private List<String> groups;
    private Integer guestCount;

    public static final RecipientFactory Companion = new RecipientFactory(null);

    public static Recipient from(RecipientResource recipientResource) {
        return Companion.fromResource(recipientResource);
    }

    public Recipient() {
        // 15 sets all four bits, so groups comes from CollectionsKt.emptyList(), both counts are 0 and contactId is
        // null.
        this(null, null, null, null, 15, null);
    }

    /**
     * No defaulting happens here, so a caller passing null groups or counts gets null fields, not
     * an empty list or 0.
     */
    public Recipient(List<String> groups, Integer guestCount, Integer appCount, String contactId) {
        this.groups = groups;
        this.guestCount = guestCount;
        this.appCount = appCount;
        this.contactId = contactId;
    }

    // Each set bit in i replaces the matching argument with its default value.
    public Recipient(List list, Integer num, Integer num2, String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: i = 2 keeps groups, appCount and contactId as passed and sets guestCount to 0.
        this((i & 1) != 0 ? CollectionsKt.emptyList() : list, (i & 2) != 0 ? Integer.valueOf(0) : num, (i & 4) != 0 ? Integer.valueOf(0) : num2, (i & 8) != 0 ? null : str);
    }

    public final Integer getAppCount() {
        return this.appCount;
    }

    public final String getContactId() {
        return this.contactId;
    }

    public final List<String> getGroups() {
        return this.groups;
    }

    public final Integer getGuestCount() {
        return this.guestCount;
    }

    /**
     * Compares field by field with the null-safe Intrinsics.areEqual; groups uses the List equals
     * contract, so lists holding the same elements in the same order match even when they are
     * different list classes.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Recipient)) {
            return false;
        }
        Recipient recipient = (Recipient) other;
        if (!Intrinsics.areEqual(this.groups, recipient.groups)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.guestCount, recipient.guestCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appCount, recipient.appCount)) {
            return false;
        }
        return Intrinsics.areEqual(this.contactId, recipient.contactId);
    }

    /**
     * Uses the same 31-multiplier fold over the fields that equals checks. For the no-argument
     * instance, the empty list hashes to 1, giving 1·31 = 31, then (31+0)·31 = 961, then
     * (961+0)·31 = 29791, plus 0 for the null contactId, which gives 29791.
     */
    public int hashCode() {
        List list = this.groups;
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
        Integer num = this.guestCount;
        hashCode = (hashCode + (num != null ? num.hashCode() : 0)) * 31;
        num = this.appCount;
        hashCode = (hashCode + (num != null ? num.hashCode() : 0)) * 31;
        String str = this.contactId;
        return hashCode + (str != null ? str.hashCode() : 0);
    }

    public String toString() {
        List list = this.groups;
        Integer num = this.guestCount;
        Integer appCount = this.appCount;
        String str = this.contactId;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Recipient(groups=");
        stringBuilder.append(list);
        stringBuilder.append(", guestCount=");
        stringBuilder.append(num);
        stringBuilder.append(", appCount=");
        stringBuilder.append(appCount);
        stringBuilder.append(", contactId=");
        stringBuilder.append(str);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    public static final class RecipientFactory {
        public RecipientFactory(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private RecipientFactory() {
        }

        /**
         * Passes the four resource values through unchanged, without the empty-list or zero
         * defaults; a null argument throws NullPointerException.
         */
        public final Recipient fromResource(RecipientResource recipientResource) {
            Intrinsics.checkNotNullParameter(recipientResource, "recipientResource");
            return new Recipient(recipientResource.getGroups(), recipientResource.getGuestCount(), recipientResource.getAppCount(), recipientResource.getContactId());
        }
    }
}
