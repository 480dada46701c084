/*
 * Models an organisation as a mutable record that is built from a remote OrganisationResource and
 * can later be patched from further resources of the same type. The nested factory reads each
 * wrapped field's current value, converts the two timestamps with DateTimeConverter and the nested
 * retention resource with MessageRetention's factory, and builds a new instance. updateFrom then
 * applies a delta to an existing instance through the same setters. Permission checks look for the
 * key of a Permission singleton in the stored string list. uuid is the one constructor parameter
 * checked for null, and equals and hashCode cover every field, so any setter call can change the
 * object's equality and hash.
 */
package app.organisation;

import kotlin.Unit;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.model.remote.registration.MessageRetentionResource;
import com.welleno.android.core.data.model.remote.registration.OrganisationResource;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class Organisation {
  /**
   * primaryKey has no setter, so it keeps whatever value construction gave it.
   */
  private int primaryKey;
  private String uuid;
  private String entityType;
  private String samlId;
  private String name;
  private String brandUrl;
  private String brandColour;
  private String loadingImageUrl;
  private DateTime createdAt;
  private DateTime updatedAt;
  private List<String> permissions;
  private String profilePhotoId;
  private Boolean overBillingLimit;
  private Boolean hasSubscription;
  private Integer kioskModeTimeoutSeconds;
  /**
   * isDirty has a getter but no setter, and updateFrom never touches it, so it keeps its
   * constructor value.
   */
  private boolean isDirty;
  private Boolean isDemo;
  private MessageRetention messageRetention;

  public Organisation() {
    // 262141 is 0x3FFFD: every bit from 0x1 to 0x20000 except 0x2, uuid's position, which has no
    // default. The result has primaryKey 1, uuid "", isDirty false and null in every other field.
    this(0, "", null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, 262141, null);
  }

  public static final Factory factory = new Factory(null);

  public Organisation(int primaryKey, String uuid, String entityType, String samlId, String name, String brandUrl, String brandColour, String loadingImageUrl, DateTime createdAt, DateTime updatedAt, List<String> permissions, String profilePhotoId, Boolean overBillingLimit, Boolean hasSubscription, Integer kioskModeTimeoutSeconds, boolean isDirty, Boolean isDemo, MessageRetention messageRetention) {
    // uuid is the only argument checked; checkNotNullParameter throws on null, which lets hashCode
    // hash it without a null test.
    Intrinsics.checkNotNullParameter(uuid, "uuid");
    this.primaryKey = primaryKey;
    this.uuid = uuid;
    this.entityType = entityType;
    this.samlId = samlId;
    this.name = name;
    this.brandUrl = brandUrl;
    this.brandColour = brandColour;
    this.loadingImageUrl = loadingImageUrl;
    this.createdAt = createdAt;
    this.updatedAt = updatedAt;
    this.permissions = permissions;
    this.profilePhotoId = profilePhotoId;
    this.overBillingLimit = overBillingLimit;
    this.hasSubscription = hasSubscription;
    this.kioskModeTimeoutSeconds = kioskModeTimeoutSeconds;
    this.isDirty = isDirty;
    this.isDemo = isDemo;
    this.messageRetention = messageRetention;
  }

  // synthetic constructor with default args
  public Organisation(int primaryKey, String uuid, String entityType, String samlId, String name, String brandUrl, String brandColour, String loadingImageUrl, DateTime createdAt, DateTime updatedAt, List<String> permissions, String profilePhotoId, Boolean overBillingLimit, Boolean hasSubscription, Integer kioskModeTimeoutSeconds, boolean isDirty, Boolean isDemo, MessageRetention messageRetention, int mask, DefaultConstructorMarker defaultConstructorMarker) {
    // The bits of mask run from 0x1 for primaryKey up to 0x20000 for messageRetention, following
    // parameter order, and a set bit swaps the passed value for a default. uuid's bit 0x2 is never
    // read. The defaults are 1 for primaryKey, false for isDirty and null elsewhere; for example,
    // mask 0x8001 replaces only primaryKey and isDirty.
    this(((mask & 1) != 0 ? 1 : primaryKey), uuid, ((mask & 4) != 0 ? null : entityType), ((mask & 8) != 0 ? null : samlId),
        ((mask & 0x10) != 0 ? null : name), ((mask & 0x20) != 0 ? null : brandUrl), ((mask & 0x40) != 0 ? null : brandColour),
        ((mask & 0x80) != 0 ? null : loadingImageUrl), ((mask & 0x100) != 0 ? null : createdAt), ((mask & 0x200) != 0 ? null : updatedAt),
        ((mask & 0x400) != 0 ? null : permissions), ((mask & 0x800) != 0 ? null : profilePhotoId), ((mask & 0x1000) != 0 ? null : overBillingLimit),
        ((mask & 0x2000) != 0 ? null : hasSubscription), ((mask & 0x4000) != 0 ? null : kioskModeTimeoutSeconds), ((mask & 0x8000) != 0 ? false : isDirty),
        ((mask & 0x10000) != 0 ? null : isDemo), ((mask & 0x20000) != 0 ? null : messageRetention));
  }

  public final int getPrimaryKey() {
    return primaryKey;
  }

  public final String getUuid() {
    return uuid;
  }

  public final String getEntityType() {
    return entityType;
  }

  public final void setEntityType(String entityType) {
    this.entityType = entityType;
  }

  public final String getSamlId() {
    return samlId;
  }

  public final void setSamlId(String samlId) {
    this.samlId = samlId;
  }

  public final String getName() {
    return name;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final String getBrandUrl() {
    return brandUrl;
  }

  public final void setBrandUrl(String brandUrl) {
    this.brandUrl = brandUrl;
  }

  public final String getBrandColour() {
    return brandColour;
  }

  public final void setBrandColour(String brandColour) {
    this.brandColour = brandColour;
  }

  public final String getLoadingImageUrl() {
    return loadingImageUrl;
  }

  public final void setLoadingImageUrl(String loadingImageUrl) {
    this.loadingImageUrl = loadingImageUrl;
  }

  public final DateTime getCreatedAt() {
    return createdAt;
  }

  public final void setCreatedAt(DateTime createdAt) {
    this.createdAt = createdAt;
  }

  public final DateTime getUpdatedAt() {
    return updatedAt;
  }

  public final void setUpdatedAt(DateTime updatedAt) {
    this.updatedAt = updatedAt;
  }

  public final List<String> getPermissions() {
    return permissions;
  }

  public final void setPermissions(List<String> permissions) {
    this.permissions = permissions;
  }

  public final String getProfilePhotoId() {
    return profilePhotoId;
  }

  public final void setProfilePhotoId(String profilePhotoId) {
    this.profilePhotoId = profilePhotoId;
  }

  public final Boolean getOverBillingLimit() {
    return overBillingLimit;
  }

  public final void setOverBillingLimit(Boolean overBillingLimit) {
    this.overBillingLimit = overBillingLimit;
  }

  public final Boolean getHasSubscription() {
    return hasSubscription;
  }

  public final void setHasSubscription(Boolean hasSubscription) {
    this.hasSubscription = hasSubscription;
  }

  public final Integer getKioskModeTimeoutSeconds() {
    return kioskModeTimeoutSeconds;
  }

  public final void setKioskModeTimeoutSeconds(Integer kioskModeTimeoutSeconds) {
    this.kioskModeTimeoutSeconds = kioskModeTimeoutSeconds;
  }

  public final boolean isDirty() {
    return isDirty;
  }

  public final Boolean isDemo() {
    return isDemo;
  }

  public final void setDemo(Boolean isDemo) {
    this.isDemo = isDemo;
  }

  public final MessageRetention getMessageRetention() {
    return messageRetention;
  }

  public final void setMessageRetention(MessageRetention messageRetention) {
    this.messageRetention = messageRetention;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof Organisation)) return false;
    Organisation other = (Organisation) obj;
    // primaryKey and isDirty are primitives, so they are compared with != instead of areEqual.
    if (this.primaryKey != other.primaryKey) return false;
    if (!Intrinsics.areEqual(this.uuid, other.uuid)) return false;
    if (!Intrinsics.areEqual(this.entityType, other.entityType)) return false;
    if (!Intrinsics.areEqual(this.samlId, other.samlId)) return false;
    if (!Intrinsics.areEqual(this.name, other.name)) return false;
    if (!Intrinsics.areEqual(this.brandUrl, other.brandUrl)) return false;
    if (!Intrinsics.areEqual(this.brandColour, other.brandColour)) return false;
    if (!Intrinsics.areEqual(this.loadingImageUrl, other.loadingImageUrl)) return false;
    if (!Intrinsics.areEqual(this.createdAt, other.createdAt)) return false;
    if (!Intrinsics.areEqual(this.updatedAt, other.updatedAt)) return false;
    // For the permissions list, equality is whatever the list's equals decides, which the List
    // contract defines as same elements in the same order.
    if (!Intrinsics.areEqual(this.permissions, other.permissions)) return false;
    if (!Intrinsics.areEqual(this.profilePhotoId, other.profilePhotoId)) return false;
    if (!Intrinsics.areEqual(this.overBillingLimit, other.overBillingLimit)) return false;
    if (!Intrinsics.areEqual(this.hasSubscription, other.hasSubscription)) return false;
    if (!Intrinsics.areEqual(this.kioskModeTimeoutSeconds, other.kioskModeTimeoutSeconds)) return false;
    if (this.isDirty != other.isDirty) return false;
    if (!Intrinsics.areEqual(this.isDemo, other.isDemo)) return false;
    if (!Intrinsics.areEqual(this.messageRetention, other.messageRetention)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Seeded with primaryKey, then each field in equals order is folded in as 31 * result + its
    // hash, with null giving 0.
    int result = this.primaryKey;
    // No null check is needed here because the constructor refuses a null uuid.
    result = 31 * result + this.uuid.hashCode();
    result = 31 * result + (this.entityType == null ? 0 : this.entityType.hashCode());
    result = 31 * result + (this.samlId == null ? 0 : this.samlId.hashCode());
    result = 31 * result + (this.name == null ? 0 : this.name.hashCode());
    result = 31 * result + (this.brandUrl == null ? 0 : this.brandUrl.hashCode());
    result = 31 * result + (this.brandColour == null ? 0 : this.brandColour.hashCode());
    result = 31 * result + (this.loadingImageUrl == null ? 0 : this.loadingImageUrl.hashCode());
    result = 31 * result + (this.createdAt == null ? 0 : this.createdAt.hashCode());
    result = 31 * result + (this.updatedAt == null ? 0 : this.updatedAt.hashCode());
    result = 31 * result + (this.permissions == null ? 0 : this.permissions.hashCode());
    result = 31 * result + (this.profilePhotoId == null ? 0 : this.profilePhotoId.hashCode());
    result = 31 * result + (this.overBillingLimit == null ? 0 : this.overBillingLimit.hashCode());
    result = 31 * result + (this.hasSubscription == null ? 0 : this.hasSubscription.hashCode());
    result = 31 * result + (this.kioskModeTimeoutSeconds == null ? 0 : this.kioskModeTimeoutSeconds.hashCode());
    // The primitive isDirty contributes 1 or 0.
    result = 31 * result + (this.isDirty ? 1 : 0);
    result = 31 * result + (this.isDemo == null ? 0 : this.isDemo.hashCode());
    result = 31 * result + (this.messageRetention == null ? 0 : this.messageRetention.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return "Organisation(primaryKey=" + this.primaryKey + ", uuid=" + this.uuid + ", entityType=" + this.entityType + ", samlId=" + this.samlId + ", name=" + this.name + ", brandUrl=" + this.brandUrl + ", brandColour=" + this.brandColour + ", loadingImageUrl=" + this.loadingImageUrl + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ", permissions=" + this.permissions + ", profilePhotoId=" + this.profilePhotoId + ", overBillingLimit=" + this.overBillingLimit + ", hasSubscription=" + this.hasSubscription + ", kioskModeTimeoutSeconds=" + this.kioskModeTimeoutSeconds + ", isDirty=" + this.isDirty + ", isDemo=" + this.isDemo + ", messageRetention=" + this.messageRetention + ")";
  }

  /**
   * Returns true only when the stored list holds an element equal to the permission's key string.
   * A null or empty list gives false. For example, a list ["CAN_SEND_FEED_EVENTS"] with
   * CanSendFeedEvents.INSTANCE gives true.
   */
  public final boolean hasPermission(Permission permission) {
    Intrinsics.checkNotNullParameter(permission, "permission");
    boolean hasIt;
    List<String> list = permissions;
    if (list != null) {
      hasIt = list.contains(permission.getKey());
    } else {
      hasIt = false;
    }
    return hasIt;
  }

  public final boolean lacksSomePermissions() {
    // True as soon as any one of the eight feed event and comment permissions is missing, and
    // evaluation stops at the first missing one. A null permissions list makes every check fail,
    // so it yields true. The other three Permission singletons are not consulted.
    return (!hasPermission(Permission.CanSendFeedEvents.INSTANCE) || !hasPermission(Permission.CanLikeFeedEvents.INSTANCE) || !hasPermission(Permission.CanEditFeedEvents.INSTANCE) || !hasPermission(Permission.CanDeleteFeedEvents.INSTANCE) || !hasPermission(Permission.CanSendFeedComments.INSTANCE) || !hasPermission(Permission.CanLikeFeedComments.INSTANCE) || !hasPermission(Permission.CanEditFeedComments.INSTANCE) || !hasPermission(Permission.CanDeleteFeedComments.INSTANCE));
  }

  // Applies every value present in the delta to this organisation.
  public final Organisation updateFrom(OrganisationResource delta) {
    // A null delta throws here, before any field is changed.
    Intrinsics.checkNotNullParameter(delta, "delta");
    // Each setter runs only from inside the observe callback, so which fields change is decided by
    // the wrapper each getter returns.
    delta.getEntityType().observe(value -> { setEntityType(value); return Unit.INSTANCE; });
    delta.getSamlId().observe(value -> { setSamlId(value); return Unit.INSTANCE; });
    delta.getName().observe(value -> { setName(value); return Unit.INSTANCE; });
    delta.getBrandUrl().observe(value -> { setBrandUrl(value); return Unit.INSTANCE; });
    delta.getBrandColour().observe(value -> { setBrandColour(value); return Unit.INSTANCE; });
    delta.getLoadingImageUrl().observe(value -> { setLoadingImageUrl(value); return Unit.INSTANCE; });
    // Timestamps arrive as the values passed to DateTimeConverter.fromTimestamp and are stored as
    // its DateTime results.
    delta.getCreatedAt().observe(value -> { setCreatedAt(DateTimeConverter.fromTimestamp(value)); return Unit.INSTANCE; });
    delta.getUpdatedAt().observe(value -> { setUpdatedAt(DateTimeConverter.fromTimestamp(value)); return Unit.INSTANCE; });
    delta.getPermissions().observe(value -> { setPermissions(value); return Unit.INSTANCE; });
    delta.getProfilePhotoId().observe(value -> { setProfilePhotoId(value); return Unit.INSTANCE; });
    delta.getOverBillingLimit().observe(value -> { setOverBillingLimit(value); return Unit.INSTANCE; });
    delta.getHasSubscription().observe(value -> { setHasSubscription(value); return Unit.INSTANCE; });
    delta.getKioskModeTimeoutSeconds().observe(value -> { setKioskModeTimeoutSeconds(value); return Unit.INSTANCE; });
    delta.isDemo().observe(value -> { setDemo(value); return Unit.INSTANCE; });
    // Unlike the other fields, whose callbacks store the passed value unchecked, retention is
    // replaced only when the value is non-null. A null therefore leaves the current retention in
    // place. A fresh MessageRetention is built on each update rather than changing the old one.
    delta.getMessageRetentionResource().observe(value -> {
      if (value != null) {
        setMessageRetention(MessageRetention.factory.create(value));
      }
      return Unit.INSTANCE;
    });
    // Returns the same instance, now mutated in place, so holders of this object see the changes
    // and calls can be chained.
    return this;
  }

  public static final class Factory {
    private Factory() {
    }

    public Factory(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Builds a new instance from a full resource by taking each wrapper's getValue; uuid is read
     * directly and must be non-null, or the constructor throws.
     */
    public final Organisation create(OrganisationResource resource) {
      Intrinsics.checkNotNullParameter(resource, "resource");
      String uuid = resource.getUuid();
      // Each getValue result is cast to the field's type; a value of another type would throw
      // ClassCastException.
      String entityType = (String) resource.getEntityType().getValue();
      String samlId = (String) resource.getSamlId().getValue();
      String name = (String) resource.getName().getValue();
      String brandUrl = (String) resource.getBrandUrl().getValue();
      String brandColour = (String) resource.getBrandColour().getValue();
      String loadingImageUrl = (String) resource.getLoadingImageUrl().getValue();
      DateTime createdAt = DateTimeConverter.fromTimestamp((String) resource.getCreatedAt().getValue());
      DateTime updatedAt = DateTimeConverter.fromTimestamp((String) resource.getUpdatedAt().getValue());
      List<String> permissions = resource.getPermissions().getValue();
      String profilePhotoId = (String) resource.getProfilePhotoId().getValue();
      Boolean overBillingLimit = (Boolean) resource.getOverBillingLimit().getValue();
      Boolean hasSubscription = (Boolean) resource.getHasSubscription().getValue();
      Integer kioskModeTimeoutSeconds = (Integer) resource.getKioskModeTimeoutSeconds().getValue();
      Boolean isDemo = (Boolean) resource.isDemo().getValue();
      MessageRetentionResource messageRetentionResource = (MessageRetentionResource) resource.getMessageRetentionResource().getValue();
      // A missing retention resource leaves messageRetention null rather than holding an all-null
      // MessageRetention.
      MessageRetention messageRetention = messageRetentionResource != null ? MessageRetention.factory.create(messageRetentionResource) : null;
      // 32769 is 0x8001, so the masked constructor ignores the 0 and false passed here and uses
      // its defaults: primaryKey 1 and isDirty false.
      return new Organisation(0, uuid, entityType, samlId, name, brandUrl, brandColour, loadingImageUrl, createdAt, updatedAt, permissions, profilePhotoId, overBillingLimit, hasSubscription, kioskModeTimeoutSeconds, false, isDemo, messageRetention, 32769, null);
    }

  }

}
