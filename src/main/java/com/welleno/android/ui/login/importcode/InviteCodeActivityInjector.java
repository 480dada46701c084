/*
 * Hook that a dependency component implements to inject an InviteCodeActivity.
 */
package com.welleno.android.ui.login.importcode;

public interface InviteCodeActivityInjector {
    void inject(InviteCodeActivity inviteCodeActivity);
}
