/*
 * Contract that InjectableRelativeLayout casts its component to before injecting itself.
 */
package com.welleno.android.ui.widget.coreui;

public interface GenericListItemViewInjector {
  void inject(GenericListItemView genericListItemView);
}
