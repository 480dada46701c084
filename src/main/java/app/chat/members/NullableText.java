/*
 * Immutable holder for a single optional text value.
 */
package app.chat.members;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NullableText {
    private final String text;

    public NullableText(String text) {
        this.text = text;
    }

    public NullableText(String text, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : text);
    }

    public NullableText() {
        // Mask 1 selects the default, so the no-argument form holds null text.
        this(null, 1, null);
    }

    public final String getText() {
        return this.text;
    }
}
