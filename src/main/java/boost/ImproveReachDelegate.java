package boost;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.ui.widget.coreui.GenericListItemView;

import adapters2.GenericItemAdapter;
import feed.action.BoostAction;
import feed.action.FeedEventAction;

import java.util.List;

/**
 * Row for a RemindFeedEventAudience item. Tapping it sends an ImproveReach action for that item's
 * feed event.
 */
public final class ImproveReachDelegate extends GenericItemAdapter<FeedEventAction> {

    private final Function1<BoostAction, Unit> onBoostAction;

    @SuppressWarnings("unchecked")
    public ImproveReachDelegate(Function1<? super BoostAction, Unit> onBoostAction) {
        super();
        this.onBoostAction = (Function1<BoostAction, Unit>) onBoostAction;
    }

    @Override
    protected boolean isMatchingItem(DiffItem item, List<DiffItem> items, int position) {
        return item instanceof FeedEventAction.RemindFeedEventAudience;
    }

    @Override
    protected void bindItem(FeedEventAction item, GenericItemAdapter.GenericViewHolder holder, List<Object> payloads) {

        FeedEventAction.RemindFeedEventAudience remindAudience = (FeedEventAction.RemindFeedEventAudience) item;

        GenericListItemView.setTitle$default(holder.getGenericListItem(), R.string.improve_reach, null, 2, null);

        GenericListItemView.setSubtitle$default(holder.getGenericListItem(), R.string.improve_reach_subtitle, null,
                null, 6, null);

        GenericListItemView.setIcon$default(holder.getGenericListItem(), R.drawable.ic_notification_tilt, null, null,
                null, false, 30, null);

        // Set on every bind, replacing the listener from the row's previous item so a recycled row
        // acts on its current feed event.
        holder.getGenericListItem().setOnClickListener(view ->
                onBoostAction.invoke(new BoostAction.ImproveReach(remindAudience.getFeedEvent())));

    }

}
