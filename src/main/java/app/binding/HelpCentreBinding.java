/*
 * Collects the help-centre screen's views into one object: an included app bar wrapped in its own
 * binding, an app bar layout, an explainer, a text view and seven list items. bind looks up eleven
 * ids in a fixed order and binds the included app bar as soon as it is found. It takes the root
 * itself as the coordinator only after every lookup has passed. A missing view stops binding and
 * throws with the resource name of that id. inflate creates the layout detached and attaches it
 * only on request.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.coreui.GenericListItemView;
import com.welleno.android.ui.widget.coreui.IlloExplainer;

import app.ui.binding.AppBarBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HelpCentreBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    /**
     * Binding built from the view under app_bar. It is distinct from appbar below, which is the
     * AppBarLayout found under the appbar id.
     */
    public final AppBarBinding appBar;

    /**
     * A separate view from appBar; the two names differ only in case, so a change meant for one
     * must not be applied to the other.
     */
    public final AppBarLayout appbar;

    public final GenericListItemView bugReport;

    /**
     * Same object as rootView, obtained by casting rather than lookup.
     */
    public final CoordinatorLayout coordinator;

    public final IlloExplainer explainer;

    public final GenericListItemView faq;

    public final GenericListItemView ideas;

    public final GenericListItemView knowledgeBase;

    public final GenericListItemView makingBlink;

    public final AppCompatTextView openSource;

    public final GenericListItemView review;

    public final GenericListItemView videoGuides;

    /**
     * Parameter order differs from field order: coordinator comes last, matching where bind
     * creates it.
     */
    private HelpCentreBinding(CoordinatorLayout rootView, AppBarBinding appBar,
            AppBarLayout appbar, GenericListItemView bugReport, IlloExplainer explainer,
            GenericListItemView faq, GenericListItemView ideas,
            GenericListItemView knowledgeBase, GenericListItemView makingBlink,
            AppCompatTextView openSource, GenericListItemView review,
            GenericListItemView videoGuides, CoordinatorLayout coordinator) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.appbar = appbar;
        this.bugReport = bugReport;
        this.explainer = explainer;
        this.faq = faq;
        this.ideas = ideas;
        this.knowledgeBase = knowledgeBase;
        this.makingBlink = makingBlink;
        this.openSource = openSource;
        this.review = review;
        this.videoGuides = videoGuides;
        this.coordinator = coordinator;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static HelpCentreBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_help_centre, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HelpCentreBinding bind(View rootView) {
        // id is overwritten before each lookup, so on failure it names the first missing view; for
        // example, faq if app_bar through explainer were all found.
        int id;
        id = R.ViewIds.app_bar;
        View _appBar = ViewBindings.findChildViewById(rootView, id);
        if (_appBar != null) {
            // The included app bar is bound as soon as it is found, before any other child is
            // checked.
            AppBarBinding appBar = AppBarBinding.bind(_appBar);
            id = R.ViewIds.appbar;
            AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appbar != null) {
                id = R.ViewIds.bug_report;
                GenericListItemView bugReport = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
                if (bugReport != null) {
                    id = R.ViewIds.explainer;
                    IlloExplainer explainer = (IlloExplainer) ViewBindings.findChildViewById(rootView, id);
                    if (explainer != null) {
                        id = R.ViewIds.faq;
                        GenericListItemView faq = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
                        if (faq != null) {
                            id = R.ViewIds.ideas;
                            GenericListItemView ideas = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
                            if (ideas != null) {
                                id = R.ViewIds.knowledge_base;
                                GenericListItemView knowledgeBase = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
                                if (knowledgeBase != null) {
                                    id = R.ViewIds.making_blink;
                                    GenericListItemView makingBlink = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
                                    if (makingBlink != null) {
                                        id = R.ViewIds.open_source;
                                        AppCompatTextView openSource = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (openSource != null) {
                                            id = R.ViewIds.review;
                                            GenericListItemView review = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
                                            if (review != null) {
                                                id = R.ViewIds.video_guides;
                                                GenericListItemView videoGuides = (GenericListItemView) ViewBindings.findChildViewById(rootView, id);
                                                if (videoGuides != null) {
                                                    // The root is cast only after all eleven lookups
                                                    // succeed, so for a root of the wrong type a
                                                    // missing-view error is reported first, and the
                                                    // ClassCastException happens only if every view is
                                                    // found.
                                                    CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
                                                    return new HelpCentreBinding((CoordinatorLayout) rootView, appBar, appbar, bugReport, explainer, faq, ideas, knowledgeBase, makingBlink, openSource, review, videoGuides, coordinator);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the id's full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
