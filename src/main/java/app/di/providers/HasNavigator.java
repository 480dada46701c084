/*
 * Exposes a BaseFragment, under the accessor name getNavigator.
 */
package app.di.providers;

import com.welleno.android.ui.base.BaseFragment;

public interface HasNavigator {
    BaseFragment getNavigator();
}
