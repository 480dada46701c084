package app.diskcache;

import ci.w_2;

import java.io.EOFException;
import java.io.IOException;

import app.function.l_2;

import qj.c_2;
import qj.k_2;
import qj.u0_2;

// Reports IO errors to onError instead of throwing; after an error, writes are skipped.
public final class FaultHidingSink extends k_2 {
    private boolean hasErrors;
    private final l_2<IOException, w_2> onError;
    public FaultHidingSink(u0_2 delegate, l_2<? super IOException, w_2> onError) {
        super(delegate);
        this.onError = (l_2<IOException, w_2>) onError;
    }

    @Override
    public void u0(c_2 source, long s) throws EOFException {
        // After the first error, the source is drained without writing, so callers see the bytes
        // as consumed.
        if (hasErrors) {
            source.skip(s);
            return;
        }
        try {
            super.u0(source, s);
        } catch (IOException e) {
            // The flag is set before the callback, so writes stay skipped even if the callback
            // throws.
            hasErrors = true;
            onError.invoke(e);
        }
    }

    /**
     * flush and close still reach the delegate after an error.
     */
    @Override
    public void flush() {
        try {
            super.flush();
        } catch (IOException e) {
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
