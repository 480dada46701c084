/*
 * Turns a list of spans with text ranges into a map from text offset to the ordered markdown
 * tokens to emit at that offset. Quote and list-item tokens are prepended at their start offset,
 * inline opening tokens are appended at the start and closing tokens are prepended at the end.
 * Because closings are prepended, a span processed later closes before earlier ones sharing that
 * end offset, so the input order decides how tokens nest. Span types not matched in the when are
 * skipped.
 */
package app.markdown

import android.text.style.URLSpan
import styles.RangeStyleSpan as CodeSpan
import com.welleno.android.core.data.model.remote.user.model.Mention
import com.welleno.android.ui.feed.altefen.editor.NumberedListSpan
import com.linkedin.android.spyglass.mentions.MentionSpan
import io.noties.markwon.core.spans.ThematicBreakSpan as BoldItalicSpan
import io.noties.markwon.core.spans.BulletListItemSpan as BulletListSpan
import io.noties.markwon.core.spans.CodeBlockSpan
import io.noties.markwon.core.spans.HeadingSpan
import io.noties.markwon.core.spans.EmphasisSpan as ItalicSpan
import io.noties.markwon.core.spans.OrderedListItemSpan as OrderedListSpan
import io.noties.markwon.core.spans.BlockQuoteSpan as QuoteSpan
import io.noties.markwon.core.spans.StrongEmphasisSpan as TextStyleSpan

/**
 * Maps spans to their respective positions in a list of spans with positions.
 * The resulting map will have positions as keys and a list of markdown tokens as values.
 */
class SpanPositionMapper {

    /**
     * Maps the given [spansWithPositions] to their respective positions.
     *
     * @param spansWithPositions the list of spans with positions to map
     * @param Span the type of the spans
     * @return a map of positions to markdown tokens
     */
    fun <Span> mapSpansToPositions(spansWithPositions: List<SpanWithPosition<Span>>): Map<Int, List<MarkdownToken>> {
        // Each value is replaced with a new list on every update rather than mutated in place.
        val spansMappedToPositions = mutableMapOf<Int, List<MarkdownToken>>()

        // Run only for its effect on the map; the list it builds is discarded.
        spansWithPositions.mapNotNull {
            when (val mentionedSpan = it.span) {
                is HeadingSpan -> {
                    spansMappedToPositions[it.start] =
                        spansMappedToPositions[it.start].orEmpty().plus(MarkdownToken.heading(mentionedSpan.level))
                }

                is QuoteSpan -> {
                    spansMappedToPositions[it.start] =
                        listOf(MarkdownToken.quote()).plus(spansMappedToPositions[it.start].orEmpty())
                }

                is OrderedListSpan -> {
                    // Nesting depth is the count of list spans that start strictly before this
                    // item and end at or after its end; e.g. an item at 5..12 inside a bullet at
                    // 0..20 gets depth 1. The number comes from NumberedListSpan when the span is
                    // one, else 1.
                    spansMappedToPositions[it.start] =
                        listOf(MarkdownToken.orderedItem(spansWithPositions.filter { span -> (span.span is OrderedListSpan || span.span is BulletListSpan) && span.start < it.start && span.end >= it.end }
                            .size, (mentionedSpan as? NumberedListSpan)?.number ?: 1)).plus(spansMappedToPositions[it.start].orEmpty())
                }

                is BulletListSpan -> {
                    // Depth is counted as for ordered items, so bullets and numbered lists add to
                    // each other's depth.
                    spansMappedToPositions[it.start] =
                        listOf(MarkdownToken.bullet(spansWithPositions.filter { span -> (span.span is OrderedListSpan || span.span is BulletListSpan) && span.start < it.start && span.end >= it.end }
                            .size)).plus(spansMappedToPositions[it.start].orEmpty())
                }

                is TextStyleSpan -> {
                    // Bold, italic and code each add a start token at the span's start and a
                    // matching end token at its end.
                    spansMappedToPositions[it.start] =
                        spansMappedToPositions[it.start].orEmpty().plus(MarkdownToken.boldStart())

                    spansMappedToPositions[it.end] =
                        listOf(MarkdownToken.boldEnd()).plus(spansMappedToPositions[it.end].orEmpty())
                }

                is ItalicSpan -> {
                    spansMappedToPositions[it.start] =
                        spansMappedToPositions[it.start].orEmpty().plus(MarkdownToken.italicStart())

                    spansMappedToPositions[it.end] =
                        listOf(MarkdownToken.italicEnd()).plus(spansMappedToPositions[it.end].orEmpty())
                }

                is CodeSpan -> {
                    spansMappedToPositions[it.start] =
                        spansMappedToPositions[it.start].orEmpty().plus(MarkdownToken.codeStart())

                    spansMappedToPositions[it.end] =
                        listOf(MarkdownToken.codeEnd()).plus(spansMappedToPositions[it.end].orEmpty())
                }

                is URLSpan -> {
                    spansMappedToPositions[it.start] =
                        spansMappedToPositions[it.start].orEmpty().plus(MarkdownToken.linkStart())

                    // The link target goes with the closing token, so the URL is written after the
                    // linked text.
                    spansMappedToPositions[it.end] =
                        listOf(MarkdownToken.link(mentionedSpan.url)).plus(spansMappedToPositions[it.end].orEmpty())
                }

                is MentionSpan -> {
                    // Builds the target as user:<id>, e.g. id 42 gives user:42; the cast throws
                    // ClassCastException if the mention is not a Mention.
                    val mentionId = String.format(
                        "%s:%s",
                        "user",
                        (mentionedSpan.mention as Mention).id
                    )

                    // A mention is written as a link whose target is the user reference built
                    // above.
                    spansMappedToPositions[it.start] =
                        spansMappedToPositions[it.start].orEmpty().plus(MarkdownToken.mentionStart())

                    spansMappedToPositions[it.end] =
                        listOf(
                            MarkdownToken.link(
                                mentionId
                            )
                        ).plus(spansMappedToPositions[it.end].orEmpty())
                }

                is CodeBlockSpan -> {
                    // The same withDefaultLang token both opens and closes the block.
                    spansMappedToPositions[it.start] =
                        spansMappedToPositions[it.start].orEmpty().plus(MarkdownToken.withDefaultLang())

                    spansMappedToPositions[it.end] =
                        listOf(MarkdownToken.withDefaultLang()).plus(spansMappedToPositions[it.end].orEmpty())
                }

                is BoldItalicSpan -> {
                    // Only a start token is added; nothing is placed at the span's end.
                    spansMappedToPositions[it.start] =
                        spansMappedToPositions[it.start].orEmpty().plus(MarkdownToken.boldItalic())
                }

                else -> null
            }
        }
        // Offsets with no recognised span have no entry in the map.
        return spansMappedToPositions
    }
}
