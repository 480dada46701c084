/*
 * Shows conversation items whose isVimeo(gson) check passes as an image with a title. Each bind
 * runs the inherited bindItem and then bindVimeo. The delegate exposes Gson and the click relay
 * through getters so the binder can read them back. The PlaceholderRenderer bindView entry point
 * goes to the helper's bindNoOp. The holder keeps the image view, the title view and a Disposable
 * slot that binding code sets through setDisposable.
 */
package meldenex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.inbox.binders.PlaceholderRenderer;
import app.inbox.binders.VimeoBinder;
import app.inbox.holders.DisposableItemView;
import app.inbox.holders.ImageItemViews;
import com.jakewharton.rxrelay2.PublishRelay;
import com.google.gson.Gson;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;
import com.welleno.android.ui.widget.image.BlinkImageViewImpl;
import java.util.List;
import messages.MessageViewHolder;

public final class VimeoDelegate
  extends HighlightAdapter implements VimeoBinder, PlaceholderRenderer
{
  /**
   * Kept here as well as passed to the superclass so getStream can return the same relay to the
   * binder.
   */
  private final PublishRelay<ConversationItem> onClickRelay;
  private final Gson gson;
  
  @Override
  protected boolean isForViewType(List<ConversationItem> items, int adapterPosition) {
    // The same Gson that getGson exposes decides whether a position belongs to this delegate.
    return items.get(adapterPosition).isVimeo(gson);
  }
  
  @Override
  protected void onBindViewHolder(List<ConversationItem> items, int i, RecyclerView.ViewHolder holder, List<Object> payloads) {
    ConversationItem item = items.get(i);
    // The cast assumes the holder came from this delegate's onCreateViewHolder; a holder of
    // another class throws ClassCastException here.
    VimeoDelegate.VimeoViewHolder vh = (VimeoDelegate.VimeoViewHolder)holder;
    bindItem(vh, item);
    // Item-level binding runs before the Vimeo content on every bind; payloads are not read, so
    // partial rebinds also do the full work.
    bindVimeo(vh, item);
  }
  
  @Override
  protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_highlight_vimeo, parent, false);
    return new VimeoDelegate.VimeoViewHolder(view);
  }
  
  @Override
  public void bindView(DisposableItemView views, ConversationItem item) {
    // Reached only through the PlaceholderRenderer interface; onBindViewHolder here never calls
    // it.
    PlaceholderRenderer.Helpers.bindNoOp(this, views, item);
  }
  
  public void bindVimeo(ImageItemViews views, ConversationItem item) {
    // All Vimeo binding happens in VimeoBinder.DefaultImpls, which reads Gson and the click relay back
    // from this delegate.
    VimeoBinder.DefaultImpls.bindVimeo(this, views, item);
  }
  
  @Override
  public Gson getGson() {
    return this.gson;
  }
  
  @Override
  public PublishRelay<ConversationItem> getStream() {
    // The relay returned here is the one passed in at construction, the same one the superclass
    // got.
    return this.onClickRelay;
  }
  
  public VimeoDelegate(PublishRelay<ConversationItem> onClickRelay, Gson gson) {
    super(onClickRelay);
    this.onClickRelay = onClickRelay;
    this.gson = gson;
  }
  
  public final class VimeoViewHolder extends MessageViewHolder implements ImageItemViews {
    private final BlinkImageViewImpl photo;
    private final TextView title;
    /**
     * Starts as null; the holder only stores it, and binding code writes it through setDisposable.
     */
    private io.reactivex.disposables.Disposable disposable;
    
    @Override
    public BlinkImageViewImpl getImage() {
      return this.photo;
    }
    
    @Override
    public TextView getTitle() {
      return this.title;
    }
    
    @Override
    public io.reactivex.disposables.Disposable getDisposable() {
      return this.disposable;
    }
    
    @Override
    public void setDisposable(io.reactivex.disposables.Disposable disposable) {
      this.disposable = disposable;
    }
    
    public VimeoViewHolder(View itemView) {
      super(itemView);
      this.photo = (BlinkImageViewImpl)itemView.findViewById(R.id.photo);
      // The photo and title views are looked up once per holder by their ids in the inflated
      // layout.
      this.title = (TextView)itemView.findViewById(R.id.vimeo_title);
    }
  }
}
