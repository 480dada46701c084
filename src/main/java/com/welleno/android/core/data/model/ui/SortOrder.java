/*
 * Five fixed sort-order constants with no behavior attached.
 */
package com.welleno.android.core.data.model.ui;

public enum SortOrder {
    Default,
    Feed,
    Chats,
    Directory,
    Hub
}
