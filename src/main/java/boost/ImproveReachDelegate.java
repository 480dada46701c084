/*
 * Renders the improve-reach row for RemindFeedEventAudience items as a generic list item with a
 * fixed title, subtitle and tilted notification icon. isForViewType decides which items reach
 * onBindViewHolder, and a click sends BoostPostEvent.ShowDetail, carrying the item's feed event,
 * to the callback supplied at construction.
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

public final class ImproveReachDelegate extends GenericItemAdapter<FeedEventAction> {

    private final Function1<BoostPostEvent, Unit> onBoostAction;

    @SuppressWarnings("unchecked")
    public ImproveReachDelegate(Function1<? super BoostPostEvent, Unit> onBoostAction) {
        super();
        this.onBoostAction = (Function1<BoostPostEvent, Unit>) onBoostAction;
    }

    @Override
    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
        return item instanceof FeedEventAction.RemindFeedEventAudience;
    }

    @Override
    protected void onBindViewHolder(FeedEventAction item, GenericItemAdapter.GenericViewHolder holder, List<Object> payloads) {

        // The cast depends on isForViewType having accepted only RemindFeedEventAudience items,
        // and the variable is read later, when the row is clicked.
        FeedEventAction.RemindFeedEventAudience remindAudience = (FeedEventAction.RemindFeedEventAudience) item;

        holder.getGenericListItem().setTitle(R.string.improve_reach, null);

        (holder.getGenericListItem()).setSubtitle(R.string.improve_reach_subtitle, null, null);

        (holder.getGenericListItem()).setIcon(R.drawable.ic_notification_tilt, null, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);

        // The listener is replaced on every bind, so a recycled row reports the feed event of the
        // item last bound to it.
        holder.getGenericListItem().setOnClickListener(view ->
                onBoostAction.invoke(new BoostPostEvent.ShowDetail(remindAudience.getFeedEvent())));

    }

}
