package navigation

import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * A screen with a closing toolbar that may sit inside a [NavigationHost]: it opens the next
 * screen on the host's stack and closes through it.
 */
interface ToolbarNavigator {

    /**
     * The host this screen is the child of, or null when it is not in one.
     */
    val navigationHost: NavigationHost?
        get() = (this as Fragment).parentFragment as? NavigationHost

    /**
     * Whether the screen closes through its host.
     */
    fun isClosable(): Boolean = navigationHost != null

    /**
     * Pushes [fragment] on the host's stack under its class name.
     */
    fun pushFragment(fragment: Fragment) {
        navigationHost?.navigator?.replaceFragment(fragment, fragment.javaClass.name)
    }

    /**
     * Leaves the screen: removes the whole host when in one, else pops this screen.
     */
    fun closeNotice() {
        val navigator = navigationHost?.navigator
        if (navigator != null) {
            navigator.popParent()
        } else {
            (this as Fragment).parentFragmentManager.popBackStack()
        }
    }

    /**
     * Shows a dialog with [titleRes] and [messageRes]; its button ([positiveRes], "OK" when null)
     * runs [action].
     */
    fun showAction(titleRes: Int, messageRes: Int, action: () -> Unit, positiveRes: Int?) {
        MaterialAlertDialogBuilder((this as Fragment).requireContext())
            .setTitle(titleRes)
            .setMessage(messageRes)
            .setPositiveButton(positiveRes ?: android.R.string.ok) { _, _ -> action() }
            .show()
    }
}
