/*
 * Shows conversation items whose isYoutube(gson) check passes as an embedded video view with a
 * title. Each bind runs the inherited bindItem and then bindYoutube, which passes this delegate to
 * YouTubeRenderer's helper so it can read Gson and the click relay back through getters. The
 * PlaceholderRenderer bindView entry point goes to the helper's bindNoOp. The holder keeps the
 * video view, the title and a Disposable slot set by binding code.
 */
package meldenex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.inbox.binders.PlaceholderRenderer;
import app.inbox.binders.YouTubeRenderer;
import app.inbox.holders.DisposableItemView;
import app.inbox.holders.VideoItemViews;
import com.jakewharton.rxrelay2.PublishRelay;
import com.google.gson.Gson;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;
import com.welleno.android.ui.widget.video.youtube.YouTubeView;
import java.util.List;
import messages.MessageViewHolder;

public final class YoutubeDelegate
  extends HighlightAdapter implements YouTubeRenderer, PlaceholderRenderer
{
  /**
   * Kept here as well as passed to the superclass so getStream can return the same relay.
   */
  private final PublishRelay<ConversationItem> onClickRelay;
  private final Gson gson;
  
  @Override
  protected boolean isForViewType(List<ConversationItem> items, int adapterPosition) {
    // The same Gson that getGson exposes decides whether a position belongs to this delegate.
    return items.get(adapterPosition).isYoutube(gson);
  }
  
  @Override
  protected void onBindViewHolder(List<ConversationItem> items, int i, RecyclerView.ViewHolder holder, List<Object> payloads) {
    ConversationItem item = items.get(i);
    // The cast assumes the holder came from this delegate's onCreateViewHolder; a holder of
    // another class throws ClassCastException here.
    YoutubeDelegate.YoutubeViewHolder vh = (YoutubeDelegate.YoutubeViewHolder)holder;
    bindItem(vh, item);
    // Item-level binding runs before the video content on every bind; payloads are not read, so
    // partial rebinds do the full work.
    bindYoutube(vh, item);
  }
  
  @Override
  protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_highlight_youtube, parent, false);
    return new YoutubeDelegate.YoutubeViewHolder(view);
  }
  
  @Override
  public void bindView(DisposableItemView views, ConversationItem item) {
    // Reached only through the PlaceholderRenderer interface; onBindViewHolder here never calls
    // it.
    PlaceholderRenderer.Helpers.bindNoOp(this, views, item);
  }
  
  public void bindYoutube(VideoItemViews views, ConversationItem item) {
    // Passes this delegate so the helper can call back getGson and getStream while binding the
    // video and title.
    YouTubeRenderer.YouTubeHelper.bindYouTube(this, views, item);
  }
  
  @Override
  public Gson getGson() {
    return this.gson;
  }
  
  @Override
  public PublishRelay<ConversationItem> getStream() {
    return this.onClickRelay;
  }
  
  public YoutubeDelegate(PublishRelay<ConversationItem> onClickRelay, Gson gson) {
    super(onClickRelay);
    this.onClickRelay = onClickRelay;
    this.gson = gson;
  }
  
  public final class YoutubeViewHolder extends MessageViewHolder implements VideoItemViews {
    private final YouTubeView youtubePlayer;
    private final TextView youtubeTitle;
    /**
     * Starts as null; the holder only stores it, and binding code writes it through setDisposable.
     */
    private io.reactivex.disposables.Disposable disposable;
    
    @Override
    public YouTubeView getVideoView() {
      return this.youtubePlayer;
    }
    
    @Override
    public TextView getTitle() {
      return this.youtubeTitle;
    }
    
    @Override
    public io.reactivex.disposables.Disposable getDisposable() {
      return this.disposable;
    }
    
    @Override
    public void setDisposable(io.reactivex.disposables.Disposable disposable) {
      this.disposable = disposable;
    }
    
    public YoutubeViewHolder(View itemView) {
      super(itemView);
      this.youtubePlayer = (YouTubeView)itemView.findViewById(R.id.youtube_player);
      // The player and title views are looked up once per holder, not on each bind.
      this.youtubeTitle = (TextView)itemView.findViewById(R.id.youtube_title);
    }
  }
}
