/*
 * Shows the reactions for one event as tabs over a view pager. onViewCreated takes the event id
 * from the field or the arguments, attaches the fragment to the injected presenter and requests
 * that event's reactions. showReactions creates the pager adapter the first time, after that only
 * replaces its uiModel, and then fills the tab headers with count views. When isNavigable() is
 * true, the fragment also listens for NavigationAction events, adds a Done item and removes the
 * toolbar icon, and every exit goes through navigateBack. onDestroyView unlinks the tabs and
 * disposes the event subscription.
 */
package app.feed.reactions

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import app.binding.ReactionsPagerBinding
import app.navigation.host.FragmentCallbacks
import app.tint.setVisibleOrGone
import app.ui.shared.BindingHolder
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.ui.base.NavigationAction
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class ReactionsPagerFragment : HiltFragment(), BindingHolder<ReactionsPagerBinding>, FragmentCallbacks, ReactionsView {

    override val screenName: String = "ReactionsPagerFragment"

    /**
     * Both accessors delegate to BindingHolder's default implementations, which use the binding
     * attached in onCreateView.
     */
    override fun getBindingOrNull(): ReactionsPagerBinding? = BindingHolder.DefaultImpls.getBindingOrNull(this)

    override fun getBinding(): ReactionsPagerBinding = BindingHolder.DefaultImpls.getBinding(this)

    companion object {

        // The fully qualified class name, returned by getTag.
        private val TAG = ReactionsPagerFragment::class.java.name
        private const val ARG_EVENT_ID = "eventId"

        /**
         * eventId is held in a field and in the arguments Bundle, from which onViewCreated reads it
         * in a fragment the system rebuilds. Without it onViewCreated closes the screen.
         */
        fun newInstance(eventId: String): ReactionsPagerFragment {
            val stories = ReactionsPagerFragment()
            stories.eventId = eventId
            stories.arguments = Bundle().apply { putString(ARG_EVENT_ID, eventId) }
            return stories
        }

        fun getTag() = TAG
    }

    @Inject
    lateinit var reactionsPagerPresenter: ReactionsPresenter

    /**
     * Stays null until newInstance sets it or onViewCreated reads it from the arguments.
     */
    private var eventId: String? = null

    /**
     * Subscription to navigation events, replaced each time the view is created in navigable mode
     * and disposed in onDestroyView.
     */
    private var disposable: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View =
        ReactionsPagerBinding.inflate(inflater, container, false)
            .also { BindingHolder.DefaultImpls.attachBinding(this, it) }
            .root

    override fun onDestroyView() {
        // Unlinks the tab layout from the pager before the view goes, so the tabs stop listening
        // to the old pager.
        binding.reactionsTabs.setupWithViewPager(null)
        disposable?.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setLoading(false)
        if (eventId == null) {
            eventId = arguments?.getString(ARG_EVENT_ID)
        }
        // With no id from either source there is nothing to request, so the screen closes before
        // the presenter is attached.
        if (eventId == null) {
            navigateBack()
            return
        }
        binding.toolbar.setNavigationOnClickListener {
            navigateBack()
        }
        setupView()
        // In navigable mode the Done item and bus events take the place of the toolbar's
        // navigation icon as the ways out.
        if (isNavigable()) {
            // Drops any earlier subscription, so a recreated view does not leave two listeners
            // that each call navigateBack.
            disposable?.dispose()
            disposable = rxEventBus.observeEvents(NavigationAction::class.java)
                .subscribe {
                    navigateBack()
                }
            setupMenu()
            binding.toolbar.navigationIcon = null
        }
    }

    private fun setupMenu() {
        binding.toolbar.addMenuProvider(object : MenuProvider {

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Clearing first means Done is added once, even if the menu is built again.
                menu.clear()
                menu.add(Menu.NONE, R.id.action_done, Menu.NONE, R.string.done)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }

            // Only Done is consumed; other items return false and are left to other handlers.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
                if (menuItem.itemId == R.id.action_done) {
                    navigateBack()
                    true
                } else {
                    false
                }
        })
    }

    private fun setupView() {
        reactionsPagerPresenter.attachView(this)
        // The pager has no adapter yet; the tabs are built from it once showReactions sets one.
        binding.reactionsTabs.setupWithViewPager(binding.tabViewPager)
        // eventId is never null here, because onViewCreated returns early in that case.
        eventId?.let { reactionsPagerPresenter.requestReactions(it) }
        // Signed-in users get the reactions title and signed-out users get the likes title;
        // showReactions also hides the tabs for signed-out users.
        binding.toolbar.setTitle(
            if (dataManager.isSignedIn()) {
                R.string.reactions
            } else {
                R.string.likes
            }
        )
    }

    override fun showError(throwable: Throwable) {
        Snackbar.make(binding.coordinator, R.string.reactions_error, Snackbar.LENGTH_LONG)
            .show()
    }

    override fun showReactions(uiModel: ReactionsPagerUiModel) {
        // The adapter is built only on the first result, and later results just replace its
        // uiModel.
        if (binding.tabViewPager.adapter == null) {
            binding.tabViewPager.adapter = ReactionsPagerAdapter(
                dataManager,
                getString(R.string.all),
                uiModel,
                childFragmentManager
            )
        }
        (binding.tabViewPager.adapter as ReactionsPagerAdapter)
            .uiModel = uiModel
        // Runs after the adapter is set, since the tab layout builds its tabs from the pager's
        // adapter.
        populateTabs(uiModel)
        binding.reactionsTabs.setVisibleOrGone(dataManager.isSignedIn())
    }

    /**
     * Gives each tab without a custom view a count view: the first tab shows the total count,
     * the others show one reaction and its count
     */
    @SuppressLint("SetTextI18n")
    private fun populateTabs(uiModel: ReactionsPagerUiModel) {
        repeat(binding.reactionsTabs.tabCount) { index ->
            val tab = binding.reactionsTabs.getTabAt(index)
            // A tab that already has a custom view keeps it when later results arrive.
            if (tab?.customView == null) {
                val reactionsView = ReactionCountView(requireContext(), null)
                if (index == 0) {
                    reactionsView.setReaction(null, uiModel.totalReactionCount)
                } else {
                    // Tab 0 holds the total, so tab i shows reactions[i - 1]; for example, tab 2
                    // shows reactions[1].
                    val reaction = uiModel.reactions[index - 1]
                    // If there is no count map, or the map has no entry for this type, the tab
                    // shows 0.
                    val count = uiModel.reactionCounts?.get(reaction.reactionType) ?: 0
                    reactionsView.setReaction(reaction, count)
                }
                tab?.customView = reactionsView
            }
        }
    }

    /**
     * Navigable mode uses popBackStack; otherwise the parent fragment manager's back stack is
     * popped.
     */
    private fun navigateBack() =
        if (isNavigable()) {
            popBackStack()
        } else {
            parentFragmentManager.popBackStack()
        }
}
