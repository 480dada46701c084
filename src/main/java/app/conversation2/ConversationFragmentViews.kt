package app.conversation2

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import app.binding.ConversationFragmentBinding
import app.binding.ConversationOfflineStateBinding
import app.binding.TypingToolbarBinding
import app.binding.ViewTypingToolbarBinding
import app.tint.WindowExtKt
import com.google.android.material.textview.MaterialTextView
import com.welleno.android.ui.conversation.TypingToolbar

/*
 * The names the chat screen reads its views under, for bindings that hold them under their id's
 * other form.
 */

/** The included typing toolbar (the include's root view). */
internal val TypingToolbarBinding.toolbar: TypingToolbar
    get() = typingToolbar

/** The screen's root, the parent of snackbars and confetti. */
internal val ConversationFragmentBinding.container: CoordinatorLayout
    get() = coordinator

/** The offline/error block shown when the conversation can't load. */
internal val ConversationOfflineStateBinding.errorView: View
    get() = root

internal val ViewTypingToolbarBinding.toolbarTitle: MaterialTextView
    get() = title

internal val ViewTypingToolbarBinding.toolbarSubtitle: MaterialTextView
    get() = subtitle

/** The reply bar follows the keyboard: the view's bottom padding takes the keyboard's height. */
internal fun setupWindowInsets(fragment: Fragment, view: View) =
    WindowExtKt.setImeInsetsEnabled(fragment.requireActivity().window, view, false)
