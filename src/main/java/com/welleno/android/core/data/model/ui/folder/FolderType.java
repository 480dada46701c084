/*
 * Names the ten kinds a folder item can take; declaration order sets each ordinal().
 */
package com.welleno.android.core.data.model.ui.folder;

public enum FolderType {
    Folder,
    QuickLink,
    DefaultContent,
    Shortcut,
    Document,
    ServiceDocument,
    Page,
    Unknown,
    Loading,
    Section
}
