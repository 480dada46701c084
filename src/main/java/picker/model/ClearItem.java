/*
 * Value type pairing two string resource ids for a picker row. Equality and hash cover both ids,
 * and diffId and diffHash both return that hash. A change in either id therefore makes it a
 * different row to the differ.
 */
package picker.model;

import androidx.annotation.StringRes;

import com.welleno.android.core.data.model.ui.base.DiffItem;

/**
 * Picker item with a title and a description string resource.
 */
public final class ClearItem implements DiffItem {
  private int title;
  private int description;

  public ClearItem(@StringRes int title, @StringRes int description) {
    this.title = title;
    this.description = description;
  }

  public final int getDescription() {
    return description;
  }

  public final int getTitle() {
    return title;
  }

  @Override
  public int diffHash() {
    return hashCode();
  }

  @Override
  public long diffId() {
    return hashCode();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ClearItem)) {
      return false;
    }
    ClearItem item = (ClearItem) other;
    if (title != item.title) {
      return false;
    }
    return description == item.description;
  }

  @Override
  public int hashCode() {
    // Distinct pairs can collide: (0, 31) and (1, 0) both give 31, and then also share a diffId.
    return title * 31 + description;
  }

  @Override
  public String toString() {
    return "ClearItem(title=" + title + ", description=" + description + ")";
  }
}
