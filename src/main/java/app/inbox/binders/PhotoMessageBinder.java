/*
 * Binds a photo message. bindPhotoItem first sets the pending-state fade through loadPhoto, then
 * parses PhotoData from the item's additional data. It configures an image request with an aspect
 * ratio, a medium preview and a largest-attachment load, and finally calls bindPhoto to wire a
 * click. The click pushes a SharedElementTransition into the supplied relay, and the image's
 * transition name is set to the photo id once the loader reports a result.
 */
package app.inbox.binders;

import androidx.core.view.ViewCompat;

import com.github.salomonbrys.kotson.GsonBuilderKt;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welleno.android.core.data.model.entity.message.AdditionalData;
import com.welleno.android.core.data.model.entity.message.PhotoData;
import com.welleno.android.core.data.model.ui.image.ImageSize;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.inbox.events.SharedElementTransition;
import app.tint.ViewExtensionsKt;
import app.inbox.holders.ProgressItemViews;
import imageloader.ImageLoader;
import view.rx.ViewObservables;
import com.jakewharton.rxrelay2.PublishRelay;
import kotlin.Unit;

public interface PhotoMessageBinder extends ContextHolder, GsonProvider {

    /**
     * Implementers can delegate these to the matching DefaultImpls methods; bindPhotoItem calls
     * them through the interface, so an override changes its behaviour.
     */
    void loadPhoto(ProgressItemViews viewHolder, ConversationItem message);

    void bindPhoto(ProgressItemViews viewHolder, ConversationItem conversationItem, PhotoData photoData,
                   PublishRelay<SharedElementTransition> onClickRelay);

    final class DefaultImpls {

        /**
         * loadPhoto runs first whether or not a photo is present. A missing additional-data string,
         * missing inner data or a null parse hides the image and binds no click.
         */
        public static void bindPhotoItem(PhotoMessageBinder binder, ProgressItemViews viewHolder, ConversationItem message,
                                PublishRelay<SharedElementTransition> onClickRelay) {
            String additionalData = message.getAdditionalData();
            binder.loadPhoto(viewHolder, message);

            if (additionalData != null) {
                AdditionalData ad = new AdditionalData(additionalData);
                Gson gson = binder.gson();
                String json = ad.getData();
                Object parsed;
                if (json != null) {
                    // Resolve the generic type the way Kotson's typeToken does
                    Type type = new TypeToken<PhotoData>() {}.getType();
                    Type rawType;
                    // PhotoData is written without type arguments, so its token is a plain Class
                    // and the else branch runs.
                    if (type instanceof ParameterizedType && GsonBuilderKt.isWildcard((ParameterizedType) type)) {
                        rawType = ((ParameterizedType) type).getRawType();
                    } else {
                        rawType = GsonBuilderKt.removeTypeWildcards(type);
                    }
                    parsed = gson.fromJson(json, rawType);
                } else {
                    parsed = null;
                }
                // The cast also succeeds for null, which the check below handles.
                PhotoData photoData = (PhotoData) parsed;

                if (photoData != null) {
                    ImageLoader requestBuilder = viewHolder.getImage().createImageLoader()
                            .listener(new ImageLoader.Listener(result -> {
                                // The transition name is applied only after the loader's listener
                                // fires, tying the image view to this photo's id.
                                ViewCompat.setTransitionName(viewHolder.getImage(), photoData.getId());
                                return Unit.INSTANCE;
                            }, null, 2, null));

                    // The aspect ratio is set only when a width exists, and a missing height falls
                    // back to 1.0. For example, 800 with no height gives Size(800.0, 1.0), while
                    // 800 by 600 gives Size(800.0, 600.0); the ternary promotes the int to float.
                    if (photoData.getWidth() != null) {
                        Integer width = photoData.getWidth();
                        Integer height = photoData.getHeight();
                        requestBuilder.setAspectRatio(new ImageLoader.ImageRequestBuilderListener.Size(
                                width != null ? width.intValue() : 1.0F,
                                height != null ? height.intValue() : 1.0F));
                    }

                    // A medium-size preview of the same id is requested ahead of the
                    // largest-attachment load.
                    requestBuilder.source()
                            .preview(photoData.getId(), ImageSize.MEDIUM)
                            .load(photoData.getId(), ImageSize.LARGEST_ATTACHMENT);

                    binder.bindPhoto(viewHolder, message, photoData, onClickRelay);
                } else {
                    viewHolder.getImage().hide();
                }
            } else {
                viewHolder.getImage().hide();
            }
        }

        public static void loadPhoto(PhotoMessageBinder binder, ProgressItemViews viewHolder, ConversationItem message) {
            // A pending message shows the progress bar at full alpha and scale and dims the image
            // to 0.33; otherwise the progress bar goes to 0 and the image to 1.0.
            ViewExtensionsKt.animateAlphaScaleWithDefaults(viewHolder.getProgressBar(), message.isPending() ? 1.0F : 0.0F,
                    0.0F, 0L, null, 0, null, null, 126, null);
            ViewExtensionsKt.animateAlphaScaleWithDefaults(viewHolder.getImage(), message.isPending() ? 0.33F : 1.0F,
                    0.0F, 0L, null, 0, null, null, 126, null);
        }

        public static void bindPhoto(PhotoMessageBinder binder, ProgressItemViews viewHolder, ConversationItem conversationItem,
                                     PhotoData photoData, PublishRelay<SharedElementTransition> onClickRelay) {
            // Slot five holds the previous click subscription. Disposing it before resubscribing
            // keeps a recycled holder from firing transitions for an earlier item.
            Disposable disposable = viewHolder.getDisposable5();
            if (disposable != null) {
                disposable.dispose();
            }

            Observable observable = ViewObservables.clicks(viewHolder.getRootView());
            // Each click carries the image view, the item and the parsed photo data captured at
            // bind time.
            viewHolder.setDisposable5(observable.subscribe(o ->
                    onClickRelay.accept(new SharedElementTransition(viewHolder.getImage(), conversationItem, photoData))));
        }
    }
}
