/*
 * Delegation adapter whose lists are diffed by AsyncListDifferDelegationAdapter, with one shared
 * callback deciding item identity and content equality. Both onBindViewHolder overloads forward to
 * the library first and then run the LoadMoreTrigger near-end check. That check pushes the item
 * count to nearEndRelay when the bound row is the last one in a list of more than two items.
 */
package app.fragments;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.core.data.model.ui.base.DiffItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter;
import com.jakewharton.rxrelay2.PublishRelay;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class DiffItemAdapter extends AsyncListDifferDelegationAdapter<DiffItem> implements
    LoadMoreTrigger<DiffItem> {

  public static final Companion companion = new Companion(null);
  /**
   * One static callback serves every instance and keeps no state. Contents match on diffHash, items on
   * diffId, both by ==, and no other field is compared.
   */
  private static final DiffUtil.ItemCallback<DiffItem> diffCallback = new DiffUtil.ItemCallback<DiffItem>() {
    @Override
    public boolean areContentsTheSame(DiffItem oldItem, DiffItem newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      return oldItem.diffHash() == newItem.diffHash();
    }

    @Override
    public boolean areItemsTheSame(DiffItem oldItem, DiffItem newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      return oldItem.diffId() == newItem.diffId();
    }
  };
  private final PublishRelay<Integer> nearEndRelay;

  /**
   * The callback passed to super fixes how every submitted list is compared. The relay is created
   * per instance, so each adapter's subscribers hear only about its own rows.
   */
  public DiffItemAdapter() {
    super(diffCallback);
    PublishRelay<Integer> relay = PublishRelay.create();
    Intrinsics.checkNotNullExpressionValue(relay, "create()");
    this.nearEndRelay = relay;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    super.onBindViewHolder(holder, position);
    checkNearEnd(position);
  }

  /**
   * Partial rebinds with payloads also run the check, so a last row refreshed by a diff can push
   * the same count again.
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position,
      List payloads) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter(payloads, "payloads");
    super.onBindViewHolder(holder, position, payloads);
    checkNearEnd(position);
  }

  @Override
  public PublishRelay<Integer> getNearEndRelay() {
    return this.nearEndRelay;
  }

  /**
   * With 3 items, binding position 2 gives 3 - 2 = 1 and 3 > 2, so 3 is emitted. With 2 items
   * nothing is emitted for any position.
   */
  public void checkNearEnd(int position) {
    LoadMoreTrigger.Helper.checkNearEnd(this, position);
  }

  /**
   * The companion has no members of its own; the DefaultConstructorMarker constructor only
   * delegates to the private one.
   */
  public static final class Companion {

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
