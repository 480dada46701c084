/*
 * Implementers must supply a long id and an int hash.
 */
package com.welleno.android.core.data.model.ui.base;

public interface DiffItem {
    int diffHash();

    long diffId();
}
