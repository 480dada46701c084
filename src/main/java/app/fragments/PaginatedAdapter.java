package app.fragments;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * List adapter that reports on nearEndRelay when the last item binds. itemRelay is created here
 * and only exposed through getItemRelay.
 */
public abstract class PaginatedAdapter<T> extends u2.f_2<List<T>> {
  private final b3.c_2<T> itemRelay = b3.c_2.e();
  private final b3.c_2<Integer> nearEndRelay = b3.c_2.e();

  protected PaginatedAdapter() {
  }

  public PaginatedAdapter(u2.d_2<List<T>> delegatesManager) {
    super(delegatesManager);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);
    checkNearEnd(position);
  }

  /**
   * Payload rebinds also run checkNearEnd, so refreshing the last item can send the same count
   * again.
   */
  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position,
                                         List payloads) {
    super.onBindViewHolder(holder, position, payloads);
    checkNearEnd(position);
  }

  private void checkNearEnd(int position) {
    // Passes only for the last position, with no minimum size: one item at position 0 sends 1.
    if(getItemCount() - position < 2){
      nearEndRelay.accept(getItemCount());
    }
  }

  public b3.c_2<Integer> getNearEndRelay() {
    return nearEndRelay;
  }

  public b3.c_2<T> getItemRelay() {
    return itemRelay;
  }
}
