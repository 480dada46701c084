/*
 * Ordered-list item span whose marker is the number plus ". ", so 3 gives "3. "; the number itself
 * stays readable through getNumber.
 */
package com.welleno.android.ui.feed.altefen.editor;

import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.core.spans.OrderedListItemSpan;

public final class NumberedListSpan extends OrderedListItemSpan {
    private final int number;

    public NumberedListSpan(int number, MarkwonTheme theme) {
        super(theme, number + ". ");
        this.number = number;
    }

    public final int getNumber() {
        return this.number;
    }
}
