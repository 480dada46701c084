/*
 * Callback contract: request the given permissions and pass a PermissionResult to then.
 */
package com.welleno.android.ui.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;


public interface PermissionRequester {

    void requestPermissions(Function1<? super PermissionResult, Unit> then,
            String... permissions);
}
