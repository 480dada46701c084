/*
 * Fills Markwon's theme from app resources: border-colored heading and thematic breaks with
 * heights from dimensions, underlined links in the interactive color, half padding as the block
 * margin, and heading size multipliers.
 */
package ui.markdown;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.welleno.android.calderstewart.R;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.core.MarkwonTheme;

import kotlin.jvm.internal.Intrinsics;

public final class ThematicBreakPlugin extends AbstractMarkwonPlugin {
    private  final Context context;

    public ThematicBreakPlugin(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public void configureTheme(MarkwonTheme.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        // Colors and sizes are read from the context once, while Markwon is built, so a theme
        // change needs a rebuild such as MarkdownRenderer.refreshTheme performs.
        builder.headingBreakColor(ContextCompat.getColor(this.context, R.color.border))
                .headingBreakHeight(this.context.getResources().getDimensionPixelOffset(R.dimen.heading_break_height))
                .isLinkUnderlined(true)
                .linkColor(ContextCompat.getColor(this.context, R.color.interactive))
                .headingTextSizeMultipliers(new float[]{1.57F, 1.285F, 1.07F, 1.0F, 0.93F, 0.715F})
                .thematicBreakColor(ContextCompat.getColor(this.context, R.color.border))
                .thematicBreakHeight(this.context.getResources().getDimensionPixelOffset(R.dimen.thematic_break_line_height))
                .blockMargin(this.context.getResources().getDimensionPixelOffset(R.dimen.half_padding));
    }
}
