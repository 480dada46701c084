package base;

import android.app.Application;

/**
 * The Android application every build of the app starts from; the Hilt-style base above it builds
 * the object graph.
 */
public abstract class BaseApplication extends Application {
}
