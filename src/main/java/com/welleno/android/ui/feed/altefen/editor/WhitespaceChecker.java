/*
 * Stateless singleton with null-safe character tests; a null character, or any character other
 * than a newline or a space respectively, yields false.
 */
package com.welleno.android.ui.feed.altefen.editor;

public final class WhitespaceChecker {
    public static final WhitespaceChecker INSTANCE = new WhitespaceChecker();

    private WhitespaceChecker() {
    }

    public final boolean isNewline(Character character) {
        return (character == null || character.charValue() != '\n') ? false : true;
    }

    public final boolean isSpace(Character character) {
        return (character == null || character.charValue() != ' ') ? false : true;
    }
}
