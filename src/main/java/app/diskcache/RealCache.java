package app.diskcache;

import java.io.IOException;

import qj.f_2;
import qj.i_2;
import qj.n0_2;

import xi.a0_2;

/**
 * Adapts DiskLruCache to Cache. Each entry uses file index 0 for metadata and index 1 for data,
 * and every wrapper below must keep these indices in step.
 */
public final class RealCache implements Cache {
    public static final Companion Companion = new Companion();
    private final long maxSize;
    private final DiskLruCache diskLruCache;
    private final n0_2 directory;
    private final i_2 fileSystem;
    public RealCache(long maxSize, n0_2 directory, i_2 fileSystem, a0_2 taskRunner) {
        this.maxSize = maxSize;
        this.directory = directory;
        this.fileSystem = fileSystem;
        // The directory and size handed in here are fixed for this instance's lifetime.
        this.diskLruCache = new DiskLruCache(
                getFileSystem(),
                getDirectory(),
                taskRunner,
                getMaxSize(),
                1,
                2
        );
    }

    // Maps a cache key to the key used on disk.
    private final String key(String key) {
        return f_2.d.d(key).E().m();
    }

    @Override
    public i_2 getFileSystem() {
        return fileSystem;
    }

    public n0_2 getDirectory() {
        return directory;
    }

    public long getMaxSize() {
        return maxSize;
    }

    @Override
    public Snapshot get(String key) throws IOException {
        DiskLruCache.DiskLruCacheSnapshot snapshot = diskLruCache.get(key(key));
        // A null result means no readable entry exists for the key, and it is passed on as null.
        return snapshot != null ? new SnapshotImpl(snapshot) : null;
    }

    @Override
    public Editor edit(String key) throws IOException {
        DiskLruCache.DiskLruCacheEditor editor = diskLruCache.edit(key(key));
        // A null editor is returned as null, so callers must check it before writing.
        return editor != null ? new EditorImpl(editor) : null;
    }

    private static final class EditorImpl implements Editor {
        private final DiskLruCache.DiskLruCacheEditor delegate;
        public EditorImpl(DiskLruCache.DiskLruCacheEditor delegate) {
            this.delegate = delegate;
        }
        @Override
        public n0_2 newSink() throws IOException {
            return delegate.file(1);
        }
        @Override
        public n0_2 getMetadata() throws IOException {
            return delegate.file(0);
        }
        @Override
        public SnapshotImpl openSnapshot() throws IOException {
            DiskLruCache.DiskLruCacheSnapshot snapshot = delegate.openSnapshot();
            // The snapshot can be null even after editing, and it is passed on unchanged.
            return snapshot != null ? new RealCache.SnapshotImpl(snapshot) : null;
        }
        @Override
        public void abort() throws IOException {
            delegate.abort();
        }
    }

    private static final class SnapshotImpl implements Snapshot {
        private final DiskLruCache.DiskLruCacheSnapshot delegate;
        public SnapshotImpl(DiskLruCache.DiskLruCacheSnapshot delegate) {
            this.delegate = delegate;
        }

        @Override
        public n0_2 getData() {
            return delegate.file(1);
        }

        @Override
        public EditorImpl edit() throws IOException {
            DiskLruCache.DiskLruCacheEditor editor = delegate.edit();
            return editor != null ? new EditorImpl(editor) : null;
        }

        @Override
        public n0_2 getMetadata() {
            return delegate.file(0);
        }

        @Override
        public void close() {
            // Releases the underlying entry. Close every Snapshot, for example with
            // try-with-resources.
            delegate.close();
        }
    }

    public static final class Companion {
        private Companion() {

        }
    }
}
