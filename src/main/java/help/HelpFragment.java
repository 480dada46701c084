/*
 * Builds the help-and-support screen and routes each row tap to a destination. onCreateView
 * inflates HelpCentreBinding and passes it through castToBinding and wrapBinding, so getBinding
 * can find it later. onViewCreated fills in app-name text, hides the bottom navigation and
 * attaches nine click listeners. Most taps post an action object on the Rx event bus for a
 * subscriber to handle. The rate and feedback rows first record a tracking event through the data
 * manager and then delegate to FeedbackHost.FeedbackHelper, for which this fragment supplies the
 * coordinator view and startActivity.
 */
package help;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.binding.HelpCentreBinding;
import customtabs.CustomTabsAction;
import app.ui.shared.BindingHolder;
import app.util.ApplicationContextKt;
import app.webview.WebViewAction;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.HelpAction;
import com.welleno.android.ui.widget.coreui.GenericListItemView;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HelpFragment extends HiltFragmentBase implements FeedbackHost, BindingHolder<HelpCentreBinding> {
    /**
     * Holder for newInstance. The constructor that takes the marker only forwards to the private
     * one.
     */
    public static final Companion Companion = new Companion(null);
    public static final String TAG = HelpFragment.class.getName();
    private final String screenName = "HelpFragment";

    public static final class Companion {
        private Companion() {
        }

        public final HelpFragment newInstance() {
            return new HelpFragment();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * The URL points at an HTML file packaged in the app's assets rather than a web page, and it
     * is paired with the open_source string.
     */
    private final void openLicenses() {
        getRxEventBus().post(new WebViewAction("file:///android_asset/open_source_licenses.html", getString(R.string.open_source), false, null, null, false, null, false, 252, null));
    }

    /**
     * Roadmap, video and submit-idea links are all posted as CustomTabsAction, and only the Uri
     * differs between them; the bus subscriber decides how to open them.
     */
    public final void openRoadmap() {
        getRxEventBus().post(new CustomTabsAction(Uri.parse("https://portal.example/tabs/2-under-consideration"), null, 2, null));
    }

    public final void openYouTube() {
        getRxEventBus().post(new CustomTabsAction(Uri.parse("https://video.example/channel/company"), null, 2, null));
    }

    /**
     * Records the review-prompt event before opening the store through showSupportInfo.
     * sendFeedback below follows the same track-then-act order with a different label.
     */
    public final void rateApp() {
        getDataManager().trackReviewPrompt("Opened Store", "Help & Support");
        showSupportInfo();
    }

    public final void sendFeedback() {
        getDataManager().trackReviewPrompt("Send Feedback", "Help & Support");
        sendFeedbackEmail();
    }

    /**
     * Each static lambda body takes the fragment explicitly and ignores the clicked view. This one
     * pops the parent fragment manager's back stack, which leaves this screen.
     */
    private static final void navigateBack$lambda$0(HelpFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getParentFragmentManager().popBackStack();
    }

    private static final void onFaqClick$lambda$5(HelpFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.openFaq();
    }

    private static final void onLicensesClick$lambda$2(HelpFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.openLicenses();
    }

    private static final void onRateClick$lambda$8(HelpFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.rateApp();
    }

    private static final void onRoadmapClick$lambda$6(HelpFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.openRoadmap();
    }

    private static final void onSendFeedbackClick$lambda$9(HelpFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.sendFeedback();
    }

    private static final void onSolutionsClick$lambda$4(HelpFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.openSolutions();
    }

    private static final void onSubmitIdeaClick$lambda$7(HelpFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.openSubmitIdea();
    }

    private static final void onVideoClick$lambda$1(HelpFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.openYouTube();
    }

    /**
     * Casts the generic binding and hands it to wrapBinding, so the binding returned from
     * onCreateView is the registered one.
     */
    public ViewBinding castToBinding(ViewBinding viewBinding) {
        return wrapBinding((HelpCentreBinding) viewBinding);
    }

    /**
     * getBinding goes through requireBinding and getBindingOrNull goes through getBindingFromView.
     * Both read what wrapBinding registered in onCreateView, so they are meaningful only after
     * that has run.
     */
    @Override
    public HelpCentreBinding getBinding() {
        return BindingHolder.DefaultImpls.requireBinding(this);
    }

    @Override
    public HelpCentreBinding getBindingOrNull() {
        return BindingHolder.DefaultImpls.getBindingFromView(this);
    }

    @Override
    public String getScreenName() {
        return this.screenName;
    }

    /**
     * FAQ and solutions post HelpAction singletons rather than URLs, which leaves the destination
     * to the bus subscriber.
     */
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
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        HelpCentreBinding helpCentreBindingInflate = HelpCentreBinding.inflate(inflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(helpCentreBindingInflate, "inflate(inflater, container, false)");
        // Routing through castToBinding registers the binding before the root is returned.
        // Bypassing it would skip wrapBinding, which getBinding depends on.
        CoordinatorLayout root = ((HelpCentreBinding) castToBinding(helpCentreBindingInflate)).getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai\u2026nding()\n            .root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The app name is read once from the application object. It is formatted into the FAQ and
        // getting-started subtitles and into the review and roadmap row titles.
        Context contextRequireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext()");
        String appName = ApplicationContextKt.asBuildConfigApplication(contextRequireContext).getAppName();
        GenericListItemView faq = getBinding().faq;
        Intrinsics.checkNotNullExpressionValue(faq, "binding.faq");
        faq.setSubtitle(getString(R.string.faq_desc, appName), TextUtils.TruncateAt.END, null, null, null);
        GenericListItemView knowledgeBase = getBinding().knowledgeBase;
        Intrinsics.checkNotNullExpressionValue(knowledgeBase, "binding.knowledgeBase");
        knowledgeBase.setSubtitle(getString(R.string.getting_started_desc, appName), TextUtils.TruncateAt.END, null, null, null);
        GenericListItemView review = getBinding().review;
        Intrinsics.checkNotNullExpressionValue(review, "binding.review");
        review.setTitle(getString(R.string.love_blink, appName), null);
        GenericListItemView makingBlink = getBinding().makingBlink;
        Intrinsics.checkNotNullExpressionValue(makingBlink, "binding.makingBlink");
        makingBlink.setTitle(getString(R.string.making_blink, appName), null);
        // Hides the bottom navigation while this screen shows; nothing in this fragment turns it
        // back on.
        setBottomNavigationVisible(false);
        getBinding().appBar.textView.setText(R.string.label_help_and_support);
        // The app-bar button pops back. The rows map as follows: knowledgeBase to solutions, faq
        // to FAQ, videoGuides to the video channel, makingBlink to the roadmap, ideas to
        // submit-idea, review to rating, bugReport to the feedback email, and openSource to
        // licenses.
        getBinding().appBar.imageButton.setOnClickListener(view1 -> navigateBack$lambda$0(this, view1));
        getBinding().knowledgeBase.setOnClickListener(view1 -> onSolutionsClick$lambda$4(this, view1));
        getBinding().faq.setOnClickListener(view1 -> onFaqClick$lambda$5(this, view1));
        getBinding().videoGuides.setOnClickListener(view1 -> onVideoClick$lambda$1(this, view1));
        getBinding().makingBlink.setOnClickListener(view1 -> onRoadmapClick$lambda$6(this, view1));
        getBinding().ideas.setOnClickListener(view1 -> onSubmitIdeaClick$lambda$7(this, view1));
        getBinding().review.setOnClickListener(view1 -> onRateClick$lambda$8(this, view1));
        getBinding().bugReport.setOnClickListener(view1 -> onSendFeedbackClick$lambda$9(this, view1));
        getBinding().openSource.setOnClickListener(view1 -> onLicensesClick$lambda$2(this, view1));
    }

    /**
     * Instance wrappers over the FeedbackHelper statics, passing this fragment as the host.
     */
    public void sendFeedbackEmail() {
        FeedbackHost.FeedbackHelper.sendFeedbackEmail(this);
    }

    public void showSupportInfo() {
        FeedbackHost.FeedbackHelper.showSupportInfo(this);
    }

    public HelpCentreBinding wrapBinding(HelpCentreBinding helpCentreBinding) {
        return BindingHolder.DefaultImpls.bindTag(this, helpCentreBinding);
    }

    @Override
    public View getContainer() {
        // The coordinator layout serves as the FeedbackHost container. FeedbackHelper anchors its
        // Snackbar to it and takes its context for string lookups.
        CoordinatorLayout coordinatorLayout = getBinding().coordinator;
        Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "binding.coordinator");
        return coordinatorLayout;
    }

    @Override
    public void startIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // When no app handles the intent, startActivity throws ActivityNotFoundException, which
        // propagates back to sendFeedbackEmail, and sendFeedbackEmail catches it.
        startActivity(intent);
    }
}
