package app.di2;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.RetainedComponentEntryPoints;
import dagger.hilt.internal.GeneratedComponent;


/**
 * Aggregates the entry points of one injection component.
 */
public abstract class HiltHostBase
       implements ActivityRetainedComponent,
                  ActivityComponentManager.ActivityComponentBuilderEntryPoint,
                  RetainedComponentEntryPoints.Lifecycle,
                  GeneratedComponent {
   // Empty
}
