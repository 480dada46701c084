/*
 * Converts between mention markup of the form @[name](type:id) in plain text and native mention
 * spans in a Spyglass MentionsEditText. setTextWithMentions finds markup matches in incoming text,
 * copies the plain text between them and inserts a RecipientItem or ConversationMention for each
 * match; serializeMentions walks the spans back and rebuilds the markup. The code reads regex
 * group 1 as the display name, group 2 as the type and group 3 as the id. configure installs the
 * "@" tokenizer, mention colours and the query receiver.
 */
@file:JvmName("MentionTextUtilsKt")

package com.welleno.android.ui.conversation.reply.mention

import com.linkedin.android.spyglass.ui.MentionsEditText
import app.branding.BrandingStyler
import app.util.TextUtilsKt.getMentionMarkupPattern
import com.welleno.android.core.data.model.remote.user.model.ConversationMention
import com.welleno.android.core.data.model.remote.user.model.Mention
import com.welleno.android.core.data.model.remote.user.model.RecipientItem

import com.linkedin.android.spyglass.mentions.MentionSpanConfig
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizer
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig
/**
 * Appends [sequence] to the [MentionsEditText], converting encoded mentions to native mentions,
 * and returns the index just past the last match
 */
private fun appendWithMentions(text: MentionsEditText, matches: Sequence<MatchResult>, sequence: CharSequence): Int {
  // Offset in sequence of the first character not yet copied into the field.
  var j = 0
  val matchList = matches.iterator()
  while (matchList.hasNext()) {
    val s = matchList.next()
    // Copies the plain text before the match; for "hi @[Ann](user:7) bye" the first pass appends
    // "hi " and then sets j to 17.
    text.append(sequence.subSequence(j, s.range.start).toString())

    // A match whose type is neither "user" nor "conversation" inserts nothing, and its markup is
    // still skipped because j advances past it.
    if (s.destructured.match.groupValues[2] == "user") {
      text.insertMentionWithoutToken(
        RecipientItem(
          id = s.destructured.match.groupValues[3],
          displayName = s.destructured.match.groupValues[1]
        )
      )
    } else if (s.destructured.match.groupValues[2] == "conversation") {
      // Initials are the first character of the display name, or empty when the name is empty.
      text.insertMentionWithoutToken(
        ConversationMention(
          id = s.destructured.match.groupValues[3],
          displayName = s.destructured.match.groupValues[1],
          initials = s.destructured.match.groupValues[1].take(1),
          ""
        )
      )
    }

    // endInclusive is the last matched index, so adding 1 gives the exclusive end.
    j = s.range.endInclusive + 1
  }
  // Returns 0 when there were no matches.
  return j
}

fun MentionsEditText.setTextWithMentions(original: CharSequence) {
  val regex = getMentionMarkupPattern().findAll(original, 0)
  if (regex.none()) {
    setText(original)
  } else {
    // Cleared first because appendWithMentions only appends.
    setText("")
    val j = appendWithMentions(this, regex, original)
    // Copies whatever follows the last match, which is empty when the text ends with markup.
    append(original.subSequence(j, original.length).toString())
  }

  // Puts the cursor at the end and focuses the field in both branches.
  setSelection(text.length)
  requestFocus()
}

fun MentionsEditText.configure(brandingService: BrandingStyler, queryTokenReceiver: QueryTokenReceiver) {
  setTokenizer(
    WordTokenizer(
      WordTokenizerConfig.Builder()
        .setExplicitChars("@")
        .setThreshold(2)
        .build()
    )
  )
  // Background 0 is a fully transparent colour int, and both text colours are the same, so a
  // selected mention looks like an unselected one.
  setMentionSpanConfig(
    MentionSpanConfig.Builder()
      .setSelectedMentionTextBackgroundColor(0)
      .setSelectedMentionTextColor(brandingService.getFallbackColor())
      .setMentionTextColor(brandingService.getFallbackColor())
      .build()
  )
  setQueryTokenReceiver(queryTokenReceiver)
}

/**
 * Encodes every mention span as @[text](type:id) markup within the plain text
 */
fun MentionsEditText.serializeMentions(): String {
  // Each span's start and end are looked up in mentionsText as the loop builds the output.
  val mentionSpans = mentionsText.mentionSpans
  val stringBuilder = mentionsText.toString()
  val mentionText = mentionsText
  val stringBuilder1 = StringBuilder()
  var finalSpanEnd = 0
  for (span in mentionSpans) {
    val baseMention = span.mention as Mention
    // For a span whose display text is "@Ann" on user 7, substring(1) drops the first character
    // and yields "@[Ann](user:7)".
    val convertedString = String.format(
      "@[%s](%s:%s)",
      baseMention.getTextForDisplayMode(span.displayMode).substring(1),
      if (baseMention is ConversationMention) "conversation" else "user",
      baseMention.id
    )

    // Copies the plain text between the previous span's end and this span's start.
    stringBuilder1.append(mentionText.subSequence(finalSpanEnd, mentionText.getSpanStart(span)))
    stringBuilder1.append(convertedString)

    finalSpanEnd = mentionText.getSpanEnd(span)
  }
  // The tail after the last span is copied only when it is non-empty; with no spans, finalSpanEnd
  // stays 0 and the whole text is copied.
  if (finalSpanEnd < stringBuilder.length) {
    stringBuilder1.append(mentionText.subSequence(finalSpanEnd, mentionText.length))
  }
  return stringBuilder1.toString()
}
