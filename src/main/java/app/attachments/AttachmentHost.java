/*
 * Drives the attachment flow for a host screen. Actions on the host start a chooser sheet, a
 * document picker or camera capture, each marked with a request code; onActivityResult routes the
 * result by that code. Images are decoded, rotated and cached, videos are copied and given a
 * thumbnail, and any other file is copied and saved as is. The host owns all state: the capture
 * uri, the pending file name, the pending count, the delayed dialog tasks and the subscriptions.
 * Each finished item should report back through onAttachmentProcessed, and onAttachmentFinished
 * counts those reports down to onAllAttachmentsDone.
 */
package app.attachments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

import kotlin.jvm.functions.Function1;

import app.attachments.images.AttachmentImages;
import app.attachments.images.ImageResult;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import logging.AppLog;

import com.jakewharton.rxrelay2.PublishRelay;

import attachment.sheet.AttachmentBottomSheet;
import attachment.sheet.AttachmentClick;

import app.editor.spans.IoErrorsKt;
import spans.MediaUrlBuilder;

import app.sync.ConfigManager;
import app.sync.SyncManager;

import kotlin.text.StringsKt;

import app.util.AndroidVersionKt;
import app.util.AttachmentSource;
import app.util.AttachmentUtilsKt;
import app.util.FileHelper;
import app.util.FileUtilsKt;
import app.util.MimeUtilsKt;
import app.util.TextUtilsKt;
import app.util.UriUtilsKt;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.image.ImageSize;
import com.welleno.android.ui.base.BaseFragment;
import com.welleno.android.ui.base.PermissionResult;
import com.welleno.android.ui.main.BrandingProgressView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

public interface AttachmentHost {
    /**
     * Runs the delayed tasks that show and dismiss the fetching dialog, so adding and removing
     * callbacks must use this same handler.
     */
    Handler getHandler();

    /**
     * Read as the camera's output extra and again when the capture result comes back, so it must
     * return the same uri across the camera round trip.
     */
    Uri getOutputUri();

    /**
     * A non-null task means a dialog show is already queued or has run; scheduleCacheDialog uses
     * this to avoid queueing twice.
     */
    Runnable getAddDialogTask();

    void setAddDialogTask(Runnable runnable);

    Runnable getRemoveDialogTask();

    ConfigManager getConfigManager();

    SyncManager getDataManager();

    AttachmentImages getImageCache();

    CompositeDisposable getDisposables();

    BaseFragment getHostFragment();

    void onClipDataPicked(ClipData data);

    void setCaptureUri(Uri uri);

    /**
     * Number of items still being processed; set before work starts and decreased by one in
     * onAttachmentFinished.
     */
    void setPendingCount(int count);

    void showProgress();

    void saveAttachment(Uri uri, String appId, String fileName, String mimeType, Long fileSize);

    void setPendingFileName(String id);

    void onImageReady(Bitmap bitmap, String id, Uri uri, String fileName, String mimeType);

    void onVideoReady(Bitmap thumbnailBitmap, String id, Uri uri, String fileName, String mimeType);

    void onAttachmentProcessed();

    void onAllAttachmentsDone();

    int getPendingCount();

    Disposable getCurrentSubscription();

    void setSubscription(Disposable current);

    /**
     * Shared relay between the chooser sheet, which pushes clicks into it, and showUploadChooser,
     * which listens to it.
     */
    PublishRelay<AttachmentClick> getActionStream();

    /**
     * Arguments arrive from the chooser clicks in showUploadChooser; for photo and media item
     * clicks the second argument is the isMediaItem flag.
     */
    void setLoadingState(boolean loading, boolean showVideoOption, boolean allowMultipleOption);

    void handleAction(AttachmentClick.CaptureMedia action);

    void setCacheDialog(Dialog dialog);

    Dialog getCacheDialog();

    View getContainer();

    void hideLoading();

    void onContentUriReceived(Uri uri);

    void onCacheNoSpace();

    void onCacheFailed();

    /**
     * Stores the posted dismiss runnable so the host can cancel it later.
     */
    void setDismissTask(Runnable task);

    /**
     * Stateless helpers that take the host as their first argument and keep every piece of state
     * on it, so several hosts can share them.
     */
    final class AttachmentActions {
        /**
         * Cancels any queued show and remove tasks and clears the add task, so a show that has not
         * yet run never appears. The dialog is dismissed 100 ms later, and the dismiss task reads
         * the host's dialog only when it runs.
         */
        public static void replaceCacheDialog(AttachmentHost host) {
            AppLog.INSTANCE.debug("Removing cache dialog " + host.getAddDialogTask());
            Runnable addTask = host.getAddDialogTask();
            if (addTask != null) {
                host.getHandler().removeCallbacks(addTask);
            }
            // Clearing the add task lets the next scheduleCacheDialog call queue a new dialog.
            host.setAddDialogTask(null);
            Runnable removeTask = host.getRemoveDialogTask();
            if (removeTask != null) {
                host.getHandler().removeCallbacks(removeTask);
            }
            Runnable dismissTask = () -> {
                Dialog dialog = host.getCacheDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                AppLog.INSTANCE.debug("Removed cache dialog");
            };
            host.getHandler().postDelayed(dismissTask, 100L);
            host.setDismissTask(dismissTask);
        }

        /**
         * Queues a non-cancelable progress dialog to appear after 100 ms, so quick work finishes
         * before any dialog flashes; replaceCacheDialog cancels it in time.
         */
        public static void scheduleCacheDialog(AttachmentHost host) {
            // The add task stays set after it has run, so further calls do nothing until
            // replaceCacheDialog clears it.
            if (host.getAddDialogTask() != null) {
                return;
            }
            AppLog.INSTANCE.debug("Will add cache dialog");
            Runnable addTask = () -> {
                Context context = host.getContainer().getContext();
                BrandingProgressView progress = new BrandingProgressView(context);
                Context context2 = host.getContainer().getContext();
                host.setCacheDialog(new MaterialAlertDialogBuilder(context2)
                        .setView(progress)
                        .setTitle(R.string.fetching)
                        .setCancelable(false)
                        .show());
                AppLog.INSTANCE.debug("Added cache dialog");
            };
            host.getHandler().postDelayed(addTask, 100L);
            host.setAddDialogTask(addTask);
        }

        /**
         * Asks for the camera permission and, once it is granted, starts photo or video capture
         * depending on the action's subtype.
         */
        public static void requestCameraPermission(AttachmentHost host,
                                                   AttachmentClick.CaptureMedia action) {
            // Kotlin function object of arity one; the generic invoke casts its argument, calls
            // the typed overload and returns Unit as Kotlin expects.
            final class PermissionCallback extends Lambda implements Function1 {

                PermissionCallback() {
                    super(1);
                }

                @Override
                public Object invoke(Object p1) {
                    invoke((PermissionResult) p1);
                    return Unit.INSTANCE;
                }

                public final void invoke(PermissionResult accepted) {
                    // Other CaptureMedia subtypes get no response even when the permission is
                    // granted.
                    if (accepted == PermissionResult.OK) {
                        if (action instanceof AttachmentClick.CaptureMedia.TakePhoto) {
                            forwardPhotoCapture(host);
                        } else if (action instanceof AttachmentClick.CaptureMedia.TakeVideo) {
                            forwardVideoCapture(host);
                        }
                    } else if (accepted == PermissionResult.NEVER) {
                        BaseFragment fragment = host.getHostFragment();
                        Object[] formatArgs = new Object[1];
                        Context context = host.getHostFragment().getContext();
                        AttachmentSource foundSource;
                        // The application context supplies the title for the message only when it
                        // implements AttachmentSource; otherwise the format argument is null.
                        if (context != null) {
                            Context applicationContext = context.getApplicationContext();
                            if (applicationContext instanceof AttachmentSource) {
                                foundSource = (AttachmentSource) applicationContext;
                            } else {
                                foundSource = null;
                            }
                        } else {
                            foundSource = null;
                        }
                        AttachmentSource attachmentSource = foundSource;
                        formatArgs[0] = attachmentSource != null ? attachmentSource.getTitle() : null;
                        String message = fragment.getString(R.string.camera_permission_required, formatArgs);
                        // The snackbar's Settings action sends the user to the app settings, where
                        // a permanently denied permission can still be granted.
                        Snackbar.make(host.getContainer(), message, BaseTransientBottomBar.LENGTH_SHORT)
                                .setAction(R.string.settings, v -> host.getHostFragment().openAppSettings())
                                .show();
                    }

                }

            }

            PermissionCallback callback = new PermissionCallback();
            host.getHostFragment().requestPermission(callback, Manifest.permission.CAMERA);

        }

        /**
         * Opens the system document picker with request code 1333, which onActivityResult routes
         * to the clip data or single uri handling.
         */
        public static void pickDocuments(AttachmentHost host, boolean showImages,
                                         boolean isMediaItem,
                                         boolean allowMultipleSelection) {
            // With showImages and isMediaItem both true the picker gets the preview types, with
            // showImages alone the image types, and otherwise the single wildcard.
            String[] mimeTypes = showImages ? isMediaItem ? AttachmentUtilsKt.getPreviewMimeTypes() : AttachmentUtilsKt.getImageMimeTypes() : new String[]{"*/*"};

            Intent it = new Intent("android.intent.action.OPEN_DOCUMENT");

            // The wildcard base type lets the mime types extra narrow the choice; an empty array
            // adds no filter at all.
            it.setType("*/*");
            if (mimeTypes.length != 0) {
                it.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
            }

            it.putExtra("android.intent.extra.ALLOW_MULTIPLE", allowMultipleSelection);

            host.getHostFragment().startActivityForResult(it, 1333);
        }

        /**
         * Starts the system camera with request code 1332 so that the photo is written to a file
         * created here.
         */
        private static void forwardPhotoCapture(AttachmentHost host) {
            // The pending id is recorded before any check, so it stays set even if no camera app
            // resolves or the file cannot be made.
            String pendingId = createPendingFileName(host);
            Intent it = new Intent("android.media.action.IMAGE_CAPTURE");
            Context context = host.getHostFragment().getContext();
            PackageManager packageManager = context != null ? context.getPackageManager() : null;
            // Without a package manager or a matching camera activity nothing is started and no
            // result will arrive.
            if (packageManager != null && it.resolveActivity(packageManager) != null) {
                File photoFile = null;
                try {
                    if (false) {
                        // createFile declares no IOException but may still throw one
                        throw new IOException();
                    }
                    photoFile = FileHelper.INSTANCE.createFile(pendingId, host.getHostFragment().requireContext());
                } catch (IOException e) {
                    AppLog.INSTANCE.error(e, "Error creating file");
                }

                if (photoFile != null) {
                    Uri uri = FileUtilsKt.getUriForFile(photoFile, host.getHostFragment().requireContext());
                    // The capture uri is stored before getOutputUri is read for the output extra.
                    host.setCaptureUri(uri);
                    it.putExtra("output", host.getOutputUri());
                    // On these older releases the write grant flag covers only uris carried in the
                    // data or clip data, so the output uri is also placed in clip data.
                    if (AndroidVersionKt.isPreLollipop()) {
                        ContentResolver resolver = host.getHostFragment().requireContext().getContentResolver();
                        it.setClipData(ClipData.newUri(resolver, "A photo", host.getOutputUri()));
                    }

                    it.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    host.getHostFragment().startActivityForResult(it, 1332);
                }
            }

        }


        /**
         * Starts video capture with request code 1331, writing to a file named after a new pending
         * id.
         */
        private static void forwardVideoCapture(AttachmentHost host) {
            boolean hasCamera = host.getHostFragment().requireContext().getPackageManager().hasSystemFeature("android.hardware.camera.any");
            if (!hasCamera) {
                // A missing camera feature is only logged; the intent is still resolved and
                // started if possible.
                AppLog.INSTANCE.warn("Show error, not sure how you normally do this..");
            }

            String pendingId = createPendingFileName(host);
            Intent it = new Intent("android.media.action.VIDEO_CAPTURE");
            if (it.resolveActivity(host.getHostFragment().requireContext().getPackageManager()) != null) {
                File videoFile = null;

                try {
                    if (false) {
                        // createFile declares no IOException but may still throw one
                        throw new IOException();
                    }
                    videoFile = FileHelper.INSTANCE.createFile(pendingId, host.getHostFragment().requireContext());
                } catch (IOException e) {
                    AppLog.INSTANCE.error(e, "Error creating file");
                }

                if (videoFile != null) {
                    Uri uri = FileUtilsKt.getUriForFile(videoFile, host.getHostFragment().requireContext());
                    host.setCaptureUri(uri);
                    AppLog.INSTANCE.info("Requesting video to be recorded on " + host.getOutputUri());
                    // A value of 1 for the video quality extra asks for high quality.
                    it.putExtra("android.intent.extra.videoQuality", 1);
                    it.putExtra("output", host.getOutputUri());
                    if (AndroidVersionKt.isPreLollipop()) {
                        ContentResolver resolver = host.getHostFragment().requireContext().getContentResolver();
                        it.setClipData(ClipData.newUri(resolver, "A video", host.getOutputUri()));
                    }

                    it.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    host.getHostFragment().startActivityForResult(it, 1331);
                }
            }

        }

        /**
         * The generated id is both stored on the host and returned, so the created file and the
         * host's pending name match.
         */
        private static String createPendingFileName(AttachmentHost host) {
            String timeStamp = TextUtilsKt.generateAppId();
            host.setPendingFileName(timeStamp);
            return timeStamp;
        }

        /**
         * Handles every picker and camera result. The work runs on an io thread through a
         * single-item Observable whose value is ignored, and results other than RESULT_OK are
         * dropped.
         */
        @SuppressLint("CheckResult")
        public static void onActivityResult(AttachmentHost host, int requestCode, int resultCode,
                                            Intent data) {
            final class ResultHandler extends Lambda implements Function1 {

                ResultHandler() {
                    super(1);
                }

                @Override
                public Object invoke(Object p1) {
                    invoke((Integer) p1);
                    return Unit.INSTANCE;
                }

                public final void invoke(Integer integer) {
                    if (resultCode == Activity.RESULT_OK) {
                        switch (requestCode) {
                            case 1332:
                                // For photos the result intent is not read; the image is expected
                                // at the uri passed as the output extra.
                                Uri photoUri = host.getOutputUri();
                                if (photoUri != null) {
                                    host.setPendingCount(1);
                                    host.showProgress();
                                    processImageUri(host, photoUri);
                                }
                                break;
                            case 1333:
                                if (data != null) {
                                    ClipData pickedClip = data.getClipData();
                                    // A multiple selection arrives as clip data and takes
                                    // priority; a single pick then falls back to the intent's data
                                    // uri.
                                    if (pickedClip != null) {
                                        host.onClipDataPicked(pickedClip);
                                        break;
                                    }
                                }

                                if (data != null) {
                                    Uri pickedUri = data.getData();
                                    if (pickedUri != null) {
                                        host.onContentUriReceived(pickedUri);
                                    }
                                }
                                break;
                            case 1331:
                                // An EXTRA_URI extra in the result takes priority over the uri
                                // passed to the camera.
                                Uri videoUri = data != null && data.hasExtra("EXTRA_URI") ? (Uri) data.getParcelableExtra("EXTRA_URI") : host.getOutputUri();
                                if (videoUri != null) {
                                    host.setPendingCount(1);
                                    host.showProgress();
                                    processVideoUri(host, videoUri);
                                }
                        }
                    }

                }

            }

            // The subscription is not kept, so this work cannot be disposed once started.
            Observable observable = Observable.just(1).subscribeOn(Schedulers.io());

            Function1 handler = new ResultHandler();
            observable.subscribe(value -> invokeOnNext(handler, value));
        }

        /**
         * Bridges the Rx consumer to the Kotlin function object; the handlers above ignore the
         * value they receive.
         */
        private static void invokeOnNext(Function1 handler, Object value) {
            handler.invoke(value);
        }

        /**
         * Tells the host whether the failure was a full disk or some other cache error, then logs
         * it.
         */
        private static void onCacheError(AttachmentHost host, IOException error) {
            if (IoErrorsKt.isNoSpaceLeft(error)) {
                host.onCacheNoSpace();
            } else {
                host.onCacheFailed();
            }

            AppLog.INSTANCE.error(error, "Error caching file");
        }

        /**
         * Routes one picked uri by its mime type: images to processImageUri, videos to
         * processVideoUri unless video is disabled, and everything else, disabled videos included,
         * to a plain copy.
         */
        private static void processPickedUri(AttachmentHost host, Uri uri) {
            Context context = host.getHostFragment().getContext();
            ContentResolver resolver = context != null ? context.getContentResolver() : null;
            // With no context or a null uri, only a log line is written and onAttachmentProcessed
            // is not called.
            if (resolver == null || uri == null) {
                AppLog.INSTANCE.info("Content resolver expected but was null, continuing without error");
            } else if (AttachmentUtilsKt.isImageMimeType(UriUtilsKt.getMimeType(uri, resolver))) {
                processImageUri(host, uri);
            } else if (AttachmentUtilsKt.isVideoMimeType(UriUtilsKt.getMimeType(uri, resolver)) && !host.getDataManager().isVideoDisabled()) {
                processVideoUri(host, uri);
            } else {
                String appId = TextUtilsKt.generateAppId();

                try {
                    // The copy is named by the new app id; the display name, extension and size
                    // are read from the source uri, not from the copy.
                    File destinationFile = FileUtilsKt.copyUriToFile(uri, host.getHostFragment().requireContext(), appId);
                    Context currentContext = host.getHostFragment().getContext();
                    resolver = currentContext != null ? currentContext.getContentResolver() : null;
                    String fileName = UriUtilsKt.getFileName(uri, resolver);
                    String fileType = MimeUtilsKt.getFileExtension(fileName);
                    currentContext = host.getHostFragment().getContext();
                    resolver = currentContext != null ? currentContext.getContentResolver() : null;
                    long resolved = UriUtilsKt.getFileSize(uri, resolver);
                    // A size of -1 is passed as null; for example, a resolved 2048 becomes the
                    // boxed 2048 and -1 becomes null.
                    Long fileSize = resolved != -1L ? Long.valueOf(resolved) : null;
                    // The extension from the file name is passed in the host's mime type argument.
                    host.saveAttachment(FileUtilsKt.getUriForFile(destinationFile, host.getHostFragment().requireContext()), appId, fileName, fileType, fileSize);
                    host.onAttachmentProcessed();
                } catch (IOException e) {
                    // The host is told the item has finished before the error is reported, so the
                    // count still moves on a failed copy.
                    host.onAttachmentProcessed();
                    onCacheError(host, e);
                }
            }

        }

        /**
         * Sets the pending count to the number of items, so an empty clip gives 0, then processes
         * each uri in turn on the calling thread.
         */
        public static void processClipData(AttachmentHost host, ClipData data) {
            host.setPendingCount(data.getItemCount());
            host.showProgress();
            int index = 0;

            for (int itemCount = data.getItemCount(); index < itemCount; ++index) {
                processPickedUri(host, data.getItemAt(index).getUri());
            }
        }

        /**
         * Processes a single picked uri on an io thread; the disposable joins the host's set so it
         * is disposed along with it.
         */
        public static void processSingleUri(AttachmentHost host, Uri uri) {
            host.setPendingCount(1);
            host.showProgress();
            CompositeDisposable disposables = host.getDisposables();
            Observable observable = Observable.just(uri).observeOn(Schedulers.io());

            final class PickedUriHandler extends Lambda implements Function1 {

                PickedUriHandler() {
                    super(1);
                }

                @Override
                public Object invoke(Object p1) {
                    invoke((Uri) p1);
                    return Unit.INSTANCE;
                }

                /**
                 * Uses the captured uri rather than the emitted value; both refer to the same
                 * object.
                 */
                public final void invoke(Uri value) {
                    processPickedUri(host, uri);
                }

            }

            Function1 handler = new PickedUriHandler();
            disposables.add(observable.subscribe(value -> invokeOnNext(handler, value)));
        }

        @SuppressLint("CheckResult")
        private static void processImageUri(AttachmentHost host, Uri uri) {
            // The holder lets the inner handler class read the bitmap after it is replaced by the
            // rotated copy.
            ObjectRef<Bitmap> bitmap = new ObjectRef<>();
            bitmap.element = FileUtilsKt.decodeSampledBitmap(uri, host.getHostFragment().requireContext(), 1000, 1000);
            ExifInterface it = FileUtilsKt.readExifInterface(uri, host.getHostFragment().requireContext());
            // Without EXIF data the rotation is 0 degrees, which leaves the bitmap as decoded.
            float degrees = it != null ? FileUtilsKt.getRotationDegrees(it) : 0.0F;
            Matrix rotationMatrix = new Matrix();
            rotationMatrix.setRotate(degrees);
            if (bitmap.element != null) {
                // With a 90 degree rotation an 800 by 600 bitmap becomes 600 by 800; filtering is
                // off.
                bitmap.element = Bitmap.createBitmap(bitmap.element, 0, 0, bitmap.element.getWidth(), bitmap.element.getHeight(), rotationMatrix, false);
                String appId = TextUtilsKt.generateAppId();
                String name = "IMG_" + appId;
                File file = FileHelper.INSTANCE.createFile(appId, host.getHostFragment().requireContext());

                try {
                    if (false) {
                        // saveBitmap declares no IOException but may still throw one
                        throw new IOException();
                    }
                    FileHelper.saveBitmap(bitmap.element, file);
                } catch (IOException e) {
                    // A failed save is reported, but the flow continues and still passes the
                    // file's uri to the cache.
                    onCacheError(host, e);
                }

                String absolutePath = file.getAbsolutePath();
                Uri destinationUri = FileUtilsKt.getUriForPath(absolutePath, host.getHostFragment().requireContext());

                final class CacheErrorHandler extends Lambda implements Function1 {

                    CacheErrorHandler() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object p1) {
                        invoke((Throwable) p1);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(Throwable it) {
                        AppLog.INSTANCE.error(it, "Error caching image");
                        host.onAttachmentProcessed();
                    }

                }
                final class ImageCachedHandler extends Lambda implements Function1 {

                    ImageCachedHandler() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object p1) {
                        invoke((ImageResult) p1);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Runs once for each emitted result and hands the host the rotated bitmap with
                     * the IMG_ name and jpeg type.
                     */
                    public final void invoke(ImageResult image) {
                        host.onImageReady(bitmap.element, appId, destinationUri, name, "jpeg");
                        host.onAttachmentProcessed();
                    }

                }
                // Loading runs on io, while both handlers run on the single-thread scheduler
                // rather than the main thread.
                Observable observable = host.getImageCache().loadSizedImages(destinationUri, host.getConfigManager().getImageKey(), appId, CollectionsKt.listOf(ImageSize.MEDIUM, ImageSize.LARGEST_ATTACHMENT))
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.single());

                SubscribersKt.subscribeBy(observable, new CacheErrorHandler(), (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE, new ImageCachedHandler());
            } else {
                // A photo that cannot be decoded shows an error and still counts as processed.
                Snackbar.make(host.getContainer(), R.string.error_attaching_photo, BaseTransientBottomBar.LENGTH_LONG)
                        .show();
                host.onAttachmentProcessed();
            }
        }

        @SuppressLint("CheckResult")
        private static void processVideoUri(AttachmentHost host, Uri uri) {
            AppLog.INSTANCE.info("Received video recorded on " + uri);
            String pendingId = createPendingFileName(host);
            File file = null;
            try {
                file = FileUtilsKt.copyUriToFile(uri, host.getHostFragment().requireContext(), pendingId);
            } catch (IOException ex) {
                host.onAttachmentProcessed();
                onCacheError(host, ex);
                // On a failed copy the host learns of the end and the error, and no name or
                // thumbnail work follows.
                return;
            }
            Uri destinationUri = FileUtilsKt.getUriForFile(file, host.getHostFragment().requireContext());
            ObjectRef<String> fileName = new ObjectRef<>();
            Context context = host.getHostFragment().getContext();
            // The name is read from the copy's uri, so it reflects what copyUriToFile produced.
            fileName.element = UriUtilsKt.getFileName(destinationUri, context != null ? context.getContentResolver() : null);
            String extension = MimeUtilsKt.getFileExtension(fileName.element);
            // mp4 is used when the name yields no extension.
            String fileType = extension != null ? extension : "mp4";
            // Only the last extension is removed: clip.final.mp4 becomes clip.final, and a name
            // without a dot is kept whole.
            fileName.element = StringsKt.substringBeforeLast(fileName.element, ".", fileName.element);
            Bitmap thumbnail;
            File thumbnailFile;
            try {
                // The thumbnail comes from the source uri, not the copy, and is stored as the
                // pending id with a .thumbnail suffix.
                thumbnail = MediaUrlBuilder.INSTANCE.getVideoThumbnail(host.getHostFragment().requireContext(), uri);
                String localThumbName = pendingId + ".thumbnail";
                thumbnailFile = FileHelper.INSTANCE.createFile(localThumbName, host.getHostFragment().requireContext());

                FileHelper.saveBitmap(thumbnail, thumbnailFile);
            } catch (IOException ex) {
                AppLog.INSTANCE.error(ex, "Unable to create thumbnail for video. Trying to continue anyway.");
                // Without a thumbnail the video is still reported with a null bitmap, and the
                // capture state is cleared as on success.
                host.onVideoReady(null, pendingId, destinationUri, fileName.element, fileType);
                host.onAttachmentProcessed();
                host.setCaptureUri(null);
                host.setPendingFileName(null);
                return;
            }

            // The cache receives a file uri for the thumbnail, unlike the content uris used for
            // the video itself.
            Observable observable = host.getImageCache().loadPoster(Uri.fromFile(thumbnailFile), host.getConfigManager().getVideoKey(), pendingId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.single());

            final class ThumbnailErrorHandler extends Lambda implements Function1 {

                ThumbnailErrorHandler() {
                    super(1);
                }

                @Override
                public Object invoke(Object p1) {
                    invoke((Throwable) p1);
                    return Unit.INSTANCE;
                }

                public final void invoke(Throwable it) {
                    AppLog.INSTANCE.error(it, "Error caching video thumbnail");
                    host.onAttachmentProcessed();
                }

            }
            final class ThumbnailCachedHandler extends Lambda implements Function1 {

                ThumbnailCachedHandler() {
                    super(1);
                }

                @Override
                public Object invoke(Object p1) {
                    invoke((ImageResult) p1);
                    return Unit.INSTANCE;
                }

                /**
                 * Clears the capture uri and pending name before reporting progress, so a new
                 * capture starts from empty state.
                 */
                public final void invoke(ImageResult image) {
                    host.onVideoReady(thumbnail, pendingId, destinationUri, fileName.element, fileType);
                    host.setCaptureUri(null);
                    host.setPendingFileName(null);
                    host.onAttachmentProcessed();
                }

            }
            SubscribersKt.subscribeBy(observable, new ThumbnailErrorHandler(), (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE, new ThumbnailCachedHandler());
        }

        /**
         * Counts one item down; with 3 pending the count becomes 2 and progress is refreshed,
         * while from 1 it reaches 0 and the host is told all work is done.
         */
        public static void onAttachmentFinished(AttachmentHost host) {
            host.setPendingCount(host.getPendingCount() - 1);
            // Any result of 0 or below ends the batch, including a count that was already 0 and
            // now goes to -1.
            if (host.getPendingCount() > 0) {
                host.showProgress();
            } else {
                host.onAllAttachmentsDone();
            }

        }

        /**
         * Shows the chooser sheet, which pushes clicks into the shared relay, and subscribes one
         * listener that dismisses the sheet and dispatches each click by its type.
         */
        public static void showUploadChooser(AttachmentHost host, boolean showImages,
                                             boolean allowMultipleSelection,
                                             boolean isMediaItem, boolean showVideo,
                                             boolean includeHorizontalRule) {
            // allowMultipleSelection is not passed to the sheet; only the click handler below uses
            // it.
            AttachmentBottomSheet.FACTORY
                    .newInstance(host.getActionStream(), showImages, isMediaItem, showVideo, includeHorizontalRule)
                    .show(host.getHostFragment().requireFragmentManager(), AttachmentBottomSheet.TAG);

            // Disposing the previous subscription keeps one listener on the relay, so each click
            // is handled once.
            Disposable currentSubscription = host.getCurrentSubscription();
            if (currentSubscription != null) {
                currentSubscription.dispose();
            }

            Observable actions = host.getActionStream();

            final class ChooserClickHandler extends Lambda implements Function1 {

                ChooserClickHandler() {
                    super(1);
                }

                @Override
                public Object invoke(Object p1) {
                    invoke((AttachmentClick) p1);
                    return Unit.INSTANCE;
                }

                /**
                 * The sheet is dismissed before dispatch for every click type; click types not
                 * listed here only close it.
                 */
                public final void invoke(AttachmentClick it) {
                    dismissChooser(host);
                    if (it instanceof AttachmentClick.CaptureMedia) {
                        host.handleAction((AttachmentClick.CaptureMedia) it);
                    } else if (it instanceof AttachmentClick.ChooseAttachment) {
                        host.setLoadingState(false, false, allowMultipleSelection);
                    } else if (it instanceof AttachmentClick.ChoosePhoto) {
                        host.setLoadingState(true, isMediaItem, allowMultipleSelection);
                    } else if (it instanceof AttachmentClick.ChooseMediaItem) {
                        host.setLoadingState(true, isMediaItem, allowMultipleSelection);
                    } else if (it instanceof AttachmentClick.HorizontalRule) {
                        host.hideLoading();
                    }

                }

            }

            Function1 handler = new ChooserClickHandler();
            // The disposable is stored on the host so the next call to this method can dispose it.
            Disposable subscription = actions.subscribe(value -> invokeOnNextState(handler, value));

            host.setSubscription(subscription);
        }

        private static void invokeOnNextState(Function1 handler, Object value) {
            handler.invoke(value);
        }

        /**
         * The chooser that showUploadChooser put up goes (it also goes by itself after a tap, and a
         * second dismissal does nothing).
         */
        private static void dismissChooser(AttachmentHost host) {
            // Looks the sheet up by the tag used when it was shown; a missing fragment or one that
            // is not a DialogFragment is left alone.
            Fragment chooser = host.getHostFragment().requireFragmentManager().findFragmentByTag(AttachmentBottomSheet.TAG);
            if (chooser instanceof DialogFragment) {
                ((DialogFragment) chooser).dismiss();
            }
        }
    }


}
