/*
 * Hilt entry point on the fragment component. InjectableFragment casts its generated component to
 * this type to inject the picker fragment's fields.
 */
package feed.picker;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@EntryPoint
public interface FeedRecipientPickerInjector {
    void injectFragment(FeedRecipientPickerFragment pickerFragment);
}
