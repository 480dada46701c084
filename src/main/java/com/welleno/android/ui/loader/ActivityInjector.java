/*
 * Implemented by the generated activity component to fill BrowsableActivity's injected fields.
 */
package com.welleno.android.ui.loader;

public interface ActivityInjector {
    void inject(BrowsableActivity browsableActivity);
}
