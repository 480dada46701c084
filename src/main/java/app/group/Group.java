/*
 * Models one group as a mutable value object: identity and display text, four flags, two
 * timestamps, counts, permissions, its conversations, a connection and a feed-posting restriction.
 * Factory.create turns a GroupDataResource into a new Group, converting timestamp strings to
 * DateTime and conversation resources to GroupConversation entries tagged with the resource id.
 * The same path converts the connection resource through Connection.fromResource and the
 * restriction string through FeedPostingRestrictionConverter. bind later applies a newer resource
 * onto an existing instance through one inner binder per field, each writing through the matching
 * setter. Both paths leave isDirty FALSE, and equals, hashCode and toString cover every field.
 */
package app.group;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.local.convertor.FeedPostingRestrictionConverter;
import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.group.ConnectionResource;
import com.welleno.android.core.data.model.remote.group.GroupConversationResource;
import com.welleno.android.core.data.model.remote.group.GroupDataResource;
import com.welleno.android.core.data.model.ui.groups.FeedPostingRestriction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;

public final class Group {
    /**
     * Typed as Factory despite the name. fromListResponse calls back through this instance.
     */
    public static final Factory companion = new Factory(null);

    private String id;
    private String displayName;
    private String description;
    private String profilePhotoId;
    /**
     * The four flags are nullable. Only the mask constructor, and so the no-argument constructor,
     * turns an omitted flag into FALSE.
     */
    private Boolean isProtected;
    private Boolean isOrganisation;
    private Boolean isScimManaged;
    private Boolean isDefault;
    private DateTime createdAt;
    private DateTime updatedAt;
    private Integer memberCount;
    private List<String> permissions;
    /**
     * Each entry carries the id of the resource it came from, as handed to
     * GroupConversation.companion.fromItem.
     */
    private List<GroupConversation> groupConversationResources;
    private Integer conversationCount;
    private String initials;
    /**
     * FALSE after create and after every bind. No method in this class sets it to TRUE, and the
     * setters leave it alone.
     */
    private Boolean isDirty;
    /**
     * True when built through fromPageResource, and so for every group from fromListResponse.
     * False when built through fromResource. bind never changes it.
     */
    private boolean isFromPage;
    private Connection connectionResource;
    private FeedPostingRestriction feedPostingRestriction;

    public String getDescription() {
        return this.description;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getId() {
        return this.id;
    }

    public String getInitials() {
        return this.initials;
    }

    public Integer getMemberCount() {
        return this.memberCount;
    }

    public List<String> getPermissions() {
        return this.permissions;
    }

    public String getProfilePhotoId() {
        return this.profilePhotoId;
    }

    public DateTime getUpdatedAt() {
        return this.updatedAt;
    }

    public Group(String id, String displayName, String description, String profilePhotoId, Boolean isProtected, Boolean isOrganisation, Boolean isScimManaged, Boolean isDefault, DateTime createdAt, DateTime updatedAt, Integer memberCount, List<String> permissions, List<GroupConversation> groupConversationResources, Integer conversationCount, String initials, Boolean isDirty, boolean isFromPage, Connection connectionResource, FeedPostingRestriction feedPostingRestriction) {
        // id is the only parameter checked for null, so every other field may arrive as null.
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.displayName = displayName;
        this.description = description;
        this.profilePhotoId = profilePhotoId;
        this.isProtected = isProtected;
        this.isOrganisation = isOrganisation;
        this.isScimManaged = isScimManaged;
        this.isDefault = isDefault;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.memberCount = memberCount;
        this.permissions = permissions;
        this.groupConversationResources = groupConversationResources;
        this.conversationCount = conversationCount;
        this.initials = initials;
        this.isDirty = isDirty;
        this.isFromPage = isFromPage;
        this.connectionResource = connectionResource;
        this.feedPostingRestriction = feedPostingRestriction;
    }

    // Copies every field the resource carries into this group and marks it as not dirty.
    public final void bind(GroupDataResource group) {
        Intrinsics.checkNotNullParameter(group, "group");
        // The binders run in this fixed order, each receiving the value for its field. Fields the
        // resource does not carry keep their current values on this instance.
        group.getDisplayName().ifPresent(new DisplayNameBinder());
        group.getDescription().ifPresent(new DescriptionBinder());
        group.getProfilePhotoId().ifPresent(new ProfilePhotoIdBinder());
        group.isProtected().ifPresent(new ProtectedBinder());
        group.isOrganisation().ifPresent(new OrganisationBinder());
        group.isScimManaged().ifPresent(new ScimManagedBinder());
        // isDefault and updatedAt use inline lambdas instead of named binders, and updatedAt is
        // parsed from its string by DateTimeConverter. bind has no step for createdAt, so
        // createdAt keeps the value set when the group was created.
        group.isDefault().ifPresent(value -> { this.isDefault = (Boolean) value; return Unit.INSTANCE; });
        group.getUpdatedAt().ifPresent(value -> { this.updatedAt = DateTimeConverter.fromTimestamp((String) value); return Unit.INSTANCE; });
        group.getMemberCount().ifPresent(new MemberCountBinder());
        group.getPermissions().ifPresent(new PermissionsBinder());
        // The binder is given the resource itself so each converted conversation is tagged with
        // the resource's id rather than with this group's stored id.
        group.getGroupConversationResources().ifPresent(new GroupConversationsBinder(group));
        group.getConversationCount().ifPresent(new ConversationCountBinder());
        group.getInitials().ifPresent(new InitialsBinder());
        // The value is converted through Connection.companion.fromResource, and a null value
        // clears the field.
        group.getConnectionResource().ifPresent(new ConnectionBinder());
        group.getFeedPostingRestriction().ifPresent(new FeedPostingRestrictionBinder());
        // Cleared last, after every carried field has been applied.
        this.isDirty = Boolean.FALSE;
    }

    public Boolean getIsDirty() {
        return this.isDirty;
    }

    public boolean getIsFromPage() {
        return this.isFromPage;
    }

    public Boolean isDefault() {
        return this.isDefault;
    }

    public Boolean isOrganisation() {
        return this.isOrganisation;
    }

    public Boolean isProtected() {
        return this.isProtected;
    }

    public Boolean isScimManaged() {
        return this.isScimManaged;
    }

    @Override
    public boolean equals(Object other) {

        if (this == other) {
            return true;
        }
        if ((other instanceof Group) != true) {
            return false;
        }
        Group group = (Group) other;
        // Compares all nineteen fields in declaration order with null-safe areEqual. isDirty and
        // isFromPage take part, so two groups that differ only in those flags are not equal.
        if (!Intrinsics.areEqual(this.id, group.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayName, group.displayName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, group.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.profilePhotoId, group.profilePhotoId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isProtected, group.isProtected)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isOrganisation, group.isOrganisation)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isScimManaged, group.isScimManaged)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isDefault, group.isDefault)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdAt, group.createdAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updatedAt, group.updatedAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.memberCount, group.memberCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.permissions, group.permissions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.groupConversationResources, group.groupConversationResources)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.conversationCount, group.conversationCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.initials, group.initials)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isDirty, group.isDirty)) {
            return false;
        }
        // isFromPage is a primitive, so it is compared with != rather than areEqual.
        if (this.isFromPage != group.isFromPage) {
            return false;
        }
        if (!Intrinsics.areEqual(this.connectionResource, group.connectionResource)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.feedPostingRestriction, group.feedPostingRestriction)) {
            return false;
        }
        return true;

    }

    public Connection getConnectionResource() {
        return this.connectionResource;
    }

    public Integer getConversationCount() {
        return this.conversationCount;
    }

    public DateTime getCreatedAt() {
        return this.createdAt;
    }

    public FeedPostingRestriction getFeedPostingRestriction() {
        return this.feedPostingRestriction;
    }

    public List<GroupConversation> getGroupConversationResources() {
        return this.groupConversationResources;
    }

    @Override
    public int hashCode() {
        // id is never null after the constructor check, so its hash is taken directly. Each later
        // field adds its hash (0 when null), and the running sum is multiplied by 31, in the same
        // field order as equals.
        int hashCodeIncludingHeader = this.id.hashCode() * 31;
        String str = this.displayName;
        int i = (hashCodeIncludingHeader + (str == null ? 0 : str.hashCode())) * 31;
        String description = this.description;
        int itemCount = (i + (description == null ? 0 : description.hashCode())) * 31;
        String profilePhotoId = this.profilePhotoId;
        int countNodes = (itemCount + (profilePhotoId == null ? 0 : profilePhotoId.hashCode())) * 31;
        Boolean bool = this.isProtected;
        int totalSizeForFile = (countNodes + (bool == null ? 0 : bool.hashCode())) * 31;
        Boolean isOrganisation = this.isOrganisation;
        int computeCacheSize = (totalSizeForFile + (isOrganisation == null ? 0 : isOrganisation.hashCode())) * 31;
        Boolean isScimManaged = this.isScimManaged;
        int android = (computeCacheSize + (isScimManaged == null ? 0 : isScimManaged.hashCode())) * 31;
        Boolean isDefault = this.isDefault;
        int i2 = (android + (isDefault == null ? 0 : isDefault.hashCode())) * 31;
        DateTime dateTime = this.createdAt;
        int recyclerView = (i2 + (dateTime == null ? 0 : dateTime.hashCode())) * 31;
        DateTime updatedAt = this.updatedAt;
        int glUtils = (recyclerView + (updatedAt == null ? 0 : updatedAt.hashCode())) * 31;
        Integer num = this.memberCount;
        int i3 = (glUtils + (num == null ? 0 : num.hashCode())) * 31;
        List<String> list = this.permissions;
        int id = (i3 + (list == null ? 0 : list.hashCode())) * 31;
        List<GroupConversation> groupConversationResources = this.groupConversationResources;
        int displayName = (id + (groupConversationResources == null ? 0 : groupConversationResources.hashCode())) * 31;
        Integer conversationCount = this.conversationCount;
        int context = (displayName + (conversationCount == null ? 0 : conversationCount.hashCode())) * 31;
        String initials = this.initials;
        int i4 = (context + (initials == null ? 0 : initials.hashCode())) * 31;
        Boolean isDirty = this.isDirty;
        int currentNetwork = (i4 + (isDirty == null ? 0 : isDirty.hashCode())) * 31;
        boolean matches = this.isFromPage;
        boolean z = matches;
        if (matches == true) {
            z = true;
        }
        // isFromPage contributes 1 when true and 0 when false before the next multiplication by
        // 31.
        int webSocketMaxAttempts = (currentNetwork + (z ? 1 : 0)) * 31;
        Connection connection = this.connectionResource;
        // A non-null connection contributes Connection.hashCode, which is itself built from the
        // connection's three fields.
        int i5 = (webSocketMaxAttempts + (connection == null ? 0 : connection.hashCode())) * 31;
        FeedPostingRestriction feedPostingRestriction = this.feedPostingRestriction;
        return i5 + (feedPostingRestriction != null ? feedPostingRestriction.hashCode() : 0);
    }

    @Override
    public String toString() {

        String str = this.id;
        String displayName = this.displayName;
        String description = this.description;
        String profilePhotoId = this.profilePhotoId;
        Boolean bool = this.isProtected;
        Boolean isOrganisation = this.isOrganisation;
        Boolean isScimManaged = this.isScimManaged;
        Boolean isDefault = this.isDefault;
        DateTime dateTime = this.createdAt;
        DateTime updatedAt = this.updatedAt;
        Integer num = this.memberCount;
        List<String> list = this.permissions;
        List<GroupConversation> groupConversationResources = this.groupConversationResources;
        Integer conversationCount = this.conversationCount;
        String initials = this.initials;
        Boolean isDirty = this.isDirty;
        boolean z = this.isFromPage;
        Connection connection = this.connectionResource;
        FeedPostingRestriction feedPostingRestriction = this.feedPostingRestriction;
        return "Group(id=" + str + ", displayName=" + displayName + ", description=" + description + ", profilePhotoId=" + profilePhotoId + ", isIsProtected=" + bool + ", isIsOrganisation=" + isOrganisation + ", isScimManaged=" + isScimManaged + ", isIsDefault=" + isDefault + ", createdAt=" + dateTime + ", updatedAt=" + updatedAt + ", memberCount=" + num + ", permissions=" + list + ", groupConversationResources=" + groupConversationResources + ", conversationCount=" + conversationCount + ", initials=" + initials + ", isDirty=" + isDirty + ", isFromPage=" + z + ", connectionResource=" + connection + ", feedPostingRestriction=" + feedPostingRestriction + ")";
    }

    // Each set bit in mask replaces the matching parameter with its default value.
    public Group(String id, String displayName, String description, String profilePhotoId, Boolean isProtected, Boolean isOrganisation, Boolean isScimManaged, Boolean isDefault, DateTime createdAt, DateTime updatedAt, Integer memberCount, List<String> permissions, List<GroupConversation> groupConversationResources, Integer conversationCount, String initials, Boolean isDirty, boolean isFromPage, Connection connectionResource, FeedPostingRestriction feedPostingRestriction, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 0x1 (id) is never tested, so id always passes through unchanged. Bits 0x2 through
        // 0x40000 map to the other eighteen parameters in order. Defaults are FALSE for the four
        // flags at 0x10 to 0x80, false for isFromPage at 0x10000 and null for everything else. For
        // example, with mask 0x30 isProtected and isOrganisation become FALSE and all other
        // arguments are kept.
        this(id, (mask & 2) != 0 ? null : displayName, (mask & 4) != 0 ? null : description,
                (mask & 8) != 0 ? null : profilePhotoId, (mask & 0x10) != 0 ? Boolean.FALSE : isProtected,
                (mask & 0x20) != 0 ? Boolean.FALSE : isOrganisation, (mask & 0x40) != 0 ? Boolean.FALSE : isScimManaged,
                (mask & 0x80) != 0 ? Boolean.FALSE : isDefault, (mask & 0x100) != 0 ? null : createdAt,
                (mask & 0x200) != 0 ? null : updatedAt, (mask & 0x400) != 0 ? null : memberCount,
                (mask & 0x800) != 0 ? null : permissions, (mask & 0x1000) != 0 ? null : groupConversationResources,
                (mask & 0x2000) != 0 ? null : conversationCount, (mask & 0x4000) != 0 ? null : initials,
                (mask & 0x8000) != 0 ? null : isDirty, (mask & 0x10000) != 0 ? false : isFromPage,
                (mask & 0x20000) != 0 ? null : connectionResource,
                (mask & 0x40000) == 0 ? feedPostingRestriction : null);
    }

    public Group() {
        // 524286 is 0x7FFFE, which sets every bit from 0x2 through 0x40000. So every parameter
        // after id takes its default: the four flags become FALSE, isFromPage becomes false, and
        // all other fields, isDirty included, become null.
        this("", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, 524286, null);
    }

    /**
     * The binder pattern used by bind: the typed invoke writes the value through the setter, and
     * the Object overload casts, delegates and returns Unit.INSTANCE because Function1 must return
     * a value.
     */
    public final class DisplayNameBinder extends Lambda implements Function1 {
        DisplayNameBinder() {
            super(1);
        }

        public final void invoke(String str) {
            // As an inner class, the binder writes to the Group that created it in bind, not to
            // any other instance.
            Group.this.setDisplayName(str);
        }

        @Override
        public Object invoke(Object p1) {
            // A value of another type would fail this cast with ClassCastException before the
            // setter runs.
            invoke((String) p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Same pattern as DisplayNameBinder, applied to description.
     */
    public final class DescriptionBinder extends Lambda implements Function1 {
        DescriptionBinder() {
            super(1);
        }

        public final void invoke(String str) {
            Group.this.setDescription(str);
        }

        @Override
        public Object invoke(Object p1) {
            invoke((String) p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Same pattern, applied to profilePhotoId.
     */
    public final class ProfilePhotoIdBinder extends Lambda implements Function1 {
        ProfilePhotoIdBinder() {
            super(1);
        }

        public final void invoke(String str) {
            Group.this.setProfilePhotoId(str);
        }

        @Override
        public Object invoke(Object p1) {
            invoke((String) p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Binds isProtected. A null from the resource is stored as null, not turned into FALSE.
     */
    public final class ProtectedBinder extends Lambda implements Function1 {
        ProtectedBinder() {
            super(1);
        }

        public final void invoke(Boolean bool) {
            Group.this.setProtected(bool);
        }

        @Override
        public Object invoke(Object p1) {
            invoke((Boolean) p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Binds isOrganisation. A null is stored as given.
     */
    public final class OrganisationBinder extends Lambda implements Function1 {
        OrganisationBinder() {
            super(1);
        }

        public final void invoke(Boolean bool) {
            Group.this.setOrganisation(bool);
        }

        @Override
        public Object invoke(Object p1) {
            invoke((Boolean) p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Binds isScimManaged. A null is stored as given.
     */
    public final class ScimManagedBinder extends Lambda implements Function1 {
        ScimManagedBinder() {
            super(1);
        }

        public final void invoke(Boolean bool) {
            Group.this.setScimManaged(bool);
        }

        @Override
        public Object invoke(Object p1) {
            invoke((Boolean) p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Binds memberCount as a nullable Integer, with no range check.
     */
    public final class MemberCountBinder extends Lambda implements Function1 {
        MemberCountBinder() {
            super(1);
        }

        public final void invoke(Integer num) {
            Group.this.setMemberCount(num);
        }

        @Override
        public Object invoke(Object p1) {
            invoke((Integer) p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Binds permissions. The list reference is stored as received.
     */
    public final class PermissionsBinder extends Lambda implements Function1 {
        PermissionsBinder() {
            super(1);
        }

        public final void invoke(List<String> list) {
            Group.this.setPermissions(list);
        }

        @Override
        public Object invoke(Object p1) {
            invoke((List) p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Unlike the simpler binders, this one keeps the resource so that its id reaches each
     * converted conversation.
     */
    public final class GroupConversationsBinder extends Lambda implements Function1 {
        private final GroupDataResource groupDataResource;

        GroupConversationsBinder(GroupDataResource groupDataResource) {
            super(1);
            this.groupDataResource = groupDataResource;
        }

        public final void invoke(List<GroupConversationResource> list) {
            ArrayList<GroupConversation> groupConversation;
            Group group = Group.this;
            // A null list clears the field rather than producing an empty list, while an empty
            // list yields an empty ArrayList.
            if (list != null) {
                Iterable<GroupConversationResource> iterable = list;
                GroupDataResource resource = this.groupDataResource;
                // collectionSizeOrDefault returns the size for a Collection and 10 otherwise. For
                // three resources the ArrayList is sized 3 and receives three GroupConversation
                // entries in the same order.
                groupConversation = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator<GroupConversationResource> it = iterable.iterator();
                while (it.hasNext()) {
                    GroupConversationResource conversationResource = it.next();
                    groupConversation.add(GroupConversation.companion.fromItem(conversationResource, resource.getId()));
                }
            } else {
                groupConversation = null;
            }
            // Replaces the whole list, so entries from an earlier bind are not merged in.
            group.setGroupConversationResources(groupConversation);
        }

        @Override
        public Object invoke(Object p1) {
            invoke((List) p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Binds conversationCount as a nullable Integer.
     */
    public final class ConversationCountBinder extends Lambda implements Function1 {
        ConversationCountBinder() {
            super(1);
        }

        public final void invoke(Integer num) {
            Group.this.setConversationCount(num);
        }

        @Override
        public Object invoke(Object p1) {
            invoke((Integer) p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Binds initials. The string is stored as given and is not derived from displayName.
     */
    public final class InitialsBinder extends Lambda implements Function1 {
        InitialsBinder() {
            super(1);
        }

        public final void invoke(String str) {
            Group.this.setInitials(str);
        }

        @Override
        public Object invoke(Object p1) {
            invoke((String) p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Converts the connection resource before storing it, so the group holds a Connection rather
     * than the resource type.
     */
    public final class ConnectionBinder extends Lambda implements Function1 {
        ConnectionBinder() {
            super(1);
        }

        public final void invoke(ConnectionResource connectionResource) {
            Connection connection;
            Group group = Group.this;
            // A null resource stores null rather than an empty Connection.
            if (connectionResource != null) {
                connection = Connection.companion.fromResource(connectionResource);
            } else {
                connection = null;
            }
            group.setConnectionResource(connection);
        }

        @Override
        public Object invoke(Object p1) {
            invoke((ConnectionResource) p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Converts the restriction string to a FeedPostingRestriction before storing it.
     */
    public final class FeedPostingRestrictionBinder extends Lambda implements Function1 {
        FeedPostingRestrictionBinder() {
            super(1);
        }

        public final void invoke(String str) {
            FeedPostingRestriction feedPostingRestriction;
            Group group = Group.this;
            if (str != null) {
                // A new converter is created on every call, and fromString maps the string to the
                // stored restriction.
                feedPostingRestriction = new FeedPostingRestrictionConverter().fromString(str);
            } else {
                feedPostingRestriction = null;
            }
            group.setFeedPostingRestriction(feedPostingRestriction);
        }

        @Override
        public Object invoke(Object p1) {
            invoke((String) p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * These are plain setters used by the binders. None of them touches isDirty, so changing a
     * field through them leaves the dirty flag as it was.
     */
    public void setInitials(String initials) {
        this.initials = initials;
    }

    public void setOrganisation(Boolean isOrganisation) {
        this.isOrganisation = isOrganisation;
    }

    public void setProtected(Boolean isProtected) {
        this.isProtected = isProtected;
    }

    public void setMemberCount(Integer memberCount) {
        this.memberCount = memberCount;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    public void setProfilePhotoId(String profilePhotoId) {
        this.profilePhotoId = profilePhotoId;
    }

    public void setScimManaged(Boolean isScimManaged) {
        this.isScimManaged = isScimManaged;
    }


    public void setConnectionResource(Connection connection) {
        this.connectionResource = connection;
    }

    public void setConversationCount(Integer conversationCount) {
        this.conversationCount = conversationCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setFeedPostingRestriction(FeedPostingRestriction feedPostingRestriction) {
        this.feedPostingRestriction = feedPostingRestriction;
    }

    public void setGroupConversationResources(List<GroupConversation> groupConversationResources) {
        this.groupConversationResources = groupConversationResources;
    }


    /**
     * Holds a name and an enabled flag that can be read through final getters. Nothing in this
     * file assigns them.
     */
    public static abstract class Base {

        private String name;

        private boolean enabled;

        public final boolean getEnabled() {
            return this.enabled;
        }

        public final String getName() {
            return this.name;
        }
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * Public overload taking a marker, used with null to build the companion instance.
         */
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        
        /**
         * z becomes the isFromPage field of the new group.
         */
        public final Group create(GroupDataResource groupDataResource, boolean z) {
            Intrinsics.checkNotNullParameter(groupDataResource, "groupDataResource");
             // Each getOrNull reads one field of the resource. Absent fields become null in the
             // new group rather than the mask defaults, so flags such as isProtected can be null
             // here.
             String str = (String) groupDataResource.getDisplayName().getOrNull();
             String orNull = (String)groupDataResource.getDescription().getOrNull();
             String str3 = (String)  groupDataResource.getProfilePhotoId().getOrNull();
             Boolean bool =(Boolean) groupDataResource.isProtected().getOrNull();
             Boolean bool2 = (Boolean) groupDataResource.isOrganisation().getOrNull();
             Boolean bool3 = (Boolean) groupDataResource.isScimManaged().getOrNull();
             Boolean bool4 = (Boolean) groupDataResource.isDefault().getOrNull();
             // Both timestamps are parsed from strings by DateTimeConverter, which receives null
             // when the field is absent.
             DateTime timestamp = DateTimeConverter.fromTimestamp((String) groupDataResource.getCreatedAt().getOrNull());
             DateTime timestamp2 = DateTimeConverter.fromTimestamp((String) groupDataResource.getUpdatedAt().getOrNull());
             Integer num =  (Integer) groupDataResource.getMemberCount().getOrNull();
             List<String> list = (List<String>) groupDataResource.getPermissions().getOrNull();
             List<GroupConversationResource> list2 =  (List<GroupConversationResource>) groupDataResource.getGroupConversationResources().getOrNull();
             ArrayList<GroupConversation> arrayList = null;
            // Same conversion as GroupConversationsBinder: a null list stays null, and otherwise
            // each resource is tagged with groupDataResource.getId().
            if (list2 != null) {
                    arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list2, 10));
                    Iterator<GroupConversationResource> it = list2.iterator();
                    while (it.hasNext()) {
                        GroupConversationResource resource = it.next();
                        arrayList.add(GroupConversation.companion.fromItem(resource, groupDataResource.getId()));
                    }
            }
            String str4 =  (String) groupDataResource.getInitials().getOrNull();
            // Every newly created group starts with isDirty FALSE.
            Boolean bool5 = Boolean.FALSE;
            ConnectionResource connectionResource =  (ConnectionResource) groupDataResource.getConnectionResource().getOrNull();
            // A missing connection resource gives a null connection.
            Connection fromResource = connectionResource != null ? Connection.companion.fromResource(connectionResource) : null;
            String str5 =  (String) groupDataResource.getFeedPostingRestriction().getOrNull();
            FeedPostingRestriction fromString = null;
            // A null restriction string leaves the restriction null, and any other string goes
            // through a new converter.
            if (str5 != null) {
                fromString = new FeedPostingRestrictionConverter().fromString(str5);
            }

            // The conversation count is read inline, in its constructor slot between the
            // conversation list and the initials.
            return new Group(groupDataResource.getId(), str, orNull, str3, bool, bool2, bool3, bool4, timestamp, timestamp2, num, list, arrayList, (Integer) groupDataResource.getConversationCount().getOrNull(), str4, bool5, z, fromResource, fromString);
        }

        
        public final Group fromPageResource(GroupDataResource groupDataResource) {
            Intrinsics.checkNotNullParameter(groupDataResource, "groupDataResource");
            // The only difference from fromResource is that the group is marked as coming from a
            // page.
            return create(groupDataResource, true);
        }

        
        public final Group fromResource(GroupDataResource groupDataResource) {
            Intrinsics.checkNotNullParameter(groupDataResource, "groupDataResource");
            // Builds the group with isFromPage false.
            return create(groupDataResource, false);
        }

        
        public final List<Group> fromListResponse(ApiResource<List<GroupDataResource>> apiResource) {
            // A null response is rejected with an exception before getData is read.
            Intrinsics.checkNotNullParameter(apiResource, "groupResource");
            Iterable<GroupDataResource> data =  apiResource.getData();
            // The result is sized from the data list, so for n groups an ArrayList of capacity n
            // receives n entries.
            ArrayList<Group> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault( data, 10));
            Iterator<GroupDataResource> it = data.iterator();
            while (it.hasNext()) {
                GroupDataResource next = it.next();
                // Every element goes through fromPageResource, so each group in the result has
                // isFromPage true, in the same order as the input.
                arrayList.add(companion.fromPageResource(next));
            }
            return arrayList;
        }
    }
}
