/*
 * Renders conversation items whose isTimeline(gson) check passes as a single card in a
 * RecyclerView. onCreateViewHolder inflates the card layout and builds a holder whose constructor
 * hands the card view the client-action relay, the custom-tabs relay and the markdown renderer,
 * once per holder. onBindViewHolder runs the inherited bindItem and then bindCard, which passes
 * this delegate to the TimelineCardsBinder helper so the helper can read Gson back through
 * getGson. The same Gson instance that picks the view type is also the one exposed for binding.
 */
package meldenex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.inbox.binders.TimelineCardsBinder;
import app.inbox.holders.CardTextViews;
import com.jakewharton.rxrelay2.PublishRelay;
import client.action.ClientActionUiEvent;
import com.google.gson.Gson;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;
import com.welleno.android.ui.conversation.cardkit.CardView;
import com.welleno.android.ui.widget.ElasticView;
import customtabs.CustomTabsAction;
import java.util.List;
import messages.MessageViewHolder;
import ui.markdown.MarkdownRenderer;

public final class MessageCardDelegate
  extends HighlightAdapter implements TimelineCardsBinder
{
  /**
   * Handed to every card at holder creation, so actions the card emits reach the relay the owner
   * passed in, not one made here.
   */
  private final PublishRelay<ClientActionUiEvent> clientActionRelay;
  private final PublishRelay<CustomTabsAction> customTabsActionRelay;
  private final MarkdownRenderer markdownProvider;
  private final Gson gson;
  
  @Override
  protected boolean isForViewType(List<ConversationItem> items, int adapterPosition) {
    // Claims a position only when the item at that index reports itself as a timeline item when
    // parsed with this delegate's Gson.
    return items.get(adapterPosition).isTimeline(gson);
  }
  
  @Override
  protected void onBindViewHolder(List<ConversationItem> items, int i, RecyclerView.ViewHolder holder, List<Object> payloads) {
    ConversationItem item = items.get(i);
    // The cast assumes the holder came from this delegate's onCreateViewHolder; a holder of
    // another class throws ClassCastException here.
    MessageCardDelegate.MessageCardViewHolder vh = (MessageCardDelegate.MessageCardViewHolder)holder;
    // Payloads are not read, so every bind, partial or not, runs the full bindItem then bindCard
    // sequence in this order.
    bindItem(vh, item);
    bindCard(vh, item);
  }
  
  @Override
  protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    // attachToRoot is false because RecyclerView adds the item view itself; the parent is still
    // passed so the layout params resolve.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_card_single, parent, false);
    return new MessageCardDelegate.MessageCardViewHolder(view, this.markdownProvider);
  }
  
  // Accessors used by the inner view holder.
  public static final PublishRelay getClientActionRelay(MessageCardDelegate $this) {
    // Returns the relay as a raw PublishRelay, so callers get an unchecked type.
    return $this.clientActionRelay;
  }
  
  public static final PublishRelay getCustomTabsActionRelay(MessageCardDelegate $this) {
    return $this.customTabsActionRelay;
  }
  
  public void bindCard(CardTextViews views, ConversationItem item) {
    // Passes this delegate as well as the views, so the helper can call getGson on it while
    // filling the card and its texts.
    Helpers.bindCards(this, views, item);
  }
  
  @Override
  public Gson getGson() {
    return this.gson;
  }
  
  public MessageCardDelegate(PublishRelay<ConversationItem> onClickRelay, PublishRelay<ClientActionUiEvent> onClientActionRelay, PublishRelay<CustomTabsAction> onCustomTabsActionRelay, MarkdownRenderer markdownProvider, Gson gson) {
    // The click relay is only given to the superclass; this class keeps no field for it.
    super(onClickRelay);
    this.clientActionRelay = onClientActionRelay;
    this.customTabsActionRelay = onCustomTabsActionRelay;
    this.markdownProvider = markdownProvider;
    this.gson = gson;
  }
  
  /**
   * Inner rather than static so the constructor can reach the enclosing delegate through
   * MessageCardDelegate.this for its relays.
   */
  public final class MessageCardViewHolder extends MessageViewHolder implements CardTextViews {
    private final TextView precedingText;
    private final TextView postText;
    private final CardView itemCard;
    private final ElasticView postTextContainer;
    
    @Override
    public TextView getSecondaryText() {
      // The pre_text view is exposed as the secondary text and post_text as the primary text.
      return this.precedingText;
    }
    
    @Override
    public TextView getPrimaryText() {
      return this.postText;
    }
    
    @Override
    public CardView getCard() {
      return this.itemCard;
    }
    
    public MessageCardViewHolder(View itemView, MarkdownRenderer markdownProvider) {
      super(itemView);
      this.precedingText = (TextView)itemView.findViewById(R.id.pre_text);
      this.postText = (TextView)itemView.findViewById(R.id.post_text);
      this.itemCard = (CardView)itemView.findViewById(R.id.item_card);
      this.postTextContainer = (ElasticView)itemView.findViewById(R.id.post_text_container);
      // Relays are bound once when the holder is built, so a recycled holder keeps the same
      // bindings across items; the last argument is null.
      this.getCard().bindRelays(MessageCardDelegate.getClientActionRelay(MessageCardDelegate.this), MessageCardDelegate.getCustomTabsActionRelay(MessageCardDelegate.this), markdownProvider, null);
    }
  }
}
