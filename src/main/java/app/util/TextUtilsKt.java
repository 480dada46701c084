/*
 * String and spannable helpers for chat text. Mention markup is stripped, or turned into coloured
 * "@name" spans. Ids are tested by prefix or generated from random UUIDs, and file names, video
 * ids, query values and digit pairs are pulled out with regexes. All patterns are compiled once in
 * the static initializer, which runs before any method of the class can read them. linkifyMentions
 * chains highlightMentions, appendHighlightedSuffix and a click-handler step into one call.
 */
package app.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.MatchGroup;
import kotlin.text.MatchGroupCollection;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TextUtilsKt {
    /**
     * Each pattern below is assigned exactly once, in the static block further down.
     */
    private static final Regex contentDispositionPattern;
    private static final Regex lastPathSegmentPattern;
    private static final Regex legacyMentionPattern;
    private static final Regex mentionMarkupPattern;
    private static final Regex phoneNumberPattern;
    private static final Regex quotedFilenamePattern;
    private static final Regex vimeoUrlPattern;
    private static final Regex youtubeUrlPattern;

    // Replaces "@[name](type:id)" markup with "@name".
    public static final String stripMentionMarkup(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Regex regex = mentionMarkupPattern;
        // Index in the source just past the last copied match; the text between matches is copied
        // from here.
        int i = 0;
        Sequence<MatchResult> matches = regex.findAll(str, 0);
        // With no match the original string is returned as is, without building a new one.
        if (SequencesKt.none(matches)) {
            return str;
        }
        StringBuilder sb = new StringBuilder();
        Iterator<MatchResult> it = matches.iterator();
        while (it.hasNext()) {
            MatchResult next = it.next();
            String substring = str.substring(i, next.getRange().getStart().intValue());
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
            sb.append(substring);
            sb.append("@");
            // Group 1 is the display name; the type and id groups are dropped. "hi
            // @[Ann](user:42)!" becomes "hi @Ann!".
            sb.append(next.getDestructured().getMatch().getGroupValues().get(1));
            // The match range is inclusive, so the next copy starts one past its last character.
            i = next.getRange().getEndInclusive().intValue() + 1;
        }
        // Copies whatever follows the last match; when the markup ends the string, this is empty.
        String substring2 = str.substring(i);
        Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String).substring(startIndex)");
        sb.append(substring2);
        return sb.toString();
    }

    public static final SpannableStringBuilder highlightMentions(String str, int color) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Regex regex = mentionMarkupPattern;
        int index = 0;
        Sequence<MatchResult> matches = regex.findAll(str, 0);
        if (SequencesKt.none(matches)) {
            // With no match, a builder over the plain string is returned, with no spans.
            return new SpannableStringBuilder(str);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Iterator<MatchResult> it = matches.iterator();
        while (it.hasNext()) {
            MatchResult next = it.next();
            String substring = str.substring(index, next.getRange().getStart().intValue());
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
            builder.append((CharSequence) substring);
            // The builder's length is read before "@" is appended, so the span starts at the "@"
            // in the output. Output offsets drift from source offsets because each match's markup
            // is removed.
            int length = builder.length();
            builder.append((CharSequence) "@").append((CharSequence) next.getDestructured().getMatch().getGroupValues().get(1));
            // The colour span covers exactly "@name". For "hi @[Ann](u:1)" the output is "hi @Ann"
            // and the span is 3..7.
            builder.setSpan(new ForegroundColorSpan(color), length, builder.length(), 33);
            index = next.getRange().getEndInclusive().intValue() + 1;
        }
        String substring2 = str.substring(index);
        Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String).substring(startIndex)");
        builder.append((CharSequence) substring2);
        return builder;
    }

    public static final String safeSubstring(String str, int start, int end) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // A start outside 0..length becomes 0 and an end outside 0..length becomes length, so
        // "hello" with -1 and 99 yields "hello". The clamped start must still not exceed the
        // clamped end, for example start 4 and end 2, since substring rejects that.
        String substring = str.substring(start < 0 || start > str.length() ? 0 : start, end > str.length() || end < 0 ? str.length() : end);
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
        return substring;
    }

    // Upper-cased first letters of the first two words.
    public static final String initials(String str) {
        if (str == null) {
            return "";
        }
        // Splits on runs of whitespace, so several spaces count as one gap. Leading whitespace
        // still yields an empty first word.
        Pattern compile = Pattern.compile("[\n\r\\s]+");
        Intrinsics.checkNotNullExpressionValue(compile, "compile(\"[\\n\\r\\\\s]+\")");
        List<String> words = StringsKt.split(str, compile, 0);
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(words, 10));
        Iterator<String> it = words.iterator();
        while (it.hasNext()) {
            // firstOrNull gives null for an empty word; that word is skipped later but still takes
            // up an index.
            arrayList.add(StringsKt.firstOrNull(it.next()));
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (Object obj : arrayList) {
            int next = i + 1;
            // Guards against the int index wrapping negative on overflow.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            Character ch = (Character) obj;
            // Only indexes 0 and 1 count. "ann marie smith" gives "AM", while " ann bob" gives
            // only "A" because the empty first word uses index 0.
            if (i <= 1 && ch != null) {
                sb.append(Character.toUpperCase(ch.charValue()));
            }
            i = next;
        }
        return sb.toString();
    }

    public static final String toVimeoUrl(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // The id is appended as is, with no encoding.
        return "https://www.vimeo.com/" + str;
    }

    public static final String toYoutubeUrl(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        return "https://www.youtube.com/watch?v=" + str;
    }

    public static final String lastPathSegment(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // The pattern matches the run of non-slash characters at the end, and group 0 is that
        // whole match, so "a/b/c.png" gives "c.png".
        MatchResult match = lastPathSegmentPattern.find(str, 0);
        if (match != null) {
            List<String> groupValues = match.getGroupValues();
            if (groupValues != null) {
                String segment = (String) CollectionsKt.getOrNull(groupValues, 0);
                if (segment != null) {
                    return segment;
                }
            }
        }
        // With no match, as for "a/b/" with its trailing slash, the input is returned unchanged.
        return str;
    }

    public static final Regex getLegacyMentionPattern() {
        return legacyMentionPattern;
    }

    public static final Regex getMentionMarkupPattern() {
        return mentionMarkupPattern;
    }

    static {
        // MULTILINE applies only to the legacy pattern; the other patterns keep ^ and $ at the
        // ends of the input.
        RegexOption regexOption = RegexOption.MULTILINE;
        // Legacy mentions are three lazily captured parenthesised groups between §§ markers.
        legacyMentionPattern = new Regex("\\§\\§\\((.*?)\\)\\((.*?)\\)\\((.*?)\\)\\§\\§", regexOption);
        // Group 1 is the numeric video id, optionally followed by "/word". It may come after an
        // optional channels/ or groups/<name>/videos/ path.
        vimeoUrlPattern = new Regex("^(?:http|https)?(?::\\/\\/)?(?:www\\.)?vimeo.com/(?:channels/(?:\\w+/)?|groups/(?:[^/]*)/videos/|)(\\d+(?:/\\w+)?)(?:|/\\?)");
        // Group 1 is the id after youtu.be/, youtube.com/v/, embed/ or a watch path's v=
        // parameter, and it ends at the first #, & or ?.
        youtubeUrlPattern = new Regex("^(?:http|https)?(?::\\/\\/)?(?:www\\.)?(?:youtu(?:\\.be|be\\.com)\\/(?:v\\/|embed\\/|watch.*[?&]v=|))([^#&?]+)");
        // Two runs of three digits joined by a dash, found anywhere in the string.
        phoneNumberPattern = new Regex("([0-9]{3})-([0-9]{3})");
        lastPathSegmentPattern = new Regex("([^/]+$)");
        // Group 2 holds the value after "filename…=". An optional UTF-n charset prefix is captured
        // in group 1, outside that value.
        contentDispositionPattern = new Regex("filename[^;\\n]*=(UTF-\\d['\"]*)?((['\"]).*?[.]$\\2|[^;\\n]*)?");
        // Group 1 is an escaped quote, a plain quote or nothing, and group 3 must repeat it, so
        // quotes are stripped only when both ends match. Group 2 needs at least one character.
        quotedFilenamePattern = new Regex("^(\\\\\"|\"|)(.{1,})(\\1)$");
        // The groups are name, type and id. Lazy matching stops the name at the first ] and the
        // type at the first colon, and DOT_MATCHES_ALL lets a name span lines.
        mentionMarkupPattern = new Regex("@\\[(.*?)\\]\\((.*?):(.*?)\\)", RegexOption.DOT_MATCHES_ALL);
    }

    public static final SpannableStringBuilder appendHighlightedSuffix(SpannableStringBuilder spannableStringBuilder, Context context, boolean show) {
        Intrinsics.checkNotNullParameter(spannableStringBuilder, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        // With show false the builder is returned untouched.
        if (!show) {
            return spannableStringBuilder;
        }
        // The start offset is taken before appending, so both spans cover the added space as well
        // as the string.
        int length = spannableStringBuilder.length();
        spannableStringBuilder.append((CharSequence) " ").append((CharSequence) context.getString(StringResources.id));
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, LinkColorResources.firstStringId)), length, spannableStringBuilder.length(), 33);
        // Passing true makes 12 a size in density-independent pixels.
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(12, true), length, spannableStringBuilder.length(), 33);
        return spannableStringBuilder;
    }

    public static final String joinWithComma(String first, String second) {
        // With both present, "Oslo" and "Norway" give "Oslo, Norway". Otherwise the non-empty one
        // is returned, and "" when both are null or empty.
        if (first != null && first.length() > 0 && second != null && second.length() > 0) {
            return first + ", " + second;
        }
        if (first == null || first.length() == 0) {
            return second == null ? "" : second;
        }
        return first;
    }

    // Reads the file name from a Content-Disposition value, without surrounding quotes.
    public static final String extractFilename(String str) {
        String filename;
        Regex regex = contentDispositionPattern;
        // Null input becomes "", which the pattern can't match, so the result is null.
        if (str == null) {
            str = "";
        }
        MatchResult match = regex.find(str, 0);
        String unquoted = null;
        if (match == null) {
            filename = null;
        } else {
            // For the value attachment; filename="report.pdf", this yields "report.pdf" with its
            // quotes still on.
            filename = (String) CollectionsKt.getOrNull(match.getGroupValues(), 2);
        }
        if (filename == null) {
            return null;
        }
        MatchResult quotedMatch = quotedFilenamePattern.find(filename, 0);
        if (quotedMatch != null) {
            // Strips the matched quotes, giving report.pdf. An empty file name fails the
            // one-character minimum and gives null.
            unquoted = (String) CollectionsKt.getOrNull(quotedMatch.getGroupValues(), 2);
        }
        return unquoted;
    }

    public static final List<String> extractUrls(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        ArrayList arrayList = new ArrayList();
        // Uses Android's WEB_URL pattern. Matches are collected left to right with duplicates
        // kept, and a read-only copy is returned.
        Matcher matcher = Patterns.WEB_URL.matcher(str);
        while (matcher.find()) {
            arrayList.add(matcher.group());
        }
        return CollectionsKt.toList(arrayList);
    }

    public static final String queryParameter(String url, String queryParameter) {
        Intrinsics.checkNotNullParameter(queryParameter, "queryParameter");
        MatchGroup matchGroup = null;
        // The key is quoted, so characters such as . or + in it match literally. "?" is prefixed
        // so that a bare "v=1&t=2" still matches its first key. For "page?v=abc&t=5" and "v" the
        // result is "abc".
        MatchResult match = new Regex("[?#&]" + Pattern.quote(queryParameter) + "=([^&]+)*").find("?" + url, 0);
        if (match != null) {
            MatchGroupCollection groups = match.getGroups();
            if (groups != null) {
                matchGroup = groups.get(1);
            }
            // The value group is optional, so "v=" followed by & or by the end leaves group 1
            // unset and returns null.
            if (matchGroup != null) {
                return matchGroup.getValue();
            }
        }
        return null;
    }

    public static final String joinDigitGroups(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        MatchResult match = phoneNumberPattern.find(str, 0);
        // The pattern has two groups plus the whole match, so any match passes the size check;
        // only a missing match returns null.
        if (match == null || match.getGroups() == null || match.getGroups().size() != 3) {
            return null;
        }
        MatchGroup firstGroup = match.getGroups().get(1);
        String first = firstGroup != null ? firstGroup.getValue() : null;
        MatchGroup secondGroup = match.getGroups().get(2);
        String second = secondGroup != null ? secondGroup.getValue() : null;
        // Concatenates the two halves, so "call 555-123 now" gives "555123".
        return first + second;
    }

    public static final String extractVimeoId(String str) {
        String id;
        Intrinsics.checkNotNullParameter(str, "<this>");
        MatchResult match = vimeoUrlPattern.find(str, 0);
        if (match == null) {
            id = null;
        } else {
            // Takes group 1 of the start-anchored pattern: vimeo.com/ followed by 12345 gives
            // "12345". No match gives "" rather than null.
            id = (String) CollectionsKt.getOrNull(match.getGroupValues(), 1);
        }
        return id == null ? "" : id;
    }

    public static final String extractYoutubeId(String str) {
        String id;
        Intrinsics.checkNotNullParameter(str, "<this>");
        MatchResult match = youtubeUrlPattern.find(str, 0);
        if (match == null) {
            id = null;
        } else {
            // youtu.be/ followed by abc gives "abc", as does a watch path with v=abc&t=5. No match
            // gives "".
            id = (String) CollectionsKt.getOrNull(match.getGroupValues(), 1);
        }
        return id == null ? "" : id;
    }

    public static final boolean hasNonEmptyRange(String str, int start, int end) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // Uses the same clamping as safeSubstring, so the same start-not-after-end precondition
        // applies.
        return safeSubstring(str, start, end).length() > 0;
    }

    public static final boolean isAliasId(String str) {
        // As in the other id checks here, null gives false and the prefix test is case-sensitive,
        // so "AL-x" is not an alias id.
        return str != null && StringsKt.startsWith(str, IdPrefix.Alias.getPrefix(), false);
    }

    public static final boolean isAppId(String str) {
        return str != null && StringsKt.startsWith(str, IdPrefix.App.getPrefix(), false);
    }

    public static final boolean isAppIdentityId(String str) {
        return str != null && StringsKt.startsWith(str, IdPrefix.AppIdentity.getPrefix(), false);
    }

    public static final boolean isFileUri(String str) {
        return str != null && StringsKt.startsWith(str, "file://", false);
    }

    public static final boolean isGroupId(String str) {
        return str != null && StringsKt.startsWith(str, IdPrefix.Group.getPrefix(), false);
    }

    public static final boolean isMessageId(String str) {
        return str != null && StringsKt.startsWith(str, IdPrefix.Message.getPrefix(), false);
    }

    public static final boolean isUserId(String str) {
        return str != null && StringsKt.startsWith(str, IdPrefix.User.getPrefix(), false);
    }

    public static final boolean isEmptyUserId(String str) {
        return Intrinsics.areEqual("u-00000000-0000-0000-0000-000000000000", str);
    }

    public static final boolean isVimeoUrl(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // matches needs the whole string to fit, unlike extractVimeoId's find. Trailing text after
        // the id makes this false, while the extractor still returns the id.
        return vimeoUrlPattern.matches(str);
    }

    public static final boolean isYoutubeUrl(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // This also needs the whole string to fit. An id followed by #t=5 fails here because the
        // id group stops at #, yet extractYoutubeId still returns the id.
        return youtubeUrlPattern.matches(str);
    }

    public static final String nullIfEmpty(String str) {
        boolean empty;
        // Only null and "" count as empty; " " is returned unchanged.
        if (str == null || str.length() == 0) {
            empty = true;
        } else {
            empty = false;
        }
        return empty ? null : str;
    }

    public static final String generateAppId() {
        return "a-" + UUID.randomUUID();
    }

    public static final String generateMessageId() {
        // Uses the same "m-" prefix as IdPrefix.Message, so isMessageId accepts these ids.
        return "m-" + UUID.randomUUID();
    }

    public static final String generateRandomUuid() {
        return String.valueOf(UUID.randomUUID());
    }

    public static final String lastLine(String str) {
        if (str != null) {
            // lines splits on \r\n, \n and \r and keeps a trailing empty line, so "a\nb\n" gives
            // "". Null input gives null.
            List lines = StringsKt.lines(str);
            if (lines != null) {
                return (String) CollectionsKt.lastOrNull(lines);
            }
        }
        return null;
    }

    public static final Spannable linkifyMentions(String str, int color, Context context, boolean show, Function1<? super String, Unit> onClick) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        // Mentions are coloured first, then the suffix is appended after them, and finally click
        // handling is applied to the combined text.
        return LinkifyUtilsKt.linkifyWithClickHandler(appendHighlightedSuffix(highlightMentions(str, color), context, show), onClick);
    }
}
