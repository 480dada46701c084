/*
 * Base for list screens that have an app bar and a swipe-to-refresh spinner. A subclass stores the
 * title and subtitle through setTitles. onViewCreated then writes the subtitle into the bar and
 * wires the back button to pop the back stack. onResume tints the title, and showLoading drives
 * the spinner. Subscriptions collected in disposables are cleared when the view is destroyed.
 */
package app.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.welleno.android.calderstewart.R
import com.welleno.android.ui.base.BaseFragment
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

/**
 * Base fragment with an app bar (tinted title, subtitle and back button) and a swipe-to-refresh loading state.
 */
abstract class AppBarFragment<T> : BaseFragment(), PagedListView<T> {

    protected var title: String? = null
        private set
    var subtitle: String? = null
        private set
    protected val disposables = CompositeDisposable()

    /**
     * Provided by the subclass; showLoading toggles its refreshing state.
     */
    abstract val swipeRefreshLayout: SwipeRefreshLayout

    /** The id the screen shows (the group of a channel list), held in the title slot. */
    val argumentId: String?
        get() = title

    /**
     * Must run before onViewCreated, since the subtitle is only read there.
     */
    protected fun setTitles(title: String?, subtitle: String?) {
        this.title = title
        this.subtitle = subtitle
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onError(error: Throwable) {
        Timber.e(error, "Error getting channels")
    }

    override fun showLoading(show: Boolean) {
        swipeRefreshLayout.isRefreshing = show
    }

    override fun onResume() {
        brandingStyler.tintText(view?.findViewById<View>(R.id.app_bar_title) as TextView, brandingStyler.secondaryColor)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackButtonVisible(false)
        // The subtitle is read once, so later setTitles calls do not update the bar.
        view.findViewById<TextView>(R.id.app_bar_subtitle).text = subtitle
        view.findViewById<View>(R.id.back_button).setOnClickListener(::onBackClicked)
    }

    fun navigateBack() {
        parentFragmentManager.popBackStack()
    }

    /**
     * Has the click-listener signature, so it can be passed as a method reference.
     */
    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") view: View) = navigateBack()
}
