/*
 * Forwards a card's event id to the adapter's card-seen relay once the delayed seen timer fires,
 * unless the bound holder is marked as a preview at that moment.
 */
package feed2;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

 final class CardSeenHandler extends Lambda implements Function1 {
    final RecyclerView.ViewHolder holder;
    final FeedEventAdapter adapter;

    public void invoke(String eventId) {
        // The check runs when the delay ends rather than at attach, so the holder's current
        // preview flag decides.
        if (!((FeedEventAdapter.FeedEventViewHolder) holder).isPreview()) {
            FeedEventAdapter.getCardSeenRelay(adapter).accept(eventId);
        }
    }

    @Override
    public Object invoke(Object o) {
        this.invoke((String) o);
        return Unit.INSTANCE;
    }

     CardSeenHandler(RecyclerView.ViewHolder holder, FeedEventAdapter adapter) {
        super(1);
        this.holder = holder;
        this.adapter = adapter;
    }
}
