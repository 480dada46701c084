/*
 * Hosts the feed pager screen: a ViewPager2 of feeds under a collapsing app bar with a background
 * image, a header color view, feed tabs and a toolbar menu with search, settings and a
 * notification action. onCreateView inflates the binding and postpones the enter transition, and
 * showFeedQueries starts it when the first list arrives. onViewCreated attaches the feed, refresh
 * and notification-center presenters and subscribes to event-bus actions. Each app bar scroll runs
 * onOffsetChanged, which fades the header and collapsing layout and moves the background image and
 * header together. The notification action views are found in onCreateOptionsMenu, updated by
 * showNotificationCenter, and released in onDestroyView.
 */
package app.feed3

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2
import app.navigation.HeaderUpdateAction
import app.navigation.HomeAction
import app.navigation.ResetAction
import app.notification2.NotificationCenter
import app.notificationcenter.NotificationCenterFetchEvent
import app.notifications.DefaultNavigationAction
import app.search3.BasicSearchAction
import app.tint.animateScaleOut
import app.tint.scaleIn
import app.tint.setLayoutHeight
import app.ui.shared.BindingHolder
import app.util.withAlpha
import com.google.android.material.appbar.AppBarLayout
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.ui.feed.FeedQuery
import com.welleno.android.core.data.model.ui.image.ImageSize
import com.welleno.android.core.ui.tab.FeedTabLayout
import feed.filtered.FilteredFeedEmptyAction
import helpers.TextViewHelper
import io.reactivex.Flowable
import imageloader.ImageLoader
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import androidx.core.view.ViewCompat
import javax.inject.Inject
import logging.Logger
import app.binding.FragmentFeedPagerBinding
import kotlin.math.absoluteValue
import kotlin.math.pow

/**
 * Implements NotificationCenterView and RefreshView so the injected presenters can call back into
 * it, and registers itself as the app bar offset listener in initPresenters.
 */
class FeedPagerFragment : InjectableFragment(), NotificationCenterView, RefreshView, AppBarLayout.OnOffsetChangedListener, BindingHolder<FragmentFeedPagerBinding> {

    private val fragmentName = "FeedPagerFragment"

    /**
     * Fixed at true and reported to the base class through isPagerEnabled.
     */
    private val pagerEnabled = true

    @Inject
    lateinit var notificationCenterPresenter: NotificationCenterPresenter

    /**
     * Typed as RefreshPresenter; it is attached in onViewCreated, asked to check the restricted
     * feed, and detached both in showRefreshPrompt and onDestroyView.
     */
    @Inject
    lateinit var restrictedFeedDialogPresenter: RefreshPresenter

    /**
     * These four views exist only between onCreateOptionsMenu and onDestroyView, which is why
     * every use goes through a safe call.
     */
    private var notificationMenuItem: MenuItem? = null
    private var badgeView: AppCompatImageView? = null
    private var notificationIconView: AppCompatImageView? = null
    private var notificationBackgroundView: AppCompatImageView? = null
    private val showBadge = false
    /**
     * Reset in onCreateView so each new view hierarchy starts its postponed enter transition
     * exactly once.
     */
    private var feedLoaded = false
    private val tabsShown = false

    /**
     * Shows a color drawable of the header background color as the fallback, then loads the header
     * image at large size, center-cropped.
     */
    private fun bindBackgroundImage() {
        binding.backgroundImageView.imageLoader()
            .load(ImageLoader.Fallback.DrawableFallback(ColorDrawable(viewColorCustomization.headerBackgroundColor())))
            .setScaleType2(ImageView.ScaleType.CENTER_CROP)
            .load(dataManager.getHeaderImage(), ImageSize.LARGE)
    }

    /**
     * Reads appBarLayout and tabLayout from the binding, so it must run after onCreateView has
     * bound the views.
     */
    private fun initPresenters() {
        bindBackgroundImage()
        appBarLayout.addOnOffsetChangedListener(this)
        notificationCenterPresenter.attachView(this)
        tabLayout.setTeamFilterClick {
            rxEventBus.send(FilteredFeedEmptyAction.INSTANCE)
        }
    }

    /**
     * A tap anywhere on the notification action view sends the default navigation action.
     */
    private fun onNotificationIconClick(view: View) {
        rxEventBus.send(DefaultNavigationAction.INSTANCE)
    }

    /**
     * Used when neither DND nor snooze is active: hides the accent background and tints the icon
     * with the normal icon color.
     */
    private fun showSnoozeIcon() {
        notificationIconView?.setImageResource(R.drawable.ic_snooze)
        notificationBackgroundView?.animateScaleOut()
        badgeView?.let { if (showBadge) it.scaleIn() }
        notificationIconView?.let { viewColorCustomization.tint(it, viewColorCustomization.iconColor()) }
    }

    /**
     * Used for DND or snooze: shows the accent background behind the icon, hides the badge and
     * tints the icon with the active color.
     */
    private fun showIcon(@DrawableRes icon: Int) {
        notificationIconView?.setImageResource(icon)
        notificationBackgroundView?.scaleIn()
        badgeView?.animateScaleOut()
        notificationIconView?.let {
            viewColorCustomization.tint(it, viewColorCustomization.activeIconColor())
        }
    }

    /**
     * Jumps without animation to the page whose post type is TRENDING; the cast requires the pager
     * adapter to be a FeedPagerAdapter.
     */
    private fun subscribeToTrending() {
        disposables.add(rxEventBus.listen(FeedNavigationAction::class.java).subscribe {
            val trendingIndex = (viewPager.adapter as FeedPagerAdapter).indexOfPostType("TRENDING")
            viewPager.setCurrentItem(trendingIndex, false)
        })
    }

    override fun showNotificationCenter(notificationCenter: NotificationCenter, account: Account) {
        var animatedSnoozeIcon = true

        // DND is checked before snooze, so an account with both active shows the notifications-off
        // icon.
        when {
            account.isDndActive() -> {
                animatedSnoozeIcon = false
                showIcon(R.drawable.ic_notifications_off)
            }

            account.isSnoozeActive() -> {
                animatedSnoozeIcon = false
                showIcon(R.drawable.ic_snoozed)
            }

            else -> showSnoozeIcon()
        }

        // The unread badge appears only in the default state; for example, snooze active with
        // unread notifications still hides the badge.
        if (notificationCenter.unread && animatedSnoozeIcon) {
            notificationIconView?.setColorFilter(viewColorCustomization.iconColor(), PorterDuff.Mode.SRC_IN)
            badgeView?.scaleIn()
        } else {
            badgeView?.animateScaleOut()
        }
    }

    override fun showError(error: Throwable) {
        // Read-state errors are only logged and leave the icons unchanged.
        Logger.e(error, "Error reading read state of notification center")
    }

    override fun showRefreshPrompt() {
        // Sends the home action, then detaches so the presenter makes no further calls to this
        // view.
        rxEventBus.send(HomeAction.instance)
        restrictedFeedDialogPresenter.detachView()
    }

    override fun showFeedQueries(list: List<FeedQuery>) {
        // Only the first list starts the postponed transition; later lists go straight to the base
        // class.
        if (!feedLoaded) {
            startEnterTransition()
            feedLoaded = true
        }
        super.showFeedQueries(list)
    }

    override fun updateHeaderOffset(offset: Int, totalScrollRange: Int) {
        super.updateHeaderOffset(offset, totalScrollRange)

        // Keeps the image height equal to offset plus scroll range; for example, offset -50 with
        // range 300 gives 250.
        binding.backgroundImageView.setLayoutHeight(offset + totalScrollRange)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps items from being duplicated when the menu is created again.
        menu.clear()
        inflater.inflate(R.menu.menu_feed, menu)

        menu.findItem(R.id.action_settings)?.apply {
            // Settings is shown only when multiple feeds are enabled.
            isVisible = dataManager.isMultipleFeedEnabled
        }

        menu.findItem(R.id.action_settings)?.icon?.setColorFilter(viewColorCustomization.iconColor(), PorterDuff.Mode.SRC_IN)
        menu.findItem(R.id.action_search)?.icon?.setColorFilter(viewColorCustomization.iconColor(), PorterDuff.Mode.SRC_IN)

        // The notification item uses a custom action view, so its badge, icon and background are
        // looked up inside that view.
        notificationMenuItem = menu.findItem(R.id.action_notifications)
        val actionView = notificationMenuItem?.actionView
        badgeView = actionView?.findViewById(R.id.badge)
        notificationIconView = actionView?.findViewById(com.google.firebase.R.id.icon)
        notificationBackgroundView = actionView?.findViewById(R.id.icon_background)

        notificationIconView?.let { viewColorCustomization.tint(it, viewColorCustomization.iconColor()) }
        actionView?.findViewById<View>(R.id.notifications_word)?.let { viewColorCustomization.tint(it, viewColorCustomization.iconColor()) }
        badgeView?.let { viewColorCustomization.tint(it, viewColorCustomization.accentColor()) }
        notificationBackgroundView?.let { viewColorCustomization.tint(it, viewColorCustomization.accentColor()) }
        // The badge starts hidden and only showNotificationCenter can show it again.
        badgeView?.visibility = View.GONE

        actionView?.setOnClickListener(::onNotificationIconClick)
        // Emits a single fetch event so the presenter loads the notification state and calls back
        // into showNotificationCenter.
        notificationCenterPresenter.bindEvents(Flowable.just(NotificationCenterFetchEvent))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = BindingHolder.DefaultImpls.bindViewBinding(this, FragmentFeedPagerBinding.inflate(inflater, container, false))
        // Held until showFeedQueries receives the first feed list.
        postponeEnterTransition()
        feedLoaded = false
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.toolbar.title = ""
        feedPagerPresenter.attachFeed(null, this)
        restrictedFeedDialogPresenter.attachView(this)
        restrictedFeedDialogPresenter.checkRestrictedFeed()
        // Sets the starting image height before any offset callback adjusts it.
        binding.backgroundImageView.layoutParams.height = defaultPadding + headerOffset
        initPresenters()
        setHasOptionsMenu(true)
        setupToolbar(toolbar)
        ViewCompat.requestApplyInsets(binding.root)
        // Re-applies the header color whenever a header update action is sent on the bus.
        disposables.add(rxEventBus.listen(HeaderUpdateAction::class.java).subscribe {
            updateHeader()
        })
        subscribeToTrending()
        // The base class runs after presenters, listeners and subscriptions are set up.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the header color each time the screen resumes, so color changes made
        // elsewhere appear on return.
        updateHeader()
        setStatusBarLight(true)
    }

    /**
     * These overrides give the base class the bound views and flags it works with.
     */
    override val viewPager: ViewPager2 get() = binding.feedPager
    override fun getContainer(): CoordinatorLayout = binding.coordinatorLayout
    override val isPagerEnabled get() = pagerEnabled
    override val screenName get() = fragmentName
    override val appBarLayout: AppBarLayout get() = binding.appBar
    override val headerView: View get() = binding.backgroundColorView
    override val tabLayout: FeedTabLayout get() = binding.feedTabLayout
    override val toolbar: Toolbar get() = binding.toolbar.toolbar
    fun isTabsShown() = tabsShown
    override fun getBindingOrNull(): FragmentFeedPagerBinding? = BindingHolder.DefaultImpls.getBindingOrNull(this)
    override fun getBinding(): FragmentFeedPagerBinding = BindingHolder.DefaultImpls.getBinding(this)

    private fun updateHeader() {
        binding.backgroundColorView.setBackgroundColor(viewColorCustomization.headerBackgroundColor())
    }

    override fun onDestroyView() {
        // Detaches both presenters and drops the menu views before the base teardown, so no
        // callback touches views that are gone.
        notificationCenterPresenter.detachView()
        restrictedFeedDialogPresenter.detachView()
        notificationMenuItem = null
        badgeView = null
        notificationIconView = null
        notificationBackgroundView = null
        appBarLayout.removeOnOffsetChangedListener(this)
        super.onDestroyView()
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
        // offsetAlpha1 is 1 when expanded and 0 when collapsed; for example, offset -100 with
        // range 200 gives 0.5, so the title alpha becomes 1 - fadeFactor × 0.25.
        val offsetAlpha1 = (offset.absoluteValue.toFloat() / (appBarLayout?.totalScrollRange ?: 1)).let { 1 - it }
        val offsetAlpha2 = 1 - viewColorCustomization.headerFadeFactor() * offsetAlpha1 * offsetAlpha1
        val alphTitleColor = viewColorCustomization.headerColor().withAlpha(offsetAlpha2)
        TextViewHelper.applyColor(headerView, alphTitleColor)

        // Cubing fades the collapsing layout faster: 0.5 becomes 0.125.
        binding.collapsingAppBarLayout.alpha = offsetAlpha1.toDouble().pow(3).toFloat()

        // Scales the app bar offset by image height over bar height; for example, image 600, bar
        // 300 and offset -100 give -200, then -205 after the subtraction below.
        val normalizedOffset = offset * (binding.backgroundImageView.measuredHeight / (appBarLayout?.height?.toFloat() ?: 1f))
        val realOffset = normalizedOffset - 5
        // The image may not move further up than its height minus the toolbar and the header offset.
        val normalizedHeight = (binding.backgroundImageView.measuredHeight - toolbar.measuredHeight - headerOffset)
        // For example, image 600, toolbar 56 and header offset 44 give -500, so a computed -605 is
        // clamped to -500.
        val maxOffset = -normalizedHeight.toFloat()
        val finalOffset = realOffset.coerceAtLeast(maxOffset)
        // The image and the header color view get the same offset so they stay aligned.
        setViewOffset(binding.backgroundImageView, finalOffset)
        setViewOffset(headerView, finalOffset)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Both menu actions send a bus event and return true to mark the item as handled.
            R.id.action_search -> rxEventBus.send(BasicSearchAction(false, null, false, 6, null)).run { true }
            R.id.action_settings -> rxEventBus.send(ResetAction()).run { true }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        @JvmField
        val TAG: String = FeedPagerFragment::class.java.name

        fun create() = FeedPagerFragment()
    }
}
