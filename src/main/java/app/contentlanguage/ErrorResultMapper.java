/*
 * Stateless mapper that turns a fetch failure into an error UI model. FetchMapper uses its shared
 * instance with onErrorReturn, so a failing fetch ends its stream with an error state instead of
 * an error signal.
 */
package app.contentlanguage;

import com.welleno.android.core.data.model.ui.translation.ContentLanguageItem;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;

final class ErrorResultMapper extends Lambda<UiModel<? extends List<? extends ContentLanguageItem>>> implements Function1<Throwable, UiModel<? extends List<? extends ContentLanguageItem>>> {
    public static final ErrorResultMapper INSTANCE = new ErrorResultMapper();

    ErrorResultMapper() {
        super(1);
    }

    @Override
    public final UiModel<List<ContentLanguageItem>> invoke(Throwable it) {
        return UiModel.factory.error(it);
    }
}
