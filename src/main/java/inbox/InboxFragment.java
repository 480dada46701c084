/*
 * Wires the chats screen in onViewCreated: the pager gets a child-fragment adapter and the tab
 * strip follows it, and the button posts RecipientPickerAction. Two bus subscriptions, delivered
 * on the main thread, route ConversationSelected to the selection toolbar and ArchivedAction to
 * the archived screen, and the conversation presenter is attached after them. onDestroyView undoes
 * this in reverse. The selected conversation lives in one field that ConversationViewHelper
 * reaches through the getter and setter, and the presenter reports archive changes back through
 * showConversationState.
 */
package inbox;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.InboxItem;

import app.archived.ArchivedFragment;
import app.archived.ConversationPresenter;
import app.branding.BrandingStyler;
import app.navigation.ArchivedAction;
import app.tint.ViewExtensionsKt;
import app.util.ColorAdjuster;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.internal.Intrinsics;
import navigation.RecipientPickerAction;

/**
 * The chats tab: a pager of the chat list, favourites and highlights under one app bar. A long
 * press on a conversation (ConversationSelected on the bus) swaps the toolbar for a selection
 * toolbar with archive and mark read (an archive is confirmed with an undo); back or the navigation
 * icon ends the selection. The
 * archived chats open over the tab when the list's archived row asks for them (ArchivedAction),
 * and the button starts a new chat.
 */
public class InboxFragment extends InboxBaseFragment implements ConversationView, app.archived.ConversationView {
    public static final String FRAGMENT_NAME = InboxFragment.class.getName();

    /**
     * Must be set before onViewCreated, which attaches to it; getConversationPresenter throws
     * Kotlin's uninitialized-property exception while it is null.
     */
    public ConversationPresenter conversationActionPresenter;
    /**
     * The long-pressed conversation, null when nothing is selected; set by onConversationSelected
     * and cleared in onDestroyView.
     */
    private InboxItem.Conversation conversation;
    /**
     * Cleared rather than disposed in onDestroyView, so the same container accepts new
     * subscriptions when the view is created again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static InboxFragment newInstance() {
        return new InboxFragment();
    }

    @Override
    public String getScreenName() {
        return "InboxFragment";
    }

    @Override
    public ConversationPresenter getConversationPresenter() {
        ConversationPresenter presenter = this.conversationActionPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("conversationActionPresenter");
        }
        return presenter;
    }

    @Override
    public InboxItem.Conversation getConversation() {
        return this.conversation;
    }

    @Override
    public void setConversation(InboxItem.Conversation conversation) {
        this.conversation = conversation;
    }

    /**
     * The selection colours and the app bar tint come from the branding styler, exposed here under
     * the interface's name.
     */
    @Override
    public BrandingStyler getSessionState() {
        return getBrandingStyler();
    }

    /**
     * Throws when the fragment is not attached to a context.
     */
    @Override
    public Context getContext2() {
        return requireContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_inbox, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewPager pager = view.findViewById(R.id.view_pager);
        pager.setAdapter(new MainPagerAdapter(requireContext(), getChildFragmentManager()));
        TabLayout tabs = view.findViewById(R.id.tab_layout);
        tabs.setupWithViewPager(pager);
        FloatingActionButton newChat = view.findViewById(R.id.fab);
        newChat.setOnClickListener(v -> getRxEventBus().post(new RecipientPickerAction()));
        // The handlers touch views, so each event is moved to the main thread whatever thread
        // posted it.
        this.disposables.add(getRxEventBus().ofType(ConversationSelected.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(selected -> onConversationSelected(selected.getConversation())));
        this.disposables.add(getRxEventBus().ofType(ArchivedAction.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action -> openArchived()));
        // Attached last, once the pager, button and subscriptions are in place.
        getConversationPresenter().attachView(this);
    }

    @Override
    public void onDestroyView() {
        // Subscriptions go first so no selection or archived event reaches a destroyed view; then
        // the selection is dropped and the presenter released before the superclass tears down.
        this.disposables.clear();
        setConversation(null);
        getConversationPresenter().detachView();
        super.onDestroyView();
    }

    @Override
    public void showConversationState(String conversationId, boolean isArchived) {
        View view = getView();
        // The Snackbar needs a view to anchor to, so a report arriving after the view is gone is
        // dropped.
        if (view == null) {
            return;
        }
        // Undo sends the opposite state for the same id: archived true gives
        // setConversationArchived(id, false), and the reverse.
        Snackbar.make(view, isArchived ? R.string.conversation_archived : R.string.conversation_un_archived, Snackbar.LENGTH_LONG)
                .setAction(R.string.undo, v -> getConversationPresenter().setConversationArchived(conversationId, !isArchived))
                .show();
    }

    private void openArchived() {
        // Replaces the parent's content container and adds the change to the back stack under the
        // same tag, so Back pops back to this tab.
        getParentFragmentManager().beginTransaction()
                .replace(R.id.content_container, ArchivedFragment.Companion.create(), ArchivedFragment.TAG)
                .addToBackStack(ArchivedFragment.TAG)
                .commit();
    }

    private void onConversationSelected(InboxItem.Conversation selected) {
        // Stored before the view check, so the selection is kept even when the view is already
        // gone.
        setConversation(selected);
        int colour = ColorAdjuster.darken(getSessionState().getPrimaryColor(), 0.0F);
        View view = getView();
        if (view == null) {
            return;
        }
        AppBarLayout appBar = view.findViewById(R.id.appbar);
        if (appBar != null) {
            getSessionState().tintBackground(appBar, colour);
        }
        Toolbar selectionToolbar = view.findViewById(R.id.inbox_longpress_menu);
        if (selectionToolbar != null) {
            ConversationView.ConversationViewHelper.addConversationMenu(this, selectionToolbar, selected);
            selectionToolbar.setNavigationOnClickListener(v -> dismiss());
            // Same reveal call as in dismiss except for the last flag, true here and false there.
            ViewExtensionsKt.revealCircular(requireContext(), selectionToolbar, 0, true, true);
        }
        setBackPressInterceptor(() -> {
            dismiss();
            return Boolean.TRUE;
        });
    }

    @Override
    public void dismiss() {
        // Cleared first, so the selection resets even when the view is gone.
        ConversationView.ConversationViewHelper.clearSelection(this);
        View view = getView();
        if (view == null) {
            return;
        }
        AppBarLayout appBar = view.findViewById(R.id.appbar);
        if (appBar != null) {
            getSessionState().tintBackground(appBar, getSessionState().getPrimaryColor());
        }
        Toolbar selectionToolbar = view.findViewById(R.id.inbox_longpress_menu);
        if (selectionToolbar != null) {
            // Emptied so the next selection's addConversationMenu starts from a blank menu.
            selectionToolbar.getMenu().clear();
            ViewExtensionsKt.revealCircular(requireContext(), selectionToolbar, 0, true, false);
        }
    }
}
