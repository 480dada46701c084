package navigation;

import androidx.fragment.app.Fragment;

/**
 * The "show this fragment" event under the name the post screen posts it: the same event as
 * {@link FragmentAction}, which the main screen handles.
 */
public final class FragmentNavigationAction extends FragmentAction {
    public FragmentNavigationAction(Fragment fragment) {
        super(fragment);
    }
}
