/*
 * Runs the optional post-action callback each time the hidden-message stream emits a Message, then
 * logs success at debug level. The Message is cast but not read, and the callback runs before the
 * log line.
 */
package app.clientaction;

import kotlin.Unit;

import com.welleno.android.core.data.model.entity.message.Message;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

final class HiddenMessageSentCallback extends Lambda implements Function1 {
    final Function0<Unit> callback;

    HiddenMessageSentCallback(Function0<Unit> callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object message) {
        this.onHiddenMessageSent((Message) message);
        return Unit.INSTANCE;
    }

    public final void onHiddenMessageSent(Message message) {
        if (this.callback != null) {
            this.callback.invoke();
        }

        Timber.d("Message sent successfully");
    }
}
