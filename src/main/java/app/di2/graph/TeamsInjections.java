/*
 * Wires the team and channel screens: each inject method builds new presenters over the graph's
 * SyncManager and sets them through the screen's setter helpers. Three helpers supply what several
 * screens share. teamsCreateChannelPresenter gives both channel-creation steps the
 * CreateChannelPresenter from graph().single, so the members step must run before the naming step
 * for the channel to be created from the chosen members. teamsPicker binds the PickerListState
 * entry the shell's pickers also use, and teamsPhotoPicker gives the photo pickers here one
 * PhotoPresenter.
 */
package app.di2.graph;

import app.addmember.AddMemberFragment;
import app.addmember.AddMemberFragmentComponent;
import app.addmember.AddMemberInjector;
import app.addmember.AddMemberPresenter;
import app.addmember.SearchPresenter;
import app.createchannel.CreateChannelMembersFragment;
import app.createchannel.CreateChannelMembersFragmentFieldSetter;
import app.createchannel.CreateChannelMembersFragmentInjector;
import app.createchannel.CreateChannelNamingFragment;
import app.createchannel.CreateChannelNamingFragmentFieldSetter;
import app.createchannel.CreateChannelNamingFragmentInjector;
import app.createchannel.CreateChannelPresenter;
import app.createchannel.GroupSearchPresenter;
import app.groups.GroupChatClickBinder;
import app.groups.GroupsFragment;
import app.groups.GroupsFragmentInjector;
import app.groups.GroupsFragmentMembersInjector;
import app.groups.GroupsPresenter;
import app.groups.detail.GroupDetailFragment;
import app.groups.detail.GroupDetailFragmentBinder;
import app.groups.detail.GroupDetailFragmentInjector;
import app.groups.detail.GroupDetailPresenter;
import app.groups.members.GroupMembersPresenter;
import app.groups.members.MembersAdapter;
import app.groups.members.MembersFragment;
import app.groups.members.MembersFragmentComponent;
import app.groups.members.MembersFragmentFieldInjector;
import app.mirovia.GroupPrivacyFragment;
import app.mirovia.GroupPrivacyPresenter;
import app.mirovia.GroupPrivacyPresenterInjector;
import app.picker.AbstractPickerFragment;
import app.picker.PickerListState;
import app.picker.PickerStateBinder;
import channels.ui.ChannelsAdapter;
import channels.ui.ChannelsFragment;
import channels.ui.ChannelsFragmentInjector;
import channels.ui.ChannelsInjectionHelper;
import channels.ui.ChannelsPresenter;
import photopicker.PhotoPickerFragment;
import photopicker.PhotoPresenter;
import photopicker.PhotoPresenterInjector;
import ui.groups.edit.EditGroupFragment;
import ui.groups.edit.EditGroupFragmentInjector;
import ui.groups.edit.EditGroupPresenter;
import ui.groups.edit.EditGroupPresenterInjector;

/**
 * The teams screens' part of the object graph: the teams list, team detail, editing a
 * team, its members and who may post, adding members, the channels list and creating a channel.
 */
public interface TeamsInjections extends
        GroupsFragmentMembersInjector,
        GroupDetailFragmentInjector,
        EditGroupFragmentInjector,
        MembersFragmentComponent,
        AddMemberFragmentComponent,
        app.mirovia.FragmentInjector,
        ChannelsFragmentInjector,
        CreateChannelMembersFragmentInjector,
        CreateChannelNamingFragmentInjector {

    AppGraph graph();

    /**
     * Both steps of creating a channel share one presenter: the first keeps the chosen members in
     * it, the second creates the channel from them.
     */
    default CreateChannelPresenter teamsCreateChannelPresenter() {
        // Called by both inject(CreateChannelMembersFragment) and
        // inject(CreateChannelNamingFragment); the supplier builds a presenter over SyncManager
        // only when graph().single needs a new one.
        return graph().single(CreateChannelPresenter.class, () -> new CreateChannelPresenter(graph().syncManager()));
    }

    /** The pickers' selection, the one every picker list shares. */
    default void teamsPicker(AbstractPickerFragment fragment) {
        // Same key as the shell's share and department pickers, so AddMemberFragment and
        // CreateChannelMembersFragment bind that same state entry.
        PickerStateBinder.bindPickerState(fragment, graph().single(PickerListState.class, PickerListState::new));
    }

    default void teamsPhotoPicker(PhotoPickerFragment fragment) {
        // Shared by key here, so team detail and channel naming get the same presenter, while the
        // settings tab builds its own.
        PhotoPresenterInjector.setPresenter(fragment, graph().single(PhotoPresenter.class, () -> new PhotoPresenter(graph().messageUploader())));
    }

    @Override
    default void injectMembers(GroupsFragment fragment) {
        // New presenter per list; the adapter slot is filled with a GroupChatClickBinder.
        GroupsFragmentInjector.setPresenter(fragment, new GroupsPresenter(graph().syncManager()));
        GroupsFragmentInjector.setGroupsAdapter(fragment, new GroupChatClickBinder());
    }

    @Override
    default void injectFragment(GroupDetailFragment fragment) {
        GroupDetailFragmentBinder.injectGroupDetailPresenter(fragment, new GroupDetailPresenter(graph().syncManager()));
        // The detail screen also takes the shared PhotoPresenter, set after its own presenter.
        teamsPhotoPicker(fragment);
    }

    @Override
    default void inject(EditGroupFragment fragment) {
        EditGroupPresenterInjector.injectPresenter(fragment, new EditGroupPresenter(graph().syncManager()));
    }

    @Override
    default void inject(MembersFragment fragment) {
        MembersFragmentFieldInjector.setPresenter(fragment, new GroupMembersPresenter(graph().syncManager()));
        // Presenter and adapter are new per fragment; the adapter also takes the branding styler.
        MembersFragmentFieldInjector.setAdapter(fragment, new MembersAdapter(graph().syncManager(), graph().brandingStyler()));
    }

    @Override
    default void inject(AddMemberFragment fragment) {
        // Picker state is bound before the two presenters, both new per fragment.
        teamsPicker(fragment);
        AddMemberInjector.injectAddMemberPresenter(fragment, new AddMemberPresenter(graph().syncManager()));
        AddMemberInjector.injectSearchPresenter(fragment, new SearchPresenter(graph().syncManager()));
    }

    @Override
    default void injectFragment(GroupPrivacyFragment fragment) {
        GroupPrivacyPresenterInjector.setPresenter(fragment, new GroupPrivacyPresenter(graph().syncManager()));
    }

    @Override
    default void injectFragment(ChannelsFragment fragment) {
        ChannelsInjectionHelper.setChannelsAdapter(fragment, new ChannelsAdapter());
        ChannelsInjectionHelper.setChannelsPresenter(fragment, new ChannelsPresenter(graph().syncManager()));
    }

    @Override
    default void inject(CreateChannelMembersFragment fragment) {
        teamsPicker(fragment);
        // First step: the chosen members go into the shared presenter that the naming step later
        // receives.
        CreateChannelMembersFragmentFieldSetter.setCreateChannelPresenter(fragment, teamsCreateChannelPresenter());
        CreateChannelMembersFragmentFieldSetter.setSearchPresenter(fragment, new GroupSearchPresenter(graph().syncManager()));
    }

    @Override
    default void inject(CreateChannelNamingFragment fragment) {
        // Second step: the same presenter as the members step, so the channel is created from the
        // members chosen there.
        CreateChannelNamingFragmentFieldSetter.setCreateChannelPresenter(fragment, teamsCreateChannelPresenter());
        teamsPhotoPicker(fragment);
    }
}
