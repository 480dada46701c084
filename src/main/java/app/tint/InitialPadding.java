/*
 * Immutable value of four padding amounts, with equality, hashing and text form taken over all
 * four.
 */
package app.tint;

public final class InitialPadding {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public InitialPadding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InitialPadding)) {
            return false;
        }
        InitialPadding initialPadding = (InitialPadding) other;
        return this.left == initialPadding.left
                && this.top == initialPadding.top
                && this.right == initialPadding.right
                && this.bottom == initialPadding.bottom;
    }

    @Override
    public int hashCode() {
        // Folds the fields in order with multiplier 31: (1, 2, 3, 4) gives ((1*31+2)*31+3)*31+4 =
        // 31810, while (4, 3, 2, 1) gives 122110, so field order matters.
        return (((((this.left * 31) + this.top) * 31) + this.right) * 31) + this.bottom;
    }

    @Override
    public String toString() {
        return "InitialPadding(left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + ")";
    }
}
