/*
 * Wraps the creator of a feed item, held as a creator resource, an alias resource or both, and
 * answers display questions about it. Title, id and subtitle prefer any value set on the alias and
 * fall back to the creator. The avatar uses the alias only when its entity type is "alias". The
 * entity-type checks compare the type string on the relevant resource with fixed values. The
 * companion builds instances from a FeedCreatorMetaDataResource, and the Gson annotations map the
 * two fields to the JSON keys "creator" and "alias".
 */
package com.welleno.android.core.data.model.entity.feed;

import com.google.gson.annotations.SerializedName;
import com.welleno.android.core.data.model.remote.base.LightweightCreatorResource;
import com.welleno.android.core.data.model.remote.feed.AliasCreatorResource;
import com.welleno.android.core.data.model.remote.feed.FeedCreatorMetaDataResource;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.util.TextUtilsKt;

public final class CreatorMetaData {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    /**
     * Returns null when given null, rather than throwing.
     */
    public static CreatorMetaData from(FeedCreatorMetaDataResource resource) {
        return Companion.fromResource(resource);
    }
    @SerializedName("alias")
    private AliasCreatorResource alias;
    @SerializedName("creator")
    private LightweightCreatorResource creator;

    public CreatorMetaData() {
        // Mask 3 sets bits 1 and 2, so both creator and alias start as null.
        this((LightweightCreatorResource) null, (AliasCreatorResource) null, 3, (DefaultConstructorMarker) null);
    }

    public CreatorMetaData(LightweightCreatorResource creator, AliasCreatorResource alias) {
        this.creator = creator;
        this.alias = alias;
    }

    /**
     * Takes the first available source in this order: the alias photo when isAlias is true;
     * otherwise the creator's profile photo, then its icon URL, then its provider profile photo
     * unless the creator is a recipe. For example, a creator with no profile photo, no icon URL
     * and a provider photo yields that provider photo, but a recipe creator in the same state
     * yields null.
     */
    public final String getAvatar() {
        if (isAlias()) {
            AliasCreatorResource aliasCreatorResource = this.alias;
            return aliasCreatorResource != null ? aliasCreatorResource.getProfilePhotoId() : null;
        }
        LightweightCreatorResource lightweightCreatorResource = this.creator;
        if ((lightweightCreatorResource != null ? lightweightCreatorResource.getProfilePhotoId() : null) == null) {
            LightweightCreatorResource creator = this.creator;
            if ((creator != null ? creator.getIconUrl() : null) != null) {
                LightweightCreatorResource lightweightCreatorResource3 = this.creator;
                if (lightweightCreatorResource3 != null) {
                    return lightweightCreatorResource3.getIconUrl();
                }
                return null;
            }
            LightweightCreatorResource lightweightCreatorResource4 = this.creator;
            if ((lightweightCreatorResource4 != null ? lightweightCreatorResource4.getProviderProfilePhotoId() : null) == null || isRecipe()) {
                return null;
            }
            LightweightCreatorResource lightweightCreatorResource5 = this.creator;
            if (lightweightCreatorResource5 != null) {
                return lightweightCreatorResource5.getProviderProfilePhotoId();
            }
            return null;
        } else {
            LightweightCreatorResource lightweightCreatorResource7 = this.creator;
            if (lightweightCreatorResource7 != null) {
                return lightweightCreatorResource7.getProfilePhotoId();
            }
            return null;
        }
    }

    /**
     * A non-null alias subtitle wins whatever the alias entity type is. Otherwise the job title is
     * joined with the department name, or with the company name when there is no department name.
     */
    public final String getSubtitle() {
        String jobTitle;
        String subtitle;
        AliasCreatorResource aliasCreatorResource = this.alias;
        if (!(aliasCreatorResource == null || (subtitle = aliasCreatorResource.getSubtitle()) == null)) {
            return subtitle;
        }
        LightweightCreatorResource lightweightCreatorResource = this.creator;
        String second = null;
        if (lightweightCreatorResource != null) {
            jobTitle = lightweightCreatorResource.getJobTitle();
        } else {
            jobTitle = null;
        }
        String first = jobTitle;
        LightweightCreatorResource creator = this.creator;
        if (creator == null || (second = creator.getDepartmentName()) == null) {
            LightweightCreatorResource lightweightCreatorResource3 = this.creator;
            if (lightweightCreatorResource3 != null) {
                second = lightweightCreatorResource3.getCompanyName();
            }
        }
        return TextUtilsKt.joinWithComma(first, second);
    }

    public /* synthetic */ CreatorMetaData(LightweightCreatorResource lightweightCreatorResource, AliasCreatorResource aliasCreatorResource, int i, DefaultConstructorMarker $constructor_marker) {
        // Each set bit in the mask replaces the matching argument with null: bit 1 the creator,
        // bit 2 the alias.
        this((i & 1) != 0 ? null : lightweightCreatorResource, (i & 2) != 0 ? null : aliasCreatorResource);
    }

    public final LightweightCreatorResource getCreator() {
        return this.creator;
    }

    /**
     * A non-null alias id wins. With no creator the result is an empty string; otherwise the
     * creator's own id is returned as it is.
     */
    public final String getId() {
        String id;
        String id2;
        AliasCreatorResource aliasCreatorResource = this.alias;
        if (!(aliasCreatorResource == null || (id2 = aliasCreatorResource.getId()) == null)) {
            return id2;
        }
        LightweightCreatorResource lightweightCreatorResource = this.creator;
        if (lightweightCreatorResource == null) {
            return "";
        }
        id = lightweightCreatorResource.getId();
        return id;
    }

    /**
     * Same fallback as getId but through the display name. A missing name also becomes an empty
     * string, so this method never returns null.
     */
    public final String getTitle() {
        String title;
        String title2;
        AliasCreatorResource aliasCreatorResource = this.alias;
        if (!(aliasCreatorResource == null || (title2 = aliasCreatorResource.getTitle()) == null)) {
            return title2;
        }
        LightweightCreatorResource lightweightCreatorResource = this.creator;
        if (lightweightCreatorResource != null) {
            title = lightweightCreatorResource.getDisplayName();
        } else {
            title = null;
        }
        if (title == null) {
            return "";
        }
        return title;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CreatorMetaData)) {
            return false;
        }
        CreatorMetaData creatorMetaData = (CreatorMetaData) other;
        if (!Intrinsics.areEqual((Object) this.creator, (Object) creatorMetaData.creator)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.alias, (Object) creatorMetaData.alias)) {
            return false;
        }
        return true;
    }

    /**
     * A null alias or a null entity type gives false, because the comparison is null-safe.
     */
    public final boolean isAlias() {
        AliasCreatorResource aliasCreatorResource = this.alias;
        return Intrinsics.areEqual((Object) (aliasCreatorResource != null ? aliasCreatorResource.getEntityType() : null), (Object) "alias");
    }

    public final boolean isRecipe() {
        LightweightCreatorResource lightweightCreatorResource = this.creator;
        return Intrinsics.areEqual((Object) (lightweightCreatorResource != null ? lightweightCreatorResource.getEntityType() : null), (Object) "recipe");
    }

    public final boolean isUser() {
        LightweightCreatorResource lightweightCreatorResource = this.creator;
        return Intrinsics.areEqual((Object) (lightweightCreatorResource != null ? lightweightCreatorResource.getEntityType() : null), (Object) "user");
    }

    /**
     * Combines the creator and alias hashes with a 31 multiplier, nulls counting as 0, matching
     * the two fields compared in equals.
     */
    public int hashCode() {
        LightweightCreatorResource lightweightCreatorResource = this.creator;
        int result = (lightweightCreatorResource == null ? 0 : lightweightCreatorResource.hashCode()) * 31;
        AliasCreatorResource aliasCreatorResource = this.alias;
        int result2 = result + (aliasCreatorResource != null ? aliasCreatorResource.hashCode() : 0);
        return result2;
    }

    public String toString() {
        return "CreatorMetaData(creator=" + this.creator + ", alias=" + this.alias + ")";
    }

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private Companion() {
        }

        public final CreatorMetaData fromResource(FeedCreatorMetaDataResource resource) {
            if (resource != null) {
                return new CreatorMetaData(resource.getCreator(), resource.getAlias());
            }
            return null;
        }
    }
}
