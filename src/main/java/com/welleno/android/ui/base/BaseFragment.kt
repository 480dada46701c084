package com.welleno.android.ui.base

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.branding.BrandingStyler
import app.sync.ConfigManager
import app.sync.EventBus
import app.sync.SyncManager
import javax.inject.Inject
import ui.markdown.MarkdownRenderer

/**
 * A base fragment to extend from. Its fields are filled by the object graph through
 * [ViewMembersInjector], from the subclass's Hilt-style base in onAttach; the window, keyboard,
 * back press, bottom navigation and permission helpers go to the hosting [BaseActivity].
 */
abstract class BaseFragment : Fragment(), ActivityHost {

    @Inject
    @get:JvmName("injectedBrandingService")
    lateinit var brandingService: BrandingStyler

    @Inject
    @get:JvmName("injectedConfigManager")
    lateinit var configManager: ConfigManager

    @Inject
    @get:JvmName("injectedDataManager")
    lateinit var dataManager: SyncManager

    @Inject
    @get:JvmName("injectedMarkdownProvider")
    lateinit var markdownProvider: MarkdownRenderer

    @Inject
    @get:JvmName("injectedRxEventBus")
    lateinit var rxEventBus: EventBus

    // The injected objects as functions, so that subclasses can meet (or override, in Java) the
    // getX() methods of the Java interfaces they implement.
    open fun getBrandingService(): BrandingStyler = brandingService

    open fun getConfigManager(): ConfigManager = configManager

    open fun getDataManager(): SyncManager = dataManager

    open fun getMarkdownProvider(): MarkdownRenderer = markdownProvider

    open fun getRxEventBus(): EventBus = rxEventBus

    /**
     * The name this screen goes under.
     */
    abstract val screenName: String

    /**
     * Whether the biometric lock applies to this screen; a screen that must stay reachable without
     * it sets this to false.
     */
    var enforceBiometricsFlag: Boolean = true

    /**
     * The last dialog passed to [trackDialog]; it is dismissed with the view.
     */
    var dialog: Dialog? = null
        private set

    private var bottomNavigationHidden = false

    /**
     * Whether the screen offers a retry now; a screen that can retry sets it with its view and
     * drops it with the view.
     */
    var canRetry: (() -> Boolean)? = null

    val branding: BrandingStyler
        get() = brandingService

    val brandingStyler: BrandingStyler
        get() = brandingService

    /** The same, in the call form BaseActivity offers (brandingStyler()). */
    fun brandingStyler(): BrandingStyler = brandingService

    val styler: BrandingStyler
        get() = brandingService

    val colors: BrandingStyler
        get() = brandingService

    val brandColors: BrandingStyler
        get() = brandingService

    val navigationBus: EventBus
        get() = rxEventBus

    /**
     * Keeps [dialog] so that it is dismissed with the view; a dialog tracked before it is
     * dismissed first.
     */
    fun trackDialog(dialog: Dialog) {
        this.dialog?.takeIf { it.isShowing }?.dismiss()
        this.dialog = dialog
    }

    fun showDialog(dialog: Dialog) = trackDialog(dialog)

    /** The last dialog fragment passed to [trackDialog]; it is dismissed with the view. */
    private var dialogFragment: DialogFragment? = null

    /**
     * Keeps [dialog] so that it is dismissed with the view; one tracked before it is dismissed
     * first.
     */
    fun trackDialog(dialog: DialogFragment) {
        dialogFragment?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
        dialogFragment = dialog
    }

    /** Dismisses the tracked dialog now, ahead of the view going. */
    fun dismissCurrentDialog() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }

    /** Lets go of what the screen keeps for its view: the tracked dialogs are dismissed. */
    fun releaseViewResources() {
        dismissCurrentDialog()
        dialogFragment?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
        dialogFragment = null
    }

    /**
     * Keeps [binding] as the screen's current one (on the root view, where BindingHolder reads
     * it); null forgets it.
     */
    fun setCurrentBinding(binding: ViewBinding?) {
        view?.tag = binding
    }

    override fun onDestroyView() {
        releaseViewResources()
        // A screen that hid the bottom navigation shows it again when it goes.
        if (bottomNavigationHidden) {
            setBottomNavigationVisible(true)
        }
        super.onDestroyView()
    }

    /**
     * Shows or hides the host activity's bottom navigation while this screen is shown.
     */
    fun setBottomNavigationVisible(visible: Boolean) {
        bottomNavigationHidden = !visible
        (activity as? BaseActivity)?.setBottomBarVisible(visible)
    }

    fun setNavigationVisible(visible: Boolean) = setBottomNavigationVisible(visible)

    fun setNavigationBarVisible(visible: Boolean) = setBottomNavigationVisible(visible)

    fun setToolbarVisible(visible: Boolean) = setBottomNavigationVisible(visible)

    override fun getNavigator(): Fragment = this

    fun getHostActivity(): BaseActivity = getBaseActivity()

    fun getViewContext(): Context = requireContext()

    fun getHostContext(): Context = requireContext()

    fun requireViewContext(): Context = requireContext()

    fun safeContext(): Context = requireContext()

    fun requestPermission(then: (PermissionResult) -> Unit, vararg permissions: String) =
        requestPermissions(then, *permissions)

    fun openAppSettings() = ActivityHost.ActivityHostHelper.openAppSettings(this)

    fun hideKeyboard() = ActivityHost.ActivityHostHelper.hideKeyboard(this)

    fun showKeyboard() = getBaseActivity().toggleSoftKeyboard(true)

    /**
     * Sets the host activity's back press interceptor; null removes it. An interceptor that
     * returns true consumes the press and is then cleared.
     */
    fun setBackPressInterceptor(onBackPressed: (() -> Boolean)?) =
        ActivityHost.ActivityHostHelper.setBackPressInterceptor(this, onBackPressed)

    fun setBackPressHandler(onBackPressed: (() -> Boolean)?) = setBackPressInterceptor(onBackPressed)

    fun setBackPressedHandler(onBackPressed: (() -> Boolean)?) = setBackPressInterceptor(onBackPressed)

    fun setBackHandler(onBackPressed: (() -> Boolean)?) = setBackPressInterceptor(onBackPressed)

    fun setOnBackPressedHandler(onBackPressed: (() -> Boolean)?) = setBackPressInterceptor(onBackPressed)

    fun setOnBackPressedInterceptor(onBackPressed: (() -> Boolean)?) = setBackPressInterceptor(onBackPressed)

    fun setBackPressedCallback(onBackPressed: (() -> Boolean)?) = setBackPressInterceptor(onBackPressed)

    fun registerBackPressInterceptor(onBackPressed: (() -> Boolean)?) = setBackPressInterceptor(onBackPressed)

    fun setToolbar(toolbar: Toolbar?) = ActivityHost.ActivityHostHelper.setToolbar(this, toolbar)

    fun setSupportActionBar(toolbar: Toolbar?) = setToolbar(toolbar)

    fun resetStatusBar() = ActivityHost.ActivityHostHelper.resetStatusBar(this)

    fun resetStatusBarColour() = resetStatusBar()

    /**
     * Light (dark icons) or dark status bar for this screen.
     */
    fun setLightStatusBar(light: Boolean) {
        val activity = getBaseActivity()
        val decorView = activity.window.decorView
        if (light) activity.setLightStatusBar(decorView) else activity.setDarkStatusBar(decorView)
    }

    /**
     * Leaves this screen.
     */
    open fun popBackStack() {
        parentFragmentManager.popBackStack()
    }

    /**
     * Opens [uri] in the browser, prefixing "http://" when it has no scheme.
     */
    fun openUri(uri: Uri?) = BaseActivity.openUrl(requireActivity(), uri, true)

    fun openLink(uri: Uri?) = openUri(uri)

    /**
     * The intent that opens [uri] outside the app.
     */
    fun buildLinkIntent(uri: Uri): Intent = Intent(Intent.ACTION_VIEW, uri)

    /**
     * Shows or hides this screen's toolbar actions.
     */
    fun setActionsEnabled(enabled: Boolean) = setMenuVisibility(enabled)

    fun showToast(messageRes: Int) {
        Toast.makeText(requireContext(), messageRes, Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows or hides the host's loading state; screens with their own progress view override it.
     */
    open fun setLoading(loading: Boolean) {
        if (loading) {
            ActivityHost.ActivityHostHelper.showLoadingState(this)
        } else {
            ActivityHost.ActivityHostHelper.hideLoadingState(this)
        }
    }

    /**
     * Shows or hides the up (back) button of the host activity's action bar.
     */
    fun setBackButtonVisible(visible: Boolean) {
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(visible)
    }

    /** The context for theme colours and resources (ContextHost). */
    open fun getContext2(): Context = requireContext()

    /** The app's event bus under the name HasSession gives it. */
    open fun getSession(): EventBus = rxEventBus

    val kimonoTheme: BrandingStyler
        get() = brandingService

    /** The header colours of screens with a branded collapsing header. */
    val viewColorCustomization: ViewColorCustomization
        get() = ViewColorCustomization(brandingService)

    /** Starts the enter transition postponed in onCreateView. */
    fun startEnterTransition() = startPostponedEnterTransition()

    fun setStatusBarLight(light: Boolean) = setLightStatusBar(light)

    fun setupToolbar(toolbar: Toolbar?) = setToolbar(toolbar)

    /**
     * With false, this screen enters and leaves without its transitions.
     */
    fun setTransitionEnabled(enabled: Boolean?) {
        if (enabled == false) {
            enterTransition = null
            exitTransition = null
            returnTransition = null
            reenterTransition = null
        }
    }

    // ---------------------------------------------------------------- requests for a result

    /** The codes whose result went to the opener already (see [releaseRequestCode]). */
    private val releasedRequestCodes = mutableSetOf<Int>()

    /**
     * The code this screen was opened with for a result (its REQUEST_CODE argument); null when
     * it was opened for none.
     */
    fun getRequestCode(): Int? =
        arguments?.takeIf { it.containsKey(ARG_REQUEST_CODE) }?.getInt(ARG_REQUEST_CODE)

    /** Takes the screen's request code for the time it is shown; [releaseRequestCode] gives it back. */
    fun obtainRequestCode(): Int? = getRequestCode()?.also { releasedRequestCodes.remove(it) }

    /**
     * Tells the opener that the request with [requestCode] ended: the fragment result
     * "request:<code>" on the opener's manager, with "cancelled".
     */
    fun notifyFragmentResult(requestCode: Int, cancelled: Boolean) {
        parentFragmentManager.setFragmentResult(REQUEST_RESULT_PREFIX + requestCode, bundleOf(RESULT_CANCELLED to cancelled))
    }

    /** Gives [requestCode] back: the opener hears the result once, whichever way the screen is left. */
    fun releaseRequestCode(requestCode: Int, cancelled: Boolean) {
        if (releasedRequestCodes.add(requestCode)) {
            notifyFragmentResult(requestCode, cancelled)
        }
    }

    /** Sets the screen up as it is created: its actions go to the options menu. */
    fun initFragment() = setHasOptionsMenu(true)

    /** Sets a sheet up as it is created, as any screen ([initFragment]). */
    fun configureSheet() = initFragment()
}

/** The argument a screen opened for a result carries its request code in. */
private const val ARG_REQUEST_CODE = "REQUEST_CODE"

private const val REQUEST_RESULT_PREFIX = "request:"

private const val RESULT_CANCELLED = "cancelled"
