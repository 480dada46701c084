/*
 * Helpers for app-local files: writing bitmaps as JPEG, creating image, temp and cache files, and
 * handing file URIs to other apps to view or share. Paths are turned into content URIs through
 * FileUtilsKt.getUriForPath so that other apps can be given a read grant. Methods that can hit
 * checked I/O errors rethrow them unchanged through sneakyThrow instead of declaring them. The
 * class keeps no state, and INSTANCE is the object used to call the non-static members.
 */
package app.util;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.joda.time.DateTime;

import dates.DateFormats;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

public final class FileHelper {
    /**
     * The private constructor makes this the only instance, and callers reach createFile,
     * shareFile and the other instance methods through it.
     */
    public static final FileHelper INSTANCE = new FileHelper();

    /**
     * Compresses to JPEG at quality 75 into memory first, then writes all bytes in one call;
     * FileOutputStream truncates an existing file, so it is overwritten.
     */
    public static final void saveBitmap(Bitmap bitmap, File file) {
        try {
            Intrinsics.checkNotNullParameter(bitmap, "bitmap");
            Intrinsics.checkNotNullParameter(file, "file");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, bytes);
            byte[] byteArray = bytes.toByteArray();
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(byteArray);
                fos.flush();
                Unit unit = Unit.INSTANCE;
            } catch (Throwable error) {
                // On failure the stream is closed with the original error, so an exception thrown
                // by close is attached as suppressed and the first error propagates.
                try {
                    throw error;
                } finally {
                    CloseableKt.closeFinally(fos, error);
                }
            }
            CloseableKt.closeFinally(fos, null);
        } catch (Throwable thrown) {
            // IOException and other checked errors pass through unchanged, so no throws clause is
            // needed.
            throw sneakyThrow(thrown);
        }
    }

    public static final Uri createTempImageUri(Bitmap bitmap, Context context) {
        try {
            Intrinsics.checkNotNullParameter(bitmap, "bitmap");
            Intrinsics.checkNotNullParameter(context, "context");
            // A null suffix gives the default .tmp ending, and if getExternalCacheDir returns
            // null, createTempFile uses the system temporary directory.
            File tempFile = File.createTempFile("cropped-image", null, context.getExternalCacheDir());
            Intrinsics.checkNotNullExpressionValue(tempFile, "tempFile");
            saveBitmap(bitmap, tempFile);
            // The file is removed only when the VM exits normally, so the returned URI stays
            // readable for the rest of the process.
            tempFile.deleteOnExit();
            String absolutePath = tempFile.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "tempFile.absolutePath");
            return FileUtilsKt.getUriForPath(absolutePath, context);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final File createImageFile(Context context) throws IOException {
        Intrinsics.checkNotNullParameter(context, "context");
        // The name is IMG_ plus the current local time as yyyyMMdd_HHmmss plus .jpg, so two calls
        // within the same second resolve to the same file.
        String imageFileName = "IMG_" + DateFormats.pattern("yyyyMMdd_HHmmss").format(new DateTime()) + ".jpg";
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File storageDir2 = new File(storageDir, "Blink");
        // The mkdirs result is ignored; an existing folder is fine, and if the folder is missing,
        // createNewFile throws IOException.
        storageDir2.mkdirs();
        File image = new File(storageDir2, imageFileName);
        // The media scanner is asked to index the path with a wildcard image type and no
        // completion callback.
        MediaScannerConnection.scanFile(context, new String[]{image.getPath()}, new String[]{"image/*"}, null);
        // createNewFile leaves an existing file untouched and returns false, which is ignored
        // here.
        image.createNewFile();
        return image;
    }

    public final String getBlinkSubfolder(boolean isBlink) {
        // The subfolder is appended to a root that already ends in '/', giving root + ".blink/";
        // the empty string keeps files in the root itself.
        return isBlink ? ".blink/" : "";
    }

    public static final Uri getContentUri(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The URI's string form is treated as a file path, and String.valueOf turns a null uri
        // into the text "null" rather than throwing.
        return FileUtilsKt.getUriForPath(String.valueOf(uri), context);
    }

    public static final File getFileCacheDir(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        File file = new File(context.getExternalCacheDir(), "file_cache");
        // mkdir creates only this last level, so the external cache dir must already exist; the
        // result is ignored and an existing folder is reused.
        file.mkdir();
        return file;
    }

    public static final boolean openAttachment(Context context, Uri attachmentUri, String mimeType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attachmentUri, "attachmentUri");
        Logger.AppLog.log("Opening file: " + attachmentUri + " " + mimeType);
        Intent openIntent = new Intent("android.intent.action.VIEW");
        // resolveViewIntent supplies the MIME type for the primary VIEW intent and a second intent
        // that is tried if no app handles the first.
        Pair<String, Intent> viewIntent = AttachmentUtilsKt.resolveViewIntent(attachmentUri, mimeType);
        String type = viewIntent.component1();
        Intent fallbackIntent = viewIntent.component2();
        openIntent.setDataAndType(attachmentUri, type);
        // NEW_TASK lets a non-Activity context start the viewer, and the read grant lets the
        // viewer open a URI from this app's provider.
        openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        boolean didStart = true;
        try {
            context.startActivity(openIntent);
        } catch (ActivityNotFoundException e) {
            // No direct viewer for the type, try the fallback intent
            try {
                context.startActivity(fallbackIntent);
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(context, context.getString(StringRes.OPEN_FAILED), Toast.LENGTH_LONG).show();
                // false is returned only after both intents fail, and the toast has already been
                // shown by then.
                didStart = false;
            }
        }
        return didStart;
    }

    public static /* synthetic */ boolean openAttachment$default(Context context, Uri attachmentUri, String mimeType, int mask, Object obj) {
        // Bit 4 of mask marks the third argument as omitted, so mimeType defaults to null.
        if ((mask & 4) != 0) {
            mimeType = null;
        }
        return openAttachment(context, attachmentUri, mimeType);
    }

    public final File createFile(String fileName, Context context) {
        try {
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            Intrinsics.checkNotNullParameter(context, "context");
            // The file lives under getFileCacheDir, and an existing file is kept as is, so
            // copyUriToFile gets the same path and truncates it when it opens its output stream.
            File file = new File(getFileCacheDir(context), fileName);
            file.createNewFile();
            return file;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final boolean fileExists(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        return new File(filePath).exists();
    }

    public final File getFile(String fileName, Context context) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(context, "context");
        // Unlike createFile, this only builds the path and creates no file, although
        // getFileCacheDir still creates the folder.
        return new File(getFileCacheDir(context), fileName);
    }

    public final File getPicturesFile(String fileName, Context context) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(context, "context");
        // This is always the isBlink=true pictures folder, <filesDir>/Pictures/.blink/, which is
        // created if missing.
        File dir = new File(FileUtilsKt.getPicturesPath(context, true));
        dir.mkdirs();
        return new File(dir, fileName);
    }

    public final boolean isFileEmpty(String filePath, Context context) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Intrinsics.checkNotNullParameter(context, "context");
        // The size is read through the content resolver on the provider URI rather than from the
        // file system, and any size of zero or below counts as empty.
        return UriUtilsKt.getFileSize(FileUtilsKt.getUriForPath(filePath, context), context.getContentResolver()) <= 0;
    }

    public final void createDirectories(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        try {
            // mkdirs reports failure by returning false, which is ignored; only a
            // SecurityException is caught and logged.
            new File(filePath).mkdirs();
        } catch (SecurityException e) {
            Logger.AppLog.error(e, "Cannot create directories.");
        }
    }

    public final boolean shareFile(Context context, Uri attachmentUri, String mimeType, String fileName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attachmentUri, "attachmentUri");
        Logger.AppLog.log("Sharing file: " + attachmentUri + " " + fileName + " " + mimeType);
        // The file name, not mimeType, is passed to resolveViewIntent, and only the resolved type
        // is used; an explicit mimeType still wins below.
        Pair<String, Intent> resolvedIntent = AttachmentUtilsKt.resolveViewIntent(attachmentUri, fileName);
        String contentType = resolvedIntent.component1();
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setDataAndType(attachmentUri, mimeType != null ? mimeType : contentType);
        // EXTRA_STREAM carries the URI that SEND targets read, and the data and type are set on
        // the same intent.
        shareIntent.putExtra("android.intent.extra.STREAM", attachmentUri);
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent shareSelectionIntent = new Intent("android.intent.action.CHOOSER");
        shareSelectionIntent.putExtra("android.intent.extra.INTENT", shareIntent);
        // Clip data on the chooser lets the read grant cover the URI for whichever app is picked
        // from the chooser.
        shareSelectionIntent.setClipData(new ClipData("Image", new String[]{mimeType}, new ClipData.Item(attachmentUri)));
        shareSelectionIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareSelectionIntent.putExtra("android.intent.extra.TITLE", context.getString(StringRes.SHARE_CHOOSER_TITLE));
        try {
            context.startActivity(shareSelectionIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, context.getString(StringRes.OPEN_FAILED), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    public static /* synthetic */ boolean shareFile$default(FileHelper fileHelper, Context context, Uri attachmentUri, String mimeType, String fileName, int mask, Object obj) {
        // Bits 4 and 8 of mask mark mimeType and fileName as omitted, and each then defaults to
        // null.
        if ((mask & 4) != 0) {
            mimeType = null;
        }
        if ((mask & 8) != 0) {
            fileName = null;
        }
        return fileHelper.shareFile(context, attachmentUri, mimeType, fileName);
    }

    private FileHelper() {
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable escapes unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(...) so the method
        // ends there.
        throw (T) thrown;
    }
}
