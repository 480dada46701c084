package spans

import android.text.SpannableStringBuilder
import android.text.Spanned

object SpanUtils {
    /** Appends [text] to [builder] with [span] over it (exclusive at both ends); returns the builder. */
    @JvmStatic
    fun append(builder: SpannableStringBuilder, text: CharSequence, span: Any): SpannableStringBuilder {
        val start = builder.length
        builder.append(text)
        builder.setSpan(span, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }
}
