package app.navigation;

import androidx.fragment.app.Fragment;

/**
 * The "show this fragment" event under the name the survey launcher posts it: the same event as
 * {@link navigation.FragmentAction}, which the main screen handles.
 */
public final class NavigationEvent extends navigation.FragmentAction {
    public NavigationEvent(Fragment fragment) {
        super(fragment);
    }
}
