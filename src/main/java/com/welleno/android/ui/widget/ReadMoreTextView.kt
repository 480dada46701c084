/*
 * Shows a spanned text either in full or cut short with a trailing "show more" link; in full form
 * a "show less" link collapses it again. bindText is the entry point: it stores the text and
 * callbacks that the later expand and collapse steps use, and computes the line-break state. It
 * then picks the plain, collapsed or expanded form, using expanded, which survives between
 * bindText calls. Every form goes through the markdown renderer if one is given, otherwise through
 * linkified text. dataManager must be set before the first expand or collapse, since both call it.
 */
package com.welleno.android.ui.widget

import android.content.Context
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AlignmentSpan
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.sync.SyncManager
import app.tint.setTextPrecomputed
import app.util.copySpanned
import app.util.isAtMostS32
import app.util.linkifyWithClickHandler
import com.welleno.android.calderstewart.R
import kotlin.math.min
import ui.markdown.MarkdownRenderer

/**
 * TextView that collapses long text behind a "show more" link and handles click events on it.
 *
 * Text is collapsed when it is longer than the collapsed length plus a margin,
 * or when it contains five or more line breaks.
 */
class ReadMoreTextView(context: Context, attributeSet: AttributeSet?): HiltTextView(context, attributeSet) {
    /**
     * The leading newline puts the link on its own line; the span ranges later count back from the
     * end by exactly this string's length.
     */
    private val showMoreText = "\n\u2026 ${context.getString(R.string.show_more)}"
    private val showLessText = "\n\u2026 ${context.getString(R.string.show_less)}"
    private var onExpandChanged: ((Boolean) -> Unit)? = null
    private var onLinkClick: ((String) -> Unit)? = null
    private var fullText: Spanned? = null
    private val moreColor = ContextCompat.getColor(context, R.color.text_secondary)
    private val lessColor = ContextCompat.getColor(context, R.color.text_secondary)
    private val underlineText: Boolean = false
    /**
     * Both are set by setLineBreakState; truncateIndex is only read when truncated is true.
     */
    private var truncated = false
    private var truncateIndex: Int = 0
    /**
     * bindText reads this to pick the form, so a value left from an earlier bind decides how new
     * text first appears.
     */
    var expanded = false
    private val lineBreakPattern = "(\\n)".toRegex()

    lateinit var dataManager: SyncManager

    init {
        setOnLongClickListener {
            copyTextOnLongClick(context, this, it)
        }
    }

    private fun expand(renderer: MarkdownRenderer?) {
        showExpandedText(renderer)
        onExpandChanged?.invoke(true)

        dataManager.markKioskActivity()
    }

    /**
     * Use markdown if a renderer is given, otherwise set the linkified text
     */
    private fun applyText(renderer: MarkdownRenderer?, text: Spanned) {
        if (renderer != null)
            renderer.setMarkdown(this, text)
        else
            setTextPrecomputed(this, text.linkifyWithClickHandler(onLinkClick))
    }

    private fun showExpandedText(renderer: MarkdownRenderer?) {
        text = null
        // Lifts any line limit so the full text is not clipped.
        maxLines = Int.MAX_VALUE

        val textToSet = SpannableStringBuilder(fullText)
            .append(showLessText)

        val lessSpan = createLessSpan(renderer)

        val alignSpan: AlignmentSpan = AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE)
        // The alignment and click spans cover only the appended suffix, so only the "show less"
        // part is aligned to the opposite side and clickable.
        textToSet.setSpan(alignSpan, textToSet.length - showLessText.length, textToSet.length, Spanned.SPAN_POINT_MARK)

        textToSet.setSpan(lessSpan, textToSet.length - showLessText.length, textToSet.length, Spanned.SPAN_POINT_MARK)
        // Taps on the body no longer expand; in this form only the less span reacts.
        setOnClickListener(null)
        movementMethod = LinkMovementMethod.getInstance()
        expanded = true

        applyText(renderer, textToSet)
    }

    private fun showCollapsedText(renderer: MarkdownRenderer?, text: Spanned) {
        this.text = null

        // Cuts at the fourth line break when truncated, otherwise at 150 characters.
        val untaggedText = (if (truncated) text.subSequence(0, truncateIndex) else text.subSequence(0, collapsedLength(fullText.toString()))) as Spanned
        // The second cut keeps the shorter limit: a fourth break at 400 gives 150 characters, one
        // at 20 gives 20.
        val displayText = text.subSequence(0, collapsedLength(untaggedText.toString()))
        val textToSet = SpannableStringBuilder(displayText).append("\u2026").append(showMoreText)

        val alignSpan = AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE)
        val moreSpan = createMoreSpan(renderer)
        //set span at last line
        textToSet.setSpan(alignSpan, textToSet.length - showMoreText.length, textToSet.length, Spanned.SPAN_POINT_MARK)
        textToSet.setSpan(moreSpan, textToSet.length - showMoreText.length, textToSet.length, Spanned.SPAN_POINT_MARK)
        // In collapsed form a tap anywhere on the view also expands.
        setOnClickListener {
            expand(renderer)
        }

        movementMethod = LinkMovementMethod.getInstance()
        expanded = false

        applyText(renderer, textToSet)
    }

    private fun setLineBreakState(text: CharSequence) {
        var count = 0
        // truncateIndex moves only while count is 1 to 4, so it ends at the fourth break; for
        // "a\nb\nc\nd\ne\nf" it is 7 and the cut shows four lines.
        lineBreakPattern.findAll(text).forEach { result ->
            count++
            if (count < 5) truncateIndex = result.range.first
        }
        truncated = count >= 5
    }

    private fun collapse(renderer: MarkdownRenderer?) {
        // post re-renders on a later turn of the message loop rather than inside the span's
        // onClick; the listener hears false before the text changes.
        post { reapplyCollapsed(this, renderer) }
        onExpandChanged?.invoke(false)

        dataManager.markKioskActivity()
    }

    fun bindText(renderer: MarkdownRenderer?, text: Spanned, onLinkClick: ((String) -> Unit)? = null, onExpandChanged: ((Boolean) -> Unit)? = null) {
        this.onExpandChanged = onExpandChanged
        this.onLinkClick = onLinkClick
        fullText = text
        movementMethod = LinkMovementMethod.getInstance()
        setLineBreakState(text)
        // A 170-character text with two breaks stays plain (not over 180); a 200-character one, or
        // a 100-character one with five breaks, collapses.
        if (text.length > (collapsedLength(fullText.toString()) + 30) || truncated) {
            if (expanded)
                showExpandedText(renderer)
            else
                showCollapsedText(renderer, text)
        } else {
            applyText(renderer, text)
        }
    }

    /**
     * Caps the shown length at 150 characters; shorter strings keep their own length.
     */
    private fun collapsedLength(str: String) = min(str.length, 150)

    private fun createLessSpan(renderer: MarkdownRenderer?) = object : ClickableSpan() {

        override fun onClick(widget: View) {
            collapse(renderer)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = underlineText
            ds.color = lessColor
        }
    }

    private fun createMoreSpan(renderer: MarkdownRenderer?) = object : ClickableSpan() {

        override fun onClick(widget: View) {
            expand(renderer)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = underlineText
            ds.color = moreColor
        }
    }

    companion object {
        /**
         * Does nothing if no text has been bound yet.
         */
        private fun reapplyCollapsed(textView: ReadMoreTextView, renderer: MarkdownRenderer?) {
            textView.fullText?.let { textView.showCollapsedText(renderer, it) }
        }

        /**
         * Copies the full bound text, not the cut version on screen; returning true consumes the
         * long press, and the toast shows only when isAtMostS32 is true.
         */
        private fun copyTextOnLongClick(context: Context, textView: ReadMoreTextView, view: View): Boolean {
            context.copySpanned(textView.fullText)
            if (isAtMostS32) {
                Toast.makeText(context, R.string.text_copied_toast, Toast.LENGTH_SHORT).show()
            }
            return true
        }
    }
}
