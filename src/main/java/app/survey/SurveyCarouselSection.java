/*
 * Carousel list adapter that can show survey cards once setSurveyClickListener has registered the
 * card delegate with its click callback.
 */
package app.survey;

import kotlin.jvm.internal.Intrinsics;
import app.fragments.DiffItemAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class SurveyCarouselSection extends DiffItemAdapter {
    public final void setSurveyClickListener(Function1<? super String, Unit> onClickSurvey) {
        Intrinsics.checkNotNullParameter(onClickSurvey, "onClickSurvey");
        this.delegatesManager.addDelegate(new SurveyCarouselAdapter(onClickSurvey));
    }
}
