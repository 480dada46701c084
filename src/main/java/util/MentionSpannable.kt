package util

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import app.util.TextUtilsKt
import com.welleno.android.calderstewart.R

/**
 * Turns message text with mention markup ("@[name](type:id)") into text showing "@name", each
 * mention clickable when onMentionClick is given. The text is cut to its first maxLines lines when
 * maxLines is positive, and an edited message ends with the edited marker.
 */
fun String.toMentionSpannable(
    maxLines: Int,
    context: Context,
    edited: Boolean,
    onMentionClick: ((String) -> Unit)? = null
): Spannable {
    val text = if (maxLines > 0) lines().take(maxLines).joinToString("\n") else this
    val builder = SpannableStringBuilder()
    var index = 0
    TextUtilsKt.getMentionMarkupPattern().findAll(text).forEach { match ->
        builder.append(text, index, match.range.first)
        val name = match.groupValues[1]
        val id = match.groupValues[3]
        val start = builder.length
        builder.append("@").append(name)
        if (onMentionClick != null) {
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onMentionClick(id)
                }
            }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        index = match.range.last + 1
    }
    builder.append(text, index, text.length)
    if (edited) {
        builder.append(" ").append(context.getString(R.string.message_edited))
    }
    return builder
}
