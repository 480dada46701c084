/*
 * Maps the stored metadata of a message translation to its display state by checking error, then
 * loading, then whether any translated text exists.
 */
package app.sync2;

import com.welleno.android.core.data.model.ui.translation.TranslationMetaResponse;
import com.welleno.android.core.data.model.ui.translation.TranslationState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MessageTranslationStateMapper extends Lambda<TranslationState> implements Function1<TranslationMetaResponse, TranslationState> {
    public static final MessageTranslationStateMapper INSTANCE = new MessageTranslationStateMapper();

    @Override
    public final TranslationState invoke(TranslationMetaResponse it) {
        if (it.getHasError()) {
            return TranslationState.Error;
        }
        if (it.isLoading()) {
            return TranslationState.Loading;
        }
        CharSequence text = it.getText();
        // Non-empty text gives Done, where the feed mapper gives LanguageSettings; null or empty
        // text gives Translate.
        return text != null && text.length() > 0 ? TranslationState.Done : TranslationState.Translate;
    }

    MessageTranslationStateMapper() {
        super(1);
    }
}
