/*
 * Holds eight nullable strings describing a creator: a type, a category id, a service name and its
 * profile photo id, and a recipe name with its provider's id, name and profile photo id. Fields
 * are set only through the constructors and read through plain getters. The no-argument
 * constructor reaches the primary one through the mask-based defaulting constructor. equals,
 * hashCode and toString all walk the eight fields in the primary constructor's order, so two
 * instances holding equal strings, nulls included, compare equal and hash alike.
 */
package app.feed.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OldCreatorMetadata {

  private String category_id;
  private String recipe_name;
  private String recipe_provider_id;
  private String recipe_provider_name;
  private String recipe_provider_profile_photo_id;
  private String service_name;
  private String service_profile_photo_id;
  private String type;

  public OldCreatorMetadata(String type, String category_id, String service_name, String service_profile_photo_id,
                            String recipe_name, String recipe_provider_id, String recipe_provider_name, String recipe_provider_profile_photo_id) {
    this.type = type;
    this.category_id = category_id;
    this.service_name = service_name;
    this.service_profile_photo_id = service_profile_photo_id;
    this.recipe_name = recipe_name;
    this.recipe_provider_id = recipe_provider_id;
    this.recipe_provider_name = recipe_provider_name;
    this.recipe_provider_profile_photo_id = recipe_provider_profile_photo_id;
  }

  public OldCreatorMetadata() {
    // Passes mask 255, which has all eight low bits set, so the defaulting constructor swaps every
    // argument for null and every field ends up null.
    this(null, null, null, null, null, null, null, null, 255, null);
  }

  /**
   * Bit k of i, with values 1, 2, 4 up to 128, replaces the k-th argument with null. For example,
   * i = 5 nulls type and service_name and keeps the other six. The marker argument is never read.
   */
  public OldCreatorMetadata(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, int i, DefaultConstructorMarker defaultConstructorMarker) {
    this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? null : str3, (i & 8) != 0 ? null : str4, (i & 16) != 0 ? null : str5, (i & 32) != 0 ? null : str6, (i & 64) != 0 ? null : str7, (i & 128) != 0 ? null : str8);
  }

  public final String getCategoryId() {
    return this.category_id;
  }

  public final String getRecipeName() {
    return this.recipe_name;
  }

  public final String getRecipeProviderId() {
    return this.recipe_provider_id;
  }

  public final String getRecipeProviderName() {
    return this.recipe_provider_name;
  }

  public final String getRecipeProviderProfilePhotoId() {
    return this.recipe_provider_profile_photo_id;
  }

  public final String getServiceName() {
    return this.service_name;
  }

  public final String getServiceProfilePhotoId() {
    return this.service_profile_photo_id;
  }

  public final String getType() {
    return this.type;
  }

  /**
   * Checks fields one at a time and returns at the first mismatch. Intrinsics.areEqual treats two
   * nulls as equal and a null against a non-null as unequal.
   */
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof OldCreatorMetadata)) {
      return false;
    }
    OldCreatorMetadata oldCreatorMetadata = (OldCreatorMetadata) other;
    if (!Intrinsics.areEqual(this.type, oldCreatorMetadata.type)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.category_id, oldCreatorMetadata.category_id)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.service_name, oldCreatorMetadata.service_name)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.service_profile_photo_id, oldCreatorMetadata.service_profile_photo_id)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.recipe_name, oldCreatorMetadata.recipe_name)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.recipe_provider_id, oldCreatorMetadata.recipe_provider_id)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.recipe_provider_name, oldCreatorMetadata.recipe_provider_name)) {
      return false;
    }
    return Intrinsics.areEqual(this.recipe_provider_profile_photo_id, oldCreatorMetadata.recipe_provider_profile_photo_id);
  }

  /**
   * Folds the fields with multiplier 31, counting a null as 0, and int overflow simply wraps. For
   * example, with only type set and the rest null, the result is type.hashCode() * 31^7, since the
   * seven later steps each multiply by 31 and add 0.
   */
  public int hashCode() {
    int i;
    int i2;
    String str = this.type;
    int hashCode = (str == null ? 0 : str.hashCode()) * 31;
    String str2 = this.category_id;
    int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
    String str3 = this.service_name;
    int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
    String str4 = this.service_profile_photo_id;
    int hashCode4 = (hashCode3 + (str4 == null ? 0 : str4.hashCode())) * 31;
    String str5 = this.recipe_name;
    int hashCode5 = (hashCode4 + (str5 == null ? 0 : str5.hashCode())) * 31;
    String str6 = this.recipe_provider_id;
    int hashCode6 = (hashCode5 + (str6 == null ? 0 : str6.hashCode())) * 31;
    String str7 = this.recipe_provider_name;
    if (str7 == null) {
      i = 0;
    } else {
      i = str7.hashCode();
    }
    int i4 = (hashCode6 + i) * 31;
    String str8 = this.recipe_provider_profile_photo_id;
    if (str8 == null) {
      i2 = 0;
    } else {
      i2 = str8.hashCode();
    }
    return i4 + i2;
  }

  public String toString() {
    String str = this.type;
    String str2 = this.category_id;
    String str3 = this.service_name;
    String str4 = this.service_profile_photo_id;
    String str5 = this.recipe_name;
    String str6 = this.recipe_provider_id;
    String str7 = this.recipe_provider_name;
    String str8 = this.recipe_provider_profile_photo_id;
    // Labels use camelCase rather than the underscore field names, and a null field prints as the
    // text null.
    return "OldCreatorMetadata(type=" + str + ", categoryId=" + str2 + ", serviceName=" + str3 + ", serviceProfilePhotoId=" + str4 + ", recipeName=" + str5 + ", recipeProviderId=" + str6 + ", recipeProviderName=" + str7 + ", recipeProviderProfilePhotoId=" + str8 + ")";
  }
}
