package com.welleno.android.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import com.welleno.android.calderstewart.R

/**
 * An image button whose art is a plain placeholder shape: it writes its word (its content description) under the
 * shape, so that the button says what it does. The layout gives it a bottom padding that lifts the shape clear of
 * the word. Where the code tints the shape (or, with no shape, the button), the word takes the tint's colour.
 */
class WordImageButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageButton(context, attrs) {

    private val wordPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, resources.displayMetrics)
        color = ContextCompat.getColor(context, R.color.text_secondary)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val word = contentDescription ?: return
        wordPaint.colorFilter = colorFilter
        canvas.drawText(word, 0, word.length, width / 2f, height - wordPaint.descent() - resources.displayMetrics.density * 2, wordPaint)
    }
}
