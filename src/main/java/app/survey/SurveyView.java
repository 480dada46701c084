package app.survey;

import com.welleno.android.core.data.model.ui.tasks.SurveyItem;
import com.welleno.android.ui.base.BaseView;

import java.util.List;

/**
 * The view interface which will receive updates as the {@link SurveySyncPresenter} receives updates from the data layer.
 */
public interface SurveyView extends BaseView {

    /**
     * Gets errors from fetching surveys. Sync errors are only logged and never reach the view.
     */
    void showError(Throwable error);

    void showSurveys(List<SurveyItem> surveys);
}
