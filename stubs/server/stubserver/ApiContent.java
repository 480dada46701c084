// Stands in for the product's REST backend (test stand-in, not the real service).
// Folders and mandatory reads, surveys, the notification centre, search, translation, uploads
// (multipart and tus), serving stored files, recipes and client actions.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

final class ApiContent {
    private ApiContent() {
    }

    static void register(StubServer s, Http.Router r) {
        Store st = s.store;
        folders(s, r, st);
        surveysAndNotifications(s, r, st);
        search(s, r, st);
        files(s, r, st);

        r.add("GET", "translate/supported-languages", q -> ok(st.languages));
        r.add("POST", "translate", q -> {
            JsonObject b = q.json();
            String to = Json.s(b, "to"), text = Json.s(b, "text");
            if (text == null) throw Http.invalid("text", "text is required");
            JsonObject lang = null;
            for (JsonObject l : st.languages) if (String.valueOf(Json.s(l, "language")).equalsIgnoreCase(String.valueOf(to))) lang = l;
            if (lang == null) throw Http.invalid("to", "Unsupported language " + to);
            String from = Json.s(b, "from");
            // No translation service here: the text comes back marked with the target language.
            String out = to.equalsIgnoreCase(from) ? text : "[" + Json.s(lang, "language") + "] " + text;
            return ok(Json.o("hash", Json.s(b, "hash") != null ? Json.s(b, "hash") : Store.hash(text), "text", out,
                    "lang", Json.s(lang, "language"), "dir", Json.s(lang, "dir")));
        });

        r.add("PUT", "recipes/{id}", q -> {
            JsonObject rec = st.recipes.computeIfAbsent(q.p("id"), k -> Json.o("id", k));
            rec.addProperty("enabled", Json.bool(q.json(), "enabled"));
            rec.addProperty("updated_by", q.user.id);
            rec.addProperty("updated_at", Json.now());
            return ok(Json.copy(rec));
        });

        // The app's client actions POST to paths that cards and messages name; those without an own
        // route are recorded here.
        r.add("POST", "{path*}", q -> {
            JsonElement body;
            try {
                body = Json.parse(StubServer.text(q.body));
            } catch (RuntimeException e) {
                body = Json.el(StubServer.text(q.body));
            }
            JsonObject rec = Json.o("id", Json.id(""), "path", q.p("path"), "user_id", q.user.id, "body", body, "created_at", Json.now());
            st.clientActions.add(rec);
            return ok(Json.o("id", Json.s(rec, "id"), "path", q.p("path")));
        });
    }

    // ---------------------------------------------------------------- folders

    private static void folders(StubServer s, Http.Router r, Store st) {
        r.add("GET", "folders", q -> {
            s.pollingParam(q, null);
            List<JsonObject> secs = new ArrayList<>(st.sections.values());
            secs.sort((a, b) -> Integer.compare(Json.i(a, "display_index") == null ? 0 : Json.i(a, "display_index"),
                    Json.i(b, "display_index") == null ? 0 : Json.i(b, "display_index")));
            List<JsonObject> out = new ArrayList<>();
            int pg = q.qi("page", 1);
            for (JsonObject sec : Store.page(secs, pg, 35)) out.add(st.section(sec, q.user));
            return page(out, Store.hasMore(secs.size(), pg, 35));
        });
        r.add("GET", "folders/quick-links", q -> {
            s.pollingParam(q, null);
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject f : st.folders.values()) if (Json.bool(f, "is_quick_link") && st.canSeeFolder(f, q.user)) all.add(f);
            all.sort((a, b) -> Integer.compare(Json.i(a, "quick_link_order") == null ? 0 : Json.i(a, "quick_link_order"),
                    Json.i(b, "quick_link_order") == null ? 0 : Json.i(b, "quick_link_order")));
            int pg = q.qi("page", 1), lim = q.qi("limit", 100);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : Store.page(all, pg, lim)) out.add(st.folder(f, q.user));
            return page(out, Store.hasMore(all.size(), pg, lim));
        });
        r.add("GET", "mandatory-reads", q -> {
            s.pollingParam(q, null);
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject f : st.folders.values()) if (f.has("mandatory_read") && st.canSeeFolder(f, q.user)) all.add(f);
            all.sort((a, b) -> Json.cmp(Json.s(b, "created_at"), Json.s(a, "created_at")));
            int pg = q.qi("page", 1), lim = q.qi("limit", 35);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : Store.page(all, pg, lim)) out.add(st.folder(f, q.user));
            return page(out, Store.hasMore(all.size(), pg, lim));
        });
        r.add("GET", "folders/{id}", q -> ok(st.folder(folder(st, q), q.user)));
        // Addresses the app opens in web views or its downloader (ConfigManager's folder URLs).
        Http.Handler document = q -> {
            q.user = s.cookieOrBearerUser(q);
            JsonObject content = Json.obj(folder(st, q), "content");
            JsonObject doc = Json.obj(content, "document");
            String fileId = doc != null && Json.s(doc, "id") != null ? Json.s(doc, "id") : Json.s(content, "id");
            Store.Upload up = fileId == null ? null : st.uploads.get(fileId);
            if (up == null) throw Http.notFound("Document");
            return serve(up);
        };
        r.open("GET", "folders/{id}/document", document);
        r.open("GET", "folders/{id}/document.pdf", document);
        r.open("GET", "folders/{id}/redirect", q -> {
            q.user = s.cookieOrBearerUser(q);
            JsonObject f = folder(st, q);
            JsonObject shortcut = Json.obj(Json.obj(f, "content"), "shortcut");
            String url = Json.s(shortcut, "url");
            if (url == null) url = Json.s(Json.obj(Json.obj(f, "content"), "service_document"), "location");
            if (url == null) return Http.Resp.empty(302).header("Location", s.baseUrl() + "folders/" + Json.s(f, "id") + "/document");
            return Http.Resp.empty(302).header("Location", url);
        });
        r.add("GET", "folders/{id}/contents", q -> {
            JsonObject parent = folder(st, q);
            s.pollingParam(q, Json.s(parent, "id"));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject f : st.folders.values())
                if (q.p("id").equals(Json.s(f, "parent_id")) && st.canSeeFolder(f, q.user)) all.add(f);
            all.sort((a, b) -> {
                int d = Boolean.compare(Json.bool(b, "is_folder"), Json.bool(a, "is_folder"));
                return d != 0 ? d : String.valueOf(Json.s(a, "name")).compareToIgnoreCase(String.valueOf(Json.s(b, "name")));
            });
            int pg = q.qi("page", 1);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : Store.page(all, pg, 35)) out.add(st.folder(f, q.user));
            return page(out, Store.hasMore(all.size(), pg, 35));
        });
        r.add("POST", "folders/{id}/mark-read", q -> {
            JsonObject f = folder(st, q);
            if (!f.has("mandatory_read")) throw Http.invalid("id", "This item is not a mandatory read");
            String at = null;
            for (Map.Entry<String, JsonElement> e : q.json().entrySet())
                if (e.getValue().isJsonPrimitive() && Json.time(e.getValue().getAsString()) != null) at = Json.norm(e.getValue().getAsString());
            st.folderReads.computeIfAbsent(Json.s(f, "id"), k -> new java.util.HashMap<>()).putIfAbsent(q.user.id, at == null ? Json.now() : at);
            JsonObject view = st.folder(f, q.user);
            s.polling.publish(List.of(q.user.id), "folder", "updated", Json.s(f, "id"), x -> Json.o("entity", view));
            return ok(new JsonObject());
        });
        r.add("PUT", "folders/opens", q -> {
            int n = 0;
            for (JsonElement list : q.json().entrySet().stream().map(Map.Entry::getValue).toList()) {
                if (!list.isJsonArray()) continue;
                for (JsonElement x : list.getAsJsonArray()) {
                    String fid = null, at = null;
                    if (x.isJsonPrimitive()) fid = x.getAsString();
                    else if (x.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> e : x.getAsJsonObject().entrySet()) {
                            if (!e.getValue().isJsonPrimitive()) continue;
                            String v = e.getValue().getAsString();
                            if (st.folders.containsKey(v)) fid = v;
                            else if (Json.time(v) != null) at = Json.norm(v);
                        }
                    }
                    if (fid == null || !st.folders.containsKey(fid)) continue;
                    st.folderOpens.computeIfAbsent(fid, k -> new java.util.HashMap<>()).put(q.user.id, at == null ? Json.now() : at);
                    n++;
                }
            }
            return ok(Json.o("recorded", n));
        });
    }

    private static JsonObject folder(Store st, Http.Req q) {
        JsonObject f = st.folders.get(q.p("id"));
        if (!st.canSeeFolder(f, q.user)) throw Http.notFound("Folder");
        return f;
    }

    // ---------------------------------------------------------------- surveys, notification centre

    private static void surveysAndNotifications(StubServer s, Http.Router r, Store st) {
        r.add("GET", "surveys", q -> {
            String state = q.q("state");
            List<JsonObject> all = new ArrayList<>();
            for (Store.Survey sv : st.surveys.values())
                if (state == null || !"outstanding".equals(state) || st.outstanding(sv, q.user)) all.add(st.survey(sv, q.user));
            int pg = q.qi("page", 1);
            return page(Store.page(all, pg, 35), Store.hasMore(all.size(), pg, 35));
        });
        r.add("GET", "surveys/{id}", q -> {
            Store.Survey sv = st.surveys.get(q.p("id"));
            if (sv == null) throw Http.notFound("Survey");
            return ok(st.survey(sv, q.user));
        });
        r.add("POST", "surveys/{id}", q -> {
            Store.Survey sv = st.surveys.get(q.p("id"));
            if (sv == null) throw Http.notFound("Survey");
            String close = Json.s(sv.p, "close_at");
            if (close != null && Json.cmp(close, Json.now()) <= 0) throw Http.invalid("survey", "This survey is closed");
            JsonElement list = q.json().get("responses");
            if (list == null || !list.isJsonArray() || list.getAsJsonArray().isEmpty()) throw Http.invalid("responses", "responses are required");
            Map<String, JsonObject> questions = new LinkedHashMap<>();
            if (sv.p.has("questions")) for (JsonElement x : sv.p.getAsJsonArray("questions"))
                questions.put(Json.s(x.getAsJsonObject(), "question_id"), x.getAsJsonObject());
            JsonObject answers = new JsonObject();
            for (JsonElement x : list.getAsJsonArray()) {
                JsonObject a = x.getAsJsonObject();
                String qid = Json.s(a, "id");
                if (!questions.containsKey(qid)) throw Http.invalid("responses", "Unknown question " + qid);
                String resp = Json.s(a, "response_text") != null ? Json.s(a, "response") + ": " + Json.s(a, "response_text") : Json.s(a, "response");
                answers.addProperty(qid, resp);
            }
            for (String qid : questions.keySet())
                if (!answers.has(qid) && !Boolean.FALSE.equals(Json.b(questions.get(qid), "required")) && Json.bool(questions.get(qid), "required"))
                    throw Http.invalid("responses", "Question " + qid + " needs an answer");
            sv.responses.put(q.user.id, Json.o("responded_at", Json.now(), "answers", answers, "responses", list));
            JsonObject view = st.survey(sv, q.user);
            s.polling.publish(List.of(q.user.id), "survey", "updated", Json.s(sv.p, "id"), x -> Json.o("entity", view));
            return ok(view);
        });

        r.add("GET", "notification-centre/events", q -> {
            String before = q.q("before_date");
            List<JsonObject> all = new ArrayList<>(st.notifications.getOrDefault(q.user.id, List.of()));
            all.sort((a, b) -> Json.cmp(Json.s(b, "position_date"), Json.s(a, "position_date")));
            List<JsonObject> out = new ArrayList<>();
            int limit = q.qi("limit", 35), total = 0;
            for (JsonObject n : all) {
                if (before != null && Json.time(before) != null && Json.cmp(Json.s(n, "position_date"), before) >= 0) continue;
                total++;
                if (out.size() < limit) out.add(st.notificationView(n));
            }
            // The app pages on from the first event's position_date (its loading row sits there): oldest first.
            java.util.Collections.reverse(out);
            return page(out, total > out.size());
        });
        r.add("PUT", "notification-centre", q -> {
            String at = null;
            List<String> ids = null;
            for (Map.Entry<String, JsonElement> e : q.json().entrySet()) {
                JsonElement v = e.getValue();
                if (v.isJsonArray()) {
                    ids = new ArrayList<>();
                    for (JsonElement x : v.getAsJsonArray()) if (x.isJsonPrimitive()) ids.add(x.getAsString());
                } else if (v.isJsonPrimitive() && Json.time(v.getAsString()) != null) at = Json.norm(v.getAsString());
            }
            if (at == null) at = Json.now();
            int n = 0;
            for (JsonObject x : st.notifications.getOrDefault(q.user.id, List.of())) {
                if (Json.s(x, "read_at") != null) continue;
                boolean hit = ids != null ? ids.contains(Json.s(x, "id")) : Json.cmp(Json.s(x, "position_date"), at) <= 0;
                if (hit) {
                    x.addProperty("read_at", at);
                    n++;
                    s.polling.publish(List.of(q.user.id), "notification_event", "updated", Json.s(x, "id"), y -> Json.o("entity", st.notificationView(x)));
                }
            }
            JsonObject centre = st.notificationCentre(q.user);
            s.polling.publish(List.of(q.user.id), "notification_centre", "updated", q.user.id, y -> Json.o("entity", centre));
            return ok(Json.o("marked_read", n));
        });
    }

    // ---------------------------------------------------------------- search

    private static final int SEARCH_PAGE = 20;

    /** SearchResource, returned without the ApiResource envelope. */
    private static Http.Resp searchReply(String query, JsonObject data, boolean more, int page) {
        data.addProperty("query", query == null ? "" : query);
        return StubServer.raw(Json.o("code", "OK", "message", "Search results", "requestId", Json.id(""), "data", data,
                "pageToken", more ? String.valueOf(page + 1) : ""));
    }

    /** An empty query finds nothing and names no query (the app reads a null query as "show the recent searches"). */
    private static Http.Resp noQuery() {
        return StubServer.raw(Json.o("code", "OK", "message", "Search results", "requestId", Json.id(""), "data", new JsonObject(), "pageToken", ""));
    }

    private static int pageOf(Http.Req q) {
        try {
            return q.q("page") == null ? 1 : Math.max(1, Integer.parseInt(q.q("page").trim()));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static JsonObject container(List<JsonObject> all, int page, int size) {
        return Json.o("results", Store.page(all, page, size), "hasMore", Store.hasMore(all.size(), page, size));
    }

    private static void search(StubServer s, Http.Router r, Store st) {
        r.add("GET", "search/users", q -> {
            List<JsonObject> all = users(st, q);
            int pg = pageOf(q);
            return searchReply(q.q("query"), Json.o("users", container(all, pg, SEARCH_PAGE)), Store.hasMore(all.size(), pg, SEARCH_PAGE), pg);
        });
        r.add("GET", "search/groups", q -> {
            List<JsonObject> all = groups(st, q.user, q.q("query"));
            int pg = pageOf(q);
            return searchReply(q.q("query"), Json.o("groups", container(all, pg, SEARCH_PAGE)), Store.hasMore(all.size(), pg, SEARCH_PAGE), pg);
        });
        r.add("GET", "search/conversations", q -> {
            List<JsonObject> all = conversations(st, q.user, q.q("query"));
            int pg = pageOf(q);
            return searchReply(q.q("query"), Json.o("conversations", container(all, pg, SEARCH_PAGE)), Store.hasMore(all.size(), pg, SEARCH_PAGE), pg);
        });
        r.add("GET", "search/messages", q -> {
            List<JsonObject> all = messages(st, q.user, q.q("query"));
            int pg = pageOf(q);
            return searchReply(q.q("query"), Json.o("messages", container(all, pg, SEARCH_PAGE)), Store.hasMore(all.size(), pg, SEARCH_PAGE), pg);
        });
        r.add("GET", "search/apps", q -> {
            List<JsonObject> all = apps(st, q.user, q.q("query"));
            int pg = pageOf(q);
            return searchReply(q.q("query"), Json.o("apps", container(all, pg, SEARCH_PAGE)), Store.hasMore(all.size(), pg, SEARCH_PAGE), pg);
        });
        r.add("GET", "search/documents", q -> {
            List<JsonObject> all = files(st, q.user, q.q("query"), false);
            int pg = pageOf(q);
            return searchReply(q.q("query"), Json.o("documents", container(all, pg, SEARCH_PAGE)), Store.hasMore(all.size(), pg, SEARCH_PAGE), pg);
        });
        r.add("GET", "search/media", q -> {
            List<JsonObject> all = files(st, q.user, q.q("query"), true);
            int pg = pageOf(q);
            return searchReply(q.q("query"), Json.o("media", container(all, pg, SEARCH_PAGE)), Store.hasMore(all.size(), pg, SEARCH_PAGE), pg);
        });
        r.add("GET", "search/folders", q -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject f : st.folders.values())
                if (st.canSeeFolder(f, q.user) && Json.contains(Json.s(f, "name"), q.q("query"))) all.add(st.folder(f, q.user));
            int pg = pageOf(q);
            return searchReply(q.q("query"), Json.o("folders", container(all, pg, SEARCH_PAGE)), Store.hasMore(all.size(), pg, SEARCH_PAGE), pg);
        });
        r.add("GET", "search/external/documents", q -> {
            List<JsonObject> all = external(st, q.user, st.externalDocuments, q.q("query"));
            int pg = pageOf(q);
            return searchReply(q.q("query"), Json.o("externalDocuments", container(all, pg, SEARCH_PAGE)), Store.hasMore(all.size(), pg, SEARCH_PAGE), pg);
        });
        r.add("GET", "search/external/emails", q -> {
            List<JsonObject> all = external(st, q.user, st.emails, q.q("query"));
            int pg = pageOf(q);
            return searchReply(q.q("query"), Json.o("emails", container(all, pg, SEARCH_PAGE)), Store.hasMore(all.size(), pg, SEARCH_PAGE), pg);
        });
        r.add("GET", "search/external/all", q -> {
            if (q.q("query") == null || q.q("query").isEmpty()) return noQuery();
            List<JsonObject> docs = external(st, q.user, st.externalDocuments, q.q("query"));
            List<JsonObject> mails = external(st, q.user, st.emails, q.q("query"));
            int pg = pageOf(q);
            boolean more = Store.hasMore(docs.size(), pg, SEARCH_PAGE) || Store.hasMore(mails.size(), pg, SEARCH_PAGE);
            return searchReply(q.q("query"), Json.o("externalDocuments", container(docs, pg, SEARCH_PAGE), "emails", container(mails, pg, SEARCH_PAGE)), more, pg);
        });
        r.add("GET", "search/connected-services/all", q -> {
            if (q.q("query") == null || q.q("query").isEmpty()) return noQuery();
            List<JsonObject> results = connected(st, q.user, q.q("query"));
            return searchReply(q.q("query"), Json.o("results", results), false, 1);
        });
        r.add("GET", "search/all", q -> {
            if (q.q("query") == null || q.q("query").isEmpty()) return noQuery();
            String query = q.q("query");
            int pg = pageOf(q), n = 5;
            JsonObject data = Json.o("users", container(users(st, q), pg, n), "groups", container(groups(st, q.user, query), pg, n),
                    "conversations", container(conversations(st, q.user, query), pg, n), "messages", container(messages(st, q.user, query), pg, n),
                    "apps", container(apps(st, q.user, query), pg, n), "documents", container(files(st, q.user, query, false), pg, n),
                    "media", container(files(st, q.user, query, true), pg, n));
            List<JsonObject> folders = new ArrayList<>();
            for (JsonObject f : st.folders.values()) if (st.canSeeFolder(f, q.user) && Json.contains(Json.s(f, "name"), query)) folders.add(st.folder(f, q.user));
            data.add("folders", container(folders, pg, n));
            if (Boolean.TRUE.equals(q.qb("enableLinkedAccountSearch"))) {
                data.add("externalDocuments", container(external(st, q.user, st.externalDocuments, query), pg, n));
                data.add("emails", container(external(st, q.user, st.emails, query), pg, n));
                data.add("results", Json.arr(connected(st, q.user, query)));
            }
            boolean more = false;
            for (Map.Entry<String, JsonElement> e : data.entrySet())
                if (e.getValue().isJsonObject() && Json.bool(e.getValue().getAsJsonObject(), "hasMore")) more = true;
            return searchReply(query, data, more, pg);
        });

        r.add("GET", "search/gif", q -> {
            String query = q.q("query");
            int start = 0;
            try {
                start = q.q("next") == null ? 0 : Integer.parseInt(q.q("next"));
            } catch (NumberFormatException ignored) {
            }
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject g : st.gifs) {
                boolean hit = query == null || Json.contains(Json.s(g, "title"), query);
                for (String tag : Json.strs(g, "tags")) if (Json.contains(tag, query)) hit = true;
                if (!hit) continue;
                JsonObject view = Json.copy(g);
                if (!view.has("url")) view.addProperty("url", st.fileUrl(Json.s(g, "id")));
                // the small animated rendition the app's panel shows: its address, still preview and [width, height]
                view.add("nanogif", Json.o("url", Json.s(view, "url"), "preview", Json.s(view, "url"),
                        "dims", Json.arr(List.of(Json.i(g, "width"), Json.i(g, "height")))));
                all.add(view);
            }
            int limit = Math.max(1, q.qi("limit", 10));
            List<JsonObject> out = all.subList(Math.min(start, all.size()), Math.min(all.size(), start + limit));
            return ok(Json.o("results", out, "next", start + limit < all.size() ? String.valueOf(start + limit) : null));
        });
        r.add("GET", "search/icons", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject i : st.icons) {
                boolean hit = Json.contains(Json.s(i, "name"), q.q("query"));
                for (String tag : Json.strs(i, "tags")) if (Json.contains(tag, q.q("query"))) hit = true;
                if (hit) out.add(i);
            }
            return ok(Json.o("icon", Json.o("results", out, "query", q.q("query"))));
        });
    }

    private static List<JsonObject> users(Store st, Http.Req q) {
        String query = q.q("query"), action = q.q("action");
        List<String> groupIds = new ArrayList<>();
        if (q.q("group_id") != null) groupIds.add(q.q("group_id"));
        for (String g : Json.strs(Json.o("x", q.q("group_ids")), "x")) groupIds.add(g);
        Store.Conv conv = q.q("conversation_id") == null ? null : st.convs.get(q.q("conversation_id"));
        boolean adding = action != null && action.toLowerCase(Locale.ROOT).contains("add");
        List<JsonObject> out = new ArrayList<>();
        for (Store.User u : st.usersSorted(st.users.values())) {
            if ("DISABLED".equals(u.status) || "WAITING_LIST".equals(u.status)) continue;
            if (!(Json.contains(u.name(), query) || Json.contains(u.email, query) || Json.contains(Json.s(u.p, "job_title"), query))) continue;
            if (!groupIds.isEmpty()) {
                boolean in = false;
                for (String g : groupIds) if (st.inGroup(g, u.id)) in = true;
                if (adding == in) continue;
            }
            if (conv != null && st.canSee(conv, q.user)) {
                boolean in = st.convAudience(conv).contains(u.id);
                if (adding == in) continue;
            }
            if ("connected".equals(q.q("from")) && !"contact_list".equals(q.user.connections.get(u.id))) continue;
            out.add(st.user(u, q.user));
        }
        return out;
    }

    private static List<JsonObject> groups(Store st, Store.User u, String query) {
        List<JsonObject> out = new ArrayList<>();
        for (Store.Group g : st.groups.values()) {
            if (!g.members.containsKey(u.id) && "private".equals(Json.s(g.p, "visibility"))) continue;
            if (Json.contains(g.name(), query) || Json.contains(Json.s(g.p, "description"), query)) out.add(st.group(g, u));
        }
        return out;
    }

    private static List<JsonObject> conversations(Store st, Store.User u, String query) {
        List<JsonObject> out = new ArrayList<>();
        for (Store.Conv c : ApiChat.inbox(st, u, null, null)) {
            boolean hit = Json.contains(Json.s(c.p, "subject"), query) || Json.contains(Json.s(c.p, "description"), query);
            for (String uid : st.convAudience(c)) if (!uid.equals(u.id) && st.user(uid) != null && Json.contains(st.user(uid).name(), query)) hit = true;
            if (!hit) continue;
            JsonObject view = st.conversation(c, u, false);
            // a search hit is titled by its subject, which for a chat without one is its members' names
            if (Json.s(view, "subject") == null) view.addProperty("subject", Json.s(view, "messenger_list"));
            out.add(view);
        }
        return out;
    }

    private static List<JsonObject> messages(Store st, Store.User u, String query) {
        List<Store.Msg> hits = new ArrayList<>();
        for (Store.Conv c : st.convs.values()) {
            if (c.eventId != null || !st.canSee(c, u)) continue;
            for (Store.Msg m : c.messages) if (m.deletedBy == null && m.text != null && !m.text.isEmpty() && Json.contains(m.text, query)) hits.add(m);
        }
        hits.sort((a, b) -> Json.cmp(b.createdAt, a.createdAt));
        List<JsonObject> out = new ArrayList<>();
        for (Store.Msg m : hits) {
            Store.Conv c = st.convs.get(m.convId);
            Store.User author = st.user(m.userId);
            String direct = null;
            if (c.direct()) for (String uid : c.members.keySet()) if (!uid.equals(u.id)) direct = uid;
            out.add(Json.o("id", m.id, "conversation", Json.o("type", Json.s(c.p, "type"), "id", c.id, "subject", Json.s(c.p, "subject"),
                            "is_group", !c.groupIds.isEmpty(), "profile_photo_id", Json.s(c.p, "profile_photo_id")),
                    "text", m.text, "additional_data", m.additional, "message_type", m.type, "created_at", m.createdAt,
                    "user", author == null ? null : Json.o("id", author.id, "display_name", author.name(), "initials", author.initials(),
                            "profile_photo_id", Json.s(author.p, "profile_photo_id")),
                    "direct_chat", direct));
        }
        return out;
    }

    private static List<JsonObject> apps(Store st, Store.User u, String query) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.apps.values())
            if (!Boolean.FALSE.equals(Json.b(a, "enabled")) && (Json.contains(Json.s(a, "name"), query) || Json.contains(Json.s(a, "description"), query)))
                out.add(st.app(a, u));
        return out;
    }

    private static List<JsonObject> files(Store st, Store.User u, String query, boolean media) {
        List<Store.Msg> hits = new ArrayList<>();
        for (Store.Conv c : st.convs.values()) {
            if (!st.canSee(c, u)) continue;
            for (Store.Msg m : c.messages) {
                if (m.deletedBy != null || m.attachmentId == null) continue;
                Store.Upload up = st.uploads.get(m.attachmentId);
                String mime = up != null ? up.mimeType : null;
                String name = up != null ? up.fileName : null;
                if (Store.isImage(mime) != media && !(media && "pic".equals(m.type))) continue;
                if (Json.contains(name, query) || Json.contains(m.text, query)) hits.add(m);
            }
        }
        hits.sort((a, b) -> Json.cmp(b.createdAt, a.createdAt));
        List<JsonObject> out = new ArrayList<>();
        for (Store.Msg m : hits) out.add(st.documentOf(m, u));
        return out;
    }

    /** Items from a linked service are found only when the user has linked an account for it. */
    private static List<JsonObject> external(Store st, Store.User u, List<JsonObject> items, String query) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : items) {
            if (!linked(st, u, Json.s(item, "service_id"))) continue;
            boolean hit = false;
            for (Map.Entry<String, JsonElement> e : item.entrySet())
                if (e.getValue().isJsonPrimitive() && Json.contains(e.getValue().getAsString(), query)) hit = true;
            if (hit) {
                JsonObject view = Json.copy(item);
                view.remove("service_id");
                out.add(view);
            }
        }
        return out;
    }

    static boolean linked(Store st, Store.User u, String serviceId) {
        if (serviceId == null) return true;
        for (JsonObject la : st.linkedAccounts.values())
            if (u.id.equals(Json.s(la, "user_id")) && serviceId.equals(Json.s(la, "service_id"))) return true;
        return false;
    }

    private static List<JsonObject> connected(Store st, Store.User u, String query) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sv : st.services.values()) {
            String sid = Json.s(sv, "id");
            JsonObject la = null;
            for (JsonObject x : st.linkedAccounts.values()) if (u.id.equals(Json.s(x, "user_id")) && sid.equals(Json.s(x, "service_id"))) la = x;
            if (la == null) {
                // a service the user has not linked that the words name: a card whose button connects it (the app's service link dialog)
                if (query != null && !query.isBlank() && (Json.contains(Json.s(sv, "name"), query) || Json.contains(Json.s(sv, "description"), query))) {
                    JsonObject card = Json.o("id", sid, "ribbon_color", "#1565C0", "sections", List.of(
                            Json.o("type", "header", "title", Json.s(sv, "name"), "button",
                                    Json.o("label", "Connect", "client_action", "blink:service?action=connect&service_id=" + sid + "&show_primer=true")),
                            Json.o("type", "labelled_text", "label", "Not connected", "value", Json.s(sv, "description"))));
                    out.add(Json.o("service_name", Json.s(sv, "name"), "service_id", sid, "sections", List.of(Json.o("section_name", "Connect",
                            "section_key", "connect-" + sid, "results", List.of(card), "hasMore", false))));
                }
                continue;
            }
            List<JsonObject> cards = new ArrayList<>();
            for (JsonObject d : external(st, u, st.externalDocuments, query)) {
                if (!sid.equals(Json.s(findBy(st.externalDocuments, Json.s(d, "id")), "service_id"))) continue;
                // the card kit the search card reads: a coloured header with the open button (a link client action), then labelled rows
                String open = "blink://link?action=open&url=" + Base64.getEncoder().encodeToString(String.valueOf(Json.s(d, "location")).getBytes(StandardCharsets.UTF_8));
                cards.add(Json.o("id", Json.s(d, "id"), "ribbon_color", "#1565C0", "sections", List.of(
                        Json.o("type", "header", "title", Json.s(d, "file_name"), "button", Json.o("label", "Open", "client_action", open)),
                        Json.o("type", "labelled_text", "label", "Source", "value", Json.s(d, "document_source_name")),
                        Json.o("type", "labelled_text", "label", "Modified", "value", java.time.format.DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH)
                                .withZone(java.time.ZoneOffset.UTC).format(Json.time(Json.s(d, Json.s(d, "last_modified_at") != null ? "last_modified_at" : "created_at")))))));
            }
            out.add(Json.o("service_name", Json.s(sv, "name"), "service_id", sid, "sections", List.of(Json.o("section_name", "Documents",
                    "section_key", "documents", "external_account_id", Json.s(la, "external_account_id"), "results", cards, "hasMore", false))));
        }
        return out;
    }

    private static JsonObject findBy(List<JsonObject> items, String id) {
        for (JsonObject o : items) if (String.valueOf(id).equals(Json.s(o, "id"))) return o;
        return null;
    }

    // ---------------------------------------------------------------- files and uploads

    /** Stores a multipart file part as an upload; id reused when the client names one. */
    static Store.Upload storeFile(Store st, Http.Req q, Http.Part part, String id) {
        if (part == null) return null;
        Store.Upload up = new Store.Upload();
        up.id = id != null && !id.isBlank() ? id : Json.id("a-");
        up.ownerId = q.user == null ? null : q.user.id;
        up.fileName = part.fileName == null || part.fileName.isBlank() ? up.id : part.fileName;
        up.mimeType = part.contentType != null && !part.contentType.startsWith("image/*") ? part.contentType : guessMime(up.fileName);
        up.data = part.data;
        up.createdAt = Json.now();
        st.uploads.put(up.id, up);
        return up;
    }

    /** An image's width and height as its header gives them (the JDK's image readers), or null for a file they don't read. */
    static int[] imageSize(byte[] data) {
        try (javax.imageio.stream.ImageInputStream in = new javax.imageio.stream.MemoryCacheImageInputStream(new java.io.ByteArrayInputStream(data))) {
            java.util.Iterator<javax.imageio.ImageReader> readers = javax.imageio.ImageIO.getImageReaders(in);
            if (!readers.hasNext()) return null;
            javax.imageio.ImageReader reader = readers.next();
            try {
                reader.setInput(in, true, true);
                return new int[] {reader.getWidth(0), reader.getHeight(0)};
            } finally {
                reader.dispose();
            }
        } catch (java.io.IOException | RuntimeException e) {
            return null;
        }
    }

    static String guessMime(String name) {
        String n = name == null ? "" : name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".txt")) return "text/plain";
        if (n.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    private static Http.Resp serve(Store.Upload up) {
        return Http.Resp.bytes(200, up.mimeType == null ? "application/octet-stream" : up.mimeType, up.data)
                .header("Content-Disposition", "inline; filename=\"" + up.fileName.replace("\"", "") + "\"")
                .header("Cache-Control", "private, max-age=3600");
    }

    private static Http.Resp tus(Http.Resp r) {
        return r.header("Tus-Resumable", "1.0.0").header("Tus-Version", "1.0.0").header("Tus-Extension", "creation,creation-with-upload");
    }

    private static void files(StubServer s, Http.Router r, Store st) {
        r.add("POST", "upload", q -> {
            List<Http.Part> files = q.files();
            Http.Part attachment = q.part("attachment") != null ? q.part("attachment") : files.isEmpty() ? null : files.get(files.size() - 1);
            Http.Part thumb = q.part("thumbnail") != null ? q.part("thumbnail") : files.size() > 1 ? files.get(0) : null;
            if (attachment == null && thumb == null) throw Http.invalid("attachment", "A file is required");
            Store.Upload a = storeFile(st, q, attachment, q.partText("attachment_id"));
            Store.Upload t = thumb == null || thumb == attachment ? null : storeFile(st, q, thumb, null);
            return ok(Json.o("id", a == null ? null : a.id, "attachment_id", a == null ? null : a.id, "url", a == null ? null : st.fileUrl(a.id),
                    "thumbnail_id", t == null ? null : t.id, "thumbnail_url", t == null ? null : st.fileUrl(t.id),
                    "file_name", a == null ? null : a.fileName, "mime_type", a == null ? null : a.mimeType,
                    "file_size", a == null ? null : (long) a.data.length));
        });

        // Stored files are served without a token (image loaders and downloads send a cookie, if anything).
        Http.Handler get = q -> {
            Store.Upload up = st.uploads.get(q.p("id"));
            if (up == null || !up.complete) throw Http.notFound("File");
            return serve(up);
        };
        r.open("GET", "file/{id}", get);
        r.open("GET", "file/{id}/{variant*}", get);
        r.open("GET", "files/{id}", get);
        r.open("GET", "{path*}", q -> {
            String[] segs = q.p("path").split("/");
            for (int i = segs.length - 1; i >= 0; i--) {
                Store.Upload up = st.uploads.get(segs[i]);
                if (up != null && up.complete) return serve(up);
            }
            throw new Http.ApiError(404, "NOT_FOUND", "No route for GET /" + q.path);
        });

        // tus 1.0 resumable uploads; the app's tus client uses the base URL as its creation URL.
        r.open("OPTIONS", "", q -> tus(Http.Resp.empty(204)));
        r.add("POST", "", q -> {
            String len = q.header("Upload-Length");
            long length;
            try {
                length = Long.parseLong(len == null ? "" : len.trim());
            } catch (NumberFormatException e) {
                throw new Http.ApiError(400, "BAD_REQUEST", "Upload-Length is required");
            }
            Map<String, String> meta = new LinkedHashMap<>();
            String rawMeta = q.header("Upload-Metadata");
            if (rawMeta != null) for (String pair : rawMeta.split(",")) {
                String[] kv = pair.trim().split(" ", 2);
                if (kv[0].isEmpty()) continue;
                try {
                    meta.put(kv[0], kv.length > 1 ? new String(Base64.getDecoder().decode(kv[1].trim()), StandardCharsets.UTF_8) : "");
                } catch (IllegalArgumentException e) {
                    meta.put(kv[0], kv.length > 1 ? kv[1] : "");
                }
            }
            Store.Upload up = new Store.Upload();
            String id = first(meta, "attachment_id", "id", "uuid", "fileId");
            up.id = id != null && !id.isBlank() ? id : Json.id("a-");
            up.ownerId = q.user.id;
            up.fileName = first(meta, "filename", "file_name", "name", "fileName");
            if (up.fileName == null) up.fileName = up.id;
            up.mimeType = first(meta, "filetype", "mime_type", "content_type", "type", "mimeType");
            if (up.mimeType == null) up.mimeType = guessMime(up.fileName);
            up.length = length;
            up.metadata = rawMeta;
            up.createdAt = Json.now();
            up.complete = length == 0;
            up.data = new byte[0];
            if (q.body.length > 0 && "application/offset+octet-stream".equalsIgnoreCase(q.header("Content-Type"))) {
                up.data = java.util.Arrays.copyOf(q.body, (int) Math.min(q.body.length, length));
                up.complete = up.data.length == length;
            }
            st.uploads.put(up.id, up);
            return tus(Http.Resp.empty(201)).header("Location", s.baseUrl() + "files/" + up.id).header("Upload-Offset", String.valueOf(up.data.length));
        });
        r.add("HEAD", "files/{id}", q -> {
            Store.Upload up = st.uploads.get(q.p("id"));
            if (up == null) return tus(Http.Resp.empty(404));
            return tus(Http.Resp.empty(200)).header("Upload-Offset", String.valueOf(up.data.length))
                    .header("Upload-Length", String.valueOf(up.length < 0 ? up.data.length : up.length)).header("Cache-Control", "no-store");
        });
        r.add("PATCH", "files/{id}", q -> {
            Store.Upload up = st.uploads.get(q.p("id"));
            if (up == null) return tus(Http.Resp.empty(404));
            if (up.ownerId != null && !up.ownerId.equals(q.user.id)) return tus(Http.Resp.empty(403));
            // Unlike tus 1.0, which requires a PATCH to carry Content-Type
            // application/offset+octet-stream and says a server should answer 415 otherwise, this
            // stub never reads the request's Content-Type here. It appends the body whatever type
            // it is labelled with.
            long offset;
            try {
                offset = Long.parseLong(String.valueOf(q.header("Upload-Offset")).trim());
            } catch (NumberFormatException e) {
                return tus(Http.Resp.empty(400));
            }
            if (offset != up.data.length) return tus(Http.Resp.empty(409)).header("Upload-Offset", String.valueOf(up.data.length));
            long room = up.length < 0 ? q.body.length : up.length - up.data.length;
            if (q.body.length > room) return tus(Http.Resp.empty(413));
            byte[] joined = java.util.Arrays.copyOf(up.data, up.data.length + q.body.length);
            System.arraycopy(q.body, 0, joined, up.data.length, q.body.length);
            up.data = joined;
            up.complete = up.length < 0 || up.data.length == up.length;
            return tus(Http.Resp.empty(204)).header("Upload-Offset", String.valueOf(up.data.length));
        });
    }

    private static String first(Map<String, String> m, String... keys) {
        for (String k : keys) if (m.get(k) != null && !m.get(k).isBlank()) return m.get(k);
        return null;
    }
}
