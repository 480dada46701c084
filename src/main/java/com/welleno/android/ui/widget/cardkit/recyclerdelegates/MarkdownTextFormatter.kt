package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import app.branding.BrandingStyler
import ui.markdown.MarkdownRenderer

/** A card section delegate that shows section text, as markdown when the section says so. */
interface MarkdownTextFormatter {

    /** [text] rendered by [markdown] when [isMarkdown], else as it is. */
    fun renderMarkdown(markdown: MarkdownRenderer, branding: BrandingStyler, isMarkdown: Boolean, text: String): CharSequence =
        if (isMarkdown) markdown.render(text) else text

    fun buildMarkdownText(markdown: MarkdownRenderer, branding: BrandingStyler, isMarkdown: Boolean, text: String): CharSequence =
        renderMarkdown(markdown, branding, isMarkdown, text)
}
