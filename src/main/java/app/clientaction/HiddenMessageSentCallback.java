package app.clientaction;

import ci.w_2;

import com.welleno.android.core.data.model.entity.message.Message;

final class HiddenMessageSentCallback extends oi.m_2 implements ni.l_2 {
    final ni.a_2<w_2> callback;

    HiddenMessageSentCallback(ni.a_2<w_2> callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object message) {
        this.onHiddenMessageSent((Message) message);
        return w_2.a;
    }

    public final void onHiddenMessageSent(Message message) {
        if (this.callback != null) {
            this.callback.a();
        }

        kk.a_2.a.a("Message sent successfully");
    }
}
