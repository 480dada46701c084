/*
 * Pairs a named element with an int type for a list adapter and defines ordering, equality and
 * hashing over them. Items sort first by type, then by name ignoring case, then by id; equality
 * and hash use only the element and the type.
 */
package linkedaccounts;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AdapterItem<T extends NamedItem> implements Comparable<AdapterItem<? extends NamedItem>> {
    /**
     * May be null when built through the default-argument constructor.
     */
    private final T element;
    private final int type;

    public final int getType() {
        return this.type;
    }

    public final T getElement() {
        return this.element;
    }

    public AdapterItem(T element, int type) {
        this.element = element;
        this.type = type;
    }

    // Default-argument constructor: bit 0 of defaults leaves the element null.
    public AdapterItem(NamedItem element, int type, int defaults, DefaultConstructorMarker marker) {
        this((T) ((defaults & 1) != 0 ? null : element), type);
    }

    @Override
    public int compareTo(AdapterItem<? extends NamedItem> other) {
        // If either element is null, equal types return 0, so such items tie in
        // sorting even when equals is false. Null names sort first and fall back to id order.
        if (Intrinsics.compare(this.type, other.type) != 0 || this.element == null || other.element == null) {
            return Intrinsics.compare(this.type, other.type);
        }
        if (this.element.getName() == null || other.element.getName() == null) {
            // Here at least one name is null, so the reference test is true exactly when only one
            // is null; two null names fall through to id order. Example: a null name against
            // "Bank" gives -1.
            if (this.element.getName() != other.element.getName()) {
                return this.element.getName() == null ? -1 : 1;
            }
            return this.element.getId().compareTo(other.element.getId());
        }
        // Lowercasing uses the default locale; "Bank" and "bank" compare equal and fall back to id
        // order.
        String name = this.element.getName().toLowerCase();
        String name2 = other.element.getName().toLowerCase();
        if (Intrinsics.areEqual(name, name2)) {
            String id = this.element.getId();
            String otherId = other.element.getId();
            return id.compareTo(otherId);
        }
        name2 = name2.toLowerCase();
        // Example: "alpha" against "beta" returns a negative value whatever the ids are.
        return name.compareTo(name2);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdapterItem)) {
            return false;
        }
        AdapterItem adapterItem = (AdapterItem) obj;
        // Intrinsics.areEqual treats two null elements as equal, so two items with null elements
        // and the same type are equal.
        return Intrinsics.areEqual(this.element, adapterItem.element) && this.type == adapterItem.type;
    }

    @Override
    public int hashCode() {
        NamedItem namedItem = this.element;
        // Example: a null element with type 2 hashes to 0 * 31 + 2 = 2; equal items hash alike
        // because both methods use the element and the type.
        return ((namedItem != null ? namedItem.hashCode() : 0) * 31) + this.type;
    }

    @Override
    public String toString() {
        return "AdapterItem(element=" + this.element + ", type=" + this.type + ")";
    }


}
