/*
 * Sets the package-private presenter field of an EmailSearchFragment directly.
 */
package app.search.email;

public final class EmailSearchInjector {
    public static void injectPresenter(EmailSearchFragment instance, EmailSearchPresenter emailSearchPresenter) {
        instance.presenter = emailSearchPresenter;
    }
}
