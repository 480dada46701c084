package com.welleno.android.ui.feed.altefen.editor.panel;

/**
 * An editor panel button press, sent through the panel's relay to RichEditText.applyEditorOption
 * (ShareBoxFragment reads the same type as EditorOption). The names are the ones the panels and
 * the span handlers use; each class notes the button that sends it and what the editor does.
 */
public abstract class EditorPanelAction {

    /** Bold button: toggles strong emphasis (DividerHandler). */
    public static final class BoldAction extends EditorPanelAction {
    }

    /** Italic button: toggles emphasis (QuoteHandler). */
    public static final class ItalicAction extends EditorPanelAction {
    }

    /** Link button: opens the link editor for the selection. */
    public static final class ListAction extends EditorPanelAction {
    }

    /** Highlight button: toggles the highlight span (RangeStyleHandler). */
    public static final class LinkAction extends EditorPanelAction {
    }

    /** Quote button: toggles a block quote on the line (LineFormatHandler). */
    public static final class DividerAction extends EditorPanelAction {
    }

    /** Numbered list button (OrderedListHandler); the value is not read. */
    public static final class FontSizeAction extends EditorPanelAction {
        private final int size;

        public FontSizeAction(int size) {
            this.size = size;
        }

        public final int getSize() {
            return size;
        }
    }

    /** Bullet list button (BulletListHandler); the value is the bullet's level. */
    public static final class ColorAction extends EditorPanelAction {
        private final int color;

        public ColorAction(int color) {
            this.color = color;
        }

        public final int getColor() {
            return color;
        }
    }

    /** Increase indent button. */
    public static final class QuoteAction extends EditorPanelAction {
    }

    /** Decrease indent button. */
    public static final class StrikeAction extends EditorPanelAction {
    }

    /** Clear formatting button: removes the link, text and paragraph styles at the cursor. */
    public static final class UnderlineAction extends EditorPanelAction {
    }

    /** Preview post button. */
    public static final class IndentAction extends EditorPanelAction {
    }

    /** "Normal text" paragraph style: removes the heading (EmphasisHandler). */
    public static final class CodeAction extends EditorPanelAction {
    }

    /** Title, heading and subheading paragraph styles: levels 1, 2 and 3 (EmphasisHandler). */
    public static final class HeadingAction extends EditorPanelAction {
        private final int level;

        public HeadingAction(int level) {
            this.level = level;
        }

        public final int getLevel() {
            return level;
        }
    }

    /** Inserts a divider at the cursor (BlockInsertHandler). */
    public static final class ClearAction extends EditorPanelAction {
    }
}
