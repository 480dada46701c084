package app.feed;

/**
 * Contract for filling a TasksFragment's injectable fields before its view is created.
 */
public interface TasksFragmentInjector {
    void inject(TasksFragment fragment);
}
