/*
 * Scans CommonMark-style inline link parts: the destination (angle-bracketed, or raw with balanced
 * parentheses), the label, and the title. Every method is static and stateless. Each takes a start
 * index and returns an end index, or -1 when the text at that position cannot form the part. In
 * all four scanners a backslash also skips the following character when Parsing.isEscapable
 * accepts it, so an escaped delimiter never ends a part.
 */
package app.markdown.link;

import org.commonmark.internal.util.Parsing;

/**
 * Parser for inline link label, destination and title.
 */
public class LinkParser {

    /**
     * Try to parse link destination
     *
     * @return the index where the link destination ends, or -1
     */
    public static int parseLinkDestination(CharSequence s, int pos) {
        // An empty remainder has no destination.
        if (pos >= s.length()) {
            return -1;
        }

        // Angle form: a newline or a second '<' fails, and the result is the index just past '>'.
        // For example, "<a b>" from 0 returns 5, while reaching the end without '>' returns -1.
        if (s.charAt(pos) == '<') {
            pos++;
            while (pos < s.length()) {
                char c = s.charAt(pos);
                switch (c) {
                    case '\n':
                    case '<':
                        return -1;
                    case '>':
                        return pos + 1;
                    case '\\':
                        // When Parsing.isEscapable holds at the next position, that character is skipped too,
                        // so it cannot act as a delimiter.
                        pos++;
                        if (Parsing.isEscapable(s, pos)) {
                            pos++;
                        }
                        break;
                    default:
                        pos++;
                }
            }

            return -1;
        } else {
            // Anything not starting with '<' is read as a raw destination.
            return parseRawDestination(s, pos);
        }
    }

    /**
     * Stops at a space, an ISO control character, or a ')' with no open '(' before it. For
     * example, "a(b)c)" from 0 goes to nesting 1, then back to 0, and returns 5 at the last ')'. A
     * 33rd nested '(' returns -1.
     */
    private static int parseRawDestination(CharSequence s, int pos) {
        final int start = pos;
        int nesting = 0;
        loop:
        while (pos < s.length()) {
            char c = s.charAt(pos);
            switch (c) {
                case ' ':
                    break loop;
                case '(':
                    nesting++;
                    if (nesting > 32) {
                        return -1;
                    }
                    break;
                case ')':
                    if (nesting == 0) {
                        return pos;
                    }
                    nesting--;
                    break;
                case '\\':
                    pos++;
                    if (Parsing.isEscapable(s, pos)) {
                        pos++;
                    }
                    // The index has already advanced past the escape, so the control check and the
                    // increment below are skipped.
                    continue;
            }
            // Control characters such as tab or newline end the destination; '(' and ')' also
            // reach this check but pass it.
            if (Character.isISOControl(c)) {
                break;
            }
            pos++;
        }
        // Zero consumed characters means no destination, so -1 is returned.
        return pos == start ? -1 : pos;
    }

    /**
     * Try to parse link label.
     *
     * @return the index where the link label ends if valid, or -1
     */
    public static int parseLinkLabel(CharSequence s, int pos) {
        // Starts after the opening '[' and returns the index of the closing ']' itself, not the
        // index past it. For example, "ab]" from 0 returns 2. An unescaped '[' fails, and running
        // out of input returns s.length().
        while (pos < s.length()) {
            switch (s.charAt(pos)) {
                case '\\':
                    pos++;
                    if (Parsing.isEscapable(s, pos)) {
                        pos++;
                    }
                    break;
                case '[':
                    return -1;
                case ']':
                    return pos;
                default:
                    pos++;
            }
        }

        return s.length();
    }

    /**
     * Try to parse link title.
     *
     * @return the index where the link title ends if valid, or -1
     */
    public static int parseLinkTitle(CharSequence s, int pos) {
        if (pos >= s.length()) {
            return -1;
        }

        // Accepts three delimiter pairs: ( ), ' ', and " ". Any other start character returns -1.
        final char startDelimiter = s.charAt(pos);
        final char endDelimiter;
        switch (startDelimiter) {
            case '(':
                endDelimiter = ')';
                break;
            case '\'':
            case '"':
                endDelimiter = startDelimiter;
                break;
            default:
                return -1;
        }
        pos++;
        pos = scanToDelimiter(s, pos, endDelimiter);
        // scanToDelimiter returns s.length() for an unterminated title, which this check rejects.
        // For example, "\"hi\"" from 0 scans from 1, finds index 3, and returns 4.
        if (pos == -1 || pos >= s.length() || s.charAt(pos) != endDelimiter) {
            return -1;
        }

        return pos + 1;
    }

    /**
     * Returns the index of the first unescaped delimiter, or s.length() if there is none. For a
     * ')' delimiter, an unescaped '(' returns -1 first, so "(a(b)" cannot be a title.
     */
    public static int scanToDelimiter(CharSequence s, int start, char delimiter) {
        int pos = start;
        while (pos < s.length()) {

            final char c = s.charAt(pos);
            if (c == '\\') {
                pos++;
                if (Parsing.isEscapable(s, pos)) {
                    pos++;
                }
                continue;
            }

            if (c == delimiter) {
                return pos;
            }

            if (delimiter == ')') {
                if (c == '(') {
                    return -1;
                }
            }

            pos++;
        }

        return s.length();
    }
}
