package app.picker3;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.logging.Logger;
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

/**
 * Lists picker items supplied by a presenter and driven by a query stream. Selection lives in
 * pickerListState. Arguments arrive through Builder setters, while adapter and pickerListState are
 * set through PickerListFragmentSetters.
 */
public final class PickerListFragment extends InjectableFragment implements BindingHolder<PickerRecyclerBinding>, DiffListView {
    public static final Builder builder = new Builder(null);
    public PickerListAdapter adapter;
    public DiffItemsPresenter presenter;
    public b3.b_2<PickerFetchUiEvent> queryObservable;
    public PickerListState pickerListState;
    private ni.l_2<? super PickerItem, ci.w_2> onItemClickListener;
    private List<? extends ni.l_2<? super AllItem, ci.w_2>> allItemToggleListeners;
    private AllItem selectedItem;
    private boolean isMultiSelect;
    private ni.a_2<ci.w_2> onClearCallback;
    private ClearItem filter;
    private String initialQuery;
    private boolean allowRestricted;
    /**
     * This is the latest distinct query event. Paging re-sends its query text so later pages match
     * the current search.
     */
    private PickerFetchUiEvent lastQuery;
    private boolean isQueryLoading;

    private final String fragmentTag = "PickerListFragment";
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public PickerListFragment() { allItemToggleListeners = di.o_2.j(); }

    /**
     * distinctUntilChanged skips an event equal to the previous one, so a repeated identical event
     * leaves lastQuery untouched.
     */
    private final void observeQueryChanges() {
        this.subscriptions.b(getQueryObservable().distinctUntilChanged().subscribe(event -> {
            this.lastQuery = event;
            this.isQueryLoading = false;
        }));
    }

    /**
     * Delegates must be registered before the adapter is attached to the RecyclerView, and before
     * any relay is subscribed.
     */
    private final void setUpAdapter() {
        getAdapter().setupDelegates(this.isMultiSelect, this.allowRestricted, createClearAction());

        ((PickerRecyclerBinding) ((BindingHolder) this).getBinding()).recyclerView.setAdapter(getAdapter());
        // The caller's listener runs before toggleItem, so it sees the selection as it was before
        // this click.
        this.subscriptions.b(getAdapter().getOnClickRelay().subscribe(item -> {
            ni.l_2<PickerItem, ci.w_2> onItemClickListener = getOnItemClickListener();
            if (onItemClickListener != null) {
                oi.l_2.e(item, "it");
                onItemClickListener.invoke(item);
            }
            getPickerListState().toggleItem(item);
        }));

        this.subscriptions.b(getAdapter().getItemToggleRelay().subscribe(item -> {
            setSelectedItem(item);

            Iterable<ni.l_2<AllItem, ci.w_2>> listeners = getAllItemToggleListeners();
            Collection results = new ArrayList<>(di.o_2.u(listeners, 10));
            for (ni.l_2<AllItem, ci.w_2> listener : listeners) {
                oi.l_2.e(item, "item");
                listener.invoke(item);
                results.add(ci.w_2.a);
            }
            // A selected all-item is handed to the adapter alone. Deselecting it sends a new fetch
            // event with a null query instead.
            if (item.isSelected()) {
                getAdapter().e(di.o_2.e(item));
            } else {
                getQueryObservable().accept(new PickerFetchUiEvent(null, false, 3, null));
            }
        }));

        // On each selection change, the row with the same diffId is refreshed. index ends as -1
        // when no current row matches.
        this.subscriptions.b(getPickerListState().getChanges().subscribe(change -> {
            RecyclerView.Adapter recyclerAdapter = this.getAdapter();
            List<DiffItem> items = this.getAdapter().d();
            oi.l_2.e(items, "adapter.items");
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
     * Despite the name, this handles near-end paging. It sends the last query text again, or null
     * if no query event has been seen.
     */
    private final void observeSearchReset() {
        // Re-issue the last query when the adapter asks for more items
        this.subscriptions.b(getAdapter().getNearEndRelay().subscribe(event -> {
            this.isQueryLoading = true;
            PickerFetchUiEvent query = this.lastQuery;
            getQueryObservable().accept(new PickerFetchUiEvent(query != null ? query.getQuery() : null, false, 2, null));
        }));
    }

    /**
     * The selection is cleared before the caller's callback runs, so the callback observes an
     * empty selection.
     */
    private final ni.a_2<ci.w_2> createClearAction() {
        return () -> {
            getPickerListState().clear();

            ni.a_2<ci.w_2> onClearCallbackOrNull = this.onClearCallback;
            if (onClearCallbackOrNull != null) {
                onClearCallbackOrNull.a();
            }
            return ci.w_2.a;
        };
    }

    public final void setOnItemClickListener(ni.l_2<? super PickerItem, ci.w_2> function1) {
        this.onItemClickListener = function1;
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

    public final void setOnClearCallback(ni.a_2<ci.w_2> function0) {
        this.onClearCallback = function0;
    }

    public final void setAllItemToggleListeners(List<? extends ni.l_2<? super AllItem, ci.w_2>> list) {
        oi.l_2.f(list, "<set-?>");

        this.allItemToggleListeners = list;
    }

    public final void setInitialQuery(String str) {
        this.initialQuery = str;
    }

    public final void setQueryObservable(b3.b_2<PickerFetchUiEvent> relay) {
        oi.l_2.f(relay, "<set-?>");

        this.queryObservable = relay;
    }

    public final void setPresenter(DiffItemsPresenter diffItemsPresenter) {
        oi.l_2.f(diffItemsPresenter, "<set-?>");

        this.presenter = diffItemsPresenter;
    }

    @Override 
    public PickerRecyclerBinding inflateBinding(PickerRecyclerBinding binding) {
        return BindingHolder.BindingHolderDefaults.<PickerRecyclerBinding>bindTag(this, binding);
    }

    @Override 
    public PickerRecyclerBinding getBinding() {
        return BindingHolder.BindingHolderDefaults.<PickerRecyclerBinding>requireBinding(this);
    }

    @Override 
    public PickerRecyclerBinding getBindingOrNull() {
        return BindingHolder.BindingHolderDefaults.<PickerRecyclerBinding>getBindingFromView(this);
    }

    @Override 
    public String getFragmentTag() {
        return this.fragmentTag;
    }

    @Override 
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { oi.l_2.f(inflater, "inflater");

        PickerRecyclerBinding inflate = PickerRecyclerBinding.inflate(inflater, container, false);
        oi.l_2.e(inflate, "inflate(inflater, container, false)");

        return inflateBinding(inflate).getRoot();
    }

    @Override 
    public void onViewCreated(View view, Bundle savedInstanceState) {
        oi.l_2.f(view, "view");
        super.onViewCreated(view, savedInstanceState);


        // queryObservable is only set through Builder or its setter. An instance without it, or
        // without an injected adapter, binds nothing.
        if (this.adapter != null && this.queryObservable != null) {
            RecyclerView recyclerView = ((PickerRecyclerBinding) ((BindingHolder) this).getBinding()).recyclerView;

            Context context = requireContext();
            oi.l_2.e(context, "requireContext()");

            recyclerView.setLayoutManager(new NonPredictiveAnimationLinearLayoutManager(context));
            ((PickerRecyclerBinding) ((BindingHolder) this).getBinding()).recyclerView.setItemAnimator(null);
            ((PickerRecyclerBinding) ((BindingHolder) this).getBinding()).swipeRefreshLayout.setEnabled(false);

            // The order matters. The adapter and relays are set up first, then attachView, and
            // bindEvents runs last, so a view exists when items arrive.
            setUpAdapter();

            observeQueryChanges();

            observeSearchReset();
            getPresenter().attachView(this);

            DiffItemsPresenter presenter = getPresenter();
            // BUFFER keeps every query event when the presenter consumes slower than events are
            // produced; none are dropped.
            Flowable<PickerFetchUiEvent> flowable = getQueryObservable().toFlowable(BackpressureStrategy.BUFFER);
            oi.l_2.e(flowable, "queryObservable.toFlowab\u2026kpressureStrategy.BUFFER)");
            presenter.bindEvents(flowable, this.initialQuery);
            return;
        }
        getParentFragmentManager().f1();
    }

    @Override 
    public void setLoading(boolean isLoading) {
        ProgressBar progressBar = ((PickerRecyclerBinding) ((BindingHolder) this).getBinding()).progressBar;
        oi.l_2.e(progressBar, "binding.progressBar");
        ViewExtensionsKt.setVisibleOrGone(progressBar, isLoading);
    }

    @Override 
    public void onDestroyView() {
        // The presenter is detached before subscriptions are disposed. The adapter is then
        // detached from the RecyclerView.
        getPresenter().detachView();
        this.subscriptions.e();
        this.disposables.e();
        ((PickerRecyclerBinding) ((BindingHolder) this).getBinding()).recyclerView.setAdapter(null);
        super.onDestroyView();
    }

    @Override 
    public void showItems(List<? extends DiffItem> items) { oi.l_2.f(items, "items");

        // When an all-item is selected it is passed without items. Otherwise it is passed together
        // with items.
        if (this.selectedItem != null) {
            AllItem allItem = this.selectedItem;
            boolean isSelected = allItem != null && allItem.isSelected();
            if (isSelected) {
                getAdapter().e(di.o_2.e(this.selectedItem));
            } else {
                getAdapter().e(di.o_2.e0(di.o_2.e(this.selectedItem), items));
            }
        } else {
            getAdapter().e((List<DiffItem>) items);
        }

        // This call runs on every path and passes filter with items. filter may be null.
        getAdapter().e(di.o_2.e0(di.o_2.n(this.filter), items));
    }

    @Override 
    public void showError(Throwable error) { oi.l_2.f(error, "error");
        Logger.AppLog.e(error, "Recipients: Error loading items");
    }

    public final ni.l_2<PickerItem, ci.w_2> getOnItemClickListener() {
        return (ni.l_2<PickerItem, ci.w_2>) this.onItemClickListener;
    }

    public final ni.a_2<ci.w_2> getOnClearCallback() {
        return this.onClearCallback;
    }

    public final List<ni.l_2<AllItem, ci.w_2>> getAllItemToggleListeners() {
        return (List<ni.l_2<AllItem, ci.w_2>>) (List) this.allItemToggleListeners;
    }

    /**
     * Each of these getters requires its field to be set. An unset field goes to oi.l_2.w with the
     * field name instead of being returned.
     */
    public final DiffItemsPresenter getPresenter() {
        DiffItemsPresenter diffItemsPresenter = this.presenter;
        if (diffItemsPresenter != null) {
            return diffItemsPresenter;
        }
        oi.l_2.w("presenter");
        return null;
    }

    public final b3.b_2<PickerFetchUiEvent> getQueryObservable() {
        b3.b_2<PickerFetchUiEvent> relay = this.queryObservable;
        if (relay != null) {
            return relay;
        }
        oi.l_2.w("queryObservable");
        return null;
    }

    public final PickerListState getPickerListState() {
        PickerListState pickerListState = this.pickerListState;
        if (pickerListState != null) {
            return pickerListState;
        }
        oi.l_2.w("pickerListState");
        return null;
    }

    public final PickerListAdapter getAdapter() {
        PickerListAdapter pickerListAdapter = this.adapter;
        if (pickerListAdapter != null) {
            return pickerListAdapter;
        }
        oi.l_2.w("adapter");
        return null;
    }

    public static final class Builder {
        private Builder() {
        }

        /**
         * Only presenter, queryObservable and the listener list are required. The click listener,
         * selectedItem, filter, onClearCallback and initialQuery may be null.
         */
        public final <Presenter extends DiffItemsPresenter> PickerListFragment build(Presenter presenter, b3.b_2<PickerFetchUiEvent> queryObservable, ni.l_2<? super PickerItem, ci.w_2> onItemClickListener, List<? extends ni.l_2<? super AllItem, ci.w_2>> allItemToggleListener, AllItem selectedItem, ClearItem filter, ni.a_2<ci.w_2> onClearCallback, boolean multiSelect, String initialQuery, boolean allowRestricted) { oi.l_2.f(presenter, "presenter");
            oi.l_2.f(queryObservable, "queryObservable");
            oi.l_2.f(allItemToggleListener, "allItemToggleListener");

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

        public Builder(oi.g_2 defaultConstructorMarker) {
            this();
        }
    }
}
