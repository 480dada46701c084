/*
 * Binds a Vimeo preview row. The message's additional data is parsed to RichData and its content
 * to VimeoData. When that parse succeeds, the thumbnail is loaded from a URL built from the video
 * id and the title is set. The shared ItemRenderer binding then runs for every message, whether or
 * not the parse succeeded.
 */
package app.inbox.binders;

import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.welleno.android.core.data.model.entity.message.AdditionalData;
import com.welleno.android.core.data.model.entity.message.RichData;
import com.welleno.android.core.data.model.entity.message.VimeoData;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import app.inbox.holders.DisposableItemView;
import app.inbox.holders.ImageItemViews;
import imageloader.ImageLoader;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import com.github.salomonbrys.kotson.GsonBuilderKt;

/**
 * A trait that binds Vimeo video previews.
 */
public interface VimeoBinder extends
    ContextHolder,
    ItemRenderer,
    GsonProvider {
    final class DefaultImpls {
        public static void bindVimeo(
            VimeoBinder binder,
            ImageItemViews viewHolder,
            ConversationItem message
        ) {
            AdditionalData additionalData = new AdditionalData(message.getAdditionalData());
            Gson gson = binder.getGson();
            String data = additionalData.getData();
            RichData richData = null;
            if (data != null) {
                Type type = new TypeToken<RichData>() {}.getType();
                Type rawType;
                if (type instanceof ParameterizedType
                        && GsonBuilderKt.isWildcard((ParameterizedType) type)) {
                    rawType = ((ParameterizedType) type).getRawType();
                } else {
                    rawType = GsonBuilderKt.removeTypeWildcards(type);
                }
                richData = gson.fromJson(data, rawType);
            }

            // VimeoData stays null when either parse stage yields nothing. In that case the image
            // and title are not touched and keep what they showed before.
            VimeoData vimeoData = null;
            if (richData != null) {
                Gson contentGson = binder.getGson();
                JsonElement content = richData.getContent();
                if (content != null) {
                    Type type = new TypeToken<VimeoData>() {}.getType();
                    Type rawType;
                    if (type instanceof ParameterizedType
                            && GsonBuilderKt.isWildcard((ParameterizedType) type)) {
                        rawType = ((ParameterizedType) type).getRawType();
                    } else {
                        rawType = GsonBuilderKt.removeTypeWildcards(type);
                    }
                    vimeoData = contentGson.fromJson(content, rawType);
                }
            }

            if (vimeoData != null) {
                // The file name is the id followed by _640.jpg, so an id of 12345 gives
                // 12345_640.jpg. FIT_CENTER scales the frame to fit inside the image view while
                // keeping its aspect ratio.
                ImageLoader.ImageLoaderCore.load(viewHolder.getImage()
                        .createImageLoader()
                        .setScaleType2(ImageView.ScaleType.FIT_CENTER)
                        .mode(ImageLoader.ImageRequestBuilderListener.Mode.STANDARD), "https://i.vimeocdn.com/video/"
                        + vimeoData.getId() + "_640.jpg", null, 2, null);
                viewHolder.getTitle().setText(vimeoData.getTitle());
            }

            // Runs outside the null check, so the base item binding happens even for rows whose
            // Vimeo data is missing.
            binder.bindView(viewHolder, message);
        }

        /**
         * Static route to ItemRenderer's bindView that bypasses any override of bindView on the
         * binder.
         */
        public static void bindImage(
            VimeoBinder binder,
            DisposableItemView view,
            ConversationItem conversationItem
        ) {
            app.inbox.binders.ItemRenderer.DefaultImpls.bindView(binder, view, conversationItem);
        }

    }
}
