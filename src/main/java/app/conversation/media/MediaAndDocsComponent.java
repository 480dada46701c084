/*
 * Injects a MediaAndDocsFragment's dependencies; BaseHiltFragment.inject calls it.
 */
package app.conversation.media;

public interface MediaAndDocsComponent {

    void inject(MediaAndDocsFragment target);
}
