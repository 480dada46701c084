/*
 * Component interface whose inject fills an AliasSelector's fields. AliasSelectorBase casts its
 * component to this type.
 */
package com.welleno.android.ui.feed.eventdetail.aliasselector;

public interface AliasSelectorInjector {
    void inject(AliasSelector aliasSelector);
}
