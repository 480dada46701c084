/*
 * Feeds a diffing list adapter that mixes folder items, help and header rows, a survey carousel,
 * completion, spacer and feedback rows. bindClickListeners registers one delegate per row type,
 * each given its click callback, and keeps the carousel adapter so clearSurveys can later stop its
 * presenter. Until bindClickListeners runs, no delegates are registered and clearSurveys does
 * nothing.
 */
package app.feed;

import com.welleno.android.core.data.model.ui.folder.FolderItem;

import app.fragments.DiffItemAdapter;
import app.home.items.AnonymousFeedbackDelegate;
import app.home.items.FolderItemDelegate;
import app.home.items.MandatoryReadsHeaderDelegate;
import app.home.items.NeedHelpDelegate;
import app.home.items.NeverMatchingDelegate;
import app.home.items.SpacerDelegate;
import app.home.items.SurveysDelegate;
import app.home.items.TasksDoneDelegate;
import app.survey.FeaturedCarouselAdapter;
import app.survey.SurveyPresenterImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * This class handles presentation of mandatory reads and surveys in an adapter
 */
public final class SurveysPanel extends DiffItemAdapter {
    /**
     * Passed to each carousel adapter built in bindClickListeners.
     */
    private final SurveyPresenterImpl surveysPresenter;
    /**
     * Null until bindClickListeners; holds the carousel from the latest call.
     */
    private FeaturedCarouselAdapter surveysController;

    public SurveysPanel(SurveyPresenterImpl surveysPresenter) {
        super();
        this.surveysPresenter = surveysPresenter;
    }

    /**
     * onClickMandatoryReadsShowAll is shared by the help and header delegates, onClickSurvey goes
     * only to the carousel, and onClickHelp only to the feedback delegate; each call builds new
     * delegates and adds them to delegatesManager.
     */
    public final void bindClickListeners(Function0<Unit> onClickMandatoryReadsShowAll, Function1<? super FolderItem, Unit> onClickMandatoryRead, Function1<? super String, Unit> onClickSurvey, Function0<Unit> onClickHelp) {
        FeaturedCarouselAdapter featuredCarouselAdapter = new FeaturedCarouselAdapter(this.surveysPresenter, onClickSurvey);
        this.surveysController = featuredCarouselAdapter;
        (this.delegatesManager.addDelegate(new FolderItemDelegate(onClickMandatoryRead))).addDelegate(new NeedHelpDelegate(onClickMandatoryReadsShowAll)).addDelegate(new MandatoryReadsHeaderDelegate(onClickMandatoryReadsShowAll)).addDelegate(new SurveysDelegate()).addDelegate(featuredCarouselAdapter).addDelegate(new TasksDoneDelegate()).addDelegate(new NeverMatchingDelegate()).addDelegate(new SpacerDelegate()).addDelegate(new AnonymousFeedbackDelegate(onClickHelp));
    }

    /**
     * Stops only the presenter of the carousel kept by the last bind; before any bind it is a
     * no-op.
     */
    public final void clearSurveys() {
        FeaturedCarouselAdapter featuredCarouselAdapter = this.surveysController;
        if (featuredCarouselAdapter != null) {
            featuredCarouselAdapter.stopPresenter();
        }
    }
}
