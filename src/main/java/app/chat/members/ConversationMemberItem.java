/*
 * Wraps an IdentifiedItem element with an integer type and gives the pair a total sort order for
 * display. compareTo groups entries by ascending type first, so every item of a lower type value
 * comes before any of a higher one, and within a type it sorts as its comment describes. equals
 * and hashCode use only the element and the type.
 */
package app.chat.members;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ConversationMemberItem<T extends IdentifiedItem> implements Comparable<ConversationMemberItem<? extends IdentifiedItem>> {

    private final T element;
    private final int type;

    public ConversationMemberItem(T element, int type) {
        this.element = element;
        this.type = type;
    }

    // Orders by type, then by case-insensitive name, then by id when the names match.
    @Override
    public int compareTo(ConversationMemberItem<? extends IdentifiedItem> other) {
        // Other must be non-null; the element inside either item may be null and is then treated
        // as unnamed.
        Intrinsics.checkNotNullParameter(other, "other");

        // This branch is taken only when the types match and both elements have non-null names.
        // Otherwise, for equal types, named elements sort before unnamed ones; different types use the type comparison.
        if (Intrinsics.compare(this.type, other.type) == 0) {
            T t = this.element;
            if ((t != null ? t.getName() : null) != null) {
                IdentifiedItem otherElement = other.element;
                if ((otherElement != null ? otherElement.getName() : null) != null) {
                    String name = this.element.getName();
                    Intrinsics.checkNotNull(name);
                    // Lowercasing means names that differ only in case, such as "Bob" and "bob",
                    // fall through to the id tie-break.
                    String lowerCase = name.toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");
                    String otherName = other.element.getName();
                    Intrinsics.checkNotNull(otherName);
                    String otherLowerCase = otherName.toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(otherLowerCase, "this as java.lang.String).toLowerCase()");

                    if (Intrinsics.areEqual(lowerCase, otherLowerCase)) {
                        // When the names match, both ids must be non-null or checkNotNull throws;
                        // ids compare as plain strings, so "u10" sorts before "u2".
                        String id = this.element.getId();
                        Intrinsics.checkNotNull(id);
                        String otherId = other.element.getId();
                        Intrinsics.checkNotNull(otherId);
                        return id.compareTo(otherId);
                    }
                    String otherLowerCase2 = otherLowerCase.toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(otherLowerCase2, "this as java.lang.String).toLowerCase()");
                    // Example: "alice" against "bob" gives a negative result, so alice comes
                    // first.
                    return lowerCase.compareTo(otherLowerCase2);
                }
                // This element is named and the other is not, so this one sorts first.
                return -1;
            }
            IdentifiedItem otherUnnamedCheck = other.element;
            return (otherUnnamedCheck != null ? otherUnnamedCheck.getName() : null) != null ? 1 : 0;
        }
        // For different types Intrinsics.compare yields -1, 0 or 1, so type 0 sorts before type 1.
        return Intrinsics.compare(this.type, other.type);
    }

    @SuppressWarnings("unchecked")
    public ConversationMemberItem(IdentifiedItem identifiedItem, int type, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask drops the given element and stores null; for example mask 1 with any item
        // yields an item with a null element and the given type.
        this((T) ((mask & 1) != 0 ? null : identifiedItem), type);
    }

    public final T getElement() {
        return this.element;
    }

    public final int getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ConversationMemberItem) {
                ConversationMemberItem<?> conversationMemberItem = (ConversationMemberItem) obj;
                if (Intrinsics.areEqual(this.element, conversationMemberItem.element)) {
                    return this.type == conversationMemberItem.type;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        T t = this.element;
        // A null element hashes as 0, so two null-element items differ in hash only by type.
        return ((t == null ? 0 : t.hashCode()) * 31) + this.type;
    }

    @Override
    public String toString() {
        T t = this.element;
        int i = this.type;
        return "ConversationMemberItem(element=" + t + ", type=" + i + ")";
    }
}
