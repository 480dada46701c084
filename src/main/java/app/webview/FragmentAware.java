/*
 * Contract for objects that are handed a WebViewFragment instance.
 */
package app.webview;

public interface FragmentAware {
  void injectWebViewFragment(WebViewFragment fragment);
}
