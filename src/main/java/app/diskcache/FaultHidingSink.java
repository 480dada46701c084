/*
 * Lets a writer keep pushing bytes into a sink that may fail partway: write, flush and close never
 * throw IOException, and failures reach the caller only through the callback.
 */
package app.diskcache;

import kotlin.Unit;

import java.io.EOFException;
import java.io.IOException;

import kotlin.jvm.functions.Function1;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

// Reports IO errors to onError instead of throwing; after an error, writes are skipped.
public final class FaultHidingSink extends ForwardingSink {
    private boolean hasErrors;
    private final Function1<IOException, Unit> onError;
    public FaultHidingSink(Sink delegate, Function1<? super IOException, Unit> onError) {
        super(delegate);
        this.onError = (Function1<IOException, Unit>) onError;
    }

    @Override
    public void write(Buffer source, long s) throws EOFException {
        if (hasErrors) {
            // Bytes are still consumed from source so the caller's buffer drains as if written;
            // skip throws EOFException when source holds fewer than s bytes.
            source.skip(s);
            return;
        }
        try {
            super.write(source, s);
        } catch (IOException e) {
            hasErrors = true;
            onError.invoke(e);
        }
    }

    @Override
    public void flush() {
        try {
            super.flush();
        } catch (IOException e) {
            // Flush and close failures also set the flag, so any later writes are dropped too.
            hasErrors = true;
            onError.invoke(e);
        }
    }

    @Override
    public void close() {
        try {
            super.close();
        } catch (IOException e) {
            hasErrors = true;
            onError.invoke(e);
        }
    }


}
