/*
 * Empty marker interface that HelpAction implements, making help links navigation actions.
 */
package com.welleno.android.core.data.model.ui.base;

public interface NavigationAction {
}
