// Stands in for the product's REST backend (test stand-in, not the real service).
// Loads seed.json into the stand-in server's in-memory store.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Seed {
    private Seed() {
    }

    /** The classpath resource /stubserver/seed.json, else stubs/server/[stubserver/]seed.json under the working directory. */
    static JsonObject read() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            if (in != null) return Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (String p : List.of("stubs/server/stubserver/seed.json", "stubs/server/seed.json", "stubserver/seed.json", "seed.json")) {
            Path path = Path.of(p);
            if (Files.isRegularFile(path)) return Json.parse(Files.readString(path)).getAsJsonObject();
        }
        throw new IOException("seed.json not found on the class path (/stubserver/seed.json) or under stubs/server/");
    }

    private static List<JsonObject> objs(JsonObject seed, String key) {
        List<JsonObject> out = new java.util.ArrayList<>();
        if (seed.has(key) && seed.get(key).isJsonArray())
            for (JsonElement e : seed.getAsJsonArray(key)) if (e.isJsonObject()) out.add(e.getAsJsonObject().deepCopy());
        return out;
    }

    private static JsonObject without(JsonObject o, String... keys) {
        JsonObject c = o.deepCopy();
        for (String k : keys) c.remove(k);
        return c;
    }

    /** The date moved by the shift, in the app's form; null when it isn't a date. */
    private static String moved(String at, java.time.Duration shift) {
        java.time.Instant t = Json.time(at);
        return t == null ? null : Json.fmt(t.plus(shift));
    }

    static void load(Store s, JsonObject seed) {
        String start = "2025-01-01T09:00:00.000000Z";
        s.org = seed.has("organisation") ? seed.getAsJsonObject("organisation").deepCopy() : Json.o("uuid", Json.id("o-"), "name", "Example Org");
        s.orgId = Json.s(s.org, "uuid");
        if (!s.org.has("entity_type")) s.org.addProperty("entity_type", "organisation");
        if (!s.org.has("created_at")) s.org.addProperty("created_at", start);
        if (!s.org.has("updated_at")) s.org.addProperty("updated_at", Json.s(s.org, "created_at"));
        for (String[] kind : new String[][]{{"departments"}, {"companies"}, {"locations"}, {"job_titles"}}) {
            List<JsonObject> target = switch (kind[0]) {
                case "departments" -> s.departments;
                case "companies" -> s.companies;
                case "locations" -> s.locations;
                default -> s.jobTitles;
            };
            for (JsonObject o : objs(seed, kind[0])) {
                if (!o.has("organisation_id")) o.addProperty("organisation_id", s.orgId);
                if (!o.has("created_at")) o.addProperty("created_at", start);
                target.add(o);
            }
        }

        for (JsonObject o : objs(seed, "users")) {
            Store.User u = new Store.User();
            u.id = Json.s(o, "id");
            u.email = Json.s(o, "email");
            u.phone = Json.s(o, "phone_mobile");
            u.password = Json.s(o, "password");
            if (Json.s(o, "account_status") != null) u.status = Json.s(o, "account_status");
            u.admin = Json.bool(o, "admin");
            u.feedRestricted = Json.bool(o, "feed_restricted");
            u.loginMethods.addAll(Json.strs(o, "login_methods"));
            if (u.loginMethods.isEmpty()) u.loginMethods.add(u.password != null ? "PASSWORD" : "OTP");
            u.settings.add("dnd_enabled", Json.el(false));
            u.settings.addProperty("default_volume", "live");
            u.settings.addProperty("email_enabled", true);
            u.settings.addProperty("desktop_sound", true);
            u.settings.addProperty("posted_to_feed", true);
            u.settings.addProperty("details_visible", true);
            u.settings.addProperty("enforce_biometrics", false);
            Json.merge(u.settings, Json.obj(o, "settings"));
            JsonObject conns = Json.obj(o, "connections");
            if (conns != null) for (Map.Entry<String, JsonElement> e : conns.entrySet()) u.connections.put(e.getKey(), e.getValue().getAsString());
            Json.merge(u.p, without(o, "id", "email", "phone_mobile", "password", "account_status", "admin", "feed_restricted", "login_methods", "settings", "connections"));
            if (!u.p.has("created_at")) u.p.addProperty("created_at", start);
            u.lastActive = Json.s(o, "last_active");
            s.users.put(u.id, u);
        }

        for (JsonObject o : objs(seed, "groups")) {
            Store.Group g = new Store.Group();
            g.id = Json.s(o, "id");
            Set<String> admins = new java.util.HashSet<>(Json.strs(o, "admins"));
            List<String> members = Json.strs(o, "members");
            if (Json.bool(o, "is_organisation")) members = s.users.values().stream().filter(u -> !"WAITING_LIST".equals(u.status)).map(u -> u.id).toList();
            for (String m : members) g.members.put(m, admins.contains(m));
            Json.merge(g.p, without(o, "id", "members", "admins"));
            if (!g.p.has("created_at")) g.p.addProperty("created_at", start);
            if (!g.p.has("updated_at")) g.p.addProperty("updated_at", Json.s(g.p, "created_at"));
            s.groups.put(g.id, g);
        }

        for (JsonObject o : objs(seed, "conversations")) {
            Store.Conv c = new Store.Conv();
            c.id = Json.s(o, "id");
            Set<String> admins = new java.util.HashSet<>(Json.strs(o, "admins"));
            Set<String> archived = new java.util.HashSet<>(Json.strs(o, "archived"));
            Set<String> fav = new java.util.HashSet<>(Json.strs(o, "favourite"));
            JsonObject lastRead = Json.obj(o, "last_read");
            Json.merge(c.p, without(o, "id", "members", "admins", "groups", "apps", "archived", "favourite", "last_read", "messages"));
            if (!c.p.has("created_at")) c.p.addProperty("created_at", start);
            c.groupIds.addAll(Json.strs(o, "groups"));
            c.appIds.addAll(Json.strs(o, "apps"));
            java.util.LinkedHashSet<String> memberIds = new java.util.LinkedHashSet<>(Json.strs(o, "members"));
            for (String g : c.groupIds) if (s.groups.containsKey(g)) memberIds.addAll(s.groups.get(g).members.keySet());
            for (String uid : memberIds) {
                Store.Member m = new Store.Member();
                m.userId = uid;
                m.admin = admins.contains(uid);
                m.archived = archived.contains(uid);
                m.favourite = fav.contains(uid);
                m.lastRead = Json.norm(Json.s(lastRead, uid));
                m.joinedAt = Json.s(c.p, "created_at");
                c.members.put(uid, m);
            }
            for (JsonObject mo : objs(o, "messages")) addMessage(s, c, mo);
            s.convs.put(c.id, c);
        }

        s.postTypes.addAll(objs(seed, "post_types"));
        for (JsonObject a : objs(seed, "aliases")) {
            if (!a.has("entity_type")) a.addProperty("entity_type", "alias");
            if (!a.has("organisation_id")) a.addProperty("organisation_id", s.orgId);
            if (!a.has("enabled")) a.addProperty("enabled", true);
            // the app reads every alias field as present (an Option): unset ones go out as null
            if (!a.has("updated_at")) a.add("updated_at", a.get("created_at"));
            for (String k : List.of("deleted_at", "profile_photo_id")) if (!a.has(k)) a.add(k, com.google.gson.JsonNull.INSTANCE);
            s.aliases.put(Json.s(a, "id"), a);
        }

        // The seeded posts and their comments move forward by whole days, the newest to the day before the
        // server's start: the app asks for the trending posts of the last 90 days.
        java.time.Instant newest = null;
        for (JsonObject o : objs(seed, "feed_events")) {
            java.time.Instant t = Json.time(Json.s(o, "created_at"));
            if (t != null && (newest == null || t.isAfter(newest))) newest = t;
        }
        java.time.Duration shift = java.time.Duration.ofDays(newest == null ? 0
                : java.time.temporal.ChronoUnit.DAYS.between(newest, java.time.Instant.now()) - 1);
        for (JsonObject o : objs(seed, "feed_events")) {
            Store.Event e = new Store.Event();
            e.id = Json.s(o, "event_id");
            e.storyId = Json.s(o, "story_id") != null ? Json.s(o, "story_id") : e.id;
            e.creatorId = Json.s(o, "creator_id");
            e.aliasId = Json.s(o, "alias_id");
            if (Json.s(o, "event_type") != null) e.eventType = Json.s(o, "event_type");
            e.createdAt = moved(Json.s(o, "created_at"), shift);
            if (e.createdAt == null) e.createdAt = start;
            e.postTypeId = Json.s(o, "post_type_id");
            e.title = Json.s(o, "title");
            e.text = Json.s(o, "text");
            e.live = Json.obj(o, "live_data");
            e.featureSchedule = Json.obj(o, "feature_schedule");
            e.deliverySchedule = Json.obj(o, "delivery_schedule");
            // "send_in_days": a send date that many days after the server's start (08:00 UTC), so that it
            // falls inside the post planner's window of the coming days
            if (e.deliverySchedule != null && e.deliverySchedule.has("send_in_days")) e.deliverySchedule.addProperty("send_at",
                    Json.fmt(java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.DAYS)
                            .plus(java.time.Duration.ofDays(e.deliverySchedule.remove("send_in_days").getAsLong()).plusHours(8))));
            if (e.deliverySchedule != null && Json.s(e.deliverySchedule, "send_at") != null
                    && Json.cmp(Json.s(e.deliverySchedule, "send_at"), Json.now()) > 0) e.state = "scheduled";
            if (o.has("allow_comments")) e.allowComments = Json.bool(o, "allow_comments");
            for (String r : Json.strs(o, "recipients")) {
                if (r.startsWith("u-")) e.userIds.add(r);
                else if (r.startsWith("g-")) e.groupIds.add(r);
                else e.orgIds.add(r);
            }
            JsonObject reactions = Json.obj(o, "reactions");
            if (reactions != null) for (Map.Entry<String, JsonElement> r : reactions.entrySet())
                e.reactions.put(r.getKey(), new String[]{r.getValue().getAsString(), e.createdAt});
            JsonObject acks = Json.obj(o, "acknowledged");
            if (acks != null) for (Map.Entry<String, JsonElement> r : acks.entrySet()) e.acks.put(r.getKey(), Json.norm(r.getValue().getAsString()));
            JsonObject votes = Json.obj(o, "votes");
            if (votes != null) for (Map.Entry<String, JsonElement> r : votes.entrySet()) e.votes.put(r.getKey(), r.getValue().getAsString());
            e.archivedBy.addAll(Json.strs(o, "archived_by"));
            e.body = s.cardBody(e.id, e.title, e.text, Json.strs(o, "media"), Json.strs(o, "attachments"), Json.obj(o, "link"), null, e.live);
            Store.Conv c = new Store.Conv();
            c.id = Json.s(o, "conversation_id") != null ? Json.s(o, "conversation_id") : Json.id("c-");
            c.eventId = e.id;
            c.p.addProperty("type", "feed_comments");
            c.p.addProperty("created_at", e.createdAt);
            e.convId = c.id;
            for (JsonObject mo : objs(o, "comments")) {
                mo.addProperty("created_at", moved(Json.s(mo, "created_at"), shift));
                addMessage(s, c, mo);
            }
            s.convs.put(c.id, c);
            s.events.put(e.id, e);
        }

        for (JsonObject sec : objs(seed, "sections")) {
            if (!sec.has("created_at")) sec.addProperty("created_at", start);
            s.sections.put(Json.s(sec, "id"), sec);
        }
        for (JsonObject f : objs(seed, "folders")) {
            if (!f.has("created_at")) f.addProperty("created_at", start);
            if (!f.has("updated_at")) f.addProperty("updated_at", Json.s(f, "created_at"));
            JsonObject reads = Json.obj(f, "read_by");
            f.remove("read_by");
            String id = Json.s(f, "id");
            if (reads != null) for (Map.Entry<String, JsonElement> r : reads.entrySet())
                s.folderReads.computeIfAbsent(id, k -> new java.util.HashMap<>()).put(r.getKey(), Json.norm(r.getValue().getAsString()));
            s.folders.put(id, f);
        }

        for (JsonObject o : objs(seed, "surveys")) {
            Store.Survey sv = new Store.Survey();
            JsonObject responses = Json.obj(o, "responses");
            sv.p = without(o, "responses");
            if (!sv.p.has("version")) sv.p.addProperty("version", 1);
            if (responses != null) for (Map.Entry<String, JsonElement> r : responses.entrySet())
                sv.responses.put(r.getKey(), r.getValue().getAsJsonObject());
            s.surveys.put(Json.s(o, "id"), sv);
        }

        for (JsonObject n : objs(seed, "notifications")) {
            String uid = Json.s(n, "user_id");
            String from = Json.s(n, "from_user_id");
            n.remove("from_user_id");
            if (from != null && s.users.containsKey(from)) n.add("entity_meta", s.lightUser(s.users.get(from)));
            n.addProperty("position_date", Json.norm(Json.s(n, "position_date")));
            s.notifications.computeIfAbsent(uid, k -> new java.util.ArrayList<>()).add(n);
        }

        for (JsonObject a : objs(seed, "apps")) {
            List<String> connected = Json.strs(a, "connected_users");
            a.remove("connected_users");
            if (!a.has("identity_id")) a.addProperty("identity_id", Json.s(a, "id"));
            if (!a.has("organisation_id")) a.addProperty("organisation_id", s.orgId);
            s.apps.put(Json.s(a, "id"), a);
            for (String uid : connected)
                s.appStates.computeIfAbsent(uid, k -> new java.util.HashMap<>()).put(Json.s(a, "id"), Json.o("connected", true));
        }
        for (JsonObject sv : objs(seed, "linked_account_services")) s.services.put(Json.s(sv, "id"), sv);
        for (JsonObject la : objs(seed, "linked_accounts")) s.linkedAccounts.put(Json.s(la, "id"), la);
        for (JsonObject ic : objs(seed, "import_codes")) s.importCodes.put(Json.s(ic, "code"), ic);
        JsonObject codes = Json.obj(seed, "auth_codes");
        if (codes != null) for (Map.Entry<String, JsonElement> e : codes.entrySet()) s.authCodes.put(e.getKey(), e.getValue().getAsString());
        s.languages.addAll(objs(seed, "languages"));
        s.gifs.addAll(objs(seed, "gifs"));
        s.icons.addAll(objs(seed, "icons"));
        s.emails.addAll(objs(seed, "external_emails"));
        s.externalDocuments.addAll(objs(seed, "external_documents"));
        if (seed.has("key_contacts")) s.keyContacts = seed.getAsJsonObject("key_contacts").deepCopy();
        for (JsonObject f : objs(seed, "files")) {
            Store.Upload up = new Store.Upload();
            up.id = Json.s(f, "id");
            up.fileName = Json.s(f, "file_name");
            up.mimeType = Json.s(f, "mime_type");
            up.createdAt = start;
            up.data = (Json.s(f, "text") == null ? "" : Json.s(f, "text")).getBytes(StandardCharsets.UTF_8);
            if (Json.s(f, "base64") != null) up.data = java.util.Base64.getDecoder().decode(Json.s(f, "base64"));
            s.uploads.put(up.id, up);
        }
    }

    static Store.Msg addMessage(Store s, Store.Conv c, JsonObject mo) {
        Store.Msg m = new Store.Msg();
        m.id = Json.s(mo, "id") != null ? Json.s(mo, "id") : Json.id("m-");
        m.convId = c.id;
        m.userId = Json.s(mo, "user_id");
        m.appId = Json.s(mo, "app_identity_id");
        m.aliasId = Json.s(mo, "alias_id");
        m.text = Json.s(mo, "text");
        m.type = Json.s(mo, "message_type") != null ? Json.s(mo, "message_type") : "message";
        m.parentId = Json.s(mo, "parent_message_id");
        m.attachmentId = Json.s(mo, "attachment_id");
        m.lang = Json.s(mo, "detected_language");
        m.additional = mo.get("additional_data");
        m.createdAt = Json.norm(Json.s(mo, "created_at"));
        if (m.createdAt == null) m.createdAt = Json.now();
        m.mentions.addAll(Json.strs(mo, "mentions"));
        JsonObject likes = Json.obj(mo, "likes");
        if (likes != null) for (Map.Entry<String, JsonElement> e : likes.entrySet()) m.likes.put(e.getKey(), Json.norm(e.getValue().getAsString()));
        c.messages.add(m);
        c.messages.sort(Store.BY_TIME);
        s.msgs.put(m.id, m);
        return m;
    }
}
