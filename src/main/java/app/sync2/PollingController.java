/*
 * Drives a repeating poll loop against the authenticated API and keeps its progress in a shared
 * PollingState that every helper reads and mutates. startPolling pushes the stored container into
 * a PublishSubject. Each pushed container triggers pollOnce, whose result processResult folds into
 * the container. When that result has no error, it is pushed back into the same subject to request
 * the next sequence. A 15-second timer calls reinitializePolling when the last successful response
 * is more than 60 seconds old. Request and timer disposables are disposed before new ones are
 * stored or the state is replaced.
 */
package app.sync2;

import okhttp3.ResponseBody;

import com.welleno.android.core.data.exception.PollingException;
import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.polling.PollingContainer;
import com.welleno.android.core.data.model.remote.polling.PollingDataResource;

import app.util.RetryKt;
import app.util.TestRetryBlocker;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.subjects.PublishSubject;

import java.net.SocketTimeoutException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

import app.sync.SchedulerProvider;

/**
 * Implementations supply the state holder, the per-poll request and the hooks, while PollingHelper
 * holds the shared logic that works on them.
 */
public interface PollingController extends ApiServiceProvider {
    Observable<PollingContainer> observeUpdates();

    boolean shouldRetry(Throwable error);

    PollingState getPollingState();
    void setPollingState(PollingState pollingState);

    Observable<PollingContainer> pollOnce(PollingContainer pollingContainer);

    void reinitializePolling(String pollingId);
    boolean isErrorHandledElsewhere(int code);
    void onPollingReset();

    /**
     * Stateless helpers; every bit of state they touch lives in the controller's PollingState.
     */
    final class PollingHelper {
        public static void disposeRequestIfActive(PollingController pollingController) {
            // Returns early when no request was stored or it is already disposed, whereas
            // disposeRequest below only checks for null.
            if (pollingController.getPollingState().getRequestDisposable() == null || pollingController.getPollingState().getRequestDisposable().isDisposed()) {
                return;
            }
            pollingController.getPollingState().getRequestDisposable().dispose();
        }

        public static void restartPollingSession(PollingController pollingController) {
            // Stops the old loop before the reset hook runs, so its results are no longer
            // delivered.
            disposeRequest(pollingController);
            pollingController.onPollingReset();
        }

        public static void resetState(PollingController pollingController) {
            if (pollingController.getPollingState().getRequestDisposable() != null) {
                pollingController.getPollingState().getRequestDisposable().dispose();
            }
            // Clearing the session id makes isPolling false and makes startPolling fail until a
            // new id is set.
            pollingController.getPollingState().setContainer(PollingState.Factory.empty(""));
            pollingController.getPollingState().setSessionId(null);
            pollingController.getPollingState().setLastUpdated(null);
        }

        /**
         * Classifies a failed result. A socket timeout or IllegalArgumentException leaves the
         * container without an error, so the observer re-emits it and the same sequence id is
         * polled again. Any other throwable is attached as is. With no throwable, an error body
         * becomes PollingException.Network carrying the HTTP code.
         */
        private static PollingContainer handleResponseError(PollingController pollingController, PollingContainer pollingContainer, Throwable error, ResponseBody errorBody, int errorCode) {
            if (error != null) {
                boolean z = (error instanceof SocketTimeoutException) || (error instanceof IllegalArgumentException);
                if (!z) {
                    pollingContainer.setError(error);
                }
                if (error instanceof SocketTimeoutException) {
                    Timber.e("Thread: " + Thread.currentThread().getName() + ", SocketTimeoutException: Error occurred when making request, retrying");
                }
            } else if (errorBody != null) {
                pollingContainer.setError(new PollingException.Network(errorCode));
            }

            //always replace the container with the new one
            pollingController.getPollingState().setContainer(pollingContainer);

            return pollingContainer;
        }

        /**
         * Counts as success only with no throwable and either no response or a response without an
         * error body. For example, a 200 with a body goes to handleSuccess, while a 404 with an
         * error body goes to handleResponseError with code 404.
         */
        private static PollingContainer handleResult(PollingController pollingController, PollingContainer pollingContainer, Result<ApiResource<PollingDataResource>> result) {
            Response<ApiResource<PollingDataResource>> response = result.response();
            Throwable error = result.error();

            //Handle Error
            if (error == null && (response == null || response.errorBody() == null)) {
                pollingContainer = PollingHelper.handleSuccess(pollingController, pollingContainer, result);
            } else {
                // The response can be null when the call failed before any reply, so the body and
                // code fall back to null and 0.
                pollingContainer = PollingHelper.handleResponseError(pollingController, pollingContainer, error, response != null ? response.errorBody() : null, response != null ? response.code() : 0);
            }
            return pollingContainer;
        }

        /**
         * Stamps lastUpdated on every success, even with an empty body, and the timer's 60-second
         * staleness check reads that value.
         */
        private static PollingContainer handleSuccess(PollingController pollingController, PollingContainer pollingContainer, Result<ApiResource<PollingDataResource>> result) {
            //always replace last updated
            pollingController.getPollingState().setLastUpdated(DateTime.now());

            //Handle Response Body
            Response<ApiResource<PollingDataResource>> response = result.response();
            ApiResource<PollingDataResource> responseBody = response != null ? response.body() : null;
            // Without a body the previous resource, and so its next sequence id, is kept and
            // requested again.
            if (responseBody != null) {
                Timber.d("Thread: " + Thread.currentThread().getName() + ", Sequence %s received", pollingContainer.getCurrentResource().getData().getNextSequenceId());
                pollingContainer.setCurrentResource(responseBody);
                Timber.d("Thread: " + Thread.currentThread().getName() + ", New sequence number: %s", pollingContainer.getCurrentResource().getData().getNextSequenceId());
            }

            //always replace the container with the new one
            pollingController.getPollingState().setContainer(pollingContainer);
            return pollingContainer;
        }

        /**
         * Refuses a retry only for an HttpException whose code the controller handles elsewhere
         * and for TestRetryBlocker; every other throwable, including non-HTTP errors, is retried.
         */
        public static boolean isRetryable(PollingController pollingController, Throwable error) {
            if (error instanceof HttpException) {
                int code = ((HttpException) error).code();
                if (pollingController.isErrorHandledElsewhere(code)) {
                    Timber.d("Thread: " + Thread.currentThread().getName() + ", Error handled elsewhere, don't retry");
                    return false;
                }
            } else if (error instanceof TestRetryBlocker) {
                return false;
            }

            return true;
        }

        public static Observable<PollingContainer> startPolling(PollingController pollingController) {
            Timber.d("Thread: " + Thread.currentThread().getName() + ", startPolling");
            // Resuming needs a session id, which resetState clears, so a new session has to go
            // through startPollingWithId instead.
            if (pollingController.getPollingState().getSessionId() == null) {
                Observable<PollingContainer> error = Observable.error(new Throwable("Must call startPolling(String pollingId) if trying to instantiate new session. Use canPoll() to determine if you're in the correct state."));
                return error;
            }
            // A previous loop is stopped first so that it no longer writes results into the shared
            // state.
            disposeRequest(pollingController);
            PublishSubject<PollingContainer> publishSubject = PublishSubject.create();
            // Each container pushed into the subject starts one pollOnce, and the observer pushes
            // error-free results back into the same subject, which is what makes the loop repeat.
            // The Disposable is stored so that later calls can stop the loop.
            pollingController.getPollingState().setRequestDisposable((Disposable) publishSubject.flatMap(container -> pollingController.pollOnce(container)).observeOn(SchedulerProvider.UiThread.scheduler()).subscribeWith(createPollingObserver(pollingController, publishSubject)));
            // Seeds the loop with the stored container; PublishSubject does not replay, so a
            // subscriber only sees containers emitted after it subscribes.
            publishSubject.onNext(pollingController.getPollingState().getContainer());
            return publishSubject;
        }

        public static Observable<PollingContainer> pollWithRetry(PollingController pollingController, PollingContainer pollingContainer) {
            // Read here only for logging; the request reads the id again inside defer.
            Long nextSequenceId = pollingContainer.getCurrentResource().getData().getNextSequenceId();
            Timber.d("Thread: " + Thread.currentThread().getName() + ", START POLLING: Sequence Number: %s, Request ID: %s", nextSequenceId, pollingContainer.getPollingId());

            // defer rebuilds the request on every resubscription, so each retry makes a fresh
            // call, and shouldRetry decides whether a given failure is retried at all.
            Observable observeOn = RetryKt.retryWhenObservable(
                    Observable.defer(() -> {
                        return getRequestObservable(pollingController, pollingContainer);
                    }), 1.5d, 16.0d, error -> pollingController.shouldRetry(error)).observeOn(SchedulerProvider.UiThread.scheduler()
            );

            // Each Result is folded into this same container by processResult, which also stores
            // the container in the polling state.
            Observable<PollingContainer> map = observeOn
                    .map(resource -> PollingHelper.processResult(pollingController, pollingContainer, (Result<ApiResource<PollingDataResource>>) resource));
            return (Observable<PollingContainer>) map;
        }

        private static ObservableSource<Result<ApiResource<PollingDataResource>>> getRequestObservable(PollingController pollingController, PollingContainer pollingContainer) {
            // Sends the polling id with the next sequence id taken from the current resource, so
            // each request follows on from the previous response.
            return pollingController.getAuthenticated().startPolling(pollingContainer.getPollingId(), pollingContainer.getCurrentResource().getData().getNextSequenceId());
        }

        /**
         * Starts a new session: both disposables are cancelled, and then the whole state object is
         * replaced with one built from the id before updates are observed.
         */
        public static Observable<PollingContainer> startPollingWithId(PollingController pollingController, String pollingId) {
            Timber.d("Thread: " + Thread.currentThread().getName() + ", startPolling with ID");
            if (pollingController.getPollingState().getTimerDisposable() != null) {
                pollingController.getPollingState().getTimerDisposable().dispose();
            }
            if (pollingController.getPollingState().getRequestDisposable() != null) {
                pollingController.getPollingState().getRequestDisposable().dispose();
            }
            pollingController.setPollingState(PollingState.Factory.withId(pollingId));
            return pollingController.observeUpdates();
        }

        /**
         * Replaces any running timer so only one ticks at a time. Each 15-second tick runs
         * timerConsumer on the UI scheduler, and errors go to PollingTimerErrorLogger.
         */
        public static void startTimer(PollingController pollingController) {
            if (pollingController.getPollingState().getTimerDisposable() != null) {
                pollingController.getPollingState().getTimerDisposable().dispose();
            }

            pollingController.getPollingState().setTimerDisposable(
                    Observable.interval(15, TimeUnit.SECONDS)
                        .observeOn(SchedulerProvider.UiThread.scheduler())
                        .subscribe(
                                timerConsumer(pollingController),
                                error -> PollingTimerErrorLogger.INSTANCE.invoke(error),
                                PollingHelper::onTimerComplete));
        }

        private static void onTimerComplete() {
            Timber.d("Thread: " + Thread.currentThread().getName() + ", Polling timer complete.");
        }

        // Restarts polling when the last successful response is more than 60 seconds old.
        private static Consumer<Long> timerConsumer(PollingController pollingController) {
            return it -> {
                // A null lastUpdated, as after resetState, never triggers a restart. For example,
                // a lastUpdated 75 s ago gives 75 > 60 and restarts polling, while exactly 60 s
                // does not.
                if (pollingController.getPollingState().getLastUpdated() != null && Seconds.secondsBetween(pollingController.getPollingState().getLastUpdated(), DateTime.now()).isGreaterThan(Seconds.seconds(60))) {
                    Timber.d("Thread: " + Thread.currentThread().getName() + ", PollingTimer: Polling wasn't running");
                    // Mask 1 selects the default, so reinitializePolling receives a null polling
                    // id.
                    reinitializePollingWithDefaults(pollingController, null, 1, null);
                } else {
                    Timber.d("Thread: " + Thread.currentThread().getName() + ", PollingTimer: Polling is running");
                }
            };
        }

        public static void disposeTimer(PollingController pollingController) {
            if (pollingController.getPollingState().getTimerDisposable() != null) {
                pollingController.getPollingState().getTimerDisposable().dispose();
            }
        }

        /**
         * Public entry used by the map in pollWithRetry; it only delegates to handleResult.
         */
        public static final PollingContainer processResult(PollingController pollingController, PollingContainer pollingContainer, Result<ApiResource<PollingDataResource>> result) {
            return PollingHelper.handleResult(pollingController, pollingContainer, result);
        }

        /**
         * Polling is defined by a stored session id, not by a live request.
         */
        public static boolean isPolling(PollingController pollingController) {
            return pollingController.getPollingState().getSessionId() != null;
        }

        private static void disposeRequest(PollingController pollingController) {
            if (pollingController.getPollingState().getRequestDisposable() != null) {
                pollingController.getPollingState().getRequestDisposable().dispose();
            }
        }

        /**
         * Builds the subscriber that closes the loop. Error-free containers go back into the
         * subject, while a container carrying an error terminates the subject, so its subscribers
         * must start over.
         */
        private static DisposableObserver<PollingContainer> createPollingObserver(PollingController pollingController, PublishSubject<PollingContainer> publishSubject) {
            return new DisposableObserver<PollingContainer>() {
                private final void reportError(PublishSubject<PollingContainer> subject, Throwable e) {
                    Timber.e("Thread: " + Thread.currentThread().getName() + ", Polling onNext: There has been an error. You must start polling from fresh!");
                    // After onError a PublishSubject delivers nothing further, so the loop stops
                    // here.
                    subject.onError(e);
                }

                private final void handleUpdate(PollingContainer updatedContainer) {
                    if (updatedContainer.getError() == null) {
                        publishSubject.onNext(updatedContainer);
                    } else {
                        Throwable error = updatedContainer.getError();
                        Objects.requireNonNull(error);
                        reportError(publishSubject, error);
                        // Cleared after reporting so this container object no longer carries the
                        // error.
                        updatedContainer.setError(null);
                    }
                }

                @Override
                public void onNext(PollingContainer updatedContainer) {
                    Timber.d("Thread: " + Thread.currentThread().getName() + ", Polling onNext: Handling");
                    handleUpdate(updatedContainer);
                }

                @Override
                public void onError(Throwable e) {
                    // Upstream errors end the loop but reach only this log, not the subject's
                    // subscribers.
                    Timber.e("Thread: " + Thread.currentThread().getName() + ", Polling onError: Ignored, handled elsewhere");
                }

                @Override
                public void onComplete() {
                    Timber.d("Thread: " + Thread.currentThread().getName() + ", Polling onComplete: Ignored, handled elsewhere");
                }
            };
        }

        /**
         * True only for HTTP 404 and 422.
         */
        public static boolean isNotFoundOrUnprocessable(PollingController pollingController, int code) {
            return code == 404 || code == 422;
        }

        // Bit 0 of the mask means pollingId was omitted and defaults to null.
        public static void reinitializePollingWithDefaults(PollingController pollingController, String str, int i, Object obj) {
            // A non-null last argument is rejected, so callers pass null there.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reinitializePolling");
            }
            if ((i & 1) != 0) {
                str = null;
            }
            pollingController.reinitializePolling(str);
        }
    }
}
