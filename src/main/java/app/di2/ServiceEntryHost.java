package app.di2;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;


/**
 * Aggregates the entry points of one injection component.
 */
public abstract class ServiceEntryHost implements ViewWithFragmentComponent, GeneratedComponent {
   // Empty
}
