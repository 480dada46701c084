// Stands in for the product's REST backend (test stand-in, not the real service).
// JSON, time and id helpers shared by the stand-in server.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

final class Json {
    private Json() {
    }

    /** Nulls are left out, which the app's Option adapter reads as "absent". */
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Writes explicit nulls too: for the replies whose models read every field as an Option (aliases). */
    static final Gson GSON_NULLS = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    /** Builds an object from key/value pairs; null values are skipped. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            JsonElement v = el(kv[i + 1]);
            if (v != null && !v.isJsonNull()) o.add((String) kv[i], v);
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return null;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) return arr((Collection<?>) v);
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                JsonElement x = el(e.getValue());
                if (x != null) o.add(String.valueOf(e.getKey()), x);
            }
            return o;
        }
        return GSON.toJsonTree(v);
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object x : items) {
            JsonElement e = el(x);
            a.add(e == null ? JsonNull.INSTANCE : e);
        }
        return a;
    }

    static String s(JsonObject o, String k) {
        if (o == null) return null;
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) return e.getAsString();
        return e.toString();
    }

    static Boolean b(JsonObject o, String k) {
        if (o == null) return null;
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return null;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) return p.getAsInt() != 0;
        String t = p.getAsString();
        return "true".equalsIgnoreCase(t) || "1".equals(t);
    }

    static boolean bool(JsonObject o, String k) {
        Boolean v = b(o, k);
        return v != null && v;
    }

    static Integer i(JsonObject o, String k) {
        if (o == null) return null;
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return null;
        try {
            return e.getAsInt();
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    static JsonObject obj(JsonObject o, String k) {
        if (o == null) return null;
        JsonElement e = o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static List<String> strs(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        if (o == null) return out;
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonPrimitive()) out.add(x.getAsString());
                else if (x.isJsonObject() && x.getAsJsonObject().has("id")) out.add(s(x.getAsJsonObject(), "id"));
            }
        } else if (e.isJsonPrimitive()) {
            for (String part : e.getAsString().split(",")) if (!part.isBlank()) out.add(part.trim());
        }
        return out;
    }

    static JsonObject copy(JsonObject o) {
        return o == null ? new JsonObject() : o.deepCopy();
    }

    /** Copies every field of src onto dst (shallow), JSON nulls removing the field. */
    static void merge(JsonObject dst, JsonObject src) {
        if (src == null) return;
        for (Map.Entry<String, JsonElement> e : src.entrySet()) {
            if (e.getValue() == null || e.getValue().isJsonNull()) dst.remove(e.getKey());
            else dst.add(e.getKey(), e.getValue().deepCopy());
        }
    }

    static JsonElement parse(String text) {
        if (text == null || text.isBlank()) return null;
        return JsonParser.parseString(text);
    }

    static boolean contains(String hay, String needle) {
        if (needle == null || needle.isEmpty()) return true;
        return hay != null && hay.toLowerCase(Locale.ROOT).contains(needle.toLowerCase(Locale.ROOT));
    }

    // ---- ids ----

    static String id(String prefix) {
        return prefix + UUID.randomUUID();
    }

    // ---- time: the app reads "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'" in UTC ----

    static final DateTimeFormatter FMT =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'").withZone(ZoneOffset.UTC);
    private static final AtomicLong LAST_MICROS = new AtomicLong();

    /** Strictly increasing, so two events never share a timestamp. */
    static String now() {
        Instant n = Instant.now();
        long micros = n.getEpochSecond() * 1_000_000L + n.getNano() / 1000;
        long m = LAST_MICROS.updateAndGet(prev -> Math.max(prev + 1, micros));
        return FMT.format(Instant.ofEpochSecond(m / 1_000_000L, (m % 1_000_000L) * 1000));
    }

    static String fmt(Instant t) {
        return t == null ? null : FMT.format(t.truncatedTo(ChronoUnit.MICROS));
    }

    /** Lenient parse of the date forms a client may send; null when it isn't a date. */
    static Instant time(String s) {
        if (s == null || s.isBlank()) return null;
        String t = s.trim();
        try {
            return Instant.parse(t);
        } catch (RuntimeException ignored) {
        }
        try {
            return OffsetDateTime.parse(t).toInstant();
        } catch (RuntimeException ignored) {
        }
        try {
            return LocalDateTime.parse(t.replace(' ', 'T')).toInstant(ZoneOffset.UTC);
        } catch (RuntimeException ignored) {
        }
        try {
            return Instant.ofEpochMilli(Long.parseLong(t));
        } catch (RuntimeException ignored) {
        }
        return null;
    }

    /** Normalises a date string to the app's format (stored dates are always in this form). */
    static String norm(String s) {
        Instant t = time(s);
        return t == null ? null : fmt(t);
    }

    /** Compares two dates; unparsable or null sort first. */
    static int cmp(String a, String b) {
        Instant x = time(a), y = time(b);
        if (x == null) return y == null ? 0 : -1;
        if (y == null) return 1;
        return x.compareTo(y);
    }
}
