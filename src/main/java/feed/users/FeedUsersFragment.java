/*
 * Screen that shows the users of one event id in a recycler list, with the adapter supplied by a
 * subclass and loading driven by a FeedUsersPresenter. onCreateView attaches the view to the
 * presenter and inflates the binding. onViewCreated recovers the event id, wires the list and
 * layout manager, hands the presenter a one-shot sync stream and a relay-backed stream of user
 * events, then pushes the first event into the relay. showUsers replaces the list contents, and
 * onDestroyView unhooks the adapter and detaches the presenter. setPresenter must run before
 * onCreateView, since getPresenter throws when no presenter is set.
 */
package feed.users;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AppBarRecyclerBinding;
import app.navigation.host.FragmentCallbacks;
import app.ui.shared.BindingHolder;

import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.feed.FeedUser;
import com.welleno.android.ui.base.BaseFragment;
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import androidx.viewbinding.ViewBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Screen listing the feed users of one event. Subclasses supply the adapter. eventId must be set
 * (setEventId also keeps it in the arguments) before the view is created, otherwise the screen
 * closes at once.
 */
public abstract class FeedUsersFragment extends BaseFragment implements FeedUsersView, FragmentCallbacks, BindingHolder<AppBarRecyclerBinding> {

    /**
     * Cleared in onDestroyView each time the view goes away.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Stream of user events passed to the presenter. It is created once per fragment instance, so
     * it outlives each view.
     */
    private final PublishRelay<FeedUsersUiEvent> loadMoreRelay;

    public String eventId;

    private static final String ARG_EVENT_ID = "eventId";

    public FeedUsersPresenter presenter;

    /**
     * Used only for embedded screens. It adds a Done action that closes the screen, standing in
     * for the navigation icon that onViewCreated removes.
     */
    private void setupMenu() {
        AppBarRecyclerBinding safeBinding = getBinding();
        FeedUsersFragment fragment = this;
        MenuProvider callback = new MenuProvider() {
            @Override
            public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
                Intrinsics.checkNotNullParameter(menu, "menu");
                Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
                // Clearing first keeps repeated menu creation from stacking duplicate Done items;
                // 2 is MenuItem.SHOW_AS_ACTION_ALWAYS, which keeps the item out of the overflow.
                menu.clear();
                MenuItem doneItem = menu.add(0, R.id.action_done, 0, R.string.done);
                doneItem.setShowAsAction(2);
            }

            @Override
            public boolean onMenuItemSelected(MenuItem menuItem) {
                Intrinsics.checkNotNullParameter(menuItem, "menuItem");
                if (menuItem.getItemId() == R.id.action_done) {
                    fragment.closeScreen();
                    return true;
                }
                return false;
            }

            @Override
            public void onPrepareMenu(Menu menu) {
                MenuProvider.super.onPrepareMenu(menu);
            }

            @Override
            public void onMenuClosed(Menu menu) {
                MenuProvider.super.onMenuClosed(menu);
            }
        };
        safeBinding.toolbar.addMenuProvider(callback);
    }

    @Override
    public void showUsers(List<? extends FeedUser> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // Replaces the whole item list and redraws every row, with no per-item change animation
        // computed.
        getAdapter().setItems(list);
        getAdapter().notifyDataSetChanged();
    }

    public FeedUsersFragment() {
        PublishRelay<FeedUsersUiEvent> event = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(event, "create<FeedUsersUiEvent>()");
        loadMoreRelay = event;
    }

    public final void setEventId(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        eventId = value;
        // Reuses existing arguments so other entries in the bundle are kept, adding or overwriting
        // only the event id.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        args.putString(ARG_EVENT_ID, value);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        getPresenter().attachView(this);
        AppBarRecyclerBinding binding = AppBarRecyclerBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        // inflateBinding stores the binding on the fragment, and the returned instance is the one
        // used from here on and later reached through getBinding.
        binding = (AppBarRecyclerBinding) inflateBinding(binding);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Unhooking the adapter removes the recycler's observer from it, so an adapter kept beyond
        // this view holds no reference back to the destroyed recycler.
        disposables.clear();
        getBinding().recycler.setAdapter(null);
        getPresenter().detachView();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // setEventId also keeps the id in the arguments, for a fragment the system rebuilds.
        if (eventId == null && getArguments() != null) {
            eventId = getArguments().getString(ARG_EVENT_ID);
        }
        // Without an id the screen pops itself and skips all wiring, so no streams are handed to
        // the presenter.
        if (eventId == null) {
            closeScreen();
            return;
        }
        setBottomNavigationVisible(false);
        // Stable ids must be switched on before the adapter is given to the recycler, because
        // RecyclerView refuses the change once the adapter has observers.
        getAdapter().setHasStableIds(true);
        AppBarRecyclerBinding safeBinding = getBinding();
        RecyclerView recyclerView = safeBinding.recycler;
        recyclerView.setAdapter(getAdapter());
        AppBarRecyclerBinding safeBinding1 = getBinding();
        RecyclerView recyclerViewRv = safeBinding1.recycler;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        recyclerViewRv.setLayoutManager(new NonPredictiveAnimationLinearLayoutManager(requireContext));
        FeedUsersPresenter presenter = getPresenter();
        // The sync stream emits a single event for this id and then completes.
        presenter.bindSyncEvents(Flowable.just(new FeedUsersUiEvent(getEventId())));
        // BUFFER keeps every relay event until the presenter's stream requests it, so none are
        // dropped under backpressure.
        presenter.bindUserEvents(loadMoreRelay.toFlowable(BackpressureStrategy.BUFFER));
        // Pushed only after the relay stream is handed over. A PublishRelay keeps nothing for
        // later subscribers, so this initial request only reaches a subscription made in
        // bindUserEvents.
        loadMoreRelay.accept(new FeedUsersUiEvent(getEventId()));
        bindNavigationClick();
        // Embedded screens swap the back arrow for the Done action.
        if (isEmbedded()) {
            setupMenu();
            AppBarRecyclerBinding safeBinding2 = getBinding();
            safeBinding2.toolbar.setNavigationIcon(null);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    public final void setPresenter(FeedUsersPresenter feedUsersPresenter) {
        Intrinsics.checkNotNullParameter(feedUsersPresenter, "<set-?>");
        this.presenter = feedUsersPresenter;
    }

    private final void bindNavigationClick() {
        AppBarRecyclerBinding safeBinding = getBinding();
        FeedUsersFragment fragment = this;
        safeBinding.toolbar.setNavigationOnClickListener((View view) -> {
            onNavigationClick(fragment, view);
        });
    }

    private static void onNavigationClick(FeedUsersFragment feedUsersFragment, View it) {
        Intrinsics.checkNotNullParameter(feedUsersFragment, "this$0");
        feedUsersFragment.closeScreen();
    }

    @Override
    public void showDialog(int i, int i2, Function0<Unit> function0, Integer num) {
        FragmentCallbacks.DefaultImpls.showDialog(this, i, i2, function0, num);
    }

    @Override
    public boolean isEmbedded() {
        return FragmentCallbacks.DefaultImpls.isEmbedded(this);
    }

    @NotNull
    public abstract FeedAudienceUsersAdapter getAdapter();

    @Override
    public void openFragment(Fragment fragment) {
        FragmentCallbacks.DefaultImpls.openFragment(this, fragment);
    }

    @Override
    public AppBarRecyclerBinding getBinding() {
        return (AppBarRecyclerBinding) BindingHolder.DefaultImpls.requireBinding(this);
    }

    @NotNull
    public final String getEventId() {
        // Throws an uninitialized-property exception instead of returning null, so a call made
        // before the id is set fails right at the call.
        String string = eventId;
        if (string == null) {
            Intrinsics.throwUninitializedPropertyAccessException("eventId");
            return null;
        }
        return string;
    }

    @NotNull
    public final FeedUsersPresenter getPresenter() {
        FeedUsersPresenter presenter = this.presenter;
        // Same guard as getEventId: a missing presenter fails here rather than later with a
        // NullPointerException.
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            return null;
        }
        return presenter;
    }

    @Override
    public navigation.NavigationHost getNavigationHost() {
        return FragmentCallbacks.DefaultImpls.getNavigationHost(this);
    }

    @Override
    public AppBarRecyclerBinding getBindingOrNull() {
        return (AppBarRecyclerBinding) BindingHolder.DefaultImpls.getBindingFromView(this);
    }

    public void closeScreen() {
        // The pop is queued on the parent fragment manager and is asynchronous, so this method
        // returns before the screen actually leaves.
        getParentFragmentManager().popBackStack();
    }

    public void reloadData() {
        FragmentCallbacks.DefaultImpls.reloadData(this);
    }

    public boolean handleBackPress() {
        return FragmentCallbacks.DefaultImpls.handleBackPress(this);
    }

    public ViewBinding inflateBinding(ViewBinding viewBinding) {
        return attachBinding((AppBarRecyclerBinding) viewBinding);
    }

    /**
     * inflateBinding funnels here, and the result of bindTag is what onCreateView keeps as its
     * binding.
     */
    public AppBarRecyclerBinding attachBinding(AppBarRecyclerBinding appBarRecyclerBinding) {
        return (AppBarRecyclerBinding) BindingHolder.DefaultImpls.bindTag(this, appBarRecyclerBinding);
    }
}
