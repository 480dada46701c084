/*
 * Puts a NavigationHostFragment with a root screen into a minimal activity, then drives its
 * navigator and the screens' FragmentCallbacks. Each test checks the host's child fragment manager
 * and the activity's own back stack. Fragment transactions are committed asynchronously, so each
 * step that changes the stacks is followed by idle, which runs the main looper until pending work
 * is done. The host is added to the activity under the tag that tagFor gives for the root's name.
 * Screen exercises the callbacks' default behaviour from Java.
 */
package app.navigation.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J15: the navigation host keeps its own stack of screens on its child back stack, each under its
 * name with the root as the first entry; back pops them one at a time (or all but the root), and a
 * host is found under NavigationHostFragment's class name joined to its root's name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavigationHostFragmentTest {

    /** Test-only activity: a plain container for the host (the app's activities need the graph). */
    public static class HostActivity extends FragmentActivity {
        /**
         * View id given to the container; the host is added into the view with this id.
         */
        static final int CONTAINER = 0x7f7f0001;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The activity's only view, so the host fragment fills it.
            FrameLayout container = new FrameLayout(this);
            container.setId(CONTAINER);
            setContentView(container);
        }
    }

    /** A screen that can sit in a host, with FragmentCallbacks' own behaviour. */
    public static class Screen extends Fragment implements FragmentCallbacks {
        /**
         * From Java, a Kotlin interface's default method bodies are reached through its
         * DefaultImpls class, so each method delegates there explicitly.
         */
        @Override public navigation.NavigationHost getNavigationHost() { return FragmentCallbacks.DefaultImpls.getNavigationHost(this); }
        @Override public boolean isNavigable() { return FragmentCallbacks.DefaultImpls.isNavigable(this); }
        @Override public void openFragment(Fragment fragment) { FragmentCallbacks.DefaultImpls.openFragment(this, fragment); }
        @Override public boolean handleBackPress() { return FragmentCallbacks.DefaultImpls.handleBackPress(this); }
        @Override public void closeScreen() { FragmentCallbacks.DefaultImpls.closeScreen(this); }
        @Override public void popToRoot() { FragmentCallbacks.DefaultImpls.popToRoot(this); }
        @Override public void showDialog(int titleRes, int messageRes, kotlin.jvm.functions.Function0<kotlin.Unit> onPositive, Integer positiveRes) {
            FragmentCallbacks.DefaultImpls.showDialog(this, titleRes, messageRes, onPositive, positiveRes);
        }
    }

    private HostActivity activity;
    private NavigationHostFragment host;
    /**
     * The root screen, kept so tests can find it by identity in the child fragment manager.
     */
    private final Screen root = new Screen();

    @Before
    public void showHost() {
        // setup takes the activity through create, start and resume, so fragments can be added at
        // once.
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        // The root is given the name Root, and it sits on the host's child stack under that name.
        host = NavigationHostFragment.newInstance(root, "Root");
        // The host goes into the activity's back stack under the same tag it is added with, and
        // popParent later pops that entry.
        activity.getSupportFragmentManager().beginTransaction()
                .add(HostActivity.CONTAINER, host, NavigationHostFragment.tagFor("Root"))
                .addToBackStack(NavigationHostFragment.tagFor("Root"))
                .commit();
        // commit only queues the transaction; it runs when the looper idles.
        idle();
    }

    private static void idle() {
        // Runs all tasks queued on the paused main looper, including pending fragment
        // transactions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rootIsTheOnlyChildUnderItsNameAndTheHostIsFoundByItsTag() {
        // The expected tag is NavigationHostFragment's full class name followed by Root.
        assertSame(host, activity.getSupportFragmentManager()
                .findFragmentByTag("app.navigation.host.NavigationHostFragmentRoot"));
        assertSame(root, host.getChildFragmentManager().findFragmentByTag("Root"));
        // The root alone makes one entry on the child back stack.
        assertEquals(1, host.getChildFragmentManager().getBackStackEntryCount());
        assertTrue(host.getNavigator().isAtRoot());
    }

    @Test
    public void pushAddsChildrenAndPopGoesBackOneAtATime() {
        Fragment second = new Fragment();
        Fragment third = new Fragment();
        // Each push is run before the next; afterwards Root, Second and Third make three entries.
        host.getNavigator().replaceFragment(second, "Second");
        idle();
        host.getNavigator().replaceFragment(third, "Third");
        idle();

        assertEquals(3, host.getChildFragmentManager().getBackStackEntryCount());
        assertSame(third, host.getChildFragmentManager().findFragmentByTag("Third"));
        assertFalse(host.getNavigator().isAtRoot());

        // One pop removes only Third, which leaves two entries with Second on top.
        host.getNavigator().popChild();
        idle();
        assertEquals(2, host.getChildFragmentManager().getBackStackEntryCount());
        assertNotNull(host.getChildFragmentManager().findFragmentByTag("Second"));
        assertEquals(null, host.getChildFragmentManager().findFragmentByTag("Third"));
    }

    @Test
    public void popAllChildrenLeavesTheRoot() {
        // Both pushes are queued before a single idle, which runs them in order.
        host.getNavigator().replaceFragment(new Fragment(), "Second");
        host.getNavigator().replaceFragment(new Fragment(), "Third");
        idle();

        // Every entry above the root is popped, and the root stays under its name.
        host.getNavigator().popAllChildren();
        idle();

        assertTrue(host.getNavigator().isAtRoot());
        assertSame(root, host.getChildFragmentManager().findFragmentByTag("Root"));
    }

    @Test
    public void popParentRemovesTheHost() {
        // Pops the host itself off the activity's back stack, which then has no entries and no
        // fragment under the host's tag.
        host.getNavigator().popParent();
        idle();

        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(null, activity.getSupportFragmentManager()
                .findFragmentByTag(NavigationHostFragment.tagFor("Root")));
    }

    @Test
    public void aScreenInTheHostOpensTheNextOneThereAndGoesBackUntilTheRoot() {
        // The root lives in a host and finds it; a Screen added to no host is not navigable.
        assertTrue(root.isNavigable());
        assertSame(host, root.getNavigationHost());
        assertFalse(new Screen().isNavigable());

        Screen next = new Screen();
        // The next screen is expected in the same host, under its class's full name.
        root.openFragment(next);
        idle();
        assertSame(next, host.getChildFragmentManager().findFragmentByTag(Screen.class.getName()));

        // Back from a pushed screen is handled and returns to the root. Back at the root is not
        // handled, so it reports false.
        assertTrue(next.handleBackPress());
        idle();
        assertTrue(host.getNavigator().isAtRoot());
        assertFalse(root.handleBackPress());
    }
}
