/*
 * Renders conversation items that pass the Gson-based isYoutube check as a row with a YouTube
 * player view and a title. It holds two relays: getStream exposes the click relay of
 * ConversationItem, and getObservable exposes the long-press relay of LongPressEvent. Binding runs
 * the inherited bind, then registers a long-press event, then calls bindItemContent, which hands
 * the row to YouTubeRenderer.YouTubeHelper.bindYouTube. The renderer's bindView callback is routed
 * to subscribeItem. The holder carries a mutable Disposable slot that the helpers can read and
 * replace through the DisposableItemView accessors.
 */
package app.conversation3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.inbox.binders.LongClickBinder;
import app.inbox.binders.YouTubeRenderer;
import app.inbox.events.HoldActions;
import app.inbox.events.LongPressEvent;
import app.inbox.holders.DisposableItemView;
import app.inbox.holders.DisposableRowView;
import app.inbox.holders.VideoItemViews;
import app.messages.MessageViewHolder;

import com.jakewharton.rxrelay2.PublishRelay;

import com.google.gson.Gson;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;
import com.welleno.android.ui.widget.video.youtube.YouTubeView;

import io.reactivex.disposables.Disposable;

import java.util.List;

public final class YouTubeItemDelegate extends ConversationBinder implements LongClickBinder, YouTubeRenderer {
    
    /**
     * Returned by getStream; items are published here on click, as opposed to the long-press
     * relay.
     */
    private final PublishRelay<ConversationItem> clickRelay;
    private final PublishRelay<LongPressEvent> longClickRelay;
    /**
     * Used to recognise YouTube items and exposed to the helpers through getGson.
     */
    private final Gson gson;

    public YouTubeItemDelegate(PublishRelay<ConversationItem> onClickRelay, PublishRelay<LongPressEvent> onLongClickRelay, Gson gson) {
        super();
        this.clickRelay = onClickRelay;
        this.longClickRelay = onLongClickRelay;
        this.gson = gson;
    }

    @Override
    protected boolean isForViewType(List<ConversationItem> items, int position) {
        return items.get(position).isYoutube(gson);
    }

    @Override
    protected void onBindViewHolder(List<ConversationItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        ConversationItem item = items.get(position);
        // Holders from any other delegate would fail this cast.
        YouTubeViewHolder viewHolder = (YouTubeViewHolder) holder;
        bind(viewHolder, item);
        // Same fixed hold-action set as the other rich rows; only the delete flag depends on the
        // item.
        bindActions(viewHolder, new LongPressEvent(item, new HoldActions(true, false, false, false, false, item.canDelete(), 30, null), position));
        bindItemContent(viewHolder, item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_youtube, parent, false);
        return new YouTubeViewHolder(view);
    }

    public void bindActions(DisposableRowView row, LongPressEvent longPressEvent) {
        LongClickBinder.DefaultImpls.bindLongClick(this, row, longPressEvent);
    }

    public void bindItemContent(VideoItemViews video, ConversationItem item) {
        // Passes this delegate as the renderer, so bindYouTube can reach getStream, getGson and
        // bindView.
        YouTubeRenderer.YouTubeHelper.bindYouTube(this, video, item);
    }

    @Override
    public Gson getGson() {
        return this.gson;
    }

    @Override
    public PublishRelay<LongPressEvent> getObservable() {
        return this.longClickRelay;
    }

    @Override
    public void bindView(DisposableItemView item, ConversationItem content) {
        YouTubeRenderer.YouTubeHelper.subscribeItem(this, item, content);
    }

    @Override
    public PublishRelay<ConversationItem> getStream() {
        return this.clickRelay;
    }

    /**
     * Besides the player and title views, it keeps one Disposable per holder, which persists
     * across rebinds of the recycled row.
     */
    public final class YouTubeViewHolder extends MessageViewHolder implements VideoItemViews {
        private final YouTubeView playerView;
        private final TextView titleView;
        /**
         * Starts as null and is only changed through setDisposable; it is not final, unlike the
         * view fields.
         */
        private Disposable disposable;

        public YouTubeViewHolder(View itemView) {
            super(itemView);
            // The layout must supply youtube_player as a YouTubeView and youtube_title as a
            // TextView, or these casts fail.
            View findViewById = itemView.findViewById(R.id.youtube_player);
            this.playerView = (YouTubeView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.youtube_title);
            this.titleView = (TextView) findViewById2;
        }

        @Override
        public io.reactivex.disposables.Disposable getDisposable() {
            return this.disposable;
        }

        @Override
        public YouTubeView getVideoView() {
            return this.playerView;
        }

        @Override
        public void setDisposable(io.reactivex.disposables.Disposable value) {
            this.disposable = value;
        }

        @Override
        public TextView getTitle() {
            return this.titleView;
        }
    }
}
