/*
 * Adapts a list of stored supported-language entities into UI content-language items through
 * ContentLanguageItem.ContentLanguage.Companion.from, exposed as one shared one-argument function.
 */
package app.sync2;

import com.welleno.android.core.data.model.ui.translation.ContentLanguageItem;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import translation.SupportedLanguageEntity;

final class ContentLanguageMapper extends Lambda implements Function1 {
    public static final ContentLanguageMapper INSTANCE = new ContentLanguageMapper();

    @Override
    public Object invoke(Object obj) {
        // The untyped entry point casts its argument to the entity list and forwards it to the
        // typed overload.
        return invoke((List<SupportedLanguageEntity>) obj);
    }

    public final List<ContentLanguageItem.ContentLanguage> invoke(List<SupportedLanguageEntity> it) {
        return ContentLanguageItem.ContentLanguage.Companion.from(it);
    }

    ContentLanguageMapper() {
        super(1);
    }
}
