/*
 * Outcomes a permission request reports back through PermissionRequester's callback.
 */
package com.welleno.android.ui.base;

public enum PermissionResult {
    OK, DENY, NEVER
}
