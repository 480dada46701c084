/*
 * Binds conversation items whose isQuote(gson) check passes to a layout holding a QuoteView and a
 * message text view. Each bind first resets the recycled QuoteView, then runs the inherited
 * bindItem and QuoteItemBinder's bindQuote, passing the custom-tabs relay. The binder helpers
 * receive this delegate and read its state back through the interface getters: Gson, the markdown
 * renderer as link handler, the click stream and the shared-element photo-click relay. The holder
 * only stores the two Disposable slots that binding code writes through its setters.
 */
package meldenex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.inbox.binders.QuoteItemBinder;
import app.inbox.binders.RichTextBinder;
import app.inbox.events.SharedElementTransition;
import app.inbox.holders.MessageHolder;
import app.inbox.holders.MessageViews;
import app.inbox.holders.QuoteItemViews;
import com.jakewharton.rxrelay2.PublishRelay;
import com.google.gson.Gson;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.entity.message.PhotoData;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;
import com.welleno.android.ui.conversation.quote.QuoteView;
import customtabs.CustomTabsAction;
import io.reactivex.disposables.Disposable;
import java.util.List;
import messages.MessageViewHolder;
import io.noties.markwon.utils.NoCopySpannableFactory;
import ui.markdown.MarkdownRenderer;

public final class QuoteDelegate
  extends HighlightAdapter
  implements RichTextBinder, QuoteItemBinder
{
  private final MarkdownRenderer markdownProvider;
  /**
   * Kept here as well as passed to the superclass so getStream can return the same relay.
   */
  private final PublishRelay<ConversationItem> onClickRelay;
  private final PublishRelay<CustomTabsAction> onCustomTabsActionRelay;
  /**
   * Returned by getPhotoClicks, so photo taps in a quote are pushed to the relay the owner
   * supplied.
   */
  private final PublishRelay<SharedElementTransition> onSharedElementClickRelay;
  private final Gson gson;
  
  public QuoteDelegate(MarkdownRenderer markdownProvider, PublishRelay<ConversationItem> onClickRelay, PublishRelay<CustomTabsAction> onCustomTabsActionRelay, PublishRelay<SharedElementTransition> onSharedElementClickRelay, Gson gson) {
    super(onClickRelay);
    this.markdownProvider = markdownProvider;
    this.onClickRelay = onClickRelay;
    this.onCustomTabsActionRelay = onCustomTabsActionRelay;
    this.onSharedElementClickRelay = onSharedElementClickRelay;
    this.gson = gson;
  }
  
  @Override
  protected boolean isForViewType(List<ConversationItem> items, int adapterPosition) {
    return items.get(adapterPosition).isQuote(gson);
  }
  
  @Override
  protected void onBindViewHolder(List<ConversationItem> items, int i, RecyclerView.ViewHolder holder, List<Object> payloads) {
    ConversationItem item = items.get(i);
    QuoteDelegate.QuoteViewHolder vh = (QuoteDelegate.QuoteViewHolder)holder;
    // Runs before any binding, so whatever resetView restores on the recycled QuoteView is in
    // place before the new item's data is applied.
    vh.getQuoteView().resetView();
    bindItem(vh, item);
    // The custom-tabs relay is passed explicitly rather than read from a getter, because bindQuote
    // takes it as an argument.
    bindQuoteActions(vh, item, onCustomTabsActionRelay);
  }
  
  @Override
  protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_highlight_reply, parent, false);
    QuoteDelegate.QuoteViewHolder vh = new QuoteDelegate.QuoteViewHolder(view);
    // Set once per holder: with Markwon's NoCopySpannableFactory, setText keeps a Spannable it is
    // given instead of copying it, so spans added later to that object still show.
    vh.getMessage().setSpannableFactory(NoCopySpannableFactory.getInstance());
    return vh;
  }
  
  @Override
  public PublishRelay<SharedElementTransition> getPhotoClicks() {
    return this.onSharedElementClickRelay;
  }
  
  public void bindQuoteActions(QuoteItemViews views, ConversationItem item, PublishRelay<CustomTabsAction> actionRelay) {
    // Passes this delegate so the helper can call back getGson, getLinkHandler, getStream and
    // getPhotoClicks while binding.
    QuoteItemBinder.Helpers.bindQuote(this, views, item, actionRelay);
  }
  
  @Override
  public Gson getGson() {
    return this.gson;
  }
  
  @Override
  public void bindMentions(MessageHolder views, ConversationItem item, PublishRelay<CustomTabsAction> actionRelay) {
    // Mention binding is routed to the helper's bindMessage with the caller's action relay.
    QuoteItemBinder.Helpers.bindMessage(this, views, item, actionRelay);
  }
  
  @Override
  public void bindPhoto(QuoteItemViews view, ConversationItem conversationItem, PhotoData photoData) {
  }
  
  @Override
  public void bindRichText(MessageViews views, ConversationItem item) {
    // Uses the RichTextBinder default implementation, which gets this delegate as its receiver.
    RichTextBinder.DefaultImpls.bindRichText(this, views, item);
  }
  
  @Override
  public MarkdownRenderer getLinkHandler() {
    return this.markdownProvider;
  }
  
  @Override
  public PublishRelay<ConversationItem> getStream() {
    return this.onClickRelay;
  }
  
  public final class QuoteViewHolder extends MessageViewHolder implements QuoteItemViews {
    private final QuoteView quoteView;
    private final AppCompatTextView message;
    /**
     * Two separate Disposable slots; the holder only stores them, they start as null and are set
     * through the setters by binding code.
     */
    private Disposable quoteDisposable;
    private io.reactivex.disposables.Disposable disposable;
    
    @Override
    public QuoteView getQuoteView() {
      return this.quoteView;
    }
    
    @Override
    public AppCompatTextView getMessage() {
      return this.message;
    }
    
    @Override
    public Disposable getQuoteDisposable() {
      return this.quoteDisposable;
    }
    
    @Override
    public void setQuoteDisposable(Disposable quoteDisposable) {
      this.quoteDisposable = quoteDisposable;
    }
    
    @Override
    public io.reactivex.disposables.Disposable getDisposable() {
      return this.disposable;
    }
    
    @Override
    public void setDisposable(io.reactivex.disposables.Disposable disposable) {
      this.disposable = disposable;
    }
    
    public QuoteViewHolder(View itemView) {
      super(itemView);
      this.quoteView = (QuoteView)itemView.findViewById(R.id.reply_forward_view);
      // The message id comes from the Material library's R class; findViewById returns null if the
      // layout lacks it, and the cast passes that null through.
      this.message = (AppCompatTextView)itemView.findViewById(com.google.android.material.R.id.message);
    }
  }
}
