/*
 * Provides a String-keyed HashMap for analytics properties, adding putIfNotNull to skip absent
 * values and allow chaining. Each overridden Map method first rejects non-String keys, then
 * forwards to a named helper that calls the HashMap implementation through super, so overrides and
 * helpers never call each other in a loop. MixpanelTracker builds one per trackSettings call and
 * hands it to Mixpanel as super properties.
 */
package analytics;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

// Keys are always strings; lookups with other key types get the empty result.
public final class PropertyMap extends HashMap<String, Object> {
    /**
     * A null value leaves the key absent; the same map is returned so calls can be chained, though
     * trackSettings ignores the result.
     */
    public final PropertyMap putIfNotNull(String key, Object value) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (value != null) {
            super.put(key, value);
        }

        return this;
    }

    public Set<String> keys() {
        return super.keySet();
    }

    public Object removeKey(String key) {
        return super.remove(key);
    }

    @Override
    public final boolean remove(Object k, Object v) {
        // A null value never matches, so remove(k, null) returns false even when k maps to null.
        return v == null ? false : (!(k instanceof String) ? false : this.removeEntry((String) k, v));
    }

    public Collection<Object> allValues() {
        return super.values();
    }

    @Override
    public final Set<Map.Entry<String, Object>> entrySet() {
        return this.entries();
    }

    @Override
    public final Object getOrDefault(Object k, Object defaultValue) {
        return !(k instanceof String) ? defaultValue : this.getOrDefaultValue((String) k, defaultValue);
    }

    @Override
    public final Object remove(Object k) {
        return !(k instanceof String) ? null : this.removeKey((String) k);
    }

    @Override
    public final Set<String> keySet() {
        return this.keys();
    }

    @Override
    public final int size() {
        return this.getCount();
    }

    @Override
    public final Object get(Object k) {
        return !(k instanceof String) ? null : this.getValue((String) k);
    }

    @Override
    public final boolean containsKey(Object k) {
        return !(k instanceof String) ? false : this.hasKey((String) k);
    }

    /**
     * These helpers must call super, because routing them through the overridden methods would
     * recurse forever, for example from entrySet to entries and back.
     */
    public Set<Map.Entry<String, Object>> entries() {
        return super.entrySet();
    }

    public Object getOrDefaultValue(String key, Object defaultValue) {
        return super.getOrDefault(key, defaultValue);
    }

    public Object getValue(String key) {
        return super.get(key);
    }

    public int getCount() {
        return super.size();
    }

    public boolean hasKey(String key) {
        return super.containsKey(key);
    }

    public boolean removeEntry(String key, Object value) {
        return super.remove(key, value);
    }

    @Override
    public final Collection<Object> values() {
        return this.allValues();
    }

    /**
     * size is the initial capacity only, not a limit.
     */
    public PropertyMap(int size) {
        super(size);
    }
}
