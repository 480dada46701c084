/*
 * Stateless singleton function that turns the combined Triple of mandatory-read state, survey
 * state and account into a BottomBannerUiModel.
 */
package com.welleno.android.ui.base.bottombanner;

import com.welleno.android.core.data.model.entity.account.Account;
import com.welleno.android.core.data.model.ui.folder.Folder;
import com.welleno.android.core.data.model.ui.folder.FolderItem;
import com.welleno.android.core.data.model.ui.tasks.MandatoryReadUiState;
import com.welleno.android.core.data.model.ui.tasks.SurveyItem;
import com.welleno.android.core.data.model.ui.tasks.SurveyUiState;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UiModelMapper extends Lambda<BottomBannerUiModel> implements Function1<Triple<MandatoryReadUiState, SurveyUiState, Account>, BottomBannerUiModel> {
    public static final UiModelMapper INSTANCE = new UiModelMapper();

    UiModelMapper() {
        super(1);
    }

    @Override
    public final BottomBannerUiModel invoke(Triple<MandatoryReadUiState, SurveyUiState, Account> it) {
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        MandatoryReadUiState mandatoryReadState = it.component1();
        SurveyUiState surveyState = it.component2();
        Account account = it.component3();
        Folder latestUnreadMandatoryRead = mandatoryReadState.getLatestUnreadMandatoryRead();
        // The newest unread mandatory folder, if there is one, is wrapped as a FolderItem. When
        // there is none the item stays null, and the mandatory banner cannot show.
        FolderItem folderItem = latestUnreadMandatoryRead != null ? FolderItem.Companion.from(latestUnreadMandatoryRead) : null;
        SurveyItem latestSurvey = surveyState.getLatestSurvey();
        // Both counts are boxed from the state objects and so are never null, which means the
        // model's banner rules compare real numbers. For example, counts 0 and 1 with a non-null
        // survey item show the survey banner.
        return new BottomBannerUiModel(
                Integer.valueOf(mandatoryReadState.getUnreadMandatoryReadCount()),
                Integer.valueOf(surveyState.getOutstandingSurveyReadCount()),
                folderItem,
                latestSurvey,
                account
        );
    }
}
