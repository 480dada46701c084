/*
 * Injection entry point that fills EmailSearchFragment's @Inject members.
 */
package app.search.email;

public interface EmailSearchComponent {
    void inject(EmailSearchFragment emailSearchFragment);
}
