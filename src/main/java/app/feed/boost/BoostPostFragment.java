/*
 * Screen that shows boost options for one feed event. The factory stores the event. If no event
 * was set, onViewCreated leaves at once; otherwise it wires the recycler to the injected adapter
 * and starts BoostPostPresenter with a single event. The presenter loads data and calls render,
 * which pushes the items into the adapter. Row taps come back as BoostPostEvent values that open
 * follow-up fragments, and help actions go onto the event bus. The audience presenter applies
 * feature schedules saved on the feature settings screen. Navigation calls go to the
 * FragmentCallbacks defaults.
 */
package app.feed.boost;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import app.binding.BoostPostBinding;
import app.navigation.host.FragmentCallbacks;
import navigation.NavigationHost;
import app.ui.shared.BindingHolder;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.base.HelpAction;
import com.welleno.android.core.data.model.ui.feed.PostSettings;
import com.welleno.android.core.data.model.ui.feed.ShareBoxPostItem;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;
import com.welleno.android.ui.feed.altefen.settings.feature.FeaturePostFragment;
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager;

import feed.action.BoostPostEvent;
import feed.action.BoostPostPresenterEvent;
import feed.action.BoostPostUiModel;
import feed.audience.ExpandFeedAudienceFragment;
import feed.audience.ExpandFeedAudiencePresenter;
import feed.audience.ExpandFeedAudienceView;
import dravadex.RemindFeedEventAudienceFragment;

import io.reactivex.Flowable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BoostPostFragment extends BoostPostFragmentBase implements FragmentCallbacks, ExpandFeedAudienceView, BoostPostView, BindingHolder<BoostPostBinding> {
    /**
     * The null argument selects the marker constructor, which only calls the private one.
     */
    public static final BoostPostFragmentFactory FACTORY = new BoostPostFragmentFactory(null);
    private static final String TAG;
    /**
     * Set only by the factory's create, not through an argument bundle. A fragment built any other
     * way, including one the framework recreates with the no-argument constructor, sees null and
     * navigates back in onViewCreated.
     */
    private FeedEventModel feedEvent;
    /**
     * These three fields are filled in by BoostPostFragmentFieldInjector during injectOnce in
     * onAttach. The getters below throw an uninitialized-property exception if a field is read
     * before then.
     */
    public BoostPostAdapter boostPostAdapter;
    public BoostPostPresenter boostPostPresenter;
    private final String screenName = "BoostPostFragment";
    public ExpandFeedAudiencePresenter updateFeedEventPresenter;

    @Override
    public String getScreenName() {
        return this.screenName;
    }

    @Override
    public NavigationHost getNavigationHost() {
        // The navigation methods from here through popToRoot forward to the FragmentCallbacks
        // default implementations, with this fragment as the receiver.
        return FragmentCallbacks.DefaultImpls.getNavigationHost(this);
    }

    @Override
    public void showDialog(int i, int i1, Function0<Unit> function0, Integer integer) {
        FragmentCallbacks.DefaultImpls.showDialog(this, i, i1, function0, integer);
    }

    public void popFragment() {
        FragmentCallbacks.DefaultImpls.popFragment(this);
    }

    @Override
    public boolean isHostedInPager() {
        return FragmentCallbacks.DefaultImpls.isHostedInPager(this);
    }

    @Override
    public void openFragment(Fragment fragment) {
        FragmentCallbacks.DefaultImpls.openFragment(this, fragment);
    }

    @Override
    public void closeScreen() {
        FragmentCallbacks.DefaultImpls.closeScreen(this);
    }

    @Override
    public void popToRoot() {
        FragmentCallbacks.DefaultImpls.popToRoot(this);
    }

    public final BoostPostAdapter getBoostPostAdapter() {
        BoostPostAdapter boostPostAdapter = this.boostPostAdapter;
        if (boostPostAdapter != null) {
            return boostPostAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("boostPostAdapter");
        return null;
    }

    public final BoostPostPresenter getBoostPostPresenter() {
        BoostPostPresenter boostPostPresenter = this.boostPostPresenter;
        if (boostPostPresenter != null) {
            return boostPostPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("boostPostPresenter");
        return null;
    }

    public final ExpandFeedAudiencePresenter getUpdateFeedEventPresenter() {
        ExpandFeedAudiencePresenter expandFeedAudiencePresenter = this.updateFeedEventPresenter;
        if (expandFeedAudiencePresenter != null) {
            return expandFeedAudiencePresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("updateFeedEventPresenter");
        return null;
    }

    @Override
    public void onBackPressed() {
        navigateBack();
    }

    private final void openEventDetail(BoostPostEvent.OpenEvent eventAction) {
        // The audience-expansion screen receives only the event's id, not the whole model.
        openFragment(ExpandFeedAudienceFragment.FACTORY.newInstance(eventAction.getFeedEvent().getEventId()));
    }

    private final void showDetailFragment(BoostPostEvent.ShowDetail eventAction) {
        // Unlike openEventDetail, this passes the full feed event model.
        openFragment(RemindFeedEventAudienceFragment.Companion.newInstance(eventAction.getFeedEvent()));
    }

    private final void showFeaturePostSettings(BoostPostEvent.FeatureSettings event) {
        FeaturePostFragment.Companion companion = FeaturePostFragment.Companion;
        // 262143 marks all 18 constructor arguments as defaulted.
        ShareBoxPostItem item = new ShareBoxPostItem();
        item.init(event.getFeedEvent(), null);
        Unit unit = Unit.INSTANCE;
        // Runs when the feature screen saves the item. Items without an event id are ignored. A
        // missing feature passes a null schedule to updateFeatureSchedule.
        Function1<ShareBoxPostItem, Unit> onFeatureSaved = it -> {
            String eventId = it.getEventId();
            if (eventId != null) {
                ExpandFeedAudiencePresenter presenter = getUpdateFeedEventPresenter();
                PostSettings.Feature feature = it.getPostSettings().getFeature();
                presenter.updateFeatureSchedule(eventId, feature != null ? feature.toFeatureSchedule() : null);
            }
            return Unit.INSTANCE;
        };
        openFragment(companion.newInstance(item, onFeatureSaved, false, true, true));
    }

    private final void setupToolbar() {
        // The toolbar icon and the back handler both go through navigateBack, so the audience
        // presenter is detached on either path. The handler reports TRUE after navigating.
        getBinding().toolbar.setNavigationOnClickListener(view -> navigateBack());
        setOnBackPressedHandler(() -> {
            navigateBack();
            return Boolean.TRUE;
        });
    }

    private final void bindPresenter() {
        // The view is attached before bindEvents below, which subscribes only when isReady()
        // holds.
        getBoostPostPresenter().attachView(this);
        // The first callback posts help actions to the shared event bus. The second dispatches
        // boost events by subtype; any subtype other than OpenEvent, FeatureSettings or ShowDetail
        // is ignored.
        getBoostPostAdapter().buildBoostItems(it -> {
            getRxEventBus().post(it);
            return Unit.INSTANCE;
        }, it -> {
            if (it instanceof BoostPostEvent.OpenEvent) {
                openEventDetail((BoostPostEvent.OpenEvent) it);
            } else if (it instanceof BoostPostEvent.FeatureSettings) {
                showFeaturePostSettings((BoostPostEvent.FeatureSettings) it);
            } else if (it instanceof BoostPostEvent.ShowDetail) {
                showDetailFragment((BoostPostEvent.ShowDetail) it);
            }
            return Unit.INSTANCE;
        });
        FeedEventModel feedEvent = this.feedEvent;
        // Flowable.just emits the event once and then completes, so each bind requests exactly one
        // load.
        if (feedEvent != null) {
            BoostPostPresenter boostPostPresenter = getBoostPostPresenter();
            Flowable events = Flowable.just(new BoostPostPresenterEvent(feedEvent));
            Intrinsics.checkNotNullExpressionValue(events, "just(BoostPostPresenterEvent(feedEvent = it))");
            boostPostPresenter.bindEvents(events);
        }
    }

    private final void setupRecyclerView() {
        // Binding the presenter is the last step, after the recycler has its adapter and layout
        // manager.
        getBinding().boostPostRecycler.setAdapter(getBoostPostAdapter());
        getBinding().boostPostRecycler.setLayoutManager(new NonPredictiveAnimationLinearLayoutManager(requireViewContext()));
        bindPresenter();
    }

    private final void navigateBack() {
        // In a pager the callbacks pop this fragment. Otherwise the host fragment's parent manager
        // pops its back stack.
        if (isHostedInPager()) {
            popFragment();
        } else {
            getHostFragment().getParentFragmentManager().popBackStack();
        }
        // The audience presenter is detached on every back navigation. The boost presenter is
        // detached in onDestroyView instead.
        getUpdateFeedEventPresenter().detachView();
    }

    @Override
    public void render(BoostPostUiModel uiModel) {
        Intrinsics.checkNotNullParameter(uiModel, "uiModel");
        // The unchecked cast hands the model's item list to the adapter as DiffItem values.
        getBoostPostAdapter().setItems((List<DiffItem>) (List) uiModel.getItems());
    }

    public BoostPostBinding bindBinding(BoostPostBinding boostPostBinding) {
        // Registers the binding through BindingHolder so that getBinding and getBindingOrNull can
        // read it back later.
        return (BoostPostBinding) BindingHolder.DefaultImpls.bindTag(this, boostPostBinding);
    }

    @Override
    public BoostPostBinding getBindingOrNull() {
        return (BoostPostBinding) BindingHolder.DefaultImpls.getBindingFromView(this);
    }

    @Override
    public BoostPostBinding getBinding() {
        return (BoostPostBinding) BindingHolder.DefaultImpls.requireBinding(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        BoostPostBinding binding = BoostPostBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        // The binding is registered before its root is returned, so the getBinding calls made from
        // onViewCreated find it.
        CoordinatorLayout root = ((BoostPostBinding) bindBinding(binding)).getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai…nding()\n            .root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching disposes the presenter's subscription, which stops results from rendering into
        // a destroyed view.
        getBoostPostPresenter().detachView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setNavigationBarVisible(Boolean.FALSE);
        // A fragment without an event leaves immediately and never attaches either presenter.
        if (this.feedEvent == null) {
            navigateBack();
            return;
        }
        // Attached before the list is set up, because the feature-settings callback may call
        // updateFeatureSchedule on it.
        getUpdateFeedEventPresenter().attachView(this);
        setupRecyclerView();
        setupToolbar();
    }

    @Override
    public void showError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // Every error maps to the same fixed message, and the Throwable itself is not shown. Mask
        // 12 sets the bits for the third and fourth value parameters, so the two nulls are
        // replaced by their defaults.
        FragmentCallbacks.DefaultImpls.showMessage$default(this, com.welleno.android.calderstewart.R.string.error_updating_feed_event, 0, null, null, 12, null);
    }

    /** The name the fragment is pushed under (its tag). */
    public static final String FRAGMENT_NAME = BoostPostFragment.class.getName();

    /** A fragment boosting [event] (see BoostPostFragmentFactory.create). */
    public static BoostPostFragment create(FeedEventModel event) {
        // Delegates to the factory, which also rejects a null event.
        return FACTORY.create(event);
    }

    /**
     * Factory that holds the construction rules. getTag and getFragmentName both return the class
     * name set in the static block.
     */
    public static final class BoostPostFragmentFactory {
        private BoostPostFragmentFactory() {
        }

        public BoostPostFragmentFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String getTag() {
            return BoostPostFragment.TAG;
        }

        /** The name the fragment is pushed under (its tag). */
        public final String getFragmentName() {
            return BoostPostFragment.TAG;
        }

        public final BoostPostFragment create(FeedEventModel event) {
            Intrinsics.checkNotNullParameter(event, "event");
            BoostPostFragment boostPostFragment = new BoostPostFragment();
            boostPostFragment.feedEvent = event;
            return boostPostFragment;
        }
    }

    static {
        TAG = BoostPostFragment.class.getName();
    }
}
