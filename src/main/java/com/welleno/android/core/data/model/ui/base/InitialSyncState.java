/*
 * Three states declared in order NotStarted, InProgress, Complete, with no behavior.
 */
package com.welleno.android.core.data.model.ui.base;

public enum InitialSyncState {
    NotStarted,
    InProgress,
    Complete
}
