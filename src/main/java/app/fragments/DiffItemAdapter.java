package app.fragments;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.core.data.model.ui.base.DiffItem;

import java.util.List;

import app.collections.l_2;

public abstract class DiffItemAdapter extends u2.e_2<DiffItem> implements
    LoadMoreTrigger<DiffItem> {

  public static final Companion companion = new Companion(null);
  /**
   * One static callback serves every instance and keeps no state. a matches on diffHash, b on
   * diffId, both by ==, and no other field is compared.
   */
  private static final DiffUtil.ItemCallback<DiffItem> diffCallback = new DiffUtil.ItemCallback<DiffItem>() {
    @Override
    public boolean a(DiffItem oldItem, DiffItem newItem) {
      l_2.f(oldItem, "oldItem");
      l_2.f(newItem, "newItem");
      return oldItem.diffHash() == newItem.diffHash();
    }

    @Override
    public boolean b(DiffItem oldItem, DiffItem newItem) {
      l_2.f(oldItem, "oldItem");
      l_2.f(newItem, "newItem");
      return oldItem.diffId() == newItem.diffId();
    }
  };
  /**
   * Set once in the constructor; subclasses reach it through getNearEndRelay.
   */
  private final b3.c_2<Integer> nearEndRelay;

  public DiffItemAdapter() {
    super(diffCallback);
    b3.c_2<Integer> relay = b3.c_2.e();
    l_2.e(relay, "create()");
    this.nearEndRelay = relay;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    l_2.f(holder, "holder");
    super.onBindViewHolder(holder, position);
    checkNearEnd(position);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position,
      List<Object> payloads) {
    l_2.f(holder, "holder");
    l_2.f(payloads, "payloads");
    super.onBindViewHolder(holder, position, payloads);
    // checkNearEnd runs after super binds, so payload rebinds count as well.
    checkNearEnd(position);
  }

  @Override
  public b3.c_2<Integer> getNearEndRelay() {
    return this.nearEndRelay;
  }

  public void checkNearEnd(int position) {
    LoadMoreTrigger.Helper.checkNearEnd(this, position);
  }

  public static final class Companion {

    private Companion() {
    }

    /**
     * The argument is not used; it only makes this constructor reachable.
     */
    public Companion(oi.g_2 marker) {
      this();
    }
  }
}
