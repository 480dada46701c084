package feedexplainer

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.google.android.material.button.MaterialButton
import com.welleno.android.calderstewart.R

/**
 * The feed explainer the main screen shows above its bottom bar: a short text on what the feed is
 * and a button that dismisses it through [onDismiss].
 */
class FeedExplainerView(context: Context, private val onDismiss: () -> Unit) : LinearLayout(context) {

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val padding = resources.getDimensionPixelSize(R.dimen.default_padding)
        setPadding(padding, padding, padding, padding)
        setBackgroundResource(R.color.panel)
        addView(TextView(context).apply {
            TextViewCompat.setTextAppearance(this, R.style.Subheadline)
            setText(R.string.feed_explainer_title)
        })
        addView(TextView(context).apply {
            setText(R.string.feed_explainer_description)
        })
        addView(MaterialButton(context).apply {
            setText(R.string.dismiss)
            setOnClickListener { onDismiss() }
        })
    }
}
