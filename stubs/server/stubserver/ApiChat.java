// Stands in for the product's REST backend (test stand-in, not the real service).
// Conversations, messages, highlights, likes, typing and the long poll.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

final class ApiChat {
    private ApiChat() {
    }

    static void register(StubServer s, Http.Router r) {
        Store st = s.store;

        // ---- the long poll
        r.add("POST", "poll", q -> {
            Polling.Session session = s.polling.create(q.user.id);
            q.user.lastActive = Json.now();
            if (!Boolean.TRUE.equals(q.qb("include_startup_data"))) return ok(Json.o("polling_id", session.id));
            List<Store.Conv> inbox = inbox(st, q.user, null, null);
            List<JsonObject> convs = new ArrayList<>();
            for (Store.Conv c : inbox.subList(0, Math.min(20, inbox.size()))) convs.add(st.conversation(c, q.user, true));
            boolean scheduled = false;
            for (Store.Event e : st.events.values()) if (!e.deleted && "scheduled".equals(e.state) && q.user.id.equals(e.creatorId)) scheduled = true;
            int unreadReads = 0;
            JsonObject latestUnread = null;
            for (JsonObject f : st.folders.values()) {
                if (!f.has("mandatory_read") || !st.canSeeFolder(f, q.user)) continue;
                if (st.folderReads.getOrDefault(Json.s(f, "id"), java.util.Map.of()).containsKey(q.user.id)) continue;
                unreadReads++;
                if (latestUnread == null || Json.cmp(Json.s(f, "created_at"), Json.s(latestUnread, "created_at")) > 0) latestUnread = f;
            }
            int outstanding = 0;
            JsonObject nextSurvey = null;
            for (Store.Survey sv : st.surveys.values()) {
                if (!st.outstanding(sv, q.user)) continue;
                outstanding++;
                if (nextSurvey == null) nextSurvey = st.survey(sv, q.user);
            }
            return ok(Json.o("polling_id", session.id, "account", st.account(q.user), "organisation", st.organisation(q.user),
                    "conversations", Json.o("conversations", convs, "has_more", inbox.size() > convs.size()),
                    "feed_post_types", Json.o("post_types", st.postTypes), "notification_centre", st.notificationCentre(q.user),
                    "has_scheduled_events", scheduled, "unread_mandatory_reads", unreadReads, "outstanding_surveys_count", outstanding,
                    "latest_unread_mandatory_read", latestUnread == null ? null : st.folder(latestUnread, q.user),
                    "next_outstanding_survey", nextSurvey));
        });

        // Runs outside the store lock: it waits for events.
        r.raw("GET", "poll/{pollingId}", true, q -> {
            Polling.Session session = s.polling.get(q.p("pollingId"));
            if (session == null || !session.userId.equals(q.user.id)) throw StubServer.invalidPolling(q.p("pollingId"));
            String seq = q.q("sequence_id");
            Long seqId;
            try {
                seqId = seq == null ? null : Long.valueOf(seq.trim());
            } catch (NumberFormatException e) {
                throw Http.invalid("sequence_id", "sequence_id must be a number");
            }
            return ok(s.polling.poll(session, seqId));
        });

        r.add("POST", "subscribe/{pollingId}", q -> {
            Polling.Session session = s.polling.get(q.p("pollingId"));
            if (session == null || !session.userId.equals(q.user.id)) throw StubServer.invalidPolling(q.p("pollingId"));
            JsonObject subs = Json.obj(q.json(), "subscriptions");
            if (subs == null) throw Http.invalid("subscriptions", "subscriptions is required");
            for (String side : List.of("added", "removed")) {
                JsonElement list = subs.get(side);
                if (list == null || !list.isJsonArray()) continue;
                for (JsonElement e : list.getAsJsonArray()) {
                    JsonObject sub = e.getAsJsonObject();
                    String id = Json.s(sub, "id");
                    List<String> keys = Json.strs(sub, "keys");
                    if (keys.isEmpty()) keys = List.of("default");
                    if (id == null) continue;
                    if (side.equals("added")) s.polling.subscribe(session, id, keys);
                    else s.polling.unsubscribe(session, id, keys);
                }
            }
            return ok(new JsonObject());
        });

        // ---- conversations
        r.add("GET", "conversation", q -> {
            String filter = q.q("filter");
            boolean withMessages = Boolean.TRUE.equals(q.qb("messages"));
            String sid = s.pollingParam(q, null);
            List<Store.Conv> list = inbox(st, q.user, filter, q.q("before_date"));
            int size = 20;
            List<JsonObject> out = new ArrayList<>();
            for (Store.Conv c : list.subList(0, Math.min(size, list.size()))) {
                out.add(st.conversation(c, q.user, withMessages));
                if (sid != null) s.polling.subscribe(s.polling.get(sid), c.id, List.of("default"));
            }
            return page(Json.o("polling_id", sid, "conversations", out), list.size() > size);
        });

        r.add("POST", "conversation", q -> {
            JsonObject b = q.json();
            Set<String> userIds = new LinkedHashSet<>(Json.strs(b, "users"));
            userIds.remove(q.user.id);
            List<String> groupIds = Json.strs(b, "groups");
            for (String u : userIds) if (st.user(u) == null) throw Http.invalid("users", "Unknown user " + u);
            for (String g : groupIds) if (!st.groups.containsKey(g)) throw Http.invalid("groups", "Unknown group " + g);
            if (userIds.isEmpty() && groupIds.isEmpty()) throw Http.invalid("users", "A conversation needs at least one other recipient");
            String subject = Json.s(b, "subject");
            boolean direct = groupIds.isEmpty() && userIds.size() == 1 && (subject == null || subject.isBlank());
            if (direct) {
                Store.Conv existing = st.directChat(q.user.id, userIds.iterator().next());
                if (existing != null) {
                    Store.Member m = existing.members.get(q.user.id);
                    if (!"active".equals(m.state) || m.archived) {
                        m.state = "active";
                        m.archived = false;
                        s.pubConv(existing, List.of(q.user.id), "updated");
                    }
                    return ok(st.conversation(existing, q.user, true));
                }
            }
            Store.Conv c = new Store.Conv();
            c.id = Json.id("c-");
            c.p.addProperty("type", direct ? "direct" : "private");
            if (subject != null && !subject.isBlank()) c.p.addProperty("subject", subject.trim());
            if (Json.s(b, "description") != null) c.p.addProperty("description", Json.s(b, "description"));
            if (Json.s(b, "profile_photo_id") != null) c.p.addProperty("profile_photo_id", Json.s(b, "profile_photo_id"));
            c.p.addProperty("is_restricted", false);
            c.p.addProperty("created_at", Json.now());
            addMember(c, q.user.id, !direct);
            for (String u : userIds) addMember(c, u, false);
            for (String g : groupIds) {
                c.groupIds.add(g);
                for (String u : st.groups.get(g).members.keySet()) addMember(c, u, false);
            }
            st.convs.put(c.id, c);
            s.pubConv(c, st.convAudience(c), "created");
            for (String g : groupIds) s.pubGroup(st.groups.get(g), st.groups.get(g).members.keySet(), "updated"); // its channels and their count changed
            return ok(st.conversation(c, q.user, true));
        });

        r.add("GET", "conversation/{id}", q -> {
            Store.Conv c = conv(st, q);
            s.pollingParam(q, c.id);
            return ok(st.conversation(c, q.user, false));
        });

        r.add("PUT", "conversation/{id}", q -> {
            Store.Conv c = conv(st, q);
            Store.Member m = st.member(c, q.user.id);
            JsonObject b = q.json();
            boolean shared = false, personal = false;
            if (b.has("subject") || b.has("description") || b.has("type") || b.has("is_restricted")) {
                if (c.eventId != null || m == null || (!c.direct() && !m.admin)) throw Http.forbidden("Only conversation admins can change this");
                for (String k : List.of("subject", "description", "type", "is_restricted")) {
                    if (!b.has(k)) continue;
                    if (b.get(k).isJsonNull()) c.p.remove(k);
                    else c.p.add(k, b.get(k).deepCopy());
                }
                c.p.addProperty("updated_at", Json.now());
                shared = true;
            }
            if (m != null) {
                if (b.has("read")) {
                    // A read time the server can't parse (or none) means "read up to now".
                    String at = Json.norm(Json.s(b, "read"));
                    if (at == null) at = Json.now();
                    if (m.lastRead == null || Json.cmp(at, m.lastRead) > 0) m.lastRead = at;
                    m.markedUnread = false;
                    personal = true;
                }
                if (Json.s(b, "volume") != null) {
                    m.volume = Json.s(b, "volume");
                    personal = true;
                }
                if (b.has("archived") && Json.b(b, "archived") != null) {
                    m.archived = Json.bool(b, "archived");
                    personal = true;
                }
                if (b.has("favourite") && Json.b(b, "favourite") != null) {
                    m.favourite = Json.bool(b, "favourite");
                    personal = true;
                }
            }
            if (shared) s.pubConv(c, st.convAudience(c), "updated");
            else if (personal) s.pubConv(c, List.of(q.user.id), "updated");
            return ok(new JsonObject());
        });

        r.add("DELETE", "conversation/{id}", q -> {
            Store.Conv c = conv(st, q);
            Store.Member m = st.member(c, q.user.id);
            if (m == null) throw Http.forbidden("Not a member");
            if (!c.direct() && m.admin) {
                Set<String> to = st.convAudience(c);
                c.deleted = true;
                s.pubConv(c, to, "deleted");
            } else {
                m.state = "hidden";
                s.pubConv(c, List.of(q.user.id), "deleted");
            }
            return ok(new JsonObject());
        });

        r.add("PUT", "conversation/{id}/unread", q -> {
            Store.Conv c = conv(st, q);
            Store.Member m = st.member(c, q.user.id);
            if (m == null) throw Http.forbidden("Not a member");
            m.markedUnread = true;
            s.pubConv(c, List.of(q.user.id), "updated");
            return ok(new JsonObject());
        });

        r.add("POST", "conversation/{id}/typing", q -> {
            Store.Conv c = conv(st, q);
            Set<String> to = new LinkedHashSet<>(st.convAudience(c));
            to.remove(q.user.id);
            String at = Json.now();
            s.polling.publish(to, "typing", "typing", c.id, x -> Json.o("user_id", q.user.id, "typing_time", at));
            return ok(new JsonObject());
        });

        r.add("GET", "conversation/{id}/content", q -> {
            Store.Conv c = conv(st, q);
            String filter = q.q("filter");
            List<JsonObject> media = new ArrayList<>(), docs = new ArrayList<>();
            for (int i = c.messages.size() - 1; i >= 0; i--) {
                Store.Msg m = c.messages.get(i);
                if (m.deletedBy != null || m.attachmentId == null) continue;
                Store.Upload up = st.uploads.get(m.attachmentId);
                JsonObject ad = m.additional != null && m.additional.isJsonObject() ? m.additional.getAsJsonObject() : new JsonObject();
                String mime = up != null ? up.mimeType : Json.s(ad, "mime_type");
                boolean image = Store.isImage(mime) || "pic".equals(m.type);
                Store.User u = st.user(m.userId);
                JsonObject item = Json.o("user", u == null ? null : Json.o("id", u.id, "display_name", u.name()), "app_identity", m.appId,
                        "conversation_id", c.id, "message_id", m.id, "created_at", m.createdAt,
                        "attachment", Json.o("id", m.attachmentId, "file_name", up != null ? up.fileName : Json.s(ad, "file_name"),
                                "file_ext", up != null ? up.ext() : Json.s(ad, "file_ext"),
                                "file_size", up != null ? (Object) (long) up.data.length : Json.i(ad, "file_size"), "mime_type", mime,
                                "width", Json.s(ad, "width"), "height", Json.s(ad, "height"), "attachment_type", image ? "image" : "document"));
                (image ? media : docs).add(item);
            }
            int pg = q.qi("page", 1), lim = q.qi("limit", 35);
            boolean more = Store.hasMore(media.size(), pg, lim) || Store.hasMore(docs.size(), pg, lim);
            return page(Json.o("media", "documents".equals(filter) ? List.of() : Store.page(media, pg, lim),
                    "documents", "media".equals(filter) ? List.of() : Store.page(docs, pg, lim)), more);
        });

        // ---- recipients
        r.add("POST", "conversation/{id}/recipients", q -> {
            Store.Conv c = conv(st, q);
            Store.Member me = st.member(c, q.user.id);
            if (me == null || !st.convPermissions(c, me).contains("ADD_CONVERSATION_RECIPIENT")) throw Http.forbidden("You cannot add people here");
            JsonObject b = q.json();
            Set<String> before = st.convAudience(c);
            for (String u : Json.strs(b, "users")) {
                if (st.user(u) == null) throw Http.invalid("users", "Unknown user " + u);
                addMember(c, u, false);
            }
            for (String g : Json.strs(b, "groups")) {
                if (!st.groups.containsKey(g)) throw Http.invalid("groups", "Unknown group " + g);
                c.groupIds.add(g);
                for (String u : st.groups.get(g).members.keySet()) addMember(c, u, false);
            }
            for (String a : Json.strs(b, "app_identities")) {
                if (st.appByAnyId(a) == null) throw Http.invalid("app_identities", "Unknown app " + a);
                c.appIds.add(Json.s(st.appByAnyId(a), "id"));
            }
            if (c.direct() && st.convAudience(c).size() > 2) c.p.addProperty("type", "private");
            c.p.addProperty("updated_at", Json.now());
            Set<String> to = new LinkedHashSet<>(st.convAudience(c));
            Set<String> added = new LinkedHashSet<>(to);
            added.removeAll(before);
            s.pubConv(c, added, "created");
            to.removeAll(added);
            s.pubConv(c, to, "updated");
            memberChange(s, c);
            return ok(new JsonObject());
        });

        r.add("DELETE", "conversation/{id}/recipients/{rid}", q -> {
            Store.Conv c = conv(st, q);
            Store.Member me = st.member(c, q.user.id);
            String rid = q.p("rid");
            boolean self = rid.equals(q.user.id);
            if (me == null || (!self && !me.admin)) throw Http.forbidden("Only conversation admins can remove people");
            Set<String> to = new LinkedHashSet<>(st.convAudience(c));
            if (c.members.containsKey(rid)) c.members.get(rid).state = "removed";
            else if (c.groupIds.remove(rid)) {
                // people who came with the group stay until removed one by one
            } else if (!c.appIds.remove(rid)) throw Http.notFound("Recipient");
            c.p.addProperty("updated_at", Json.now());
            // the person removed can no longer see the chat: to them it is gone
            if (c.members.containsKey(rid) && to.remove(rid)) s.pubConv(c, List.of(rid), "deleted");
            s.pubConv(c, to, "updated");
            memberChange(s, c);
            return ok(new JsonObject());
        });

        r.add("PUT", "conversation/{id}/recipients/{userId}", q -> {
            Store.Conv c = conv(st, q);
            Store.Member me = st.member(c, q.user.id);
            Store.Member target = st.member(c, q.p("userId"));
            if (target == null) throw Http.notFound("Recipient");
            JsonObject b = q.json();
            if (b.has("admin") && Json.b(b, "admin") != null) {
                if (me == null || !me.admin) throw Http.forbidden("Only conversation admins can change admins");
                target.admin = Json.bool(b, "admin");
            }
            if (Json.s(b, "state") != null) {
                if (target != me && (me == null || !me.admin)) throw Http.forbidden("You can only change your own state");
                String state = Json.s(b, "state");
                if (!List.of("active", "archived", "hidden").contains(state)) throw Http.invalid("state", "Unknown state " + state);
                target.state = state;
            }
            s.pubConv(c, st.convAudience(c), "updated");
            memberChange(s, c);
            return ok(new JsonObject());
        });

        r.add("GET", "conversation/{id}/recipients", q -> {
            Store.Conv c = conv(st, q);
            String query = q.q("query");
            List<Store.User> users = new ArrayList<>();
            for (String uid : st.convAudience(c))
                if (!uid.equals(q.user.id) && st.user(uid) != null && Json.contains(st.user(uid).name(), query)) users.add(st.user(uid));
            List<JsonObject> out = new ArrayList<>();
            for (Store.User u : st.usersSorted(users)) {
                Store.Member m = c.members.get(u.id);
                out.add(st.recipientItem(u, m == null ? null : m.admin, m == null ? "active" : m.state, null));
            }
            return ok(Json.o("recipients", out, "query", query == null ? "" : query));
        });
        r.add("GET", "conversation/{id}/recipients/users", q -> {
            Store.Conv c = conv(st, q);
            List<Store.User> users = new ArrayList<>();
            // the chat's guests: the app lists its teams' members under the teams (recipients/groups/{groupId}/members)
            for (String uid : st.guests(c)) if (st.user(uid) != null) users.add(st.user(uid));
            users = st.usersSorted(users);
            List<JsonObject> out = new ArrayList<>();
            int pg = q.qi("page", 1), lim = q.qi("limit", 35);
            for (Store.User u : Store.page(users, pg, lim)) {
                Store.Member m = c.members.get(u.id);
                out.add(st.recipientItem(u, m != null && m.admin, m == null ? "active" : m.state, null));
            }
            return page(out, Store.hasMore(users.size(), pg, lim));
        });
        r.add("GET", "conversation/{id}/recipients/groups", q -> {
            Store.Conv c = conv(st, q);
            List<JsonObject> all = new ArrayList<>();
            for (String g : c.groupIds) {
                Store.Group grp = st.groups.get(g);
                if (grp == null) continue;
                JsonObject view = st.group(grp, null);
                all.add(Json.o("id", g, "display_name", grp.name(), "profile_photo_id", Json.s(grp.p, "profile_photo_id"),
                        "initials", Json.s(view, "initials")));
            }
            int pg = q.qi("page", 1), lim = q.qi("limit", 35);
            return page(Store.page(all, pg, lim), Store.hasMore(all.size(), pg, lim));
        });
        r.add("GET", "conversation/{id}/recipients/apps", q -> {
            Store.Conv c = conv(st, q);
            List<JsonObject> all = new ArrayList<>();
            for (String a : c.appIds) {
                JsonObject app = st.appByAnyId(a);
                if (app == null) continue;
                String name = Json.s(app, "display_name") != null ? Json.s(app, "display_name") : Json.s(app, "name");
                all.add(Json.o("id", Json.s(app, "id"), "display_name", name, "profile_photo_id", Json.s(app, "profile_photo_id"),
                        "initials", Json.s(app, "initials"), "company_name", Json.s(app, "company_name"), "state", "active", "is_admin", false));
            }
            int pg = q.qi("page", 1), lim = q.qi("limit", 35);
            return page(Store.page(all, pg, lim), Store.hasMore(all.size(), pg, lim));
        });
        r.add("GET", "conversation/{id}/recipients/groups/{groupId}/members", q -> {
            Store.Conv c = conv(st, q);
            if (!c.groupIds.contains(q.p("groupId"))) throw Http.notFound("Group in this conversation");
            Store.Group g = ApiPeople.groupOr404(st, q.p("groupId"));
            List<Store.User> users = new ArrayList<>();
            for (String uid : g.members.keySet()) if (st.user(uid) != null) users.add(st.user(uid));
            users = st.usersSorted(users);
            List<JsonObject> out = new ArrayList<>();
            int pg = q.qi("page", 1), lim = q.qi("limit", 35);
            for (Store.User u : Store.page(users, pg, lim)) {
                Store.Member m = c.members.get(u.id);
                out.add(st.recipientItem(u, m != null && m.admin, m == null ? "active" : m.state, g.members.get(u.id)));
            }
            return page(out, Store.hasMore(users.size(), pg, lim));
        });

        r.add("POST", "conversation/{id}/photo", q -> {
            Store.Conv c = conv(st, q);
            Store.Member me = st.member(c, q.user.id);
            if (me == null || (!c.direct() && !me.admin)) throw Http.forbidden("Only conversation admins can change the photo");
            Store.Upload up = ApiContent.storeFile(st, q, q.files().isEmpty() ? null : q.files().get(0), null);
            if (up == null) throw Http.invalid("photo", "A photo file is required");
            c.p.addProperty("profile_photo_id", up.id);
            c.p.addProperty("updated_at", Json.now());
            s.pubConv(c, st.convAudience(c), "updated");
            return ok(Json.o("profile_photo_id", up.id, "url", st.fileUrl(up.id)));
        });

        // ---- messages
        r.add("GET", "conversation/{id}/messages", q -> {
            Store.Conv c = conv(st, q);
            String parent = q.q("parent_message_id");
            int limit = Math.max(1, q.qi("limit", 35));
            List<Store.Msg> pool = new ArrayList<>();
            for (Store.Msg m : c.messages) if (parent == null ? m.parentId == null : parent.equals(m.parentId)) pool.add(m);
            String before = q.q("before_date"), after = q.q("after_date"), around = q.q("around_date");
            List<Store.Msg> out = new ArrayList<>();
            boolean more;
            if (after != null && Json.time(after) != null) {
                List<Store.Msg> sel = new ArrayList<>();
                for (Store.Msg m : pool) if (Json.cmp(m.createdAt, after) > 0) sel.add(m);
                out.addAll(sel.subList(0, Math.min(limit, sel.size())));
                more = sel.size() > limit;
            } else if (around != null && Json.time(around) != null) {
                List<Store.Msg> older = new ArrayList<>(), newer = new ArrayList<>();
                for (Store.Msg m : pool) (Json.cmp(m.createdAt, around) <= 0 ? older : newer).add(m);
                int half = Math.max(1, limit / 2);
                List<Store.Msg> a = newer.subList(0, Math.min(half, newer.size()));
                List<Store.Msg> b = older.subList(Math.max(0, older.size() - (limit - a.size())), older.size());
                out.addAll(b);
                out.addAll(a);
                Collections.reverse(out);
                more = older.size() > b.size();
            } else {
                List<Store.Msg> sel = new ArrayList<>();
                for (Store.Msg m : pool) if (before == null || Json.time(before) == null || Json.cmp(m.createdAt, before) < 0) sel.add(m);
                Collections.reverse(sel);
                out.addAll(sel.subList(0, Math.min(limit, sel.size())));
                more = sel.size() > limit;
            }
            List<JsonObject> views = new ArrayList<>();
            for (Store.Msg m : out) views.add(st.message(m, q.user));
            // a page that reaches the chat's beginning ends with the header row the app opens a chat with
            JsonObject header = st.header(c);
            if (parent == null && c.eventId == null && !more && (after == null || Json.time(after) == null)
                    && (before == null || Json.time(before) == null || Json.cmp(Json.s(header, "created_at"), before) < 0)) views.add(header);
            return page(views, more);
        });

        r.add("POST", "conversation/{id}/messages", q -> {
            Store.Conv c = conv(st, q);
            JsonObject b = q.json();
            Store.Msg m = post(s, c, q.user, b, null);
            return ok(st.message(m, q.user));
        });

        r.add("POST", "conversation/{id}/gif/{gifId}", q -> {
            Store.Conv c = conv(st, q);
            JsonObject gif = null;
            for (JsonObject g : st.gifs) if (q.p("gifId").equals(Json.s(g, "id"))) gif = g;
            if (gif == null) throw Http.notFound("GIF");
            JsonObject b = Json.copy(q.json());
            String url = Json.s(gif, "url") != null ? Json.s(gif, "url") : st.fileUrl(Json.s(gif, "id"));
            b.add("additional_data", Json.o("id", Json.s(gif, "id"), "temporary_uri", url, "file_name", Json.s(gif, "id") + ".gif",
                    "file_ext", "gif", "mime_type", "image/gif", "width", Json.i(gif, "width"), "height", Json.i(gif, "height"),
                    "tenor_metadata", Json.o("id", Json.s(gif, "id")), "url", url));
            if (!b.has("message_type")) b.addProperty("message_type", "pic"); // a GIF is a photo message to the app
            Store.Msg m = post(s, c, q.user, b, null);
            return ok(st.message(m, q.user));
        });

        r.add("POST", "conversation/{id}/attachments", q -> {
            Store.Conv c = conv(st, q);
            List<Http.Part> files = q.files();
            Http.Part file = q.part("attachment") != null ? q.part("attachment") : files.isEmpty() ? null : files.get(0);
            if (file == null) throw Http.invalid("attachment", "A file is required");
            if (s.refuseNextUpload) {
                s.refuseNextUpload = false;
                throw Http.invalid("attachment", "The file could not be taken");
            }
            String attachmentId = q.partText("attachment_id");
            Store.Upload up = ApiContent.storeFile(st, q, file, attachmentId);
            String parent = q.partText("parent_message_id");
            if (parent != null && !st.msgs.containsKey(parent)) parent = null;
            boolean image = Store.isImage(up.mimeType);
            int[] size = image ? ApiContent.imageSize(up.data) : null; // the app sizes a photo's box by its width and height
            JsonObject b = Json.o("id", q.partText("message_id"), "message", up.fileName == null ? "" : up.fileName, "message_type", image ? "pic" : "attachment",
                    "attachment_id", up.id, "parent_message_id", parent, "alias_id", q.partText("alias_id"),
                    "additional_data", Json.o("id", up.id, "file_name", up.fileName, "file_ext", up.ext(), "file_size", (long) up.data.length,
                            "mime_type", up.mimeType, "url", st.fileUrl(up.id), "width", size == null ? null : size[0], "height", size == null ? null : size[1]));
            Store.Msg m = post(s, c, q.user, b, null);
            return ok(st.message(m, q.user));
        });

        r.add("GET", "message", q -> {
            if (!"highlighted".equals(q.q("filter"))) throw Http.invalid("filter", "Only filter=highlighted is supported");
            List<Store.Msg> list = new ArrayList<>();
            for (Store.Msg m : st.msgs.values())
                if (m.highlights.containsKey(q.user.id) && m.deletedBy == null && st.canSee(st.convs.get(m.convId), q.user)) list.add(m);
            list.sort((a, b) -> Json.cmp(b.highlights.get(q.user.id), a.highlights.get(q.user.id)));
            List<JsonObject> out = new ArrayList<>();
            for (Store.Msg m : list) out.add(st.message(m, q.user));
            return ok(out);
        });
        r.add("GET", "message/{id}", q -> ok(st.message(msg(st, q), q.user)));
        r.add("PUT", "message/{id}", q -> {
            Store.Msg m = msg(st, q);
            if (!q.user.id.equals(m.userId)) throw Http.forbidden("You can only edit your own messages");
            if (m.deletedBy != null) throw Http.invalid("message", "The message was deleted");
            String text = Json.s(q.json(), "message");
            if (text == null || text.isBlank()) throw Http.invalid("message", "The message cannot be empty");
            m.text = text.trim();
            m.edited = true;
            m.updatedAt = Json.now();
            s.pubMsg(m, "updated");
            return ok(st.message(m, q.user));
        });
        r.add("DELETE", "message/{id}", q -> {
            Store.Msg m = msg(st, q);
            Store.Conv c = st.convs.get(m.convId);
            Store.Member me = st.member(c, q.user.id);
            boolean owner = q.user.id.equals(m.userId);
            if (!owner && !(me != null && me.admin) && !q.user.admin) throw Http.forbidden("You can only delete your own messages");
            if (m.deletedBy == null) {
                m.deletedBy = q.user.id;
                m.updatedAt = Json.now();
                s.pubMsg(m, "deleted");
                if (c.eventId != null && st.events.containsKey(c.eventId)) s.pubEvent(st.events.get(c.eventId), "updated");
            }
            return ok(st.message(m, q.user));
        });
        r.add("POST", "message/{id}/highlight", q -> {
            Store.Msg m = msg(st, q);
            m.highlights.put(q.user.id, Json.now());
            s.polling.publish(List.of(q.user.id), "message", "updated", m.id, x -> Json.o("entity", st.message(m, q.user), "update_position_date", false));
            return ok(st.message(m, q.user));
        });
        r.add("DELETE", "message/{id}/highlight", q -> {
            Store.Msg m = msg(st, q);
            if (m.highlights.remove(q.user.id) == null) throw Http.notFound("Highlight");
            s.polling.publish(List.of(q.user.id), "message", "updated", m.id, x -> Json.o("entity", st.message(m, q.user), "update_position_date", false));
            return ok(st.message(m, q.user));
        });
        r.add("GET", "message/{id}/likes", q -> {
            Store.Msg m = msg(st, q);
            String before = q.q("before_date");
            List<String> ids = new ArrayList<>(m.likes.keySet());
            ids.sort((a, b) -> Json.cmp(m.likes.get(b), m.likes.get(a)));
            List<JsonObject> out = new ArrayList<>();
            int limit = q.qi("limit", 35);
            int total = 0;
            for (String uid : ids) {
                if (before != null && Json.time(before) != null && Json.cmp(m.likes.get(uid), before) >= 0) continue;
                total++;
                if (out.size() < limit) out.add(st.commentLike(m, uid));
            }
            return page(out, total > out.size());
        });
        r.add("PUT", "message/{id}/likes", q -> {
            Store.Msg m = msg(st, q);
            Boolean like = Json.b(q.json(), "like");
            if (like == null) throw Http.invalid("like", "like is required");
            if (like) {
                if (m.likes.putIfAbsent(q.user.id, Json.now()) == null && m.userId != null && !m.userId.equals(q.user.id)) {
                    JsonObject n = st.notify(m.userId, "message_like", q.user.name() + " liked your comment",
                            Store.openMessage(m), q.user);
                    s.pubNotification(n);
                }
            } else m.likes.remove(q.user.id);
            s.pubMsg(m, "updated");
            return ok(st.message(m, q.user));
        });
        r.add("GET", "message/{id}/related-messages", q -> {
            Store.Msg target = msg(st, q);
            Store.Conv c = st.convs.get(target.convId);
            int siblings = Math.max(0, q.qi("sibling_limit", 2));
            Store.Msg root = target.parentId != null && st.msgs.containsKey(target.parentId) ? st.msgs.get(target.parentId) : target;
            List<Store.Msg> top = new ArrayList<>();
            for (Store.Msg m : c.messages) if (m.parentId == null) top.add(m);
            int idx = top.indexOf(root);
            int from = Math.max(0, idx - siblings), to = Math.min(top.size(), idx + siblings + 1);
            List<JsonObject> views = new ArrayList<>();
            for (int i = to - 1; i >= from; i--) {
                Store.Msg m = top.get(i);
                JsonObject v = st.message(m, q.user);
                List<Store.Msg> kids = new ArrayList<>();
                for (Store.Msg k : c.messages) if (m.id.equals(k.parentId)) kids.add(k);
                if (!kids.isEmpty()) {
                    int at = m == root && target != root ? kids.indexOf(target) : kids.size() - 1;
                    int kf = Math.max(0, at - siblings), kt = Math.min(kids.size(), at + siblings + 1);
                    List<JsonObject> kv = new ArrayList<>();
                    for (Store.Msg k : kids.subList(kf, kt)) kv.add(st.message(k, q.user));
                    v.add("child_messages", Json.o("messages", kv, "has_more", kf > 0 || kt < kids.size(),
                            "has_more_before", kf > 0, "has_more_after", kt < kids.size()));
                }
                views.add(v);
            }
            return ok(Json.o("messages", views, "has_more", from > 0 || to < top.size(), "has_more_before", from > 0,
                    "has_more_after", to < top.size()));
        });
    }

    // ---------------------------------------------------------------- helpers

    static void addMember(Store.Conv c, String userId, boolean admin) {
        Store.Member m = c.members.get(userId);
        if (m == null) {
            m = new Store.Member();
            m.userId = userId;
            m.joinedAt = Json.now();
            c.members.put(userId, m);
        } else if ("removed".equals(m.state)) {
            m.state = "active";
        }
        if (admin) m.admin = true;
    }

    /** Conversations of a user for a list filter (null = inbox, archived, favourite), newest first. */
    static List<Store.Conv> inbox(Store st, Store.User u, String filter, String before) {
        boolean archived = "archived".equals(filter);
        List<Store.Conv> out = new ArrayList<>();
        for (Store.Conv c : st.convs.values()) {
            if (c.deleted || c.eventId != null) continue;
            Store.Member m = st.member(c, u.id);
            if (m == null || !"active".equals(m.state)) continue;
            if (archived ? !m.archived : "favourite".equals(filter) ? !m.favourite : m.archived) continue;
            String key = archived ? c.created() : c.positionDate();
            if (before != null && Json.time(before) != null && Json.cmp(key, before) >= 0) continue;
            out.add(c);
        }
        out.sort((a, b) -> archived ? Json.cmp(b.created(), a.created()) : Json.cmp(b.positionDate(), a.positionDate()));
        return out;
    }

    static Store.Conv conv(Store st, Http.Req q) {
        Store.Conv c = st.convs.get(q.p("id"));
        if (!st.canSee(c, q.user)) throw Http.notFound("Conversation");
        return c;
    }

    static Store.Msg msg(Store st, Http.Req q) {
        Store.Msg m = st.msgs.get(q.p("id"));
        if (m == null || !st.canSee(st.convs.get(m.convId), q.user)) throw Http.notFound("Message");
        return m;
    }

    /** The chat's people changed: sessions that watch its members (key member_change) hear membership_change. */
    static void memberChange(StubServer s, Store.Conv c) {
        s.polling.publishSubscribed(c.id, "member_change", "membership_change", "updated", Json.o("affected_entity_type", "user"));
    }

    /** The chat's slash commands, answered with the rich message the app draws for each (other texts stay plain). */
    static void command(Store st, Store.Conv c, Store.User u, Store.Msg m) {
        String cmd = m.text.split("\\s+")[0];
        String who = u.name();
        JsonObject data;
        if (cmd.equals("/confetti")) {
            data = Json.o("type", "confetti", "version", 1, "content", who);
            m.text = who + " sent confetti";
        } else if (cmd.equals("/cointoss")) {
            int answer = java.util.concurrent.ThreadLocalRandom.current().nextInt(2);
            data = Json.o("type", "cointoss", "version", 1, "content", who, "answer", answer);
            m.text = who + " tossed a coin: " + (answer == 0 ? "heads" : "tails");
        } else if (cmd.equals("/tearound")) {
            List<String> people = new ArrayList<>(st.convAudience(c));
            Store.User maker = people.isEmpty() ? u : st.user(people.get(java.util.concurrent.ThreadLocalRandom.current().nextInt(people.size())));
            data = Json.o("type", "teaRound2", "version", 1, "content", maker == null ? who : maker.name());
            m.text = "Tea round: " + (maker == null ? who : maker.name()) + " is making the tea";
        } else {
            return;
        }
        m.type = "rich";
        m.additional = data;
    }

    /** A chat message with a web address is followed by a link card of that page (the app draws type "card" with a "link" section). */
    static void linkCard(StubServer s, Store.Conv c, Store.User u, Store.Msg m) {
        if (c.eventId != null || !"message".equals(m.type)) return;
        java.util.regex.Matcher url = java.util.regex.Pattern.compile("https?://[^\\s]+").matcher(m.text);
        if (!url.find()) return;
        java.net.URI uri;
        try {
            uri = java.net.URI.create(url.group());
        } catch (IllegalArgumentException e) {
            return;
        }
        if (uri.getHost() == null) return;
        Store.Msg card = new Store.Msg();
        card.id = Json.id("m-");
        card.convId = c.id;
        card.userId = u.id;
        card.text = url.group();
        card.type = "card";
        card.additional = Json.o("card", Json.o("sections", List.of(Json.o("type", "link", "title", uri.getHost().replaceFirst("^www\\.", ""),
                "subtitle", url.group(), "url", url.group()))));
        card.createdAt = Json.now();
        card.updatedAt = card.createdAt;
        c.messages.add(card);
        s.store.msgs.put(card.id, card);
        s.pubMsg(card, "created");
    }

    /** Posts a NewMessage body into a conversation (chat or feed comments) and fans it out. */
    static Store.Msg post(StubServer s, Store.Conv c, Store.User u, JsonObject b, String createdAt) {
        Store st = s.store;
        String id = Json.s(b, "id");
        if (id != null && st.msgs.containsKey(id)) {
            Store.Msg existing = st.msgs.get(id);
            if (existing.convId.equals(c.id) && u.id.equals(existing.userId)) return existing;
            throw Http.invalid("id", "A message with this id already exists");
        }
        if (c.eventId != null) {
            Store.Event e = st.events.get(c.eventId);
            if (e.commentsClosed || !e.allowComments) throw Http.forbidden("Comments are closed on this post");
        } else {
            Store.Member me = st.member(c, u.id);
            if (me == null || !st.convPermissions(c, me).contains("POST")) throw Http.forbidden("You cannot send messages here");
            if (Json.bool(c.p, "is_closed")) throw Http.forbidden("This conversation is closed");
        }
        String text = Json.s(b, "message");
        String attachment = Json.s(b, "attachment_id");
        JsonElement additional = b.get("additional_data");
        if ((text == null || text.isBlank()) && attachment == null && (additional == null || additional.isJsonNull()))
            throw Http.invalid("message", "The message cannot be empty");
        String parent = Json.s(b, "parent_message_id");
        if (parent != null) {
            Store.Msg pm = st.msgs.get(parent);
            if (pm == null || !pm.convId.equals(c.id)) throw Http.invalid("parent_message_id", "Unknown parent message");
            if (pm.parentId != null) parent = pm.parentId;
        }
        String alias = Json.s(b, "alias_id");
        if (alias != null && !st.aliases.containsKey(alias)) throw Http.invalid("alias_id", "Unknown alias");
        Store.Msg m = new Store.Msg();
        m.id = id != null ? id : Json.id("m-");
        m.convId = c.id;
        m.userId = u.id;
        m.aliasId = alias;
        m.text = text == null ? "" : text.trim();
        m.type = Json.s(b, "message_type") != null ? Json.s(b, "message_type") : Json.s(b, "type") != null ? Json.s(b, "type") : "message";
        m.parentId = parent;
        m.attachmentId = attachment;
        if (m.attachmentId == null && additional != null && additional.isJsonObject() && st.uploads.containsKey(Json.s(additional.getAsJsonObject(), "id")))
            m.attachmentId = Json.s(additional.getAsJsonObject(), "id");
        m.additional = additional == null || additional.isJsonNull() ? null : additional.deepCopy();
        if ("message".equals(m.type) && m.additional == null && m.text.startsWith("/")) command(st, c, u, m);
        m.createdAt = createdAt != null ? createdAt : Json.now();
        m.updatedAt = m.createdAt;
        for (String mention : Json.strs(b, "mentions")) if (st.user(mention) != null) m.mentions.add(mention);
        java.util.regex.Matcher mm = java.util.regex.Pattern.compile("u-[0-9a-fA-F-]{36}").matcher(m.text);
        while (mm.find()) if (st.user(mm.group()) != null && !m.mentions.contains(mm.group())) m.mentions.add(mm.group());
        c.messages.add(m);
        st.msgs.put(m.id, m);
        Store.Member me = c.members.get(u.id);
        if (me != null) {
            me.lastRead = m.createdAt;
            me.markedUnread = false;
        }
        for (Store.Member other : c.members.values()) if ("hidden".equals(other.state)) other.state = "active";
        u.lastActive = m.createdAt;
        s.pubMsg(m, "created");
        linkCard(s, c, u, m);
        for (String mentioned : m.mentions) {
            if (mentioned.equals(u.id)) continue;
            JsonObject n = st.notify(mentioned, "mention", u.name() + " mentioned you", Store.openMessage(m), u);
            s.pubNotification(n);
        }
        if (c.eventId != null) {
            Store.Event e = st.events.get(c.eventId);
            if (e.creatorId != null && !e.creatorId.equals(u.id)) {
                JsonObject n = st.notify(e.creatorId, "feed_comment", u.name() + " commented on your post", Store.openEvent(e.id), u);
                s.pubNotification(n);
            }
            s.pubEvent(e, "updated");
        }
        return m;
    }
}
