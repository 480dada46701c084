/*
 * Shows conversation items that report isSimpleMessage as linkified text with a highlight colour.
 * Each bind runs the inherited bindItem, builds a highlighted Spanned from the item, linkifies it
 * and sets it as precomputed text. The message view is then made non-clickable and non-focusable.
 * Only the click relay is held, through the superclass.
 */
package meldenex;

import android.text.Spannable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.inbox.binders.SpannedTextBinder;
import app.inbox.holders.MessageHolder;
import app.tint.TextViewExtKt;
import app.util.LinkifyUtilsKt;
import com.jakewharton.rxrelay2.PublishRelay;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;
import java.util.List;
import messages.MessageViewHolder;

public final class SimpleMessageDelegate
  extends HighlightAdapter implements SpannedTextBinder
{
  @Override
  protected boolean isForViewType(List<ConversationItem> items, int adapterPosition) {
    // Unlike its sibling delegates, this check needs no Gson.
    return items.get(adapterPosition).isSimpleMessage();
  }
  
  @Override
  protected void onBindViewHolder(List<ConversationItem> items, int i, RecyclerView.ViewHolder holder, List<Object> payloads) {
    ConversationItem item = items.get(i);
    SimpleMessageDelegate.SimpleMessageViewHolder vh = (SimpleMessageDelegate.SimpleMessageViewHolder)holder;
    bindItem(vh, item);
    // The highlight colour is resolved from the warning_surface resource on each bind through the
    // inherited getContext.
    Spanned messageSpannable = item.getSpannableWithHighlight(ContextCompat.getColor(getContext(), R.color.warning_surface));
    if (messageSpannable != null) {
      // Text is set only when both the highlighted Spanned and its linkified Spannable are
      // non-null; otherwise this bind does not touch the message text.
      Spannable spannable = LinkifyUtilsKt.linkifyWithClickHandler$default(messageSpannable, null, 1, null);
      if (spannable != null) {
        TextViewExtKt.setTextPrecomputed(vh.getMessage(), spannable);
      }
    }
    // Runs after the text is set on every bind, so the message view ends up neither clickable nor
    // focusable whatever the text binding did to it.
    vh.getMessage().setClickable(false);
    vh.getMessage().setFocusable(false);
  }
  
  @Override
  protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_highlight_simple_message, parent, false);
    return new SimpleMessageDelegate.SimpleMessageViewHolder(view);
  }
  
  public SimpleMessageDelegate(PublishRelay<ConversationItem> onClickRelay) {
    // Needs only the click relay, which the superclass keeps.
    super(onClickRelay);
  }
  
  public final class SimpleMessageViewHolder extends MessageViewHolder implements MessageHolder {
    private final AppCompatTextView message;
    
    @Override
    public AppCompatTextView getMessage() {
      return this.message;
    }
    
    public SimpleMessageViewHolder(View itemView) {
      super(itemView);
      // Looks the message view up once per holder, by the Material library's message id.
      this.message = (AppCompatTextView)itemView.findViewById(com.google.android.material.R.id.message);
    }
  }
}
