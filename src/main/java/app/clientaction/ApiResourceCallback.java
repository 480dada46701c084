package app.clientaction;

import ci.w_2;

import com.welleno.android.core.data.model.remote.ApiResource;

final class ApiResourceCallback extends oi.m_2 implements ni.l_2 {
    ApiResourceCallback(ni.a_2<w_2> callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object resource) {
        this.onResourceReceived((ApiResource<Object>) resource);
        return w_2.a;
    }

    final ni.a_2<w_2> callback;

    public final void onResourceReceived(ApiResource<Object> apiResource) {
        if (this.callback != null) {
            this.callback.a();
        }
    }
}
