/*
 * Value type for a selectable picker row. Equality covers all seven fields. diffId hashes only the
 * id while diffHash covers every field, so a differ can match rows by id and still see changes
 * such as a selection toggle. The class has no setters; copy and copyWithDefaults$default return
 * new instances instead.
 */
package picker.model;

import com.welleno.android.core.data.model.ui.base.DiffItem;

import java.util.Objects;

/**
 * Selectable picker list item.
 */
public final class AllItem implements DiffItem {
  /**
   * Must not be null: hashCode and diffId call id.hashCode() directly, while equals accepts null
   * through Objects.equals.
   */
  private String id;
  private String title;
  private String description;
  private String initials;
  private String profilePhotoId;
  private boolean isRoundAvatar;
  private boolean isSelected;

  public AllItem(
      String id,
      String title,
      String description,
      String initials,
      String profilePhotoId,
      boolean isRoundAvatar,
      boolean isSelected
  ) {
    this.id = id;
    this.title = title;
    this.description = description;
    this.initials = initials;
    this.profilePhotoId = profilePhotoId;
    this.isRoundAvatar = isRoundAvatar;
    this.isSelected = isSelected;
  }

  /** copy with this item's value for each argument whose bit is set in mask (1 id ... 64 isSelected). */
  public static AllItem copyWithDefaults$default(AllItem item, String id, String title, String description, String initials,
      String profilePhotoId, boolean isRoundAvatar, boolean isSelected, int mask, Object marker) {
    // With mask 65 (1 plus 64), id and isSelected keep the item's values and the other five come
    // from the arguments. Mask 0 takes every argument as given; marker is not read.
    return item.copy(
        (mask & 1) != 0 ? item.id : id,
        (mask & 2) != 0 ? item.title : title,
        (mask & 4) != 0 ? item.description : description,
        (mask & 8) != 0 ? item.initials : initials,
        (mask & 16) != 0 ? item.profilePhotoId : profilePhotoId,
        (mask & 32) != 0 ? item.isRoundAvatar : isRoundAvatar,
        (mask & 64) != 0 ? item.isSelected : isSelected);
  }

  public AllItem(String id) {
    // Gives empty text fields, a round avatar and an unselected state.
    this(id, "", "", "", "", true, false);
  }

  public final AllItem copy(
      String id,
      String title,
      String description,
      String initials,
      String profilePhotoId,
      boolean isRoundAvatar,
      boolean isSelected
  ) {
    return new AllItem(id, title, description, initials, profilePhotoId, isRoundAvatar, isSelected);
  }

  public final String getDescription() {
    return description;
  }

  public final String getId() {
    return id;
  }

  @Override
  public int diffHash() {
    // Tied to hashCode, so a change to any field, including isSelected, changes it.
    return hashCode();
  }

  @Override
  public long diffId() {
    // The int hash of the id widens to long, so two ids whose String hashes are equal share a
    // diffId.
    return id.hashCode();
  }

  public final String getProfilePhotoId() {
    return profilePhotoId;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof AllItem)) {
      return false;
    }
    AllItem item = (AllItem) other;
    if (!Objects.equals(id, item.id)) {
      return false;
    }
    if (!Objects.equals(title, item.title)) {
      return false;
    }
    if (!Objects.equals(description, item.description)) {
      return false;
    }
    if (!Objects.equals(initials, item.initials)) {
      return false;
    }
    if (!Objects.equals(profilePhotoId, item.profilePhotoId)) {
      return false;
    }
    if (isRoundAvatar != item.isRoundAvatar) {
      return false;
    }
    return isSelected == item.isSelected;
  }

  public final String getTitle() {
    return title;
  }

  public final boolean isSelected() {
    return isSelected;
  }

  @Override
  public int hashCode() {
    // Each field is added to the running total, which is then multiplied by 31, with overflow
    // wrapping. Two items that differ only in isSelected therefore hash exactly 1 apart, the
    // selected one higher.
    int result = id.hashCode() * 31;
    result = (result + (title == null ? 0 : title.hashCode())) * 31;
    result = (result + (description == null ? 0 : description.hashCode())) * 31;
    result = (result + (initials == null ? 0 : initials.hashCode())) * 31;
    result = (result + (profilePhotoId == null ? 0 : profilePhotoId.hashCode())) * 31;
    result = (result + (isRoundAvatar ? 1 : 0)) * 31;
    return result + (isSelected ? 1 : 0);
  }

  @Override
  public String toString() {
    return "AllItem(id=" + id + ", title=" + title + ", description=" + description + ", initials=" + initials
        + ", profilePhotoId=" + profilePhotoId + ", isRoundAvatar=" + isRoundAvatar + ", isSelected=" + isSelected + ")";
  }
}
