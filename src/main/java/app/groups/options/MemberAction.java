/*
 * Holds one member's user id and six flags for the chosen option, all fixed at construction.
 * Values are read back through component1 to component6, in constructor order.
 */
package app.groups.options;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The option chosen for one team member in the member options sheet.
 */
public final class MemberAction {
    private final String userId;
    private final boolean makeAdmin;
    private final boolean removeAdmin;
    private final boolean removeMember;
    private final boolean viewProfile;
    private final boolean configureTeam;

    /**
     * A null userId makes checkNotNullParameter throw before any field is set.
     */
    public MemberAction(String userId, boolean makeAdmin, boolean removeAdmin, boolean removeMember,
            boolean viewProfile, boolean configureTeam) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.userId = userId;
        this.makeAdmin = makeAdmin;
        this.removeAdmin = removeAdmin;
        this.removeMember = removeMember;
        this.viewProfile = viewProfile;
        this.configureTeam = configureTeam;
    }

    /**
     * Mask bits 2, 4, 8, 16 and 32 leave the second to sixth arguments at their default, false.
     */
    public MemberAction(String userId, boolean makeAdmin, boolean removeAdmin, boolean removeMember,
            boolean viewProfile, boolean configureTeam, int mask, DefaultConstructorMarker marker) {
        // A set mask bit forces its flag to false, whatever was passed in. For example, mask 6
        // clears makeAdmin and removeAdmin and passes the other flags through. A bit can only
        // clear a flag, never set one, and userId is always taken as given.
        this(userId, (mask & 2) == 0 && makeAdmin, (mask & 4) == 0 && removeAdmin, (mask & 8) == 0 && removeMember,
                (mask & 16) == 0 && viewProfile, (mask & 32) == 0 && configureTeam);
    }

    public final String component1() {
        return this.userId;
    }

    public final boolean component2() {
        return this.makeAdmin;
    }

    public final boolean component3() {
        return this.removeAdmin;
    }

    public final boolean component4() {
        return this.removeMember;
    }

    public final boolean component5() {
        return this.viewProfile;
    }

    public final boolean component6() {
        return this.configureTeam;
    }

    @Override
    public String toString() {
        // Prints all six fields in constructor order.
        return "MemberAction(userId=" + this.userId + ", makeAdmin=" + this.makeAdmin + ", removeAdmin="
                + this.removeAdmin + ", removeMember=" + this.removeMember + ", viewProfile=" + this.viewProfile
                + ", configureTeam=" + this.configureTeam + ")";
    }
}
