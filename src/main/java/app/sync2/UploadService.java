/*
 * Runs resumable tus uploads as RxJava streams. startUpload points the tus client at the
 * configured base URL and returns an Observable that, on subscription, sets identification and
 * bearer headers and schedules a ChunkUploadTask. runUpload executes a task and turns failures
 * into outcomes by HTTP status: 401 refreshes the token and resumes, 409 resumes or reports
 * success, 423 resumes after ten seconds, and any other status errors the emitter. Headers and the
 * URL live on the client from getTusClient and are read back in later calls, so that client
 * carries the shared state.
 */
package app.sync2;

import android.annotation.SuppressLint;
import android.os.Build;

import app.upload.RetryingUploadTask;
import app.upload.TusClient;

import kotlin.Unit;

import com.welleno.android.core.data.model.remote.login.AccessToken;

import app.util.AndroidVersionKt;
import app.util.ApplicationContextKt;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.tus.java.client.ProtocolException;

import java.io.IOException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import logging.Logger;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.network.ServiceFactory;

import zh.UploadRequest;

public interface UploadService extends SessionRepository, HasConfigManager, ContextProvider {

    // What the default bodies ask of the implementing class.
    String readAccessToken() throws java.security.GeneralSecurityException, java.io.IOException, ClassNotFoundException;

    /**
     * Sent as the app-name header on every upload.
     */
    String getAppName();

    /**
     * Subscribed after a 401; every token it emits replaces the Authorization header and resumes
     * the upload.
     */
    io.reactivex.Flowable<com.welleno.android.core.data.model.remote.login.AccessToken> accessTokenFlow();
    /**
     * The helpers set the URL and headers on the returned client and rely on them in later calls,
     * so they assume the same client is returned each time.
     */
    TusClient getTusClient();

    /**
     * Continuation used after a token refresh, a PATCH conflict, the lock wait and the initial
     * timer.
     */
    void resumeUpload(RetryingUploadTask executor, ObservableEmitter<UploadResponse> emitter);

    /**
     * runUpload calls this when a request fails with 401.
     */
    @SuppressLint("CheckResult")
    void authorizeAndUpload(RetryingUploadTask executor, ObservableEmitter<UploadResponse> emitter);

    public static final class UploadHelper {
        public static void runUpload(UploadService service, RetryingUploadTask executor, ObservableEmitter<UploadResponse> emitter) {
            try {
                Intrinsics.checkNotNullParameter(executor, "executor");
                Intrinsics.checkNotNullParameter(emitter, "emitter");
                try {
                    // Failures that leave runWithRetry land in the handlers below.
                    executor.runWithRetry();
                } catch (IOException exception) {
                    // A network failure is reported as it is; no status-based recovery applies.
                    emitter.onError(exception);
                } catch (ProtocolException exception2) {
                    // The status code of the failing connection picks the recovery path.
                    switch (exception2.getCausingConnection().getResponseCode()) {
                        case 401:
                            // The token is refreshed and the upload then resumes; the emitter
                            // stays open meanwhile.
                            service.authorizeAndUpload(executor, emitter);
                            return;
                        case 409:
                            // Conflict: resume on PATCH, report success on POST
                            String method = exception2.getCausingConnection().getRequestMethod();

                            if (Intrinsics.areEqual(method, "PATCH")) {
                                service.resumeUpload(executor, emitter);
                            } else if (Intrinsics.areEqual(method, "POST")) {
                                // A conflict on the creating request is reported as a finished
                                // upload without sending any data.
                                emitter.onNext(UploadResponse.Success.INSTANCE);
                                emitter.onComplete();
                            }
                            // A 409 on any other method emits nothing and leaves the stream open.
                            return;
                        case 423:
                            // Wait ten seconds, then resume the upload
                            final class DelayedResume extends Lambda implements Function1 {
                                DelayedResume() {
                                    super(1);
                                }

                                @Override
                                public Object invoke(Object o) {
                                    invoke((Long) o);
                                    return Unit.INSTANCE;
                                }

                                public final void invoke(Long it) {
                                    service.resumeUpload(executor, emitter);
                                }
                            }
                            final Function1 delayedResume = new DelayedResume();
                            // The timer fires once on io after ten seconds, and the resume reuses
                            // the same task and emitter.
                            Observable.timer(10, TimeUnit.SECONDS)
                                    .observeOn(Schedulers.io()).subscribe(o -> callWithDelay(delayedResume, o));
                            return;
                        default:
                            // An exception occurred during the upload, send it back to the observer
                            emitter.onError(exception2);
                            return;
                    }
                }
            } catch (Throwable throwable) {
                // Any other throwable, including runtime errors from the handlers, is rethrown
                // unchecked.
                throw rethrow(throwable);
            }
        }

        private static void callWithDelay(Function1 function, Object o) {
            function.invoke(o);
        }

        @SuppressLint("CheckResult")
        public static void authorizeAndUpload(UploadService service, RetryingUploadTask executor, ObservableEmitter<UploadResponse> emitter) {
            Intrinsics.checkNotNullParameter(executor, "executor");
            Intrinsics.checkNotNullParameter(emitter, "emitter");
            Flowable<AccessToken> observeOn = service.accessTokenFlow();

            final class TokenHandler extends Lambda implements Function1 {
                public final void apply(AccessToken token) {
                    // The existing map is modified in place, so the identification headers from
                    // prepareUpload are kept and only Authorization is replaced.
                    Map headers = service.getTusClient().getHeaders();
                    if (headers != null) {
                        headers.put("Authorization", "Bearer " + token.getAccessToken());
                    }
                    // The map is written back before resuming, so the next request carries the new
                    // token.
                    service.getTusClient().setHeaders(headers);
                    service.resumeUpload(executor, emitter);
                }

                TokenHandler() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    apply((AccessToken) o);
                    return Unit.INSTANCE;
                }
            }
            final Function1 tokenHandler = new TokenHandler();
            Consumer<? super AccessToken> consumer = o -> callWith(tokenHandler, o);
            final class ErrorHandler extends Lambda implements Function1 {
                @Override
                public Object invoke(Object o) {
                    invoke((Throwable) o);
                    return Unit.INSTANCE;
                }

                public final void invoke(Throwable error) {
                    // A token failure ends the upload stream with that error.
                    Logger.LOG.logError("error " + error);
                    emitter.onError(error);
                }

                ErrorHandler() {
                    super(1);
                }
            }
            final Function1 errorHandler = new ErrorHandler();
            // The returned Disposable is not kept; the subscription lasts until the flow completes
            // or errors.
            observeOn.subscribe(consumer, o -> callWithError(errorHandler, o));

        }

        private static void callWith(Function1 function, Object o) {
            function.invoke(o);
        }

        private static void callWithError(Function1 function, Object o) {
            function.invoke(o);
        }

        public static Observable<UploadResponse> startUpload(UploadService service, UploadRequest uploadRequest) {
            try {
                Intrinsics.checkNotNullParameter(uploadRequest, "upload");
                // A malformed base URL throws here, when startUpload is called, not on subscribe.
                service.getTusClient().setUploadUrl(new URL(service.getConfigManager().getBaseUrl()));
                // Header setup and the first attempt run again for each subscription, on the io
                // scheduler.
                Observable subscribeOn = Observable.create(observableEmitter -> prepareUpload(service, uploadRequest, observableEmitter))
                        .subscribeOn(Schedulers.io());
                Intrinsics.checkNotNullExpressionValue(subscribeOn, "create<TusUploadResponse…scribeOn(Schedulers.io())");

                return subscribeOn;
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        private static void prepareUpload(UploadService service, UploadRequest upload, ObservableEmitter observableEmitter)
                throws IOException, ClassNotFoundException, GeneralSecurityException {
            Intrinsics.checkNotNullParameter(upload, "$upload");
            Intrinsics.checkNotNullParameter(observableEmitter, "emitter");
            // A new map replaces any previous headers on the client, so each upload starts with
            // fresh headers and a freshly read token.
            HashMap hashMap = new HashMap();
            hashMap.put("Accept", ServiceFactory.Companion.getAcceptHeader());
            hashMap.put("Blink-OS-Name", "Android");
            hashMap.put("Blink-App-Name", service.getAppName());
            hashMap.put("Blink-OS-Version", String.valueOf(AndroidVersionKt.getSdkInt()));
            hashMap.put("Blink-App-Version", ApplicationContextKt.asBuildConfigApplication(service.getContext()).getVersionName());
            String MODEL = Build.MODEL;
            Intrinsics.checkNotNullExpressionValue(MODEL, "MODEL");
            hashMap.put("Blink-Device-Model", MODEL);
            String MANUFACTURER = Build.MANUFACTURER;
            Intrinsics.checkNotNullExpressionValue(MANUFACTURER, "MANUFACTURER");
            hashMap.put("Blink-Device-Manufacturer", MANUFACTURER);
            hashMap.put("Blink-Client-Type", "Android");
            // readAccessToken may throw checked exceptions; thrown inside create, they reach the
            // subscriber as onError.
            hashMap.put("Authorization", "Bearer " + service.readAccessToken());
            service.getTusClient().setHeaders(hashMap);

            // The task reports to the same emitter the subscriber listens on.
            ChunkUploadTask chunkUploadTask = new ChunkUploadTask(service, upload, observableEmitter);
            // A 1 ms timer on io starts the first attempt through RetryUploadCallback instead of
            // inside this create callback.
            Observable timer = Observable.timer(1, TimeUnit.MILLISECONDS);
            Observable<Long> observeOn = timer.observeOn(Schedulers.io());

            final RetryUploadCallback retryUploadCallback = new RetryUploadCallback(service, chunkUploadTask, observableEmitter);
            observeOn.subscribe(o -> callWithTimer(retryUploadCallback, o));
        }

        private static void callWithTimer(Function1 function, Object o) {
            function.invoke(o);
        }

        // Rethrows checked exceptions without declaring them
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is erased, so the original throwable leaves unchanged; callers write
            // throw rethrow(x) so that Java flow analysis sees the branch end.
            throw (T) thrown;
        }
    }


}
