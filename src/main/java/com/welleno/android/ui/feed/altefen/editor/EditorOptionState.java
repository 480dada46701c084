/*
 * Immutable value holding thirteen fields: twelve booleans and a nullable Heading. Equality,
 * hashing and the text form all cover every field. Instances come from the full constructor or
 * from the mask constructor, which substitutes false or null for each set bit. The no-argument
 * constructor yields the all-default state.
 */
package com.welleno.android.ui.feed.altefen.editor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EditorOptionState {
    private final boolean bold;
    private final boolean bulletList;
    private final boolean canDecreaseIndent;
    private final boolean canIndent;
    private final boolean canLink;
    private final boolean canPreview;
    private final boolean canStyle;
    /**
     * Nullable; null means no heading, and two null headings compare equal.
     */
    private final Heading heading;
    private final boolean highlight;
    private final boolean italic;
    private final boolean link;
    private final boolean orderedList;
    private final boolean quote;

    /**
     * Heading wrapper whose equality and hash are its level alone, so two headings of level 2 are
     * equal and both hash to 2.
     */
    public static final class Heading {
        private final int level;

        public Heading(int level) {
            this.level = level;
        }

        public final int getLevel() {
            return this.level;
        }

        @Override
        public int hashCode() {
            return this.level;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof Heading) && this.level == ((Heading) obj).level;
        }
    }

    public EditorOptionState() {
        // 8191 is 0x1FFF, the low thirteen bits all set, so every argument is replaced by its
        // default: twelve false flags and a null heading.
        this(false, false, false, false, false, false, false, null, false, false, false, false, false, 8191, null);
    }

    /**
     * Stores the arguments as given with no validation; any heading level, including zero or
     * negative, is accepted.
     */
    public EditorOptionState(boolean bold, boolean italic, boolean link, boolean quote, boolean highlight, boolean orderedList, boolean bulletList, Heading heading, boolean canIndent, boolean canDecreaseIndent, boolean canPreview, boolean canLink, boolean canStyle) {
        this.bold = bold;
        this.italic = italic;
        this.link = link;
        this.quote = quote;
        this.highlight = highlight;
        this.orderedList = orderedList;
        this.bulletList = bulletList;
        this.heading = heading;
        this.canIndent = canIndent;
        this.canDecreaseIndent = canDecreaseIndent;
        this.canPreview = canPreview;
        this.canLink = canLink;
        this.canStyle = canStyle;
    }

    // Each set bit in mask replaces the matching argument with its default.
    public EditorOptionState(boolean bold, boolean italic, boolean link, boolean quote, boolean highlight, boolean orderedList, boolean bulletList, Heading heading, boolean canIndent, boolean canDecreaseIndent, boolean canPreview, boolean canLink, boolean canStyle, int mask, DefaultConstructorMarker marker) {
        // Bits map in argument order, from 0x1 for bold to 0x1000 for canStyle. For example, mask
        // 0x81 resets bold and heading and keeps the other eleven arguments as passed.
        this((mask & 1) != 0 ? false : bold, (mask & 2) != 0 ? false : italic, (mask & 4) != 0 ? false : link, (mask & 8) != 0 ? false : quote,
                (mask & 0x10) != 0 ? false : highlight, (mask & 0x20) != 0 ? false : orderedList, (mask & 0x40) != 0 ? false : bulletList,
                (mask & 0x80) != 0 ? null : heading, (mask & 0x100) != 0 ? false : canIndent, (mask & 0x200) != 0 ? false : canDecreaseIndent,
                (mask & 0x400) != 0 ? false : canPreview, (mask & 0x800) != 0 ? false : canLink, (mask & 0x1000) == 0 ? canStyle : false);
    }

    public final boolean getBold() {
        return this.bold;
    }

    public final boolean getItalic() {
        return this.italic;
    }

    public final boolean getLink() {
        return this.link;
    }

    public final boolean getQuote() {
        return this.quote;
    }

    public final boolean getHighlight() {
        return this.highlight;
    }

    public final boolean getOrderedList() {
        return this.orderedList;
    }

    public final boolean getBulletList() {
        return this.bulletList;
    }

    public final Heading getHeading() {
        return this.heading;
    }

    public final boolean getCanIndent() {
        return this.canIndent;
    }

    public final boolean getCanDecreaseIndent() {
        return this.canDecreaseIndent;
    }

    public final boolean getCanPreview() {
        return this.canPreview;
    }

    public final boolean getCanLink() {
        return this.canLink;
    }

    public final boolean getCanStyle() {
        return this.canStyle;
    }

    /**
     * True only when neither list flag is set; a state with both orderedList and bulletList true
     * still returns false.
     */
    public final boolean isNotInList() {
        return !this.orderedList && !this.bulletList;
    }

    public final boolean isNotQuote() {
        return !this.quote;
    }

    @Override
    public String toString() {
        // Heading prints through Object's default toString, since Heading does not override it.
        return "EditorOptionState(bold=" + this.bold + ", italic=" + this.italic + ", link=" + this.link + ", quote=" + this.quote + ", highlight=" + this.highlight + ", orderedList=" + this.orderedList + ", bulletList=" + this.bulletList + ", heading=" + this.heading + ", canIndent=" + this.canIndent + ", canDecreaseIndent=" + this.canDecreaseIndent + ", canPreview=" + this.canPreview + ", canLink=" + this.canLink + ", canStyle=" + this.canStyle + ')';
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold in field order, with booleans as 1 or 0 and a null heading as 0. An
        // all-false state hashes to 0, only canStyle set hashes to 1 and only canLink set hashes
        // to 31; int overflow wraps.
        int result = this.bold ? 1 : 0;
        result = (result * 31) + (this.italic ? 1 : 0);
        result = (result * 31) + (this.link ? 1 : 0);
        result = (result * 31) + (this.quote ? 1 : 0);
        result = (result * 31) + (this.highlight ? 1 : 0);
        result = (result * 31) + (this.orderedList ? 1 : 0);
        result = (result * 31) + (this.bulletList ? 1 : 0);
        Heading heading = this.heading;
        result = (result * 31) + (heading == null ? 0 : heading.hashCode());
        result = (result * 31) + (this.canIndent ? 1 : 0);
        result = (result * 31) + (this.canDecreaseIndent ? 1 : 0);
        result = (result * 31) + (this.canPreview ? 1 : 0);
        result = (result * 31) + (this.canLink ? 1 : 0);
        result = (result * 31) + (this.canStyle ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditorOptionState)) {
            return false;
        }
        EditorOptionState editorOptionState = (EditorOptionState) obj;
        // Compares every field. Heading goes through Intrinsics.areEqual, which treats two nulls
        // as equal and otherwise uses Heading.equals on the level.
        if (this.bold != editorOptionState.bold || this.italic != editorOptionState.italic || this.link != editorOptionState.link || this.quote != editorOptionState.quote || this.highlight != editorOptionState.highlight || this.orderedList != editorOptionState.orderedList || this.bulletList != editorOptionState.bulletList || !Intrinsics.areEqual(this.heading, editorOptionState.heading) || this.canIndent != editorOptionState.canIndent || this.canDecreaseIndent != editorOptionState.canDecreaseIndent || this.canPreview != editorOptionState.canPreview || this.canLink != editorOptionState.canLink || this.canStyle != editorOptionState.canStyle) {
            return false;
        }
        return true;
    }
}
