package uiextensions

import android.app.Dialog
import androidx.fragment.app.FragmentManager
import app.editor.spans.DialogExtensionsKt

/** Whether a fragment is added under [tag]. */
fun FragmentManager.containsFragment(tag: String): Boolean = findFragmentByTag(tag) != null

/** Dismisses the dialog when it is showing. */
fun Dialog.dismissIfShowing() = DialogExtensionsKt.dismissIfShowing(this)
