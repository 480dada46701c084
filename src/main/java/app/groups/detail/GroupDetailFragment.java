/*
 * Shows the detail screen for one group. The group id comes from newInstance or is restored from
 * the fragment arguments in onCreate. onViewCreated attaches the injected GroupDetailPresenter and
 * subscribes it to a single GroupDetailUiEvent carrying that id. showGroupItem, the
 * GroupDetailView callback, fills the screen through a fixed series of bind methods, each setting
 * labels, visibility and a click listener on rows of the GroupDetailBinding. Every listener posts
 * a navigation or help action on the EventBus from getRxEventBus rather than navigating itself,
 * and onPendingUpload sends a chosen photo to the same group.
 */
package app.groups.detail;

import android.net.Uri;
import android.text.TextUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.binding.GroupDetailBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import feed.filtered.FilteredFeedAction;
import groupdetail.GroupDetailView;
import groupdetailui.GroupDetailUiEvent;
import app.mirovia.GroupIdAction;
import kotlin.collections.CollectionsKt;
import logging.Logger;
import app.navigation.GroupConversationAction;
import navigation.EditGroupAction;
import app.navigation.GroupMembersAction;
import app.navigation.LightboxAction;
import photopicker.PhotoPresenter;
import app.sync.EventBus;
import app.tint.ViewExtensionsKt;
import app.ui.shared.BindingHolder;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.HelpAction;
import com.welleno.android.core.data.model.ui.groups.FeedPostingRestriction;
import com.welleno.android.core.data.model.ui.groups.GroupItem;
import com.welleno.android.core.ui.Callout;
import com.welleno.android.core.ui.ListSeparator;
import com.welleno.android.ui.widget.coreui.GenericListItemView;
import com.welleno.android.ui.widget.image.AvatarView;

import feed.model.FeedItem;

import io.reactivex.Flowable;

import java.util.List;

public final class GroupDetailFragment extends BaseHiltFragment implements GroupDetailView, BindingHolder<GroupDetailBinding> {
	public static final Companion Companion = new Companion(null);
	private static final String logTag = GroupDetailFragment.class.getName();
	/**
	 * Returned by getScreenName; it is a fixed short name, unlike logTag, which holds the fully
	 * qualified class name.
	 */
	private final String tag;
	/**
	 * Public so GroupDetailFragmentBinder can assign it during injection; code here reads it
	 * through getGroupDetailPresenter, which throws while it is unset.
	 */
	public GroupDetailPresenter groupDetailPresenter;

	/**
	 * Written through assignGroupId, which newInstance calls with a non-null value, and restored
	 * from the arguments in onCreate. Every reader below treats null as an uninitialized property.
	 */
	private String groupId;

	public GroupDetailFragment() {
		this.tag = "GroupDetailFragment";
	}

	/**
	 * Passes the photo id to loadAvatar even when it is null, but attaches the lightbox listener
	 * only when an id exists, so a group without a photo gets no image click action from this
	 * call.
	 */
	private final void bindProfilePhoto(final GroupItem item) {
		loadAvatar(item.getProfilePhotoId());
		final GroupDetailFragment fragment = this;
		if (item.getProfilePhotoId() != null) {
			getBinding().detail.profileImage.setOnClickListener(view -> onProfilePhotoClicked(fragment, item, view));
		}
	}

	private static final void onProfilePhotoClicked(GroupDetailFragment fragment, GroupItem item, View view) {
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		Intrinsics.checkNotNullParameter(item, "$item");
		EventBus rxEventBus = fragment.getRxEventBus();
		String group = item.getProfilePhotoId();
		// A null photo id falls back to an empty string, so the lightbox list always holds exactly
		// one FeedImage.
		String string = "";
		if (group == null) {
			group = string;
		}
		List listOf = CollectionsKt.listOf(new FeedItem.FeedImage(group, null, 2, null));
		rxEventBus.post(new LightboxAction(listOf, null, null, false, false, null, 42, null));
	}

	private static final void onTeamMembersClicked(GroupDetailFragment fragment, GroupItem item, View view) {
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		Intrinsics.checkNotNullParameter(item, "$item");
		EventBus rxEventBus = fragment.getRxEventBus();
		String str = fragment.groupId;
		if (str == null) {
			Intrinsics.throwUninitializedPropertyAccessException("groupId");
			str = null;
		}
		// Opens the member list for the fragment's own groupId rather than item.getId(), paired
		// with the item's display name.
		rxEventBus.post(new GroupMembersAction(str, item.getDisplayName()));
	}

	/**
	 * Shows the edit controls when the user can edit the group,
	 * otherwise hides the camera fab and the edit button.
	 */
	private final void bindEditControls(final GroupItem item) {
		if (item.canUpdateMeta()) {
			getBinding().detail.editButton.setVisibility(View.VISIBLE);
			final GroupDetailFragment fragment = this;
			getBinding().detail.editButton.setOnClickListener(view -> onEditClicked(fragment, view));
			// Editors also get the posting-restriction row shown and wired to the same
			// GroupIdAction handler that the camera fab uses; this branch leaves the camera fab's
			// own visibility as it was.
			ViewExtensionsKt.show(getBinding().restrictPosting);
			getBinding().restrictPosting.setOnClickListener(view -> onCameraFabClicked(fragment, view));
		} else {
			FloatingActionButton binding =  getBinding().detail.cameraFab;
			Intrinsics.checkNotNullExpressionValue(binding, "binding.detail.cameraFab");
			ViewExtensionsKt.setVisibleOrGone(binding, false);
			AppCompatImageView editButton = getBinding().detail.editButton;
			Intrinsics.checkNotNullExpressionValue(editButton, "binding.detail.editButton");
			ViewExtensionsKt.setVisibleOrGone(editButton, false);
		}
		// The word labels mirror the final visibility of their buttons, so these lines must run
		// after either branch has set it; getUploadButton returns the same cameraFab view hidden
		// above.
		ViewExtensionsKt.setVisibleOrGone(getBinding().detail.getRoot().findViewById(R.id.edit_button_word), getBinding().detail.editButton.getVisibility() == View.VISIBLE);
		ViewExtensionsKt.setVisibleOrGone(getBinding().detail.getRoot().findViewById(R.id.camera_fab_word), getUploadButton().getVisibility() == View.VISIBLE);
	}

	private static final void onEditClicked(GroupDetailFragment fragment, View view) {
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		EventBus rxEventBus = fragment.getRxEventBus();
		String str = fragment.groupId;
		if (str == null) {
			Intrinsics.throwUninitializedPropertyAccessException("groupId");
			str = null;
		}
		rxEventBus.post(new EditGroupAction(str));
	}

	private static final void onCameraFabClicked(GroupDetailFragment fragment, View view) {
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		EventBus rxEventBus = fragment.getRxEventBus();
		String str = fragment.groupId;
		if (str == null) {
			Intrinsics.throwUninitializedPropertyAccessException("groupId");
			str = null;
		}
		// Edit, camera and channel actions all carry the fragment's groupId, and when it is
		// missing they throw instead of posting.
		rxEventBus.post(new GroupIdAction(str));
	}

	private final void bindChannels(final GroupItem item) {
		// With channels disabled, nothing in this method touches the channels row: no count label
		// and no click listener is set.
		if (getDataManager().isChannelsEnabled()) {
			GenericListItemView binding = getBinding().channels;
			Intrinsics.checkNotNullExpressionValue(binding, "binding.channels");
			binding.addRightLabel(String.valueOf(item.getConversationCount()), null, R.dimen.zero_dp);
			final GroupDetailFragment fragment = this;
			getBinding().channels.setOnClickListener(view -> onChannelsClicked(fragment, item, view));
		}
	}

	private static final void onChannelsClicked(GroupDetailFragment fragment, GroupItem item, View view) {
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		Intrinsics.checkNotNullParameter(item, "$item");
		EventBus rxEventBus = fragment.getRxEventBus();
		String str = fragment.groupId;
		if (str == null) {
			Intrinsics.throwUninitializedPropertyAccessException("groupId");
			str = null;
		}
		// Carries the group's display name, photo id and canAddChannel flag along with groupId.
		rxEventBus.post(new GroupConversationAction(str, item.getDisplayName(), item.getProfilePhotoId(), item.canAddChannel()));
	}

	private final void bindEditingRestrictions(final GroupItem item) {
		// One flag drives both the separator and the callout, so they are always shown or hidden
		// together. The help listener is set either way, but a GONE callout cannot receive taps.
		boolean shouldShowEditingRestrictions = item.shouldShowEditingRestrictions();
		ListSeparator binding = getBinding().editingRestrictedTopSeparator;
		Intrinsics.checkNotNullExpressionValue(binding, "binding.editingRestrictedTopSeparator");
		ViewExtensionsKt.setVisibleOrGone(binding, shouldShowEditingRestrictions);
		Callout editingRestrictedCallout = getBinding().editingRestrictedCallout;
		Intrinsics.checkNotNullExpressionValue(editingRestrictedCallout, "binding.editingRestrictedCallout");
		ViewExtensionsKt.setVisibleOrGone(editingRestrictedCallout, shouldShowEditingRestrictions);
		final GroupDetailFragment fragment = this;
		getBinding().editingRestrictedCallout.setOnClickListener(view -> onEditingRestrictionsHelpClicked(fragment, view));
	}

	private static final void onEditingRestrictionsHelpClicked(GroupDetailFragment fragment, View view) {
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		fragment.getRxEventBus().post(HelpAction.GroupSyncHelp.INSTANCE);
	}

	private final void bindFilteredFeed(final GroupItem item) {
		GenericListItemView binding = getBinding().filteredFeed;
		Intrinsics.checkNotNullExpressionValue(binding, "binding.filteredFeed");
		// The subtitle is a fixed string resource, and only the click target depends on the item.
		binding.setSubtitle(getString(R.string.posts_sent_to_desc), TextUtils.TruncateAt.END, null, null, null);
		final GroupDetailFragment fragment = this;
		getBinding().filteredFeed.setOnClickListener(view -> onFilteredFeedClicked(fragment, item, view));
	}

	private static final void onFilteredFeedClicked(GroupDetailFragment fragment, GroupItem item, View view) {
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		Intrinsics.checkNotNullParameter(item, "$item");
		EventBus rxEventBus = fragment.getRxEventBus();
		// Prefers the item's own id and falls back to the fragment's groupId only when getId
		// returns null. A null display name is posted as an empty string.
		String id = item.getId();
		if (id == null) {
			id = fragment.groupId;
			if (id == null) {
				Intrinsics.throwUninitializedPropertyAccessException("groupId");
				id = null;
			}
		}
		String displayName = item.getDisplayName();
		String str2 = "";
		if (displayName == null) {
			displayName = str2;
		}
		rxEventBus.post(new FilteredFeedAction(id, displayName));
	}

	private final void bindDescription(final GroupItem item) {
		// setSubtitleText gets the raw description, and the subtitle view is then hidden when it
		// is null or empty: "" gives GONE, while "Weekly runs" stays visible.
		setSubtitleText(item.getDescription());
		TextView subtitleView = getSubtitleView();
		CharSequence description = item.getDescription();
		ViewExtensionsKt.setVisibleOrGone(subtitleView, description != null && description.length() > 0);
	}

	/**
	 * Picks the row title by restriction, with editors (canUpdateMeta) always seeing team_privacy.
	 * Otherwise None or null gives open_team, Members gives admins_team_members and Admins gives
	 * admins_only. Any other restriction value leaves the row's title, subtitle and icon
	 * unchanged.
	 */
	private final void bindPostingRestriction(final GroupItem item) {
		boolean fullAccess = item.canUpdateMeta();
		FeedPostingRestriction restriction = item.getFeedPostingRestriction();
		int i;
		// A null restriction is handled exactly like None. Its subtitle fills the org name into
		// team_privacy_none as a format argument.
		if (Intrinsics.areEqual(restriction, FeedPostingRestriction.None.INSTANCE) || restriction == null) {
			i = fullAccess ? R.string.team_privacy : R.string.open_team;
			GenericListItemView binding = getBinding().restrictPosting;
			Intrinsics.checkNotNullExpressionValue(binding, "binding.restrictPosting");
			binding.setTitle(i, null);
			GenericListItemView restrictPosting = getBinding().restrictPosting;
			Intrinsics.checkNotNullExpressionValue(restrictPosting, "binding.restrictPosting");
			restrictPosting.setSubtitle(getString(R.string.team_privacy_none, item.getOrgName()), TextUtils.TruncateAt.END, null, null, null);
			GenericListItemView binding3 = getBinding().restrictPosting;
			Intrinsics.checkNotNullExpressionValue(binding3, "binding.restrictPosting");
			binding3.setIcon(R.drawable.ic_globe, null, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
		} else {
			int i2 = fullAccess ? R.string.team_privacy : R.string.admins_team_members;
			if (Intrinsics.areEqual(restriction, FeedPostingRestriction.Members.INSTANCE)) {
				GenericListItemView binding4 = getBinding().restrictPosting;
				Intrinsics.checkNotNullExpressionValue(binding4, "binding.restrictPosting");
				binding4.setTitle(i2, null);
				getBinding().restrictPosting.setSubtitle(R.string.team_privacy_members, null, null);
				GenericListItemView binding5 = getBinding().restrictPosting;
				Intrinsics.checkNotNullExpressionValue(binding5, "binding.restrictPosting");
				binding5.setIcon(R.drawable.ic_lock, null, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
			} else if (Intrinsics.areEqual(restriction, FeedPostingRestriction.Admins.INSTANCE)) {
				i = fullAccess ? R.string.team_privacy : R.string.admins_only;
				GenericListItemView binding6 = getBinding().restrictPosting;
				Intrinsics.checkNotNullExpressionValue(binding6, "binding.restrictPosting");
				binding6.setTitle(i, null);
				getBinding().restrictPosting.setSubtitle(R.string.team_privacy_admins, null, null);
				GenericListItemView binding7 = getBinding().restrictPosting;
				Intrinsics.checkNotNullExpressionValue(binding7, "binding.restrictPosting");
				binding7.setIcon(R.drawable.ic_lock_filled, null, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A groupId set by newInstance wins. Otherwise it is read from the arguments, which is the
		// only source after the system recreates the fragment through its no-arg constructor. A
		// missing key leaves it null, and onViewCreated then pops the screen.
		if (this.groupId == null && getArguments() != null) {
			this.groupId = getArguments().getString("groupId");
		}
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		GroupDetailBinding inflate = GroupDetailBinding.inflate(inflater, container, false);
		Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
		// bindViewBinding hands the new binding to BindingHolder.bindTag before the root is
		// returned; getBinding and getBindingOrNull go through BindingHolder as well.
		CoordinatorLayout root = ((GroupDetailBinding) bindViewBinding(inflate)).getRoot();
		Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai…nding()\n            .root");
		return root;
	}

	@Override
	public void onDestroyView() {
		// The presenter is called with groupId only when it is set, so a fragment that popped
		// itself for a missing id still reaches detachView and the super call.
		if (this.groupId != null) {
			GroupDetailPresenter groupDetailPresenter = getGroupDetailPresenter();
			String str = this.groupId;
			if (str == null) {
				Intrinsics.throwUninitializedPropertyAccessException("groupId");
				str = null;
			}
			groupDetailPresenter.showErrorMessage(str);
		}
		getGroupDetailPresenter().detachView();
		super.onDestroyView();
	}

	@Override
	public void onError(Throwable error) {
		Intrinsics.checkNotNullParameter(error, "error");
		Logger.tree.error(error, "Error getting detail view! How did we get here?!");
		Snackbar.make(getBinding().coordinator, R.string.failed_to_remove_from_group, 0).show();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		// Without a group id nothing can be loaded, so the fragment pops itself off the back stack
		// and never attaches the presenter or sets up the toolbar.
		if (this.groupId == null) {
			getParentFragmentManager().popBackStack();
			return;
		}
		// The presenter receives this view before it is subscribed to a Flowable that emits one
		// GroupDetailUiEvent for groupId and then completes.
		getGroupDetailPresenter().attachView(this);
		GroupDetailPresenter groupDetailPresenter = getGroupDetailPresenter();
		String str = this.groupId;
		if (str == null) {
			Intrinsics.throwUninitializedPropertyAccessException("groupId");
			str = null;
		}
		Flowable<GroupDetailUiEvent> just = Flowable.just(new GroupDetailUiEvent(str));
		Intrinsics.checkNotNullExpressionValue(just, "just(GroupDetailUiEvent(groupId))");
		groupDetailPresenter.subscribeEvents(just);
		GroupDetailPresenter groupDetailPresenter2 = getGroupDetailPresenter();
		String groupId = this.groupId;
		if (groupId == null) {
			Intrinsics.throwUninitializedPropertyAccessException("groupId");
			groupId = null;
		}
		groupDetailPresenter2.showMessage(groupId);
		attachView();
		setLoading(Boolean.FALSE);
		setupToolbar();
	}

	@Override
	public void showGroupItem(GroupItem item) {
		Intrinsics.checkNotNullParameter(item, "item");
		// Each call rebinds every row from the given item. The listeners capture that item, so
		// taps act on the most recently shown one.
		setTitleText(item.getDisplayName());
		bindDescription(item);
		GenericListItemView binding = getBinding().teamMembers;
		Intrinsics.checkNotNullExpressionValue(binding, "binding.teamMembers");
		binding.addRightLabel(String.valueOf(item.getMemberCount()), null, R.dimen.zero_dp);
		bindProfilePhoto(item);
		final GroupDetailFragment fragment = this;
		getBinding().teamMembers.setOnClickListener(view -> onTeamMembersClicked(fragment, item, view));
		bindPostingRestriction(item);
		bindEditControls(item);
		bindChannels(item);
		bindEditingRestrictions(item);
		bindFilteredFeed(item);
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		public final String getLogTag() {
			return GroupDetailFragment.logTag;
		}

		/**
		 * Sets groupId and keeps it in the arguments, from which onCreate restores it. A null id is
		 * rejected before the fragment is built.
		 */
		public final GroupDetailFragment newInstance(String groupId) {
			Intrinsics.checkNotNullParameter(groupId, "groupId");
			GroupDetailFragment fragment = new GroupDetailFragment();
			GroupDetailFragment.assignGroupId(fragment, groupId);
			Bundle args = new Bundle();
			// onCreate reads back this same "groupId" key, so the two strings must stay identical.
			args.putString("groupId", groupId);
			fragment.setArguments(args);
			return fragment;
		}
	}

	/**
	 * Static accessor that returns the same value as Companion.getLogTag.
	 */
	public static final String access$getLogTag$cp() {
		return logTag;
	}

	/**
	 * Its only caller here is assignGroupId, which newInstance uses.
	 */
	private final void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	@Override
	public FloatingActionButton getUploadButton() {
		FloatingActionButton binding = getBinding().detail.cameraFab;
		Intrinsics.checkNotNullExpressionValue(binding, "binding.detail.cameraFab");
		return binding;
	}

	@Override
	public AppBarLayout getAppBarLayout() {
		AppBarLayout binding = getBinding().detail.appBar;
		Intrinsics.checkNotNullExpressionValue(binding, "binding.detail.collapsingAppBarLayout");
		return binding;
	}

	@Override
	public TextView getSubtitleView() {
		TextView binding = getBinding().detail.collapsingAppBarSubtitle;
		Intrinsics.checkNotNullExpressionValue(binding, "binding.detail.collapsingAppBarSubtitle");
		return binding;
	}

	@Override
	public TextView getTitleView() {
		TextView binding = getBinding().detail.collapsingAppBarTitle;
		Intrinsics.checkNotNullExpressionValue(binding, "binding.detail.collapsingAppBarTitle");
		return binding;
	}

	@Override
	public CollapsingToolbarLayout getCollapsingToolbar() {
		CollapsingToolbarLayout binding = getBinding().detail.collapsingToolbarLayout;
		Intrinsics.checkNotNullExpressionValue(binding, "binding.detail.collapsingToolbarLayout");
		return binding;
	}

	@Override
	public AppCompatTextView getToolbarTitleView() {
		AppCompatTextView binding = getBinding().detail.appBarTitle;
		Intrinsics.checkNotNullExpressionValue(binding, "binding.detail.appBarTitle");
		return binding;
	}

	@Override
	public RelativeLayout getCollapsingTitleView() {
		RelativeLayout binding = getBinding().detail.collapsingTitleContainer;
		Intrinsics.checkNotNullExpressionValue(binding, "binding.detail.collapsingTitleContainer");
		return binding;
	}

	/**
	 * Throws the uninitialized-property exception until injection has assigned the field in
	 * onAttach; the trailing return null is never reached.
	 */
	public final GroupDetailPresenter getGroupDetailPresenter() {
		GroupDetailPresenter groupDetailPresenter = this.groupDetailPresenter;
		if (groupDetailPresenter != null) {
			return groupDetailPresenter;
		}
		Intrinsics.throwUninitializedPropertyAccessException("groupDetailPresenter");
		return null;
	}

	@Override
	public GroupDetailBinding getBinding() {
		return BindingHolder.DefaultImpls.requireBinding(this);
	}

	@Override
	public GroupDetailBinding getBindingOrNull() {
		return BindingHolder.DefaultImpls.getBindingFromView(this);
	}

	/**
	 * The cast requires a GroupDetailBinding; any other ViewBinding passed here throws
	 * ClassCastException.
	 */
	public ViewBinding bindViewBinding(ViewBinding viewBinding) {
		return bindLayout((GroupDetailBinding) viewBinding);
	}

	public GroupDetailBinding bindLayout(GroupDetailBinding groupDetailBinding) {
		return BindingHolder.DefaultImpls.bindTag(this, groupDetailBinding);
	}

	@Override
	public AvatarView getAvatarView() {
		AvatarView binding = getBinding().detail.profileImage;
		Intrinsics.checkNotNullExpressionValue(binding, "binding.detail.profileImage");
		return binding;
	}

	@Override
	public ProgressBar getProgressBar() {
		ProgressBar binding = getBinding().detail.progressBar;
		Intrinsics.checkNotNullExpressionValue(binding, "binding.detail.progressBar");
		return binding;
	}

	@Override
	public String getScreenName() {
		return this.tag;
	}

	/**
	 * Uploads the pending photo to this fragment's groupId through the PhotoPresenter from
	 * getPresenter.
	 */
	@Override
	public void onPendingUpload() {
		PhotoPresenter presenter = getPresenter();
		Uri pendingUri = getPendingUri();
		String str = this.groupId;
		if (str == null) {
			Intrinsics.throwUninitializedPropertyAccessException("groupId");
			str = null;
		}
		presenter.uploadToGroup(pendingUri, str);
	}

	@Override
	public Toolbar getToolbar() {
		Toolbar binding = getBinding().detail.detailToolbar;
		Intrinsics.checkNotNullExpressionValue(binding, "binding.detail.detailToolbar");
		return binding;
	}

	/**
	 * Static bridge through which Companion.newInstance writes the private groupId via setGroupId.
	 */
	public static final void assignGroupId(GroupDetailFragment $this, String str) {
		$this.setGroupId(str);
	}
}
