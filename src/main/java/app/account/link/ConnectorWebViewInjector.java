/*
 * Declares the single hook through which an injector fills a connector fragment's dependencies.
 */
package app.account.link;

public interface ConnectorWebViewInjector {

    void injectFragment(ConnectorWebViewFragment fragment);
}
