package app.survey;

import app.collections.Intrinsics;
import app.fragments.DiffItemAdapter;
import app.function.Function1;
import app.lang.Unit;

public final class SurveyCarouselSection extends DiffItemAdapter {
    public final void setSurveyClickListener(Function1<? super String, Unit> onClickSurvey) {
        Intrinsics.checkNotNullParameter(onClickSurvey, "onClickSurvey");
        // Each call adds another card adapter. Calling it twice would register two delegates for
        // survey items.
        this.adapters.add(new SurveyCarouselAdapter(onClickSurvey));
    }
}
