/*
 * Holds a read-only snapshot of a creator's twelve string attributes and builds one from a
 * LightweightCreatorResource through the static factory. The factory passes each getter of the
 * resource into the constructor in declaration order and turns a null resource into a null result,
 * while the constructor rejects a null id. All fields are final and set once, so equals, hashCode
 * and toString read the same twelve values and stay consistent with each other for the life of the
 * object.
 */
package app.notification2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.welleno.android.core.data.model.remote.base.LightweightCreatorResource;

public final class LightweightCreator {
    /**
     * The only field checked for null at construction, which is why hashCode calls its hashCode
     * directly while the other eleven fields go through a null check.
     */
    private final String id;
    private final String entityType;
    private final String companyName;
    private final String firstName;
    private final String secondName;
    private final String displayName;
    private final String jobTitle;
    private final String profilePhotoId;
    private final String initials;
    private final String iconUrl;
    private final String providerProfilePhotoId;
    private final String departmentName;

/**
 * Arguments map by position to the fields of the same name; every one except id may be null and is
 * stored as given.
 */
public LightweightCreator(String id, String entityType, String companyName, String firstName, String secondName, String displayName, String jobTitle, String profilePhotoId, String initials, String iconUrl, String providerProfilePhotoId, String departmentName) {
  // Throws before any field is assigned when id is null, so no instance can exist with a null id.
  Intrinsics.checkNotNullParameter(id, "id");
  this.id = id;
  this.entityType = entityType;
  this.companyName = companyName;
  this.firstName = firstName;
  this.secondName = secondName;
  this.displayName = displayName;
  this.jobTitle = jobTitle;
  this.profilePhotoId = profilePhotoId;
  this.initials = initials;
  this.iconUrl = iconUrl;
  this.providerProfilePhotoId = providerProfilePhotoId;
  this.departmentName = departmentName;
}

    /**
     * Shared converter used as LightweightCreator.factory.fromResource; the null argument fills
     * the marker parameter, which the factory constructor ignores.
     */
    public static final LightweightCreatorFactory factory = new LightweightCreatorFactory(null);

    public final String getId() {
      return this.id;
    }

    public final String getEntityType() {
      return this.entityType;
    }

    public final String getCompanyName() {
      return this.companyName;
    }

    public final String getFirstName() {
      return this.firstName;
    }

    public final String getSecondName() {
      return this.secondName;
    }

    public final String getDisplayName() {
      return this.displayName;
    }

    public final String getJobTitle() {
      return this.jobTitle;
    }

    public final String getProfilePhotoId() {
      return this.profilePhotoId;
    }

    public final String getInitials() {
      return this.initials;
    }

    public final String getIconUrl() {
      return this.iconUrl;
    }

    public final String getProviderProfilePhotoId() {
      return this.providerProfilePhotoId;
    }

    public final String getDepartmentName() {
      return this.departmentName;
    }

    /**
     * Two creators are equal only when all twelve fields match, compared in declaration order with
     * Intrinsics.areEqual, which treats two nulls as equal and otherwise uses String.equals; the
     * first mismatch returns false.
     */
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      } else if (!(obj instanceof LightweightCreator)) {
        return false;
      } else {
        LightweightCreator other = (LightweightCreator)obj;
        if (!Intrinsics.areEqual(this.id, other.id)) {
          return false;
        } else if (!Intrinsics.areEqual(this.entityType, other.entityType)) {
          return false;
        } else if (!Intrinsics.areEqual(this.companyName, other.companyName)) {
          return false;
        } else if (!Intrinsics.areEqual(this.firstName, other.firstName)) {
          return false;
        } else if (!Intrinsics.areEqual(this.secondName, other.secondName)) {
          return false;
        } else if (!Intrinsics.areEqual(this.displayName, other.displayName)) {
          return false;
        } else if (!Intrinsics.areEqual(this.jobTitle, other.jobTitle)) {
          return false;
        } else if (!Intrinsics.areEqual(this.profilePhotoId, other.profilePhotoId)) {
          return false;
        } else if (!Intrinsics.areEqual(this.initials, other.initials)) {
          return false;
        } else if (!Intrinsics.areEqual(this.iconUrl, other.iconUrl)) {
          return false;
        } else if (!Intrinsics.areEqual(this.providerProfilePhotoId, other.providerProfilePhotoId)) {
          return false;
        } else {
          return Intrinsics.areEqual(this.departmentName, other.departmentName);
        }
      }
    }

    /**
     * Folds the fields in declaration order as result = (result + fieldHash) * 31, with a null
     * field counting as 0 and int overflow wrapping around. With every field but id null the
     * result is id.hashCode() * 31^11: id is multiplied once at the start and ten more times
     * before the last field's 0 is added.
     */
    public int hashCode() {
      int result = this.id.hashCode() * 31;
      String value = this.entityType;
      int valueHash = 0;
      if (value == null) {
        valueHash = 0;
      } else {
        valueHash = value.hashCode();
      }

      result = (result + valueHash) * 31;
      value = this.companyName;
      if (value == null) {
        valueHash = 0;
      } else {
        valueHash = value.hashCode();
      }

      result = (result + valueHash) * 31;
      value = this.firstName;
      if (value == null) {
        valueHash = 0;
      } else {
        valueHash = value.hashCode();
      }

      result = (result + valueHash) * 31;
      value = this.secondName;
      if (value == null) {
        valueHash = 0;
      } else {
        valueHash = value.hashCode();
      }

      result = (result + valueHash) * 31;
      value = this.displayName;
      if (value == null) {
        valueHash = 0;
      } else {
        valueHash = value.hashCode();
      }

      result = (result + valueHash) * 31;
      value = this.jobTitle;
      if (value == null) {
        valueHash = 0;
      } else {
        valueHash = value.hashCode();
      }

      result = (result + valueHash) * 31;
      value = this.profilePhotoId;
      if (value == null) {
        valueHash = 0;
      } else {
        valueHash = value.hashCode();
      }

      result = (result + valueHash) * 31;
      value = this.initials;
      if (value == null) {
        valueHash = 0;
      } else {
        valueHash = value.hashCode();
      }

      result = (result + valueHash) * 31;
      value = this.iconUrl;
      if (value == null) {
        valueHash = 0;
      } else {
        valueHash = value.hashCode();
      }

      result = (result + valueHash) * 31;
      value = this.providerProfilePhotoId;
      if (value == null) {
        valueHash = 0;
      } else {
        valueHash = value.hashCode();
      }

      result = (result + valueHash) * 31;
      value = this.departmentName;
      if (value == null) {
        valueHash = 0;
      } else {
        valueHash = value.hashCode();
      }

      return result + valueHash;
    }

    public String toString() {
      // Lists all twelve fields by name in declaration order; null fields print as the text null.
      return "LightweightCreator(id=" + this.id + ", entityType=" + this.entityType + ", companyName=" + this.companyName + ", firstName=" + this.firstName + ", secondName=" + this.secondName + ", displayName=" + this.displayName + ", jobTitle=" + this.jobTitle + ", profilePhotoId=" + this.profilePhotoId + ", initials=" + this.initials + ", iconUrl=" + this.iconUrl + ", providerProfilePhotoId=" + this.providerProfilePhotoId + ", departmentName=" + this.departmentName + ')';
    }

   /**
    * Stateless converter; the private constructor plus the marker overload let the enclosing class
    * create the shared instance stored in factory.
    */
   public static final class LightweightCreatorFactory {
      public final LightweightCreator fromResource(LightweightCreatorResource resource) {
        // A null resource yields null instead of throwing; for a non-null resource whose getId()
        // returns null, the constructor's check throws.
        return resource != null ? new LightweightCreator(resource.getId(), resource.getEntityType(), resource.getCompanyName(), resource.getFirstName(), resource.getSecondName(), resource.getDisplayName(), resource.getJobTitle(), resource.getProfilePhotoId(), resource.getInitials(), resource.getIconUrl(), resource.getProviderProfilePhotoId(), resource.getDepartmentName()) : null;
      }

      private LightweightCreatorFactory() {
      }

      /**
       * The marker argument is unused and only selects this overload.
       */
      public LightweightCreatorFactory(DefaultConstructorMarker marker) {
        this();
      }
   }
}
