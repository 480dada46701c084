/*
 * View contract for showing the selected debug server name and whether production is active.
 */
package com.welleno.android.ui.login;

import com.welleno.android.ui.base.BaseView;

public interface DebugLoginView extends BaseView {
    void showDebugUrl(String name, boolean isFeatureEnabled);
}
