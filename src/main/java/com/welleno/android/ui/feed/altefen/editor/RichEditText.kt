/*
 * Turns markdown into styled editable text and turns that text's spans back into markdown. Panel
 * actions, link actions and selection changes each run inside runWithSuppressedChanges, which
 * raises suppressDepth so that text-watcher edits sent through performEdit are skipped meanwhile.
 * After a panel action the ordered lists are renumbered and a fresh EditorOptionState is pushed on
 * editorOptionStateRelay; selection changes push one too. Link editing requests go out on
 * rxEventBus as ShareBoxLinkNavigationAction. Saved instance state holds the content as a markdown
 * string, restored through insertMarkdown.
 */
package com.welleno.android.ui.feed.altefen.editor

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.MetricAffectingSpan
import android.text.style.ParagraphStyle
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.sync.EventBus
import io.noties.markwon.core.spans.BulletListItemSpan as CodeSpan
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.ui.feed.ShareBoxLinkAction
import com.welleno.android.core.data.model.ui.feed.ShareBoxLinkNavigationAction
import com.welleno.android.ui.feed.altefen.editor.panel.EditorPanelAction
import io.noties.markwon.core.spans.ThematicBreakSpan as DividerSpan
import app.editor.spans2.BlockInsertHandler
import app.editor.spans2.EmphasisHandler as BlockStyleHandler
import app.editor.spans2.BulletListHandler
import app.editor.spans2.RangeStyleHandler as ColorStyleHandler
import app.editor.spans2.DividerHandler as InlineStyleHandler
import app.editor.spans2.LineFormatHandler
import app.editor.spans2.ListIndentController
import app.editor.spans2.OrderedListHandler
import app.editor.spans2.QuoteHandler as SelectionStyleHandler
import app.editor.spans2.SpanHandler
import logging.Logger
import app.markdown.SpanPositionMapper
import com.jakewharton.rxrelay2.PublishRelay
import ui.markdown.MarkdownRenderer
import spans.expandSelectionToUrls
import spans.getAllSpanRanges
import spans.getLineRanges
import spans.getSpanAtSelection
import spans.getSpansInRange
import spans.hasSpansAtBothEnds
import spans.removeSpanAtCursor
import spans.removeSpansInRange
import spans.toInlineSpannable
import spans.toParagraphSpannable
import spans.toSpanRange
import spans.toUrlSpannable
import io.noties.markwon.core.spans.HeadingSpan
import styles.RangeStyleSpan as HighlightSpan
import io.noties.markwon.core.spans.EmphasisSpan as ItalicSpan
import io.noties.markwon.core.spans.ThematicBreakSpan as LineBreakSpan
import io.noties.markwon.core.spans.OrderedListItemSpan as ListItemSpan
import io.noties.markwon.core.spans.BlockQuoteSpan as QuoteSpan
import io.noties.markwon.core.spans.StrongEmphasisSpan as TextStyleSpan

/**
 * # RichEditText
 * Custom EditText that provide access to dispatch editor actions, render markdown or
 * get the text/spans back as markdown.
 **/
class RichEditText(
    context: Context,
    attrs: AttributeSet?
) : HiltEditText(context, attrs) {

    /**
     * Lateinit, so it must be assigned before insertMarkdown, applyEditorOption,
     * renumberOrderedLists or the first read of editors, or Kotlin throws
     * UninitializedPropertyAccessException; its theme is handed to every handler and to each
     * NumberedListSpan.
     */
    internal lateinit var markdownProvider: MarkdownRenderer
    /**
     * Lateinit as well; only dispatchLinkNavigation posts to it.
     */
    internal lateinit var rxEventBus: EventBus

    /**
     * Lazy so that markdownProvider is read only on first access, after it has been assigned; the
     * four handlers are then cached, unlike applyEditorOption, which builds new handlers on each
     * call.
     */
    private val editors: List<SpanHandler<*, *>> by lazy {
        listOf(
            BlockStyleHandler(this, markdownProvider.theme),
            LineFormatHandler(this, markdownProvider.theme),
            BulletListHandler(this, markdownProvider.theme),
            OrderedListHandler(this, markdownProvider.theme)
        )
    }

    /**
     * Number of runWithSuppressedChanges calls currently running; nested calls raise it above one,
     * and performEdit acts only when it is zero.
     */
    private var suppressDepth = 0
    private val canEmitChanges = suppressDepth == 0

    /**
     * Created in init by initOptionRelay; a PublishRelay delivers each state only to subscribers
     * present when it is accepted.
     */
    lateinit var editorOptionStateRelay: PublishRelay<EditorOptionState>
    /**
     * Declared above the init block, so it is already built when initOptionRelay attaches it.
     */
    private val textWatcher = RichEditTextWatcher(this)

    /**
     * Invoked by IndentAction; when null that action does nothing.
     */
    var onPreviewCallback: (() -> Unit)? = null
    /**
     * Called at the end of every runWithSuppressedChanges, after suppressDepth has been lowered
     * again.
     */
    private var afterRunCallback: (() -> Unit)? = null

    init {
        initOptionRelay()
    }

    /**
     * If a URLSpan sits at both ends of the selection, the first link found supplies the range,
     * text and url, so the request covers the whole link (cursor at 5 inside a link over 2..9
     * posts 2..9); otherwise the raw selection and its text are posted without a url.
     */
    private fun dispatchLinkNavigation() {
        // The IntRange carries start as first and the exclusive end as last, the same way
        // applyShareBoxLinkAction reads selection.first and selection.last.
        val range = IntRange(selectionStart, selectionEnd)

        if (hasSpansAtBothEnds(text, range, URLSpan::class.java)) {
            val span = getSpansInRange(
                text,
                range,
                URLSpan::class.java
            )?.firstOrNull() ?: return
            toSpanRange(text, span).let { spanRange ->
                val selection = text.subSequence(spanRange.start, spanRange.end)

                rxEventBus.post(
                    ShareBoxLinkNavigationAction(
                        selection = IntRange(spanRange.start, spanRange.end),
                        text = selection.toString(),
                        url = spanRange.value.url
                    )
                )
            }
        } else {
            rxEventBus.post(
                ShareBoxLinkNavigationAction(
                    selection = IntRange(selectionStart, selectionEnd),
                    text = text.subSequence(
                        selectionStart,
                        selectionEnd
                    ).toString()
                )
            )
        }
    }

    /**
     * The relay is created before the watcher is attached.
     */
    private fun initOptionRelay() {
        editorOptionStateRelay = PublishRelay.create()
        attachTextWatcher()
    }

    private fun attachTextWatcher() {
        // Removing first means repeated calls never register the same watcher twice.
        removeTextChangedListener(textWatcher)
        addTextChangedListener(textWatcher)
    }

    /**
     * Each flag comes from whether that span type sits at both ends of the current selection; e.g.
     * selection 3..7 inside a bold span over 0..10 gives isBold true.
     */
    private fun emitEditorOptionState() {
        val selection = IntRange(selectionStart, selectionEnd)
        val isBold = hasSpansAtBothEnds(text, selection, TextStyleSpan::class.java)
        val isItalic = hasSpansAtBothEnds(text, selection, ItalicSpan::class.java)
        val isLink = hasSpansAtBothEnds(text, selection, URLSpan::class.java)
        val isHighlighted = hasSpansAtBothEnds(text, selection, HighlightSpan::class.java)
        val isCode = hasSpansAtBothEnds(text, selection, CodeSpan::class.java)
        // The level is read from the heading span at the selection; without one, heading stays
        // null.
        val heading = if (hasSpansAtBothEnds(text, selection, HeadingSpan::class.java)) {
            val span = getSpanAtSelection(this, HeadingSpan::class.java)
            span?.let { EditorOptionState.Heading(it.level) }
        } else null
        val isOrdered = hasSpansAtBothEnds(text, selection, ListItemSpan::class.java)
        val isQuote = hasSpansAtBothEnds(text, selection, QuoteSpan::class.java)
        val canOutdent = ListIndentController(this).canOutdent()
        val canIndent = ListIndentController(this).canIndent()
        val hasText = text.isNotEmpty()
        // True when the selected text holds no newline, i.e. the selection stays within one line;
        // a collapsed cursor always gives true.
        val isFullSelection = !text.subSequence(
            selectionStart,
            selectionEnd
        ).contains('\n')
        // True when no DividerSpan lies in the selection; a null result from getSpansInRange is
        // turned into false when the state is built.
        val atTopOfDocument = getSpansInRange(
            text,
            IntRange(selectionStart, selectionEnd),
            DividerSpan::class.java
        )?.isEmpty()

        // Arguments are positional, so their order must match the EditorOptionState constructor.
        editorOptionStateRelay.accept(
            EditorOptionState(
                isBold,
                isItalic,
                isLink,
                isQuote,
                isHighlighted,
                isOrdered,
                isCode,
                heading,
                canOutdent,
                canIndent,
                hasText,
                isFullSelection,
                atTopOfDocument ?: false
            )
        )
    }

    /**
     * Runs [block] with [suppressDepth] raised, then invokes [afterRunCallback] if one is set.
     **/
    private fun runWithSuppressedChanges(block: () -> Unit) {
        suppressDepth++
        block()
        // Lowered before the callback, so an outermost call's callback sees the depth back at
        // zero.
        suppressDepth--
        afterRunCallback?.invoke()
    }

    /**
     * For Link, old URLSpans in the range are removed, the range is replaced (or text inserted at
     * a collapsed cursor) and the new text gets the url; e.g. selection 4..9 with text "docs"
     * leaves "docs" at 4..8 spanned with the url.
     */
    fun applyShareBoxLinkAction(shareBoxLinkAction: ShareBoxLinkAction) = runWithSuppressedChanges {
        when (shareBoxLinkAction) {
            is ShareBoxLinkAction.Link -> {
                val start = shareBoxLinkAction.selection.first
                val end = shareBoxLinkAction.selection.last
                // remove all link spans in the selection range
                removeSpansInRange(text, IntRange(start, end), URLSpan::class.java)
                // Move the cursor to the end of the selection
                setSelection(end)
                // Equal ends mean a collapsed cursor with nothing selected.
                if (start != end) {
                    // text selected, replace it
                    text.replace(start, end, shareBoxLinkAction.text)
                } else {
                    // no text selected, insert at the cursor location
                    text.insert(start, shareBoxLinkAction.text)
                }

                // A null or empty text leaves no URLSpan behind.
                if (!shareBoxLinkAction.text.isNullOrEmpty()) text.setSpan(
                    /* what = */ URLSpan(shareBoxLinkAction.url), // url span
                    /* start = */ start, // start at initial cursor location
                    /* end = */ start + (shareBoxLinkAction.text?.length ?: 0), // end at start + new text
                    /* flags = */ Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    // don't expand span if text is inserted directly at start or end of span boundary.
                )
            }
            is ShareBoxLinkAction.Remove -> removeSpansInRange(
                spannable = text,
                range = IntRange(shareBoxLinkAction.selection.first, shareBoxLinkAction.selection.last),
                clazz = URLSpan::class.java
            )
        }
    }

    /**
     * Render [markdown] to raw text and apply all spans to the edit text.
     **/
    fun insertMarkdown(markdown: CharSequence) {
        // The rendered result passes through the paragraph, URL and inline conversions in that
        // order before setText; running under suppression means watcher edits sent through
        // performEdit are skipped for this load.
        Logger.write("Start insert")
        runWithSuppressedChanges {
            setText(
                markdownProvider.render(markdown.toString())
                    .toParagraphSpannable()
                    .toUrlSpannable()
                    .toInlineSpannable()
            )
        }
        Logger.write("End insert")
    }

    /**
     * Whatever the action, including unmatched ones, the lists are renumbered and the option state
     * is emitted afterwards, all with suppressDepth raised.
     */
    fun applyEditorOption(editorOption: EditorPanelAction) = runWithSuppressedChanges {
        when (editorOption) {
            is EditorPanelAction.ListAction -> dispatchLinkNavigation()
            is EditorPanelAction.BoldAction -> InlineStyleHandler(this).applyAction(editorOption)
            is EditorPanelAction.ItalicAction -> SelectionStyleHandler(this).applyAction(editorOption)
            is EditorPanelAction.LinkAction -> ColorStyleHandler(
                this,
                ContextCompat.getColor(context, R.color.interactive_hover),
                ContextCompat.getColor(context, R.color.background)
            ).applyAction(editorOption)
            is EditorPanelAction.HeadingAction -> BlockStyleHandler(this, markdownProvider.theme).toggleStyle(editorOption)
            is EditorPanelAction.CodeAction -> BlockStyleHandler(this, markdownProvider.theme).removeSpans()
            is EditorPanelAction.DividerAction -> LineFormatHandler(this, markdownProvider.theme).applyToLine(editorOption)
            is EditorPanelAction.ColorAction -> {
                // Spans of the other list handler are removed before the new list style is
                // applied; FontSizeAction does the same in reverse.
                OrderedListHandler(this, markdownProvider.theme).removeSpans()
                BulletListHandler(this, markdownProvider.theme).apply(editorOption)
            }
            is EditorPanelAction.FontSizeAction -> {
                BulletListHandler(this, markdownProvider.theme).removeSpans()
                OrderedListHandler(this, markdownProvider.theme).apply(editorOption)
            }
            is EditorPanelAction.UnderlineAction -> {
                // Removes a link, any metric-affecting span and any paragraph style at the cursor.
                removeSpanAtCursor(URLSpan::class.java)
                removeSpanAtCursor(MetricAffectingSpan::class.java)
                removeSpanAtCursor(ParagraphStyle::class.java)
            }
            is EditorPanelAction.IndentAction -> onPreviewCallback?.invoke()
            is EditorPanelAction.ClearAction -> BlockInsertHandler(this, markdownProvider.theme).insertBreak(editorOption)
            is EditorPanelAction.StrikeAction -> ListIndentController(this).removeListStyles()
            is EditorPanelAction.QuoteAction -> ListIndentController(this).removeListStylesSilently()
            else -> Unit // no-op
        }

        // Handlers may add or drop list items, so numbering is rebuilt after every action.
        renumberOrderedLists()
        emitEditorOptionState()
    }

    /**
     * Walks the lines; a line's depth is how many ListItemSpans it holds, and a per-depth counter
     * gives its number. E.g. depths 1,2,2,1 number as 1,1,2,2: returning to depth 1 resets
     * counters at depth one and deeper to 1, but the index was read before that reset.
     */
    fun renumberOrderedLists() {
        var list = mutableMapOf<Int, Int>()
        var previousIndent = 1
        // A null line list means no renumbering.
        getLineRanges(text)?.forEach { range ->
            val listItemSpans = getSpansInRange(text, range, ListItemSpan::class.java)
            val spanRange = listItemSpans?.firstOrNull()?.let { toSpanRange(text, it) }
            // A line without a list item restarts all numbering.
            if (listItemSpans != null && spanRange != null) {
                val indent = listItemSpans.size
                val index = list[indent] ?: 1
                // Going back out to a shallower level restarts the numbering of deeper levels
                if (previousIndent > indent) {
                    val toRemove = list.filter { it.key >= indent }
                    toRemove.forEach {
                        list[it.key] = 1
                    }
                }
                // spanRange was captured beforehand, so its bounds remain valid after removal;
                // only the first span of the line is replaced.
                text.removeSpan(spanRange.value)
                // INCLUSIVE_INCLUSIVE lets the numbered span grow with text typed at either of its
                // ends.
                text.setSpan(
                    NumberedListSpan(index, markdownProvider.theme),
                    spanRange.start,
                    spanRange.end,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                // The next item at this depth gets the following number.
                list[indent] = index + 1
                previousIndent = indent
            } else {
                list = mutableMapOf()
            }
        }
    }

    /**
     * Fetch the edit text's backing [CharSequence] and parse each span into valid markdown.
     **/
    fun getTextAsMarkdown(): String {
        // Filled inside the suppressed block; the block runs synchronously, so it is set before
        // the return.
        var markdown = ""
        runWithSuppressedChanges {
            val text = SpannableStringBuilder()
            // Any::class.java gathers every span type, and the mapper turns them into marker texts
            // keyed by character position.
            val spans = this@RichEditText.text.getAllSpanRanges(Any::class.java)
            val spanMap = SpanPositionMapper().mapSpansToPositions(spans)

            // Before each character, the markers mapped to its index are appended in type order,
            // then the character itself.
            this@RichEditText.text.toString().mapIndexed { index, char ->
                spanMap[index]?.sortedBy { it.type }?.forEach {
                    text.append(it.text)
                }
                text.append(char)
            }

            // Markers at text.length, for spans ending at the very end, are never reached by the
            // character loop above.
            spanMap[this@RichEditText.text.length]?.sortedBy { it.type }?.forEach {
                text.append(it.text)
            }

            // Order matters: the divider line containing a no-break space is normalized before all
            // no-break spaces are dropped. Marker pairs around one space collapse to the space
            // ("** **" becomes " "), empty pairs such as "****" vanish, and quote markers gain a
            // following space.
            markdown = text
                .replace("@\\[@".toRegex(), "@[")
                .replace("(\n\\*\\*\\*\u00A0\n)".toRegex(), "\n***\n")
                .replace("\u00A0".toRegex(), "")
                .replace("(` `)".toRegex(), " ")
                .replace("(``)".toRegex(), "")
                .replace("(_ _)".toRegex(), " ")
                .replace("(__)".toRegex(), "")
                .replace("(\\*\\* \\*\\*)".toRegex(), " ")
                .replace("(\\*\\*\\*\\*)".toRegex(), "")
                .replace("(> \n)".toRegex(), "> ")
                .replace("(?m)^(>)(?! )".toRegex(), "> ")
                .replace("(\\*{2})(?![*])(.+?[*]*)(?<![*])(\\1)".toRegex()) { match ->
                    val prefix = match.groups[1]?.value
                    // Trimming the content drops spaces inside marker pairs, e.g. "** bold **"
                    // becomes "**bold**"; the underscore and backtick rules below do the same.
                    val group2 = match.groups[2]?.value?.trim()
                    val suffix = match.groups[3]?.value
                    "$prefix$group2$suffix"
                }
                .replace("(_)(?![_])(.+?[_]*)(?<![_])(\\1)".toRegex()) { match ->
                    val prefix = match.groups[1]?.value
                    val group2 = match.groups[2]?.value?.trim()
                    val suffix = match.groups[3]?.value
                    "$prefix$group2$suffix"
                }
                .replace("(`)(?![`])(.+?[`]*)(?<![`])(\\1)".toRegex()) { match ->
                    val prefix = match.groups[1]?.value
                    val group2 = match.groups[2]?.value?.trim()
                    val suffix = match.groups[3]?.value
                    "$prefix$group2$suffix"
                }
                .also {
                    Logger.write("Markdown output: $it")
                }
        }
        return markdown
    }

    /**
     * Content is parcelled as markdown text rather than as spans.
     */
    override fun onSaveInstanceState(): Parcelable = SavedState(super.onSaveInstanceState()).apply {
        markdown = getTextAsMarkdown()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Expects the SavedState made by onSaveInstanceState; any other Parcelable makes this cast
        // throw.
        val savedState = state as SavedState
        super.onRestoreInstanceState(savedState.superState)
        // A missing markdown string restores an empty editor.
        insertMarkdown(savedState.markdown ?: "")
    }

    private class SavedState : View.BaseSavedState {

        var markdown: String? = null

        constructor(superState: Parcelable) : super(superState)
        /**
         * markdown is read after the base state, matching the order writeToParcel writes them.
         */
        constructor(source: Parcel?) : super(source) { markdown = source?.readString() }
        constructor(source: Parcel?, loader: ClassLoader?) : super(source, loader) { markdown = source?.readString() }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(markdown)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which Parcelable requires; the loader
             * variant is used when a class loader is supplied.
             */
            @JvmField
            val CREATOR: Parcelable.ClassLoaderCreator<SavedState> = object : Parcelable.ClassLoaderCreator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState {
                    return SavedState(source)
                }

                override fun createFromParcel(source: Parcel, loader: ClassLoader): SavedState {
                    return SavedState(source, loader)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    fun refreshEditorOptionState() = emitEditorOptionState()

    /** The text as markdown (see [getTextAsMarkdown]). */
    val textAsMarkdown: String
        @JvmName("textAsMarkdown") get() = getTextAsMarkdown()

    companion object {
        /** The span handlers of [editText], for its text watcher. */
        @JvmStatic
        fun getEditorsOf(editText: RichEditText): List<*> = editText.editors

        /** Emits [editText]'s option state, for its text watcher. */
        @JvmStatic
        fun emitOptionStateOf(editText: RichEditText) = editText.emitEditorOptionState()

        /**
         * Runs the text watcher's [edit] with changes suppressed. Edits the watcher makes itself
         * arrive while the first one runs and are not processed again.
         */
        @JvmStatic
        fun performEdit(editText: RichEditText, edit: () -> Unit) {
            // Calls made while any suppressed run is active, including applyEditorOption,
            // insertMarkdown and onSelectionChanged, are dropped, not deferred.
            if (editText.suppressDepth == 0) {
                editText.runWithSuppressedChanges(edit)
            }
        }
    }

    /**
     * Runs suppressed, so the newline insert and cursor move below skip watcher edits sent through
     * performEdit.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) = runWithSuppressedChanges {
        Logger.write(
            "Selection did change " +
                    "start: $selStart, end: $selEnd"
        )
        // Can be reached from the superclass constructor before this class has created the relay,
        // so the check avoids reading an uninitialized lateinit.
        if (::editorOptionStateRelay.isInitialized) {
            emitEditorOptionState()
        }
        if (selStart == selEnd) {
            /**
             * With a collapsed selection inside a line break span, make sure a line follows
             * the span and move the cursor one character after the span's end.
             **/
            val breakSpans = getSpansInRange(
                spannable = text,
                range = IntRange(selStart, selEnd),
                clazz = LineBreakSpan::class.java
            )

            if (!breakSpans.isNullOrEmpty()) {
                // If the break span ends the text, a newline is appended so endIndex + 1 is valid;
                // e.g. length 10 and span end 10 gives a cursor at 11.
                val endIndex = text.getSpanEnd(breakSpans.last())
                if (endIndex == text.length) {
                    text.insert(text.length, "\n")
                }
                setSelection(endIndex + 1)
            }
        } else {
            /**
             * Widen a selection that only partly covers a link so the whole link is selected.
             **/
            expandSelectionToUrls(selStart, selEnd)
        }
        // Passes the current selection, which the steps above may have moved, not the values this
        // call received.
        super.onSelectionChanged(selectionStart, selectionEnd)
    }
}
