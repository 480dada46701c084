/*
 * Binds conversation items whose isTearound(gson) check passes to a layout with a title and a
 * message text. Each bind runs the inherited bindItem and then bindTeaRound, which hands the
 * holder to the RichMessageBinder helper together with a fixed mentionColor argument. The helper
 * gets this delegate and can call back getGson and showSpanned. Gson is the only state this class
 * holds beyond what the superclass keeps.
 */
package meldenex;

import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.inbox.binders.RichMessageBinder;
import app.inbox.holders.MessageHolder;
import app.inbox.holders.MessageWithTitleViews;
import com.jakewharton.rxrelay2.PublishRelay;
import com.google.gson.Gson;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;
import java.util.List;
import messages.MessageViewHolder;

public final class TeaRoundDelegate
  extends HighlightAdapter implements RichMessageBinder
{
  private final Gson gson;
  
  @Override
  protected boolean isForViewType(List<ConversationItem> items, int adapterPosition) {
    // The same Gson that getGson exposes decides whether a position belongs to this delegate.
    return items.get(adapterPosition).isTearound(this.gson);
  }
  
  @Override
  protected void onBindViewHolder(List<ConversationItem> items, int i, RecyclerView.ViewHolder holder, List<Object> payloads) {
    ConversationItem item = items.get(i);
    TeaRoundDelegate.TeaRoundViewHolder vh = (TeaRoundDelegate.TeaRoundViewHolder)holder;
    bindItem(vh, item);
    // The int 544 is passed unchanged as mentionColor for every item; it is not read from a
    // resource here.
    bindTeaRound(vh, item, 544);
  }
  
  @Override
  protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_highlight_tea_round, parent, false);
    return new TeaRoundDelegate.TeaRoundViewHolder(view);
  }
  
  @Override
  public void showSpanned(MessageHolder holder, Spanned message) {
    // Spanned text goes through the RichMessageBinder helper, which receives this delegate along
    // with the holder.
    Helpers.bindSpanned(this, holder, message);
  }
  
  public void bindTeaRound(MessageWithTitleViews views, ConversationItem rt, int mentionColor) {
    // The holder implements MessageWithTitleViews, so the helper can fill the title and message
    // views in a single call.
    Helpers.bindRichText(this, views, rt, mentionColor);
  }
  
  @Override
  public Gson getGson() {
    return this.gson;
  }
  
  public TeaRoundDelegate(PublishRelay<ConversationItem> onClickRelay, Gson gson) {
    // The click relay goes only to the superclass; Gson is kept for the type check and getGson.
    super(onClickRelay);
    this.gson = gson;
  }
  
  public final class TeaRoundViewHolder extends MessageViewHolder implements MessageWithTitleViews {
    private final AppCompatTextView message;
    private final TextView title;
    
    @Override
    public AppCompatTextView getMessage() {
      return this.message;
    }
    
    @Override
    public TextView getTitle() {
      return this.title;
    }
    
    public TeaRoundViewHolder(View itemView) {
      super(itemView);
      // The title id comes from the Firebase library's R class and the message id from Material's;
      // both lookups run once per holder.
      this.title = (TextView)itemView.findViewById(com.google.firebase.R.id.title);
      this.message = (AppCompatTextView)itemView.findViewById(com.google.android.material.R.id.message);
    }
  }
}
