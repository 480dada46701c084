/*
 * Renders a Button row of the scheduled-post detail list as a generic list item and reports taps
 * to a callback supplied by the caller. isForViewType claims rows whose list entry is a Button.
 * onBindViewHolder fills in the title and icon and installs a click listener. A tap goes through
 * handleClick, which passes the row's click action to the callback given at construction.
 */
package belrevan.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapters2.GenericItemAdapter;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.feed.ScheduledPostDetailButtonAction;
import com.welleno.android.core.data.model.ui.feed.ScheduledPostDetailListItem;
import com.welleno.android.ui.widget.coreui.GenericListItemView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ButtonDelegate extends GenericItemAdapter {

    /**
     * Receives the click action of whichever Button row was tapped. It is set once, in the
     * constructor.
     */
    private final Function1<ScheduledPostDetailButtonAction, Unit> onClick;

    public ButtonDelegate(Function1<? super ScheduledPostDetailButtonAction, Unit> onClick) {
        // The unchecked cast only drops the wildcard. A function that accepts any supertype of
        // ScheduledPostDetailButtonAction also accepts that type.
        this.onClick = (Function1<ScheduledPostDetailButtonAction, Unit>) onClick;
    }

    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
        // Decides from the entry at position in items, not from the item argument.
        return items.get(position) instanceof ScheduledPostDetailListItem.Button;
    }

    protected void onBindViewHolder(ScheduledPostDetailListItem item,
                     GenericViewHolder holder,
                     List<? extends Object> payloads) {
        var item2 = (ScheduledPostDetailListItem.Button) item;
        // Kotlin default-argument helpers: the int is the mask of parameters left at their defaults.
        holder.getGenericListItem().setTitle(item2.getTitleRes(), null);
        (holder.getGenericListItem()).setIcon(item2.getIconRes(), item2.getIconTint(), R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
        // The lambda captures the item from this bind. Rebinding a recycled holder replaces the
        // listener, so the next tap reports the new row's action.
        holder.getGenericListItem().setOnClickListener(v -> handleClick(this, item, v));
    }

    private static final void handleClick(ButtonDelegate delegate,
                                          ScheduledPostDetailListItem item,
                                          View v) {
        var item2 = (ScheduledPostDetailListItem.Button) item;
        delegate.onClick.invoke(item2.getClickAction());
    }

    // The supertype is raw, so these forward to the typed overloads above.
    @Override
    public boolean isForViewType(Object item, List items, int position) {
        return isForViewType((DiffItem) item, items, position);
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        onBindViewHolder((ScheduledPostDetailListItem) item, (GenericViewHolder) holder, payloads);
    }
}
