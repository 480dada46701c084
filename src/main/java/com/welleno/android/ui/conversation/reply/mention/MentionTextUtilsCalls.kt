package com.welleno.android.ui.conversation.reply.mention

import app.branding.BrandingStyler
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver
import com.linkedin.android.spyglass.ui.MentionsEditText

/** The mention helpers of MentionTextUtils.kt in the MentionTextUtils.x(editText, ...) form the callers use. */
object MentionTextUtils {
    fun configure(editText: MentionsEditText, brandingService: BrandingStyler, queryTokenReceiver: QueryTokenReceiver) =
        editText.configure(brandingService, queryTokenReceiver)

    fun serializeMentions(editText: MentionsEditText): String = editText.serializeMentions()
}
