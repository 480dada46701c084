/*
 * Closed range of ints with step 1, built on IntProgression, that is empty whenever first exceeds
 * last. Every empty range equals every other and hashes to -1. One shared empty instance, 1..0, is
 * handed out through getEmptyRange and the Companion.
 */
package ranges;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** A range of values of type `Int`. */
public final class IntRange extends IntProgression {

    public static final Companion Companion;
    private static final IntRange EMPTY;

    static {
        Companion = new Companion((DefaultConstructorMarker)null);
        EMPTY = new IntRange(1, 0);
    }

    public boolean contains(int value) {
        // An empty range has first above last, so no value passes both checks.
        return this.getFirst() <= value && value <= this.getLast();
    }

    public Integer getEndInclusive() {
        return this.getLast();
    }

    @Override
    public int hashCode() {
        // Non-empty ranges hash as first*31+last, so 2..5 gives 67.
        return this.isEmpty() ? -1 : this.getFirst() * 31 + this.getLast();
    }

    public Integer getStart() {
        return this.getFirst();
    }

    @Override
    public boolean isEmpty() {
        return this.getFirst() > this.getLast();
    }

    @Override
    public String toString() {
        return this.getFirst() + ".." + this.getLast();
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof IntRange) {
            // Empty ranges match regardless of bounds, so 3..1 equals 5..0 even though their ends
            // differ.
            if (this.isEmpty() && ((IntRange)other).isEmpty()) {
                return true;
            }

            return this.getFirst() == ((IntRange)other).getFirst() && this.getLast() == ((IntRange)other).getLast();
        }

        return false;
    }

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    public static final class Companion {
        public final IntRange getEmpty() {
            return IntRange.getEmptyRange();
        }

        private Companion() { }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final IntRange getEmptyRange() {
        return EMPTY;
    }
}
