/*
 * Shows a feed limited to one post type and holds its FeedPostTypeModel (the query plus scroll
 * state), which the shared feed code reads through getPagingController. Setup, loading, content,
 * empty and error display, and subscription clearing are all handed to FeedView.DefaultImpls and
 * RefreshableScreen.DefaultImpls. This class supplies the views from FeedFragmentBinding, plus the
 * relays and disposables those defaults need. Injection runs in onCreate through beforeCreate,
 * before super.onCreate. The binding is attached in onCreateView, and onViewCreated restores any
 * saved model before calling setupFeed. Instances come from Factory.create, which sets the query
 * before the fragment is attached.
 */
package app.feed2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.attachments.ShareBoxNavigationAction;
import app.binding.FeedFragmentBinding;
import app.feed.card.CardAction;
import app.feed.comment3.MessageAction;
import app.feed3.CardActionSubjects;
import app.ui.shared.BindingHolder;
import app.sync.SyncManager;
import refresh.RefreshableScreen;

import com.jakewharton.rxrelay2.PublishRelay;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.welleno.android.core.data.model.ui.feed.FeedListItem;
import com.welleno.android.core.data.model.ui.feed.FeedQuery;
import com.welleno.android.core.data.model.ui.feed.PostType;

import evsato.FeedSyncUiEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Acts as the view for FeedPresenter through FeedPostTypeView and FeedView, and keeps its view
 * binding through BindingHolder.
 */
public final class FeedPostTypeFragment extends HiltFragmentBase implements FeedPostTypeView, FeedView<FeedPostTypeView>, BindingHolder<FeedFragmentBinding> {

    /**
     * Single builder instance; the null argument only selects Factory's public constructor.
     */
    public static final Factory FACTORY = new Factory(null);
    public static final String TAG = FeedPostTypeFragment.class.getName();
    /**
     * Returned by getScreenName and the same for every query.
     */
    private final String screenName = "FeedPostTypeFragment";
    /**
     * Handed to the shared feed code through getDisposables; one container lives for the whole
     * fragment.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Null until updateQuery or a restore in onViewCreated sets it; isActive and
     * getAnalyticsProperties treat null as not ready.
     */
    private FeedPostTypeModel state;
    /**
     * Created eagerly and exposed through getLoadMoreRelay, not under a sync name.
     */
    private final PublishRelay<FeedSyncUiEvent> syncEventsRelay;
    /**
     * Created eagerly and exposed through getRefreshRelay.
     */
    private final PublishRelay<Unit> unitRelay;
    /**
     * Holds the card click actions and backs getActionRelay.
     */
    private final Lazy<PublishRelay<CardAction>> syncEventsLazy;
    /**
     * Holds the comment clicks and backs getPullRelay.
     */
    private final Lazy<PublishRelay<MessageAction>> postTypeEventsLazy;
    /**
     * Holds the share-box actions and backs getFilterRelay.
     */
    private final Lazy<PublishRelay<ShareBoxNavigationAction>> feedEventsLazy;
    /**
     * Holds the string events and backs getItemIdRelay.
     */
    private final Lazy<PublishRelay<String>> identifierEventsLazy;
    /**
     * Backs getRefreshDisposable and setRefreshDisposable.
     */
    private Disposable loadDisposable;
    /**
     * Backs getBadgeDisposable and setBadgeDisposable.
     */
    private Disposable syncDisposable;

    /**
     * Holds whatever ItemTouchHelper setItemTouchHelper receives, despite the field name.
     */
    private ItemTouchHelper scrollListener;
    /**
     * The four fields below are public so FeedPostTypeFragmentInjectors can assign them; their
     * getters throw if read before that happens.
     */
    public FeedAdapterFactory postTypeAdapter;
    public FeedPresenter presenter;
    public LinearSmoothScroller smoothScroller;
    public CardActionSubjects relays;

    public FeedPostTypeFragment() {
        // The two relays that need no injected dependency are created right away, so they exist
        // even before injection.
        PublishRelay<FeedSyncUiEvent> relayCreate = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(relayCreate, "create<FeedSyncUiEvent>()");
        this.syncEventsRelay = relayCreate;
        PublishRelay<Unit> relayCreate2 = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(relayCreate2, "create<Unit>()");
        this.unitRelay = relayCreate2;
        // The relays are injected after construction, so they are only read on first use.
        this.syncEventsLazy = LazyKt.lazy(new Function0<PublishRelay<CardAction>>() {
            @Override
            public PublishRelay<CardAction> invoke() {
                // Reads getRelays, so forcing this lazy before injection throws instead of caching
                // a null; later reads reuse the same relay.
                return getRelays().getCardClickActions();
            }
        });
        this.postTypeEventsLazy = LazyKt.lazy(new Function0<PublishRelay<MessageAction>>() {
            @Override
            public PublishRelay<MessageAction> invoke() {
                return getRelays().getCommentClicks();
            }
        });
        this.feedEventsLazy = LazyKt.lazy(new Function0<PublishRelay<ShareBoxNavigationAction>>() {
            @Override
            public PublishRelay<ShareBoxNavigationAction> invoke() {
                return getRelays().getShareBoxActions();
            }
        });
        this.identifierEventsLazy = LazyKt.lazy(new Function0<PublishRelay<String>>() {
            @Override
            public PublishRelay<String> invoke() {
                return getRelays().getStringEvents();
            }
        });
    }

    /**
     * Returns an empty map until a query is set. Otherwise it returns one entry,
     * view_post_type_name, holding the post type name lower-cased with the default locale, or an
     * empty string when the post type or its name is null. For example, a name "Photos" gives
     * {view_post_type_name=photos}.
     */
    public Map<String, Object> getAnalyticsProperties() {
        String lowerCase;
        FeedQuery feedQuery = getPagingController() == null ? null : getPagingController().getFeedQuery();
        String str = "";
        if (feedQuery == null) {
            return MapsKt.emptyMap();
        }
        FeedPostTypeModel pagingController = getPagingController();
        if (pagingController != null) {
            FeedQuery feedQuery2 = pagingController.getFeedQuery();
            if (feedQuery2 != null) {
                PostType postType = feedQuery2.getPostType();
                if (postType != null) {
                    String name = postType.getName();
                    if (name != null) {
                        Locale locale = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                        lowerCase = name.toLowerCase(locale);
                        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                        if (lowerCase != null) {
                            str = lowerCase;
                        }
                    }
                }
            }
        }
        return MapsKt.mapOf(new Pair<String, Object>("view_post_type_name", str));
    }

    /**
     * Replaces the whole model, so didInitialScroll resets to false and the remembered position to
     * 0; nothing is reloaded here.
     */
    public final void updateQuery(FeedQuery feedQuery, boolean shouldInitiallyScroll) {
        Intrinsics.checkNotNullParameter(feedQuery, "feedQuery");
        setState(new FeedPostTypeModel(feedQuery, shouldInitiallyScroll, false, 0));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injects before super.onCreate, so the presenter, adapter factory and relays are set
        // before later lifecycle steps; onAttach also injects, and injectIfNeeded turns the second
        // call into a no-op.
        beforeCreate();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding is stored through BindingHolder so getBinding and getBindingOrNull can reach
        // it later; attachToParent is false because the fragment manager adds the returned root
        // itself.
        CoordinatorLayout root = ((FeedFragmentBinding) bindViewBinding(FeedFragmentBinding.inflate(inflater, container, false))).getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai\u2026nding()\n            .root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the view is gone, through the shared FeedView default.
        clearSubscriptions();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        // Saves the current model under MODEL, which onViewCreated reads back; it is null if no
        // query was ever set.
        outState.putParcelable("MODEL", getPagingController());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Only a recreated fragment gets a bundle. The restored model, with its scroll flags and
        // position, replaces the one Factory.create set, and setupFeed runs after this so any
        // state it reads is the restored one.
        if (bundle != null) {
            setState((FeedPostTypeModel) bundle.getParcelable("MODEL"));
        }
        setupFeed();
    }

    @Override
    public void setSmoothScroller(LinearSmoothScroller smoothScroller) {
        Intrinsics.checkNotNullParameter(smoothScroller, "<set-?>");
        this.smoothScroller = smoothScroller;
    }

    @Override
    public FeedPresenter getPresenter() {
        FeedPresenter feedPresenter = this.presenter;
        if (feedPresenter != null) {
            return feedPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    @Override
    public void applyQuery(FeedQuery feedQuery) {
        // Pure delegation to the interface default; this class adds nothing.
        FeedView.DefaultImpls.applyQuery(this, feedQuery);
    }

    @Override
    public void onModelRefreshed(FeedQuery model) {
        RefreshableScreen.DefaultImpls.onModelRefreshed(this, model);
    }

    @Override
    public PublishRelay<Unit> getRefreshRelay() {
        // Always the same instance made in the constructor.
        return this.unitRelay;
    }

    @Override
    public PublishRelay<String> getItemIdRelay() {
        // The first call resolves getRelays().getStringEvents(); later calls return that same
        // relay.
        return this.identifierEventsLazy.getValue();
    }

    @Override
    public ExtendedFloatingActionButton getFloatingButton() {
        // Reads the button through getBinding. getSwipeRefreshLayout uses getBindingOrNull
        // instead.
        ExtendedFloatingActionButton extendedFloatingActionButton = getBinding().newPostsButton;
        Intrinsics.checkNotNullExpressionValue(extendedFloatingActionButton, "binding.newPosts");
        return extendedFloatingActionButton;
    }

    @Override
    public void setBadgeDisposable(Disposable disposable) {
        this.syncDisposable = disposable;
    }

    @Override
    public boolean isActive() {
        // Reads the presenter field directly, unlike getPresenter, so it answers false instead of
        // throwing when injection has not run.
        return getPagingController() != null && this.presenter != null;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        // Returns null when getBindingOrNull gives null, instead of reading from a binding that is
        // not held.
        FeedFragmentBinding feedFragmentBindingBindOrNull = getBindingOrNull();
        if (feedFragmentBindingBindOrNull != null) {
            return feedFragmentBindingBindOrNull.swipeRefresh;
        }
        return null;
    }

    @Override
    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        // Stored under scrollListener and returned as is by getItemTouchHelper.
        this.scrollListener = itemTouchHelper;
    }

    @Override
    public LinearSmoothScroller getSmoothScroller() {
        LinearSmoothScroller smoothScroller = this.smoothScroller;
        if (smoothScroller != null) {
            return smoothScroller;
        }
        Intrinsics.throwUninitializedPropertyAccessException("smoothScroller");
        return null;
    }

    public void clearSubscriptions() {
        // Called from onDestroyView after super.onDestroyView.
        FeedView.DefaultImpls.clearSubscriptions(this);
    }

    @Override
    public PublishRelay<ShareBoxNavigationAction> getFilterRelay() {
        // The share-box action relay, resolved lazily from getRelays.
        return this.feedEventsLazy.getValue();
    }

    @Override
    public FeedFragmentBinding getBinding() {
        return BindingHolder.DefaultImpls.getBinding(this);
    }

    @Override
    public void showContent() {
        FeedView.DefaultImpls.showContent(this);
    }

    @Override
    public PublishRelay<CardAction> getActionRelay() {
        // The card click relay, resolved lazily from getRelays.
        return this.syncEventsLazy.getValue();
    }

    @Override
    public void showError(Throwable throwable) {
        FeedView.DefaultImpls.showError(this, throwable);
    }

    @Override
    public Disposable getRefreshDisposable() {
        // The same field that setRefreshDisposable writes.
        return this.loadDisposable;
    }

    @Override
    public FeedAdapterFactory getPostTypeAdapter() {
        FeedAdapterFactory feedAdapterFactory = this.postTypeAdapter;
        if (feedAdapterFactory != null) {
            return feedAdapterFactory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("postTypeAdapter");
        return null;
    }

    /**
     * Source for all four lazy relays.
     */
    public final CardActionSubjects getRelays() {
        CardActionSubjects cardActionSubjects = this.relays;
        if (cardActionSubjects != null) {
            return cardActionSubjects;
        }
        Intrinsics.throwUninitializedPropertyAccessException("relays");
        return null;
    }

    @Override
    public SyncManager getDataManager2() {
        // Exposes the inherited getDataManager under the interface's name.
        return getDataManager();
    }

    @Override
    public FeedPostTypeModel getPagingController() {
        // Returns the held model itself, so calls to its setters change what onSaveInstanceState
        // later saves.
        return this.state;
    }

    @Override
    public FeedFragmentBinding getBindingOrNull() {
        return BindingHolder.DefaultImpls.getBindOrNull(this);
    }

    @Override
    public CompositeDisposable getDisposables() {
        // The same container for the whole life of the fragment.
        return this.compositeDisposable;
    }

    @Override
    public View getContainer() {
        // Like the other view getters, reads through getBinding.
        CoordinatorLayout coordinatorLayout = getBinding().container;
        Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "binding.feedContainer");
        return coordinatorLayout;
    }

    @Override
    public PublishRelay<FeedSyncUiEvent> getLoadMoreRelay() {
        // Backed by syncEventsRelay, created in the constructor.
        return this.syncEventsRelay;
    }

    public void setupFeed() {
        // Called from onViewCreated after any saved model is restored.
        FeedView.DefaultImpls.setupFeed(this);
    }

    @Override
    public void showEmptyState() {
        FeedView.DefaultImpls.showEmptyState(this);
    }

    public ViewBinding bindViewBinding(ViewBinding binding) {
        // Casts to FeedFragmentBinding, so any other binding type throws ClassCastException.
        return attachBinding((FeedFragmentBinding) binding);
    }

    @Override
    public void showLoadError(Throwable throwable) {
        FeedView.DefaultImpls.showLoadError(this, throwable);
    }

    @Override
    public void showFeedItems(List<? extends FeedListItem> items) {
        // Delegates to the shared FeedView default.
        FeedView.DefaultImpls.showFeedItems(this, items);
    }

    @Override
    public String getScreenName() {
        return this.screenName;
    }

    @Override
    public PublishRelay<MessageAction> getPullRelay() {
        // The comment-click relay, resolved lazily from getRelays.
        return this.postTypeEventsLazy.getValue();
    }

    @Override
    public RecyclerView getRecyclerView() {
        RecyclerView recyclerView = getBinding().feedRecycler;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.feedRecycler");
        return recyclerView;
    }

    public FeedFragmentBinding attachBinding(FeedFragmentBinding feedFragmentBinding) {
        return BindingHolder.DefaultImpls.attachBinding(this, feedFragmentBinding);
    }

    public void setState(FeedPostTypeModel feedPostTypeModel) {
        // Accepts null, which happens when the restored bundle held no model.
        this.state = feedPostTypeModel;
    }

    @Override
    public void onAdapterReady() {
        FeedView.DefaultImpls.onAdapterReady(this);
    }

    @Override
    public Disposable getBadgeDisposable() {
        // The same field that setBadgeDisposable writes.
        return this.syncDisposable;
    }

    @Override
    public void setRefreshDisposable(Disposable disposable) {
        this.loadDisposable = disposable;
    }

    @Override
    public void showLoading() {
        FeedView.DefaultImpls.showLoading(this);
    }

    @Override
    public ProgressBar getProgressBar() {
        ProgressBar progressBar = getBinding().spinner;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.spinner");
        return progressBar;
    }

    @Override
    public ItemTouchHelper getItemTouchHelper() {
        // Returns null until setItemTouchHelper has been called.
        return this.scrollListener;
    }

    /**
     * Builds fragments that already carry a query.
     */
    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static FeedPostTypeFragment create$default(Factory factory, FeedQuery feedQuery, boolean shouldInitiallyScroll, int mask, Object unused) {
            // Bit 2 of the mask marks shouldInitiallyScroll as omitted, and it then defaults to
            // true. For example, mask 2 with false passed still yields true. feedQuery has no
            // default.
            if ((mask & 2) != 0) {
                shouldInitiallyScroll = true;
            }
            return factory.create(feedQuery, shouldInitiallyScroll);
        }

        public final FeedPostTypeFragment create(FeedQuery feedQuery, boolean shouldInitiallyScroll) {
            Intrinsics.checkNotNullParameter(feedQuery, "feedQuery");
            // The query is set before the fragment is attached, so a model exists when
            // onViewCreated runs; a saved model can still replace it there.
            FeedPostTypeFragment feedPostTypeFragment = new FeedPostTypeFragment();
            feedPostTypeFragment.updateQuery(feedQuery, shouldInitiallyScroll);
            return feedPostTypeFragment;
        }
    }
}
