// Stands in for the product's REST backend (test stand-in, not the real service).
// Organisation, users, connections, groups, aliases, apps and linked accounts.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

final class ApiPeople {
    private ApiPeople() {
    }

    static void register(StubServer s, Http.Router r) {
        Store st = s.store;

        // ---- organisation
        r.add("GET", "organisation/{org}", q -> ok(st.organisation(orgOf(st, q).user)));
        r.add("GET", "organisation/{org}/key-contacts", q -> {
            orgOf(st, q);
            JsonObject out = new JsonObject();
            for (String k : List.of("security_contacts", "operations_contacts", "compliance_contacts")) {
                List<JsonObject> l = new ArrayList<>();
                for (String id : Json.strs(st.keyContacts, k)) if (st.user(id) != null) l.add(st.lightUser(st.user(id)));
                out.add(k, Json.arr(l));
            }
            return ok(out);
        });
        r.add("GET", "organisation/{org}/groups", q -> {
            orgOf(st, q);
            List<JsonObject> l = new ArrayList<>();
            for (Store.Group g : st.groups.values()) l.add(st.group(g, q.user));
            return ok(Json.o("organisation_id", st.orgId, "groups", l));
        });
        listing(r, st, "departments", st.departments);
        listing(r, st, "companies", st.companies);
        listing(r, st, "locations", st.locations);
        listing(r, st, "job-titles", st.jobTitles);

        // ---- users
        r.add("GET", "user", q -> {
            String filter = q.q("filter");
            List<Store.User> all = new ArrayList<>();
            for (Store.User u : st.usersSorted(st.users.values())) {
                if ("DISABLED".equals(u.status) || "WAITING_LIST".equals(u.status)) continue;
                String mine = q.user.connections.get(u.id);
                if (filter == null || "all".equals(filter) || "default".equals(filter) || "directory".equals(filter)) all.add(u);
                else if (List.of("connected", "connections", "contact_list", "contacts").contains(filter)) {
                    if ("contact_list".equals(mine)) all.add(u);
                } else if (List.of("pending", "sent_invitation", "received_invitation").contains(filter)) {
                    if (mine != null && !"contact_list".equals(mine) && ("pending".equals(filter) || filter.equals(mine))) all.add(u);
                } else if (Json.contains(u.name(), filter) || Json.contains(u.email, filter)) all.add(u);
            }
            String sid = s.pollingParam(q, null);
            List<JsonObject> out = new ArrayList<>();
            for (Store.User u : Store.page(all, q.qi("page", 1), q.qi("limit", 35))) {
                out.add(st.user(u, q.user));
                if (sid != null) s.polling.subscribe(s.polling.get(sid), u.id, List.of("default"));
            }
            return page(out, Store.hasMore(all.size(), q.qi("page", 1), q.qi("limit", 35)));
        });
        r.add("GET", "user/{id}", q -> {
            Store.User u = userOr404(st, q.p("id"));
            s.pollingParam(q, u.id);
            return ok(st.user(u, q.user));
        });
        r.add("GET", "user/{id}/direct-reports", q -> {
            Store.User boss = userOr404(st, q.p("id"));
            List<Store.User> reports = new ArrayList<>();
            for (Store.User u : st.usersSorted(st.users.values())) if (boss.id.equals(Json.s(u.p, "manager_id"))) reports.add(u);
            List<JsonObject> out = new ArrayList<>();
            for (Store.User u : Store.page(reports, q.qi("page", 1), q.qi("limit", 35))) out.add(st.user(u, q.user));
            return page(out, Store.hasMore(reports.size(), q.qi("page", 1), q.qi("limit", 35)));
        });
        r.add("POST", "users", q -> {
            String sid = s.pollingParam(q, null);
            List<JsonObject> out = new ArrayList<>();
            for (String id : Json.strs(q.json(), "user_ids")) {
                Store.User u = st.user(id);
                if (u == null) continue;
                out.add(st.user(u, q.user));
                if (sid != null) s.polling.subscribe(s.polling.get(sid), id, List.of("default"));
            }
            return ok(out);
        });

        // ---- connections between users
        r.add("POST", "user/{id}/connection", q -> {
            Store.User other = userOr404(st, q.p("id"));
            if (other == q.user) throw Http.invalid("user_id", "You cannot connect to yourself");
            String theirs = other.connections.get(q.user.id);
            if ("sent_invitation".equals(theirs) || "contact_list".equals(theirs)) {
                connect(s, q.user, other);
            } else {
                q.user.connections.put(other.id, "sent_invitation");
                other.connections.put(q.user.id, "received_invitation");
                JsonObject n = st.notify(other.id, "connection_request", q.user.name() + " wants to connect", Store.openUserChat(q.user.id), q.user);
                s.pubNotification(n);
                pubConnectivity(s, q.user, other, null);
            }
            if (st.directChat(q.user.id, other.id) == null) {
                // the request opens a direct chat between the two, where the other person accepts or declines it
                Store.Conv c = new Store.Conv();
                c.id = Json.id("c-");
                c.p.addProperty("type", "direct");
                c.p.addProperty("is_restricted", false);
                c.p.addProperty("created_at", Json.now());
                ApiChat.addMember(c, q.user.id, false);
                ApiChat.addMember(c, other.id, false);
                st.convs.put(c.id, c);
                s.pubConv(c, st.convAudience(c), "created");
            }
            return ok(st.user(other, q.user));
        });
        r.add("DELETE", "user/{id}/connection", q -> {
            Store.User other = userOr404(st, q.p("id"));
            q.user.connections.remove(other.id);
            other.connections.remove(q.user.id);
            pubConnectivity(s, q.user, other, "disconnected");
            return ok(st.user(other, q.user));
        });
        r.add("PUT", "user/{id}/connection", q -> {
            Store.User other = userOr404(st, q.p("id"));
            String status = Json.s(q.json(), "status");
            if (!"received_invitation".equals(q.user.connections.get(other.id)))
                throw Http.invalid("status", "There is no pending connection request from this user");
            if ("accept".equals(status)) connect(s, q.user, other);
            else if ("ignore".equals(status)) {
                q.user.connections.remove(other.id);
                other.connections.remove(q.user.id);
                pubConnectivity(s, q.user, other, "disconnected");
            } else throw Http.invalid("status", "status must be accept or ignore");
            return ok(st.user(other, q.user));
        });

        r.add("POST", "invite", q -> {
            List<JsonObject> invited = new ArrayList<>();
            com.google.gson.JsonElement list = q.json().get("user_invites");
            if (list == null || !list.isJsonArray() || list.getAsJsonArray().isEmpty())
                throw Http.invalid("user_invites", "At least one invite is required");
            for (com.google.gson.JsonElement e : list.getAsJsonArray()) {
                JsonObject inv = e.getAsJsonObject();
                String email = Json.s(inv, "email"), phone = Json.s(inv, "phone_mobile");
                if (email == null && phone == null) throw Http.invalid("user_invites", "Each invite needs an e-mail address or mobile number");
                Store.User u = st.userByIdentifier(email != null ? email : phone);
                if (u == null) {
                    u = new Store.User();
                    u.id = Json.id("u-");
                    u.email = email;
                    u.phone = phone;
                    u.status = "IMPORTED";
                    u.loginMethods.add("OTP");
                    u.p.addProperty("created_at", Json.now());
                    st.users.put(u.id, u);
                    for (Store.Group g : st.groups.values()) if (Json.bool(g.p, "is_organisation")) g.members.put(u.id, false);
                    String code = "INV-" + s.randomToken(6).toUpperCase();
                    st.importCodes.put(code, Json.o("code", code, "user_id", u.id, "requires_contact_details", false));
                    JsonObject rec = Json.o("user_id", u.id, "invited_by", q.user.id, "import_code", code, "email", email,
                            "phone_mobile", phone, "created_at", Json.now());
                    st.invites.add(rec);
                    invited.add(rec);
                }
            }
            return ok(Json.o("invited", invited));
        });

        // ---- groups
        r.add("GET", "group", q -> {
            String filter = q.q("filter");
            List<Store.Group> all = new ArrayList<>();
            for (Store.Group g : st.groups.values()) {
                boolean member = g.members.containsKey(q.user.id);
                boolean visible = member || !"private".equals(Json.s(g.p, "visibility"));
                if ("default".equals(filter) ? Json.bool(g.p, "is_default") && visible : visible) all.add(g);
            }
            String sid = s.pollingParam(q, null);
            List<JsonObject> out = new ArrayList<>();
            for (Store.Group g : Store.page(all, q.qi("page", 1), q.qi("limit", 35))) {
                out.add(st.group(g, q.user));
                if (sid != null) s.polling.subscribe(s.polling.get(sid), g.id, List.of("default"));
            }
            return page(out, Store.hasMore(all.size(), q.qi("page", 1), q.qi("limit", 35)));
        });
        r.add("POST", "groups", q -> {
            String sid = s.pollingParam(q, null);
            List<JsonObject> out = new ArrayList<>();
            for (String id : Json.strs(q.json(), "group_ids")) {
                Store.Group g = st.groups.get(id);
                if (g == null) continue;
                out.add(st.group(g, q.user));
                if (sid != null) s.polling.subscribe(s.polling.get(sid), id, List.of("default"));
            }
            return ok(out);
        });
        r.add("POST", "group", q -> {
            JsonObject b = q.json();
            String name = Json.s(b, "name");
            if (name == null || name.isBlank()) throw Http.invalid("name", "The group name is required");
            Store.Group g = new Store.Group();
            g.id = Json.id("g-");
            g.p.addProperty("display_name", name.trim());
            if (Json.s(b, "description") != null) g.p.addProperty("description", Json.s(b, "description"));
            if (Json.s(b, "profile_photo_id") != null) g.p.addProperty("profile_photo_id", Json.s(b, "profile_photo_id"));
            g.p.addProperty("visibility", Json.s(b, "visibility") == null ? "public" : Json.s(b, "visibility"));
            g.p.addProperty("is_protected", false);
            g.p.addProperty("is_organisation", false);
            g.p.addProperty("is_default", false);
            g.p.addProperty("feed_posting_restriction", "none");
            g.p.addProperty("created_at", Json.now());
            g.p.addProperty("updated_at", Json.s(g.p, "created_at"));
            g.members.put(q.user.id, true);
            for (String uid : Json.strs(b, "users")) {
                if (st.user(uid) == null) throw Http.invalid("users", "Unknown user " + uid);
                g.members.putIfAbsent(uid, false);
            }
            st.groups.put(g.id, g);
            s.pubGroup(g, g.members.keySet(), "created");
            return ok(st.group(g, q.user));
        });
        r.add("PUT", "group/{id}", q -> {
            Store.Group g = groupOr404(st, q.p("id"));
            requireGroupAdmin(st, g, q.user);
            JsonObject b = q.json();
            if (Json.s(b, "name") != null) {
                if (Json.s(b, "name").isBlank()) throw Http.invalid("name", "The group name cannot be empty");
                g.p.addProperty("display_name", Json.s(b, "name").trim());
            }
            if (b.has("description")) g.p.addProperty("description", Json.s(b, "description") == null ? "" : Json.s(b, "description"));
            if (Json.s(b, "feed_posting_restriction") != null) g.p.addProperty("feed_posting_restriction", Json.s(b, "feed_posting_restriction"));
            g.p.addProperty("updated_at", Json.now());
            s.pubGroup(g, g.members.keySet(), "updated");
            return ok(st.group(g, q.user));
        });
        r.add("GET", "group/{id}/members", q -> {
            Store.Group g = groupOr404(st, q.p("id"));
            s.pollingParam(q, g.id);
            List<Store.User> members = new ArrayList<>();
            for (String uid : g.members.keySet()) if (st.user(uid) != null) members.add(st.user(uid));
            members = st.usersSorted(members);
            List<JsonObject> out = new ArrayList<>();
            for (Store.User u : Store.page(members, q.qi("page", 1), q.qi("limit", 35)))
                out.add(st.recipientItem(u, g.members.get(u.id), "active", g.members.get(u.id)));
            return page(out, Store.hasMore(members.size(), q.qi("page", 1), q.qi("limit", 35)));
        });
        r.add("POST", "group/{id}/members", q -> {
            Store.Group g = groupOr404(st, q.p("id"));
            boolean self = Json.strs(q.json(), "user_ids").equals(List.of(q.user.id));
            if (!(self && !"private".equals(Json.s(g.p, "visibility"))) && !g.members.containsKey(q.user.id) && !q.user.admin)
                throw Http.forbidden("Only members can add people to this group");
            if (Json.bool(g.p, "is_protected")) requireGroupAdmin(st, g, q.user);
            List<String> added = new ArrayList<>();
            for (String uid : Json.strs(q.json(), "user_ids")) {
                if (st.user(uid) == null) throw Http.invalid("user_ids", "Unknown user " + uid);
                if (g.members.putIfAbsent(uid, false) == null) added.add(uid);
            }
            membershipChanged(s, g, added, List.of());
            return ok(Json.o("added", added));
        });
        r.add("PUT", "group/{id}/members/{userId}", q -> {
            Store.Group g = groupOr404(st, q.p("id"));
            requireGroupAdmin(st, g, q.user);
            if (!g.members.containsKey(q.p("userId"))) throw Http.notFound("Group member");
            Boolean admin = Json.b(q.json(), "admin");
            if (admin == null) throw Http.invalid("admin", "admin is required");
            g.members.put(q.p("userId"), admin);
            membershipChanged(s, g, List.of(), List.of());
            return ok(new JsonObject());
        });
        r.add("DELETE", "group/{id}/members/{userId}", q -> {
            Store.Group g = groupOr404(st, q.p("id"));
            String uid = q.p("userId");
            if (!uid.equals(q.user.id)) requireGroupAdmin(st, g, q.user);
            if (!g.members.containsKey(uid)) throw Http.notFound("Group member");
            if (Json.bool(g.p, "is_organisation")) throw Http.forbidden("Members cannot leave the organisation group");
            Set<String> before = new HashSet<>(g.members.keySet());
            g.members.remove(uid);
            membershipChanged(s, g, List.of(), List.of(uid));
            s.pubGroup(g, before, "updated");
            return ok(new JsonObject());
        });
        r.add("GET", "group/{id}/conversations", q -> {
            Store.Group g = groupOr404(st, q.p("id"));
            List<JsonObject> all = st.groupConversations(g, q.user);
            return page(Store.page(all, q.qi("page", 1), q.qi("limit", 35)), Store.hasMore(all.size(), q.qi("page", 1), q.qi("limit", 35)));
        });
        r.add("POST", "group/{id}/photo", q -> {
            Store.Group g = groupOr404(st, q.p("id"));
            requireGroupAdmin(st, g, q.user);
            Store.Upload up = ApiContent.storeFile(st, q, q.files().isEmpty() ? null : q.files().get(0), null);
            if (up == null) throw Http.invalid("photo", "A photo file is required");
            g.p.addProperty("profile_photo_id", up.id);
            g.p.addProperty("updated_at", Json.now());
            s.pubGroup(g, g.members.keySet(), "updated");
            return ok(Json.o("profile_photo_id", up.id, "url", st.fileUrl(up.id)));
        });

        // ---- aliases (feed senders other than a person)
        r.add("GET", "alias", q -> {
            List<JsonObject> all = usableAliases(st, q.user, null);
            return StubServer.pageWithNulls(Store.page(all, q.qi("page", 1), q.qi("limit", 35)), Store.hasMore(all.size(), q.qi("page", 1), q.qi("limit", 35)));
        });
        r.add("GET", "alias/search", q -> {
            List<JsonObject> all = usableAliases(st, q.user, q.q("query"));
            return StubServer.pageWithNulls(Store.page(all, q.qi("page", 1), q.qi("limit", 35)), Store.hasMore(all.size(), q.qi("page", 1), q.qi("limit", 35)));
        });
        r.add("POST", "aliases", q -> {
            String sid = s.pollingParam(q, null);
            List<JsonObject> out = new ArrayList<>();
            for (String id : Json.strs(q.json(), "alias_ids")) {
                if (!st.aliases.containsKey(id)) continue;
                out.add(Json.copy(st.aliases.get(id)));
                if (sid != null) s.polling.subscribe(s.polling.get(sid), id, List.of("default"));
            }
            return StubServer.pageWithNulls(out, false);
        });

        // ---- apps
        r.add("GET", "app", q -> {
            String filter = q.q("filter");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject a : st.apps.values()) {
                if (Boolean.FALSE.equals(Json.b(a, "enabled"))) continue;
                JsonObject view = st.app(a, q.user);
                boolean connected = "contact_list".equals(Json.s(Json.obj(view, "connection"), "connection_status"));
                if (filter == null || "all".equals(filter) || ("connected".equals(filter) && connected)
                        || ("featured".equals(filter) && Json.bool(a, "featured"))
                        || (!List.of("connected", "featured").contains(filter) && Json.contains(Json.s(a, "name"), filter)))
                    all.add(view);
            }
            int pg = q.qi("page", 1), lim = q.qi("limit", 35);
            return page(Store.page(all, pg, lim), Store.hasMore(all.size(), pg, lim));
        });
        r.add("GET", "app/{id}", q -> ok(st.app(appOr404(st, q.p("id")), q.user)));
        r.add("GET", "app-identity/{id}", q -> ok(st.app(appOr404(st, q.p("id")), q.user)));
        r.add("POST", "app/{id}/connection", q -> {
            JsonObject a = appOr404(st, q.p("id"));
            appState(st, q.user, a).addProperty("connected", true);
            pubApp(s, a, q.user);
            return ok(st.app(a, q.user));
        });
        r.add("DELETE", "app-identity/{id}/connection", q -> {
            JsonObject a = appOr404(st, q.p("id"));
            if (Boolean.FALSE.equals(Json.b(a, "disconnectable"))) throw Http.forbidden("This app cannot be disconnected");
            appState(st, q.user, a).addProperty("connected", false);
            pubApp(s, a, q.user);
            return ok(new JsonObject());
        });
        r.add("PUT", "app/shortcut/{id}", q -> {
            JsonObject a = appOr404(st, q.p("id"));
            JsonObject state = appState(st, q.user, a);
            JsonObject b = q.json();
            for (String k : List.of("visibility", "default", "apply_default", "featured")) if (b.has(k)) state.add(k, b.get(k).deepCopy());
            if ("organisation".equals(Json.s(b, "visibility")) && q.user.admin) {
                a.addProperty("visibility", "organisation");
                a.addProperty("default", Json.bool(b, "default"));
            }
            pubApp(s, a, q.user);
            return ok(st.app(a, q.user));
        });
        r.add("POST", "app-identities", q -> {
            String sid = s.pollingParam(q, null);
            List<JsonObject> out = new ArrayList<>();
            for (String id : Json.strs(q.json(), "app_identity_ids")) {
                JsonObject a = st.appByAnyId(id);
                if (a == null) continue;
                out.add(st.app(a, q.user));
                if (sid != null) s.polling.subscribe(s.polling.get(sid), Json.s(a, "id"), List.of("default"));
            }
            return ok(out);
        });
        // The sales contact: a chat between the user and the app tagged "sales" (path {vendor}/sales/connection).
        r.add("POST", "{vendor}/sales/connection", q -> {
            JsonObject app = null;
            for (JsonObject a : st.apps.values()) if ("sales".equals(Json.s(a, "internal_tag"))) app = a;
            if (app == null) throw Http.notFound("Sales contact");
            appState(st, q.user, app).addProperty("connected", true);
            String appId = Json.s(app, "id");
            Store.Conv conv = null;
            for (Store.Conv c : st.convs.values())
                if (!c.deleted && c.appIds.contains(appId) && c.members.size() == 1 && c.members.containsKey(q.user.id)) conv = c;
            if (conv == null) {
                conv = new Store.Conv();
                conv.id = Json.id("c-");
                conv.p.addProperty("type", "direct");
                conv.p.addProperty("subject", Json.s(app, "display_name") != null ? Json.s(app, "display_name") : Json.s(app, "name"));
                conv.p.addProperty("created_at", Json.now());
                conv.appIds.add(appId);
                Store.Member m = new Store.Member();
                m.userId = q.user.id;
                m.joinedAt = Json.s(conv.p, "created_at");
                conv.members.put(m.userId, m);
                st.convs.put(conv.id, conv);
                Store.Msg hello = Seed.addMessage(st, conv, Json.o("app_identity_id", appId, "message_type", "message",
                        "text", "Hello " + q.user.name() + ", how can we help?"));
                hello.createdAt = Json.now();
                s.pubConv(conv, List.of(q.user.id), "created");
            }
            return ok(st.conversation(conv, q.user, true));
        });

        // ---- linked accounts (connectors)
        // the services the app recommends: those the user has not linked yet (linked-account lists the linked ones)
        r.add("GET", "linked-account-services", q -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject sv : st.services.values()) if (!ApiContent.linked(st, q.user, Json.s(sv, "id"))) all.add(st.service(sv));
            return page(Store.page(all, q.qi("page", 1), 35), Store.hasMore(all.size(), q.qi("page", 1), 35));
        });
        r.add("GET", "linked-account-services/{id}", q -> {
            JsonObject sv = st.services.get(q.p("id"));
            if (sv == null) throw Http.notFound("Service");
            return ok(st.service(sv));
        });
        r.add("GET", "linked-account", q -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject la : st.linkedAccounts.values()) if (q.user.id.equals(Json.s(la, "user_id"))) all.add(st.linkedAccount(la));
            return page(Store.page(all, q.qi("page", 1), 35), Store.hasMore(all.size(), q.qi("page", 1), 35));
        });
        r.add("POST", "connector/{serviceId}/auth/{orgAuthId}", q -> {
            JsonObject sv = st.services.get(q.p("serviceId"));
            if (sv == null) throw Http.notFound("Service");
            JsonObject oa = Json.obj(sv, "organisation_auth");
            if (oa != null && !q.p("orgAuthId").equals(Json.s(oa, "id"))) throw Http.notFound("Organisation authorisation");
            String state = s.randomToken(16);
            st.connectorStates.put(state, Json.o("user_id", q.user.id, "service_id", Json.s(sv, "id"), "redirect_path", q.q("redirect_path")));
            return ok(Json.o("authorization_url", s.baseUrl() + "connector/" + Json.s(sv, "id") + "/callback?state=" + state));
        });
        // Where the authorisation URL leads: completing it links the account (a browser would open it).
        r.open("GET", "connector/{serviceId}/callback", q -> {
            JsonObject pending = st.connectorStates.remove(String.valueOf(q.q("state")));
            if (pending == null || !q.p("serviceId").equals(Json.s(pending, "service_id"))) throw Http.notFound("Authorisation request");
            String uid = Json.s(pending, "user_id");
            return ok(link(s, st, uid, q.p("serviceId"), st.user(uid).email != null ? st.user(uid).email : uid));
        });
        r.add("DELETE", "connector/{serviceId}/linked-accounts/{id}", q -> {
            JsonObject la = st.linkedAccounts.get(q.p("id"));
            if (la == null || !q.user.id.equals(Json.s(la, "user_id")) || !q.p("serviceId").equals(Json.s(la, "service_id")))
                throw Http.notFound("Linked account");
            st.linkedAccounts.remove(q.p("id"));
            s.polling.publish(List.of(q.user.id), "linked_account", "deleted", q.p("id"), x -> Json.o("entity", Json.o("id", q.p("id"))));
            return ok(new JsonObject());
        });
    }

    // ---------------------------------------------------------------- helpers

    /** Links (or authorises again) the user's account of the service and tells the user's devices. */
    static JsonObject link(StubServer s, Store st, String uid, String serviceId, String externalAccountId) {
        JsonObject la = null;
        for (JsonObject x : st.linkedAccounts.values())
            if (uid.equals(Json.s(x, "user_id")) && serviceId.equals(Json.s(x, "service_id"))) la = x;
        if (la == null) {
            la = Json.o("id", Json.id(""), "user_id", uid, "service_id", serviceId, "external_account_id", externalAccountId);
            st.linkedAccounts.put(Json.s(la, "id"), la);
        }
        la.addProperty("requires_reauthentication", false);
        JsonObject view = st.linkedAccount(la);
        s.polling.publish(List.of(uid), "linked_account", "created", Json.s(la, "id"), x -> Json.o("entity", view));
        return view;
    }

    private static void listing(Http.Router r, Store st, String kind, List<JsonObject> items) {
        if (!kind.equals("job-titles")) {
            r.add("GET", "organisation/{org}/" + kind, q -> {
                orgOf(st, q);
                int pg = q.qi("page", 1), lim = q.qi("limit", 35);
                List<JsonObject> sorted = sortedByName(items, null);
                return page(Store.page(sorted, pg, lim), Store.hasMore(sorted.size(), pg, lim));
            });
        }
        r.add("GET", "organisation/{org}/" + kind + "/search", q -> {
            orgOf(st, q);
            int pg = q.qi("page", 1), lim = q.qi("limit", 35);
            List<JsonObject> sorted = sortedByName(items, q.q("query"));
            return page(Store.page(sorted, pg, lim), Store.hasMore(sorted.size(), pg, lim));
        });
    }

    private static List<JsonObject> sortedByName(List<JsonObject> items, String query) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) if (Json.s(o, "deleted_at") == null && Json.contains(Json.s(o, "name"), query)) out.add(o);
        out.sort((a, b) -> String.valueOf(Json.s(a, "name")).compareToIgnoreCase(String.valueOf(Json.s(b, "name"))));
        return out;
    }

    private static Http.Req orgOf(Store st, Http.Req q) {
        String id = q.p("org");
        if (!st.orgId.equals(id) && !"current".equals(id)) throw Http.notFound("Organisation");
        return q;
    }

    static Store.User userOr404(Store st, String id) {
        Store.User u = st.user(id);
        if (u == null) throw Http.notFound("User");
        return u;
    }

    static Store.Group groupOr404(Store st, String id) {
        Store.Group g = st.groups.get(id);
        if (g == null) throw Http.notFound("Group");
        return g;
    }

    private static JsonObject appOr404(Store st, String id) {
        JsonObject a = st.appByAnyId(id);
        if (a == null) throw Http.notFound("App");
        return a;
    }

    private static JsonObject appState(Store st, Store.User u, JsonObject app) {
        return st.appStates.computeIfAbsent(u.id, k -> new HashMap<>()).computeIfAbsent(Json.s(app, "id"), k -> new JsonObject());
    }

    private static void pubApp(StubServer s, JsonObject a, Store.User u) {
        s.polling.publish(List.of(u.id), "app", "updated", Json.s(a, "id"), x -> Json.o("entity", s.store.app(a, u)));
    }

    private static void requireGroupAdmin(Store st, Store.Group g, Store.User u) {
        if (!Boolean.TRUE.equals(g.members.get(u.id)) && !u.admin) throw Http.forbidden("Only group admins can do this");
    }

    private static List<JsonObject> usableAliases(Store st, Store.User u, String query) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.aliases.values()) {
            if (Boolean.FALSE.equals(Json.b(a, "enabled"))) continue;
            List<String> users = Json.strs(a, "user_ids");
            if (!users.isEmpty() && !users.contains(u.id) && !u.admin) continue;
            if (Json.contains(Json.s(a, "title"), query) || Json.contains(Json.s(a, "subtitle"), query)) {
                JsonObject view = Json.copy(a);
                view.remove("user_ids");
                out.add(view);
            }
        }
        return out;
    }

    /** Group membership changed: members follow into the group's conversations; its members and subscribers hear member_change. */
    static void membershipChanged(StubServer s, Store.Group g, Collection<String> added, Collection<String> removed) {
        Store st = s.store;
        for (Store.Conv c : st.convs.values()) {
            if (c.deleted || !c.groupIds.contains(g.id)) continue;
            Set<String> changed = new LinkedHashSet<>();
            for (String uid : added) {
                Store.Member m = c.members.get(uid);
                if (m == null) {
                    m = new Store.Member();
                    m.userId = uid;
                    m.joinedAt = Json.now();
                    c.members.put(uid, m);
                } else m.state = "active";
                changed.add(uid);
            }
            for (String uid : removed) {
                Store.Member m = c.members.get(uid);
                boolean viaOtherGroup = false;
                for (String og : c.groupIds) if (!og.equals(g.id) && st.inGroup(og, uid)) viaOtherGroup = true;
                if (m != null && !viaOtherGroup) {
                    m.state = "removed";
                    changed.add(uid);
                }
            }
            if (!changed.isEmpty()) {
                Set<String> to = new LinkedHashSet<>(st.convAudience(c));
                to.addAll(changed);
                s.pubConv(c, to, "updated");
            }
        }
        Set<String> to = new LinkedHashSet<>(g.members.keySet());
        to.addAll(removed);
        s.pubGroup(g, to, "updated");
        s.polling.publishSubscribed(to, g.id, "member_change", "membership_change", "updated", Json.o("affected_entity_type", "user"));
    }

    private static void connect(StubServer s, Store.User a, Store.User b) {
        a.connections.put(b.id, "contact_list");
        b.connections.put(a.id, "contact_list");
        JsonObject n = s.store.notify(b.id, "connection_accepted", a.name() + " is now a contact", Store.openUserChat(a.id), a);
        s.pubNotification(n);
        pubConnectivity(s, a, b, "connected");
    }

    private static void pubConnectivity(StubServer s, Store.User a, Store.User b, String change) {
        for (Store.User[] pair : new Store.User[][]{{a, b}, {b, a}}) {
            Store.User me = pair[0], other = pair[1];
            if (change != null) {
                s.polling.publish(List.of(me.id), "connectivity_changed", "updated", me.id,
                        x -> Json.o(change, List.of(other.id)));
            }
            s.polling.publish(List.of(me.id), "user", "updated", other.id, x -> Json.o("entity", s.store.user(other, me)));
        }
    }
}
