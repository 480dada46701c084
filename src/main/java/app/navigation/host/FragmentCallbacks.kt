package app.navigation.host

import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import navigation.NavigationHost

/**
 * Implemented by screens that can sit inside a [NavigationHostFragment]: they open the next
 * screen on the host's own stack and go back through it. The activity hands a new screen to the
 * deepest such screen that [isNavigable] (see FragmentExtensionsKt.findActiveFragment).
 */
interface FragmentCallbacks {

    /**
     * The host this screen is the child of, or null when it is not in one.
     */
    val navigationHost: NavigationHost?
        get() = (this as Fragment).parentFragment as? NavigationHost

    /**
     * Whether new screens open inside this screen's host.
     */
    fun isNavigable(): Boolean = navigationHost != null

    /**
     * Pushes [fragment] on the host's stack under its class name.
     */
    fun openFragment(fragment: Fragment) {
        navigationHost?.navigator?.replaceFragment(fragment, fragment.javaClass.name)
    }

    /**
     * Goes back one screen inside the host. False, doing nothing, at the host's root or outside a
     * host.
     */
    fun handleBackPress(): Boolean {
        val navigator = navigationHost?.navigator ?: return false
        if (navigator.isAtRoot) {
            return false
        }
        navigator.popChild()
        return true
    }

    /**
     * Leaves the screen: removes the whole host when in one, else pops this screen.
     */
    fun closeScreen() {
        val navigator = navigationHost?.navigator
        if (navigator != null) {
            navigator.popParent()
        } else {
            (this as Fragment).parentFragmentManager.popBackStack()
        }
    }

    /**
     * Goes back to the host's root screen.
     */
    fun popToRoot() {
        navigationHost?.navigator?.popAllChildren()
    }

    /**
     * Shows a dialog with [titleRes] and [messageRes]; its button ([positiveRes], "OK" when null)
     * runs [onPositive].
     */
    fun showDialog(titleRes: Int, messageRes: Int, onPositive: () -> Unit, positiveRes: Int?) {
        MaterialAlertDialogBuilder((this as Fragment).requireContext())
            .setTitle(titleRes)
            .setMessage(messageRes)
            .setPositiveButton(positiveRes ?: android.R.string.ok) { _, _ -> onPositive() }
            .show()
    }
}
