/*
 * Shared, stateless function that MessagesLoader uses with onErrorReturn to turn a stream failure
 * into an error MessageUiModel, so the failure reaches renderConsumer, which passes it to the
 * view's onError.
 */
package app.conversation2;

import com.welleno.android.core.data.model.ui.MessageUiModel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class ErrorToUiModelMapper extends Lambda<MessageUiModel> implements Function1<Throwable, MessageUiModel> {
    public static final ErrorToUiModelMapper INSTANCE = new ErrorToUiModelMapper();

    ErrorToUiModelMapper() {
        super(1);
    }

    @Override
    public final MessageUiModel invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");

        return MessageUiModel.Companion.error(it);
    }
}
