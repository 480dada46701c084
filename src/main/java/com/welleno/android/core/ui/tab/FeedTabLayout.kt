/*
 * Keeps a horizontally scrolling strip holding a team filter button and a feed TabLayout, which a
 * TabLayoutMediator links to a ViewPager2. The listener added in init sends every selected or
 * reselected tab position to scrollToTab. That method either places the indicator at once or
 * animates this view's scrollX toward a target worked out from the active tab, the tab after it
 * and the filter's width.
 */
package com.welleno.android.core.ui.tab

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.ViewCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.viewpager2.widget.ViewPager2
import app.branding.BrandingStyler
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.FeedTabsBinding
import app.tint.setVisibleOrGone
import logging.AppLog
import resources.R
import javax.inject.Inject

/** hosts the feed [TabLayout] next to a team filter button **/
class FeedTabLayout constructor(
    context: Context,
    attrs: AttributeSet?
) : FeedTabScrollView(context, attrs) {

    @Inject
    lateinit var brandingService: BrandingStyler

    private val binding = FeedTabsBinding.inflate(LayoutInflater.from(context), this, true)

    private var tabMediator: TabLayoutMediator? = null
    private var scrollAnimator: ValueAnimator? = null

    init {
        binding.teamFilter.apply {
            setIconRes(R.drawable.ic_filter, brandingService.primaryColor, brandingService.secondaryColor)
            setText(context.getString(R.string.filters))
            setTextColors(brandingService.primaryColor, brandingService.secondaryColor)
            setBackgroundTints(brandingService.secondaryColor, brandingService.primaryColor)
        }

        attachTabSelectedListener()
        isHorizontalScrollBarEnabled = false
    }

    /**
     * In LTR this moves the active tab's centre to the view's centre, then adds half the
     * active-plus-next tab width and subtracts half the filter width; RTL reverses both shifts.
     * Example: width 400, active tab left 200 at a position other than 0, filter 80, tab widths
     * 100 and 120 give 280+50-200=130, so LTR gives 130+110-40=200 and RTL gives 130-110+40=60.
     * Fixed mode returns 0.
     */
    private fun getTargetScrollX(selectedTab: Int): Int {
        val scrollMode =  binding.tabLayout.tabMode
        if (scrollMode == TabLayout.MODE_SCROLLABLE || binding.tabLayout.tabMode == TabLayout.MODE_AUTO) {

            val activeTabView = binding.tabLayout.getTabAt(
                binding.tabLayout.selectedTabPosition
            )?.view

            // The last tab has no tab after it, so nextTabWidth counts as 0.
            val nextTabView = if (selectedTab + 1 < binding.tabLayout.tabCount) {
                binding.tabLayout.getTabAt(selectedTab + 1)?.view
            } else {
                null
            }

            val activeTabWidth = activeTabView?.width ?: 0
            // the team filter sits before every tab except the first one
            val activeTabLeft = (activeTabView?.left ?: 0) +
                (if (binding.tabLayout.selectedTabPosition == 0) 0 else binding.teamFilter.width)
            val nextTabWidth = nextTabView?.width ?: 0
            val teamFilterHalfWidth = binding.teamFilter.width / 2
            val centeredOffset = activeTabLeft + activeTabWidth / 2 - width / 2
            val halfTabsWidth = (activeTabWidth + nextTabWidth) / 2

            return if (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_LTR) {
                centeredOffset + halfTabsWidth - teamFilterHalfWidth
            } else {
                centeredOffset - halfTabsWidth + teamFilterHalfWidth
            }
        }

        return 0
    }

    /**
     * Built on first use and then reused; each frame scrolls this view to the animated x, keeping
     * y at 0, over 300 ms.
     */
    private fun ensureScrollAnimator() {
        if (scrollAnimator == null) {
            scrollAnimator = ValueAnimator().also {
                it.interpolator = FastOutSlowInInterpolator()
            }
            scrollAnimator?.duration = 300L
            scrollAnimator?.addUpdateListener {
                scrollTo(it.animatedValue as Int, 0)
            }
        }
    }

    fun scrollToTab(selectedTab: Int?) {
        // A position of -1 is ignored, and so is null, which returns through the elvis below.
        if (selectedTab != null && selectedTab == -1) {
            return
        }

        // Before attachment or layout the view widths cannot be relied on, so the indicator is
        // placed straight at offset 0 with no animation.
        if (windowToken == null || !ViewCompat.isLaidOut(this) || selectedTab == null) {
            binding.tabLayout.setScrollPosition(selectedTab ?: return, 0f, true)
            return
        }
        val startScrollX = scrollX
        val targetScrollX: Int = getTargetScrollX(selectedTab)
        // When the target equals the current scrollX nothing starts; otherwise start runs again
        // from the current scrollX.
        if (startScrollX != targetScrollX) {
            ensureScrollAnimator()
            scrollAnimator?.setIntValues(startScrollX, targetScrollX)
            AppLog.t("Scrolling X $startScrollX to $targetScrollX")
            scrollAnimator?.start()
        }
    }

    /** detaches the current [TabLayoutMediator], if any **/
    fun detachTabMediator() {
        tabMediator?.detach()
        tabMediator = null
    }

    /** attaches this [FeedTabLayout] to a [ViewPager2] **/
    fun attachViewPager(viewPager: ViewPager2, isTeamFilterEnabled: Boolean) {
        // The filter is only ever hidden here, so a later call with true leaves it gone.
        if (!isTeamFilterEnabled) {
            binding.teamFilter.setVisibleOrGone(false)
        }

        // With autoRefresh true, tabs are rebuilt when the adapter changes; with smoothScroll
        // false, tab clicks make the pager jump. The callback only logs, so tabs get no text.
        tabMediator = TabLayoutMediator(
            binding.tabLayout,
            viewPager,
            true,
            false
        ) { _, position ->
            AppLog.t("Feed tab $position")
        }

        tabMediator?.attach()
    }

    fun setTeamFilterClick(click: () -> Unit) {
        binding.teamFilter.button.setOnClickListener {
            click.invoke()
        }
    }

    private fun attachTabSelectedListener() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Tapping the tab that is already selected scrolls to it as well.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                scrollToTab(tab?.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                scrollToTab(tab?.position)
            }
        })
    }

    fun getTabCount() = binding.tabLayout.tabCount

    fun getTab(position: Int) = binding.tabLayout.getTabAt(position)

    companion object
}
