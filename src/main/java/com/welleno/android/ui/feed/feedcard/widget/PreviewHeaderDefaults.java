/*
 * Empty final class with no fields or methods.
 */
package com.welleno.android.ui.feed.feedcard.widget;

public final class PreviewHeaderDefaults {
}
