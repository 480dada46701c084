/*
 * Shows conversation media as a grid of thumbnails and turns user actions into relay events rather
 * than handling them itself. Each bind loads the item's medium-size image, tags the photo view
 * with a transition name, and subscribes to taps that emit a LightboxAction on mediaRelay. Binding
 * near the end of the list pushes the item count on loadMoreRelay. setItems swaps the whole list,
 * and the caller must notify the adapter itself.
 */
package app.media;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.conversation.ConversationContent;
import app.navigation.LightboxAction;
import app.sync.ConfigManager;
import app.sync.ImageUrlBuilder;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.image.ImageSize;
import com.welleno.android.ui.widget.image.BlinkImageViewImpl;

import imageloader.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.jakewharton.rxrelay2.PublishRelay;

import view.rx.ViewObservables;

public final class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {
  /**
   * Emits one LightboxAction per tap; a PublishRelay delivers only to current subscribers, so taps
   * made before the fragment subscribes are dropped.
   */
  private final PublishRelay<LightboxAction> mediaRelay;

  /**
   * Carries the item count at the moment the end of the list was bound; the value only signals
   * that more should be fetched.
   */
  private final PublishRelay<Integer> loadMoreRelay;

  public final PublishRelay<Integer> getLoadMoreRelay() {
    return loadMoreRelay;
  }

  private final ConfigManager configManager;

  public final ConfigManager getConfigManager() {
    return configManager;
  }

  public MediaAdapter(ConfigManager configManager) {
    Intrinsics.checkNotNullParameter(configManager, "configManager");
    this.configManager = configManager;
    PublishRelay<LightboxAction> createdMediaRelay = PublishRelay.create();
    Intrinsics.checkNotNullExpressionValue(createdMediaRelay, "create()");
    mediaRelay = createdMediaRelay;
    PublishRelay<Integer> createdLoadMoreRelay = PublishRelay.create();
    Intrinsics.checkNotNullExpressionValue(createdLoadMoreRelay, "create<Int>()");
    loadMoreRelay = createdLoadMoreRelay;
    items = new ArrayList<>();
  }

  private List<ConversationContent> items;

  public final PublishRelay<LightboxAction> getMediaRelay() {
    return mediaRelay;
  }

  @Override
  public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media, parent, false);
    Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context)\n   \u2026tem_media, parent, false)");
    return new MediaViewHolder(inflate);
  }

  @Override
  public void onBindViewHolder(MediaViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    ConversationContent item = items.get(position);
    // The transition name starts as the message id, and MediaImageLoadCallback changes it to the
    // content id once the image has loaded.
    ViewCompat.setTransitionName(holder.getPhotoView(), item.getMessageId());
    View view = holder.itemView;
    Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
    Observable<Unit> observable = ViewObservables.clicks(view);
    Function1<Unit, Unit> function1 = unit -> {
      PublishRelay<LightboxAction> relay2 = mediaRelay;
      LightboxAction.LightboxActionFactory lightboxActionFactory = LightboxAction.factory;
      String str = item.getMessageId();
      // Throws if the item has no message id, because the lightbox action is built from it.
      Intrinsics.checkNotNull(str);
      // Kotlin default-argument bridge; 16 is the defaults mask
      relay2.accept(LightboxAction.LightboxActionFactory.createForAttachment$default(lightboxActionFactory, str, item.getId(), item.getFileName(), holder.getPhotoView(), false, ImageUrlBuilder.build(item.getId(), ImageSize.MEDIUM.getSize(), getConfigManager()), 16, null));
      return Unit.INSTANCE;
    };
    observable.subscribe(new Consumer<Unit>() {
      @Override
      public void accept(Unit obj) {
        function1.invoke(obj);
      }
    });
    // Loads the item id at ImageSize.MEDIUM, the same size used for the lightbox URL above; the
    // listener runs MediaImageLoadCallback on success.
    holder.getPhotoView().imageLoader().copy().setScaleType2(ImageView.ScaleType.CENTER_CROP)
        .listener(new ImageLoader.RequestListener(new MediaImageLoadCallback(holder, item), null, 2, null)).load(item.getId(), ImageSize.MEDIUM);
    // With 10 items, binding position 9 gives 10 - 9 = 1, which is below 2, so 10 is emitted;
    // positions 0 to 8 emit nothing. Rebinding the last cell emits again.
    if (getItemCount() - position < 2) {
      loadMoreRelay.accept(getItemCount());
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public long getItemId(int position) {
    // The fragment turns stable ids on, so an item's id must stay the same across list updates; it
    // is derived from the content id's hashCode.
    return (long) items.get(position).getId().hashCode();
  }

  /**
   * Replaces the list reference without notifying; MediaFragment.showItems calls
   * notifyDataSetChanged right after.
   */
  public final void setItems(List<ConversationContent> items) {
    Intrinsics.checkNotNullParameter(items, "<set-?>");
    this.items = items;
  }

  public static final class MediaViewHolder extends RecyclerView.ViewHolder {
    private final BlinkImageViewImpl photoView;

    public MediaViewHolder(View itemView) {
      super(itemView);
      Intrinsics.checkNotNullParameter(itemView, "itemView");
      View findViewById = itemView.findViewById(R.id.photo);
      Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.photo)");
      // The cast requires R.id.photo in item_media to be a BlinkImageViewImpl; any other view type
      // throws ClassCastException when the holder is created.
      this.photoView = (BlinkImageViewImpl) findViewById;
    }

    public final BlinkImageViewImpl getPhotoView() {
      return this.photoView;
    }
  }

  public final void setFragment(Fragment fragment) {
    Intrinsics.checkNotNullParameter(fragment, "<set-?>");
    this.fragment = fragment;
  }

  /**
   * Image-load success listener tied to one holder and one item; invoke receives the success
   * result and renames the photo view to the content id.
   */
  static final class MediaImageLoadCallback extends Lambda implements Function1 {
    final MediaViewHolder holder;

    final ConversationContent item;

    MediaImageLoadCallback(MediaViewHolder holder, ConversationContent item) {
      super(1);
      this.holder = holder;
      this.item = item;
    }

    public final void onSuccess(ImageLoader.Result.Success imageState) {
      ViewCompat.setTransitionName(holder.getPhotoView(), item.getId());
    }

    @Override
    public Object invoke(Object object) {
      onSuccess((ImageLoader.Result.Success) object);
      return Unit.INSTANCE;
    }
  }

  public Fragment fragment;
}
