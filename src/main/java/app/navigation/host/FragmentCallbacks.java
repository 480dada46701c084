package app.navigation.host;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.ui.base.BottomSheetContainerFragment;
import com.welleno.android.ui.base.BottomSheetHost;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import navigation.NavigationHost;

/**
 * Implemented by screens that can sit inside a {@link NavigationHostFragment}: they open the next
 * screen on the host's own stack and go back through it. The activity hands a new screen to the
 * deepest such screen that {@link #isNavigable} (see FragmentExtensionsKt.findActiveFragment).
 * A screen outside any host sits directly in the activity's stack (it is top level).
 * The bodies are in {@link DefaultImpls}, under the names the screens call them by.
 */
public interface FragmentCallbacks {

    /** The host this screen is the child of, or null when it is not in one. */
    default NavigationHost getNavigationHost() {
        return DefaultImpls.getNavigationHost(this);
    }

    /** Whether new screens open inside this screen's host. */
    default boolean isNavigable() {
        return DefaultImpls.isNavigable(this);
    }

    /** Whether there is a screen below this one in its host to go back to. */
    default boolean isAttached() {
        return DefaultImpls.isAttached(this);
    }

    /** Pushes the fragment on the host's stack under its class name. */
    default void openFragment(Fragment fragment) {
        DefaultImpls.openFragment(this, fragment);
    }

    /** Goes back one screen inside the host. False, doing nothing, at the host's root or outside a host. */
    default boolean handleBackPress() {
        return DefaultImpls.handleBackPress(this);
    }

    /** Leaves the screen: removes the whole host when in one, else pops this screen. */
    default void closeScreen() {
        DefaultImpls.closeScreen(this);
    }

    /** Goes back to the host's root screen. */
    default void popToRoot() {
        DefaultImpls.popToRoot(this);
    }

    /** Shows a dialog with the title and message; its button (positiveRes, "OK" when null) runs onPositive. */
    default void showDialog(int titleRes, int messageRes, Function0<Unit> onPositive, Integer positiveRes) {
        DefaultImpls.showDialog(this, titleRes, messageRes, onPositive, positiveRes);
    }

    /** Whether the screen sits directly in the activity's stack, in no host. */
    default boolean isTopLevel() {
        return DefaultImpls.isTopLevel(this);
    }

    /** Whether the screen stands alone, in no host. */
    default boolean isStandalone() {
        return DefaultImpls.isStandalone(this);
    }

    /** Whether the screen is one of the activity's own pages, in no host. */
    default boolean isHostedInPager() {
        return DefaultImpls.isHostedInPager(this);
    }

    /** Whether the screen is embedded in a host. */
    default boolean isEmbedded() {
        return DefaultImpls.isEmbedded(this);
    }

    /** The host fragment this screen is the child of, or null when it is not in one. */
    default NavigationHostFragment getHostFragment() {
        return DefaultImpls.getHostFragment(this);
    }

    /** The same host fragment, under the name the survey reads it by. */
    default NavigationHostFragment getNavigationFragment() {
        return DefaultImpls.getNavigationFragment(this);
    }

    /** Pushes the fragment on the host's stack (openFragment). */
    default void pushFragment(Fragment fragment) {
        DefaultImpls.pushFragment(this, fragment);
    }

    /** Asks to confirm with the title and message; its button (confirmRes, "OK" when null) runs onConfirm. */
    default void showConfirmation(int titleRes, int messageRes, Function0<Unit> onConfirm, Integer confirmRes) {
        DefaultImpls.showConfirmation(this, titleRes, messageRes, onConfirm, confirmRes);
    }

    /**
     * The bodies, called by the screens as FragmentCallbacks.DefaultImpls.x(this, ...). Several
     * names are the same step under the name a screen uses.
     */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static NavigationHost getNavigationHost(FragmentCallbacks callbacks) {
            Fragment parent = ((Fragment) callbacks).getParentFragment();
            return parent instanceof NavigationHost ? (NavigationHost) parent : null;
        }

        public static boolean isNavigable(FragmentCallbacks callbacks) {
            return callbacks.getNavigationHost() != null;
        }

        public static boolean isAttached(FragmentCallbacks callbacks) {
            NavigationHost host = callbacks.getNavigationHost();
            return host != null && !host.getNavigator().isAtRoot();
        }

        public static void openFragment(FragmentCallbacks callbacks, Fragment fragment) {
            NavigationHost host = callbacks.getNavigationHost();
            if (host != null) {
                host.getNavigator().replaceFragment(fragment, fragment.getClass().getName());
            }
        }

        public static boolean handleBackPress(FragmentCallbacks callbacks) {
            NavigationHost host = callbacks.getNavigationHost();
            if (host == null || host.getNavigator().isAtRoot()) {
                return false;
            }
            host.getNavigator().popChild();
            return true;
        }

        public static void closeScreen(FragmentCallbacks callbacks) {
            NavigationHost host = callbacks.getNavigationHost();
            if (host != null) {
                host.getNavigator().popParent();
            } else {
                ((Fragment) callbacks).getParentFragmentManager().popBackStack();
            }
        }

        public static void popToRoot(FragmentCallbacks callbacks) {
            NavigationHost host = callbacks.getNavigationHost();
            if (host != null) {
                host.getNavigator().popAllChildren();
            }
        }

        public static void showDialog(FragmentCallbacks callbacks, int titleRes, int messageRes, Function0<Unit> onPositive, Integer positiveRes) {
            new MaterialAlertDialogBuilder(((Fragment) callbacks).requireContext())
                    .setTitle(titleRes)
                    .setMessage(messageRes)
                    .setPositiveButton(positiveRes != null ? positiveRes : android.R.string.ok, (dialog, which) -> onPositive.invoke())
                    .show();
        }

        /** A confirmation is the dialog above. */
        public static void showConfirmation(FragmentCallbacks callbacks, int titleRes, int messageRes, Function0<Unit> onConfirm, Integer confirmRes) {
            showDialog(callbacks, titleRes, messageRes, onConfirm, confirmRes);
        }

        /**
         * A short message on the screen (duration as Snackbar's: 0 long, -1 short); with an
         * action text, its button runs the action.
         */
        public static void showMessage(FragmentCallbacks callbacks, int messageRes, int duration, Function0<Unit> action, Integer actionRes) {
            View view = ((Fragment) callbacks).getView();
            if (view == null) {
                return;
            }
            Snackbar snackbar = Snackbar.make(view, messageRes, duration);
            if (action != null && actionRes != null) {
                snackbar.setAction(actionRes, clicked -> action.invoke());
            }
            snackbar.show();
        }

        /** showMessage with Kotlin's default-argument mask: 2 duration (long), 4 action, 8 action text. */
        public static void showMessage$default(FragmentCallbacks callbacks, int messageRes, int duration, Function0<Unit> action, Integer actionRes, int mask, Object marker) {
            showMessage(callbacks, messageRes, (mask & 2) != 0 ? 0 : duration, (mask & 4) != 0 ? null : action, (mask & 8) != 0 ? null : actionRes);
        }

        public static void pushFragment(FragmentCallbacks callbacks, Fragment fragment) {
            openFragment(callbacks, fragment);
        }

        /**
         * Opens the fragment on the host's stack; a screen in no host opens it on the stack it is on
         * itself, and a screen shown in a bottom sheet (a BottomSheetHost) in a sheet of its own.
         */
        public static void navigateTo(FragmentCallbacks callbacks, Fragment fragment) {
            if (callbacks.getNavigationHost() != null) {
                openFragment(callbacks, fragment);
                return;
            }
            FragmentManager manager = ((Fragment) callbacks).getParentFragmentManager();
            String name = fragment.getClass().getName();
            if (fragment instanceof BottomSheetHost) {
                BottomSheetContainerFragment.Companion.newInstance(fragment).show(manager, BottomSheetContainerFragment.Companion.getTag(name));
            } else {
                manager.beginTransaction().add(((Fragment) callbacks).getId(), fragment, name).addToBackStack(name).commit();
            }
        }

        public static boolean isTopLevel(FragmentCallbacks callbacks) {
            return callbacks.getNavigationHost() == null;
        }

        /** In no host (the screen stands alone in the activity's stack). */
        public static boolean isStandalone(FragmentCallbacks callbacks) {
            return isTopLevel(callbacks);
        }

        /** In no host: the screen is one of the activity's own pages. */
        public static boolean isHostedInPager(FragmentCallbacks callbacks) {
            return isTopLevel(callbacks);
        }

        public static boolean isEmbedded(FragmentCallbacks callbacks) {
            return callbacks.getNavigationHost() != null;
        }

        public static NavigationHostFragment getHostFragment(FragmentCallbacks callbacks) {
            NavigationHost host = callbacks.getNavigationHost();
            return host instanceof NavigationHostFragment ? (NavigationHostFragment) host : null;
        }

        public static NavigationHostFragment getNavigationFragment(FragmentCallbacks callbacks) {
            return getHostFragment(callbacks);
        }

        public static boolean isDirty(FragmentCallbacks callbacks) {
            return false;
        }

        public static void navigateBack(FragmentCallbacks callbacks) {
            if (!handleBackPress(callbacks)) {
                ((Fragment) callbacks).getParentFragmentManager().popBackStack();
            }
        }

        /** Pops this screen off the stack it is on (its host's, or the activity's). */
        public static void popFragment(FragmentCallbacks callbacks) {
            ((Fragment) callbacks).getParentFragmentManager().popBackStack();
        }

        /** Leaves this screen: it is popped off the stack it is on. */
        public static void finishScreen(FragmentCallbacks callbacks) {
            popFragment(callbacks);
        }

        /** Leaves this screen: it is popped off the stack it is on. */
        public static void dismissScreen(FragmentCallbacks callbacks) {
            popFragment(callbacks);
        }

        /** Leaves this screen so that the one below it shows again: it is popped off its stack. */
        public static void showScreen(FragmentCallbacks callbacks) {
            popFragment(callbacks);
        }

        public static void finishNavigation(FragmentCallbacks callbacks) {
            NavigationHost host = callbacks.getNavigationHost();
            if (host != null) {
                host.getNavigator().popParent();
                return;
            }
            FragmentManager manager = ((Fragment) callbacks).getParentFragmentManager();
            if (manager.getBackStackEntryCount() > 0) {
                manager.popBackStack(manager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }

        /**
         * A wizard is through when it has no earlier step to return to: it is in no host, or it
         * is its host's first screen.
         */
        public static boolean isWizardComplete(FragmentCallbacks callbacks) {
            NavigationHost host = callbacks.getNavigationHost();
            return host == null || host.getNavigator().isAtRoot();
        }

        /** Leaves the wizard (its host with it). */
        public static void finishWizard(FragmentCallbacks callbacks) {
            closeScreen(callbacks);
        }

        /** Goes back to the first screen of the wizard's host. */
        public static void showWizardPages(FragmentCallbacks callbacks) {
            popToRoot(callbacks);
        }

        /**
         * Loads the screen's data afresh: its view is built again (detached and attached), which
         * requests the data again.
         */
        public static void reloadData(FragmentCallbacks callbacks) {
            Fragment fragment = (Fragment) callbacks;
            FragmentManager manager = fragment.getParentFragmentManager();
            manager.beginTransaction().detach(fragment).commit();
            manager.beginTransaction().attach(fragment).commit();
        }
    }
}
