/*
 * Interface with a single method that receives a BaseWebFragment.
 */
package app.webview;

public interface WebFragmentInjector {
    void inject(BaseWebFragment fragment);
}
