package util

import android.widget.TextView
import app.util.ClickableUrlSpan
import app.util.LinkUtilsKt

/**
 * Turns the links in this view's text into [ClickableUrlSpan]s that hand their clicks to
 * [onClickListener] (see [LinkUtilsKt.setLinkClickListener]).
 */
fun TextView.setLinkClickListener(onClickListener: ClickableUrlSpan.UrlClickListener) =
    LinkUtilsKt.setLinkClickListener(this, onClickListener)
