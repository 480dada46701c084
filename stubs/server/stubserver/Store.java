// Stands in for the product's REST backend (test stand-in, not the real service).
// In-memory state of the stand-in server, loaded from seed.json, and the JSON views of it.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Store {
    String baseUrl = "http://127.0.0.1/";

    JsonObject org = new JsonObject();
    String orgId = "";
    final List<JsonObject> departments = new ArrayList<>();
    final List<JsonObject> companies = new ArrayList<>();
    final List<JsonObject> locations = new ArrayList<>();
    final List<JsonObject> jobTitles = new ArrayList<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    final Map<String, Conv> convs = new LinkedHashMap<>();
    final Map<String, Msg> msgs = new HashMap<>();
    final Map<String, Event> events = new LinkedHashMap<>();
    final List<JsonObject> postTypes = new ArrayList<>();
    final Map<String, JsonObject> aliases = new LinkedHashMap<>();
    final Map<String, JsonObject> sections = new LinkedHashMap<>();
    final Map<String, JsonObject> folders = new LinkedHashMap<>();
    /** folder id -> user id -> marked-read time (mandatory reads). */
    final Map<String, Map<String, String>> folderReads = new HashMap<>();
    /** folder id -> user id -> last opened time. */
    final Map<String, Map<String, String>> folderOpens = new HashMap<>();
    final Map<String, Survey> surveys = new LinkedHashMap<>();
    /** user id -> that user's notification-centre events, newest last. */
    final Map<String, List<JsonObject>> notifications = new HashMap<>();
    /** keyed by app identity id ("i-..."); "app_id" holds the app's own id ("b-..."). */
    final Map<String, JsonObject> apps = new LinkedHashMap<>();
    /** user id -> app identity id -> per-user app state (connected, shortcut fields). */
    final Map<String, Map<String, JsonObject>> appStates = new HashMap<>();
    final Map<String, JsonObject> services = new LinkedHashMap<>();
    final Map<String, JsonObject> linkedAccounts = new LinkedHashMap<>();
    final Map<String, JsonObject> importCodes = new LinkedHashMap<>();
    final Map<String, String> authCodes = new HashMap<>();
    final Map<String, String> oneTimeCodes = new HashMap<>();
    final Map<String, String> resetTokens = new HashMap<>();
    final Map<String, Upload> uploads = new LinkedHashMap<>();
    final List<JsonObject> languages = new ArrayList<>();
    final List<JsonObject> gifs = new ArrayList<>();
    final List<JsonObject> icons = new ArrayList<>();
    final List<JsonObject> emails = new ArrayList<>();
    final List<JsonObject> externalDocuments = new ArrayList<>();
    JsonObject keyContacts = new JsonObject();
    final Map<String, JsonObject> recipes = new LinkedHashMap<>();
    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    final List<JsonObject> clientActions = new ArrayList<>();
    /** state token -> {user_id, service_id, redirect_path} of a pending connector sign-in. */
    final Map<String, JsonObject> connectorStates = new HashMap<>();
    final List<JsonObject> invites = new ArrayList<>();
    final Map<String, JsonObject> reports = new LinkedHashMap<>();
    /** user id -> feed service id -> category id -> enabled. */
    final Map<String, Map<String, Map<String, Boolean>>> feedCategories = new HashMap<>();

    // ---------------------------------------------------------------- entities

    static final class User {
        String id;
        String email;
        String phone;
        String password;
        String status = "CONFIRMED";
        boolean admin;
        /** A restricted account (seed: feed_restricted): its organisation grants it none of the feed permissions. */
        boolean feedRestricted;
        String lastActive;
        String feedLastRead;
        String registeredOrganisation;
        /** Profile fields in wire form (first_name, job_title, department_id ...). */
        final JsonObject p = new JsonObject();
        /** Account settings in wire form (dnd_enabled, default_volume, posted_to_feed ...). */
        final JsonObject settings = new JsonObject();
        final List<JsonObject> dnds = new ArrayList<>();
        /** other user id -> contact_list | sent_invitation | received_invitation */
        final Map<String, String> connections = new LinkedHashMap<>();
        final List<String> loginMethods = new ArrayList<>();

        String name() {
            String f = Json.s(p, "first_name"), s = Json.s(p, "second_name");
            String n = ((f == null ? "" : f) + " " + (s == null ? "" : s)).trim();
            return n.isEmpty() ? (email != null ? email : phone != null ? phone : id) : n;
        }

        String initials() {
            StringBuilder b = new StringBuilder();
            for (String w : name().split("\\s+")) if (!w.isEmpty() && b.length() < 2) b.append(Character.toUpperCase(w.charAt(0)));
            return b.toString();
        }
    }

    static final class Group {
        String id;
        final JsonObject p = new JsonObject();
        /** user id -> is admin */
        final Map<String, Boolean> members = new LinkedHashMap<>();

        String name() {
            String n = Json.s(p, "display_name");
            return n == null ? id : n;
        }
    }

    static final class Member {
        String userId;
        boolean admin;
        /** active, archived (left the channel) or hidden: the membership's state. */
        String state = "active";
        /** Archived from the inbox: a flag on the membership, apart from its state. */
        boolean archived;
        String lastRead;
        boolean markedUnread;
        boolean favourite;
        String volume = "all";
        String joinedAt;
    }

    static final class Conv {
        String id;
        final JsonObject p = new JsonObject();
        final Map<String, Member> members = new LinkedHashMap<>();
        final Set<String> groupIds = new LinkedHashSet<>();
        final Set<String> appIds = new LinkedHashSet<>();
        /** Oldest first. */
        final List<Msg> messages = new ArrayList<>();
        /** Set when this conversation holds the comments of a feed event. */
        String eventId;
        boolean deleted;

        boolean direct() {
            return "direct".equals(Json.s(p, "type"));
        }

        String created() {
            return Json.s(p, "created_at");
        }

        Msg latest() {
            for (int i = messages.size() - 1; i >= 0; i--) {
                Msg m = messages.get(i);
                if (m.parentId == null && !"hidden".equals(m.type)) return m;
            }
            return null;
        }

        String positionDate() {
            Msg m = latest();
            return m != null ? m.createdAt : created();
        }
    }

    static final class Msg {
        String id;
        String convId;
        String userId;
        String appId;
        String aliasId;
        String text;
        String type;
        String parentId;
        String attachmentId;
        String createdAt;
        String updatedAt;
        String deletedBy;
        String lang;
        boolean edited;
        JsonElement additional;
        JsonElement quickReplies;
        final List<String> mentions = new ArrayList<>();
        /** user id -> liked at */
        final Map<String, String> likes = new LinkedHashMap<>();
        /** user id -> highlighted at */
        final Map<String, String> highlights = new LinkedHashMap<>();
    }

    static final class Event {
        String id;
        String storyId;
        String creatorId;
        String aliasId;
        String eventType = "default";
        String createdAt;
        String body;
        String convId;
        String postTypeId;
        String state = "delivered";
        /** "error" while the post's body failed to process (it waits to be sent again), else "ok". */
        String bodyState = "ok";
        String reportId;
        String title;
        String text;
        boolean deleted;
        boolean allowComments = true;
        boolean commentsClosed;
        boolean archivable = true;
        JsonObject featureSchedule;
        JsonObject deliverySchedule;
        /** The compose options of the live-data template (type, options), or null. */
        JsonObject live;
        JsonObject compose;
        JsonElement previewAttachments;
        final List<String> userIds = new ArrayList<>();
        final List<String> groupIds = new ArrayList<>();
        final List<String> orgIds = new ArrayList<>();
        /** recipient id -> [user id, time] of a recipient added after the post was sent */
        final Map<String, String[]> added = new HashMap<>();
        /** user id -> [reaction type, time] */
        final Map<String, String[]> reactions = new LinkedHashMap<>();
        final Set<String> archivedBy = new HashSet<>();
        final Map<String, String> follow = new HashMap<>();
        final Map<String, String> acks = new LinkedHashMap<>();
        final Map<String, String> votes = new LinkedHashMap<>();
        final Map<String, String> views = new LinkedHashMap<>();
        final Set<String> clickers = new HashSet<>();
        int clicks;
        int viewCount;

        List<String> recipients() {
            List<String> r = new ArrayList<>(userIds);
            r.addAll(groupIds);
            r.addAll(orgIds);
            return r;
        }
    }

    static final class Survey {
        JsonObject p;
        /** user id -> {responded_at, responses} */
        final Map<String, JsonObject> responses = new LinkedHashMap<>();
    }

    static final class Upload {
        String id;
        String ownerId;
        String fileName;
        String mimeType;
        String createdAt;
        byte[] data = new byte[0];
        long length = -1;
        String metadata;
        boolean complete = true;

        String ext() {
            int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
            return dot < 0 ? null : fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
        }
    }

    // ---------------------------------------------------------------- lookups

    User user(String id) {
        return id == null ? null : users.get(id);
    }

    User userByIdentifier(String identifier) {
        if (identifier == null) return null;
        String t = identifier.trim();
        for (User u : users.values()) {
            if (u.email != null && u.email.equalsIgnoreCase(t)) return u;
            if (u.phone != null && digits(u.phone).equals(digits(t)) && !digits(t).isEmpty()) return u;
        }
        return null;
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    boolean inGroup(String groupId, String userId) {
        Group g = groups.get(groupId);
        return g != null && g.members.containsKey(userId);
    }

    Member member(Conv c, String userId) {
        Member m = c.members.get(userId);
        return m == null || "removed".equals(m.state) ? null : m;
    }

    /** Users who see a conversation: its members, or for a comment thread the event's audience. */
    Set<String> convAudience(Conv c) {
        if (c.eventId != null) {
            Event e = events.get(c.eventId);
            return e == null ? new HashSet<>() : audience(e);
        }
        Set<String> out = new LinkedHashSet<>();
        for (Member m : c.members.values()) if (!"removed".equals(m.state)) out.add(m.userId);
        return out;
    }

    /** The people who are in the chat but not through one of its teams (in a plain chat, all of them): its guests. */
    List<String> guests(Conv c) {
        List<String> out = new ArrayList<>();
        for (String uid : convAudience(c)) if (c.groupIds.stream().noneMatch(g -> inGroup(g, uid))) out.add(uid);
        return out;
    }

    boolean canSee(Conv c, User u) {
        if (c == null || c.deleted || u == null) return false;
        if (c.eventId != null) {
            Event e = events.get(c.eventId);
            return e != null && canSee(e, u);
        }
        return member(c, u.id) != null;
    }

    Set<String> audience(Event e) {
        Set<String> out = new LinkedHashSet<>();
        if (!e.orgIds.isEmpty()) out.addAll(users.keySet());
        for (String g : e.groupIds) {
            Group grp = groups.get(g);
            if (grp != null) out.addAll(grp.members.keySet());
        }
        for (String u : e.userIds) if (users.containsKey(u)) out.add(u);
        if (e.creatorId != null) out.add(e.creatorId);
        return out;
    }

    boolean delivered(Event e) {
        if (!"scheduled".equals(e.state)) return !"aborted".equals(e.state);
        String sendAt = Json.s(e.deliverySchedule, "send_at");
        if (sendAt != null && Json.cmp(sendAt, Json.now()) <= 0) {
            e.state = "delivered";
            return true;
        }
        return false;
    }

    boolean canSee(Event e, User u) {
        if (e == null || e.deleted || u == null) return false;
        if (!delivered(e)) return u.id.equals(e.creatorId);
        return audience(e).contains(u.id);
    }

    int children(Msg m) {
        Conv c = convs.get(m.convId);
        int n = 0;
        if (c != null) for (Msg x : c.messages) if (m.id.equals(x.parentId) && x.deletedBy == null) n++;
        return n;
    }

    String fileUrl(String id) {
        return baseUrl + "file/" + id;
    }

    static String hash(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            return Integer.toHexString(String.valueOf(text).hashCode());
        }
    }

    static <T> List<T> page(List<T> all, int page, int limit) {
        int p = Math.max(1, page), l = limit <= 0 ? 35 : limit;
        int from = Math.min(all.size(), (p - 1) * l), to = Math.min(all.size(), from + l);
        return new ArrayList<>(all.subList(from, to));
    }

    static boolean hasMore(int size, int page, int limit) {
        int p = Math.max(1, page), l = limit <= 0 ? 35 : limit;
        return size > p * l;
    }

    // ---------------------------------------------------------------- views

    JsonObject user(User u, User viewer) {
        JsonObject o = Json.copy(u.p);
        boolean self = viewer != null && viewer.id.equals(u.id);
        boolean visible = self || !Boolean.FALSE.equals(Json.b(u.settings, "details_visible"));
        o.addProperty("id", u.id);
        o.addProperty("display_name", u.name());
        o.addProperty("initials", u.initials());
        o.addProperty("organisation_uuid", orgId);
        if (!o.has("company_name")) o.addProperty("company_name", Json.s(org, "name"));
        // the ids of the named company and job title, which the app's profile editor sends back (company_id, job_title_id)
        for (JsonObject c : companies) if (Json.s(c, "name").equals(Json.s(o, "company_name"))) o.addProperty("company_id", Json.s(c, "id"));
        for (JsonObject j : jobTitles) if (Json.s(j, "name").equals(Json.s(o, "job_title"))) o.addProperty("job_title_id", Json.s(j, "id"));
        if (visible && u.email != null) o.addProperty("email", u.email);
        if (visible && u.phone != null) o.addProperty("phone_mobile", u.phone);
        if (!visible) o.remove("phone_work");
        o.addProperty("dnd_enabled", Json.bool(u.settings, "dnd_enabled"));
        o.add("do_not_disturbs", Json.arr(u.dnds));
        named(o, "department_id", "department_name", departments);
        named(o, "location_id", "location_name", locations);
        if (u.lastActive != null) o.addProperty("last_active", u.lastActive);
        if (!o.has("visibility")) o.addProperty("visibility", "organisation");
        if (!o.has("updated_at")) o.addProperty("updated_at", Json.s(o, "created_at"));
        if (viewer != null && !self) {
            o.addProperty("connectable", true);
            String st = u.connections.get(viewer.id);
            String mine = viewer.connections.get(u.id);
            Conv dc = directChat(viewer.id, u.id);
            o.add("connection", Json.o("connection_status", mine, "direct_chat_id", dc == null ? null : dc.id,
                    "relationship_strength", "contact_list".equals(st) ? 1.0 : 0.0));
            if (mine != null) o.addProperty("connection_string", mine);
        } else {
            o.addProperty("connectable", false);
        }
        return o;
    }

    private void named(JsonObject o, String idKey, String nameKey, List<JsonObject> list) {
        String id = Json.s(o, idKey);
        if (id == null) return;
        for (JsonObject x : list) if (id.equals(Json.s(x, "id"))) o.addProperty(nameKey, Json.s(x, "name"));
    }

    JsonObject lightUser(User u) {
        return Json.o("id", u.id, "entity_type", "user", "display_name", u.name(), "first_name", Json.s(u.p, "first_name"),
                "second_name", Json.s(u.p, "second_name"), "initials", u.initials(), "profile_photo_id", Json.s(u.p, "profile_photo_id"),
                "job_title", Json.s(u.p, "job_title"), "company_name", Json.s(org, "name"),
                "department_name", user(u, null).has("department_name") ? Json.s(user(u, null), "department_name") : null,
                "user_presence_status", Json.s(u.p, "user_presence_status"));
    }

    JsonObject recipientItem(User u, Boolean admin, String state, Boolean groupAdmin) {
        JsonObject full = user(u, null);
        return Json.o("id", u.id, "display_name", u.name(), "profile_photo_id", Json.s(u.p, "profile_photo_id"), "initials", u.initials(),
                "is_admin", admin, "state", state, "company_name", Json.s(full, "company_name"), "department_id", Json.s(full, "department_id"),
                "department_name", Json.s(full, "department_name"), "manager_id", Json.s(full, "manager_id"), "job_title", Json.s(full, "job_title"),
                "is_group_admin", groupAdmin, "is_dynamic", false, "user_presence_status", Json.s(full, "user_presence_status"));
    }

    JsonObject clientVersions = Json.o("android", Json.o("minimum", 1, "recommended", 1));

    JsonObject account(User u) {
        JsonObject o = Json.copy(u.settings);
        o.addProperty("account_status", u.status);
        o.add("current_user", user(u, u));
        o.add("do_not_disturbs", Json.arr(u.dnds));
        o.addProperty("dnd_enabled", Json.bool(u.settings, "dnd_enabled"));
        if (!o.has("permissions")) o.add("permissions", Json.arr(u.admin ? List.of("MANAGE_ORGANISATION", "VIEW_ORGANISATION_GROUPS",
                "MANAGE_ORGANISATION_GROUPS", "POST_TO_FEED", "CREATE_GROUP") : List.of("POST_TO_FEED", "CREATE_GROUP")));
        if (!o.has("feature_flags")) o.add("feature_flags", new JsonArray());
        // every user may edit the fields of the own profile and report a contact (read by the app's Account and AppPreferences)
        for (String p : List.of("EDIT_NAME", "EDIT_PHONE_MOBILE", "EDIT_PHONE_WORK", "EDIT_SKYPE_NAME", "EDIT_JOB_TITLE", "EDIT_MANAGER",
                "EDIT_DEPARTMENT", "EDIT_COMPANY", "EDIT_LOCATION", "EDIT_DESCRIPTION", "EDIT_PRIVACY"))
            if (!o.getAsJsonArray("permissions").contains(new JsonPrimitive(p))) o.getAsJsonArray("permissions").add(p);
        // the organisation's teams have channels (the app's ENABLE_CHANNELS)
        for (String f : List.of("ENABLE_REPORT_CONTACTS", "ENABLE_CHANNELS"))
            if (!o.getAsJsonArray("feature_flags").contains(new JsonPrimitive(f))) o.getAsJsonArray("feature_flags").add(f);
        // the chat's slash commands offered in the composer's sheet (their names without the slash)
        if (!o.has("superpowers")) o.add("superpowers", Json.arr(List.of(Json.o("name", "GIF", "command", "gif", "icon", "gif"),
                Json.o("name", "Location", "command", "address", "icon", "map-marker"), Json.o("name", "Confetti", "command", "confetti", "icon", "confetti"),
                Json.o("name", "Coin toss", "command", "cointoss", "icon", "coin"), Json.o("name", "Tea round", "command", "tearound", "icon", "cup"))));
        if (!o.has("cache_reset_at")) o.addProperty("cache_reset_at", Json.s(org, "created_at"));
        if (!o.has("client_versions")) o.add("client_versions", Json.copy(clientVersions));
        return o;
    }

    JsonObject organisation(User viewer) {
        JsonObject o = Json.copy(org);
        // every member may post, react and comment in the feed; admins also feature posts, remind and expand audiences
        List<String> permissions = new ArrayList<>(List.of("CAN_SEND_FEED_EVENTS", "CAN_LIKE_FEED_EVENTS", "CAN_EDIT_FEED_EVENTS",
                "CAN_DELETE_FEED_EVENTS", "CAN_SEND_FEED_COMMENTS", "CAN_LIKE_FEED_COMMENTS", "CAN_EDIT_FEED_COMMENTS", "CAN_DELETE_FEED_COMMENTS"));
        if (viewer != null && viewer.admin) permissions.addAll(List.of("VIEW_ORGANISATION_GROUPS", "MANAGE_ORGANISATION_GROUPS",
                "CAN_FEATURE_FEED_EVENTS", "CAN_NOTIFY_UNREAD_AUDIENCE", "CAN_EXPAND_FEED_AUDIENCE"));
        if (viewer != null && viewer.feedRestricted) permissions.clear();
        if (!o.has("permissions")) o.add("permissions", Json.arr(permissions));
        return o;
    }

    /** The team permissions the app reads (GroupItem): admins manage the team; members may add channels and, unless protected, people. */
    List<String> groupPermissions(Group g, String userId) {
        Boolean admin = g.members.get(userId);
        User u = users.get(userId);
        if (Boolean.TRUE.equals(admin) || (u != null && u.admin))
            return List.of("UPDATE_METADATA", "ADD_TEAM_MEMBER", "REMOVE_TEAM_MEMBER", "GRANT_TEAM_ADMIN", "REVOKE_TEAM_ADMIN", "ADD_TO_CONVERSATION");
        if (admin != null) return Json.bool(g.p, "is_protected") ? List.of("ADD_TO_CONVERSATION") : List.of("ADD_TO_CONVERSATION", "ADD_TEAM_MEMBER");
        return List.of();
    }

    /**
     * The app reads a channel's permissions from its team first (coalesce(groups.permissions, conversations.permissions)):
     * the team's permissions also carry the conversation rights the user holds in every one of the team's channels they are
     * in, so that no channel shows a right the user lacks there. UPDATE_METADATA stays the team's (the app reads it for the team too).
     */
    List<String> withChannelRights(Group g, String userId, List<String> team) {
        List<String> shared = null;
        for (Conv c : convs.values()) {
            Member m = member(c, userId);
            if (c.deleted || c.eventId != null || !c.groupIds.contains(g.id) || m == null) continue;
            if (shared == null) shared = new ArrayList<>(convPermissions(c, m));
            else shared.retainAll(convPermissions(c, m));
        }
        List<String> out = new ArrayList<>(team);
        if (shared != null) for (String right : shared) if (!out.contains(right) && !"UPDATE_METADATA".equals(right)) out.add(right);
        return out;
    }

    /** Who may post to the team's feed (the app's FeedPostingRestriction): admins always; members unless "admins"; anyone when "none". */
    boolean canPostToFeed(Group g, String userId) {
        Boolean admin = g.members.get(userId);
        User u = users.get(userId);
        if (Boolean.TRUE.equals(admin) || (u != null && u.admin)) return true;
        String restriction = Json.s(g.p, "feed_posting_restriction");
        return !"admins".equals(restriction) && (admin != null || !"members".equals(restriction));
    }

    JsonObject group(Group g, User viewer) {
        JsonObject o = Json.copy(g.p);
        o.addProperty("id", g.id);
        o.addProperty("display_name", g.name());
        StringBuilder ini = new StringBuilder();
        for (String w : g.name().split("\\s+")) if (!w.isEmpty() && ini.length() < 2) ini.append(Character.toUpperCase(w.charAt(0)));
        o.addProperty("initials", ini.toString());
        o.addProperty("member_count", g.members.size());
        List<String> admins = new ArrayList<>();
        for (Map.Entry<String, Boolean> e : g.members.entrySet()) if (e.getValue()) admins.add(e.getKey());
        o.add("admins", Json.arr(admins));
        if (viewer != null) {
            o.add("permissions", Json.arr(withChannelRights(g, viewer.id, groupPermissions(g, viewer.id))));
            List<JsonObject> gc = groupConversations(g, viewer);
            o.add("conversations", Json.arr(gc));
            o.addProperty("conversation_count", gc.size());
            o.add("connection", Json.o("connection_status", g.members.containsKey(viewer.id) ? "member" : "none",
                    "relationship_strength", g.members.containsKey(viewer.id) ? 1.0 : 0.0));
        }
        if (!o.has("feed_posting_restriction")) o.addProperty("feed_posting_restriction", "none");
        if (!o.has("is_scim_managed")) o.addProperty("is_scim_managed", false);
        return o;
    }

    List<JsonObject> groupConversations(Group g, User viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (Conv c : convs.values()) {
            if (c.deleted || c.eventId != null || !c.groupIds.contains(g.id)) continue;
            Member m = member(c, viewer.id);
            out.add(Json.o("id", c.id, "subject", Json.s(c.p, "subject"), "profile_photo_id", Json.s(c.p, "profile_photo_id"),
                    "state", m == null ? "none" : m.state, "unread", m != null && unreadCount(c, m) > 0));
        }
        return out;
    }

    JsonObject lightGroup(Group g) {
        return Json.o("id", g.id, "entity_type", "group", "display_name", g.name(), "profile_photo_id", Json.s(g.p, "profile_photo_id"),
                "description", Json.s(g.p, "description"), "member_count", g.members.size());
    }

    Conv directChat(String a, String b) {
        for (Conv c : convs.values()) {
            if (c.deleted || !c.direct() || c.eventId != null) continue;
            if (c.members.size() == 2 && c.members.containsKey(a) && c.members.containsKey(b)) return c;
        }
        return null;
    }

    int unreadCount(Conv c, Member m) {
        int n = 0;
        for (Msg x : c.messages) {
            if (x.deletedBy != null || x.parentId != null || m.userId.equals(x.userId) || "hidden".equals(x.type)) continue;
            if (m.lastRead == null || Json.cmp(x.createdAt, m.lastRead) > 0) n++;
        }
        return n;
    }

    int unreadMentions(Conv c, Member m) {
        int n = 0;
        for (Msg x : c.messages) {
            if (x.deletedBy != null || m.userId.equals(x.userId) || !x.mentions.contains(m.userId)) continue;
            if (m.lastRead == null || Json.cmp(x.createdAt, m.lastRead) > 0) n++;
        }
        return n;
    }

    List<String> convPermissions(Conv c, Member m) {
        if (m == null) return List.of();
        if (c.direct()) return List.of("POST", "ADD_CONVERSATION_RECIPIENT", "EDIT_OWN_MESSAGE", "DELETE_OWN_MESSAGE");
        boolean restricted = Json.bool(c.p, "is_restricted");
        List<String> p = new ArrayList<>();
        if (!restricted || m.admin) p.add("POST");
        if (restricted && m.admin) p.add("BROADCAST_POST");
        if (m.admin) p.addAll(List.of("UPDATE_METADATA", "ADD_CONVERSATION_RECIPIENT", "REMOVE_CONVERSATION_RECIPIENT",
                "GRANT_CONVERSATION_ADMIN", "REVOKE_CONVERSATION_ADMIN", "DELETE_CONVERSATION"));
        else if (!restricted) p.add("ADD_CONVERSATION_RECIPIENT");
        p.add("LEAVE");
        p.addAll(List.of("EDIT_OWN_MESSAGE", "DELETE_OWN_MESSAGE"));
        return p;
    }

    JsonObject conversation(Conv c, User viewer, boolean withMessages) {
        Member m = viewer == null ? null : member(c, viewer.id);
        JsonObject o = Json.copy(c.p);
        o.addProperty("id", c.id);
        o.addProperty("position_date", c.positionDate());
        if (!o.has("updated_at")) o.addProperty("updated_at", c.positionDate());
        o.addProperty("is_group", !c.groupIds.isEmpty());
        if (!o.has("type")) o.addProperty("type", "private");
        Msg latest = c.latest();
        if (latest != null) {
            o.addProperty("message_preview", latest.deletedBy != null ? "" : latest.text);
            o.add("latest_message", Json.o("id", latest.id, "conversation_id", c.id, "user_id", latest.userId,
                    "app_identity_id", latest.appId, "created_at", latest.createdAt, "updated_at", latest.updatedAt,
                    "text", latest.deletedBy != null ? "" : latest.text, "message_type", latest.type,
                    "in_unread_count", viewer == null || !viewer.id.equals(latest.userId),
                    "is_mentioned", viewer != null && latest.mentions.contains(viewer.id), "is_edited", latest.edited,
                    "highlight", viewer != null && latest.highlights.containsKey(viewer.id)
                            ? Json.o("highlighted_at", latest.highlights.get(viewer.id)) : null));
        }
        if (m != null) {
            int unread = unreadCount(c, m);
            o.addProperty("unread_messages_count", unread);
            o.addProperty("unread_mentions_count", unreadMentions(c, m));
            o.addProperty("unread", m.markedUnread || unread > 0);
            o.addProperty("read", !m.markedUnread && unread == 0);
            o.addProperty("archived", m.archived);
            o.addProperty("state", m.state);
            o.addProperty("favourite", m.favourite);
            o.addProperty("volume_frequency", m.volume);
            o.addProperty("important", false);
            if (m.lastRead != null) o.addProperty("last_read", m.lastRead);
        }
        o.add("permissions", Json.arr(convPermissions(c, m)));
        o.add("actions", new JsonArray());
        if (c.direct() && viewer != null) {
            for (String uid : c.members.keySet()) if (!uid.equals(viewer.id)) o.addProperty("direct_chat", uid);
        }
        int guests = guests(c).size();
        List<String> names = new ArrayList<>();
        for (String uid : convAudience(c)) if (viewer != null && !uid.equals(viewer.id) && user(uid) != null) names.add(user(uid).name());
        if (viewer != null) o.addProperty("messenger_list", String.join(", ", names));
        o.add("recipient_metadata", Json.o("groups", new ArrayList<>(c.groupIds), "guest_count", guests, "app_count", c.appIds.size(),
                "contact_id", o.has("direct_chat") ? Json.s(o, "direct_chat") : null));
        if (!o.has("is_restricted")) o.addProperty("is_restricted", false);
        if (!o.has("is_closed")) o.addProperty("is_closed", false);
        if (withMessages) {
            List<JsonObject> list = new ArrayList<>();
            for (int i = c.messages.size() - 1; i >= 0 && list.size() < 30; i--) {
                Msg x = c.messages.get(i);
                if (x.parentId == null) list.add(message(x, viewer));
            }
            o.add("messages", Json.arr(list));
        }
        return o;
    }

    JsonObject message(Msg x, User viewer) {
        boolean deleted = x.deletedBy != null;
        String vid = viewer == null ? null : viewer.id;
        JsonObject like = null;
        if (vid != null && x.likes.containsKey(vid)) like = commentLike(x, vid);
        return Json.o("conversation_id", x.convId, "id", x.id, "text", deleted ? "" : x.text,
                "additional_data", deleted ? null : x.additional, "quick_replies", deleted ? null : x.quickReplies,
                "message_type", x.type, "created_at", x.createdAt, "updated_at", x.updatedAt == null ? x.createdAt : x.updatedAt,
                "user_id", x.userId, "app_identity_id", x.appId, "alias_id", x.aliasId,
                "in_unread_count", vid == null || !vid.equals(x.userId), "is_mentioned", vid != null && x.mentions.contains(vid),
                "highlight", vid != null && x.highlights.containsKey(vid)
                        ? Json.o("highlighted_at", x.highlights.get(vid), "ranges", new JsonArray()) : null,
                "is_edited", x.edited, "attachment_id", deleted ? null : x.attachmentId, "like", like, "like_count", x.likes.size(),
                "deleted_by", x.deletedBy, "has_children", children(x) > 0, "parent_message_id", x.parentId,
                "detected_language", x.lang, "hash", hash(x.text));
    }

    /** The header row at the start of a chat's history: its title, text and avatar come from the conversation. */
    JsonObject header(Conv c) {
        java.time.Instant at = Json.time(c.created());
        if (!c.messages.isEmpty() && (at == null || !Json.time(c.messages.get(0).createdAt).isAfter(at)))
            at = Json.time(c.messages.get(0).createdAt).minusSeconds(1);
        String time = at == null ? null : Json.fmt(at);
        return Json.o("conversation_id", c.id, "id", "h-" + c.id, "message_type", "header", "created_at", time,
                "updated_at", time, "in_unread_count", false);
    }

    JsonObject commentLike(Msg x, String userId) {
        User u = users.get(userId);
        JsonObject o = Json.o("user_id", userId, "message_id", x.id, "created_at", x.likes.get(userId));
        if (u != null) {
            JsonObject l = lightUser(u);
            for (String k : List.of("display_name", "profile_photo_id", "job_title", "department_name", "initials", "company_name"))
                if (l.has(k)) o.add(k, l.get(k));
        }
        return o;
    }

    JsonObject eventReaction(Event e, String userId) {
        String[] r = e.reactions.get(userId);
        User u = users.get(userId);
        JsonObject o = Json.o("user_id", userId, "event_id", e.id, "created_at", r == null ? null : r[1], "reaction_type", r == null ? null : r[0]);
        if (u != null) {
            JsonObject l = lightUser(u);
            for (String k : List.of("display_name", "profile_photo_id", "job_title", "department_name", "initials", "company_name"))
                if (l.has(k)) o.add(k, l.get(k));
        }
        return o;
    }

    JsonObject postType(String id) {
        for (JsonObject p : postTypes) if (Json.s(p, "id").equals(id)) return p;
        return null;
    }

    String recipientsText(Event e) {
        List<String> names = new ArrayList<>();
        if (!e.orgIds.isEmpty()) names.add("Everyone at " + Json.s(org, "name"));
        for (String g : e.groupIds) if (groups.containsKey(g)) names.add(groups.get(g).name());
        for (String u : e.userIds) if (users.containsKey(u)) names.add(users.get(u).name());
        return String.join(", ", names);
    }

    /** The post's live data as the viewer sees it: an acknowledgement's button is the viewer's own (none for the author). */
    JsonObject liveData(Event e, User viewer) {
        if (e.live == null) return null;
        String type = Json.s(e.live, "type");
        List<JsonObject> sections = new ArrayList<>();
        if ("template_vote".equals(type)) {
            for (String opt : Json.strs(e.live, "options")) {
                int n = 0;
                for (String v : e.votes.values()) if (opt.equals(v)) n++;
                sections.add(Json.o("type", "labelled_text", "label", opt, "value", n + (n == 1 ? " vote" : " votes")));
            }
        } else {
            // the author is not asked to acknowledge: the total is the rest of the audience
            int total = audience(e).size() - (audience(e).contains(e.creatorId) ? 1 : 0);
            if (viewer != null && e.acks.containsKey(viewer.id))
                sections.add(Json.o("type", "buttons", "data", List.of(Json.o("label", "Acknowledged", "disabled", true))));
            else if (viewer != null && !viewer.id.equals(e.creatorId))
                sections.add(Json.o("type", "buttons", "data", List.of(Json.o("label", "Acknowledge",
                        "client_action", clientPost("feed/events/" + e.id + "/acknowledge", new JsonObject())))));
            sections.add(Json.o("type", "text", "value", "Acknowledged by " + e.acks.size() + " of " + total));
        }
        return Json.o("id", e.id, "data_type", type, "data", List.of(Json.o("id", e.id, "sections", Json.arr(sections))));
    }

    JsonObject event(Event e, User viewer, int commentLimit) {
        String vid = viewer == null ? null : viewer.id;
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String[] r : e.reactions.values()) counts.merge(r[0], 1, Integer::sum);
        Conv comments = convs.get(e.convId);
        List<JsonObject> latest = new ArrayList<>();
        int commentCount = 0;
        if (comments != null) {
            List<Msg> top = new ArrayList<>();
            for (Msg m : comments.messages) if (m.parentId == null && m.deletedBy == null) top.add(m);
            for (Msg m : comments.messages) if (m.deletedBy == null) commentCount++;
            for (int i = Math.max(0, top.size() - Math.max(0, commentLimit)); i < top.size(); i++) latest.add(message(top.get(i), viewer));
        }
        User creator = users.get(e.creatorId);
        JsonObject alias = e.aliasId == null ? null : aliases.get(e.aliasId);
        JsonObject creatorMeta = Json.o("creator", creator == null ? null : lightUser(creator),
                "alias", alias == null ? null : Json.o("id", e.aliasId, "entity_type", "alias", "display_name", Json.s(alias, "title"),
                        "profile_photo_id", Json.s(alias, "profile_photo_id"), "title", Json.s(alias, "title"), "subtitle", Json.s(alias, "subtitle")));
        String now = Json.now();
        boolean featured = e.featureSchedule != null
                && (Json.s(e.featureSchedule, "from") == null || Json.cmp(Json.s(e.featureSchedule, "from"), now) <= 0)
                && (Json.s(e.featureSchedule, "to") == null || Json.cmp(Json.s(e.featureSchedule, "to"), now) > 0);
        String follow = vid == null ? null : e.follow.get(vid);
        if (follow == null) follow = vid != null && (vid.equals(e.creatorId) || commented(comments, vid)) ? "followed" : "unfollowed";
        return Json.o("event_id", e.id, "story_id", e.storyId, "user_id", e.creatorId, "alias_id", e.aliasId, "event_type", e.eventType,
                // a post still to be sent is dated by its send time (the post planner reads created_at as that)
                "created_at", "scheduled".equals(e.state) && Json.s(e.deliverySchedule, "send_at") != null ? Json.s(e.deliverySchedule, "send_at") : e.createdAt,
                "creator_id", e.aliasId != null ? e.aliasId : e.creatorId, "body", e.body,
                "is_archived", vid != null && e.archivedBy.contains(vid), "conversation_id", e.convId, "comment_count", commentCount,
                "total_reaction_count", e.reactions.size(), "reaction", vid != null && e.reactions.containsKey(vid) ? eventReaction(e, vid) : null,
                "reaction_counts", counts, "data_type", e.live == null ? "post" : Json.s(e.live, "type"), "is_archivable", e.archivable,
                "creator", creatorMeta, "tags", new JsonArray(), "post_type", e.postTypeId == null ? null : postType(e.postTypeId),
                "recipients", e.recipients(), "live_data", liveData(e, viewer), "is_deleted", e.deleted, "is_featured", featured,
                "feature_schedule", e.featureSchedule, "delivery_schedule", e.deliverySchedule, "report_id", e.reportId,
                "latest_comments", Json.o("messages", latest, "has_more", commentCount > latest.size(), "has_more_before", commentCount > latest.size(),
                        "has_more_after", false),
                "recipients_text", recipientsText(e), "follow_status", follow, "state", e.state, "body_state", e.bodyState,
                "comments_closed", e.commentsClosed || !e.allowComments);
    }

    private boolean commented(Conv c, String userId) {
        if (c == null) return false;
        for (Msg m : c.messages) if (userId.equals(m.userId)) return true;
        return false;
    }

    /** The card body of a post, as the JSON string the app parses with its card deserializer. */
    String cardBody(String eventId, String title, String text, List<String> media, List<String> attachments, JsonObject link,
                    JsonObject video, JsonObject live) {
        List<JsonObject> sections = new ArrayList<>();
        if (title != null && !title.isBlank()) sections.add(Json.o("type", "header", "title", title));
        if (text != null && !text.isBlank()) sections.add(Json.o("type", "text", "value", text, "is_markdown", true, "hash", hash(text)));
        if (media != null && media.size() == 1) {
            sections.add(Json.o("type", "image", "attachment_id", media.get(0), "image_url", fileUrl(media.get(0))));
        } else if (media != null && media.size() > 1) {
            List<JsonObject> items = new ArrayList<>();
            for (String id : media) items.add(Json.o("type", "gallery_image", "attachment_id", id, "image_url", fileUrl(id)));
            sections.add(Json.o("type", "gallery", "data", items));
        }
        if (attachments != null && !attachments.isEmpty()) {
            List<JsonObject> items = new ArrayList<>();
            for (String id : attachments) {
                Upload up = uploads.get(id);
                items.add(Json.o("attachment_id", id, "file_name", up == null ? id : up.fileName, "file_ext", up == null ? null : up.ext(),
                        "file_size", up == null ? null : (long) up.data.length, "open_url", fileUrl(id), "download_url", fileUrl(id)));
            }
            sections.add(Json.o("type", "attachments", "data", items));
        }
        if (link != null && Json.s(link, "url") != null)
            sections.add(Json.o("type", "link", "title", Json.s(link, "title"), "subtitle", Json.s(link, "description"),
                    "url", Json.s(link, "url"), "image_url", Json.s(link, "image_url"), "image_placement", "left"));
        if (video != null && Json.s(video, "url") != null)
            sections.add(Json.o("type", "link", "title", Json.s(video, "url"), "url", Json.s(video, "url")));
        if (live != null && "template_vote".equals(Json.s(live, "type"))) {
            List<JsonObject> buttons = new ArrayList<>();
            for (String opt : Json.strs(live, "options"))
                buttons.add(Json.o("label", opt, "client_action", clientPost("feed/events/" + eventId + "/vote", Json.o("option", opt))));
            sections.add(Json.o("type", "buttons", "data", buttons));
        }
        // the live section: the post's live data (the votes; an acknowledgement's button and count), which the app puts in its place
        if (live != null) sections.add(Json.o("type", "live", "id", eventId));
        return Json.GSON.toJson(Json.o("id", eventId, "sections", sections));
    }

    /** The client action that has the app post the body to the path (blink:post, both in Base64). */
    static String clientPost(String path, JsonObject body) {
        java.util.Base64.Encoder b64 = java.util.Base64.getEncoder();
        return "blink:post?url=" + b64.encodeToString(path.getBytes(StandardCharsets.UTF_8))
                + "&body=" + b64.encodeToString(Json.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    JsonObject folder(JsonObject f, User viewer) {
        JsonObject o = Json.copy(f);
        String id = Json.s(f, "id");
        if (!o.has("entity_type")) o.addProperty("entity_type", Json.bool(f, "is_folder") ? "folder" : "item");
        o.addProperty("organisation_id", orgId);
        List<String> gids = Json.strs(f, "group_ids");
        if (!gids.isEmpty() && groups.containsKey(gids.get(0))) o.addProperty("group_name", groups.get(gids.get(0)).name());
        List<JsonObject> crumbs = new ArrayList<>();
        String parent = Json.s(f, "parent_id");
        int guard = 0;
        while (parent != null && folders.containsKey(parent) && guard++ < 32) {
            JsonObject pf = folders.get(parent);
            crumbs.add(0, Json.o("id", parent, "name", Json.s(pf, "name")));
            parent = Json.s(pf, "parent_id");
        }
        o.add("breadcrumbs", Json.arr(crumbs));
        if (viewer != null && o.has("mandatory_read")) {
            String at = folderReads.getOrDefault(id, Map.of()).get(viewer.id);
            o.add("user_mandatory_read_state", Json.o("marked_read_at", at));
        }
        return o;
    }

    boolean canSeeFolder(JsonObject f, User u) {
        if (f == null || Json.s(f, "deleted_at") != null) return false;
        List<String> gids = Json.strs(f, "group_ids");
        if (gids.isEmpty() || u.admin) return true;
        for (String g : gids) if (inGroup(g, u.id)) return true;
        return false;
    }

    JsonObject section(JsonObject s, User viewer) {
        JsonObject o = Json.copy(s);
        List<JsonObject> fs = new ArrayList<>();
        for (JsonObject f : folders.values())
            if (Json.s(s, "id").equals(Json.s(f, "section_id")) && Json.s(f, "parent_id") == null && canSeeFolder(f, viewer))
                fs.add(folder(f, viewer));
        o.add("folders", Json.arr(fs));
        return o;
    }

    JsonObject survey(Survey s, User viewer) {
        JsonObject o = Json.copy(s.p);
        JsonObject r = viewer == null ? null : s.responses.get(viewer.id);
        if (r != null) {
            o.addProperty("responded_at", Json.s(r, "responded_at"));
            JsonObject answers = Json.obj(r, "answers");
            JsonArray qs = o.has("questions") ? o.getAsJsonArray("questions") : new JsonArray();
            for (JsonElement q : qs) {
                JsonObject qo = q.getAsJsonObject();
                String a = Json.s(answers, Json.s(qo, "question_id"));
                if (a != null) qo.addProperty("response", a);
            }
        }
        return o;
    }

    boolean outstanding(Survey s, User u) {
        String close = Json.s(s.p, "close_at");
        return !s.responses.containsKey(u.id) && (close == null || Json.cmp(close, Json.now()) > 0);
    }

    JsonObject app(JsonObject a, User viewer) {
        JsonObject o = Json.copy(a);
        if (viewer != null) {
            JsonObject st = appStates.getOrDefault(viewer.id, Map.of()).get(Json.s(a, "id"));
            boolean connected = st != null && Json.bool(st, "connected") || Json.bool(a, "default");
            Conv dc = null;
            for (Conv c : convs.values())
                if (!c.deleted && c.appIds.contains(Json.s(a, "id")) && member(c, viewer.id) != null && c.members.size() == 1) dc = c;
            o.add("connection", Json.o("connection_status", connected ? "contact_list" : null, "direct_chat_id", dc == null ? null : dc.id,
                    "label", connected ? "contact_list" : null));
            if (st != null) for (String k : List.of("visibility", "default", "apply_default", "featured"))
                if (st.has(k)) o.add(k, st.get(k));
        }
        return o;
    }

    JsonObject appByAnyId(String id) {
        if (id == null) return null;
        if (apps.containsKey(id)) return apps.get(id);
        for (JsonObject a : apps.values()) if (id.equals(Json.s(a, "app_id")) || id.equals(Json.s(a, "identity_id"))) return a;
        return null;
    }

    JsonObject service(JsonObject s) {
        return Json.copy(s);
    }

    JsonObject linkedAccount(JsonObject la) {
        JsonObject o = Json.copy(la);
        String sid = Json.s(la, "service_id");
        if (sid != null && services.containsKey(sid)) o.add("service", service(services.get(sid)));
        o.remove("service_id");
        return o;
    }

    JsonObject notificationCentre(User u) {
        boolean unread = false;
        for (JsonObject n : notifications.getOrDefault(u.id, List.of())) if (Json.s(n, "read_at") == null) unread = true;
        return Json.o("id", 0, "has_unread", unread);
    }

    /** The client actions a notification carries, as the app reads them (blink:host?query). */
    static String openMessage(Msg m) {
        return "blink:conversation?action=open&id=" + m.convId + "&messageId=" + m.id + "&messageDate=" + m.createdAt;
    }

    static String openEvent(String eventId) {
        return "blink:feedevent?action=open&event_id=" + eventId;
    }

    /** Opens the direct chat with the user (a connection's request and acceptance are answered there). */
    static String openUserChat(String userId) {
        return "blink:conversation?action=open&user_id=" + userId;
    }

    JsonObject notify(String userId, String eventType, String message, String clientAction, User from) {
        JsonObject n = Json.o("id", Json.id(""), "user_id", userId, "event_type", eventType, "message", message, "client_action", clientAction,
                "position_date", Json.now(), "entity_meta", from == null ? null : lightUser(from));
        notifications.computeIfAbsent(userId, k -> new ArrayList<>()).add(n);
        return n;
    }

    JsonObject notificationView(JsonObject n) {
        JsonObject o = Json.copy(n);
        o.remove("user_id");
        return o;
    }

    JsonObject documentOf(Msg m, User viewer) {
        Upload up = m.attachmentId == null ? null : uploads.get(m.attachmentId);
        JsonObject ad = m.additional != null && m.additional.isJsonObject() ? m.additional.getAsJsonObject() : new JsonObject();
        User u = users.get(m.userId);
        String name = up != null ? up.fileName : Json.s(ad, "file_name");
        return Json.o("id", m.attachmentId, "file_name", name, "created_at", m.createdAt, "last_modified_at", m.updatedAt,
                "file_extension", up != null ? up.ext() : Json.s(ad, "file_ext"), "mime_type", up != null ? up.mimeType : Json.s(ad, "mime_type"),
                "message_id", m.id, "conversation_id", m.convId,
                "user", u == null ? null : Json.o("id", u.id, "display_name", u.name(), "initials", u.initials(), "profile_photo_id", Json.s(u.p, "profile_photo_id")),
                "width", Json.i(ad, "width"), "height", Json.i(ad, "height"), "location", fileUrl(m.attachmentId), "document_source", "conversation",
                "source_name", convs.containsKey(m.convId) ? Json.s(convs.get(m.convId).p, "subject") : null);
    }

    static boolean isImage(String mime) {
        return mime != null && mime.toLowerCase(Locale.ROOT).startsWith("image/");
    }

    // ---------------------------------------------------------------- sorting helpers

    static final Comparator<Msg> BY_TIME = (a, b) -> Json.cmp(a.createdAt, b.createdAt);

    List<User> usersSorted(Collection<User> in) {
        List<User> l = new ArrayList<>(in);
        l.sort(Comparator.comparing(u -> u.name().toLowerCase(Locale.ROOT)));
        return l;
    }
}
