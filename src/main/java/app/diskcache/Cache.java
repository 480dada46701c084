/*
 * Describes a string-keyed disk cache in which each entry holds two files, metadata and data, read
 * through a Snapshot and written through an Editor. Builder.build sizes the cache from the total
 * capacity of the volume holding the chosen directory and hands size, directory, file system and
 * IO dispatcher to RealCache.
 */
package app.diskcache;

import android.os.StatFs;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

import okio.FileSystem;
import okio.Path;

import kotlin.ranges.RangesKt;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public interface Cache {
    Snapshot get(String key) throws IOException;
    Editor edit(String key) throws IOException;
    FileSystem getFileSystem();

    interface Snapshot extends Closeable {
        Path getData();

        Path getMetadata();

        Editor edit() throws IOException;
    }
    interface Editor {
        Path newSink() throws IOException;

        Snapshot openSnapshot() throws IOException;

        void abort() throws IOException;

        Path getMetadata() throws IOException;
    }

    final class Builder {
        private FileSystem fileSystem = FileSystem.SYSTEM;
        private double sizePercent = 0.02;
        private long minSize = 10 * 1024 * 1024L;
        private long maxSize = 250 * 1024 * 1024L;
        private CoroutineDispatcher taskRunner = Dispatchers.getIO();
        private Path directory = null;
        private long fallbackSize;


        /**
         * Converts the File to an okio Path without normalizing it.
         */
        public final Builder directory(File file) {
            return this.directory(Path.get(file, false));
        }
        public final Builder directory(Path dir) {
            directory = dir;
            return this;
        }

        public final Cache build() {
            Path dir = directory;
            // A directory is required; build fails with IllegalStateException if none was set.
            if (dir == null) throw new IllegalStateException(("directory == null".toString()));
            long size;
            if (sizePercent > 0) {
                try {
                    File file = dir.toFile();
                    // Created first so StatFs has an existing path to query; the boolean result is
                    // ignored.
                    file.mkdir();
                    String path = file.getAbsolutePath();
                    StatFs stat = new StatFs(path);
                    long blockCount = stat.getBlockCountLong();
                    long blockSize = stat.getBlockSizeLong();
                    // Total volume bytes times the share: 64 GiB × 0.02 ≈ 1.28 GiB is then capped
                    // to 250 MiB, while 256 MiB × 0.02 ≈ 5 MiB is raised to 10 MiB.
                    long calculatedSize = (long) (sizePercent * blockCount * blockSize);
                    // A share of the volume, kept between minSize and maxSize.
                    size = RangesKt.coerceIn(calculatedSize, minSize, maxSize);
                } catch (Exception e) {
                    // Any failure to query the volume gives the smallest allowed size.
                    size = minSize;
                }
            } else {
                size = fallbackSize;
            }
            return new RealCache(size, dir, fileSystem, taskRunner);
        }

    }
}
