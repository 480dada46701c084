package app.translation;

import app.ui.state.UiModel;
import app.collections.m_2;

/**
 * Stateless shared instance that turns a removal count into a success model.
 */
final class RemoveTranslationSuccessWrapper extends m_2<UiModel<? extends Integer>> implements ni.l_2<Integer, UiModel<? extends Integer>> {

    public static final RemoveTranslationSuccessWrapper INSTANCE = new RemoveTranslationSuccessWrapper();

    RemoveTranslationSuccessWrapper() {
        super(1);
    }

    @Override
    public final UiModel<Integer> invoke(Integer it) {
        return UiModel.factory.success(it);
    }
}
