/*
 * Preview presenter for a featured post that turns each loading result into calls on the preview
 * view. resultConsumer gives the base presenter a consumer that acts only while the presenter is
 * ready. It shows a loading row, a two-card carousel of the loaded event beside a mock card, or
 * the error. showPreviewUnavailable shows a fixed callout instead.
 */
package app.altefen.feature;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.feed.FeedListItem;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;
import com.welleno.android.ui.feed.altefen.preview.FeedEventPreviewPresenter;
import com.welleno.android.ui.feed.altefen.preview.FeedEventPreviewView;

import kotlin.collections.CollectionsKt;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import app.ui.state.UiModel;

import app.sync.SyncManager;

import ui.model.CalloutModel;
import ui.model.LoadingModel;

public final class FeaturePostPreviewPresenter extends FeedEventPreviewPresenter {
    /**
     * Kept so the mock carousel card can be built from its context.
     */
    private final SyncManager dataManager;

    public FeaturePostPreviewPresenter(SyncManager dataManager) {
        super(dataManager);
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
    }

    private static final void onFeedEventLoaded$lambda$1(FeaturePostPreviewPresenter this$0, UiModel<FeedEventModel> uiModel) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Results that arrive while the presenter is not ready are dropped. The three checks below
        // are independent, so one result can trigger several view calls, for example a loading row
        // followed by the items.
        if (this$0.isReady()) {
            if (uiModel.getInProgress()) {
                FeedEventPreviewView feedEventPreviewView = this$0.getView();
                if (feedEventPreviewView != null) {
                    feedEventPreviewView.showItems(CollectionsKt.listOf(new LoadingModel(0L, 1, null)));
                }
            }
            boolean success = uiModel.getSuccess();
            FeedEventModel items = uiModel.getItems();
            // Items are used only on success, so a failed result that still carries items shows no
            // carousel.
            if (!success) {
                items = null;
            }
            if (items != null) {
                FeedEventPreviewView view = this$0.getView();
                if (view != null) {
                    // The loaded event comes first at carousel size, followed by the mock event
                    // built from the data manager's context.
                    view.showItems(CollectionsKt.listOf(new FeedListItem.FeaturedPost[]{new FeedListItem.FeaturedPost(items, FeedListItem.FeaturedPost.FeaturedPostSize.FeaturedCarousel), FeedListItem.FeaturedPost.Companion.getCarouselMockEvent(this$0.dataManager.getContext())}));
                }
            }
            if (uiModel.getError() != null) {
                FeedEventPreviewView feedEventPreviewView3 = this$0.getView();
                if (feedEventPreviewView3 != null) {
                    feedEventPreviewView3.showError(uiModel.getError());
                }
            }
        }
    }

    @Override
    public Consumer<UiModel<FeedEventModel>> resultConsumer() {
        FeaturePostPreviewPresenter presenter = this;
        return uiModel -> onFeedEventLoaded$lambda$1(presenter, uiModel);
    }

    public final void showPreviewUnavailable() {
        // Unlike the result consumer, this does not check isReady; only a null view skips it.
        FeedEventPreviewView feedEventPreviewView = getView();
        if (feedEventPreviewView != null) {
            feedEventPreviewView.showItems(CollectionsKt.listOf(new CalloutModel(R.string.preview_unavailable, Integer.valueOf(R.string.preview_unavailable_subtitle), null, R.color.interactive, R.drawable.ic_infofilled, false, 32, null)));
        }
    }
}
