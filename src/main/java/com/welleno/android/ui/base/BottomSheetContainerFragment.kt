/*
 * Shows a given fragment inside a full-height bottom sheet dialog and closes the sheet when its
 * navigation stack runs out. newInstance stores the fragment, onCreateDialog opens the sheet
 * expanded with no collapsed stop, and onViewCreated wraps the fragment in a
 * NavigationHostFragment added to the child manager. onViewCreated also installs back handling,
 * sizes the sheet and watches the child back stack. Every dismissal posts BottomSheetDismissed on
 * the injected event bus.
 */
package com.welleno.android.ui.base

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welleno.android.calderstewart.R
import app.binding.ChildNavigationHostBinding
import app.sync.EventBus as RxEventBus
import events.BottomSheetDismissed
import fragments.addFragment
import insets.setImeInsetsEnabled
import javax.inject.Inject
import app.navigation.host.NavigationHostFragment
import app.di.providers.HasFragment
import app.ui.shared.BindingHolder

class BottomSheetContainerFragment : HiltBottomSheetFragment(), BindingHolder<ChildNavigationHostBinding>, HasFragment, ActivityHost {
    /**
     * A plain field, not an argument, so an instance the system recreates has it null and
     * onViewCreated then keeps the restored child or dismisses.
     */
    private var contentFragment: Fragment? = null

    // Without a custom action, back closes the sheet on the last entry of the first child's back stack and pops it otherwise.
    fun setBackPressedAction(onBack: (() -> Unit)? = null) {
        (dialog as? BottomSheetDialog)?.onBackPressedDispatcher?.addCallback(this) {
            // A custom action replaces the default handling entirely; neither dismiss nor pop
            // runs.
            if (onBack != null) {
                onBack.invoke()
            } else {
                when {
                    // With no child yet, the count is null rather than 1, so the else branch runs
                    // and its safe call does nothing.
                    getFirstChildManager()?.backStackEntryCount == 1 ->
                        dismiss()
                    else -> getFirstChildManager()?.popBackStack()
                }
            }
        }
    }

    private fun configureBottomSheet() {
        // Forcing the Material sheet view to MATCH_PARENT, together with isFitToContents false,
        // makes the sheet fill the window instead of wrapping its content.
        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.let { view ->
            val layoutParams = view.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            view.layoutParams = layoutParams
        }

        dialog?.window?.setImeInsetsEnabled(binding.root.rootView, false)
    }

    override fun getNavigator(): BottomSheetContainerFragment =
        this

    override fun getBindingOrNull(): ChildNavigationHostBinding? = BindingHolder.DefaultImpls.getBindingOrNull(this)

    override fun getBinding(): ChildNavigationHostBinding = BindingHolder.DefaultImpls.getBinding(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomSheet)
    }

    /**
     * The cast assumes the superclass builds a BottomSheetDialog; anything else throws here.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            behavior.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                isFitToContents = false
                // A zero peek height with skipCollapsed means a downward drag hides the sheet
                // rather than leaving a collapsed strip.
                peekHeight = 0
                skipCollapsed = true
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ChildNavigationHostBinding.inflate(inflater, container, false)
        return BindingHolder.DefaultImpls.attachBinding(this, binding).root
    }

    @Inject
    lateinit var rxEventBus: RxEventBus

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Posted after super.onDismiss, so subscribers react once the dialog is already closing.
        rxEventBus.post(BottomSheetDismissed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Because it is added with addToBackStack true, the listener below sees the count drop to
        // zero when this entry is popped.
        contentFragment?.let { fragment ->
            childFragmentManager.addFragment(
                com.google.android.material.R.id.container,
                NavigationHostFragment.newInstance(fragment, fragment.javaClass.name),
                getTag(fragment.javaClass.name),
                addToBackStack = true,
                immediately = false
            )
        } ?: when(childFragmentManager.fragments.isEmpty()) {
            // A null field with an empty child manager leaves nothing to show, so the sheet
            // closes.
            true -> dismiss()
            else -> Unit
        }
        setBackPressedAction()
        // Runs after the view exists, since it reads binding.root.
        configureBottomSheet()
        registerBackStackListener()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun getFirstChildManager() =
        childFragmentManager.fragments.firstOrNull()?.childFragmentManager

    private fun registerBackStackListener() {
        childFragmentManager.addOnBackStackChangedListener {
            // The first child is on the back stack too, so popping it (its host's parent stack, as
            // a survey's close does) empties the stack and closes the sheet.
            if (childFragmentManager.backStackEntryCount == 0) {
                dismiss()
            }
        }
    }

    companion object {
        /**
         * Class name and child name are joined with no separator, e.g. "a.B" gives
         * "com.welleno.android.ui.base.BottomSheetContainerFragmenta.B".
         */
        fun getTag(firstChildName: String) =
            "${BottomSheetContainerFragment::class.java.name}$firstChildName"

        fun newInstance(fragment: Fragment): BottomSheetContainerFragment =
            BottomSheetContainerFragment().apply {
                contentFragment = fragment
            }
    }
}
