/*
 * Copies the content behind a Uri into a named file in the app's file cache directory and returns
 * that file. The name must resolve inside the cache directory; if it does not, the error is logged
 * and null is returned. I/O errors from opening or copying propagate unchecked, and both streams
 * are closed on every path.
 */
package upload2;

import android.content.Context;
import android.net.Uri;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import kotlin.io.CloseableKt;
import kotlin.io.ByteStreamsKt;
import logging.AppLog;
import app.util.FileHelper;

public final class FileCopier {
   private static final File copyUriToFile(Context context, Uri uri, String fileName) {
      File cacheDir = FileHelper.getFileCacheDir(context);

      try {
         // The mkdirs result is ignored; it returns false for an existing directory, which is fine
         // here.
         cacheDir.mkdirs();
         File file = new File(cacheDir, fileName);
         // Canonical paths resolve ".." segments and links, so a name such as "../x" is caught
         // before any file is created.
         if (!isInsideDirectory(cacheDir, file)) {
            throw new SecurityException("File name resolves outside the cache directory.");
         }
         FileOutputStream output = new FileOutputStream(file);
         InputStream input;
         try {
            input = context.getContentResolver().openInputStream(uri);
         } catch (Throwable error) {
            CloseableKt.closeFinally(output, error);
            throw error;
         }
         // openInputStream may return null; the output is then closed and the file is returned
         // empty.
         if (input != null) {
            try {
               try {
                  ByteStreamsKt.copyTo(input, output, 8192);
               } catch (Throwable error) {
                  CloseableKt.closeFinally(output, error);
                  throw error;
               }

               // The output is closed inside the input's guard, so a failing close of the output
               // still closes the input.
               CloseableKt.closeFinally(output, null);
            } catch (Throwable error) {
               CloseableKt.closeFinally(input, error);
               throw error;
            }

            CloseableKt.closeFinally(input, null);
         } else {
            CloseableKt.closeFinally(output, null);
         }

         return file;
      } catch (SecurityException error) {
         AppLog.INSTANCE.error(error, "Failed to copy file for upload.");
         return null;
      } catch (FileNotFoundException error) {
         // Propagated without being declared.
         throw sneakyThrow(error);
      } catch (IOException error) {
         // Propagated without being declared.
         throw sneakyThrow(error);
      }
   }

   private static boolean isInsideDirectory(File directory, File file) throws IOException {
      String basePath = directory.getCanonicalPath();
      String filePath = file.getCanonicalPath();
      // Appending the separator stops a sibling from matching by prefix: with base /a/cache, the
      // file /a/cache2/f fails startsWith("/a/cache/").
      String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
      return filePath.startsWith(prefix);
   }

   public static final File copyToCache(Context context, Uri uri, String fileName) {
      return copyUriToFile(context, uri, fileName);
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
