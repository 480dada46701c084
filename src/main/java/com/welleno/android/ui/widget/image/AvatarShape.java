/*
 * Describes how an avatar image is clipped, as a circle with an optional border or a square with
 * optional rounded corners, and turns that choice into an image-loader Transform. The Companion
 * picks the shape from a circular flag or from an id, where ids starting with the group prefix
 * become squares. The static create and shapeFor shortcuts and the $default helpers fill in
 * omitted arguments according to a bitmask. The two subclasses compare, hash and print all of
 * their fields.
 */
package com.welleno.android.ui.widget.image;

import com.welleno.android.calderstewart.R;

import app.tint.ViewExtensionsKt;
import kotlin.text.StringsKt;
import imageloader.ImageLoader.Transform;
import app.util.IdPrefix;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class AvatarShape {
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    /**
     * Subclasses reach this constructor through the marker constructor below.
     */
    private AvatarShape() {
    }

    public final Transform toTransform() {
        if (this instanceof CircleShape) {
            CircleShape circle = (CircleShape)this;
            // A circle with a border but no size gets a fixed width of 4.0; with a size the width
            // is 5% of it, so a size of 48 gives 2.4. Circles without a border get width 0.
            float borderWidth = 4.0F;
            if (circle.getWithBorder()) {
                Float avatarSize = circle.getAvatarSize();
                if (avatarSize != null) {
                    borderWidth = avatarSize.floatValue() * 0.05F;
                }
            } else {
                borderWidth = 0.0F;
            }

            // Without a border the color is the transparent resource, paired with the zero width
            // above.
            int borderColor = circle.getWithBorder() ? circle.getBorderColor() : R.color.transparent;
            return new Transform.RoundCornersBorder(borderWidth, borderColor);
        }

        // Any subclass other than CircleShape and SquareShape ends in
        // NoWhenBranchMatchedException.
        if (!(this instanceof SquareShape)) {
            throw new NoWhenBranchMatchedException();
        }

        SquareShape square = (SquareShape)this;
        float radius = 0.0F;
        // Squares without rounding keep radius 0.
        if (square.getWithRoundedCorners()) {
            Float avatarSize = square.getAvatarSize();
            // With a size the radius is size / 3.6, so a size of 72 gives 20; without a size the
            // radius is 4 dp converted to pixels.
            radius = avatarSize != null ? avatarSize.floatValue() / 3.6F : ViewExtensionsKt.dpToPxFloat(4.0F);
        }

        return new Transform.RoundCorners(radius);
    }

    /** Companion.create with the defaults: no size, no active border, rounded corners. */
    public static AvatarShape create(boolean isCircular) {
        // Mask 14 sets bits 2, 4 and 8, so the size, the active border and the corner flag all
        // take their defaults, while isCircular is kept as given.
        return Companion.create$default(Companion, isCircular, null, false, false, 14, null);
    }

    /** Companion.create with a size and the other defaults. */
    public static AvatarShape create(boolean isCircular, Float avatarSize) {
        // Mask 12 leaves bit 2 clear, so the given size is kept and only the border and corner
        // flags are defaulted.
        return Companion.create$default(Companion, isCircular, avatarSize, false, false, 12, null);
    }

    /** Companion.forId with the defaults: no size, no active border, rounded corners. */
    public static AvatarShape shapeFor(String entityId) {
        // Same mask 14 as create, applied to forId.
        return Companion.forId$default(Companion, entityId, null, false, false, 14, null);
    }

    public AvatarShape(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Companion {
        public final AvatarShape forId(String id, Float avatarSize, boolean showActiveBorder, boolean showCornerRadius) {
            // A null id, or an id that does not start with the group prefix (matched
            // case-sensitively), gives a circle; ids with the group prefix give squares.
            return this.create(!(id != null && StringsKt.startsWith(id, IdPrefix.Group.getPrefix(), false)), avatarSize, showActiveBorder, showCornerRadius);
        }

        public final AvatarShape create(boolean isCircular, Float avatarSize, boolean showActiveBorder, boolean showCornerRadius) {
            // showActiveBorder is used only for circles and showCornerRadius only for squares;
            // mask 4 on the CircleShape constructor sets the border color to the white resource.
            return isCircular ? (AvatarShape)(new CircleShape(avatarSize, showActiveBorder, 0, 4, (DefaultConstructorMarker)null)) : (AvatarShape)(new SquareShape(avatarSize, showCornerRadius));
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static AvatarShape forId$default(Companion companion, String id, Float avatarSize, boolean showActiveBorder, boolean showCornerRadius, int mask, Object unused) {
            // Each set bit replaces its argument with the default: bit 2 sets the size to null,
            // bit 4 sets the border to false, bit 8 sets the corner rounding to true.
            return companion.forId(id, (mask & 2) != 0 ? null : avatarSize, (mask & 4) != 0 ? false : showActiveBorder, (mask & 8) != 0 ? true : showCornerRadius);
        }

        public static AvatarShape create$default(Companion companion, boolean isCircular, Float avatarSize, boolean showActiveBorder, boolean showCornerRadius, int mask, Object unused) {
            // Uses the same mask rules as forId$default.
            return companion.create(isCircular, (mask & 2) != 0 ? null : avatarSize, (mask & 4) != 0 ? false : showActiveBorder, (mask & 8) != 0 ? true : showCornerRadius);
        }
    }

    /**
     * Square clip; in toTransform, withRoundedCorners chooses between a radius derived from the
     * size and no rounding.
     */
    public static final class SquareShape extends AvatarShape {
        private final Float avatarSize;
        private final boolean withRoundedCorners;

        public SquareShape(Float avatarSize, boolean withRoundedCorners) {
            super((DefaultConstructorMarker)null);
            this.avatarSize = avatarSize;
            this.withRoundedCorners = withRoundedCorners;
        }

        public SquareShape(Float avatarSize, boolean withRoundedCorners, int mask, DefaultConstructorMarker marker) {
            // Mask bit 1 replaces the size with null; withRoundedCorners has no default.
            this((mask & 1) != 0 ? null : avatarSize, withRoundedCorners);
        }


        public final Float getAvatarSize() {
            return this.avatarSize;
        }

        public final boolean getWithRoundedCorners() {
            return this.withRoundedCorners;
        }

        @Override
        public int hashCode() {
            Float size = this.avatarSize;
            // Multiplies the size hash (0 for null) by 31 and adds 1 or 0 for the corner flag, so
            // it covers the same fields that equals compares.
            int result = (size != null ? size.hashCode() : 0) * 31;
            return result + (this.withRoundedCorners ? 1 : 0);
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof SquareShape) {
                    // Intrinsics.areEqual handles null, so two squares with null sizes and the
                    // same flag are equal.
                    if (Intrinsics.areEqual(this.avatarSize, ((SquareShape)other).avatarSize) && this.withRoundedCorners == ((SquareShape)other).withRoundedCorners) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public String toString() {
            return "Square(avatarSize=" + this.avatarSize + ", withRoundedCorners=" + this.withRoundedCorners + ")";
        }
    }

    /**
     * Circle clip; borderColor holds a color resource id, as the white and transparent defaults
     * show, and toTransform uses it only when withBorder is set.
     */
    public static final class CircleShape extends AvatarShape {
        private final Float avatarSize;
        private final boolean withBorder;
        private final int borderColor;

        public CircleShape() {
            // Mask 7 defaults all three fields: null size, no border and the white color resource.
            this((Float)null, false, 0, 7, (DefaultConstructorMarker)null);
        }

        public CircleShape(Float avatarSize, boolean withBorder, int borderColor) {
            super((DefaultConstructorMarker)null);
            this.avatarSize = avatarSize;
            this.withBorder = withBorder;
            this.borderColor = borderColor;
        }

        public CircleShape(Float avatarSize, boolean withBorder, int borderColor, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : avatarSize, (mask & 2) != 0 ? false : withBorder, (mask & 4) != 0 ? R.color.white : borderColor);
        }

        public final Float getAvatarSize() {
            return this.avatarSize;
        }

        public final boolean getWithBorder() {
            return this.withBorder;
        }

        public final int getBorderColor() {
            return this.borderColor;
        }

        @Override
        public int hashCode() {
            Float size = this.avatarSize;
            int result = (size != null ? size.hashCode() : 0) * 31;
            // Folds the size, the border flag and the color together with the multiplier 31, over
            // the same fields that equals checks.
            return (result + (this.withBorder ? 1 : 0)) * 31 + this.borderColor;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof CircleShape) {
                    if (Intrinsics.areEqual(this.avatarSize, ((CircleShape)other).avatarSize) && this.withBorder == ((CircleShape)other).withBorder && this.borderColor == ((CircleShape)other).borderColor) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public String toString() {
            return "Circle(avatarSize=" + this.avatarSize + ", withBorder=" + this.withBorder + ", borderColor=" + this.borderColor + ")";
        }
    }
}
