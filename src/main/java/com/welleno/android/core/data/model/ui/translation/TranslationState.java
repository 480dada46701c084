/*
 * Declares five translation states; the private constructor adds nothing beyond enum defaults.
 */
package com.welleno.android.core.data.model.ui.translation;

public enum TranslationState {
    Translate,
    Loading,
    Error,
    Done,
    LanguageSettings;

    private TranslationState() {
    }
}
