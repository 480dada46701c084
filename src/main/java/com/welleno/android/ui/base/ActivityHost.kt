/*
 * Gives an ActivityHost access to the BaseActivity that hosts it. Each default method in the
 * interface and each companion function in the helper finds the activity again through
 * getNavigator().requireActivity() and passes the call on. Nothing is stored here, so every call
 * relies on the navigator being attached to a BaseActivity at that moment. Implementers may
 * override setStatusBarColour or requestPermissions, and setStatusBarColourDefaults goes through
 * the host's override rather than straight to the activity.
 */
package com.welleno.android.ui.base

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import app.di.providers.HasFragment

interface ActivityHost :
    HasFragment,
    PermissionRequester {

    /**
     * Looked up again on every call, so it always returns the activity the navigator is attached
     * to right now.
     */
    fun getBaseActivity(): BaseActivity = ActivityHostHelper.getBaseActivity(this)

    fun setStatusBarColour(
        color: Int,
        changeIconColor: Boolean = true
    ) = ActivityHostHelper.setStatusBarColour(this, color, changeIconColor)

    /**
     * BaseActivity keeps only one pending callback, so a second request made before the first
     * completes replaces the earlier callback.
     */
    override fun requestPermissions(
        onPermissionRequestedCallback: (PermissionResult) -> Unit,
        vararg permissions: String
    ) = ActivityHostHelper.requestPermissions(this, onPermissionRequestedCallback, *permissions)

    /**
     * Default implementations that forward to the host's [BaseActivity].
     */
    @Suppress("TooManyFunctions")
    class ActivityHostHelper {
        companion object {
            fun showLoadingState(host: ActivityHost) {
                host.getBaseActivity().showLoadingState()
            }

            fun hideLoadingState(host: ActivityHost) {
                host.getBaseActivity().hideLoadingState()
            }

            fun toggleLoading(
                host: ActivityHost,
                nightMode: Boolean
            ) = when (nightMode) {
                true -> {
                    host.getBaseActivity().applyLightNavigationBar()
                }
                false -> {
                    host.getBaseActivity().applyDarkNavigationBar()
                }
            }

            fun clearSessionState(host: ActivityHost) {
                host.getBaseActivity().clearSessionState()
            }

            /**
             * BaseActivity.onBackPressed calls the interceptor. If it returns true, that back
             * press is consumed and the interceptor is cleared. If it returns false, normal back
             * handling runs and the interceptor stays. Passing null removes it.
             */
            fun setBackPressInterceptor(
                host: ActivityHost,
                interceptor: (() -> Boolean)?
            ) {
                host.getBaseActivity().backPressInterceptor = interceptor
            }

            /**
             * Returns 0 when the platform dimension status_bar_height is not defined.
             */
            fun getStatusBarHeight(
                host: ActivityHost
            ) = host.getBaseActivity().getStatusBarHeight()

            fun setToolbar(
                host: ActivityHost,
                toolbar: Toolbar?
            ) {
                return host.getBaseActivity().setSupportActionBar(toolbar)
            }

            fun hideKeyboard(host: ActivityHost) {
                host.getBaseActivity().toggleSoftKeyboard(false)
            }

            fun openAppSettings(host: ActivityHost) {
                host.getBaseActivity().openAppSettings()
            }

            fun requestPermissions(
                host: ActivityHost,
                onPermissionRequestedCallback: (PermissionResult) -> Unit,
                vararg permissions: String
            ) {
                host.getBaseActivity().requestPermissions(onPermissionRequestedCallback, *permissions)
            }

            /**
             * Calls the host's setStatusBarColour rather than the activity, so an implementer's
             * override runs. With the default implementation the call ends in
             * BaseActivity.setStatusBarColour, which does nothing unless R.id.content_container is
             * present.
             */
            fun setStatusBarColourDefaults(
                host: ActivityHost,
                color: Int,
                changeIconColor: Boolean = true
            ) {
                host.setStatusBarColour(color, changeIconColor)
            }

            fun setStatusBarColour(
                host: ActivityHost,
                color: Int,
                changeIconColor: Boolean
            ) {
                host.getBaseActivity().setStatusBarColour(
                    color,
                    changeIconColor
                )
            }

            fun resetStatusBar(host: ActivityHost) {
                host.getBaseActivity().resetStatusBar()
            }

            fun enableStatusBarDark(host: ActivityHost) {
                host.getBaseActivity().toggleSoftKeyboard(true)
            }

            fun enableScreenCapture(host: ActivityHost) {
                host.getBaseActivity().enableScreenCapture()
            }

            fun disableScreenCapture(host: ActivityHost) {
                host.getBaseActivity().disableScreenCapture()
            }

            /**
             * The cast throws ClassCastException if the navigator's activity is not a
             * BaseActivity.
             */
            fun getBaseActivity(host: ActivityHost): BaseActivity = host.getNavigator().requireActivity() as BaseActivity

            fun collapseBottomSheet(host: ActivityHost) = host.getBaseActivity().collapseBottomSheet()

            /**
             * Null when the activity has no support action bar.
             */
            fun getActionBar(host: ActivityHost): ActionBar? = host.getBaseActivity().supportActionBar

            fun hideBottomSheet(host: ActivityHost) {
                host.getBaseActivity().hideBottomSheet()
            }

            /**
             * Nullable; the value comes from BaseActivity.getErrorStatusBarColor unchanged.
             */
            fun getErrorStatusBarColour(
                host: ActivityHost
            ): Int? = host.getBaseActivity().getErrorStatusBarColor()

            fun showBottomSheet(host: ActivityHost) = host.getBaseActivity().showBottomSheet()
        }
    }
}
