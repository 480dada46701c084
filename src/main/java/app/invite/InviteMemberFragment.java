/*
 * Screen for adding people to a conversation: a multi-select picker whose search comes from
 * SearchPresenter and whose Add button sends the chosen ids through InviteMemberPresenter. Ids
 * arrive via newInstance and are recovered from the arguments after recreation; without a
 * conversation id the screen pops itself. A successful invite pops back, a failure logs and shows
 * a Snackbar, and the presenter is detached when the view is destroyed.
 */
package app.invite;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.PickerItem;

import logging.Logger;
import app.picker.AbstractPickerFragment;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import picker.model.PickerConfig;

import java.util.ArrayList;
import java.util.List;

public final class InviteMemberFragment extends HiltBaseFragment implements InviteMemberView {

    public static final Companion Companion = new Companion(null);

    private static final String fragmentTag = InviteMemberFragment.class.getName();

    private static final String ARG_CONVERSATION_ID = "conversationId";
    private static final String ARG_GROUP_ID = "groupId";

    /**
     * Filled by InviteMemberInjector; read through getSearchPresenter, which throws while it is
     * still null.
     */
    public SearchPresenter searchPresenter;

    public InviteMemberPresenter inviteMemberPresenter;

    private String conversationId;
    private String groupId;

    private final String screenName;

    public InviteMemberFragment() {
        screenName = "InviteMemberFragment";
    }

    @Override
    public String getScreenName() {
        return screenName;
    }

    /**
     * Throws UninitializedPropertyAccessException when injection has not run; the trailing return
     * is never reached.
     */
    public final InviteMemberPresenter getInviteMemberPresenter() {
        InviteMemberPresenter presenter = inviteMemberPresenter;
        if (presenter != null) {
            return presenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("inviteMemberPresenter");
        return null;
    }

    public final SearchPresenter getSearchPresenter() {
        SearchPresenter presenter = searchPresenter;
        if (presenter != null) {
            return presenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("searchPresenter");
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        Bundle args = getArguments();
        // newInstance sets the fields directly, but a fragment recreated by the system starts with
        // null fields, so they are restored from the arguments.
        if (conversationId == null && args != null) {
            conversationId = args.getString(ARG_CONVERSATION_ID);
            groupId = args.getString(ARG_GROUP_ID);
        }

        // No conversation to invite into: leave the screen and return before super.onViewCreated,
        // so the base class's view setup is skipped.
        if (conversationId == null) {
            getParentFragmentManager().popBackStack();
            return;
        }

        // The ids reach SearchPresenter before super.onViewCreated runs, since buildItems reads
        // them to choose between the group search and the directory search.
        getSearchPresenter().setGroupId(groupId);
        getSearchPresenter().setConversationId(conversationId);
        getInviteMemberPresenter().attachView(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public AbstractPickerFragment.Companion.Builder getBuilder() {
        // Multi-select picker; the Add button hands the selected items to addMembers and returns
        // Unit as the Kotlin function type requires.
        return new AbstractPickerFragment.Companion.Builder(new PickerConfig(getSearchPresenter()))
                .enableMultiSelect()
                .setTitleRes(R.string.add_to_chat)
                .setRightButton(R.string.add, items -> {
                    Intrinsics.checkNotNullParameter(items, "it");
                    addMembers((List<PickerItem>) items);
                    return Unit.INSTANCE;
                });
    }

    @Override
    public void onMembersAdded() {
        popBackStack();
    }

    @Override
    public void showError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        Logger.app.error(throwable, "Error adding members");
        // Long Snackbar on the binding's container; unlike success, the screen stays open.
        Snackbar.make(getBinding().container, R.string.error_inviting_members, Snackbar.LENGTH_LONG)
                .show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching clears the presenter's pending invite request, so no result arrives after the
        // view is gone.
        getInviteMemberPresenter().detachView();
    }

    private void addMembers(List<PickerItem> items) {
        // Capacity matches the item count, or 10 if the argument is not a Collection. Example: two
        // picked items with ids "a" and "b" give ["a", "b"].
        ArrayList<String> userIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (PickerItem item : items) {
            userIds.add(item.getId());
        }
        InviteMemberPresenter presenter = getInviteMemberPresenter();
        String id = conversationId;
        // conversationId was checked in onViewCreated; a null here throws instead of sending an
        // invite.
        if (id == null) {
            Intrinsics.throwUninitializedPropertyAccessException("conversationId");
        }
        presenter.inviteMembers(id, userIds);
    }

    /**
     * Static holder in the shape of a Kotlin companion; the marker constructor exists so the
     * static field above can build it.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getFragmentTag() {
            // Fully qualified class name, usable as the fragment-manager tag.
            return fragmentTag;
        }

        /**
         * Sets the ids and keeps them in the arguments: conversationId must be non-null, groupId
         * may be null.
         */
        public final InviteMemberFragment newInstance(String conversationId, String groupId) {
            Intrinsics.checkNotNullParameter(conversationId, "conversationId");
            InviteMemberFragment fragment = new InviteMemberFragment();
            fragment.groupId = groupId;
            fragment.conversationId = conversationId;
            Bundle args = new Bundle();
            args.putString(ARG_CONVERSATION_ID, conversationId);
            args.putString(ARG_GROUP_ID, groupId);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
