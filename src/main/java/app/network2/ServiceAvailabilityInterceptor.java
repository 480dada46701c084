/*
 * Watches responses for a service-maintenance signal and tells the app, through the event bus,
 * whether to show or hide a full-screen notice. A 503 whose JSON body has code
 * SCHEDULED_MAINTENANCE posts a Show event, Outage when cause is OUTAGE and Planned otherwise, and
 * returns without posting Hide. Every other path that completes, including non-503 responses and
 * 503 bodies without that code, posts Hide. The event bus is fetched lazily from the Hilt entry
 * point on the first intercept.
 */
package app.network2;

import android.content.Context;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.welleno.android.core.data.model.ui.FullScreenNoticeAction;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Objects;

import app.sync.EventBus;
import app.sync.GsonProvider;
import dagger.hilt.EntryPoints;
import okio.Buffer;
import okio.BufferedSource;
import timber.log.Timber;

public final class ServiceAvailabilityInterceptor implements Interceptor {
    private Context context;
    public EventBus rxEventBus;

    public interface ServiceAvailabilityEntryPoint {
        EventBus getRxEventBus();
    }

    public ServiceAvailabilityInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        injectDependencies();
        Response response = chain.proceed(chain.request());
        if (response.code() == 503) {
            ResponseBody body = response.body();
            BufferedSource source = body != null ? body.source() : null;
            if (source != null) {
                // Buffers the whole body into the source's buffer so it can be copied, since
                // reading the source directly would consume what the caller later reads.
                source.request(Long.MAX_VALUE);
            }
            try {
                // Reads a copy of the buffered body so the response body stays readable.
                Buffer buffer;
                String json = (source == null || (buffer = source.getBuffer()) == null || (buffer = buffer.clone()) == null) ? null : buffer.readString(Charset.forName("UTF-8"));
                // Gson returns null for a null string, and the null check below treats that like a
                // body without a code.
                JsonObject jsonObject = GsonProvider.getGson().fromJson(json, JsonObject.class);
                if (jsonObject != null && jsonObject.has("code")) {
                    if (Objects.equals(jsonObject.getAsJsonPrimitive("code").getAsString(), "SCHEDULED_MAINTENANCE")) {
                        JsonPrimitive asJsonPrimitive = jsonObject.getAsJsonPrimitive("cause");
                        // Example: a body of code SCHEDULED_MAINTENANCE with no cause gives null
                        // here and so shows the Planned notice.
                        if (Objects.equals(asJsonPrimitive != null ? asJsonPrimitive.getAsString() : null, "OUTAGE")) {
                            getRxEventBus().postEvent(new FullScreenNoticeAction.Show(FullScreenNoticeAction.NoticeType.Outage));
                        } else {
                            getRxEventBus().postEvent(new FullScreenNoticeAction.Show(FullScreenNoticeAction.NoticeType.Planned));
                        }
                        return response;
                    }
                }
            } catch (JsonSyntaxException e) {
                // Malformed JSON falls through to the Hide event below.
                Timber.i("503 response didn't contain maintenance");
            }
        }
        getRxEventBus().postEvent(FullScreenNoticeAction.Hide.INSTANCE);
        return response;
    }

    public final void injectDependencies() {
        if (this.rxEventBus != null) {
            return;
        }
        Object entryPoint = EntryPoints.get(this.context, ServiceAvailabilityEntryPoint.class);
        setRxEventBus(((ServiceAvailabilityEntryPoint) entryPoint).getRxEventBus());
    }

    public final void setRxEventBus(EventBus eventBus) {
        this.rxEventBus = eventBus;
    }

    public final EventBus getRxEventBus() {
        return this.rxEventBus;
    }
}
