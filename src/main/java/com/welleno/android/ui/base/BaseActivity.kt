/*
 * Base for the app's activities. It ties the injected branding, markdown, event-bus and navigation
 * services into the lifecycle, and offers system-UI, TLS, permission and fragment helpers to
 * subclasses and to ActivityHost callers. onCreate builds the Custom Tabs intent, refreshes
 * branding and the markdown theme, caps the font scale at 2.0, starts the TLS provider check, and
 * subscribes so that a ClearAction event finishes the activity. onDestroy disposes that
 * subscription and every disposable registered through addDisposable, while onStart and onStop
 * bind and unbind the Custom Tabs launcher. Permission requests keep one pending callback, which
 * is cleared once a result is delivered.
 */
package com.welleno.android.ui.base

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.branding.BrandingStyler
import com.welleno.android.calderstewart.R
import com.welleno.android.core.extension.UserInteractionApplication
import com.welleno.android.core.extension.isAppInForeground
import com.welleno.android.core.extension.isNightMode
import com.welleno.android.core.extension.toggleKeyboard
import customtabs.CustomTabsLauncher
import app.sync.EventBus
import app.editor.spans.FragmentExtensionsKt.addFragment as addFragmentTo
import app.editor.spans.FragmentExtensionsKt.findActiveFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import launcher.NavigationContracts
import logging.Logger
import ui.markdown.MarkdownRenderer
import app.navigation.ClearAction
import app.network.ServiceFactory
import app.systemui.SystemUiHost
import app.systemui.SystemUiHost.SystemUiDefaults
import app.pridelix.TlsUpgradeFailedFragment
import upload2.MessageUploader
import com.welleno.android.ui.base.TlsProviderView.TlsProviderHelpers.handleResolutionResult
import com.welleno.android.ui.base.TlsProviderView.TlsProviderHelpers.markErrorDialogShown
import com.welleno.android.ui.base.TlsProviderView.TlsProviderHelpers.onTlsInstalled
import com.welleno.android.ui.base.TlsProviderView.TlsProviderHelpers.resetTlsState
import com.welleno.android.ui.base.TlsProviderView.TlsProviderHelpers.startInstall as checkTlsVersion

/**
 * A Base activity to extend from, providing common methods that all extended activities will need,
 * such as adding fragments to the backstack.
 */
abstract class BaseActivity : AppCompatActivity(),
    TlsProviderView,
    SystemUiHost,
    PermissionRequester {

    companion object {
        /**
         * Links onRequestPermissionsResult calls to requests made by requestPermissions; results
         * with other codes are only passed to super.
         */
        private const val PERMISSION_REQUEST_CODE = 102

        /**
         * Opens a url when the app is in the foreground. When [shouldUseHttpForEmptySchemes] is set
         * and the url has no scheme, it is prefixed with "http://".
         */
        @JvmStatic
        fun openUrl(activity: Activity, uri: Uri?, shouldUseHttpForEmptySchemes: Boolean) {
            // Returns without logging or launching anything when the app is not in the foreground.
            if (!isAppInForeground(activity)) {
                return
            }

            Logger.d("Opening %s", uri.toString())

            val formattedUri = if (shouldUseHttpForEmptySchemes && uri?.scheme == null) {
                Uri.parse("http://$uri")
            } else {
                uri
            }

            // Only ActivityNotFoundException is caught and logged; any other exception from the
            // launch reaches the caller.
            try {
                getLauncher().openUri(activity, formattedUri)
            } catch (e: ActivityNotFoundException) {
                Logger.e(e, "Could not launch CustomTabs URL")
            }
        }

        private fun getLauncher(): CustomTabsLauncher.Launcher {
            // The launcher's callback sends a plain ACTION_VIEW intent for the uri and leaves the
            // choice of handler to the system.
            return CustomTabsLauncher.Launcher { context, uri ->
                startCustomTab(context, uri)
            }
        }

        private fun startCustomTab(context: Context, uri: Uri?) {
            context.apply {
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        }

        /**
         * Base value 150, read in DURATION_UNIT, which gives 150 ms; the debounce constants below
         * reuse it.
         */
        const val DURATION_MILLIS = 150L

        @JvmField
        val DURATION_UNIT: TimeUnit = TimeUnit.MILLISECONDS

        /**
         * The debounce applied to navigation and share events: [DURATION_MILLIS] in
         * [DEBOUNCE_UNIT].
         */
        const val DEBOUNCE_TIME = DURATION_MILLIS

        /**
         * Same value of 150 as DEBOUNCE_TIME; read with DEBOUNCE_UNIT it also gives 150 ms.
         */
        const val DEBOUNCE_TIMEOUT = DURATION_MILLIS

        @JvmField
        val DEBOUNCE_UNIT: TimeUnit = DURATION_UNIT

        /**
         * Opens [uri] in the browser, the same as [openUrl].
         */
        @JvmStatic
        fun openInBrowser(activity: Activity, uri: Uri?, shouldUseHttpForEmptySchemes: Boolean) =
            openUrl(activity, uri, shouldUseHttpForEmptySchemes)
    }

    /**
     * Built in onCreate and null before that; the setter is private, so only this class assigns
     * it.
     */
    protected var customTabsBuilder: CustomTabsIntent? = null
        private set

    /**
     * Created on first use by toggleSoftKeyboard and then reused; the no-argument Handler binds to
     * the looper of the thread that creates it.
     */
    private var keyboardHandler: Handler? = null

    /**
     * One-shot back-press hook; onBackPressed clears it after it returns true.
     */
    var backPressInterceptor: (() -> Boolean)? = null

    /**
     * Holds at most one pending permission callback; each requestPermissions call overwrites it.
     */
    private var permissionCallback: ((PermissionResult) -> Unit)? = null

    /**
     * Stays 0 until setStatusBarColorValue stores a colour, and getStatusBarColor returns it.
     */
    private var statusBarColor: Int = 0

    /**
     * Holds only the most recent disposable given to addDisposable; the same object is also kept
     * in addedDisposables.
     */
    var disposable: Disposable? = null
        private set

    /**
     * Once this CompositeDisposable is disposed in onDestroy, anything added later is disposed at
     * once, so a late addDisposable call cannot keep a subscription alive.
     */
    private val addedDisposables = CompositeDisposable()

    /**
     * These lateinit fields must be injected before onCreate reads brandingService,
     * markdownProvider and rxEventBus; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var tokenProvider: MessageUploader

    @Inject
    lateinit var brandingService: BrandingStyler

    @Inject
    lateinit var markdownProvider: MarkdownRenderer

    /**
     * The JVM name keeps the property's generated getter from clashing with the open getRxEventBus
     * function declared below.
     */
    @Inject
    @get:JvmName("injectedRxEventBus")
    lateinit var rxEventBus: EventBus

    @Inject
    lateinit var contracts: NavigationContracts

    @Inject
    lateinit var apiService: ServiceFactory

    /**
     * Subscription to ClearAction events, made in onCreate and disposed in onDestroy.
     */
    private var eventSubscription: Disposable? = null
    /**
     * Bound in onStart and unbound in onStop; launchCustomTab launches through it.
     */
    val customTabsLauncher = CustomTabsLauncher()

    /**
     * Root view of the activity's content.
     */
    protected val contentRoot by lazy { findViewById<View>(android.R.id.content)?.rootView }

    /**
     * Receives the result code of every activity result, whatever its request code, through
     * onActivityResult.
     */
    open fun handleActivityResult(resultCode: Int) = markErrorDialogShown(this, resultCode)

    private fun getDimenPixelSize(name: String): Int {
        // getIdentifier returns 0 when no platform dimen has that name, which leaves the size at
        // 0.
        val resId = resources.getIdentifier(name, "dimen", "android")
        var size = 0
        if (resId > 0) {
            size = resources.getDimensionPixelSize(resId)
        }
        return size
    }

    private fun notifyPermissionResult(permissionResult: PermissionResult) {
        // Invoking and then clearing means only the first result after a request reaches the
        // callback; later calls find null and do nothing.
        permissionCallback?.invoke(permissionResult)
        permissionCallback = null
    }

    override fun setStatusBarColour(color: Int, shouldTheme: Boolean) {
        // Applied only when the R.id.content_container view exists; before the layout is set, or
        // in layouts without it, the call is ignored.
        if (findViewById<View>(R.id.content_container) != null) {
            SystemUiHost.SystemUiDefaults.setStatusBarColour(this, color, shouldTheme)
        }
    }

    /**
     * Open the android settings for this app.
     */
    open fun openAppSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // The package: uri opens the settings details screen for this app's own package.
        intent.data = Uri.parse("package:$packageName")
        // NEW_TASK runs settings as its own task, NO_HISTORY removes it from the stack once the
        // user leaves, and EXCLUDE_FROM_RECENTS keeps it out of the recents list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code and the returned data are not used by handleActivityResult.
        handleActivityResult(resultCode)
    }

    override fun onBackPressed() {
        // Copied to a local so that the null check and the call use the same value.
        val interceptor = backPressInterceptor

        // A true return consumes the press and removes the interceptor. A false return falls
        // through to normal back handling and leaves the interceptor installed.
        if (interceptor != null && interceptor()) {
            backPressInterceptor = null
        } else {
            super.onBackPressed()
        }
    }

    override fun requestPermissions(
        onPermissionRequestedCallback: (PermissionResult) -> Unit,
        vararg permissions: String
    ) {
        // Stored before the check so that onRequestPermissionsResult can deliver to it if the
        // system dialog is shown.
        this.permissionCallback = onPermissionRequestedCallback
        var permissionRequestFailed = false
        permissions.forEach { perm ->

            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                permissionRequestFailed = true

                // A rationale would fit here for a permission denied before, but only a debug log
                // is written.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
                    Logger.d("They've denied this permission once, would could give more information here")
                }
            }
        }

        if (permissionRequestFailed) {
            // The whole array is requested, including permissions already granted. For example,
            // with CAMERA granted and RECORD_AUDIO missing, both go to the system request.
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE)
        } else {
            // Everything is already granted, so the callback gets OK at once and is not kept.
            onPermissionRequestedCallback(PermissionResult.OK)
            this.permissionCallback = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The toolbar colour comes from the branding service, so injection must already be done at
        // this point.
        customTabsBuilder = CustomTabsIntent
            .Builder()
            .addDefaultShareMenuItem()
            .setToolbarColor(brandingService.getPrimaryColor())
            .setStartAnimations(this, R.anim.slide_in_right, R.anim.slide_out_left)
            .setExitAnimations(this, R.anim.slide_in_left, R.anim.slide_out_right)
            .setShowTitle(true)
            .build()

        // Branding is refreshed with the current night-mode flag, and the markdown renderer's
        // theme is refreshed for this activity.
        brandingService.refreshBranding(this.isNightMode())
        markdownProvider.refreshTheme(this)

        val uiMode = resources.configuration
        // Caps any font scale above 2.0; see limitFontScale.
        limitFontScale(uiMode)

        // dismissErrorDialog is bound to TlsProviderHelpers.startInstall, so every creation of the
        // activity starts the TLS provider check.
        dismissErrorDialog()

        // Any ClearAction posted on the bus finishes this activity, so one event closes every
        // BaseActivity that has been created and not yet destroyed.
        eventSubscription = rxEventBus.ofType(ClearAction::class.java).subscribe { finish() }
    }

    override fun onDestroy() {
        // Every disposable passed to addDisposable is held, and all of them are disposed here.
        disposable?.dispose()
        addedDisposables.dispose()
        eventSubscription?.dispose()
        super.onDestroy()
    }

    /**
     * When the [BaseActivity] resumes try upgrading the TLS version for the application using
     * Google Play Services
     */
    override fun onPostResume() {
        super.onPostResume()
        // resumeState calls TlsProviderHelpers.resetTlsState; a subclass that overrides it
        // replaces that step.
        resumeState()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Results with other request codes skip this block and only reach super.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            var granted = true

            // An empty grantResults, as when the request is interrupted, delivers nothing and
            // leaves the callback stored.
            if (grantResults.isNotEmpty()) {
                // Example: A and B are both denied, A still qualifies for a rationale and B does
                // not. A delivers DENY and clears the callback, so B's NEVER finds no callback,
                // and OK is skipped because granted is false. The first denied permission in order
                // therefore decides the result.
                grantResults.forEachIndexed { index: Int, result: Int ->
                    val permission = permissions[index]

                    if (result == PackageManager.PERMISSION_DENIED) {
                        granted = false
                        val shouldShow = ActivityCompat
                            .shouldShowRequestPermissionRationale(this, permission)

                        // A denial with no rationale to show is reported as NEVER.
                        if (!shouldShow) {
                            notifyPermissionResult(PermissionResult.NEVER)
                        } else if (result == PackageManager
                                .PERMISSION_DENIED) {
                            notifyPermissionResult(PermissionResult.DENY)
                        }
                    }
                }

                // OK is sent only when no entry was denied.
                if (granted) {
                    notifyPermissionResult(PermissionResult.OK)
                }
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onStart() {
        super.onStart()
        // Bound here and unbound in onStop, so the launcher stays connected only between start and
        // stop.
        customTabsLauncher.bind(this)
    }

    override fun onStop() {
        super.onStop()
        customTabsLauncher.unbind(this)
    }

    /**
     * Calls dismiss on the application for every user interaction before passing it on; the cast
     * throws ClassCastException if the Application is not a UserInteractionApplication.
     */
    override fun onUserInteraction() {
        (application as UserInteractionApplication).dismiss()
        super.onUserInteraction()
    }

    /**
     * Add a fragment and put it on the backstack.
     *
     * @param fragment      the fragment to add
     * @param fragmentName  the tag to add the fragment under
     */
    protected fun pushFragmentToBackStack(
        fragment: Fragment,
        fragmentName: String
    ) {
        // Uses the default container, R.id.content_container.
        pushFragment(fragment, fragmentName, addToBackStack = true)
    }

    /**
     * TLS call-backs
     */
    override fun onTlsFailed() {
        // Logs a soft failure, then shows TlsUpgradeFailedFragment in the content container
        // without a back-stack entry.
        Logger.softFail("Google Play Services not available. Could not install TLS 1.2")
        val tlsUpgradeFailedFragment = TlsUpgradeFailedFragment.create()
        pushFragment(tlsUpgradeFailedFragment, TlsUpgradeFailedFragment.TAG)
    }

    protected fun dispatchFragment(addToBackStack: Boolean, fragment: Fragment, fragmentName: String) {
        // An active fragment takes precedence: it opens the new fragment itself and addToBackStack
        // is ignored. Only when there is none does the activity add the fragment directly.
        val activeFragment = findActiveFragment(this)
        if (activeFragment != null) {
            activeFragment.openFragment(fragment)
        } else if (addToBackStack) {
            pushFragmentToBackStack(fragment, fragmentName)
        } else {
            pushFragment(fragment, fragmentName)
        }
    }

    /**
     * This and the open system-UI hooks below forward to SystemUiHost.SystemUiDefaults; a subclass
     * can override any of them for its own layout.
     */
    open fun showBottomSheet() {
        SystemUiHost.SystemUiDefaults.clearImmersiveFlags(this)
    }

    open fun hideBottomSheet() {
        SystemUiHost.SystemUiDefaults.resetStatusBarColorValue(this)
    }

    open fun collapseBottomSheet() {
        SystemUiHost.SystemUiDefaults.clearSystemUiVisibility(this)
    }

    open fun showLoadingState() {
        SystemUiHost
            .SystemUiDefaults
            .setImmersiveFlags(this)
    }

    open fun hideLoadingState() {
        SystemUiHost
            .SystemUiDefaults
            .restoreStatusBarColor(this)
    }

    override fun setDarkStatusBar(rootView: View?) {
        SystemUiHost
            .SystemUiDefaults
            .setLightStatusBarFlagCompat(this, rootView)
    }

    override fun setLightStatusBar(rootView: View?) {
        SystemUiHost
            .SystemUiDefaults
            .setLightStatusBarFlag(this, rootView)
    }

    override fun applyLightNavigationBar() {
        SystemUiHost
            .SystemUiDefaults
            .setDarkNavigationBar(this)
    }

    override fun applyDarkNavigationBar() {
        SystemUiHost
            .SystemUiDefaults
            .setLightNavigationBar(this)
    }

    open fun clearSessionState() {
        SystemUiHost
            .SystemUiDefaults
            .applyNavigationBarTheme(this)
    }

    open fun enableScreenCapture() {
        SystemUiHost
            .SystemUiDefaults
            .setShortEdgesCutoutMode(this)
    }

    open fun disableScreenCapture() {
        SystemUiHost
            .SystemUiDefaults
            .setFullscreenLayoutFlags(this)
    }

    fun launchCustomTab(
        uri: Uri,
        fallBackBundle: Bundle?,
        additionalTrustedOrigins: List<Bundle>?
    ): Boolean {
        // Returns the launcher's result; the launcher is bound only between onStart and onStop.
        return customTabsLauncher.launch(uri, fallBackBundle, additionalTrustedOrigins)
    }

    /**
     * Add a fragment with a slide up animation and put it on the backstack.
     */
    protected fun pushFragmentWithAnimation(fragment: Fragment, fragmentName: String) {
        // Only enter and exit animations are set, so popping this entry runs no custom animation.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_up_nofade, R.anim.fade_out)
            .add(R.id.content_container, fragment, fragmentName)
            .addToBackStack(fragmentName)
            .commit()
    }

    /**
     * Replace the current fragment with [fragment]. When [previousViewName] is given, [view] is
     * used as a shared element under that name; otherwise the fragment is simply pushed.
     *
     * @param view              the shared element view
     * @param previousViewName  the shared element name
     * @param fragment          the new fragment to add
     * @param fragmentName      the tag to add the new fragment under
     */
    protected fun replaceFragment(
        view: View,
        previousViewName: String?,
        fragment: Fragment,
        fragmentName: String
    ) {
        // With no shared element name the fragment is added through pushFragment, which creates no
        // back-stack entry.
        if (previousViewName == null) {
            pushFragment(fragment, fragmentName)
        } else {
            // Reordering is allowed, which fragment shared element transitions rely on. The new
            // fragment is added without a tag, so only the back-stack entry carries fragmentName.
            supportFragmentManager
                .beginTransaction()
                .addSharedElement(view, previousViewName)
                .addToBackStack(fragmentName)
                .replace(R.id.content_container, fragment)
                .setReorderingAllowed(true)
                .commit()
        }
    }

    /**
     * Replace the current fragment with [fragment], as [replaceFragment] with a shared element.
     */
    protected fun replaceFragmentWithTransition(
        view: View,
        previousViewName: String?,
        fragment: Fragment,
        fragmentName: String
    ) = replaceFragment(view, previousViewName, fragment, fragmentName)

    /**
     * Show [fragment] on top of the current one and put it on the backstack.
     */
    protected fun replaceFragment(fragment: Fragment, fragmentName: String) =
        pushFragmentToBackStack(fragment, fragmentName)

    /**
     * Shows or hides the activity's bottom navigation; activities without one ignore it.
     */
    open fun setBottomBarVisible(visible: Boolean) {
    }

    /**
     * Returns the same injected instance as brandingService.
     */
    fun brandingStyler(): BrandingStyler = brandingService

    /**
     * Caps the font scale of [configuration] at 2.0 and applies it to the base context's resources.
     */
    fun limitFontScale(configuration: Configuration) {
        // Example: a fontScale of 2.5 on a screen density of 3.0 becomes 2.0, with scaledDensity
        // 6.0. A scale of exactly 2.0 or less is left alone.
        val fontScale = configuration.fontScale
        val maxFontScale = 2.0f
        if (fontScale > maxFontScale) {
            Logger.w("fontScale = %s", fontScale)
            Logger.w("Font too big, scaling down")
            // Writes into the Configuration passed in, then pushes it to the base context's
            // resources.
            configuration.fontScale = maxFontScale
            val metrics = resources.displayMetrics
            val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // Refreshes the metrics from the default display so that scaledDensity is worked out
            // from the current density.
            wm.defaultDisplay.getMetrics(metrics)
            metrics.scaledDensity = configuration.fontScale * metrics.density
            baseContext.resources.updateConfiguration(configuration, metrics)
        }
    }

    open fun resetStatusBar() {
        SystemUiHost
            .SystemUiDefaults
            .resetStatusBar(this)
    }

    /**
     * Add [fragment] to [container], optionally putting it on the backstack.
     */
    protected fun pushFragment(
        fragment: Fragment,
        fragmentName: String,
        addToBackStack: Boolean = false,
        container: Int = R.id.content_container
    ) {
        addFragmentTo(
            supportFragmentManager,
            container,
            fragment,
            fragmentName,
            false,
            addToBackStack
        )
    }

    protected fun showFragment(fragment: Fragment, fragmentName: String) {
        // Same as pushFragment with its defaults: no back-stack entry, in the main content
        // container.
        pushFragment(fragment = fragment, fragmentName = fragmentName)
    }

    /**
     * Pixel height from the platform status_bar_height dimen, or 0 when it is not defined.
     */
    fun getStatusBarHeight() = getDimenPixelSize("status_bar_height")

    /**
     * Toggles the keyboard using the focused view, falling back to the content root view.
     * If no view can be found to use, then the function returns.
     */
    fun toggleSoftKeyboard(shouldShow: Boolean) {
        // The focused view comes first and contentRoot is the fallback; because lazy caches its
        // first value, a root that was null on first read stays null.
        val view = currentFocus ?: contentRoot

        if (view == null) {
            return
        }

        if (keyboardHandler == null) {
            keyboardHandler = Handler()
        }

        keyboardHandler?.apply { toggleKeyboard(this@BaseActivity, view, this, shouldShow) }
    }

    /**
     * getWindow2 goes through SystemUiDefaults.requireWindow, while getWindowOrNull returns the
     * activity's window as is, possibly null.
     */
    override fun getWindow2(): Window =
        SystemUiDefaults.requireWindow(this)

    override fun getWindowOrNull(): Window? =
        window

    override fun getContext2(): Context = this

    override fun getColorResolver(): BrandingStyler = brandingService

    /**
     * The event bus, as a function so that subclasses can meet Java interfaces that declare
     * getRxEventBus().
     */
    open fun getRxEventBus(): EventBus = rxEventBus

    override fun getActivityNavigator(): NavigationContracts = contracts

    /**
     * Set through setErrorDialogShown and read by isErrorShowing; each activity instance starts
     * with false.
     */
    private var errorShowing: Boolean = false

    override fun onImmersiveModeEntered() =
        SystemUiDefaults.resetNavigationBar(this)

    override fun setErrorDialogShown(value: Boolean) {
        this.errorShowing = value
    }

    override fun isErrorShowing() = errorShowing

    override fun addDisposable(disposable: Disposable) {
        // Overwrites the single disposable field with the latest one, while the composite keeps
        // all of them for onDestroy.
        this.disposable = disposable
        addedDisposables.add(disposable)
    }

    override fun dismissErrorDialog() = checkTlsVersion(this)

    override fun setWindowFlag(flag: Int, shouldAdd: Boolean) {
        SystemUiHost.SystemUiDefaults.updateWindowFlags(this, flag, shouldAdd)
    }

    open fun showStatusBarTint() {
        SystemUiHost.SystemUiDefaults.updateStatusBarIcons(this)
    }

    open fun hideStatusBarTint() {
        SystemUiHost.SystemUiDefaults.setDefaultCutoutMode(this)
    }

    open fun setStatusBarWhite(rootView: View?) {
        SystemUiHost
            .SystemUiDefaults
            .applyStatusBarTint(
                this,
                rootView
            )
    }

    override fun onProviderInstalled() = onTlsInstalled(this)

    /**
     * Returns the value last given to setStatusBarColorValue, or 0 if none has been set.
     */
    override fun getStatusBarColor() = statusBarColor

    override fun getTlsActivity() = this

    val activity: BaseActivity
        get() = this

    override fun onProviderInstallFailed(resultCode: Int, data: Intent?) =
        handleResolutionResult(this, resultCode, data)

    override fun setStatusBarColorValue(value: Int) {
        this.statusBarColor = value
    }

    /**
     * May be null; ActivityHost.getErrorStatusBarColour passes it on unchanged.
     */
    open fun getErrorStatusBarColor() = SystemUiDefaults.getStatusBarColorOrNull(this)

    /**
     * Called from onPostResume every time the activity resumes.
     */
    open fun resumeState() = resetTlsState(this)
}
