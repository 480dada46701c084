package app.translation;

import app.ui.state.UiModel;
import app.collections.m_2;

/**
 * Stateless shared instance that turns a removal failure into an error model.
 */
final class RemoveTranslationErrorWrapper extends m_2<UiModel<? extends Integer>> implements ni.l_2<Throwable, UiModel<? extends Integer>> {

    public static final RemoveTranslationErrorWrapper INSTANCE = new RemoveTranslationErrorWrapper();

    RemoveTranslationErrorWrapper() {
        super(1);
    }

    @Override
    public final UiModel<Integer> invoke(Throwable it) {
        return UiModel.factory.error(it);
    }
}
