package app.markdown

/**
 * Represents a span with a start and end position.
 *
 * @param span The span.
 * @param start The start position of the span.
 * @param end The end position of the span.
 */
class SpanWithPosition<T>(val span: T, val start: Int, val end: Int) {

    /** The span, under the name the editor's helpers read it by. */
    val value: T get() = span

    // Spans are compared by their hash codes rather than by equals.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SpanWithPosition<*>

        // This matches hashCode, so distinct spans with equal hash codes over the same range
        // compare equal.
        if (span.hashCode() != other.span.hashCode()) return false
        if (start != other.start) return false
        return end == other.end
    }

    override fun hashCode(): Int {
        // A null span hashes to 0.
        var result = span?.hashCode() ?: 0
        result = 31 * result + start
        result = 31 * result + end
        return result
    }
}
