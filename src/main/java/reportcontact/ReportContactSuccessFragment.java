/*
 * Confirmation screen shown after a contact report: the view is inflated through a binding holder,
 * onViewCreated sets up the app bar with a Done button and a help link, and both Done and back
 * press call navigateToNextScreen. That method pops the back stack inclusively to the
 * contact-detail entry for userId, or to the report screen when no userId is known. userId arrives
 * through Companion.newInstance, is saved in onSaveInstanceState and is restored in onViewCreated
 * only when it is still null. onResume reapplies branding colours each time the screen returns to
 * the foreground.
 */
package reportcontact;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.branding.BrandingStyler;
import app.directory.actions.SyncEvent;
import app.tint.ContextDimensionsKt;
import app.tint.ViewExtensionsKt;
import app.ui.shared.BindingHolder;
import contactdetail.ContactDetailFragment;
import directory.sync.DirectoryAdapter;
import kotlin.Unit;
import app.binding.ReportContactSuccessBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.HelpAction;

import io.reactivex.disposables.CompositeDisposable;
import com.jakewharton.rxrelay2.PublishRelay;

public final class ReportContactSuccessFragment extends InjectableFragment
        implements BindingHolder<ReportContactSuccessBinding> {

    public static final Companion Companion = new Companion();
    private static final String TAG = ReportContactSuccessFragment.class.getName();

    /**
     * Public so that ReportContactFragmentInjector can assign it; this class never reads it.
     */
    public ReportContactPresenter navigator;

    public DirectoryAdapter analyticsTracker;

    private String userId;

    private final String screenName;

    private CompositeDisposable disposables;

    private final PublishRelay<SyncEvent> userSyncEvents;

    public ReportContactSuccessFragment() {
        screenName = "ReportContactSuccessFragment";
        disposables = new CompositeDisposable();
        userSyncEvents = PublishRelay.create();
    }

    /**
     * Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the named entry is removed along with
     * everything above it. With userId "u1", the stack unwinds through the contact-detail entry
     * tagged for "u1"; with null, it unwinds through the report form's entry.
     */
    private void navigateToNextScreen() {
        if (userId != null) {
            getParentFragmentManager().popBackStack(ContactDetailFragment.Companion.tagFor(userId), 1);
        } else {
            getParentFragmentManager().popBackStack(ReportContactFragment.companion.getTag(), 1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReportContactSuccessBinding inflated = ReportContactSuccessBinding.inflate(inflater, container, false);
        CoordinatorLayout root = bindViewBinding(inflated).getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        // Clearing the back handler stops a back press that arrives after the view is gone from
        // calling navigateToNextScreen.
        setBackHandler(null);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        AppBarLayout appBarLayout = getBinding().appBar.appBarLayout;
        BrandingStyler brandingStyler = getBrandingStyler();
        BrandingStyler.styleAppBar$default(brandingStyler, appBarLayout, 0, 2, null);

        MaterialButton rightButton = getBinding().appBar.rightButton;
        BrandingStyler textStyler = getBrandingStyler();
        textStyler.tintText(rightButton, getBrandingStyler().getSecondaryColor());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // userId is held only in a field, not in the arguments bundle, so this save is what lets
        // it survive recreation.
        outState.putString("USER_ID", userId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The null check keeps a value set by newInstance. After recreation the field is empty, so
        // it is read back from the saved state and stays null if nothing was saved.
        if (userId == null) {
            userId = savedInstanceState != null ? savedInstanceState.getString("USER_ID") : null;
        }

        AppCompatTextView appBarTitle = getBinding().appBar.appBarTitle;
        Context context = view.getContext();
        ViewExtensionsKt.setAllPadding(appBarTitle, ContextDimensionsKt.getDefaultPadding(context));
        ImageButton backButton = getBinding().appBar.backButton;
        // The back arrow is hidden and Done is shown, which leaves the Done button and the back
        // handler set below as the ways off this screen.
        ViewExtensionsKt.setVisibleOrGone(backButton, false);
        getBinding().appBar.appBarTitle.setText(R.string.report_contact);
        MaterialButton rightButton = getBinding().appBar.rightButton;
        ViewExtensionsKt.setVisibleOrGone(rightButton, true);
        getBinding().appBar.rightButton.setOnClickListener(clicked -> navigateToNextScreen());
        getBinding().appBar.rightButton.setText(R.string.done);

        getBinding().explainer.setLinkText(R.string.find_out_more);
        getBinding().explainer.setLinkClickListener(() -> {
            // The help link posts ReportAbuse to the event bus instead of navigating itself.
            getRxEventBus().post(HelpAction.ReportAbuse.INSTANCE);
            return Unit.INSTANCE;
        });

        // Back press leaves the screen the same way as the done button and is consumed
        setBackHandler(() -> {
            navigateToNextScreen();
            return Boolean.TRUE;
        });

        setLoading(Boolean.FALSE);
    }

    @Override
    public ReportContactSuccessBinding getBinding() {
        return BindingHolder.DefaultImpls.getBinding(this);
    }

    @Override
    public ReportContactSuccessBinding getBindingOrNull() {
        return BindingHolder.DefaultImpls.getBindingOrNull(this);
    }

    @Override
    public String getScreenName() {
        return screenName;
    }

    public ReportContactSuccessBinding bindViewBinding(ReportContactSuccessBinding binding) {
        return BindingHolder.DefaultImpls.bindViewBinding(this, binding);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * userId is set directly on the field, so onSaveInstanceState is what carries it across
         * recreation.
         */
        public final ReportContactSuccessFragment newInstance(String userId) {
            ReportContactSuccessFragment fragment = new ReportContactSuccessFragment();
            fragment.userId = userId;
            return fragment;
        }

        public final String getTag() {
            return TAG;
        }
    }
}
