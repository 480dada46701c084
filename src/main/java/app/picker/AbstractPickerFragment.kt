/*
 * Hosts a searchable picker screen whose lists are child list fragments configured through the
 * nested Builder. When the view is created, the subclass's Builder is applied to this fragment. It
 * builds the lists, wires them to a shared relay of search queries and to the selection and
 * all-item callbacks, and sets the title, search hint and right-hand button. Search text flows
 * from the SearchView into that relay, and selection changes flow back from PickerListState into
 * button state and the caller's listener. pickerListState must be assigned before the view is
 * created, and the subscriptions made for each view are cleared when that view is destroyed.
 */
package app.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import app.zalrarel.PickerChipController
import app.zalrarel.PickerChipView
import app.editor.spans.FragmentExtensionsKt
import app.picker3.PickerListFragment
import app.tint.getSpacingSmall
import app.tint.updatePaddingRelative
import app.tint.visibleOrGone
import app.ui.shared.BindingHolder
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.ui.base.PickerItem
import com.welleno.android.ui.base.BaseActivity
import com.welleno.android.ui.base.BaseFragment
import io.reactivex.disposables.CompositeDisposable
import picker.model.AllItem
import picker.model.ClearItem
import picker.model.DualPickerConfig
import picker.model.PickerConfig
import picker.model.PickerFetchUiEvent
import com.jakewharton.rxrelay2.BehaviorRelay
import app.binding.PickerFragmentBinding

/**
 * Acts as its own chip view and binding holder, exposing its disposables, list state and
 * multi-select flag through those interfaces.
 */
abstract class AbstractPickerFragment : BaseFragment(), PickerChipView, BindingHolder<PickerFragmentBinding> {

    /**
     * Clears any selection left in pickerListState from an earlier view before inflating; being
     * lateinit, it throws if a subclass has not assigned it yet. The binding is stored through
     * BindingHolder so later binding reads return this instance.
     */
    @CallSuper
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        pickerListState.clear()
        return BindingHolder.DefaultImpls.attachBinding(this, PickerFragmentBinding.inflate(inflater, container, false)).root
    }

    /**
     * Cleared rather than disposed in onDestroyView, so the same container accepts new
     * subscriptions when the view is recreated.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    lateinit var pickerListState: PickerListState

    @CallSuper
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * The interceptor is removed while paused and clearAction is installed again in onResume, so
     * back presses reach this picker only while it is resumed.
     */
    override fun onPause() {
        setBackPressInterceptor(null)
        super.onPause()
    }

    override fun onResume() {
        with(binding.appBar) {
            brandingStyler.styleAppBarLayout(appBarLayout)
            brandingStyler.tintText(rightButton, brandingStyler.getSecondaryColor())
        }
        setBackPressInterceptor(onBackPressed = clearAction)
        super.onResume()
    }

    abstract fun getBuilder(): Builder

    /**
     * BehaviorRelay keeps the latest search event and replays it to each new subscriber, so a list
     * shown after typing still gets the current query. Every list fragment built by the Builder
     * receives this same relay.
     */
    private val pickerEvents: BehaviorRelay<PickerFetchUiEvent> = BehaviorRelay.create()

    /**
     * The Builder runs first so the lists, title and listeners exist before search and chips are
     * wired. setupSearch then seeds the relay those lists were given.
     */
    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBuilder().apply(abstractPickerFragment = this)
        hideKeyboard()
        setLoading(false)
        binding.appBar.backButton.setOnClickListener {
            clearAction()
        }
        setupSearch()
        setupChips()
        observePickerState()
    }

    private fun setupToggle(
        leftFragment: PickerListFragment,
        @StringRes leftText: Int,
        @StringRes leftHint: Int,
        rightFragment: PickerListFragment,
        @StringRes rightText: Int,
        @StringRes rightHint: Int
    ) {
        binding.toggleGroup.setOffText(leftText)
        binding.toggleGroup.setOnText(rightText)

        // Unchecked selects the left list and checked selects the right. Each switch shows the
        // chosen list, clears the query and swaps in that list's search hint.
        binding.toggleGroup.setToggleListener({
            if (!it) {
                resetSearch({ showListFragment(leftFragment) }, leftHint)
            } else {
                resetSearch({ showListFragment(rightFragment) }, rightHint)
            }
        })
        binding.toggleGroup.visibleOrGone = true
        binding.toggleGroup.isChecked = false
    }

    /**
     * Every emission of the selected items goes to onSelectionUpdated. The subscription lives in
     * disposables and ends with the view.
     */
    private fun observePickerState() {
        disposables.add(pickerListState.getItemsStream()
            .subscribe(::onSelectionUpdated)
        )
    }

    private fun setupSearch() {
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                pickerEvents.accept(PickerFetchUiEvent(newText))
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                pickerEvents.accept(PickerFetchUiEvent(query))

                binding.searchView.clearFocus()
                return true
            }
        })
        // Seeds the relay with a default event so lists that subscribe before any typing still
        // receive one.
        pickerEvents.accept(PickerFetchUiEvent())
    }

    /**
     * Chips are shown only when the "all" entry is unselected and some items are selected. The
     * right button is enabled when "all" is selected or any item is. Example: with "all"
     * unselected and no items, chips are hidden and the button is disabled.
     */
    private val allItemListener: (AllItem) -> Unit = {
        val itemsAvailable = pickerListState.getItems().isNotEmpty()
        binding.chipRecycler.visibleOrGone = !it.isSelected && itemsAvailable
        binding.appBar.rightButton.isEnabled = it.isSelected || itemsAvailable
    }

    /**
     * Serves as both the back-press interceptor and the back button handler. It pops this picker,
     * then notifies the optional clear listener, and returns true so the back press counts as
     * handled.
     */
    val clearAction: () -> Boolean = {
        popBackStack()
        clearListener?.invoke()
        true
    }

    private var clearListener: (() -> Unit)? = null

    /**
     * Clearing the text goes through the text listener from setupSearch when the query changes, so
     * the newly shown list receives an empty query.
     */
    private fun resetSearch(action: () -> Unit, @StringRes hintRes: Int) {
        action.invoke()
        binding.searchView.setQuery("", true)
        setSearchHint(hintRes)
    }

    /**
     * Applied for show-only pickers: hides the back button and gives the title a small start
     * padding instead.
     */
    private fun initAppBar() {
        binding.appBar.backButton.visibleOrGone = false
        binding.appBar.appBarTitle.updatePaddingRelative(start = requireContext().getSpacingSmall())
    }

    private var selectionListener: ((List<PickerItem>) -> Unit)? = null

    // Set from the builder's multi-select flag.
    var supportsChips: Boolean = false

    /**
     * With chips (multi-select), the right button is enabled only while at least one item is
     * selected. The caller's listener gets every update either way.
     */
    private fun onSelectionUpdated(list: List<PickerItem>) {
        if (supportsChips) {
            binding.appBar.rightButton.isEnabled = list.isNotEmpty()
        }

        selectionListener?.invoke(list)
    }

    /**
     * The host activity must be a BaseActivity, or the cast in the check below throws
     * ClassCastException.
     */
    private fun replaceFragment(fragment: Fragment, tag: String, @IdRes containerId: Int) {
        val transaction = childFragmentManager.beginTransaction()

        // Skip when the tagged fragment is already at the top of the back stack.
        if (FragmentExtensionsKt.isTopOfBackStack((activity as BaseActivity).supportFragmentManager, tag)) return

        transaction.replace(containerId, fragment, tag)
        transaction.commit()
    }

    /**
     * Every list uses the same tag and container, so showing one list replaces the one there.
     */
    private fun showListFragment(fragment: PickerListFragment) = replaceFragment(
        fragment = fragment,
        tag = "list",
        containerId = R.id.list
    )

    private fun setRightButton(
        @StringRes text: Int,
        onClickListener: (List<PickerItem>) -> Unit
    ) {
        binding.appBar.rightButton.visibleOrGone = true
        binding.appBar.rightButton.text = getString(text)
        // Items are read at click time, so the callback gets the selection at that moment rather
        // than the selection when the button was set up.
        binding.appBar.rightButton.setOnClickListener {
            onClickListener(pickerListState.getItems())
        }
    }

    override fun popBackStack() {
        hideKeyboard()
        setLoading(false)
        parentFragmentManager.popBackStack()
    }

    /**
     * A subtitle switches to the subheadline-plus-subtitle views and hides the single title;
     * without one, only the single title is shown.
     */
    private fun setTitle(@StringRes title: Int, subtitle: String? = null) {
        if (subtitle != null) {
            binding.appBar.appBarTitle.visibleOrGone = false
            binding.appBar.appBarTitleSubheadline.visibleOrGone = true
            binding.appBar.appBarSubtitle.visibleOrGone = true
            binding.appBar.appBarTitleSubheadline.setText(title)
            binding.appBar.appBarSubtitle.text = subtitle
        } else {
            binding.appBar.appBarTitle.visibleOrGone = true
            binding.appBar.appBarTitleSubheadline.visibleOrGone = false
            binding.appBar.appBarSubtitle.visibleOrGone = false
            binding.appBar.appBarTitle.setText(title)
        }
    }

    companion object {
        /**
         * Each public constructor sets exactly one of config or dualConfig. Setters return this
         * Builder for chaining, and nothing takes effect until apply runs.
         */
        class Builder private constructor() {

            private var config: PickerConfig? = null

            constructor(config: PickerConfig) : this() {
                this.config = config
            }

            private var dualConfig: DualPickerConfig? = null

            constructor(config: DualPickerConfig) : this() {
                this.dualConfig = config
            }

            @StringRes
            private var title: Int? = null

            private var subtitle: String? = null

            private var titleText: String? = null

            @StringRes
            private var rightButtonRes: Int? = null

            private var rightButtonListener: ((List<PickerItem>) -> Unit)? = null

            private var selectionListener: ((List<PickerItem>) -> Unit)? = null

            private var allItem: AllItem? = null

            private var allItemListener: ((AllItem) -> Unit)? = null

            private var selectedItems: List<PickerItem>? = null

            private var clearListener: (() -> Unit)? = null

            private var multiSelect: Boolean = false

            private var filterEnabled: Boolean = false

            private var showOnly: Boolean? = null

            private var pickerItemListener: ((PickerItem) -> Unit)? = null

            private var clearItem: ClearItem? = null

            private var clearItemListener: (() -> Unit)? = null

            /**
             * Builds one list fragment for a config, sharing the host's search relay. Both the
             * caller's all-item listener, which may be null, and the host's allItemListener are
             * passed so both see all-item changes.
             */
            private fun buildFragment(
                configuration: PickerConfig,
                fragment: AbstractPickerFragment
            ) = PickerListFragment.builder.build(
                configuration.presenter,
                fragment.pickerEvents,
                pickerItemListener,
                listOf(allItemListener, fragment.allItemListener),
                allItem,
                clearItem,
                {
                    // Choosing the clear item notifies the caller first, then closes the picker.
                    clearItemListener?.invoke()
                    fragment.popBackStack()
                },
                multiSelect,
                titleText,
                filterEnabled
            )

            /**
             * A single config takes priority over a dual one. With a dual config, both lists are
             * built up front and the toggle switches between them.
             */
            fun apply(abstractPickerFragment: AbstractPickerFragment) {
                config
                    ?.also {
                        val configFragment = buildFragment(it, abstractPickerFragment)
                        abstractPickerFragment.showListFragment(configFragment)

                        abstractPickerFragment.setSearchHint(it.titleResId)
                    }
                    ?: dualConfig
                        ?.also {
                            val leftFragment = buildFragment(it.leftPickerConfig, abstractPickerFragment)
                            val rightFragment = buildFragment(it.rightPickerConfig, abstractPickerFragment)

                            abstractPickerFragment.setupToggle(
                                leftFragment = leftFragment,
                                leftText = it.leftHintResId,
                                leftHint = it.leftPickerConfig.titleResId,
                                rightFragment = rightFragment,
                                rightText = it.rightHintResId,
                                rightHint = it.rightPickerConfig.titleResId
                            )
                        }

                // A subtitle needs a title: setting only a subtitle makes requireNotNull throw
                // IllegalArgumentException. Without a subtitle, the title is applied if present;
                // with neither, the title views are left as inflated.
                subtitle
                    ?.also { subtitle ->
                        abstractPickerFragment.setTitle(
                            title = requireNotNull(value = title) { "When setting subtitle, title is also required" },
                            subtitle = subtitle
                        )
                    } ?: title?.also {
                    abstractPickerFragment.setTitle(title = it)
                }

                // rightButtonListener is non-null whenever rightButtonRes is, because
                // setRightButton sets both together.
                rightButtonRes?.also { abstractPickerFragment.setRightButton(text = it, onClickListener = rightButtonListener!!) }
                clearListener?.also { abstractPickerFragment.clearListener = it }
                // showOnly is only ever set to true, so any set value triggers the show-only app
                // bar.
                showOnly?.also {
                    abstractPickerFragment.initAppBar()
                }
                selectionListener?.also { abstractPickerFragment.selectionListener = it }
                selectedItems?.also { abstractPickerFragment.setSelectedItems(it) }

                // onSelectionUpdated reads this flag to decide whether the selection controls the
                // right button.
                abstractPickerFragment.supportsChips = multiSelect
            }

            fun setAllItem(allItem: AllItem, listener: (AllItem) -> Unit) = apply {
                this.allItemListener = listener
                this.allItem = allItem
            }

            fun setOnClearAll(listener: () -> Unit) = apply {
                this.clearListener = listener
            }

            fun setClearItem(clearItem: ClearItem, clearItemListener: () -> Unit) = apply {
                this.clearItem = clearItem
                this.clearItemListener = clearItemListener
            }

            fun setOnSelectionChanged(
                listener: ((List<PickerItem>) -> Unit)
            ) = apply {
                this.selectionListener = listener
            }

            fun setOnPickerItemSelected(listener: ((PickerItem) -> Unit)) = apply {
                this.pickerItemListener = listener
            }

            fun setRightButton(
                @StringRes text: Int,
                onClickListener: ((List<PickerItem>) -> Unit)
            ) = apply {
                rightButtonRes = text
                rightButtonListener = onClickListener
            }

            fun enableShowOnly() = apply {
                showOnly = true
            }

            fun enableFilter() = apply {
                filterEnabled = true
            }

            fun setSelectedItems(items: List<PickerItem>?) = apply {
                selectedItems = items
            }

            fun setSubtitle(subtitle: String?) = apply {
                this.subtitle = subtitle
            }

            fun enableMultiSelect() = apply {
                multiSelect = true
            }

            fun setTitleText(text: String?) = apply {
                titleText = text
            }

            fun setTitleRes(@StringRes titleRes: Int) = apply {
                title = titleRes
            }
        }
    }

    override fun getDisposables(): CompositeDisposable = disposables

    override fun getPresenter(): PickerListState = pickerListState

    override fun supportsChips(): Boolean = supportsChips

    override fun setChipAdapter(adapter: PickerChipController) = setupAdapter(adapter)

    override fun getBinding(): PickerFragmentBinding = BindingHolder.DefaultImpls.getBinding(this)

    override fun getBindingOrNull(): PickerFragmentBinding? = BindingHolder.DefaultImpls.getBindingOrNull(this)

    private fun setSearchHint(@StringRes hintRes: Int) {
        binding.searchView.queryHint = getString(hintRes)
    }

    private fun setSelectedItems(items: List<PickerItem>) {
        pickerListState.setItems(items)
    }
}
