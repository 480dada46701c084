/*
 * Handles each GifSelectedEvent for one bound holder. GifResultAdapter creates one of these per
 * successful preview load, holding the gif, the holder and the adapter whose relay it feeds.
 */
package sellabex;

import kotlin.Unit;

import com.welleno.android.core.data.model.ui.GifItem;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class SelectionListener
extends Lambda
implements Function1 {
    final GifItem.Gif gif;
    final GifResultAdapter adapter;
    final GifResultAdapter.ResultViewHolder holder;

    // The first tap selects a gif; a tap on the gif that is already selected sends it.
    public final void onSelectionEvent(GifResultAdapter.GifSelectedEvent gifSelectedEvent) {
        // The send check runs before the update, so it sees the state left by the previous tap.
        // Tapping A selects it, tapping A again sends A, and tapping B then selects B and
        // deselects A without sending.
        if (Intrinsics.areEqual(gifSelectedEvent.getId(), this.gif.getId()) && this.holder.isSelected()) {
            GifResultAdapter.access$getGifClickedRelay$p(this.adapter).accept(this.gif);
        }
        this.holder.setSelected(Intrinsics.areEqual(gifSelectedEvent.getId(), this.gif.getId()));
    }

    SelectionListener(GifItem.Gif gif, GifResultAdapter.ResultViewHolder resultViewHolder, GifResultAdapter gifResultAdapter) {
        super(1);
        this.gif = gif;
        this.holder = resultViewHolder;
        this.adapter = gifResultAdapter;
    }

    @Override
    public Object invoke(Object object) {
        this.onSelectionEvent((GifResultAdapter.GifSelectedEvent)object);
        return Unit.INSTANCE;
    }
}
