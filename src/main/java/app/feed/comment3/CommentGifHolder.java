/*
 * Binds a GIF comment to an image view. bindItem parses the item's additional-data JSON into an
 * AttachmentData and loads that attachment by id at medium size, with a height capped by a
 * dimension resource. It then wires a tap to either a retry action or a preview action pushed into
 * the supplied relay. The holder supplies only the view; all other state lives in locals captured
 * by the load listener and click lambdas, so each bindItem call fully rebinds the view. Alpha is
 * applied before the load starts and again once the image has loaded.
 */
package app.feed.comment3;

import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.github.salomonbrys.kotson.GsonBuilderKt;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welleno.android.core.data.model.entity.message.AdditionalData;
import com.welleno.android.core.data.model.entity.message.AttachmentData;
import com.welleno.android.core.data.model.ui.image.ImageSize;
import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem;
import com.welleno.android.ui.widget.image.BlinkImageViewImpl;

import kotlin.collections.CollectionsKt;

import feed.model.FeedItem;

import kotlin.jvm.functions.Function1;

import imageloader.ImageLoader;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kotlin.Unit;

import kotlin.ranges.RangesKt;

import com.jakewharton.rxrelay2.Relay;

import app.sync.GsonProvider;

public interface CommentGifHolder {
    /**
     * Read again from the load listener and both click handlers rather than captured once, so
     * those callbacks act on whatever view the holder returns at the time they run.
     */
    BlinkImageViewImpl getImageView();

    final class CommentGifBinder {
        /**
         * A null additional-data JSON leaves the attachment null. The load then gets a null id,
         * the requested size is 0 wide and maxHeight tall, and a tap does nothing unless the item
         * is in error.
         */
        public static void bindItem(CommentGifHolder holder, BasicConversationItem item,
                Relay<MessageAction> commentClickRelay) {
            updateAlpha(holder, item);
            // getDimension returns the resource converted to pixels as a float; it is used below
            // only as the upper bound for the requested height.
            float maxHeight = holder.getImageView().getContext().getResources()
                    .getDimension(com.welleno.android.calderstewart.R.dimen.comment_gif_max_height);
            AdditionalData additionalData = new AdditionalData(item.getAdditionalData());
            Gson gson = GsonProvider.get();
            String json = additionalData.getData();
            Object parsed;
            if (json != null) {
                // AttachmentData takes no type arguments, so the token yields the plain class and
                // the wildcard branch below is not the one taken.
                Type type = new TypeToken<AttachmentData>() {}.getType();
                ParameterizedType parameterizedType;
                Type rawType;
                // Parameterized types made only of wildcards are read through their raw type
                if (type instanceof ParameterizedType && GsonBuilderKt.isWildcard(parameterizedType = (ParameterizedType) type)) {
                    rawType = parameterizedType.getRawType();
                } else {
                    rawType = GsonBuilderKt.removeTypeWildcards(type);
                }
                parsed = gson.fromJson(json, rawType);
            } else {
                parsed = null;
            }
            // Every later use of attachment checks for null, so a missing or unparsable payload
            // degrades to defaults instead of failing the bind.
            AttachmentData attachment = (AttachmentData) parsed;
            ImageLoader loader = holder.getImageView().createImageLoader().setScaleType2(ImageView.ScaleType.FIT_START);
            // Runs once the image has loaded. It re-applies the alpha and passes the attachment
            // id, or null, to ViewCompat.setTransitionName.
            Function1 onLoaded = result -> {
                updateAlpha(holder, item);
                ViewCompat.setTransitionName(holder.getImageView(), attachment != null ? attachment.getId() : null);
                return Unit.INSTANCE;
            };
            ImageLoader withListener = loader.listener(new ImageLoader.RequestListener(onLoaded, null, 2, null));
            Integer width;
            float targetWidth;
            // A missing width becomes 0; a width of 480 becomes 480.0.
            if (attachment != null && (width = attachment.getWidth()) != null) {
                targetWidth = width.intValue();
            } else {
                targetWidth = 0.0F;
            }
            Integer height;
            float targetHeight;
            if (attachment != null && (height = attachment.getHeight()) != null) {
                targetHeight = height.intValue();
            } else {
                // Float.MAX_VALUE makes the cap below fall back to maxHeight when no height is
                // known.
                targetHeight = Float.MAX_VALUE;
            }
            // With maxHeight 600, a height of 900 becomes 600, while 300 stays 300.
            float boundedHeight = RangesKt.coerceAtMost(targetHeight, maxHeight);
            // Width is not rescaled when the height is capped: 480 by 900 with a 600 cap is
            // requested as 480 by 600.
            withListener.setAspectRatio(new ImageLoader.ImageRequestBuilderListener.Size(targetWidth, boundedHeight))
                    .load(attachment != null ? attachment.getId() : null, ImageSize.MEDIUM);
            // An item in error turns the tap into a retry request carrying that item; any other
            // item opens the preview instead.
            if (item.isError()) {
                holder.getImageView().setOnClickListener(view -> commentClickRelay.accept(new MessageAction.RetryClicked(item)));
            } else {
                holder.getImageView().setOnClickListener(view -> {
                    // A preview is sent only when both the attachment and its id are present;
                    // otherwise the tap is swallowed. The preview carries a one-element list, the
                    // file name, and the image view itself.
                    if (attachment != null) {
                        String id = attachment.getId();
                        if (id != null) {
                            commentClickRelay.accept(new MessageAction.GifPreview(
                                    CollectionsKt.listOf(new FeedItem.FeedImage(id, null, 2, null)),
                                    attachment.getFileName(), holder.getImageView()));
                        }
                    }
                });
            }
        }

        // Unconfirmed comments are shown faded
        private static void updateAlpha(CommentGifHolder holder, BasicConversationItem item) {
            holder.getImageView().setAlpha(!item.isConfirmed() ? 0.33F : 1.0F);
        }
    }
}
