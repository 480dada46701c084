/*
 * Shows the waiting-list screen for an email address given at creation. create and newInstance
 * store the email in a plain field through injectEmail before the fragment is attached.
 * onViewCreated then fills the subtitle with the app name, shows that email, configures the
 * registration toolbar and binds the two link buttons, which post CustomTabsAction objects on the
 * Rx event bus. The toolbar's back arrow unwinds the parent back stack through popBackToStart.
 */
package waitlist;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;

import app.binding.FragmentWaitingListBinding;
import customtabs.CustomTabsAction;
import app.registration.RegisterAccountFragment;
import app.ui.shared.BindingHolder;
import app.util.ApplicationContextKt;

import com.welleno.android.calderstewart.R;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WaitingListFragment extends HiltFragmentBase implements BindingHolder<FragmentWaitingListBinding> {
    public static final Companion Companion = new Companion(null);
    public static final String TAG = WaitingListFragment.class.getName();
    /**
     * Held in memory only. injectEmail sets it before the view exists, and showEmail reads it
     * once.
     */
    private String email;
    private final String screenName = "WaitingListFragment";

    public static final class Companion {
        private Companion() {
        }

        /**
         * Rejects a null email, then stores it on the new instance before returning that instance.
         */
        public final WaitingListFragment create(String email) {
            Intrinsics.checkNotNullParameter(email, "email");
            WaitingListFragment waitingListFragment = new WaitingListFragment();
            WaitingListFragment.injectEmail(waitingListFragment, email);
            return waitingListFragment;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Called last in onViewCreated, after the binding exists. Each button posts a CustomTabsAction
     * whose Uri is its only explicit argument.
     */
    private final void bindClickListeners() {
        getBinding().linkedinButton.setOnClickListener(view -> bindClickListeners$lambda$1(this, view));
        getBinding().blogButton.setOnClickListener(view -> bindClickListeners$lambda$3(this, view));
    }

    private static final void bindClickListeners$lambda$1(WaitingListFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getRxEventBus().post(new CustomTabsAction(Uri.parse("https://social.example/company/page"), null, 2, null));
    }

    private static final void bindClickListeners$lambda$3(WaitingListFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getRxEventBus().post(new CustomTabsAction(Uri.parse("https://company.example/blog"), null, 2, null));
    }

    // Returns to the registration screen if it is on the back stack, otherwise pops one entry.
    private final void popBackToStart() {
        FragmentManager parentFragmentManager = getParentFragmentManager();
        // Looks up a fragment by the registration TAG. If one is found, popBackStack with flag 1
        // (POP_BACK_STACK_INCLUSIVE) removes every entry down to and including the back-stack
        // entry named by that same TAG. If none is found, only the top entry is removed.
        if (parentFragmentManager.findFragmentByTag(RegisterAccountFragment.TAG) != null) {
            getParentFragmentManager().popBackStack(RegisterAccountFragment.TAG, 1);
        } else {
            getParentFragmentManager().popBackStack();
        }
    }

    private static final void onBackClicked$lambda$0(WaitingListFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.popBackToStart();
    }

    /**
     * Static entry that Companion.create uses to set the private email field from outside an
     * instance.
     */
    public static final void injectEmail(WaitingListFragment waitingListFragment, String str) {
        waitingListFragment.setEmail(str);
    }

    /**
     * Java-style shortcut to Companion.create; a null argument is rejected there.
     */
    public static final WaitingListFragment newInstance(String str) {
        return Companion.create(str);
    }

    private final void setEmail(String email) {
        this.email = email;
    }

    private final void showEmail() {
        // Runs from onViewCreated, so the view already exists when the stored email is shown.
        getBinding().waitingListEmailInput.setText(this.email);
    }

    public ViewBinding castToBinding(ViewBinding viewBinding) {
        return wrapBinding((FragmentWaitingListBinding) viewBinding);
    }

    @Override
    public FragmentWaitingListBinding getBinding() {
        return BindingHolder.DefaultImpls.requireBinding(this);
    }

    @Override
    public FragmentWaitingListBinding getBindingOrNull() {
        return BindingHolder.DefaultImpls.getBindingFromView(this);
    }

    @Override
    public String getScreenName() {
        return this.screenName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned root itself.
        // castToBinding then registers the binding for getBinding.
        FragmentWaitingListBinding fragmentWaitingListBindingInflate = FragmentWaitingListBinding.inflate(inflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(fragmentWaitingListBindingInflate, "inflate(inflater, container, false)");
        CoordinatorLayout root = ((FragmentWaitingListBinding) castToBinding(fragmentWaitingListBindingInflate)).getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai\u2026nding()\n            .root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        TextView textView = getBinding().waitingListSubtitle;
        Context contextRequireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext()");
        // The subtitle is formatted with the app name taken from the application object.
        textView.setText(getString(R.string.currently_invite_only, ApplicationContextKt.asBuildConfigApplication(contextRequireContext).getAppName()));
        // The toolbar's navigation arrow goes through popBackToStart rather than a plain
        // single-entry pop.
        getBinding().partialToolbar.registrationToolbar.setNavigationOnClickListener(view1 -> onBackClicked$lambda$0(this, view1));
        showEmail();
        setupToolbar(getBinding().partialToolbar.registrationToolbar);
        bindClickListeners();
    }

    public FragmentWaitingListBinding wrapBinding(FragmentWaitingListBinding fragmentWaitingListBinding) {
        return BindingHolder.DefaultImpls.bindTag(this, fragmentWaitingListBinding);
    }
}
