/*
 * Timer callback that starts or resumes an upload: it ignores the tick value and hands the stored
 * task and emitter to the service's resumeUpload. prepareUpload schedules it one millisecond after
 * the headers are set.
 */
package app.sync2;

import kotlin.Unit;

import io.reactivex.ObservableEmitter;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class RetryUploadCallback extends Lambda implements Function1 {
    final UploadService service;
    final ChunkUploadTask chunkTask;
    final ObservableEmitter<UploadResponse> responseEmitter;

    @Override
    public Object invoke(Object obj) {
        invoke((Long) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Long ignored) {
        service.resumeUpload(chunkTask, responseEmitter);
    }

    RetryUploadCallback(UploadService service, ChunkUploadTask chunkTask, ObservableEmitter<UploadResponse> responseEmitter) {
        super(1);
        this.service = service;
        this.chunkTask = chunkTask;
        this.responseEmitter = responseEmitter;
    }
}
