package extensions

import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

/**
 * Draws [border] (a stroke shape) over the card's content, so the card shows that outline.
 */
fun CardView.applyBorder(@DrawableRes border: Int) {
    foreground = ContextCompat.getDrawable(context, border)
}
