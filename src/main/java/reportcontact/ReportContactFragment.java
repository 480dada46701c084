/*
 * Screen that reports a contact. It shows the reported user at the top, lists compliance contacts
 * in a recycler, and sends the typed message through the app bar's right button. onViewCreated
 * restores userId, attaches the presenter, sets up the app bar and footnote, requests the user's
 * details and then binds the contact list. The presenter answers through showContact, showUsers,
 * showReportSent and the error methods. The send button gets its click listener only in
 * showContact and is enabled or disabled by text changes, which are observed from showUsers on.
 * The adapter and presenter must be injected before the view is created.
 */
package reportcontact;

import android.text.TextUtils;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.base.HelpAction;
import com.welleno.android.core.data.model.ui.directory.DirectoryItem;
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager;
import com.welleno.android.ui.widget.coreui.GenericListItemView;
import com.welleno.android.ui.widget.image.AvatarShape;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import app.ui.shared.BindingHolder;

import androidx.viewbinding.ViewBinding;

import app.branding.BrandingStyler;

import kotlin.collections.CollectionsKt;

import app.contact.ui.ContactUiEvent;

import app.binding.ReportContactBinding;

import directory.sync.DirectoryAdapter;

import app.directory.actions.UserFetchEvent;
import app.directory.actions.SyncEvent;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import com.jakewharton.rxrelay2.PublishRelay;

import app.tint.ViewExtensionsKt;

public final class ReportContactFragment extends ReportContactFragmentBase implements ReportContactView, BindingHolder<ReportContactBinding> {
    /**
     * Holds the static factory and tag accessors.
     */
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    /**
     * The fully qualified class name, exposed through Companion.getTag.
     */
    private static final String TAG = ReportContactFragment.class.getName();

    /**
     * Injected through ReportContactFragmentSetters; getAdapter throws if this was never set.
     */
    public DirectoryAdapter adapter;
    /**
     * Set by newInstance, saved under "USER_ID" and restored in onViewCreated. While it is null,
     * requestUserDetails does nothing.
     */
    private String userId;
    /**
     * Injected like adapter; getPresenter throws until it is set.
     */
    public ReportContactPresenter presenter;
    /**
     * Holds the text-change subscriptions; clearRecyclerView clears it when the view is destroyed.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Feeds the presenter's sync stream with a BUFFER backpressure strategy. A PublishRelay
     * delivers only to current subscribers, so initView binds it before it accepts the first
     * SyncEvent.
     */
    private final PublishRelay<SyncEvent> loadMoreRelay = PublishRelay.create();
    private final String screenName = "ReportContactFragment";

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Stores userId in a field, not in arguments, so it survives recreation only through
         * onSaveInstanceState.
         */
        public final ReportContactFragment newInstance(String userId) {
            Intrinsics.checkNotNullParameter(userId, "userId");
            ReportContactFragment reportContactFragment = new ReportContactFragment();
            reportContactFragment.userId = userId;
            return reportContactFragment;
        }

        public final String getTag() {
            return ReportContactFragment.TAG;
        }
    }

    /**
     * The retry action on the contact-fetch error fetches the reported user's details again.
     */
    private static final void onContactRetryClicked(ReportContactFragment reportContactFragment, View view) {
        Intrinsics.checkNotNullParameter(reportContactFragment, "this$0");
        reportContactFragment.requestUserDetails();
    }

    /**
     * Retries by clicking the send button, which reuses the listener that showContact installed
     * for the current contact.
     */
    private static final void onSendRetryClicked(ReportContactFragment reportContactFragment, View view) {
        Intrinsics.checkNotNullParameter(reportContactFragment, "this$0");
        ((ReportContactBinding) reportContactFragment.getBinding()).appBar.rightButton.performClick();
    }

    /**
     * Back navigation pops the parent fragment manager's back stack.
     */
    private static final void onCancelClicked(ReportContactFragment reportContactFragment, View view) {
        Intrinsics.checkNotNullParameter(reportContactFragment, "this$0");
        reportContactFragment.popBackStack();
    }

    /**
     * Collects the reported contact's id, its display name ("" when null), the message text and
     * the ids of every contact row now in the adapter, then passes them to the presenter. Rows
     * that are not contacts are skipped; for items [contact a, empty placeholder, contact b] the
     * id list is ["a", "b"].
     */
    private final void submitReport(DirectoryItem.ContactItem contactItem) {
        ReportContactPresenter reportContactPresenter = getPresenter();
        String id = contactItem.getId();
        String displayName = contactItem.getDisplayName();
        if (displayName == null) {
            displayName = "";
        }
        String editableText = getBinding().reportMessage.getEditableText();
        List<DiffItem> items = getAdapter().getItems();
        Intrinsics.checkNotNullExpressionValue(items, "adapter.items");
        ArrayList<DiffItem> contactItems = new ArrayList<>();
        for (DiffItem diffItem : (Iterable<DiffItem>) items) {
            if (diffItem instanceof DirectoryItem.ContactItem) {
                contactItems.add(diffItem);
            }
        }
        // Presized to the filtered list's size, because a List is a Collection.
        ArrayList<String> contactIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(contactItems, 10));
        for (DiffItem next : contactItems) {
            contactIds.add(((DirectoryItem.ContactItem) next).getId());
        }
        reportContactPresenter.submitReport(id, displayName, editableText, contactIds);
    }

    /**
     * Builds the footnote as the footnote string, a space, then "find out more" with a URL span
     * over that whole second part. A click on the text view also posts the ReportAbuse help action
     * on the event bus.
     */
    private final void setupFootnote() {
        SpannableStringBuilder append = new SpannableStringBuilder(getString(R.string.report_send_footnote)).append(" ");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getString(R.string.find_out_more));
        spannableStringBuilder.setSpan(new URLSpan(HelpAction.ReportAbuse.INSTANCE.getUrl()), 0, spannableStringBuilder.length(), 33);
        append.append(spannableStringBuilder);
        getBinding().helpText.setText(append);
        getBinding().helpText.setOnClickListener(view -> onFootnoteClicked(this, view));
    }

    private static final void onFootnoteClicked(ReportContactFragment reportContactFragment, View view) {
        Intrinsics.checkNotNullParameter(reportContactFragment, "this$0");
        reportContactFragment.getRxEventBus().post(HelpAction.ReportAbuse.INSTANCE);
    }

    // The send button is only enabled while the report text is not empty
    private final void observeTextChanges() {
        CompositeDisposable compositeDisposable = this.disposables;
        Observable textChanges = getBinding().reportMessage.textChanges();
        // Kotlin-style one-argument function that receives each text change from the message
        // field.
        final class TextChangeListener extends Lambda implements Function1 {
            TextChangeListener() {
                super(1);
            }

            public final void onTextChanged(CharSequence sequence) {
                View rightButton = ((ReportContactBinding) ReportContactFragment.this.getBinding()).appBar.rightButton;
                Intrinsics.checkNotNullExpressionValue(sequence, "it");
                rightButton.setEnabled(sequence.length() > 0);
            }

            @Override
            public Object invoke(Object o) {
                onTextChanged((CharSequence) o);
                return Unit.INSTANCE;
            }
        }
        Function1 listener = new TextChangeListener();
        // Added to disposables, so it ends with the view. Each call adds a further subscription.
        compositeDisposable.add(textChanges.subscribe(o -> invokeTextListener(listener, o)));
    }

    private static final void invokeTextListener(Function1 function, Object obj) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }

    /**
     * Disposes the text subscriptions and detaches the adapter from the recycler when the view
     * goes away.
     */
    private final void clearRecyclerView() {
        this.disposables.clear();
        getRecyclerView().setAdapter(null);
    }

    /**
     * Sends a single ContactUiEvent for userId to the presenter; the result comes back through
     * showContact or showContactError.
     */
    private final void requestUserDetails() {
        String str = this.userId;
        if (str != null) {
            getPresenter().requestContact(Flowable.just(new ContactUiEvent(str, null, 2, null)));
        }
    }

    /**
     * The delegate is registered before the adapter is attached. Sync events are bound before the
     * first SyncEvent is pushed, and users are requested once with UserFetchEvent.
     */
    private final void initView() {
        getAdapter().setDelegates(new ContactItemAdapterDelegate());
        getRecyclerView().setAdapter(getAdapter());
        getRecyclerView().setLayoutManager(new NonPredictiveAnimationLinearLayoutManager(requireContext()));
        getPresenter().bindSyncEvents(this.loadMoreRelay.toFlowable(BackpressureStrategy.BUFFER));
        getPresenter().bindUsersEvents(Flowable.just(UserFetchEvent.INSTANCE));
        this.loadMoreRelay.accept(SyncEvent.INSTANCE);
    }

    /**
     * Send-button handler bound to the contact shown in showContact.
     */
    private static final void onSendClicked(ReportContactFragment reportContactFragment, DirectoryItem.ContactItem contactItem, View view) {
        Intrinsics.checkNotNullParameter(reportContactFragment, "this$0");
        Intrinsics.checkNotNullParameter(contactItem, "$contactItem");
        reportContactFragment.submitReport(contactItem);
    }

    @Override
    public void showContactError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Snackbar make = Snackbar.make(getBinding().container, (int) R.string.error_fetching_user, 0);
        make.setAction((int) R.string.try_again, view -> onContactRetryClicked(this, view));
        make.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        ReportContactBinding inflate = ReportContactBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        CoordinatorLayout root = ((ReportContactBinding) bindBinding(inflate)).getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai\u2026nding()\n            .root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearRecyclerView();
        getPresenter().detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppBarLayout appBarLayout = getBinding().appBar.appBarLayout;
        BrandingStyler appBarStyler = getBrandingStyler();
        Intrinsics.checkNotNullExpressionValue(appBarLayout, "it");
        BrandingStyler.styleAppBar$default(appBarStyler, appBarLayout, 0, 2, null);
        MaterialButton materialButton = getBinding().appBar.rightButton;
        BrandingStyler buttonStyler = getBrandingStyler();
        Intrinsics.checkNotNullExpressionValue(materialButton, "it");
        buttonStyler.styleButton(materialButton, getBrandingStyler().getAccentColor());
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        bundle.putString("USER_ID", this.userId);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        if (this.userId == null && bundle != null) {
            this.userId = bundle.getString("USER_ID");
        }
        setBottomNavigationVisible(Boolean.FALSE);
        getPresenter().attachView(this);
        getBinding().appBar.appBarTitle.setText(R.string.report_contact);
        getBinding().appBar.backButton.setOnClickListener(clicked -> onCancelClicked(this, clicked));
        getBinding().appBar.rightButton.setText(R.string.send);
        MaterialButton materialButton = getBinding().appBar.rightButton;
        Intrinsics.checkNotNullExpressionValue(materialButton, "binding.appBar.rightButton");
        ViewExtensionsKt.setVisibleOrGone(materialButton, true);
        setupFootnote();
        requestUserDetails();
        initView();
    }

    @Override
    public void showContact(DirectoryItem.ContactItem contactItem) {
        Intrinsics.checkNotNullParameter(contactItem, "contactItem");
        GenericListItemView genericListItemView = getBinding().reportingUser;
        Intrinsics.checkNotNullExpressionValue(genericListItemView, "binding.reportingUser");
        genericListItemView.setTitle(contactItem.getDisplayName(), null);
        GenericListItemView reportingUser = getBinding().reportingUser;
        Intrinsics.checkNotNullExpressionValue(reportingUser, "binding.reportingUser");
        reportingUser.setSubtitle(contactItem.getDetailsLine(), TextUtils.TruncateAt.END, null, null, null);
        GenericListItemView genericListItemView3 = getBinding().reportingUser;
        Intrinsics.checkNotNullExpressionValue(genericListItemView3, "binding.reportingUser");
        genericListItemView3.setAvatar(contactItem.getProfilePhotoId(), contactItem.getInitials(), AvatarShape.Companion.forId$default(AvatarShape.Companion, contactItem.getId(), null, false, false, 14, null), null, null, null, null, null);
        getBinding().appBar.rightButton.setOnClickListener(view -> onSendClicked(this, contactItem, view));
    }

    @Override
    public void showError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        Snackbar make = Snackbar.make(getBinding().container, R.string.error_reporting_user, 0);
        make.setAction(R.string.try_again, view -> onSendRetryClicked(this, view));
        make.show();
    }

    public void popBackStack() {
        getParentFragmentManager().popBackStack();
    }

    public final CoordinatorLayout getContainer() {
        CoordinatorLayout coordinatorLayout = getBinding().container;
        Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "binding.container");
        return coordinatorLayout;
    }

    /**
     * Throws an uninitialized-property exception when the adapter was not injected; the null
     * return after it is never reached.
     */
    public final DirectoryAdapter getAdapter() {
        DirectoryAdapter directoryAdapter = this.adapter;
        if (directoryAdapter != null) {
            return directoryAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        return null;
    }

    @Override
    public ReportContactBinding getBinding() {
        return (ReportContactBinding) BindingHolder.DefaultImpls.getBinding(this);
    }

    @Override
    public ReportContactBinding getBindingOrNull() {
        return (ReportContactBinding) BindingHolder.DefaultImpls.getBindingOrNull(this);
    }

    /**
     * The recycler that holds the compliance contacts list.
     */
    public final RecyclerView getRecyclerView() {
        RecyclerView recyclerView = getBinding().complianceManagers;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.complianceManagers");
        return recyclerView;
    }

    public final ReportContactPresenter getPresenter() {
        ReportContactPresenter reportContactPresenter = this.presenter;
        if (reportContactPresenter != null) {
            return reportContactPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    @Override
    public void showUsersError(Throwable throwable) {
        Snackbar.make(getContainer(), (int) R.string.error_fetching_users, -1).show();
    }

    @Override
    public void showReportSent() {
        getRxEventBus().post(new ReportUserNavigationAction(this.userId));
    }

    @Override
    public void showUsers(List<? extends DirectoryItem> list) {
        if (list != null) {
            getAdapter().setItems((List<DiffItem>) (List) list);
        }
        observeTextChanges();
    }

    @Override
    public String getScreenName() {
        return this.screenName;
    }

    /**
     * Untyped BindingHolder entry point that forwards to bindViewBinding.
     */
    public ViewBinding bindBinding(ViewBinding viewBinding) {
        return bindViewBinding((ReportContactBinding) viewBinding);
    }

    public ReportContactBinding bindViewBinding(ReportContactBinding reportContactBinding) {
        return (ReportContactBinding) BindingHolder.DefaultImpls.bindViewBinding(this, reportContactBinding);
    }
}
