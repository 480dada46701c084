/*
 * Maps the stored metadata of a feed translation to the state shown for it, and logs the loading
 * and error flags on every call.
 */
package app.sync2;

import com.welleno.android.core.data.model.ui.translation.TranslationMetaResponse;
import com.welleno.android.core.data.model.ui.translation.TranslationState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import logging.Logger;

final class FeedTranslationStateMapper extends Lambda<TranslationState> implements Function1<TranslationMetaResponse, TranslationState> {
    public static final FeedTranslationStateMapper INSTANCE = new FeedTranslationStateMapper();

    @Override
    public final TranslationState invoke(TranslationMetaResponse it) {
        Logger.Companion.log("Translation State: isLoading: " + it.isLoading() + " hasError: " + it.getHasError());
        // Error is checked before loading, so metadata with both flags set maps to Error.
        if (it.getHasError()) {
            return TranslationState.Error;
        }
        if (it.isLoading()) {
            return TranslationState.Loading;
        }
        // Non-empty text means a translation exists, giving LanguageSettings; null or empty text
        // gives Translate.
        CharSequence text = it.getText();
        return text != null && text.length() > 0 ? TranslationState.LanguageSettings : TranslationState.Translate;
    }

    FeedTranslationStateMapper() {
        super(1);
    }
}
