/*
 * Shows a screen where the user picks whether a conversation's messaging is open to all members or
 * only to admins, and sends that choice to the presenter. The conversation id travels in the
 * fragment arguments: Factory.create stores it there and onCreate reads it back. onViewCreated
 * attaches the fragment to the presenter and requests the conversation with a single detail event.
 * The loaded conversation arrives in showConversation, which sets the radio pair. A click stores
 * the choice in the restricted field, sends it, and updates the radios. A successful update pops
 * the back stack, and a failure shows a snackbar whose retry repeats the failed step.
 */
package conversation.restrict;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.InboxItem;
import com.welleno.android.ui.widget.coreui.GenericListItemView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.branding.BrandingStyler;
import app.conversation.events.ConversationDetailUiEvent;
import androidx.viewbinding.ViewBinding;
import app.ui.shared.BindingHolder;

import io.reactivex.Flowable;

import app.binding.ConversationRestrictSettingsBinding;

public final class ConversationRestrictSettingsFragment extends HiltBaseFragment implements ConversationRestrictSettingsView, BindingHolder<ConversationRestrictSettingsBinding> {
    private static final String TAG = ConversationRestrictSettingsFragment.class.getName();
    private static final String ARG_CONVERSATION_ID = "conversationId";
    private String conversationId;
    /**
     * Null until a conversation is shown or an option is clicked; it holds the last value shown or
     * picked, which is what retries resend.
     */
    private Boolean restricted;
    /**
     * Public so FragmentMembersInjector can assign it during injection; read it through
     * getPresenter, which throws while it is still unset.
     */
    public ConversationRestrictSettingsPresenter presenter;
    public static final Factory Companion = new Factory(null);
    private final String screenName = "ConversationRestrictSettingsFragment";

    public ConversationRestrictSettingsFragment() {
    }

    /**
     * Both radios are set explicitly, so after either helper exactly one option appears checked,
     * whatever the previous state was.
     */
    private final void showUnrestricted() {
        getBinding().allMembers.setRadioChecked(true);
        getBinding().onlyAdmins.setRadioChecked(false);
    }

    private final void showRestricted() {
        getBinding().onlyAdmins.setRadioChecked(true);
        getBinding().allMembers.setRadioChecked(false);
    }

    private final void applyRestriction(InboxItem.Conversation conversation) {
        // Comparing with Boolean.TRUE treats a null flag as unrestricted; for example,
        // isRestricted() returning null gives restricted = false and checks allMembers.
        this.restricted = Intrinsics.areEqual(conversation.isRestricted(), Boolean.TRUE);
        if (Intrinsics.areEqual(conversation.isRestricted(), Boolean.TRUE)) {
            showRestricted();
        } else {
            showUnrestricted();
        }
    }

    // Sends the chosen setting; nothing is sent until a setting is known.
    private final void submitRestriction() {
        if (this.restricted != null) {
            getPresenter().updateRestriction(this.conversationId, this.restricted.booleanValue());
        }
    }

    private final void bindClickListeners() {
        getBinding().onlyAdmins.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ConversationRestrictSettingsFragment.onOnlyAdminsClicked(ConversationRestrictSettingsFragment.this, view);
            }
        });
        getBinding().allMembers.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ConversationRestrictSettingsFragment.onAllMembersClicked(ConversationRestrictSettingsFragment.this, view);
            }
        });
    }

    /**
     * The field is set before submitRestriction so the new value is what gets sent. The radios
     * change at once, without waiting for the server, and a success then leaves the screen.
     */
    private static final void onOnlyAdminsClicked(ConversationRestrictSettingsFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.restricted = Boolean.TRUE;
        this$0.submitRestriction();
        this$0.showRestricted();
    }

    private static final void onAllMembersClicked(ConversationRestrictSettingsFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.restricted = Boolean.FALSE;
        this$0.submitRestriction();
        this$0.showUnrestricted();
    }

    @Override
    public void showConversation(InboxItem.Conversation item) {
        Intrinsics.checkNotNullParameter(item, "item");
        applyRestriction(item);
        GenericListItemView allMembers = getBinding().allMembers;
        Intrinsics.checkNotNullExpressionValue(allMembers, "binding.allMembers");
        // The all-members subtitle wording depends on whether the conversation has a group:
        // hasGroup() true picks the channel text, otherwise the chat text.
        allMembers.setSubtitle(item.hasGroup() ? R.string.all_members_channel_desc : R.string.all_members_chat_desc, null, null);
    }

    @Override
    public void onError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // A duration of 0 is Snackbar.LENGTH_LONG; the retry action reloads the conversation
        // rather than resending an update.
        Snackbar.make(getBinding().coordinator, R.string.error_fetching_conversation, 0).setAction(R.string.try_again, new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ConversationRestrictSettingsFragment.onRetryLoadClicked(ConversationRestrictSettingsFragment.this, view);
            }
        }).show();
    }

    private static final void onRetryLoadClicked(ConversationRestrictSettingsFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.loadConversation();
    }

    @Override
    public void onRestrictionUpdated() {
        // A confirmed update closes the screen by popping the back stack.
        navigateBack();
    }

    @Override
    public void showUpdateError() {
        Snackbar.make(getBinding().coordinator, R.string.error_updating_settings, 0).setAction(R.string.try_again, new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ConversationRestrictSettingsFragment.onRetryUpdateClicked(ConversationRestrictSettingsFragment.this, view);
            }
        }).show();
    }

    private static final void onRetryUpdateClicked(ConversationRestrictSettingsFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Resends the stored restricted value, which is the option last clicked, so the retry
        // repeats the update that failed.
        this$0.submitRestriction();
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        // Registers for options-menu callbacks before the superclass onCreate runs.
        setHasOptionsMenu(true);
        super.onCreate(bundle);
        Bundle args = getArguments();
        // The framework keeps a fragment's arguments across recreation, so restoring the id here
        // keeps it after the fragment is rebuilt; without the key, conversationId stays null and
        // onViewCreated leaves.
        if (args != null && args.containsKey(ARG_CONVERSATION_ID)) {
            this.conversationId = args.getString(ARG_CONVERSATION_ID);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding is registered through injectViewBinding so getBinding can retrieve it later;
        // attachToParent is false because the framework adds the returned root itself.
        CoordinatorLayout root = ((ConversationRestrictSettingsBinding) injectViewBinding(ConversationRestrictSettingsBinding.inflate(inflater, viewGroup, false))).getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai…nding()\n            .root");
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the presenter also clears any update request still running, so a late result
        // is not delivered to a destroyed view.
        getPresenter().detachView();
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        AppBarLayout appBarLayout = getBinding().appBar.appBarLayout;
        BrandingStyler brandingStyler = getBrandingStyler();
        Intrinsics.checkNotNullExpressionValue(appBarLayout, "it");
        // Branding is reapplied on every resume, so the app bar and right button pick up the
        // current brand colors each time the screen returns.
        BrandingStyler.styleAppBar$default(brandingStyler, appBarLayout, 0, 2, null);
        MaterialButton materialButton = getBinding().appBar.rightButton;
        BrandingStyler brandingStyler2 = getBrandingStyler();
        Intrinsics.checkNotNullExpressionValue(materialButton, "it");
        brandingStyler2.tintText(materialButton, getBrandingStyler().getSecondaryColor());
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Without a conversation there is nothing to edit, so leave the screen.
        if (this.conversationId == null) {
            getParentFragmentManager().popBackStack();
            return;
        }
        // The presenter must have the view attached before loadConversation, or the result of the
        // load has no view to reach.
        getPresenter().attachView(this);
        loadConversation();
        getBinding().appBar.appBarTitle.setText(R.string.restrict_messaging);
        getBinding().appBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                ConversationRestrictSettingsFragment.onBackClicked(ConversationRestrictSettingsFragment.this, view2);
            }
        });
        bindClickListeners();
        // Clears the loading state once the listeners and title are in place.
        setLoading(Boolean.FALSE);
    }

    private static final void onBackClicked(ConversationRestrictSettingsFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.navigateBack();
    }

    private final void navigateBack() {
        getParentFragmentManager().popBackStack();
    }

    private final void loadConversation() {
        // Flowable.just emits one detail event for the current id and then completes; each call,
        // including a retry, sends a fresh event.
        getPresenter().bindEvents(Flowable.just(new ConversationDetailUiEvent(this.conversationId)));
    }

    /**
     * create is the only path in this class that supplies conversationId; onCreate restores it from
     * the arguments.
     */
    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String getTag() {
            return ConversationRestrictSettingsFragment.accessTag();
        }

        /**
         * The only factory path that sets an id; a fragment built with the bare constructor has no
         * id and closes itself in onViewCreated.
         */
        public final ConversationRestrictSettingsFragment create(String conversationId) {
            Intrinsics.checkNotNullParameter(conversationId, "conversationId");
            ConversationRestrictSettingsFragment fragment = new ConversationRestrictSettingsFragment();
            ConversationRestrictSettingsFragment.setConversationId(fragment, conversationId);
            return fragment;
        }
    }

    public static final String accessTag() {
        return TAG;
    }

    /**
     * An existing arguments bundle is reused so its other entries are kept. The field is also set
     * directly, so the id is available even before onCreate reads the arguments.
     */
    public static final void setConversationId(ConversationRestrictSettingsFragment fragment, String conversationId) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putString(ARG_CONVERSATION_ID, conversationId);
        fragment.setArguments(args);
        fragment.conversationId = conversationId;
    }

    public ViewBinding injectViewBinding(ViewBinding binding) {
        return injectBinding((ConversationRestrictSettingsBinding) binding);
    }

    @Override
    public String getScreenName() {
        return this.screenName;
    }

    /**
     * Tags the binding onto the view through the BindingHolder defaults; getBindingOrNull reads it
     * back and getBinding requires it to be present.
     */
    public ConversationRestrictSettingsBinding injectBinding(ConversationRestrictSettingsBinding binding) {
        return (ConversationRestrictSettingsBinding) BindingHolder.DefaultImpls.bindTag(this, binding);
    }

    @Override
    public ConversationRestrictSettingsBinding getBindingOrNull() {
        return (ConversationRestrictSettingsBinding) BindingHolder.DefaultImpls.getBindingFromView(this);
    }

    @Override
    public ConversationRestrictSettingsBinding getBinding() {
        return (ConversationRestrictSettingsBinding) BindingHolder.DefaultImpls.requireBinding(this);
    }

    /**
     * Throws an uninitialized-property exception if injection has not run yet; HiltBaseFragment
     * injects during onAttach, so this is usable from then on.
     */
    public final ConversationRestrictSettingsPresenter getPresenter() {
        ConversationRestrictSettingsPresenter conversationRestrictSettingsPresenter = this.presenter;
        if (conversationRestrictSettingsPresenter != null) {
            return conversationRestrictSettingsPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }
}
