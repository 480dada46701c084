/*
 * Turns a Throwable into an error UiModel for the recent-contacts stream. SearchQueryMapper passes
 * the shared INSTANCE to onErrorReturn, so a failed inbox load reaches the presenter as a value
 * instead of ending the stream with an error.
 */
package com.welleno.android.ui.search.recent;

import com.welleno.android.core.data.model.ui.InboxItem.Conversation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.state.UiModel;

import java.util.List;

final class ErrorWrapper extends Lambda<UiModel<? extends List<? extends Conversation>>> implements Function1<Throwable, UiModel<? extends List<? extends Conversation>>> {
    public static final ErrorWrapper INSTANCE = new ErrorWrapper();

    ErrorWrapper() {
        super(1);
    }

    @Override
    public final UiModel<List<Conversation>> invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return UiModel.Companion.error(it);
    }
}
