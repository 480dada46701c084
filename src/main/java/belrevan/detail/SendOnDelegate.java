/*
 * Shows a post's scheduled send time as a tappable list row and turns a tap into a reschedule
 * request. isForViewType claims SendOn rows. onBindViewHolder sets a fixed title, formats the
 * schedule's sendAt into a date-at-time label, hides the icon and shows a chevron. A tap reaches
 * handleClick, which wraps the row's event id and schedule in a Reschedule action for the
 * constructor's callback.
 */
package belrevan.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.spans.ContextUtils;
import app.util.DateUtilsKt;

import adapters2.GenericItemAdapter;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.feed.ScheduledPostDetailButtonAction;
import com.welleno.android.core.data.model.ui.feed.ScheduledPostDetailListItem;
import com.welleno.android.ui.widget.coreui.GenericListItemView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.joda.time.DateTime;

public final class SendOnDelegate extends GenericItemAdapter {

    /**
     * Receives a Reschedule action when the row is tapped. The constructor's onClick argument is
     * stored here.
     */
    private final Function1<ScheduledPostDetailButtonAction, Unit> onReschedule;

    public SendOnDelegate(Function1<? super ScheduledPostDetailButtonAction, Unit> onClick) {
        this.onReschedule = (Function1<ScheduledPostDetailButtonAction, Unit>) onClick;
    }

    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
        return items.get(position) instanceof ScheduledPostDetailListItem.SendOn;
    }

    protected void onBindViewHolder(ScheduledPostDetailListItem item,
                     GenericViewHolder holder,
                     List<? extends Object> payloads) {
        var item2 = (ScheduledPostDetailListItem.SendOn) item;
        // Kotlin default-argument helpers: the int is the mask of parameters left at their defaults.
        holder.getGenericListItem().setTitle(R.string.send_on, null);
        // sendAt is turned into a Joda DateTime and then rendered twice: once as a date without
        // the year and once as a time only. The time uses the holder's context.
        DateTime dateTime2 = DateTimeConverter.fromTimestamp(item2.getSchedule().getSendAt());
        String date = DateUtilsKt.formatDateNoYear(dateTime2);
        String timeOnly = DateUtilsKt.formatTimeOnly(dateTime2, ContextUtils.getContext(holder));
        // date_at_time receives the date as its first format argument and the time as its second.
        // The string resource decides how the two are arranged in the label.
        String string = ContextUtils.getContext(holder).getString(R.string.date_at_time, date, timeOnly);
        // The formatted date and time is the row's right label; colour and margin keep their
        // defaults.
        holder.getGenericListItem().addRightLabel(string, null, null);
        // The row has no icon: hideIcon with its default (hide).
        holder.getGenericListItem().hideIcon(true);
        holder.getGenericListItem().showChevron();
        // The listener captures the item from this bind. On every tap, handleClick casts it to
        // SendOn and builds a new Reschedule from its event id and schedule.
        holder.getGenericListItem().setOnClickListener(v -> handleClick(this, item, v));
    }

    private static final void handleClick(SendOnDelegate delegate,
                                          ScheduledPostDetailListItem item,
                                          View v) {
        var item2 = (ScheduledPostDetailListItem.SendOn) item;
        delegate.onReschedule.invoke(
                new ScheduledPostDetailButtonAction.Reschedule(item2.getEventId(),
                                                               item2.getSchedule()));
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
