package app.clientaction;

import ci.w_2;

final class MessageErrorHandler extends oi.m_2 implements ni.l_2 {
    public static final MessageErrorHandler INSTANCE = new MessageErrorHandler();

    MessageErrorHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object error) {
        this.invoke((Throwable) error);
        return w_2.a;
    }

    public final void invoke(Throwable error) {
        kk.a_2.a.a("Error sending message");
    }
}
