/*
 * Describes one language offered for translation: name, native name, dir, language value and a
 * dirty flag. Gson maps each field under the JSON key given in SerializedName. Factory, exposed as
 * Companion, converts SupportedLanguageResource values one at a time or as a list, and always sets
 * isDirty to false. Equality, hashing and text form use all five fields.
 */
package translation;

import com.google.gson.annotations.SerializedName;
import com.welleno.android.core.data.model.remote.translate.SupportedLanguageResource;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class SupportedLanguageEntity {
    public static final Factory Companion = new Factory(null);
    /**
     * The SerializedName keys equal the field names, so renaming a Java field keeps its JSON key,
     * while changing a key changes what Gson reads and writes.
     */
    @SerializedName("dir")
    private final String dir;
    @SerializedName("isDirty")
    private final boolean isDirty;
    @SerializedName("language")
    private final String language;
    @SerializedName("name")
    private final String name;
    @SerializedName("nativeName")
    private final String nativeName;

    public final String getName() {
        return this.name;
    }

    public final String getNativeName() {
        return this.nativeName;
    }

    public final String getDir() {
        return this.dir;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final boolean isDirty() {
        return this.isDirty;
    }

    /**
     * All four strings must be non-null, so a resource with any null value fails here.
     */
    public SupportedLanguageEntity(String name, String nativeName, String dir, String language, boolean isDirty) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(nativeName, "nativeName");
        Intrinsics.checkNotNullParameter(dir, "dir");
        Intrinsics.checkNotNullParameter(language, "language");
        this.name = name;
        this.nativeName = nativeName;
        this.dir = dir;
        this.language = language;
        this.isDirty = isDirty;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SupportedLanguageEntity)) {
            return false;
        }
        SupportedLanguageEntity supportedLanguageEntity = (SupportedLanguageEntity) other;
        if (!Intrinsics.areEqual(this.name, supportedLanguageEntity.name) || !Intrinsics.areEqual(this.nativeName, supportedLanguageEntity.nativeName) || !Intrinsics.areEqual(this.dir, supportedLanguageEntity.dir) || !Intrinsics.areEqual(this.language, supportedLanguageEntity.language) || this.isDirty != supportedLanguageEntity.isDirty) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Strings fold with multiplier 31 in the order name, nativeName, dir, language, then
        // isDirty adds 1 or 0; two entries that differ only in isDirty therefore hash one apart.
        int result = ((((((this.name.hashCode() * 31) + this.nativeName.hashCode()) * 31) + this.dir.hashCode()) * 31) + this.language.hashCode()) * 31;
        boolean isDirty = this.isDirty;
        int dirtyHash = isDirty ? 1 : 0;
        return result + dirtyHash;
    }

    @Override
    public String toString() {
        return "SupportedLanguageEntity(name=" + this.name + ", nativeName=" + this.nativeName + ", dir=" + this.dir + ", language=" + this.language + ", isDirty=" + this.isDirty + ")";
    }

    public static final class Factory {
        public /* synthetic */ Factory(DefaultConstructorMarker marker) {
            this();
        }

        private Factory() {
        }

        public final SupportedLanguageEntity fromResource(SupportedLanguageResource resource) {
            Intrinsics.checkNotNullParameter(resource, "resource");
            // Every converted entry starts with isDirty false.
            return new SupportedLanguageEntity(resource.getName(), resource.getNativeName(), resource.getDir(), resource.getLanguage(), false);
        }

        public final List<SupportedLanguageEntity> fromResources(List<SupportedLanguageResource> resources) {
            Intrinsics.checkNotNullParameter(resources, "resources");
            Iterable<SupportedLanguageResource> iterable = resources;
            // collectionSizeOrDefault pre-sizes the list to the input size, or to 10 for an
            // Iterable that is not a Collection; a List always reports its size.
            ArrayList<SupportedLanguageEntity> entities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (SupportedLanguageResource resource : iterable) {
                // Converts through Companion.fromResource; input order is kept, and an empty input
                // returns an empty list.
                entities.add(SupportedLanguageEntity.Companion.fromResource(resource));
            }
            return entities;
        }
    }
}
