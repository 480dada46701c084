/*
 * Adapter delegate for the placeholder row shown for an item whose id is the literal "empty-id".
 * It inflates item_highlight_empty, and binding does only argument checks because the holder keeps
 * no views. The Object-typed overrides required by AdapterDelegate cast their arguments and
 * forward to the List-typed overloads.
 */
package meldenex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

public final class EmptyHighlight extends AdapterDelegate {

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false since RecyclerView attaches the returned view.
        View from = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_highlight_empty, parent, false);
        Intrinsics.checkNotNullExpressionValue(from, "from(parent.context)\n   …ght_empty, parent, false)");
        return new EmptyViewHolder(from);
    }


    /**
     * Static because it needs nothing from the delegate; it only wraps the inflated view.
     */
    public static final class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
        }
    }

    protected boolean isForViewType(List<ConversationItem> items, int position) {
        Intrinsics.checkNotNullParameter(items, "items");
        // areEqual compares with equals and tolerates a null id, which simply does not match. Only
        // ids equal to "empty-id" are claimed by this delegate.
        return Intrinsics.areEqual("empty-id", items.get(position).getId());
    }

    // Forwards the raw delegate signature to the typed overload.
    @Override
    public boolean isForViewType(Object items, int position) {
        // A non-List argument throws ClassCastException at this cast.
        return isForViewType((List) items, position);
    }

    // Forwards the raw delegate signature to the typed overload.
    @Override
    public void onBindViewHolder(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {
        onBindViewHolder((List) items, position, holder, payloads);
    }

    /**
     * Nothing to bind: EmptyViewHolder keeps no view references, so only the argument checks run.
     */
    protected void onBindViewHolder(List<ConversationItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter((Object) holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
    }
}
