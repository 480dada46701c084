/*
 * Receives the outcome of a load: either an error or the bitmap result.
 */
package image;

public interface LoadCallback {
    void onError(Throwable th);

    void onSuccess(BitmapResult bitmapResult);
}
