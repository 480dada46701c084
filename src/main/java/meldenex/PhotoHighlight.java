/*
 * Renders picture conversation items as highlight rows with an image and a progress bar.
 * matchesItem relies on isPic alone, without Gson. createHolder inflates item_highlight_photo into
 * a PhotoViewHolder. bindItem runs the shared binding, then bindPhotoItem with the relay for
 * shared-element transitions. Loading and binding go through PhotoMessageBinder's default
 * implementations, and the Gson is kept only to satisfy getGson.
 */
package meldenex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.entity.message.PhotoData;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;
import com.welleno.android.ui.widget.image.BlinkImageViewImpl;

import io.reactivex.disposables.Disposable;

import java.util.List;

import app.inbox.binders.PhotoMessageBinder;
import app.inbox.holders.ProgressItemViews;
import kotlin.jvm.internal.Intrinsics;
import messages.MessageViewHolder;
import app.inbox.events.SharedElementTransition;
import com.jakewharton.rxrelay2.PublishRelay;

public final class PhotoHighlight extends HighlightAdapter implements PhotoMessageBinder {
    /**
     * A separate relay from the click relay given to super. It is passed explicitly on each bind
     * to bindPhotoItem.
     */
    private final PublishRelay<SharedElementTransition> sharedClickRelay;
    private final Gson gson;

    public PhotoHighlight(PublishRelay<ConversationItem> onClickRelay, PublishRelay<SharedElementTransition> onSharedClickRelay, Gson gson) {
        // The click relay reaches the superclass before the null checks below can run.
        super(onClickRelay);
        Intrinsics.checkNotNullParameter(onClickRelay, "onClickRelay");
        Intrinsics.checkNotNullParameter(onSharedClickRelay, "onSharedClickRelay");
        Intrinsics.checkNotNullParameter(gson, "gson");
        // Both fields are assigned only after all three arguments pass their null checks.
        this.sharedClickRelay = onSharedClickRelay;
        this.gson = gson;
    }

    @Override
    protected boolean matchesItem(List<ConversationItem> items, int position) {
        Intrinsics.checkNotNullParameter(items, "items");
        // Unlike the sibling delegates, the check here uses no Gson; only isPic decides.
        return items.get(position).isPic();
    }

    @Override
    protected void bindItem(List<ConversationItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter((Object) holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ConversationItem item = items.get(position);
        // The cast relies on createHolder being the only source of holders for this delegate.
        PhotoViewHolder pv = (PhotoViewHolder) holder;
        bindItem(pv, item);
        // Runs after the shared bindItem. The shared-transition relay travels with the call rather
        // than being read from a getter.
        bindPhotoItem(pv, item, this.sharedClickRelay);
    }


    /**
     * Inner class implementing ProgressItemViews: image, progress bar and one Disposable slot
     * exposed under the getDisposable5/setDisposable5 names.
     */
    public final class PhotoViewHolder extends MessageViewHolder implements ProgressItemViews {
        /**
         * Null until setDisposable5 stores a value; the holder only keeps it.
         */
        private Disposable disposable;
        private final BlinkImageViewImpl photo;
        private final ProgressBar progressBar;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter((Object) itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.photo);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.photo)");
            // A layout whose photo view is not a BlinkImageViewImpl fails here at creation.
            this.photo = (BlinkImageViewImpl) findViewById;
            View findViewById2 = itemView.findViewById(R.id.progress_bar);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.progress_bar)");
            this.progressBar = (ProgressBar) findViewById2;
        }

        @Override
        public ProgressBar getProgressBar() {
            return this.progressBar;
        }

        @Override
        public Disposable getDisposable5() {
            return this.disposable;
        }

        @Override
        public void setDisposable5(Disposable disposable) {
            this.disposable = disposable;
        }

        @Override
        public BlinkImageViewImpl getImage() {
            return this.photo;
        }
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false since RecyclerView attaches the returned view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_highlight_photo, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new PhotoViewHolder(view);
    }

    public void bindPhotoItem(ProgressItemViews view, ConversationItem item, PublishRelay<SharedElementTransition> onClickRelay) {
        // Default interface body through DefaultImpls, with this delegate as the receiver.
        PhotoMessageBinder.DefaultImpls.bindPhotoItem(this, view, item, onClickRelay);
    }

    @Override
    public void loadPhoto(ProgressItemViews view, ConversationItem item) {
        // Same DefaultImpls pattern for photo loading into the given holder.
        PhotoMessageBinder.DefaultImpls.loadPhoto(this, view, item);
    }

    @Override
    public Gson getGson() {
        return this.gson;
    }

    @Override
    public void bindPhoto(ProgressItemViews view, ConversationItem conversationItem, PhotoData photoData, PublishRelay<SharedElementTransition> onClickRelay) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(conversationItem, "conversationItem");
        Intrinsics.checkNotNullParameter(photoData, "photoData");
        Intrinsics.checkNotNullParameter(onClickRelay, "onClickRelay");
    }
}
