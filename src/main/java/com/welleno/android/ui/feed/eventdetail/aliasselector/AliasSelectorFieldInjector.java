/*
 * Static setters that injection uses to assign each dependency of AliasSelector. Unlike the setter
 * methods on AliasSelector, they write the fields with no null check.
 */
package com.welleno.android.ui.feed.eventdetail.aliasselector;

import alias2.AliasSenderState;

import app.sync.SyncManager;

public final class AliasSelectorFieldInjector {
    public static void injectChooseAliasState(AliasSelector $this, AliasSenderState chooseAliasState) {
        $this.chooseAliasState = chooseAliasState;
    }

    public static void injectDataManager(AliasSelector $this, SyncManager dataManager) {
        $this.dataManager = dataManager;
    }

    public static void injectPresenter(AliasSelector $this, AliasSelectorPresenter presenter) {
        $this.presenter = presenter;
    }
}
