package com.welleno.android.core.data.model.remote.group;

/**
 * Two group filters: Default carries "default", and None returns null from getValue.
 */
public enum GroupFilter {
    Default("default"),
    None(null);

    private final String value;

    private GroupFilter(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
