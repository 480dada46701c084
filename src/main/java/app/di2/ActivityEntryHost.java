package app.di2;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;


/**
 * Aggregates the entry points of one injection component.
 */
public abstract class ActivityEntryHost
       implements ViewModelComponent,
                  HiltViewModelFactory.ViewModelFactoriesEntryPoint,
                  GeneratedComponent {
   // Empty
}
