/*
 * Shows a group's feed posting restriction as three radio rows (admins, members, open team) and
 * saves the one the user taps. onViewCreated resolves the group id, sets the title and explainer,
 * attaches to the presenter and sends it one GroupDetailUiEvent to load the group; showGroupItem,
 * from the view contract, then fills and checks the rows. A tap checks its row at once and asks
 * the presenter to save it. Success closes the screen, and failure shows a snackbar and sends the
 * load event again. The presenter must be injected before the view is created, and it is detached
 * in onDestroyView.
 */
package app.mirovia;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ui.shared.BindingHolder;
import groupdetail.GroupDetailPresenter;
import groupdetailui.GroupDetailUiEvent;
import groups.GroupsUiEvent;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;
import app.binding.GroupPrivacyBinding;

import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.HelpAction;
import com.welleno.android.core.data.model.ui.groups.FeedPostingRestriction;
import com.welleno.android.core.data.model.ui.groups.GroupItem;
import com.welleno.android.ui.widget.coreui.GenericListItemView;
import com.welleno.android.ui.widget.coreui.IlloExplainer;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import androidx.viewbinding.ViewBinding;
import com.jakewharton.rxrelay2.PublishRelay;

public final class GroupPrivacyFragment extends HiltBaseFragment implements GroupPrivacyView, BindingHolder<GroupPrivacyBinding> {
    /**
     * Exposes newInstance and getTag so callers can build the fragment with its group id and find
     * it again by tag.
     */
    public static final Factory Companion = new Factory(null);
    /**
     * The class's full name, returned through Factory.getTag.
     */
    private static final String TAG = GroupPrivacyFragment.class.getName();
    /**
     * Bundle key shared by newInstance, which writes the id, and onViewCreated, which reads it
     * back.
     */
    private static final String ARG_GROUP_ID = "group_id";
    private final CompositeDisposable disposables;

    private final PublishRelay<GroupsUiEvent> events;
    /**
     * Set only by Factory.newInstance, which also keeps it in the arguments for a fragment the
     * system recreates. A null value means the fragment was created without one, and its view then
     * leaves at once.
     */
    private String groupId;
    /**
     * Public so GroupPrivacyPresenterInjector can assign it; getPresenter throws if it is still
     * null when read.
     */
    public GroupPrivacyPresenter presenter;
    /**
     * Returned as the screen name.
     */
    private final String logTag = "MiroViaFragment";

    @Override
    public GroupPrivacyBinding getBindingOrNull() {
        return BindingHolder.DefaultImpls.getBindingFromView(this);
    }

    /**
     * Casts to GroupPrivacyBinding, so a binding of any other type throws ClassCastException here.
     */
    public ViewBinding bindViewBinding(ViewBinding binding) {
        return bindTag((GroupPrivacyBinding) binding);
    }

    public GroupPrivacyBinding bindTag(GroupPrivacyBinding binding) {
        return BindingHolder.DefaultImpls.bindTag(this, binding);
    }

    @Override
    public GroupPrivacyBinding getBinding() {
        // Every method that touches views goes through this, so it must only be called between
        // onCreateView and onDestroyView.
        return BindingHolder.DefaultImpls.requireBinding(this);
    }

    @Override
    public String getScreenName() {
        return this.logTag;
    }

    /**
     * The relay and the disposable container belong to this instance and are created before any
     * lifecycle call.
     */
    public GroupPrivacyFragment() {
        PublishRelay<GroupsUiEvent> create = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(create, "create<GroupsUiEvent>()");
        this.events = create;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Throws UninitializedPropertyAccessException when injection has not run yet; injection
     * happens in HiltBaseFragment's onAttach.
     */
    public final GroupPrivacyPresenter getPresenter() {
        GroupPrivacyPresenter groupPrivacyPresenter = this.presenter;
        if (groupPrivacyPresenter != null) {
            return groupPrivacyPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        GroupPrivacyBinding inflate = GroupPrivacyBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        // The binding is registered before the root is returned, so getBinding works from
        // onViewCreated onward.
        CoordinatorLayout root = ((GroupPrivacyBinding) bindViewBinding(inflate)).getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai…nding()\n            .root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // A fragment the system recreates comes back with a null field but with the arguments
        // newInstance stored, so the id is read back from them.
        if (this.groupId == null && getArguments() != null) {
            this.groupId = getArguments().getString(ARG_GROUP_ID);
        }
        // Without a group there is nothing to show, so leave the screen.
        if (this.groupId == null) {
            getParentFragmentManager().popBackStack();
            return;
        }
        // Sets the app bar title; the app bar's image button below pops the back stack.
        getBinding().appBar.textView.setText(R.string.team_privacy);
        final GroupPrivacyFragment this_ = this;
        getBinding().appBar.imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                GroupPrivacyFragment.onViewCreated$lambda$1(this_, view2);
            }
        });
        // Builds the explainer text before the presenter can call back into the view.
        showExplainer();
        // The view is attached before the load event is sent so the presenter has somewhere to
        // deliver the group.
        getPresenter().attachView(this);
        GroupDetailPresenter presenter = getPresenter();
        String str = this.groupId;
        // The early return above means the id is non-null here, so this branch is not taken.
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupId");
            str = null;
        }
        // A single-item stream that asks the base presenter to load this group.
        Flowable just = Flowable.just(new GroupDetailUiEvent(str));

        Intrinsics.checkNotNullExpressionValue(just, "just(GroupDetailUiEvent(groupId))");
        presenter.subscribeEvents(just);
        PublishRelay<GroupsUiEvent> relay = this.events;
        Integer value = 0;
        // The mask 2 lets the constructor's second parameter take its default value, while the
        // first is 0.
        relay.accept(new GroupsUiEvent(value, null, 2, null));
    }

    /**
     * App bar button handler: leaves the screen the same way closeScreen does.
     */
    private static final void onViewCreated$lambda$1(GroupPrivacyFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getParentFragmentManager().popBackStack();
    }

    /**
     * Builds the explainer text: the subtitle, a space, then the find out more text, all of which
     * links to the group privacy help URL.
     */
    private final void showExplainer() {
        SpannableStringBuilder span = new SpannableStringBuilder(getString(R.string.team_privacy_explainer_subtitle));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getString(R.string.find_out_more));
        // The span covers the link text from 0 to its length; 33 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text added at either edge is not linked.
        spannableStringBuilder.setSpan(new URLSpan(HelpAction.GroupPrivacy.INSTANCE.getUrl()), 0, spannableStringBuilder.length(), 33);

        IlloExplainer illoExplainer = getBinding().explainer;
        Intrinsics.checkNotNullExpressionValue(illoExplainer, "binding.explainer");
        SpannableStringBuilder append = span.append(" ").append(spannableStringBuilder);
        Intrinsics.checkNotNullExpressionValue(append, "span.append(\" \").append(link)");
        // The mask 2 leaves the second parameter at its default, so the null passed for it is
        // ignored.
        IlloExplainer.setDescription$default(illoExplainer, append, null, 2, null);
    }

    @Override
    public void showGroupItem(GroupItem item) {
        Intrinsics.checkNotNullParameter(item, "item");

        GenericListItemView setContent = getBinding().openTeam;
        Intrinsics.checkNotNullExpressionValue(setContent, "binding.openTeam");
        setContent.setTitle(getString(R.string.team_privacy_none, item.getOrgName()), null);
        FeedPostingRestriction feedPostingRestriction = item.getFeedPostingRestriction();
        // Clearing first matters because highlightRestriction only checks a row and never unchecks
        // one.
        getBinding().admins.setRadioChecked(false);
        getBinding().members.setRadioChecked(false);
        getBinding().openTeam.setRadioChecked(false);
        if (feedPostingRestriction != null) {
            highlightRestriction(feedPostingRestriction);
        }
        final GroupPrivacyFragment this_ = this;
        // Listeners are set again on each call, replacing the previous ones rather than adding
        // more.
        getBinding().admins.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GroupPrivacyFragment.showGroupItem$lambda$5(this_, view);
            }
        });
        getBinding().members.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GroupPrivacyFragment.showGroupItem$lambda$6(this_, view);
            }
        });
        getBinding().openTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GroupPrivacyFragment.showGroupItem$lambda$7(this_, view);
            }
        });
    }

    /**
     * Row handlers map admins to Admins, members to Members and openTeam to None, then save.
     */
    private static final void showGroupItem$lambda$5(GroupPrivacyFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.updateRestriction(FeedPostingRestriction.Admins.INSTANCE);
    }

    private static final void showGroupItem$lambda$6(GroupPrivacyFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.updateRestriction(FeedPostingRestriction.Members.INSTANCE);
    }

    private static final void showGroupItem$lambda$7(GroupPrivacyFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.updateRestriction(FeedPostingRestriction.None.INSTANCE);
    }

    /**
     * Checks the tapped row before the save finishes; the presenter then closes the screen on
     * success, or calls showUpdateError on failure.
     */
    private final void updateRestriction(FeedPostingRestriction feedPostingRestriction) {
        getBinding().admins.setRadioChecked(false);
        getBinding().members.setRadioChecked(false);
        getBinding().openTeam.setRadioChecked(false);
        highlightRestriction(feedPostingRestriction);
        GroupPrivacyPresenter presenter = getPresenter();
        String str = this.groupId;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupId");
            str = null;
        }
        presenter.updateFeedPostingRestriction(str, feedPostingRestriction);
    }

    /**
     * Checks at most one row; any restriction other than the three known singletons checks none.
     */
    private final void highlightRestriction(FeedPostingRestriction feedPostingRestriction) {
        if (Intrinsics.areEqual(feedPostingRestriction, FeedPostingRestriction.Admins.INSTANCE)) {
            getBinding().admins.setRadioChecked(true);
        } else if (Intrinsics.areEqual(feedPostingRestriction, FeedPostingRestriction.Members.INSTANCE)) {
            getBinding().members.setRadioChecked(true);
        } else if (Intrinsics.areEqual(feedPostingRestriction, FeedPostingRestriction.None.INSTANCE)) {
            getBinding().openTeam.setRadioChecked(true);
        }
    }

    @Override
    public void showUpdateError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Logger.Companion.e(error, "Error updating group");
        Snackbar.make(getBinding().coordinatorLayout, R.string.privacy_update_failed, -1).show();
        GroupDetailPresenter presenter = getPresenter();
        String str = this.groupId;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("groupId");
            str = null;
        }
        Flowable just = Flowable.just(new GroupDetailUiEvent(str));

        Intrinsics.checkNotNullExpressionValue(just, "just(GroupDetailUiEvent(groupId))");
        presenter.subscribeEvents(just);
    }

    @Override
    public void onDestroyView() {
        getPresenter().detachView();
        this.disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Logger.Companion.e(error, "Error syncing groups");
    }

    @Override
    public void closeScreen() {
        getParentFragmentManager().popBackStack();
    }

    /**
     * Gives Factory access to the private TAG.
     */
    public static final String access$getTAG$cp() {
        return TAG;
    }

    /**
     * Lets Factory set the private group id on a new instance.
     */
    public static final void access$setGroupId$p(GroupPrivacyFragment fragment, String groupId) {
        fragment.groupId = groupId;
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final String getTag() {
            return GroupPrivacyFragment.access$getTAG$cp();
        }

        /**
         * Stores the id both in the field and in the arguments; only the arguments survive the
         * fragment being recreated, which onViewCreated relies on.
         */
        public final GroupPrivacyFragment newInstance(String groupId) {
            Intrinsics.checkNotNullParameter(groupId, "groupId");
            GroupPrivacyFragment fragment = new GroupPrivacyFragment();
            GroupPrivacyFragment.access$setGroupId$p(fragment, groupId);
            Bundle args = new Bundle();
            args.putString(ARG_GROUP_ID, groupId);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
