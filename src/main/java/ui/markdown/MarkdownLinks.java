/*
 * Turns markdown-style links left as literal text in already rendered output, such as
 * [title](url), into clickable spans. linkifyLinks finds every match of an inline-link pattern and
 * returns the input unchanged if there are none. Otherwise it copies the text into a
 * SpannableStringBuilder and, working from the last match back, puts a URLSpan over each match and
 * swaps the match for its title. It then makes the links clickable so that a click posts a
 * CustomTabsAction to the event bus.
 */
package ui.markdown;

import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;

import customtabs.CustomTabsAction;
import app.sync.EventBus;
import app.util.ClickableUrlSpan;
import app.util.LinkUtilsKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.MatchGroup;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

import java.util.ArrayList;
import java.util.Collection;

public final class MarkdownLinks {

   public static final Spanned linkifyLinks(Spanned spanned, EventBus rxEventBus) {
       Intrinsics.checkNotNullParameter(spanned, "<this>");
       Intrinsics.checkNotNullParameter(rxEventBus, "rxEventBus");
       // Group 2 is the bracketed title and group 5 the address inside the parentheses, with
       // optional angle brackets and surrounding blanks dropped; groups 8 and 9 match an optional
       // quoted title that is not used. For example, [Docs](<a.b> "x") gives the title Docs and
       // the address a.b.
       Sequence<MatchResult> matches = new Regex("(\\[)([^\\[]+)(])(\\()[ \t]*<?(.*?)>?[ \t]*(((['\"])(.*?)\\8)?\\))").findAll(spanned, 0);
       if (!SequencesKt.none(matches)) {
           SpannableStringBuilder strBuilder = new SpannableStringBuilder(spanned);
           // Last match first, so replacing text does not shift the offsets of the matches still to come
           Iterable<MatchResult> reversedMatches = CollectionsKt.reversed(SequencesKt.toList(matches));
           Collection<Unit> results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(reversedMatches, 10));

           for (MatchResult it : reversedMatches) {
               MatchGroup titleGroup = it.getGroups().get(2);
               String link = "";
               String linkTitle;
               if (titleGroup == null || (linkTitle = titleGroup.getValue()) == null) {
                   linkTitle = "";
               }

               MatchGroup linkGroup = it.getGroups().get(5);
               if (linkGroup != null) {
                   String linkValue = linkGroup.getValue();
                   if (linkValue != null) {
                       link = linkValue;
                   }
               }

               int start = it.getRange().getStart();
               // getEndInclusive is inclusive, hence end + 1 below for the exclusive end that
               // setSpan and replace expect; for example, a match over offsets 4..15 is spanned
               // and replaced from 4 to 16.
               int end = it.getRange().getEndInclusive();
               URLSpan urlSpan = new URLSpan(link);
               strBuilder.setSpan(urlSpan, start, end + 1, 33);
               strBuilder.replace(start, end + 1, linkTitle);
               LinkUtilsKt.makeLinksClickable(strBuilder, new ClickableUrlSpan.UrlClickListener() {
                   @Override
                   public void onUrlClicked(View view, String url) {
                       Intrinsics.checkNotNullParameter(view, "view");
                       Intrinsics.checkNotNullParameter(url, "url");
                       // Clicks become CustomTabsAction events on the bus, the same way
                       // LinkClickPlugin handles links Markwon resolves.
                       rxEventBus.post(new CustomTabsAction(Uri.parse(url), null, 2, null));
                   }
               });
               results.add(Unit.INSTANCE);
           }

           return strBuilder;
       } else {
           return spanned;
       }
   }
}
