/*
 * Shows a conversation's media and documents as two tabs under an app bar. Companion.newInstance
 * creates it and sets conversationId, and onViewCreated recovers the id from the arguments after
 * recreation. Without an id it pops itself off the back stack. Otherwise it builds the pager,
 * attaches itself to the injected presenter and sends the presenter a single event carrying the
 * id. showConversation then puts the subject in the app bar subtitle. onDestroyView detaches from
 * the presenter. The media tab sets the transition flag through PostponeAction, and onCreateView
 * reads that flag.
 */
package app.conversation.media;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.core.data.model.ui.InboxItem;
import com.welleno.android.core.ui.tab.TabLayout;
import com.welleno.android.ui.base.ActivityHost;

import app.binding.ConversationMediaBinding;
import app.branding.BrandingStyler;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.conversation.detail.ConversationDetailPresenter;
import app.conversation.detail.ConversationItemView;
import app.conversation.events.ConversationDetailUiEvent;
import kotlin.Unit;
import app.editor.spans.TabLayoutHelper;
import kotlin.jvm.functions.Function0;
import logging.Logger;
import app.ui.shared.BindingHolder;
import app.tint.WindowExtKt;

import io.reactivex.Flowable;

import message.MessageDataSource;

/**
 * The media and Docs Fragment.
 */
public final class MediaAndDocsFragment extends BaseHiltFragment implements ConversationItemView, BindingHolder<ConversationMediaBinding> {

    /**
     * Single holder for newInstance and getTag, reached as MediaAndDocsFragment.Companion.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Set by newInstance, which also stores it in the arguments; onViewCreated restores it from
     * them when the framework recreates the fragment through the no-arg constructor.
     */
    private String conversationId;
    /**
     * Nothing here clears this flag once PostponeAction sets it, so every later view creation
     * postpones its enter transition.
     */
    private boolean postponeTransition;
    /**
     * TAG is the fully qualified class name that getTag returns; tagName is the short name that
     * getScreenName reports.
     */
    private static final String TAG = MediaAndDocsFragment.class.getName();
    private final String tagName;

    public MediaAndDocsFragment() {
        super();
        tagName = "MediaAndDocsFragment";
    }

    private void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    @Override
    public void showConversation(InboxItem.Conversation item) {

        // Of the whole item, only the subject is shown.
        getBinding().appBarSubtitle.setText(item.getSubject());

    }

    private void setupViewPager() {

        // Needs the id set by newInstance or restored in onViewCreated; with no id, the Kotlin
        // intrinsic throws UninitializedPropertyAccessException.
        String conversationId = this.conversationId;
        if (conversationId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("conversationId");
        }

        Context context = this.requireContext();
        // The child fragment manager makes the tab fragments children of this fragment, so they
        // live and die with it.
        FragmentManager childFragmentManager = this.getChildFragmentManager();

        // The media tab gets this callback so it can raise postponeTransition on this fragment.
        Function0<Unit> postponeAction = new PostponeAction(this);
        MediaAndDocsPagerAdapter adapter = new MediaAndDocsPagerAdapter(conversationId, context, childFragmentManager, postponeAction);
        getBinding().tabViewPager.setAdapter(adapter);

        BrandingStyler styler = getBrandingStyler();

        TabLayout tabLayout = getBinding().tabLayout;
        styler.styleTabs(tabLayout);
        tabLayout.setupWithViewPager(getBinding().tabViewPager);

        // Decoration comes after the tab layout has been linked to the pager.
        TabLayoutHelper.decorateTabLayout(tabLayout, 2);

    }

    private static final void onBackClicked(MediaAndDocsFragment fragment, View it) {

        // The back button does the same as navigateUp: it pops the parent back stack.
        fragment.navigateUp();
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The status bar takes the brand's primary dark colour each time the view is created.
        ActivityHost.DefaultImpls.setStatusBarColour(this, getBrandingStyler().getPrimaryDarkColor(), true);

        // When postponed, the enter transition waits until the container's first pre-draw;
        // OneShotPreDrawListener then removes itself after that one callback.
        if (postponeTransition) {
            this.postponeEnterTransition();
            androidx.core.view.OneShotPreDrawListener.add(container, this::startPostponedEnterTransition);
        }

        ConversationMediaBinding binding = ConversationMediaBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        ConversationMediaBinding binding2 = bindBinding(binding);
        CoordinatorLayout root = binding2.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai\u2026nding()\n            .root");
        return root;


    }

    /**
     * Public so that MediaAndDocsInjector.injectPresenter can assign it; it stays null until
     * injection runs.
     */
    public MessageDataSource conversationPresenter;

    public final MessageDataSource getConversationPresenter() {
        MessageDataSource messageDataSource = conversationPresenter;
        if (messageDataSource != null)
            return messageDataSource;

        // This Kotlin intrinsic always throws, so the return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("conversationPresenter");
        return null;
    }



    @Override
    public String getScreenName() {
        return tagName;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // An id already set by newInstance takes precedence over the one in the arguments.
        if (conversationId == null && getArguments() != null) {
            conversationId = getArguments().getString("conversationId");
        }

        // With no id there is nothing to page or load, so the fragment pops itself and returns
        // before it attaches to the presenter.
        if (conversationId == null) {
            FragmentManager parentFragmentManager = this.getParentFragmentManager();
            parentFragmentManager.popBackStack();
            return;
        }

        this.setToolbarVisible(false);

        // Order: build the tabs, attach this view to the presenter, then send it the one event
        // carrying the id.
        this.setupViewPager();
        this.getConversationPresenter().attachView((ConversationItemView) this);
        ConversationDetailPresenter presenter = this.getConversationPresenter();
        String id = this.conversationId;
        if (id == null) {
            Intrinsics.throwUninitializedPropertyAccessException("conversationId");

        }

        // A single-item Flowable: it emits one ConversationDetailUiEvent for this id and then
        // completes.
        Flowable events = Flowable.just((ConversationDetailUiEvent) (new ConversationDetailUiEvent(id)));
        Intrinsics.checkNotNullExpressionValue(events, "just(ConversationDetailUiEvent(conversationId))");
        presenter.bindEvents(events);
        getBinding().backButton.setOnClickListener(it -> onBackClicked(this, it));
        BrandingStyler styler = this.getBrandingStyler();
        AppBarLayout appBar = this.getBinding().appbar;
        Intrinsics.checkNotNullExpressionValue(appBar, "binding.appbar");
        BrandingStyler.styleAppBar$default(styler, appBar, 0, 2, null);
        CoordinatorLayout root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        // Runs last, once the root exists and the app bar has been styled.
        applyWindowInsets(this, root);
    }

    /** The window keeps to the system bars; the root takes the keyboard's height as bottom padding. */
    private static void applyWindowInsets(MediaAndDocsFragment fragment, View root) {
        WindowExtKt.setImeInsetsEnabled(fragment.requireActivity().getWindow(), root, true);
    }

    @Override
    public void onDestroyView() {
        // Releases the presenter's reference to this view before the view is destroyed (a chat
        // update while the lightbox covers this screen then reaches no binding).
        this.getConversationPresenter().detachView();
        super.onDestroyView();
    }

    @Override
    public void onError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Errors are only logged; the screen stays as it is.
        Logger.AppLog.e(error, "Failed to get conversation");
    }

    @Override
    public ConversationMediaBinding getBinding() {
        // Every binding accessor delegates to the BindingHolder defaults.
        return BindingHolder.DefaultImpls.getBinding(this);
    }

    @Override
    public ConversationMediaBinding getBindingOrNull() {
        return BindingHolder.DefaultImpls.getBindingOrNull(this);
    }

    public ConversationMediaBinding bindBinding(ConversationMediaBinding binding) {
        return BindingHolder.DefaultImpls.bindTag(this, binding);
    }


    public final void navigateUp() {
        FragmentManager fragmentManager = this.getParentFragmentManager();
        fragmentManager.popBackStack();
    }

    // Invoked when the media tab opens a lightbox; the next view creation postpones its enter transition.
    private static final class PostponeAction extends Lambda implements Function0 {
        private final MediaAndDocsFragment fragment;

        PostponeAction(MediaAndDocsFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            // Sets the flag and returns Unit, as a no-argument Kotlin function must.
            this.applyPostponed();
            return Unit.INSTANCE;
        }

        public final void applyPostponed() {
            // The nested class writes the outer fragment's private field directly.
            fragment.postponeTransition = true;
        }
    }

    /**
     * newInstance sets conversationId and keeps it in the arguments.
     */
    public static final class Companion {

        public final String getTag() {
            return MediaAndDocsFragment.TAG;
        }

        public final MediaAndDocsFragment newInstance(String conversationId) {
            // A null id throws here, before any fragment is created.
            Intrinsics.checkNotNullParameter(conversationId, "conversationId");

            MediaAndDocsFragment fragment = new MediaAndDocsFragment();
            fragment.setConversationId(conversationId);
            Bundle arguments = new Bundle();
            arguments.putString("conversationId", conversationId);
            fragment.setArguments(arguments);

            return fragment;
        }

        private Companion() {
        }

        /**
         * Public entry used only to build the static Companion instance, with a null marker.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
