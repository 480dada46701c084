package navigation;

import androidx.fragment.app.Fragment;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

/**
 * Asks the main screen to show this ready-made fragment (the FragmentLaunch way of opening a hub
 * item, where the opener builds the fragment itself). Also posted as app.navigation.NavigationEvent.
 */
public class FragmentAction implements NavigationAction {
    private final Fragment fragment;

    public FragmentAction(Fragment fragment) {
        this.fragment = fragment;
    }

    public final Fragment getFragment() {
        return this.fragment;
    }
}
