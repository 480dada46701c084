/*
 * Declares the injection entry point for PostOptionsFragment's members.
 */
package app.feed.sheets;

public interface PostOptionsFragmentComponent {
    void inject(PostOptionsFragment fragment);
}
