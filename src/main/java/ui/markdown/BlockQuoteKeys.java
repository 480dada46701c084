/*
 * Defines one shared Markwon render property, a Boolean that BlockSpacingPlugin sets at each block
 * start and TextAppearancePlugin reads when styling paragraphs.
 */
package ui.markdown;

import io.noties.markwon.Prop;

import kotlin.jvm.internal.Intrinsics;

public final class BlockQuoteKeys {
    private static final Prop<Boolean> BLOCK_QUOTE_PARENT_KEY;

    public static final Prop<Boolean> getBlockQuoteParentKey() {
        return BLOCK_QUOTE_PARENT_KEY;
    }

    static {
        Prop<Boolean> key = Prop.of("block_quote_parent");
        Intrinsics.checkNotNullExpressionValue(key, "of(\"block_quote_parent\")");
        BLOCK_QUOTE_PARENT_KEY = key;
    }
}
