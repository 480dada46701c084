/*
 * Renders a favourites entry of the directory as a row that holds its own horizontal list of
 * contacts, and turns taps in that inner list into conversation navigation on the event bus.
 * onCreateViewHolder builds each holder and calls setup once: setup gives a DirectoryAdapter a
 * single ContactItemDelegate that feeds the adapter's action relay, attaches a horizontal layout
 * manager and subscribes to that relay. bindItem then only replaces the inner adapter's items, so
 * a rebind keeps the existing subscription. An OpenChat action with a direct chat id posts a
 * conversation action; profile and empty actions only log a warning.
 */
package app.directory3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import adapters.BaseDiffAdapter;

import app.directory.actions.DirectoryAction;
import app.sync.EventBus;
import app.sync.SyncManager;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.directory.DirectoryItem;
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager;

import app.navigation.ConversationAction;

import directory.sync.DirectoryAdapter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import logging.Logger;

import com.jakewharton.rxrelay2.PublishRelay;

public final class FavouritesDelegate extends BaseDiffAdapter<DirectoryItem, DiffItem, FavouritesDelegate.FavouritesViewHolder> {

    private final EventBus rxEventBus;
    /**
     * Handed to each holder's inner DirectoryAdapter.
     */
    private final SyncManager dataManager;

    public final class FavouritesViewHolder extends RecyclerView.ViewHolder {
        private final DirectoryAdapter adapter;
        private final EventBus eventBus;
        private final RecyclerView recycler;
        /**
         * Subscription to the inner adapter's action relay; it is replaced each time
         * subscribeToActions runs.
         */
        private Disposable disposable;

        public FavouritesViewHolder(View itemView, EventBus rxEventBus) {
            super(itemView);
            this.eventBus = rxEventBus;
            View findViewById = itemView.findViewById(R.id.favourites_recycler);
            this.recycler = (RecyclerView) findViewById;
            // Each holder gets its own inner adapter, built with the outer delegate's dataManager.
            this.adapter = new DirectoryAdapter(FavouritesDelegate.this.dataManager);
        }

        private final void subscribeToActions() {
            Disposable disposable = this.disposable;
            // Disposing the previous subscription keeps one tap from posting two conversation
            // actions if setup runs again.
            if (disposable != null) {
                disposable.dispose();
            }
            Observable<DirectoryAction> actionRelay = this.adapter.getActionRelay();
            this.disposable = actionRelay.subscribe(action -> {
                if (action instanceof DirectoryAction.OpenChat) {
                    String directChatId = ((DirectoryAction.OpenChat) action).getContact().getDirectChatId();
                    // A contact without a direct chat id opens nothing when tapped.
                    if (directChatId != null) {
                        eventBus.post(ConversationAction.factory.createForConversation(directChatId));
                    }
                } else if (action instanceof DirectoryAction.OpenProfile) {
                    // Profile and Empty actions are only logged as warnings in this list.
                    Logger.AppLog.warn("Not implemented for favourites");
                } else if (action instanceof DirectoryAction.Empty) {
                    Logger.AppLog.warn("Not implemented for favourites");
                }
            });
        }

        public final void setup() {
            DirectoryAdapter directoryAdapter = this.adapter;
            // The contact delegate is the only one registered, so the inner list is set up to
            // display contact items.
            AdapterDelegate[] delegates = new AdapterDelegate[1];
            PublishRelay<DirectoryAction> actionRelay = directoryAdapter.getActionRelay();
            // The delegate writes to the same relay that subscribeToActions reads, which links a
            // contact tap to the event bus.
            delegates[0] = new ContactItemDelegate(actionRelay);
            directoryAdapter.setDelegates(delegates);
            RecyclerView recyclerView = this.recycler;
            Context context = this.itemView.getContext();
            // Orientation 0 is LinearLayoutManager's horizontal orientation, not reversed.
            recyclerView.setLayoutManager(new NonPredictiveAnimationLinearLayoutManager(context, 0, false));
            this.recycler.setAdapter(this.adapter);
            // Subscribes only after the delegate and adapter are in place.
            this.subscribeToActions();
        }

        public final DirectoryAdapter getAdapter() {
            return this.adapter;
        }
    }

    public FavouritesDelegate(EventBus rxEventBus, SyncManager dataManager) {
        this.rxEventBus = rxEventBus;
        this.dataManager = dataManager;
    }

    @Override
    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int position) {
        // Claims a position by the element stored there, as the contact delegate does.
        return items.get(position) instanceof DirectoryItem.FavouritesItem;
    }

    protected void bindItem(DirectoryItem item, FavouritesViewHolder holder, List<Object> payloads) {
        // The unchecked cast requires every element of the favourites' item list to be a DiffItem.
        holder.getAdapter().setItems((List<DiffItem>) (List) ((DirectoryItem.FavouritesItem) item).getItems());
    }

    @Override
    protected FavouritesViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favourites, parent, false);
        FavouritesViewHolder holder = new FavouritesViewHolder(view, this.rxEventBus);
        // setup runs once per holder here, not on every bind.
        holder.setup();
        return holder;
    }
}
