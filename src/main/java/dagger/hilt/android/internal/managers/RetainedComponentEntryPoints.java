package dagger.hilt.android.internal.managers;

/**
 * Public names for the entry points of Hilt's ActivityRetainedComponentManager: the manager class is
 * package-private in hilt-android, so source outside this package can't name its nested interfaces, which
 * the application component must implement for the manager to find its builder and lifecycle.
 */
public interface RetainedComponentEntryPoints {

    interface Builder extends ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint {
    }

    interface Lifecycle extends ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint {
    }
}
