/*
 * Models a live data block with an id, a data type and a list of bodies, each body being an id
 * plus raw JSON sections. The companion converts a LiveDataResource into this form and can merge
 * it with a LiveData held earlier. Incoming bodies are mapped, placed ahead of the existing ones
 * and deduplicated by id, so the newer copy of a body replaces the older one. Equality and hashing
 * compare all fields, including the body list in order.
 */
package com.welleno.android.core.data.model.entity.feed;

import com.google.gson.JsonElement;
import com.welleno.android.core.data.model.remote.feed.LiveDataResource;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public final class LiveData {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static LiveData fromResource(LiveDataResource liveDataResource) {
        // Builds from the resource alone with nothing to merge, so the result holds only the
        // resource's own bodies, deduplicated by id.
        return Companion.fromResource(liveDataResource, null);
    }
    private List<LiveDataBody> data;
    private String dataType;
    private String id;

    public LiveData(String id, String dataType, List<LiveDataBody> data) {
        this.id = id;
        this.dataType = dataType;
        this.data = data;
    }

    public /* synthetic */ LiveData(String str, String str2, List list, int i, DefaultConstructorMarker $constructor_marker) {
        // Bits 1 and 2 default id and dataType to empty strings and bit 4 defaults data to null,
        // so the no-argument constructor, which passes 7, gives "", "" and null.
        this((i & 1) != 0 ? "" : str, (i & 2) != 0 ? "" : str2, (i & 4) != 0 ? null : list);
    }

    public final List<LiveDataBody> getData() {
        return this.data;
    }

    public final String getDataType() {
        return this.dataType;
    }

    public final String getId() {
        return this.id;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LiveData)) {
            return false;
        }
        LiveData liveData = (LiveData) other;
        if (!Intrinsics.areEqual((Object) this.id, (Object) liveData.id)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.dataType, (Object) liveData.dataType)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.data, (Object) liveData.data)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.id;
        int i = 0;
        int result = (str == null ? 0 : str.hashCode()) * 31;
        String dataType = this.dataType;
        int result2 = (result + (dataType == null ? 0 : dataType.hashCode())) * 31;
        List<LiveDataBody> list = this.data;
        if (list != null) {
            i = list.hashCode();
        }
        return result2 + i;
    }

    public String toString() {
        return "LiveData(id=" + this.id + ", dataType=" + this.dataType + ", data=" + this.data + ")";
    }

    public LiveData() {
        this((String) null, (String) null, (List) null, 7, (DefaultConstructorMarker) null);
    }

    public static final class LiveDataBody {
        public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
        private String id;
        private JsonElement sections;

        public LiveDataBody(String id, JsonElement sections) {
            this.id = id;
            this.sections = sections;
        }

        public /* synthetic */ LiveDataBody(String str, JsonElement jsonElement, int i, DefaultConstructorMarker $constructor_marker) {
            // Mask bits 1 and 2 default the id and the sections to null; the no-argument
            // constructor passes 3 to default both.
            this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : jsonElement);
        }

        public LiveDataBody() {
            this(null, null, 3, null);
        }

        public final String getId() {
            return this.id;
        }

        public final JsonElement getSections() {
            return this.sections;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LiveDataBody)) {
                return false;
            }
            LiveDataBody liveDataBody = (LiveDataBody) other;
            if (!Intrinsics.areEqual((Object) this.id, (Object) liveDataBody.id)) {
                return false;
            }
            if (!Intrinsics.areEqual((Object) this.sections, (Object) liveDataBody.sections)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            String str = this.id;
            int result = (str == null ? 0 : str.hashCode()) * 31;
            JsonElement jsonElement = this.sections;
            return result + (jsonElement != null ? jsonElement.hashCode() : 0);
        }

        public String toString() {
            return "LiveDataBody(id=" + this.id + ", sections=" + this.sections + ")";
        }

        public static final class Companion {
            public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
                this();
            }

            private Companion() {
            }

            public final LiveDataBody fromResource(LiveDataResource.LiveDataBodyResource liveDataBodyResource) {
                Intrinsics.checkNotNullParameter(liveDataBodyResource, "liveDataBodyResource");
                return new LiveDataBody(liveDataBodyResource.getId(), liveDataBodyResource.getSections());
            }
        }
    }

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private Companion() {
        }

        // New bodies come first; existing bodies are kept only if their id is not already present.
        private final List<LiveDataBody> mergeData(LiveData liveData, LiveDataResource liveDataResource) {
            List<LiveDataResource.LiveDataBodyResource> resourceData;
            Collection<LiveDataBody> mapped;
            // A null resource or a null body list adds no new bodies, and the existing bodies are
            // still kept.
            if (liveDataResource == null || (resourceData = liveDataResource.getData()) == null) {
                mapped = CollectionsKt.emptyList();
            } else {
                // Presizes the list to the source size, or to 10 when the source is not a
                // Collection.
                Collection<LiveDataBody> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(resourceData, 10));
                for (LiveDataResource.LiveDataBodyResource liveDataBodyResource : resourceData) {
                    destination.add(LiveDataBody.Companion.fromResource(liveDataBodyResource));
                }
                mapped = destination;
            }
            List<LiveDataBody> existingData;
            if (liveData == null || (existingData = liveData.getData()) == null) {
                existingData = CollectionsKt.emptyList();
            }
            // The order matters: new bodies come before existing ones so that the id check below
            // keeps the new copy. For example, new [A, B] and existing [B', C] merge to [A, B, C],
            // with B taken from the resource.
            Iterable<LiveDataBody> newData = CollectionsKt.plus(mapped, existingData);
            HashSet<String> discoveredIds = new HashSet<>();
            ArrayList<LiveDataBody> distinctData = new ArrayList<>();
            for (LiveDataBody element : newData) {
                // HashSet.add returns false for an id already seen, which drops later duplicates.
                // All null ids count as one id, so only the first body with a null id survives.
                if (discoveredIds.add(element.getId())) {
                    distinctData.add(element);
                }
            }
            return distinctData;
        }

        public final LiveData fromResource(LiveDataResource liveDataResource, LiveData liveData) {
            // The merge runs before the null check, but a null resource still returns null and the
            // merged list is dropped, so existing data is not carried over in that case.
            List<LiveDataBody> mergedData = mergeData(liveData, liveDataResource);
            if (liveDataResource == null) {
                return null;
            }
            return new LiveData(liveDataResource.getId(), liveDataResource.getDataType(), mergedData);
        }

        public static /* synthetic */ LiveData fromResource$default(Companion companion, LiveDataResource liveDataResource, LiveData liveData, int i, Object obj) {
            // Bit 2 of the mask marks the second argument as omitted and replaces it with null,
            // meaning there is no existing data to merge.
            if ((i & 2) != 0) {
                liveData = null;
            }
            return companion.fromResource(liveDataResource, liveData);
        }
    }
}
