package com.welleno.android.ui.base.reply

import com.linkedin.android.spyglass.ui.MentionsEditText
import com.welleno.android.ui.conversation.reply.mention.serializeMentions
import com.welleno.android.ui.conversation.reply.mention.setTextWithMentions

/** The mention helpers in the call form the reply area uses (the field as first argument). */
internal fun setTextWithMentions(editText: MentionsEditText, original: CharSequence) = editText.setTextWithMentions(original)

internal fun serializeMentions(editText: MentionsEditText): String = editText.serializeMentions()
