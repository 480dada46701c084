/*
 * Activity that declares nothing beyond what HiltBaseActivity provides.
 */
package com.welleno.android.ui.base;

public final class EmptyActivity extends HiltBaseActivity {
}
