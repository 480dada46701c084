/*
 * Adapter delegate that draws the add-more tile in a gallery RecyclerView list. It claims a
 * position by checking the list entry there, inflates item_add_more for each new holder, and on
 * bind makes the whole row emit GalleryEvent.Dismissed into the relay given to the constructor, so
 * the tap reaches whoever subscribes to that relay. The untyped overrides at the end are what the
 * adapter-delegates library calls; they cast and forward to the typed methods.
 */
package app.calvafen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;

import gallery.GalleryEvent;
import gallery.GalleryListItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

public final class AddMoreDelegate extends AbsListItemAdapterDelegate {
    /**
     * Supplied by the caller and shared with it; each tap on a bound row pushes one event into it.
     */
    private final PublishRelay<GalleryEvent> onClickObserver;

    /**
     * Holds no view references, because only the root itemView is used, as the click target.
     */
    public final class AddMoreViewHolder extends RecyclerView.ViewHolder {
        public AddMoreViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    public AddMoreDelegate(PublishRelay<GalleryEvent> onClickObserver) {
        Intrinsics.checkNotNullParameter(onClickObserver, "onClickObserver");
        this.onClickObserver = onClickObserver;
    }

    @Override
    protected AddMoreViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The parent is passed so the layout params from the XML apply, but attachToRoot is false
        // because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_more, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new AddMoreViewHolder(view);
    }

    /**
     * Matches on the entry at position in items, not on the item argument. Any
     * GalleryListItem.AddItem there is handled by this delegate.
     */
    protected boolean isForViewType(DiffItem item, List<? extends DiffItem> items, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        return items.get(position) instanceof GalleryListItem.AddItem;
    }

    protected void onBindViewHolder(GalleryListItem item, AddMoreViewHolder holder, List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Setting the listener on each bind replaces any earlier one, so a recycled holder never
        // fires twice. The listener captures only the delegate, not the item, so every add-more
        // row emits the same event.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AddMoreDelegate.bindItem$lambda$0(AddMoreDelegate.this, view);
            }
        });
    }

    private static final void bindItem$lambda$0(AddMoreDelegate this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The event is a singleton with no item or position data.
        this$0.onClickObserver.accept(GalleryEvent.Dismissed.INSTANCE);
    }

    @Override
    public boolean isForViewType(Object obj, List list, int i) {
        // Bridge from the library's raw signature; the cast throws ClassCastException if the
        // adapter's list holds something that is not a DiffItem.
        return isForViewType((DiffItem) obj, (List<? extends DiffItem>) list, i);
    }

    @Override
    public void onBindViewHolder(Object obj, RecyclerView.ViewHolder viewHolder, List list) {
        // The holder cast relies on the library binding only holders that this delegate's
        // onCreateViewHolder produced.
        onBindViewHolder((GalleryListItem) obj, (AddMoreViewHolder) viewHolder, (List<? extends Object>) list);
    }
}
