package app.clientaction;

import ci.w_2;

import com.welleno.android.core.data.model.entity.message.Message;

final class MessageSentCallback extends oi.m_2 implements ni.l_2 {
    MessageSentCallback(ni.a_2<w_2> callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object message) {
        this.onMessageSent((Message) message);
        return w_2.a;
    }

    final ni.a_2<w_2> callback;

    public final void onMessageSent(Message message) {
        if (this.callback != null) {
            this.callback.a();
        }

        kk.a_2.a.a("Message sent successfully");
    }
}
