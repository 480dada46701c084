/*
 * Screen for editing a conversation's name and purpose. Companion.create stores the id both in a
 * field and in the arguments. onViewCreated recovers the id, attaches the presenter and passes it
 * one ConversationDetailUiEvent carrying that id, and showConversation fills the title and both
 * inputs. Edits to either input re-check whether the save button is enabled. Saving sends the
 * inputs to EditConversationPresenter.updateConversation, and onConversationUpdated then pops the
 * screen off the back stack. onDestroyView detaches the presenter and drops the text subscription,
 * so both live only as long as the view.
 */
package app.conversation.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welleno.android.core.data.model.ui.InboxItem;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import app.binding.FragmentEditConversationBinding;
import app.conversation.detail.ConversationDetailPresenter;
import app.conversation.events.ConversationDetailUiEvent;
import app.ui.shared.BindingHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;
import timber.log.Timber;

public final class EditConversationDetailFragment extends InjectableFragment implements EditConversationView, BindingHolder<FragmentEditConversationBinding> {
    public static final Companion Companion = new Companion(null);
    private static final String TAG = EditConversationPresenter.class.getName();
    private static final String ARG_CONVERSATION_ID = "conversationId";
    private String conversationId;
    /**
     * Public so EditConversationModule.setPresenter can assign it; other code reads it through
     * getEditConversationPresenter.
     */
    public EditConversationPresenter editConversationPresenter;
    /**
     * Holds the subscription to text changes; cleared in onDestroyView.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final String fragmentName = "EditConversationDetailFragment";

    @Override
    public String getScreenName() {
        return this.fragmentName;
    }

    public final EditConversationPresenter getEditConversationPresenter() {
        EditConversationPresenter editConversationPresenter = this.editConversationPresenter;
        if (editConversationPresenter != null) {
            return editConversationPresenter;
        }
        // Throws when the presenter has not been assigned yet, for example if called before
        // injection runs on attach.
        Intrinsics.throwUninitializedPropertyAccessException("editConversationPresenter");
        return null;
    }

    @Override
    public FragmentEditConversationBinding getBinding() {
        // Looks the binding up through BindingHolder; it is registered by bindBinding in
        // onCreateView, so callers here all run after that point.
        return BindingHolder.DefaultImpls.requireBinding(this);
    }

    @Override
    public FragmentEditConversationBinding getBindingOrNull() {
        return BindingHolder.DefaultImpls.getBindingFromView(this);
    }

    public ViewBinding bindViewBinding(ViewBinding binding) {
        return bindBinding((FragmentEditConversationBinding) binding);
    }

    public FragmentEditConversationBinding bindBinding(FragmentEditConversationBinding fragmentEditConversationBinding) {
        return BindingHolder.DefaultImpls.bindTag(this, fragmentEditConversationBinding);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final String getFragmentTag() {
            return EditConversationDetailFragment.getFragmentTag();
        }

        public final EditConversationDetailFragment create(String conversationId) {
            Intrinsics.checkNotNullParameter(conversationId, "conversationId");
            EditConversationDetailFragment fragment = new EditConversationDetailFragment();
            // Setting the field directly means onViewCreated need not read the arguments for a
            // fragment built by this method.
            EditConversationDetailFragment.injectConversationId(fragment, conversationId);
            Bundle args = new Bundle();
            args.putString(ARG_CONVERSATION_ID, conversationId);
            fragment.setArguments(args);
            return fragment;
        }
    }

    public static final String getFragmentTag() {
        return TAG;
    }

    public static final void injectConversationId(EditConversationDetailFragment fragment, String conversationId) {
        fragment.setConversationId(conversationId);
    }

    private final void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    @Override
    public void onError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Only logs the failure: the screen stays open and keeps the user's input, and the save
        // button stays enabled, so a failed save can be sent again.
        Timber.wtf(error, "Error getting conversation, how did we get here?!");
    }

    @Override
    public void showConversation(InboxItem.Conversation item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Uses the edit_channel title when the conversation has a group and the edit_chat title
        // otherwise.
        getBinding().appBarTitle.setText(item.hasGroup() ? com.welleno.android.calderstewart.R.string.edit_channel
                : com.welleno.android.calderstewart.R.string.edit_chat);
        getBinding().nameInput.setText(item.getSubject());
        getBinding().purposeInput.setText(item.getDescription());
    }

    @Override
    public void onConversationUpdated() {
        // Called by the presenter after a successful update, and closes the editor the same way
        // the back button does.
        getParentFragmentManager().popBackStack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates without attaching to the container and registers the binding before returning
        // its root, so getBinding works from onViewCreated onward.
        return ((FragmentEditConversationBinding) bindViewBinding(FragmentEditConversationBinding.inflate(inflater, container, false))).getRoot();
    }

    @Override
    public void onDestroyView() {
        // Detaching first keeps presenter results away from a layout that is going away; clearing
        // stops text events, whose handler calls getBinding.
        getEditConversationPresenter().detachView();
        this.disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // create also keeps the id in the arguments, for a fragment the system rebuilds.
        if (this.conversationId == null && getArguments() != null) {
            this.conversationId = getArguments().getString(ARG_CONVERSATION_ID);
        }
        // With no id from create or from the arguments there is nothing to edit, so the screen
        // closes before the presenter is attached.
        if (this.conversationId == null) {
            closeScreen();
            return;
        }
        getEditConversationPresenter().attachView(this);
        ConversationDetailPresenter detailPresenter = getEditConversationPresenter();
        String str = this.conversationId;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("conversationId");
            str = null;
        }
        // A single event holding the id is the only input this screen sends to the detail
        // presenter's event stream.
        detailPresenter.bindEvents(Flowable.just(new ConversationDetailUiEvent(str)));
        setNavigationVisible(false);
        observeTextChanges();
        EditConversationDetailFragment fragment = this;
        getBinding().backButton.setOnClickListener(clicked -> onBackClicked(fragment, clicked));
        getBinding().fab.setOnClickListener(clicked -> onSaveClicked(fragment, clicked));
    }

    private static final void onBackClicked(EditConversationDetailFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.closeScreen();
    }

    private static final void onSaveClicked(EditConversationDetailFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.saveChanges();
    }

    public final void closeScreen() {
        getParentFragmentManager().popBackStack();
    }

    private final void saveChanges() {
        EditConversationPresenter presenter = getEditConversationPresenter();
        String str = this.conversationId;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("conversationId");
            str = null;
        }
        // Sends the current text of both inputs; the presenter ignores the call while it is not
        // ready and cancels any earlier save still running.
        presenter.updateConversation(str, getBinding().nameInput.getEditableText(), getBinding().purposeInput.getEditableText());
    }

    private final void observeTextChanges() {
        Function1 textListener = new Function1() {
            @Override
            public Object invoke(Object p1) {
                onTextChanged((CharSequence) p1);
                return Unit.INSTANCE;
            }

            // Saving is allowed only while the name has 1 to 190 characters and the purpose at most 190
            public final void onTextChanged(CharSequence text) {
                EditConversationDetailFragment.this.getBinding().fab.setEnabled(EditConversationDetailFragment.this.getBinding().nameInput.getEditableText().length() >= 1 && EditConversationDetailFragment.this.getBinding().nameInput.getEditableText().length() < 191 && EditConversationDetailFragment.this.getBinding().purposeInput.getEditableText().length() <= 190);
            }
        };
        // Merging both streams re-runs the check on any edit. For example, a name of 0 or 191
        // characters, or a purpose of 191 characters, disables save.
        this.disposables.add(Observable.merge(getBinding().nameInput.textChanges(), getBinding().purposeInput.textChanges()).subscribe(value -> onTextChange(textListener, value)));
    }

    private static final void onTextChange(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }
}
