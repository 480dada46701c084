/*
 * Holds a list of items and leaves view types, view creation, binding and ids to a
 * StableIdAdapterDelegateManager, which subclasses fill through getDelegatesManager. Every bind
 * also runs the shared LoadMoreTrigger near-end check. That check pushes the current item count
 * into nearEndRelay when the bound row is the last one, so a subscriber can load the next page.
 * The item list starts empty and is replaced wholesale by setItems.
 */
package app.fragments;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.StableIdAdapterDelegateManager;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.jakewharton.rxrelay2.PublishRelay;
import kotlin.collections.CollectionsKt;

public abstract class DelegatedListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements LoadMoreTrigger<T> {

  /**
   * Emits the item count each time a bind lands on the last row. It is a PublishRelay, so
   * subscribers see only counts emitted after they subscribe, and the same count can arrive again
   * when the last row is rebound.
   */
  private final PublishRelay<Integer> nearEndRelay;
  private final StableIdAdapterDelegateManager<List<T>> delegatesManager = new StableIdAdapterDelegateManager<>();
  private List<? extends T> items;



  public DelegatedListAdapter() {
    this.items = CollectionsKt.emptyList();
    PublishRelay<Integer> relay = PublishRelay.create();
    Intrinsics.checkNotNullExpressionValue(relay, "create()");
    this.nearEndRelay = relay;
  }

  /**
   * Only swaps the reference. Nothing here notifies RecyclerView, so the caller has to send a
   * notify call for the change to show.
   */
  public final void setItems(List<? extends T> items) {
    Intrinsics.checkNotNullParameter(items, "<set-?>");
    this.items = items;
  }

  /**
   * Binding row 9 of 10 items gives 10 - 9 = 1, which is below 2, so 10 is pushed to nearEndRelay.
   * Row 8 gives 2 and pushes nothing. Lists of 2 or fewer items never push.
   */
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    this.delegatesManager.onBindViewHolder((List<T>) items, position, holder);
    checkNearEnd(position);
  }

  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    RecyclerView.ViewHolder viewHolder = this.delegatesManager.onCreateViewHolder(parent, viewType);
    Intrinsics.checkNotNullExpressionValue(viewHolder, "delegatesManager.onCreat…wHolder(parent, viewType)");
    return viewHolder;
  }

  public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    this.delegatesManager.onViewAttachedToWindow(holder);
  }

  public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    this.delegatesManager.onViewDetachedFromWindow(holder);
  }

  public int getItemCount() {
    return items.size();
  }

  public int getItemViewType(int position) {
    return this.delegatesManager.getItemViewType((List<T>) items, position);
  }

  /**
   * Ids come from the delegate for the row. RecyclerView uses them only when stable ids are
   * switched on, and nothing in this class switches them on.
   */
  public long getItemId(int position) {
    return this.delegatesManager.getStableId((List<T>) items, position);
  }

  public PublishRelay<Integer> getNearEndRelay() {
    return this.nearEndRelay;
  }

  public final StableIdAdapterDelegateManager<List<T>> getDelegatesManager() {
    return this.delegatesManager;
  }

  public void checkNearEnd(int position) {

    LoadMoreTrigger.Helper.checkNearEnd(this, position);
  }

}
