/*
 * Supplies the survey's question pages to a ViewPager2: each section of the current
 * SurveyState.Questions becomes one QuestionFragment, and positions past the last section get a
 * survey-complete explainer page. Answers live in a position-keyed map that callers fill through
 * getResponses; the adapter reads it to seed new fragments and to report whether a page is
 * answered. setModel must be called before any page is created.
 */
package app.survey2;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.Unit;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.tasks.QuestionResponse;
import com.welleno.android.core.data.model.ui.tasks.QuestionResponseResource;
import com.welleno.android.ui.widget.coreui.IlloExplainerFragment;
import com.welleno.android.ui.widget.coreui.IlloExplainerUiModel;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;

import surveymodel.SearchSection;
import surveymodel.SurveyState;
import app.questions.QuestionFragment;
import kotlin.jvm.internal.Intrinsics;

public final class QuestionPagerAdapter extends FragmentStateAdapter {
    private final Function2<Integer, QuestionResponse, Unit> onRespond;
    private SurveyState.Questions model;
    /**
     * Keyed by page position. The adapter never writes here itself, so entries come only from
     * callers of getResponses.
     */
    private Map<Integer, QuestionResponse> responses;

    public QuestionPagerAdapter(SurveyFragment fragment, Function2<? super Integer, ? super QuestionResponse, Unit> onRespond) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(onRespond, "onRespond");
        this.onRespond = (Function2<Integer, QuestionResponse, Unit>) onRespond;
        this.responses = new LinkedHashMap<>();
    }

    /**
     * Only stores the model; getItemCount reads the new section count on its next call.
     */
    public final void setModel(SurveyState.Questions questions) {
        this.model = questions;
    }

    public final Map<Integer, QuestionResponse> getResponses() {
        return this.responses;
    }

    @Override
    public int getItemCount() {
        SurveyState.Questions questions = this.model;
        if (questions != null) {
            List<SearchSection> sections = questions.getSections();
            if (sections != null) {
                return sections.size();
            }
        }
        // A missing model or a null section list counts as zero pages rather than failing.
        return 0;
    }

    public final boolean isLastItem(int i) {
        // Example: with 5 sections only position 4 is last; with no model the count is 0, so only
        // -1 would match.
        return i == getItemCount() - 1;
    }

    public final boolean isTextResponse(int i) {
        QuestionResponseResource resource = findResource(i);
        return resource instanceof QuestionResponseResource.Text;
    }

    public final boolean isAnswered(int i) {
        QuestionResponseResource resource = findResource(i);
        if (resource == null) {
            return false;
        }
        // A text response only counts once something has been typed
        if (resource instanceof QuestionResponseResource.Text) {
            CharSequence responseText = ((QuestionResponseResource.Text) resource).getResponseText();
            return responseText != null && responseText.length() > 0;
        }
        return true;
    }

    /**
     * Returns null for a position with no stored response.
     */
    private QuestionResponseResource findResource(int i) {
        QuestionResponse questionResponse = getResponses().get(Integer.valueOf(i));
        if (questionResponse != null) {
            return questionResponse.getQuestionResponse();
        }
        return null;
    }

    @Override
    public Fragment createFragment(final int i) {
        SurveyState.Questions questions = this.model;
        if (questions == null) {
            throw new IllegalStateException("Model not set, check adapter initialisation code");
        }
        // Positions at or past the count, such as 3 with three sections, get the completion
        // explainer. Earlier positions get a question fragment seeded with that page's stored
        // response (or null) and the shared onRespond callback.
        return i < getItemCount() ? QuestionFragment.Companion.newInstance((SearchSection) questions.getSections().get(i), this.onRespond, getResponses().get(Integer.valueOf(i)), i) : createEmptyFragment();
    }

    private IlloExplainerFragment createEmptyFragment() {
        return IlloExplainerFragment.Companion.newInstance(buildCompletedItem());
    }

    private IlloExplainerUiModel buildCompletedItem() {
        return new IlloExplainerUiModel(R.string.title_complete_survey, R.string.description_complete_survey, Integer.valueOf(R.drawable.ic_survey_illu), null, 8, null);
    }
}
