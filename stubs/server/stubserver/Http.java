// Stands in for the product's REST backend (test stand-in, not the real service).
// Request/response types, routing and multipart parsing for the stand-in server.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Http {
    private Http() {
    }

    /** A JSON error reply; the body is shaped like the app's ServerError. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final JsonObject body;

        ApiError(int status, String code, String message) {
            this(status, code, message, null);
        }

        ApiError(int status, String code, String message, JsonObject data) {
            super(message);
            this.status = status;
            this.body = Json.o("code", code, "message", message, "data", data);
        }

        ApiError oauth(String error, String description) {
            body.addProperty("error", error);
            body.addProperty("error_description", description);
            return this;
        }
    }

    static ApiError notFound(String what) {
        return new ApiError(404, "NOT_FOUND", what + " not found");
    }

    static ApiError invalid(String field, String message) {
        return new ApiError(422, "VALIDATION_ERROR", message, Json.o(field, message));
    }

    static ApiError forbidden(String message) {
        return new ApiError(403, "INSUFFICIENT_PRIVILEGES", message);
    }

    static final class Part {
        String name;
        String fileName;
        String contentType;
        byte[] data;

        String text() {
            String t = new String(data, StandardCharsets.UTF_8);
            // Retrofit's Gson converter writes a String @Part as a JSON string literal.
            if (t.length() >= 2 && t.startsWith("\"") && t.endsWith("\"")) {
                try {
                    return Json.parse(t).getAsString();
                } catch (RuntimeException ignored) {
                }
            }
            return t;
        }
    }

    static final class Req {
        String method;
        String path;
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, List<String>> query = new LinkedHashMap<>();
        Headers headers;
        byte[] body = new byte[0];
        Store.User user;
        String token;
        private JsonObject json;
        private List<Part> parts;

        String p(String name) {
            return params.get(name);
        }

        String q(String name) {
            List<String> v = query.get(name);
            if (v == null || v.isEmpty()) return null;
            String s = v.get(v.size() - 1);
            return s == null || s.isEmpty() ? null : s;
        }

        boolean has(String name) {
            return query.containsKey(name);
        }

        int qi(String name, int def) {
            String s = q(name);
            if (s == null) return def;
            try {
                return Integer.parseInt(s.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        Boolean qb(String name) {
            String s = q(name);
            return s == null ? null : Boolean.valueOf("true".equalsIgnoreCase(s) || "1".equals(s));
        }

        String header(String name) {
            return headers == null ? null : headers.getFirst(name);
        }

        String contentType() {
            String c = header("Content-Type");
            return c == null ? "" : c.toLowerCase(Locale.ROOT);
        }

        /** The body as a JSON object: JSON, or a url-encoded form turned into one; {} when empty. */
        JsonObject json() {
            if (json != null) return json;
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (contentType().contains("application/x-www-form-urlencoded") && !text.startsWith("{")) {
                json = new JsonObject();
                for (Map.Entry<String, List<String>> e : parseQuery(text, true).entrySet())
                    json.addProperty(e.getKey(), e.getValue().get(e.getValue().size() - 1));
                return json;
            }
            JsonElement e;
            try {
                e = Json.parse(text);
            } catch (RuntimeException ex) {
                throw new ApiError(400, "BAD_REQUEST", "Body is not valid JSON");
            }
            json = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            return json;
        }

        List<Part> parts() {
            if (parts == null) parts = parseMultipart(header("Content-Type"), body);
            return parts;
        }

        Part part(String name) {
            for (Part p : parts()) if (name.equals(p.name)) return p;
            return null;
        }

        String partText(String name) {
            Part p = part(name);
            return p == null ? null : p.text();
        }

        /** The file parts (those with a file name), in order. */
        List<Part> files() {
            List<Part> out = new ArrayList<>();
            for (Part p : parts()) if (p.fileName != null) out.add(p);
            return out;
        }
    }

    static final class Resp {
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        byte[] body = new byte[0];
        Map<String, String> headers = new LinkedHashMap<>();

        static Resp json(int status, JsonElement body) {
            Resp r = new Resp();
            r.status = status;
            r.body = Json.GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Resp bytes(int status, String contentType, byte[] data) {
            Resp r = new Resp();
            r.status = status;
            r.contentType = contentType;
            r.body = data == null ? new byte[0] : data;
            return r;
        }

        static Resp empty(int status) {
            Resp r = new Resp();
            r.status = status;
            r.contentType = null;
            return r;
        }

        Resp header(String k, String v) {
            headers.put(k, v);
            return this;
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** One declared endpoint. Segments are literals, {name}, or a trailing {name*} for the rest. */
    static final class Route {
        final String method;
        final String[] segs;
        final boolean auth;
        final boolean lock;
        final Handler h;
        final int score;

        Route(String method, String pattern, boolean auth, boolean lock, Handler h) {
            this.method = method;
            this.segs = pattern.isEmpty() ? new String[0] : pattern.split("/");
            this.auth = auth;
            this.lock = lock;
            this.h = h;
            int s = 0;
            for (String seg : segs) s += seg.startsWith("{") ? (seg.endsWith("*}") ? 0 : 10) : 100;
            this.score = s * 100 + segs.length;
        }

        boolean match(String[] path, Map<String, String> out) {
            Map<String, String> got = new LinkedHashMap<>();
            for (int i = 0; i < segs.length; i++) {
                String seg = segs[i];
                if (seg.startsWith("{") && seg.endsWith("*}")) {
                    if (i >= path.length) return false;
                    got.put(seg.substring(1, seg.length() - 2), String.join("/", Arrays.copyOfRange(path, i, path.length)));
                    out.putAll(got);
                    return true;
                }
                if (i >= path.length) return false;
                if (seg.startsWith("{")) got.put(seg.substring(1, seg.length() - 1), path[i]);
                else if (!seg.equals(path[i])) return false;
            }
            if (path.length != segs.length) return false;
            out.putAll(got);
            return true;
        }
    }

    static final class Router {
        final List<Route> routes = new ArrayList<>();

        void add(String method, String pattern, Handler h) {
            routes.add(new Route(method, pattern, true, true, h));
        }

        void open(String method, String pattern, Handler h) {
            routes.add(new Route(method, pattern, false, true, h));
        }

        void raw(String method, String pattern, boolean auth, Handler h) {
            routes.add(new Route(method, pattern, auth, false, h));
        }

        /** The most specific route for the path and method, or null; params are filled in. */
        Route find(String method, String[] path, Map<String, String> params, boolean[] pathKnown) {
            Route best = null;
            Map<String, String> bestParams = null;
            for (Route r : routes) {
                Map<String, String> p = new LinkedHashMap<>();
                if (!r.match(path, p)) continue;
                if (!r.method.equals(method)) {
                    if (r.segs.length == 0 || !r.segs[r.segs.length - 1].endsWith("*}")) pathKnown[0] = true;
                    continue;
                }
                if (best == null || r.score > best.score) {
                    best = r;
                    bestParams = p;
                }
            }
            if (best != null) params.putAll(bestParams);
            return best;
        }
    }

    /** form = true reads '+' as a space (HTML forms); query strings from the app keep '+' literal. */
    static Map<String, List<String>> parseQuery(String raw, boolean form) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq), form);
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1), form);
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }

    static String decode(String s, boolean form) {
        try {
            return URLDecoder.decode(form ? s : s.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    static List<Part> parseMultipart(String contentType, byte[] body) {
        List<Part> parts = new ArrayList<>();
        if (contentType == null || !contentType.toLowerCase(Locale.ROOT).contains("multipart/")) return parts;
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = piece.substring(9).trim();
                if (boundary.startsWith("\"") && boundary.endsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
            }
        }
        if (boundary == null) return parts;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > end) {
                pos = next;
                continue;
            }
            Part part = new Part();
            String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    part.name = attr(line, "name");
                    part.fileName = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(13).trim();
                }
            }
            part.data = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, end));
            parts.add(part);
            pos = next;
        }
        return parts;
    }

    private static String attr(String line, String name) {
        String key = name + "=";
        int i = 0;
        while ((i = line.indexOf(key, i)) >= 0) {
            char before = i == 0 ? ' ' : line.charAt(i - 1);
            if (before == ' ' || before == ';') {
                int s = i + key.length();
                if (s < line.length() && line.charAt(s) == '"') {
                    int e = line.indexOf('"', s + 1);
                    return e < 0 ? line.substring(s + 1) : line.substring(s + 1, e);
                }
                int e = line.indexOf(';', s);
                return (e < 0 ? line.substring(s) : line.substring(s, e)).trim();
            }
            i += key.length();
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
