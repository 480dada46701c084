package fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Adds [fragment] to [containerId] under [fragmentName], on the back stack when [addToBackStack]
 * is set (under the same name); [immediately] commits synchronously.
 */
fun FragmentManager.addFragment(
    containerId: Int,
    fragment: Fragment,
    fragmentName: String,
    addToBackStack: Boolean = true,
    immediately: Boolean = false
) {
    val transaction = beginTransaction().add(containerId, fragment, fragmentName)
    if (addToBackStack) {
        transaction.addToBackStack(fragmentName)
    }
    if (immediately && !addToBackStack) {
        transaction.commitNow()
    } else {
        transaction.commit()
    }
}
