/*
 * Builds app-private storage paths under getFilesDir, in a Pictures root and a Download root with
 * an optional .blink/ subfolder, and moves data into them from Base64 text or content URIs. Path
 * builders chain: buildFilePath calls resolveDirPath, which calls getPicturesPath or
 * getDownloadsPath, which each join a root path to FileHelper.getBlinkSubfolder, and every
 * directory string ends in '/'. Image helpers decode a URI in two passes into a downsampled bitmap
 * and read EXIF orientation as rotation degrees. getUriForPath turns paths into FileProvider URIs
 * and is shared with FileHelper, and several helpers rethrow checked exceptions undeclared through
 * sneakyThrow.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

public final class FileUtilsKt {
    public static final String decodeBase64ToFile(Context context, String base64, String fileName) throws IOException {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(base64, "base64");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        // Flag 0 is Base64.DEFAULT, and malformed input makes decode throw
        // IllegalArgumentException.
        byte[] decodedBytes = Base64.decode(base64, 0);
        // The target is always the downloads .blink/ subfolder, for example
        // <filesDir>/Download/.blink/ plus fileName.
        File file = new File(buildFilePath(context, false, true, fileName));
        // The folder must exist before createNewFile, which throws IOException when the parent is
        // missing.
        new File(getStoragePath(context, false, true)).mkdirs();
        file.createNewFile();
        // Opening the stream truncates any existing file, so earlier content is replaced.
        FileOutputStream stream = new FileOutputStream(file);
        try {
            stream.write(decodedBytes);
            stream.flush();
            Unit unit = Unit.INSTANCE;
        } catch (Throwable error) {
            try {
                // On a write error the stream is closed with that error, so a close failure is
                // added as suppressed rather than hiding it.
                throw error;
            } finally {
                CloseableKt.closeFinally(stream, error);
            }
        }
        CloseableKt.closeFinally(stream, null);
        String absolutePath = file.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
        return absolutePath;
    }

    public static final File copyUriToFile(Uri uri, Context context, String fileName) throws IOException {
        Intrinsics.checkNotNullParameter(uri, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        // createFile places the copy in the external file_cache folder and keeps any existing
        // file, which the stream below then truncates.
        File outputFile = FileHelper.INSTANCE.createFile(fileName, context);
        FileOutputStream outputStream = new FileOutputStream(outputFile);
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            Unit unit = null;
            // openInputStream may return null; unit then stays null and an IOException is raised,
            // while the finally block still closes the output.
            if (inputStream != null) {
                // copyStream closes the input stream itself, so only the output is closed here.
                copyStream(outputStream, inputStream);
                unit = Unit.INSTANCE;
            }
            if (unit == null) {
                throw new IOException("Input stream null, unable to write File");
            }
        } finally {
            outputStream.close();
        }
        return outputFile;
    }

    private static final int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // The pair holds height first and then width, matching the two reads below.
        Pair<Integer, Integer> size = TuplesKt.to(Integer.valueOf(options.outHeight), Integer.valueOf(options.outWidth));
        int height = size.component1().intValue();
        int width = size.component2().intValue();
        // Starts at 2, so when the image is no larger than requested the loop is skipped and 2 is
        // returned. For 8000x6000 with 1000x1000 requested, the halves are 4000 and 3000; divided
        // by 2 they give 2000 and 1500, so the size becomes 4; divided by 4 they give 1000 and
        // 750, the width fails, and 4 is returned.
        int inSampleSize = 2;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Double the sample size while both halved dimensions still cover the requested size
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static final void clearDownloads(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Deletes the whole Download root, .blink/ subfolder included, and the returned success
        // flag is ignored.
        FilesKt.deleteRecursively(new File(getDownloadsRootPath(context)));
    }

    public static final void deleteIfEmpty(File file, Context context) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        FileHelper fileHelper = FileHelper.INSTANCE;
        String path = file.getPath();
        Intrinsics.checkNotNullExpressionValue(path, "path");
        // Emptiness comes from FileHelper.isFileEmpty on the provider URI for this path, and the
        // result of delete is ignored.
        if (fileHelper.isFileEmpty(path, context)) {
            file.delete();
        }
    }

    public static final void clearPictures(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Removing the Pictures root also removes files placed by FileHelper.getPicturesFile in
        // its .blink/ subfolder.
        FilesKt.deleteRecursively(new File(getPicturesRootPath(context)));
    }

    public static final ExifInterface readExifInterface(Uri uri, Context context) {
        try {
            Intrinsics.checkNotNullParameter(uri, "<this>");
            Intrinsics.checkNotNullParameter(context, "context");
            ExifInterface exifInterface = null;
            InputStream inputStream = null;
            try {
                try {
                    // Returns null when the resolver gives no stream or when opening or parsing
                    // throws IOException, which is logged.
                    inputStream = context.getContentResolver().openInputStream(uri);
                    if (inputStream != null) {
                        exifInterface = new ExifInterface(inputStream);
                    }
                } catch (IOException e) {
                    Logger.AppLog.error(e, "Error opening stream");
                }
                ExifInterface result = exifInterface;
                // The stream is closed before returning, and a close failure is only logged, so
                // the result is still returned.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException closeError) {
                    Logger.AppLog.error(closeError, "Error closing stream..");
                }
                return result;
            } catch (Throwable error) {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException closeError) {
                    Logger.AppLog.error(closeError, "Error closing stream..");
                }
                throw error;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final String buildFilePath(Context context, boolean isImage, boolean isBlink, String normalisedFileName) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(normalisedFileName, "normalisedFileName");
        // Directory paths end in '/', so the name is appended directly; isImage=false,
        // isBlink=true and "a.pdf" give <filesDir>/Download/.blink/a.pdf.
        return resolveDirPath(context, isImage, isBlink) + normalisedFileName;
    }

    public static final String getDownloadsPath(Context context, boolean isBlink) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return getDownloadsRootPath(context) + FileHelper.INSTANCE.getBlinkSubfolder(isBlink);
    }

    public static final String getStoragePath(Context context, boolean isImage, boolean isBlink) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // isImage picks the Pictures tree and otherwise the Download tree, and isBlink adds the
        // .blink/ subfolder.
        return isImage ? getPicturesPath(context, isBlink) : getDownloadsPath(context, isBlink);
    }

    public static final String resolveDirPath(Context context, boolean isImage, boolean isBlink) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Makes the same choice as getStoragePath, and buildFilePath uses it for full file paths.
        return isImage ? getPicturesPath(context, isBlink) : getDownloadsPath(context, isBlink);
    }

    public static final String getDownloadsRootPath(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Uses the internal files dir, not external storage, giving <filesDir>/Download/ because
        // DIRECTORY_DOWNLOADS is "Download".
        StringBuilder builder = new StringBuilder().append(context.getFilesDir()).append('/');
        String dirName = Environment.DIRECTORY_DOWNLOADS;
        return builder.append(dirName).append('/').toString();
    }

    public static final String getPicturesPath(Context context, boolean isBlink) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return getPicturesRootPath(context) + FileHelper.INSTANCE.getBlinkSubfolder(isBlink);
    }

    public static final String getPicturesRootPath(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Gives <filesDir>/Pictures/ with the trailing slash that the subfolder concatenation
        // depends on.
        StringBuilder builder = new StringBuilder().append(context.getFilesDir()).append('/');
        String dirName = Environment.DIRECTORY_PICTURES;
        return builder.append(dirName).append('/').toString();
    }

    public static /* synthetic */ Bitmap decodeSampledBitmap$default(Uri uri, Context context, int reqWidth, int reqHeight, int mask, Object obj) {
        // Bits 2 and 4 of mask mark reqWidth and reqHeight as omitted, and each then defaults to
        // 1000 px.
        if ((mask & 2) != 0) {
            reqWidth = 1000;
        }
        if ((mask & 4) != 0) {
            reqHeight = 1000;
        }
        return decodeSampledBitmap(uri, context, reqWidth, reqHeight);
    }

    public static final Bitmap decodeSampledBitmap(Uri uri, Context context, int reqWidth, int reqHeight) {
        try {
            Intrinsics.checkNotNullParameter(uri, "<this>");
            Intrinsics.checkNotNullParameter(context, "context");
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass only fills outWidth and outHeight and allocates no pixels.
            options.inJustDecodeBounds = true;
            InputStream stream = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(stream, null, options);
            if (stream != null) {
                stream.close();
            }
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            // The stream is opened again because the bounds pass consumed the first one.
            InputStream stream2 = context.getContentResolver().openInputStream(uri);
            // BitmapFactory returns null when the data cannot be decoded or no stream was opened,
            // and that null is passed on to the caller.
            Bitmap decodeStream = BitmapFactory.decodeStream(stream2, null, options);
            if (stream2 != null) {
                stream2.close();
            }
            return decodeStream;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final float getRotationDegrees(ExifInterface exifInterface) {
        float degrees;
        Intrinsics.checkNotNullParameter(exifInterface, "<this>");
        // A missing tag reads as 1, normal orientation. EXIF values 3, 6 and 8 map to 180, 90 and
        // 270 degrees, and every other value, mirrored ones included, gives 0.
        int orientation = exifInterface.getAttributeInt("Orientation", 1);
        if (orientation != 3) {
            if (orientation != 6) {
                degrees = orientation != 8 ? 0.0f : 270.0f;
            } else {
                degrees = 90.0f;
            }
        } else {
            degrees = 180.0f;
        }
        return degrees;
    }

    public static final Uri getUriForFile(File file, Context context) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        String absolutePath = file.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "absolutePath");
        return getUriForPath(absolutePath, context);
    }

    public static final Uri getUriForPath(String path, Context context) {
        Uri uri;
        Intrinsics.checkNotNullParameter(path, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            // The authority is the package name plus ".provider", and FileProvider throws
            // IllegalArgumentException for a path outside its configured roots.
            Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
            Intrinsics.checkNotNullExpressionValue(fileUri, "{\n        FileProvider.g\u2026ile(this)\n        )\n    }");
            uri = fileUri;
        } catch (IllegalArgumentException e) {
            Logger.AppLog.error(e, "Failed to convert file to content uri: " + path);
            // The fallback parses the raw path, which for a plain path gives a URI with no scheme.
            Uri parse = Uri.parse(path);
            Intrinsics.checkNotNullExpressionValue(parse, "{\n        Timber.e(e, \"F\u2026    Uri.parse(this)\n    }");
            uri = parse;
        }
        return uri;
    }

    public static final void copyStream(OutputStream outputStream, InputStream inputStream) throws IOException {
        Intrinsics.checkNotNullParameter(outputStream, "<this>");
        Intrinsics.checkNotNullParameter(inputStream, "inputStream");
        // Copies in 8 KB chunks until read returns -1, writing only the bytes actually read.
        byte[] buffer = new byte[8192];
        try {
            for (int read = inputStream.read(buffer); read != -1; read = inputStream.read(buffer)) {
                outputStream.write(buffer, 0, read);
            }
            Unit unit = Unit.INSTANCE;
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                // Closes the input and attaches any close failure to the original error; the
                // output stays open for the caller to close.
                CloseableKt.closeFinally(inputStream, error);
            }
        }
        CloseableKt.closeFinally(inputStream, null);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because the cast is erased, the checked exception leaves unchanged, and the declared
        // return type only lets call sites be written as a throw.
        throw (T) thrown;
    }
}
