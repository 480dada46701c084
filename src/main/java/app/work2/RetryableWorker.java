/*
 * Turns a worker's reactive work into a WorkManager result. The helper routes the first value of
 * an Observable, or the value of a Single, into runWork. Any error from the source or from runWork
 * goes to resultForError. handleError and handleSuccess log under the worker's tag and return
 * retry, failure or success.
 */
package app.work2;

import androidx.work.ListenableWorker;

import logging.Logger;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.HttpException;
import retrofit2.Response;

public interface RetryableWorker {
    ListenableWorker.Result resultForError(Throwable error);

    ListenableWorker.Result runWork();

    String getTag();

    final class RetryableWorkerHelper {
        public static ListenableWorker.Result handleError(RetryableWorker worker, Throwable error) {
            Logger.Tree logger = Logger.tree;
            logger.log(worker.getTag() + " - Worker did error - attempting retry");
            if (error instanceof HttpException) {
                Response<?> response = ((HttpException) error).response();
                int code;
                if (response != null) {
                    code = response.code();
                } else {
                    // With no response the code is -1, which lies outside 400–499 and so retries.
                    code = -1;
                }
                // Only client errors other than 401 fail for good: 404 fails, while 401, 500 and
                // any non-HTTP error retry.
                if (400 <= code && code < 500 && code != 401) {
                    logger.log(worker.getTag() + " - Worker did fail");
                    return ListenableWorker.Result.failure();
                }
            }

            return ListenableWorker.Result.retry();
        }

        public static ListenableWorker.Result handleSuccess(RetryableWorker worker) {
            Logger.tree.log(worker.getTag() + " - Worker did succeed");
            return ListenableWorker.Result.success();
        }

        public static <T> Single<ListenableWorker.Result> toWorkerResult(RetryableWorker worker, Observable<T> receiver) {
            // firstOrError uses only the first item, and an empty Observable becomes a
            // NoSuchElementException that also reaches resultForError. The item's value is
            // ignored.
            return receiver.firstOrError()
                    .map(value -> worker.runWork())
                    .onErrorReturn(error -> worker.resultForError(error));
        }

        /**
         * An error ends in handleError's result (a retry or a failure), as in the Observable form
         * above.
         */
        public static <T> Single<ListenableWorker.Result> toWorkerResult(RetryableWorker worker, Single<T> receiver) {
            return receiver
                    .map(value -> worker.runWork())
                    .onErrorReturn(error -> worker.resultForError(error));
        }

        /** The Single form under the name the workers call. */
        public static <T> Single<ListenableWorker.Result> singleToWorkerResult(RetryableWorker worker, Single<T> receiver) {
            return toWorkerResult(worker, receiver);
        }

        /** The Observable form under the name the notification workers call. */
        public static <T> Single<ListenableWorker.Result> toResult(RetryableWorker worker, Observable<T> receiver) {
            return toWorkerResult(worker, receiver);
        }
    }
}
