/*
 * Declares a single entry point, inject, for supplying a ScheduledPostsFragment's dependencies.
 */
package app.feed5;

public interface ScheduledPostsComponent {
    void inject(ScheduledPostsFragment fragment);
}
