/*
 * Sets the three injectable fields of a TasksFragment one at a time; all of them must be set
 * before the view is created, because the fragment's getters throw while a field is null.
 */
package app.feed;

import analytics2.FolderAnalyticsRecorder;

public final class TasksFragmentFieldInjector {
    public static void injectPresenter(TasksFragment instance, FeedPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectTasksAdapter(TasksFragment instance, SurveysPanel tasksAdapter) {
        instance.tasksAdapter = tasksAdapter;
    }

    public static void injectFolderAnalyticsRecorder(TasksFragment instance, FolderAnalyticsRecorder folderAnalyticsRecorder) {
        instance.folderAnalyticsRecorder = folderAnalyticsRecorder;
    }
}
