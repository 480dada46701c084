package picker.model;

import com.welleno.android.core.data.model.ui.base.DiffItem;

/**
 * A picker model which always has the same fixed id. There can be just 1 of this item in a list,
 * because the id would clash otherwise.
 */
public final class FixedIdItem implements DiffItem {
  @Override
  public int diffHash() {
    // The content hash comes from the constant id, so every instance compares as unchanged
    // content.
    return Long.hashCode(diffId());
  }

  @Override
  public long diffId() {
    return 123241L;
  }
}
