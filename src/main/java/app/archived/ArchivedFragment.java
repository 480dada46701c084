/*
 * Shows the archived conversations list and a selection mode for one conversation. onViewCreated
 * wires both presenters, titles the toolbar, turns off pull-to-refresh and subscribes to
 * ConversationSelected events on the event bus. Each event arrives on the main thread; the
 * fragment then stores the conversation, tints the app bar and status bar, reveals the long-press
 * toolbar with that conversation's menu, and installs a back-press interceptor. dismiss restores
 * the primary colours and hides that toolbar. showConversationState reports archive changes in a
 * snackbar whose undo action flips the archived flag back. onDestroyView disposes the subscription
 * and detaches the action presenter.
 */
package app.archived;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.InboxItem;
import com.welleno.android.ui.base.ActivityHost;

import app.branding.BrandingStyler;

import inbox.ConversationSelected;
import inbox.ConversationView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.tint.ViewExtensionsKt;

import app.util.ColorAdjuster;

public final class ArchivedFragment extends HiltFragmentBase implements ArchivedView, ConversationView {
    /**
     * Builds a bare fragment with no arguments; the presenters come from injection.
     */
    public static final Factory Companion = new Factory(null);
    public static final String TAG = ArchivedFragment.class.getName();
    /**
     * The presenter fields are public so ArchivedFragmentInjector can set them; their getters
     * throw until they are set.
     */
    public ArchivedPresenter presenter;
    public ConversationPresenter conversationActionPresenter;
    /**
     * Holds the single event-bus subscription so that subscribeToEvents and onDestroyView can
     * dispose it.
     */
    private Disposable disposable;
    private InboxItem.Conversation conversation;
    private final String screenName;
    private final int layoutId2;
    private final boolean showsBackButton;

    // Leaves selection mode when back is pressed while a conversation is selected
    public static final class DismissAction extends Lambda<Boolean> implements Function0<Boolean> {
        final ArchivedFragment fragment;

        DismissAction(ArchivedFragment archivedFragment) {
            super(0);
            this.fragment = archivedFragment;
        }

        @Override
        public final Boolean invoke() {
            this.fragment.dismiss();
            return Boolean.TRUE;
        }
    }

    /**
     * Event-bus callback that hands each ConversationSelected to onConversationSelected through
     * the static forwardConversation bridge, returning Unit as Function1 requires.
     */
    public static final class ForwardConversationAction extends Lambda implements Function1 {
        final ArchivedFragment fragment;

        ForwardConversationAction(ArchivedFragment archivedFragment) {
            super(1);
            this.fragment = archivedFragment;
        }

        public final void forward(ConversationSelected conversationSelected) {
            ArchivedFragment archivedFragment = this.fragment;
            ArchivedFragment.forwardConversation(archivedFragment, conversationSelected);
        }

        @Override
        public Object invoke(Object o) {
            // The cast holds because subscribeToEvents filters the bus with
            // ofType(ConversationSelected.class).
            forward((ConversationSelected) o);
            return Unit.INSTANCE;
        }
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ArchivedFragment create() {
            return new ArchivedFragment();
        }
    }

    public ArchivedFragment() {
        this.screenName = "ArchivedFragment";
        this.layoutId2 = R.layout.fragment_archived;
        this.showsBackButton = true;
    }

    private static final void onNavigateClicked(ArchivedFragment archivedFragment, View view) {
        archivedFragment.dismiss();
    }

    /**
     * z is the archived state that was just reported, so !z restores the earlier state: after an
     * archive (z true), undo un-archives the conversation with id str.
     */
    private static final void onUndoClicked(ArchivedFragment archivedFragment, String str, boolean z, View view) {
        archivedFragment.getConversationActionPresenter().setConversationArchived(str, !z);
    }

    /**
     * Pops the back stack only while the fragment still has a FragmentManager; otherwise the click
     * does nothing.
     */
    private static final void onBackClicked(ArchivedFragment archivedFragment, View view) {
        FragmentManager fragmentManager = archivedFragment.getFragmentManager();
        if (fragmentManager != null) {
            fragmentManager.popBackStack();
        }
    }

    /**
     * The selection is recorded first, then the chrome is recoloured. The app bar and toolbar
     * steps are skipped when there is no view, but the status bar colour and the back interceptor
     * are set either way.
     */
    private final void onConversationSelected(ConversationSelected conversationSelected) {
        setConversation(conversationSelected.getConversation());
        int colour = ColorAdjuster.darken(getSessionState().getPrimaryColor(), 0.0F);
        AppBarLayout findAppBar = findAppBar();
        if (findAppBar != null) {
            getSessionState().tintBackground(findAppBar, colour);
        }
        Toolbar findToolbar = findToolbar();
        if (findToolbar != null) {
            bindToolbarMenu(findToolbar, conversationSelected.getConversation());
            BrandingStyler.styleToolbarDefault(getSessionState(), findToolbar, colour, 0, 4, null);
            findToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ArchivedFragment.onNavigateClicked(ArchivedFragment.this, view);
                }
            });
            Context requireContext = requireContext();
            // Same reveal call as in dismiss except for the last argument: true here, false there.
            ViewExtensionsKt.revealCircular(requireContext, findToolbar, 0, true, true);
        }
        ActivityHost.DefaultImpls.setStatusBarColour(this, colour, true);
        setBackPressInterceptor(new DismissAction(this));
    }

    /**
     * Any earlier subscription is disposed first, so a second onViewCreated does not leave two
     * subscribers that would each handle every selection.
     */
    private final void subscribeToEvents() {
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        // Delivery is moved to the main thread because the handler changes views and colours.
        Observable observeOn = getRxEventBus().ofType(ConversationSelected.class).observeOn(AndroidSchedulers.mainThread());
        Function1 function1 = new ForwardConversationAction(this);
        this.disposable = observeOn.subscribe(obj -> invokeSubscriber(function1, obj));
    }

    private static final void invokeSubscriber(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    @Override
    public void bindToolbarMenu(Toolbar toolbar, InboxItem.Conversation conversation) {
        ConversationView.ConversationViewHelper.addConversationMenu(this, toolbar, conversation);
    }

    @Override
    public void clearSelection() {
        ConversationView.ConversationViewHelper.clearSelection(this);
    }

    /**
     * Clears the selection, sets the status bar to the session's primary dark colour, tints the
     * app bar back to the primary colour, and runs the toolbar reveal with false as the last
     * argument.
     */
    @Override
    public void dismiss() {
        clearSelection();
        ActivityHost.DefaultImpls.setStatusBarColour(this, getSessionState().getPrimaryDarkColor(), true);
        AppBarLayout findAppBar = findAppBar();
        if (findAppBar != null) {
            getSessionState().tintBackground(findAppBar, getSessionState().getPrimaryColor());
        }
        Toolbar findToolbar = findToolbar();
        if (findToolbar != null) {
            Context requireContext = requireContext();
            ViewExtensionsKt.revealCircular(requireContext, findToolbar, 0, true, false);
        }
    }

    /**
     * Returns the long-press menu toolbar, not the title toolbar that onViewCreated looks up;
     * returns null when the view is gone.
     */
    private final Toolbar findToolbar() {
        View view = getView();
        if (view == null) {
            return null;
        }
        return (Toolbar) view.findViewById(com.welleno.android.calderstewart.R.id.inbox_longpress_menu);
    }

    private final AppBarLayout findAppBar() {
        View view = getView();
        if (view == null) {
            return null;
        }
        return (AppBarLayout) view.findViewById(com.welleno.android.calderstewart.R.id.appbar);
    }

    /**
     * Registers the empty-state delegate so InboxItem.Empty rows in the list have a view type.
     */
    @Override
    public void setupAdapterDelegates() {
        getAdapterDelegates().addDelegate(new ArchivedEmptyAdapter());
    }

    @Override
    public void onDestroyView() {
        // Disposing before super.onDestroyView stops events from reaching a handler that would
        // touch views being torn down.
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        setConversation(null);
        getConversationActionPresenter().detachView();
        super.onDestroyView();
    }

    public static final void forwardConversation(ArchivedFragment archivedFragment, ConversationSelected conversationSelected) {
        archivedFragment.onConversationSelected(conversationSelected);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        setBasePresenter(getPresenter());
        super.onViewCreated(view, bundle);
        getConversationActionPresenter().attachView(this);
        // This is the title toolbar, separate from the inbox_longpress_menu toolbar used for
        // selection mode.
        Toolbar toolbar = (Toolbar) view.findViewById(com.welleno.android.calderstewart.R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(com.welleno.android.calderstewart.R.string.archived_chats);
        }
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    ArchivedFragment.onBackClicked(ArchivedFragment.this, view2);
                }
            });
        }
        // Pull-to-refresh stays off on this screen.
        setPullToRefreshEnabled(false);
        subscribeToEvents();
    }

    /**
     * Throws UninitializedPropertyAccessException when injection has not run; the trailing return
     * null is never reached.
     */
    @Override
    public ConversationPresenter getConversationActionPresenter() {
        ConversationPresenter conversationPresenter = this.conversationActionPresenter;
        if (conversationPresenter != null) {
            return conversationPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("conversationActionPresenter");
        return null;
    }

    @Override
    public int getLayout() {
        return this.layoutId2;
    }

    @Override
    public String getScreenName() {
        return this.screenName;
    }

    @Override
    public void showConversationState(final String str, final boolean z) {
        RecyclerView recyclerView = getRecyclerView();
        // When there is no recycler view, no snackbar is shown and undo is unavailable.
        if (recyclerView != null) {
            // Duration 0 is Snackbar.LENGTH_LONG; the message depends on whether the conversation
            // is now archived or un-archived.
            Snackbar make = Snackbar.make(recyclerView, z ? R.string.conversation_archived : R.string.conversation_un_archived, 0);
            make.setAction(com.welleno.android.calderstewart.R.string.undo, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ArchivedFragment.onUndoClicked(ArchivedFragment.this, str, z, view);
                }
            });
            make.show();
        }
    }

    @Override
    public ArchivedPresenter getPresenter() {
        ArchivedPresenter archivedPresenter = this.presenter;
        if (archivedPresenter != null) {
            return archivedPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    /**
     * Returns null before the view exists or after it is destroyed.
     */
    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        View view = getView();
        if (view == null) {
            return null;
        }
        return (SwipeRefreshLayout) view.findViewById(com.welleno.android.calderstewart.R.id.swipe_to_refresh);
    }

    @Override
    public InboxItem.Conversation getConversation() {
        return this.conversation;
    }

    @Override
    public void setConversation(InboxItem.Conversation conversation) {
        this.conversation = conversation;
    }

    @Override
    public boolean getShowsBackButton() {
        return this.showsBackButton;
    }
}
