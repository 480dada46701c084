/*
 * Avatar bottom sheet that lists actions for one group member. It is configured with a
 * MemberOption and a relay before it is shown, normally through Factory.create. When its view is
 * created it appends rows for viewing the profile, making or removing admin depending on the
 * member's admin flag, and removing from the team. It then fills the header avatar, title and
 * subtitle from the option. Each row publishes a MemberAction for the member's user id with its
 * own flag set. Every row except the cannot-remove one then dismisses the sheet. Without both
 * option and relay, the sheet dismisses itself while its view is created.
 */
package app.groups.members;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.coreui.GenericListItemView;

import io.reactivex.disposables.CompositeDisposable;

import app.groups.options.MemberAction;
import app.groups.options.MemberOption;
import app.tint.ResourcesKt;
import app.ui.sheet.AvatarSheetFragment;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MemberOptionsDialogFragment extends AvatarSheetFragment {
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Both are set only through setOptions. They are plain fields, not fragment arguments, so an
     * instance created any other way has them null.
     */
    private MemberOption memberOption;
    private PublishRelay<MemberAction> memberUpdateRelay;

    public static final Factory factory = new Factory(null);
    public static final String TAG = MemberOptionsDialogFragment.class.getName();

    /**
     * Publishes a view-profile action only when both option and relay exist, but dismisses the
     * sheet in every case.
     */
    private static final void onViewProfileClick(MemberOptionsDialogFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        MemberOption option = this$0.memberOption;
        if (option != null) {
            PublishRelay<MemberAction> relay = this$0.memberUpdateRelay;
            if (relay != null) {
                // Each handler passes the user id to MemberAction along with one true flag in its
                // own position and its own mask value. Because the arguments are positional, the
                // flags here and in the sibling handlers follow MemberAction's parameter order.
                relay.accept(new MemberAction(option.getUserId(), false, false, false, true, false, 46, null));
            }
        }
        this$0.dismiss();
    }

    private void addViewProfileOption() {
        MemberOption option = memberOption;
        String userId = option != null ? option.getUserId() : null;
        String itemId = userId;
        // Without a user id, no profile row is added at all.
        if (itemId == null) {
            return;
        }
        // requireContext succeeds here because this runs from onViewCreated, while the fragment is
        // attached.
        GenericListItemView listItem = new GenericListItemView(
            requireContext(),
            null
        );
        listItem.setTitle(R.string.view_profile, null);
        listItem.setIcon(R.drawable.ic_info, null, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
        listItem.addRightIcon(R.drawable.ic_chevron_right_shuttle_24dp, R.color.text_secondary, null, null, null);
        listItem.setOnClickListener(view -> onViewProfileClick(this, view));

        addBodyView(listItem);
    }

    /**
     * Unlike the other handlers, this does not dismiss, so the sheet stays open after the user
     * taps the row of a member who cannot be removed.
     */
    private static final void onCannotRemoveClick(MemberOptionsDialogFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        MemberOption option = this$0.memberOption;
        if (option != null) {
            PublishRelay<MemberAction> relay = this$0.memberUpdateRelay;
            if (relay != null) {
                relay.accept(new MemberAction(option.getUserId(), false, false, false, false, true, 30, null));
            }
        }
    }

    private static final void onRemoveFromTeamClick(MemberOptionsDialogFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        MemberOption option = this$0.memberOption;
        if (option != null) {
            PublishRelay<MemberAction> relay = this$0.memberUpdateRelay;
            if (relay != null) {
                relay.accept(new MemberAction(option.getUserId(), false, false, true, false, false, 54, null));
            }
        }
        this$0.dismiss();
    }

    private void addRemoveFromTeamOption(View view) {
        GenericListItemView listItem = new GenericListItemView(
            view.getContext(),
            null
        );
        listItem.setTitle(R.string.remove_from_team, R.color.critical);
        listItem.setIcon(R.drawable.ic_team_slash, R.color.critical, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);

        MemberOption option = memberOption;
        // Dynamic members get the variant that cannot be removed; a missing option counts as
        // removable.
        boolean shouldShowInfoIcon = option != null ? option.isDynamic() : false;

        if (shouldShowInfoIcon) {
            listItem.setSubtitle(R.string.cant_be_removed, null, null);
            listItem.addRightIcon(R.drawable.ic_info, R.color.text_secondary, null, null, null);

            Resources resources = getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "resources");
            // The row's alpha is whatever getFloatForMode returns for false.
            float alpha = ResourcesKt.getFloatForMode(resources, false);
            listItem.setAlpha(alpha);

            // Tapping this row publishes the cannot-remove action instead of a removal.
            listItem.setOnClickListener(view1 -> onCannotRemoveClick(this, view1));
        } else {
            listItem.setOnClickListener(view12 -> onRemoveFromTeamClick(this, view12));
        }

        addBodyView(listItem);
    }

    private static final void onRemoveAdminClick(MemberOptionsDialogFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        MemberOption option = this$0.memberOption;
        if (option != null) {
            PublishRelay<MemberAction> relay = this$0.memberUpdateRelay;
            if (relay != null) {
                relay.accept(new MemberAction(option.getUserId(), false, true, false, false, false, 58, null));
            }
        }
        this$0.dismiss();
    }

    private void addRemoveAdminOption(View view) {
        MemberOption option = memberOption;
        // Shown only for current admins. So when an option is set, exactly one of make admin and
        // remove admin appears, and neither appears when it is not.
        boolean shouldShowRemoveAdminOption = option != null ? option.isAdmin() : false;

        if (shouldShowRemoveAdminOption) {
            GenericListItemView listItem = new GenericListItemView(
                view.getContext(),
                null
            );
            listItem.setTitle(R.string.remove_admin, null);
            listItem.setIcon(R.drawable.ic_shield_slash, null, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);

            listItem.setOnClickListener(view12 -> onRemoveAdminClick(this, view12));

            addBodyView(listItem);
        }
    }

    private static final void onMakeAdminClick(MemberOptionsDialogFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        MemberOption option = this$0.memberOption;
        if (option != null) {
            PublishRelay<MemberAction> relay = this$0.memberUpdateRelay;
            if (relay != null) {
                relay.accept(new MemberAction(option.getUserId(), true, false, false, false, false, 60, null));
            }
        }
        this$0.dismiss();
    }

    private void addMakeAdminOption(View view) {
        MemberOption option = memberOption;
        boolean shouldShowMakeAdminOption = option != null && !option.isAdmin();

        if (shouldShowMakeAdminOption) {
            GenericListItemView listItem = new GenericListItemView(
                view.getContext(),
                null
            );
            listItem.setIcon(R.drawable.ic_shield_outline, null, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
            listItem.setTitle(R.string.make_admin, null);

            listItem.setOnClickListener(view1 -> onMakeAdminClick(this, view1));

            addBodyView(listItem);
        }
    }

    /**
     * Must be called before the view is created; onCreateView dismisses the sheet when either
     * value is still missing.
     */
    public final void setOptions(MemberOption optionAction, PublishRelay<MemberAction> onUpdateMemberRelay) {
        Intrinsics.checkNotNullParameter(optionAction, "optionAction");
        Intrinsics.checkNotNullParameter(onUpdateMemberRelay, "onUpdateMemberRelay");

        memberOption = optionAction;
        memberUpdateRelay = onUpdateMemberRelay;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View superView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // Dismissing here still returns the inflated view, so onViewCreated may run with a null
        // option. Every read of memberOption below checks for null.
        boolean shouldNotShowOptions = memberOption == null || memberUpdateRelay == null;

        if (shouldNotShowOptions) {
            dismiss();
        }
        return superView;
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);

        // On-screen row order follows these calls: profile, then the admin change, then removal.
        addViewProfileOption();
        addMakeAdminOption(view);
        addRemoveAdminOption(view);
        addRemoveFromTeamOption(view);

        MemberOption option = memberOption;
        String backgroundImageId = option != null ? option.getProfilePhotoId() : null;

        // The photo id falls back to this value before the initials are read into it. So a missing
        // photo id becomes an empty string, not the initials.
        String initialsStr = "";

        String str = backgroundImageId;
        if (str == null) {
            str = initialsStr;
        }

        MemberOption option2 = memberOption;
        String initials = option2 != null ? option2.getInitials() : null;
        if (initials != null) {
            initialsStr = initials;
        }

        // Avatar built from photo id and initials, with the remaining parameter left at its
        // default.
        AvatarSheetFragment.setAvatar$default(this, str, initialsStr, null, 4, null);

        MemberOption option3 = memberOption;
        // The subtitle is the one the adapter copied into the option from the member row, and it
        // may be null.
        setSubtitleText(option3 != null ? option3.getSubtitle() : null);

        MemberOption option4 = memberOption;
        setTitleText(option4 != null ? option4.getDisplayName() : null);
    }

    /**
     * Creates dialogs with their options already set, so onCreateView does not dismiss them.
     */
    public static final class Factory {
        private Factory() {}

        /**
         * Constructor taking the synthetic marker, through which the outer class builds its single
         * factory instance.
         */
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final MemberOptionsDialogFragment create(MemberOption optionAction, PublishRelay<MemberAction> onUpdateMemberRelay) {
            Intrinsics.checkNotNullParameter(optionAction, "optionAction");
            Intrinsics.checkNotNullParameter(onUpdateMemberRelay, "onUpdateMemberRelay");
            MemberOptionsDialogFragment dialog = new MemberOptionsDialogFragment();
            dialog.setOptions(optionAction, onUpdateMemberRelay);
            return dialog;
        }
    }
}
