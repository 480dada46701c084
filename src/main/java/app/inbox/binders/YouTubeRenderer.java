package app.inbox.binders;

import com.github.salomonbrys.kotson.GsonBuilderKt;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.welleno.android.core.data.model.entity.message.AdditionalData;
import com.welleno.android.core.data.model.entity.message.RichData;
import com.welleno.android.core.data.model.entity.message.YouTubeData;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.inbox.holders.DisposableItemView;
import app.inbox.holders.VideoItemViews;
import io.reactivex.disposables.Disposable;
import view.rx.ViewObservables;
import youtube.YouTubeVideoSource;

/**
 * Binds a YouTube message: the video's title and its player (a thumbnail that opens the video);
 * a tap on the row sends the message to the binder's stream.
 */
public interface YouTubeRenderer extends ItemStreamProvider<ConversationItem>, GsonProvider {

    void bindView(DisposableItemView view, ConversationItem item);

    final class YouTubeHelper {
        private YouTubeHelper() {
        }

        /**
         * The video data is read from two levels: the payload into RichData, then its content into
         * YouTubeData. Without video data the views keep what they showed, but taps are bound.
         */
        public static void bindYouTube(YouTubeRenderer binder, VideoItemViews views, ConversationItem item) {
            String json = new AdditionalData(item.getAdditionalData()).getData();
            RichData richData = json != null ? binder.getGson().fromJson(json, rawType(new TypeToken<RichData>() {}.getType())) : null;
            JsonElement content = richData != null ? richData.getContent() : null;
            YouTubeData youTubeData = content != null ? binder.getGson().fromJson(content, rawType(new TypeToken<YouTubeData>() {}.getType())) : null;
            if (youTubeData != null && youTubeData.getId() != null) {
                views.getTitle().setText(youTubeData.getTitle());
                views.getVideoView().loadVideo(YouTubeVideoSource.forVideoId(youTubeData.getId()), null);
            }
            binder.bindView(views, item);
        }

        /**
         * The previous tap subscription is disposed first, so a recycled row never sends the item
         * it showed before.
         */
        public static void subscribeItem(YouTubeRenderer binder, DisposableItemView view, ConversationItem item) {
            Disposable disposable = view.getDisposable();
            if (disposable != null) {
                disposable.dispose();
            }
            view.setDisposable(ViewObservables.clicks(view.getRootView())
                    .subscribe(click -> binder.getStream().accept(item)));
        }

        private static Type rawType(Type type) {
            return type instanceof ParameterizedType && GsonBuilderKt.isWildcard((ParameterizedType) type)
                    ? ((ParameterizedType) type).getRawType()
                    : GsonBuilderKt.removeTypeWildcards(type);
        }
    }
}
