/*
 * Delegation adapter over a list that runs a near-end check after every bind. When the bound row
 * is the last one, it pushes the item count to nearEndRelay so subscribers can request the next
 * page. itemRelay is exposed for subscribers alongside it.
 */
package app.fragments;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.jakewharton.rxrelay2.PublishRelay;

public abstract class PaginatedAdapter<T> extends ListDelegationAdapter<List<T>> {
  private final PublishRelay<T> itemRelay = PublishRelay.create();
  private final PublishRelay<Integer> nearEndRelay = PublishRelay.create();

  protected PaginatedAdapter() {
  }

  public PaginatedAdapter(AdapterDelegatesManager<List<T>> delegatesManager) {
    super(delegatesManager);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);
    checkNearEnd(position);
  }

  /**
   * Payload rebinds run the check too, so a refreshed last row emits the count again.
   */
  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position,
                                         List payloads) {
    super.onBindViewHolder(holder, position, payloads);
    checkNearEnd(position);
  }

  /**
   * Unlike the LoadMoreTrigger helper, this check has no minimum size. With one item, binding
   * position 0 gives 1 - 0 = 1, which is below 2, so 1 is emitted.
   */
  private void checkNearEnd(int position) {
    if(getItemCount() - position < 2){
      nearEndRelay.accept(getItemCount());
    }
  }

  public PublishRelay<Integer> getNearEndRelay() {
    return nearEndRelay;
  }

  public PublishRelay<T> getItemRelay() {
    return itemRelay;
  }
}
