package app.contentlanguage;

import com.welleno.android.core.data.model.ui.translation.ContentLanguageItem;

import java.util.List;

import app.function.l_2;

import app.collections.m_2;

import app.ui.state.UiModel;

/**
 * Wraps each emitted list as a success and passes it through wrapLanguages, so the contract
 * decides the final item list.
 */
final class LanguageListWrapper extends m_2 implements l_2<List<ContentLanguageItem.ContentLanguage>, UiModel<? extends List<? extends ContentLanguageItem>>> {
    final ContentLanguageContract contract;

    LanguageListWrapper(ContentLanguageContract contractVar) {
        super(1);
        this.contract = contractVar;
    }

    @Override
    public UiModel<? extends List<? extends ContentLanguageItem>> invoke(List<ContentLanguageItem.ContentLanguage> list) {
        return this.contract.wrapLanguages(UiModel.factory.success(list));
    }
}
