/*
 * Chooses Markwon span factories for paragraphs and bullet lists. Paragraphs get the Body_Italic
 * style when the block-quote flag that BlockSpacingPlugin stores in the render props is true, and
 * Subheadline otherwise. Bullet lists get an extra TwoColorSpan built from the interactive-hover
 * and background colors.
 */
package ui.markdown;

import android.content.Context;
import android.text.style.TextAppearanceSpan;

import androidx.core.content.ContextCompat;

import com.welleno.android.calderstewart.R;

import app.span.TwoColorSpan;
import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.MarkwonSpansFactory;

import kotlin.jvm.internal.Intrinsics;

import org.commonmark.node.Paragraph;

public final class TextAppearancePlugin extends AbstractMarkwonPlugin {
    private final Context context;

    public TextAppearancePlugin(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public void configureSpansFactory(MarkwonSpansFactory.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        // setFactory replaces any earlier paragraph factory, while addFactory below keeps existing
        // bullet list spans and adds one more.
        builder.setFactory(Paragraph.class, (config, props) -> {
            Intrinsics.checkNotNullParameter(config, "config");
            Intrinsics.checkNotNullParameter(props, "props");
            // A missing flag reads as null, which is not TRUE, so paragraphs outside any quote get
            // Subheadline.
            return Intrinsics.areEqual(BlockQuoteKeys.getBlockQuoteParentKey().get(props), Boolean.TRUE) ? new TextAppearanceSpan(this.context, R.style.Body_Italic) : new TextAppearanceSpan(this.context, R.style.Subheadline);
        });
        builder.addFactory(org.commonmark.node.BulletList.class, new TwoColorSpan(ContextCompat.getColor(this.context, R.color.interactive_hover), ContextCompat.getColor(this.context, R.color.background)));
    }
}
