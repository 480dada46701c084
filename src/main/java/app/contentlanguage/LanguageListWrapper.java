/*
 * Turns each list emitted by the data manager into the UI model the view receives. The list is
 * first made a success model and then passed through the contract's wrapLanguages, so a null list
 * becomes an empty success.
 */
package app.contentlanguage;

import com.welleno.android.core.data.model.ui.translation.ContentLanguageItem;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;

final class LanguageListWrapper extends Lambda<UiModel<? extends List<? extends ContentLanguageItem>>> implements Function1<List<ContentLanguageItem.ContentLanguage>, UiModel<? extends List<? extends ContentLanguageItem>>> {
    final ContentLanguageContract contract;

    LanguageListWrapper(ContentLanguageContract contractVar) {
        super(1);
        this.contract = contractVar;
    }

    @Override
    public UiModel<? extends List<? extends ContentLanguageItem>> invoke(List<ContentLanguageItem.ContentLanguage> list) {
        // FetchMapper calls this through map, once per emitted list.
        return this.contract.wrapLanguages(UiModel.factory.success(list));
    }
}
