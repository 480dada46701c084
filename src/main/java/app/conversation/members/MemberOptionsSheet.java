/*
 * Shows a bottom sheet of actions for one conversation member, built from an OptionsAction that
 * the caller supplies through configure or Factory.create before showing it. onViewCreated fills
 * the avatar and both text lines, then adds rows drawn from five candidates; the admin, active and
 * group flags allow at most three of them at once. Each row's click sends one UpdateMemberAction
 * for the member's user id to the caller's relay, and the sheet then dismisses itself. A sheet
 * created without a configured action or relay dismisses itself as its view is created.
 */
package app.conversation.members;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.chat.members.OptionsAction;
import app.chat.members.UpdateMemberAction;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.jakewharton.rxrelay2.PublishRelay;
import app.ui.sheet.AvatarSheetFragment;

import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.coreui.GenericListItemView;

import io.reactivex.disposables.CompositeDisposable;

public final class MemberOptionsSheet extends AvatarSheetFragment
{
    /**
     * Null until configure runs; every row builder and click handler checks it before use.
     */
    private OptionsAction optionAction;
    private PublishRelay<UpdateMemberAction> onUpdateMemberRelay;
    private final CompositeDisposable disposables;

    public MemberOptionsSheet()
    {
        this.disposables = new CompositeDisposable();
    }

    private final void addAddToChannelOption()
    {
        OptionsAction action = this.optionAction;
        int tmp = 0;
        // Offered only for an inactive group entry: isActive false with isGroup true sets tmp to
        // 1, and any other combination leaves it at 0.
        if(action != null && !action.isActive())
            if(action.isGroup())
                tmp = 1;

        if(tmp != 0)
        {
            GenericListItemView menuItem = new GenericListItemView(this.requireContext(), null);
            menuItem.setTitle(R.string.add_to_channel, null);
            menuItem.setIcon(R.drawable.ic_add_contact_dodger, null, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
            MemberOptionsSheet sheet = this;
            // The handler is static and takes the sheet explicitly, so it reads optionAction at
            // click time rather than when the row was built.
            menuItem.setOnClickListener(view -> onAddToChannelClicked(sheet, view));
            this.addBodyView(menuItem);

        }
    }

    private static final void onAddToChannelClicked(MemberOptionsSheet sheet, View it)
    {
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        OptionsAction action = sheet.optionAction;
        if(action != null)
        {
            //noinspection ConstantConditions
            if(sheet.onUpdateMemberRelay != null)
            {
                // Only the fifth boolean is set, which no other row's action uses. The sheet
                // dismisses whether or not anything was sent.
                sheet.onUpdateMemberRelay.accept(new UpdateMemberAction(action.getUserId(), false, false, false, false, true, false, 94, null));
            }
        }

        sheet.dismiss();
    }

    private final void addMakeAdminOption()
    {
        OptionsAction action = this.optionAction;
        int tmp = 0;
        // Shown only for a non-admin member that is not a group, so a group never gets either
        // admin row.
        if(action != null && !action.isAdmin())
            if(!action.isGroup())
                tmp = 1;

        if(tmp != 0)
        {
            GenericListItemView menuItem = new GenericListItemView(this.requireContext(), null);
            menuItem.setTitle(R.string.make_admin, null);
            menuItem.setIcon(R.drawable.ic_shield_outline, null, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
            MemberOptionsSheet sheet = this;
            menuItem.setOnClickListener(view -> onMakeAdminClicked(sheet, view));
            this.addBodyView(menuItem);
        }
    }

    private static final void onMakeAdminClicked(MemberOptionsSheet sheet, View it)
    {
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        OptionsAction action = sheet.optionAction;
        if (null != action)
        {
            //noinspection ConstantConditions
            if (sheet.onUpdateMemberRelay != null)
            {
                // Only the first boolean is set for this row.
                sheet.onUpdateMemberRelay.accept(
                        new UpdateMemberAction(action.getUserId(), true, false, false, false, false,
                                false, 124, null));
            }
        }
        sheet.dismiss();
    }

    private final void addRemoveAdminOption()
    {
        OptionsAction action = this.optionAction;
        int tmp = 0;
        if (action != null && action.isAdmin())
            tmp = 1;

        if(tmp != 0)
        {
            // Admin alone is not enough; a group resets tmp, so isAdmin true with isGroup true
            // adds no row.
            if(action.isGroup())
                tmp = 0;

            if(tmp != 0)
            {
                GenericListItemView menuItem = new GenericListItemView(this.requireContext(), null);
                menuItem.setTitle(R.string.remove_admin, null);
                menuItem.setIcon(R.drawable.ic_shield_slash, null, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
                MemberOptionsSheet sheet = this;
                menuItem.setOnClickListener(view -> onRemoveAdminClicked(sheet, view));
                this.addBodyView(menuItem);
            }
        }
    }

    private static final void onRemoveAdminClicked(MemberOptionsSheet sheet, View it)
    {
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        OptionsAction action = sheet.optionAction;
        //noinspection ConstantConditions
        if(action != null && sheet.onUpdateMemberRelay != null)
        {
            // Only the second boolean is set for this row.
            sheet.onUpdateMemberRelay.accept(new UpdateMemberAction(action.getUserId(), false, true, false, false, false, false, 122, null));
        }
        sheet.dismiss();
    }

    private final void addRemoveFromChatOption()
    {
        OptionsAction action = this.optionAction;
        int tmp = 0;
        if (null != action)
        {
            // Only active members get a removal row; inactive groups get the add-to-channel row
            // instead.
            if (action.isActive())
                tmp = 1;
        }

        if(tmp != 0)
        {
            GenericListItemView menuItem = new GenericListItemView(this.requireContext(), null);
            menuItem.setIcon(R.drawable.ic_leave_red_24dp, null, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
            // Groups get channel wording and individuals get chat wording; the click handler makes
            // the same split.
            if(action.isGroup())
                tmp = 1;
            else
                tmp = 0;

            if(tmp != 0)
                menuItem.setTitle(R.string.remove_from_channel, null);
            else
                menuItem.setTitle(R.string.remove_from_chat, null);

            MemberOptionsSheet sheet = this;
            menuItem.setOnClickListener(view -> onRemoveFromChatClicked(sheet, view));
            this.addBodyView(menuItem);
        }
    }

    private static final void onRemoveFromChatClicked(MemberOptionsSheet sheet, View it)
    {
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        OptionsAction action = sheet.optionAction;
        //noinspection ConstantConditions
        if(action != null && sheet.onUpdateMemberRelay != null)
        {
            String userId = action.getUserId();
            // Exactly one of the third and fourth booleans is true: a group sets the fourth and an
            // individual sets the third.
            boolean archiveMember = action.isGroup();
            boolean removeMember = !action.isGroup();
            sheet.onUpdateMemberRelay.accept(
                    new UpdateMemberAction(userId, false, false, removeMember, archiveMember, false,
                            false, 102, null));
        }
        sheet.dismiss();
    }

    private final void addViewProfileOption()
    {
        OptionsAction action = this.optionAction;
        String userId = null;
        if(action != null)
            userId = action.getUserId();

        // The row appears only when there is a user id to open.
        if(userId != null)
        {
            GenericListItemView menuItem = new GenericListItemView(this.requireContext(), null);
            menuItem.setTitle(R.string.view_profile, null);
            menuItem.setIcon(R.drawable.ic_info, null, R.style.ShapeAppearanceOverlay_DefaultRadius, R.dimen.six_padding, false);
            int res = 28;
            menuItem.addRightIcon(R.drawable.ic_chevron_right_shuttle_24dp, R.color.text_secondary, null, null,
                    null);

            MemberOptionsSheet sheet = this;
            menuItem.setOnClickListener(view -> onViewProfileClicked(sheet, view));
            this.addBodyView(menuItem);
        }

    }

    private static final void onViewProfileClicked(MemberOptionsSheet sheet, View it)
    {
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        OptionsAction action = sheet.optionAction;
        //noinspection ConstantConditions
        if(null != action && sheet.onUpdateMemberRelay != null)
        {
            // Only the sixth boolean is set for this row.
            sheet.onUpdateMemberRelay.accept(new UpdateMemberAction(action.getUserId(), false, false, false, false, false, true, 62, null));
        }
        sheet.dismiss();
    }

    /**
     * Must run before the view is created; otherwise onCreateView dismisses the sheet.
     */
    public final void configure(OptionsAction optionAction, PublishRelay<UpdateMemberAction> onUpdateMemberRelay)
    {
        Intrinsics.checkNotNullParameter(optionAction, "optionAction");
        Intrinsics.checkNotNullParameter(onUpdateMemberRelay, "onUpdateMemberRelay");
        this.optionAction = optionAction;
        this.onUpdateMemberRelay = onUpdateMemberRelay;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Dismisses instead of showing an empty sheet when configure never ran; the root view is
        // still returned to the framework.
        if(optionAction == null || this.onUpdateMemberRelay == null)
            this.dismiss();
        return root;
    }

    @Override
    public void onDestroyView()
    {
        // Cleared before the superclass tears down the view.
        this.disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        Intrinsics.checkNotNullParameter(view, "view");
        OptionsAction action = this.optionAction;
        String img = "";
        // Missing photo id or initials fall back to empty strings, so the avatar call never gets
        // null for either.
        if(action != null && action.getProfilePhotoId() != null)
            img = action.getProfilePhotoId();

        String initials = "";
        if(action != null && action.getInitials() != null)
            initials = action.getInitials();

        AvatarSheetFragment.setAvatar$default(this, img, initials, null, 4, null);

        // The display name fills the subtitle slot and the action's own subtitle fills the title
        // slot.
        this.setSubtitleText(action != null ? action.getDisplayName() : null);

        this.setTitleText(action != null ? action.getSubtitle() : null);

        // Rows are added in this order, so view profile always comes first when present and add to
        // channel always comes last.
        this.addViewProfileOption();
        this.addMakeAdminOption();
        this.addRemoveAdminOption();
        this.addRemoveFromChatOption();
        this.addAddToChannelOption();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Creates a configured sheet in one call; it is reached through the Companion field.
     */
    public static final class Factory
    {
        public final MemberOptionsSheet create(OptionsAction optionAction, PublishRelay<UpdateMemberAction> onUpdateMemberRelay)
        {
            Intrinsics.checkNotNullParameter(optionAction, "optionAction");
            Intrinsics.checkNotNullParameter(onUpdateMemberRelay, "onUpdateMemberRelay");
            MemberOptionsSheet bottomDialog = new MemberOptionsSheet();
            bottomDialog.configure(optionAction, onUpdateMemberRelay);
            return bottomDialog;
        }

        private Factory()
        {
        }

        /**
         * The marker argument is ignored; this constructor only gives the Companion initializer a
         * public way in.
         */
        public Factory(DefaultConstructorMarker marker)
        {
            this();
        }
    }

    public static final MemberOptionsSheet.Factory Companion = new MemberOptionsSheet.Factory(null);
    /**
     * The class's fully qualified name, available as a fragment tag.
     */
    public static final String TAG = MemberOptionsSheet.class.getName();
}
