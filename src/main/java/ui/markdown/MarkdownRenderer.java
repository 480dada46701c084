/*
 * Owns a configured Markwon instance and turns markdown strings into styled Spanned text for text
 * views. initMarkwon builds the instance with its plugins and caches the background color, and
 * refreshTheme rebuilds it when night mode changes. render encodes mentions, parses the markdown,
 * links mentions using the branding fallback color and the background, and converts leftover
 * literal links. setMarkdown then applies that result to a view. initMarkwon or refreshTheme must
 * run first; until then render, setMarkdown and getTheme throw from requireMarkwon.
 */
package ui.markdown;

import android.content.Context;
import android.text.Spanned;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.branding.BrandingStyler;
import app.markwon.span.LineHeightPlugin;
import app.sync.EventBus;
import app.tint.TextViewExtKt;
import app.util.ContextUtilsKt;
import mentions.MentionsKt;

import com.welleno.android.BlinkApplication;
import com.welleno.android.calderstewart.R;

import io.noties.markwon.Markwon;
import io.noties.markwon.PrecomputedTextSetterCompat;
import io.noties.markwon.SoftBreakAddsNewLinePlugin;
import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.linkify.LinkifyPlugin;

import kotlin.jvm.internal.Intrinsics;

public final class MarkdownRenderer {
    /**
     * Created once in the constructor and handed to every Markwon instance this renderer builds,
     * so a theme rebuild reuses the same precompute executor.
     */
    private final PrecomputedTextSetterCompat renderExecutor;
    private final BrandingStyler brandingService;
    private final EventBus rxEventBus;
    /**
     * Null until initMarkwon runs; every reader goes through requireMarkwon.
     */
    private Markwon markwon;
    /**
     * Null before the first refreshTheme, so the first call with any context builds a fresh
     * instance.
     */
    private Boolean cachedDarkMode;
    /**
     * Set together with markwon in initMarkwon and passed to the mention styling in render.
     */
    private Integer backgroundColor;


    public MarkdownRenderer(BrandingStyler brandingService, EventBus rxEventBus) {
        Intrinsics.checkNotNullParameter(brandingService, "brandingService");
        Intrinsics.checkNotNullParameter(rxEventBus, "rxEventBus");
        this.brandingService = brandingService;
        this.rxEventBus = rxEventBus;
        PrecomputedTextSetterCompat textSetter = PrecomputedTextSetterCompat.create(TextViewExtKt.getPrecomputeExecutor());
        Intrinsics.checkNotNullExpressionValue(textSetter, "create(textRenderingExcecutor)");
        this.renderExecutor = textSetter;
    }

    public final void initMarkwon(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // BlockSpacingPlugin sets the block-quote flag at each block start that
        // TextAppearancePlugin's paragraph factory reads from the same render props.
        this.markwon = Markwon.builder(context)
                .textSetter(this.renderExecutor)
                .usePlugin(SoftBreakAddsNewLinePlugin.create())
                .usePlugin(LinkifyPlugin.create(3, true))
                .usePlugin(new ThematicBreakPlugin(context))
                .usePlugin(new BlockSpacingPlugin(context))
                .usePlugin(new LineHeightPlugin(context.getResources().getDimensionPixelOffset(R.dimen.thematic_break_padding_top)))
                .usePlugin(new TextAppearancePlugin(context))
                .usePlugin(new LinkClickPlugin(rxEventBus))
                .build();
        // Resolved from the given context, so it matches that context's current night mode.
        this.backgroundColor = ContextCompat.getColor(context, R.color.background);
    }

    public final Spanned render(String markdownString) {
        Markwon markwon = this.requireMarkwon();
        int fallbackColor = this.brandingService.getFallbackColor();
        // Null input renders as empty text; mentions are encoded before parsing and turned into
        // spans afterwards by linkMentions.
        String mentionStripped = markdownString != null ? MentionsKt.encodeMentions(markdownString) : null;
        if (mentionStripped == null) {
            mentionStripped = "";
        }

        Spanned markdown = markwon.toMarkdown(mentionStripped);
        Intrinsics.checkNotNullExpressionValue(markdown, "markwon.toMarkdown(mentionStripped ?: \"\")");
        Integer background = this.backgroundColor;
        // Color 0 is passed when no background has been stored.
        Spanned parsed = MentionsKt.linkMentions(markdown, fallbackColor, background != null ? background.intValue() : 0);
        // Converts any [title](url) text that is still literal after rendering into clickable
        // links.
        return MarkdownLinks.linkifyLinks(parsed, rxEventBus);
    }

    public final void refreshTheme(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Rejected because night mode and the theme colors read during the rebuild below come from
        // this context.
        if (BlinkApplication.Companion.isApplicationContext(context)) {
            throw new IllegalArgumentException("Cannot use Application context here, use Activity instead.");
        } else {
            boolean isDarkMode = ContextUtilsKt.isNightMode(context);
            // Rebuilds only when night mode differs from the cached value, for example after a
            // switch from light to dark; a repeated call in the same mode keeps the current
            // instance.
            if (!Intrinsics.areEqual(this.cachedDarkMode, isDarkMode)) {
                this.markwon = null;
                this.initMarkwon(context);
                // Cached only after the build returns, so if initMarkwon throws, the next call
                // compares against the old value and tries again.
                this.cachedDarkMode = isDarkMode;
            }

        }
    }

    public final void setMarkdown(AppCompatTextView textView, Spanned markdownString) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        Intrinsics.checkNotNullParameter(markdownString, "markdownString");
        // Expects output of render: setParsedMarkdown does not parse again, it only applies the
        // given spans through the configured text setter.
        this.requireMarkwon().setParsedMarkdown(textView, markdownString);
    }

    private final Markwon requireMarkwon() {
        Markwon current = this.markwon;
        if (current == null) {
            throw new RuntimeException("Markdown not instantiated");
        } else {
            return current;
        }
    }

    public final MarkwonTheme getTheme() {
        MarkwonTheme theme = this.requireMarkwon().configuration().theme();
        Intrinsics.checkNotNullExpressionValue(theme, "requireMarkwon().configuration().theme()");
        return theme;
    }

}
