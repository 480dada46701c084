/*
 * Maps any API response to an empty UiModel, so the response's content is discarded and the input
 * is only null-checked. It holds no state, so one shared INSTANCE serves every caller.
 */
package com.welleno.android.ui.base.reply;

import app.ui.state.UiModel;
import com.welleno.android.core.data.model.remote.ApiResource;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ApiResourceMapper extends Lambda<UiModel<? extends Object>> implements Function1<ApiResource<Object>, UiModel<? extends Object>> {
    public static final ApiResourceMapper INSTANCE = new ApiResourceMapper();

    ApiResourceMapper() {
        super(1);
    }

    @Override
    public final UiModel<Object> invoke(ApiResource<Object> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return UiModel.Companion.empty();
    }
}
