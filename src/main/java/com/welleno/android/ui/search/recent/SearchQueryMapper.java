/*
 * Maps one query to the stream of recent conversations. invoke uses the query only for its null
 * check and always reads dataManager.getInboxItems(), wrapping each list with SuccessWrapper and
 * any failure with ErrorWrapper. The result starts with a loading model. A subscriber therefore
 * sees loading, then one success per emitted list, or a single error model after which the stream
 * completes.
 */
package com.welleno.android.ui.search.recent;

import com.welleno.android.core.data.model.ui.InboxItem.Conversation;

import io.reactivex.Flowable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.reactivestreams.Publisher;
import app.ui.state.UiModel;

import java.util.List;

final class SearchQueryMapper extends Lambda<Publisher<? extends UiModel<? extends List<? extends Conversation>>>> implements Function1<String, Publisher<? extends UiModel<? extends List<? extends Conversation>>>> {
    /**
     * Used only through the presenter's accessor, to reach its dataManager.
     */
    final RecentSearchPresenter presenter;

    SearchQueryMapper(RecentSearchPresenter recentSearchPresenter) {
        super(1);
        this.presenter = recentSearchPresenter;
    }

    private static final UiModel invoke$lambda$0(Function1 function1, Object p0) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (UiModel) function1.invoke(p0);
    }

    private static final UiModel invoke$lambda$1(Function1 function1, Object p0) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        return (UiModel) function1.invoke(p0);
    }

    @Override
    public final Publisher<? extends UiModel<List<Conversation>>> invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Function1 successWrapper = SuccessWrapper.INSTANCE;
        Flowable map = RecentSearchPresenter.access$getDataManager$p(this.presenter).getInboxItems().map(o -> invoke$lambda$0(successWrapper, o));
        Function1 errorWrapper = ErrorWrapper.INSTANCE;
        return map.onErrorReturn(o -> invoke$lambda$1(errorWrapper, o)).startWith(UiModel.Companion.loading());
    }
}
