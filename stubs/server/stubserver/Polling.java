// Stands in for the product's REST backend (test stand-in, not the real service).
// Long-polling sessions of the stand-in server: one queue of sequence-numbered events per session.
//
// A poll reply is the PollingDataResource {"next_sequence_id": n, "data": [event...]}; each event is
// {"id": <entity id>, "entity_type": <kind>, "event_type": <created|updated|deleted|typing>, "data": {...}}.
// entity_type and the shape of "data" (the app's polling/* wrappers):
//   message              {"entity": MessageDataResource, "update_position_date": bool, "latest_story_event_id"?}
//   conversation         {"entity": ConversationItemResource}          (deleted: entity holds only the id)
//   typing               {"user_id", "typing_time"}                    id = conversation id
//   user                 {"entity": UserDataResource}
//   account              {"entity": AccountResource}
//   group                {"entity": GroupDataResource}
//   membership_change    {"affected_entity_type": "user"}              id = group or conversation id, to sessions
//                                                                       subscribed to it with key member_change (and a
//                                                                       group's own members)
//   organisation         {"entity": OrganisationResource}
//   feed                 {"entity": {"last_read"}}
//   feed_event           {"entity": FeedEventResource}
//   folder               {"entity": FolderResource, "section"?: SectionResource}
//   section              {"entity": SectionResource}
//   survey               {"entity": SurveyResource}
//   notification_event   {"entity": NotificationEventResource}
//   notification_centre  {"entity": {"has_unread"}}
//   app                  {"entity": AppDataResource}
//   alias                {"entity": AliasResource}
//   linked_account       {"entity": LinkedAccountResource}
//   connectivity_changed {"connected": [...], "disconnected": [...]}   id = user id
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class Polling {
    static final class Session {
        final String id;
        final String userId;
        long nextSeq = 1;
        final Deque<JsonObject> queue = new ArrayDeque<>();
        /** entity id -> subscription key (default, member_change ...) -> times added and not yet removed (one a screen). */
        final Map<String, Map<String, Integer>> subs = new HashMap<>();
        long lastPoll = System.currentTimeMillis();

        Session(String id, String userId) {
            this.id = id;
            this.userId = userId;
        }
    }

    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private volatile boolean stopped;
    volatile long timeoutMillis = 20_000;

    synchronized Session create(String userId) {
        Session s = new Session(Json.id("p-"), userId);
        sessions.put(s.id, s);
        return s;
    }

    synchronized Session get(String id) {
        return id == null ? null : sessions.get(id);
    }

    synchronized void subscribe(Session s, String entityId, Collection<String> keys) {
        Map<String, Integer> k = s.subs.computeIfAbsent(entityId, x -> new HashMap<>());
        for (String key : keys) k.merge(key, 1, Integer::sum);
    }

    /** Two screens may watch the same entity: a key stays until each that added it has removed it. */
    synchronized void unsubscribe(Session s, String entityId, Collection<String> keys) {
        Map<String, Integer> k = s.subs.get(entityId);
        if (k != null) {
            for (String key : keys) k.computeIfPresent(key, (x, n) -> n > 1 ? n - 1 : null);
            if (k.isEmpty()) s.subs.remove(entityId);
        }
    }

    /** Queues one event for every session of the given users; data is rendered per user. */
    synchronized void publish(Collection<String> userIds, String entityType, String eventType, String id,
                              Function<String, JsonElement> dataFor) {
        Map<String, JsonElement> rendered = new HashMap<>();
        for (Session s : sessions.values()) {
            if (!userIds.contains(s.userId)) continue;
            JsonElement data = rendered.computeIfAbsent(s.userId, dataFor);
            push(s, entityType, eventType, id, data);
        }
        notifyAll();
    }

    /** Queues an event for the sessions subscribed to entityId with the given key. */
    synchronized void publishSubscribed(String entityId, String key, String entityType, String eventType, JsonElement data) {
        publishSubscribed(List.of(), entityId, key, entityType, eventType, data);
    }

    /** As above, and also (once) for every session of the given users. */
    synchronized void publishSubscribed(Collection<String> userIds, String entityId, String key, String entityType, String eventType, JsonElement data) {
        for (Session s : sessions.values()) {
            Map<String, Integer> keys = s.subs.get(entityId);
            if (userIds.contains(s.userId) || (keys != null && keys.containsKey(key))) push(s, entityType, eventType, entityId, data);
        }
        notifyAll();
    }

    private void push(Session s, String entityType, String eventType, String id, JsonElement data) {
        JsonObject ev = Json.o("id", id, "entity_type", entityType, "event_type", eventType, "data", data == null ? null : data.deepCopy());
        ev.addProperty("_seq", s.nextSeq++);
        s.queue.addLast(ev);
        while (s.queue.size() > 5000) s.queue.removeFirst();
    }

    /**
     * Returns the events from sequence id seq on (all pending ones when seq is null), waiting up to the
     * poll timeout for the first one. Events before seq are dropped: the client has them.
     */
    JsonObject poll(Session s, Long seq) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        synchronized (this) {
            s.lastPoll = System.currentTimeMillis();
            while (true) {
                if (seq != null) while (!s.queue.isEmpty() && s.queue.peekFirst().get("_seq").getAsLong() < seq) s.queue.removeFirst();
                if (!s.queue.isEmpty() || stopped || !sessions.containsKey(s.id)) break;
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) break;
                wait(left);
            }
            List<JsonObject> out = new ArrayList<>();
            long next = seq != null ? Math.min(seq, s.nextSeq) : s.nextSeq;
            for (JsonObject ev : s.queue) {
                JsonObject copy = ev.deepCopy();
                long n = copy.remove("_seq").getAsLong();
                out.add(copy);
                next = n + 1;
            }
            if (out.isEmpty() && seq == null) next = s.nextSeq;
            return Json.o("next_sequence_id", next, "data", out);
        }
    }

    synchronized void stop() {
        stopped = true;
        notifyAll();
    }
}
