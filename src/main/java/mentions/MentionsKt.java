/*
 * Converts mention markup between forms: encodeMentions rewrites each mention in a plain string
 * into a §§-delimited encoded form, and linkMentions turns legacy mentions in styled text into
 * "@name" runs carrying a mention span. Both find matches with patterns from the text utilities,
 * return their input unchanged when nothing matches, and keep the text outside matches as it was.
 */
package mentions;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.welleno.android.core.data.model.remote.user.model.RecipientItem;

import com.linkedin.android.spyglass.mentions.MentionSpanConfig;

import kotlin.collections.CollectionsKt;

import spans.MentionMarkerSpan;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.util.TextUtilsKt;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import kotlin.text.MatchGroup;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;
import com.linkedin.android.spyglass.mentions.MentionSpan;

public final class MentionsKt {
    // Rewrites each match as §§(group 1)(group 2)(group 3)§§, with newlines removed from group 1.
    public static final String encodeMentions(String string) {
        Sequence<MatchResult> matches = TextUtilsKt.getMentionMarkupPattern().findAll(string, 0);
        if (!SequencesKt.any(matches)) {
            return string;
        }
        // startIndex marks where copying resumes after the last match; getRange().getLast() is
        // inclusive, hence the +1 below, so a match at 4..9 resumes copying at index 10.
        int startIndex = 0;
        StringBuilder sb = new StringBuilder();
        Iterator<MatchResult> it = matches.iterator();
        while (it.hasNext()) {
            MatchResult next = it.next();
            String substring = string.substring(startIndex, next.getRange().getFirst());
            sb.append(substring).append("§§").append("(").append(StringsKt.replace(next.getDestructured().getMatch().getGroupValues().get(1), "\n", "", false)).append(")(").append(next.getDestructured().getMatch().getGroupValues().get(2)).append(")(").append(next.getDestructured().getMatch().getGroupValues().get(3)).append(")").append("§§");
            startIndex = next.getRange().getLast() + 1;
        }
        // Copies the text after the final match, which is empty when a match ends the string.
        String substring2 = string.substring(startIndex);
        return sb.append(substring2).toString();
    }

    // Replaces each match with "@" + its first group and puts a mention span on it.
    public static final Spanned linkMentions(Spanned spanned, int color, int markedColor) {
        Sequence<MatchResult> matches = TextUtilsKt.getLegacyMentionPattern().findAll(spanned, 0);
        if (!SequencesKt.any(matches)) {
            return spanned;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        // Matches are handled from last to first so that replacing one with text of a different
        // length does not shift the offsets of matches still to be processed.
        Iterable<MatchResult> matchList = (Iterable<MatchResult>) CollectionsKt.reversed((Iterable<MatchResult>) SequencesKt.toList(matches));
        Collection<SpannableStringBuilder> replaced = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(matchList, 10));
        for (MatchResult match : matchList) {
            int start = match.getRange().getFirst();
            int end = match.getRange().getLast();
            MatchGroup nameGroup = match.getGroups().get(1);
            String name;
            // A group that did not take part in the match gives an empty name, producing a bare
            // "@".
            if (nameGroup == null || (name = nameGroup.getValue()) == null) {
                name = "";
            }
            MatchGroup idGroup = match.getGroups().get(3);
            String id;
            if (idGroup == null || (id = idGroup.getValue()) == null) {
                id = "";
            }
            // Marker spans are read from the original spanned, whose offsets match the match
            // ranges whatever replacements the builder has already had.
            MentionMarkerSpan[] markerSpans = spanned.getSpans(start, end, MentionMarkerSpan.class);
            // The marked color only applies where the text already carries a marker span.
            int spanColor;
            if (markerSpans != null && markerSpans.length != 0) {
                spanColor = markedColor;
            } else {
                spanColor = 0;
            }
            RecipientItem item = new RecipientItem(id, name, null, null, null, null, null, null, null, null,
                    null, null, null, null);
            MentionSpan mentionSpan = new MentionSpan(item, new MentionSpanConfig.Builder().setSelectedMentionTextBackgroundColor(spanColor).setMentionTextBackgroundColor(spanColor).setSelectedMentionTextColor(color).setMentionTextColor(color).build());
            // The range end is inclusive, so a match at 3..10 gets its span over 3..11 and those
            // eight characters are replaced with "@" plus the name; the span is set before the
            // replace.
            int spanEnd = end + 1;
            builder.setSpan(mentionSpan, start, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            replaced.add(builder.replace(start, spanEnd, "@" + name));
        }
        return builder;
    }
}
