/*
 * Supplies the device's Firebase Cloud Messaging token as a one-shot Observable. observe is cold:
 * each subscription calls fetchToken, which starts a new getToken task and wires its three
 * outcomes to the emitter. Success emits the token and completes, cancellation ends in an error
 * with a plain Throwable, and failure is logged and ends in an error with the exception wrapped in
 * FirebaseRegistrationException.
 */
package app.sync;

import logging.Logger;
import app.sync.errors.FirebaseRegistrationException;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FcmTokenSource implements PushTokenProvider {
    private static final void fetchToken(final ObservableEmitter<String> emitter) {
        Task<String> fcmToken = FirebaseMessaging.getInstance().getToken();
        // Success goes through TokenCallback, a Kotlin Function1, rather than straight to the
        // emitter; with no executor given, the Task listeners run on the main thread once the task
        // finishes.
        final Function1 tokenCallback = new TokenCallback(emitter);
        fcmToken.addOnSuccessListener(token -> fetchToken$lambda$4(tokenCallback, token))
                .addOnCanceledListener(() -> fetchToken$lambda$5(emitter))
                .addOnFailureListener(it -> fetchToken$lambda$6(emitter,(Exception)it));
    }

    private static final void fetchToken$lambda$4(final Function1 tmp0, final Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private static final void fetchToken$lambda$5(final ObservableEmitter $emitter) {
        Intrinsics.checkNotNullParameter($emitter, "$emitter");
        // Cancellation carries no cause, so this message is all subscribers get.
        Throwable cancelledException = new Throwable("Cancelled: Unknown error occurred getting FirebaseInstanceId");
        $emitter.onError(cancelledException);
    }

    private static final void fetchToken$lambda$6(final ObservableEmitter $emitter,final Exception it) {
        Intrinsics.checkNotNullParameter($emitter, "$emitter");
        Intrinsics.checkNotNullParameter(it, "it");
        FirebaseRegistrationException firebaseException = new FirebaseRegistrationException(it);
        // Logged before the error is sent, so the failure is recorded even when the subscriber
        // ignores errors.
        Logger.AppLog.logError(firebaseException);
        $emitter.onError(firebaseException);
    }

    @Override

    public Observable<String> observe() {
        // Nothing runs until subscription, and two subscribers start two token requests.
        Observable<String> created = Observable.create((owner) -> FcmTokenSource.fetchToken(owner));
        Intrinsics.checkNotNullExpressionValue(created, "create { emitter ->\n    …              }\n        }");
        return created;
    }

    final static class TokenCallback extends Lambda implements Function1 {
        final ObservableEmitter<String> emitter;

        TokenCallback(final ObservableEmitter<String> emitter) {
            super(1);
            this.emitter = emitter;
        }

        @Override
        public Object invoke(final Object p1) {
            // The untyped invoke casts its argument to String and returns Unit, as Kotlin expects
            // of a Function1.
            invoke((String) p1);
            return Unit.INSTANCE;
        }

        public final void invoke(final String token) {
            Logger.AppLog.log("FCM Token received");
            // Completing right after the one token means each subscription emits at most once.
            this.emitter.onNext(token);
            this.emitter.onComplete();
        }
    }
}
