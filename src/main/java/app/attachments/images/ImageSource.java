/*
 * Bridges Coil's callback-based loading to RxJava: an implementer exposes its ImageLoader, and the
 * helper turns a request builder into a cold Observable. Each subscription attaches a listener to
 * the builder, builds and enqueues the request, and registers a cancellable so that disposing the
 * subscription disposes Coil's request. The listener turns Coil's success into one Success
 * emission followed by completion, and Coil's error into onError with the error's throwable.
 */
package app.attachments.images;

import kotlin.jvm.internal.Intrinsics;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.request.SuccessResult;
import coil.request.Disposable;
import coil.request.ErrorResult;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

public interface ImageSource {
    ImageLoader getCoil();

    final class ImageSourceHelper {
        public static Observable<ImageResult> load(final ImageSource this$0, final ImageRequest.Builder imageRequest) {
            // this$0 is not checked here; subscribeRequest checks it when a subscription runs.
            Intrinsics.checkNotNullParameter(imageRequest, "imageRequest");
            // Observable.create defers all work until subscribe, so each subscriber enqueues its
            // own request from the same builder.
            Observable<ImageResult> create = Observable.create(new ObservableOnSubscribe() {
                @Override // io.reactivex.ObservableOnSubscribe
                public final void subscribe(ObservableEmitter observableEmitter) {
                    ImageSource.ImageSourceHelper.subscribeRequest(this$0, imageRequest, observableEmitter);
                }
            });
            Intrinsics.checkNotNullExpressionValue(create, "create { emitter ->\n    …ble.dispose() }\n        }");
            return create;
        }

        private static void subscribeRequest(ImageSource this$0, ImageRequest.Builder imageRequest, ObservableEmitter emitter) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(imageRequest, "$imageRequest");
            Intrinsics.checkNotNullParameter(emitter, "emitter");
            // The listener is set on the shared builder on every subscription, right before
            // build(). The same emitter is passed as both the error and the success target.
            final Disposable disposable = this$0.getCoil().enqueue(imageRequest.listener(new RequestListener(emitter, emitter)).build());
            // Cancels the pending image request when the subscriber disposes.
            emitter.setCancellable(new Cancellable() {
                @Override // io.reactivex.functions.Cancellable
                public final void cancel() {
                    ImageSource.ImageSourceHelper.disposeRequest(disposable);
                }
            });
        }

        /**
         * RxJava runs the emitter's cancellable on dispose and also after onComplete or onError,
         * so this is reached for finished requests as well.
         */
        private static void disposeRequest(Disposable disposable) {
            Intrinsics.checkNotNullParameter(disposable, "$disposable");
            disposable.dispose();
        }

        /**
         * Receives Coil's request callbacks; only success and error reach the emitters, while
         * start and cancel are ignored.
         */
        public static final class RequestListener implements ImageRequest.Listener {
            final ObservableEmitter<ImageResult> errorEmitter;
            final ObservableEmitter<ImageResult> successEmitter;

            @Override // app.viewrequest.ImageRequest.Listener
            public void onStart(ImageRequest request) {
            }

            @Override // app.viewrequest.ImageRequest.Listener
            public void onCancel(ImageRequest request) {
            }

            public RequestListener(ObservableEmitter<ImageResult> observableEmitter, ObservableEmitter<ImageResult> successEmitter) {
                this.errorEmitter = observableEmitter;
                this.successEmitter = successEmitter;
            }

            @Override // app.viewrequest.ImageRequest.Listener
            public void onSuccess(ImageRequest request, SuccessResult response) {
                // Exactly one item, then completion, per request; the zip in CoilAttachmentSource
                // needs one item from every source before it emits.
                this.successEmitter.onNext(ImageResult.Success.INSTANCE);
                this.successEmitter.onComplete();
            }

            @Override // app.viewrequest.ImageRequest.Listener
            public void onError(ImageRequest request, ErrorResult error) {
                // Forwards Coil's throwable, ending this Observable and, when zipped, the whole
                // combined stream.
                this.errorEmitter.onError(error.getThrowable());
            }
        }
    }
}
