/*
 * Fragment that shows a searchable picker list in a RecyclerView and reports selections back to
 * its creator. The Builder supplies the presenter, the shared query relay and the callbacks, while
 * the adapter and pickerListState are assigned separately through public fields. onViewCreated
 * wires the adapter, subscribes to the adapter's click, toggle and near-end relays and to state
 * changes, then binds the presenter to the query relay; the presenter answers through showItems,
 * setLoading and showError. The query relay is shared both ways: the fragment emits fetch events
 * into it and records the latest distinct one for paging. All subscriptions are cleared in
 * onDestroyView.
 */
package app.picker3;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import logging.Logger;
import app.picker.DiffListView;
import app.picker.PickerListState;
import app.tint.ViewExtensionsKt;
import app.ui.shared.BindingHolder;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.base.PickerItem;
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import picker.model.AllItem;
import picker.model.ClearItem;
import picker.model.PickerFetchUiEvent;

import app.binding.PickerRecyclerBinding;
import com.jakewharton.rxrelay2.BehaviorRelay;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PickerListFragment extends InjectableFragment implements BindingHolder<PickerRecyclerBinding>, DiffListView {
    /**
     * Shared factory instance; build is the intended way to create a configured fragment.
     */
    public static final Builder builder = new Builder(null);
    public PickerListAdapter adapter;
    public DiffItemsPresenter presenter;
    public BehaviorRelay<PickerFetchUiEvent> queryObservable;
    public PickerListState pickerListState;
    private Function1<? super PickerItem, Unit> onItemClickListener;
    private List<? extends Function1<? super AllItem, Unit>> allItemToggleListeners;
    /**
     * When set and selected, the list collapses to this single item; when set but unselected, it
     * is listed first.
     */
    private AllItem selectedItem;
    private boolean isMultiSelect;
    private Function0<Unit> onClearCallback;
    /**
     * Prepended to the list only when no selectedItem is set; a null filter adds nothing.
     */
    private ClearItem filter;
    private String initialQuery;
    private boolean allowRestricted;
    /**
     * Latest distinct query event; its query text is reused when the list asks for more items.
     */
    private PickerFetchUiEvent lastQuery;
    private boolean isQueryLoading;

    private final String fragmentTag = "PickerListFragment";
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Starts with an empty list so the toggle handler can iterate even when no listeners were
     * given.
     */
    public PickerListFragment() { allItemToggleListeners = CollectionsKt.emptyList(); }

    private final void observeQueryChanges() {
        // BehaviorRelay replays its latest value, if it has one, on subscribe, so lastQuery is
        // filled right away; distinctUntilChanged drops an event equal to the previous one.
        this.subscriptions.add(getQueryObservable().distinctUntilChanged().subscribe(event -> {
            this.lastQuery = event;
            this.isQueryLoading = false;
        }));
    }

    private final void setUpAdapter() {
        // allowRestricted is passed as the delegate's enabled flag. setupDelegates must run before
        // the adapter is attached so every view type is registered.
        getAdapter().setupDelegates(this.isMultiSelect, this.allowRestricted, createClearAction());

        ((PickerRecyclerBinding) ((BindingHolder) this).getBinding()).recyclerView.setAdapter(getAdapter());
        // Calls the listener first and then toggles the state; this all runs synchronously inside
        // the relay's accept, before the row delegate reads the state back.
        this.subscriptions.add(getAdapter().getOnClickRelay().subscribe(item -> {
            Function1<PickerItem, Unit> onItemClickListener = getOnItemClickListener();
            if (onItemClickListener != null) {
                Intrinsics.checkNotNullExpressionValue(item, "it");
                onItemClickListener.invoke(item);
            }
            getPickerListState().toggleItem(item);
        }));

        // Stores the toggled item and notifies every listener in order. It then shows only that
        // item when it is selected, or asks for a fresh fetch when it is not.
        this.subscriptions.add(getAdapter().getItemToggleRelay().subscribe(item -> {
            setSelectedItem(item);

            Iterable<Function1<AllItem, Unit>> listeners = getAllItemToggleListeners();
            Collection results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(listeners, 10));
            for (Function1<AllItem, Unit> listener : listeners) {
                Intrinsics.checkNotNullExpressionValue(item, "item");
                listener.invoke(item);
                results.add(Unit.INSTANCE);
            }
            if (item.isSelected()) {
                getAdapter().setItems(CollectionsKt.listOf(item));
            } else {
                // Emits a fetch event with no query text, which the presenter receives through the
                // flowable bound in onViewCreated.
                getQueryObservable().accept(new PickerFetchUiEvent(null, false, 3, null));
            }
        }));

        // Finds the changed item's position by diffId and refreshes that row. For example, with
        // items [A, B, C] and a change to B, index is 1; if no item matches, index ends as -1.
        this.subscriptions.add(getPickerListState().getChanges().subscribe(change -> {
            RecyclerView.Adapter recyclerAdapter = this.getAdapter();
            List<DiffItem> items = this.getAdapter().getItems();
            Intrinsics.checkNotNullExpressionValue(items, "adapter.items");
            Iterator<DiffItem> iterator = items.iterator();
            int index = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    index = -1;
                    break;
                }
                if (iterator.next().diffId() == change.getPickerItem().diffId()) {
                    break;
                }
                index++;
            }
            recyclerAdapter.notifyItemChanged(index);
        }));
    }

    /**
     * Each time the adapter signals it is near the end, the loading flag is set and a fetch is
     * emitted with the last query's text, or null if none has been seen.
     */
    private final void observeSearchReset() {
        // Re-issue the last query when the adapter asks for more items
        this.subscriptions.add(getAdapter().getNearEndRelay().subscribe(event -> {
            this.isQueryLoading = true;
            PickerFetchUiEvent query = this.lastQuery;
            getQueryObservable().accept(new PickerFetchUiEvent(query != null ? query.getQuery() : null, false, 2, null));
        }));
    }

    /**
     * Clears the selection state before running the optional callback, so the callback sees an
     * empty state.
     */
    private final Function0<Unit> createClearAction() {
        return () -> {
            getPickerListState().clear();

            Function0<Unit> onClearCallbackOrNull = this.onClearCallback;
            if (onClearCallbackOrNull != null) {
                onClearCallbackOrNull.invoke();
            }
            return Unit.INSTANCE;
        };
    }

    public final void setOnItemClickListener(Function1<? super PickerItem, Unit> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public final void setMultiSelect(boolean isMultiSelect) {
        this.isMultiSelect = isMultiSelect;
    }

    public final void setAllowRestricted(boolean allowRestricted) {
        this.allowRestricted = allowRestricted;
    }

    public final void setSelectedItem(AllItem item) {
        this.selectedItem = item;
    }

    public final void setFilter(ClearItem clearItem) {
        this.filter = clearItem;
    }

    public final void setOnClearCallback(Function0<Unit> onClearCallback) {
        this.onClearCallback = onClearCallback;
    }

    /**
     * Rejects null; an empty list is the way to have no listeners.
     */
    public final void setAllItemToggleListeners(List<? extends Function1<? super AllItem, Unit>> allItemToggleListeners) {
        Intrinsics.checkNotNullParameter(allItemToggleListeners, "<set-?>");

        this.allItemToggleListeners = allItemToggleListeners;
    }

    public final void setInitialQuery(String initialQuery) {
        this.initialQuery = initialQuery;
    }

    public final void setQueryObservable(BehaviorRelay<PickerFetchUiEvent> relay) {
        Intrinsics.checkNotNullParameter(relay, "<set-?>");

        this.queryObservable = relay;
    }

    public final void setPresenter(DiffItemsPresenter diffItemsPresenter) {
        Intrinsics.checkNotNullParameter(diffItemsPresenter, "<set-?>");

        this.presenter = diffItemsPresenter;
    }


    /**
     * Attaches the binding to the fragment so getBinding and getBindingOrNull can find it later.
     */
    public PickerRecyclerBinding inflateBinding(PickerRecyclerBinding binding) {
        return BindingHolder.DefaultImpls.<PickerRecyclerBinding>bindTag(this, binding);
    }

    @Override 
    public PickerRecyclerBinding getBinding() {
        // Throws if no binding is attached, so it is only usable between onCreateView and
        // onDestroyView.
        return BindingHolder.DefaultImpls.<PickerRecyclerBinding>requireBinding(this);
    }

    @Override 
    public PickerRecyclerBinding getBindingOrNull() {
        // Null-returning variant for callers that may run when no view exists.
        return BindingHolder.DefaultImpls.<PickerRecyclerBinding>getBindingFromView(this);
    }

    @Override 
    public String getScreenName() {
        return this.fragmentTag;
    }

    @Override 
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { Intrinsics.checkNotNullParameter(inflater, "inflater");

        PickerRecyclerBinding inflate = PickerRecyclerBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");

        // The inflated binding is not attached to the container, and its root becomes the
        // fragment's view.
        return inflateBinding(inflate).getRoot();
    }

    @Override 
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);


        // Both fields must be set before setup can run. If either is missing, for example on an
        // instance made with the no-arg constructor rather than the Builder, the fragment pops the
        // back stack instead.
        if (this.adapter != null && this.queryObservable != null) {
            RecyclerView recyclerView = ((PickerRecyclerBinding) ((BindingHolder) this).getBinding()).recyclerView;

            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");

            // Item animations are turned off and swipe-to-refresh is disabled; paging is driven
            // only by the near-end relay.
            recyclerView.setLayoutManager(new NonPredictiveAnimationLinearLayoutManager(context));
            ((PickerRecyclerBinding) ((BindingHolder) this).getBinding()).recyclerView.setItemAnimator(null);
            ((PickerRecyclerBinding) ((BindingHolder) this).getBinding()).swipeRefreshLayout.setEnabled(false);

            // Adapter wiring and the query and near-end subscriptions are set up before the
            // presenter is attached and handed the query stream.
            setUpAdapter();

            observeQueryChanges();

            observeSearchReset();
            getPresenter().attachView(this);

            DiffItemsPresenter presenter = getPresenter();
            // BUFFER keeps every query event instead of dropping any when the presenter's flowable
            // falls behind.
            Flowable<PickerFetchUiEvent> flowable = getQueryObservable().toFlowable(BackpressureStrategy.BUFFER);
            Intrinsics.checkNotNullExpressionValue(flowable, "queryObservable.toFlowab\u2026kpressureStrategy.BUFFER)");
            presenter.bindEvents(flowable, this.initialQuery);
            return;
        }
        // Without the required fields the fragment removes itself instead of showing an empty
        // list.
        getParentFragmentManager().popBackStack();
    }

    @Override 
    public void setLoading(boolean isLoading) {
        // Shows the progress bar while loading and sets it to gone otherwise.
        ProgressBar progressBar = ((PickerRecyclerBinding) ((BindingHolder) this).getBinding()).progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
        ViewExtensionsKt.setVisibleOrGone(progressBar, isLoading);
    }

    @Override 
    public void onDestroyView() {
        // Guarded because getPresenter throws when presenter was never set.
        if (this.presenter != null) {
            getPresenter().detachView();
        }
        // clear disposes the current subscriptions but keeps the composites usable, so a recreated
        // view can add new ones in onViewCreated.
        this.subscriptions.clear();
        this.disposables.clear();
        ((PickerRecyclerBinding) ((BindingHolder) this).getBinding()).recyclerView.setAdapter(null);
        super.onDestroyView();
    }

    @Override 
    public void showItems(List<? extends DiffItem> items) { Intrinsics.checkNotNullParameter(items, "items");

        // Three cases decide the list. If selectedItem is selected, the list is just [selected].
        // If it is set but unselected, the list is [selected, A, B] for items [A, B]. With no
        // selectedItem and a filter F, it is [F, A, B], and without a filter it is [A, B].
        if (this.selectedItem != null) {
            AllItem allItem = this.selectedItem;
            boolean isSelected = allItem != null && allItem.isSelected();
            if (isSelected) {
                getAdapter().setItems(CollectionsKt.listOf(this.selectedItem));
            } else {
                getAdapter().setItems(CollectionsKt.plus(CollectionsKt.listOf(this.selectedItem), items));
            }
        } else {
            // Without a selected all-item, filter is passed with items. filter may be null.
            getAdapter().setItems(CollectionsKt.plus(CollectionsKt.listOfNotNull(this.filter), items));
        }
    }

    @Override 
    public void showError(Throwable error) { Intrinsics.checkNotNullParameter(error, "error");
        // Errors are only logged; the list shown stays as it was.
        Logger.AppLog.e(error, "Recipients: Error loading items");
    }

    public final Function1<PickerItem, Unit> getOnItemClickListener() {
        // Unchecked cast narrowing the stored wildcard function type for callers.
        return (Function1<PickerItem, Unit>) this.onItemClickListener;
    }

    public final Function0<Unit> getOnClearCallback() {
        return this.onClearCallback;
    }

    public final List<Function1<AllItem, Unit>> getAllItemToggleListeners() {
        // Unchecked cast through raw List to expose the listeners with a concrete element type.
        return (List<Function1<AllItem, Unit>>) (List) this.allItemToggleListeners;
    }

    /**
     * Each of these getters requires its field to be set. An unset field goes to Intrinsics.throwUninitializedPropertyAccessException with the
     * field name instead of being returned.
     */
    public final DiffItemsPresenter getPresenter() {
        DiffItemsPresenter diffItemsPresenter = this.presenter;
        if (diffItemsPresenter != null) {
            return diffItemsPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    public final BehaviorRelay<PickerFetchUiEvent> getQueryObservable() {
        BehaviorRelay<PickerFetchUiEvent> relay = this.queryObservable;
        if (relay != null) {
            return relay;
        }
        Intrinsics.throwUninitializedPropertyAccessException("queryObservable");
        return null;
    }

    public final PickerListState getPickerListState() {
        PickerListState pickerListState = this.pickerListState;
        if (pickerListState != null) {
            return pickerListState;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pickerListState");
        return null;
    }

    public final PickerListAdapter getAdapter() {
        PickerListAdapter pickerListAdapter = this.adapter;
        if (pickerListAdapter != null) {
            return pickerListAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        return null;
    }

    /**
     * The no-arg constructor is private, so only the static builder instance exists.
     */
    public static final class Builder {
        private Builder() {
        }

        /**
         * Only presenter, queryObservable and the listener list are checked for null; the others
         * may be null. The adapter and pickerListState are not set here and must be assigned
         * separately before the view is created.
         */
        public final <Presenter extends DiffItemsPresenter> PickerListFragment build(Presenter presenter, BehaviorRelay<PickerFetchUiEvent> queryObservable, Function1<? super PickerItem, Unit> onItemClickListener, List<? extends Function1<? super AllItem, Unit>> allItemToggleListener, AllItem selectedItem, ClearItem filter, Function0<Unit> onClearCallback, boolean multiSelect, String initialQuery, boolean allowRestricted) { Intrinsics.checkNotNullParameter(presenter, "presenter");
            Intrinsics.checkNotNullParameter(queryObservable, "queryObservable");
            Intrinsics.checkNotNullParameter(allItemToggleListener, "allItemToggleListener");

            PickerListFragment fragment = new PickerListFragment();
            fragment.setPresenter(presenter);
            fragment.setQueryObservable(queryObservable);
            fragment.setOnItemClickListener(onItemClickListener);
            fragment.setAllItemToggleListeners(allItemToggleListener);
            fragment.setSelectedItem(selectedItem);
            fragment.setFilter(filter);
            fragment.setOnClearCallback(onClearCallback);
            fragment.setMultiSelect(multiSelect);
            fragment.setInitialQuery(initialQuery);
            fragment.setAllowRestricted(allowRestricted);
            return fragment;
        }

        /**
         * Synthetic-marker constructor used to create the static builder instance; the marker
         * argument is ignored.
         */
        public Builder(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
