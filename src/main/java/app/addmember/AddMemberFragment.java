/*
 * Hosts a multi-select picker for choosing people to add to one group. onViewCreated makes sure a
 * group id is known, passes it to SearchPresenter so searches are scoped to that group, and
 * attaches the fragment to AddMemberPresenter. The picker's right button turns the selection into
 * user ids and sends them through addMembers. The presenter then calls onMembersAdded, which
 * leaves the screen, or showError, which shows a snackbar. onDestroyView detaches the presenter,
 * which also drops a request still in flight.
 */
package app.addmember;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.PickerItem;

import logging.Logger;
import app.picker.AbstractPickerFragment;
import picker.model.PickerConfig;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker screen for adding members to one group. groupId and groupName are set only by
 * Companion.newInstance, as plain fields and in the arguments, which onViewCreated reads back.
 */
public final class AddMemberFragment extends HiltBaseFragment implements AddMemberView {

    /**
     * Public so that AddMemberInjector can assign them from outside; they are read only through
     * the getters below.
     */
    public AddMemberPresenter addMemberPresenter;
    public SearchPresenter searchPresenter;

    private String groupId;
    private String groupName;
    private final String screenName;

    public AddMemberFragment() {
        screenName = "AddMemberFragment";
    }

    /**
     * Keeps the selection order when mapping items to ids. An empty selection still sends an empty
     * list, because nothing here checks the size.
     */
    private void submitMembers(List<PickerItem> members) {
        List<String> userIds = new ArrayList<>(members.size());
        for (PickerItem member : members) {
            userIds.add(member.getId());
        }
        // groupId is non-null here, because the picker that calls this is only set up after
        // onViewCreated has confirmed a group id.
        getAddMemberPresenter().addMembers(groupId, userIds);
    }

    @Override
    public void showError(Throwable throwable) {
        Logger.INSTANCE.e(throwable, "Error adding members");
        // The snackbar is anchored on the binding root, so it needs the view to still exist when
        // the error arrives.
        Snackbar
            .make(getBinding().getRoot(), R.string.error_inviting_members, Snackbar.LENGTH_LONG)
            .show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching clears the presenter's subscriptions, so a late result cannot call back into a
        // destroyed view.
        getAddMemberPresenter().detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the subheadline keeps the secondary brand color after returning
        // to the screen.
        getStyler().tintText(getBinding().appBar.appBarTitleSubheadline, getStyler().getSecondaryColor());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The fields are filled only on the instance that newInstance created. After the system
        // recreates the fragment they are null and must be read back from the arguments.
        if (groupId == null && getArguments() != null) {
            groupId = getArguments().getString(ARG_GROUP_ID);
            groupName = getArguments().getString(ARG_GROUP_NAME);
        }
        if (groupId == null) {
            // Without a group id nothing can be searched or added, so the screen removes itself
            // and skips the base picker setup in super.onViewCreated.
            getParentFragmentManager().popBackStack();
        } else {
            // The search presenter must know the group before super.onViewCreated runs the base
            // picker setup.
            getSearchPresenter().setGroupId(groupId);
            getAddMemberPresenter().attachView(this);
            super.onViewCreated(view, savedInstanceState);
        }
    }

    /**
     * Combines the fixed title resource with groupName as title text, allows several picks, and
     * makes the add button submit the whole selection. The lambda casts the items to PickerItem
     * and returns Unit to satisfy the Kotlin function type.
     */
    @Override
    public AbstractPickerFragment.Companion.Builder getBuilder() {
        // The config leaves the title at its default value
        return new AbstractPickerFragment.Companion.Builder(new PickerConfig(getSearchPresenter()))
            .enableMultiSelect()
            .setTitleRes(R.string.add_permanent_members)
            .setTitleText(groupName)
            .setRightButton(R.string.add, items -> {
                submitMembers((List<PickerItem>) items);
                return Unit.INSTANCE;
            });
    }

    @Override
    public void onMembersAdded() {
        // Called from the presenter's onNext, so each value the add request emits would trigger a
        // pop.
        popBackStack();
    }

    public final AddMemberPresenter getAddMemberPresenter() {
        return addMemberPresenter;
    }

    public final SearchPresenter getSearchPresenter() {
        return searchPresenter;
    }

    @Override
    public String getScreenName() {
        return screenName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static final Companion Companion = new Companion();
    private static final String TAG = AddMemberFragment.class.getName();
    private static final String ARG_GROUP_ID = "group_id";
    private static final String ARG_GROUP_NAME = "group_name";

    public static final class Companion {

        private Companion() {
        }

        /**
         * Writes the group into both the fields and the arguments. The fields serve this instance,
         * and the arguments survive recreation.
         */
        public final AddMemberFragment newInstance(String groupId, String groupName) {
            AddMemberFragment fragment = new AddMemberFragment();
            fragment.groupId = groupId;
            fragment.groupName = groupName;
            Bundle args = new Bundle();
            args.putString(ARG_GROUP_ID, groupId);
            args.putString(ARG_GROUP_NAME, groupName);
            fragment.setArguments(args);
            return fragment;
        }

        public final String getTag() {
            return TAG;
        }
    }
}
