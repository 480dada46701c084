/*
 * Holds one post type as the app keeps it locally, and builds it from a PostTypeResource received
 * from the server. Companion.fromResource copies each field, turns the deleted-at timestamp into a
 * DateTime through DateTimeConverter, treats a missing canPost as false and always starts isDirty
 * as false. fromResources does the same for a list and drops null entries. Only id can be changed
 * after construction. equals, hashCode and toString cover all thirteen fields, so two entities are
 * equal only when every field matches.
 */
package com.welleno.android.core.data.model.entity.feed;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.model.remote.feed.PostTypeResource;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class PostTypeEntity {

    public static final Companion Companion = new Companion(null);

    /**
     * Required: both the constructor and setId reject null here.
     */
    private String id;

    /**
     * May be null. Unlike id, category, name, icon and color it has no non-null check, and it
     * hashes as 0 when absent.
     */
    private String organisationId;

    private String category;
    private String name;
    private String icon;
    private String color;

    private boolean isDefault;

    /**
     * Null in the mask constructor whenever bit 128 is set, and in the no-argument constructor.
     */
    private DateTime deletedAt;

    private String label;
    private String placeholder;
    /**
     * Boxed so it can be null. The no-argument constructor sets it to 0 rather than null.
     */
    private Integer displayIndex;

    private boolean canPost;

    /**
     * Every entity built by fromResource starts with this false.
     */
    private boolean isDirty;

    public PostTypeEntity(
            String id,
            String organisationId,
            String category,
            String name,
            String icon,
            String color,
            boolean isDefault,
            DateTime deletedAt,
            String label,
            String placeholder,
            Integer displayIndex,
            boolean canPost,
            boolean isDirty
    ) {
        // These five must be non-null, and a null throws at once. The other reference fields
        // accept null.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(color, "color");
        this.id = id;
        this.organisationId = organisationId;
        this.category = category;
        this.name = name;
        this.icon = icon;
        this.color = color;
        this.isDefault = isDefault;
        this.deletedAt = deletedAt;
        this.label = label;
        this.placeholder = placeholder;
        this.displayIndex = displayIndex;
        this.canPost = canPost;
        this.isDirty = isDirty;
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        // This is the only mutator, and it keeps the constructor's non-null rule for id.
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final String getOrganisationId() {
        return this.organisationId;
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getName() {
        return this.name;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getColor() {
        return this.color;
    }

    public final boolean isDefault() {
        return this.isDefault;
    }

    public final DateTime getDeletedAt() {
        return this.deletedAt;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getPlaceholder() {
        return this.placeholder;
    }

    public final Integer getDisplayIndex() {
        return this.displayIndex;
    }

    public final boolean getCanPost() {
        return this.canPost;
    }

    public final boolean isDirty() {
        return this.isDirty;
    }

    // Substitutes the default value for every argument whose bit is set in mask.
    public PostTypeEntity(
            String id,
            String organisationId,
            String category,
            String name,
            String icon,
            String color,
            boolean isDefault,
            DateTime deletedAt,
            String label,
            String placeholder,
            Integer displayIndex,
            boolean canPost,
            boolean isDirty,
            int mask,
            DefaultConstructorMarker marker
    ) {
        // Bits 64 through 4096 cover the seventh to thirteenth parameters in order. The first six
        // are never replaced, so they must always be real values. For example, mask 4096 keeps
        // everything but forces isDirty to false, and mask 384 (128 + 256) nulls deletedAt and
        // label.
        this(id, organisationId, category, name, icon, color, (mask & 64) != 0 ? false : isDefault, (mask & 128) != 0 ? null : deletedAt, (mask & 256) != 0 ? null : label, (mask & 512) != 0 ? null : placeholder, (mask & 1024) != 0 ? null : displayIndex, (mask & 2048) != 0 ? false : canPost, (mask & 4096) != 0 ? false : isDirty);
    }

    public PostTypeEntity() {
        // Passes empty strings for every text field, including label and placeholder, and 0 for
        // displayIndex. So these defaults differ from the nulls that the mask constructor
        // substitutes.
        this("", "", "", "", "", "", false, null, "", "", 0, false, false);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PostTypeEntity)) {
            return false;
        }
        PostTypeEntity postTypeEntity = (PostTypeEntity) other;
        // deletedAt is compared with Joda-Time's DateTime.equals, which also compares the
        // chronology. So the same instant held in two time zones makes the entities unequal.
        return Intrinsics.areEqual(this.id, postTypeEntity.id) && Intrinsics.areEqual(this.organisationId, postTypeEntity.organisationId) && Intrinsics.areEqual(this.category, postTypeEntity.category) && Intrinsics.areEqual(this.name, postTypeEntity.name) && Intrinsics.areEqual(this.icon, postTypeEntity.icon) && Intrinsics.areEqual(this.color, postTypeEntity.color) && this.isDefault == postTypeEntity.isDefault && Intrinsics.areEqual(this.deletedAt, postTypeEntity.deletedAt) && Intrinsics.areEqual(this.label, postTypeEntity.label) && Intrinsics.areEqual(this.placeholder, postTypeEntity.placeholder) && Intrinsics.areEqual(this.displayIndex, postTypeEntity.displayIndex) && this.canPost == postTypeEntity.canPost && this.isDirty == postTypeEntity.isDirty;
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier scheme in the same field order as equals, with null contributing
        // 0 and each boolean 1 or 0. The no-argument entity therefore hashes to 0. When a field is
        // added to equals, add it here too.
        int result = ((((((this.id.hashCode() * 31) + (this.organisationId == null ? 0 : this.organisationId.hashCode())) * 31 + this.category.hashCode()) * 31 + this.name.hashCode()) * 31 + this.icon.hashCode()) * 31 + this.color.hashCode()) * 31;
        boolean isDefault = this.isDefault;
        int isDirtyHash = 1;
        int result2 = (((((((((result + (isDefault ? 1 : 0)) * 31) + (this.deletedAt == null ? 0 : this.deletedAt.hashCode())) * 31) + (this.label == null ? 0 : this.label.hashCode())) * 31) + (this.placeholder == null ? 0 : this.placeholder.hashCode())) * 31) + (this.displayIndex != null ? this.displayIndex.hashCode() : 0)) * 31;
        boolean canPost = this.canPost;
        int canPostHash = canPost ? 1 : 0;
        int result3 = (result2 + canPostHash) * 31;
        boolean isDirty = this.isDirty;
        // isDirtyHash starts at 1 and drops to 0 here, which is the same 1-or-0 rule used for the
        // other booleans.
        if (!isDirty) {
            isDirtyHash = 0;
        }
        return result3 + isDirtyHash;
    }

    @Override
    public String toString() {
        String id = this.id;
        String organisationId = this.organisationId;
        String category = this.category;
        String name = this.name;
        String icon = this.icon;
        String color = this.color;
        boolean isDefault = this.isDefault;
        DateTime deletedAt = this.deletedAt;
        String label = this.label;
        String placeholder = this.placeholder;
        Integer displayIndex = this.displayIndex;
        boolean canPost = this.canPost;
        boolean isDirty = this.isDirty;
        return "PostTypeEntity(id=" + id + ", organisationId=" + organisationId + ", category=" + category + ", name=" + name + ", icon=" + icon + ", color=" + color + ", isDefault=" + isDefault + ", deletedAt=" + deletedAt + ", label=" + label + ", placeholder=" + placeholder + ", displayIndex=" + displayIndex + ", canPost=" + canPost + ", isDirty=" + isDirty + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public final PostTypeEntity fromResource(PostTypeResource postTypeResource) {
            // The resource's id, category, name, icon and color must be non-null, or the
            // constructor call below throws.
            Intrinsics.checkNotNullParameter(postTypeResource, "postTypeResource");
            // A canPost that the server leaves out becomes false rather than null.
            Boolean canPost = postTypeResource.getCanPost();
            // Passes mask 4096, which forces isDirty to false whatever the argument before it
            // says, so every converted entity starts clean.
            return new PostTypeEntity(
                    postTypeResource.getId(),
                    postTypeResource.getOrganisationId(),
                    postTypeResource.getCategory(),
                    postTypeResource.getName(),
                    postTypeResource.getIcon(),
                    postTypeResource.getColor(),
                    postTypeResource.isDefault(),
                    DateTimeConverter.fromTimestamp(postTypeResource.getDeletedAt()),
                    postTypeResource.getLabel(),
                    postTypeResource.getPlaceholder(),
                    postTypeResource.getDisplayIndex(),
                    canPost != null ? canPost.booleanValue() : false,
                    false,
                    4096,
                    null
            );
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final List<PostTypeEntity> fromResources(List<PostTypeResource> postTypes) {
            Intrinsics.checkNotNullParameter(postTypes, "postTypes");
            Iterable<PostTypeResource> iterable = postTypes;
            ArrayList<PostTypeEntity> list = new ArrayList<>();
            for (PostTypeResource postTypeResource : iterable) {
                // Null list elements are skipped rather than mapped, so the result can be shorter
                // than the input, and an empty input gives an empty list. A non-null element with
                // a null required field still throws.
                PostTypeEntity postTypeEntity = postTypeResource != null ? fromResource(postTypeResource) : null;
                if (postTypeEntity != null) {
                    list.add(postTypeEntity);
                }
            }
            return list;
        }
    }
}
