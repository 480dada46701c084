/*
 * Builds the result stream for one fetch event. It emits loading first, then each language list
 * from the data manager wrapped by the contract as a success. If the source fails, the stream
 * emits a single error model and completes. For example, a working query yields loading,
 * success([...]), success([...]), and so on, while a failing one yields loading, error(e).
 */
package app.contentlanguage;

import com.welleno.android.core.data.model.ui.translation.ContentLanguageItem;

import events.LanguageEvent;

import io.reactivex.Flowable;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;
import org.reactivestreams.Publisher;

final class FetchMapper extends Lambda<Publisher<UiModel<? extends List<? extends ContentLanguageItem>>>> implements Function1<LanguageEvent, Publisher<UiModel<? extends List<? extends ContentLanguageItem>>>> {
    final ContentLanguageContract contract;

    FetchMapper(ContentLanguageContract contractVar) {
        super(1);
        this.contract = contractVar;
    }

    /**
     * Applies the wrapper to one emitted list. The cast is needed because the raw Function1
     * returns Object.
     */
    private static final UiModel mapWrap(Function1 function1, Object obj) {
        return (UiModel) function1.invoke(obj);
    }

    /**
     * Applies the error mapper to one Throwable. The cast is needed because the raw Function1
     * returns Object.
     */
    private static final UiModel mapError(Function1 function1, Object obj) {
        return (UiModel) function1.invoke(obj);
    }

    @Override
    public Publisher<UiModel<? extends List<? extends ContentLanguageItem>>> invoke(LanguageEvent languageEvent) {
        io.reactivex.Flowable<List<ContentLanguageItem.ContentLanguage>> flow = this.contract.fetchLanguages(languageEvent);
        LanguageListWrapper listWrapper = new LanguageListWrapper(this.contract);
        io.reactivex.Flowable mapped = flow.map(mapper -> mapWrap(listWrapper, mapper));

        ErrorResultMapper errorMapper = ErrorResultMapper.INSTANCE;
        // The error is caught per event, so the outer merged flow keeps running and later events
        // still fetch.
        io.reactivex.Flowable handled = mapped.onErrorReturn(mapper2 -> mapError(errorMapper, mapper2));
        UiModel loading = UiModel.factory.loading();

        // startWith emits loading before subscribing to the data, so the view can show a loading
        // state first; renderResult ignores it.
        return (Publisher<UiModel<? extends List<? extends ContentLanguageItem>>>) handled.startWith(loading);
    }
}
