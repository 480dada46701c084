/*
 * Runs the optional post-action callback for each Message the plain-message stream emits, then
 * logs success at debug level. The Message is only cast, so any emitted value triggers the post
 * action.
 */
package app.clientaction;

import kotlin.Unit;

import com.welleno.android.core.data.model.entity.message.Message;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

final class MessageSentCallback extends Lambda implements Function1 {
    MessageSentCallback(Function0<Unit> callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object message) {
        this.onMessageSent((Message) message);
        return Unit.INSTANCE;
    }

    final Function0<Unit> callback;

    public final void onMessageSent(Message message) {
        if (this.callback != null) {
            this.callback.invoke();
        }

        Timber.d("Message sent successfully");
    }
}
