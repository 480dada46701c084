package mentions;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.welleno.android.core.data.model.remote.user.model.RecipientItem;

import d3.b_2;

import di.o_2;

import spans.MentionMarkerSpan;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.util.TextUtilsKt;

import vi.h_2;
import vi.k_2;

import wi.g_2;
import wi.i_2;
import wi.n_2;

/**
 * Converts mention markup in message text into an encoded string or into text that carries mention
 * spans.
 */
public final class MentionsKt {
    // Rewrites each match as §§(group 1)(group 2)(group 3)§§, with newlines removed from group 1.
    public static final String encodeMentions(String string) {
        h_2<i_2> matches = TextUtilsKt.getMentionMarkupPattern().d(string, 0);
        // With no match, the same string instance is returned rather than a copy.
        if (k_2.n(matches)) {
            return string;
        }
        int startIndex = 0;
        StringBuilder sb = new StringBuilder();
        Iterator<i_2> it = matches.iterator();
        while (it.hasNext()) {
            i_2 next = it.next();
            // Copies the unchanged text between the previous match and this one.
            String substring = string.substring(startIndex, next.c().b());
            sb.append(substring).append("§§").append("(").append(n_2.B(next.a().a().b().get(1), "\n", "", false, 4, null)).append(")(").append(next.a().a().b().get(2)).append(")(").append(next.a().a().b().get(3)).append(")").append("§§");
            // Copying resumes one index past the value read here, so the next slice starts after
            // the text just encoded.
            startIndex = next.c().c() + 1;
        }
        // Appends whatever follows the last match.
        String substring2 = string.substring(startIndex);
        return sb.append(substring2).toString();
    }

    // Replaces each match with "@" + its first group and puts a mention span on it.
    public static final Spanned linkMentions(Spanned spanned, int color, int markedColor) {
        h_2<i_2> matches = TextUtilsKt.getLegacyMentionPattern().d(spanned, 0);
        if (k_2.n(matches)) {
            return spanned;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        // Offsets come from the original text, while each replace changes the builder's length, so
        // this order must keep later offsets valid.
        Iterable<i_2> matchList = (Iterable<i_2>) o_2.g0((Iterable<i_2>) k_2.p(matches));
        Collection<SpannableStringBuilder> replaced = new ArrayList<>(o_2.u(matchList, 10));
        for (i_2 match : matchList) {
            int start = match.c().b();
            int end = match.c().c();
            g_2 nameGroup = match.d().get(1);
            String name;
            // A missing name group leaves the visible text as a bare "@".
            if (nameGroup == null || (name = nameGroup.a()) == null) {
                name = "";
            }
            g_2 idGroup = match.d().get(3);
            String id;
            if (idGroup == null || (id = idGroup.a()) == null) {
                id = "";
            }
            // Marker spans are read from the original text, not from the builder being rewritten.
            MentionMarkerSpan[] markerSpans = spanned.getSpans(start, end, MentionMarkerSpan.class);
            // The marked color only applies where the text already carries a marker span.
            int spanColor;
            if (markerSpans != null && markerSpans.length != 0) {
                spanColor = markedColor;
            } else {
                spanColor = 0;
            }
            RecipientItem item = new RecipientItem(id, name, null, null, null, null, null, null, null, null,
                    null, null, null, null, 16380, null);
            d3.a_2 mentionSpan = new d3.a_2(item, new b_2.a_2().d(spanColor).b(spanColor).e(color).c(color).a());
            // The span and the replacement both run through end inclusive, hence the +1.
            int spanEnd = end + 1;
            builder.setSpan(mentionSpan, start, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            replaced.add(builder.replace(start, spanEnd, "@" + name));
        }
        return builder;
    }
}
