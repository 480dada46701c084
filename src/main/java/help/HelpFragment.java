package help;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.binding.HelpCentreBinding;
import browser.CustomTabsAction;
import app.ui.shared.BindingHolder;
import app.util.ApplicationContextKt;
import app.webview.WebViewAction;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.HelpAction;
import com.welleno.android.ui.widget.coreui.GenericListItemView;

/**
 * Help and support screen; most rows post an event bus action, while feedback and rating go
 * through FeedbackHost.
 */
public final class HelpFragment extends HiltFragmentBase implements FeedbackHost, BindingHolder<HelpCentreBinding> {
    public static final Companion Companion = new Companion(null);
    public static final String TAG = HelpFragment.class.getName();
    private final String screenName = "HelpFragment";

    public static final class Companion {
        private Companion() {
        }

        public final HelpFragment newInstance() {
            return new HelpFragment();
        }

        public Companion(oi.g_2 defaultConstructorMarker) {
            this();
        }
    }

    private final void openLicenses() {
        getRxEventBus().post(new WebViewAction("file:///android_asset/open_source_licenses.html", getString(R.string.open_source), false, null, null, false, null, false, 252, null));
    }

    public final void openRoadmap() {
        getRxEventBus().post(new CustomTabsAction(Uri.parse("https://portal.example/tabs/2-under-consideration"), null, 2, null));
    }

    public final void openYouTube() {
        getRxEventBus().post(new CustomTabsAction(Uri.parse("https://video.example/channel/company"), null, 2, null));
    }

    public final void rateApp() {
        // The member update happens before the store is opened, so it runs whether or not the
        // store can open.
        getDataManager().updateMember("Opened Store", "Help & Support");
        showSupportInfo();
    }

    public final void sendFeedback() {
        // Recorded before the mail intent, so it runs even when no mail app is found and the
        // snackbar is shown.
        getDataManager().updateMember("Send Feedback", "Help & Support");
        sendFeedbackEmail();
    }

    private static final void navigateBack$lambda$0(HelpFragment this$0, View view) {
        oi.l_2.f(this$0, "this$0");
        this$0.getParentFragmentManager().f1();
    }

    private static final void onFaqClick$lambda$5(HelpFragment this$0, View view) {
        oi.l_2.f(this$0, "this$0");
        this$0.openFaq();
    }

    private static final void onLicensesClick$lambda$2(HelpFragment this$0, View view) {
        oi.l_2.f(this$0, "this$0");
        this$0.openLicenses();
    }

    private static final void onRateClick$lambda$8(HelpFragment this$0, View view) {
        oi.l_2.f(this$0, "this$0");
        this$0.rateApp();
    }

    private static final void onRoadmapClick$lambda$6(HelpFragment this$0, View view) {
        oi.l_2.f(this$0, "this$0");
        this$0.openRoadmap();
    }

    private static final void onSendFeedbackClick$lambda$9(HelpFragment this$0, View view) {
        oi.l_2.f(this$0, "this$0");
        this$0.sendFeedback();
    }

    private static final void onSolutionsClick$lambda$4(HelpFragment this$0, View view) {
        oi.l_2.f(this$0, "this$0");
        this$0.openSolutions();
    }

    private static final void onSubmitIdeaClick$lambda$7(HelpFragment this$0, View view) {
        oi.l_2.f(this$0, "this$0");
        this$0.openSubmitIdea();
    }

    private static final void onVideoClick$lambda$1(HelpFragment this$0, View view) {
        oi.l_2.f(this$0, "this$0");
        this$0.openYouTube();
    }

    public d1.a_2 castToBinding(d1.a_2 viewBinding) {
        return wrapBinding((HelpCentreBinding) viewBinding);
    }

    @Override
    public HelpCentreBinding getBinding() {
        return BindingHolder.BindingHolderDefaults.requireBinding(this);
    }

    @Override
    public HelpCentreBinding getBindingOrNull() {
        return BindingHolder.BindingHolderDefaults.getBindingFromView(this);
    }

    @Override
    public String getScreenName() {
        return this.screenName;
    }

    public final void openFaq() {
        getRxEventBus().post(HelpAction.Faq.INSTANCE);
    }

    public final void openSolutions() {
        getRxEventBus().post(HelpAction.Solutions.INSTANCE);
    }

    public final void openSubmitIdea() {
        getRxEventBus().post(new CustomTabsAction(Uri.parse("https://portal.example/tabs/2-under-consideration/submit-idea"), null, 2, null));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        oi.l_2.f(inflater, "inflater");
        HelpCentreBinding helpCentreBindingInflate = HelpCentreBinding.inflate(inflater, viewGroup, false);
        oi.l_2.e(helpCentreBindingInflate, "inflate(inflater, container, false)");
        CoordinatorLayout root = ((HelpCentreBinding) castToBinding(helpCentreBindingInflate)).getRoot();
        oi.l_2.e(root, "inflate(inflater, contai\u2026nding()\n            .root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        oi.l_2.f(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Context contextRequireContext = requireContext();
        oi.l_2.e(contextRequireContext, "requireContext()");
        // Read once and used as the format argument for the four row texts below.
        String appName = ApplicationContextKt.asBuildConfigApplication(contextRequireContext).getAppName();
        GenericListItemView faq = getBinding().faq;
        oi.l_2.e(faq, "binding.faq");
        // In these $default calls the number is a bit mask of parameters left at their defaults:
        // 30 is bits 1 to 4, the four nulls after the subtitle; 2 in setTitle is bit 1, the one
        // null after the title.
        GenericListItemView.setSubtitle$default(faq, getString(R.string.faq_desc, appName), null, null, null, null, 30, null);
        GenericListItemView knowledgeBase = getBinding().knowledgeBase;
        oi.l_2.e(knowledgeBase, "binding.knowledgeBase");
        GenericListItemView.setSubtitle$default(knowledgeBase, getString(R.string.getting_started_desc, appName), null, null, null, null, 30, null);
        GenericListItemView review = getBinding().review;
        oi.l_2.e(review, "binding.review");
        GenericListItemView.setTitle$default(review, getString(R.string.love_blink, appName), null, 2, null);
        GenericListItemView makingBlink = getBinding().makingBlink;
        oi.l_2.e(makingBlink, "binding.makingBlink");
        GenericListItemView.setTitle$default(makingBlink, getString(R.string.making_blink, appName), null, 2, null);
        showBottomNavigation(Boolean.FALSE);
        // Listeners are attached on each view creation because every view has a new binding.
        getBinding().bugReportBinding.backButton.setOnClickListener(view1 -> navigateBack$lambda$0(this, view1));
        getBinding().knowledgeBase.setOnClickListener(view1 -> onSolutionsClick$lambda$4(this, view1));
        getBinding().faq.setOnClickListener(view1 -> onFaqClick$lambda$5(this, view1));
        getBinding().videoGuides.setOnClickListener(view1 -> onVideoClick$lambda$1(this, view1));
        getBinding().makingBlink.setOnClickListener(view1 -> onRoadmapClick$lambda$6(this, view1));
        getBinding().ideas.setOnClickListener(view1 -> onSubmitIdeaClick$lambda$7(this, view1));
        getBinding().review.setOnClickListener(view1 -> onRateClick$lambda$8(this, view1));
        getBinding().bugReport.setOnClickListener(view1 -> onSendFeedbackClick$lambda$9(this, view1));
        getBinding().openSource.setOnClickListener(view1 -> onLicensesClick$lambda$2(this, view1));
    }

    public void sendFeedbackEmail() {
        FeedbackHost.FeedbackHelper.sendFeedbackEmail(this);
    }

    public void showSupportInfo() {
        FeedbackHost.FeedbackHelper.showSupportInfo(this);
    }

    public HelpCentreBinding wrapBinding(HelpCentreBinding helpCentreBinding) {
        return BindingHolder.BindingHolderDefaults.bindTag(this, helpCentreBinding);
    }

    @Override
    public View getContainer() {
        // FeedbackHelper reads its context from this view and anchors the fallback snackbar to it,
        // so it must be called only while the view is bound.
        CoordinatorLayout coordinatorLayout = getBinding().wrapper;
        oi.l_2.e(coordinatorLayout, "binding.wrapper");
        return coordinatorLayout;
    }

    @Override
    public void startIntent(Intent intent) {
        oi.l_2.f(intent, "intent");
        // Called inside FeedbackHelper's try block, so an ActivityNotFoundException thrown here
        // reaches its snackbar fallback.
        startActivity(intent);
    }
}
