package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import android.text.SpannableString
import android.text.Spanned
import app.branding.BrandingStyler
import ui.markdown.MarkdownRenderer

/** A card section delegate that shows section text, as markdown when the section says so. */
interface MarkdownTextFormatter {

    /** [text] rendered by [markdown] when [isMarkdown], else as it is. */
    fun renderMarkdown(markdown: MarkdownRenderer, branding: BrandingStyler, isMarkdown: Boolean, text: String?): Spanned =
        if (isMarkdown) markdown.render(text.orEmpty()) else SpannableString(text.orEmpty())

    fun buildMarkdownText(markdown: MarkdownRenderer, branding: BrandingStyler, isMarkdown: Boolean, text: String?): Spanned =
        renderMarkdown(markdown, branding, isMarkdown, text)
}
