/*
 * Builds the adapter for the notification list by registering three row delegates with the
 * delegatesManager inherited from DiffItemAdapter. Only the notification-row delegate gets the
 * click relay and the branding and markdown helpers; the empty-state and load-more delegates take
 * no arguments. Callers subscribe to the relay to react to taps.
 */
package notification.list;

import com.jakewharton.rxrelay2.PublishRelay;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.notification.NotificationItem;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

import app.branding.BrandingStyler;
import app.fragments.DiffItemAdapter;
import notifications.EmptyNotificationDelegate;
import notifications.LoadMoreNotificationDelegate;
import notifications.NotificationDelegate;
import ui.markdown.MarkdownRenderer;

/**
 * The notification centre's list: notification rows, the empty state and the load-more row. Row
 * taps go out through getClickRelay; binding near the end asks for the next page.
 */
public final class NotificationListAdapter extends DiffItemAdapter {
    /**
     * A PublishRelay replays nothing, so a tap made before anything subscribes is lost. It also
     * never terminates, so one error cannot end the stream of taps.
     */
    private final PublishRelay<NotificationItem.Notification> clickRelay = PublishRelay.create();

    /**
     * The double cast through the raw AdapterDelegate type cannot be checked at runtime, so both
     * warnings are suppressed.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public NotificationListAdapter(BrandingStyler brandingService, MarkdownRenderer markdownProvider) {
        delegatesManager
                .addDelegate((AdapterDelegate<List<DiffItem>>) (AdapterDelegate) new NotificationDelegate(clickRelay, brandingService, markdownProvider))
                .addDelegate((AdapterDelegate<List<DiffItem>>) (AdapterDelegate) new EmptyNotificationDelegate())
                .addDelegate((AdapterDelegate<List<DiffItem>>) (AdapterDelegate) new LoadMoreNotificationDelegate());
    }

    /**
     * Returns the same relay on every call, so a subscription made before the adapter is attached
     * still receives taps.
     */
    public PublishRelay<NotificationItem.Notification> getClickRelay() {
        return clickRelay;
    }
}
