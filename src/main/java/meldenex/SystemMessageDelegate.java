/*
 * Shows conversation items whose message type is "system" as plain text. The view type check
 * compares the type without regard to case. Each bind runs the inherited bindItem and then passes
 * the item's text to SpannedTextBinder's showText. The holder keeps one text view for the message.
 */
package meldenex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.inbox.binders.SpannedTextBinder;
import app.inbox.holders.MessageHolder;
import com.jakewharton.rxrelay2.PublishRelay;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;
import java.util.List;
import messages.MessageViewHolder;
import kotlin.text.StringsKt;

public final class SystemMessageDelegate
  extends HighlightAdapter implements SpannedTextBinder
{
  @Override
  protected boolean isForViewType(List<ConversationItem> items, int adapterPosition) {
    // ignoreCase is true, so "System" and "SYSTEM" also match; a null message type gives false
    // because the fixed "system" receiver is never null.
    return StringsKt.equals("system", items.get(adapterPosition).getMessageType(), true);
  }
  
  @Override
  protected void onBindViewHolder(List<ConversationItem> items, int i, RecyclerView.ViewHolder holder, List<Object> payloads) {
    ConversationItem item = items.get(i);
    SystemMessageDelegate.SystemMessageViewHolder vh = (SystemMessageDelegate.SystemMessageViewHolder)holder;
    bindItem(vh, item);
    // The raw item text goes straight to showText as a CharSequence, with no highlight or linkify
    // step.
    bindSystemMessage(vh, item.getText());
  }
  
  @Override
  protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_highlight_system_message, parent, false);
    return new SystemMessageDelegate.SystemMessageViewHolder(view);
  }
  
  public void bindSystemMessage(MessageHolder views, CharSequence text) {
    // Uses the SpannedTextBinder default, with this delegate as its receiver.
    SpannedTextBinder.DefaultImpls.showText(this, views, text);
  }
  
  public SystemMessageDelegate(PublishRelay<ConversationItem> onClickRelay) {
    super(onClickRelay);
  }
  
  public final class SystemMessageViewHolder extends MessageViewHolder implements MessageHolder {
    private final AppCompatTextView message;
    
    @Override
    public AppCompatTextView getMessage() {
      return this.message;
    }
    
    public SystemMessageViewHolder(View itemView) {
      super(itemView);
      // The text view is found by the Firebase library's text id; findViewById returns null if the
      // layout has no such view.
      this.message = (AppCompatTextView)itemView.findViewById(com.google.firebase.R.id.text);
    }
  }
}
