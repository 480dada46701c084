package app.fragments;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.StableIdAdapterDelegateManager;

import java.util.List;

import app.collections.l_2;

/**
 * View types, ids, holder creation and binding all come from delegatesManager, reading the same
 * items list.
 */
public abstract class DelegatedListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements LoadMoreTrigger<T> {

  private final b3.c_2<Integer> nearEndRelay;
  private final StableIdAdapterDelegateManager<List<T>> delegatesManager = new StableIdAdapterDelegateManager<>();
  private List<? extends T> items;



  public DelegatedListAdapter() {
    this.items = di.o_2.j();
    b3.c_2<Integer> relay = b3.c_2.e();
    l_2.e(relay, "create()");
    this.nearEndRelay = relay;
  }

  /**
   * Only swaps the reference. Nothing is notified here, so the caller must signal the change to
   * RecyclerView.
   */
  public final void setItems(List<? extends T> items) {
    l_2.f(items, "<set-?>");
    this.items = items;
  }

  /**
   * The payload overload is not overridden. RecyclerView's default routes it here, so checkNearEnd
   * covers payload binds too.
   */
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    l_2.f(holder, "holder");
    this.delegatesManager.f(items, position, holder);
    checkNearEnd(position);
  }

  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    l_2.f(parent, "parent");
    RecyclerView.ViewHolder viewHolder = this.delegatesManager.h(parent, viewType);
    l_2.e(viewHolder, "delegatesManager.onCreat…wHolder(parent, viewType)");
    return viewHolder;
  }

  public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    l_2.f(holder, "holder");
    this.delegatesManager.j(holder);
  }

  public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    l_2.f(holder, "holder");
    this.delegatesManager.k(holder);
  }

  public int getItemCount() {
    return items.size();
  }

  public int getItemViewType(int position) {
    return this.delegatesManager.e(items, position);
  }

  public long getItemId(int position) {
    return this.delegatesManager.n(items, position);
  }

  public b3.c_2<Integer> getNearEndRelay() {
    return this.nearEndRelay;
  }

  public final StableIdAdapterDelegateManager<List<T>> getDelegatesManager() {
    return this.delegatesManager;
  }

  public void checkNearEnd(int position) {

    LoadMoreTrigger.Helper.checkNearEnd(this, position);
  }

}
