/*
 * Domain model of one requirement of a service: an optional display position, attachment id and
 * description, all immutable. Companion.fromResource copies the resource's three getters straight
 * into the full constructor, and LinkedAccountService.Companion calls it once for each
 * requirement. The mask and no-argument constructors substitute defaults, with 0 rather than null
 * for displayIndex. equals, hashCode and toString all cover the three fields in the same order.
 */
package integration.model;

import com.welleno.android.core.data.model.remote.integration.RequirementsResource;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A requirement of a service.
 */
public final class Requirement {

    /**
     * A companion object for converting {@code Requirement} resource to {@code Requirement}
     * entity.
     */
    public static final Companion Companion = new Companion(null);

    private final Integer displayIndex;
    private final String attachmentId;
    private final String description;

    /**
     * Companion object for converting a {@code Requirement} resource object to a
     * {@code Requirement} entity.
     */
    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * No defaults apply on this path, so a null display index from the resource stays null.
         */
        public final Requirement fromResource(RequirementsResource requirementsResource) {
            return new Requirement(
                    requirementsResource.getDisplayIndex(),
                    requirementsResource.getAttachmentId(),
                    requirementsResource.getDescription());
        }
    }

    public Requirement(Integer displayIndex, String attachmentId, String description) {
        this.displayIndex = displayIndex;
        this.attachmentId = attachmentId;
        this.description = description;
    }

    /**
     * Uses the default value for every argument whose bit is set in {@code mask}.
     */
    public Requirement(Integer displayIndex, String attachmentId, String description, int mask, DefaultConstructorMarker marker) {
        // Unlike the other models, bit 1 is tested here: it sets displayIndex to 0. Bit 2 clears
        // attachmentId and bit 4 clears description.
        this((mask & 1) != 0 ? Integer.valueOf(0) : displayIndex,
                (mask & 2) != 0 ? null : attachmentId, (mask & 4) != 0 ? null : description);
    }

    public Requirement() {
        // Mask 7 sets all three bits, so the result has displayIndex 0 and null strings, not an
        // all-null requirement.
        this(null, null, null, 7, null);
    }

    public final String getAttachmentId() {
        return this.attachmentId;
    }

    public final String getDescription() {
        return this.description;
    }

    /**
     * Returns the same field as getAttachmentId; getDescriptionAlias below likewise mirrors
     * getDescription.
     */
    public final String getAttachmentIdAlias() {
        return this.attachmentId;
    }

    public final String getDescriptionAlias() {
        return this.description;
    }

    public final Integer getDisplayIndex() {
        return this.displayIndex;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Requirement)) {
            return false;
        }
        Requirement requirement = (Requirement) other;
        // A null displayIndex and 0 differ, so a default-constructed requirement never equals one
        // converted with a null index.
        if (!Intrinsics.areEqual(displayIndex, requirement.displayIndex)) {
            return false;
        }
        if (!Intrinsics.areEqual(attachmentId, requirement.attachmentId)) {
            return false;
        }
        if (!Intrinsics.areEqual(description, requirement.description)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int n;
        int n2;
        int n3;
        // No field is required to be non-null here, since each null counts as 0. Example:
        // displayIndex 1 with null strings gives n5 = 31, n6 = 961, result 961; displayIndex 0 and
        // all-null both hash to 0.
        Integer displayIndex = this.displayIndex;
        if (displayIndex != null) {
            n = displayIndex.hashCode();
        } else {
            n = 0;
        }
        int n5 = n * 31;
        String attachment = this.attachmentId;
        if (attachment != null) {
            n2 = attachment.hashCode();
        } else {
            n2 = 0;
        }
        int n6 = (n2 + n5) * 31;
        String string = this.description;
        if (string != null) {
            n3 = string.hashCode();
        } else {
            n3 = 0;
        }
        return n6 + n3;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Requirement(displayIndex=");
        stringBuilder.append(this.displayIndex);
        stringBuilder.append(", attachmentId=");
        stringBuilder.append(this.attachmentId);
        stringBuilder.append(", description=");
        stringBuilder.append(this.description);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
