package navigation;

import app.navigation.host.NavigationHostFragment;

/**
 * A screen that holds a stack of child screens (NavigationHostFragment): its children open the
 * next screen and go back through its navigator.
 */
public interface NavigationHost {
    NavigationHostFragment.NavigationController getNavigator();
}
