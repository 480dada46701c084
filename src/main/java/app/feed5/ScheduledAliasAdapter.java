/*
 * RecyclerView adapter for the scheduled feed that hands each row type to its own delegate adapter
 * and requests more dates as binding nears the end of the list. The constructor stores shared
 * styling, alias state and config. setupDelegates must run before binding, so that the delegate
 * chain and the load-more callback exist. Each bind first runs the base delegate binding and then
 * may fire the load-more callback.
 */
package app.feed5;

import androidx.recyclerview.widget.RecyclerView;

import app.fragments.DiffItemAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import app.branding.BrandingStyler;
import app.sync.ConfigManager;
import alias2.AliasSenderState;
import feed.callbacks.DateListener;
import feed.callbacks.FeedEventListener;
import kotlin.Unit;

import app.feed.adapters.AliasSenderAdapter;
import app.feed.adapters.EmptyStateAdapter;
import app.feed.adapters.LoadingAdapter;
import app.feed.adapters.PlaceholderAdapter;
import app.feed.adapters.ScheduledPostAdapter;
import app.feed.adapters.TapToCreateAdapter;
import app.feed.adapters.TextItemAdapter;

public final class ScheduledAliasAdapter extends DiffItemAdapter {

    private final BrandingStyler brandingService;
    private final AliasSenderState chooseAliasState;
    private final ConfigManager configManager;
    /**
     * Null until setupDelegates runs; while it is null, binding skips the load-more request.
     */
    private Function0<Unit> loadMoreDatesRelay;

    public ScheduledAliasAdapter(BrandingStyler brandingService,
                                 AliasSenderState chooseAliasState,
                                 ConfigManager configManager) {
        super();
        Intrinsics.checkNotNullParameter(brandingService, "brandingService");
        Intrinsics.checkNotNullParameter(chooseAliasState, "chooseAliasState");
        Intrinsics.checkNotNullParameter(configManager, "configManager");

        this.brandingService = brandingService;
        this.chooseAliasState = chooseAliasState;
        this.configManager = configManager;
    }

    public final void setupDelegates(Function0<Unit> aliasClickRelay,
                                     DateListener onTapToCreate,
                                     FeedEventListener onScheduledCardClicked,
                                     Function0<Unit> onLoadMoreDates) {
        Intrinsics.checkNotNullParameter(aliasClickRelay, "aliasClickRelay");
        Intrinsics.checkNotNullParameter(onTapToCreate, "onTapToCreate");
        Intrinsics.checkNotNullParameter(onScheduledCardClicked, "onScheduledCardClicked");
        Intrinsics.checkNotNullParameter(onLoadMoreDates, "onLoadMoreDates");

        this.loadMoreDatesRelay = onLoadMoreDates;

        // Styling and config go to the delegates that draw branded or scheduled rows, and each
        // callback goes only to the delegate whose rows react to it.
        delegatesManager.addDelegate(new ScheduledPostAdapter(this.brandingService, this.configManager, onScheduledCardClicked))
                .addDelegate(new TextItemAdapter())
                .addDelegate(new TapToCreateAdapter(this.brandingService, onTapToCreate))
                .addDelegate(new EmptyStateAdapter())
                .addDelegate(new AliasSenderAdapter(this.brandingService, aliasClickRelay, this.chooseAliasState))
                .addDelegate(new PlaceholderAdapter())
                .addDelegate(new LoadingAdapter());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        super.onBindViewHolder(holder, position, payloads);
        // Ask for more dates once binding comes near the end of the list
        if (this.getItemCount() - position < 2 && this.getItemCount() > 2) {
            // With 10 items, binding position 9 gives 10 - 9 = 1, which is below 2, so the
            // callback fires; position 8 gives 2 and does not. Lists of two or fewer items never
            // trigger it, and every rebind of the last row fires it again.
            Function0<Unit> fn = this.loadMoreDatesRelay;
            if (fn != null) {
                fn.invoke();
            }
        }
    }
}
