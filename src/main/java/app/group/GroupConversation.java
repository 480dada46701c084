/*
 * Holds one conversation of a group as a value object built from a remote
 * GroupConversationResource and tagged with the id of the group it was loaded for. The static from
 * method and the companion's fromResource both go through Companion.fromItem. fromItem copies id,
 * subject, photo id, state and unread from the resource, and it fixes isDirty to false and
 * isFromPage to true. equals, hashCode and toString cover all eight fields, so two instances match
 * only when every field, including the flags, is equal.
 */
package app.group;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.group.GroupConversationResource;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class GroupConversation {

    /**
     * The single shared instance through which the static from method and the list mapping in
     * fromResource both reach fromItem.
     */
    public static final Companion companion = new Companion(null);

    /**
     * Gives the same result as companion.fromItem. A null resource, a null groupId or a null
     * resource id fails there before any object is built.
     */
    public static GroupConversation from(GroupConversationResource groupConversationResource, String groupId) {
        return companion.fromItem(groupConversationResource, groupId);
    }

    /**
     * No field has a setter, so every value is fixed once the constructor runs.
     */
    private String groupId;

    private String id;

    private String subject;

    private String profilePhotoId;

    private String state;

    private Boolean unread;

    private Boolean isDirty;

    private Boolean isFromPage;

    /**
     * groupId and id are the only arguments checked for null. The other six may be null and are
     * stored as given.
     */
    public GroupConversation(String groupId, String id, String subject, String profilePhotoId, String state, Boolean unread, Boolean isDirty, Boolean isFromPage) {
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        Intrinsics.checkNotNullParameter(id, "id");
        this.groupId = groupId;
        this.id = id;
        this.subject = subject;
        this.profilePhotoId = profilePhotoId;
        this.state = state;
        this.unread = unread;
        this.isDirty = isDirty;
        this.isFromPage = isFromPage;
    }

    public final String getId() {
        return this.id;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    /**
     * Reads the same id field as getId, so the two methods always agree.
     */
    public final String getConversationId() {
        return this.id;
    }

    public final String getProfilePhotoId() {
        return this.profilePhotoId;
    }

    public final String getState() {
        return this.state;
    }

    @Override
    public boolean equals(Object other) {
        // Compares groupId first and then each remaining field in declaration order, returning
        // false at the first mismatch. Intrinsics.areEqual treats two nulls as equal, so a null
        // flag differs from false.
        if (this == other) {
            return true;
        } else if (!(other instanceof GroupConversation)) {
            return false;
        } else {
            if (!Intrinsics.areEqual(this.groupId, ((GroupConversation) other).groupId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.id, ((GroupConversation) other).id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.subject, ((GroupConversation) other).subject)) {
                return false;
            } else if (!Intrinsics.areEqual(this.profilePhotoId, ((GroupConversation) other).profilePhotoId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.state, ((GroupConversation) other).state)) {
                return false;
            } else if (!Intrinsics.areEqual(this.unread, ((GroupConversation) other).unread)) {
                return false;
            } else if (!Intrinsics.areEqual(this.isDirty, ((GroupConversation) other).isDirty)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.isFromPage, ((GroupConversation) other).isFromPage);
            }
        }
    }

    public final String getSubject() {
        return this.subject;
    }

    public final Boolean getUnread() {
        return this.unread;
    }

    public final Boolean getIsDirty() {
        return this.isDirty;
    }

    @Override
    public int hashCode() {
        // Uses exactly the eight fields that equals compares, so equal instances hash equally; a
        // field added to one method must be added to the other. groupId and id are dereferenced
        // directly because the constructor rejects null for both. Each null field adds 0 but is
        // still followed by a multiply by 31. Example: groupId and id both "a" (hash 97) with
        // every other field null gives (97*31+97) = 3104, multiplied by 31 six times, wrapping on
        // int overflow.
        int hash = this.groupId.hashCode();
        int result = (hash * 31 + this.id.hashCode()) * 31;
        String text = this.subject;
        result = (result + (text == null ? 0 : ((Object) text).hashCode())) * 31;
        text = this.profilePhotoId;
        result = (result + (text == null ? 0 : ((Object) text).hashCode())) * 31;
        text = this.state;
        result = (result + (text == null ? 0 : ((Object) text).hashCode())) * 31;
        Boolean flag = this.unread;
        result = (result + (flag == null ? 0 : ((Object) flag).hashCode())) * 31;
        flag = this.isDirty;
        result = (result + (flag == null ? 0 : ((Object) flag).hashCode())) * 31;
        Boolean fromPage = this.isFromPage;
        hash = (result + (fromPage == null ? 0 : ((Object) fromPage).hashCode()));
        return hash;
    }

    public final Boolean getIsFromPage() {
        return this.isFromPage;
    }

    @Override
    public String toString() {
        return "GroupConversation(groupId=" + this.groupId + ", id=" + this.id + ", subject=" + this.subject + ", profilePhotoId=" + this.profilePhotoId + ", state=" + this.state + ", unread=" + this.unread + ", isDirty=" + this.isDirty + ", isFromPage=" + this.isFromPage + ')';
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final List<GroupConversation> fromResource(ApiResource<List<GroupConversationResource>> resource, String groupId) {
            Intrinsics.checkNotNullParameter(groupId, "groupId");
            // A null resource and a resource whose data is null both produce an empty list rather
            // than null.
            final List list = resource != null ? resource.getData() : null;
            final List result;
            final List conversationList = list;
            if (list != null) {
                final Iterable iterable = (Iterable) conversationList;
                // Pre-sizes the output to the input's size when the input is a Collection, and to
                // 10 otherwise.
                final Collection destination = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10)));
                for (final Object item : iterable) {
                    final GroupConversationResource it = (GroupConversationResource) item;
                    // Each element goes through fromItem, so output order matches input order. A
                    // null element, or one with a null id, stops the whole mapping with an
                    // exception.
                    final GroupConversation conversation = GroupConversation.companion.fromItem(it, groupId);
                    destination.add(conversation);
                }

                result = (List) destination;
            } else {
                result = CollectionsKt.emptyList();
            }

            return result;
        }

        public final GroupConversation fromItem(GroupConversationResource groupConversationResource, String groupId) {
            Intrinsics.checkNotNullParameter(groupConversationResource, "groupConversationResource");
            // groupId is checked here as well because the static from method passes it through
            // without its own check.
            Intrinsics.checkNotNull(groupId);
            String id = groupConversationResource.getId();
            // A null resource id fails here instead of reaching the constructor.
            Intrinsics.checkNotNull(id);
            // Objects built this way always have isDirty false and isFromPage true. subject, photo
            // id, state and unread are copied unchanged, nulls included.
            return new GroupConversation(groupId,
                    id,
                    groupConversationResource.getSubject(),
                    groupConversationResource.getProfilePhotoId(),
                    groupConversationResource.getState(),
                    groupConversationResource.getUnread(),
                    false,
                    true);
        }
    }
}
