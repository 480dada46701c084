/*
 * Helpers around a FragmentManager back stack and fragment tree. addFragment replaces the content
 * of a container and pushes a back stack entry named after the fragment, and isTopOfBackStack
 * reads that same name back so the same screen is not stacked twice. findActiveFragment and
 * findTopmostFragment start from the first fragment in the manager and follow the last child
 * fragment at each level down to a leaf, returning it only when it is a navigable
 * FragmentCallbacks. addFragmentDefaults forces flags from a bit mask before delegating to
 * addFragment.
 */
package app.editor.spans;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welleno.android.calderstewart.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import logging.Logger;
import app.navigation.host.FragmentCallbacks;

import java.util.List;

/**
 * Extension functions for fragment and fragment management.
 */
public final class FragmentExtensionsKt {

    /**
     * Compares the name of the newest back stack entry, at index count minus one, with
     * fragmentName; an empty back stack returns false, so the first fragment is always added.
     */
    public static final boolean isTopOfBackStack(FragmentManager fragmentManager, String fragmentName) {
        Intrinsics.checkNotNullParameter(fragmentManager, "<this>");
        Intrinsics.checkNotNullParameter(fragmentName, "fragmentName");
        int size = fragmentManager.getBackStackEntryCount();
        if(size > 0) {
            return Intrinsics.areEqual(fragmentName, fragmentManager.getBackStackEntryAt(size - 1).getName());
        }else {
            return false;
        }
    }

    public static FragmentCallbacks findActiveFragment(FragmentActivity fragmentActivity) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "<this>");
        final FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        return findTopmostFragment(fragmentManager);
    }

    /**
     * Returns null when the manager holds no fragments, when the deepest descendant does not
     * implement FragmentCallbacks, or when it reports isNavigable false.
     */
    public static FragmentCallbacks findTopmostFragment(FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(fragmentManager, "<this>");
        List list = fragmentManager.getFragments();
        Intrinsics.checkNotNullExpressionValue(list, "fragments");
        Fragment fragment = (Fragment)CollectionsKt.firstOrNull(list);
        FragmentCallbacks result = null;
        if (fragment != null) {
            Fragment child = findDeepestChild(fragment);
            FragmentCallbacks callbacks = !(child instanceof FragmentCallbacks) ? null : (FragmentCallbacks)child;
            if (callbacks != null && callbacks.isNavigable()) {
                result = (FragmentCallbacks)child;
            }
        }
        return result;
    }

    /**
     * Recurses into the last fragment of each child manager until it reaches a fragment with no
     * children, which is then its own result.
     */
    private static final Fragment findDeepestChild(Fragment fragment) {
        Fragment deepest;
        List list = fragment.getChildFragmentManager().getFragments();
        Intrinsics.checkNotNullExpressionValue(list, "childFragmentManager.fragments");
        if (!list.isEmpty()) {
            list = fragment.getChildFragmentManager().getFragments();
            Intrinsics.checkNotNullExpressionValue(list, "childFragmentManager.fragments");
            Object last = CollectionsKt.last(list);
            Intrinsics.checkNotNullExpressionValue(last, "childFragmentManager.fragments.last()");
            deepest = findDeepestChild((Fragment)last);
        } else {
            deepest = fragment;
        }

        return deepest;
    }


    public static void addFragment(FragmentManager fragmentManager, int containerId, Fragment fragment, String fragmentName, boolean ignoreDuplicates, boolean animate) {
        Intrinsics.checkNotNullParameter(fragmentManager, "<this>");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(fragmentName, "fragmentName");
        Logger.AppLog.debug("adding fragment %s", fragmentName);
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");

        if(ignoreDuplicates || !isTopOfBackStack(fragmentManager, fragmentName)) { // Skipped when the same fragment is already on top, unless duplicates are allowed
            // The four animations cover enter and exit, plus the pop enter and pop exit played
            // when this entry is popped.
            if(animate) {
                // Slide transition
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
            }
            // fragmentName serves as the tag here and as the back stack entry name on the next
            // line, which is the name isTopOfBackStack compares.
            transaction.replace(containerId, fragment, fragmentName);
            transaction.addToBackStack(fragmentName); // Add fragment to backstack as well
        }
        // commit() is called in both branches, including when nothing was added.
        transaction.commit();
    }

    /**
     * Bit 8 of mask forces ignoreDuplicates to true and bit 16 forces animate to true; clear bits
     * keep the caller's values. For example mask 24 sets both, while mask 8 with animate false
     * adds without animation.
     */
    public static void addFragmentDefaults(FragmentManager fragmentManager, int containerId, Fragment fragment, String fragmentName, boolean ignoreDuplicates, boolean animate, int mask, Object marker) {
        if ((mask & 8) != 0) {
            ignoreDuplicates = true;
        }

        if ((mask & 16) != 0) {
            animate = true;
        }

        addFragment(fragmentManager, containerId, fragment, fragmentName, ignoreDuplicates, animate);
    }
}
