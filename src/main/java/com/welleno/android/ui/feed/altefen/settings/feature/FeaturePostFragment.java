/*
 * Shows a settings screen where a post can be marked as featured for a number of days, with an
 * optional live preview of its feed card. A factory fills in the post item, an update callback and
 * three flags before the fragment is shown. onViewCreated then seeds the stepper and toggle from
 * the post's settings, wires up the toolbar, stepper and cover button, and builds the preview.
 * Saving turns the toggle and stepper into the post's feature setting and hands the item to the
 * callback, either from the Done menu item or from onBack, depending on saveOnExit. The preview is
 * requested again each time the action adapter pushes onto updateSubject.
 */
package com.welleno.android.ui.feed.altefen.settings.feature;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.fragment.app.Fragment;

import adapters.ActionItemAdapter;
import adapters.HeaderItemAdapter;

import app.ui.shared.BindingHolder;

import app.branding.BrandingStyler;

import ui.model.CalloutModel;

import app.feed.card.CardAction;

import com.jakewharton.rxrelay2.PublishRelay;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.feed.PostSettings;
import com.welleno.android.core.data.model.ui.feed.ShareBoxPostItem;
import com.welleno.android.core.ui.StepperView;
import com.welleno.android.core.ui.Toggle;
import com.welleno.android.ui.base.ActivityHost;
import com.welleno.android.ui.feed.altefen.preview.FeedCardPreviewEvent;
import com.welleno.android.ui.feed.altefen.preview.FeedEventPreviewPresenter;
import com.welleno.android.ui.feed.altefen.preview.FeedEventPreviewView;
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager;

import app.tint.ViewExtensionsKt;

import app.altefen.feature.FeaturePostFragmentBase;
import app.altefen.feature.FeaturePostPreviewPresenter;

import feed3.FeedAdapterManager;

import calvafen.GalleryAction;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import logging.Logger;

import app.navigation.host.FragmentCallbacks;
import navigation.NavigationHost;

import app.attachments.ShareBoxPresenter;

import app.binding.FragmentFeaturePostBinding;

public final class FeaturePostFragment extends FeaturePostFragmentBase implements FragmentCallbacks, BindingHolder<FragmentFeaturePostBinding>, FeedEventPreviewView {
    public static final Companion Companion = new Companion(null);
    /**
     * Equal to the class's full name and returned by Companion.getTag.
     */
    private static final String TAG = FeaturePostFragment.class.getName();
    /**
     * The live subscription to updateSubject, replaced in subscribeToUpdates and disposed and
     * nulled in onDestroyView.
     */
    private Disposable subscription;
    /**
     * Set by newInstance and called by saveSettings with the edited post item; skipped when null.
     */
    private Function1<? super ShareBoxPostItem, Unit> updateCallback;
    public FeaturePostPreviewPresenter feedEventPreviewPresenter;
    public ShareBoxPresenter shareBoxPresenter;
    /**
     * Both lazies compute on first read and keep that value. featureAllowed therefore reflects
     * previewEnabled and the data manager flag as they stood at first use, which is inside
     * setupFeatureToggle during onViewCreated.
     */
    private final Lazy featureAllowed;
    private final Lazy previewAdapter;
    private final String screenName = "FeaturePostFragment";
    /**
     * These three flags and postItem are written only by newInstance; an instance built with the
     * bare constructor keeps these defaults and a null postItem.
     */
    private boolean previewEnabled = true;
    private ShareBoxPostItem postItem;
    private boolean showNavigationIcon = true;
    /**
     * The host's status bar colour read in onCreate and put back in onBack; null leaves the colour
     * unchanged.
     */
    private Integer savedPosition;
    /**
     * True shows the Done menu item, which then does the saving; false makes onBack save instead.
     */
    private boolean saveOnExit = true;
    /**
     * Handed to ActionItemAdapter; every value emitted on it triggers a fresh preview request
     * through subscribeToUpdates.
     */
    private PublishRelay<CalloutModel> updateSubject = PublishRelay.create();

    public FeaturePostFragment() {
        final class IsFeatureAllowedLazy extends Lambda<Boolean> implements Function0<Boolean> {
            IsFeatureAllowedLazy() {
                super(0);
            }

            @Override
            public final Boolean invoke() {
                // Featured rows need both a preview-enabled screen and the data manager's
                // featured-carousel switch; if either is false, they are hidden.
                return FeaturePostFragment.this.previewEnabled && FeaturePostFragment.this.getDataManager().isFeaturedCarouselEnabled();
            }
        }

        final class PreviewAdapterLazy extends Lambda<FeedAdapterManager> implements Function0<FeedAdapterManager> {
            PreviewAdapterLazy() {
                super(0);
            }

            @Override
            public final FeedAdapterManager invoke() {
                return new FeedAdapterManager(FeaturePostFragment.this.getDataManager());
            }
        }
        this.featureAllowed = LazyKt.lazy(new IsFeatureAllowedLazy());
        this.previewAdapter = LazyKt.lazy(new PreviewAdapterLazy());
    }

    /**
     * Sets both featured flows from isFeatureAllowed alone, without looking at the toggle.
     * setupContent runs last in onViewCreated, so this state stands until the toggle next changes.
     */
    private final void applyCarouselVisibility() {
        Flow flow = getBinding().featuredCarouselItems;
        ViewExtensionsKt.setVisibleOrGone(flow, isFeatureAllowed());
        Flow featuredLayoutItems = getBinding().featuredLayoutItems;
        ViewExtensionsKt.setVisibleOrGone(featuredLayoutItems, isFeatureAllowed());
    }

    /**
     * Seeds the stepper with the post's feature days and falls back to 1 when the item, its
     * settings or its feature is missing. For example, settings without a feature give a stepper
     * of 1 and gain Feature(1), while Feature(5) gives 5 and nothing is written.
     */
    private final void bindPostSettings() {
        int i;
        StepperView stepperView = getBinding().stepper;
        ShareBoxPostItem shareBoxPostItem = this.postItem;
        PostSettings postSettings = null;
        PostSettings.Feature feature = null;
        if (shareBoxPostItem == null) {
            i = 1;
        } else {
            PostSettings postSettings2 = shareBoxPostItem.getPostSettings();
            if (postSettings2 == null) {
                i = 1;
            } else {
                PostSettings.Feature feature2 = postSettings2.getFeature();
                if (feature2 == null) {
                    i = 1;
                } else {
                    i = feature2.getDays();
                }
            }
        }
        stepperView.setValue(i);
        ShareBoxPostItem postItem = this.postItem;
        if (postItem != null) {
            PostSettings postSettings3 = postItem.getPostSettings();
            if (postSettings3 != null) {
                feature = postSettings3.getFeature();
            }
        }
        // Writes the default back only when settings exist; this runs before setupFeatureToggle,
        // which then sees the added Feature(1).
        if (feature == null) {
            ShareBoxPostItem shareBoxPostItem3 = this.postItem;
            if (shareBoxPostItem3 != null) {
                postSettings = shareBoxPostItem3.getPostSettings();
            }
            if (postSettings != null) {
                postSettings.setFeature(new PostSettings.Feature(1));
            }
        }
    }

    /**
     * Posts on the Rx event bus a GalleryAction carrying the media of the share box presenter's
     * item, not of postItem.
     */
    private static final void onShareClick$lambda7(FeaturePostFragment featurePostFragment, View view) {
        featurePostFragment.getRxEventBus().post(new GalleryAction(featurePostFragment.getShareBoxPresenter().getPostItem().getMedia()));
    }

    private final void setupToolbar() {
        final class OnNavigationBack extends Lambda<Boolean> implements Function0<Boolean> {
            OnNavigationBack() {
                super(0);
            }

            @Override
            public final Boolean invoke() {
                if (!isAdded()) return false; // a screen gone (its host closed after Done) leaves the press to the app
                FeaturePostFragment.this.onBack();
                return true;
            }
        }
        // The back handler and the toolbar's up arrow both end in onBack, so both leave the screen
        // and save in the same way.
        setBackPressedHandler(new OnNavigationBack());
        FeaturePostFragment fragment = this;
        getBinding().toolbar.setNavigationOnClickListener(view -> setupToolbar$lambda0(fragment, view));
    }

    private static final void setupToolbar$lambda0(FeaturePostFragment featurePostFragment, View view) {
        featurePostFragment.onBack();
    }

    /**
     * Subscribing first gives updateSubject a listener before the carousel's action adapter is
     * attached, and the carousel has its adapter before loadPreview asks for items.
     */
    private final void setupContent() {
        if (this.previewEnabled) {
            subscribeToUpdates();
            setupPreviewCarousel();
            loadPreview();
        }
        applyCarouselVisibility();
    }

    private final void setupPreviewCarousel() {
        FeedAdapterManager previewAdapter = getPreviewAdapter();
        // These two relays are created only for this call; of the relays passed in, the fragment
        // keeps only updateSubject.
        PublishRelay<CardAction> create = PublishRelay.create();
        PublishRelay<String> create2 = PublishRelay.create();
        previewAdapter.attachAdapters(create, create2, new ActionItemAdapter(this.updateSubject), new HeaderItemAdapter());
        // Horizontal scrolling is switched off, so the user cannot swipe through the preview.
        getBinding().previewCarousel.setLayoutManager(new NonPredictiveAnimationLinearLayoutManager(getBinding().getRoot().getContext(), 0, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        getBinding().previewCarousel.setAdapter(getPreviewAdapter());
    }

    /**
     * The view is attached before any request so that results can reach showItems or showError. An
     * item that fails isValidForPreview gets the presenter's unavailable state instead.
     */
    private final void loadPreview() {
        getFeedEventPreviewPresenter().attachView(this);
        if (getShareBoxPresenter().getPostItem().isValidForPreview()) {
            requestPreview();
        } else {
            getFeedEventPreviewPresenter().showPreviewUnavailable();
        }
    }

    /**
     * Saves only when saveOnExit is false, since otherwise the Done item does the saving. The back
     * stack is popped first, and then the captured status bar colour is restored with false as the
     * second argument.
     */
    private final void onBack() {
        if (!this.saveOnExit) {
            saveSettings();
        }
        getParentFragmentManager().popBackStack();
        Integer num = this.savedPosition;
        if (num != null) {
            setStatusBarColour(num.intValue(), false);
        }
    }

    /**
     * Called only when saveOnExit is true. The Done item is tinted with the default branding
     * colour when the inflated menu contains it.
     */
    private final void setupMenu() {
        Menu menu;
        final FeaturePostFragment fragment = this;
        getBinding().toolbar.inflateMenu(R.menu.menu_post_options);
        MenuItem menuItem = null;
        if ((menu = getBinding().toolbar.getMenu()) != null) {
            menuItem = menu.findItem(R.id.action_done);
        }
        if (menuItem != null) {
            BrandingStyler.tintMenuItemDefault(getBrandingStyler(), menuItem, 0, 2, null);
        }
        getBinding().toolbar.setOnMenuItemClickListener(menuItem2 -> setupMenu$lambda6(fragment, menuItem2));
    }

    private static final boolean setupMenu$lambda6(FeaturePostFragment featurePostFragment, final MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.action_done) {
            return false;
        }
        // Done saves and reports the click as handled but does not pop the screen; clicks on any
        // other item return false and are left unconsumed.
        featurePostFragment.saveSettings();
        return true;
    }

    /**
     * Sends one FeedCardPreviewEvent built from the share box presenter's item as it is at the
     * time of the call.
     */
    private final void requestPreview() {
        FeedEventPreviewPresenter feedEventPreviewPresenter = getFeedEventPreviewPresenter();
        Observable just = Observable.just(new FeedCardPreviewEvent(getShareBoxPresenter().getPostItem(), true));
        feedEventPreviewPresenter.bindEvents(just);
    }

    /**
     * A checked toggle means not featured: checking it hides the duration rows and, when featuring
     * is allowed, the featured flows; unchecking shows them again.
     */
    private final void setupFeatureToggle() {
        final class OnToggleChanged extends Lambda implements Function1 {
            OnToggleChanged() {
                super(1);
            }

            public final void onToggled(boolean checked) {
                if (FeaturePostFragment.this.isFeatureAllowed()) {
                    Flow flow = FeaturePostFragment.this.getBinding().featuredCarouselItems;
                    ViewExtensionsKt.setVisibleOrGone(flow, !checked);
                    Flow featuredLayoutItems = FeaturePostFragment.this.getBinding().featuredLayoutItems;
                    ViewExtensionsKt.setVisibleOrGone(featuredLayoutItems, !checked);
                }
                // Duration rows always follow the toggle.
                Flow durationItems = FeaturePostFragment.this.getBinding().durationItems;
                ViewExtensionsKt.setVisibleOrGone(durationItems, !checked);
            }

            @Override
            public Object invoke(Object p1) {
                onToggled((Boolean) p1);
                return Unit.INSTANCE;
            }
        }
        getBinding().featurePostToggle.setToggleListener(new OnToggleChanged());
        // When featuring is not allowed, the featured flows start hidden, and onToggled never
        // touches them afterwards.
        if (!isFeatureAllowed()) {
            Flow flow = getBinding().featuredCarouselItems;
            ViewExtensionsKt.setVisibleOrGone(flow, false);
            Flow featuredLayoutItems = getBinding().featuredLayoutItems;
            ViewExtensionsKt.setVisibleOrGone(featuredLayoutItems, false);
        }
        Toggle toggle = getBinding().featurePostToggle;
        ShareBoxPostItem shareBoxPostItem = this.postItem;
        PostSettings postSettings;
        PostSettings.Feature feature = null;
        if (!(shareBoxPostItem == null || (postSettings = shareBoxPostItem.getPostSettings()) == null)) {
            feature = postSettings.getFeature();
        }
        // Checked only when the post has no Feature; after bindPostSettings, that happens only
        // when the item or its settings are null.
        toggle.setChecked(feature == null);
        // Reads the stepper value set by bindPostSettings, so this must run after it.
        updateDaysText(getBinding().stepper.getValue());
    }

    /**
     * Disposes any earlier subscription first, so repeated calls never leave two listeners that
     * each request a preview per emission. The emitted CalloutModel is ignored; only its arrival
     * matters.
     */
    private final void subscribeToUpdates() {
        Disposable disposable = this.subscription;
        if (disposable != null) {
            disposable.dispose();
        }
        Observable observable = this.updateSubject;
        final class OnPreviewUpdated extends Lambda implements Function1 {
            OnPreviewUpdated() {
                super(1);
            }

            public final void onUpdated(CalloutModel calloutModel) {
                FeaturePostFragment.this.requestPreview();
            }

            @Override
            public Object invoke(Object p1) {
                onUpdated((CalloutModel) p1);
                return Unit.INSTANCE;
            }
        }
        final Function1 onUpdate = new OnPreviewUpdated();
        this.subscription = observable.subscribe(p0 -> subscribeToUpdates$lambda9(onUpdate, p0));
    }

    private static final void subscribeToUpdates$lambda9(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    /**
     * i serves as both the plural quantity and the format argument; in English, 1 picks the
     * singular form and 7 picks the plural form with 7 filled in.
     */
    private final void updateDaysText(int i) {
        getBinding().featureDays.setText(requireContext().getResources().getQuantityString(R.plurals.for_x_day, i, Integer.valueOf(i)));
    }

    /**
     * Does nothing without a postItem. An unchecked toggle writes a Feature with the stepper
     * value, so 3 days gives Feature(3); a checked toggle writes null, which clears any feature.
     * The same item object is then passed to updateCallback.
     */
    private final void saveSettings() {
        ShareBoxPostItem shareBoxPostItem = this.postItem;
        if (shareBoxPostItem != null) {
            boolean isChecked = getBinding().featurePostToggle.isChecked();
            PostSettings postSettings = shareBoxPostItem.getPostSettings();
            PostSettings.Feature feature = null;
            if (!isChecked && !getBinding().featurePostToggle.isChecked()) {
                feature = new PostSettings.Feature(getBinding().stepper.getValue());
            }
            postSettings.setFeature(feature);
            Function1<? super ShareBoxPostItem, Unit> function1 = this.updateCallback;
            if (function1 != null) {
                function1.invoke(shareBoxPostItem);
            }
        }
    }

    @Override
    public void showError(Throwable error) {
        // Replaces the whole preview with a single warning callout that offers a retry, then logs
        // the cause.
        getPreviewAdapter().setItems(CollectionsKt.listOf(new CalloutModel(R.string.error_generating_preview, Integer.valueOf((int) R.string.please_try_again), Integer.valueOf((int) R.string.try_again), R.color.warning, R.drawable.ic_infofilled, true)));
        Logger.AppLog.error(error, "Error loading feed preview");
    }

    @Override
    public void showItems(List<? extends DiffItem> list) {
        getPreviewAdapter().setItems((List<DiffItem>) list);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Captured before inject and before onResume restyles the status bar, so onBack can
        // restore the colour the host had when this screen opened.
        this.savedPosition = getHostActivity().getStatusBarColor();
        inject();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflateViewBinding(FragmentFeaturePostBinding.inflate(inflater, container, false)).getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        // This teardown reads the binding, so it runs before super.onDestroyView; it also keeps
        // the presenter and updateSubject from driving the destroyed views.
        getBinding().previewCarousel.setAdapter(null);
        getFeedEventPreviewPresenter().detachView();
        Disposable disposable = this.subscription;
        if (disposable != null) {
            disposable.dispose();
        }
        this.subscription = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        Toolbar toolbar = getBinding().toolbar;
        BrandingStyler brandingStyler = getBrandingStyler();
        // Re-applied on every resume, so coming back from another screen restores this toolbar's
        // styling and the branding's primary dark status bar colour.
        BrandingStyler.styleToolbarDefaults$default(brandingStyler, toolbar, 0, 0, 6, null);
        ActivityHost.ActivityHostHelper.Companion.setStatusBarColourDefaults(this, getBrandingStyler().getPrimaryDarkColor(), true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters: bindPostSettings sets the stepper and may add a Feature before
        // setupFeatureToggle reads both, and setupContent applies the carousel visibility last.
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
        if (this.saveOnExit) {
            setupMenu();
        }
        if (!this.showNavigationIcon) {
            // Removes the up arrow; the handler set in setupToolbar still routes back presses to
            // onBack.
            getBinding().toolbar.setNavigationIcon(null);
        }
        bindPostSettings();
        setupFeatureToggle();
        setupStepper();
        setupCoverImageClick();
        setupContent();
    }

    private final void setupCoverImageClick() {
        FeaturePostFragment fragment = this;
        getBinding().coverImageButton.setOnClickListener(view -> onShareClick$lambda7(fragment, view));
    }

    private final boolean isFeatureAllowed() {
        return ((Boolean) this.featureAllowed.getValue()).booleanValue();
    }

    private final FeedAdapterManager getPreviewAdapter() {
        return (FeedAdapterManager) this.previewAdapter.getValue();
    }

    private final void setupStepper() {
        final class OnStepperChanged extends Lambda implements Function1 {
            OnStepperChanged() {
                super(1);
            }

            public final void onStepChanged(int days) {
                FeaturePostFragment.this.updateDaysText(days);
            }

            @Override
            public Object invoke(Object p1) {
                onStepChanged(((Number) p1).intValue());
                return Unit.INSTANCE;
            }
        }
        getBinding().stepper.addStepChangedListener(new OnStepperChanged());
    }

    /**
     * This override and the ones below forward to the interfaces' default implementations and add
     * nothing of their own.
     */
    @Override
    public void showDialog(int title, int message, Function0<Unit> action, Integer actionText) {
        FragmentCallbacks.DefaultImpls.showDialog(this, title, message, action, actionText);
    }

    @Override
    public FragmentFeaturePostBinding getBinding() {
        return BindingHolder.DefaultImpls.getBinding(this);
    }

    public final ShareBoxPresenter getShareBoxPresenter() {
        return this.shareBoxPresenter;
    }

    public final FeaturePostPreviewPresenter getFeedEventPreviewPresenter() {
        return this.feedEventPreviewPresenter;
    }

    @Override
    public boolean handleBackPress() {
        return FragmentCallbacks.DefaultImpls.handleBackPress(this);
    }

    @Override
    public FragmentFeaturePostBinding getBindingOrNull() {
        return BindingHolder.DefaultImpls.getBindingOrNull(this);
    }

    @Override
    public void openFragment(Fragment fragment) {
        FragmentCallbacks.DefaultImpls.openFragment(this, fragment);
    }

    @Override
    public NavigationHost getNavigationHost() {
        return FragmentCallbacks.DefaultImpls.getNavigationHost(this);
    }

    @Override
    public boolean isNavigable() {
        return FragmentCallbacks.DefaultImpls.isNavigable(this);
    }

    @Override
    public void closeScreen() {
        FragmentCallbacks.DefaultImpls.closeScreen(this);
    }

    @Override
    public void popToRoot() {
        FragmentCallbacks.DefaultImpls.popToRoot(this);
    }

    @Override
    public String getScreenName() {
        return this.screenName;
    }

    public FragmentFeaturePostBinding inflateViewBinding(FragmentFeaturePostBinding binding) {
        return BindingHolder.DefaultImpls.inflateViewBinding(this, binding);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Writes its inputs straight into the new instance's fields rather than into an arguments
         * Bundle; nothing else in the class sets these fields.
         */
        public final FeaturePostFragment newInstance(ShareBoxPostItem shareBoxPostItem, Function1<? super ShareBoxPostItem, Unit> function1, boolean previewEnabled, boolean showNavigationIcon, boolean saveOnExit) {
            FeaturePostFragment fragment = new FeaturePostFragment();
            fragment.postItem = shareBoxPostItem;
            fragment.updateCallback = function1;
            fragment.previewEnabled = previewEnabled;
            fragment.showNavigationIcon = showNavigationIcon;
            fragment.saveOnExit = saveOnExit;
            return fragment;
        }

        public final String getTag() {
            return FeaturePostFragment.TAG;
        }
    }
}
