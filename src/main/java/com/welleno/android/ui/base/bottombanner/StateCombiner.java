/*
 * Combiner for Flowable.combineLatest that packs the latest mandatory-read state, survey state and
 * account into one Triple, in that order. Each argument is null-checked first. The casts fix the
 * source order: the first source must carry MandatoryReadUiState, the second SurveyUiState and the
 * third Account.
 */
package com.welleno.android.ui.base.bottombanner;

import com.welleno.android.core.data.model.entity.account.Account;
import com.welleno.android.core.data.model.ui.tasks.MandatoryReadUiState;
import com.welleno.android.core.data.model.ui.tasks.SurveyUiState;
import io.reactivex.functions.Function3;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

public final class StateCombiner<T1, T2, T3, R> implements Function3<T1, T2, T3, R> {
    @Override
    public final R apply(T1 t1, T2 t2, T3 t3) {
        Intrinsics.checkParameterIsNotNull(t1, "t1");
        Intrinsics.checkParameterIsNotNull(t2, "t2");
        Intrinsics.checkParameterIsNotNull(t3, "t3");
        Account account = (Account) t3;
        SurveyUiState surveyState = (SurveyUiState) t2;
        MandatoryReadUiState mandatoryReadState = (MandatoryReadUiState) t1;
        return (R) new Triple<>(mandatoryReadState, surveyState, account);
    }
}
