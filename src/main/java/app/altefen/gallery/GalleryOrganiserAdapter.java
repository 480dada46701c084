/*
 * Diff-based list adapter for the gallery organiser whose three row delegates all push user
 * actions into one shared relay, which callers read through getEvents. The config manager is
 * handed only to the media row delegate.
 */
package app.altefen.gallery;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import app.fragments.DiffItemAdapter;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import app.sync.ConfigManager;
import app.calvafen.AddMoreDelegate;
import app.calvafen.EmptyStateDelegate;
import app.calvafen.MediaItemDelegate;
import gallery.GalleryEvent;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import com.jakewharton.rxrelay2.PublishRelay;

public final class GalleryOrganiserAdapter extends DiffItemAdapter {
    private final ConfigManager configManager;
    /**
     * PublishRelay forwards each event only to the subscribers present at that moment and never
     * terminates, so events sent before anyone subscribes are not replayed.
     */
    private final PublishRelay<GalleryEvent> events;

    public GalleryOrganiserAdapter(ConfigManager configManager) {
        Intrinsics.checkNotNullParameter(configManager, "configManager");
        this.configManager = configManager;
        PublishRelay<GalleryEvent> relay = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(relay, "create()");
        this.events = relay;
    }

    // The passed delegates are not used; the fixed set of share box delegates is registered instead.
    public final void attachDelegates(AdapterDelegate<List<DiffItem>>... delegates) {
        Intrinsics.checkNotNullParameter(delegates, "delegates");
        // All three delegates get the same relay instance, so one subscription to getEvents sees
        // events from media, add-more and empty-state rows alike.
        delegatesManager.addDelegate(new MediaItemDelegate(this.configManager, this.events)).addDelegate(new AddMoreDelegate(this.events)).addDelegate(new EmptyStateDelegate(this.events));
    }

    public final PublishRelay<GalleryEvent> getEvents() {
        return this.events;
    }
}
