/*
 * Builds markdown syntax fragments, each pairing an int type with the literal text to emit.
 * MarkdownFactory, held in the static Companion, creates every token with a fixed type, and the
 * static methods on MarkdownToken only forward to it. Indented list tokens prefix one tab per
 * indent level, and link closes the bracket opened by linkStart or mentionStart. Tokens cannot
 * change once built.
 */
package app.markdown;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class MarkdownToken {

    public static final MarkdownFactory Companion = new MarkdownFactory(null);

    /**
     * Passed through as given, and each factory method fixes its value. Tokens can share text
     * while differing here, as boldStart and boldEnd do, and as codeStart and codeEnd do.
     */
    private final int type;

    private final String token;

    public static final class MarkdownFactory {
        private MarkdownFactory() {
        }

        public MarkdownFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Default-argument bridge: when bit 0 of mask is set, the caller omitted lang, so it
         * becomes the empty string before codeBlock runs its null check. Example:
         * codeBlock$default(f, null, 1, null) yields the text "```".
         */
        public static MarkdownToken codeBlock$default(MarkdownFactory markdownFactory, String str, int mask, Object obj) {
            if ((mask & 1) != 0) {
                str = "";
            }
            return markdownFactory.codeBlock(str);
        }

        /**
         * Emits one tab per level, then the prefix: indent(2, "- ") gives two tabs followed by "-
         * ". A zero indent returns the prefix alone, and a negative count makes StringsKt.repeat
         * throw IllegalArgumentException.
         */
        private final String indent(int indent, String prefix) {
            return StringsKt.repeat("\t", indent) + prefix;
        }

        public final MarkdownToken boldEnd() {
            return new MarkdownToken(6, "**");
        }

        public final MarkdownToken boldItalic() {
            return new MarkdownToken(1, "***");
        }

        public final MarkdownToken boldStart() {
            return new MarkdownToken(4, "**");
        }

        public final MarkdownToken bullet(int indent) {
            return new MarkdownToken(2, indent(indent, "- "));
        }

        public final MarkdownToken codeBlock(String lang) {
            Intrinsics.checkNotNullParameter(lang, "lang");
            // An empty lang gives the bare fence "```"; a null lang is rejected by the check
            // above.
            return new MarkdownToken(1, "```" + lang);
        }

        public final MarkdownToken codeEnd() {
            return new MarkdownToken(6, "`");
        }

        public final MarkdownToken codeStart() {
            return new MarkdownToken(4, "`");
        }

        public final MarkdownToken heading(int level) {
            String str;
            // Only 1 and 2 get their own levels. Every other value, including 0, negatives and
            // anything above 3, becomes "### ".
            switch (level) {
                case 1:
                    str = "# ";
                    break;
                case 2:
                    str = "## ";
                    break;
                default:
                    str = "### ";
                    break;
            }
            return new MarkdownToken(2, str);
        }

        public final MarkdownToken italicEnd() {
            return new MarkdownToken(5, "_");
        }

        public final MarkdownToken italicStart() {
            return new MarkdownToken(5, "_");
        }

        public final MarkdownToken linkStart() {
            return new MarkdownToken(7, "[");
        }

        public final MarkdownToken mentionStart() {
            return new MarkdownToken(7, "@[");
        }

        public final MarkdownToken orderedItem(int indent, int index) {
            // index is written as given with no bounds check, so orderedItem(1, 3) gives one tab
            // followed by "3. ".
            return new MarkdownToken(2, indent(indent, index + ". "));
        }

        public final MarkdownToken quote() {
            return new MarkdownToken(1, ">");
        }

        public final MarkdownToken link(String url) {
            Intrinsics.checkNotNullParameter(url, "url");
            // Produces the closing half "](url)" of a link; the opening bracket comes from
            // linkStart or mentionStart.
            return new MarkdownToken(2, "](" + url + ")");
        }
    }

    /*
     * The factory's tokens as static calls (Kotlin callers write MarkdownToken.heading(level)).
     */

    public static MarkdownToken boldEnd() {
        return Companion.boldEnd();
    }

    public static MarkdownToken boldItalic() {
        return Companion.boldItalic();
    }

    public static MarkdownToken boldStart() {
        return Companion.boldStart();
    }

    public static MarkdownToken bullet(int indent) {
        return Companion.bullet(indent);
    }

    public static MarkdownToken codeEnd() {
        return Companion.codeEnd();
    }

    public static MarkdownToken codeStart() {
        return Companion.codeStart();
    }

    public static MarkdownToken heading(int level) {
        return Companion.heading(level);
    }

    public static MarkdownToken italicEnd() {
        return Companion.italicEnd();
    }

    public static MarkdownToken italicStart() {
        return Companion.italicStart();
    }

    public static MarkdownToken linkStart() {
        return Companion.linkStart();
    }

    public static MarkdownToken mentionStart() {
        return Companion.mentionStart();
    }

    public static MarkdownToken orderedItem(int indent, int index) {
        return Companion.orderedItem(indent, index);
    }

    public static MarkdownToken quote() {
        return Companion.quote();
    }

    public static MarkdownToken link(String url) {
        return Companion.link(url);
    }

    /** A code block fence with no language. */
    public static MarkdownToken withDefaultLang() {
        // Passing mask 1 selects the default lang, so the null argument is replaced and never
        // reaches codeBlock.
        return MarkdownFactory.codeBlock$default(Companion, null, 1, null);
    }

    public MarkdownToken(int type, String token) {
        // A null token text is rejected here; type is stored without any range check.
        Intrinsics.checkNotNullParameter(token, "token");
        this.type = type;
        this.token = token;
    }

    public final int getType() {
        return this.type;
    }

    public final String getText() {
        return this.token;
    }
}
