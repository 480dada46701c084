/*
 * One attempt at a tus upload: it creates the upload for the request on the service's client,
 * sends it chunk by chunk while reporting each chunk to the emitter, then finishes and completes
 * the stream. Exceptions leave attempt and go to whoever called runWithRetry, which is runUpload
 * in UploadService.
 */
package app.sync2;

import app.upload.RetryingUploadTask;
import io.tus.java.client.TusUploader;

import io.reactivex.ObservableEmitter;
import io.tus.java.client.ProtocolException;

import java.io.IOException;

import logging.Logger;

import zh.UploadRequest;

public final class ChunkUploadTask extends RetryingUploadTask {
  final UploadService service;
  final UploadRequest upload;
  final ObservableEmitter<UploadResponse> emitter;

  ChunkUploadTask(UploadService service, UploadRequest upload, ObservableEmitter<UploadResponse> emitter) {
    this.service = service;
    this.upload = upload;
    this.emitter = emitter;
  }

  @Override
  protected void attempt() throws ProtocolException, IOException {
    UploadService uploadService = service;
    UploadRequest uploadRequest = upload;
    TusUploader tusUpload = uploadService.getTusClient().createUpload(uploadRequest);
    // 1048576 = 1024 × 1024 bytes per chunk.
    tusUpload.setChunkSize(1048576);
    int chunkSize;
    do {
      chunkSize = tusUpload.uploadChunk();
      long size = uploadRequest.getSize();
      // Used only for the log line; for example, an offset of 524288 in a 1048576-byte file gives
      // 50.0.
      double percentage = (double) tusUpload.getOffset() / size * 100;
      // Progress carries the byte count this chunk returned, not the percentage, and the final
      // pass, where uploadChunk returns -1, also emits Progress(-1).
      emitter.onNext(new UploadResponse.Progress(chunkSize));
      Logger.LOG.log("Upload " + uploadRequest.getFileName() + " at " + percentage + "%.");
    } while (chunkSize > -1);
    tusUpload.finish();
    emitter.onNext(UploadResponse.Success.INSTANCE);
    emitter.onComplete();
    Logger.LOG.log("Upload finished " + uploadRequest.getFileName() + " " + tusUpload.getUploadURL());
  }
}
