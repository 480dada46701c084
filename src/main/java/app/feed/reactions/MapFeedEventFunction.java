/*
 * Converts one FeedEventModel into a success UiModel by delegating to the presenter's buildUiModel
 * through its static toUiModel accessor. The presenter reference is held so the choice of
 * available reactions follows the presenter's data manager.
 */
package app.feed.reactions;

import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;

final class MapFeedEventFunction extends Lambda<UiModel<? extends ReactionsPagerUiModel>>
        implements Function1<FeedEventModel, UiModel<? extends ReactionsPagerUiModel>> {
    final ReactionsPresenter presenter;

    @Override
    public final UiModel<ReactionsPagerUiModel> invoke(FeedEventModel it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return ReactionsPresenter.toUiModel(this.presenter, it);
    }

    MapFeedEventFunction(final ReactionsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
