// Stands in for the product's REST backend (test stand-in, not the real service).
// The feed: posts, scheduling, reactions, comments (as messages), acknowledgements, votes, stats.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

final class ApiFeed {
    private ApiFeed() {
    }

    static void register(StubServer s, Http.Router r) {
        Store st = s.store;

        r.add("GET", "feed/post-types", q -> ok(Json.o("post_types", st.postTypes)));

        r.add("GET", "feed/events", q -> {
            List<String> postTypes = split(q.q("post_types")), recipients = split(q.q("recipients")), creators = split(q.q("creator_ids"));
            boolean includeArchived = Boolean.TRUE.equals(q.qb("include_archived"));
            Boolean important = q.qb("important");
            String featured = q.q("featured_filter");
            List<Store.Event> list = new ArrayList<>();
            for (Store.Event e : visible(st, q.user)) {
                if (!includeArchived && e.archivedBy.contains(q.user.id)) continue;
                if (Boolean.TRUE.equals(important) && !"important".equals(e.eventType)) continue;
                if (!postTypes.isEmpty() && !postTypes.contains(e.postTypeId)) continue;
                if (!recipients.isEmpty() && recipients.stream().noneMatch(e.recipients()::contains)) continue;
                if (!creators.isEmpty() && !creators.contains(e.creatorId) && !creators.contains(e.aliasId)) continue;
                boolean isFeatured = Json.bool(st.event(e, null, 0), "is_featured");
                if ("currently-featured".equals(featured) && !isFeatured) continue;
                if ("featured-only".equals(featured) && e.featureSchedule == null) continue;
                if ("nonfeatured-only".equals(featured) && e.featureSchedule != null) continue;
                list.add(e);
            }
            Set<String> injected = new LinkedHashSet<>();
            if (Boolean.TRUE.equals(q.qb("inject_featured")) && q.q("before_date") == null) {
                // Currently featured posts go first, flagged is_injected.
                List<Store.Event> front = new ArrayList<>();
                for (Store.Event e : list) if (Json.bool(st.event(e, null, 0), "is_featured")) front.add(e);
                list.removeAll(front);
                list.addAll(0, front);
                for (Store.Event e : front) injected.add(e.id);
            }
            return feedPage(st, q, list, q.q("before_date"), q.qi("limit", 10), injected);
        });

        r.add("GET", "feed/events/archive", q -> {
            List<String> recipients = split(q.q("recipients")), creators = split(q.q("creator_ids"));
            List<Store.Event> list = new ArrayList<>();
            for (Store.Event e : visible(st, q.user)) {
                if (!e.archivedBy.contains(q.user.id)) continue;
                if (!recipients.isEmpty() && recipients.stream().noneMatch(e.recipients()::contains)) continue;
                if (!creators.isEmpty() && !creators.contains(e.creatorId) && !creators.contains(e.aliasId)) continue;
                list.add(e);
            }
            return feedPage(st, q, list, q.q("before_date"), q.qi("limit", 10), Set.of());
        });

        r.add("GET", "feed/events/scheduled", q -> {
            s.pollingParam(q, null);
            boolean aliasPosts = Boolean.TRUE.equals(q.qb("include_alias_posts"));
            boolean userPosts = !Boolean.FALSE.equals(q.qb("include_user_posts"));
            List<JsonObject> all = new ArrayList<>();
            for (Store.Event e : sorted(st.events.values())) {
                if (e.deleted || !"scheduled".equals(e.state) || st.delivered(e)) continue;
                boolean mine = q.user.id.equals(e.creatorId);
                if ((e.aliasId == null && userPosts && mine) || (e.aliasId != null && aliasPosts && (mine || q.user.admin)))
                    all.add(st.event(e, q.user, 0));
            }
            int pg = q.qi("page", 1), lim = q.qi("limit", 10);
            return page(Store.page(all, pg, lim), Store.hasMore(all.size(), pg, lim));
        });
        r.add("GET", "feed/events/scheduled/alias/{aliasId}", q -> {
            s.pollingParam(q, q.p("aliasId"));
            if (!st.aliases.containsKey(q.p("aliasId"))) throw Http.notFound("Alias");
            List<JsonObject> all = new ArrayList<>();
            for (Store.Event e : sorted(st.events.values()))
                if (!e.deleted && "scheduled".equals(e.state) && !st.delivered(e) && q.p("aliasId").equals(e.aliasId)) all.add(st.event(e, q.user, 0));
            int pg = q.qi("page", 1), lim = q.qi("limit", 10);
            return page(Store.page(all, pg, lim), Store.hasMore(all.size(), pg, lim));
        });
        r.add("DELETE", "feed/events/scheduled/{id}", q -> {
            Store.Event e = st.events.get(q.p("id"));
            if (e == null || e.deleted || !"scheduled".equals(e.state)) throw Http.notFound("Scheduled post");
            if (!q.user.id.equals(e.creatorId) && !q.user.admin) throw Http.forbidden("Only the author can delete this post");
            e.deleted = true;
            st.events.remove(e.id);
            return ok(new JsonObject());
        });

        r.add("POST", "feed/events", q -> ok(st.event(createOrEdit(s, q.user, q.json(), false), q.user, 2)));
        r.add("POST", "feed/events/{id}/retry", q -> {
            JsonObject b = Json.copy(q.json());
            b.addProperty("event_id", q.p("id"));
            return ok(st.event(createOrEdit(s, q.user, b, true), q.user, 2));
        });

        r.add("GET", "feed/events/{id}", q -> {
            Store.Event e = event(st, q);
            e.viewCount++;
            return ok(st.event(e, q.user, q.qi("comment_limit", 2)));
        });
        r.add("GET", "feed/stories/{storyId}/latest-event", q -> {
            Store.Event latest = null;
            for (Store.Event e : st.events.values())
                if (q.p("storyId").equals(e.storyId) && st.canSee(e, q.user) && (latest == null || Json.cmp(e.createdAt, latest.createdAt) > 0)) latest = e;
            if (latest == null) throw Http.notFound("Story");
            return ok(st.event(latest, q.user, q.qi("comment_limit", 2)));
        });

        r.add("PUT", "feed/events/{id}", q -> {
            Store.Event e = event(st, q);
            JsonObject b = q.json();
            if (b.has("compose")) {
                JsonObject body = Json.copy(b);
                body.addProperty("event_id", e.id);
                body.addProperty("is_edit", true);
                return ok(st.event(createOrEdit(s, q.user, body, false), q.user, 2));
            }
            requireAuthor(e, q.user);
            Set<String> before = st.audience(e);
            if (b.has("user_ids") || b.has("group_ids")) {
                // the app sends the recipients it adds (expand audience, boost): they join the audience
                for (String user : Json.strs(b, "user_ids")) if (!e.userIds.contains(user) && e.userIds.add(user)) e.added.put(user, new String[] {q.user.id, Json.now()});
                for (String group : Json.strs(b, "group_ids")) if (!e.groupIds.contains(group) && e.groupIds.add(group)) e.added.put(group, new String[] {q.user.id, Json.now()});
            }
            if (Json.s(b, "post_type_id") != null) {
                if (st.postType(Json.s(b, "post_type_id")) == null) throw Http.invalid("post_type_id", "Unknown post type");
                e.postTypeId = Json.s(b, "post_type_id");
            }
            if (b.has("comments_closed")) e.commentsClosed = Json.bool(b, "comments_closed");
            if (b.has("feature_schedule")) e.featureSchedule = Json.obj(b, "feature_schedule");
            if (b.has("schedule")) {
                e.deliverySchedule = Json.obj(b, "schedule");
                String sendAt = Json.s(e.deliverySchedule, "send_at");
                if (sendAt != null && Json.cmp(sendAt, Json.now()) > 0) e.state = "scheduled";
                else if ("scheduled".equals(e.state)) deliver(s, e);
            }
            Set<String> to = new LinkedHashSet<>(before);
            to.addAll(st.audience(e));
            s.pubEvent(e, "updated", to);
            return ok(st.event(e, q.user, 2));
        });

        r.add("DELETE", "feed/events/{id}", q -> {
            Store.Event e = st.events.get(q.p("id"));
            if (e == null || e.deleted || !st.canSee(e, q.user)) throw Http.notFound("Post");
            if (!q.user.id.equals(e.creatorId) && !q.user.admin) throw Http.forbidden("Only the author can delete this post");
            Set<String> to = st.audience(e);
            e.deleted = true;
            s.polling.publish(to, "feed_event", "deleted", e.id, x -> Json.o("entity", Json.o("event_id", e.id, "is_deleted", true)));
            return ok(new JsonObject());
        });

        r.add("PUT", "feed/events/{id}/follow-status", q -> {
            Store.Event e = event(st, q);
            String status = Json.s(q.json(), "follow_status");
            if (!"followed".equals(status) && !"unfollowed".equals(status)) throw Http.invalid("follow_status", "followed or unfollowed");
            e.follow.put(q.user.id, status);
            s.pubEvent(e, "updated", List.of(q.user.id));
            return ok(st.event(e, q.user, 2));
        });
        r.add("POST", "feed/events/{id}/archive", q -> {
            Store.Event e = event(st, q);
            if (!e.archivable) throw Http.forbidden("This post cannot be archived");
            e.archivedBy.add(q.user.id);
            s.pubEvent(e, "updated", List.of(q.user.id));
            return ok(st.event(e, q.user, 2));
        });
        r.add("POST", "feed/events/{id}/unarchive", q -> {
            Store.Event e = event(st, q);
            e.archivedBy.remove(q.user.id);
            s.pubEvent(e, "updated", List.of(q.user.id));
            return ok(st.event(e, q.user, 2));
        });
        r.add("POST", "feed/events/{id}/report", q -> {
            Store.Event e = event(st, q);
            JsonObject b = q.json();
            String reportId = Json.s(b, "id") != null ? Json.s(b, "id") : Json.id("");
            JsonObject rep = Json.o("id", reportId, "event_id", e.id, "user_id", q.user.id, "body", Json.s(b, "body"),
                    "live_data", b.get("live_data"), "created_at", Json.now());
            st.reports.put(reportId, rep);
            e.reportId = reportId;
            s.pubEvent(e, "updated", List.of(q.user.id)); // the reporter's card then says Post reported
            for (Store.User admin : st.users.values()) {
                if (!admin.admin || admin == q.user) continue;
                s.pubNotification(st.notify(admin.id, "feed_report", q.user.name() + " reported a post", "blink:moderation?action=open&report_id=" + reportId + "&event_id=" + e.id, q.user));
            }
            return ok(Json.o("report_id", reportId));
        });
        r.add("GET", "feed/events/{reportId}/reports", q -> {
            List<Store.Event> list = new ArrayList<>();
            for (Store.Event e : st.events.values())
                if (q.p("reportId").equals(e.reportId) && !e.deleted && (st.canSee(e, q.user) || q.user.admin)) list.add(e);
            if (list.isEmpty() && st.events.containsKey(q.p("reportId"))) {
                Store.Event e = st.events.get(q.p("reportId"));
                if (e.reportId != null && st.canSee(e, q.user)) list.add(e);
            }
            return feedPage(st, q, list, null, 100, Set.of());
        });
        r.add("GET", "feed/events/{id}/stats", q -> {
            Store.Event e = event(st, q);
            requireAuthor(e, q.user);
            Set<String> aud = st.audience(e);
            aud.remove(e.creatorId);
            Store.Conv c = st.convs.get(e.convId);
            int comments = 0;
            if (c != null) for (Store.Msg m : c.messages) if (m.deletedBy == null) comments++;
            int uniqueViews = 0;
            for (String v : e.views.keySet()) if (aud.contains(v)) uniqueViews++;
            return ok(Json.o("event_id", e.id, "click_count", e.clicks, "comment_count", comments, "like_count", e.reactions.size(),
                    "unique_click_count", e.clickers.size(), "unique_recipient_count", aud.size(), "unique_view_count", uniqueViews,
                    "view_count", e.viewCount + e.views.size(), "view_percentage", aud.isEmpty() ? 0f : 100f * uniqueViews / aud.size()));
        });
        r.add("GET", "feed/events/{id}/recipients", q -> {
            Store.Event e = event(st, q);
            JsonObject creator = recipient(st.user(e.creatorId));
            List<JsonObject> all = new ArrayList<>();
            for (String id : e.recipients()) {
                JsonObject rec;
                if (st.users.containsKey(id)) {
                    Store.User u = st.user(id);
                    rec = Json.o("id", id, "entity_type", "user", "display_name", u.name(), "profile_photo_id", Json.s(u.p, "profile_photo_id"));
                } else if (st.groups.containsKey(id)) {
                    Store.Group g = st.groups.get(id);
                    rec = Json.o("id", id, "entity_type", "group", "display_name", g.name(), "profile_photo_id", Json.s(g.p, "profile_photo_id"));
                } else {
                    rec = Json.o("id", id, "entity_type", "organisation", "display_name", Json.s(st.org, "name"),
                            "profile_photo_id", Json.s(st.org, "profile_photo_id"));
                }
                // who added the recipient and when: the poster with the post, or whoever added it later (expand audience)
                String[] added = e.added.get(id);
                JsonObject alias = e.aliasId == null || added != null ? null : st.aliases.get(e.aliasId);
                all.add(Json.o("recipient", rec, "created_at", added == null ? e.createdAt : added[1], "added_by", added == null ? creator : recipient(st.user(added[0])),
                        "added_by_alias", alias == null ? null : Json.o("id", e.aliasId, "entity_type", "alias",
                                "display_name", Json.s(alias, "title"), "profile_photo_id", Json.s(alias, "profile_photo_id"))));
            }
            int pg = q.qi("page", 1), lim = q.qi("limit", 35);
            return page(Store.page(all, pg, lim), Store.hasMore(all.size(), pg, lim));
        });
        r.add("GET", "feed/events/{id}/acknowledged-recipients", q -> {
            Store.Event e = event(st, q);
            boolean acknowledged = !Boolean.FALSE.equals(q.qb("acknowledged"));
            String after = q.q("after_display_name");
            List<Store.User> people = new ArrayList<>();
            for (String uid : st.audience(e)) {
                if (uid.equals(e.creatorId) || st.user(uid) == null) continue;
                if (e.acks.containsKey(uid) != acknowledged) continue;
                if (after != null && st.user(uid).name().compareToIgnoreCase(after) <= 0) continue;
                people.add(st.user(uid));
            }
            people = st.usersSorted(people);
            int limit = q.qi("limit", 35);
            List<JsonObject> out = new ArrayList<>();
            for (Store.User u : people.subList(0, Math.min(limit, people.size()))) {
                JsonObject l = st.lightUser(u);
                out.add(Json.o("user_id", u.id, "acknowledged_at", e.acks.get(u.id), "display_name", u.name(),
                        "profile_photo_id", Json.s(l, "profile_photo_id"), "job_title", Json.s(l, "job_title"), "initials", u.initials(),
                        "company_name", Json.s(l, "company_name")));
            }
            return page(out, people.size() > out.size());
        });
        r.add("GET", "feed/events/{id}/reactions", q -> {
            Store.Event e = event(st, q);
            String before = q.q("before_date"), type = q.q("reaction");
            List<String> ids = new ArrayList<>(e.reactions.keySet());
            ids.sort((a, b) -> Json.cmp(e.reactions.get(b)[1], e.reactions.get(a)[1]));
            List<JsonObject> out = new ArrayList<>();
            int limit = q.qi("limit", 35), total = 0;
            for (String uid : ids) {
                String[] rx = e.reactions.get(uid);
                if (type != null && !type.equals(rx[0])) continue;
                if (before != null && Json.time(before) != null && Json.cmp(rx[1], before) >= 0) continue;
                total++;
                if (out.size() < limit) out.add(st.eventReaction(e, uid));
            }
            return page(out, total > out.size());
        });
        r.add("PUT", "feed/events/{id}/reactions", q -> {
            Store.Event e = event(st, q);
            JsonElement v = q.json().get("reaction");
            String type = v == null || v.isJsonNull() ? null : v.getAsString();
            if (type == null || type.isBlank()) e.reactions.remove(q.user.id);
            else {
                String[] old = e.reactions.put(q.user.id, new String[]{type, Json.now()});
                if (old == null && e.creatorId != null && !e.creatorId.equals(q.user.id))
                    s.pubNotification(st.notify(e.creatorId, "feed_reaction", q.user.name() + " reacted to your post", Store.openEvent(e.id), q.user));
            }
            s.pubEvent(e, "updated");
            return ok(st.event(e, q.user, 2));
        });
        r.add("POST", "feed/events/{id}/remind", q -> {
            Store.Event e = event(st, q);
            requireAuthor(e, q.user);
            int n = 0;
            for (String uid : st.audience(e)) {
                if (uid.equals(e.creatorId) || (e.live != null && e.acks.containsKey(uid)) || (e.live == null && e.views.containsKey(uid))) continue;
                s.pubNotification(st.notify(uid, "feed_reminder", q.user.name() + " sent a reminder about a post", Store.openEvent(e.id), q.user));
                n++;
            }
            return ok(Json.o("reminded", n));
        });
        r.add("POST", "feed/events/{id}/clicked", q -> {
            Store.Event e = event(st, q);
            e.clicks++;
            e.clickers.add(q.user.id);
            return ok(new JsonObject());
        });
        // Reached through the app's client-action POST from the buttons the card bodies carry.
        r.add("POST", "feed/events/{id}/acknowledge", q -> {
            Store.Event e = event(st, q);
            if (e.live == null || !"template_acknowledge".equals(Json.s(e.live, "type"))) throw Http.invalid("event_id", "This post has no acknowledgement");
            if (q.user.id.equals(e.creatorId)) throw Http.forbidden("An author does not acknowledge their own post");
            e.acks.putIfAbsent(q.user.id, Json.now());
            s.pubEvent(e, "updated");
            return ok(new JsonObject());
        });
        r.add("POST", "feed/events/{id}/vote", q -> {
            Store.Event e = event(st, q);
            if (e.live == null || !"template_vote".equals(Json.s(e.live, "type"))) throw Http.invalid("event_id", "This post has no vote");
            String option = q.q("option") != null ? q.q("option") : Json.s(q.json(), "option");
            if (!Json.strs(e.live, "options").contains(option)) throw Http.invalid("option", "Unknown option");
            e.votes.put(q.user.id, option);
            s.pubEvent(e, "updated");
            return ok(new JsonObject());
        });

        r.add("PUT", "feed", q -> {
            JsonObject b = q.json();
            String read = Json.norm(Json.s(b, "read"));
            if (read != null && (q.user.feedLastRead == null || Json.cmp(read, q.user.feedLastRead) > 0)) q.user.feedLastRead = read;
            JsonElement seen = b.get("feed_events_seen");
            if (seen != null && seen.isJsonArray()) {
                for (JsonElement x : seen.getAsJsonArray()) {
                    JsonObject o = x.getAsJsonObject();
                    Store.Event e = st.events.get(Json.s(o, "event_id"));
                    if (e != null && st.canSee(e, q.user)) {
                        String at = Json.norm(Json.s(o, "seen_at"));
                        e.views.putIfAbsent(q.user.id, at == null ? Json.now() : at);
                    }
                }
            }
            String last = q.user.feedLastRead;
            s.polling.publish(List.of(q.user.id), "feed", "updated", q.user.id, x -> Json.o("entity", Json.o("last_read", last)));
            return ok(new JsonObject());
        });

        r.add("PUT", "feed/services/{serviceId}/categories", q -> {
            JsonObject b = q.json();
            String cat = Json.s(b, "category_id");
            if (cat == null) throw Http.invalid("category_id", "category_id is required");
            st.feedCategories.computeIfAbsent(q.user.id, k -> new java.util.HashMap<>())
                    .computeIfAbsent(q.p("serviceId"), k -> new java.util.LinkedHashMap<>()).put(cat, Json.bool(b, "enabled"));
            return ok(Json.o("categories", st.feedCategories.get(q.user.id).get(q.p("serviceId"))));
        });

        r.add("POST", "share/message", q -> {
            JsonObject b = q.json();
            JsonObject rec = Json.obj(b, "recipients");
            JsonObject quoted = Json.obj(b, "message");
            String text = Json.s(b, "comment");
            String quote = null;
            if (quoted != null) {
                String mid = Json.s(quoted, "id") != null ? Json.s(quoted, "id") : Json.s(quoted, "message_id");
                Store.Msg m = mid == null ? null : st.msgs.get(mid);
                if (mid != null && (m == null || !st.canSee(st.convs.get(m.convId), q.user))) throw Http.notFound("Message");
                quote = m != null ? m.text : Json.s(quoted, "text") != null ? Json.s(quoted, "text") : Json.s(quoted, "message");
            }
            String body = (text == null ? "" : text) + (quote == null ? "" : "\n\n> " + quote.replace("\n", "\n> "));
            JsonObject post = Json.o("event_id", Json.id(""), "user_ids", Json.strs(rec, "users"), "group_ids", Json.strs(rec, "groups"),
                    "organisation_ids", Json.strs(rec, "organisations"), "allow_comments", true, "notify", false,
                    "compose", Json.o("text", body.trim()));
            Store.Event e = createOrEdit(s, q.user, post, false);
            return ok(Json.o("event_id", e.id));
        });

        r.add("GET", "share/page-preview/{url}", q -> {
            String url = q.p("url");
            URI uri;
            try {
                uri = URI.create(url.contains("://") ? url : "https://" + url);
            } catch (IllegalArgumentException ex) {
                throw Http.invalid("url", "Not a URL");
            }
            if (uri.getHost() == null) throw Http.invalid("url", "Not a URL");
            String path = uri.getPath() == null ? "" : uri.getPath();
            String title = uri.getHost().replaceFirst("^www\\.", "");
            return ok(Json.o("url", uri.toString(), "title", title, "description", path.isEmpty() || path.equals("/") ? title : path, "image_url", null));
        });

        r.add("GET", "picker/feed-recipients", q -> {
            String query = q.q("query");
            Store.Event e = q.q("event_id") == null ? null : st.events.get(q.q("event_id"));
            List<JsonObject> all = new ArrayList<>();
            for (Store.Group g : st.groups.values()) {
                if (!Json.contains(g.name(), query)) continue;
                boolean member = g.members.containsKey(q.user.id);
                if (!member && "private".equals(Json.s(g.p, "visibility")) && !q.user.admin) continue;
                all.add(Json.o("group", Json.o("group", st.lightGroup(g), "is_member", member,
                        "can_post", st.canPostToFeed(g, q.user.id) || (!member && q.user.admin),
                        "feed_posting_restriction", Json.s(st.group(g, null), "feed_posting_restriction"),
                        "existing_recipient", e != null && e.groupIds.contains(g.id))));
            }
            for (Store.User u : st.usersSorted(st.users.values())) {
                if (u == q.user || "WAITING_LIST".equals(u.status) || !(Json.contains(u.name(), query) || Json.contains(u.email, query))) continue;
                all.add(Json.o("user", Json.o("user", st.lightUser(u), "existing_recipient", e != null && e.userIds.contains(u.id))));
            }
            int pg = q.qi("page", 1), lim = q.qi("limit", 35);
            return page(Json.o("results", Store.page(all, pg, lim)), Store.hasMore(all.size(), pg, lim));
        });
        r.add("GET", "picker/feed-senders", q -> {
            String query = q.q("query");
            List<JsonObject> all = new ArrayList<>();
            if (Json.contains(q.user.name(), query)) {
                JsonObject l = st.lightUser(q.user);
                all.add(Json.o("id", q.user.id, "entity_type", "user", "display_name", q.user.name(), "profile_photo_id", Json.s(l, "profile_photo_id"),
                        "first_name", Json.s(l, "first_name"), "second_name", Json.s(l, "second_name"), "initials", q.user.initials(),
                        "company_name", Json.s(l, "company_name"), "job_title", Json.s(l, "job_title"), "department", Json.s(l, "department_name")));
            }
            for (JsonObject a : st.aliases.values()) {
                List<String> users = Json.strs(a, "user_ids");
                if (Boolean.FALSE.equals(Json.b(a, "enabled")) || (!users.isEmpty() && !users.contains(q.user.id) && !q.user.admin)) continue;
                if (!Json.contains(Json.s(a, "title"), query)) continue;
                all.add(Json.o("id", Json.s(a, "id"), "entity_type", "alias", "display_name", Json.s(a, "title"),
                        "profile_photo_id", Json.s(a, "profile_photo_id"), "title", Json.s(a, "title"), "subtitle", Json.s(a, "subtitle")));
            }
            int pg = q.qi("page", 1), lim = q.qi("limit", 35);
            return page(Json.o("results", Store.page(all, pg, lim)), Store.hasMore(all.size(), pg, lim));
        });

        r.add("GET", "search/feed", q -> {
            String query = q.q("query");
            if (query == null || query.isEmpty()) return page(Json.o("results", List.of()), false); // nothing, and no query: the app shows its recent searches
            List<JsonObject> out = new ArrayList<>();
            for (Store.Event e : visible(st, q.user)) {
                Store.User c = st.user(e.creatorId);
                if (Json.contains(e.title, query) || Json.contains(e.text, query) || (c != null && Json.contains(c.name(), query)))
                    out.add(st.event(e, q.user, 0));
            }
            int pg = q.qi("page", 1);
            return page(Json.o("results", Store.page(out, pg, 20), "query", query == null ? "" : query), Store.hasMore(out.size(), pg, 20));
        });

        r.add("GET", "analytics/trending-feed-posts", q -> {
            String from = q.q("from"), to = q.q("to");
            List<String> groups = split(q.q("group_ids"));
            boolean decay = !"true".equalsIgnoreCase(q.q("disable_time_decay"));
            List<Store.Event> list = new ArrayList<>();
            for (Store.Event e : visible(st, q.user)) {
                if (from != null && Json.time(from) != null && Json.cmp(e.createdAt, from) < 0) continue;
                if (to != null && Json.time(to) != null && Json.cmp(e.createdAt, to) > 0) continue;
                if (!groups.isEmpty() && groups.stream().noneMatch(e.groupIds::contains)) continue;
                list.add(e);
            }
            long now = System.currentTimeMillis();
            list.sort((a, b) -> Double.compare(score(st, b, decay, now), score(st, a, decay, now)));
            int pg = q.qi("page", 1), lim = q.qi("limit", 10);
            List<JsonObject> out = new ArrayList<>();
            for (Store.Event e : Store.page(list, pg, lim)) out.add(st.event(e, q.user, 0));
            return page(out, Store.hasMore(list.size(), pg, lim));
        });
    }

    // ---------------------------------------------------------------- helpers

    /** LightweightRecipientResource of a user, or null. */
    private static JsonObject recipient(Store.User u) {
        return u == null ? null : Json.o("id", u.id, "entity_type", "user", "display_name", u.name(), "profile_photo_id", Json.s(u.p, "profile_photo_id"));
    }

    private static double score(Store st, Store.Event e, boolean decay, long now) {
        Store.Conv c = st.convs.get(e.convId);
        int comments = 0;
        if (c != null) for (Store.Msg m : c.messages) if (m.deletedBy == null) comments++;
        double raw = e.reactions.size() + 2.0 * comments + 0.5 * e.views.size() + e.clickers.size();
        if (!decay || Json.time(e.createdAt) == null) return raw;
        double hours = Math.max(0, (now - Json.time(e.createdAt).toEpochMilli()) / 3_600_000.0);
        return raw / Math.pow(hours + 2, 1.5);
    }

    private static List<String> split(String v) {
        List<String> out = new ArrayList<>();
        if (v != null) for (String p : v.split(",")) if (!p.isBlank()) out.add(p.trim());
        return out;
    }

    private static List<Store.Event> sorted(java.util.Collection<Store.Event> in) {
        List<Store.Event> l = new ArrayList<>(in);
        l.sort((a, b) -> Json.cmp(b.createdAt, a.createdAt));
        return l;
    }

    /** Delivered, undeleted posts the user may see (and the user's own failed ones), newest first. */
    static List<Store.Event> visible(Store st, Store.User u) {
        List<Store.Event> out = new ArrayList<>();
        for (Store.Event e : sorted(st.events.values())) if (st.canSee(e, u) && (st.delivered(e) || "error".equals(e.bodyState))) out.add(e);
        return out;
    }

    private static Http.Resp feedPage(Store st, Http.Req q, List<Store.Event> list, String before, int limit, Set<String> injected) {
        List<JsonObject> out = new ArrayList<>();
        int total = 0;
        for (Store.Event e : list) {
            if (before != null && Json.time(before) != null && Json.cmp(e.createdAt, before) >= 0) continue;
            total++;
            if (out.size() >= Math.max(1, limit)) continue;
            JsonObject view = st.event(e, q.user, 2);
            if (injected.contains(e.id)) view.addProperty("is_injected", true);
            out.add(view);
        }
        return page(Json.o("last_read", q.user.feedLastRead, "events", out), total > out.size());
    }

    private static Store.Event event(Store st, Http.Req q) {
        Store.Event e = st.events.get(q.p("id"));
        if (!st.canSee(e, q.user)) throw Http.notFound("Post");
        return e;
    }

    private static void requireAuthor(Store.Event e, Store.User u) {
        if (!u.id.equals(e.creatorId) && !u.admin) throw Http.forbidden("Only the author can do this");
    }

    private static void deliver(StubServer s, Store.Event e) {
        Store st = s.store;
        e.state = "delivered";
        s.pubEvent(e, "created");
        if (!"important".equals(e.eventType) && !Json.bool(e.compose, "notify_flag")) return;
        Store.User from = st.user(e.creatorId);
        for (String uid : st.audience(e)) {
            if (uid.equals(e.creatorId)) continue;
            s.pubNotification(st.notify(uid, "feed_post", (from == null ? "Someone" : from.name()) + " posted: "
                    + (e.title != null ? e.title : e.text == null ? "" : e.text), Store.openEvent(e.id), from));
        }
    }

    /** POST feed/events (FeedPreviewResource): create, preview (not stored), edit (is_edit) or retry. */
    static Store.Event createOrEdit(StubServer s, Store.User u, JsonObject b, boolean retry) {
        Store st = s.store;
        String id = Json.s(b, "event_id");
        if (id == null || id.isBlank()) throw Http.invalid("event_id", "event_id is required");
        JsonObject compose = Json.obj(b, "compose");
        if (compose == null) throw Http.invalid("compose", "compose is required");
        Store.Event existing = st.events.get(id);
        boolean preview = Json.bool(b, "preview");
        boolean edit = Json.bool(b, "is_edit");
        // a failed post sent again without its content (the app rebuilds it from its card, text left out): what is held is sent
        if (existing != null && "error".equals(existing.bodyState) && !preview && Json.s(compose, "text") == null
                && Json.s(compose, "markdown_text") == null && Json.s(compose, "title") == null) compose = existing.compose;
        if (existing != null && !preview) {
            if (!edit && !retry) {
                if (!u.id.equals(existing.creatorId)) throw Http.invalid("event_id", "A post with this id already exists");
                return existing;
            }
            if (!u.id.equals(existing.creatorId) && !u.admin) throw Http.forbidden("Only the author can edit this post");
        } else if (edit && !preview) {
            throw Http.notFound("Post");
        }
        List<String> userIds = Json.strs(b, "user_ids"), groupIds = Json.strs(b, "group_ids"), orgIds = Json.strs(b, "organisation_ids");
        if (existing != null && userIds.isEmpty() && groupIds.isEmpty() && orgIds.isEmpty()) {
            userIds = new ArrayList<>(existing.userIds);
            groupIds = new ArrayList<>(existing.groupIds);
            orgIds = new ArrayList<>(existing.orgIds);
        }
        if (userIds.isEmpty() && groupIds.isEmpty() && orgIds.isEmpty()) throw Http.invalid("recipients", "Choose at least one recipient");
        for (String uid : userIds) if (st.user(uid) == null) throw Http.invalid("user_ids", "Unknown user " + uid);
        for (String gid : groupIds) {
            Store.Group g = st.groups.get(gid);
            if (g == null) throw Http.invalid("group_ids", "Unknown group " + gid);
            if (!st.canPostToFeed(g, u.id) && !u.admin)
                throw Http.forbidden("You cannot post to " + g.name());
        }
        for (String oid : orgIds) if (!st.orgId.equals(oid)) throw Http.invalid("organisation_ids", "Unknown organisation " + oid);
        String alias = Json.s(b, "alias_id");
        if (alias != null && !st.aliases.containsKey(alias)) throw Http.invalid("alias_id", "Unknown alias");
        String postType = Json.s(b, "post_type_id");
        if (postType != null && st.postType(postType) == null) throw Http.invalid("post_type_id", "Unknown post type");
        String text = Json.s(compose, "markdown_text") != null ? Json.s(compose, "markdown_text") : Json.s(compose, "text");
        String title = Json.s(compose, "title");
        JsonObject live = Json.obj(compose, "live_data");
        if ((text == null || text.isBlank()) && (title == null || title.isBlank()) && Json.strs(compose, "media").isEmpty()
                && Json.strs(compose, "attachments").isEmpty() && Json.obj(compose, "link") == null && Json.obj(compose, "video") == null && live == null)
            throw Http.invalid("compose", "The post is empty");
        if (live != null && "template_vote".equals(Json.s(live, "type")) && Json.strs(live, "options").size() < 2)
            throw Http.invalid("options", "A vote needs at least two options");

        Store.Event e = existing != null && !preview ? existing : new Store.Event();
        Set<String> before = existing != null ? st.audience(existing) : Set.of();
        e.id = id;
        if (e.createdAt == null) e.createdAt = Json.now();
        if (e.creatorId == null) e.creatorId = u.id;
        e.storyId = Json.s(b, "story_id") != null ? Json.s(b, "story_id") : e.storyId != null ? e.storyId : id;
        e.aliasId = alias;
        e.eventType = Json.s(b, "event_type") != null ? Json.s(b, "event_type") : "default";
        e.postTypeId = postType;
        e.allowComments = !b.has("allow_comments") || Json.bool(b, "allow_comments");
        e.title = title;
        e.text = text;
        e.live = live == null ? (existing != null ? existing.live : null) : Json.o("type", Json.s(live, "type"), "options", Json.strs(live, "options"));
        if (live != null && live.has("is_archivable")) e.archivable = Json.bool(live, "is_archivable");
        e.compose = Json.copy(compose);
        e.compose.addProperty("notify_flag", Json.bool(b, "notify"));
        e.previewAttachments = b.get("preview_attachments");
        e.userIds.clear();
        e.userIds.addAll(userIds);
        e.groupIds.clear();
        e.groupIds.addAll(groupIds);
        e.orgIds.clear();
        e.orgIds.addAll(orgIds);
        JsonObject schedule = Json.obj(b, "schedule");
        if (schedule != null) e.deliverySchedule = schedule;
        JsonObject feature = Json.obj(b, "feature_schedule");
        if (feature != null) e.featureSchedule = feature;
        e.body = st.cardBody(id, title, text, Json.strs(compose, "media"), Json.strs(compose, "attachments"), Json.obj(compose, "link"),
                Json.obj(compose, "video"), e.live);
        if (preview) {
            e.state = "preview";
            return e;
        }
        if (e.convId == null) {
            Store.Conv c = new Store.Conv();
            c.id = Json.id("c-");
            c.eventId = e.id;
            c.p.addProperty("type", "feed_comments");
            c.p.addProperty("created_at", e.createdAt);
            st.convs.put(c.id, c);
            e.convId = c.id;
        }
        boolean isNew = existing == null;
        st.events.put(e.id, e);
        u.settings.addProperty("posted_to_feed", true);
        e.bodyState = "ok";
        if (isNew && s.refuseNextPost) { // its body failed: only its author sees it, to send it again or delete it
            s.refuseNextPost = false;
            e.state = "aborted";
            e.bodyState = "error";
            s.pubEvent(e, "created", List.of(u.id));
            return e;
        }
        String sendAt = Json.s(e.deliverySchedule, "send_at");
        if (sendAt != null && Json.cmp(sendAt, Json.now()) > 0) {
            e.state = "scheduled";
            return e;
        }
        if (isNew || "scheduled".equals(e.state) || "aborted".equals(e.state) || retry) {
            deliver(s, e);
        } else {
            Set<String> to = new LinkedHashSet<>(before);
            to.addAll(st.audience(e));
            s.pubEvent(e, "updated", to);
        }
        return e;
    }
}
