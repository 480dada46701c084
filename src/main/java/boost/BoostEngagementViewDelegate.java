/*
 * Renders a boost-engagement row in the feed action list: isForViewType claims only
 * BoostEngagement items, and onBindViewHolder fills a generic list item with a fixed title,
 * subtitle and touch icon. A click wraps the item's feed event in BoostPostEvent.FeatureSettings
 * and passes it to the callback given at construction.
 */
package boost;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.ui.widget.coreui.GenericListItemView;

import adapters2.GenericItemAdapter;
import feed.action.BoostPostEvent;
import feed.action.FeedEventAction;

import java.util.List;

public final class BoostEngagementViewDelegate extends GenericItemAdapter<FeedEventAction> {

    private final Function1<BoostPostEvent, Unit> onBoostAction;

    @SuppressWarnings("unchecked")
    public BoostEngagementViewDelegate(Function1<? super BoostPostEvent, Unit> onBoostAction) {
        super();
        // The wildcard type is narrowed so the stored callback can be invoked with BoostPostEvent
        // values, which is the only type ever passed to it here.
        this.onBoostAction = (Function1<BoostPostEvent, Unit>) onBoostAction;
    }

    @Override
    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
        return item instanceof FeedEventAction.BoostEngagement;
    }

    @Override
    protected void onBindViewHolder(FeedEventAction item, GenericItemAdapter.GenericViewHolder holder, List<Object> payloads) {

        // The cast depends on this delegate binding only items that its isForViewType check
        // accepted.
        FeedEventAction.BoostEngagement boostEngagement = (FeedEventAction.BoostEngagement) item;

        holder.getGenericListItem().setTitle(R.string.boost_engagement, null);

        (holder.getGenericListItem()).setSubtitle(R.string.boost_engagement_subtitle, null, null);

        (holder.getGenericListItem()).setIcon(R.drawable.ic_touch, null, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);

        holder.getGenericListItem().setOnClickListener(view ->
                onBoostAction.invoke(new BoostPostEvent.FeatureSettings(boostEngagement.getFeedEvent())));

    }

}
