/*
 * Holds one alias record, with a required id and eleven nullable fields, and builds or updates it
 * from a remote AliasResource. Factory.create makes a new instance by reading each resource field
 * through c(), casting it, and turning timestamp strings into DateTime values with
 * DateTimeConverter. createAll maps a list through create. bind updates an existing instance in
 * place by passing a setter callback to a(...) on each resource field. Both create and bind leave
 * isDirty false. equals and hashCode both cover all twelve fields, so they agree.
 */
package alias;

import kotlin.Unit;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.model.remote.alias.AliasResource;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public final class Alias {

    /**
     * The single shared Factory instance; createAll also calls create through this field.
     */
    public static final Factory factory = new Factory();

    private String id;
    private String entityType;
    private String title;
    private String subtitle;
    private String organisationId;
    private DateTime createdAt;
    private DateTime updatedAt;
    private DateTime deletedAt;
    private String profilePhotoId;
    private Boolean enabled;
    private List<String> permissions;
    /**
     * Nullable flag with no setter: after construction, only bind writes it, and only to false.
     */
    private Boolean isDirty;

    /**
     * Only id is null-checked here; checkNotNullParameter throws before any field is assigned. The
     * permissions list reference is stored exactly as passed.
     */
    public Alias(String id, String entityType, String title, String subtitle, String organisationId, DateTime createdAt, DateTime updatedAt, DateTime deletedAt, String profilePhotoId, Boolean enabled, List<String> permissions, Boolean isDirty) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.entityType = entityType;
        this.title = title;
        this.subtitle = subtitle;
        this.organisationId = organisationId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.deletedAt = deletedAt;
        this.profilePhotoId = profilePhotoId;
        this.enabled = enabled;
        this.permissions = permissions;
        this.isDirty = isDirty;
    }

    public final DateTime getCreatedAt() {
        return this.createdAt;
    }

    public final DateTime getDeletedAt() {
        return this.deletedAt;
    }

    public final Boolean getEnabled() {
        return this.enabled;
    }

    public final String getEntityType() {
        return this.entityType;
    }

    public final String getId() {
        return this.id;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }

    public final DateTime getUpdatedAt() {
        return this.updatedAt;
    }

    public final void setCreatedAt(DateTime createdAt) {
        this.createdAt = createdAt;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUpdatedAt(DateTime updatedAt) {
        this.updatedAt = updatedAt;
    }

    public final void setDeletedAt(DateTime deletedAt) {
        this.deletedAt = deletedAt;
    }

    public final void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public final void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    /**
     * Prints all twelve fields in declaration order; a null field prints as "null".
     */
    public String toString() {
        return "Alias(id=" + this.id + ", entityType=" + this.entityType + ", title=" + this.title + ", subtitle=" + this.subtitle + ", organisationId=" + this.organisationId + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ", deletedAt=" + this.deletedAt + ", profilePhotoId=" + this.profilePhotoId + ", enabled=" + this.enabled + ", permissions=" + this.permissions + ", isDirty=" + this.isDirty + ")";
    }


    public final String getOrganisationId() {
        return this.organisationId;
    }

    public final String getProfilePhotoId() {
        return this.profilePhotoId;
    }

    public final List<String> getPermissions() {
        return this.permissions;
    }

    public final void setOrganisationId(String organisationId) {
        this.organisationId = organisationId;
    }

    public final void setProfilePhotoId(String profilePhotoId) {
        this.profilePhotoId = profilePhotoId;
    }

    public final void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    /**
     * Returns the boxed value, so a null passed to the constructor comes back as null and fails if
     * a caller unboxes it.
     */
    public final Boolean isDirty() {
        return this.isDirty;
    }

    /**
     * Folds each field into the running value by adding its hash and multiplying by 31, in
     * declaration order, with null adding 0. With only id set, the result is id.hashCode() *
     * 31^11, wrapping on int overflow.
     */
    public int hashCode() {
        int idHash = this.id.hashCode() * 31;
        String entityType = this.entityType;
        // Stays 0 when isDirty is null, the same rule the other fields follow.
        int isDirtyHash = 0;
        int entityTypeHash = (idHash + (entityType == null ? 0 : entityType.hashCode())) * 31;
        String title = this.title;
        int titleHash = (entityTypeHash + (title == null ? 0 : title.hashCode())) * 31;
        String subtitle = this.subtitle;
        int subtitleHash = (titleHash + (subtitle == null ? 0 : subtitle.hashCode())) * 31;
        String organisationId = this.organisationId;
        int organisationIdHash = (subtitleHash + (organisationId == null ? 0 : organisationId.hashCode())) * 31;
        DateTime createdAt = this.createdAt;
        int createdAtHash = (organisationIdHash + (createdAt == null ? 0 : createdAt.hashCode())) * 31;
        DateTime updatedAt = this.updatedAt;
        int updatedAtHash = (createdAtHash + (updatedAt == null ? 0 : updatedAt.hashCode())) * 31;
        DateTime deletedAt = this.deletedAt;
        int deletedAtHash = (updatedAtHash + (deletedAt == null ? 0 : deletedAt.hashCode())) * 31;
        String profilePhotoId = this.profilePhotoId;
        int profilePhotoIdHash = (deletedAtHash + (profilePhotoId == null ? 0 : profilePhotoId.hashCode())) * 31;
        Boolean enabled = this.enabled;
        int enabledHash = (profilePhotoIdHash + (enabled == null ? 0 : enabled.hashCode())) * 31;
        List<String> permissions = this.permissions;
        int permissionsHash = (enabledHash + (permissions == null ? 0 : permissions.hashCode())) * 31;
        Boolean isDirty = this.isDirty;
        if (isDirty != null) {
            isDirtyHash = isDirty.hashCode();
        }
        return permissionsHash + isDirtyHash;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Alias)) {
            return false;
        }
        Alias alias = (Alias) other;
        // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals. permissions is
        // compared with List.equals, element by element in order. Because isDirty is included, two
        // aliases with the same data but different flags are unequal.
        return Intrinsics.areEqual(this.id, alias.id) && Intrinsics.areEqual(this.entityType, alias.entityType) && Intrinsics.areEqual(this.title, alias.title) && Intrinsics.areEqual(this.subtitle, alias.subtitle) && Intrinsics.areEqual(this.organisationId, alias.organisationId) && Intrinsics.areEqual(this.createdAt, alias.createdAt) && Intrinsics.areEqual(this.updatedAt, alias.updatedAt) && Intrinsics.areEqual(this.deletedAt, alias.deletedAt) && Intrinsics.areEqual(this.profilePhotoId, alias.profilePhotoId) && Intrinsics.areEqual(this.enabled, alias.enabled) && Intrinsics.areEqual(this.permissions, alias.permissions) && Intrinsics.areEqual(this.isDirty, alias.isDirty);
    }

    // Applies the resource's values onto this alias and marks it as not dirty.
    public final Alias bind(AliasResource resource) {
        // A null resource throws here, before any field changes.
        Intrinsics.checkNotNullParameter(resource, "resource");
        // Each callback stores the value it receives through the matching setter. Whether a
        // callback runs for a field is decided by a(...) on that field's type.
        resource.getEntityType().a(value -> {
            setEntityType(value);
            return Unit.INSTANCE;
        });
        resource.getTitle().a(value -> {
            setTitle(value);
            return Unit.INSTANCE;
        });
        resource.getSubtitle().a(value -> {
            setSubtitle(value);
            return Unit.INSTANCE;
        });
        resource.getOrganisationId().a(value -> {
            setOrganisationId(value);
            return Unit.INSTANCE;
        });
        // The three timestamps go through DateTimeConverter.fromTimestamp before they are stored,
        // just as in Factory.create.
        resource.getCreatedAt().a(value -> {
            setCreatedAt(DateTimeConverter.fromTimestamp(value));
            return Unit.INSTANCE;
        });
        resource.getUpdatedAt().a(value -> {
            setUpdatedAt(DateTimeConverter.fromTimestamp(value));
            return Unit.INSTANCE;
        });
        resource.getDeletedAt().a(value -> {
            setDeletedAt(DateTimeConverter.fromTimestamp(value));
            return Unit.INSTANCE;
        });
        resource.getProfilePhotoId().a(value -> {
            setProfilePhotoId(value);
            return Unit.INSTANCE;
        });
        resource.getEnabled().a(value -> {
            setEnabled(value);
            return Unit.INSTANCE;
        });
        resource.getPermissions().a(value -> {
            setPermissions(value);
            return Unit.INSTANCE;
        });
        // Set after all ten callbacks, so the flag is cleared whatever values were applied. The
        // method returns this so calls can be chained.
        this.isDirty = false;
        return this;
    }

    /**
     * The private constructor plus the marker constructor mean the usual instance is the static
     * factory field.
     */
    public static final class Factory {
        private Factory() {
        }

        public final Alias create(AliasResource resource) {
            Intrinsics.checkNotNullParameter(resource, "resource");
            // id is read directly, not through c(). If it is null, the Alias constructor throws.
            String id = resource.getId();
            String entityType = (String) resource.getEntityType().c();
            String title = (String) resource.getTitle().c();
            String subtitle = (String) resource.getSubtitle().c();
            String organisationId = (String) resource.getOrganisationId().c();
            // Each timestamp string from c(), possibly null, is converted before construction. Its
            // result becomes the stored DateTime.
            DateTime createdAt = DateTimeConverter.fromTimestamp((String) resource.getCreatedAt().c());
            DateTime updatedAt = DateTimeConverter.fromTimestamp((String) resource.getUpdatedAt().c());
            DateTime deletedAt = DateTimeConverter.fromTimestamp((String) resource.getDeletedAt().c());
            String profilePhotoId = (String) resource.getProfilePhotoId().c();
            Boolean enabled = (Boolean) resource.getEnabled().c();
            List<String> permissions = (List<String>) resource.getPermissions().c();
            // New aliases always start with isDirty false, the same state bind leaves behind.
            Boolean isDirty = Boolean.FALSE;
            return new Alias(id, entityType, title, subtitle, organisationId, createdAt, updatedAt, deletedAt, profilePhotoId, enabled, permissions, isDirty);
        }

        /**
         * Returns one Alias per resource, in input order. An empty list gives an empty ArrayList,
         * and a null element makes create throw.
         */
        public final List<Alias> createAll(List<AliasResource> resource) {
            Intrinsics.checkNotNullParameter(resource, "resource");
            Iterable<AliasResource> iterable = resource;
            // A List is a Collection, so the starting capacity is the list size; 10 is used only
            // for other iterables.
            ArrayList<Alias> aliases = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (AliasResource item : iterable) {
                aliases.add(Alias.factory.create(item));
            }
            return aliases;
        }

        /**
         * Delegates to the private constructor and ignores the marker argument.
         */
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
