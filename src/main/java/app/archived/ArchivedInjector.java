/*
 * Injection entry point that supplies an ArchivedFragment's dependencies when called.
 */
package app.archived;

public interface ArchivedInjector {

    void inject(ArchivedFragment archivedFragment);
}
