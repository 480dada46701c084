/*
 * Exposes a Fragment, under the accessor name getNavigator.
 */
package app.di.providers;

import androidx.fragment.app.Fragment;

public interface HasFragment {
    Fragment getNavigator();
}
