/*
 * Wraps a loaded conversation list in a success UiModel; SearchQueryMapper maps every inbox
 * emission through the shared INSTANCE.
 */
package com.welleno.android.ui.search.recent;

import com.welleno.android.core.data.model.ui.InboxItem.Conversation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.state.UiModel;

import java.util.List;

final class SuccessWrapper extends Lambda implements Function1 {
    public static final SuccessWrapper INSTANCE = new SuccessWrapper();

    SuccessWrapper() {
        super(1);
    }

    public final UiModel<List<Conversation>> invoke(List<Conversation> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return UiModel.Companion.success(it);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((List) o);
    }
}
