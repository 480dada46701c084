/*
 * Renders the loading-more placeholder of a feed list as a card that fades while it is on screen.
 * The delegate claims only FeedListItem.LoadingMore entries, inflates a trending card for them and
 * wraps it in a holder that owns one fade animator. The fade starts on bind and again on attach to
 * the window, and is cancelled on detach, so a card scrolled away and back fades again while an
 * off-screen card stops animating.
 */
package feed.trending;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TrendingCardBinding;
import app.editor.spans.ContextUtilsKt;
import app.tint.FadeAnimatorKt;
import app.ui.shared.PostTypeResourceResolver;
import app.util.ColorUtilsKt;
import com.google.android.material.card.MaterialCardView;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.feed.FeedListItem;

import java.util.List;
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

public final class LoadingMoreAdapter extends AbsListItemAdapterDelegate<FeedListItem, DiffItem, LoadingMoreAdapter.CarouselViewHolder> implements PostTypeResourceResolver {

  public static final Companion Companion = new Companion();
  // View type derived from the companion instance's identity hash
  private static final int viewType = Companion.hashCode();

  @Override
  protected boolean isForViewType(DiffItem item, List<DiffItem> items, int pos) {
    return items.get(pos) instanceof FeedListItem.LoadingMore;
  }

  @Override
  protected void onBindViewHolder(FeedListItem item, CarouselViewHolder holder, List<Object> payloads) {
    FeedListItem.LoadingMore loadingMore = (FeedListItem.LoadingMore) item;
    holder.startLoadingAnimation();
  }

  @Override
  protected CarouselViewHolder onCreateViewHolder(ViewGroup parent) {
    TrendingCardBinding binding = TrendingCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new CarouselViewHolder(binding);
  }

  @Override
  protected void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    super.onViewAttachedToWindow(holder);
    ((CarouselViewHolder)holder).startLoadingAnimation();
  }

  @Override
  protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    super.onViewDetachedFromWindow(holder);
    ((CarouselViewHolder) holder).stopLoadingAnimation();
  }

  public static final class Companion {

    private Companion() {
    }

    public final int getViewType() {
      return viewType;
    }

  }


  public final class CarouselViewHolder extends RecyclerView.ViewHolder {
    private final MaterialCardView cardView;
    private final ObjectAnimator animator;

    public CarouselViewHolder(TrendingCardBinding binding) {
      super(binding.getRoot());
      cardView = binding.rootCard;
      // One animator is created per holder and reused across every bind and attach of that holder.
      animator = FadeAnimatorKt.createFadeAnimator(cardView);
    }

    public final void startLoadingAnimation() {
      // The background is reset to surface_2 on each start, using the holder's context to resolve
      // the colour, before the fade runs.
      cardView.setCardBackgroundColor(ColorUtilsKt.getColorValue(ContextUtilsKt.getContext(this), R.color.surface_2));
      animator.start();
    }

    public final void stopLoadingAnimation() {
      animator.cancel();
    }
  }

  @Override
  public int getResourceIdWithFallback(Context context, String str, int i) {
    return PostTypeResourceResolver.DefaultImpls.getResourceIdWithFallback(this, context, str, i);
  }
}
