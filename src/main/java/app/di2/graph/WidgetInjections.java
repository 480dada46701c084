/*
 * Gives the shared widgets default bodies for their member injection, each filling a widget's
 * fields from the AppGraph that graph() returns. A component only has to implement graph(). Each
 * inject method then hands the graph's branding styler, sync manager, event bus, config manager or
 * image loader provider to that widget's static setter helper. The blink image views first run
 * injectImageView, so the fields they share with CoilImageView are set the same way as for a plain
 * CoilImageView.
 */
package app.di2.graph;

import com.welleno.android.core.ui.tab.FeedTabLayout;
import com.welleno.android.core.ui.tab.FeedTabLayoutInjector;
import com.welleno.android.core.ui.tab.FeedTabLayoutMembers;
import com.welleno.android.core.ui.tab.TabLayout;
import com.welleno.android.core.ui.tab.TabLayoutInjector;
import com.welleno.android.core.ui.tab.TabLayoutMembers;
import com.welleno.android.ui.widget.ReadMoreTextView;
import com.welleno.android.ui.widget.ReadMoreTextViewFieldInjector;
import com.welleno.android.ui.widget.ReadMoreTextViewInjector;
import com.welleno.android.ui.widget.TranslationButtonView;
import com.welleno.android.ui.widget.TranslationButtonViewFieldInjector;
import com.welleno.android.ui.widget.TranslationButtonViewInjector;
import com.welleno.android.ui.widget.coreui.BrandingBinder;
import com.welleno.android.ui.widget.coreui.GenericListItemView;
import com.welleno.android.ui.widget.coreui.GenericListItemViewInjector;
import com.welleno.android.ui.widget.coreui.IlloExplainer;
import com.welleno.android.ui.widget.coreui.IlloExplainerBrandingBinder;
import com.welleno.android.ui.widget.coreui.IlloExplainerViewCallback;
import com.welleno.android.ui.widget.image.AvatarView;
import com.welleno.android.ui.widget.image.AvatarViewFieldSetter;
import com.welleno.android.ui.widget.image.AvatarViewInjector;
import com.welleno.android.ui.widget.image.BlinkImageViewFieldSetter;
import com.welleno.android.ui.widget.image.BlinkImageViewImpl;
import com.welleno.android.ui.widget.image.BlinkImageViewInjector;
import com.welleno.android.ui.widget.image.BlinkScaleImageViewImpl;
import com.welleno.android.ui.widget.image.BlinkScaleImageViewInjector;
import com.welleno.android.ui.widget.image.coil.CoilImageView;
import com.welleno.android.ui.widget.image.coil.CoilImageViewInjector;
import com.welleno.android.ui.widget.image.coil.CoilImageViewMembersInjector;

import app.ui.widget.InvitePeopleExplainerView;
import app.ui.widget.ViewFieldInjector;
import app.ui.widget.ViewInjector;

/**
 * The shared widgets' injections (what Dagger's members injectors would do): each widget gets the
 * graph's branding, data facade, event bus, configuration and image loader, its superclasses' fields
 * included. The view components implement this interface.
 */
public interface WidgetInjections extends GenericListItemViewInjector, IlloExplainerViewCallback, AvatarViewInjector,
        BlinkImageViewInjector, CoilImageViewInjector, TabLayoutInjector, FeedTabLayoutInjector,
        ReadMoreTextViewInjector, TranslationButtonViewInjector, ViewInjector,
        BlinkScaleImageViewInjector, com.welleno.android.ui.widget.coreui.IlloExplainerFragmentCallback {

    /**
     * graph() is called again on every setter line rather than cached, so the graph must already
     * be available before the first widget is injected.
     */
    AppGraph graph();

    /** The explainer screen takes only what its base fragment is given. */
    @Override
    default void onFragmentBound(com.welleno.android.ui.widget.coreui.IlloExplainerFragment fragment) {
    }

    /**
     * A generic list item only needs the branding styler.
     */
    @Override
    default void inject(GenericListItemView view) {
        BrandingBinder.injectBrandingService(view, graph().brandingStyler());
    }

    /**
     * The explainer is not injected through an inject overload: its branding is set in this
     * callback once the explainer reports that it is ready.
     */
    @Override
    default void onExplainerReady(IlloExplainer explainer) {
        IlloExplainerBrandingBinder.setExplainerBranding(explainer, graph().brandingStyler());
    }

    @Override
    default void injectAvatarView(AvatarView view) {
        AvatarViewFieldSetter.setBrandingService(view, graph().brandingStyler());
        // The graph's sync manager serves as the avatar's data manager.
        AvatarViewFieldSetter.setDataManager(view, graph().syncManager());
        AvatarViewFieldSetter.setRxEventBus(view, graph().eventBus());
    }

    /**
     * Sets the image view's three base fields. The blink image views reuse this method for the
     * fields they share with CoilImageView.
     */
    @Override
    default void injectImageView(CoilImageView view) {
        CoilImageViewMembersInjector.injectDataManager(view, graph().syncManager());
        CoilImageViewMembersInjector.injectConfigManager(view, graph().configManager());
        CoilImageViewMembersInjector.injectCoilSingleton(view, graph().imageLoaderProvider());
    }

    @Override
    default void injectBlinkImageView(BlinkImageViewImpl view) {
        // The CoilImageView fields are set first, and the branding setter then adds the blink
        // view's own branding field.
        injectImageView(view);
        BlinkImageViewFieldSetter.setBrandingService(view, graph().brandingStyler());
    }

    @Override
    default void injectBlinkScaleImageView(BlinkScaleImageViewImpl view) {
        // The scale variant takes only the shared image-view fields and gets no branding styler.
        injectImageView(view);
    }

    @Override
    default void inject(TabLayout view) {
        TabLayoutMembers.injectBrandingService(view, graph().brandingStyler());
    }

    @Override
    default void inject(FeedTabLayout view) {
        FeedTabLayoutMembers.injectBrandingService(view, graph().brandingStyler());
    }

    /**
     * A ReadMoreTextView takes only the sync manager as its data manager.
     */
    @Override
    default void inject(ReadMoreTextView view) {
        ReadMoreTextViewFieldInjector.injectDataManager(view, graph().syncManager());
    }

    @Override
    default void inject(TranslationButtonView view) {
        // A translation button gets both the sync manager and the event bus.
        TranslationButtonViewFieldInjector.injectDataManager(view, graph().syncManager());
        TranslationButtonViewFieldInjector.injectRxEventBus(view, graph().eventBus());
    }

    @Override
    default void injectView(InvitePeopleExplainerView view) {
        // The invite explainer gets the sync manager as its data manager.
        ViewFieldInjector.injectDataManager(view, graph().syncManager());
        // The event bus is what fills this view's dispatcher field.
        ViewFieldInjector.injectDispatcher(view, graph().eventBus());
    }
}
