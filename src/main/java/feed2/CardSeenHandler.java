package feed2;

import androidx.recyclerview.widget.RecyclerView;

import ci.w_2;

import app.function.l_2;

import app.collections.m_2;

 /**
  * Runs when the seen delay fires. The preview flag is read at fire time, and preview cards are
  * never reported to the relay.
  */
 final class CardSeenHandler extends m_2 implements l_2 {
    final RecyclerView.ViewHolder holder;
    final FeedEventAdapter adapter;

    public void invoke(String eventId) {
        if (!((FeedEventAdapter.FeedEventViewHolder) holder).isPreview()) {
            FeedEventAdapter.getCardSeenRelay(adapter).accept(eventId);
        }
    }

    /**
     * Untyped entry point. A non-String argument throws ClassCastException.
     */
    @Override
    public Object invoke(Object o) {
        this.invoke((String) o);
        return w_2.a;
    }

     CardSeenHandler(RecyclerView.ViewHolder holder, FeedEventAdapter adapter) {
        super(1);
        this.holder = holder;
        this.adapter = adapter;
    }
}
