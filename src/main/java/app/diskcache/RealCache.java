/*
 * Adapts coil's DiskLruCache to the Cache interface, giving every entry two files: index 0 holds
 * metadata and index 1 holds data. Caller keys are hashed before they reach DiskLruCache, and each
 * DiskLruCache snapshot or editor is wrapped so callers see only okio Paths. Editors and snapshots
 * convert into each other: committing an editor yields a snapshot, and editing a snapshot closes
 * it first.
 */
package app.diskcache;

import java.io.IOException;

import coil.disk.DiskLruCache;

import okio.ByteString;
import okio.FileSystem;
import okio.Path;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RealCache implements Cache {
    public static final Companion Companion = new Companion();
    private final long maxSize;
    private final DiskLruCache diskLruCache;
    private final Path directory;
    private final FileSystem fileSystem;
    public RealCache(long maxSize, Path directory, FileSystem fileSystem, CoroutineDispatcher taskRunner) {
        this.maxSize = maxSize;
        this.directory = directory;
        this.fileSystem = fileSystem;
        // App version 1 and two values per entry; the dispatcher is where DiskLruCache runs its
        // background work.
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
        // SHA-256 of the UTF-8 bytes as lowercase hex: always 64 characters from 0-9a-f whatever
        // the input length, so any string, empty included, becomes a file-name-safe key.
        return ByteString.Companion.encodeUtf8(key).sha256().hex();
    }

    @Override
    public FileSystem getFileSystem() {
        return fileSystem;
    }

    public Path getDirectory() {
        return directory;
    }

    public long getMaxSize() {
        return maxSize;
    }

    @Override
    public Snapshot get(String key) throws IOException {
        DiskLruCache.Snapshot snapshot = diskLruCache.get(key(key));
        // Null when DiskLruCache has no readable entry for the hashed key.
        return snapshot != null ? new SnapshotImpl(snapshot) : null;
    }

    @Override
    public Editor edit(String key) throws IOException {
        DiskLruCache.Editor editor = diskLruCache.edit(key(key));
        // Null when DiskLruCache will not hand out an editor for this key, for example while
        // another edit of it is open.
        return editor != null ? new EditorImpl(editor) : null;
    }

    private static final class EditorImpl implements Editor {
        private final DiskLruCache.Editor delegate;
        public EditorImpl(DiskLruCache.Editor delegate) {
            this.delegate = delegate;
        }
        @Override
        public Path newSink() throws IOException {
            return delegate.file(1);
        }
        @Override
        public Path getMetadata() throws IOException {
            return delegate.file(0);
        }
        @Override
        public SnapshotImpl openSnapshot() throws IOException {
            // Commits the files written at indexes 0 and 1, then reopens the entry for reading.
            DiskLruCache.Snapshot snapshot = delegate.commitAndGet();
            return snapshot != null ? new RealCache.SnapshotImpl(snapshot) : null;
        }
        @Override
        public void abort() throws IOException {
            delegate.abort();
        }
    }

    private static final class SnapshotImpl implements Snapshot {
        private final DiskLruCache.Snapshot delegate;
        public SnapshotImpl(DiskLruCache.Snapshot delegate) {
            this.delegate = delegate;
        }

        @Override
        public Path getData() {
            return delegate.file(1);
        }

        @Override
        public EditorImpl edit() throws IOException {
            // Closes this snapshot before editing, so its paths should not be read afterwards.
            DiskLruCache.Editor editor = delegate.closeAndEdit();
            return editor != null ? new EditorImpl(editor) : null;
        }

        @Override
        public Path getMetadata() {
            return delegate.file(0);
        }

        @Override
        public void close() {
            delegate.close();
        }
    }

    public static final class Companion {
        private Companion() {

        }
    }
}
