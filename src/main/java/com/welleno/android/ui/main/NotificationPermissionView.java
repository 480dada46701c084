package com.welleno.android.ui.main;

/**
 * A screen that asks for the notification permission once it is shown (MainActivityBase does the
 * asking).
 */
public interface NotificationPermissionView {
}
