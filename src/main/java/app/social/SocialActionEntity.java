/*
 * Pairs a mutable count with a fixed social action type. The constructor's Kotlin null check
 * throws on a null type before any field is set. Equality compares the count and the type, and the
 * hash combines both, so updating the count changes both.
 */
package app.social;

import kotlin.jvm.internal.Intrinsics;

public final class SocialActionEntity {
    private int totalCount;
    private final SocialActionType socialActionType;

    public SocialActionEntity(int totalCount, SocialActionType socialActionType) {
        Intrinsics.checkNotNullParameter(socialActionType, "socialActionType");
        this.totalCount = totalCount;
        this.socialActionType = socialActionType;
    }

    public final SocialActionType getSocialActionType() {
        return this.socialActionType;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SocialActionEntity)) {
            return false;
        }
        SocialActionEntity socialActionEntity = (SocialActionEntity) obj;
        // Enum constants are singletons, so comparing the types with == is the same as value
        // equality.
        return this.totalCount == socialActionEntity.totalCount && this.socialActionType == socialActionEntity.socialActionType;
    }

    public int hashCode() {
        // Count 2 gives 62 plus the type's hash. Enum hashes are identity-based, so the result can
        // differ between runs.
        return (this.totalCount * 31) + this.socialActionType.hashCode();
    }

    public String toString() {
        return "SocialActionEntity(totalCount=" + this.totalCount + ", socialActionType=" + this.socialActionType + ')';
    }
}
