package com.welleno.android.ui.base;

public interface PermissionRequester {

    /**
     * The then callback receives the outcome as a PermissionResult.
     */
    void requestPermissions(ni.l_2<? super PermissionResult, ci.w_2> then,
            String... permissions);
}
