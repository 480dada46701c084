/*
 * Shows the first step of channel creation, a multi-select picker of a group's members backed by
 * two presenters. onViewCreated restores the group from the fragment's fields or arguments and
 * points GroupSearchPresenter at that group for searching. It also gives CreateChannelPresenter a
 * default "all" item and then calls the base onViewCreated; getBuilder configures the picker. The
 * listeners write each selection change, "all" choice or clear into CreateChannelPresenter, which
 * createConversation later reads. Pressing Next posts a CreateChannelAction carrying only the
 * group id.
 */
package app.createchannel;

import android.os.Bundle;
import android.view.View;

import app.conversation.Conversation;
import app.picker.AbstractPickerFragment;
import app.sync.EventBus;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.PickerItem;
import com.welleno.android.core.data.model.ui.groups.GroupItem;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import picker.model.AllItem;
import picker.model.PickerConfig;
import timber.log.Timber;

public final class CreateChannelMembersFragment extends HiltFragmentBase implements CreateChannelView {
  /**
   * Set from outside through CreateChannelMembersFragmentFieldSetter; the getters below throw
   * while either is still null.
   */
  public CreateChannelPresenter createChannelPresenter;
  public GroupSearchPresenter searchPresenter;
  private String groupId;
  private String groupName;
  private String groupProfilePhotoId;
  private final String screenName = "CreateChannelMembersFragment";
  private static final String logTag;
  private static final String ARG_GROUP_ID = "group_id";
  private static final String ARG_GROUP_NAME = "group_name";
  private static final String ARG_GROUP_PROFILE_PHOTO_ID = "group_profile_photo_id";
  /**
   * Factory instance; newInstance builds this fragment with its group.
   */
  public static final CreateChannelMembersFragment.CreateChannelMembersFragmentFactory Companion = new CreateChannelMembersFragment.CreateChannelMembersFragmentFactory((DefaultConstructorMarker)null);

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // groupId is set by newInstance in a field and in the arguments, from which an instance the
    // framework recreates reads it back. An instance made any other way has none and leaves the
    // back stack.
    Bundle args = this.getArguments();
    if (this.groupId == null && args != null) {
      this.groupId = args.getString(ARG_GROUP_ID);
      this.groupName = args.getString(ARG_GROUP_NAME);
      this.groupProfilePhotoId = args.getString(ARG_GROUP_PROFILE_PHOTO_ID);
    }
    if (this.groupId == null) {
      this.getParentFragmentManager().popBackStack();
    } else {
      this.getSearchPresenter().setGroupId(this.groupId);
      // The presenter keeps allItem between views, so an "all" item already stored is not replaced
      // by a fresh default when the view is recreated.
      if (this.getCreateChannelPresenter().getAllItem() == null) {
        CreateChannelPresenter presenter = this.getCreateChannelPresenter();
        String currentGroupId = this.groupId;
        String allLabel = this.getString(R.string.all);
        String name = this.groupName;
        String photoId = this.groupProfilePhotoId;
        presenter.setAllItemDefault(new AllItem(currentGroupId, allLabel, name, null, photoId, false, false));
      }

      // The base onViewCreated runs only when a group is set, and only after allItem exists,
      // because getBuilder requires it.
      super.onViewCreated(view, savedInstanceState);
    }
  }

  @Override
  public void onConversationCreated(Conversation conversation) {
    // Only logs a warning; this screen takes no other action when a conversation is created.
    Timber.w("How did this happen?");
  }

  @Override
  public AbstractPickerFragment.Companion.Builder getBuilder() {
    // Builds a multi-select picker that searches through GroupSearchPresenter and has a Next
    // button. The presenter's stored members are preselected, so an earlier selection reappears.
    AbstractPickerFragment.Companion.Builder builder = (new AbstractPickerFragment.Companion.Builder(new PickerConfig(this.getSearchPresenter()))).enableMultiSelect().setTitleRes(R.string.new_channel).setRightButton(R.string.next, new CreateChannelMembersFragment.NextClickListener()).setSelectedItems(this.getCreateChannelPresenter().getSelectedMembers());
    AllItem allItem = this.getCreateChannelPresenter().getAllItem();
    // Throws if allItem is null; onViewCreated sets a default before calling the base class.
    Intrinsics.checkNotNull(allItem);
    return builder.setAllItem(allItem, new CreateChannelMembersFragment.AllItemListener()).setOnSelectionChanged(new CreateChannelMembersFragment.SelectionListener()).setOnClearAll(new CreateChannelMembersFragment.ClearAllListener());
  }

  /**
   * Errors reported to this view are ignored.
   */
  @Override
  public void onError(Throwable error) {
  }

  @Override
  public void showGroupItem(GroupItem items) {
  }

  /**
   * Posts createDefault, so the action carries only the group id, with page 667 and null name and
   * photo id, although this fragment holds both.
   */
  private final void postCreateChannelAction() {
    EventBus rxEventBus = this.getRxEventBus();
    rxEventBus.post(CreateChannelAction.Companion.createDefault(this.groupId));
  }

  /**
   * Throws UninitializedPropertyAccessException naming the field when nothing was injected; the
   * return null after it is never reached.
   */
  public final CreateChannelPresenter getCreateChannelPresenter() {
    CreateChannelPresenter presenter = this.createChannelPresenter;
    if (presenter != null) {
      return presenter;
    }

    Intrinsics.throwUninitializedPropertyAccessException("createChannelPresenter");
    return null;
  }

  public final GroupSearchPresenter getSearchPresenter() {
    GroupSearchPresenter presenter = this.searchPresenter;
    if (presenter != null) {
      return presenter;
    }

    Intrinsics.throwUninitializedPropertyAccessException("searchPresenter");
    return null;
  }

  @Override
  public String getScreenName() {
    return this.screenName;
  }

  /**
   * These static helpers let the factory write the private group fields of a new instance.
   */
  public static final void access$setGroupId$p(CreateChannelMembersFragment fragment, String groupId) {
    fragment.groupId = groupId;
  }

  public static final void access$setGroupName$p(CreateChannelMembersFragment fragment, String groupName) {
    fragment.groupName = groupName;
  }

  public static final void access$setGroupProfilePhotoId$p(CreateChannelMembersFragment fragment, String groupProfilePhotoId) {
    fragment.groupProfilePhotoId = groupProfilePhotoId;
  }

  public static final String getLogTag() {
    return logTag;
  }

  static {
    logTag = CreateChannelMembersFragment.class.getName();
  }

  /**
   * Each selection change stores the group id and the full current selection in the presenter,
   * replacing the previous list.
   */
  private final class SelectionListener extends Lambda implements Function1 {
    @Override
    public Object invoke(Object members) {
      this.invoke((List) members);
      return Unit.INSTANCE;
    }

    public final void invoke(List<PickerItem> it) {
      CreateChannelPresenter presenter = CreateChannelMembersFragment.this.getCreateChannelPresenter();
      String currentGroupId = CreateChannelMembersFragment.this.groupId;
      // Throws if the view has no group, rather than storing a null group id.
      if (currentGroupId == null) {
        Intrinsics.throwUninitializedPropertyAccessException("groupId");
      }

      presenter.setGroup(currentGroupId, it);
    }

    SelectionListener() {
      super(1);
    }
  }

  /**
   * The list passed in is ignored, because the presenter already holds the selection from
   * SelectionListener.
   */
  private final class NextClickListener extends Lambda implements Function1 {
    @Override
    public Object invoke(Object members) {
      this.invoke((List) members);
      return Unit.INSTANCE;
    }

    public final void invoke(List<PickerItem> it) {
      CreateChannelMembersFragment.this.postCreateChannelAction();
    }

    NextClickListener() {
      super(1);
    }
  }

  /**
   * Clearing resets the presenter's group and all item to null and leaves an empty member list.
   */
  private final class ClearAllListener extends Lambda implements Function0 {
    @Override
    public Object invoke() {
      this.clearAll();
      return Unit.INSTANCE;
    }

    public final void clearAll() {
      CreateChannelMembersFragment.this.getCreateChannelPresenter().resetSelection();
    }

    ClearAllListener() {
      super(0);
    }
  }

  /**
   * Picking the "all" item stores it and replaces the selection with an empty list.
   * createConversation sends no member ids when the "all" item is selected or no members are
   * chosen.
   */
  private final class AllItemListener extends Lambda implements Function1 {
    @Override
    public Object invoke(Object allItem) {
      this.onAllItem((AllItem) allItem);
      return Unit.INSTANCE;
    }

    public final void onAllItem(AllItem it) {
      CreateChannelMembersFragment.this.getCreateChannelPresenter().setAllItem(it);
      CreateChannelPresenter presenter = CreateChannelMembersFragment.this.getCreateChannelPresenter();
      String currentGroupId = CreateChannelMembersFragment.this.groupId;
      if (currentGroupId == null) {
        Intrinsics.throwUninitializedPropertyAccessException("groupId");
      }

      presenter.setGroup(currentGroupId, CollectionsKt.emptyList());
    }

    AllItemListener() {
      super(1);
    }
  }

  public static final class CreateChannelMembersFragmentFactory {
    /**
     * Arguments are written to fields and to the arguments Bundle, so they are kept if the
     * framework recreates the fragment.
     */
    public final CreateChannelMembersFragment newInstance(String groupId, String groupName, String groupProfilePhotoId) {
      CreateChannelMembersFragment fragment = new CreateChannelMembersFragment();
      CreateChannelMembersFragment.access$setGroupId$p(fragment, groupId);
      CreateChannelMembersFragment.access$setGroupName$p(fragment, groupName);
      CreateChannelMembersFragment.access$setGroupProfilePhotoId$p(fragment, groupProfilePhotoId);
      Bundle args = new Bundle();
      args.putString(ARG_GROUP_ID, groupId);
      args.putString(ARG_GROUP_NAME, groupName);
      args.putString(ARG_GROUP_PROFILE_PHOTO_ID, groupProfilePhotoId);
      fragment.setArguments(args);
      return fragment;
    }

    public final String getLogTag() {
      return CreateChannelMembersFragment.getLogTag();
    }

    private CreateChannelMembersFragmentFactory() {
    }

    public CreateChannelMembersFragmentFactory(DefaultConstructorMarker marker) {
      this();
    }
  }
}
